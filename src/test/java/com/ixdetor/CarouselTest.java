/*
 * Swipes the home carousel one page at a time and, after each swipe, taps the current page's
 * button. Page 1 opens a discover fragment in the subview container, and page 2 opens the gallery.
 * Closing the discover page empties that container again, which the null check confirms.
 */
package com.ixdetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home carousel: pages swipe, a page tap opens its discover page, the gallery page opens the gallery. */
@RunWith(RobolectricTestRunner.class)
public class CarouselTest {

	@Test
	public void pagesSwipeAndTapsOpenDiscoverPageOrGallery() {
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);

		AppDriver.swipeLeft(pager);
		assertEquals(1, pager.getCurrentItem());
		// The dots layout holds a view tagged with each page position, and after the swipe the one
		// tagged 1 must be the selected one.
		assertTrue(activity.findViewById(R.id.dotsLayout).findViewWithTag(1).isSelected());

		// The adapter gives each page's buttons the page position as their id.
		AppDriver.click(pager.findViewById(1));
		assertTrue(subview(activity) instanceof SYDiscoverFragment);
		assertEquals("Study with us", ((TextView) activity.findViewById(R.id.discoverTitle)).getText().toString());
		AppDriver.click(activity.findViewById(R.id.discoverBack));
		assertNull(subview(activity));

		AppDriver.swipeLeft(pager);
		assertEquals(2, pager.getCurrentItem());
		AppDriver.click(pager.findViewById(2));
		assertTrue(subview(activity) instanceof SYGallaryFragment);
	}

	/**
	 * Null while nothing is shown in the subview container.
	 */
	private static Fragment subview(SYMainActivity activity) {
		return activity.getFragmentManager().findFragmentById(R.id.subviewContainer);
	}
}
