/*
 * Serializable holder for a user's account data and social-network binding fields, with plain
 * getters and setters and no parsing of its own. It keeps two ids, a primitive id and a boxed
 * userId, and two nick names, nickName and userNickName. Nothing here keeps either pair in step,
 * so each member is set and read on its own.
 */
package com.lordarel.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    /**
     * Built from the class's simple name, so renaming the class changes this value.
     */
    private static final String TAG = UserInfo.class.getSimpleName();

    private String boundSNSTag;
    /**
     * A long here, whereas User keeps createDate as a string.
     */
    private long createDate;
    private String errorMsg;
    private String faceIcon;
    private String gender;
    private long id;
    private String loginName;
    private String nickName;
    private String signature;
    private String snsId;
    private int snsTag;
    private String userName;
    /**
     * Only uuid and userId have defaults, an empty string and 0. Other object fields stay null and
     * primitives stay 0 until set.
     */
    private String uuid = "";
    private Long userId = 0L;
    private String userNickName;

    public String getBoundSNSTag() {
        return boundSNSTag;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getFaceIcon() {
        return faceIcon;
    }

    public String getGender() {
        return gender;
    }

    public long getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSignature() {
        return signature;
    }

    public String getSnsId() {
        return snsId;
    }

    public int getSnsTag() {
        return snsTag;
    }

    public String getUUID() {
        return uuid;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setBoundSNSTag(String boundSNSTag) {
        this.boundSNSTag = boundSNSTag;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFaceIcon(String faceIcon) {
        this.faceIcon = faceIcon;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSnsId(String snsId) {
        this.snsId = snsId;
    }

    public void setSnsTag(int snsTag) {
        this.snsTag = snsTag;
    }

    public void setUUID(String string) {
        this.uuid = string;
    }

    public void setUserId(Long userId) {
        // Accepts null, which getUserId then returns as is.
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    @Override
    public String toString() {
        // Includes every instance field except errorMsg, so the text stays readable when an error
        // message is stored.
        return "UserInfo [UUID=" + uuid + ", userId=" + userId + ", loginName=" + loginName
                + ", userName=" + userName + ", nickName=" + nickName + ", id=" + id
                + ", userNickName=" + userNickName + ", snsTag=" + snsTag + ", snsId=" + snsId
                + ", gender=" + gender + ", faceIcon=" + faceIcon + ", boundSNSTag=" + boundSNSTag
                + ", signature=" + signature + ", createDate=" + createDate + "]";
    }

}
