package com.ixdetor.VideoGallary;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ixdetor.CustomClasses.SYVideoObject;
import com.ixdetor.ExpansionFiles.SYZIPProvider;
import com.ixdetor.R;
import com.ixdetor.iXApplication;
import com.ixdetor.util.DeviceUtil;
import com.ixdetor.util.FilesUtil;
import com.ixdetor.util.SYTrackingUtil;

/**
 * Description: displays a video in full screen.
 * 
 */
@SuppressLint("ValidFragment")
public class FullScreenVideoView extends Fragment implements MediaPlayer.OnCompletionListener, View.OnTouchListener,
		View.OnClickListener, MediaPlayer.OnErrorListener
{
	VideoView videoView;

	Button closeButton;

	SYVideoObject currentVideoObj;

	MediaController mediaController;

	// Show video pregress dialog.
	ProgressDialog progressDialog;
	
	String videoGallaryDirectoryPath;
	
	/* varaible to hold if the progress dialog is cancable or not */
    boolean isPregressDialogCancable;
    
    /* page number of the video */
    String pageNumber;
    
    boolean isTestimonials;
    
    /* states of video playback */
    public static final String VIDEO_PLAY = "Playing";
    public static final String VIDEO_STOP = "Stopped";
    public static final String VIDEO_PAUSE = "Paused";

	/**
	 * Fields are set only here. A non-empty pageNumber makes the tracking category "Content".
	 * isTestimonials matters only when pageNumber is null or empty.
	 */
	public FullScreenVideoView(SYVideoObject video, boolean isCancable, boolean isTestimonials, String pageNumber)
	{
		super();
		this.currentVideoObj = video;
		this.isPregressDialogCancable = isCancable;
		this.pageNumber = pageNumber;
		this.isTestimonials = isTestimonials;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		/* Load view hierarchy from xml. */
		View view = inflater.inflate(R.layout.fullscreen_video_view, container, false);

		videoView = (VideoView) view.findViewById(R.id.videoView);

		/* Button on top right corner to close the view. */
		closeButton = (Button) view.findViewById(R.id.fullScreenVideoButton);

		/* Set type face of the close button icon. */

		Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/" + "ixuicons.ttf");
		closeButton.setText("a");
		closeButton.setTypeface(typeFace);

		///////////////////////////// Show Progress dialog /////////////////////////
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage(getString(R.string.progress_dialog_message));
		progressDialog.setCancelable(isPregressDialogCancable);

		/* Video name. */
		String videoName = currentVideoObj.getName();

		/* MediaController. */
		mediaController = new MediaController(getActivity());
		videoView.setMediaController(mediaController);

		// The video is read through SYZIPProvider's content URI under "videos/" plus the name, not
		// from a file path.
		Uri videoUri = SYZIPProvider.buildUri("videos/" + videoName);
		Log.d("videoPath", videoUri.toString());
		/* Set video path. */
		videoView.setVideoURI(videoUri);

		videoView.requestFocus();
		videoView.start();

		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
		{
			/**
			 * Video requries sometime to be ready to start playing the video by
			 * this way we are able to know when the video widget finishes in
			 * order to hide the progress dialog.
			 */
			@Override
			public void onPrepared(MediaPlayer mp)
			{
				// Preparation ends the wait, so the dialog is hidden here and a play event is
				// reported.
				progressDialog.hide();
				sendTrackingForvideoPlaybackState(VIDEO_PLAY);
			}
		});

		/* video listeners. */
		videoView.setOnCompletionListener(this);
		videoView.setOnTouchListener(this);
		videoView.setOnErrorListener(this);
		closeButton.setOnClickListener(this);
		
		/* if the device is not a tablet, allow any orientation while playing */
        boolean isTablet = DeviceUtil.isTablet(getActivity());
        // Phones may rotate while the video plays. onDestroy sets them back to portrait, while
        // tablets keep their orientation untouched.
        if (!isTablet) {
        	 getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

		return view;
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		/* close the dialog when finish playing the movie. */
		closeVideoView();
	}

	/* User touches the video screen: toggle the close button. */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		updateCloseButtonVisibility();
		// Returning false leaves the touch unconsumed, so the VideoView still handles it. That
		// handling runs after this listener, so isShowing() gives the controller state from before
		// this touch.
		return false;
	}

	/* Close button. */
	@Override
	public void onClick(View v)
	{
		closeVideoView();
	}
	
	/**
	 * Removes this fragment and pops the back stack. onDestroy then reports VIDEO_STOP again, so
	 * one close reports it twice.
	 */
	public void closeVideoView()
	{

		FragmentManager manger = getFragmentManager();
		FragmentTransaction transaction = manger.beginTransaction();
		/* remove fragment from top of the page. */
		transaction.remove(FullScreenVideoView.this);
		transaction.commit();
		manger.popBackStack();
		
		sendTrackingForvideoPlaybackState(VIDEO_STOP);
	}

	/* Shows the close button unless the media controller is showing. */
	public void updateCloseButtonVisibility()
	{
		// if Mediacontroller popup showing ( video used it), remove close
		// button.
		if (mediaController.isShowing())
		{
			closeButton.setVisibility(View.INVISIBLE);
		}
		else
		{
			// show close button.
			closeButton.setVisibility(View.VISIBLE);

		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra)
	{
		progressDialog.hide();
		// Returning false leaves the error unhandled, so the player's own error handling still
		// runs after the dialog is hidden.
		return false;
	}
	
	@Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after the first onCreateView. A new view therefore reports a
        // play here and again from onPrepared.
        videoView.start();
        /* send tracking */
        sendTrackingForvideoPlaybackState(VIDEO_PLAY);
    }
	
	@Override
	public void onPause() {
		super.onPause();
		videoView.pause();
		sendTrackingForvideoPlaybackState(VIDEO_PAUSE);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		/* restore the orintation to portrait */
        boolean isTablet = DeviceUtil.isTablet(getActivity());
        if (!isTablet) {
        	 // Forced to portrait, not restored to whatever orientation was set before this
        	 // fragment.
        	 getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        
        sendTrackingForvideoPlaybackState(VIDEO_STOP);
	}
	
	public void sendTrackingForvideoPlaybackState(String state) {
		// Integer division happens before the float conversion, so the value is whole seconds,
		// truncated: 2999 ms gives 2.0. It is only logged.
		float duration = videoView.getCurrentPosition() / 1000;
        Log.d("com.ixdetor.PIWIK.PIWIK", "videoView.getDuration()" + videoView.getDuration() + "duration" + duration + "====" + videoView.getCurrentPosition());
        
		iXApplication application = (iXApplication) getActivity().getApplication();
	    String selectedLanguage = application.getSelectedLanguage();
	
	    String videoName = FilesUtil.getFileName(currentVideoObj.getName());
	    
	    String trackingCategory = "Video Gallery";
	    
	    // Category precedence: a non-empty page number gives "Content" whatever isTestimonials is.
	    // Without one, "Testimonials" if flagged, else "Video Gallery". The page custom variable
	    // falls back to "-1".
	    if (pageNumber != null && !pageNumber.isEmpty())
	    {
	        SYTrackingUtil.setAllCustomVariablesWithLanguage(getActivity(), selectedLanguage, pageNumber);
	        trackingCategory = "Content";
	    }
	    else
	    {
	        SYTrackingUtil.setAllCustomVariablesWithLanguage(getActivity(), selectedLanguage, "-1");
	        if (isTestimonials) {
	        	trackingCategory = "Testimonials";
	        }
	    }
	    
	    // Only VIDEO_PLAY and VIDEO_PAUSE send events. VIDEO_STOP only refreshes the custom
	    // variables.
	    if (state.equals(VIDEO_PLAY)) {
	    	String eventName = "Play Video: " + videoName;
	    	SYTrackingUtil.sendTrackingEventWithCategory(getActivity(), trackingCategory, "Click", eventName, null);
	    	SYTrackingUtil.sendTrackingEventToGoogleAnalytics(getActivity(), trackingCategory, "Click", eventName, selectedLanguage, "-1");	    	
	    } else if (state.equals(VIDEO_PAUSE)) {
	    	String eventName = "Stop Video: " + videoName;
	    	SYTrackingUtil.sendTrackingEventWithCategory(getActivity(), trackingCategory, "Click", eventName, null);
	    	SYTrackingUtil.sendTrackingEventToGoogleAnalytics(getActivity(), trackingCategory, "Click", eventName, selectedLanguage, "-1");
	    }
	}
}
