/*
 * Builds four horizontal slide animations for showing or hiding a view. Each moves the view by
 * whole parent widths along X, leaves Y unchanged, and runs at constant speed. The left-entry and
 * right-exit animations read their duration from an integer resource, while the right-entry and
 * left-exit ones use a fixed 500 ms.
 */
package com.ixdetor.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.ixdetor.R;

public class AnimationUtil {

	public static Animation inFromLeftAnimation(Context context) {

		// Starting at -1.0 of the parent width puts the view fully off the left edge, and ending
		// at 0.0 brings it to its laid-out place.
		Animation inFromLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromLeft.setDuration(context.getResources().getInteger(
				R.integer.normal_animation_duration));
		inFromLeft.setInterpolator(new LinearInterpolator());
		return inFromLeft;
	}

	public static Animation outToRightAnimation(Context context) {

		Animation outtoRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoRight.setDuration(context.getResources().getInteger(
				R.integer.normal_animation_duration));
		outtoRight.setInterpolator(new LinearInterpolator());
		return outtoRight;
	}

	public static Animation inFromRightAnimation(Context context) {
		Animation inFromRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		// This is fixed at 500 ms, so changing the duration resource does not affect this
		// animation or outToLeftAnimation.
		inFromRight.setDuration(500);
		inFromRight.setInterpolator(new LinearInterpolator());
		return inFromRight;
	}

	public static Animation outToLeftAnimation(Context context) {
		Animation outtoLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoLeft.setDuration(500);
		outtoLeft.setInterpolator(new LinearInterpolator());
		return outtoLeft;
	}
}
