/*
 * Presents a subscription form as a dialog-styled activity that collects a name and an email
 * address. onCreate inflates the layout and initializeLayoutViews wires up views, fonts and click
 * handling; onClick then sends the OK button to validateData and the cancel button to tracking,
 * reminder scheduling and closing. validateData clears earlier errors and flags empty fields or a
 * malformed email. Only when every check passes does it track the event, return a
 * SYSubscribeObject under the RESULT_OK extra "subscribeData", show a thank-you toast and finish.
 * The reminder is guarded by a boolean in a private preferences file, so it is scheduled at most
 * once across launches.
 */
package com.ixdetor.Subscription;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdetor.BroadcastReceivers.SubscribeNotificationReceiver;
import com.ixdetor.R;
import com.ixdetor.iXApplication;
import com.ixdetor.iXParentActivity;
import com.ixdetor.util.DeviceUtil;
import com.ixdetor.util.SYTrackingUtil;
import com.ixdetor.util.StringUtil;

import java.util.Calendar;

public class SYSubscribeDialogActivity extends iXParentActivity implements View.OnClickListener {

	LinearLayout subscribeLayout;
	Typeface textTypeface;
	Typeface titleTypeface;
	TextView title;
	TextView subTitle;
	TextView subscribeNameTextView;
	TextView subscribeNameErrorMessageTextView;
	EditText subscribeNameEditText;
	TextView subscribeEmailTextView;
	TextView subscribeEmailErrorMessageTextView;
	EditText subscribeEmailEditText;
	Button subscribeButton;
	Button cancelButton;

	/**
	 * Preference key whose true value records that the reminder alarm was already scheduled; it is
	 * read and written only in scheduleLocalNotificationForSubscribe.
	 */
	private final String SUBSCRIBE_NOTIFICATION_IS_FIRED = "isSubscribeNotificationFired";

	/**
	 * Private SharedPreferences file that holds only that flag, apart from the file used for
	 * stored form data.
	 */
	private final String SUBSCRIBE_NOTIFICATION_FILE_NAME = "subscribe_notification_data";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe_dialog);
		initializeLayoutViews();
	}

	/**
	 * Looks up every form view, sizes the card on tablets, applies the asset fonts and registers
	 * this activity as click listener for both buttons, which onClick tells apart by view id.
	 */
	private void initializeLayoutViews() {

		subscribeLayout = (LinearLayout) findViewById(R.id.subscribeLayout);

		boolean isTablet = DeviceUtil.isTablet(this);
		if (isTablet) {

			// On tablets the card is fixed at 400 dp in pixels and its height wraps the content;
			// on phones the layout's own sizes stand.
			int widthInPx = DeviceUtil.convertFromDpToPx(this, 400);
			subscribeLayout.getLayoutParams().width = widthInPx;
			subscribeLayout.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
		}

		// Both typefaces are loaded once here and reused; the title gets the bold face and every
		// other label gets the text face.
		textTypeface = Typeface.createFromAsset(getAssets(), "fonts/Museo Sans 300.otf");
		titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/Bariol Bold.otf");

		title = (TextView) findViewById(R.id.subscribeTitle);
		subTitle = (TextView) findViewById(R.id.subscribeSubtitle);
		subscribeNameTextView = (TextView) findViewById(R.id.subscribeNameTextView);
		subscribeNameErrorMessageTextView = (TextView) findViewById(R.id.subscribeNameErrorMessageTextView);
		subscribeNameEditText = (EditText) findViewById(R.id.subscribeNameEditText);
		subscribeEmailTextView = (TextView) findViewById(R.id.subscribeEmailTextView);
		subscribeEmailErrorMessageTextView = (TextView) findViewById(R.id.subscribeEmailErrorMessageTextView);
		subscribeEmailEditText = (EditText) findViewById(R.id.subscribeEmailEditText);

		cancelButton = (Button) findViewById(R.id.subscribeCancelButton);
		cancelButton.setOnClickListener(this);
		subscribeButton = (Button) findViewById(R.id.subscribeOkButton);
		subscribeButton.setOnClickListener(this);

		title.setTypeface(titleTypeface);
		subTitle.setTypeface(textTypeface);
		subscribeNameTextView.setTypeface(textTypeface);
		subscribeNameErrorMessageTextView.setTypeface(textTypeface);
		subscribeEmailTextView.setTypeface(textTypeface);
		subscribeEmailErrorMessageTextView.setTypeface(textTypeface);

		title.setText(getString(R.string.subscribe_email_main_title));
		subscribeNameTextView.setText(getString(R.string.subscribe_email_name_label));
		subscribeEmailTextView.setText(getString(R.string.subscribe_email_email_label));
		subscribeButton.setText(getString(R.string.subscribe_email_subscribe_button));
	}

	/**
	 * Schedules one wake-up broadcast to SubscribeNotificationReceiver 48 hours from now, unless
	 * the stored flag shows one was already scheduled, and then sets the flag so that later
	 * dismissals do nothing.
	 */
	private void scheduleLocalNotificationForSubscribe() {

		SharedPreferences notificationPreferences = getSharedPreferences(SUBSCRIBE_NOTIFICATION_FILE_NAME,
				MODE_PRIVATE);
		boolean isSubscribeNotificationFired = notificationPreferences.getBoolean(SUBSCRIBE_NOTIFICATION_IS_FIRED,
				false);

		// if notification not fired before then schedule notification after 2
		// days from dismissing the subscribe dialog.
		if (!isSubscribeNotificationFired) {

			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			// Adding 48 to Calendar.HOUR moves the time two days ahead, so a dismissal at 09:00
			// schedules the alarm for 09:00 two days later.
			calendar.add(Calendar.HOUR, 48);

			AlarmManager alarmNotification = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);
			// The current time cut down to an int gives a request code that differs between calls,
			// so a new PendingIntent is created instead of an earlier one being matched.
			int requestCode = (int) System.currentTimeMillis();
			Intent subscribeNotificationIntent = new Intent(this, SubscribeNotificationReceiver.class);
			PendingIntent resultPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), requestCode,
					subscribeNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			// RTC_WAKEUP counts in wall-clock time and wakes the device when the alarm comes due.
			alarmNotification.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), resultPendingIntent);

			// save the data in shared preferences as the notification is fired
			// and should not be fired again
			SharedPreferences.Editor editor = notificationPreferences.edit();
			editor.putBoolean(SUBSCRIBE_NOTIFICATION_IS_FIRED, true);
			// commit writes synchronously, so the flag is saved before the activity finishes.
			editor.commit();

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.subscribeOkButton:

			validateData();

			break;
		case R.id.subscribeCancelButton:

			iXApplication app = (iXApplication) getApplication();
			String selectedLanguage = app.getSelectedLanguage();
			// Cancel reports a "Subscribe", "Click", "Close" event to both trackers with the app's
			// selected language before the reminder is scheduled.
			SYTrackingUtil.setAllCustomVariablesWithLanguage(this, selectedLanguage, "-1");
			SYTrackingUtil.sendTrackingEventWithCategory(SYSubscribeDialogActivity.this, "Subscribe",
					"Click", "Close", null);

			// tracking for google analytics
			SYTrackingUtil.sendTrackingEventToGoogleAnalytics(this, "Subscribe", "Click",
					"Close", selectedLanguage, "-1");

			// start local notification even when user close/dismiss the dialog
			scheduleLocalNotificationForSubscribe();

			// No setResult is called on this path, so the caller receives the default canceled
			// result.
			finish();

			break;
		default:
			break;
		}

	}

	/*
	 * Validate the form data entered by the user
	 */
	private void validateData() {
		// valid starts true and any failing check clears it; both fields are checked in the same
		// pass, so every problem is shown at once.
		boolean valid = true;
		// Clearing first keeps a message from an earlier tap, such as the invalid-email text, from
		// staying visible after the field was corrected.
		resetErrorMessages();
		String name = subscribeNameEditText.getText().toString();
		if (name != null) {
			name = name.trim();
		}
		String email = subscribeEmailEditText.getText().toString();

		if (email != null) {
			email = email.trim();
		}
		if (name != null) {

			// Trimming first means a name of only spaces becomes "" and fails here.
			if (name.isEmpty()) {
				valid = false;
				setRequiredFieldErrorMessage(subscribeNameErrorMessageTextView);
			}
		} else {
			setRequiredFieldErrorMessage(subscribeNameErrorMessageTextView);
		}

		if (email != null) {

			if (email.isEmpty()) {
				valid = false;
				setRequiredFieldErrorMessage(subscribeEmailErrorMessageTextView);
			} else {
				// The format check runs only for a non-empty email, so an empty field shows the
				// required-field message and never the invalid-email one.
				boolean isValidEmail = StringUtil.isValidEmail(email);
				if (!isValidEmail) {
					valid = false;
					setInvalidEmailErrorMessage(subscribeEmailErrorMessageTextView);
				}
			}
		} else {
			setRequiredFieldErrorMessage(subscribeEmailErrorMessageTextView);
		}

		if (valid) {

			iXApplication app = (iXApplication) getApplication();
			String selectedLanguage = app.getSelectedLanguage();
			SYTrackingUtil.setAllCustomVariablesWithLanguage(this, selectedLanguage, "-1");
			// The tracked label is "Subscribe:" followed by the trimmed name.
			String subscribeName = "Subscribe:" + name;
			SYTrackingUtil.sendTrackingEventWithCategory(SYSubscribeDialogActivity.this, "Subscribe",
					"Click", subscribeName, null);

			// tracking for google analytics
			SYTrackingUtil.sendTrackingEventToGoogleAnalytics(this, "Subscribe", "Click",
					subscribeName, selectedLanguage, "-1");

			Intent returnIntent = new Intent();
			SYSubscribeObject subscribeData = new SYSubscribeObject();
			subscribeData.setName(name);
			subscribeData.setEmail(email);
			returnIntent.putExtra("subscribeData", subscribeData);
			// The result is set before finish() so that it reaches the activity that started this
			// one.
			setResult(RESULT_OK, returnIntent);
			Toast.makeText(this, getString(R.string.subscribe_email_thankyou_message), Toast.LENGTH_LONG).show();
			finish();

		}

	}

	/*
	 * Reset the error messages
	 */
	private void resetErrorMessages() {

		// Emptying the text and hiding with GONE keeps the hidden error rows from taking up space.
		subscribeNameErrorMessageTextView.setText("");
		subscribeEmailErrorMessageTextView.setText("");
		subscribeNameErrorMessageTextView.setVisibility(View.GONE);
		subscribeEmailErrorMessageTextView.setVisibility(View.GONE);
	}

	/*
	 * Set the error message for required field
	 */
	private void setRequiredFieldErrorMessage(TextView missingField) {

		// Shared by both fields; the view passed in decides which error row is shown.
		String errorMsg = getString(R.string.subscribe_email_required_field);
		missingField.setText(errorMsg);
		missingField.setVisibility(View.VISIBLE);
	}

	/*
	 * Set the error message for an invalid email
	 */
	private void setInvalidEmailErrorMessage(TextView invalidField) {

		String errorMsg = getString(R.string.subscribe_email_invalid_email);
		invalidField.setText(errorMsg);
		invalidField.setVisibility(View.VISIBLE);
	}

}
