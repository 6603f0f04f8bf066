/*
 * Holds one service group as a name, an icon and a list of entries, with the nested
 * ServiceItemsBean describing each entry. Both classes are plain mutable data with no logic,
 * filled field by field through their setters and read back through the matching getters. The
 * snake_case fields keep their underscores in the accessor names (getList_name, setList_url), so
 * renaming a field or accessor changes the property name that any reflection-based mapper sees.
 */
package com.ralretro.huiwallet.bean;

import java.util.List;

public class ServerItemData{

    private String serviceName;
    private String serviceIcon;
    /**
     * Stays null until setServiceItems is called; nothing defaults it to an empty list, so callers
     * that loop over it must check for null first.
     */
    private List<ServiceItemsBean> serviceItems;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceIcon() {
        return serviceIcon;
    }

    public void setServiceIcon(String serviceIcon) {
        this.serviceIcon = serviceIcon;
    }

    public List<ServiceItemsBean> getServiceItems() {
        return serviceItems;
    }

    public void setServiceItems(List<ServiceItemsBean> serviceItems) {
        this.serviceItems = serviceItems;
    }

    /**
     * One entry in a service group. Every int field defaults to 0 when never set, so a stored 0
     * cannot be told apart from a missing value.
     */
    public static class ServiceItemsBean {

        private int list_item_id;
        private String list_name;
        private String list_icon;
        private String list_url;
        private int list_authority;
        private int list_weight;
        private int list_state;
        /**
         * Kept as raw text; nothing here parses or checks its format.
         */
        private String list_add_time;
        private int list_id;
        private int list_status;

        /**
         * list_id and list_item_id are separate values, and nothing in this class links or checks
         * them against each other.
         */
        public int getList_id() {
            return list_id;
        }

        public void setList_id(int list_id) {
            this.list_id = list_id;
        }

        public int getList_item_id() {
            return list_item_id;
        }

        public void setList_item_id(int list_item_id) {
            this.list_item_id = list_item_id;
        }

        public String getList_name() {
            return list_name;
        }

        public void setList_name(String list_name) {
            this.list_name = list_name;
        }

        public String getList_icon() {
            return list_icon;
        }

        public void setList_icon(String list_icon) {
            this.list_icon = list_icon;
        }

        public String getList_url() {
            return list_url;
        }

        public void setList_url(String list_url) {
            this.list_url = list_url;
        }

        public int getList_authority() {
            return list_authority;
        }

        public void setList_authority(int list_authority) {
            this.list_authority = list_authority;
        }

        public int getList_weight() {
            return list_weight;
        }

        public void setList_weight(int list_weight) {
            this.list_weight = list_weight;
        }

        public int getList_state() {
            return list_state;
        }

        public void setList_state(int list_state) {
            this.list_state = list_state;
        }

        public String getList_add_time() {
            return list_add_time;
        }

        public void setList_add_time(String list_add_time) {
            this.list_add_time = list_add_time;
        }

        public int getList_status() {
            return list_status;
        }

        public void setList_status(int list_status) {
            this.list_status = list_status;
        }
    }

}
