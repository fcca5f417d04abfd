package com.ixdetor.CustomClasses;

import java.io.Serializable;

/**
 * One start-term option of the inquiry form.
 * Serializable because it travels in Intent extras inside SYInquiryListObject.
 */
public class SYInqueryTermsObject implements Serializable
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
