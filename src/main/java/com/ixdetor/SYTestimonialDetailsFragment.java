/*
 * Shows one testimonial full screen: name, nationality, description, a thumbnail, an optional
 * video poster, an optional contact button and a slideshow of its images. onCreateView fills the
 * views from the testimonial passed to the constructor. When there are images, it starts
 * changeBackground, whose repeating Runnable is kept in imageCycle so that onDestroyView can
 * cancel it. Clicks arrive at onClick, which closes the fragment, plays the video through
 * playVideoForTestimonial, or opens the contact form through showContactStudentFrame. Closing and
 * contacting both first send the same set of tracking calls, labelled with the student's full
 * name.
 */
package com.ixdetor;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ixdetor.CustomClasses.SYTestimonialObject;
import com.ixdetor.CustomClasses.SYVideoObject;
import com.ixdetor.VideoGallary.FullScreenVideoView;
import com.ixdetor.XML.SYXMLParser;
import com.ixdetor.util.DeviceUtil;
import com.ixdetor.util.SYTrackingUtil;
import com.ixdetor.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class SYTestimonialDetailsFragment extends Fragment implements View.OnClickListener {

	SYXMLParser xmlParser;
	ImageSwitcher testimonialImageSwitcher ;
	ArrayList<String> images;
	Button contactStudent;
	Context context;
	// The image cycle that changeBackground posts, removed when the view goes.
	Runnable imageCycle;
	
	SYTestimonialObject testimonialObject;
	/**
	 * The testimonial given here is the only source of the data onCreateView shows, and it is
	 * dereferenced there without a check, so it must not be null.
	 */
	public SYTestimonialDetailsFragment(SYTestimonialObject selectedTestimonialObject , Context mContext) {
		super();
		testimonialObject =  selectedTestimonialObject;
		context = mContext;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 
		View view =  inflater.inflate(R.layout.testimonial_details_framgent, container, false);
		// The XML parser is the shared instance the application builds once in its onCreate.
		iXApplication application = (iXApplication)getActivity().getApplication();
		xmlParser = application.getXmlParserSharedInstance();
		
		contactStudent = (Button)view.findViewById(R.id.contactStudent);
		contactStudent.setOnClickListener(this);
		
		ImageView studentImage_Details = (ImageView)view.findViewById(R.id.studentImage_Details);
		TextView studentName_Details   = (TextView)view.findViewById(R.id.studentName_Details);
		
		TextView studentNationality_Details = (TextView)view.findViewById(R.id.studentNationality_Details);
		TextView testimonialDescriptionText = (TextView)view.findViewById(R.id.testimonialDescriptionText);
		
		ImageView testimonialVideoImage = (ImageView)view.findViewById(R.id.testimonialVideoImage);
		
		testimonialImageSwitcher = (ImageSwitcher)view.findViewById(R.id.testimonialImageSwitcher);
		Button closeDetailsButton = (Button)view.findViewById(R.id.testimonialDetailsClose);
		
		Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ixuicons.ttf");
		closeDetailsButton.setTypeface(typeFace);
		// The button draws this single character with the icon font set just above, so the font
		// has to be applied for the character to show as an icon.
		closeDetailsButton.setText("a");
		
		closeDetailsButton.setOnClickListener(this);
		testimonialVideoImage.setOnClickListener(this);
		
		String fullName = testimonialObject.getStudentFirstName()+" "+testimonialObject.getStudentLastName();
		String nationality = testimonialObject.getNationality();
		String description = testimonialObject.getDescription();
		
		studentName_Details.setText(fullName);
		studentNationality_Details.setText(nationality);
		testimonialDescriptionText.setText(description);
		// The contact button starts hidden and is shown only for a non-null, non-empty email. Its
		// label is a key from the parsed XML, turned into a string resource identifier, so the
		// text follows the current locale.
		contactStudent.setVisibility(View.GONE);

		String studentEmail = testimonialObject.getEmail();
		if (studentEmail != null && ! studentEmail.isEmpty()) {
			contactStudent.setVisibility(View.VISIBLE);
			
			String contactButtonText = xmlParser.getTestimonialContactButtonText();
			int stringIdentifier = StringUtil.getStringResourcesIdentifier(contactButtonText);
			contactStudent.setText(getResources().getString(stringIdentifier));
		}
		
		
		Typeface titleTypeface = Typeface.createFromAsset(getActivity().getAssets(),  "fonts/Museo Sans 500.otf");
		Typeface textTypeface = Typeface.createFromAsset(getActivity().getAssets(),  "fonts/Museo Sans 300.otf");

		studentName_Details.setTypeface(titleTypeface);
		studentNationality_Details.setTypeface(textTypeface);
		testimonialDescriptionText.setTypeface(textTypeface);
		contactStudent.setTypeface(titleTypeface);

		// The thumbnail is a bundled png resource, scaled to fit inside a 100 dp square. The
		// square is converted to pixels for this device so the image keeps the same physical size
		// on any density.
		int pixel = DeviceUtil.convertFromDpToPx(context, 100);
		String thubmnailName =  StringUtil.getThumbnailImageName(testimonialObject.getThumbnailImage(),"png");
		
		int imageIdentifier = StringUtil.getResourcesIdentifier(thubmnailName,"png");
		// Setting the Image Accroding to the device resolutions
		Picasso.with(context)
	    .load(imageIdentifier)
	    .resize(pixel, pixel)
	    .centerInside()
	    .into(studentImage_Details);

		String videoName = testimonialObject.getVideo();
		// Any non-null video name shows the poster, found by a png name derived from the video
		// name. A null name hides the poster, so there is nothing to tap.
		if (videoName != null) {
			testimonialVideoImage.setVisibility(View.VISIBLE);
			String videoBosterName =  StringUtil.getTestimonialVideoThumbnailImageName(testimonialObject.getVideo(),"png");
			int videoBosterIdentifier  = StringUtil.getResourcesIdentifier(videoBosterName,"png");
			Picasso.with(context).load(videoBosterIdentifier).into(testimonialVideoImage);
		} else {
			testimonialVideoImage.setVisibility(View.GONE);
		}
		
		images = testimonialObject.getImages();
		// With no images the switcher is hidden and no cycle is posted, so imageCycle stays unset.
		// Otherwise the factory must be set before changeBackground, because setting an image
		// needs the child views the factory creates.
		if ( images.size() <= 0 ) {
			testimonialImageSwitcher.setVisibility(View.GONE);
		} else {
			
			testimonialImageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
				
				@Override
				public View makeView() {
					// Each child fills the switcher and is centre-cropped, so images of any aspect
					// ratio cover the whole area.
					ImageView imageView = new ImageView(getActivity().getApplicationContext());
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setLayoutParams(new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
					return imageView;
				}
			});
		changeBackground();
		}
		return view;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removing the posted cycle stops it from reposting itself once the view is gone. Without
		// this it would keep setting images every 3000 ms on a switcher that is no longer shown.
		testimonialImageSwitcher.removeCallbacks(imageCycle);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Closing logs the event, then removes this fragment with a fade and pops the top back
		// stack entry. For a student with first name A and last name B the label is "Close
		// Student: A B".
		case R.id.testimonialDetailsClose:
			iXApplication application = (iXApplication)getActivity().getApplication();
			String selectedLanguage = application.getSelectedLanguage();
			String name = "Close Student: "+ testimonialObject.getStudentFirstName() +" "+ testimonialObject.getStudentLastName();
			
			SYTrackingUtil.setAllCustomVariablesWithLanguage(getActivity(),selectedLanguage,"-1");
			SYTrackingUtil.sendTrackingEventWithCategory(getActivity(),"Testimonials", "Click", name , null);
			SYTrackingUtil.sendTrackingEventToGoogleAnalytics(getActivity(), "Testimonials", "Click", name , selectedLanguage, "-1");
			
			FragmentManager manger = getFragmentManager();
	        FragmentTransaction transaction = manger.beginTransaction();
	        
	        transaction.setCustomAnimations(R.animator.fade_in, R.animator.fade_out);
	        transaction.remove(this);
	        transaction.commit();
	        manger.popBackStack();
	        
			break;
		case R.id.testimonialVideoImage:
			playVideoForTestimonial();
			break;
			
		case R.id.contactStudent:
			showContactStudentFrame();
			
				break;
		default:
			break;
		}
	}
	
	/**
	 * Wraps the testimonial's video name in a video object with an empty title and shows it in the
	 * full-screen container. Adding it to the back stack lets Back remove the player and return to
	 * these details.
	 */
	public void playVideoForTestimonial(){
		
		SYVideoObject videoObject = new SYVideoObject();
		videoObject.setName(testimonialObject.getVideo());
		videoObject.setTitle("");
		
        FullScreenVideoView fullScreenVideoView = new FullScreenVideoView(videoObject,false,true,null);
		
		FragmentManager manger = getFragmentManager();
        FragmentTransaction transaction = manger.beginTransaction();
        transaction.add(R.id.fullScreenContainer,fullScreenVideoView);
        transaction.addToBackStack(null);
        transaction.commit();
	}
	
	public void changeBackground(){
		// Cycles through the testimonial images every 3 seconds
		testimonialImageSwitcher.postDelayed(imageCycle = new Runnable() {
			int index = 0;
			@Override
			public void run() {
				
				// The index is checked before use so it wraps. With 2 images the runs show 0 and
				// then 1; on the third run index is 2, is reset to 0, and image 0 shows again.
				// Each name is resolved as a bundled jpg resource.
				if (index >= images.size()) {
					index = 0;
				}
				int imageIdentifier = StringUtil.getResourcesIdentifier(images.get(index),"jpg");
				testimonialImageSwitcher.setImageResource(imageIdentifier);
				testimonialImageSwitcher.postDelayed(this, 3000);
					index++;
			}
		}, 1);
	}
	
	/**
	 * Logs a contact event labelled with the student's full name, then opens the contact form for
	 * this testimonial over the details in the full-screen container, on the back stack.
	 */
	public void showContactStudentFrame() {
		iXApplication application = (iXApplication)getActivity().getApplication();
		String 	selectedLanguage = application.getSelectedLanguage();
		String name = "Contact Student: "+ testimonialObject.getStudentFirstName() +" "+ testimonialObject.getStudentLastName();
		
		SYTrackingUtil.setAllCustomVariablesWithLanguage(getActivity(),selectedLanguage,"-1");
		SYTrackingUtil.sendTrackingEventWithCategory(getActivity(),"Testimonials", "Click", name , null);
		SYTrackingUtil.sendTrackingEventToGoogleAnalytics(getActivity(), "Testimonials", "Click", name , selectedLanguage, "-1");
		
		SYContactStudentFragment contactStudentFragment = new SYContactStudentFragment(testimonialObject , context); 
		
		FragmentManager manger = getFragmentManager();
        FragmentTransaction transaction = manger.beginTransaction();
        // The form enters from the bottom and leaves on pop with enter_from_top. The zeros leave
        // the exit and pop-enter transitions unanimated.
        transaction.setCustomAnimations(R.animator.enter_from_bottom, 0, 0, R.animator.enter_from_top);
        transaction.add(R.id.fullScreenContainer,contactStudentFragment);
        transaction.addToBackStack(null);
        transaction.commit();
	}

}
