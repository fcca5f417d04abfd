/*
 * Checks push notifications. On start, the device's GCM id is registered with the
 * deviceRegistration endpoint and stored only when the server accepts it. A push message's title
 * and text show in an alert dialog when the activity starts with those extras. Registration
 * answers arrive in the background, so the tests wait on preferences, logs or the clock through
 * AppDriver.waitFor. registrations counts the server's requests for one id with device type "a".
 */
package com.ixdetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Push notifications: the device's GCM id is registered with the backend; a push message is shown. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Test
	public void deviceIdIsRegisteredOnceAndStored() throws Exception {
		AppDriver.server("deviceRegistration");
		SYMainActivity activity = AppDriver.start();
		SharedPreferences push = activity.getSharedPreferences("com.ixdetor.push_notification", Context.MODE_PRIVATE);
		// regID is written only after the server has accepted the id.
		AppDriver.waitFor(() -> push.getString("regID", null) != null);
		String id = push.getString("regID", null);
		assertEquals(1, registrations(id));

		// The second start must not register again. The wait lasts until "GCM post execute" has
		// been logged twice, once per start, and then one more second, so that a late duplicate
		// request would still be counted.
		AppDriver.start();
		AppDriver.waitFor(() -> ShadowLog.getLogsForTag("GCM post execute").size() == 2);
		long settled = System.currentTimeMillis() + 1000;
		AppDriver.waitFor(() -> System.currentTimeMillis() > settled);
		assertEquals(1, registrations(id));
	}

	@Test
	public void deviceIdTheServerRefusesIsNotStored() throws Exception {
		AppDriver.server("deviceRegistration");
		// GCM hands out an empty id: the server answers fail to a request without a device id.
		RuntimeEnvironment.getApplication().getSharedPreferences("gcm_stand_in", Context.MODE_PRIVATE)
				.edit().putString("registrationId", "").commit();
		SYMainActivity activity = AppDriver.start();
		// Waits for this answer itself: a registration an earlier test left running may answer first, here.
		AppDriver.waitFor(() -> ShadowLog.getLogsForTag("GCM").stream().anyMatch(log -> log.msg.equals("onSuccess + {\"status\":\"fail\"}")));

		// A refused id leaves regID unset.
		assertNull(activity.getSharedPreferences("com.ixdetor.push_notification", Context.MODE_PRIVATE).getString("regID", null));
		// Zero: the request with the empty id does not count as a registration.
		assertEquals(0, registrations(""));
	}

	@Test
	public void pushMessageIsShownInTheDialog() {
		// The title and msg extras are what the activity reads to fill the dialog.
		Intent push = new Intent(RuntimeEnvironment.getApplication(), SYMainActivity.class)
				.putExtra("title", "Open day").putExtra("msg", "Campus tours on Saturday");
		AppDriver.start(push);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Open day", shadowOf(dialog).getTitle().toString());
		assertEquals("Campus tours on Saturday", shadowOf(dialog).getMessage().toString());
	}

	private static long registrations(String id) throws Exception {
		// optString returns "" for a missing field, so requests without a deviceId match only when
		// id is "".
		return AppDriver.server("deviceRegistration").stream()
				.filter(request -> id.equals(request.optString("deviceId")) && "a".equals(request.optString("deviceType")))
				.count();
	}
}
