package com.ixdetor.Carousel;

import java.util.ArrayList;

/**
 * One carousel item. itemID holds an integer string ("4" opens the gallery), text is a
 * string-resource name, and htmlFileName names the page html/<name>_<lang>.html ("" for none).
 */
public class SYCarouselItem
{
	private String itemID;
	private String imageName;
	private String text;
	private String htmlFileName;
	private String contentButtonTitle;
	private ArrayList<String> videoNamesList;

	public String getItemID() {
		return itemID;
	}

	public void setItemID(String itemID) {
		this.itemID = itemID;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getHtmlFileName() {
		return htmlFileName;
	}

	public void setHtmlFileName(String htmlFileName) {
		this.htmlFileName = htmlFileName;
	}

	public void setContentButtonTitle(String contentButtonTitle) {
		this.contentButtonTitle = contentButtonTitle;
	}

	public ArrayList<String> getVideoNamesList() {
		return videoNamesList;
	}

	public void setVideoNamesList(ArrayList<String> videoNamesList) {
		this.videoNamesList = videoNamesList;
	}
}
