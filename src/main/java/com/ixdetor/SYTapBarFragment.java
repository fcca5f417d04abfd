/*
 * Runs an app's bottom tab bar: eight buttons swap subview fragments into the activity, open grid
 * popovers for share, language and more options, and slide the activity's search bar in or out.
 * onCreateView finds the buttons and several activity-level views, styles every label, builds the
 * more-option list and the three adapters, and sizes the popovers through initialePopoverAdapter.
 * Taps go through onClick and onItemClick to commitAnimation, which empties the back stack before
 * each new subview. onBackStackChanged then picks the highlighted button from whatever fragment
 * sits in subviewContainer. The more list is refilled from a saved copy on each show and emptied
 * on each dismiss.
 */
package com.ixdetor;

import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdetor.CustomClasses.SYLanguageObject;
import com.ixdetor.CustomClasses.SYMoreViewObject;
import com.ixdetor.CustomClasses.SYShareObject;
import com.ixdetor.CustomClasses.SYTestimonialObject;
import com.ixdetor.FontUtil.SYCustomTypefaceSpan;
import com.ixdetor.LeadSource.SYLeadSourceLoginDialogActivity;
import com.ixdetor.Popover.LanguageGridViewAdapter;
import com.ixdetor.Popover.MoreGridViewAdapter;
import com.ixdetor.Popover.PopoverView;
import com.ixdetor.Popover.ShareGridViewAdapter;
import com.ixdetor.XML.SYXMLParser;
import com.ixdetor.assets_lib.iXUConfig;
import com.ixdetor.util.DeviceUtil;
import com.ixdetor.util.SYTrackingUtil;
import com.ixdetor.util.ShareUtil;
import com.ixdetor.util.StringUtil;

import java.util.ArrayList;

/**
 * Acts as the click listener for every tab button and the cancel button, the item listener for all
 * three popover grids, the delegate of each PopoverView it creates, and a back stack listener on
 * the fragment manager.
 */
public class SYTapBarFragment extends Fragment implements View.OnClickListener, PopoverView.PopoverViewDelegate, AdapterView.OnItemClickListener, FragmentManager.OnBackStackChangedListener {

    /**
     * The eight tab buttons. Each button's selected state decides which icon glyph
     * configureAppearanceForButton draws for it.
     */
    Button applyButton;
    Button shareButton;
    Button languageButton;
    Button searchButton;
    Button moreButton;
    Button homeButton;
    Button mapButton;
    Button emailButton;
    /**
     * The activity's main view, inside which every popover is shown and anchored to the tapped
     * button's frame.
     */
    FrameLayout rootView;

    /**
     * Created on the first home tap and added to R.id.container outside the back stack, so popping
     * subviews leaves it in place underneath.
     */
    SYHomeFragment homeFragment;

    /**
     * Typefaces and spans are loaded once in onCreateView and shared by every label that
     * configureAppearanceForButton builds.
     */
    Typeface iconTypeFace;
    TypefaceSpan iConTypefaceSpan;
    Typeface textTypeFace;
    TypefaceSpan textTypefaceSpan;
    int iconFontSize;
    int textFontSize;
    /**
     * Popover content views are inflated once and reused by each new PopoverView that onClick
     * creates.
     */
    View languagePopover;
    View sharePopover;
    View morePopover;
    GridView shareGridView;
    GridView moreGridView;
    SYXMLParser xmlParser;

    ArrayList<SYShareObject> shareOptions;
    /**
     * moreViewOptions is the list behind moreAdapter and is emptied and refilled at runtime.
     * tempMoreViewOptions keeps the full set built in onCreateView for those refills.
     */
    private ArrayList<SYMoreViewObject> moreViewOptions;
   private ArrayList<SYMoreViewObject> tempMoreViewOptions;
    private ArrayList<SYLanguageObject> languagesOptions;
    /**
     * Each of these is non-null only from the tap that opens the popover until
     * popoverViewDidDismiss clears it. dismissVisiblePopover relies on that.
     */
    PopoverView languagePopoverView;
    PopoverView sharePopoverView;
    PopoverView morePopoverView;
    /**
     * Popover content sizes in pixels, recomputed by initialePopoverAdapter and passed to
     * PopoverView in onClick.
     */
    int languagePopoverHeight;
    int sharePopoverHeight;
    int morePopoverHeight;
    int languagePopoverWidth;
    int sharePopoverWidth;
    int morePopoverWidth;
    iXApplication application;
    LinearLayout searchViewContainer;
    SearchView searchView;
    Button cancelSearchButton;
    ImageView logoImage;
    /**
     * True while the logo is in its resting place. It makes showSearchBar move the logo and fade
     * the result text only on a real change between hidden and shown.
     */
    Boolean isLogoAppear = true;
    TextView searchResultTextView;

    //Adapter
    LanguageGridViewAdapter languageAdapter;
    ShareGridViewAdapter shareAdapter;
    MoreGridViewAdapter moreAdapter;
    /**
     * Column counts: the more grid is fixed at two, and the share and language grids take theirs
     * from the parser. The sizing math in initialePopoverAdapter uses these same values.
     */
    int sharePopoverColumnNumber;
    int languagePopoverColumnNumber;
    int morePopoverColumnNumber;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.tap_bar_fragment, container, false);
        homeButton = (Button) view.findViewById(R.id.homeButton);
        applyButton = (Button) view.findViewById(R.id.applyButton);
        shareButton = (Button) view.findViewById(R.id.shareButton);
        languageButton = (Button) view.findViewById(R.id.languageButton);
        moreButton = (Button) view.findViewById(R.id.moreButton);
        mapButton = (Button) view.findViewById(R.id.mapButton);
        emailButton = (Button) view.findViewById(R.id.emailButton);
        searchButton = (Button) view.findViewById(R.id.searchButton);

        // The search bar, cancel button, logo, result text and mainView are looked up in the
        // activity's layout, not the fragment's. The activity's content must therefore already be
        // set when this view is created.
        searchViewContainer = (LinearLayout) getActivity().findViewById(R.id.searchViewContainer);
        searchView = (SearchView) searchViewContainer.findViewById(R.id.searchView);
        cancelSearchButton = (Button) searchViewContainer.findViewById(R.id.cancelSearchButton);
        cancelSearchButton.setOnClickListener(this);

        logoImage = (ImageView) getActivity().findViewById(R.id.logoImage);

        // On phones the map, email and search tabs are hidden. Their actions move into the more
        // popover as tags 3, 4 and 5 further down.
        boolean istablet = DeviceUtil.isTablet(getActivity());
        if (!istablet) {
            mapButton.setVisibility(View.GONE);
            emailButton.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);

        }
        homeButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        languageButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        mapButton.setOnClickListener(this);
        emailButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        rootView = (FrameLayout) getActivity().findViewById(R.id.mainView);

        //set button title and icon
        textTypeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Museo Sans 300.otf");
        iconTypeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ixuicons.ttf");

        // Both spans are kept as fields and attached to every button label, so each label shares
        // the same two typeface span objects.
        textTypefaceSpan = new SYCustomTypefaceSpan("", textTypeFace);
        iConTypefaceSpan = new SYCustomTypefaceSpan("", iconTypeFace);
        // getDimension returns a float pixel value, and the cast truncates it for
        // AbsoluteSizeSpan.
        iconFontSize = (int) getResources().getDimension(R.dimen.tab_bar_button_icon_size);
        textFontSize = (int) getResources().getDimension(R.dimen.tab_bar_button_text_size);

        // Every button starts with its unselected glyph. Home is then highlighted by the simulated
        // tap just below.
        configureAppearanceForButton(homeButton, false);
        configureAppearanceForButton(applyButton, false);
        configureAppearanceForButton(shareButton, false);
        configureAppearanceForButton(languageButton, false);
        configureAppearanceForButton(moreButton, false);
        configureAppearanceForButton(mapButton, false);
        configureAppearanceForButton(emailButton, false);
        configureAppearanceForButton(searchButton, false);
        // Simulates a home tap. Home is not yet selected, so SYHomeFragment is created and added
        // to R.id.container, the search bar is hidden, home is highlighted, and every button is
        // locked for a second. This runs before xmlParser and the popover sizes are set, which the
        // home branch does not use.
        onClick(homeButton);

        // Inflated with attachToRoot false, so these stay detached until a PopoverView places
        // them.
        languagePopover = inflater.inflate(R.layout.language_popover, container, false);
        morePopover = inflater.inflate(R.layout.more_popover, container, false);
        sharePopover = inflater.inflate(R.layout.share_popover, container, false);

        application = (iXApplication) getActivity().getApplication();
        xmlParser = application.getXmlParserSharedInstance();
        // Both lists come from the shared parser kept by the application object.
        languagesOptions = xmlParser.getLanguages();
        shareOptions = xmlParser.getShareOptions();
        // With no languages, or a null list, the language tab is hidden, so its popover can never
        // open. A null list becomes an empty one for the adapter and the popover sizes.
        if (languagesOptions == null || languagesOptions.size() <= 0) {
            languageButton.setVisibility(View.GONE);
            languagesOptions = new ArrayList<SYLanguageObject>();
        }

        // These column counts are set on the grids here and reused for the width and row math in
        // initialePopoverAdapter.
        morePopoverColumnNumber = 2;
        sharePopoverColumnNumber = xmlParser.getShareColumnsPerRow();
        languagePopoverColumnNumber = xmlParser.getLanguagesColumnsPerRow();
        GridView languageGridView = (GridView) languagePopover.findViewById(R.id.languageGridView);
        languageGridView.setNumColumns(languagePopoverColumnNumber);
        shareGridView = (GridView) sharePopover.findViewById(R.id.shareGridView);
        shareGridView.setNumColumns(sharePopoverColumnNumber);
        moreGridView = (GridView) morePopover.findViewById(R.id.moreGridView);
        moreGridView.setNumColumns(morePopoverColumnNumber);


        // The result text is an activity view. showSearchBar fades it in and out together with the
        // logo move.
        searchResultTextView = (TextView)getActivity().findViewById(R.id.searchResultTextView);
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Museo Sans 300.otf");
        searchResultTextView.setTypeface(font);

        //gallary view
        SYMoreViewObject photoGalary = new SYMoreViewObject();
        photoGalary.setOptionTag(0);
        photoGalary.setTitle("photo_gallary_more_option_title");
        photoGalary.setiConName("Q");

        SYMoreViewObject videoGalary = new SYMoreViewObject();
        videoGalary.setOptionTag(1);
       videoGalary.setTitle("video_gallry_more_option_title");
        videoGalary.setiConName("T");


        SYMoreViewObject testimonials = new SYMoreViewObject();
        testimonials.setOptionTag(2);
        testimonials.setTitle("testimonial_more_option_title");
        testimonials.setiConName("S");

        SYMoreViewObject skypeMeeting = new SYMoreViewObject();
        skypeMeeting.setOptionTag(6);
        skypeMeeting.setTitle("skype_meeting_subject");
        skypeMeeting.setiConName("c");


        // When the parser reports no map, the map tab is hidden on tablets too, and the phone
        // popover gets no map entry.
        boolean hasMap = xmlParser.isHasMap();
        if (!hasMap) {
            mapButton.setVisibility(View.GONE);
        }
        // List order becomes grid order. onItemClick looks entries up by position and acts by tag,
        // so reordering is safe only while the tags stay intact. For example, on a phone with a
        // map and testimonials, tags 0 to 7 fill positions 0 to 7.
        moreViewOptions = new ArrayList<SYMoreViewObject>();
        moreViewOptions.add(photoGalary);
        moreViewOptions.add(videoGalary);
        // The testimonial entry is added only when the parser returns a non-null, non-empty list.
        ArrayList<SYTestimonialObject> testomnialList = xmlParser.getTestimonials();
       boolean hasTestimonial = false ;
        if (testomnialList != null && testomnialList.size() > 0) {
            hasTestimonial = true;

        }
        if (hasTestimonial) {
            moreViewOptions.add(testimonials);
        }
        // These phone-only entries stand in for the three tab buttons hidden above. onItemClick
        // handles them as tags 3, 4 and 5.
        if (!istablet) {
            SYMoreViewObject searchButtonInPopover = new SYMoreViewObject();
            searchButtonInPopover.setOptionTag(3);
            searchButtonInPopover.setTitle("search_button");
            searchButtonInPopover.setiConName("P");

            SYMoreViewObject emailButtonInPopover = new SYMoreViewObject();
            emailButtonInPopover.setOptionTag(4);
            emailButtonInPopover.setTitle("email_university_button");
            emailButtonInPopover.setiConName("O");

            SYMoreViewObject mapButtonInPopover = new SYMoreViewObject();
            mapButtonInPopover.setOptionTag(5);
            mapButtonInPopover.setTitle("map_button");
            mapButtonInPopover.setiConName("R");

            moreViewOptions.add(searchButtonInPopover);
            moreViewOptions.add(emailButtonInPopover);

            if (hasMap) {
                moreViewOptions.add(mapButtonInPopover);
            }
        }
        // Tag 6 is added on every device after the optional entries, so its position varies while
        // its tag does not.
        moreViewOptions.add(skypeMeeting);

        // Login Button
        SYMoreViewObject adminLogin = new SYMoreViewObject();
        adminLogin.setOptionTag(7);
        adminLogin.setTitle("admin_login_button");
        adminLogin.setiConName("l");
        moreViewOptions.add(adminLogin);

       // Facebook Like  Button
        SYMoreViewObject facebookLikeButton = new SYMoreViewObject();
        facebookLikeButton.setOptionTag(8);
        facebookLikeButton.setTitle("admin_login_button");
        facebookLikeButton.setiConName("l");
        if(!"https://www.facebook.com/example-page/".isEmpty()){
            moreViewOptions.add(facebookLikeButton);
        }

        // A snapshot of the full option set. The popover callbacks and initialePopoverAdapter copy
        // it back into moreViewOptions, so any change to the options must happen before this copy.
        tempMoreViewOptions = new ArrayList<SYMoreViewObject>();
        tempMoreViewOptions.addAll(moreViewOptions);

        // moreAdapter is bound to the moreViewOptions list object. Clearing it, adding to it and
        // calling notifyDataSetChanged is how the grid is refreshed later.
        languageAdapter = new LanguageGridViewAdapter(getActivity(), languagesOptions);
        shareAdapter = new ShareGridViewAdapter(getActivity(), shareOptions);
        moreAdapter = new MoreGridViewAdapter(getActivity(), moreViewOptions);


        languageGridView.setOnItemClickListener(this);
        shareGridView.setOnItemClickListener(this);
        moreGridView.setOnItemClickListener(this);

        // From now on onBackStackChanged runs after every back stack change, including the pops
        // that commitAnimation makes.
        FragmentManager manger = getFragmentManager();
        manger.addOnBackStackChangedListener(this);

        // The language adapter is set only here. initialePopoverAdapter sets the share and more
        // adapters and also runs again after each language change.
        languageGridView.setAdapter(languageAdapter);
        initialePopoverAdapter();

        return view;
    }


    /**
     * Rebinds the share and more adapters, restores the full more list, and recomputes popover
     * sizes from labels in the current language. It runs from onCreateView and again from
     * updateFragmentWhenLanguageChanged, because label widths change with language.
     */
    public void initialePopoverAdapter() {

        shareGridView.setAdapter(shareAdapter);
        moreGridView.setAdapter(moreAdapter);
        // Refilled here because popoverViewWillDismiss leaves moreViewOptions empty.
        moreViewOptions.clear();
        moreViewOptions.addAll(tempMoreViewOptions);
        moreAdapter.notifyDataSetChanged();

        int popoverItemFontSizeInPixel = getActivity().getResources().getDimensionPixelSize(R.dimen.popover_item_text_size);
        Typeface popoverTextTypeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Museo Sans 300.otf");

        // Each title key is resolved to its localized text, then StringUtil.getMaxStringWidth
        // measures the widest one in the popover font and size.
        ArrayList<String> moreOptionStringList = new ArrayList<String>();
        for (SYMoreViewObject moreOptionObj : moreViewOptions) {
            String stringkey = moreOptionObj.getTitle();
            int stringIdentifier = StringUtil.getStringResourcesIdentifier(stringkey);

            String itemText = getActivity().getResources().getString(stringIdentifier);
            moreOptionStringList.add(itemText);

        }
        int maxStringWidthInMorePopover = StringUtil.getMaxStringWidth(moreOptionStringList, popoverTextTypeFace, popoverItemFontSizeInPixel);

        ArrayList<String> shareOptionStringList = new ArrayList<String>();
        for (SYShareObject shareOptionObj : shareOptions) {
            String stringkey = shareOptionObj.getTitle();
            int stringIdentifier = StringUtil.getStringResourcesIdentifier(stringkey);
            String itemText = getActivity().getResources().getString(stringIdentifier);
            shareOptionStringList.add(itemText);
        }

        int maxStringWidthInSharePopover = StringUtil.getMaxStringWidth(shareOptionStringList, popoverTextTypeFace, popoverItemFontSizeInPixel);

        //set more, share, language popover width
        int languagePopoverItemWidthInPixel = getActivity().getResources().getDimensionPixelSize(R.dimen.language_popover_item_width);
        int popoverGridViewHorizontalSpacingInPixel = getActivity().getResources().getDimensionPixelSize(R.dimen.popover_grid_view_horizontal_spacing);
        // Each grid is sized differently. The more width is columns times the widest label, with
        // no spacing. The share width adds a single spacing whatever the column count. The
        // language width uses a fixed item width plus spacing between columns. Example: 3 language
        // columns, 100px items and 10px spacing give 3*100 + 2*10 = 320px.
        morePopoverWidth = morePopoverColumnNumber * maxStringWidthInMorePopover;
        languagePopoverWidth = languagePopoverColumnNumber * languagePopoverItemWidthInPixel + (languagePopoverColumnNumber - 1) * popoverGridViewHorizontalSpacingInPixel;
        sharePopoverWidth = sharePopoverColumnNumber * maxStringWidthInSharePopover + popoverGridViewHorizontalSpacingInPixel;


        // Float division then Math.ceil counts a partly filled last row as a full row. Example: 5
        // languages in 3 columns gives 1.67, which rounds up to 2 rows.
        double languageRows = (float) languagesOptions.size() / (float) languagePopoverColumnNumber;
        int languageGridrowNumber = (int) Math.ceil(languageRows);

        double shareRows = (float) shareOptions.size() / (float) sharePopoverColumnNumber;
        int shareGridRowNumber = (int) Math.ceil(shareRows);


        double moreRows = (float) moreViewOptions.size() / (float) morePopoverColumnNumber;
        int moreGridRowNumber = (int) Math.ceil(moreRows);

        int popoverGridViewVerticalSpacingInPixel = getActivity().getResources().getDimensionPixelSize(R.dimen.popover_grid_view_vertical_spacing);
        int popoverItemPadding = getActivity().getResources().getDimensionPixelSize(R.dimen.popover_item_top_and_bottom_padding);
        int popoverItemPaddingTopAndBottom = popoverItemPadding * 2;

        int languagePopoverItemHeightInPixel = getActivity().getResources().getDimensionPixelSize(R.dimen.language_popover_item_height);
        int morePopoverItemHeightInPixel = getActivity().getResources().getDimensionPixelSize(R.dimen.more_popover_item_height);
        int sharePopoverItemHeightInPixel = getActivity().getResources().getDimensionPixelSize(R.dimen.share_popover_item_height);
        // Height is rows times (item height plus top and bottom padding), plus vertical spacing
        // between rows. Example: 2 rows, 80px items, 8px padding and 10px spacing give (80+16)*2 +
        // 1*10 = 202px.
        languagePopoverHeight = (languagePopoverItemHeightInPixel + popoverItemPaddingTopAndBottom) * languageGridrowNumber + (languageGridrowNumber - 1) * popoverGridViewVerticalSpacingInPixel;
        sharePopoverHeight = (sharePopoverItemHeightInPixel + popoverItemPaddingTopAndBottom) * shareGridRowNumber + (shareGridRowNumber - 1) * popoverGridViewVerticalSpacingInPixel;
        morePopoverHeight = (morePopoverItemHeightInPixel + popoverItemPaddingTopAndBottom) * moreGridRowNumber + (moreGridRowNumber - 1) * popoverGridViewVerticalSpacingInPixel;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        FragmentManager manger = getFragmentManager();
        Fragment fragment = manger.findFragmentById(R.id.subviewContainer);

        switch (parent.getId()) {
            case R.id.languageGridView:

                Log.d("languageGridView", "languageGridView" + position);
                // position indexes languagesOptions directly, since that is the list behind
                // languageAdapter.
                String languageType = languagesOptions.get(position).getType();


                // The application switches language first, so the relabelling that follows reads
                // strings in the new language.
                application.changeLang(languageType);
                updateFragmentWhenLanguageChanged(languageType);

                break;
            case R.id.moreGridView:

                Log.d("moreGridView", "moreGridView" + position);
                // The lookup relies on moreViewOptions holding the full set while the popover is
                // open, which popoverViewWillShow ensures.
                SYMoreViewObject selectedOption = moreViewOptions.get(position);

                // Tags 0 to 2 always sit at positions 0 to 2 in that order, so position doubles as
                // the gallery index for SYGallaryFragment. Each tap also sends a tracking event
                // named after the option.
                if (selectedOption.getOptionTag() == 0 || selectedOption.getOptionTag() == 1 || selectedOption.getOptionTag() == 2) {
                    String selectedLanguage = ((iXApplication) getActivity().getApplication()).getSelectedLanguage();
                    SYTrackingUtil.setAllCustomVariablesWithLanguage(getActivity(), selectedLanguage, "-1");
                    String eventName ="Show Image Gallery";
                    if(selectedOption.getOptionTag() == 1){
                      eventName ="Show Video Gallery";
                    }else if(selectedOption.getOptionTag() == 2){
                       eventName ="Show Testimonials";
                    }
                    SYTrackingUtil.sendTrackingEventWithCategory(getActivity(), "Book Buttons", "Click", eventName, null);
                    SYTrackingUtil.sendTrackingEventToGoogleAnalytics(getActivity(), "Book Buttons", "Click", eventName, selectedLanguage, "-1");
                    // A gallery already on screen only switches its index, without a new
                    // transaction or search bar change.
                    if (fragment instanceof SYGallaryFragment) {
                        SYGallaryFragment gallaryFragment = (SYGallaryFragment) fragment;
                        gallaryFragment.setFragmentIndex(position);
                    } else {
                        SYGallaryFragment gallaryFragment = new SYGallaryFragment(position);
                        commitAnimation(gallaryFragment, false);
                        showSearchBar(false);
                    }
                    setSelectButton(moreButton);
                } else if(selectedOption.getOptionTag() == 6 ){
                    showSkypeMeeting();
                }else if (selectedOption.getOptionTag() == 7) {
                    Intent intent = new Intent(getActivity(), SYLeadSourceLoginDialogActivity.class);
                    getActivity().startActivity(intent);


                }else if(selectedOption.getOptionTag() ==3){
                    if (searchViewContainer.getVisibility() == View.GONE) {
                        showSearchBar(true);
                        showHomeFragmentForSearch();
                        setSelectButton(moreButton);

                    }
                }else if(selectedOption.getOptionTag() ==4){
                    showEmail();
                }else if(selectedOption.getOptionTag() ==5 ) {

                    // A new map start fragment is pushed only when neither map fragment is already
                    // the subview. The more tab is highlighted only in that case.
                    if (!((fragment instanceof SYMapStartFragment) || (fragment instanceof SYMapWebFragment))) {

                            SYMapStartFragment mapStartFragment = new SYMapStartFragment();

                            commitAnimation(mapStartFragment, false);
                            showSearchBar(false);

                        setSelectButton(moreButton);
                    }
                }

                break;
            case R.id.shareGridView:
                Log.d("shareGridView", "shareGridView" + position);
                // The last share position always opens the tell-a-friend fragment, so the parser's
                // share order decides which entry does this.
                if (position == shareOptions.size() - 1) {
                    if (!(fragment instanceof SYTellFriendFragment)) {
                        SYTellFriendFragment tellFriendFragment = new SYTellFriendFragment();
                        commitAnimation(tellFriendFragment, false);
                        setSelectButton(shareButton);
                        showSearchBar(false);
                        iXApplication app = (iXApplication) getActivity().getApplication();
                        String selectedLanguage = app.getSelectedLanguage();
                        SYTrackingUtil.setAllCustomVariablesWithLanguage(getActivity(), selectedLanguage, "-1");
                        SYTrackingUtil.sendTrackingEventWithCategory(getActivity(), "Book Buttons", "Click", "Tell a Friend", null);
                        SYTrackingUtil.sendTrackingEventToGoogleAnalytics(getActivity(), "Book Buttons", "Click", "Tell a Friend", selectedLanguage, "-1");
                    }
                } else {
                    iXApplication app = (iXApplication) getActivity().getApplication();
                    String selectedLanguage = app.getSelectedLanguage();
                    // For any other share entry, ShareUtil.share performs the share and returns
                    // whether it needs an in-app web view. The web view opens only when the device
                    // is online; otherwise a toast appears.
                    SYShareObject shareObject = (SYShareObject) parent.getItemAtPosition(position);


                    boolean willOpenWebView = ShareUtil.share(getActivity(), shareObject, selectedLanguage);
                    if (willOpenWebView) {
                      if (!DeviceUtil.isConnectedToInternet(getActivity())) {
                            Toast.makeText(getActivity(), R.string.internet_error_message, Toast.LENGTH_SHORT).show();
                        } else {
                            String shareType = shareObject.getType();
                            String fullShareURL = shareObject.getFullShareUrl();
                          // A new SYShareWebFragment is pushed when the current subview is not
                          // one, or when its type differs from the tapped one. A current fragment
                          // whose type is null is kept.
                          boolean shouldAddNewFragment = false;
                            if (fragment instanceof SYShareWebFragment) {
                                SYShareWebFragment shareWebFragment = (SYShareWebFragment) fragment;
                               String currentType = shareWebFragment.getType();
                                if (currentType != null) {
                                    if (!currentType.equals(shareType)) {
                                        shouldAddNewFragment = true;
                                    }
                                }
                            } else {
                                shouldAddNewFragment = true;
                            }
                            if (shouldAddNewFragment) {
                                SYShareWebFragment shareWebFragment = new SYShareWebFragment(fullShareURL, shareType);
                                commitAnimation(shareWebFragment, false);
                                setSelectButton(shareButton);
                                showSearchBar(false);
                            }
                        }
                    }
                }
                break;
        }

        Log.d("Test", "item click " + position + " " + parent);
        // Closes whichever popover was open after any grid tap, including taps that took no
        // action.
        dismissVisiblePopover();
    }

    @Override
    public void onClick(View view) {

        boolean needToSelectButton = true;

        // View.findViewById returns the view itself when the id matches, so this is the tapped
        // view cast to Button.
        Button button = (Button) view.findViewById(view.getId());

        switch (view.getId()) {
            case R.id.cancelSearchButton:

                // Cancel never highlights itself. cancelSearch picks home or nothing instead.
                needToSelectButton = false;
                cancelSearch();
                break;
            case R.id.homeButton:

                // The isSelected guard turns a repeat tap on the active tab into a no-op, apart
                // from the click lock below.
                if (!button.isSelected()) {
                    // The first tap adds the home fragment as the main view. Later taps only pop
                    // the back stack back down to it.
                    if (homeFragment == null) {
                        homeFragment = new SYHomeFragment();
                        commitAnimation(homeFragment, true);

                    } else {
                        showHomeFragment();

                    }
                    showSearchBar(false);
                }
                break;
            case R.id.mapButton:
                if (!button.isSelected()) {

                    SYMapStartFragment mapStartFragment = new SYMapStartFragment();

                    commitAnimation(mapStartFragment, false);
                    showSearchBar(false);

                }
                break;
            case R.id.applyButton:
                if (!button.isSelected()) {
                    SYApplyFragment applyFragment = new SYApplyFragment();
                    commitAnimation(applyFragment, false);
                    showSearchBar(false);
                    // Every opening of the inquiry form sends a goal and an event to the tracking
                    // helper.
                    SYTrackingUtil.sendTrackingWithGoalId(getActivity(), iXUConfig.piwikGoalID_OPEN_INQUIRY);
                    iXApplication application = (iXApplication) getActivity().getApplication();
                    String selectedLanguage = application.getSelectedLanguage();
                    SYTrackingUtil.sendTrackingEventToGoogleAnalytics(getActivity(), "Book Buttons", "Click", "Inquiry Form", selectedLanguage, "-1");

                }
                break;
            case R.id.emailButton:
                // Email only composes a mail, so the previously highlighted tab stays highlighted.
                if (!button.isSelected()) {
                    showEmail();
                    needToSelectButton = false;
                }
                break;
            case R.id.shareButton:

                // Each tap builds a new PopoverView around the reused share content, anchored at
                // the button's frame within rootView and sized from initialePopoverAdapter. The
                // field keeps it until its dismissal.
                sharePopoverView = new PopoverView(getActivity(), sharePopover);
                sharePopoverView.setDelegate(this);
                sharePopoverView.setContentSizeForViewInPopover(new Point(sharePopoverWidth, sharePopoverHeight));
                sharePopoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(view), 2, true);

                needToSelectButton = false;
                break;
            case R.id.languageButton:

                // Same pattern as share: a new PopoverView around the reused language content,
                // kept until popoverViewDidDismiss clears it.
                languagePopoverView = new PopoverView(getActivity(), languagePopover);

                languagePopoverView.setDelegate(this);
                languagePopoverView.setContentSizeForViewInPopover(new Point(languagePopoverWidth, languagePopoverHeight));
                languagePopoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(view), 2, true);

                needToSelectButton = false;
                break;
            case R.id.searchButton:

                // Shows the search bar, then pops subviews unless a discover fragment is already
                // showing.
                if (!button.isSelected()) {
              showSearchBar(true);
                    showHomeFragmentForSearch();
                }
                break;
            case R.id.moreButton:
                // Opening the more popover triggers popoverViewWillShow, which refills
                // moreViewOptions before the grid is seen.
                morePopoverView = new PopoverView(getActivity(), morePopover);
                morePopoverView.setDelegate(this);
                morePopoverView.setContentSizeForViewInPopover(new Point(morePopoverWidth, morePopoverHeight));
                morePopoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(view), 2, true);

                needToSelectButton = false;
                break;
        }


        if (needToSelectButton) {
            setSelectButton(button);
        }
        // Block repeated taps for a second
        setButtonsClickable(false);
        // The Handler posts to the calling thread's looper, so the eight tabs become clickable
        // again 1000 ms after any tap, including cancel.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                setButtonsClickable(true);
            }
        }, 1000);

    }

    /**
     * Leaves no tab highlighted. Used when a discover fragment is shown without the search bar.
     */
    public void deselectAllButtons() {
        homeButton.setSelected(false);
        mapButton.setSelected(false);
        applyButton.setSelected(false);
        emailButton.setSelected(false);
        shareButton.setSelected(false);
        languageButton.setSelected(false);
        searchButton.setSelected(false);
        moreButton.setSelected(false);

        configureAppearanceForButton(homeButton, false);
        configureAppearanceForButton(mapButton, false);
        configureAppearanceForButton(applyButton, false);
        configureAppearanceForButton(emailButton, false);
        configureAppearanceForButton(shareButton, false);
        configureAppearanceForButton(languageButton, false);
        configureAppearanceForButton(searchButton, false);
        configureAppearanceForButton(moreButton, false);

    }

    /**
     * Clears every tab, then marks the chosen one. The last configure call redraws that button
     * with its selected glyph, replacing the unselected label drawn just before.
     */
    public void setSelectButton(Button button) {
        homeButton.setSelected(false);
        mapButton.setSelected(false);
        applyButton.setSelected(false);
        emailButton.setSelected(false);
        shareButton.setSelected(false);
        languageButton.setSelected(false);
        searchButton.setSelected(false);
        moreButton.setSelected(false);
        button.setSelected(true);

        configureAppearanceForButton(homeButton, false);
        configureAppearanceForButton(mapButton, false);
        configureAppearanceForButton(applyButton, false);
        configureAppearanceForButton(emailButton, false);
        configureAppearanceForButton(shareButton, false);
        configureAppearanceForButton(languageButton, false);
        configureAppearanceForButton(searchButton, false);
        configureAppearanceForButton(moreButton, false);
        configureAppearanceForButton(button, true);

    }

    /**
     * Toggles clickability only. Selection and labels are not touched.
     */
    public void setButtonsClickable(Boolean isClickable) {
        homeButton.setClickable(isClickable);
        mapButton.setClickable(isClickable);
        applyButton.setClickable(isClickable);
        emailButton.setClickable(isClickable);
        shareButton.setClickable(isClickable);
        languageButton.setClickable(isClickable);
        searchButton.setClickable(isClickable);
        moreButton.setClickable(isClickable);
    }


    /**
     * Builds a two-line label: an icon-font glyph, then the localized button text. Language and
     * search use one glyph for both states. An id not listed leaves both strings empty, which
     * produces a label of just a line break.
     */
    private void configureAppearanceForButton(Button button, boolean isSelected) {

        String iConString = "";
        String buttonText = "";
        switch (button.getId()) {

            case R.id.homeButton:
                if (isSelected) {
                    iConString = "J";
                } else {
                    iConString = "I";
                }
                buttonText = getString(R.string.home_button);
                break;
            case R.id.mapButton:
                if (isSelected) {
                    iConString = "D";
                } else {
                    iConString = "C";
                }
                buttonText = getString(R.string.map_button);
                break;
            case R.id.applyButton:
                if (isSelected) {
                    iConString = "B";
                } else {
                    iConString = "A";
                }
                buttonText = getString(R.string.apply_button);
                break;

            case R.id.emailButton:
                if (isSelected) {
                    iConString = "N";
                } else {
                    iConString = "M";
                }
                buttonText = getString(R.string.email_university_button);
                break;
            case R.id.shareButton:
                if (isSelected) {
                    iConString = "G";
                } else {
                    iConString = "F";
                }
                buttonText = getString(R.string.share_button);
                break;
            case R.id.languageButton:
                iConString = "H";
                buttonText = getString(R.string.language_button);
                break;
            case R.id.searchButton:
                iConString = "E";
                buttonText = getString(R.string.search_button);
                break;
            case R.id.moreButton:
                if (isSelected) {
                    iConString = "L";
                } else {
                    iConString = "K";
                }
                buttonText = getString(R.string.more_button);
                break;
        }


        // Icon glyph on the first line, label below it
        String completeButtonString = iConString + "\n" + buttonText;
        SpannableStringBuilder buttonStringBuilder = new SpannableStringBuilder(completeButtonString);

        // Index 0 is the glyph. Everything from index 1, including the line break, uses the text
        // font and size. Example: a four-letter label gives a length of 6, so the glyph spans 0 to
        // 1 and the text spans 1 to 6.
        buttonStringBuilder.setSpan(iConTypefaceSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        buttonStringBuilder.setSpan(textTypefaceSpan, 1, completeButtonString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // New size spans are created on every call, while the typeface spans are the shared
        // fields.
        buttonStringBuilder.setSpan(new AbsoluteSizeSpan(iconFontSize), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        buttonStringBuilder.setSpan(new AbsoluteSizeSpan(textFontSize), 1, completeButtonString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        button.setText(buttonStringBuilder);
    }

    @Override
    public void popoverViewWillShow(PopoverView view) {
        Log.i("POPOVER", "Will show");
        if (morePopoverView == view) {
            moreViewOptions.clear();
            moreViewOptions.addAll(tempMoreViewOptions);
            moreAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        Log.i("POPOVER", "Did show");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        Log.i("POPOVER", "Will dismiss");
        if (morePopoverView == view) {
            moreViewOptions.clear();

            moreAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        Log.i("POPOVER", "Did dismiss");
        if (morePopoverView == view) {
            morePopoverView = null;


        }

        if (sharePopoverView == view) {
            sharePopoverView = null;


        }

        if (languagePopoverView == view) {
            languagePopoverView = null;


        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        dismissVisiblePopover();

    }

    /**
     * Asks each popover still tracked in its field to dismiss. The fields themselves are cleared
     * later in popoverViewDidDismiss.
     */
    private void dismissVisiblePopover() {
        Log.i("POPOVER", "dismiss popopver");
        if (morePopoverView != null) {
            morePopoverView.dissmissPopover(true);
            Log.i("POPOVER", "dismiss morePopoverView");
        }

        if (sharePopoverView != null) {
            sharePopoverView.dissmissPopover(true);
            Log.i("POPOVER", "dismiss sharePopoverView");
        }

        if (languagePopoverView != null) {
            languagePopoverView.dissmissPopover(true);
            Log.i("POPOVER", "dismiss languagePopoverView");
        }

    }


    /**
     * Only VISIBLE counts. Both INVISIBLE and GONE return false.
     */
    public boolean isSearchBarVisible() {
        boolean isVisible = false;
        if (searchViewContainer.getVisibility() == View.VISIBLE) {
            isVisible = true;
        }
        return isVisible;


    }

    /**
     * Showing slides the bar from -200 to 0 over 500 ms and opens the keyboard. Hiding slides it
     * back up and sets it to GONE after the same 500 ms. The logo move and result-text fade happen
     * only when isLogoAppear says the state actually changes.
     */
    public void showSearchBar(Boolean isShowSearchBar) {
        if (isShowSearchBar) {

            // Lets the home fragment prepare its search data before the bar appears.
            if(homeFragment !=null) {
                homeFragment.prepareSearchCarouselsArrayForSearch();
            }
            ObjectAnimator animY = ObjectAnimator.ofFloat(searchViewContainer, "translationY", -200f, 0f);
            animY.setDuration(500);
            // Made visible before the animation starts, so the slide-down can be seen.
            searchViewContainer.setVisibility(View.VISIBLE);
            animY.setInterpolator(new  DecelerateInterpolator());
            animY.start();

            if (isLogoAppear) {
                Animation animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.3f);
                animation.setInterpolator(new DecelerateInterpolator());
                // fillAfter keeps the logo drawn at its moved position after the animation ends,
                // because TranslateAnimation does not move the view's layout.
                animation.setFillAfter(true);
                animation.setDuration(getResources().getInteger(R.integer.normal_animation_duration));
                logoImage.startAnimation(animation);

                Animation fadeIn = new AlphaAnimation(0, 1);
                fadeIn.setInterpolator(new DecelerateInterpolator());
                fadeIn.setDuration(1000);
                searchResultTextView.setAnimation(fadeIn);
                searchResultTextView.setVisibility(View.VISIBLE);
                isLogoAppear = false;
            }

            showKeyboard();

        } else {
            if (homeFragment != null) {
                // The pager is reset only when the bar was actually showing, and this is checked
                // before the visibility changes.
                if (searchViewContainer.getVisibility() == View.VISIBLE) {
                    homeFragment.resetViewPager();
                }

            }

            ObjectAnimator animY = ObjectAnimator.ofFloat(searchViewContainer, "translationY", 0f, -200f);
            animY.setInterpolator(new AccelerateInterpolator());
            animY.setDuration(500);
            // GONE is delayed by the animation's 500 ms so the slide-up finishes before the bar
            // leaves the layout.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchViewContainer.setVisibility(View.GONE);
                }
            }, 500);
            animY.start();


            // Moves the logo from 1.3 times its height back to zero and fades the result text out,
            // once per show-and-hide cycle.
            if (!isLogoAppear) {
                Animation animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 1.3f, Animation.RELATIVE_TO_SELF, 0.0f);
                animation.setInterpolator(new DecelerateInterpolator());
                animation.setFillAfter(true);
                animation.setDuration(getResources().getInteger(R.integer.normal_animation_duration));
                logoImage.startAnimation(animation);

                Animation fadeOut = new AlphaAnimation(1, 0);
                fadeOut.setInterpolator(new AccelerateInterpolator());
                fadeOut.setDuration(300);
                searchResultTextView.setAnimation(fadeOut);
                searchResultTextView.setVisibility(View.GONE);
                isLogoAppear = true;
            }

        }
    }

    /**
     * Redraws each label in the new language while keeping its selection, rebuilds the popover
     * sizes, and tells the home fragment and the current subview to relabel. It then sends
     * tracking with the new language code.
     */
    public void updateFragmentWhenLanguageChanged(String langCode) {
        Log.i("Language Changed", "tap bar fragment");
        configureAppearanceForButton(homeButton, homeButton.isSelected());
        configureAppearanceForButton(applyButton, applyButton.isSelected());
        configureAppearanceForButton(shareButton, shareButton.isSelected());
        configureAppearanceForButton(languageButton, languageButton.isSelected());
        configureAppearanceForButton(moreButton, moreButton.isSelected());
        configureAppearanceForButton(mapButton, mapButton.isSelected());
        configureAppearanceForButton(emailButton, emailButton.isSelected());
        configureAppearanceForButton(searchButton, searchButton.isSelected());
        initialePopoverAdapter();

        if (homeFragment != null) {
            homeFragment.updateFragmentWhenLanguageChanged();
        }

        FragmentManager manger = getFragmentManager();
        // Only the listed subview types are told about the change. Any other fragment in
        // subviewContainer is left as it is.
        Fragment fragment = manger.findFragmentById(R.id.subviewContainer);
        if (fragment instanceof SYHomeFragment) {
            SYHomeFragment frag = (SYHomeFragment) fragment;
            frag.updateFragmentWhenLanguageChanged();
        } else if (fragment instanceof SYApplyFragment) {
            SYApplyFragment frag = (SYApplyFragment) fragment;
            frag.updateFragmentWhenLanguageChanged();
        } else if (fragment instanceof SYDiscoverFragment) {
            SYDiscoverFragment frag = (SYDiscoverFragment) fragment;
            frag.updateFragmentWhenLanguageChanged();
        } else if (fragment instanceof SYGallaryFragment) {
            SYGallaryFragment frag = (SYGallaryFragment) fragment;
            frag.updateFragmentWhenLanguageChanged();
        }else if (fragment instanceof SYTellFriendFragment) {
            SYTellFriendFragment frag = (SYTellFriendFragment) fragment;
            frag.updateFragmentWhenLanguageChanged();
        }


        String name = "Select Language: "+ SYTrackingUtil.languageTrackingStringWithCode(langCode);
        SYTrackingUtil.setAllCustomVariablesWithLanguage(getActivity(), langCode, "-1");
        SYTrackingUtil.sendTrackingEventWithCategory(getActivity(), "Book Buttons", "Click", name, null);
        SYTrackingUtil.sendTrackingEventToGoogleAnalytics(getActivity(), "Book Buttons", "Click", name, langCode, "-1");

    }

    /**
     * Acts only when the apply form is the current subview. It pops back to home and highlights
     * the home tab.
     */
    public void closeApplyFragment() {
        FragmentManager manger = getFragmentManager();
        Fragment fragment = manger.findFragmentById(R.id.subviewContainer);
        if (fragment instanceof SYApplyFragment) {

            showHomeFragment();


        }

    }
    /**
     * Acts only when tell-a-friend is the current subview, with the same return to home.
     */
    public void closeTellAfriendFragment() {
        FragmentManager manger = getFragmentManager();
        Fragment fragment = manger.findFragmentById(R.id.subviewContainer);
        if (fragment instanceof SYTellFriendFragment) {

            showHomeFragment();


        }

    }

    /**
     * Keeps a discover fragment that is already shown. Otherwise it pops every subview so the home
     * fragment underneath is visible for searching.
     */
    public void showHomeFragmentForSearch() {


        FragmentManager manger = getFragmentManager();
        Fragment fragment = manger.findFragmentById(R.id.subviewContainer);
        if (!(fragment instanceof SYDiscoverFragment)) {
            manger.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }


    }

    /**
     * Pops every back stack entry, then highlights home directly, without waiting for
     * onBackStackChanged.
     */
    public void showHomeFragment() {
        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        setSelectButton(homeButton);
    }


    /**
     * isMainView true adds the fragment to R.id.container without a back stack entry, so later
     * pops never remove it. false replaces the subview and records an entry that a pop undoes.
     */
    public void commitAnimation(Fragment fragment, Boolean isMainView) {
        FragmentManager manger = getFragmentManager();
        // The name is null and the pop is inclusive, so every back stack entry is
        // popped before the new transaction. At most one subview entry is ever on the stack, and
        // Back from any subview returns straight to the main view.
        manger.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = manger.beginTransaction();
        // The arguments are enter, exit, popEnter and popExit. The two zeros mean no animation for
        // the outgoing fragment or for the one that returns on pop.
        transaction.setCustomAnimations(R.animator.enter_from_bottom, 0, 0, R.animator.enter_from_top);
        if (isMainView) {
            transaction.add(R.id.container, fragment);
        } else {
            transaction.replace(R.id.subviewContainer, fragment);
            transaction.addToBackStack(null);
        }

        // The pop and this commit are both queued and run in order on the main thread, not at
        // once.
        transaction.commit();
    }


    /**
     * The subject and message from the parser are string resource names resolved in the current
     * language. The body starts with six line breaks. ShareUtil.contactUs returns true when it
     * falls back to a web view, which shows a mail client error toast. Tracking is sent whatever
     * the outcome.
     */
    public void showEmail() {

        String applicationName = "email";
        String subject = xmlParser.getUniversityEmailSubject();
        String emailTo = xmlParser.getUniversityEmail();
        String message = xmlParser.getUniversityEmailMessage();


        int messageStringIdentifier = StringUtil.getStringResourcesIdentifier(message);
        message = "\n\n\n\n\n\n" + getResources().getString(messageStringIdentifier);

        int stringIdentifier = StringUtil.getStringResourcesIdentifier(subject);
        subject = getResources().getString(stringIdentifier);
        Log.d("KEY FOR DEBUGGING", "emailTo = " + emailTo);
        boolean willOpenWebView = ShareUtil.contactUs(getActivity(), applicationName, subject, emailTo, message);


        if (willOpenWebView) {
            Toast.makeText(getActivity(), R.string.email_university_mail_client_error, Toast.LENGTH_LONG).show();

        }
        iXApplication application = (iXApplication) getActivity().getApplication();
        String selectedLanguage = application.getSelectedLanguage();
        SYTrackingUtil.setAllCustomVariablesWithLanguage(getActivity(), selectedLanguage, "-1");
        SYTrackingUtil.sendTrackingEventWithCategory(getActivity(), "Book Buttons", "Click", "Email School", null);
        SYTrackingUtil.sendTrackingEventToGoogleAnalytics(getActivity(), "Book Buttons", "Click", "Email School", selectedLanguage, "-1");
    }

    /**
     * Same mail flow as showEmail, with its own recipient, subject and message keys, no line-break
     * padding and no tracking.
     */
    public void showSkypeMeeting() {

        String applicationName = "email";
        String emailTo = xmlParser.getSkypeMeetingEmail();
        String subject = xmlParser.getSkypeMeetingSubject();
        String message = xmlParser.getSkypeMeetingMessage();

        subject = getResources().getString(StringUtil.getStringResourcesIdentifier(subject));
        message = getResources().getString(StringUtil.getStringResourcesIdentifier(message));

        boolean willOpenWebView = ShareUtil.contactUs(getActivity(), applicationName, subject, emailTo, message);


        if (willOpenWebView) {
            Toast.makeText(getActivity(), R.string.email_university_mail_client_error, Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Hides the bar. A discover subview stays on screen with no tab highlighted; otherwise home is
     * highlighted.
     */
    public void cancelSearch() {
        showSearchBar(false);

        Fragment fragment = getFragmentManager().findFragmentById(R.id.subviewContainer);
        if (fragment instanceof SYDiscoverFragment) {
            deselectAllButtons();
        } else {
            setSelectButton(homeButton);
        }

    }

    @Override
    public void onBackStackChanged() {
        FragmentManager manger = getFragmentManager();
        int backCount = manger.getBackStackEntryCount();

        if (backCount == 0) {
            if (searchViewContainer.getVisibility() == View.GONE) {
                setSelectButton(homeButton);
            }

        } else {
            // On phones, map and discover fragments reached through the more popover highlight the
            // more tab instead of the hidden tablet tab.
            Fragment fragment = manger.findFragmentById(R.id.subviewContainer);
            if (fragment instanceof SYApplyFragment) {
                setSelectButton(applyButton);
            } else if (fragment instanceof SYDiscoverFragment) {
                if (searchViewContainer.getVisibility() == View.VISIBLE) {
                    if (DeviceUtil.isTablet(getActivity())) {
                        setSelectButton(searchButton);
                    } else {
                        setSelectButton(moreButton);
                    }
                } else {
                    deselectAllButtons();
                }


            } else if ((fragment instanceof SYMapStartFragment) || (fragment instanceof SYMapWebFragment)) {
                if (DeviceUtil.isTablet(getActivity())) {
                    setSelectButton(mapButton);
                } else {
                    setSelectButton(moreButton);
                }
            } else if (fragment instanceof SYGallaryFragment) {
                setSelectButton(moreButton);
            } else if (fragment instanceof SYShareWebFragment) {

                setSelectButton(shareButton);
            }else if (fragment instanceof SYTellFriendFragment) {

                setSelectButton(shareButton);
            }


        }

    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();

    }
    /**
     * Focuses the search view, then toggleSoftInput flips the keyboard's current state rather than
     * only showing it.
     */
    private void showKeyboard(){
        if(searchView != null) {
            searchView.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }

    }
    /**
     * Hides the keyboard through the search view's window token with no flags. It does nothing
     * when searchView was never found.
     */
    private void hideKeyboard(){
        if(searchView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
    }

}
