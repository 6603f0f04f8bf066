/*
 * Holds one commission entry with four int fields (commission_member_id, commission_id,
 * commission_childen_member, commission_type) and four String fields (money, desc, member_mobile,
 * creation time). Each field is reached through a plain getter and setter. Ints read as 0 and
 * strings as null until set.
 */
package com.ralretro.huiwallet.bean;

public class CommissionBean {

    private int commission_member_id;
    private String commission_desc;
    private int commission_id;
    private int commission_childen_member;
    /**
     * The amount is kept as a String, so the caller must parse it before any arithmetic or
     * comparison; a null or non-numeric value is not rejected here.
     */
    private String commission_money;
    private String member_mobile;
    private String commission_creat_time;
    /**
     * commission_type is a bare int with no constants or checks in this class, so any value is
     * accepted.
     */
    private int commission_type;

    public int getCommission_member_id() {
        return commission_member_id;
    }

    public void setCommission_member_id(int commission_member_id) {
        this.commission_member_id = commission_member_id;
    }

    public int getCommission_id() {
        return commission_id;
    }

    public void setCommission_id(int commission_id) {
        this.commission_id = commission_id;
    }

    public int getCommission_childen_member() {
        return commission_childen_member;
    }

    public void setCommission_childen_member(int commission_childen_member) {
        this.commission_childen_member = commission_childen_member;
    }

    public String getCommission_money() {
        return commission_money;
    }

    public void setCommission_money(String commission_money) {
        this.commission_money = commission_money;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public void setMember_mobile(String member_mobile) {
        this.member_mobile = member_mobile;
    }

    public String getCommission_creat_time() {
        return commission_creat_time;
    }

    public void setCommission_creat_time(String commission_creat_time) {
        this.commission_creat_time = commission_creat_time;
    }

    public String getCommission_desc() {
        return commission_desc;
    }

    public void setCommission_desc(String commission_desc) {
        this.commission_desc = commission_desc;
    }

    public int getCommission_type() {
        return commission_type;
    }

    public void setCommission_type(int commission_type) {
        this.commission_type = commission_type;
    }
}
