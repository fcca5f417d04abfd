// Stand-in for the Facebook Android SDK (4.x): Facebook is a sign-in service that cannot run
// under Robolectric, so only the members the app calls are kept, and nothing is sent.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

	/**
	 * Returns true when the result belonged to a Facebook dialog; no dialog is ever started here.
	 */
	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	class Factory {

		public static CallbackManager create() {
			return new CallbackManager() {
				@Override
				public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
					return false;
				}
			};
		}
	}
}
