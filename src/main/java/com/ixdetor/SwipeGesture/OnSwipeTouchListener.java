package com.ixdetor.SwipeGesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reports horizontal flings as swipes. Only a detected swipe consumes the
 * event, so the view keeps its own taps and scrolling.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

	private static final int SWIPE_DISTANCE_THRESHOLD = 100;
	private static final int SWIPE_VELOCITY_THRESHOLD = 100;

	private final GestureDetector gestureDetector;

	public OnSwipeTouchListener(Context context) {
		gestureDetector = new GestureDetector(context, new GestureListener());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The default gesture callbacks return false, so the detector returns true only for a
		// fling that onFling accepted.
		return gestureDetector.onTouchEvent(event);
	}

	/** Finger moved left to right. */
	public void onSwipeRight() {
	}

	/** Finger moved right to left. */
	public void onSwipeLeft() {
	}

	private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// e1 is null when the detector missed the down event.
			if (e1 == null) {
				return false;
			}
			float diffX = e2.getX() - e1.getX();
			float diffY = e2.getY() - e1.getY();
			if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > SWIPE_DISTANCE_THRESHOLD
					&& Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
				if (diffX > 0) {
					onSwipeRight();
				} else {
					onSwipeLeft();
				}
				return true;
			}
			return false;
		}
	}
}
