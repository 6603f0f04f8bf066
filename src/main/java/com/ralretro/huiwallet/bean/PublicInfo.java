/*
 * Holds shared settings: a CSTel string, the withdrawal limits minWithdraw and max_withdrawals, a
 * min_money string, and two lists, one of CustomerserBean entries and one of PayPlatformsBean
 * entries. The outer class only stores and returns these values. Each nested class is a plain
 * holder with its own id, and both are static, so the lists can be filled without an outer
 * instance.
 */
package com.ralretro.huiwallet.bean;

import java.util.List;

public class PublicInfo {

    private String CSTel;
    /**
     * All three limits are Strings and are not compared with each other here, so callers must
     * parse them and decide how to treat null or text that is not a number.
     */
    private String minWithdraw;
    private String max_withdrawals;
    private String min_money;
    /**
     * Both lists are stored as the reference passed in, so later edits to that list are visible
     * through the getter; each reads as null until its setter runs.
     */
    private List<CustomerserBean> customerser;
    private List<PayPlatformsBean> payPlatforms;

    public String getMin_money() {
        return min_money;
    }

    public void setMin_money(String min_money) {
        this.min_money = min_money;
    }

    public String getCSTel() {
        return CSTel;
    }

    public void setCSTel(String CSTel) {
        this.CSTel = CSTel;
    }

    public String getMinWithdraw() {
        return minWithdraw;
    }

    public void setMinWithdraw(String minWithdraw) {
        this.minWithdraw = minWithdraw;
    }

    public String getMax_withdrawals() {
        return max_withdrawals;
    }

    public void setMax_withdrawals(String max_withdrawals) {
        this.max_withdrawals = max_withdrawals;
    }

    public List<CustomerserBean> getCustomerser() {
        return customerser;
    }

    public void setCustomerser(List<CustomerserBean> customerser) {
        this.customerser = customerser;
    }

    public List<PayPlatformsBean> getPayPlatforms() {
        return payPlatforms;
    }

    public void setPayPlatforms(List<PayPlatformsBean> payPlatforms) {
        this.payPlatforms = payPlatforms;
    }

    public static class CustomerserBean {

        private String service_contact;
        private int service_id;
        private String service_time;
        /**
         * service_type is a bare int with no constants here, so it reads as 0 if never set.
         */
        private int service_type;
        private String service_title;

        public String getService_title() {
            return service_title;
        }

        public void setService_title(String service_title) {
            this.service_title = service_title;
        }

        public int getService_id() {
            return service_id;
        }

        public void setService_id(int service_id) {
            this.service_id = service_id;
        }

        public String getService_contact() {
            return service_contact;
        }

        public void setService_contact(String service_contact) {
            this.service_contact = service_contact;
        }

        public int getService_type() {
            return service_type;
        }

        public void setService_type(int service_type) {
            this.service_type = service_type;
        }

        public String getService_time() {
            return service_time;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }
    }

    public static class PayPlatformsBean {

        /**
         * payplatform_id is an int, while the icon and name are Strings stored as given.
         */
        private int payplatform_id;
        private String payplatform_icon;
        private String payplatform_name;

        public int getPayplatform_id() {
            return payplatform_id;
        }

        public void setPayplatform_id(int payplatform_id) {
            this.payplatform_id = payplatform_id;
        }

        public String getPayplatform_icon() {
            return payplatform_icon;
        }

        public void setPayplatform_icon(String payplatform_icon) {
            this.payplatform_icon = payplatform_icon;
        }

        public String getPayplatform_name() {
            return payplatform_name;
        }

        public void setPayplatform_name(String payplatform_name) {
            this.payplatform_name = payplatform_name;
        }
    }
}
