// Stand-in for the Piwik Android SDK (the old JAR-era one), which Maven Central does not serve
// here. The tracker keeps every hit and sends nothing.
package org.piwik.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A hit is a map: an event has "category", "action", "name" and "value" (when not null), a goal
 * has "goal". Each hit also carries the custom variables set since the previous hit, as
 * name to value; they are cleared after every hit. Methods are synchronized because hits arrive
 * from background threads too.
 */
public class Tracker {
	private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
	private final Map<Integer, String[]> customVariables = new TreeMap<Integer, String[]>();

	Tracker() {
	}

	/**
	 * Nothing is dispatched, so the interval is ignored.
	 */
	public void setDispatchInterval(int dispatchInterval) {
	}

	/**
	 * A later variable with the same index replaces the earlier one.
	 */
	public synchronized void setUserCustomVariable(int index, String name, String value) {
		customVariables.put(index, new String[] { name, value });
	}

	public synchronized void trackEvent(String category, String action, String name, Integer value) {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("category", category);
		hit.put("action", action);
		hit.put("name", name);
		if (value != null) {
			hit.put("value", value.toString());
		}
		track(hit);
	}

	public synchronized void trackGoal(int goalId) {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("goal", String.valueOf(goalId));
		track(hit);
	}

	/**
	 * A copy of the hits tracked so far, oldest first.
	 */
	public synchronized List<Map<String, String>> getHits() {
		return new ArrayList<Map<String, String>>(hits);
	}

	private void track(Map<String, String> hit) {
		for (String[] variable : customVariables.values()) {
			hit.put(variable[0], variable[1]);
		}
		customVariables.clear();
		hits.add(hit);
	}
}
