package com.ixdetor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.ixdetor.Subscription.SYSubscribeDialogActivity;
import com.ixdetor.Subscription.SYSubscribeHandelOfflineData;
import com.ixdetor.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.TimeZone;

/** The subscribe popup's due check: 5 days after the stored date, whatever the hour. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeDueTest {

	@Test
	public void popupIsDueFiveDaysAfterTheStoredDateInTheEvening() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// Local time 21:xx now; the date stored 5 days 10 hours back is 11:xx. Both go through
		// DateUtil.DATE_FORMAT, and an evening hour must read back as it is, not 12 hours early.
		int offset = 21 - ZonedDateTime.now(ZoneOffset.UTC).getHour();
		TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset > 12 ? offset - 24 : offset)));
		try {
			Date stored = new Date(System.currentTimeMillis() - (5 * 24 + 10) * 3600000L);
			SYSubscribeHandelOfflineData.storeSubscribeFireDateInSharedReference(RuntimeEnvironment.getApplication(),
					new SimpleDateFormat(DateUtil.DATE_FORMAT).format(stored));
			SYMainActivity activity = AppDriver.start();
			AppDriver.explore(activity);

			assertEquals(SYSubscribeDialogActivity.class.getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		} finally {
			TimeZone.setDefault(zone);
		}
	}
}
