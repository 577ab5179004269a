/*
 * Plain bean for one friend or fan entry, pairing a user's id, icon, nickname, business id,
 * comment and intro with a related news item and trend. Each getter returns what its setter last
 * stored, with no checks; longs and ints default to 0 and strings to null.
 */
package com.lordarel.bean;

public class FriendFansInfo {

	public String getBusinessId() {
		return businessId;
	}

	public String getComment() {
		return comment;
	}

	public String getFaceIcon() {
		return faceIcon;
	}

	public String getIntro() {
		return intro;
	}

	public int getIsFriend() {
		return isFriend;
	}

	public long getNewsId() {
		return newsId;
	}

	public String getNewsTitle() {
		return newsTitle;
	}

	public String getNickname() {
		return nickname;
	}

	public String getTrendTime() {
		return trendTime;
	}

	public long getTrendsId() {
		return trendsId;
	}

	public int getType() {
		return type;
	}

	public long getUserId() {
		return userId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setFaceIcon(String faceIcon) {
		this.faceIcon = faceIcon;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setIsFriend(int isFriend) {
		this.isFriend = isFriend;
	}

	public void setNewsId(long newsId) {
		this.newsId = newsId;
	}

	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setTrendTime(String trendTime) {
		this.trendTime = trendTime;
	}

	public void setTrendsId(long trendsId) {
		this.trendsId = trendsId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	/**
	 * userId, type and isFriend are primitives, so an unset value reads as 0, not null.
	 */
	private long userId;
	private String faceIcon;
	private String nickname;
	private String businessId;
	private String comment;
	private String intro;
	private int type;
	private int isFriend;

	/**
	 * newsId with newsTitle and trendsId with trendTime form two separate pairs; trendTime is kept
	 * as a String and never parsed.
	 */
	private long newsId;
	private String newsTitle;
	private long trendsId;
	private String trendTime;
}
