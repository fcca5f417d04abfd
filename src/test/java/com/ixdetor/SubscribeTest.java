/*
 * Exercises the subscribe popup that the home screen starts for a result with request code 222.
 * The tests cover valid fields, the validation messages, an offline submit kept in shared
 * preferences and sent at the next online start, and the cancel path. That path schedules a
 * 48-hour alarm whose notification leads back to the popup. Because the dialog and the main
 * activity are built separately, the dialog's result is handed back with receiveResult, and the
 * backend post is awaited after that. The last test pins the time zone so the stored fire date has
 * an evening hour.
 */
package com.ixdetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.ixdetor.BroadcastReceivers.SubscribeNotificationReceiver;
import com.ixdetor.Subscription.SYSubscribeDialogActivity;
import com.ixdetor.Subscription.SYSubscribeHandelOfflineData;
import com.ixdetor.util.DateUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/** The subscribe popup from the home screen, its backend post, its offline store and its 48-hour reminder. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

	@Test
	public void popupFromHomeSubscribesWithTheBackend() throws Exception {
		// Registers the subscription endpoint before the start, so the later post can be checked
		// with accepted.
		AppDriver.server("subscription");
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);
		IntentForResult popup = popup(activity);
		SYSubscribeDialogActivity dialog = Robolectric.buildActivity(SYSubscribeDialogActivity.class, popup.intent).setup().get();

		fill(dialog, "Tom", "tom.subscribe@example.org");
		dialog.findViewById(R.id.subscribeOkButton).performClick();
		assertEquals(dialog.getString(R.string.subscribe_email_thankyou_message), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isFinishing());
		// Delivers the dialog's own result code and data to the main activity, which is where the
		// subscription is sent.
		shadowOf(activity).receiveResult(popup.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());

		// The subscribed flag in shared preferences turns true once the post has gone through; the
		// test waits for it.
		AppDriver.waitFor(() -> SYSubscribeHandelOfflineData.getIsSubscribedFromSharedPreferences(activity));
		JSONObject request = AppDriver.accepted("subscription", "email", "tom.subscribe@example.org");
		assertEquals("Tom", request.getString("name"));
		// Besides name and email, the request carries the channel mob.
		assertEquals("mob", request.getString("channel"));
	}

	@Test
	public void emptyAndInvalidFieldsShowTheirMessages() {
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);
		SYSubscribeDialogActivity dialog = Robolectric.buildActivity(SYSubscribeDialogActivity.class, popup(activity).intent)
				.setup().get();
		String required = dialog.getString(R.string.subscribe_email_required_field);

		// With both fields empty, each error view shows the same required message.
		dialog.findViewById(R.id.subscribeOkButton).performClick();
		assertEquals(required, AppDriver.text(dialog, R.id.subscribeNameErrorMessageTextView));
		assertEquals(required, AppDriver.text(dialog, R.id.subscribeEmailErrorMessageTextView));

		fill(dialog, "Tom", "tom.example.org");
		dialog.findViewById(R.id.subscribeOkButton).performClick();
		// A valid name clears its error to an empty string, while the email without an @ gets the
		// invalid message and the dialog stays open.
		assertEquals("", AppDriver.text(dialog, R.id.subscribeNameErrorMessageTextView));
		assertEquals(dialog.getString(R.string.subscribe_email_invalid_email), AppDriver.text(dialog, R.id.subscribeEmailErrorMessageTextView));
		assertFalse(dialog.isFinishing());
	}

	@Test
	public void offlineSubscriptionIsStoredAndSentAtTheNextOnlineStart() throws Exception {
		AppDriver.server("subscription");
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);
		IntentForResult popup = popup(activity);
		SYSubscribeDialogActivity dialog = Robolectric.buildActivity(SYSubscribeDialogActivity.class, popup.intent).setup().get();
		fill(dialog, "Tom", "tom.offline@example.org");
		dialog.findViewById(R.id.subscribeOkButton).performClick();
		// OK is clicked while online, but the network goes off before the result reaches the main
		// activity, so the send is attempted offline.
		NetworkInfo network = AppDriver.offline();

		// RESULT_OK is passed directly here; the data is still the dialog's result intent.
		shadowOf(activity).receiveResult(popup.intent, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());

		assertEquals(activity.getString(R.string.inquery_will_submitt_later_msg), ShadowToast.getTextOfLatestToast());
		assertEquals("tom.offline@example.org", SYSubscribeHandelOfflineData.getSubscribeDataFromSharedPreferences(activity).getEmail());
		// The subscription is stored for later and is not yet marked as subscribed.
		assertFalse(SYSubscribeHandelOfflineData.getIsSubscribedFromSharedPreferences(activity));

		AppDriver.online(network);
		// A fresh start back online sends the stored subscription and then sets the flag.
		AppDriver.start();

		AppDriver.waitFor(() -> SYSubscribeHandelOfflineData.getIsSubscribedFromSharedPreferences(activity));
		assertEquals("Tom", AppDriver.accepted("subscription", "email", "tom.offline@example.org").getString("name"));
	}

	@Test
	public void cancelSetsTheReminderWhoseNotificationOpensThePopupAgain() throws Exception {
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);
		SYSubscribeDialogActivity dialog = Robolectric.buildActivity(SYSubscribeDialogActivity.class, popup(activity).intent)
				.setup().get();
		// Taken before cancel, so the alarm time can be bounded from both sides.
		long cancelled = System.currentTimeMillis();

		dialog.findViewById(R.id.subscribeCancelButton).performClick();

		assertTrue(dialog.isFinishing());
		Context app = RuntimeEnvironment.getApplication();
		ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		long hours48 = 48 * 3600000L;
		// The trigger must fall between cancel time plus 48 hours and now plus 48 hours, each
		// 172800000 ms later.
		assertTrue(alarm.getTriggerAtMs() >= cancelled + hours48 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + hours48);
		assertEquals(SubscribeNotificationReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		// Firing the alarm's PendingIntent runs the receiver; the idle gives it time to post the
		// notification.
		alarm.operation.send();
		AppDriver.idle(1000);

		List<Notification> notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
		// Exactly one notification is posted, with the subscribe title and body strings.
		assertEquals(1, notifications.size());
		Notification notification = notifications.get(0);
		assertEquals(app.getString(R.string.subscribe_email_notification_title), notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(app.getString(R.string.subscribe_email_notification_body), notification.extras.getString(Notification.EXTRA_TEXT));

		notification.contentIntent.send();
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The notification's content intent starts the main activity, which shows an alert with
		// the notification body; its positive button must start the popup again.
		SYMainActivity reopened = AppDriver.start(opened);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.subscribe_email_notification_body), shadowOf(alert).getMessage().toString());
		AppDriver.click(alert.getButton(AlertDialog.BUTTON_POSITIVE));

		popup(reopened);
	}

	@Test
	public void popupIsDueFiveDaysAfterTheStoredDateInTheEvening() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// Local time 21:xx now; the date stored 5 days 10 hours back is 11:xx. Both go through
		// DateUtil.DATE_FORMAT, and an evening hour must read back as it is, not 12 hours early.
		int offset = 21 - ZonedDateTime.now(ZoneOffset.UTC).getHour();
		// Picks a fixed offset that makes local time 21:xx. At 03:xx UTC the offset is 18, folded
		// to -6, giving 21:xx the day before; at 22:xx UTC it is -1. Folding keeps every offset
		// between -11 and +12.
		TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset > 12 ? offset - 24 : offset)));
		try {
			Date stored = new Date(System.currentTimeMillis() - (5 * 24 + 10) * 3600000L);
			// Stores the date as a string in DateUtil.DATE_FORMAT, the form it is read back from.
			SYSubscribeHandelOfflineData.storeSubscribeFireDateInSharedPreferences(RuntimeEnvironment.getApplication(),
					new SimpleDateFormat(DateUtil.DATE_FORMAT).format(stored));
			SYMainActivity activity = AppDriver.start();
			AppDriver.explore(activity);

			// Five days and ten hours have passed, so the start must open the popup.
			popup(activity);
		} finally {
			// Restores the default zone so later tests run in the usual one.
			TimeZone.setDefault(zone);
		}
	}

	/** The subscribe dialog the activity started last, for result 222. */
	private static IntentForResult popup(SYMainActivity activity) {
		// Reads the newest started-for-result intent, which must target the dialog with request
		// code 222.
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(SYSubscribeDialogActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(222, started.requestCode);
		return started;
	}

	private static void fill(SYSubscribeDialogActivity dialog, String name, String email) {
		AppDriver.type(dialog, R.id.subscribeNameEditText, name);
		AppDriver.type(dialog, R.id.subscribeEmailEditText, email);
	}
}
