package com.ixdetor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Starts the app as the launcher does and walks it as a person would. */
final class AppDriver {

	private AppDriver() {
	}

	/** Starts SYMainActivity and lets the logo animation and the stats intro come up. */
	static SYMainActivity start() {
		SYMainActivity activity = Robolectric.buildActivity(SYMainActivity.class).setup().get();
		idle(1500);
		return activity;
	}

	/** Runs the main looper's clock forward. */
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits in real time, the looper's clock standing, for background work that posts to the main looper. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Taps Explore on the stats intro: the tab bar and the home carousel come up. */
	static void explore(SYMainActivity activity) {
		click(activity.findViewById(R.id.exploreButton));
	}

	static void click(View view) {
		view.performClick();
		idle(1000);
	}
}
