/*
 * Holds a title, a pub_time string and three String values whose field names carry a screen
 * resolution, each behind a plain getter and setter.
 */
package com.lordarel.bean;

public class AdvertisementInfo {
	private String title;
	private String android480x800;
	private String android720x1280;
	private String android1080x1920;
	private String pub_time;
	
	/**
	 * The class does not choose among the three resolution fields. Each getter returns its own
	 * field as stored, or null.
	 */
	public String getAndroid1080x1920() {
		return android1080x1920;
	}
	public String getAndroid480x800() {
		return android480x800;
	}
	public String getAndroid720x1280() {
		return android720x1280;
	}
	public String getPub_time() {
		return pub_time;
	}
	public String getTitle() {
		return title;
	}
	public void setAndroid1080x1920(String android1080x1920) {
		this.android1080x1920 = android1080x1920;
	}
	public void setAndroid480x800(String android480x800) {
		this.android480x800 = android480x800;
	}
	public void setAndroid720x1280(String android720x1280) {
		this.android720x1280 = android720x1280;
	}
	public void setPub_time(String pub_time) {
		this.pub_time = pub_time;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Unset fields print as null.
	 */
	@Override
	public String toString() {
		return "AdvertisementInfo [title=" + title + ", android480x360="
				+ android480x800 + ", android720x1280=" + android720x1280
				+ ", android1080x1920=" + android1080x1920 + ", pub_time="
				+ pub_time + "]";
	}
	
	
	
}
