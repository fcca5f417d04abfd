// Stand-in for the Facebook Android SDK (4.x): Facebook is a sign-in service that cannot run
// under Robolectric, so only the members the app calls are kept, and nothing is sent.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

	private FacebookSdk() {
	}

	public static void sdkInitialize(Context context) {
	}
}
