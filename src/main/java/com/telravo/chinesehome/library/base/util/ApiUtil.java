/*
 * Declares a utility class that has no members.
 */
package com.telravo.chinesehome.library.base.util;

public class ApiUtil {

}
