package com.ixdetor.Popover;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Popover shown over a whole ViewGroup: a rounded bubble holding the content view, placed above
 * an origin rect with an arrow pointing down at it. A touch outside the bubble dismisses it.
 */
public class PopoverView extends FrameLayout {

	public static interface PopoverViewDelegate {

		public void popoverViewWillShow(PopoverView view);

		public void popoverViewDidShow(PopoverView view);

		public void popoverViewWillDismiss(PopoverView view);

		public void popoverViewDidDismiss(PopoverView view);
	}

	private static final int ANIMATION_DURATION = 200;
	private static final int BUBBLE_COLOR = Color.WHITE;

	private View contentView;
	private FrameLayout bubble;
	private Point contentSize;
	private PopoverViewDelegate delegate;
	private boolean dismissing;
	private int arrowSize;
	// Arrow tip and base, in this view's coordinates.
	private Path arrowPath = new Path();
	private Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PopoverView(Context context, View contentView) {
		super(context);
		this.contentView = contentView;
		float density = getResources().getDisplayMetrics().density;
		arrowSize = (int) (10 * density);
		arrowPaint.setColor(BUBBLE_COLOR);

		GradientDrawable background = new GradientDrawable();
		background.setColor(BUBBLE_COLOR);
		background.setCornerRadius(6 * density);
		bubble = new FrameLayout(context);
		bubble.setBackground(background);
		int padding = (int) (6 * density);
		bubble.setPadding(padding, padding, padding, padding);
		// Touches on the bubble that the content does not use stop here, so every touch reaching
		// the PopoverView itself is outside the bubble.
		bubble.setClickable(true);
	}

	public void setDelegate(PopoverViewDelegate delegate) {
		this.delegate = delegate;
	}

	public void setContentSizeForViewInPopover(Point size) {
		contentSize = size;
	}

	/** Frame of the view in screen coordinates. */
	public static Rect getFrameForView(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
	}

	/**
	 * Adds the popover to group, pointing at originRect (screen coordinates, see getFrameForView).
	 * The app only passes arrowDirections 2 (arrow pointing down), so the bubble is always placed
	 * above the rect.
	 */
	public void showPopoverFromRectInViewGroup(ViewGroup group, Rect originRect, int arrowDirections, boolean animated) {
		delegate.popoverViewWillShow(this);

		// The same content view is wrapped by a new PopoverView on every tap.
		if (contentView.getParent() != null) {
			((ViewGroup) contentView.getParent()).removeView(contentView);
		}
		bubble.addView(contentView, new FrameLayout.LayoutParams(contentSize.x, contentSize.y));

		int[] groupLocation = new int[2];
		group.getLocationOnScreen(groupLocation);
		Rect rect = new Rect(originRect);
		rect.offset(-groupLocation[0], -groupLocation[1]);

		int bubbleWidth = contentSize.x + bubble.getPaddingLeft() + bubble.getPaddingRight();
		int bubbleHeight = contentSize.y + bubble.getPaddingTop() + bubble.getPaddingBottom();
		int left = Math.max(0, Math.min(rect.centerX() - bubbleWidth / 2, group.getWidth() - bubbleWidth));
		int top = Math.max(0, rect.top - arrowSize - bubbleHeight);
		FrameLayout.LayoutParams bubbleParams = new FrameLayout.LayoutParams(bubbleWidth, bubbleHeight, Gravity.LEFT | Gravity.TOP);
		bubbleParams.leftMargin = left;
		bubbleParams.topMargin = top;
		addView(bubble, bubbleParams);

		int arrowBase = top + bubbleHeight;
		arrowPath.reset();
		arrowPath.moveTo(rect.centerX() - arrowSize, arrowBase);
		arrowPath.lineTo(rect.centerX() + arrowSize, arrowBase);
		arrowPath.lineTo(rect.centerX(), arrowBase + arrowSize);
		arrowPath.close();

		group.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		if (animated) {
			setAlpha(0f);
			animate().alpha(1f).setDuration(ANIMATION_DURATION).withEndAction(new Runnable() {
				@Override
				public void run() {
					delegate.popoverViewDidShow(PopoverView.this);
				}
			});
		} else {
			delegate.popoverViewDidShow(this);
		}
	}

	public void dissmissPopover(boolean animated) {
		// A dismissal already under way (e.g. outside tap then item click) reports only once.
		if (dismissing) {
			return;
		}
		dismissing = true;
		delegate.popoverViewWillDismiss(this);
		if (animated) {
			animate().alpha(0f).setDuration(ANIMATION_DURATION).withEndAction(new Runnable() {
				@Override
				public void run() {
					removePopover();
				}
			});
		} else {
			removePopover();
		}
	}

	private void removePopover() {
		((ViewGroup) getParent()).removeView(this);
		// Frees the content view for the next PopoverView.
		bubble.removeView(contentView);
		delegate.popoverViewDidDismiss(this);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		canvas.drawPath(arrowPath, arrowPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			dissmissPopover(true);
		}
		// Touches outside the bubble never reach the views underneath.
		return true;
	}
}
