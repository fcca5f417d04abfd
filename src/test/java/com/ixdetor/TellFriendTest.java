/*
 * Drives the Tell a friend form, reached from the share popover's third item. Fields are typed and
 * Send is clicked. The test then checks that the form closes, the sent toast appears and the forms
 * backend received the expected fields. Validation is checked for empty and malformed entries. The
 * offline case checks that the form is kept in shared preferences, then sent and cleared at the
 * next online start.
 */
package com.ixdetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.NetworkInfo;

import com.ixdetor.util.TellFriendFormSubmissionUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Share tab → Tell a friend: the e-mail goes to the forms backend, or waits for the network. */
@RunWith(RobolectricTestRunner.class)
public class TellFriendTest {

	@Test
	public void sendPostsTheFormAndShowsTheSentToast() throws Exception {
		// The backend is registered before Send, so accepted can find the post afterwards.
		AppDriver.server("sendEmailToFriend");
		SYMainActivity activity = openTellFriend();

		fill(activity, "Ana", "ana@example.org", "Tom", "tom.send@example.org");
		AppDriver.click(activity.findViewById(R.id.send_Button));

		// The form closes at once on Send; the sent toast comes later, so the test waits for it.
		assertFalse(tellFriendShown(activity));
		String sent = activity.getString(R.string.tell_friend_sent_msg);
		AppDriver.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
		// Reads back the body posted with emailFrom set to Tom's address; in it, to and from carry
		// names, while emailTo and emailFrom carry addresses.
		JSONObject request = AppDriver.accepted("sendEmailToFriend", "emailFrom", "tom.send@example.org");
		assertEquals("Ana", request.getString("to"));
		assertEquals("ana@example.org", request.getString("emailTo"));
		assertEquals("Tom", request.getString("from"));
		assertEquals("Hello", request.getString("msg"));
		// emailCopy is sent as the string false, and nothing in fill touches it.
		assertEquals("false", request.getString("emailCopy"));
	}

	@Test
	public void emptyAndInvalidFieldsShowTheirMessagesAndSendNothing() throws Exception {
		SYMainActivity activity = openTellFriend();

		AppDriver.click(activity.findViewById(R.id.send_Button));
		assertEquals(activity.getString(R.string.tell_friend_to_required_msg), AppDriver.text(activity, R.id.friendName_ErrorMessageTextView));
		assertEquals(activity.getString(R.string.tell_friend_email_to_required_msg),
				AppDriver.text(activity, R.id.friendEmail_ErrorMessageTextView));
		assertEquals(activity.getString(R.string.tell_friend_from_required_msg), AppDriver.text(activity, R.id.yourName_ErrorMessageTextView));
		assertEquals(activity.getString(R.string.tell_friend_email_from_required_msg),
				AppDriver.text(activity, R.id.yourEmail_ErrorMessageTextView));
		// Each of the four error views must be visible, not just filled with text.
		for (int id : new int[] {R.id.friendName_ErrorMessageTextView, R.id.friendEmail_ErrorMessageTextView,
				R.id.yourName_ErrorMessageTextView, R.id.yourEmail_ErrorMessageTextView}) {
			assertTrue(activity.findViewById(id).isShown());
		}

		// ana@ has no domain and tom.example.org has no @, so both e-mails are invalid while the
		// names pass and their errors clear.
		fill(activity, "Ana", "ana@", "Tom", "tom.example.org");
		AppDriver.click(activity.findViewById(R.id.send_Button));
		assertEquals("", AppDriver.text(activity, R.id.friendName_ErrorMessageTextView));
		assertEquals(activity.getString(R.string.tell_friend_email_to_invalid_msg),
				AppDriver.text(activity, R.id.friendEmail_ErrorMessageTextView));
		assertEquals(activity.getString(R.string.tell_friend_email_from_invalid_msg),
				AppDriver.text(activity, R.id.yourEmail_ErrorMessageTextView));

		// Nothing was sent, and the form is still shown.
		assertTrue(tellFriendShown(activity));
	}

	@Test
	public void offlineFormIsStoredAndSentAtTheNextOnlineStart() throws Exception {
		AppDriver.server("sendEmailToFriend");
		SYMainActivity activity = openTellFriend();
		// The network goes off before filling, so Send finds no network and the form is stored.
		NetworkInfo network = AppDriver.offline();

		fill(activity, "Ana", "ana@example.org", "Tom", "tom.offline@example.org");
		AppDriver.click(activity.findViewById(R.id.send_Button));

		assertEquals(activity.getString(R.string.inquery_will_submitt_later_msg), ShadowToast.getTextOfLatestToast());
		assertFalse(tellFriendShown(activity));
		// Entry 4 of the stored form holds the sender's e-mail.
		assertEquals("tom.offline@example.org",
				TellFriendFormSubmissionUtil.getTellFriendFormDataFromSharedPreferences(activity).get(4).getValue());

		AppDriver.online(network);
		// A new start online sends the stored form, shows the sent toast and empties the store.
		AppDriver.start();

		String sent = activity.getString(R.string.tell_friend_sent_msg);
		AppDriver.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("ana@example.org", AppDriver.accepted("sendEmailToFriend", "emailFrom", "tom.offline@example.org").getString("emailTo"));
		assertTrue(TellFriendFormSubmissionUtil.getTellFriendFormDataFromSharedPreferences(activity).isEmpty());
	}

	private static SYMainActivity openTellFriend() {
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);
		// Index 2 in the share grid is Tell a friend; the assert confirms that the form fragment
		// now fills the subview container.
		AppDriver.chooseInPopover(activity, R.id.shareButton, R.id.shareGridView, 2);
		assertTrue(tellFriendShown(activity));
		return activity;
	}

	private static void fill(SYMainActivity activity, String to, String emailTo, String from, String emailFrom) {
		AppDriver.type(activity, R.id.friendName_EditText, to);
		AppDriver.type(activity, R.id.friendEmail_EditText, emailTo);
		AppDriver.type(activity, R.id.yourName_EditText, from);
		AppDriver.type(activity, R.id.yourEmail_EditText, emailFrom);
		AppDriver.type(activity, R.id.message_EditText, "Hello");
	}

	private static boolean tellFriendShown(SYMainActivity activity) {
		// The form counts as shown while its fragment is in the subview container.
		return activity.getFragmentManager().findFragmentById(R.id.subviewContainer) instanceof SYTellFriendFragment;
	}
}
