/*
 * Shows a gallery screen whose header holds a close button, a title and a segmented control with
 * two tabs (photos, videos) or three when the shared XML parser reports testimonials. The tab's
 * child fragment fills the gallaryContainer view. The field selectedIndex is the one piece of
 * state shared by tab clicks, swipes and language refresh. A tab change removes the old child in
 * one transaction and replaces it with a new one in another, with slide animations whose direction
 * follows whether the new index is higher or lower. Each move then sends tracking events.
 */
package com.ixdetor;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdetor.CustomClasses.SYTestimonialObject;
import com.ixdetor.SegmentedButton.CustomSegmentedButton;
import com.ixdetor.SwipeGesture.SwipeListener;
import com.ixdetor.XML.SYXMLParser;
import com.ixdetor.util.DeviceUtil;
import com.ixdetor.util.SYTrackingUtil;
import com.ixdetor.util.StringUtil;

import java.util.ArrayList;

/**
 * Lint's ValidFragment check is suppressed because the only declared constructor takes the
 * starting tab index and there is no no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class SYGallaryFragment extends Fragment implements CustomSegmentedButton.OnClickListenerSegmentedButton,SwipeListener {

    Button backButton;
    TextView title;
    Typeface bariolBoldTypeFace;
    Typeface bariolRegularTypeFace;

    CustomSegmentedButton segmentedButton;
    /**
     * String resource names, one per segment in segment order, so its size (2 or 3) is also the
     * tab count that onSwipeLeft checks against.
     */
    ArrayList<String> listStringIdentifiers;
    /**
     * Set in onCreateView when the parser returns a non-empty testimonial list; it decides whether
     * a third segment is added.
     */
    boolean hasTestimonial = false;
    SYXMLParser xmlParser ;
    /**
     * Index of the tab currently shown: 0 photos, 1 videos, 2 testimonials.
     */
    int selectedIndex = 0;

    /**
     * The index given here is the tab that initialFragment shows first, with no animation.
     */
    public SYGallaryFragment(int index){

        this.selectedIndex = index;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.gallary_fragment, container, false);

        backButton = (Button) view.findViewById(R.id.galleryBackButton);
        title      = (TextView) view.findViewById(R.id.galleryTitle);
        bariolBoldTypeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Bariol Bold.otf");
        bariolRegularTypeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Bariol Regular.otf");
        title.setTypeface(bariolBoldTypeFace);
        backButton.setTypeface(bariolRegularTypeFace);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                closeGalleryFragment(view);

            }
        });

        // On non-tablet devices the title is capped at 200 dp (converted by DeviceUtil) so it
        // leaves room for the close button.
        if(!DeviceUtil.isTablet(getActivity())){

            title.setMaxWidth(DeviceUtil.convertFromDpToPx(getActivity(), 200));
        }

        configureAppearanceForButton(backButton); 
        setNaviagtionTitle();


        segmentedButton = (CustomSegmentedButton) view.findViewById(R.id.segmentedButton);

         iXApplication application = (iXApplication)getActivity().getApplication();
         xmlParser = application.getXmlParserSharedInstance();

         // Only the size of this list is used here: a null or empty list leaves the control with
         // two segments.
         ArrayList<SYTestimonialObject> testomnialList = xmlParser.getTestimonials();

        if (testomnialList!= null && testomnialList.size() > 0) {

            hasTestimonial = true;
        }

        Typeface lightTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Museo Sans 500.otf");
        segmentedButton.setTypeFace(lightTypeface);

        //clear buttons
        segmentedButton.clearButtons();
        // Segment taps arrive in onClick(int) on this fragment.
        segmentedButton.setOnClickListener(this);
        // The order here must match the segment order, because updateFragmentWhenLanguageChanged()
        // relabels child i with the string named by entry i.
        listStringIdentifiers = new ArrayList<String>();

        listStringIdentifiers.add("photo_gallary_more_option_title");
        listStringIdentifiers.add("video_gallry_more_option_title");


        if(hasTestimonial){

            listStringIdentifiers.add("testimonial_more_option_title");
             segmentedButton.addButtons(getString(R.string.photo_gallary_more_option_title),
                    getString(R.string.video_gallry_more_option_title),
                    getString(R.string.testimonial_more_option_title));

        }
        else {
            segmentedButton.addButtons(getString(R.string.photo_gallary_more_option_title),
                    getString(R.string.video_gallry_more_option_title));
        }


        LinearLayout containerLayout = (LinearLayout) view.findViewById(R.id.header);
        int screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        // The header asks for 150 dp per segment. For example, three segments ask for 450 dp. If
        // that, in pixels, is wider than the screen, the width becomes the screen width less 5 dp.
        int widthInDp = listStringIdentifiers.size()*150;
        int widthInPx = DeviceUtil.convertFromDpToPx(getActivity(), widthInDp);


        if(widthInPx> screenWidth) {

            widthInPx = screenWidth - DeviceUtil.convertFromDpToPx(getActivity(), 5);
        }
        containerLayout.getLayoutParams().width = widthInPx;
        containerLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // add gallery fragment at the bottom
        initialFragment();



        return view;
    }


    /**
     * Pops the whole back stack, then removes this fragment in its own animated transaction.
     */
    public void closeGalleryFragment(View view){

        FragmentManager manger = getFragmentManager();
        //pop backstack
        manger.popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = manger.beginTransaction();
        transaction.setCustomAnimations(R.animator.enter_from_bottom, R.animator.enter_from_top);
        transaction.remove(this);
        transaction.commit();


    }


    public void setNaviagtionTitle(){


        String titleText = getResources().getString(R.string.carousel_Interactive_galleries);
        title.setText(titleText);


    }

    /**
     * Only the back button's id gets a label. Any other button gets an empty string.
     */
    private void configureAppearanceForButton(Button button) {

        String buttonText = "";

        switch (button.getId()) {

            case R.id.galleryBackButton:

                buttonText = getString(R.string.close_button);

                break;
        }


        button.setText(buttonText);

    }


    /**
     * Marks the starting segment as pushed and puts its fragment into gallaryContainer with a
     * plain replace, so no slide animation plays on first display.
     */
    public void initialFragment(){

        segmentedButton.setPushedButtonIndex(selectedIndex);
        Fragment fragment= getFragmentToAdd(selectedIndex);
        FragmentManager manger = getFragmentManager();
        FragmentTransaction transaction = manger.beginTransaction();
        transaction.replace(R.id.gallaryContainer, fragment);
        transaction.commit();

    }


    /**
     * Pushes the segment first, then runs the same path as a tap. onClick compares the index with
     * selectedIndex, so passing the current index changes nothing but the brief disable.
     */
    public void setFragmentIndex(int index){

        segmentedButton.setPushedButtonIndex(index);
          // simualte the click
          onClick(index);

    }

    /**
     * For a higher index the old child slides out left and the new one comes in from the right. A
     * lower index mirrors this. An equal index runs no transaction and sends no tracking.
     */
    @Override
    public void onClick(final int index) {

        Fragment fragmentToAdd = getFragmentToAdd(index);
        Fragment fragmentToRemove = getFragmentToRemove();


        if(index > selectedIndex){

            exitToLeft(fragmentToRemove);
            enterFromRight(fragmentToAdd);

        }
        else if(index< selectedIndex){


            exitToRight(fragmentToRemove);
            enterFromLeft(fragmentToAdd);


        }

        // track only if different button pressed
        if(index!=selectedIndex) {

            //set tracking information from here
            iXApplication application = (iXApplication)this.getActivity().getApplication();
            String selectedLanguage = application.getSelectedLanguage();
            SYTrackingUtil.setAllCustomVariablesWithLanguage(getActivity(), selectedLanguage, "-1");

            String eventName = "Show Image Gallery";

            if (index == 1) eventName = "Show Video Gallery";

            else if (index == 2) eventName = "Show Testimonials";

            SYTrackingUtil.sendTrackingEventWithCategory(getActivity(), "Book Buttons", "Click", eventName, null);
            SYTrackingUtil.sendTrackingEventToGoogleAnalytics(getActivity(), "Book Buttons", "Click", eventName, selectedLanguage, "-1");
        }

        // Updated only after the direction and tracking checks above, which need the previous
        // value.
        selectedIndex = index;

        // disable the list button for few moment
        setEnableSegmentedButton(false);


        // re-enable the buttons after a short delay
        Handler handler = new Handler();
        // The no-argument Handler posts to the calling thread's looper, so the buttons are made
        // clickable again on that thread after 800 ms.
        handler.postDelayed(new Runnable()
        {
            public void run(){

                setEnableSegmentedButton(true);

            }
        }, 800);


    }
    
    /**
     * Assumes every child of the segmented control is a Button. The cast fails otherwise.
     */
    public void setEnableSegmentedButton(Boolean enableButton){


        for(int i=0;i<segmentedButton.getChildCount();i++){

            Button button =(Button) segmentedButton.getChildAt(i);

            button.setClickable(enableButton);

        }


    }

    /**
     * Reloads the back-button label and the title, then relabels each segment. Child i takes the
     * resource named by listStringIdentifiers entry i, so both must have the same length and
     * order.
     */
    public void updateFragmentWhenLanguageChanged(){

        configureAppearanceForButton(backButton);
        setNaviagtionTitle();

        //update the segmented button on the basis of listStringIdentifiers
        for(int i=0;i<segmentedButton.getChildCount();i++){

            Button button = (Button) segmentedButton.getChildAt(i);
            // Each entry names a string resource, read again now in the new language.
            button.setText(getString(StringUtil.getStringResourcesIdentifier(listStringIdentifiers.get(i))));

        }

        //redraw the element inside the fragment
        // Get the gallary fragment and redraw the button as well as inside fragment objects


        Fragment fragment =  getFragmentManager().findFragmentById(R.id.gallaryContainer);

        // Only video and testimonial children are told about the language change here. A photo
        // child is left as it is.
        if(fragment instanceof SYVideoFragment){

            SYVideoFragment frag = (SYVideoFragment) fragment;
            frag.updateFragmentWhenLanguageChanged();

        }
        if(fragment instanceof SYTestimonialFragment){

            SYTestimonialFragment frag = (SYTestimonialFragment) fragment;
            frag.updateFragmentWhenLanguageChanged();

        }

        Log.i("Language Changed", "Gallary  fragment"+ selectedIndex);

    }


    // helper method


    public Fragment getFragmentToAdd(final int index){

        Fragment fragment = null;

        if( index == 0){

            fragment = new SYPhotoFragment(this, getActivity());

        }
        else if(index == 1){

            fragment = new SYVideoFragment(this, getActivity());

        }
        else if(index ==2){

            fragment = new SYTestimonialFragment(this, getActivity());

        }

        return fragment;

    }

    /**
     * Returns whatever child currently sits in gallaryContainer, which may be null before
     * initialFragment has committed.
     */
    public Fragment getFragmentToRemove(){

        return getFragmentManager().findFragmentById(R.id.gallaryContainer);

    }

    /**
     * Removes the given child in its own transaction, with the outgoing animation that slides it
     * left.
     */
    public void exitToLeft(Fragment fragment){

        FragmentManager manger = getFragmentManager();
        FragmentTransaction transaction = manger.beginTransaction();
        transaction.setCustomAnimations(R.animator.enter_from_left, R.animator.exit_to_left);
        transaction.remove(fragment);
        transaction.commit();



    }

    public void exitToRight(Fragment fragment){

        FragmentManager manger = getFragmentManager();
        FragmentTransaction transaction = manger.beginTransaction();
        transaction.setCustomAnimations(R.animator.enter_from_right, R.animator.exit_to_right);
        transaction.remove(fragment);
        transaction.commit();


    }


    /**
     * The exit animation is 0 because the old child was already removed with its own animation in
     * the earlier transaction.
     */
    public void enterFromLeft(Fragment fragment){

        FragmentManager manger = getFragmentManager();
        FragmentTransaction transaction = manger.beginTransaction();
        transaction.setCustomAnimations(R.animator.enter_from_left, 0);
        transaction.replace(R.id.gallaryContainer, fragment);
        transaction.commit();


    }

    public void enterFromRight(Fragment fragment){

        FragmentManager manger = getFragmentManager();
        FragmentTransaction transaction = manger.beginTransaction();
        transaction.setCustomAnimations(R.animator.enter_from_right, 0);
        transaction.replace(R.id.gallaryContainer, fragment);
        transaction.commit();


    }


    @Override
    public void onSwipeLeft() {

        // Stays -1 only when selectedIndex is 2, a case the check below excludes.
        int index =-1;

        if(selectedIndex ==0){

            index = 1;

        }
        else if(selectedIndex ==1){

         index = 2;
        }



        // only move to a tab that exists in the segmented button
        if(selectedIndex !=2 && index < listStringIdentifiers.size()) {

            selectedIndex = index;

            Fragment fragmentToAdd = getFragmentToAdd(selectedIndex);
            Fragment fragmentToRemove = getFragmentToRemove();

            exitToLeft(fragmentToRemove);
            enterFromRight(fragmentToAdd);
            segmentedButton.setPushedButtonIndex(selectedIndex);

        }


        //set tracking information from here
        iXApplication application = (iXApplication)this.getActivity().getApplication();
        String selectedLanguage = application.getSelectedLanguage();
        SYTrackingUtil.setAllCustomVariablesWithLanguage(getActivity(), selectedLanguage, "-1");

        String eventName = "Show Image Gallery";

        if (selectedIndex == 1) eventName = "Show Video Gallery";

        else if (selectedIndex == 2) eventName = "Show Testimonials";

        SYTrackingUtil.sendTrackingEventWithCategory(getActivity(), "Book Buttons", "Click", eventName, null);
        SYTrackingUtil.sendTrackingEventToGoogleAnalytics(getActivity(), "Book Buttons", "Click", eventName, selectedLanguage, "-1");



    }

    @Override
    public void onSwipeRight() {

        int index =-1;

        if(selectedIndex ==1){

            index = 0;

        }
        else if(selectedIndex ==2){

            index = 1;
        }


        // Index 0 is the leftmost tab, so a right swipe there changes nothing. Every other case
        // has a valid index set above.
        if(selectedIndex !=0) {

            selectedIndex = index;

            Fragment fragmentToAdd = getFragmentToAdd(selectedIndex);
            Fragment fragmentToRemove = getFragmentToRemove();

            exitToRight(fragmentToRemove);
            enterFromLeft(fragmentToAdd);
            segmentedButton.setPushedButtonIndex(selectedIndex);

        }

        //set tracking information from here
        iXApplication application = (iXApplication)this.getActivity().getApplication();
        String selectedLanguage = application.getSelectedLanguage();
        SYTrackingUtil.setAllCustomVariablesWithLanguage(getActivity(), selectedLanguage, "-1");

        String eventName = "Show Image Gallery";

        if (selectedIndex == 1) eventName = "Show Video Gallery";

        else if (selectedIndex == 2) eventName = "Show Testimonials";

        SYTrackingUtil.sendTrackingEventWithCategory(getActivity(), "Book Buttons", "Click", eventName, null);
        SYTrackingUtil.sendTrackingEventToGoogleAnalytics(getActivity(), "Book Buttons", "Click", eventName, selectedLanguage, "-1");

    }


}
