package com.lordarel.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.lordarel.R;

import java.util.ArrayList;

/**
 * Underline under a pager: the width is divided into one segment per page and the segment of the
 * current page is filled, following the pager as it scrolls. When a list is set its size is the
 * page count, so a pager that loops over the list (Integer.MAX_VALUE pages) still shows one
 * segment per entry. With fades on, the line fades out when the pager rests.
 */
public class UnderlinePageIndicator extends View implements PageIndicator {

	private static final int FADE_DELAY = 300;
	private static final int FADE_LENGTH = 400;
	private static final int FADE_STEP = 30;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private ArrayList list;
	private int scrollState;
	private int currentPage;
	private float positionOffset;
	private boolean fades;
	private final Runnable fader = new FadeRunnable();

	public UnderlinePageIndicator(Context context) {
		this(context, null);
	}

	public UnderlinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UnderlinePageIndicator);
		paint.setColor(a.getColor(R.styleable.UnderlinePageIndicator_selectedColor, 0xFF33B5E5));
		fades = a.getBoolean(R.styleable.UnderlinePageIndicator_fades, false);
		a.recycle();
	}

	public void setFades(boolean fades) {
		this.fades = fades;
		removeCallbacks(fader);
		if (fades) {
			postDelayed(fader, FADE_DELAY);
		} else {
			paint.setAlpha(0xFF);
			invalidate();
		}
	}

	/** The entries the pages show; their count is the number of segments. */
	public void setList(ArrayList list) {
		this.list = list;
		invalidate();
	}

	/** Index in the list of the page shown, 0 without pages. */
	public int getCurrentPosition() {
		int count = getPageCount();
		if (viewPager == null || count == 0) {
			return 0;
		}
		return viewPager.getCurrentItem() % count;
	}

	private int getPageCount() {
		if (list != null) {
			return list.size();
		}
		PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
		return adapter == null ? 0 : adapter.getCount();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getPageCount();
		if (count == 0) {
			return;
		}
		float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
		float left = getPaddingLeft() + pageWidth * (currentPage % count + positionOffset);
		float top = getPaddingTop();
		float bottom = getHeight() - getPaddingBottom();
		canvas.drawRect(left, top, left + pageWidth, bottom, paint);
		// Moving from the last entry on to the first: the part past the end shows at the start.
		float overflow = left + pageWidth - (getWidth() - getPaddingRight());
		if (overflow > 0.5f) {
			canvas.drawRect(getPaddingLeft(), top, getPaddingLeft() + overflow, bottom, paint);
		}
	}

	public void setViewPager(ViewPager view) {
		if (viewPager == view) {
			return;
		}
		if (viewPager != null) {
			viewPager.setOnPageChangeListener(null);
		}
		viewPager = view;
		viewPager.setOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		positionOffset = 0;
		invalidate();
	}

	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	public void setCurrentItem(int item) {
		viewPager.setCurrentItem(item);
		currentPage = item;
		positionOffset = 0;
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	public void notifyDataSetChanged() {
		invalidate();
	}

	public void onPageScrollStateChanged(int state) {
		scrollState = state;
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}

	public void onPageScrolled(int position, float offset, int offsetPixels) {
		currentPage = position;
		positionOffset = offset;
		if (fades) {
			// Shown while the pager moves, faded again once it rests.
			removeCallbacks(fader);
			paint.setAlpha(0xFF);
			if (offset == 0) {
				postDelayed(fader, FADE_DELAY);
			}
		}
		invalidate();
		if (listener != null) {
			listener.onPageScrolled(position, offset, offsetPixels);
		}
	}

	public void onPageSelected(int position) {
		if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
			currentPage = position;
			positionOffset = 0;
			invalidate();
		}
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	/** Lowers the line's alpha step by step to 0 over FADE_LENGTH. */
	private final class FadeRunnable implements Runnable {
		public void run() {
			if (!fades) {
				return;
			}
			int alpha = Math.max(0, paint.getAlpha() - 0xFF * FADE_STEP / FADE_LENGTH);
			paint.setAlpha(alpha);
			invalidate();
			if (alpha > 0) {
				postDelayed(this, FADE_STEP);
			}
		}
	}
}
