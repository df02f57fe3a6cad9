/*
 * Event with one public position field, which is 0 by default.
 */
package com.telravo.chinesehome.library.base.event;

public class ShowZxTabEvent {

	public int position ;
}
