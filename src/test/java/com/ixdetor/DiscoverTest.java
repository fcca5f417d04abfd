package com.ixdetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixdetor.Carousel.SYCarouselDiscoverAdapter;
import com.ixdetor.VideoGallary.FullScreenVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Discover page: the page's HTML in the WebView, paging and close; links (online, offline) and the
 * page's video calls (a good and a bad index), made as the page would make them.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

	private static final String LINK = "https://www.example.edu/";

	@Test
	public void pageLoadsItsHtmlFilePagesOnAndCloses() {
		SYMainActivity activity = openCampusPage();
		assertEquals("Our campus", ((TextView) activity.findViewById(R.id.discoverTitle)).getText().toString());
		assertEquals("file:///android_asset/html/campus_en.html", shadowOf(webView(activity, 0)).getLastLoadedUrl());
		// The next page is loaded beside the current one (a page shown later only gets search script).
		assertEquals("file:///android_asset/html/study_en.html", shadowOf(webView(activity, 1)).getLastLoadedUrl());

		ViewPager pager = (ViewPager) activity.findViewById(R.id.discoverPager);
		AppDriver.swipeLeft(pager);
		assertEquals(1, pager.getCurrentItem());
		assertEquals("Study with us", ((TextView) activity.findViewById(R.id.discoverTitle)).getText().toString());

		AppDriver.click(activity.findViewById(R.id.discoverBack));
		assertNull(activity.getFragmentManager().findFragmentById(R.id.subviewContainer));
	}

	@Test
	public void linkOpensViewIntentWhenOnline() {
		SYMainActivity activity = openCampusPage();
		WebView webView = webView(activity, 0);

		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, LINK));

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(LINK, intent.getDataString());
	}

	@Test
	public void linkShowsInternetErrorWhenOffline() {
		SYMainActivity activity = openCampusPage();
		AppDriver.offline();
		WebView webView = webView(activity, 0);

		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, LINK));

		assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void videoCallPlaysTheVideoFullScreen() {
		SYMainActivity activity = openCampusPage();

		playVideo(activity, 0, 0);

		Fragment overlay = activity.getFragmentManager().findFragmentById(R.id.fullScreenContainer);
		assertTrue(overlay instanceof FullScreenVideoView);
		VideoView videoView = (VideoView) overlay.getView().findViewById(R.id.videoView);
		assertEquals("content://com.ixdetor.uic.ZipFileContentProvider/videos/campus_tour.mp4",
				shadowOf(videoView).getVideoURIString());
	}

	@Test
	public void badVideoIndexShowsVideoError() {
		SYMainActivity activity = openCampusPage();

		playVideo(activity, 0, 1);

		assertEquals("This video cannot be played.", ShadowToast.getTextOfLatestToast());
		assertNull(activity.getFragmentManager().findFragmentById(R.id.fullScreenContainer));
	}

	/** Taps the first carousel page (Our campus). */
	private static SYMainActivity openCampusPage() {
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);
		AppDriver.click(activity.findViewById(R.id.pager).findViewById(0));
		// Drops the subscribe popup the carousel started as it came in (another job).
		shadowOf(activity).clearNextStartedActivities();
		return activity;
	}

	/** The WebView of the discover page at position (the adapter tags each page with it). */
	static WebView webView(SYMainActivity activity, int position) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.discoverPager);
		return (WebView) pager.findViewWithTag(position).findViewById(R.id.discoverWebView);
	}

	/** The page script's videoPlayerIntrface.playVideo(section, item). */
	private static void playVideo(SYMainActivity activity, int section, int item) {
		Object bridge = shadowOf(webView(activity, section)).getJavascriptInterface("videoPlayerIntrface");
		((SYCarouselDiscoverAdapter.WebViewJavaScriptInterface) bridge).playVideo(section, item);
		AppDriver.idle(1000);
	}
}
