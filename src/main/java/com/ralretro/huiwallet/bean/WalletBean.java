/*
 * Holds a wallet summary of five String fields with plain getters and setters and no logic.
 */
package com.ralretro.huiwallet.bean;

public class WalletBean {


    /**
     * wallet_invitation is not in UserData; the other wallet_ fields repeat those in UserData.
     */
    private String wallet_invitation;
    /**
     * All amounts stay text, so parsing, rounding and null handling are left to whoever reads
     * them.
     */
    private String wallet_amount;
    private String wallet_commission;



    /**
     * Set independently of wallet_amount; nothing here checks that fenrun and total revenue agree
     * with the other figures.
     */
    private String wallet_fenrun;
    private String wallet_total_revenue;

    public String getWallet_invitation() {
        return wallet_invitation;
    }

    public void setWallet_invitation(String wallet_invitation) {
        this.wallet_invitation = wallet_invitation;
    }

    public String getWallet_amount() {
        return wallet_amount;
    }

    public void setWallet_amount(String wallet_amount) {
        this.wallet_amount = wallet_amount;
    }

    public String getWallet_fenrun() {
        return wallet_fenrun;
    }

    public void setWallet_fenrun(String wallet_fenrun) {
        this.wallet_fenrun = wallet_fenrun;
    }

    public String getWallet_total_revenue() {
        return wallet_total_revenue;
    }

    public void setWallet_total_revenue(String wallet_total_revenue) {
        this.wallet_total_revenue = wallet_total_revenue;
    }

    public String getWallet_commission() {
        return wallet_commission;
    }

    public void setWallet_commission(String wallet_commission) {
        this.wallet_commission = wallet_commission;
    }



}
