/*
 * Holds one card record as twenty String fields with plain getters and setters and no validation,
 * so every value, ids, state and times included, arrives and leaves as text. Location appears
 * twice: card_bank_province, card_bank_city and card_bank_area sit beside province_name, city_name
 * and area_name. Nothing in the class keeps each pair consistent, because a setter changes only
 * its own field. Unset fields read as null.
 */
package com.ralretro.huiwallet.bean;

public class CardInfoData {

    /**
     * Both timestamps are kept as raw strings with no parsing or format check, so callers
     * comparing or sorting by time must parse them first.
     */
    private String card_add_time;
    private String card_update_time;
    private String card_bank_lang;
    /**
     * card_bank_city, card_bank_province and card_bank_area are separate from city_name,
     * province_name and area_name further down; updating one does not update its partner.
     */
    private String card_bank_city;
    private String card_bankno;
    private String card_bank_province;
    private String card_bank_address;
    /**
     * card_state is a String here, while CreditListBean stores card_state as an int, so moving the
     * value between the two classes needs conversion.
     */
    private String card_state;
    private String card_bank_area;
    private String area_name;
    private String card_return;
    private String city_name;
    /**
     * card_bank_addressId is independent of card_bank_address; setting one leaves the other
     * unchanged.
     */
    private String card_bank_addressId;
    /**
     * card_id and card_member_id are Strings in this class but ints in CreditListBean, so a null
     * here has no counterpart there, where an unset value reads as 0.
     */
    private String card_id;
    private String card_phone;
    private String card_bankname;
    private String province_name;
    private String card_member_id;
    private String card_name;
    private String card_idcard;

    public String getCard_add_time() {
        return card_add_time;
    }

    public void setCard_add_time(String card_add_time) {
        this.card_add_time = card_add_time;
    }

    public String getCard_update_time() {
        return card_update_time;
    }

    public void setCard_update_time(String card_update_time) {
        this.card_update_time = card_update_time;
    }

    public String getCard_bank_lang() {
        return card_bank_lang;
    }

    public void setCard_bank_lang(String card_bank_lang) {
        this.card_bank_lang = card_bank_lang;
    }

    public String getCard_bank_city() {
        return card_bank_city;
    }

    public void setCard_bank_city(String card_bank_city) {
        this.card_bank_city = card_bank_city;
    }

    public String getCard_bankno() {
        return card_bankno;
    }

    public void setCard_bankno(String card_bankno) {
        this.card_bankno = card_bankno;
    }

    public String getCard_bank_province() {
        return card_bank_province;
    }

    public void setCard_bank_province(String card_bank_province) {
        this.card_bank_province = card_bank_province;
    }

    public String getCard_bank_address() {
        return card_bank_address;
    }

    public void setCard_bank_address(String card_bank_address) {
        this.card_bank_address = card_bank_address;
    }

    public String getCard_state() {
        return card_state;
    }

    public void setCard_state(String card_state) {
        this.card_state = card_state;
    }

    public String getCard_bank_area() {
        return card_bank_area;
    }

    public void setCard_bank_area(String card_bank_area) {
        this.card_bank_area = card_bank_area;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getCard_return() {
        return card_return;
    }

    public void setCard_return(String card_return) {
        this.card_return = card_return;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCard_bank_addressId() {
        return card_bank_addressId;
    }

    public void setCard_bank_addressId(String card_bank_addressId) {
        this.card_bank_addressId = card_bank_addressId;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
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

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCard_member_id() {
        return card_member_id;
    }

    public void setCard_member_id(String card_member_id) {
        this.card_member_id = card_member_id;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getCard_idcard() {
        return card_idcard;
    }

    public void setCard_idcard(String card_idcard) {
        this.card_idcard = card_idcard;
    }
}
