/*
 * Holds one ad slot as four plain Strings, with unchecked getters and setters and a toString that
 * lists them.
 */
package com.lordarel.bean;

/**
 * 广告位置的实体
 * @ClassName: AdPosition
 */
public class AdPosition {

	 private String id;
	 private String updateTime;
	 private String name;
	 /**
	  * ads is a single String, not a collection. This class does no splitting or parsing of it.
	  */
	 private String ads;
	 
	public String getAds() {
		return ads;
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	
	public String getUpdateTime() {
		return updateTime;
	}
	
	
	public void setAds(String ads) {
		this.ads = ads;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	@Override
	public String toString() {
		return "AdPosition [id=" + id + ", updateTime=" + updateTime
				+ ", name=" + name + ", ads=" + ads + "]";
	}
	 
	 
}
