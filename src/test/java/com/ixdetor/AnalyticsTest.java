/*
 * Walks the app to the home carousel, taps the first page and then Apply, and after each tap reads
 * the newest hit from both trackers that the application object holds. Hits pile up across taps,
 * so each check looks only at the latest one.
 */
package com.ixdetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Analytics: the jobs' events reach the Piwik and Google Analytics stand-ins through SYTrackingUtil. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	@Test
	public void carouselTapAndApplyReachPiwikAndGoogleAnalytics() {
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);
		iXApplication application = (iXApplication) activity.getApplication();

		AppDriver.click(activity.findViewById(R.id.pager).findViewById(0));

		Map<String, String> piwikEvent = last(application.getTracker().getHits());
		assertEquals("View All Pages", piwikEvent.get("category"));
		assertEquals("Select Page", piwikEvent.get("name"));
		assertEquals("English", piwikEvent.get("Language"));
		// Page numbers are one-based: the page at position 0 is reported as "1".
		assertEquals("1", piwikEvent.get("Page number"));
		Map<String, String> gaEvent = last(application.getGoogleAnalyticsTracker().getHits());
		assertEquals("Select Page", gaEvent.get("label"));
		assertEquals("English", gaEvent.get("cd1"));

		AppDriver.click(activity.findViewById(R.id.applyButton));

		assertEquals("1", last(application.getTracker().getHits()).get("goal"));
		assertEquals("Inquiry Form", last(application.getGoogleAnalyticsTracker().getHits()).get("label"));
	}

	/**
	 * An empty list fails the assertion rather than reading index -1.
	 */
	private static Map<String, String> last(List<Map<String, String>> hits) {
		assertTrue(hits.size() > 0);
		return hits.get(hits.size() - 1);
	}
}
