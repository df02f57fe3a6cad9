/*
 * Holds shared constants for photo handling: image file names, request codes that tell gallery,
 * camera, crop and pay results apart, and paths under the external storage root.
 */
package com.calsaTo.common.image;

import android.os.Environment;

public class PhotoCode {
	
	public static final String CACHE = "cache";
	
	public static final String IMAGE_NAME = "order.jpg";
	
	public static final String IMAGE_NAME_PAY = "pay.jpg";

	public static final String IMAGE_TMP_NAME = "tmp.jpg";
	
	public static final String PRO_DIR = "hxjbworder.jpg";

	public static final int GALLERY = 1001;

	public static final int CAMERA = 1002;
	
	public static final int CROP = 1003;
	
	public static final int PAY = 1004;
	
	/**
	 * Both paths are built once when the class initializes, from the storage root reported at that
	 * moment.
	 */
	public static final String PHOTO_DIR = Environment.getExternalStorageDirectory().getPath() +  "/hxjbworder.jpg";
	
	public static final String PHOTO_DIRS = Environment.getExternalStorageDirectory().getPath() + "/hxjbw";

	public static final String IMAGE_PAY_NAME = "pay.jpg";
}
