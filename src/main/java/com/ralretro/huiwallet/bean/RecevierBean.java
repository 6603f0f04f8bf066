package com.ralretro.huiwallet.bean;

/**
 * Extras of a push notification. type 2 and 3 are read aloud.
 */
public class RecevierBean {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
