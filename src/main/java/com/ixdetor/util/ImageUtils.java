package com.ixdetor.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class ImageUtils {

	/**
	 * Decodes the resource scaled down by a power of two, halving while both halves still cover
	 * reqWidth x reqHeight. Null when the resource cannot be decoded (resId 0, say).
	 */
	public static Drawable decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		int inSampleSize = 1;
		int halfHeight = options.outHeight / 2;
		int halfWidth = options.outWidth / 2;
		while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;

		Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
		return bitmap == null ? null : new BitmapDrawable(res, bitmap);
	}
}
