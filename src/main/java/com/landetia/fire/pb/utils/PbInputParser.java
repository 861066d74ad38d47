/*
 * Turns a whole PayloadList into a T, signalling bad input with PbInputParserException.
 */
package com.landetia.fire.pb.utils;

import com.landetia.fire.protobuf.WrRawData;

public interface PbInputParser<T> {
    T parse(WrRawData.PayloadList payloadList) throws PbInputParserException;
}
