package com.ralretro.huiwallet.bean;

/**
 * Reply to the card binding code request: the id sent back with the code.
 */
public class BindId {

    private String bindId;

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }
}
