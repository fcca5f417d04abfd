package com.ixdetor.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/*
 * Stores the tell-a-friend form pairs that could not be sent, in order, in shared preferences until
 * they are sent again. Only one form is kept: a new store replaces the previous one.
 */
public class TellFriendFormSubmissionUtil {

	private static final String TELL_FRIEND_DATA_FILE_NAME = "tell_friend_offline_form_data";
	private static final String TELL_FRIEND_PAIRS_COUNT = "count";
	private static final String TELL_FRIEND_PAIR_NAME = "name_";
	private static final String TELL_FRIEND_PAIR_VALUE = "value_";

	public static void storeTellFriendFormDataInSharedPreferences(Context context, List<BasicNameValuePair> formData) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(TELL_FRIEND_DATA_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor settingsEditor = sharedPreferences.edit();
		settingsEditor.clear();
		settingsEditor.putInt(TELL_FRIEND_PAIRS_COUNT, formData.size());
		for (int i = 0; i < formData.size(); i++) {
			settingsEditor.putString(TELL_FRIEND_PAIR_NAME + i, formData.get(i).getName());
			settingsEditor.putString(TELL_FRIEND_PAIR_VALUE + i, formData.get(i).getValue());
		}
		settingsEditor.commit();
	}

	// An empty list, never null, when nothing is stored.
	public static List<BasicNameValuePair> getTellFriendFormDataFromSharedPreferences(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(TELL_FRIEND_DATA_FILE_NAME, Context.MODE_PRIVATE);
		int count = sharedPreferences.getInt(TELL_FRIEND_PAIRS_COUNT, 0);
		List<BasicNameValuePair> formData = new ArrayList<BasicNameValuePair>();
		for (int i = 0; i < count; i++) {
			formData.add(new BasicNameValuePair(sharedPreferences.getString(TELL_FRIEND_PAIR_NAME + i, null),
					sharedPreferences.getString(TELL_FRIEND_PAIR_VALUE + i, null)));
		}
		return formData;
	}

	public static void resetTellFriendFormData(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(TELL_FRIEND_DATA_FILE_NAME, Context.MODE_PRIVATE);
		sharedPreferences.edit().clear().commit();
	}
}
