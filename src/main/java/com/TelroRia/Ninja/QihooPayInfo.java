/*
 * Holds one pay order as strings. Each setter stores its value as given, and the matching getter
 * returns it unchanged, with no check or conversion. A field that is never set reads as null.
 */
package com.TelroRia.Ninja;

/**
 * The pay order that MainActivity fills in getQihooPay and reads in getPayIntent.
 */
public class QihooPayInfo {
    /**
     * This is the 360 account id. In the pay test, u1 passed to QH_Pay comes back under the pay
     * screen's qihoo_user_id extra.
     */
    private String mQihooUserId;
    /**
     * Kept as text, not a number. In the pay test, "600" given to QH_Pay reaches the pay screen's
     * amount extra as the same string.
     */
    private String mMoneyAmount;
    private String mExchangeRate;
    private String mProductName;
    private String mProductId;
    private String mNotifyUri;
    private String mAppName;
    private String mAppUserName;
    private String mAppUserId;
    private String mAppOrderId;
    /**
     * Extra text that travels with the order. The pay test passes x1 and reads it back under
     * app_ext_1.
     */
    private String mAppExt1;

    public void setQihooUserId(String qihooUserId) {
        mQihooUserId = qihooUserId;
    }

    public String getQihooUserId() {
        return mQihooUserId;
    }

    public void setMoneyAmount(String moneyAmount) {
        mMoneyAmount = moneyAmount;
    }

    public String getMoneyAmount() {
        return mMoneyAmount;
    }

    public void setExchangeRate(String exchangeRate) {
        mExchangeRate = exchangeRate;
    }

    public void setProductName(String productName) {
        mProductName = productName;
    }

    public String getProductName() {
        return mProductName;
    }

    public void setProductId(String productId) {
        mProductId = productId;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setNotifyUri(String notifyUri) {
        mNotifyUri = notifyUri;
    }

    public String getNotifyUri() {
        return mNotifyUri;
    }

    public void setAppName(String appName) {
        mAppName = appName;
    }

    public String getAppName() {
        return mAppName;
    }

    public void setAppUserName(String appUserName) {
        mAppUserName = appUserName;
    }

    public String getAppUserName() {
        return mAppUserName;
    }

    public void setAppUserId(String appUserId) {
        mAppUserId = appUserId;
    }

    public String getAppUserId() {
        return mAppUserId;
    }

    public void setAppOrderId(String appOrderId) {
        mAppOrderId = appOrderId;
    }

    public String getAppOrderId() {
        return mAppOrderId;
    }

    public void setAppExt1(String appExt1) {
        mAppExt1 = appExt1;
    }

    public String getAppExt1() {
        return mAppExt1;
    }
}
