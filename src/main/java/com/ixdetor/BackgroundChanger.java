/*
 * Callback contract for switching a background by an integer selection.
 */
package com.ixdetor;

public interface BackgroundChanger {
	public void changeBackground(int selected);
	
}
