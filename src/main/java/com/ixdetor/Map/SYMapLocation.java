package com.ixdetor.Map;

import java.util.ArrayList;

/**
 * One place on the campus map, matched by id with the ids the map page sends.
 */
public class SYMapLocation
{
	// jpg drawable names; the parser adds to this list directly.
	public ArrayList<String> images = new ArrayList<String>();
	private String id;
	private String title;
	private String text;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
