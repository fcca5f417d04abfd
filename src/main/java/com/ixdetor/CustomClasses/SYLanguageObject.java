package com.ixdetor.CustomClasses;

/**
 * One language choice: type is the language code, imageName a png drawable name.
 */
public class SYLanguageObject
{
	private String type;
	private String imageName;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
}
