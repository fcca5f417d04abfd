/*
 * Builds one SYMapObject from the ixu_map_configdoc XML resource on first request and caches it in
 * a singleton. A mainBackground tag sets the background image. Each mapLocation start tag creates
 * a location, and later image and text tags fill it in through tempMapLocation. The first end tag
 * after a mapLocation appends that location; children read after that point still reach it,
 * because the same object is mutated. Errors stop the parse and show a toast.
 */
package com.ixdetor.XML;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.widget.Toast;

import com.ixdetor.Map.SYMapLocation;
import com.ixdetor.Map.SYMapObject;
import com.ixdetor.R;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class SYMAPXMLParser {

	private static SYMAPXMLParser    _instance;
	private Context         		 localContext;
	private SYMapObject				 mapObject;
	private SYMapLocation			 tempMapLocation;
	
	private SYMAPXMLParser(Context context) {
		
		this.localContext = context;
		
	}

	public static SYMAPXMLParser getXmlMapParserInstance(Context context) {
		
		if(_instance == null)
		{
			_instance = new SYMAPXMLParser(context);
			
			// Created before parsing, so getMapObject is non-null even when the parse fails
			// part-way.
			_instance.mapObject = new SYMapObject();
			
			_instance.parseMAPXMLFile();
		}
		
		return _instance;
		
	}
	
	private void parseMAPXMLFile() {
		
		XmlResourceParser parser = null;
		// Set by a mapLocation start tag and cleared by the next end tag of any element, so each
		// location is added once.
		boolean       insideItem = false;
		
		try {
			
			parser = localContext.getResources().getXml(R.xml.ixu_map_configdoc);
			
			// Parser content	
			while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
				
				if (parser.getEventType() == XmlPullParser.START_TAG) {
					
					String tagName = parser.getName();
					
					
					if (tagName != null && tagName.equals(SYXMLKeys.XML_MAP_BACKGROUND_TAG)) {
						
						String imageName = parser.getAttributeValue(null, SYXMLKeys.XML_MAP_BACKGROUND_TAG_IMAGE_ATTRIBUTE);
						
						mapObject.setBackgroundImage(imageName);
						
						
					}
					
					else if (tagName != null && tagName.equals(SYXMLKeys.XML_MAP_LOCATION_TAG)) {
						insideItem = true;
						tempMapLocation = new SYMapLocation();
						String title = parser.getAttributeValue(null, SYXMLKeys.XML_MAP_LOCATION_TAG_TITLE_ATTRIBUTE);
						String id = parser.getAttributeValue(null, SYXMLKeys.XML_MAP_LOCATION_TAG_ID);
						
						tempMapLocation.setTitle(title);
						tempMapLocation.setId(id);
						
						
					}
					
					else if (tagName != null && tagName.equals(SYXMLKeys.XML_MAP_LOCATION_IMAGE_TAG)) {
						
						String name = parser.getAttributeValue(null, SYXMLKeys.XML_MAP_LOCATION_IMAGE_TAG_NAME_ATTRIBUTE);
						
						// An image or text tag that comes before any mapLocation finds
						// tempMapLocation null, throws, and ends the parse through the catch
						// block.
						tempMapLocation.images.add(name);
						
					}
					
					else if (tagName != null && tagName.equals(SYXMLKeys.XML_MAP_LOCATION_TEXT_TAG)) {
						
						String text = parser.getAttributeValue(null, SYXMLKeys.XML_MAP_LOCATION_TEXT_TAG_VALUE_ATTRIBUTE);
						
						tempMapLocation.setText(text);
						
						
					}
					
					
					
				} 
				else if (parser.getEventType() == XmlPullParser.END_TAG) {
					
					// Trace for <mapLocation><image/><text/></mapLocation>: the mapLocation start
					// tag creates A, and the image tag adds a name to A. The image end tag appends
					// A and clears the flag. The text tag then sets A's text on the already-added
					// object, and the later end tags add nothing.
					if(insideItem) {
						
						ArrayList<SYMapLocation> mapLocations = mapObject.getMapLocations();
						mapLocations.add(tempMapLocation);
						insideItem = false;
					}
				}
				
				parser.next();
				
			}
			
		} catch (Throwable t) {
			
			Toast.makeText(
					localContext,
					"Request failed: " + t.toString(), Toast.LENGTH_LONG).show();
			
		} finally {
			if (parser != null) {
				parser.close();
			}
		}
		
	}

	public SYMapObject getMapObject() {
		return mapObject;
	}

	/**
	 * Returns the last location created during parsing, or null when none was read.
	 */
	public SYMapLocation getTempMapLocation() {
		return tempMapLocation;
	}
	
}
