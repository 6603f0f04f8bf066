package com.ralretro.huiwallet.bean;

import java.util.List;

/**
 * Bank branches found for a city. The server sends a bare array; the caller wraps it as
 * {"list": [...]}.
 */
public class BankBranckData {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        private String bank_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }
    }
}
