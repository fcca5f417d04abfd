/*
 * Runs the app's main screen. It slides the logo, adds the stats fragment after a one-second
 * delay, swaps background images on request and hands form submissions from the tab bar to three
 * background HTTP tasks. Inquiry forms wait in SYDatabaseHelper as not submitted, in process or
 * submitted rows, while tell-a-friend and subscribe data wait in SharedPreferences; at start they
 * are resent if the device is online, and otherwise a connectivity receiver is registered.
 * Fragment changes asked for while the activity is paused are recorded in boolean flags and
 * replayed in onResume. It also registers with Google Cloud Messaging, shows notification dialogs
 * from intent extras and decides when the subscribe dialog may open.
 */
package com.ixdetor;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.bugsense.trace.BugSenseHandler;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.ixdetor.BroadcastReceivers.NetworkChangeReceiver;
import com.ixdetor.CustomClasses.SYInqueryFormObject;
import com.ixdetor.DataBase.SYDatabaseHelper;
import com.ixdetor.ReferralBanner.SYBannerDialogActivity;
import com.ixdetor.ReferralBanner.SYReferralObject;
import com.ixdetor.Stats.SYStatsObject;
import com.ixdetor.Subscription.SYSubscribeDialogActivity;
import com.ixdetor.Subscription.SYSubscribeHandelOfflineData;
import com.ixdetor.Subscription.SYSubscribeObject;
import com.ixdetor.XML.SYInqueryFormXMLParser;
import com.ixdetor.XML.SYXMLParser;
import com.ixdetor.assets_lib.iXUConfig;
import com.ixdetor.util.DateUtil;
import com.ixdetor.util.DeviceUtil;
import com.ixdetor.util.ImageUtils;
import com.ixdetor.util.InqueryFormSubmissionUtil;
import com.ixdetor.util.SYAsynkTask;
import com.ixdetor.util.SYGlobalKeys;
import com.ixdetor.util.SYHttpConnectionCallBack;
import com.ixdetor.util.SYTrackingUtil;
import com.ixdetor.util.StringUtil;
import com.ixdetor.util.TellFriendFormSubmissionUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class SYMainActivity extends iXParentActivity implements BackgroundChanger {

	/**
	 * Set by animateLogo; the view keeps its moved position after the slide because of
	 * setFillAfter.
	 */
	ImageView logoImage;
	/**
	 * Shows one entry of backGroundImages at a time; its two child views come from the factory set
	 * in intializeBackgroundImages, so it cannot show anything before that method runs.
	 */
	ImageSwitcher backGroundImage;
	/**
	 * Drawable resource ids, one per stats object and in the parser's order, so index i is the
	 * background of stats object i; changeBackground reads from this list by index.
	 */
	List<Integer> backGroundImages = new ArrayList<Integer>();
	/**
	 * Shared parser from iXApplication, set in onCreate before anything reads logo, background,
	 * referral, tell-a-friend or subscribe settings from it.
	 */
	SYXMLParser xmlParser;
	/**
	 * Created in onCreate and closed in onDestroy; all reads and writes of the inquiry queue go
	 * through it.
	 */
	SYDatabaseHelper databaseHelper;
	/**
	 * One instance for the activity's lifetime, so registerBroadcastReceiver and
	 * unregisterBroadcastReceiver always act on the same receiver object.
	 */
	NetworkChangeReceiver broadCastReceiver = new NetworkChangeReceiver();
	/**
	 * Push notification preferences; "regID" holds the registration id that the server last
	 * answered with status success.
	 */
	SharedPreferences preferences;
	ImageView bannerLogo;
	/**
	 * Created in onCreate right after the Facebook SDK is initialised; onActivityResult passes it
	 * every result except the subscribe dialog's.
	 */
	CallbackManager callbackManager;
	/**
	 * True from onPause until the start of onResume; the close and animate methods check it and
	 * set one of the three flags below instead of changing fragments.
	 */
	boolean isActivityPaused = false;
	/**
	 * Set when closeInqueryForm runs while paused; onResume clears it and closes the apply
	 * fragment then.
	 */
	boolean wasSubmittInquiryInBackground = false;
	/**
	 * Set when closeTellAFreindForm runs while paused; onResume clears it and closes the
	 * tell-a-friend fragment then.
	 */
	boolean wasSubmittTellAFriendInBackground = false;
	/**
	 * Set when the delayed stats fragment would be added while paused; onResume clears it and adds
	 * the fragment.
	 */
	boolean animateStateFragmentWhileInBackground = false;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Every start builds the screen afresh (logo, stats intro, then the tab bar), so the saved
		// fragments are not restored: most take their data through their constructors and could
		// not be rebuilt from a saved state.
		super.onCreate(null);
		 // The SDK must be initialised before the CallbackManager on the next line is created.
		 FacebookSdk.sdkInitialize(getApplicationContext());
		 callbackManager = CallbackManager.Factory.create();

		String bugsenseKey = "YOUR_BUGSENSE_API_KEY";

		BugSenseHandler.initAndStartSession(this, bugsenseKey);
		// The same preferences object is read in getRegistrationId's onPostExecute and written in
		// sendRegIDToServer's success callback.
		preferences = getSharedPreferences("com.ixdetor.push_notification", MODE_PRIVATE);

		// The layout must be in place before animateLogo, intializeBackgroundImages and the banner
		// lookup, which all use findViewById.
		setContentView(R.layout.activity_main);

		iXApplication application = (iXApplication) getApplication();
		// Must be set before animateLogo and intializeBackgroundImages, which both read names from
		// it.
		xmlParser = application.getXmlParserSharedInstance();

		animateLogo();
		// delayes the table
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// Runs on the main thread one second after the logo starts sliding; if the
				// activity has been paused by then, animateStatesFragment only sets a flag and
				// onResume adds the fragment.
				animateStatesFragment();
			}
		}, 1000);

		intializeBackgroundImages();

		// Must exist before cleanInqueryFormData and the offline checks below, which all use it.
		databaseHelper = new SYDatabaseHelper(getApplicationContext());

		// Runs before the fetch below, so rows that an earlier run left in process through
		// updateNotSubmittedInqueryFormToInProcess, for example after a failed post, are turned
		// back by updateInProcessInqueryFormToNotSubmitted and picked up again.
		cleanInqueryFormData();
		 boolean isConnected=DeviceUtil.isConnectedToInternet(this);
		 // Online: resend queued inquiries, stored tell-a-friend data and any stored subscription
		 // now, each with the offline-data toast. Offline: register the connectivity receiver so
		 // NetworkChangeReceiver gets connectivity changes.
		 if (isConnected) {
			 fetchAndSubmitInqueryFormFromDataBase(
					 getString(R.string.inquery_detect_offline_data_msg), false);
			 checkTellFriendFormOfflineData(getString(R.string.inquery_detect_offline_data_msg)) ;
			 checkSubscribeOfflineData() ;
		 } else {
			 handleOfflineDataByRegisterBroadcastReceiver() ;
		 }	 
		 // Found before handleBannerDialog, which hides it.
		 bannerLogo = (ImageView) findViewById(R.id.bannerLogo);
	      handleBannerDialog();
	      // Starts the background registration; the id is sent to the server only if it differs
	      // from the stored "regID".
	      getRegistrationId();
	      
	      Intent intent=getIntent() ;
	      if(intent!=null){
	    	  Bundle extras=intent.getExtras() ;
	    	  
	    	  if(extras!=null){
	    		
	    		  // getBoolean returns false when the key is absent, so a launch without subscribe
	    		  // keys falls to the plain title and msg keys; in both branches no dialog appears
	    		  // unless both strings are present.
	    		  boolean isSubscribeNotification=extras.getBoolean("isSubscribeNotification") ;
	    		  if(isSubscribeNotification){
	    			  String title=extras.getString("subscribeNotificationTitle") ;
	    			  String message=extras.getString("subscribeNotificationMessage") ;
	    			  if(title!=null&&message!=null)
	    				  showNotficationAlertDialog(title, message, true)  ;
	    		  }else{
	    			  String title=extras.getString("title") ;
		    		  String message=extras.getString("msg") ; 
		    		  if(title!=null&&message!=null)
		    			  showNotficationAlertDialog(title, message, false)  ;
		    		  }
	    	  }
	      }
	}
	/**
	 * Opens SYBannerDialogActivity for every parsed referral whose key equals the stored
	 * "referrals" string, but only while "isShowAgain" is true; two referrals with the same
	 * matching key start two activities. The banner logo view is hidden whether or not a dialog
	 * opens.
	 */
	private void handleBannerDialog(){
		SharedPreferences sharedPreferences = getSharedPreferences("com.ixdetor.appbanner",
				MODE_PRIVATE);
		String banner = sharedPreferences.getString("referrals", null);
		boolean isShowAgain = sharedPreferences.getBoolean("isShowAgain", false);

		if (isShowAgain) {

			ArrayList<SYReferralObject> referrals = xmlParser.getReferrals();

			for (SYReferralObject referral : referrals) {
				if (referral.getKey().equals(banner)) {

					Intent bannerDialogActivity = new Intent(this,
							SYBannerDialogActivity.class);

					bannerDialogActivity.putExtra("referralObjectIntent",
							referral);
					startActivity(bannerDialogActivity);
				}
			}

		}
		bannerLogo.setVisibility(View.GONE);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		iXApplication app = (iXApplication) getApplication();
		String selectedLanguage = app.getSelectedLanguage();
		app.changeLang(selectedLanguage);
		changeBackground(2);
	}

	/**
	 * Subscribes broadCastReceiver to connectivity changes; where a registration may already
	 * exist, handleOfflineDataByRegisterBroadcastReceiver is used instead.
	 */
	public void registerBroadcastReceiver() {
		registerReceiver(broadCastReceiver, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/**
	 * Can be called whether or not the receiver is registered: the platform's
	 * IllegalArgumentException whose message contains "Receiver not registered" is swallowed, and
	 * any other IllegalArgumentException is rethrown.
	 */
	public void unregisterBroadcastReceiver() {
		try {
			unregisterReceiver(broadCastReceiver);
		} catch (IllegalArgumentException e) {
			if (e.getMessage().indexOf("Receiver not registered") < 0) {
				throw e;
			}
		}
	}

	public void animateLogo() {
		logoImage = (ImageView) findViewById(R.id.logoImage);

		String logoImageName = xmlParser.getLogoImageName();
		// The logo's drawable id is resolved from the image name given by the XML parser, with
		// "png" as the second argument.
		int logoResourceId = StringUtil.getResourcesIdentifier(logoImageName,
				"png");

		logoImage.setImageResource(logoResourceId);

		// Moves the logo down by 1.3 times its own height and not sideways; a 200 px tall logo
		// ends 260 px lower. setFillAfter keeps it at that end point instead of snapping back.
		Animation animation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 1.3f);

		animation.setInterpolator(new DecelerateInterpolator());
		animation.setFillAfter(true);
		// The duration comes from an integer resource, so it can differ per resource configuration
		// without code changes.
		int normalAnimationDuration = getResources().getInteger(
				R.integer.normal_animation_duration);
		animation.setDuration(normalAnimationDuration);
		logoImage.startAnimation(animation);
	}

	/**
	 * Adds a new SYStatesFragment into R.id.states, sliding in with enter_from_bottom. While
	 * paused it only sets animateStateFragmentWhileInBackground, so no fragment transaction is
	 * committed while the activity is out of the foreground.
	 */
	private void animateStatesFragment() {
		if(!isActivityPaused){
		FragmentManager manger = getFragmentManager();
		FragmentTransaction transaction = manger.beginTransaction();

		SYStatesFragment statesFragment = new SYStatesFragment();

		transaction.setCustomAnimations(R.animator.enter_from_bottom, 0);
		transaction.add(R.id.states, statesFragment);
		transaction.commit();
		}else{
			animateStateFragmentWhileInBackground=true;
		}
	}

	/**
	 * Resolves one background id per stats object, installs the view factory and shows index 0.
	 * Stats objects added to the XML get matching backgrounds here without code changes.
	 */
	public void intializeBackgroundImages() {
		ArrayList<SYStatsObject> states = xmlParser.getStatsObjects();

		for (SYStatsObject statsObject : states) {
			String imageName = statsObject.getBackgroundImageName();
			int backgroundResourceId = StringUtil.getResourcesIdentifier(
					imageName, "png");
			backGroundImages.add(backgroundResourceId);
		}

		backGroundImage = (ImageSwitcher) findViewById(R.id.backgroundImage);
		// The factory must be set before the first setImageDrawable, because the switcher has no
		// child views to draw into until it has created them.
		backGroundImage.setFactory(new ViewSwitcher.ViewFactory() {
			@Override
			public View makeView() {

				ImageView imageView = new ImageView(getApplicationContext());
				// Both switcher views fill the parent and crop to keep the image's aspect ratio
				// instead of stretching it.
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

				return imageView;
			}
		});

		changeBackground(0);
	}

	@Override
	public void changeBackground(int index) {

		if (index < backGroundImages.size()) {
			int mainBackground = backGroundImages.get(index);

			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int height = displaymetrics.heightPixels;
			int width = displaymetrics.widthPixels;
			// On screens of 320 dpi or more the decode target is a third of the screen: a 1080 x
			// 1920 display at 480 dpi asks for 360 x 640, so ImageUtils can load a smaller sampled
			// bitmap of the background.
			if (displaymetrics.densityDpi >= 320) {
				height = height / 3;
				width = width / 3;
			}
			
			// The target size is handed to ImageUtils together with the resource id; the resulting
			// drawable replaces the switcher's current image.
			Drawable drawable = ImageUtils.decodeSampledBitmapFromResource(
					getResources(), mainBackground, width, height);
			backGroundImage.setImageDrawable(drawable);

		}
	}

	public void updateActivityWhenLanguageChanged() {
		Log.i("Language Changed", "Main activity fragment");
	}

	/**
	 * nameValuePairs must hold at least five entries: index 3 is the first name and index 4 is the
	 * last name. Both are used here for tracking and again by the task on success. formID is the
	 * database row the task marks as submitted on success.
	 */
	public void submittForm(List<BasicNameValuePair> nameValuePairs,
			final String formID, boolean showProgressDialog) {

		iXApplication application = (iXApplication) getApplication();
		BasicNameValuePair firstNamePair = nameValuePairs.get(3);
		BasicNameValuePair lastNamePair = nameValuePairs.get(4);
		String selectedLanguage = application.getSelectedLanguage();
		// Joins first and last name into the tracking action; values "first" and "last" give
		// "Submit: first last".
		String action = "Submit: " + firstNamePair.getValue() + " "
				+ lastNamePair.getValue();
		// The language custom variables are set before the events below so both tracking calls
		// carry the selected language.
		SYTrackingUtil.setAllCustomVariablesWithLanguage(this,
				selectedLanguage, "-1");
		SYTrackingUtil.sendTrackingEventWithCategory(this, "Inquiry Form",
				"Click", action, null);
		
		SYTrackingUtil.sendTrackingEventToGoogleAnalytics(this,
				"Inquiry Form", "Click", action, selectedLanguage,"-1");

		SYInqueryFormXMLParser parser = application
				.getInqueryXMlParserSharedInstance();

		// Every form in this class posts to this same handler address; the form fields in the
		// pairs tell the server what to do.
		String requestUrl = "https://forms.example/app/api/handlers.php";

		Log.d("KEY FOR DEBUGGING", "Inquiry requestUrl = " + requestUrl);

		String submittingMessage = parser.getSubmittingMessage();
		// The inquiry XML names string resources rather than holding text; each name is turned
		// into a resource id and then into text in the current language. The same is done for the
		// two messages below.
		int id = StringUtil.getStringResourcesIdentifier(submittingMessage);
		String localizedSubmittingMessage = getResources().getString(id);

		String submittedMessage = parser.getSubmittedMessage();
		id = StringUtil.getStringResourcesIdentifier(submittedMessage);
		String localizedSubmittedMessage = getResources().getString(id);

		String willSublitLaterMessage = parser.getWillSublitLaterMessage();
		id = StringUtil.getStringResourcesIdentifier(willSublitLaterMessage);
		String localizedWillSublitLaterMessage = getResources().getString(id);

		// Unlike the three messages above, the failure text is a fixed string resource and not
		// taken from the inquiry XML.
		String failerMessage = getString(R.string.inquiry_form_failure_alert_msg);

		// A new task per form: several queued forms submitted from
		// fetchAndSubmitInqueryFormFromDataBase each run their own task and toast their own
		// result.
		inqueryFormSubmittAsynctask asynctask = new inqueryFormSubmittAsynctask(
				this, formID, requestUrl, showProgressDialog,
				localizedSubmittingMessage, localizedSubmittedMessage,
				failerMessage, localizedWillSublitLaterMessage,
				selectedLanguage);

		asynctask.execute(nameValuePairs);

	}

	/**
	 * Closes the apply fragment on the tab bar, or, while paused, defers that to onResume. If
	 * R.id.tapbar holds anything other than a SYTapBarFragment, nothing happens and no flag is
	 * set.
	 */
	public void closeInqueryForm() {
		if(!isActivityPaused){
		Fragment fragment = getFragmentManager().findFragmentById(R.id.tapbar);
		if (fragment instanceof SYTapBarFragment) {

			SYTapBarFragment tabBarFragment = (SYTapBarFragment) fragment;
			tabBarFragment.closeApplyFragment();
		}
		}else{
			wasSubmittInquiryInBackground=true;
		}
	}

	public void cleanInqueryFormData() {
		// Called once in onCreate before the queue is read; see the note there for why both
		// updates must run first.
		databaseHelper.deleteSubmittedInqueryForm();
		databaseHelper.updateInProcessInqueryFormToNotSubmitted();
	}

	/**
	 * With a null or empty list nothing happens, not even the toast. Otherwise messageToShow, when
	 * not null, is toasted once, and each row whose status is exactly "not_submitted" is moved to
	 * in process before its task starts, so a later fetch during the post does not send it again.
	 * Other statuses are skipped.
	 */
	public void fetchAndSubmitInqueryFormFromDataBase(String messageToShow,
			boolean showProgressDialog) {
		ArrayList<SYInqueryFormObject> inqueryForms = databaseHelper
				.fetchNotSubmittedInqueryForm();

		if (inqueryForms != null && inqueryForms.size() > 0) {

			if (messageToShow != null) {
				Toast.makeText(SYMainActivity.this, messageToShow,
						Toast.LENGTH_LONG).show();
			}

			for (SYInqueryFormObject inqueryFormObject : inqueryForms) {

				String status = inqueryFormObject.getStatus();

				if (status.equals("not_submitted")) {

					String formID = inqueryFormObject.getId();

					databaseHelper.updateNotSubmittedInqueryFormToInProcess(formID);

					// The util builds the pairs from the stored object; submittForm then reads
					// entries 3 and 4 as first and last name.
					List<BasicNameValuePair> nameValuePairs = InqueryFormSubmissionUtil
							.inqueryFormObjectValuePairs(inqueryFormObject);

					submittForm(nameValuePairs, formID, showProgressDialog);

				}
			}

		}
	}

	public void saveInqueryForm(SYInqueryFormObject inqueryFormObject) {
		// Storing does not send the form; sending happens in
		// fetchAndSubmitInqueryFormFromDataBase, which only picks rows with status
		// "not_submitted".
		databaseHelper.insertInqueryForm(inqueryFormObject);
	}

	public void handleOfflineDataByRegisterBroadcastReceiver() {
		// Unregistering first means that repeated calls from onCreate, the offline subscribe path
		// and handleOfflineTellFriendForm end with the one receiver registered once, whatever the
		// earlier state was.
		unregisterBroadcastReceiver();
		registerBroadcastReceiver();
	}

	/**
	 * Same flow as submittForm, but the success text comes from the main XML parser's
	 * tell-a-friend message while the submitting and later texts come from the inquiry parser. No
	 * entries are read by index here, so the list has no required layout.
	 */
	public void submittTellAFreindForm(List<BasicNameValuePair> nameValuePairs,
			boolean showProgressDialog) {

		iXApplication application = (iXApplication) getApplication();
		String selectedLanguage = application.getSelectedLanguage();
		SYTrackingUtil.setAllCustomVariablesWithLanguage(this,
				selectedLanguage, "-1");
		SYTrackingUtil.sendTrackingEventWithCategory(this, "Tell Friend",
				"Click", "Send", null);
		SYTrackingUtil.sendTrackingEventToGoogleAnalytics(this,
				"Tell Friend", "Click", "Send", selectedLanguage,"-1");

		String requestUrl = "https://forms.example/app/api/handlers.php";

		Log.d("KEY FOR DEBUGGING", "tell freind requestUrl = " + requestUrl);

		String successSubmittedMessage = xmlParser.getTellFriendSendMsg();
		int id = StringUtil.getStringResourcesIdentifier(successSubmittedMessage);
		String localizedSuccessSubmittedMessage = getResources().getString(id);

		SYInqueryFormXMLParser parser = application
				.getInqueryXMlParserSharedInstance();

		String submittingMessage = parser.getSubmittingMessage();
		id = StringUtil.getStringResourcesIdentifier(submittingMessage);
		String localizedSubmittingMessage = getResources().getString(id);

		
		String willSublitLaterMessage = parser.getWillSublitLaterMessage();
		id = StringUtil.getStringResourcesIdentifier(willSublitLaterMessage);
		String localizedWillSublitLaterMessage = getResources().getString(id);

		String failerMessage = getString(R.string.inquiry_form_failure_alert_msg);

		tellAFriendFormSubmittAsynctask asynctask = new tellAFriendFormSubmittAsynctask(
				this, requestUrl, showProgressDialog,
				localizedSubmittingMessage,
				localizedSuccessSubmittedMessage, failerMessage,
				localizedWillSublitLaterMessage, selectedLanguage);

		asynctask.execute(nameValuePairs);
	}

	/**
	 * Closes the tell-a-friend fragment on the tab bar, or, while paused, defers it to onResume
	 * through wasSubmittTellAFriendInBackground.
	 */
	public void closeTellAFreindForm() {
		if(!isActivityPaused){
		Fragment fragment = getFragmentManager().findFragmentById(R.id.tapbar);
		if (fragment instanceof SYTapBarFragment) {

			SYTapBarFragment tabBarFragment = (SYTapBarFragment) fragment;
			tabBarFragment.closeTellAfriendFragment();
		}
		}else{
			wasSubmittTellAFriendInBackground=true;
		}
	}

	public void checkTellFriendFormOfflineData(String messageToShow) {

		// Reads the form that handleOfflineTellFriendForm stored earlier.
		List<BasicNameValuePair> nameValuePairs = TellFriendFormSubmissionUtil
				.getTellFriendFormDataFromSharedPreferences(this);

		Log.d("TAAGAGDS", "checkTellFriendFormOfflineData " + nameValuePairs.size());
		if (nameValuePairs != null && nameValuePairs.size() > 0) {

			if (messageToShow != null) {
				Toast.makeText(SYMainActivity.this, messageToShow,
						Toast.LENGTH_LONG).show();
			}
			// Sent without a progress dialog, so the task shows the submitting text as a toast
			// instead.
			submittTellAFreindForm(nameValuePairs, false);
		}

		// The stored data is reset right after the task starts, before the post finishes; if the
		// post then throws, the task writes the same pairs back through
		// handleOfflineTellFriendForm.
		TellFriendFormSubmissionUtil.resetTellFriendFormData(this);

	}

	/**
	 * Saves the form for a later retry. needToRegisterObserver re-registers the connectivity
	 * receiver and closeForm closes the tell-a-friend fragment or defers that while paused. The
	 * task's error paths pass true and false: the form closes, but no receiver is registered.
	 */
	public void handleOfflineTellFriendForm(List<BasicNameValuePair> formDataList, boolean closeForm , boolean needToRegisterObserver
			) {

		TellFriendFormSubmissionUtil.storeTellFriendFormDataInSharedPreferences(
				this, formDataList);

		if(needToRegisterObserver)
			handleOfflineDataByRegisterBroadcastReceiver();
		
		if(closeForm )
			closeTellAFreindForm();

	}

	@Override
	protected void onDestroy() {
		Log.d("TAAGAGDS", "onDestroy ");
		// The receiver is unregistered and the database closed before super.onDestroy;
		// System.exit(0) then ends the whole process, not just this activity.
		unregisterBroadcastReceiver();
		databaseHelper.closeDB();
		 super.onDestroy();
		 System.exit(0);
		 
	}

	@Override
	protected void onResume() {
		Log.d("TAAGAGDS", "onResume ");
		// Cleared first so the deferred calls below take their foreground branch instead of
		// setting their flags again.
		isActivityPaused=false;
		
		// Each flag is reset before its call, so each deferred change runs once per resume.
		if(wasSubmittInquiryInBackground){
			wasSubmittInquiryInBackground=false;
			closeInqueryForm();
		}
		
		if(wasSubmittTellAFriendInBackground){
			wasSubmittTellAFriendInBackground=false;
			closeTellAFreindForm();
		}
		
		if(animateStateFragmentWhileInBackground){
			animateStateFragmentWhileInBackground=false;
			animateStatesFragment() ;
		}
		
		super.onResume();

	}
	@Override
	protected void onPause() {
		// Set before super.onPause so any close or animate call from now on is deferred.
		isActivityPaused=true;
		Log.d("TAAGAGDS", "onPause ");
		super.onPause();
	
	}

	@Override
	public void onBackPressed() {

		// Back first closes an open search on the tab bar; only when no search bar is visible, or
		// R.id.tapbar holds no SYTapBarFragment, does the default back handling run.
		Fragment fragment = getFragmentManager().findFragmentById(R.id.tapbar);
		if (fragment instanceof SYTapBarFragment) {

			SYTapBarFragment tabBarFragment = (SYTapBarFragment) fragment;
			boolean visible = tabBarFragment.isSearchBarVisible();
			if (visible)
				tabBarFragment.cancelSearch();
			else
				super.onBackPressed();

		} else {
			super.onBackPressed();
		}

	}
	/**
	 * Registers with Google Cloud Messaging on a background thread. The id goes into the
	 * registerID field, which onPostExecute reads on the main thread; after an IOException it
	 * stays null and nothing is sent.
	 */
	public void getRegistrationId() {

	      new AsyncTask<Void, Void, String>() {
	    	  private String registerID;
	        @Override
	        protected String doInBackground(Void... params) {
	          String msg = "";
	          try {
	            // Created on the first run and reused by later calls through the gcm field.
	            if (gcm == null) {
	              gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
	            }
	            
	            String projectNumber="YOUR_GCM_SENDER_ID" ;
	            registerID = gcm.register(projectNumber);
	            msg = "Device registered, registration ID=" + registerID;
	            Log.i("GCM", msg);

	          

	          } catch (IOException ex) {
	            msg = "Error :" + ex.getMessage();
	            Log.i("GCM", msg);
	          }
	          return msg;
	        }

	        @Override
	        protected void onPostExecute(String msg) {
	        	// Only a registration that returned an id reaches the server check; the returned
	        	// log message is not used here.
	        	if(registerID!=null){
	        		Log.i("GCM post execute", registerID);
	        	String sharedPreferencesRegID = preferences.getString("regID",null) ;
	        	// The server is called when no id is stored or the stored one differs; since
	        	// "regID" is written only after a success reply, a failed send is tried again on
	        	// the next start.
	        	if(sharedPreferencesRegID==null||!sharedPreferencesRegID.equals(registerID)){
	        		sendRegIDToServer(registerID) ;
	        	}
				}
	        
	        }
	      }.execute(null, null, null);
	    }
	/**
	 * Shared between getRegistrationId's background task calls; null until the first registration
	 * attempt.
	 */
	GoogleCloudMessaging gcm;
	
	 /**
	  * Posts the id through SYAsynkTask with action deviceRegistration and deviceType "a". Only a
	  * JSON reply whose status is "success" stores it as "regID"; a missing status key is caught
	  * as JSONException and nothing is stored.
	  */
	 public void sendRegIDToServer(final String regid){

		 SYHttpConnectionCallBack callback=new SYHttpConnectionCallBack(){
				
				@Override
				public void onSuccess(JSONObject responseJSON) {
					Log.d("GCM", "onSuccess + "+responseJSON) ;			
							try {
								String status = responseJSON.getString("status");
								if (status != null
										&& status.equals("success")) {
							
									SharedPreferences.Editor editor = preferences
											.edit();
									editor.putString("regID", regid);
									editor.commit();
								
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
					
				}
				
				@Override
				public void onFail(String failMessage) {
					Log.d("GCM", "onFail + "+failMessage) ;
				}
			} ;
			List<BasicNameValuePair> requestParameter = new ArrayList<BasicNameValuePair>() ;	
			
			requestParameter.add(new BasicNameValuePair("action", "deviceRegistration"));
			requestParameter.add(new BasicNameValuePair("deviceId", regid));
			requestParameter.add(new BasicNameValuePair("deviceType", "a"));
			String urlParameter ="https://forms.example/app/api/handlers.php";
			SYAsynkTask  task=new SYAsynkTask(this, urlParameter, callback, false) ;
			task.execute(requestParameter) ;
	  }
	 @Override
	    protected void onNewIntent(Intent intent) {
	        super.onNewIntent(intent);
	        if(intent!=null){
		    	  Bundle extras=intent.getExtras() ;
		    	  
		    	  if(extras!=null){
		    		  
		    		  boolean isSubscribeNotification=extras.getBoolean("isSubscribeNotification") ;
		    		  boolean isBannerParameter = extras.getBoolean("referrals");
		    		  if(isBannerParameter){
		    			  handleBannerDialog() ;
		    		  }else{
		    		  if(isSubscribeNotification){
		    			  String title=extras.getString("subscribeNotificationTitle") ;
		    			  String message=extras.getString("subscribeNotificationMessage") ;
		    			  if(title!=null&&message!=null)
		    				  showNotficationAlertDialog(title, message, true)  ;
		    		  }else{
		    			  String title=extras.getString("title") ;
			    		  String message=extras.getString("msg") ; 
			    		  if(title!=null&&message!=null)
			    			  showNotficationAlertDialog(title, message, false)  ;
			    		  }
		    		  
		    	  }
		    	  }
		      }
	    }
	 /**
	  * The subscribe variant gets OK, which opens the subscribe dialog, and Cancel, which only
	  * closes the alert; the plain variant has only an OK that closes it.
	  */
	 private void showNotficationAlertDialog(String title,String message,boolean isSubscribeNotification){
		 Intent intent=getIntent() ;
			if(intent!=null){
				AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setTitle(title);
				alertDialog.setIcon(R.drawable.notification_icon);
				alertDialog.setMessage(message);
				if(isSubscribeNotification){
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.alert_ok_button),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								showSubscribeDialogActivityFromNotification() ;
								
							}
						});
				alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel_button),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
							}
						});
				}else{
					alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.alert_ok_button),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									
								}
							});
				}
				alertDialog.show();
			}	
	 }
	 @Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
		 	super.onActivityResult(requestCode, resultCode, data);
		 	// SUBSCRIBE_REQUEST_CODE is the subscribe dialog started in showSubscribeDialogActivity
		 	// and showSubscribeDialogActivityFromNotification. Every other request code goes to the
		 	// Facebook CallbackManager.
		 	if(requestCode!=SYGlobalKeys.SUBSCRIBE_REQUEST_CODE)
		 		callbackManager.onActivityResult(requestCode, resultCode, data);
		 	
		 	// A subscribe result is used only with RESULT_OK and a non-null serialisable
		 	// "subscribeData". Online it is posted now. Offline the user is told it will be sent
		 	// later, it is stored, and the receiver is registered, after which
		 	// checkSubscribeOfflineData can send it.
		 	if(resultCode == RESULT_OK && requestCode==SYGlobalKeys.SUBSCRIBE_REQUEST_CODE) {
		 		if(data!=null){
		 		  SYSubscribeObject subscribeObject=(SYSubscribeObject) data.getSerializableExtra("subscribeData") ;
		 		  if(subscribeObject!=null){
		 			  boolean isConnected=DeviceUtil.isConnectedToInternet(this);
		 			 if (isConnected) {
		 				 submitSubscribe(subscribeObject) ;
					 }else{
						 Toast.makeText(SYMainActivity.this, R.string.inquery_will_submitt_later_msg,
				        	      Toast.LENGTH_LONG).show();
						 SYSubscribeHandelOfflineData.storeSubscribeDataInSharedPreferences(
				        	        	    this, subscribeObject);

				        	    handleOfflineDataByRegisterBroadcastReceiver();
					 }
		 		  }	       
		 		}
		 	}
		 	
		 }
	 /**
	  * Reached from the notification's OK button. It stores today as the fire date and opens the
	  * dialog without any of the checks in showSubscribeDialogActivity; the stored date restarts
	  * the interval counted there.
	  */
	 public void showSubscribeDialogActivityFromNotification(){
		 Calendar calendar=Calendar.getInstance() ;
		 SimpleDateFormat simpleDateFormat=new SimpleDateFormat(DateUtil .DATE_FORMAT);
		 String todayDate=simpleDateFormat.format(calendar.getTime()) ;
		 SYSubscribeHandelOfflineData.storeSubscribeFireDateInSharedPreferences(this, todayDate);
	    	Intent intent = new Intent(this, SYSubscribeDialogActivity.class);
			startActivityForResult(intent,SYGlobalKeys.SUBSCRIBE_REQUEST_CODE);
	 }
	/**
	 * Opens the subscribe dialog only when the popup is enabled in the XML, no subscription waits
	 * in SharedPreferences, the user is not marked subscribed, and either no fire date is stored
	 * or at least SUBSCRIBE_DAYS_PERIOD days have passed since it.
	 */
	public void showSubscribeDialogActivity() {
		boolean isEnabled=xmlParser.isSubscribePopupEnabled() ;
		if(isEnabled){
   	 
			Calendar calendar=Calendar.getInstance() ;
			SimpleDateFormat simpleDateFormat=new SimpleDateFormat(DateUtil .DATE_FORMAT) ;
			// Today is written in DATE_FORMAT, the same format used for the stored fire date.
			String todayDate=simpleDateFormat.format(calendar.getTime()) ;
			
			SYSubscribeObject subscribeObject =
					SYSubscribeHandelOfflineData.getSubscribeDataFromSharedPreferences(
		        	        	        			    this);
		        	        
			boolean needToFireDialog=false ; 
			if(subscribeObject==null){
				 String fireDate = SYSubscribeHandelOfflineData.getSubscribeFireDateFromSharedPreferences(this) ;
				 if(fireDate!=null){
					 SimpleDateFormat dateFormat = new SimpleDateFormat(DateUtil.DATE_FORMAT);
					 try {
						// Both strings are parsed with the same format, so getElapsedDays compares
						// dates of the same precision.
						Date todayParsedDate = dateFormat.parse(todayDate);
						Date savedFireDateParsed = dateFormat.parse(fireDate); 
						int days=DateUtil.getElapsedDays(savedFireDateParsed,todayParsedDate ) ;
						// A fire date stored d days ago opens the dialog once d is at least
						// SUBSCRIBE_DAYS_PERIOD. A ParseException leaves needToFireDialog false,
						// so a stored date that cannot be parsed keeps the dialog closed.
						if(days>=SYGlobalKeys.SUBSCRIBE_DAYS_PERIOD){
						needToFireDialog=true ;
						}  
					} catch (ParseException e) {
						e.printStackTrace();
					} 
						
				 }else{
					 // No fire date stored means the dialog has not been shown yet, so it may open
					 // now.
					 needToFireDialog=true ;
				 }
					 boolean isSubcribed=SYSubscribeHandelOfflineData.getIsSubscribedFromSharedPreferences(
		        	        			        	        			    this);
					 if(needToFireDialog&&!isSubcribed){
						 // The fire date is stored before the dialog opens, so the next check
						 // waits a full period even if the user cancels the dialog.
						 SYSubscribeHandelOfflineData.storeSubscribeFireDateInSharedPreferences(this, todayDate);
						 Intent intent = new Intent(this, SYSubscribeDialogActivity.class);
							startActivityForResult(intent,SYGlobalKeys.SUBSCRIBE_REQUEST_CODE);  
					 }
				 
			}
			
		}
		
	

		
	}
	
	
	/**
	 * Posts name and email with action subscription and channel mob through SYAsynkTask. Only a
	 * reply with status "success" marks the user subscribed, which stops both
	 * checkSubscribeOfflineData and showSubscribeDialogActivity from acting again. A reply with
	 * another status records no tracking event.
	 */
	private void submitSubscribe(SYSubscribeObject subscribeObject){
		iXApplication application = (iXApplication) getApplication();
		String selectedLanguage = application.getSelectedLanguage();
		
		SYHttpConnectionCallBack callback=new SYHttpConnectionCallBack(){
			
			@Override
			public void onSuccess(JSONObject responseJSON) {
							try {
								String status = responseJSON.getString("status");
								if (status != null
										&& status.equals("success")) {		
									SYTrackingUtil.sendTrackingEventWithCategory(SYMainActivity.this,
											"Subscribe", "Response",
											"Result: Success", null);
									SYTrackingUtil.sendTrackingEventToGoogleAnalytics(SYMainActivity.this,
											"Subscribe", "Response",
											"Result: Success", selectedLanguage,"-1");
									SYSubscribeHandelOfflineData.storeIsSubscribedInSharedPreferences(getApplicationContext(), true)  ;
								}
							} catch (JSONException e) {
								SYTrackingUtil.sendTrackingEventWithCategory(SYMainActivity.this,
										"Subscribe", "Response",
										"Result: Failure", null);
								SYTrackingUtil.sendTrackingEventToGoogleAnalytics(SYMainActivity.this,
										"Subscribe", "Response",
										"Result: Failure", selectedLanguage,"-1");
								e.printStackTrace();
							}
					
				}
				@Override
				public void onFail(String failMessage) {
					SYTrackingUtil.sendTrackingEventWithCategory(SYMainActivity.this,
							"Subscribe", "Response",
							"Result: Failure", null);
					SYTrackingUtil.sendTrackingEventToGoogleAnalytics(SYMainActivity.this,
							"Subscribe", "Response",
							"Result: Failure", selectedLanguage,"-1");
				}
			} ;
			List<BasicNameValuePair> requestParameter = new ArrayList<BasicNameValuePair>() ;	
			
			requestParameter.add(new BasicNameValuePair("action", "subscription"));
			requestParameter.add(new BasicNameValuePair("name", subscribeObject.getName()));
			requestParameter.add(new BasicNameValuePair("email", subscribeObject.getEmail()));
			requestParameter.add(new BasicNameValuePair("channel", "mob"));
			String urlParameter ="https://forms.example/app/api/handlers.php";
			SYAsynkTask  task=new SYAsynkTask(this, urlParameter, callback, false) ;
			task.execute(requestParameter) ;
				
	}

	/**
	 * Resends a stored subscription only while the user is not marked subscribed; with nothing
	 * stored nothing happens.
	 */
	public void checkSubscribeOfflineData(){
		boolean isSubcribed = SYSubscribeHandelOfflineData.getIsSubscribedFromSharedPreferences(
        	    this);
		
		if(!isSubcribed){
			SYSubscribeObject subscribeObject = SYSubscribeHandelOfflineData.getSubscribeDataFromSharedPreferences(
         	    this);
		
			if(subscribeObject!=null){
				submitSubscribe(subscribeObject) ;
			}}}
	/**
	 * Posts a testimonials contact form. Unlike the inquiry and tell-a-friend paths, its success
	 * and failure texts are fixed string resources, and a failed post is not stored for a later
	 * retry.
	 */
	public void submittContactStudentForm(
			List<BasicNameValuePair> nameValuePairs,

			boolean showProgressDialog) {
		iXApplication application = (iXApplication) getApplication();
		String selectedLanguage = application.getSelectedLanguage() ;
		;
		String requestUrl = "https://forms.example/app/api/handlers.php";

		Log.d("KEY FOR DEBUGGING", " requestUrl = " + requestUrl);

		String localizedSuccessSubmittedMessage = getResources().getString(
				R.string.testimonials_emails_success_alert_msg);
		String failerMessage = getResources().getString(
				R.string.testimonials_emails_failure_alert_msg);
		SYInqueryFormXMLParser parser = application
				.getInqueryXMlParserSharedInstance();

		String submittingMessage = parser.getSubmittingMessage();
		int id = StringUtil.getStringResourcesIdentifier(submittingMessage);
		// Only the submitting text is taken from the inquiry XML, resolved by name to a string
		// resource as in submittForm.
		String localizedSubmittingMessage = getResources().getString(id);

	
		contactStudentAsynctask asynctask = new contactStudentAsynctask(this,
				requestUrl, showProgressDialog, localizedSubmittingMessage,
				localizedSuccessSubmittedMessage, failerMessage, selectedLanguage);

		asynctask.execute(nameValuePairs);

	}

	/**
	 * Posts one inquiry form. All work happens in postData on the background thread, and results
	 * reach the UI through runOnUiThread, so doInBackground returns null and onPostExecute only
	 * logs. formID ties the result to its database row.
	 */
	private class inqueryFormSubmittAsynctask extends
			AsyncTask<List<BasicNameValuePair>, Integer, Double> {

		private Context mContext;
		private String submittUrl;
		private boolean showProgress;
		private String submittingMsg;
		private String successSubmittedMsg;
		private String failerMsg;
		private String willSUbmitLaterMsg;
		private String formID;
		private String selectedLanguage;

		/**
		 * Set only when showProgress is true; otherwise the submitting text is shown as a toast
		 * and this stays null, which the null checks before each dismiss rely on.
		 */
		ProgressDialog progressDialog;

		public inqueryFormSubmittAsynctask(Context context, String formID,
				String requestUrl, boolean showProgressDialog,
				String submittingMessage, String submittedMessage,
				String failerMessage, String willSublitLaterMessage , String language) {

			mContext = context;
			submittUrl = requestUrl;
			showProgress = showProgressDialog;
			submittingMsg = submittingMessage;
			successSubmittedMsg = submittedMessage;
			failerMsg = failerMessage;
			willSUbmitLaterMsg = willSublitLaterMessage;
			this.formID = formID;
			selectedLanguage = language;
		}

		@Override
		protected void onPreExecute() {
			if (showProgress) {
				this.progressDialog = ProgressDialog.show(mContext, "",
						submittingMsg);

			} else {
				Toast.makeText(mContext,submittingMsg,
						Toast.LENGTH_LONG).show();
			}
			

			super.onPreExecute();
		}

		protected Double doInBackground(List<BasicNameValuePair>... params) {
			// Only the first list passed to execute is posted.
			postData(params[0]);
			return null;
		}

		protected void onPostExecute(Double result) {
			Log.d("TAAGAGDS", "onPostExecute ");
		}

		public void postData(final List<BasicNameValuePair> nameValuePairs) {

			HttpParams httpParameters = new BasicHttpParams();
			// Set the timeout in milliseconds until a connection is
			// established.
			// The default value is zero, that means the timeout is not used.
			int timeoutConnection = 10000;
			// 10 s to connect; with the 45 s read timeout below, an unreachable or stalled server
			// ends in an IOException instead of blocking the task without limit.
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = 45000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			HttpClient httpclient = new DefaultHttpClient(httpParameters);

			HttpPost httppost = new HttpPost(submittUrl);
			SYTrackingUtil.setAllCustomVariablesWithLanguage(mContext,
					selectedLanguage,"-1");
			try {
				Log.d("TAAGAGDS",
						"nameValuePairs ??  " + nameValuePairs);
				// The pairs are sent URL-encoded as the POST body in their list order.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpclient.execute(httppost);

				BasicResponseHandler handler = new BasicResponseHandler();

				// BasicResponseHandler returns the body only for status codes below 300; any other
				// status throws HttpResponseException, a ClientProtocolException, so the user sees
				// the will-submit-later text rather than the failure text.
				String respose = handler.handleResponse(response);

				if (progressDialog != null)
					progressDialog.dismiss();

				Log.d("TAAGAGDS", "repsonse ??  " + respose);

				// result starts as the failure text and becomes the success text only when the
				// body parses as JSON with status "success"; a missing status key throws
				// JSONException and keeps the failure text.
				boolean success = false;
				String result = failerMsg;
				try {
					JSONObject responseJSON = new JSONObject(respose);

					String status = responseJSON.getString("status");
					Log.d("MAMA", "***" + status);
					if (status != null && status.equals("success")) {
						result = successSubmittedMsg;
						success = true;
						// Same index rule as in submittForm: entries 3 and 4 are the first and
						// last name.
						BasicNameValuePair firstNamePair = nameValuePairs
								.get(3);
						BasicNameValuePair lastNamePair = nameValuePairs.get(4);
						String studentName = firstNamePair.getValue() + " "
								+ lastNamePair.getValue();
						Log.d("studentName", studentName);
						SYTrackingUtil.setInquiryCustomVariableWithStudentName(
								mContext, studentName);
				
						SYTrackingUtil
								.sendTrackingEventWithCategory(mContext,
										"Inquiry Form", "Response",
										"Result: Success",null);
						SYTrackingUtil
								.sendInquiryFormTrackingEventToGoogleAnalytics(mContext,
										"Inquiry Form", "Response",
										"Result: Success",selectedLanguage,"-1",studentName);
						// Reports the query goal to tracking only on a confirmed server success.
						SYTrackingUtil.sendTrackingWithGoalId(mContext,iXUConfig.piwikGoalID_SUCCESSFULLY_SUBMIT_QUERY);

					} else {
						SYTrackingUtil
								.sendTrackingEventWithCategory(mContext,
										"Inquiry Form", "Response",
										"Result: Failure",null);
						SYTrackingUtil
						.sendTrackingEventToGoogleAnalytics(mContext,
								"Inquiry Form", "Response",
								"Result: Failure",selectedLanguage,"-1");
					}
				} catch (JSONException e) {
					SYTrackingUtil
							.sendTrackingEventWithCategory(mContext,
									"Inquiry Form", "Response",
									"Result: Failure",null);
					SYTrackingUtil
					.sendTrackingEventToGoogleAnalytics(mContext,
							"Inquiry Form", "Response",
							"Result: Failure",selectedLanguage,"-1");
					e.printStackTrace();

				}

				final String resultOnToast = result;
				final boolean success2 = success;
				// The UI thread marks the row submitted and closes the form only on success; on a
				// server-side failure the row keeps its in-process state and only the toast
				// appears.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (success2) {
							
							databaseHelper
									.updateInProcessInqueryFormToSubmitted(formID);
							closeInqueryForm();
						}
						Toast.makeText(mContext, resultOnToast,
								Toast.LENGTH_LONG).show();

					}
				});
			} catch (ClientProtocolException e) {
				// Network and protocol failures leave the database row untouched; it is sent again
				// after cleanInqueryFormData runs at the next start.
				SYTrackingUtil
				.sendTrackingEventWithCategory(mContext,
						"Inquiry Form", "Response",
						"Result: Failure",null);
				SYTrackingUtil
				.sendTrackingEventToGoogleAnalytics(mContext,
						"Inquiry Form", "Response",
						"Result: Failure",selectedLanguage,"-1");
				e.printStackTrace();
				if (progressDialog != null)
					progressDialog.dismiss();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(mContext, willSUbmitLaterMsg, Toast.LENGTH_LONG).show();
						
					}
				});
			} catch (IOException e) {
				// A timeout from the limits above ends here, with the same handling as a protocol
				// failure.
				SYTrackingUtil
				.sendTrackingEventWithCategory(mContext,
						"Inquiry Form", "Response",
						"Result: Failure",null);
				SYTrackingUtil
				.sendTrackingEventToGoogleAnalytics(mContext,
						"Inquiry Form", "Response",
						"Result: Failure",selectedLanguage,"-1");
				e.printStackTrace();
				if (progressDialog != null)
					progressDialog.dismiss();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(mContext, willSUbmitLaterMsg, Toast.LENGTH_LONG).show();
						
					}
				});
			}catch (Exception e) {
				// Catches anything else, including an IndexOutOfBoundsException from reading
				// entries 3 and 4, so the background thread does not end with an uncaught
				// exception; the user gets the will-submit-later text.
				SYTrackingUtil
				.sendTrackingEventWithCategory(mContext,
						"Inquiry Form", "Response",
						"Result: Failure",null);
				SYTrackingUtil
				.sendTrackingEventToGoogleAnalytics(mContext,
						"Inquiry Form", "Response",
						"Result: Failure",selectedLanguage,"-1");
				e.printStackTrace();
				if (progressDialog != null)
					progressDialog.dismiss();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(mContext, willSUbmitLaterMsg, Toast.LENGTH_LONG).show();
						
					}
				});

			}

		}
	}

	/**
	 * Same request and reply handling as the inquiry task but with no database row: success closes
	 * the tell-a-friend form, and any exception from the request stores the pairs again through
	 * handleOfflineTellFriendForm.
	 */
	private class tellAFriendFormSubmittAsynctask extends
			AsyncTask<List<BasicNameValuePair>, Integer, Double> {

		private Context mContext;
		private String submittUrl;
		private boolean showProgress;
		private String submittingMsg;
		private String successSubmittedMsg;
		private String failerMsg;
		private String willSUbmitLaterMsg;
		private String selectedLanguage ;

		ProgressDialog progressDialog;

		public tellAFriendFormSubmittAsynctask(Context context,
				String requestUrl, boolean showProgressDialog,
				String submittingMessage, String submittedMessage,
				String failerMessage, String willSublitLaterMessage,
				String language) {

			mContext = context;
			submittUrl = requestUrl;
			showProgress = showProgressDialog;
			submittingMsg = submittingMessage;
			successSubmittedMsg = submittedMessage;
			failerMsg = failerMessage;
			willSUbmitLaterMsg = willSublitLaterMessage;
			selectedLanguage = language ;
		}

		@Override
		protected void onPreExecute() {
			if (showProgress) {
				this.progressDialog = ProgressDialog.show(mContext, "",
						submittingMsg);

			} else {
				Toast.makeText(mContext, submittingMsg,
						Toast.LENGTH_LONG).show();
			}
			

			super.onPreExecute();
		}

		/**
		 * Only the first list passed to execute is posted.
		 */
		protected Double doInBackground(List<BasicNameValuePair>... params) {
			postData(params[0]);
			return null;
		}

		protected void onPostExecute(Double result) {
			Log.d("TAAGAGDS", "onPostExecute ");
		}

		public void postData(final List<BasicNameValuePair> nameValuePairs) {

			HttpParams httpParameters = new BasicHttpParams();
			// Set the timeout in milliseconds until a connection is
			// established.
			// The default value is zero, that means the timeout is not used.
			int timeoutConnection = 10000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = 45000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			HttpClient httpclient = new DefaultHttpClient(httpParameters);

			HttpPost httppost = new HttpPost(submittUrl);

			SYTrackingUtil.setAllCustomVariablesWithLanguage(mContext,
					selectedLanguage,"-1");
			try {
				// The pairs are sent URL-encoded as the POST body in their list order.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpclient.execute(httppost);

				BasicResponseHandler handler = new BasicResponseHandler();

				// Non-2xx replies throw here as ClientProtocolException and take the
				// store-for-later path below.
				String respose = handler.handleResponse(response);

				if (progressDialog != null)
					progressDialog.dismiss();

			
				// As in the inquiry task, only parsed JSON with status "success" switches to the
				// success text.
				boolean success = false;
				String result = failerMsg;
				try {
					JSONObject responseJSON = new JSONObject(respose);

					String status = responseJSON.getString("status");

					if (status != null && status.equals("success")) {
						result = successSubmittedMsg;
						success = true;
						SYTrackingUtil
						.sendTrackingEventWithCategory(mContext,
								"Tell Friend", "Response",
								"Result: Success",null);
				SYTrackingUtil
						.sendTrackingEventToGoogleAnalytics(mContext,
								"Tell Friend", "Response",
								"Result: Success", selectedLanguage,"-1");

					} else {
						SYTrackingUtil
						.sendTrackingEventWithCategory(mContext,
								"Tell Friend", "Response",
								"Result: Failure",null);
				SYTrackingUtil
						.sendTrackingEventToGoogleAnalytics(mContext,
								"Tell Friend", "Response",
								"Result: Failure",selectedLanguage,"-1");
					}
				} catch (JSONException e) {
					SYTrackingUtil
					.sendTrackingEventWithCategory(mContext,
							"Tell Friend", "Response",
							"Result: Failure",null);
					SYTrackingUtil
					.sendTrackingEventToGoogleAnalytics(mContext,
							"Tell Friend", "Response",
							"Result: Failure",selectedLanguage,"-1");
					e.printStackTrace();

				}

				final String resultOnToast = result;
				final boolean success2 = success;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {// update UI
						if (success2) {
							
							closeTellAFreindForm();
						}
						// The result toast here is short, while the error toasts below are long.
						Toast.makeText(mContext, resultOnToast,
								Toast.LENGTH_SHORT).show();

					}
				});
			} catch (ClientProtocolException e) {
				SYTrackingUtil
				.sendTrackingEventWithCategory(mContext,
						"Tell Friend", "Response",
						"Result: Failure",null);
SYTrackingUtil
				.sendTrackingEventToGoogleAnalytics(mContext,
						"Tell Friend", "Response",
						"Result: Failure",selectedLanguage,"-1");
				if (progressDialog != null)
					progressDialog.dismiss();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(mContext, willSUbmitLaterMsg, Toast.LENGTH_LONG).show();
						// Stores the same pairs for a retry and closes the form; no receiver is
						// registered here, so the retry waits for the next
						// checkTellFriendFormOfflineData call.
						handleOfflineTellFriendForm(nameValuePairs, true,
								false);
					}
				});
			} catch (IOException e) {
				SYTrackingUtil
				.sendTrackingEventWithCategory(mContext,
						"Tell Friend", "Response",
						"Result: Failure",null);
SYTrackingUtil
				.sendTrackingEventToGoogleAnalytics(mContext,
						"Tell Friend", "Response",
						"Result: Failure",selectedLanguage,"-1");
				if (progressDialog != null)
					progressDialog.dismiss();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(mContext, willSUbmitLaterMsg, Toast.LENGTH_LONG).show();
						// Timeouts and other I/O errors store the pairs for a retry in the same
						// way.
						handleOfflineTellFriendForm(nameValuePairs, true,
								false);
					}
				});

			}catch (Exception e) {
				SYTrackingUtil
				.sendTrackingEventWithCategory(mContext,
						"Tell Friend", "Response",
						"Result: Failure",null);
SYTrackingUtil
				.sendTrackingEventToGoogleAnalytics(mContext,
						"Tell Friend", "Response",
						"Result: Failure",selectedLanguage,"-1");
				if (progressDialog != null)
					progressDialog.dismiss();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(mContext, willSUbmitLaterMsg, Toast.LENGTH_LONG).show();
						// Any other exception is handled like a network failure, so the form data
						// is not lost.
						handleOfflineTellFriendForm(nameValuePairs, true,
								false);
					}
				});

			}

		}

	}

	/**
	 * Same request and reply handling as the other two tasks, but every exception shows failerMsg
	 * and stores nothing.
	 */
	private class contactStudentAsynctask extends
			AsyncTask<List<BasicNameValuePair>, Integer, Double> {

		private Context mContext;
		private String submittUrl;
		private boolean showProgress;
		private String submittingMsg;
		private String successSubmittedMsg;
		private String failerMsg;
		private String selectedLanguage ;

		ProgressDialog progressDialog;

		public contactStudentAsynctask(Context context,
				String requestUrl, boolean showProgressDialog,
				String submittingMessage, String submittedMessage,
				String failerMessage,  String language) {

			mContext = context;
			submittUrl = requestUrl;
			showProgress = showProgressDialog;
			submittingMsg = submittingMessage;
			successSubmittedMsg = submittedMessage;
			failerMsg = failerMessage;
			selectedLanguage = language ;
		}

		@Override
		protected void onPreExecute() {
			if (showProgress) {
				this.progressDialog = ProgressDialog.show(mContext, "",
						submittingMsg);

			} else {
				Toast.makeText(mContext, submittingMsg,
						Toast.LENGTH_LONG).show();
			}
			

			super.onPreExecute();
		}

		/**
		 * Only the first list passed to execute is posted.
		 */
		protected Double doInBackground(List<BasicNameValuePair>... params) {
			postData(params[0]);
			return null;
		}

		protected void onPostExecute(Double result) {
			Log.d("TAAGAGDS", "onPostExecute ");
		}

		public void postData(final List<BasicNameValuePair> nameValuePairs) {

			HttpParams httpParameters = new BasicHttpParams();
			// Set the timeout in milliseconds until a connection is
			// established.
			// The default value is zero, that means the timeout is not used.
			int timeoutConnection = 10000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = 45000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			HttpClient httpclient = new DefaultHttpClient(httpParameters);

			HttpPost httppost = new HttpPost(submittUrl);

			SYTrackingUtil.setAllCustomVariablesWithLanguage(mContext,
					selectedLanguage,"-1");
			try {
				// The pairs are sent URL-encoded as the POST body in their list order.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpclient.execute(httppost);

				BasicResponseHandler handler = new BasicResponseHandler();

				// Here a non-2xx reply throws ClientProtocolException and the user sees failerMsg,
				// the same text as a failed status.
				String respose = handler.handleResponse(response);

				if (progressDialog != null)
					progressDialog.dismiss();

				Log.d("responseString", "responseString " + respose);
			
				// Only parsed JSON with status "success" switches to the success text; anything
				// else keeps failerMsg.
				boolean success = false;
				String result = failerMsg;
				try {
					JSONObject responseJSON = new JSONObject(respose);

					String status = responseJSON.getString("status");

					if (status != null && status.equals("success")) {
						result = successSubmittedMsg;
						success = true;
						SYTrackingUtil
						.sendTrackingEventWithCategory(mContext,
							"Testimonials", "Response",
								"Result: Success", null);	
						SYTrackingUtil
						.sendTrackingEventToGoogleAnalytics(mContext,
							"Testimonials", "Response",
								"Result: Success" , selectedLanguage,"-1");	
					}else{
						SYTrackingUtil
						.sendTrackingEventWithCategory(mContext,
							"Testimonials", "Response",
								"Result: Failure", null);	
						SYTrackingUtil
						.sendTrackingEventToGoogleAnalytics(mContext,
							"Testimonials", "Response",
								"Result: Failure" , selectedLanguage,"-1");	
					}
				} catch (JSONException e) {
					SYTrackingUtil
					.sendTrackingEventWithCategory(mContext,
					 "Testimonials", "Response",
								"Result: Failure", null);	
					SYTrackingUtil
					.sendTrackingEventToGoogleAnalytics(mContext,
					 "Testimonials", "Response",
								"Result: Failure" , selectedLanguage,"-1");	
					e.printStackTrace();

				}

				final String resultOnToast = result;
				final boolean success2 = success;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {// update UI
						if (success2) {

							closeTellAFreindForm();
						} 
						Toast.makeText(mContext, resultOnToast,
								Toast.LENGTH_SHORT).show();

					}
				});
			} catch (ClientProtocolException e) {
				SYTrackingUtil
				.sendTrackingEventWithCategory(mContext,
						 "Testimonials", "Response",
								"Result: Failure", null);	
					SYTrackingUtil
					.sendTrackingEventToGoogleAnalytics(mContext,
						 "Testimonials", "Response",
								"Result: Failure" , selectedLanguage,"-1");	
				e.printStackTrace();
				if (progressDialog != null)
					progressDialog.dismiss();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// No offline copy is kept, so after this toast the user has to send the
						// form again.
						Toast.makeText(mContext, failerMsg, Toast.LENGTH_LONG).show();
					
					}
				});
			} catch (IOException e) {
				SYTrackingUtil
				.sendTrackingEventWithCategory(mContext,
					 "Testimonials", "Response",
								"Result: Failure", null);	
					SYTrackingUtil
					.sendTrackingEventToGoogleAnalytics(mContext,
						 "Testimonials", "Response",
								"Result: Failure" , selectedLanguage,"-1");	
				e.printStackTrace();
				if (progressDialog != null)
					progressDialog.dismiss();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(mContext, failerMsg, Toast.LENGTH_LONG).show();
					
					}
				});

			}catch (Exception e) {
				// Catches any remaining exception so the background thread does not end with an
				// uncaught exception; the outcome matches the I/O case.
				SYTrackingUtil
				.sendTrackingEventWithCategory(mContext,
					 "Testimonials", "Response",
								"Result: Failure", null);	
					SYTrackingUtil
					.sendTrackingEventToGoogleAnalytics(mContext,
						 "Testimonials", "Response",
								"Result: Failure" , selectedLanguage,"-1");	
					e.printStackTrace();
				if (progressDialog != null)
					progressDialog.dismiss();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(mContext, failerMsg, Toast.LENGTH_LONG).show();
					
					}
				});


			}

		}

	}

}
