package com.ixdetor.CustomClasses;

/**
 * One share option. The type picks the icon and the share channel, the title is a string-resource
 * name, and fullShareUrl is the page opened when sharing falls back to the web.
 */
public class SYShareObject
{
	private String type;
	private String title;
	private String iConName;
	private String shareUrl;
	private String fullShareUrl;
	private String imageToShare;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getiConName() {
		return iConName;
	}

	public void setiConName(String iConName) {
		this.iConName = iConName;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getFullShareUrl() {
		return fullShareUrl;
	}

	public void setFullShareUrl(String fullShareUrl) {
		this.fullShareUrl = fullShareUrl;
	}

	public void setImageToShare(String imageToShare) {
		this.imageToShare = imageToShare;
	}
}
