/*
 * Lists every testimonial from the shared XML parser in a grid and opens the chosen one full
 * screen. onCreateView builds the adapter over the parser's list and keeps that same list in
 * testimonialsList, so a grid position indexes both. onItemClick adds a
 * SYTestimonialDetailsFragment to the full-screen container on the back stack, then sends
 * selection tracking events. Left and right swipes on the grid are passed on to the gallery
 * fragment given to the constructor.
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

import com.ixdetor.CustomClasses.SYTestimonialObject;
import com.ixdetor.SwipeGesture.OnSwipeTouchListener;
import com.ixdetor.SwipeGesture.SwipeListener;
import com.ixdetor.Testimonials.TestimonialsAdaptor;
import com.ixdetor.XML.SYXMLParser;
import com.ixdetor.util.SYTrackingUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class  SYTestimonialFragment extends Fragment implements AdapterView.OnItemClickListener{

	SYXMLParser xmlParser;
	GridView testimonialGridView;
	List<SYTestimonialObject> testimonialsList = new ArrayList<SYTestimonialObject>();
	TestimonialsAdaptor adaptor;
	SwipeListener swipeListener;
	Context mContext;
	
	/**
	 * The gallery fragment is kept as the swipe listener. The context is handed on to each details
	 * fragment this grid opens.
	 */
	public SYTestimonialFragment(SYGallaryFragment gallaryFragment,Context context) {
		super();
		swipeListener = gallaryFragment;
		mContext = context;
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.testimonial_fragment, container, false);
		iXApplication application = (iXApplication)getActivity().getApplication();
		xmlParser = application.getXmlParserSharedInstance();	
		testimonialsList = xmlParser.getTestimonials();
		testimonialGridView = (GridView)view.findViewById(R.id.testimonialGridView);
		adaptor = new TestimonialsAdaptor(getActivity(), testimonialsList);
		testimonialGridView.setAdapter(adaptor);
		testimonialGridView.setOnItemClickListener(this);
		testimonialGridView.setVerticalScrollBarEnabled(false);
		
		// Horizontal swipes over the grid are reported to the gallery fragment, after the base
		// listener's own handling runs.
		testimonialGridView.setOnTouchListener(new OnSwipeTouchListener(getActivity()){
			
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
		SYTestimonialObject selectedObject = testimonialsList.get(position);
		
		SYTestimonialDetailsFragment fullScreentestimonialDetails = 
				new SYTestimonialDetailsFragment(selectedObject,mContext);
		FragmentManager manger = getFragmentManager();
        FragmentTransaction transaction = manger.beginTransaction();
        // Fade in on enter and fade out on pop exit; the zeros leave the exit and pop-enter
        // transitions unanimated.
        transaction.setCustomAnimations(R.animator.fade_in, 0, 0, R.animator.fade_out);
        transaction.add(R.id.fullScreenContainer,fullScreentestimonialDetails);
        transaction.addToBackStack(null);
        transaction.commit();
        
        iXApplication application = (iXApplication)getActivity().getApplication();
        String selectedLanguage = application.getSelectedLanguage();
        // Tracking variables are set with the current language before the events are sent.
        // Choosing first name A and last name B sends the label "Select Student: A B".
        SYTrackingUtil.setAllCustomVariablesWithLanguage(getActivity(),selectedLanguage,"-1");
        
        String selectStudent = "Select Student: "+ selectedObject.getStudentFirstName() +" "+ selectedObject.getStudentLastName();
        SYTrackingUtil.sendTrackingEventWithCategory(getActivity(),"Testimonials", "Click",selectStudent , null);
        SYTrackingUtil.sendTrackingEventToGoogleAnalytics(getActivity(), "Testimonials", "Click",selectStudent , selectedLanguage, "-1");
       	}
	
	/**
	 * Setting the same adapter again makes the grid create its item views afresh after the locale
	 * changes.
	 */
	public void updateFragmentWhenLanguageChanged() {
		Log.i("Language Changed","Testimonial  fragment");
		
		testimonialGridView.setAdapter(adaptor);
	}
	
}
