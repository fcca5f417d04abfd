package com.ixdetor.util;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.ixdetor.iXApplication;

import org.piwik.sdk.Tracker;

import java.util.Locale;

/**
 * Sends tracking events to the application's Piwik and Google Analytics trackers. Piwik gets the
 * language, page and student name as custom variables set before the event; Google Analytics
 * gets them as custom dimensions of the event itself. Called from background threads too, so it
 * touches no views.
 */
public class SYTrackingUtil {

	// Piwik custom variable slots, also used as the Google Analytics custom dimension indices.
	private static final int LANGUAGE_INDEX = 1;
	private static final int PAGE_NUMBER_INDEX = 2;
	private static final int STUDENT_NAME_INDEX = 3;

	/**
	 * Sets the Piwik custom variables "Language" and "Page number" for the next event. The page
	 * is 1-based, or "-1" when there is none.
	 */
	public static void setAllCustomVariablesWithLanguage(Context context, String languageCode, String pageNumber) {
		Tracker tracker = getPiwikTracker(context);
		if (tracker != null) {
			tracker.setUserCustomVariable(LANGUAGE_INDEX, "Language", languageTrackingStringWithCode(languageCode));
			tracker.setUserCustomVariable(PAGE_NUMBER_INDEX, "Page number", pageNumber);
		}
	}

	public static void setInquiryCustomVariableWithStudentName(Context context, String studentName) {
		Tracker tracker = getPiwikTracker(context);
		if (tracker != null) {
			tracker.setUserCustomVariable(STUDENT_NAME_INDEX, "Student name", studentName);
		}
	}

	public static void sendTrackingEventWithCategory(Context context, String category, String action, String name, Integer value) {
		Tracker tracker = getPiwikTracker(context);
		if (tracker != null) {
			tracker.trackEvent(category, action, name, value);
		}
	}

	public static void sendTrackingWithGoalId(Context context, int goalId) {
		Tracker tracker = getPiwikTracker(context);
		if (tracker != null) {
			tracker.trackGoal(goalId);
		}
	}

	public static void sendTrackingEventToGoogleAnalytics(Context context, String category, String action, String label,
			String languageCode, String pageNumber) {
		getApplication(context).getGoogleAnalyticsTracker()
				.send(eventBuilder(category, action, label, languageCode, pageNumber).build());
	}

	public static void sendInquiryFormTrackingEventToGoogleAnalytics(Context context, String category, String action,
			String label, String languageCode, String pageNumber, String studentName) {
		getApplication(context).getGoogleAnalyticsTracker()
				.send(eventBuilder(category, action, label, languageCode, pageNumber)
						.setCustomDimension(STUDENT_NAME_INDEX, studentName).build());
	}

	/**
	 * The English name of a language code, e.g. "en" gives "English" and "es" gives "Spanish".
	 */
	public static String languageTrackingStringWithCode(String languageCode) {
		if (languageCode.equals("zh-Hans"))
			return "Chinese Simplified";
		else if (languageCode.equals("zh-Hant"))
			return "Chinese Traditional";
		else
			return new Locale(languageCode).getDisplayLanguage(Locale.ENGLISH);
	}

	private static HitBuilders.EventBuilder eventBuilder(String category, String action, String label,
			String languageCode, String pageNumber) {
		return new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label)
				.setCustomDimension(LANGUAGE_INDEX, languageTrackingStringWithCode(languageCode))
				.setCustomDimension(PAGE_NUMBER_INDEX, pageNumber);
	}

	private static iXApplication getApplication(Context context) {
		return (iXApplication) context.getApplicationContext();
	}

	/**
	 * May be null when the Piwik URL cannot be parsed; the event is then skipped.
	 */
	private static Tracker getPiwikTracker(Context context) {
		return getApplication(context).getTracker();
	}
}
