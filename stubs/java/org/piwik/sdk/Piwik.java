// Stand-in for the Piwik Android SDK (the old JAR-era one), which Maven Central does not serve
// here. Its trackers keep their hits in memory and send nothing.
package org.piwik.sdk;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;

public class Piwik {

	private Piwik() {
	}

	public static Piwik getInstance(Context context) {
		return new Piwik();
	}

	/**
	 * Throws MalformedURLException when url cannot be parsed; the url is not used otherwise.
	 */
	public Tracker newTracker(String url, int siteId) throws MalformedURLException {
		new URL(url);
		return new Tracker();
	}
}
