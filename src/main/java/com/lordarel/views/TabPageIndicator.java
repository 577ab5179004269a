/*
 * Keeps a row of text tabs in step with a ViewPager. setViewPager installs this as the pager's
 * page-change listener and builds the tabs. A tap sets the pager's page, and onPageSelected marks
 * the matching tab and scrolls it toward the middle. Page events are forwarded to an optional
 * listener, because the pager holds only this one. Only notifyDataSetChanged rebuilds the tabs, so
 * it must be called again when the page count or titles change.
 */
package com.lordarel.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a pager, one per page, titled by the adapter's getPageTitle. Tapping a tab
 * shows its page; the tab of the page shown is drawn selected.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {

	private static final int COLOR_NORMAL = 0xFF666666;
	private static final int COLOR_SELECTED = 0xFFD33A31;

	private final LinearLayout tabLayout;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	/**
	 * Index last passed to selectTab; onPageSelected compares against it to skip a redundant
	 * reselection.
	 */
	private int selectedIndex;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// The tabs share the width when they fit.
		setFillViewport(true);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager view) {
		// Setting the same pager again does nothing, not even a rebuild.
		if (viewPager == view) {
			return;
		}
		if (viewPager != null) {
			// Detaches from the old pager so its page changes no longer move these tabs.
			viewPager.setOnPageChangeListener(null);
		}
		viewPager = view;
		viewPager.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	/** Builds one tab per page of the pager's adapter. */
	public void notifyDataSetChanged() {
		tabLayout.removeAllViews();
		// setViewPager must come first. With no adapter, the row is left empty.
		PagerAdapter adapter = viewPager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(15);
			int padding = (int) (10 * getResources().getDisplayMetrics().density);
			tab.setPadding(padding, 0, padding, 0);
			tab.setTag(Integer.valueOf(i));
			tab.setOnClickListener(new TabClickListener());
			// Width 0 with weight 1 splits the row evenly among the tabs.
			tabLayout.addView(tab, new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		selectTab(viewPager.getCurrentItem());
	}

	public void setCurrentItem(int item) {
		// Marks the tab directly, so the selection does not depend on the pager reporting the
		// change.
		viewPager.setCurrentItem(item);
		selectTab(item);
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	private void selectTab(int index) {
		selectedIndex = index;
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			TextView tab = (TextView) tabLayout.getChildAt(i);
			tab.setSelected(i == index);
			tab.setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
		}
		View tab = tabLayout.getChildAt(index);
		if (tab != null) {
			// Centers the tab. For example, a 100 px tab at left 400 in a 300 px view scrolls to
			// 300, which leaves 100 px on each side.
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
	}

	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}

	public void onPageScrolled(int position, float offset, int offsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, offset, offsetPixels);
		}
	}

	public void onPageSelected(int position) {
		// Skips the redraw when a tap or setCurrentItem already selected this tab.
		if (position != selectedIndex) {
			selectTab(position);
		}
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	/** Shows the page of the tapped tab. */
	private final class TabClickListener implements View.OnClickListener {
		public void onClick(View v) {
			setCurrentItem(((Integer) v.getTag()).intValue());
		}
	}
}
