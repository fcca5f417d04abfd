package com.ixdetor.CustomClasses;

/**
 * One form field read from XML or built in code. The label is a string-resource name, not text.
 */
public class SYFieldObject
{
	private String id;
	private String label;
	private boolean required;
	private boolean hidden;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
}
