package com.welvalix.smiley.free.interfaces;

import java.io.File;

/**
 * Sharing contract: share sends content, saveAdvertiseToFile supplies the file to share.
 */
public interface IShare {
	
	/** Share method */
	public void share();
	/** Return the file with advertise saved, or null when it could not be written */
	public File saveAdvertiseToFile();
}
