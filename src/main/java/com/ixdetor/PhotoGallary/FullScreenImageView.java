/*
 * Shows a list of image names full screen in a swipeable pager that starts at a given index, and
 * removes itself when its close button is pressed. onCreateView builds the pager with
 * FullScreenImageAdapter and, on phones only, lets the activity rotate; onDestroy locks phones
 * back to portrait. The index field follows the current page through onPageSelected and
 * onConfigurationChanged. onPageSelected and onClick both send tracking events whose labels use
 * the image name at that index.
 */
package com.ixdetor.PhotoGallary;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixdetor.R;
import com.ixdetor.iXApplication;
import com.ixdetor.util.DeviceUtil;
import com.ixdetor.util.SYTrackingUtil;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public  class FullScreenImageView extends Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener{
	ViewPager viewPager;
	ArrayList<String> images;
	int index;
	Context mContext;
	FullScreenImageAdapter adapter;
	/**
	 * The images, starting index and context come in through the constructor and are kept in
	 * fields rather than in fragment arguments.
	 */
	@SuppressLint("ValidFragment")
	public FullScreenImageView(ArrayList<String> images,int index,Context context){
		this.images = images;
		this.index = index;
		mContext = context;
	}
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState )
	{

		View view = inflater.inflate(R.layout.fullscreen_image_view, container, false);
		viewPager = (ViewPager)view.findViewById(R.id.fullScreenPager);

		Button button = (Button)view.findViewById(R.id.fullScreenButton);
		Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ixuicons.ttf");
		button.setTypeface(typeFace);
		button.setText("\u0061");
		button.setOnClickListener(this);

		adapter = new FullScreenImageAdapter(getActivity(), images);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(index);
		// Neighbouring pages are separated by 100 pixels while swiping.
		viewPager.setPageMargin(100);
		viewPager.setOnPageChangeListener(this);
		boolean isTablet = DeviceUtil.isTablet(getActivity());
		// Only on phones is the orientation released to unspecified while the viewer is open;
		// onDestroy sets portrait back, and tablets are left untouched.
		if(!isTablet){
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
		return view;
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Setting the same adapter again makes the pager rebuild its pages for the new
		// configuration. The current item is read first and restored afterwards, because resetting
		// the adapter moves the pager back to the first page.
		int index = viewPager.getCurrentItem();
		this.index = index;
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(index);
	}
	@Override
	public void onClick( View v )
	{
		iXApplication iXAppObject = (iXApplication)getActivity().getApplication();
		String mLanguage = iXAppObject.getSelectedLanguage();
		SYTrackingUtil.setAllCustomVariablesWithLanguage(getActivity(), mLanguage, "-1");
		String actionLabel = null;
		// Uses the page last reported by onPageSelected, or the starting index if the user never
		// swiped.
		actionLabel = "Close Image: "+images.get(index);
		SYTrackingUtil.sendTrackingEventWithCategory(getActivity(), "Image Gallery", "Click",actionLabel, null);
		SYTrackingUtil.sendTrackingEventToGoogleAnalytics(getActivity(), "Image Gallery", "Click", actionLabel,mLanguage, "-1");
		// The fragment is removed with fade animations, and popBackStack also reverses the top
		// back-stack entry, if there is one.
		FragmentManager manger = getFragmentManager();
		FragmentTransaction transaction = manger.beginTransaction();
		transaction.setCustomAnimations(R.animator.fade_in, R.animator.fade_out);
		transaction.remove(this);
		transaction.commit();
		manger.popBackStack();

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		boolean isTablet = DeviceUtil.isTablet(getActivity());
		if(!isTablet){
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
	@Override
	public void onPageScrollStateChanged( int state )
	{

	}
	@Override
	public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels )
	{

	}
	@Override
	public void onPageSelected( int position )
	{
		iXApplication iXAppObject = (iXApplication)getActivity().getApplication();
		String mLanguage = iXAppObject.getSelectedLanguage();
		SYTrackingUtil.setAllCustomVariablesWithLanguage(getActivity(), mLanguage, "-1");
		String actionLabel = "";
		// Direction comes from comparing with the previous index: with index 2, selecting position
		// 3 logs "Next: " plus that image, and position 1 logs "Previous: ". Reselecting the same
		// position sends an empty label.
		if(position > index){
			actionLabel = "Next: "+images.get(position);
		}else if(position < index){
			actionLabel = "Previous: "+images.get(position);
		}
		SYTrackingUtil.sendTrackingEventWithCategory(getActivity(), "Image Gallery", "Click",actionLabel,null);
		SYTrackingUtil.sendTrackingEventToGoogleAnalytics(getActivity(), "Image Gallery", "Click",actionLabel, mLanguage, "-1");


		// Updated after logging, so the next comparison and the close label use the page now
		// shown.
		index = position;


	}
}
