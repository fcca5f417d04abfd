/*
 * Shows the map start screen: a background image picked by the parsed map data and scaled to the
 * screen, a circle animation, and a button. onCreateView reads the map data from the application's
 * shared map parser and loads the image. onConfigurationChanged decodes the image again for the
 * new display size and hides the animation. It depends on the fields onCreateView sets, so it must
 * not run before onCreateView. Tapping the button records tracking events and swaps the subview
 * container to SYMapWebFragment.
 */
package com.ixdetor;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.ixdetor.Map.SYCircleAnimation;
import com.ixdetor.Map.SYMapObject;
import com.ixdetor.XML.SYMAPXMLParser;
import com.ixdetor.util.ImageUtils;
import com.ixdetor.util.SYTrackingUtil;
import com.ixdetor.util.StringUtil;

/*******************************************************************************
 * Class Name:  SYMapStartFragment
 * Category:    Fragment
 * Description: SYMapStartFragment is a Map fragment.
 * Adapters used: There is no adapter used in this fragment.
 * Fragment shows the Map background image and a button that opens the map.
 * Class contain the Button listeners.
 *******************************************************************************/
public class SYMapStartFragment  extends Fragment implements View.OnClickListener {


	ImageView mapStartImageView;
	Button mapStartButton;
	boolean isClicked=false;
	/**
	 * Map data taken from the application's map parser. Its background image name drives both the
	 * first image load and the reload after a configuration change.
	 */
	SYMapObject mapObject;
	SYMAPXMLParser xmlMapParser;
	SYCircleAnimation circleAnimation;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.map_start_fragment, container, false);
		
		mapStartImageView=(ImageView) view.findViewById(R.id.mapStartImageView);
		mapStartButton=(Button)view.findViewById(R.id.mapStartButton);
		
		iXApplication application=(iXApplication)getActivity().getApplication();
		 xmlMapParser=application.getXmlMapParser();
		mapObject=xmlMapParser.getMapObject();
	    circleAnimation=(SYCircleAnimation)view.findViewById(R.id.circleAnimation);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;
		
		Log.d("DPI ==", "DPI = " + displaymetrics.densityDpi);
		
		// At 320 dpi and above (xhdpi or denser), the target size is halved before decoding. For
		// example, a 1080x1920 screen at 480 dpi asks for a 540x960 image, while a 160 dpi screen
		// keeps its full pixel size.
		if (displaymetrics.densityDpi >= 320) {
			height /= 2;
			width /= 2;
		}
		
		// Getting backGround Image Identifier
		int bgImageIdentifier = StringUtil.getResourcesIdentifier(mapObject.getBackgroundImage(),"png");
	
	
		// The halved or full screen size from above is passed as the requested width and height
		// for the decoded background.
		Drawable backGroundImage =ImageUtils.decodeSampledBitmapFromResource(getResources(), bgImageIdentifier, width, height);
		
		mapStartImageView.setImageDrawable(backGroundImage);
		circleAnimation.setAnimDuration(2000);
		circleAnimation.showValue(1.0f, 1.0f,
				true);
		mapStartButton.setOnClickListener(this);
		return view;
	}
	
	// On Configuation change
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		try {
			// Clears the current image before a new one is decoded. Any exception is swallowed so
			// the reload below still runs.
			mapStartImageView.setImageResource(0);
		} catch (Exception e) {

		}

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;

		if (displaymetrics.densityDpi >= 320) {
			height /= 2;
			width /= 2;
		}

		int bgImageIdentifier = StringUtil.getResourcesIdentifier(mapObject.getBackgroundImage(),"png");
	
		Drawable backGroundImage =ImageUtils.decodeSampledBitmapFromResource(
				getResources(), bgImageIdentifier, width, height);
		
		mapStartImageView.setImageDrawable(backGroundImage);
		// After a configuration change, the animation is hidden rather than shown again.
		circleAnimation.setVisibility(View.INVISIBLE);

	}

	
	@Override
	public void onClick(final View view) {
		
		// The tapped view is disabled now and re-enabled 500 ms later by a Handler on the UI
		// thread, so repeat taps within half a second are ignored.
		view.setClickable(false);
		
		
		new Handler().postDelayed(new Runnable() {           
			@Override
			 public void run() {             
				 view.setClickable(true);
			}        
			}, 500);
				
		switch (view.getId()) {
			case R.id.mapStartButton:
				
				iXApplication application=(iXApplication)getActivity().getApplication();
				String currentLang = application.getSelectedLanguage();
				//TrackingCode
				SYTrackingUtil.setAllCustomVariablesWithLanguage(getActivity(), currentLang,"-1");

				// ActionName: Button action and eventName:Tag
				String actionName="Book Buttons";
				String eventName="Click";
				String tag="Go to Map/Show Map";
				SYTrackingUtil.sendTrackingEventWithCategory(getActivity(), actionName, eventName,tag,null);
				SYTrackingUtil.sendTrackingEventToGoogleAnalytics(getActivity(), actionName, eventName,tag, currentLang, "-1");

				FragmentManager manger=getFragmentManager();
	        	FragmentTransaction transaction=manger.beginTransaction();
	        	// The whole back stack is popped before this transaction is committed. As a
	        	// result, the map page added below is the only back stack entry.
	        	manger.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				SYMapWebFragment mapFragment=new SYMapWebFragment();
				// Enter slides in from the bottom, and there are no exit or pop-enter animations.
				// When back is pressed, the pop-exit uses enter_from_top.
				transaction.setCustomAnimations(R.animator.enter_from_bottom, 0, 0, R.animator.enter_from_top);
				transaction.replace(R.id.subviewContainer, mapFragment);
				transaction.addToBackStack(null);
				transaction.commit();
					
						
							
			    default:

                 break;
		}
	}

	
}
