package com.ralretro.huiwallet.bean;

/**
 * A newer app version. version_force 1 = the update is forced, 0 = optional. info may hold
 * literal "\n" sequences for line breaks.
 */
public class CheckVersionBean {

    private int version_force;
    private String link;
    private String info;

    public int getVersion_force() {
        return version_force;
    }

    public void setVersion_force(int version_force) {
        this.version_force = version_force;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
