/*
 * Empty marker interface implemented by ChronoField and taken by builder methods.
 */
package com.landetia.platform.gwt.emul.java.time.temporal;

public interface TemporalField {
}
