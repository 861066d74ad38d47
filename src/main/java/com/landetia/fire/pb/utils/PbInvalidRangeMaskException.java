/*
 * Parsing failure for an invalid range mask, wrapping an IllegalArgumentException.
 */
package com.landetia.fire.pb.utils;

public class PbInvalidRangeMaskException extends PbInputParserException {

    public PbInvalidRangeMaskException(IllegalArgumentException e) {
        super(e);
    }

}
