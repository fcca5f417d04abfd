// Stand-in for the BugSense crash reporter, which Maven Central does not serve here. It starts
// no session and reports nothing.
package com.bugsense.trace;

import android.content.Context;

public final class BugSenseHandler {

	private BugSenseHandler() {
	}

	public static void initAndStartSession(Context context, String apiKey) {
	}
}
