/*
 * Checks the More popover's contact items and its Like cell. The two mail items must start an
 * ACTION_SENDTO intent with the address in its data; the university item also puts the address,
 * subject and body in extras. When no app can handle the intent, a toast shows instead. The last
 * test finds the cell holding the LikeView, checks its object id, and then rebinds that cell to
 * the first option to see the adapter restore a plain cell.
 */
package com.ixdetor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.share.widget.LikeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** More popover on a phone: e-mail the university, the Skype meeting request and the Facebook Like cell. */
@RunWith(RobolectricTestRunner.class)
public class MoreContactTest {

	@Test
	public void emailOpensMailIntentToUniversity() {
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);

		AppDriver.clickMoreItem(activity, R.string.email_university_button);

		// Robolectric records the intent instead of launching anything, and getNextStartedActivity
		// returns it.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		// For a mailto URI, the scheme-specific part is the bare address.
		assertEquals("admissions@example.edu", intent.getData().getSchemeSpecificPart());
		assertArrayEquals(new String[] { "admissions@example.edu" }, intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(activity.getString(R.string.email_us_subject), intent.getStringExtra(Intent.EXTRA_SUBJECT));
		// endsWith allows other text before the message in the body.
		assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getString(R.string.email_us_message)));
	}

	@Test
	public void skypeMeetingOpensMailIntent() {
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);

		AppDriver.clickMoreItem(activity, R.string.skype_meeting_subject);

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals("meetings@example.edu", intent.getData().getSchemeSpecificPart());
		assertEquals(activity.getString(R.string.skype_meeting_subject), intent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.skype_meeting_message), intent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void emailWithoutMailAppShowsToast() {
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);
		// With checkActivities(true), starting an intent that no activity resolves fails, as it
		// would on a device without a mail app, and the error toast must show.
		shadowOf(activity.getApplication()).checkActivities(true);

		AppDriver.clickMoreItem(activity, R.string.email_university_button);

		assertEquals(activity.getString(R.string.email_university_mail_client_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void morePopoverShowsFacebookLikeForThePage() {
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);

		AppDriver.click(activity.findViewById(R.id.moreButton));

		GridView grid = (GridView) activity.findViewById(R.id.moreGridView);
		LikeView like = null;
		View likeCell = null;
		// Stops at the first cell whose layout ends in a LikeView; if no cell does, like stays
		// null and the next line throws.
		for (int i = 0; i < grid.getChildCount() && like == null; i++) {
			ViewGroup cell = (ViewGroup) grid.getChildAt(i).findViewById(R.id.grid_item_LinearLayout);
			if (cell.getChildAt(cell.getChildCount() - 1) instanceof LikeView) {
				like = (LikeView) cell.getChildAt(cell.getChildCount() - 1);
				likeCell = grid.getChildAt(i);
			}
		}
		assertTrue(like.isShown());
		assertEquals("https://www.facebook.com/ExamplePage-100000000000000/", like.getObjectId());

		// As the grid does when it scrolls: the Like cell is reused for the first option.
		View reused = grid.getAdapter().getView(0, likeCell, grid);
		TextView title = (TextView) reused.findViewById(R.id.grid_item_text);
		assertEquals("Photos", title.getText().toString());
		assertEquals(View.VISIBLE, title.getVisibility());
		assertEquals(2, ((ViewGroup) reused.findViewById(R.id.grid_item_LinearLayout)).getChildCount());
	}
}
