/*
 * Plain bean for one news item with its ids, text, counters and per-user flags, exposed through
 * getters and setters that store and return values unchanged. Primitive fields default to 0 and
 * object fields to null until a setter runs.
 */
package com.lordarel.bean;

import java.util.ArrayList;

public class NetNews {

	private long newsId;
	private long categoryId;
	private String title;
	private String intro;
	private String icon;
	private String content;
	private String source;
	/**
	 * publishDate and collectDate are kept as Strings and never parsed here.
	 */
	private String publishDate;
	private long recommendCount;
	private long clickCount;
	private long commentCount;
	private long collectCount;
	/**
	 * collected and showed are ints, and no range is enforced on what a setter stores.
	 */
	private int collected;
	private String collectDate;
	private int showed;
	private String subTitle;
	/**
	 * Raw ArrayList with no element type; the setter keeps the passed list reference, so later
	 * changes made through that reference show through getNetNewsFiles.
	 */
	private ArrayList netNewsFiles;
	/**
	 * isRead and top are boxed and stay null unless set; unboxing their getters into an int throws
	 * NullPointerException in that case.
	 */
	private Integer isRead;
	private Integer top;

	public long getCategoryId() {
		return categoryId;
	}

	public long getClickCount() {
		return clickCount;
	}

	public long getCollectCount() {
		return collectCount;
	}

	public String getCollectDate() {
		return collectDate;
	}

	public int getCollected() {
		return collected;
	}

	public long getCommentCount() {
		return commentCount;
	}

	public String getContent() {
		return content;
	}

	public String getIcon() {
		return icon;
	}

	public String getIntro() {
		return intro;
	}

	public Integer getIsRead() {
		return isRead;
	}

	public ArrayList getNetNewsFiles() {
		return netNewsFiles;
	}

	public long getNewsId() {
		return newsId;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public long getRecommendCount() {
		return recommendCount;
	}

	public int getShowed() {
		return showed;
	}

	public String getSource() {
		return source;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getTitle() {
		return title;
	}

	public Integer getTop() {
		return top;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public void setClickCount(long clickCount) {
		this.clickCount = clickCount;
	}

	public void setCollectCount(long collectCount) {
		this.collectCount = collectCount;
	}

	public void setCollectDate(String collectDate) {
		this.collectDate = collectDate;
	}

	public void setCollected(int collected) {
		this.collected = collected;
	}

	public void setCommentCount(long commentCount) {
		this.commentCount = commentCount;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setIsRead(Integer isRead) {
		this.isRead = isRead;
	}

	public void setNetNewsFiles(ArrayList netNewsFiles) {
		this.netNewsFiles = netNewsFiles;
	}

	public void setNewsId(long newsId) {
		this.newsId = newsId;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public void setRecommendCount(long recommendCount) {
		this.recommendCount = recommendCount;
	}

	public void setShowed(int showed) {
		this.showed = showed;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTop(Integer top) {
		this.top = top;
	}

}
