/*
 * Parsing failure for an invalid moment descriptor, wrapping the cause.
 */
package com.landetia.fire.pb.utils;

public class PbInvalidMomentDescriptorException extends PbInputParserException {

    public PbInvalidMomentDescriptorException(Exception e) {
        super(e);
    }



}
