package com.ixdetor.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.ixdetor.CustomClasses.SYShareObject;

public class ShareUtil {

	/**
	 * Tracks the share choice and returns true: every share type is shared through its
	 * fullShareUrl page, which the caller opens in a SYShareWebFragment when online.
	 */
	public static boolean share(Activity activity, SYShareObject shareObject, String selectedLanguage) {
		String eventName = "Share: " + shareObject.getType();
		SYTrackingUtil.setAllCustomVariablesWithLanguage(activity, selectedLanguage, "-1");
		SYTrackingUtil.sendTrackingEventWithCategory(activity, "Book Buttons", "Click", eventName, null);
		SYTrackingUtil.sendTrackingEventToGoogleAnalytics(activity, "Book Buttons", "Click", eventName, selectedLanguage, "-1");
		return true;
	}

	/**
	 * Opens a mail app with the address, subject and message. applicationName is always "email".
	 * Returns true when no app can send mail, so the caller shows its error toast.
	 */
	public static boolean contactUs(Activity activity, String applicationName, String subject, String to, String message) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null));
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, message);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			return true;
		}
		return false;
	}
}
