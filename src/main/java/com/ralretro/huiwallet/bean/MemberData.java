/*
 * Holds a current_salt integer and a list of GroupBean entries. Each entry describes one group
 * with a name, a group_salt integer, an id and text fields such as icon, prices, url, rate and
 * des. Nothing links current_salt to any entry's group_salt, so callers that want the matching
 * group must search the list themselves. Both classes print their contents through toString for
 * debugging.
 */
package com.ralretro.huiwallet.bean;

import java.util.List;

public class MemberData {

    private int current_salt;
    /**
     * The setter stores the list reference it receives without copying it, so later changes to
     * that list show up here; the field is null until set.
     */
    private List<GroupBean> group;

    public int getCurrent_salt() {
        return current_salt;
    }

    public void setCurrent_salt(int current_salt) {
        this.current_salt = current_salt;
    }

    public List<GroupBean> getGroup() {
        return group;
    }

    public void setGroup(List<GroupBean> group) {
        this.group = group;
    }

    /**
     * Printing group relies on the list's own toString, which calls GroupBean.toString for each
     * entry; it prints null if the list was never set.
     */
    @Override
    public String toString() {
        return "MemberData{" +
                "current_salt=" + current_salt +
                ", group=" + group +
                '}';
    }

    /**
     * Declared static, so entries can be created without a MemberData instance.
     */
    public static class GroupBean {

        private String name;
        private int group_salt;
        private int id;
        private String icon;
        private String group_level_money;
        private String price_desc;
        private String group_url;
        private String up_price;
        private String rate;
        private String des;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getGroup_salt() {
            return group_salt;
        }

        public void setGroup_salt(int group_salt) {
            this.group_salt = group_salt;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getGroup_level_money() {
            return group_level_money;
        }

        public void setGroup_level_money(String group_level_money) {
            this.group_level_money = group_level_money;
        }

        public String getPrice_desc() {
            return price_desc;
        }

        public void setPrice_desc(String price_desc) {
            this.price_desc = price_desc;
        }

        public String getGroup_url() {
            return group_url;
        }

        public void setGroup_url(String group_url) {
            this.group_url = group_url;
        }

        public String getUp_price() {
            return up_price;
        }

        public void setUp_price(String up_price) {
            this.up_price = up_price;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        /**
         * Builds a one-line listing of all ten fields, the form that MemberData.toString shows for
         * each entry in the group list.
         */
        @Override
        public String toString() {
            return "GroupBean{" +
                    "name='" + name + '\'' +
                    ", group_salt=" + group_salt +
                    ", id=" + id +
                    ", icon='" + icon + '\'' +
                    ", group_level_money='" + group_level_money + '\'' +
                    ", price_desc='" + price_desc + '\'' +
                    ", group_url='" + group_url + '\'' +
                    ", up_price=" + up_price +
                    ", rate='" + rate + '\'' +
                    ", des='" + des + '\'' +
                    '}';
        }
    }
}
