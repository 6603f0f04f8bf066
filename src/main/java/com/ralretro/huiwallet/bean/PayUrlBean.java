package com.ralretro.huiwallet.bean;

/**
 * Where to pay: type 1 = url is a web address, otherwise url holds an HTML page.
 */
public class PayUrlBean {

    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
