// Stand-in for Google Analytics v4 (play-services-analytics), which Maven Central does not serve
// here. The tracker keeps every hit it is given and sends nothing.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {
	private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	Tracker() {
	}

	/**
	 * Synchronized because hits arrive from background threads too.
	 */
	public synchronized void send(Map<String, String> params) {
		hits.add(params);
	}

	/**
	 * A copy of the hits sent so far, oldest first.
	 */
	public synchronized List<Map<String, String>> getHits() {
		return new ArrayList<Map<String, String>>(hits);
	}
}
