package com.ixdetor;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates the width of a view (through its layout params) from its width at the start of the
 * animation to a target width in pixels.
 */
public class SYResizeAnimation extends Animation {

	private View view;
	private int startWidth;
	private int targetWidth;

	public SYResizeAnimation(View view, int targetWidth) {
		this.view = view;
		this.targetWidth = targetWidth;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The width is read when the animation starts, so a view laid out late still animates
		// from its real size.
		startWidth = width;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		view.getLayoutParams().width = startWidth + (int) ((targetWidth - startWidth) * interpolatedTime);
		view.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
