/*
 * Receiver for payloads, one call per payload.
 */
package com.landetia.fire.pb.utils;

import com.landetia.fire.protobuf.WrRawData;

public interface PayloadSink {
    void publish(WrRawData.Payload p);
}
