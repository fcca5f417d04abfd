/*
 * Opens the share popover after the start intro and picks its first item. Online, it checks the
 * share fragment and the URL its web view loaded. With the network off, it checks for the
 * internet-error toast and that no share fragment appeared.
 */
package com.ixdetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Share tab → an item other than the last (Tell a Friend): the share page, or a toast offline. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/** The config's share options start with Facebook. */
	private static final int FACEBOOK = 0;

	@Test
	public void facebookItemOpensItsSharePage() {
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);

		AppDriver.chooseInPopover(activity, R.id.shareButton, R.id.shareGridView, FACEBOOK);

		// The share page replaces whatever fills the subview container, and its type names the
		// chosen option.
		Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.subviewContainer);
		assertTrue(fragment instanceof SYShareWebFragment);
		assertEquals("facebook", ((SYShareWebFragment) fragment).getType());
		WebView webView = (WebView) activity.findViewById(R.id.shareWebView);
		// The sharer URL carries the app's web address, percent-encoded, as its u parameter.
		assertEquals("https://www.facebook.com/sharer/sharer.php?u=https%3A%2F%2Fwww.example.edu%2Fapp",
				shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void offlineShareShowsInternetErrorToast() {
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);
		// The network goes off after explore, so the start and intro run online and only the share
		// choice meets the outage.
		AppDriver.offline();

		AppDriver.chooseInPopover(activity, R.id.shareButton, R.id.shareGridView, FACEBOOK);

		assertEquals(activity.getString(R.string.internet_error_message), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.getFragmentManager().findFragmentById(R.id.subviewContainer) instanceof SYShareWebFragment);
	}
}
