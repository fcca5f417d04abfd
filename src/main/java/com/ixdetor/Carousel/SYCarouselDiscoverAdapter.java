/*
 * Supplies ViewPager pages that each hold a WebView showing a bundled HTML page for one carousel
 * item in the saved language. Views live in a caller-supplied array indexed by position, so a page
 * is inflated and loaded only once. Later visits reattach the cached view and rerun the fragment's
 * highlight-and-search. Link taps inside a page go to an external viewer when online and are
 * tracked. A JavaScript bridge lets page script ask the fragment to play a video. destroyItem only
 * detaches a view, and the cache keeps it alive.
 */
package com.ixdetor.Carousel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixdetor.R;
import com.ixdetor.SYDiscoverFragment;
import com.ixdetor.util.DeviceUtil;
import com.ixdetor.util.SYTrackingUtil;

import java.util.ArrayList;

public class SYCarouselDiscoverAdapter extends PagerAdapter {

    Context context;
    DiscoverWebPage discoverWebPage;
    ArrayList<SYCarouselItem> carousels;
    LayoutInflater inflater;
    /**
     * Must have at least getCount() slots, or indexing by position throws. The array is stored by
     * reference, so the caller and the adapter see the same cached views.
     */
    View[] cachedDiscoverItemViews;
    String selectedLanguage;

    public SYCarouselDiscoverAdapter(Context context, SYDiscoverFragment discoverFragment, ArrayList<SYCarouselItem> carousels, View[] cachedView, String selectedLanguage) {
        this.context = context;
        this.carousels = carousels;
        this.discoverWebPage = discoverFragment;
        this.cachedDiscoverItemViews = cachedView;
        this.selectedLanguage = selectedLanguage;
    }

    @Override
    public int getCount() {
        return carousels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }

    @Override
    public float getPageWidth(int position) {
        return 1f;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Log.d("DEBUGGGG","instantiateItem for index " + position);
        // A non-null entry means the page was built earlier and its WebView already holds the
        // loaded page.
        View itemView = cachedDiscoverItemViews[position];

        if (itemView == null) {
            itemView = inflater.inflate(R.layout.discover_item, container, false);
            cachedDiscoverItemViews[position] = itemView;
            Log.d("DEBUGGGG","create and load webview");

            WebView discoverWebView = (WebView) itemView.findViewById(R.id.discoverWebView);
            discoverWebView.getSettings().setJavaScriptEnabled(true);
            // Exposes playVideo to page script under the name videoPlayerIntrface. Only methods
            // annotated @JavascriptInterface can be reached from script.
            discoverWebView.addJavascriptInterface(new WebViewJavaScriptInterface(context), "videoPlayerIntrface");
            // Clearing and disabling the caches makes each first load read the asset afresh.
            discoverWebView.clearCache(true);
            discoverWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            discoverWebView.getSettings().setAppCacheEnabled(false);
            discoverWebView.setWebChromeClient(new WebChromeClient());
            discoverWebView.setWebViewClient(new WebViewClient() {

                // Both branches return true, so the WebView never navigates itself. Offline, a
                // toast is shown. Online, the URL opens through an ACTION_VIEW intent and is
                // logged as a Link/Click event with selectedLanguage.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    if (!DeviceUtil.isConnectedToInternet(view.getContext())) {
                        Toast.makeText(view.getContext(), R.string.internet_error_message, Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        view.getContext().startActivity(intent);
                        SYTrackingUtil.sendTrackingEventToGoogleAnalytics(context, "Link", "Click", url, selectedLanguage, "-1");
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Highlights are reapplied after every completed page load.
                    discoverWebPage.clearHighlightsAndSearchForText(view);
                }
            });


            // The page language comes from preferences, defaulting to en, and is read separately
            // from the selectedLanguage field used for tracking.
            SharedPreferences sharedpreferences = context.getSharedPreferences("Language_Setting", Context.MODE_PRIVATE);
            String language = sharedpreferences.getString("Lang", "en");

            SYCarouselItem carousel = carousels.get(position);
            String pageName = carousel.getHtmlFileName();
            String folderName = "html/";
            String protocol = "file:///android_asset/";
            String fileExtension = ".html";


            String fileName = protocol + folderName + pageName + "_" + language + fileExtension;

            discoverWebView.loadUrl(fileName);

        }else{
            Log.d("DEBUGGGG","from cach and tag = "+itemView.getTag());
            WebView discoverWebView = (WebView) itemView.findViewById(R.id.discoverWebView);
            if(discoverWebView !=null){

                // On reuse, the page is not reloaded. The bridge is bound again to this adapter's
                // context, and the highlight-and-search runs directly.
                discoverWebView.addJavascriptInterface(new WebViewJavaScriptInterface(context), "videoPlayerIntrface");
                discoverWebPage.clearHighlightsAndSearchForText(discoverWebView);
            }

        }

        // A cached view can still be attached to an earlier parent, and adding a view that already
        // has a parent throws IllegalStateException. It is therefore detached first.
        if(itemView !=null) {
            ViewGroup parent = (ViewGroup) itemView.getParent();
            if (parent != null){
                Log.d("DEBUGGGG","parent remove view for tag = "+itemView.getTag());
                parent.removeView(itemView);
            }
        }
        // The tag records the current position, which the log messages above print.
        itemView.setTag(position);
        ((ViewPager) container).addView(itemView);

        return itemView;
    }

    /**
     * Only detaches the view. It stays in the cache array with its loaded WebView, so
     * instantiateItem reuses it.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        ((ViewPager) container).removeView((RelativeLayout) object);

    }

    /**
     * Being an inner, non-static class lets playVideo reach the adapter's discoverWebPage. Bridge
     * calls from page script arrive on a WebView background thread, not the main thread.
     */
    public class WebViewJavaScriptInterface {

        private Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        WebViewJavaScriptInterface(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void playVideo(int sectionIndex, int itemIndex) {
            discoverWebPage.playVideoForWebView(sectionIndex, itemIndex, mContext);
        }
    }
}
