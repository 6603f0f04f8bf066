package com.ralretro.huiwallet.bean;

/**
 * Reply to an image upload: the address of the stored file.
 */
public class UpLoadData {

    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
