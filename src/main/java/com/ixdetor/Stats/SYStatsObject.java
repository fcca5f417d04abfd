package com.ixdetor.Stats;

/**
 * One statistic: the value is typed out on screen, the text is shown as is, and the background is
 * a png drawable name.
 */
public class SYStatsObject
{
	private String value;
	private String text;
	private String backgroundImageName;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getBackgroundImageName() {
		return backgroundImageName;
	}

	public void setBackgroundImageName(String backgroundImageName) {
		this.backgroundImageName = backgroundImageName;
	}
}
