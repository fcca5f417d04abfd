/*
 * Opens the campus map from More, goes past the start screen to the map web page, and then calls
 * the page's JavaScript bridge directly, as the page's script would, to ask for a location's
 * details. mapPage fetches that bridge from the web view; showMapDetails takes the location id as
 * a string. Location "1" has a title, text and images and opens the details fragment, while
 * location "2" has none of these and opens nothing.
 */
package com.ixdetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.FragmentManager;
import android.webkit.WebView;
import android.widget.ImageSwitcher;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The campus map on a phone: More → Map, the start screen, the map page and its locations. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

	@Test
	public void mapPageOpensTheDetailsOfALocation() {
		SYMainActivity activity = openMapPage();
		// The call runs on the test thread; the idle lets the details fragment be added and shown.
		mapPage(activity).showMapDetails("1");
		AppDriver.idle(1000);

		assertTrue(activity.getFragmentManager().findFragmentById(R.id.fullScreenContainer) instanceof SYMapDetailsFragment);
		assertEquals("Library", ((TextView) activity.findViewById(R.id.mapLocationTitle)).getText().toString());
		assertEquals("Open every day from 8 am to midnight.",
				((TextView) activity.findViewById(R.id.mapLocationText)).getText().toString());
		ImageSwitcher images = (ImageSwitcher) activity.findViewById(R.id.mapLocationImageSwitcher);
		int shown = images.getDisplayedChild();
		AppDriver.idle(3000);
		// The switcher has two children, so 1 - shown is the other image, which must show after 3
		// seconds.
		assertEquals(1 - shown, images.getDisplayedChild());

		AppDriver.click(activity.findViewById(R.id.mapLocationClose));
		assertNull(activity.getFragmentManager().findFragmentById(R.id.fullScreenContainer));
		shown = images.getDisplayedChild();
		AppDriver.idle(6000);
		// After closing, the image must stay put for 6 seconds, so the switch timer has to stop
		// with the details.
		assertEquals("the closed details still change their image", shown, images.getDisplayedChild());
	}

	@Test
	public void locationWithoutTitleTextOrImagesOpensNothing() {
		SYMainActivity activity = openMapPage();
		mapPage(activity).showMapDetails("2");
		AppDriver.idle(1000);

		assertNull(activity.getFragmentManager().findFragmentById(R.id.fullScreenContainer));
	}

	/**
	 * Asserts each navigation step, so a failure shows where it broke; the map page must load the
	 * bundled index.html.
	 */
	private static SYMainActivity openMapPage() {
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);
		AppDriver.clickMoreItem(activity, R.string.map_button);
		FragmentManager fragments = activity.getFragmentManager();
		assertTrue(fragments.findFragmentById(R.id.subviewContainer) instanceof SYMapStartFragment);
		AppDriver.click(activity.findViewById(R.id.mapStartButton));
		assertTrue(fragments.findFragmentById(R.id.subviewContainer) instanceof SYMapWebFragment);
		assertEquals("file:///android_asset/mapHtml/index.html",
				shadowOf((WebView) activity.findViewById(R.id.mapWebView)).getLastLoadedUrl());
		return activity;
	}

	/** The object the page's JavaScript calls as displayLocationDetails. */
	private static SYMapWebFragment.MapWebViewInterface mapPage(SYMainActivity activity) {
		// The cast holds only if the object registered under that name is the fragment's interface
		// class.
		return (SYMapWebFragment.MapWebViewInterface) shadowOf((WebView) activity.findViewById(R.id.mapWebView))
				.getJavascriptInterface("displayLocationDetails");
	}
}
