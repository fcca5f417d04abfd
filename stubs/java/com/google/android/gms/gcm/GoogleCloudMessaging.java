// Stand-in for Google Cloud Messaging (play-services-gcm), which Maven Central does not serve
// here. Registration never goes online: the id is made on this device once and kept, as GCM
// keeps the same id for an app until it is registered anew.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
	private final SharedPreferences store;

	private GoogleCloudMessaging(Context context) {
		store = context.getSharedPreferences("gcm_stand_in", Context.MODE_PRIVATE);
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging(context);
	}

	public String register(String... senderIds) throws IOException {
		if (senderIds.length == 0) {
			throw new IOException("MISSING_SENDER");
		}
		String id = store.getString("registrationId", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			store.edit().putString("registrationId", id).commit();
		}
		return id;
	}
}
