/*
 * Holds one recommended item: the promoting user's ID, face icon and comment, the linked news item
 * with its title, source and reply count, and the item's own ID, publish time and type. It is a
 * plain mutable bean with one getter and setter per field and no validation, so the long IDs stay
 * 0 and the strings stay null until a caller sets them.
 */
package com.lordarel.bean;

/**
 * 推荐用人信息
 * 
 */
public class RecommendAttentionInfo {
	private long businessId; //推广用事ID
	private String commentContent;//推广用事信息
	private long commentCount;//推广新闻回复条数
	private String faceIcon;//推广用事头像路径 
	private long newsId;//新闻ID
	private String newsSource;
	private String newsTitle;
	private String nickName;
	private long trendsId;//用事ID
	private String trendsTime;//用事发布时间
	/**
	 * Free int with no named values; nothing in this class checks or limits it.
	 */
	private int type;
	private long userId;//发布者ID

	public long getBusinessId() {
		return businessId;
	}
	
	public void setBusinessId(long businessId){
		this.businessId = businessId;
	}

	public String getCommentContent() {
		return commentContent;
	}
	
	public void setCommentContent(String commentContent){
		this.commentContent = commentContent;
	}

	public long getCommentCount() {
		return commentCount;
	}
	
	public void setCommentCount(long commentCount){
		this.commentCount = commentCount;
	}

	public String getFaceIcon() {
		return faceIcon;
	}
	
	public void setFaceIcon(String faceIcon){
		this.faceIcon = faceIcon;
	}

	public long getNewsId() {
		return newsId;
	}
	
	public void setNewsId(long newsId){
		this.newsId = newsId;
	}

	public String getNewsSource() {
		return newsSource;
	}
	
	public void setNewsSource(String newsSource){
		this.newsSource = newsSource;
	}

	public String getNewsTitle() {
		return newsTitle;
	}
	
	public void setNewsTitle(String newsTitle){
		this.newsTitle = newsTitle;
	}

	public String getNickName() {
		return nickName;
	}
	
	public void setNickName(String nickName){
		this.nickName = nickName;
	}

	public long getTrendsId() {
		return trendsId;
	}
	
	public void setTrendsId(long trendsId){
		this.trendsId = trendsId;
	}

	public String getTrendsTime() {
		return trendsTime;
	}
	
	public void setTrendsTime(String trendsTime){
		this.trendsTime = trendsTime;
	}

	public int getType() {
		return type;
	}
	
	public void setType(int type){
		this.type = type;
	}

	public long getUserId() {
		return userId;
	}
	
	public void setUserId(long userId){
		this.userId = userId;
	}
}
