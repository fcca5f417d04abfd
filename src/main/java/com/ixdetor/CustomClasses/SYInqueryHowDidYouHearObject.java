package com.ixdetor.CustomClasses;

import java.io.Serializable;

/**
 * One "how did you hear about us" option of the inquiry form. A selectValue of null or "null"
 * marks a row that cannot be selected.
 * Serializable because it travels in Intent extras inside SYInquiryListObject.
 */
public class SYInqueryHowDidYouHearObject implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String selectText;
	private String selectValue;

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
}
