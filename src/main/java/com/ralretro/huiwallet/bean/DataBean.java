package com.ralretro.huiwallet.bean;

/**
 * One rolling announcement line (built in code, not parsed).
 */
public class DataBean {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
