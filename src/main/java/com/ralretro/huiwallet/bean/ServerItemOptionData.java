/*
 * Models rows for a sectioned list: a header row carries a title and a url, while an item row
 * wraps a ServerSubOptionData and keeps a null url unless setUrl is called.
 */
package com.ralretro.huiwallet.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ServerItemOptionData extends SectionEntity<ServerSubOptionData> {
    private String url;
    public ServerItemOptionData(boolean isHeader, String header,String url) {
        super(isHeader, header);
        this.url=url;
    }

    public ServerItemOptionData(ServerSubOptionData serverSubOptionData) {
        super(serverSubOptionData);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
