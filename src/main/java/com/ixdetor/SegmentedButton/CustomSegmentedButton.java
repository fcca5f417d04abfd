package com.ixdetor.SegmentedButton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Row of equally wide Buttons, one per title, of which one is shown pushed. The Buttons are the
 * direct children, in title order.
 */
public class CustomSegmentedButton extends LinearLayout {

	public interface OnClickListenerSegmentedButton {
		void onClick(int index);
	}

	private static final int PUSHED_BACKGROUND_COLOR = Color.WHITE;
	private static final int PUSHED_TEXT_COLOR = 0xFF333333;
	private static final int NORMAL_BACKGROUND_COLOR = 0x33FFFFFF;
	private static final int NORMAL_TEXT_COLOR = Color.WHITE;

	private OnClickListenerSegmentedButton listener;
	private Typeface typeface;

	private final View.OnClickListener buttonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int index = indexOfChild(v);
			setPushedButtonIndex(index);
			listener.onClick(index);
		}
	};

	public CustomSegmentedButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/** Kept for the buttons added later by addButtons. */
	public void setTypeFace(Typeface typeface) {
		this.typeface = typeface;
	}

	public void setOnClickListener(OnClickListenerSegmentedButton listener) {
		this.listener = listener;
	}

	public void clearButtons() {
		removeAllViews();
	}

	public void addButtons(String... titles) {
		for (String title : titles) {
			Button button = new Button(getContext());
			button.setText(title);
			button.setAllCaps(false);
			button.setTypeface(typeface);
			button.setOnClickListener(buttonClickListener);
			addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			setPushed(button, false);
		}
	}

	/** Shows the button at index as pushed and the others as normal, without calling the listener. */
	public void setPushedButtonIndex(int index) {
		for (int i = 0; i < getChildCount(); i++) {
			setPushed((Button) getChildAt(i), i == index);
		}
	}

	private void setPushed(Button button, boolean pushed) {
		button.setSelected(pushed);
		button.setBackgroundColor(pushed ? PUSHED_BACKGROUND_COLOR : NORMAL_BACKGROUND_COLOR);
		button.setTextColor(pushed ? PUSHED_TEXT_COLOR : NORMAL_TEXT_COLOR);
	}
}
