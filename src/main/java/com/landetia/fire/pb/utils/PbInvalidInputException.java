/*
 * Parsing failure for invalid input, with a message and cause.
 */
package com.landetia.fire.pb.utils;

public class PbInvalidInputException extends PbInputParserException {
    
    public PbInvalidInputException(String string, Exception e) {
        super(string, e);
    }

}
