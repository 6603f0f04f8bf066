/*
 * Holds one passageway entry: an int id plus String fields for name, desc, item_rate, cashout, and
 * the cashout_min and cashout_max bounds, all with plain accessors. It is Serializable, so an
 * instance can be passed through Java serialization. toString prints every field on one line.
 */
package com.ralretro.huiwallet.bean;

import java.io.Serializable;

public class PassageWayBean implements Serializable {

    private String passageway_desc;
    private int passageway_id;
    /**
     * item_rate is a String, so callers must parse it before any arithmetic.
     */
    private String item_rate;
    private String passageway_name;
    private String cashout;
    /**
     * The bounds are text, and nothing here checks that either is numeric or that cashout_min does
     * not exceed cashout_max.
     */
    private String cashout_min;
    private String cashout_max;

    public String getPassageway_desc() {
        return passageway_desc;
    }

    public void setPassageway_desc(String passageway_desc) {
        this.passageway_desc = passageway_desc;
    }

    public int getPassageway_id() {
        return passageway_id;
    }

    public void setPassageway_id(int passageway_id) {
        this.passageway_id = passageway_id;
    }

    public String getItem_rate() {
        return item_rate;
    }

    public void setItem_rate(String item_rate) {
        this.item_rate = item_rate;
    }

    public String getPassageway_name() {
        return passageway_name;
    }

    public void setPassageway_name(String passageway_name) {
        this.passageway_name = passageway_name;
    }

    public String getCashout() {
        return cashout;
    }

    public void setCashout(String cashout) {
        this.cashout = cashout;
    }

    public String getCashout_min() {
        return cashout_min;
    }

    public void setCashout_min(String cashout_min) {
        this.cashout_min = cashout_min;
    }

    public String getCashout_max() {
        return cashout_max;
    }

    public void setCashout_max(String cashout_max) {
        this.cashout_max = cashout_max;
    }

    /**
     * Wraps each string field in single quotes and prints the int id bare.
     */
    @Override
    public String toString() {
        return "PassageWayBean{" +
                "passageway_desc='" + passageway_desc + '\'' +
                ", passageway_id=" + passageway_id +
                ", item_rate='" + item_rate + '\'' +
                ", passageway_name='" + passageway_name + '\'' +
                ", cashout='" + cashout + '\'' +
                ", cashout_min='" + cashout_min + '\'' +
                ", cashout_max='" + cashout_max + '\'' +
                '}';
    }
}
