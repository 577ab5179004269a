/*
 * Holds another user's id, nick name, face icon, signature and friendship flag, set and read only
 * through its getters and setters. Object fields start as null and userId as 0.
 */
package com.lordarel.bean;

public class UserFriendInfoAndRelationshipBean {
    private long userId;
    private String nikeName;
    private String faceIcon;
    private String signature;
    /**
     * A String rather than a boolean, so callers compare its text to read the friendship state.
     */
    private String isFriend;

    public String getFaceIcon() {
        return faceIcon;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public String getNikeName() {
        return nikeName;
    }

    public String getSignature() {
        return signature;
    }

    public long getUserId() {
        return userId;
    }

    public void setFaceIcon(String faceIcon) {
        this.faceIcon = faceIcon;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
