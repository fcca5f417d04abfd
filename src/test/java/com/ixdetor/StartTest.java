/*
 * Covers the start sequence: the stats intro fragment comes first, then Explore swaps it for the
 * tab bar and the home carousel. Two tests build the activity directly so the clock can be held at
 * chosen points. One taps Explore early; the other saves and restores state after opening a More
 * item.
 */
package com.ixdetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start job: stats intro, then Explore brings the tab bar and the home carousel. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void statsIntroThenExploreShowsTabBarAndCarousel() throws Exception {
		final SYMainActivity activity = AppDriver.start();

		assertTrue(activity.getFragmentManager().findFragmentById(R.id.states) instanceof SYStatesFragment);
		final TextView value = (TextView) activity.findViewById(R.id.stateValue);
		// Waits until the stat value reads 12000 rather than asserting at once, so the check does
		// not depend on when the value is set.
		AppDriver.waitFor(() -> "12000".equals(value.getText().toString()));
		assertEquals("Students on campus", ((TextView) activity.findViewById(R.id.stateText)).getText().toString());

		AppDriver.explore(activity);

		// Explore removes the intro fragment rather than only hiding it.
		assertNull(activity.getFragmentManager().findFragmentById(R.id.states));
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.tapbar) instanceof SYTapBarFragment);
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof SYHomeFragment);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertNotNull(pager.getAdapter());
		assertEquals(3, pager.getAdapter().getCount());
	}

	@Test
	public void exploreTappedAsSoonAsTheIntroShowsOpensTheCarousel() {
		SYMainActivity activity = Robolectric.buildActivity(SYMainActivity.class).setup().get();
		// The intro comes in at 1 s; its buttons start growing 800 ms later.
		AppDriver.idle(1100);

		// At 1100 ms the intro is on screen but its buttons have not started growing, so Explore
		// is tapped mid-entry; the 2000 ms idle lets the switch finish.
		AppDriver.explore(activity);
		AppDriver.idle(2000);

		assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof SYHomeFragment);
	}

	@Test
	public void restoredAfterTheProcessWentStartsAfresh() {
		ActivityController<SYMainActivity> controller = Robolectric.buildActivity(SYMainActivity.class).setup();
		AppDriver.idle(1500);
		AppDriver.explore(controller.get());
		AppDriver.clickMoreItem(controller.get(), R.string.photo_gallary_more_option_title);
		Bundle saved = new Bundle();
		// Pause, save and stop as the system would before ending the process; the bundle is all
		// that carries over.
		controller.pause().saveInstanceState(saved).stop();

		// A new activity is built from that bundle and must show the intro again with no subview,
		// as if started fresh.
		SYMainActivity restored = Robolectric.buildActivity(SYMainActivity.class).setup(saved).get();
		AppDriver.idle(1500);

		assertTrue(restored.getFragmentManager().findFragmentById(R.id.states) instanceof SYStatesFragment);
		assertNull(restored.getFragmentManager().findFragmentById(R.id.subviewContainer));
		AppDriver.explore(restored);
		assertTrue(restored.getFragmentManager().findFragmentById(R.id.container) instanceof SYHomeFragment);
	}
}
