/*
 * Switches the app to Spanish through the language popover and checks what is saved, relabelled
 * and reloaded. The first test covers the preference, the tab labels, the open Discover page's
 * title, button and loaded file, and a link tap being tracked with the new language. The second
 * covers the gallery segments, and the third checks that the flag grid's adapter rebinds a reused
 * cell to the right flag.
 */
package com.ixdetor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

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
		// The pager child with id 0 opens the Discover page, so the language change has to update
		// a page that is already open.
		AppDriver.click(activity.findViewById(R.id.pager).findViewById(0));

		AppDriver.chooseInPopover(activity, R.id.languageButton, R.id.languageGridView, SPANISH_FLAG);

		// The choice must be persisted under Lang in the Language_Setting preferences.
		assertEquals("es", activity.getSharedPreferences("Language_Setting", Context.MODE_PRIVATE).getString("Lang", null));
		// A tab's label is its icon glyph, a line break, then its title.
		assertEquals("Inicio", label(activity, R.id.homeButton));
		assertEquals("Idioma", label(activity, R.id.languageButton));
		assertEquals("Nuestro campus", ((TextView) activity.findViewById(R.id.discoverTitle)).getText().toString());
		assertEquals("Cerrar", ((Button) activity.findViewById(R.id.discoverBack)).getText().toString());
		ViewPager pager = (ViewPager) activity.findViewById(R.id.discoverPager);
		// The last loaded URL shows the page was reloaded from the Spanish file.
		WebView page = DiscoverTest.webView(activity, pager.getCurrentItem());
		assertEquals("file:///android_asset/html/campus_es.html", shadowOf(page).getLastLoadedUrl());
		// A link on the page is tracked in the new language.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.example.edu/");
		List<Map<String, String>> hits = ((iXApplication) activity.getApplication()).getGoogleAnalyticsTracker().getHits();
		// The last hit is the one from the link tap; its cd1 field must hold the new language's
		// name.
		assertEquals("https://www.example.edu/", hits.get(hits.size() - 1).get("label"));
		assertEquals("Spanish", hits.get(hits.size() - 1).get("cd1"));
	}

	@Test
	public void flagRelabelsTheOpenGalleryTabs() {
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);
		AppDriver.clickMoreItem(activity, R.string.photo_gallary_more_option_title);

		AppDriver.chooseInPopover(activity, R.id.languageButton, R.id.languageGridView, SPANISH_FLAG);

		ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.segmentedButton);
		assertEquals("Fotos", ((Button) tabs.getChildAt(0)).getText().toString());
		assertEquals("Vídeos", ((Button) tabs.getChildAt(1)).getText().toString());
		assertEquals("Testimonios", ((Button) tabs.getChildAt(2)).getText().toString());
	}

	@Test
	public void aFlagCellHandedBackForAnotherLanguageShowsThatFlag() {
		SYMainActivity activity = AppDriver.start();
		AppDriver.explore(activity);
		AppDriver.click(activity.findViewById(R.id.languageButton));
		GridView flags = (GridView) activity.findViewById(R.id.languageGridView);

		// As the grid does when it scrolls: the English cell is reused for Spanish.
		View cell = flags.getAdapter().getView(SPANISH_FLAG, flags.getChildAt(0), flags);

		ImageView flag = (ImageView) cell.findViewById(R.id.language_grid_item_image);
		// getCreatedFromResId tells which resource the drawable came from, so a reused cell still
		// showing the English flag fails here.
		assertEquals(R.drawable.flag_es, shadowOf(flag.getDrawable()).getCreatedFromResId());
	}

	private static String label(SYMainActivity activity, int tabId) {
		// Takes the title after the glyph's line break; a label without a break would throw
		// ArrayIndexOutOfBoundsException.
		return ((Button) activity.findViewById(tabId)).getText().toString().split("\n")[1];
	}
}
