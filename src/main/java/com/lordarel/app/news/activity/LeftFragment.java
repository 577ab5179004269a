/*
 * Shows the category list in the left sliding menu and forwards choices to the hosting activity,
 * which it casts to OnNewsSelectListener. Item taps go to LeftFragmentItemClickListener. Touches
 * on the list and on the bottom area also feed a GestureDetector, so a leftward drag closes the
 * menu. The selected row index is saved and restored with the instance state and given to the
 * adapter in onResume and applyTheme, which keeps the highlight across recreation and theme
 * changes.
 */
package com.lordarel.app.news.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lordarel.HMApplication;
import com.lordarel.R;
import com.lordarel.app.BasicFragment;
import com.lordarel.app.news.adapter.CategoryAdapter;
import com.lordarel.utils.ThemeSettingHelper;

public class LeftFragment extends BasicFragment implements GestureDetector.OnGestureListener
 , View.OnTouchListener{

	/**
	 * 左右菜单点击切换的接口
	 */
	public interface OnNewsSelectListener {
		public void onNewsSelected(long categoryId,String categoryName);
	}

	private static final String TAG = LeftFragment.class.getSimpleName();
	private LinearLayout menuLayout;
	private View rootView;
	private ListView listView;
	private LinearLayout bottomLayout;
	private LayoutInflater layoutInflater;
	
	long currentNewsId;
	long lastClickTime;
	long previousId;
	private LeftFragmentItemClickListener itemClickListener;
	private CategoryAdapter categoryAdapter;
	private GestureDetector gestureDetector;
	
	/**
	 * Set in onCreateView by casting the host activity, so a host that does not implement the
	 * interface throws ClassCastException there.
	 */
	OnNewsSelectListener newsListener;
	private boolean showCategories = true;
	
		
	@Override
    public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the selected row under "position". onActivityCreated reads it back when the
		// fragment is recreated.
		outState.putInt("position",currentPosition);
	}

	private boolean pendingRestore = false;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(savedInstanceState!=null){
			currentPosition = savedInstanceState.getInt("position");
		}
	}
	
	public void moveImageView(int fromIndex,int toIndex) {
	}

	/**
	 * 当前内容与目标Fragment类型不同时才切换
	 */
	void switchFragment(Fragment fragment) {
		if (getActivity() != null) {
			Fragment current = getActivity().getSupportFragmentManager().findFragmentById(R.id.home_frame_layout);
			// Replaces the content unless the current and new fragments are both
			// CenterListFragment or both CenterPictureFragment. The host must also be
			// LeftAndRightActivity. For example, a list shown with a picture fragment requested
			// switches; a list shown with a list requested does not.
			if ((current == null || !(current instanceof CenterListFragment)
					|| !(fragment instanceof CenterListFragment)) && (current == null
					|| !(current instanceof CenterPictureFragment) || !(fragment instanceof CenterPictureFragment))
					&& getActivity() instanceof LeftAndRightActivity) {
				((LeftAndRightActivity) getActivity()).switchContent(fragment);
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.menu_layout, null);
		newsListener = (OnNewsSelectListener) getActivity();
		
		
		//取得布局加载器
		layoutInflater  = LayoutInflater.from(getActivity());
		menuLayout = (LinearLayout)rootView.findViewById(R.id.menu_llt);
		listView = (ListView)rootView.findViewById(R.id.menu_lv);
		bottomLayout = (LinearLayout)rootView.findViewById(R.id.menu_bottom_llt);
		
		categoryAdapter = new CategoryAdapter(getActivity());
		listView.setAdapter(categoryAdapter);
		itemClickListener = new LeftFragmentItemClickListener(this);
		listView.setOnItemClickListener(itemClickListener);
		//给listView这个组件添加监听TouchListener
		listView.setOnTouchListener(this);
		//设置组件焦点与响应
		listView.setFocusable(true);
		listView.setClickable(true);
		listView.setLongClickable(true);
		
		bottomLayout.setOnTouchListener(this);
		//设置组件焦点与响应   
		bottomLayout.setFocusable(true);
		bottomLayout.setClickable(true);
		bottomLayout.setLongClickable(true);
		
		
		//添加到Fragment列表
		HMApplication.getInstance().addFragment(this);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		//从Fragment列表中移除本Fragment对象
		HMApplication.getInstance().removeFragment(this);
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		boolean flag = false;
		// e1 is where the drag began. A start at x=200 and current x=170 gives 30, which is above
		// 20, so the menu closes and the scroll is consumed.
		if(e1.getX() - e2.getX() > 20){
			((LeftAndRightActivity)getActivity()).getSlidingMenu().showContent();
			flag = true;
		}
		return flag;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	/**
	 * onDown returns false, so the detector reports the touch as unhandled and the list still
	 * handles taps and item clicks. Only a qualifying leftward scroll returns true.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		//通过侦测器去执行手势
		return gestureDetector.onTouchEvent(event);
		
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gestureDetector = new GestureDetector(getActivity(),this,null);
	}
	
	
	public void onResume() {
		super.onResume();
		
		// Pushes the saved selection into the adapter each time the fragment resumes, including
		// after recreation.
		categoryAdapter.setCurrentPosition(currentPosition);
	}

	/**
	 * Index of the highlighted category row, saved in onSaveInstanceState and given to the
	 * adapter.
	 */
	int currentPosition;
	
	
	
	public void onPause() {
		super.onPause();
		
	}

	@Override
	public void applyTheme() {
		
		// After recolouring the menu, the adapter gets the current selection again and is redrawn
		// so its rows pick up the new theme.
		ThemeSettingHelper.setViewBackgroudColor(getActivity(), menuLayout,R.color.custom_menu_bg_color);
		categoryAdapter.setCurrentPosition(currentPosition);
		categoryAdapter.notifyDataSetChanged();
	}


}
