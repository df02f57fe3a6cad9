/*
 * String constants: a cache name and an image file name.
 */
package com.telravo.chinesehome.library.base.util.image;

public class PhotoCode {

	public final static String CACHE = "cache";


	public final static String PRO_DIR = "hxjbw_ticket.jpg";
}
