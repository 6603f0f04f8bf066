package com.ralretro.huiwallet.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the members of a team level. The list is never null: a missing or null list reads
 * as empty (the end of the pages).
 */
public class MyTeamInfoData {

    private int totalChildAmount;
    private List<ListBean> list = new ArrayList<>();

    public int getTotalChildAmount() {
        return totalChildAmount;
    }

    public void setTotalChildAmount(int totalChildAmount) {
        this.totalChildAmount = totalChildAmount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list == null ? new ArrayList<ListBean>() : list;
    }

    /**
     * One member. member_cert is shown as text, so it stays a String.
     */
    public static class ListBean {

        private String member_mobile;
        private String member_creat_time;
        private String member_cert;
        private String member_image;

        public String getMember_mobile() {
            return member_mobile;
        }

        public void setMember_mobile(String member_mobile) {
            this.member_mobile = member_mobile;
        }

        public String getMember_creat_time() {
            return member_creat_time;
        }

        public void setMember_creat_time(String member_creat_time) {
            this.member_creat_time = member_creat_time;
        }

        public String getMember_cert() {
            return member_cert;
        }

        public void setMember_cert(String member_cert) {
            this.member_cert = member_cert;
        }

        public String getMember_image() {
            return member_image;
        }

        public void setMember_image(String member_image) {
            this.member_image = member_image;
        }
    }
}
