/*
 * Holds the same five ident fields as BCardMessageData, but with code, type and id as int and only
 * desc and name as String. Unset int fields read as 0, not null, so a missing value cannot be told
 * apart from a real zero.
 */
package com.ralretro.huiwallet.bean;

public class BankNameBean {

    private int ident_code;
    private String ident_desc;
    private int ident_type;
    private int ident_id;
    private String ident_name;

    public int getIdent_code() {
        return ident_code;
    }

    public void setIdent_code(int ident_code) {
        this.ident_code = ident_code;
    }

    public String getIdent_desc() {
        return ident_desc;
    }

    public void setIdent_desc(String ident_desc) {
        this.ident_desc = ident_desc;
    }

    public int getIdent_type() {
        return ident_type;
    }

    public void setIdent_type(int ident_type) {
        this.ident_type = ident_type;
    }

    public int getIdent_id() {
        return ident_id;
    }

    public void setIdent_id(int ident_id) {
        this.ident_id = ident_id;
    }

    public String getIdent_name() {
        return ident_name;
    }

    public void setIdent_name(String ident_name) {
        this.ident_name = ident_name;
    }
}
