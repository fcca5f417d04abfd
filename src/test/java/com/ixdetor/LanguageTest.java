package com.ixdetor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Language: a flag saves the language, relabels the tabs and the open page, which loads that language's file. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

	/** The config's languages are en, then es. */
	private static final int SPANISH_FLAG = 1;

	@Test
	public void flagSavesLanguageAndRelabelsTabsAndOpenDiscoverPage() {
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);
		AppDriver.click(activity.findViewById(R.id.pager).findViewById(0));

		AppDriver.chooseInPopover(activity, R.id.languageButton, R.id.languageGridView, SPANISH_FLAG);

		assertEquals("es", activity.getSharedPreferences("Language_Setting", Context.MODE_PRIVATE).getString("Lang", null));
		// A tab's label is its icon glyph, a line break, then its title.
		assertEquals("Inicio", label(activity, R.id.homeButton));
		assertEquals("Idioma", label(activity, R.id.languageButton));
		assertEquals("Nuestro campus", ((TextView) activity.findViewById(R.id.discoverTitle)).getText().toString());
		assertEquals("Cerrar", ((Button) activity.findViewById(R.id.discoverBack)).getText().toString());
		ViewPager pager = (ViewPager) activity.findViewById(R.id.discoverPager);
		assertEquals("file:///android_asset/html/campus_es.html",
				shadowOf(DiscoverTest.webView(activity, pager.getCurrentItem())).getLastLoadedUrl());
	}

	private static String label(SYMainActivity activity, int tabId) {
		return ((Button) activity.findViewById(tabId)).getText().toString().split("\n")[1];
	}
}
