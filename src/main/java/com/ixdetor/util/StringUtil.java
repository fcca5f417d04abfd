package com.ixdetor.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Patterns;

import com.ixdetor.R;

import java.util.ArrayList;

public class StringUtil {

	/**
	 * The R.string id of the key name, or 0 when there is no such string.
	 */
	public static int getStringResourcesIdentifier(String name) {
		return getFieldIdentifier(R.string.class, name);
	}

	/**
	 * The drawable id of an image name given with or without an extension ("campus1.jpg" and
	 * "campus1" both give R.drawable.campus1). 0 means no such drawable exists.
	 */
	public static int getResourcesIdentifier(String name, String ext) {
		return getFieldIdentifier(R.drawable.class, removeExtension(name));
	}

	// "campus1.jpg" gives "campus1_thumb", "intro.mp4" gives "intro_thumb".
	public static String getThumbnailImageName(String name, String ext) {
		return removeExtension(name) + "_thumb";
	}

	// "story.mp4" gives "story_poster".
	public static String getTestimonialVideoThumbnailImageName(String videoName, String ext) {
		return removeExtension(videoName) + "_poster";
	}

	public static boolean isValidEmail(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	public static boolean isValidPhoneNumber(String phone) {
		return Patterns.PHONE.matcher(phone).matches();
	}

	/**
	 * The width in pixels of the widest string, drawn with the typeface at textSize pixels.
	 */
	public static int getMaxStringWidth(ArrayList<String> strings, Typeface typeface, int textSize) {
		Paint paint = new Paint();
		paint.setTypeface(typeface);
		paint.setTextSize(textSize);
		int maxWidth = 0;
		for (String string : strings) {
			maxWidth = Math.max(maxWidth, (int) Math.ceil(paint.measureText(string)));
		}
		return maxWidth;
	}

	// Drops the last ".xxx" of the name, if any.
	private static String removeExtension(String name) {
		int dot = name.lastIndexOf('.');
		return dot < 0 ? name : name.substring(0, dot);
	}

	private static int getFieldIdentifier(Class<?> resourceClass, String name) {
		try {
			return resourceClass.getField(name).getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}
}
