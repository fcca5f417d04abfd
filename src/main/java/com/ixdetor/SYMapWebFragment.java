package com.ixdetor;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixdetor.Map.SYMapLocation;
import com.ixdetor.Map.SYMapObject;
import com.ixdetor.XML.SYMAPXMLParser;
import com.ixdetor.util.SYTrackingUtil;

import java.util.List;

/*******************************************************************************
 * Class Name:  SYMapWebFragment
 * Category:    Fragment
 * Description: SYMapWebFragment is a Map fragment.
 * Adapters used: There is no adapter used in this fragment.
 * Fragment contain webview to display the Locations on Map images.
 * Class contain the JavaScript interface called from the map page.
 *******************************************************************************/
public class SYMapWebFragment  extends Fragment  {

	WebView webView;
	SYMAPXMLParser xmlMapParser;
	List<SYMapLocation> mapLocationsList;
	
	@SuppressLint("JavascriptInterface")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.map_web_fragment, container, false);
		
		 // configureMapWebView needs webView set, so this assignment must come first.
		 webView=(WebView) view.findViewById(R.id.mapWebView);
		 configureMapWebView();

		iXApplication application = (iXApplication) getActivity().getApplication();
		xmlMapParser=application.getXmlMapParser();
		SYMapObject mapObject=xmlMapParser.getMapObject();
		 mapLocationsList=mapObject.getMapLocations();
		
		return view;
	}

	/**
	 * configureMapWebView This is configure the webView. Load Url of the html
	 * and configure the webview setting.
	 */
	private void configureMapWebView() {
		
		
		String pageName="index";
		String htmlFolderName = "mapHtml/";
		String assetsFolder = "file:///android_asset/";
		String extention = ".html";
		String fileURl = assetsFolder + htmlFolderName + pageName + extention;
		
		
		// The cache is cleared and disabled so the asset page is read fresh on every open.
		webView.clearCache(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setAppCacheEnabled(false);
		webView.loadUrl(fileURl);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);

	
		// Page JavaScript calls displayLocationDetails.showMapDetails(id). Only methods marked
		// @JavascriptInterface are reachable from the page.
		webView.addJavascriptInterface(new MapWebViewInterface(),"displayLocationDetails");
	

		
		webView.getSettings().setAllowFileAccess(true); 
		webView.getSettings().setAllowContentAccess(true);
		webView.getSettings().setAllowFileAccessFromFileURLs(true);
		webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
		

	}
	
	/**
	 * This contains the JavaScriptInterface method which clicked called by on
	 * marker in webpage.
	 */
	
	public class MapWebViewInterface {

		/**
		 * showMapDetails method is called from JS when map show detail button
		 * click Check the map and show the detail fragment
		 */
		@JavascriptInterface
		public void showMapDetails(String locationId) {
			// The id string comes from the page. When it is unknown or null the lookup returns
			// null and the tap is ignored.
			SYMapLocation mapLocation=getMapLocationById(locationId);
			if(mapLocation!=null){
				boolean canShowDetails=canShowDetails(mapLocation);
				if (canShowDetails) {
					FragmentManager manger = getFragmentManager();
					FragmentTransaction transaction = manger.beginTransaction();
					// The location is handed in through the constructor, not through arguments.
					SYMapDetailsFragment mapDetailsFragment = new SYMapDetailsFragment(mapLocation);
					transaction.setCustomAnimations(R.animator.fade_in, 0);
					// add, not replace, keeps the map page underneath, and back removes only the
					// details.
					transaction.add(R.id.fullScreenContainer, mapDetailsFragment);
					transaction.addToBackStack(null);
					transaction.commit();
					

					//Call Tracking Method
					iXApplication application = (iXApplication) getActivity().getApplication();
					String currentLang = application.getSelectedLanguage();
					
					//TrackingCode
					SYTrackingUtil.setAllCustomVariablesWithLanguage(getActivity(), currentLang,"-1");
								
					//TrackingEvent
					// ActionName: Button action and eventName:Tag
					String actionName = "Map";
					String eventName = "Click";
					// For a location titled "Library" the tag becomes "Building: Library".
					String tag ="Building: "+ mapLocation.getTitle();
					SYTrackingUtil.sendTrackingEventWithCategory(getActivity(),actionName, eventName, tag,null);
					SYTrackingUtil.sendTrackingEventToGoogleAnalytics(getActivity(), actionName, eventName,tag, currentLang, "-1");
				}
			}
		}
	}

	
	/**
	 * getMapLocationById This method check the id of Map Locations and return
	 * Map location object
	 * @return SYMapLocation object
	 */
	public SYMapLocation getMapLocationById(String locationID){
		// Returns the first location whose id equals locationID, or null when none matches or
		// locationID is null. Later duplicates are never returned.
		SYMapLocation mapLoc=null;
		for (SYMapLocation map : mapLocationsList) {
			if(map.getId().equals(locationID)){
				mapLoc=map;
				break;
			}
		}
		return mapLoc;
	}


	/**
	 * canShowDetails This method check the images list and text and return
	 * boolean value
	 * @return boolean 
	 */

	public boolean canShowDetails(SYMapLocation mapLocation) {
		// Details are allowed when the text has a non-blank character or the image list has at
		// least one entry. Text "  " with a null or empty list gives false.
		boolean canShowDetails = false;
		boolean isImageExist = false;
		boolean isTextExist = false;
		List<String> imagesList = mapLocation.images;
		String locationText = mapLocation.getText();
		if (locationText != null) {
			if (locationText.trim().isEmpty()) {
				isTextExist = false;
			} else {
				isTextExist = true;
			}

		} else {
			isTextExist = false;
		}

		if (null != imagesList) {
			if (imagesList.size() > 0) {
				isImageExist = true;
			} else {
				isImageExist = false;
			}
		}
		if (isImageExist || isTextExist) {
			canShowDetails = true;
		}
		return canShowDetails;
	}

		
}
