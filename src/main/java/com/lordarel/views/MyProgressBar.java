/*
 * ProgressBar subclass that keeps a context and a text message alongside the standard bar. onDraw
 * and setProgress pass straight to ProgressBar, so the bar looks and behaves like the stock
 * widget.
 */
package com.lordarel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 自定义的进度条
 */
public class MyProgressBar extends ProgressBar {
    private Context context;
    private String text; 
    
    public MyProgressBar(Context context) {
        super(context);
        this.context = context;
    }
    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context; 
    }
    public MyProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        this.context = context;
    } 
    @Override
    protected synchronized void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
		
    }
    
    @Override
    public void setProgress(int progress) {
    	super.setProgress(progress);
    }
    
    /**
     * 设置进度条提示文字
     */
    public void setText(String msg){
    	// Only stores the message; it does not request a redraw.
    	this.text = msg;
    }
    
}
