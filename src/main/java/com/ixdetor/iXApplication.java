/*
 * Holds app-wide state for the process: the three XML parsers built once in onCreate, a cache of
 * discover item views, the saved language, and lazily created analytics trackers. onCreate must
 * run before anything else uses this state. It creates the parsers and sizes the view cache to the
 * number of carousel objects. It then opens the language preferences and applies the saved
 * language through changeLang, which needs both the preferences and the cache. Fragments reach the
 * shared parsers and the selected language through the getters here.
 */
package com.ixdetor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.view.View;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.ixdetor.XML.SYInqueryFormXMLParser;
import com.ixdetor.XML.SYMAPXMLParser;
import com.ixdetor.XML.SYXMLParser;
import com.ixdetor.assets_lib.iXUConfig;

import java.net.MalformedURLException;
import java.util.Locale;

import org.piwik.sdk.Piwik;

public class iXApplication extends MultiDexApplication {
	private Tracker googleAnalyticsTracker;
	private org.piwik.sdk.Tracker piwikTracker;
	private GoogleAnalytics googleAnalytic;
	private SYXMLParser xmlParserSharedInstance;
	private SYInqueryFormXMLParser inqueryXMlParserSharedInstance;
	private SYMAPXMLParser xmlMapParser;
	private Locale locale = null;
	private SharedPreferences settings;
	private View[] cachedDiscoverItemViews;
	
	@Override
	protected void attachBaseContext(Context newBase) {
	        super.attachBaseContext(newBase);
	        // MultiDex.install has to run here, before onCreate, so that classes in secondary dex
	        // files can be loaded on platforms without native multidex support.
	        MultiDex.install(this);
	}

	
	/**
	 * Synchronized so that concurrent first calls create one tracker, which is then cached and
	 * returned. A malformed URL returns null without caching anything, so the next call tries
	 * again.
	 */
	public synchronized  org.piwik.sdk.Tracker getTracker()
	{
		Integer siteId = iXUConfig.PIWIK_SITE_ID_PROD;
		if (piwikTracker != null) {
			return piwikTracker;
		} else {
			try {
				piwikTracker = Piwik.getInstance(this).newTracker("http://analytics.example/", siteId);
				piwikTracker.setDispatchInterval(60);
				return piwikTracker;
			} catch (MalformedURLException e) {
				return null;
			}
		}
	}
	
	/**
	 * Creates the analytics instance and tracker on the first call and caches the tracker; the
	 * lock keeps two callers from each building one. The local dispatch period is 60 seconds.
	 */
	public synchronized Tracker getGoogleAnalyticsTracker() {
		
		if (googleAnalyticsTracker != null) {
			return googleAnalyticsTracker;		
		} else {
			
			googleAnalytic = GoogleAnalytics.getInstance(this);
			googleAnalytic.setLocalDispatchPeriod(60);
			String trackId = "";
			googleAnalyticsTracker = googleAnalytic.newTracker(trackId);
			return googleAnalyticsTracker;
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
        Context appContext = getApplicationContext();
		xmlParserSharedInstance = SYXMLParser.getXmlParserInstance(appContext);
		inqueryXMlParserSharedInstance = SYInqueryFormXMLParser.getInqueryFormXmlParserInstance(appContext);
		xmlMapParser = SYMAPXMLParser.getXmlMapParserInstance(appContext);
		
		// The cache has one slot per carousel object. It must be sized here, before changeLang,
		// whose clear loop walks it.
		cachedDiscoverItemViews = new View[xmlParserSharedInstance.getCarouselObjects().size()];
		
		settings = getSharedPreferences("Language_Setting", Context.MODE_PRIVATE);
		// With no saved choice the language defaults to "en", and applying it also writes that
		// value back to the preferences.
		String selectedLanguage = settings.getString("Lang", "en");
		changeLang(selectedLanguage);
	}
	
	public String getSelectedLanguage() {
		// Read from the preferences on each call, so it reflects the latest changeLang. It relies
		// on onCreate having opened settings.
		return settings.getString("Lang", "en");
	}
	
	public void changeLang(String selectedLanguage) {

		Configuration config = getBaseContext().getResources()
				.getConfiguration();

		// An empty code changes nothing: it is neither saved nor applied.
		if (!"".equals(selectedLanguage)) {

			SharedPreferences.Editor editor = settings.edit();
			editor.putString("Lang", selectedLanguage);
			editor.commit();
			
			// The two Chinese script codes map to the simplified and traditional Chinese locales,
			// and "id" becomes the "in" code Java uses for Indonesian. Any other code is used as
			// the language of a new Locale.
			if (selectedLanguage.equals("zh-Hans"))
				locale = Locale.SIMPLIFIED_CHINESE;
			else if (selectedLanguage.equals("zh-Hant"))
					locale = Locale.TRADITIONAL_CHINESE;
			else if (selectedLanguage.equals("id"))
							locale =  new Locale("in");	

			else locale = new Locale(selectedLanguage);
			Log.i("Language Changed","selectedLanguage "+selectedLanguage);
			Locale.setDefault(locale);
			// A copy of the configuration gets the new locale and replaces the resources'
			// configuration, so later resource lookups use the new language.
			Configuration conf = new Configuration(config);
			conf.locale = locale;
			getBaseContext().getResources().updateConfiguration(conf,
					getBaseContext().getResources().getDisplayMetrics());

			// Cached discover views were built under the old language, so every slot is cleared
			// and none is reused after the change.
			clearWebViewCacheArray();
		}
	}
	
	public SYXMLParser getXmlParserSharedInstance() {
		return xmlParserSharedInstance;
	}
	
	public SYInqueryFormXMLParser getInqueryXMlParserSharedInstance() {
		return inqueryXMlParserSharedInstance;
	}
	
	public SYMAPXMLParser getXmlMapParser(){
		return xmlMapParser;
	}
	
	/**
	 * Returns the array itself, so callers fill and read the same slots that changeLang clears.
	 */
	public View[] getCachedDiscoverItemViews() {
		return cachedDiscoverItemViews;
	}
	
	private void clearWebViewCacheArray() {
		for (int i = 0; i < cachedDiscoverItemViews.length; i++) {
			
			cachedDiscoverItemViews[i] = null;
		}
	}
}
