/*
 * Checks and creates directories under external storage, and cuts the file name from a
 * slash-separated path.
 */
package com.ixdetor.util;

import android.os.Environment;

import java.io.File;

public class FilesUtil {

	public static boolean isDirectoryExist(String directory) {
		boolean exist = false;
		File f = new File(Environment.getExternalStorageDirectory(), directory);
		if (f.exists() && f.isDirectory()) {
			exist = true;
		}
		return exist;
	}

	public static boolean createDirIfNotExists(String path) {
		boolean ret = true;
		File file = new File(Environment.getExternalStorageDirectory(), path);
		// mkdirs returns false when the directory already exists, so this method also reports
		// false in that case.
		if (!file.mkdirs()) {
			ret = false;
		}
		return ret;
	}

	public static String getFileName(String wholePath) {
		// With no slash, -1 + 1 gives 0 and the whole string is returned; "a/b.txt" gives "b.txt".
		int start = wholePath.lastIndexOf('/');
		int end = wholePath.length();
		String subString = wholePath.substring(start + 1, end);

		System.out.println("Start:" + start + "\t\tEnd:" + end + "\t\tName:"
				+ subString);

		return subString;

	}

}
