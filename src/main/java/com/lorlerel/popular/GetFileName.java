package com.lorlerel.popular;

import android.util.Log;

public class GetFileName {

	/**
	 * Returns the text after the last slash; a/b/c.zip gives c.zip, and a/b/ gives b because split
	 * drops trailing empty strings.
	 */
	public static String getFileName(String fileurl){
		String [] strings=fileurl.split("/");
		String filename=strings[strings.length-1];
		Log.i("filename is: ",filename);
		return filename;
	}
}
