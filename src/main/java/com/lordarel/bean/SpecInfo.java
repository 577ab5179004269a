/*
 * One row of spec_info: a column name linked to a topic.
 */
package com.lordarel.bean;

public class SpecInfo {

	public long specid;
	public long topic_id;
	public String columnName;

}
