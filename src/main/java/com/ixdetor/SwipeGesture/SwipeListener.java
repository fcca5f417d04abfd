/*
 * Callback contract for reporting a horizontal swipe, either left or right.
 */
package com.ixdetor.SwipeGesture;

public interface SwipeListener {

	public void onSwipeLeft();

	public void onSwipeRight();
}
