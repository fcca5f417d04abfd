/*
 * Checks the Apply tab's inquiry form end to end: filled through text fields and SYDialogActivity
 * lists, validated, stored in the inquery_form table of ixplore2.db, and sent to the
 * submitInfoMobileApp endpoint of AppDriver's server. AppDriver.server(name) returns the requests
 * that endpoint has received as JSON objects, which the tests count or search by surname. Every
 * form gets a random surname, so rows and requests left by other tests never match. The offline
 * tests turn the network off before starting, submit, and turn it back on. They then either
 * deliver the connectivity broadcast or start the activity again, and either path must send the
 * stored row and mark it submitted.
 */
package com.ixdetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Inquiry (Apply tab): filled, picked from the lists and sent to the forms stand-in, or kept offline and sent later. */
@RunWith(RobolectricTestRunner.class)
public class InquiryTest {

	@Test
	public void filledFormIsStoredSentAndMarkedSubmitted() throws Exception {
		AppDriver.server("submitInfoMobileApp");
		SYMainActivity activity = AppDriver.start();
		String surname = openApplyAndFillRequired(activity);
		AppDriver.type(activity, R.id.city_EditText, "Valencia");
		// The numbers are row indexes in each field's list dialog. Majors takes two rows, 0 and 1,
		// which the request sends as the comma-led list checked below.
		pick(activity, R.id.contry_ValueTextView, 0);
		pick(activity, R.id.citizenship_ValueTextView, 1);
		pick(activity, R.id.program_ValueTextView, 0);
		pick(activity, R.id.majorsSectionContainerLayout, 0, 1);
		pick(activity, R.id.aboutus_ValueTextView, 2);
		AppDriver.type(activity, R.id.other_EditText, "Open day");
		pick(activity, R.id.startTerm_ValueTextView, 1);
		// With these start rows, the sent start_date must equal next year, which the assertion
		// computes from Calendar.
		pick(activity, R.id.startDate_ValueTextView, 1);
		AppDriver.click(activity.findViewById(R.id.dob_ValueTextView));
		DatePickerDialog birthDate = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so month 2 here is sent as "03".
		birthDate.updateDate(2000, 2, 7);
		AppDriver.click(birthDate.getButton(DialogInterface.BUTTON_POSITIVE));

		AppDriver.click(activity.findViewById(R.id.submit_Button));

		String submitted = activity.getString(R.string.inquery_submitted_msg);
		// The send finishes off the main thread, so waitFor polls until the submitted toast shows
		// before the database or the requests are read.
		AppDriver.waitFor(() -> submitted.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("submitted", status(surname));
		JSONObject sent = AppDriver.accepted("submitInfoMobileApp", "surname", surname);
		assertEquals("Ana", sent.getString("firstName"));
		assertEquals(surname + "@example.com", sent.getString("requestEmail"));
		assertEquals("Valencia", sent.getString("city"));
		assertEquals("Spain", sent.getString("country"));
		assertEquals("Mexico", sent.getString("citizenship"));
		assertEquals("Bachelor", sent.getString("program"));
		assertEquals(",Computer Science,Business", sent.getString("major"));
		assertEquals("Other", sent.getString("aboutus"));
		assertEquals("Open day", sent.getString("hearOther"));
		assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1), sent.getString("start_date"));
		assertEquals("03/07/2000", sent.getString("dob"));
		// A successful send removes the Apply fragment from subviewContainer.
		assertNull(activity.getFragmentManager().findFragmentById(R.id.subviewContainer));
		List<Map<String, String>> hits = ((iXApplication) activity.getApplication()).getTracker().getHits();
		// Tracker hits are maps; one must have the name "Submit: " followed by first name and
		// surname, and one must carry the full name in its Student name field.
		assertTrue(hits.stream().anyMatch(hit -> ("Submit: Ana " + surname).equals(hit.get("name"))));
		assertTrue(hits.stream().anyMatch(hit -> ("Ana " + surname).equals(hit.get("Student name"))));
	}

	/**
	 * An empty surname, an email without @, a differing confirmation and a non-numeric phone each
	 * show their own message. The form stays open, no row is stored and no request is sent.
	 */
	@Test
	public void emptyRequiredFieldInvalidEmailsAndPhoneShowTheirMessagesAndNothingIsSent() throws Exception {
		int sentBefore = AppDriver.server("submitInfoMobileApp").size();
		SYMainActivity activity = AppDriver.start();
		openApplyAndFillRequired(activity);
		AppDriver.type(activity, R.id.surname_EditText, "");
		AppDriver.type(activity, R.id.requestEmail_EditText, "ana.example.com");
		AppDriver.type(activity, R.id.confirmEmail_EditText, "ana@example.org");
		AppDriver.type(activity, R.id.phone_EditText, "call me");

		AppDriver.click(activity.findViewById(R.id.submit_Button));

		assertEquals(activity.getString(R.string.inquery_field_required_msg), AppDriver.text(activity, R.id.surname_ErrorMessageTextView));
		assertEquals(activity.getString(R.string.inquery_invalid_email_msg), AppDriver.text(activity, R.id.requestEmail_ErrorMessageTextView));
		assertEquals(activity.getString(R.string.inquery_email_not_match_msg), AppDriver.text(activity, R.id.confirmEmail_ErrorMessageTextView));
		assertEquals(activity.getString(R.string.inquery_invalid_field_msg), AppDriver.text(activity, R.id.phone_ErrorMessageTextView));
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.subviewContainer) instanceof SYApplyFragment);
		// Robolectric gives each test a new application and database, so zero means this submit
		// stored nothing. The server's list may already hold earlier requests, so it is compared
		// with its size from before.
		assertEquals(0, rows());
		assertEquals(sentBefore, AppDriver.server("submitInfoMobileApp").size());
	}

	@Test
	public void offlineInquiryIsStoredAndSentWhenConnectivityReturns() throws Exception {
		AppDriver.server("submitInfoMobileApp");
		NetworkInfo network = AppDriver.offline();
		SYMainActivity activity = AppDriver.start();
		String surname = submitOffline(activity);

		AppDriver.online(network);
		// Uses the local helper rather than Robolectric's own delivery, so the receiver gets the
		// activity as its context.
		broadcast(activity, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

		assertSentAndSubmitted(activity, surname);
	}

	@Test
	public void offlineInquiryIsSentAtTheNextOnlineStart() throws Exception {
		AppDriver.server("submitInfoMobileApp");
		NetworkInfo network = AppDriver.offline();
		String surname = submitOffline(AppDriver.start());

		AppDriver.online(network);
		SYMainActivity restarted = AppDriver.start();

		// On start, the activity finds the unsent row and announces it with this toast before
		// sending it.
		assertTrue(ShadowToast.showedToast(restarted.getString(R.string.inquery_detect_offline_data_msg)));
		assertSentAndSubmitted(restarted, surname);
	}

	/**
	 * Delivers the broadcast to the receivers registered for it with the activity that registered
	 * them as their context, as the platform does (NetworkChangeReceiver casts it to
	 * SYMainActivity); Robolectric's own delivery hands them a ContextImpl.
	 */
	private static void broadcast(SYMainActivity activity, Intent intent) {
		// Each receiver the application registered for this intent is called in turn,
		// synchronously, on the test thread.
		for (BroadcastReceiver receiver : shadowOf(activity.getApplication()).getReceiversForIntent(intent)) {
			receiver.onReceive(activity, intent);
		}
	}

	/** Fills and submits the form offline: kept in the database, the will-submit-later toast, nothing sent. */
	private static String submitOffline(SYMainActivity activity) throws Exception {
		String surname = openApplyAndFillRequired(activity);
		AppDriver.click(activity.findViewById(R.id.submit_Button));
		assertEquals(activity.getString(R.string.inquery_will_submitt_later_msg), ShadowToast.getTextOfLatestToast());
		assertEquals("not_submitted", status(surname));
		// Filtering by surname counts only this form's requests; zero shows nothing went out while
		// offline.
		assertEquals(0, AppDriver.server("submitInfoMobileApp").stream().filter(request -> surname.equals(request.optString("surname"))).count());
		return surname;
	}

	/**
	 * Waits for the submitted toast, then checks the row's status and that the server got the
	 * request with the expected first name.
	 */
	private static void assertSentAndSubmitted(SYMainActivity activity, String surname) throws Exception {
		String submitted = activity.getString(R.string.inquery_submitted_msg);
		AppDriver.waitFor(() -> submitted.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("submitted", status(surname));
		assertEquals("Ana", AppDriver.accepted("submitInfoMobileApp", "surname", surname).getString("firstName"));
	}

	/**
	 * Opens Apply from the explore screen and fills the fields the validation checks. The surname
	 * ends in 8 characters of a random UUID and is returned, because the other helpers use it as
	 * the key for both the row and the request.
	 */
	private static String openApplyAndFillRequired(SYMainActivity activity) {
		AppDriver.explore(activity);
		AppDriver.click(activity.findViewById(R.id.applyButton));
		String surname = "Ruiz" + UUID.randomUUID().toString().substring(0, 8);
		AppDriver.type(activity, R.id.firstName_EditText, "Ana");
		AppDriver.type(activity, R.id.surname_EditText, surname);
		AppDriver.type(activity, R.id.requestEmail_EditText, surname + "@example.com");
		AppDriver.type(activity, R.id.confirmEmail_EditText, surname + "@example.com");
		AppDriver.type(activity, R.id.phone_EditText, "+34 600 123 456");
		return surname;
	}

	/** Taps a list field, taps the rows in SYDialogActivity (then Done when it shows) and hands its result back. */
	private static void pick(SYMainActivity activity, int fieldId, int... rows) {
		AppDriver.click(activity.findViewById(fieldId));
		// The field starts SYDialogActivity for a result; Robolectric only records that start, so
		// the dialog is built and set up here from the same intent.
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		SYDialogActivity dialog = Robolectric.buildActivity(SYDialogActivity.class, request.intent).setup().get();
		ListView list = (ListView) dialog.findViewById(R.id.inquiry_Listview);
		for (int row : rows) {
			// Using a child index as the row works only for rows laid out without scrolling.
			list.performItemClick(list.getChildAt(row), row, row);
		}
		// A tap that already finished the dialog has set its result; otherwise Done must be
		// pressed to end it.
		if (!dialog.isFinishing()) {
			dialog.findViewById(R.id.doneButton).performClick();
		}
		// Hands the dialog's result code and intent to the activity's result handling, as the
		// platform would on return.
		shadowOf(activity).receiveResult(request.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
		AppDriver.idle(100);
	}

	/**
	 * Opens the same database file the app writes and reads the single row the count query
	 * returns.
	 */
	private static int rows() {
		try (Cursor count = RuntimeEnvironment.getApplication().openOrCreateDatabase("ixplore2.db", Context.MODE_PRIVATE, null)
				.rawQuery("SELECT count(*) FROM inquery_form", null)) {
			count.moveToFirst();
			return count.getInt(0);
		}
	}

	/**
	 * Returns the status of the row with that surname, or null when no such row exists.
	 */
	private static String status(String surname) {
		try (Cursor row = RuntimeEnvironment.getApplication().openOrCreateDatabase("ixplore2.db", Context.MODE_PRIVATE, null)
				.rawQuery("SELECT status FROM inquery_form WHERE surName = ?", new String[] { surname })) {
			return row.moveToFirst() ? row.getString(0) : null;
		}
	}
}
