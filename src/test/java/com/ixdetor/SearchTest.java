/*
 * Checks search on phone and tablet layouts. The search bar is opened from the More popover or
 * from the tablet search button, and text is typed into the SearchView. The test then reads back
 * the carousel adapter's page count and the result line. Opening search also slides the logo down,
 * which logoOffset measures by running the logo's animation to its end.
 */
package com.ixdetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Search: typed text filters the carousel by the pages' HTML text; cancel brings it back. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/** On a phone, More holds Photos, Videos, Testimonials, then Search. */
	private static final int MORE_SEARCH = 3;

	@Test
	public void typedTextFiltersPagesAndCancelBringsCarouselBack() {
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);
		// MORE_SEARCH is the fourth grid cell, the index after Photos, Videos and Testimonials.
		AppDriver.chooseInPopover(activity, R.id.moreButton, R.id.moreGridView, MORE_SEARCH);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.searchViewContainer).getVisibility());
		assertEquals(130f, logoOffset(activity), 0.01f);

		// Only the campus page's English text mentions the library.
		type(activity, "Library");
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// Of the three pages the carousel holds, as the cancel step shows, one remains.
		assertEquals(1, pager.getAdapter().getCount());
		assertEquals("Our campus", ((TextView) pager.findViewById(R.id.carouselTextView)).getText().toString());
		assertEquals("1 result found", resultText(activity));

		AppDriver.click(activity.findViewById(R.id.cancelSearchButton));
		assertEquals(View.GONE, activity.findViewById(R.id.searchViewContainer).getVisibility());
		// Cancel restores the full three-page carousel on the same pager and slides the logo back
		// to zero.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(0f, logoOffset(activity), 0.01f);
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void textInNoPageShowsNoResultsOnTabletSearchTab() {
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);
		// The sw600dp qualifier gives the tablet layout, where search has its own button instead
		// of a More entry.
		AppDriver.click(activity.findViewById(R.id.searchButton));

		type(activity, "astronomy");

		assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
		assertEquals("No results found", resultText(activity));
	}

	private static void type(SYMainActivity activity, String text) {
		((SearchView) activity.findViewById(R.id.searchView)).setQuery(text, false);
		AppDriver.idle(500);
	}

	/** Where the logo's slide leaves it, for a logo 100 px high: 130 is 1.3 heights down, below the search bar. */
	private static float logoOffset(SYMainActivity activity) {
		Animation slide = activity.findViewById(R.id.logoImage).getAnimation();
		// Sizes the animation as a 100 px view in a 100 px parent, so relative offsets come out in
		// units of 100 px.
		slide.initialize(100, 100, 100, 100);
		slide.setStartTime(0);
		Transformation end = new Transformation();
		// Evaluating at the full duration from start time 0 gives the final transform, whose Y
		// translation is read from the matrix.
		slide.getTransformation(slide.getDuration(), end);
		float[] values = new float[9];
		end.getMatrix().getValues(values);
		return values[Matrix.MTRANS_Y];
	}

	private static String resultText(SYMainActivity activity) {
		TextView result = (TextView) activity.findViewById(R.id.searchResultTextView);
		// Requires the result line to be visible on screen, not merely holding text.
		assertTrue(result.isShown());
		return result.getText().toString();
	}
}
