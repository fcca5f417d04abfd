package com.ixdetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start job: stats intro, then Explore brings the tab bar and the home carousel. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void statsIntroThenExploreShowsTabBarAndCarousel() throws Exception {
		final SYMainActivity activity = AppDriver.start();

		assertTrue(activity.getFragmentManager().findFragmentById(R.id.states) instanceof SYStatesFragment);
		final TextView value = (TextView) activity.findViewById(R.id.stateValue);
		AppDriver.waitFor(() -> "12000".equals(value.getText().toString()));
		assertEquals("Students on campus", ((TextView) activity.findViewById(R.id.stateText)).getText().toString());

		AppDriver.explore(activity);

		assertNull(activity.getFragmentManager().findFragmentById(R.id.states));
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.tapbar) instanceof SYTapBarFragment);
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof SYHomeFragment);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertNotNull(pager.getAdapter());
		assertEquals(3, pager.getAdapter().getCount());
	}
}
