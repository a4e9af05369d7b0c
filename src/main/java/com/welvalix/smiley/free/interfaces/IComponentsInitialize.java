/*
 * Declares initComponents, which AbsConfigurationActivity implements and calls from onCreate.
 */
package com.welvalix.smiley.free.interfaces;

public interface IComponentsInitialize {

	public void initComponents();
}
