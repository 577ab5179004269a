/*
 * Mutable holder for one feed entry. It carries the entry's id, type, time, title, comment and
 * intro text, and a linked news item by source and id. It also holds the ding and comment counts,
 * the hasDing flag, the posting user's id, nickname and face icon, and a business id. Values are
 * only stored and returned through getters and setters; nothing here derives or checks them.
 */
package com.lordarel.bean;

/**
 * 动态信息 
 */
public class UserTrendInfo {

    /**
     * 动态ID
     */
    private long id;

    /**
     * 动态类型
     */
    private int type;

    /**
     * Held as text, so whatever time format the caller supplies is kept unchanged.
     */
    private String trendTime;
    
    private String title;
    
    private String comment;
    
    private String intro;
    
    private String newsSource;
    
    /**
     * Defaults to 0 until set.
     */
    private long newsId;
    
    /**
     * Both counters default to 0 and are not range-checked, so negative values are stored as
     * given.
     */
    private int dingCount;
    
    private int commentCount;
    
    /**
     * Defaults to false. Its getter is named isHasDing, following the bean convention for boolean
     * fields.
     */
    private boolean hasDing;
    
    private long userId;
    
    private String userNickname;
    
    private String userFaceIcon;
    
    /**
     * A string, unlike the numeric id and newsId, so it is stored without any numeric parsing.
     */
    private String businessId;
    
    public String getBusinessId() {
        return businessId;
    }

    public String getComment() {
        return comment;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getDingCount() {
        return dingCount;
    }

    public long getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public long getNewsId() {
        return newsId;
    }

    public String getNewsSource() {
        return newsSource;
    }

    public String getTitle() {
        return title;
    }

    public String getTrendTime() {
        return trendTime;
    }

    public int getType() {
        return type;
    }

    public String getUserFaceIcon() {
        return userFaceIcon;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public boolean isHasDing() {
        return hasDing;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDingCount(int dingCount) {
        this.dingCount = dingCount;
    }

    public void setHasDing(boolean hasDing) {
        this.hasDing = hasDing;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }

    public void setNewsSource(String newsSource) {
        this.newsSource = newsSource;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrendTime(String trendTime) {
        this.trendTime = trendTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserFaceIcon(String userFaceIcon) {
        this.userFaceIcon = userFaceIcon;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

}
