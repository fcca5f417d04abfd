/*
 * Checks the admin login reached from More. Valid credentials finish the login activity and turn
 * on lead mode, so the Apply form shows the lead-source field and the sent inquiry carries its
 * value. Wrong credentials keep the activity open with the server's error shown and leave the
 * field hidden. openLogin builds the login activity by hand from the intent the More item started,
 * because Robolectric records started activities without running them.
 */
package com.ixdetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixdetor.LeadSource.SYLeadSourceLoginDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/** Lead-source login (More → Admin login): lead mode shows the lead-source field on the Apply form and sends it. */
@RunWith(RobolectricTestRunner.class)
public class LeadSourceTest {

	@Test
	public void adminLoginTurnsOnLeadModeAndTheInquirySendsTheLeadSource() throws Exception {
		AppDriver.server("submitInfoMobileApp");
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);
		SYLeadSourceLoginDialogActivity login = openLogin(activity);
		AppDriver.type(login, R.id.userNameEditText, "admin");
		AppDriver.type(login, R.id.passwordEditText, "YOUR_ADMIN_PASSWORD");
		AppDriver.click(login.findViewById(R.id.loginButton));
		// A finished login activity marks a successful login.
		assertTrue(login.isFinishing());

		AppDriver.click(activity.findViewById(R.id.applyButton));
		// The lead-source field is visible only in lead mode.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.inqueryLeadSource).getVisibility());
		// The random surname picks this request out of all those the server holds.
		String surname = "Lead" + UUID.randomUUID().toString().substring(0, 8);
		AppDriver.type(activity, R.id.leadSource_EditText, "Education fair");
		AppDriver.type(activity, R.id.firstName_EditText, "Ana");
		AppDriver.type(activity, R.id.surname_EditText, surname);
		AppDriver.type(activity, R.id.requestEmail_EditText, surname + "@example.com");
		AppDriver.type(activity, R.id.confirmEmail_EditText, surname + "@example.com");
		AppDriver.click(activity.findViewById(R.id.submit_Button));

		String submitted = activity.getString(R.string.inquery_submitted_msg);
		AppDriver.waitFor(() -> submitted.equals(ShadowToast.getTextOfLatestToast()));
		// The typed value must arrive as the request's lead_source field.
		assertEquals("Education fair", AppDriver.accepted("submitInfoMobileApp", "surname", surname).getString("lead_source"));
	}

	@Test
	public void wrongCredentialsShowTheError() {
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);
		SYLeadSourceLoginDialogActivity login = openLogin(activity);
		AppDriver.type(login, R.id.userNameEditText, "admin");
		AppDriver.type(login, R.id.passwordEditText, "guess");

		AppDriver.click(login.findViewById(R.id.loginButton));

		TextView error = (TextView) login.findViewById(R.id.loginErrorFromServerTextView);
		assertEquals(View.VISIBLE, error.getVisibility());
		assertEquals(login.getString(R.string.lead_source_invalid_credentials), error.getText().toString());
		// The login stays open so the credentials can be entered again.
		assertFalse(login.isFinishing());
		AppDriver.click(activity.findViewById(R.id.applyButton));
		// Lead mode must stay off after a refused login.
		assertEquals(View.GONE, activity.findViewById(R.id.inqueryLeadSource).getVisibility());
	}

	private static SYLeadSourceLoginDialogActivity openLogin(SYMainActivity activity) {
		AppDriver.clickMoreItem(activity, R.string.admin_login_button);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Confirms the More item launched the login activity before building it from that intent.
		assertEquals(SYLeadSourceLoginDialogActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(SYLeadSourceLoginDialogActivity.class, intent).setup().get();
	}
}
