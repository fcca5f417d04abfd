package com.ixdetor.CustomClasses;

import java.io.Serializable;

/**
 * One program option of the inquiry form. The id links it to the majors of that program.
 * Serializable because it travels in Intent extras inside SYInquiryListObject.
 */
public class SYInqueryProgramObject implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String selectText;
	private String selectValue;
	private String id;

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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
