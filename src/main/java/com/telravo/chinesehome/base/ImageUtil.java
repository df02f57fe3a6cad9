/*
 * Declares an empty utility class with no members.
 */
package com.telravo.chinesehome.base;

public class ImageUtil {
}
