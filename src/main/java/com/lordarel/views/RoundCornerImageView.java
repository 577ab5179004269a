/*
 * ImageView that clips its content to a rounded rectangle with 6dp corners before the normal image
 * drawing.
 */
package com.lordarel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lordarel.utils.ImageUtils;

public class RoundCornerImageView extends ImageView {
    private Context context;

    public RoundCornerImageView(Context context) {
        super(context);
        this.context = context;
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        // The radius is computed again and the path rebuilt from the current size on each draw, so
        // the clip follows layout changes.
        float dip = ImageUtils.dip2px(context, 6.0F);
        path.addRoundRect(new RectF(0, 0, w, h), dip, dip, Path.Direction.CW);
        canvas.clipPath(path); //使用该 Path 剪切掉圆角之外的内容
        // This call must follow clipPath; drawing first would paint square corners.
        super.onDraw(canvas);
    }
}
