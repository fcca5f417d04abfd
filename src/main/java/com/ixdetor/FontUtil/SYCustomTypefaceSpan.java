package com.ixdetor.FontUtil;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * TypefaceSpan that draws and measures its range with a Typeface loaded from assets instead of a
 * family name.
 */
public class SYCustomTypefaceSpan extends TypefaceSpan {

	private final Typeface typeface;

	public SYCustomTypefaceSpan(String family, Typeface typeface) {
		super(family);
		this.typeface = typeface;
	}

	@Override
	public void updateDrawState(TextPaint paint) {
		applyTypeface(paint);
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		applyTypeface(paint);
	}

	private void applyTypeface(Paint paint) {
		paint.setTypeface(typeface);
	}
}
