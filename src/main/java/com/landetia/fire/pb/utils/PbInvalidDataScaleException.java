/*
 * Parsing failure for an invalid data scale, wrapping the cause.
 */
package com.landetia.fire.pb.utils;

public class PbInvalidDataScaleException extends PbInputParserException {

    public PbInvalidDataScaleException(Exception e) {
        super(e);
    }

}
