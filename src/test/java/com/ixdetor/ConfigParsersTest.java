/*
 * Reads the configs through the getters of the Robolectric application, which owns the three
 * parsers, without starting any activity. It checks counts and sample values from the shipped
 * files.
 */
package com.ixdetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.ixdetor.XML.SYInqueryFormXMLParser;
import com.ixdetor.XML.SYXMLParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The three config parsers as iXApplication creates them, reading the shipped configs. */
@RunWith(RobolectricTestRunner.class)
public class ConfigParsersTest {

	@Test
	public void applicationParsesTheShippedConfigs() {
		iXApplication app = (iXApplication) RuntimeEnvironment.getApplication();

		SYXMLParser config = app.getXmlParserSharedInstance();
		assertEquals(3, config.getStatsObjects().size());
		assertEquals("12000", config.getStatsObjects().get(0).getValue());
		assertEquals(3, config.getCarouselObjects().size());
		assertEquals("4", config.getCarouselObjects().get(2).getItemID());
		// The application keeps one cached discover view per carousel entry, so the two lengths
		// must match.
		assertEquals(config.getCarouselObjects().size(), app.getCachedDiscoverItemViews().length);
		// Only the last share option's type is checked, and it must be "email".
		assertEquals("email", config.getShareOptions().get(config.getShareOptions().size() - 1).getType());
		assertEquals(2, config.getTestimonials().size());
		assertEquals("fair", config.getReferrals().get(0).getKey());

		SYInqueryFormXMLParser form = app.getInqueryXMlParserSharedInstance();
		// The majors list allows several choices, and the nations list allows one.
		assertTrue(form.isMajorsListMultiSelection());
		assertFalse(form.isNationsListMultiSelection());
		assertEquals(3, form.getNationsList().size());
		assertEquals("ba", form.getMajorsList().get(0).getProgramID());

		assertEquals(2, app.getXmlMapParser().getMapObject().getMapLocations().size());
		// A fresh application reports "en" as its selected language.
		assertEquals("en", app.getSelectedLanguage());
	}
}
