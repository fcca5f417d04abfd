/*
 * Loads a given URL into a WebView and shows an indeterminate progress bar while each page is
 * loading. The URL and a type string come from the two-argument constructor. The type is only
 * stored and exposed through its getter and setter.
 */
package com.ixdetor;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Fragment that shows a share page in a webView.
 */
@SuppressLint("ValidFragment")
public class SYShareWebFragment  extends Fragment{

	WebView webView;
	String shareFullUrl;
	private String type;
	private ProgressBar progressBar;
	
    /**
     * With this constructor, shareFullUrl stays null when onCreateView loads it.
     */
    public SYShareWebFragment() {
    
    }

    public SYShareWebFragment(String shareFullUrl, String type) {
        this.shareFullUrl = shareFullUrl;
        this.type = type;
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.share_web_fragment, container, false);
		progressBar=(ProgressBar) view.findViewById(R.id.shareWebProgressBar);
		progressBar.setIndeterminate(true);
		webView=(WebView) view.findViewById(R.id.shareWebView);
		  webView.setWebViewClient(new WebViewClient() {
		    	@Override 
		        public boolean shouldOverrideUrlLoading(WebView view, String url) {
		            // Returning false lets this WebView load every link itself rather than passing
		            // it elsewhere.
		            return false;
		        }

		    	 @Override 
		         public void onPageFinished(WebView view, String url) {
		    		 super.onPageFinished(view, url);
		    		 progressBar.setVisibility(View.GONE);
		         }
		    	 
		    	 @Override
		    	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		    		 super.onPageStarted(view, url, favicon);
		    		 // The bar becomes visible again at the start of each page, including pages
		    		 // reached through links, and is hidden on finish.
		    		 progressBar.setVisibility(View.VISIBLE);
		    	}
		    });
		
			webView.loadUrl(shareFullUrl);
		return view;
	}
	

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
