/*
 * Holds the signed-in user's profile, membership, payment-binding and wallet figures as String
 * fields with plain accessors and no logic. The broadcast receiver reads uid and token from the
 * instance at MyApp.userData and puts both into a request URL, so those two fields must be filled
 * before a notification is opened. Every value is text, including amounts, counts and states, so
 * parsing and null checks fall to whoever reads them.
 */
package com.ralretro.huiwallet.bean;

public class UserData {

    private String uid;
    private String phone;
    private String portrait;
    private String name;

    /**
     * The Alipay and WeChat Pay platform ids are stored apart from their bind-state fields, and
     * nothing here keeps the two in step.
     */
    private String alipayPlatformId;

    public String getAlipayPlatformId() {
        return alipayPlatformId;
    }

    public void setAlipayPlatformId(String alipayPlatformId) {
        this.alipayPlatformId = alipayPlatformId;
    }

    /**
     * membercard and parent_phone keep their snake_case names in the accessors (getParent_phone),
     * unlike the camelCase fields around them.
     */
    private String membercard;
    private String parent_phone;


    /**
     * Sent as a query parameter together with uid when the notification list is opened from a
     * push.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMembercard() {
        return membercard;
    }

    public void setMembercard(String membercard) {
        this.membercard = membercard;
    }

    public String getParent_phone() {
        return parent_phone;
    }

    public void setParent_phone(String parent_phone) {
        this.parent_phone = parent_phone;
    }

    /**
     * memberLevelId and memberLevelName are set separately, and nothing checks that the name
     * matches the id.
     */
    private String memberLevelId;

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    private String memberLevelName;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHasmessage() {
        return hasmessage;
    }

    public void setHasmessage(String hasmessage) {
        this.hasmessage = hasmessage;
    }

    /**
     * A String rather than a boolean, so any flag check has to compare text.
     */
    private String hasmessage;

    private String cashcardinfo;

    public String getCashcardinfo() {
        return cashcardinfo;
    }

    public void setCashcardinfo(String cashcardinfo) {
        this.cashcardinfo = cashcardinfo;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    /**
     * Separate from parent_phone; the two are set independently.
     */
    private String parent;

    /**
     * Bind and auth states are text with no fixed set of values enforced here.
     */
    private String wechatBindState;


    /**
     * Amounts are kept as text so no rounding happens here; arithmetic needs explicit parsing,
     * which throws on null or non-numeric values.
     */
    private String wallet_amount;
    private String wallet_commission;
    private String alipayBindState;
    /**
     * Counts such as subordinateNumber and numberOfCreditCard are also Strings, so "0" and null
     * are different values.
     */
    private String subordinateNumber;
    private String authState;
    private String wechatpayPlatformId;
    private String numberOfCreditCard;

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

    private String wallet_fenrun;
    private String wallet_total_revenue;



    public String getWechatBindState() {
        return wechatBindState;
    }

    public void setWechatBindState(String wechatBindState) {
        this.wechatBindState = wechatBindState;
    }

    public String getWallet_amount() {
        return wallet_amount;
    }

    public void setWallet_amount(String wallet_amount) {
        this.wallet_amount = wallet_amount;
    }

    public String getWallet_commission() {
        return wallet_commission;
    }

    public void setWallet_commission(String wallet_commission) {
        this.wallet_commission = wallet_commission;
    }

    public String getAlipayBindState() {
        return alipayBindState;
    }

    public void setAlipayBindState(String alipayBindState) {
        this.alipayBindState = alipayBindState;
    }

    public String getSubordinateNumber() {
        return subordinateNumber;
    }

    public void setSubordinateNumber(String subordinateNumber) {
        this.subordinateNumber = subordinateNumber;
    }

    public String getAuthState() {
        return authState;
    }

    public void setAuthState(String authState) {
        this.authState = authState;
    }

    public String getWechatpayPlatformId() {
        return wechatpayPlatformId;
    }

    public void setWechatpayPlatformId(String wechatpayPlatformId) {
        this.wechatpayPlatformId = wechatpayPlatformId;
    }

    public String getNumberOfCreditCard() {
        return numberOfCreditCard;
    }

    public void setNumberOfCreditCard(String numberOfCreditCard) {
        this.numberOfCreditCard = numberOfCreditCard;
    }



    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    public String getMemberLevelId() {
        return memberLevelId;
    }

    public void setMemberLevelId(String memberLevelId) {
        this.memberLevelId = memberLevelId;
    }



}
