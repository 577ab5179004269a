/*
 * Groups a raw list of news items with a column name and id. SubjectAdapter shows the column name
 * as a header and casts the news elements to NewsDTO.
 */
package com.lordarel.bean;

import java.util.ArrayList;

/**
 * 用来封装专题新闻的实体类
 */
public class Subject {

	private ArrayList news;
	private String columnName;
	private int columnId;

	public int getColumnId() {
		return columnId;
	}

	public String getColumnName() {
		return columnName;
	}

	/**
	 * Returns the list itself, not a copy, so changes made through it alter this Subject.
	 */
	public ArrayList getNews() {
		return news;
	}

	public void setColumnId(int columnId) {
		this.columnId = columnId;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public void setNews(ArrayList news) {
		this.news = news;
	}

	@Override
	public String toString() {
		return "Subject [columnName=" + columnName + ", columnId=" + columnId
				+ ", news=" + news + "]";
	}
}
