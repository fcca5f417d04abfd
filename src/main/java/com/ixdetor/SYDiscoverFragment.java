/*
 * Shows carousel items as swipeable pages under a localized title, with a close button,
 * search-term highlighting inside each page's WebView, and full-screen video playback. The
 * constructor fixes the page list, and onCreateView wires the pager to an adapter built from the
 * application's cached page views. Each page selection updates the title, reapplies the search
 * box's query and sends a tracking event. carouselItemIndex carries the previously shown page
 * between selections so the direction of a swipe can be told. The adapter calls back through the
 * DiscoverWebPage methods to play a page's video and to highlight search text in a page.
 */
package com.ixdetor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdetor.Carousel.DiscoverWebPage;
import com.ixdetor.Carousel.SYCarouselDiscoverAdapter;
import com.ixdetor.Carousel.SYCarouselItem;
import com.ixdetor.CustomClasses.SYVideoObject;
import com.ixdetor.VideoGallary.FullScreenVideoView;
import com.ixdetor.util.DeviceUtil;
import com.ixdetor.util.SYTrackingUtil;
import com.ixdetor.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The lint check for fragments is suppressed because the only constructor takes arguments.
 */
@SuppressLint("ValidFragment")
public class SYDiscoverFragment extends Fragment implements View.OnClickListener,ViewPager.OnPageChangeListener,DiscoverWebPage
{
    // Views & Adapters
    ViewPager viewPager;
    PagerAdapter adapter;
    Button backButton;
    TextView title;

    //Data
    ArrayList<SYCarouselItem> carouselsArray = new ArrayList<SYCarouselItem>();
    /**
     * Index of the page shown last; onPageSelected compares the new position against it to label
     * the move, then overwrites it. It starts as the constructor's itemIndex and is reset to 0 on
     * a language change.
     */
    int carouselItemIndex;

    //Formatting
    Typeface iconTypeFace;
    Typeface bariolBoldTypeFace;
    Typeface bariolRegularTypeFace;
    int iconFontSize;
    int textFontSize;

    public SYDiscoverFragment(ArrayList<SYCarouselItem> carouselsArray, int itemIndex)
    {
        // Copies the caller's items and then drops the copy's last entry, so five items passed in
        // give four pages and the caller's list is left as it was. The list must hold at least one
        // item, since remove(-1) on an empty copy throws, and itemIndex must be below the
        // shortened size because setDiscoverTitle reads it directly.
        this.carouselsArray.addAll(carouselsArray);
        this.carouselsArray.remove(this.carouselsArray.size() - 1);
        this.carouselItemIndex = itemIndex;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
    {
        View fragmentView = inflater.inflate(R.layout.discover_fragment,container,false);

        //  1- Initialization

        viewPager = (ViewPager) fragmentView.findViewById(R.id.discoverPager);
        backButton = (Button) fragmentView.findViewById(R.id.discoverBack);
        title = (TextView) fragmentView.findViewById(R.id.discoverTitle);

        iXApplication ixuApplication = (iXApplication)getActivity().getApplication();
        String selectedLanguageCode = ixuApplication.getSelectedLanguage();
        // The adapter shares the application's cached page views and is built with the selected
        // language; a language change builds a new one.
        adapter = new SYCarouselDiscoverAdapter(getActivity(),this,carouselsArray,ixuApplication.getCachedDiscoverItemViews(),selectedLanguageCode);
        viewPager.setAdapter(adapter);
        // Pages sit 100 pixels apart, and only one page on each side of the current one is kept
        // alive.
        viewPager.setPageMargin(100);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(this.carouselItemIndex);
        // The starting page's title is set here directly instead of waiting for a page-change
        // callback.
        setDiscoverTitle(carouselItemIndex);

        // 2- Set OnClickListener


        backButton.setOnClickListener(this);

        // 3- Set UI Properties

        iconFontSize = (int)(getResources().getDimension(R.dimen.tab_bar_button_icon_size));
        textFontSize = (int)(getResources().getDimension(R.dimen.tab_bar_button_text_size));

        bariolBoldTypeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Bariol Bold.otf");
        bariolRegularTypeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Bariol Regular.otf");
        iconTypeFace = Typeface.createFromAsset(getActivity().getAssets(),"fonts/ixuicons.ttf");

        title.setTypeface(bariolBoldTypeFace);
        backButton.setTypeface(bariolRegularTypeFace);
        configureAppearanceForButton(backButton);

        // On phones the title is limited to 200 dp, converted to pixels; tablets keep the layout's
        // width.
        if(!DeviceUtil.isTablet(getActivity()))
            title.setMaxWidth(DeviceUtil.convertFromDpToPx(this.getActivity(),200));


        return fragmentView;
    }
    /**
     * Moves back to the first page, refreshes the title and close-button text, reapplies the
     * search query, and then installs a new adapter so the pages are rebuilt with the newly
     * selected language. The search step runs before the adapter swap, so it acts on the page that
     * was current under the old adapter.
     */
    public void updateFragmentWhenLanguageChanged()
    {
        Log.i("Language Changed","Dicover  fragment");
        carouselItemIndex = 0;
        setDiscoverTitle(carouselItemIndex);
        clearHighlightsAndSearchForText(null);
        configureAppearanceForButton(backButton);
        iXApplication ixuApplication = (iXApplication)getActivity().getApplication();
        adapter = new SYCarouselDiscoverAdapter(getActivity(),this,carouselsArray,ixuApplication.getCachedDiscoverItemViews(),ixuApplication.getSelectedLanguage());
        viewPager.setAdapter(adapter);
    }
    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.discoverBack:
                // Popping with a null name and the inclusive flag empties the whole back stack;
                // the fragment is then removed in its own transaction with the bottom/top
                // animations.
                FragmentManager manager = getFragmentManager();
                manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                FragmentTransaction transaction = manager.beginTransaction();
                transaction.setCustomAnimations(R.animator.enter_from_bottom, R.animator.enter_from_top);
                transaction.remove(this);
                transaction.commit();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        setDiscoverTitle(position);
        clearHighlightsAndSearchForText(null);

        //Traking

        iXApplication ixuApplication = (iXApplication)getActivity().getApplication();
        String languageCode = ixuApplication.getSelectedLanguage();
        // Page numbers sent for tracking are one-based: position 2 is reported as "3".
        String pageString = String.valueOf(position+1);
        SYTrackingUtil.setAllCustomVariablesWithLanguage(this.getActivity(),languageCode,pageString);

            // Direction comes from the page shown before: moving from 3 to 2 sends "Previous
            // Page", from 3 to 4 "Next Page", and reselecting the same index sends no event,
            // although the custom variables above are still set.
            if(position < carouselItemIndex) {
                SYTrackingUtil.sendTrackingEventWithCategory(this.getActivity(),"Book Buttons","Click","Previous Page",null);
                SYTrackingUtil.sendTrackingEventToGoogleAnalytics(this.getActivity(),"Book Buttons","Click","Previous Page",languageCode,pageString);
            }
            else if(position > carouselItemIndex) {
                SYTrackingUtil.sendTrackingEventWithCategory(this.getActivity(),"Book Buttons","Click","Next Page",null);
                SYTrackingUtil.sendTrackingEventToGoogleAnalytics(this.getActivity(),"Book Buttons","Click","Next Page",languageCode,pageString);
            }

        // Stored last so the comparison above sees the previous page.
        carouselItemIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    /**
     * The item's text is used as the name of a string resource, looked up to an id and then
     * resolved through the current resources, so the title follows the active language.
     * currentIndex must be a valid index into carouselsArray, or get throws.
     */
    public void setDiscoverTitle(int currentIndex)
    {
        SYCarouselItem item = carouselsArray.get(currentIndex);
        String text = item.getText();
        int textId = StringUtil.getStringResourcesIdentifier(text);
        String displayedText = getResources().getString(textId);
        title.setText(displayedText);
    }

    /**
     * Looks up the page and then the video name by index; an out-of-range page or video index, or
     * a null or empty name, shows the error toast instead. On success it tracks the play, then
     * adds a FullScreenVideoView over fullScreenContainer and puts the transaction on the back
     * stack so Back removes it. context must be a SYMainActivity, since it is cast to one for the
     * fragment manager.
     */
    @Override
    public void playVideoForWebView(int webViewPageNumber,int videoIndex,Context context)
    {
        boolean errorOccured = false;
        if(webViewPageNumber >= 0 && webViewPageNumber < carouselsArray.size())
        {
            SYCarouselItem item = carouselsArray.get(webViewPageNumber);

            String videoName = null;

            if(videoIndex >= 0 && videoIndex < item.getVideoNamesList().size())
                videoName = item.getVideoNamesList().get(videoIndex);

            if(videoName != null && !videoName.isEmpty())
            {
                // One-based page number, used both for tracking and by the video view.
                String currentPage = String.valueOf(webViewPageNumber+1);

                //**********************
                //Track Video Play Event
                iXApplication ixuApplication = (iXApplication)getActivity().getApplication();
                String language = ixuApplication.getSelectedLanguage();

                SYTrackingUtil.setAllCustomVariablesWithLanguage(this.getActivity(),language,currentPage);
                SYTrackingUtil.sendTrackingEventWithCategory(this.getActivity(),"Content","Click","Video Poster: "+videoName,null);
                SYTrackingUtil.sendTrackingEventToGoogleAnalytics(this.getActivity(),"Content","Click","Video Poster: "+videoName,language,currentPage);
                //**********************

                SYVideoObject videoObject = new SYVideoObject();
                videoObject.setName(videoName);
                videoObject.setTitle("");

                FullScreenVideoView videoView = new FullScreenVideoView(videoObject,true,false,currentPage);

                SYMainActivity activity = (SYMainActivity) context;

                FragmentManager manger = activity.getFragmentManager();
                FragmentTransaction transaction = manger.beginTransaction();

                transaction.add(R.id.fullScreenContainer,videoView);
                transaction.addToBackStack(null);
                transaction.commit();
            }
            else
                errorOccured = true;
        }
        else
            errorOccured = true;

        if(errorOccured)
            Toast.makeText(getActivity(),getString(R.string.video_error_message), Toast.LENGTH_LONG).show();
    }
    /**
     * Only the close button gets a label, read from resources so it follows the current language;
     * any other button id gets an empty text.
     */
    private void configureAppearanceForButton(Button button)
    {
        String buttonText = "";
        switch(button.getId())
        {
            case R.id.discoverBack:
                buttonText = getString(R.string.close_button);
                break;
        }
        button.setText(buttonText);
    }

    // Escapes text so it can be placed inside a single-quoted JavaScript string literal
    private static String escapeForJs(String text)
    {
        // Backslashes are doubled before quotes are escaped, so the backslash added in front of
        // each quote is not doubled again: it's becomes it\'s and a\b becomes a\\b.
        return text.replace("\\", "\\\\").replace("'", "\\'");
    }

    public void serachWebViewForText(String query) throws IOException {
        // Finds the current page's view by looking for a tag equal to the current item index, so
        // the adapter must tag each page that way. Existing highlights are cleared first; a null
        // or blank query stops there, otherwise the trimmed, escaped query is highlighted through
        // the page's own JavaScript functions. Nothing happens when the page view or its WebView
        // is not found.
        View currentCarouselItem = viewPager.findViewWithTag(viewPager.getCurrentItem());
        if(currentCarouselItem != null)
        {
            WebView webView = (WebView) currentCarouselItem.findViewById(R.id.discoverWebView);
            if(webView != null)
            {
                String removeHeighlightsJs = "uiWebview_RemoveAllHighlights()";
                webView.loadUrl("javascript:" + removeHeighlightsJs);
                if(query != null)
                {
                    query = query.trim();
                    if(!query.isEmpty())
                    {
                        String searchForTextJs = "uiWebview_HighlightAllOccurencesOfString('"+escapeForJs(query)+"');";
                        webView.loadUrl("javascript:"+searchForTextJs);
                    }
                }
            }
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Reads the query from the activity's SearchView and reapplies it: with a null WebView it goes
     * through serachWebViewForText for the pager's current page, otherwise it runs the same
     * clear-then-highlight scripts on the given WebView. Without an attached activity or a
     * SearchView nothing is done.
     */
    @Override
    public void clearHighlightsAndSearchForText(WebView currentWebView)
    {
        // First Clear All highlights & Search for current search string

        Activity activity = getActivity();
        SearchView searchView = null;

        if(activity != null)
        {
            searchView = (SearchView)activity.findViewById(R.id.searchView);
        }

        if(searchView != null)
        {
            String query = searchView.getQuery().toString();

            if(currentWebView == null)
            {
                // An IOException is printed and otherwise ignored.
                try {
                    serachWebViewForText(query);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else
            {
                if(query != null)
                {
                    String removeHeighlightsJs = "uiWebview_RemoveAllHighlights()";
                    currentWebView.loadUrl("javascript:" + removeHeighlightsJs);
                    if(query != null)
                    {
                        query = query.trim();
                        if(!query.isEmpty())
                        {
                            String searchForTextJs = "uiWebview_HighlightAllOccurencesOfString('"+escapeForJs(query)+"');";
                            currentWebView.loadUrl("javascript:"+searchForTextJs);
                        }
                    }
                }
            }
        }

    }
}
