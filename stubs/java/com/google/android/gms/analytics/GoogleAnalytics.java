// Stand-in for Google Analytics v4 (play-services-analytics), which Maven Central does not serve
// here. Its trackers keep their hits in memory and send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

	private GoogleAnalytics() {
	}

	public static GoogleAnalytics getInstance(Context context) {
		return new GoogleAnalytics();
	}

	/**
	 * Nothing is dispatched, so the period is ignored.
	 */
	public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker();
	}
}
