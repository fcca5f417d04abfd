package com.ixdetor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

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
			Thread.sleep(1);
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

	/** Opens the More popover and taps its grid item with the given title. */
	static void clickMoreItem(SYMainActivity activity, int titleId) {
		click(activity.findViewById(R.id.moreButton));
		GridView grid = (GridView) activity.findViewById(R.id.moreGridView);
		String title = activity.getString(titleId);
		for (int i = 0; i < grid.getChildCount(); i++) {
			View item = grid.getChildAt(i);
			if (title.equals(((TextView) item.findViewById(R.id.grid_item_text)).getText().toString())) {
				grid.performItemClick(item, grid.getFirstVisiblePosition() + i, 0);
				idle(1000);
				return;
			}
		}
		throw new AssertionError("no More item " + title);
	}

	/** Taps a popover tab (Share, Language, More), then the item at position in the popover's grid. */
	static void chooseInPopover(SYMainActivity activity, int tabId, int gridId, int position) {
		click(activity.findViewById(tabId));
		GridView grid = (GridView) activity.findViewById(gridId);
		grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
		idle(1000);
	}

	/** Drags the pager right to left as a finger would, then lets it settle. */
	static void swipeLeft(ViewPager pager) {
		pager.beginFakeDrag();
		for (int i = 0; i < 10; i++) {
			pager.fakeDragBy(-20);
			idle(16);
		}
		pager.endFakeDrag();
		idle(1000);
	}
}
