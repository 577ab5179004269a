/*
 * ImageView that clips its drawing to a rounded rectangle with a 10dp corner radius and draws with
 * anti-aliasing and bitmap filtering turned on.
 */
package com.lordarel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lordarel.utils.ImageUtils;

public class APPImageView extends ImageView {
	private PaintFlagsDrawFilter drawFilter;
	private Context context;

	public APPImageView(Context context) {
		super(context);
		this.context = context;
		// Adds the anti-alias and bitmap-filter flags to each paint used while drawing and clears
		// none (0), so scaled images and the clipped edge look smoother.
		drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG);
	}

	public APPImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG);
	}

	public APPImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Path path = new Path();
		canvas.setDrawFilter(this.drawFilter);
		int width = this.getWidth();
		int height = this.getHeight();
		float dip10 = ImageUtils.dip2px(context, 10.0F);

		// The path is rebuilt from the current width and height on each draw, so the rounded clip
		// follows any resize.
		path.addRoundRect(new RectF(0, 0, width, height), dip10, dip10,
				Path.Direction.CW);

		canvas.clipPath(path);
		// super.onDraw must run after clipPath; drawing first would leave the image's corners
		// square.
		super.onDraw(canvas);
	}
}
