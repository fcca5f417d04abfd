package com.ixdetor.Subscription;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * This Utility class handels the store and retrieve data from shared preferences that includes 
 * form data and date of when the user should be shown the reminder to subscribe again.
 */
public class SYSubscribeHandelOfflineData {

	/**
	 * All keys live in one preferences file, separate from the dialog's notification flag file.
	 */
	private static final String SUBSCRIBE_DATA_FILE_NAME = "subscribe_offline_form_data";
	private static final String IS_SUBSCRIBED = "isSubscribe";
	private static final String SUBSCRIBE_NAME = "name";
	private static final String SUBSCRIBE_EMAIL = "email";
	private static final String SUBSCRIBE_DATE = "date";

	/*
	 * This method store the subscribe data in shared preferences form the
	 * subscribe data object passed
	 */
	public static void storeSubscribeDataInSharedPreferences(Context context, SYSubscribeObject subscribeData) {

		// commit writes synchronously and blocks the calling thread.
		SharedPreferences sharedPreferences = context.getSharedPreferences(SUBSCRIBE_DATA_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor settingsEditor = sharedPreferences.edit();
		settingsEditor.putString(SUBSCRIBE_NAME, subscribeData.getName());
		settingsEditor.putString(SUBSCRIBE_EMAIL, subscribeData.getEmail());
		settingsEditor.commit();

	}

	/*
	 * This method retrieve the subscribe data from the shared preferences and
	 * return it to the caller
	 */
	public static SYSubscribeObject getSubscribeDataFromSharedPreferences(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(SUBSCRIBE_DATA_FILE_NAME, Context.MODE_PRIVATE);
		String name = sharedPreferences.getString(SUBSCRIBE_NAME, null);
		String email = sharedPreferences.getString(SUBSCRIBE_EMAIL, null);
		SYSubscribeObject subscribeData = null;

		// Returns null unless both name and email are stored, so a partial record counts as none.
		if (name != null && email != null) {
			subscribeData = new SYSubscribeObject();
			subscribeData.setName(name);
			subscribeData.setEmail(email);
		}

		return subscribeData;
	}

	/*
	 * This method store the date and time for when the user should be shown the
	 * reminder to subscribe again
	 */
	public static void storeSubscribeFireDateInSharedPreferences(Context context, String fireDate) {

		SharedPreferences sharedPreferences = context.getSharedPreferences(SUBSCRIBE_DATA_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor settingsEditor = sharedPreferences.edit();
		// Stored as the caller's string. No date format is checked here.
		settingsEditor.putString(SUBSCRIBE_DATE, fireDate);
		settingsEditor.commit();
	}

	/*
	 * This method retrieve the date and time for when the user should be shown
	 * the reminder to subscribe again
	 */
	public static String getSubscribeFireDateFromSharedPreferences(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(SUBSCRIBE_DATA_FILE_NAME, Context.MODE_PRIVATE);
		// Null when no date was ever stored.
		return sharedPreferences.getString(SUBSCRIBE_DATE, null);
	}

	// check for user is already subscribed or not
	public static void storeIsSubscribedInSharedPreferences(Context context, boolean isSubscribe) {

		SharedPreferences sharedPreferences = context.getSharedPreferences(SUBSCRIBE_DATA_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor settingsEditor = sharedPreferences.edit();
		settingsEditor.putBoolean(IS_SUBSCRIBED, isSubscribe);
		settingsEditor.commit();

	}

	// get the shared preferences for is subscribed or not
	public static boolean getIsSubscribedFromSharedPreferences(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(SUBSCRIBE_DATA_FILE_NAME, Context.MODE_PRIVATE);
		// Defaults to false when nothing was ever stored.
		return sharedPreferences.getBoolean(IS_SUBSCRIBED, false);
	}

}
