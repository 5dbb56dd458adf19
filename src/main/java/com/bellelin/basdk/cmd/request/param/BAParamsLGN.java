/*
 * Collects the string fields of a login request, from account and password through device, push
 * and SMS-code values, each stored and returned unchanged by its own getter and setter. Nothing
 * here validates the values or how they combine, so any field a caller leaves unset reads as null.
 * The numeric codes described on the accessors are conventions only and are not enforced by this
 * class.
 */
package com.bellelin.basdk.cmd.request.param;

public class BAParamsLGN {
    public static final String TAG = "BAParamsLGN";
    private String account; // 用户登入的帐号或ID
    /**
     * Stored exactly as passed. This class applies none of the encryption choices listed for
     * pwdType, so any transformation has to happen before setPassword is called.
     */
    private String password;
    private String pwdType; // 密码类型
    private String ssid; // 空或者SSID
    private String platForm; // 平台类型: Windows、Linux、MacOS、Android、IOS、WebService
    private String loginFlag; // 用户登入标记
    private String clientVer; // 客户端版本
    private String deviceID;
    private String opType; // (操作类型) 请见C2S_LGN Reconcile类型的定义
    private String opData;
    private String updatePlatform; // 当pwdType设置为3-SSID时有效
    private String SMSCode;
    /**
     * Its accessors are spelled getiPushID and setiPushID, with a lower-case prefix that follows
     * the field name.
     */
    private String iPushID;

    public String getiPushID() {
        return iPushID;
    }

    public void setiPushID(String iPushID) {
        this.iPushID = iPushID;
    }

    public String getUpdatePlatform() {
        return updatePlatform;
    }

    public void setUpdatePlatform(String updatePlatform) {
        this.updatePlatform = updatePlatform;
    }

    /**
     * 用户登入的帐号或ID
     *
     * @return
     */
    public String getAccount() {
        return account;
    }

    /**
     * 用户登入的帐号或ID
     *
     * @param account
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * 密码类型
     *
     * @return
     */
    public String getPwdType() {
        return pwdType;
    }

    /**
     * 密码类型 EncryptionAB = 0, //普通加密算法 EncryptionA = 1, //加密算法A，可逆 EncryptionB
     * = 2, //加密算法B，不可逆 SSID = 3//使用SSID方式密码
     *
     * @param pwdType
     */
    public void setPwdType(String pwdType) {
        // Kept as text, so the codes 0 to 3 listed above arrive as strings such as "3". No range
        // check rejects other values.
        this.pwdType = pwdType;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * 平台类型
     *
     * @return
     */
    public String getPlatForm() {
        return platForm;
    }

    /**
     * 平台类型: Windows、Linux、MacOS、Android、IOS、WebService
     *
     * @param platForm
     */
    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    /**
     * 用户登入标记 Common = 0, //正常方式 Multiple = 1, //多开方式 Register =
     * 2//注册方式
     *
     * @return
     */
    public String getLoginFlag() {
        return loginFlag;
    }

    public void setLoginFlag(String loginFlag) {
        // Accepts any string; the Common, Multiple and Register codes described on the getter are
        // not enforced here.
        this.loginFlag = loginFlag;
    }

    public String getClientVer() {
        return clientVer;
    }

    public void setClientVer(String clientVer) {
        this.clientVer = clientVer;
    }

    /**
     * 移动设备特有 平台为Android、IOS时有效
     *
     * @return 取移动设备手机号码或MAC号取MD5的值
     */
    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        // Stored unchanged, so the MD5 of a phone number or MAC described on the getter must be
        // computed before this call.
        this.deviceID = deviceID;
    }

    /**
     * 操作类型
     *
     * @return
     */
    public String getOpType() {
        return opType;
    }

    /**
     * 操作类型 0: 以客户端的数据为准 1: 以服务器数据为准（服务器没有就以客户端数据为准） 2: 以服务器数据为准（不管服务器有没有）
     * 3: 以客户端数据为准（不管服务器有没有）
     *
     * @param opType
     */
    public void setOpType(String opType) {
        // Stores any string; the four codes listed above are documentation only and are not
        // checked against the value.
        this.opType = opType;
    }

    public String getOpData() {
        return opData;
    }

    public void setOpData(String opData) {
        this.opData = opData;
    }

    /**
     * 验证码
     *
     * @return
     */
    public String getSMSCode() {
        return SMSCode;
    }

    /**
     * 验证码
     *
     * @param SMSCode
     */
    public void setSMSCode(String SMSCode) {
        // Stored as given, with no format or length check.
        this.SMSCode = SMSCode;
    }

}
