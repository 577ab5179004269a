package com.lordarel.core.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lordarel.core.slidingmenu.lib.SlidingMenu;

/**
 * FragmentActivity whose window holds a SlidingMenu: setContentView fills the content above,
 * setBehindContentView the left menu.
 */
public class SlidingFragmentActivity extends FragmentActivity {

	private SlidingMenu slidingMenu;
	private boolean menuAttached;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
	}

	/**
	 * The menu goes into the window with the first layout set, not in onCreate, so subclasses can
	 * still request window features after super.onCreate.
	 */
	private void attachMenu() {
		if (!menuAttached) {
			menuAttached = true;
			super.setContentView(slidingMenu);
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		attachMenu();
	}

	@Override
	public void setContentView(int layoutResID) {
		slidingMenu.setContent(layoutResID);
		attachMenu();
	}

	@Override
	public void setContentView(View view) {
		slidingMenu.setContent(view);
		attachMenu();
	}

	public void setBehindContentView(int layoutResID) {
		slidingMenu.setMenu(layoutResID);
		attachMenu();
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}
}
