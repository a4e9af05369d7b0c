/*
 * Process-wide holder for one name, package and activity triple. All state is static and the
 * private constructor blocks instances, so every caller shares and overwrites the same values.
 * Fields start null, and clearFields sets all three to empty strings. print writes them to
 * standard output.
 */
package com.welvalix.smiley.free.objects;

public final class AppWidget {

	private static String mName;
	private static String mPackage;
	private static String mActivity;
	
	/** Costruttore, Setters and Getters */
	private AppWidget() { }
	public static	 void setName(String name) {
		AppWidget.mName = name;
	}
	public static	 String getName() {
		return mName;
	}
	public static 	 void setPackage(String pkg)  {
		AppWidget.mPackage = pkg;
	}
	public static 	 String getPackage() {
		return mPackage;
	}
	public static 	 void setActivity(String act)  {
		AppWidget.mActivity = act;
	}
	public static 	 String getActivity() {
		return mActivity;
	}
	public static 	 void clearFields()           {
		setName("");
		setPackage("");
		setActivity("");
	}
	
	public static 	 void print()            {
		System.out.println("Name   : "+getName());
		System.out.println("Package: "+getPackage());
		System.out.println("Activity: "+getActivity());
		System.out.println(" ");
	}

	
}
