/*
 * Holds one sweep as plain public fields: its protobuf sweep header, its ray headers in list
 * order, and its LZ4-compressed moment data keyed by UUID.
 */
package com.landetia.fire.product.protobufvolume;

import com.landetia.fire.protobuf.MessageRayHeader;
import com.landetia.fire.protobuf.MessageSweepHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DumbSweep implements Serializable {
    /**
     * Always PPI
     */
    public MessageSweepHeader.SweepHeader sweep;
    public List<MessageRayHeader.RayHeader> rayHeaders =  new ArrayList<>();
    /**
     * Each value stays compressed until getData is called on it with a decompressor.
     */
    public Map<UUID, CompressedBytes> momentData = new HashMap<>();
}
