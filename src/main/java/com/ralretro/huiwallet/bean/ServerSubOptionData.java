package com.ralretro.huiwallet.bean;

/**
 * One entry under a service group (built in code, not parsed). state "1" = no permission.
 */
public class ServerSubOptionData {

    private String name;
    private String url;
    private String img;
    private String state;

    public ServerSubOptionData(String name, String url, String img, String state) {
        this.name = name;
        this.url = url;
        this.img = img;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public String getState() {
        return state;
    }
}
