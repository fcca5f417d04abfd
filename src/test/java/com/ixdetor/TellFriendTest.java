package com.ixdetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdetor.util.TellFriendFormSubmissionUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Share tab → Tell a friend: the e-mail goes to the forms backend, or waits for the network. */
@RunWith(RobolectricTestRunner.class)
public class TellFriendTest {

	@Test
	public void sendPostsTheFormAndShowsTheSentToast() throws Exception {
		AppDriver.server("sendEmailToFriend");
		SYMainActivity activity = openTellFriend();

		fill(activity, "Ana", "ana@example.org", "Tom", "tom.send@example.org");
		AppDriver.click(activity.findViewById(R.id.send_Button));

		assertFalse(tellFriendShown(activity));
		String sent = activity.getString(R.string.tell_friend_sent_msg);
		AppDriver.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
		JSONObject request = requestFrom("tom.send@example.org");
		assertEquals("Ana", request.getString("to"));
		assertEquals("ana@example.org", request.getString("emailTo"));
		assertEquals("Tom", request.getString("from"));
		assertEquals("Hello", request.getString("msg"));
		assertEquals("false", request.getString("emailCopy"));
	}

	@Test
	public void emptyAndInvalidFieldsShowTheirMessagesAndSendNothing() throws Exception {
		SYMainActivity activity = openTellFriend();

		AppDriver.click(activity.findViewById(R.id.send_Button));
		assertEquals(activity.getString(R.string.tell_friend_to_required_msg), text(activity, R.id.friendName_ErrorMessageTextView));
		assertEquals(activity.getString(R.string.tell_friend_email_to_required_msg), text(activity, R.id.friendEmail_ErrorMessageTextView));
		assertEquals(activity.getString(R.string.tell_friend_from_required_msg), text(activity, R.id.yourName_ErrorMessageTextView));
		assertEquals(activity.getString(R.string.tell_friend_email_from_required_msg), text(activity, R.id.yourEmail_ErrorMessageTextView));

		fill(activity, "Ana", "ana@", "Tom", "tom.example.org");
		AppDriver.click(activity.findViewById(R.id.send_Button));
		assertEquals("", text(activity, R.id.friendName_ErrorMessageTextView));
		assertEquals(activity.getString(R.string.tell_friend_email_to_invalid_msg), text(activity, R.id.friendEmail_ErrorMessageTextView));
		assertEquals(activity.getString(R.string.tell_friend_email_from_invalid_msg), text(activity, R.id.yourEmail_ErrorMessageTextView));

		assertTrue(tellFriendShown(activity));
	}

	@Test
	public void offlineFormIsStoredAndSentAtTheNextOnlineStart() throws Exception {
		AppDriver.server("sendEmailToFriend");
		SYMainActivity activity = openTellFriend();
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);

		fill(activity, "Ana", "ana@example.org", "Tom", "tom.offline@example.org");
		AppDriver.click(activity.findViewById(R.id.send_Button));

		assertEquals(activity.getString(R.string.inquery_will_submitt_later_msg), ShadowToast.getTextOfLatestToast());
		assertFalse(tellFriendShown(activity));
		assertEquals("tom.offline@example.org",
				TellFriendFormSubmissionUtil.getTellFriendFormDataInSharedReference(activity).get(4).getValue());

		shadowOf(connectivity).setActiveNetworkInfo(network);
		AppDriver.start();

		String sent = activity.getString(R.string.tell_friend_sent_msg);
		AppDriver.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("ana@example.org", requestFrom("tom.offline@example.org").getString("emailTo"));
		assertTrue(TellFriendFormSubmissionUtil.getTellFriendFormDataInSharedReference(activity).isEmpty());
	}

	private static SYMainActivity openTellFriend() {
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);
		AppDriver.chooseInPopover(activity, R.id.shareButton, R.id.shareGridView, 2);
		assertTrue(tellFriendShown(activity));
		return activity;
	}

	private static void fill(SYMainActivity activity, String to, String emailTo, String from, String emailFrom) {
		((EditText) activity.findViewById(R.id.friendName_EditText)).setText(to);
		((EditText) activity.findViewById(R.id.friendEmail_EditText)).setText(emailTo);
		((EditText) activity.findViewById(R.id.yourName_EditText)).setText(from);
		((EditText) activity.findViewById(R.id.yourEmail_EditText)).setText(emailFrom);
		((EditText) activity.findViewById(R.id.message_EditText)).setText("Hello");
	}

	private static boolean tellFriendShown(SYMainActivity activity) {
		return activity.getFragmentManager().findFragmentById(R.id.subviewContainer) instanceof SYTellFriendFragment;
	}

	private static String text(SYMainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The one request the server accepted from this sender. */
	private static JSONObject requestFrom(String emailFrom) throws Exception {
		List<JSONObject> requests = AppDriver.server("sendEmailToFriend");
		requests.removeIf(request -> !emailFrom.equals(request.optString("emailFrom")));
		assertEquals(1, requests.size());
		return requests.get(0);
	}
}
