/*
 * Drives the running app under Robolectric through the gallery screens reached from the More
 * popover. Each test starts SYMainActivity with AppDriver.start, calls AppDriver.explore, opens a
 * More item, and then checks which fragment sits in each container: subviewContainer for the
 * gallery, gallaryContainer for the selected tab, and fullScreenContainer for a full-screen view
 * or details. Time moves only through AppDriver.idle, so checks on paging, image switching and
 * swipes come after an idle long enough for them. Analytics are checked by reading the application
 * tracker's hits as one string.
 */
package com.ixdetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.FragmentManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixdetor.PhotoGallary.FullScreenImageView;
import com.ixdetor.VideoGallary.FullScreenVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gallery jobs from the More popover: photos, videos and testimonials. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	/**
	 * Prefix of the URIs the video views receive; the tests append a file name and compare the
	 * result with the URI the VideoView shadow recorded.
	 */
	private static final String VIDEO_URI = "content://com.ixdetor.uic.ZipFileContentProvider/videos/";

	/**
	 * Opens the photo grid, enters full screen at the second photo, pages forward and back, and
	 * closes it. It then checks the tracker hits for those moves and finally changes gallery tabs,
	 * first by tapping a segment and then by swiping.
	 */
	@Test
	public void photoGalleryPagesFullScreenAndSwitchesTabs() {
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);
		AppDriver.clickMoreItem(activity, R.string.photo_gallary_more_option_title);
		FragmentManager fragments = activity.getFragmentManager();
		assertTrue(fragments.findFragmentById(R.id.subviewContainer) instanceof SYGallaryFragment);
		assertTrue(fragments.findFragmentById(R.id.gallaryContainer) instanceof SYPhotoFragment);

		GridView grid = (GridView) activity.findViewById(R.id.photoGridView);
		// Three photos are expected from the bundled content.
		assertEquals(3, grid.getAdapter().getCount());
		// Tapping index 1 must open the full-screen pager at that same index.
		AppDriver.clickGridItem(grid, 1);
		assertTrue(fragments.findFragmentById(R.id.fullScreenContainer) instanceof FullScreenImageView);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.fullScreenPager);
		assertEquals(1, pager.getCurrentItem());
		// Paging 1→2 and then 2→1 should log a Next hit for the photo at index 2, then a Previous
		// hit and, on close, a Close Image hit for the one at index 1. Each idle lets the page
		// change settle before the next move.
		pager.setCurrentItem(2);
		AppDriver.idle(1000);
		pager.setCurrentItem(1);
		AppDriver.idle(1000);
		AppDriver.click(activity.findViewById(R.id.fullScreenButton));
		assertNull(fragments.findFragmentById(R.id.fullScreenContainer));
		// Passing the hits as the assertion message prints every logged hit when a check fails.
		String hits = ((iXApplication) activity.getApplication()).getTracker().getHits().toString();
		assertTrue(hits, hits.contains("Next: photo_sports"));
		assertTrue(hits, hits.contains("Previous: photo_library"));
		assertTrue(hits, hits.contains("Close Image: photo_library"));

		// One child per tab: photos, videos and testimonials.
		ViewGroup segments = (ViewGroup) activity.findViewById(R.id.segmentedButton);
		assertEquals(3, segments.getChildCount());
		AppDriver.click(segments.getChildAt(1));
		assertTrue(fragments.findFragmentById(R.id.gallaryContainer) instanceof SYVideoFragment);
		// A negative dx swipes to the left, which moves to the next tab (testimonials) and selects
		// its segment. The positive swipe that follows moves back to videos.
		swipe(activity.findViewById(R.id.videoGridView), -300);
		assertTrue(fragments.findFragmentById(R.id.gallaryContainer) instanceof SYTestimonialFragment);
		assertTrue(segments.getChildAt(2).isSelected());
		swipe(activity.findViewById(R.id.testimonialGridView), 300);
		assertTrue(fragments.findFragmentById(R.id.gallaryContainer) instanceof SYVideoFragment);
	}

	/**
	 * Opens the video gallery directly from More and plays the first video full screen; the
	 * tracker hit shows the play was handled, and the emptied container shows the close was
	 * handled.
	 */
	@Test
	public void videoGalleryPlaysTheExpansionVideo() {
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);
		AppDriver.clickMoreItem(activity, R.string.video_gallry_more_option_title);
		FragmentManager fragments = activity.getFragmentManager();
		assertTrue(fragments.findFragmentById(R.id.gallaryContainer) instanceof SYVideoFragment);

		AppDriver.clickGridItem((GridView) activity.findViewById(R.id.videoGridView), 0);
		assertTrue(fragments.findFragmentById(R.id.fullScreenContainer) instanceof FullScreenVideoView);
		VideoView video = (VideoView) activity.findViewById(R.id.videoView);
		// The shadow reports the URI set on the VideoView without playing anything.
		assertEquals(VIDEO_URI + "campus_tour.mp4", shadowOf(video).getVideoURIString());
		String hits = ((iXApplication) activity.getApplication()).getTracker().getHits().toString();
		assertTrue(hits, hits.contains("name=Play Video: campus_tour.mp4"));
		AppDriver.click(activity.findViewById(R.id.fullScreenVideoButton));
		assertNull(fragments.findFragmentById(R.id.fullScreenContainer));
	}

	/**
	 * Opens the first testimonial's details and checks its text, the auto-changing image, the
	 * contact button and the testimonial video. It then closes the details and opens the second
	 * testimonial, whose student has no email, so the contact button must be gone.
	 */
	@Test
	public void testimonialDetailsShowTheStudentAndContactOnlyWithAnEmail() {
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);
		AppDriver.clickMoreItem(activity, R.string.testimonial_more_option_title);
		FragmentManager fragments = activity.getFragmentManager();
		assertTrue(fragments.findFragmentById(R.id.gallaryContainer) instanceof SYTestimonialFragment);
		GridView grid = (GridView) activity.findViewById(R.id.testimonialGridView);
		assertEquals(2, grid.getAdapter().getCount());

		AppDriver.clickGridItem(grid, 0);
		assertTrue(fragments.findFragmentById(R.id.fullScreenContainer) instanceof SYTestimonialDetailsFragment);
		assertEquals("Maria Lopez", AppDriver.text(activity, R.id.studentName_Details));
		assertEquals("Mexico", AppDriver.text(activity, R.id.studentNationality_Details));
		assertTrue(AppDriver.text(activity, R.id.testimonialDescriptionText).startsWith("The labs are open late"));
		ImageSwitcher images = (ImageSwitcher) activity.findViewById(R.id.testimonialImageSwitcher);
		assertNotNull(((ImageView) images.getCurrentView()).getDrawable());
		// The switcher has two children, so 1 - shown is the other one: if child 0 shows now,
		// child 1 must show after 3 seconds.
		int shown = images.getDisplayedChild();
		AppDriver.idle(3000);
		assertEquals(1 - shown, images.getDisplayedChild());
		View contact = activity.findViewById(R.id.contactStudent);
		assertEquals(View.VISIBLE, contact.getVisibility());
		assertEquals("Contact student", ((TextView) contact).getText().toString());

		AppDriver.click(activity.findViewById(R.id.testimonialVideoImage));
		assertTrue(fragments.findFragmentById(R.id.fullScreenContainer) instanceof FullScreenVideoView);
		assertEquals(VIDEO_URI + "maria_story.mp4",
				shadowOf((VideoView) activity.findViewById(R.id.videoView)).getVideoURIString());
		// The full-screen video is closed first, which returns to the details; the second click
		// closes the details themselves.
		AppDriver.click(activity.findViewById(R.id.fullScreenVideoButton));
		AppDriver.click(activity.findViewById(R.id.testimonialDetailsClose));
		assertNull(fragments.findFragmentById(R.id.fullScreenContainer));
		// The displayed child must not move during 6 seconds after closing, so the image timer has
		// to stop when the details close.
		shown = images.getDisplayedChild();
		AppDriver.idle(6000);
		assertEquals("the closed details still change their image", shown, images.getDisplayedChild());

		AppDriver.clickGridItem(grid, 1);
		assertEquals("Ken Sato", AppDriver.text(activity, R.id.studentName_Details));
		assertEquals(View.GONE, activity.findViewById(R.id.contactStudent).getVisibility());
	}

	/** A quick horizontal finger move across the view, dx pixels. */
	private static void swipe(View view, float dx) {
		long down = SystemClock.uptimeMillis();
		// Starts dx/2 before the centre so the gesture is centred on the view: for a
		// 400-pixel-wide view and dx 300, x goes 50 → 200 → 350.
		float x = view.getWidth() / 2f - dx / 2;
		float y = view.getHeight() / 2f;
		// All three events share one down time, so they form one gesture; 100 ms over the whole
		// distance reads as a fast fling rather than a drag.
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
		// Lets the tab change finish before the caller checks the fragment.
		AppDriver.idle(1000);
	}
}
