/*
 * Opens the contact form for the first testimonial and checks three outcomes of Send. A valid form
 * closes, shows the success toast and posts one request to the forms server with the student's
 * address, subject, copy and blind-copy lists. Empty or bad fields fill the error labels and keep
 * the form open. With no network, the form closes with the internet error toast and the server
 * records nothing from it. Each test uses its own sender e-mail so its request can be picked out
 * of the shared server record.
 */
package com.ixdetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** More → Testimonials → a student with an e-mail → Contact: the message goes to the forms backend. */
@RunWith(RobolectricTestRunner.class)
public class ContactStudentTest {

	@Test
	public void sendPostsToTheStudentWithCcAndBccAndShowsTheSentToast() throws Exception {
		// Starts the forms server before the activity so the send has somewhere to go; the
		// returned list is ignored.
		AppDriver.server("sendEmailToStudent");
		SYMainActivity activity = openContactForm();

		fill(activity, "Tom", "tom.contact@example.org");
		AppDriver.click(activity.findViewById(R.id.contactStudentSend_Button));

		assertFalse(contactFormShown(activity));
		String sent = activity.getString(R.string.testimonials_emails_success_alert_msg);
		// The post finishes in the background, so the toast is waited for in real time rather than
		// by idling the looper alone.
		AppDriver.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
		// accepted() asserts that exactly one request carries this sender, since the record is
		// shared with other tests.
		JSONObject request = AppDriver.accepted("sendEmailToStudent", "emailFrom", "tom.contact@example.org");
		assertEquals("Tom", request.getString("from"));
		assertEquals("Hello Maria", request.getString("msg"));
		assertEquals("Maria Lopez", request.getString("to"));
		assertEquals("maria.lopez@example.edu", request.getString("emailTo"));
		assertEquals("A question for Maria Lopez", request.getString("emailSubject"));
		// None of the typed fields holds these lists, so the app supplies them from outside the
		// form.
		assertEquals("ambassadors@example.edu,international@example.edu", request.getString("emailCC"));
		assertEquals("crm@example.edu", request.getString("emailBCC"));
	}

	@Test
	public void emptyAndInvalidFieldsShowTheirMessagesAndSendNothing() {
		SYMainActivity activity = openContactForm();
		String required = activity.getString(R.string.testimonials_emails_required_msg);

		AppDriver.click(activity.findViewById(R.id.contactStudentSend_Button));
		assertEquals(required, AppDriver.text(activity, R.id.contactStudentYourName_ErrorMessageTextView));
		assertEquals(required, AppDriver.text(activity, R.id.contactStudentYourEmail_ErrorMessageTextView));
		assertEquals(required, AppDriver.text(activity, R.id.contactStudentMessage_ErrorMessageTextView));
		for (int id : new int[] {R.id.contactStudentYourName_ErrorMessageTextView, R.id.contactStudentYourEmail_ErrorMessageTextView,
				R.id.contactStudentMessage_ErrorMessageTextView}) {
			assertTrue(activity.findViewById(id).isShown());
		}

		// A non-empty name clears its error label, while an address with no @ gets the
		// invalid-e-mail text instead of the required text.
		fill(activity, "Tom", "tom.example.org");
		AppDriver.click(activity.findViewById(R.id.contactStudentSend_Button));
		assertEquals("", AppDriver.text(activity, R.id.contactStudentYourName_ErrorMessageTextView));
		assertEquals(activity.getString(R.string.testimonials_emails_invalid_email),
				AppDriver.text(activity, R.id.contactStudentYourEmail_ErrorMessageTextView));

		// Neither click closed the form.
		assertTrue(contactFormShown(activity));
	}

	@Test
	public void offlineSendShowsTheInternetErrorToast() throws Exception {
		AppDriver.server("sendEmailToStudent");
		SYMainActivity activity = openContactForm();
		// The network is taken away only after the form is open, so only the send itself sees no
		// network.
		AppDriver.offline();

		fill(activity, "Tom", "tom.offline@example.org");
		AppDriver.click(activity.findViewById(R.id.contactStudentSend_Button));

		assertEquals(activity.getString(R.string.internet_error_message), ShadowToast.getTextOfLatestToast());
		// The form closes even though nothing was sent.
		assertFalse(contactFormShown(activity));
		assertTrue(AppDriver.server("sendEmailToStudent").stream()
				.noneMatch(request -> "tom.offline@example.org".equals(request.optString("emailFrom"))));
	}

	/** Opens the first testimonial (Maria Lopez, who has an e-mail) and taps Contact. */
	private static SYMainActivity openContactForm() {
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);
		AppDriver.clickMoreItem(activity, R.string.testimonial_more_option_title);
		AppDriver.clickGridItem((GridView) activity.findViewById(R.id.testimonialGridView), 0);
		AppDriver.click(activity.findViewById(R.id.contactStudent));
		assertTrue(contactFormShown(activity));
		return activity;
	}

	private static void fill(SYMainActivity activity, String name, String email) {
		AppDriver.type(activity, R.id.contactStudentYourName_EditText, name);
		AppDriver.type(activity, R.id.contactStudentYourEmail_EditText, email);
		AppDriver.type(activity, R.id.contactStudentMessage_EditText, "Hello Maria");
	}

	private static boolean contactFormShown(SYMainActivity activity) {
		return activity.getFragmentManager().findFragmentById(R.id.fullScreenContainer) instanceof SYContactStudentFragment;
	}
}
