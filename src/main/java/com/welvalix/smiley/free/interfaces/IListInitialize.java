/*
 * Contract for a single method that sets up a list.
 */
package com.welvalix.smiley.free.interfaces;

public interface IListInitialize {

	public void initList();
}
