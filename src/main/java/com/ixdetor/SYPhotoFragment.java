/*
 * Shows the gallery photos from the application's shared XML parser in a grid. Tapping a cell
 * opens a full-screen viewer at that photo and sends tracking events. Left and right swipes on the
 * grid are passed to the listener given to the constructor, so a parent fragment can react to
 * them. The photo list is read once in onCreateView and then reused by the tap handler.
 */
package com.ixdetor;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixdetor.PhotoGallary.FullScreenImageView;
import com.ixdetor.PhotoGallary.ImageAdapter;
import com.ixdetor.SwipeGesture.OnSwipeTouchListener;
import com.ixdetor.SwipeGesture.SwipeListener;
import com.ixdetor.XML.SYXMLParser;
import com.ixdetor.util.SYTrackingUtil;

import java.util.ArrayList;

/*******************************************************************************
 * Class Name:  SYPhotoFragment
 * Category:    Fragment
 * Description: SYPhotoFragment is a Photo Gallary fragment.
 * Adapters used: ImageAdapter.
 * Fragment contain GridView to display the Gallary images.
 * Class contain the item click and swipe listeners.
 *******************************************************************************/
@SuppressLint("ValidFragment")
public class SYPhotoFragment extends Fragment implements AdapterView.OnItemClickListener{
	
	GridView photoGridView;
	SYXMLParser xmlParser;
	ArrayList<String> images;
	/**
	 * Receives the swipes detected on the grid. The constructor fills it with a SYGallaryFragment,
	 * which therefore has to implement SwipeListener.
	 */
	SwipeListener swipeListener;
	Context mContext;
	
	
	/**
	 * Fragment constructor Taking a object of SwipeListener for callback
	 * 
	 * @param swipeListener
	 * The Object of the SwipeListener.
	 */

	public SYPhotoFragment(SYGallaryFragment swipeListener,Context mContext) {
		// Both values are kept for later. The context is handed to each FullScreenImageView that
		// gets opened.
		this.swipeListener = swipeListener;
		this.mContext=mContext;
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.photo_fragment, container, false);
		
		 iXApplication application=(iXApplication)getActivity().getApplication();
		xmlParser=application.getXmlParserSharedInstance();
		 images=xmlParser.getPhotoes();
		photoGridView=(GridView) view.findViewById(R.id.photoGridView);
		photoGridView.setAdapter(new ImageAdapter(getActivity(),images));
		photoGridView.setOnItemClickListener(this);
		photoGridView.setVerticalScrollBarEnabled(false);
		 // Each swipe first runs the base handler and then forwards to swipeListener. Only left
		 // and right swipes are overridden here.
		 photoGridView.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {
		        public void onSwipeRight() {
		            super.onSwipeRight();
		            swipeListener.onSwipeRight();
		        }
		        public void onSwipeLeft() {
		        	super.onSwipeLeft();
		        	swipeListener.onSwipeLeft();
		        }
		     });
		
		return view;
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
	  FullScreenImageView fullScreenImageView=new FullScreenImageView(images,position,mContext);
		FragmentManager manger=getFragmentManager();
    	FragmentTransaction transaction=manger.beginTransaction();
		transaction.setCustomAnimations(R.animator.fade_in, 0, 0, R.animator.fade_out);
		// The viewer is added on top, not used as a replacement, so the grid stays underneath.
		// Because of the back stack entry, pressing back removes the viewer with the fade_out
		// animation.
		transaction.add(R.id.fullScreenContainer, fullScreenImageView);
		transaction.addToBackStack(null);
		transaction.commit();
		
		//Call Tracking Method
		iXApplication application = (iXApplication) getActivity().getApplication();
		String currentLang = application.getSelectedLanguage();
		
		//TrackingCode
		SYTrackingUtil.setAllCustomVariablesWithLanguage(getActivity(), currentLang,"-1");
		
		//TrackingEvent
		// ActionName: Button action and eventName:Tag
		String actionName = "Image Gallery";
		String eventName = "Click";
		// The position indexes the same list the adapter shows. For example, if position 2 holds
		// "a.jpg", the tag becomes "File Name: a.jpg".
		String tag = "File Name: "	+ images.get(position);
		SYTrackingUtil.sendTrackingEventWithCategory(getActivity(),actionName, eventName, tag,null);
		
		SYTrackingUtil.sendTrackingEventToGoogleAnalytics(getActivity(), actionName, eventName,tag, currentLang, "-1");
		
	}

	
}
