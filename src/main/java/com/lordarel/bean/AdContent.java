/*
 * Plain data holder for one advertisement. It has fifteen String fields, each read and written by
 * a getter and a setter that only return or assign it, and a toString that prints all of them.
 */
package com.lordarel.bean;

/**
 * 广告实体类
 * @ClassName: AdContent
 */
public class AdContent {

	/**
	 * Every field is kept as raw text, dates, times and weight included. Nothing here parses,
	 * checks or defaults a value, so unset fields are null.
	 */
	private String background;
	private String clickUrl;
	private String content;
	private String createDate;
	private String displayTime;
	private String effectiveDate;
	private String expireDate;
	private String id;
	private String locationId;
	private String name;
	private String showtime;
	private String type;
	private String updateDate;
	private String vaild;
	private String weight;
	
	

	/**
	 * Getters return the stored value unchanged, or null when it was never set.
	 */
	public String getBackground() {
		return background;
	}
	public String getClickUrl() {
		return clickUrl;
	}
	public String getContent() {
		return content;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getDisplayTime() {
		return displayTime;
	}
	public String getEffectiveDate() {
		return effectiveDate;
	}
	public String getExpireDate() {
		return expireDate;
	}
	public String getId() {
		return id;
	}
	public String getLocationId() {
		return locationId;
	}
	public String getName() {
		return name;
	}
	public String getShowtime() {
		return showtime;
	}
	public String getType() {
		return type;
	}
	
	public String getUpdateDate() {
		return updateDate;
	}
	public String getVaild() {
		return vaild;
	}
	public String getWeight() {
		return weight;
	}
	/**
	 * Setters accept any value, including null or empty text, and overwrite the previous one
	 * without checks.
	 */
	public void setBackground(String background) {
		this.background = background;
	}
	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setDisplayTime(String displayTime) {
		this.displayTime = displayTime;
	}
	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setShowtime(String showtime) {
		this.showtime = showtime;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	public void setVaild(String vaild) {
		this.vaild = vaild;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	/**
	 * String concatenation prints unset fields as the word null rather than failing.
	 */
	@Override
	public String toString() {
		return "AdContent [background=" + background + ", clickUrl="
				+ clickUrl + ", content=" + content + ", createDate="
				+ createDate + ", displayTime=" + displayTime
				+ ", effectiveDate=" + effectiveDate + ", expireDate="
				+ expireDate + ", id=" + id + ", locationId=" + locationId
				+ ", name=" + name + ", showtime=" + showtime + ", type="
				+ type + ", updateDate=" + updateDate + ", vaild=" + vaild
				+ ", weight=" + weight + "]";
	}

	
}
