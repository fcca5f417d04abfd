package com.ixdetor;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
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

import com.ixdetor.Map.SYMapLocation;
import com.ixdetor.util.SYTrackingUtil;
import com.ixdetor.util.StringUtil;

import java.util.ArrayList;

//SHOW ALL THE INFO ABOUT THE CURRENT LOCATION INSIDE THIS FRAGMENT
@SuppressLint("ValidFragment")
public class SYMapDetailsFragment extends Fragment implements View.OnClickListener {

    /**
     * Set only through the constructor, not through fragment arguments.
     */
    SYMapLocation mapLocationObj;
    ArrayList<String> images;
    ImageSwitcher imageSwitcher;
    // The image cycle that changeBackground posts, removed when the view goes.
    Runnable imageCycle;

    public SYMapDetailsFragment(SYMapLocation mapLocationObject) {
        mapLocationObj = mapLocationObject;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.map_details_fragment, container, false);
        TextView titleTextView = (TextView) view.findViewById(R.id.mapLocationTitle);
        TextView locationTextView = (TextView) view.findViewById(R.id.mapLocationText);
        imageSwitcher = (ImageSwitcher) view.findViewById(R.id.mapLocationImageSwitcher);
        Button closeDetailsButton = (Button) view.findViewById(R.id.mapLocationClose);

        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ixuicons.ttf");
        closeDetailsButton.setTypeface(typeFace);
        // The label is a glyph drawn in the icon font set just above.
        closeDetailsButton.setText("a");
        closeDetailsButton.setOnClickListener(this);

        //Set the title and text
        String localizedTitle = mapLocationObj.getTitle();
        String localizedText  = mapLocationObj.getText();
        Typeface titleTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Museo Sans 300.otf");
        Typeface textTypeface =  Typeface.createFromAsset(getActivity().getAssets(), "fonts/Museo Sans 300.otf");
        Typeface buttonTypeface =  Typeface.createFromAsset(getActivity().getAssets(), "fonts/Museo Sans 300.otf");

        titleTextView.setTypeface(titleTypeface);
        locationTextView.setTypeface(textTypeface);
        locationTextView.setTypeface(buttonTypeface);

        images = mapLocationObj.images;

        //if no images to show hide the slider imageswitcher
        if(images.size()<=0){
            imageSwitcher.setVisibility(View.GONE);
        }
        else{
            imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    // Each page is a full-size, centre-cropped image view.
                    ImageView imageView = new ImageView(getActivity().getApplicationContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
                    return imageView;
                }
            });
            changeBackground();
        }

        //set the values of the text box
        String label="";
        // A null title is shown as an empty title.
        if(localizedTitle!=null){
            localizedTitle = localizedTitle.trim();
            label = localizedTitle;
        }
        titleTextView.setText(label);

        if(localizedText != null){

            localizedText = localizedText.trim();
            label = localizedText;

            locationTextView.setText(label);
            // Text that is empty after trimming hides the view instead of leaving a blank gap.
            if(label.isEmpty()){
                locationTextView.setVisibility(View.GONE);
            }
        }
        else{
            locationTextView.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        imageSwitcher.removeCallbacks(imageCycle);
    }

    //Close the fragment
    @Override
    public void onClick(View view) {

        //Retrieve the selected language
        iXApplication application = (iXApplication) getActivity().getApplication();
        String selectedLanguage = application.getSelectedLanguage();

        //Custom Variables : Language, Page number
        SYTrackingUtil.setAllCustomVariablesWithLanguage(getActivity(), selectedLanguage, "-1");

        // A null title produces the text "Close Building: null".
        String name="Close Building: "+ mapLocationObj.getTitle();
        //The discover page
        SYTrackingUtil.sendTrackingEventWithCategory(getActivity(), "Map", "Click", name, null);
        //Google analytics
        SYTrackingUtil.sendTrackingEventToGoogleAnalytics(getActivity(), "Map", "Click", name,selectedLanguage,"-1");

        FragmentManager manger = getFragmentManager();
        FragmentTransaction transaction = manger.beginTransaction();
        transaction.setCustomAnimations(R.animator.fade_in, R.animator.fade_out);
        // Removes this fragment and then pops the back stack entry that added it.
        transaction.remove(this);
        transaction.commit();
        manger.popBackStack();
    }

    public void changeBackground(){
        // Shows the first image after 1 ms, then the next every 3 seconds, reposting itself
        // through the switcher. The index is kept inside the runnable.
        imageSwitcher.postDelayed(imageCycle = new Runnable() {
            int index = 0;
            @Override
            public void run() {

                // Wraps around, so three images show 0, 1, 2, 0 and so on.
                if (index >= images.size()) {
                    index = 0;
                }
                // Image names are resolved as jpg drawable resources.
                int imageResourceRefernece = StringUtil.getResourcesIdentifier(images.get(index), "jpg");
                imageSwitcher.setImageResource(imageResourceRefernece);
                imageSwitcher.postDelayed(this, 3000);
                index++;
            }
        }, 1);
    }
}
