/*
 * Holds a repayment schedule id and its URL, both as Strings with plain getters and setters.
 * Either is null until set, and nothing ties the two together.
 */
package com.ralretro.huiwallet.bean;

public class RepaymentBean {

    private String repaymentScheduleId;
    private String repaymentScheduleUrl;

    public String getRepaymentScheduleId() {
        return repaymentScheduleId;
    }

    public void setRepaymentScheduleId(String repaymentScheduleId) {
        this.repaymentScheduleId = repaymentScheduleId;
    }

    public String getRepaymentScheduleUrl() {
        return repaymentScheduleUrl;
    }

    public void setRepaymentScheduleUrl(String repaymentScheduleUrl) {
        this.repaymentScheduleUrl = repaymentScheduleUrl;
    }
}
