package com.ixdetor.CustomClasses;

import java.io.Serializable;

/**
 * One major option of the inquiry form. programID names the program it belongs to; the parser
 * stores "" when the XML gives none, so it is never null.
 * Serializable because it travels in Intent extras inside SYInquiryListObject.
 */
public class SYInqueryMajorObject implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String selectText;
	private String selectValue;
	private String programID;
	private boolean enabled;

	public String getSelectText() {
		return selectText;
	}

	public void setSelectText(String selectText) {
		this.selectText = selectText;
	}

	public String getSelectValue() {
		return selectValue;
	}

	public void setSelectValue(String selectValue) {
		this.selectValue = selectValue;
	}

	public String getProgramID() {
		return programID;
	}

	public void setProgramID(String programID) {
		this.programID = programID;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
