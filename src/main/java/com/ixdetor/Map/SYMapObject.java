package com.ixdetor.Map;

import java.util.ArrayList;

/**
 * The campus map: a png background name and its locations. The list exists from the start because
 * the parser adds to it.
 */
public class SYMapObject
{
	private String backgroundImage;
	private ArrayList<SYMapLocation> mapLocations = new ArrayList<SYMapLocation>();

	public String getBackgroundImage() {
		return backgroundImage;
	}

	public void setBackgroundImage(String backgroundImage) {
		this.backgroundImage = backgroundImage;
	}

	public ArrayList<SYMapLocation> getMapLocations() {
		return mapLocations;
	}
}
