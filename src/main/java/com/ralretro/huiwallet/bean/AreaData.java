package com.ralretro.huiwallet.bean;

import java.util.List;

/**
 * Areas of one city. The server sends a bare array; the caller wraps it as {"list": [...]}.
 */
public class AreaData {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One area. char_index is the first letter of the name, "@" sorts first and "#" last.
     */
    public static class ListBean {

        private String id;
        private String name;
        private String char_index;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getChar_index() {
            return char_index;
        }

        public void setChar_index(String char_index) {
            this.char_index = char_index;
        }
    }
}
