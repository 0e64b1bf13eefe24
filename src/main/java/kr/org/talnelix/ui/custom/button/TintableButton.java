/*
 * Image button that shows a dark tint while a finger is on it and fades to 35 percent opacity when
 * disabled or not clickable. onTouchEvent switches the tint through the isSelected flag, and both
 * setters choose the alpha before passing the value to the view.
 */
package kr.org.talnelix.ui.custom.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageButton;

public class TintableButton extends AppCompatImageButton {

	/**
	 * True while the dark tint is applied; it keeps repeated DOWN or UP events from setting the
	 * filter again.
	 */
	private boolean isSelected;

	public TintableButton(Context context) {
		super(context);
		initialize();
	}

	private void initialize() {
		this.isSelected = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// A disabled or non-clickable button returns false, so the touch is not consumed and no
		// tint is applied.
		if(isClickable() && isEnabled()) {

			// DOWN tints only when no tint is on yet, while MOVE tints on every event, so dragging
			// keeps the overlay on.
			if(event.getAction() == MotionEvent.ACTION_DOWN && !isSelected) {
				// The int is an ARGB color drawn over the image as a partly transparent black
				// tint.
				setColorFilter(0x99000000);
				isSelected = true;
			} else if(event.getAction() == MotionEvent.ACTION_MOVE) {
				setColorFilter(0x99000000);
				isSelected = true;
			} else if(event.getAction() == MotionEvent.ACTION_UP && isSelected) {
				// A zero color leaves the image drawn unchanged, which clears the tint.
				setColorFilter(0x00000000);
				isSelected = false;
			} else if(event.getAction() == MotionEvent.ACTION_OUTSIDE) {
				setColorFilter(0x00000000);
				isSelected = false;
			} else if(event.getAction() == MotionEvent.ACTION_CANCEL) {
				setColorFilter(0x00000000);
				isSelected = false;
			}

			// The button's own click and press handling still runs after the tint change.
			return super.onTouchEvent(event);

		} else {
			return false;
		}
	}

	@Override
	public void setClickable(boolean clickable) {

		if(!clickable) {
			// setEnabled and setClickable both set alpha, so the last call wins: setEnabled(false)
			// then setClickable(true) leaves full opacity on a disabled button.
			setAlpha(0.35f);
		} else {
			setAlpha(1.0f);
		}

		super.setClickable(clickable);
	}

	@Override
	public void setEnabled(boolean enabled) {

		if(!enabled) {
			setAlpha(0.35f);
		} else {
			setAlpha(1.0f);
		}

		super.setEnabled(enabled);
	}

	public TintableButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public TintableButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}
}
