/*
 * Declares an activity that sets no layout; onCreate only calls the base class, and applyTheme is
 * empty.
 */
package com.lordarel.app.setting.activity;

import android.os.Bundle;

import com.lordarel.app.BasicActivity;

public class UnderLineNewsDownLoad extends BasicActivity{

	@Override
	public void applyTheme() {
		
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	

}
