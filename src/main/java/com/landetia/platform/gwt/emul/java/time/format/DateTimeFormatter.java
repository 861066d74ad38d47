/*
 * Empty formatter type with no state, returned by the builder's toFormatter.
 */
package com.landetia.platform.gwt.emul.java.time.format;

public class DateTimeFormatter {
}
