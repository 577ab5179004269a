/*
 * EditText used as a selectable, copyable text display whose cursor stays hidden unless a
 * selection is being worked on. cursorPosition holds the selection start while the cursor is shown
 * for a selection, with -1 meaning not shown. Key presses and copy reset it, and touches toggle
 * it.
 */
package com.lordarel.views;

import android.content.Context;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

public class MyTextView extends EditText {
	
	private final static String TAG = MyTextView.class.getSimpleName();
	
	public MyTextView(Context context) {
		super(context);
		init();
	}
	
    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    	init();
    }
    
    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    	init();
    }

    private void init(){
    	setCursorVisible(false);
		// Arrow-key movement keeps text selection and navigation working while the cursor is
		// hidden.
		setMovementMethod(ArrowKeyMovementMethod.getInstance());
    }
    
    @Override
    protected MovementMethod getDefaultMovementMethod() {
    	Log.d(TAG, "getDefaultMovementMethod()");
    	return super.getDefaultMovementMethod();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	Log.d(TAG, "onKeyDown()");
    	boolean result = super.onKeyDown(keyCode, event);
    	// Each key press hides the cursor again and forgets the recorded selection start.
    	setCursorVisible(false);
    	cursorPosition = -1;
    	return result;
    }
    
    int cursorPosition = -1;
	@Override
	public boolean onTextContextMenuItem(int id) {
		Log.d(TAG, "onTextContextMenuItem()  id="+id );
		setCursorVisible(true);
		switch (id) {
		// switchInputMethod is refused: the cursor is hidden and false is returned without calling
		// super.
		case android.R.id.switchInputMethod:
			setCursorVisible(false);
			return false;
		}
		boolean consume = super.onTextContextMenuItem(id);
		
		switch (id) {
		case android.R.id.copy:
			setCursorVisible(false);
			cursorPosition = -1;
			break;
		}
		return consume;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = super.onTouchEvent(event);
		Log.d(TAG, "onTouchEvent()   event.getAction()="+event.getAction() );
		
		// A down touch on a selection toggles state. The first one focuses the field, shows the
		// cursor and stores the selection start; the next one hides it. Any other event hides the
		// cursor but leaves cursorPosition unchanged.
		if (event.getAction()== MotionEvent.ACTION_DOWN && hasSelection()) {
			if (cursorPosition == -1) {
				requestFocus();
				setCursorVisible(true);
				cursorPosition = getSelectionStart();
			}else {
				setCursorVisible(false);
				cursorPosition = -1;
			}
		}else{
			setCursorVisible(false);
		}
		
		return result;
	}
    
    
}
