/*
 * Callback the discover adapter uses after a page finishes loading and when page script asks for a
 * video by section and item index.
 */
package com.ixdetor.Carousel;

import android.content.Context;
import android.webkit.WebView;

public interface DiscoverWebPage {
    void clearHighlightsAndSearchForText(WebView webView);

    void playVideoForWebView(int sectionIndex, int itemIndex, Context context);
}
