/*
 * Mutable holder for one launchable application: its display name, package, activity and icon, set
 * through setters and read through getters. Nothing is validated, so unset fields stay null. print
 * writes the three text fields to standard output.
 */
package com.welvalix.smiley.free.objects;

import android.graphics.drawable.Drawable;

public class App {

	private String mName;
	private String mPackage;
	private String mActivity;
	private Drawable mIcon;
	
	/** Setters */
	public void setName(String name) {
		this.mName = name;
	}
	public void setPackage(String pkg) {
		this.mPackage = pkg;
	}
	public void setActivity(String act) {
		this.mActivity = act;
	}
	public void setIcon(Drawable icon) {
		this.mIcon = icon;
	}
	
	/** Getters */
	public String getName() {
		return mName;
	}
	public String getPackage() {
		return mPackage;
	}
	public String getActivity() {
		return mActivity;
	}
	public Drawable getIcon() {
		return mIcon;
	}
	
	/** Print */
	public void print() {
		System.out.println("Name   : "+getName());
		System.out.println("Package: "+getPackage());
		System.out.println("Activity: "+getActivity());
		System.out.println(" ");
	}
}
