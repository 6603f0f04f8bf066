/*
 * Holds five ident fields (code, desc, id, name, type) as Strings with plain accessors.
 * BankNameBean declares the same field names but types code, type and id as int, so the two
 * classes are not interchangeable without conversion.
 */
package com.ralretro.huiwallet.bean;

public class BCardMessageData {

    private String ident_code;
    private String ident_desc;
    private String ident_id;
    private String ident_name;
    private String ident_type;

    public String getIdent_code() {
        return ident_code;
    }

    public void setIdent_code(String ident_code) {
        this.ident_code = ident_code;
    }

    public String getIdent_desc() {
        return ident_desc;
    }

    public void setIdent_desc(String ident_desc) {
        this.ident_desc = ident_desc;
    }

    public String getIdent_type() {
        return ident_type;
    }

    public void setIdent_type(String ident_type) {
        this.ident_type = ident_type;
    }

    public String getIdent_id() {
        return ident_id;
    }

    public void setIdent_id(String ident_id) {
        this.ident_id = ident_id;
    }

    public String getIdent_name() {
        return ident_name;
    }

    public void setIdent_name(String ident_name) {
        this.ident_name = ident_name;
    }
}
