/*
 * Holds one credit card entry as a Serializable bean, so a whole instance can go through Java
 * serialization; every field here is a String or an int, both serializable. card_id,
 * card_member_id, order_no, card_state, card_isRemind and isInRepaySchedule are ints, while every
 * other field, dates and bindStatus included, is a String. Each field has a plain getter and
 * setter with no validation or cross-field logic.
 */
package com.ralretro.huiwallet.bean;

import java.io.Serializable;

public class CreditListBean implements Serializable {

    /**
     * card_add_time, card_update_time, card_expireDate, card_deadline and card_billDate are raw
     * strings; nothing here parses them, so format handling lies with callers.
     */
    private String card_add_time;
    private String card_return;
    /**
     * bindStatus is a String, and bindId, declared further down, is a separate field; setting one
     * leaves the other as it was.
     */
    private String bindStatus;
    private int card_id;
    private String card_phone;
    private String card_bankname;
    private int card_member_id;
    private String card_name;
    private String card_expireDate;
    private String card_update_time;
    private String card_banktitle;
    /**
     * card_bankicon and card_banktitle are stored exactly as given; this class neither checks nor
     * loads them.
     */
    private String card_bankicon;
    private String card_bankno;
    /**
     * card_Ident uses mixed case, unlike its neighbours, and its getter and setter keep that
     * spelling, so any name-based mapping must match it exactly.
     */
    private String card_Ident;
    /**
     * order_no is an int and reads as 0 when unset, so an unset order cannot be told apart from an
     * explicit zero.
     */
    private int order_no;
    private String card_deadline;
    private String card_idcard;
    /**
     * card_state is an int here but a String in CardInfoData, so copying between the two classes
     * needs conversion.
     */
    private int card_state;

    /**
     * card_isRemind and isInRepaySchedule are ints rather than booleans, so they accept any value
     * and read as 0 when unset.
     */
    private int card_isRemind;
    private String bindId;
    private String card_billDate;
    private String mchno;
    private int isInRepaySchedule;

    public String getCard_add_time() {
        return card_add_time;
    }

    public void setCard_add_time(String card_add_time) {
        this.card_add_time = card_add_time;
    }

    public String getCard_billDate() {
        return card_billDate;
    }

    public void setCard_billDate(String card_billDate) {
        this.card_billDate = card_billDate;
    }

    public String getMchno() {
        return mchno;
    }

    public void setMchno(String mchno) {
        this.mchno = mchno;
    }

    public int getIsInRepaySchedule() {
        return isInRepaySchedule;
    }

    public void setIsInRepaySchedule(int isInRepaySchedule) {
        this.isInRepaySchedule = isInRepaySchedule;
    }

    public int getCard_state() {
        return card_state;
    }

    public void setCard_state(int card_state) {
        this.card_state = card_state;
    }

    public String getCard_return() {
        return card_return;
    }

    public void setCard_return(String card_return) {
        this.card_return = card_return;
    }

    public String getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public String getCard_phone() {
        return card_phone;
    }

    public void setCard_phone(String card_phone) {
        this.card_phone = card_phone;
    }

    public String getCard_bankname() {
        return card_bankname;
    }

    public void setCard_bankname(String card_bankname) {
        this.card_bankname = card_bankname;
    }

    public int getCard_member_id() {
        return card_member_id;
    }

    public void setCard_member_id(int card_member_id) {
        this.card_member_id = card_member_id;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getCard_expireDate() {
        return card_expireDate;
    }

    public void setCard_expireDate(String card_expireDate) {
        this.card_expireDate = card_expireDate;
    }

    public String getCard_update_time() {
        return card_update_time;
    }

    public void setCard_update_time(String card_update_time) {
        this.card_update_time = card_update_time;
    }

    public String getCard_banktitle() {
        return card_banktitle;
    }

    public void setCard_banktitle(String card_banktitle) {
        this.card_banktitle = card_banktitle;
    }

    public String getCard_bankicon() {
        return card_bankicon;
    }

    public void setCard_bankicon(String card_bankicon) {
        this.card_bankicon = card_bankicon;
    }

    public String getCard_bankno() {
        return card_bankno;
    }

    public void setCard_bankno(String card_bankno) {
        this.card_bankno = card_bankno;
    }

    public String getCard_Ident() {
        return card_Ident;
    }

    public void setCard_Ident(String card_Ident) {
        this.card_Ident = card_Ident;
    }

    public int getOrder_no() {
        return order_no;
    }

    public void setOrder_no(int order_no) {
        this.order_no = order_no;
    }

    public String getCard_deadline() {
        return card_deadline;
    }

    public void setCard_deadline(String card_deadline) {
        this.card_deadline = card_deadline;
    }


    public int getCard_isRemind() {
        return card_isRemind;
    }

    public void setCard_isRemind(int card_isRemind) {
        this.card_isRemind = card_isRemind;
    }

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getCard_idcard() {
        return card_idcard;
    }

    public void setCard_idcard(String card_idcard) {
        this.card_idcard = card_idcard;
    }

}
