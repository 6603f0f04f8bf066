/*
 * Holds one alert record: an id, an image string, a URL string, a creation time kept as text and
 * an integer status, each with a plain getter and setter. It implements Serializable, so a whole
 * object can go through Java serialization; every field is a String or an int.
 */
package com.ralretro.huiwallet.bean;

import java.io.Serializable;

public class Advertisement implements Serializable{

    private int alert_id;
    private String alert_img;
    private String alert_url;
    private String alert_createtime;
    private int alert_status;

    public int getAlert_id() {
        return alert_id;
    }

    public void setAlert_id(int alert_id) {
        this.alert_id = alert_id;
    }

    public String getAlert_img() {
        return alert_img;
    }

    public void setAlert_img(String alert_img) {
        this.alert_img = alert_img;
    }

    public String getAlert_url() {
        return alert_url;
    }

    public void setAlert_url(String alert_url) {
        this.alert_url = alert_url;
    }

    public String getAlert_createtime() {
        return alert_createtime;
    }

    public void setAlert_createtime(String alert_createtime) {
        this.alert_createtime = alert_createtime;
    }

    public int getAlert_status() {
        return alert_status;
    }

    public void setAlert_status(int alert_status) {
        this.alert_status = alert_status;
    }

    /**
     * Builds a one-line debug form listing all five fields, with the three string fields wrapped
     * in single quotes. A null string prints as null inside the quotes.
     */
    @Override
    public String toString() {
        return "Advertisement{" +
                "alert_id=" + alert_id +
                ", alert_img='" + alert_img + '\'' +
                ", alert_url='" + alert_url + '\'' +
                ", alert_createtime='" + alert_createtime + '\'' +
                ", alert_status=" + alert_status +
                '}';
    }
}
