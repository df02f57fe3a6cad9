/*
 * Event with public type_id and numbers fields, both 0 by default.
 */
package com.telravo.chinesehome.library.base.event;

public class ZxTabEvent {

	public int type_id;
	public int numbers;
}
