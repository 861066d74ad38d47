/*
 * Empty marker interface; it declares no methods, so any class may implement it.
 */
package com.landetia.platform.gwt.emul.java.time.temporal;

public interface TemporalAccessor {
}
