package com.ixdetor.CustomClasses;

import java.io.Serializable;

/**
 * One country option of the inquiry form, used for both the country and the citizenship lists.
 * Serializable because it travels in Intent extras inside SYInquiryListObject.
 */
public class SYInqueryNationObject implements Serializable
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
