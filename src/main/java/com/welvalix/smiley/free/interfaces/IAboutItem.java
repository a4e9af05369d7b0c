/*
 * Contract for adding one entry made of a title and a summary.
 */
package com.welvalix.smiley.free.interfaces;

public interface IAboutItem {

	public void addItem(String title, String summary);
}
