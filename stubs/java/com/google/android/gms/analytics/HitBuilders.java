// Stand-in for Google Analytics v4 (play-services-analytics), which Maven Central does not serve
// here. A hit is a plain map with readable keys.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	public static class EventBuilder {
		private final Map<String, String> hit = new HashMap<String, String>();

		public EventBuilder setCategory(String category) {
			hit.put("category", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			hit.put("action", action);
			return this;
		}

		public EventBuilder setLabel(String label) {
			hit.put("label", label);
			return this;
		}

		/**
		 * Stored under "cd" + index, e.g. "cd1".
		 */
		public EventBuilder setCustomDimension(int index, String dimension) {
			hit.put("cd" + index, dimension);
			return this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(hit);
		}
	}
}
