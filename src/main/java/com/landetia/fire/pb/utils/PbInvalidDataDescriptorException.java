/*
 * Parsing failure for an invalid data descriptor, wrapping the cause.
 */
package com.landetia.fire.pb.utils;

public class PbInvalidDataDescriptorException extends PbInputParserException {

    public PbInvalidDataDescriptorException(Exception e) {
        super(e);
    }


}
