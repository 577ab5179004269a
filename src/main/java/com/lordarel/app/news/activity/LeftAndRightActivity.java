/*
 * Hosts the main news screen with a sliding menu on each side: LeftFragment in the left frame,
 * RightFragment in the right frame, and the content in home_frame_layout. A category chosen in the
 * left menu comes back through onNewsSelected. That updates the global current category, reloads
 * the list when a CenterListFragment is showing, and then closes the menu. Back first closes an
 * open menu. Otherwise it asks for a second press within three seconds, and that second press
 * clears the shared news caches, closes all activities and kills the process.
 */
package com.lordarel.app.news.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Toast;

import com.lordarel.Global;
import com.lordarel.HMApplication;
import com.lordarel.R;
import com.lordarel.utils.Logger;
import com.lordarel.utils.ThemeSettingHelper.ThemeCallback;

public class LeftAndRightActivity extends BaseActivity implements
		LeftFragment.OnNewsSelectListener,ThemeCallback {
	
	private static final String TAG = LeftAndRightActivity.class.getSimpleName();

	/**
	 * Set by the first back press. A back press while it is still true exits the app.
	 */
	boolean exitPending ;
	
	Handler handler = new LeftAndRightHandler(this);
	
	public String categoryName;
	public static long categoryId;


	private Fragment currentFragment;
	private LeftFragment leftFragment;
	
	
	public LeftAndRightActivity() {
		super(R.string.change_content);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Sets the left frame as the menu behind the content and places a new LeftFragment in it.
		setBehindContentView(R.layout.left_frame);
		HMApplication.getInstance().addActivity(this);
		// Marks this screen as alive. It is set back to false only on the exit path in onKeyDown.
		Global.LeftAndRightExist = true;
			FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
			leftFragment = new LeftFragment();
			t.replace(R.id.left_frame, leftFragment);
			t.commit();

		// customize the SlidingMenu
		getSlidingMenu().setSecondaryMenu(R.layout.right_frame);
		getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);
		
		// 开启右侧滑显示菜单时，设置加载内容离右侧的距离
		getSlidingMenu().set2BehindOffsetRes(R.dimen.sliding_menu_offset);
		getSupportFragmentManager().beginTransaction().replace(R.id.right_frame,
						new RightFragment()).commit();
		
		System.out.println("onCreateLeftRight");
		HMApplication.getInstance().addActivity(this);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("onDestroyLeftRight");
		HMApplication.getInstance().removeActivity(this);
		
	}
	
	/**
	 * If switchContent has not run yet, currentFragment is taken from whatever sits in
	 * home_frame_layout. Only a CenterListFragment is reloaded; favourites, comments and search
	 * content are left alone.
	 */
	public void onNewsSelected(long categoryId, String categoryName) {
		Global.currentCategoryId = categoryId;
		Global.currentCategoryName = categoryName;
		Fragment newContent = getSupportFragmentManager().findFragmentById(R.id.home_frame_layout);;
		
		
		if (currentFragment == null) {
			currentFragment = newContent;
		}
		
		if(currentFragment instanceof CenterListFragment){ //收藏页面，评论页面，搜索页面不执行
			CenterListFragment.categoryId = categoryId;
			Logger.e("tag", "CenterListFragment---onNewsSelected");
			((CenterListFragment) currentFragment).loadNewsList(categoryId, categoryName, false);
		}				
		// The zero-delay post runs ShowContentRunnable after the current main-thread message has
		// finished.
		new Handler().postDelayed(new ShowContentRunnable(this), 0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consume = true;
		// Only the ACTION_DOWN of the back key is handled here. Every other key event goes to the
		// superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (getSlidingMenu().isMenuShowing()) {
				getSlidingMenu().showContent();
			} else {
				if(exitPending){//退出程序
					try {
						finish();
						RightFragment.Down_Flag = false;
						Global.LeftAndRightExist = false;
						// The shared news caches are cleared before all activities close and the
						// process is killed. If any step throws, the process is killed anyway.
						if(CenterPictureFragment.newsMap!=null){ 
							CenterPictureFragment.newsMap.clear();
							CenterPictureFragment.currentList.clear();
						}
						
						HMApplication.DataManager.newsMap.clear();
						HMApplication.DataManager.topNewsMap.clear();
						HMApplication.DataManager.currentList.clear();
						HMApplication.getInstance().exitAllActivity();
						
						android.os.Process.killProcess(android.os.Process.myPid());
					} catch ( Exception e ) {
						Logger.d(TAG, "退出出异常，强制关闭");
						android.os.Process.killProcess( android.os.Process.myPid() );
						}
					}
				//3秒后执行的任务设置为false
				else{
					exitPending=true;
					Toast.makeText(this, getString(R.string.exit_confirmation), Toast.LENGTH_SHORT).show();
					// Message 0 reaches the handler 3000 ms after the first press, which bounds
					// the window for the confirming second press.
					handler.sendEmptyMessageDelayed(0, 3000);
				}
			}
		} else {
			consume = super.onKeyDown(keyCode, event);
		}
		return consume;
	}

	
	/**
	 * Records the new fragment as currentFragment, which onNewsSelected uses to decide whether to
	 * reload the list. The replacement is added to the back stack.
	 */
	public void switchContent(final Fragment fragment) {
			currentFragment = fragment;
			final FragmentManager fm = this.getSupportFragmentManager();
			final FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.home_frame_layout, fragment);
			ft.addToBackStack(null);
			ft.commit();
	}

	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("onStopLeftRight");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// isFromGuider is a one-shot flag: it closes the menu on the first start after the guide
		// and is then reset.
		if(Global.isFromGuider){
			getSlidingMenu().showContent();
			Global.isFromGuider = false;
		}
		// Copies the current category id into refershTimeId on every start.
		Global.refershTimeId = Global.currentCategoryId;
	}

	@Override
	public void applyTheme() {
	}

}
