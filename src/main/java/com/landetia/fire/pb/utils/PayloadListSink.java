/*
 * Collects published payloads in order in one PayloadList builder; build can be called again and
 * reflects every payload so far.
 */
package com.landetia.fire.pb.utils;

import com.landetia.fire.protobuf.WrRawData;

public class PayloadListSink implements PayloadSink{
    private final WrRawData.PayloadList.Builder list = WrRawData.PayloadList.newBuilder();
    @Override
    public void publish(WrRawData.Payload p) {
        list.addPayload(p);
    }

    public WrRawData.PayloadList build(){
        return list.build();
    }
}
