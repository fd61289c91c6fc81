/*
 * Accepts file names ending in ".ghz" or "-gh": "city.ghz" and "city-gh" pass, while "city.gh" and
 * a null name fail; the directory is ignored.
 */
package com.drabemex.android;

import java.io.File;
import java.io.FilenameFilter;

class GhzFileFilter implements FilenameFilter {
	final MainActivity activity;
	
	GhzFileFilter(final MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean accept(File dir, String filename) {
		return filename != null && (filename.endsWith(".ghz") || filename.endsWith("-gh"));
	}
}
