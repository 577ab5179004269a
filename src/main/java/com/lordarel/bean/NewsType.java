/*
 * Pairs a name with a validity flag; the no-argument constructor leaves name null and valid false.
 */
package com.lordarel.bean;

public class NewsType {
	
	public NewsType(){
		
	}
	
	public NewsType(String name, boolean valid){
		this.name = name;
		this.valid = valid;
	}
	
	private String name = null;
	private boolean valid;

	public String getName() {
		return name;
	}

	public boolean isValid() {
		return valid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

}
