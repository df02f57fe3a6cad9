/*
 * Marker event with no fields, so its type is all it carries.
 */
package com.telravo.chinesehome.library.base.event;

public class ReleaseEvent {
}
