/*
 * Unchecked base exception for protobuf input parsing failures, wrapping an underlying cause.
 */
package com.landetia.fire.pb.utils;

public class PbInputParserException extends RuntimeException {

    public PbInputParserException(String message, Exception e) {
        super(message, e);
    }

    public PbInputParserException(Exception e) {
        super(e);
    }

    
}
