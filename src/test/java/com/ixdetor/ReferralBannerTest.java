/*
 * Drives the referral banner end to end under Robolectric. A browsable deep link is resolved to
 * the deep-link activity, which finishes and hands an intent on to the main activity. Separately,
 * an install-referrer broadcast is delivered before a start. In both cases the main activity's
 * next started activity must be the banner dialog. The banner helper builds that dialog from the
 * intent so its title, icon and buttons can be checked.
 */
package com.ixdetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdetor.ReferralBanner.SYBannerDeepLinkActivity;
import com.ixdetor.ReferralBanner.SYBannerDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The referral banner: a deep link or the store's install referrer names a referral of the config. */
@RunWith(RobolectricTestRunner.class)
public class ReferralBannerTest {

	@Test
	public void deepLinkShowsTheMatchingBannerAndDontShowAgainSticks() {
		Context app = RuntimeEnvironment.getApplication();
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ixdetor://banner?referrals=agent"))
				.addCategory(Intent.CATEGORY_BROWSABLE);
		// Checks that the manifest routes a browsable VIEW intent for this scheme and host to the
		// deep-link activity, not just that the class can be built.
		assertEquals(SYBannerDeepLinkActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

		SYBannerDeepLinkActivity deepLink = Robolectric.buildActivity(SYBannerDeepLinkActivity.class, link).create().get();
		// The deep-link activity shows nothing itself: it is already finishing right after create,
		// and it starts the main activity.
		assertTrue(deepLink.isFinishing());
		Intent main = shadowOf(deepLink).getNextStartedActivity();
		assertEquals(SYMainActivity.class.getName(), main.getComponent().getClassName());

		SYBannerDialogActivity banner = banner(AppDriver.start(main));
		assertEquals("Welcome! Your education agent sent you to us.",
				((TextView) banner.findViewById(R.id.dialogTitleTextView)).getText().toString());
		// getCreatedFromResId proves the icon was loaded from the agent logo resource, not merely
		// that some drawable is set.
		assertEquals(R.drawable.referral_agent_logo,
				shadowOf(((ImageView) banner.findViewById(R.id.dialogIconImage)).getDrawable()).getCreatedFromResId());
		// Clicking showAgainButton finishes the dialog; the fresh start below then starts no
		// activity at all, so the choice outlives this activity.
		banner.findViewById(R.id.showAgainButton).performClick();
		assertTrue(banner.isFinishing());

		SYMainActivity next = AppDriver.start();
		assertNull(shadowOf(next).getNextStartedActivity());
	}

	@Test
	public void installReferrerShowsItsBannerAtTheNextStart() {
		Context app = RuntimeEnvironment.getApplication();
		// setPackage keeps the broadcast inside the app; referrals=fair picks the banner, and
		// utm_source=x rides along unchecked.
		app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
				.putExtra("referrer", "referrals=fair&utm_source=x"));
		// Gives the broadcast time to be handled before the app starts, since the banner is chosen
		// at start.
		AppDriver.idle(100);

		SYBannerDialogActivity banner = banner(AppDriver.start());
		assertEquals("Welcome, visitor from the education fair!",
				((TextView) banner.findViewById(R.id.dialogTitleTextView)).getText().toString());
	}

	/** The banner dialog the activity started last, brought up with the intent it was given. */
	private static SYBannerDialogActivity banner(SYMainActivity activity) {
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(SYBannerDialogActivity.class.getName(), started.getComponent().getClassName());
		// setup runs create, start and resume, so the dialog's views exist before the caller looks
		// them up.
		return Robolectric.buildActivity(SYBannerDialogActivity.class, started).setup().get();
	}
}
