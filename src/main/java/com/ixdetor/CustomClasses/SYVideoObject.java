package com.ixdetor.CustomClasses;

/**
 * One video: name is the file name inside the expansion zip's videos folder.
 */
public class SYVideoObject
{
	private String name;
	private String title;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
