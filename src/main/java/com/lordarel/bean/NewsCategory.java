/*
 * Holds one news category as a Serializable bean: a record id and a separate category id, a name,
 * sort key, status, subscription state, type code, city and picture URL, each behind a plain
 * getter and setter, plus a public offline flag.
 */
package com.lordarel.bean;

import java.io.Serializable;

public class NewsCategory implements Serializable {
	/**
	 * Kept apart from categoryId; both are boxed Longs and stay null until their setters run.
	 */
	private Long id;
	private Long categoryId;// 栏目ID
	private String categoryName;// 栏目名称
	private int sort;// 排序
	private int status;// 状态
	private int subscribeStatus;// 订阅状态
	private int categoryType;
	private String locationCity;
	private String picUrl;
	/**
	 * Public with no getter or setter, so callers read and write it directly; it starts as false.
	 */
	public boolean offline;// 可否离线看

	public Long getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public int getCategoryType() {
		return categoryType;
	}

	public Long getId() {
		return id;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public int getSort() {
		return sort;
	}

	public int getStatus() {
		return status;
	}

	public int getSubscribeStatus() {
		return subscribeStatus;
	}

	public String getlocationCity() {
		return locationCity;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCategoryType(int categoryType) {
		this.categoryType = categoryType;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setLocationCity(String locationCity) {
		this.locationCity = locationCity;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSubscribeStatus(int subscribeStatus) {
		this.subscribeStatus = subscribeStatus;
	}
}
