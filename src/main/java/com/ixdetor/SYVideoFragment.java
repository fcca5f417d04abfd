/*
 * Shows every video from the shared XML parser in a grid and plays the chosen one full screen.
 * onCreateView builds the adapter over the parser's list and keeps that list in videos, so grid
 * positions index it. It also forwards left and right swipes to the gallery fragment given to the
 * constructor. onItemClick adds a FullScreenVideoView to the full-screen container on the back
 * stack, so Back closes the player.
 */
package com.ixdetor;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.VideoView;

import com.ixdetor.CustomClasses.SYVideoObject;
import com.ixdetor.SwipeGesture.OnSwipeTouchListener;
import com.ixdetor.SwipeGesture.SwipeListener;
import com.ixdetor.VideoGallary.FullScreenVideoView;
import com.ixdetor.VideoGallary.VideoAdapter;
import com.ixdetor.XML.SYXMLParser;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class SYVideoFragment extends Fragment  implements AdapterView.OnItemClickListener{

	SYXMLParser xmlParser;
	VideoAdapter adapter;
	VideoView videoView;
	GridView videoGridView;
	
	List<SYVideoObject> videos = new ArrayList<SYVideoObject>();
	SwipeListener swipeListener;
	Context mContext;
	
	public SYVideoFragment(SYGallaryFragment gallaryFragment,Context context) {
		super();
		swipeListener = gallaryFragment;
		mContext = context;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.video_fragment, container, false);
		
		iXApplication application = (iXApplication)getActivity().getApplication();
		xmlParser = application.getXmlParserSharedInstance();	
		videos = xmlParser.getVideos();
		videoGridView= (GridView)view.findViewById(R.id.videoGridView);
		adapter =  new VideoAdapter(getActivity(), videos);
		videoGridView.setAdapter(adapter);
		videoGridView.setOnItemClickListener(this);
		videoGridView.setVerticalScrollBarEnabled(false);
		
		// Horizontal swipes over the grid are reported to the gallery fragment, after the base
		// listener's own handling runs.
		videoGridView.setOnTouchListener(new OnSwipeTouchListener(getActivity()){
			
			@Override
			public void onSwipeLeft() {
				super.onSwipeLeft();
				swipeListener.onSwipeLeft();
			}
			@Override
			public void onSwipeRight() {
				super.onSwipeRight();
				swipeListener.onSwipeRight();
			}
		});
		
		return view;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes the same list the adapter was built from, so it matches the tapped
		// cell.
		SYVideoObject video = videos.get(position);
	
		FullScreenVideoView fullScreenVideoView = new FullScreenVideoView(video,false,false,null);
		
		FragmentManager manger = getFragmentManager();
        FragmentTransaction transaction = manger.beginTransaction();
        transaction.add(R.id.fullScreenContainer,fullScreenVideoView);
        transaction.addToBackStack(null);
        transaction.commit();
	}

	/**
	 * Resetting the same adapter makes the grid create its cells again after a locale change.
	 */
	public void updateFragmentWhenLanguageChanged() {
		Log.i("Language Changed","Gallary  fragment");
		videoGridView.setAdapter(adapter);
	}
	
}
