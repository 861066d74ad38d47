/*
 * Holds a status record whose fields are all optional, with one bit in a properties mask recording
 * which fields have been set, and converts it to binary form, back from binary form, and to JSON
 * text. Every setter stores its value and sets its bit, and every getter takes a default that it
 * returns when the bit is clear, so an unset field can be told from a field holding zero.
 * serializeSansId writes the masked bit set as a 4-byte header and then only the present fields,
 * in a fixed order. deserialize walks a byte array in that same order, so the two methods must
 * change together. formatJson and the static helpers read the same state for display, and the
 * helpers pull typed values out of the extended Properties.
 */
package com.landetia.tlp.vdata;

import com.landetia.message.MessageAdapter;
import com.landetia.message.MessageException;
import com.landetia.message.MessageUtil;
import com.landetia.message.nobj.PropertiesNlib;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Each instance starts with no properties set; the presence mask changes only through the setters
 * and the clearProperties methods in this class, and deserialize fills a new instance through
 * those same setters.
 */
public final class Ss extends MessageAdapter
{
    /**
     * This is the same array reference that the constructor passes to MessageAdapter.
     */
    public static final byte[] ID_BYTES = MessageUtil.LP_SS_ID;

    /**
     * Each constant is a distinct single bit of the properties mask, so several can be ORed
     * together for hasProperties or clearProperties. The bit order is not the order in which
     * serializeSansId writes the fields.
     */
    public static final int GENERAL_STATE       = 0x00000001;
    public static final int ZERO_TIME           = 0x00000002;
    public static final int UPDATE_TIME         = 0x00000004;
    public static final int STATE_COUNT         = 0x00000008;
    public static final int SID                 = 0x00000010;
    public static final int TID                 = 0x00000020;
    public static final int TQ                  = 0x00000040;
    public static final int TQ_COUNT            = 0x00000080;
    public static final int TQ_LAST             = 0x00000100;
    public static final int RAW_COUNT           = 0x00000200;
    public static final int RAW_BYTES           = 0x00000400;
    public static final int RAW_LAST            = 0x00000800;
    public static final int MESSAGE_COUNT       = 0x00001000;
    public static final int MESSAGE_BYTES       = 0x00002000;
    public static final int MESSAGE_LAST        = 0x00004000;
    public static final int SD_COUNT            = 0x00008000;
    public static final int SD_LAST             = 0x00010000;
    public static final int BAD_COUNT           = 0x00020000;
    public static final int BAD_LAST            = 0x00040000;
    public static final int STATE_LAST          = 0x00080000;
    public static final int PACKET_STATUS       = 0x00100000;

    // Indicates that the variable length section
    // appears at the end of the structure.
    public static final int EXTENDED            = 0x00200000;

    /**
     * The OR of all 22 bits from GENERAL_STATE through EXTENDED; serializeSansId and deserialize
     * mask the header with it, so no bit outside that set is written or acted on.
     */
    public static final int STATUS_ALL          = 0x003FFFFF;

    /**
     * Matches the number of bits in STATUS_ALL.
     */
    public static final int NUM_PROPERTIES = 22;


    /**
     * Absence markers used by formatJson: getters are called with these as their default, and
     * appendCntBytesLast skips any value equal to them, so a count or time that is actually set to
     * -1 is also left out of the JSON.
     */
    private static final int NO_INT = -1;
    private static final long NO_LONG = -1;

    /**
     * Presence mask; a set bit means the matching field holds a meaningful value. It starts at 0,
     * so a new instance reports nothing as present.
     */
    private int properties = 0;

    private boolean state;
    private byte timeQuality;
    private long zeroTime;
    private long updateTime;
    private long lastStateTime;
    private long lastTqTime;
    private long lastRawTime;
    private long lastMsgTime;
    private long lastSdTime;
    private long lastBadTime;

    private int stateCnt;
    private int tqCnt;

    private int rawCnt;
    private int rawBytes;
    private int msgCnt;
    private int msgBytes;

    private int sdCnt;
    private int badCnt;
    private int sid;
    private int tid;

    /**
     * Its setter sets PACKET_STATUS for a non-null value and clears that bit for null, so code
     * that finds the bit set can dereference this field.
     */
    private PacketParserStatus packetParserStatus;

    /**
     * Tied to the EXTENDED bit by setExtProps under the same null rule as packetParserStatus.
     */
    private PropertiesNlib extProps;


    public Ss()
    {
        // Hands the id array to MessageAdapter; no properties are set yet.
        super(MessageUtil.LP_SS_ID);
    }

    public boolean hasProperties(int props)
    {
        // True only when every requested bit is set, not just any of them; e.g. with properties
        // 0x3, hasProperties(0x5) is false. Passing 0 always returns true.
        return (properties & props) == props;
    }

    public boolean isUp(boolean defVal)
    {
        // Falls back to defVal when the state was never set, so callers can tell "down" from
        // "unknown".
        return (properties & GENERAL_STATE) != 0 ? state : defVal;
    }

    public void setState(boolean state)
    {
        // Marks GENERAL_STATE as present; only clearProperties removes the bit again.
        properties |= GENERAL_STATE;
        this.state = state;
    }

    @Override
    public void serializeSansId(DataOutputStream dst) throws MessageException
    {
        try {
            // Only bits within STATUS_ALL go into the header, and the same masked value decides
            // each field below, so header and body agree. Example: with GENERAL_STATE, ZERO_TIME
            // and SID set, the header is 0x00000013 and the body is 1 state byte, 8 time bytes and
            // 2 sid bytes, 15 bytes after the header.
            int props = this.properties & STATUS_ALL;
            dst.writeInt(props);

            // The order here is the wire layout: one-byte fields, then 8-byte times, then 4-byte
            // counts, then 2-byte ids, then the nested structures. deserialize reads fields by
            // position, so reordering here without the same change there shifts every later field.
            if ((props & GENERAL_STATE) != 0) {
                // Encoded as one byte, 1 for true and 0 for false.
                dst.write(state ? 1 : 0);
            }

            if ((props & TQ) != 0) {
                dst.write(timeQuality);
            }

            if ((props & ZERO_TIME) != 0) {
                dst.writeLong(zeroTime);
            }

            if ((props & UPDATE_TIME) != 0) {
                dst.writeLong(updateTime);
            }

            if ((props & STATE_LAST) != 0) {
                dst.writeLong(lastStateTime);
            }

            if ((props & TQ_LAST) != 0) {
                dst.writeLong(lastTqTime);
            }

            if ((props & RAW_LAST) != 0) {
                dst.writeLong(lastRawTime);
            }

            if ((props & MESSAGE_LAST) != 0) {
                dst.writeLong(lastMsgTime);
            }

            if ((props & SD_LAST) != 0) {
                dst.writeLong(lastSdTime);
            }

            if ((props & BAD_LAST) != 0) {
                dst.writeLong(lastBadTime);
            }

            if ((props & STATE_COUNT) != 0) {
                dst.writeInt(stateCnt);
            }

            if ((props & TQ_COUNT) != 0) {
                dst.writeInt(tqCnt);
            }

            if ((props & RAW_COUNT) != 0) {
                dst.writeInt(rawCnt);
            }

            if ((props & RAW_BYTES) != 0) {
                dst.writeInt(rawBytes);
            }

            if ((props & MESSAGE_COUNT) != 0) {
                dst.writeInt(msgCnt);
            }

            if ((props & MESSAGE_BYTES) != 0) {
                dst.writeInt(msgBytes);
            }

            if ((props & SD_COUNT) != 0) {
                dst.writeInt(sdCnt);
            }

            if ((props & BAD_COUNT) != 0) {
                dst.writeInt(badCnt);
            }

            if ((props & SID) != 0) {
                // writeShort keeps only the low 16 bits, and deserialize reads them back unsigned,
                // so sid and tid survive a round trip only within 0..65535.
                dst.writeShort(sid);
            }

            if ((props & TID) != 0) {
                dst.writeShort(tid);
            }

            if ((props & PACKET_STATUS) != 0) {
                // The packet status is written by its own serializeSansId straight into the same
                // stream, with no length prefix; the reader relies on the byte count that the
                // nested deserializeSansId returns.
                packetParserStatus.serializeSansId(dst);
            }

            if ((props & EXTENDED) != 0) {
                // The extended properties are serialized into a buffer first, so that their byte
                // length is known and can be written ahead of them.
                ByteArrayOutputStream propsBuf = new ByteArrayOutputStream();
                extProps.serialize(new DataOutputStream(propsBuf));
                byte[] extPropsBytes = propsBuf.toByteArray();
                dst.writeInt(extPropsBytes.length);
                dst.write(extPropsBytes);
            }

        } catch (IOException ex) {
            // Any I/O failure from the stream is wrapped, so callers see only MessageException.
            throw new MessageException(ex);
        }
    }

    /**
     * ofs must point at the 4-byte properties header, the first thing serializeSansId writes. Any
     * exception, including running off the end of a short array, makes the method return null
     * instead of a partly filled object.
     */
    public static Ss deserialize(byte[] msg, int ofs)
    {
        Ss ss = new Ss();
        try {
            int props = MessageUtil.getInt(msg, ofs);
            ofs += 4;
            // Header bits outside STATUS_ALL are ignored.
            props &= STATUS_ALL;

            if ((props & GENERAL_STATE) != 0) {
                // Going through the setters marks each plain field present as it is read, so those
                // bits of the result's mask match the masked header.
                ss.setState(msg[ofs++] != 0);
            }

            if ((props & TQ) != 0) {
                // The byte is widened with & 0xFF so that a value in 0..255 is passed on, matching
                // how getTimeQuality reports it.
                ss.setTimeQuality(msg[ofs++] & 0xFF);
            }

            if ((props & ZERO_TIME) != 0) {
                ss.setZeroTime(MessageUtil.getLong(msg, ofs));
                ofs += 8;
            }

            if ((props & UPDATE_TIME) != 0) {
                ss.setUpdateTime(MessageUtil.getLong(msg, ofs));
                ofs += 8;
            }

            if ((props & STATE_LAST) != 0) {
                ss.setLastStateTime(MessageUtil.getLong(msg, ofs));
                ofs += 8;
            }

            if ((props & TQ_LAST) != 0) {
                ss.setLastTqTime(MessageUtil.getLong(msg, ofs));
                ofs += 8;
            }

            if ((props & RAW_LAST) != 0) {
                ss.setLastRawTime(MessageUtil.getLong(msg, ofs));
                ofs += 8;
            }

            if ((props & MESSAGE_LAST) != 0) {
                ss.setLastMsgTime(MessageUtil.getLong(msg, ofs));
                ofs += 8;
            }

            if ((props & SD_LAST) != 0) {
                ss.setLastSdTime(MessageUtil.getLong(msg, ofs));
                ofs += 8;
            }

            if ((props & BAD_LAST) != 0) {
                ss.setLastBadTime(MessageUtil.getLong(msg, ofs));
                ofs += 8;
            }

            if ((props & STATE_COUNT) != 0) {
                ss.setStateCnt(MessageUtil.getInt(msg, ofs));
                ofs += 4;
            }

            if ((props & TQ_COUNT) != 0) {
                ss.setTqCnt(MessageUtil.getInt(msg, ofs));
                ofs += 4;
            }

            if ((props & RAW_COUNT) != 0) {
                ss.setRawCnt(MessageUtil.getInt(msg, ofs));
                ofs += 4;
            }

            if ((props & RAW_BYTES) != 0) {
                ss.setRawBytes(MessageUtil.getInt(msg, ofs));
                ofs += 4;
            }

            if ((props & MESSAGE_COUNT) != 0) {
                ss.setMsgCnt(MessageUtil.getInt(msg, ofs));
                ofs += 4;
            }

            if ((props & MESSAGE_BYTES) != 0) {
                ss.setMsgBytes(MessageUtil.getInt(msg, ofs));
                ofs += 4;
            }

            if ((props & SD_COUNT) != 0) {
                ss.setSdCnt(MessageUtil.getInt(msg, ofs));
                ofs += 4;
            }

            if ((props & BAD_COUNT) != 0) {
                ss.setBadCnt(MessageUtil.getInt(msg, ofs));
                ofs += 4;
            }

            if ((props & SID) != 0) {
                // Read as unsigned 16-bit values, the counterpart of writeShort in
                // serializeSansId.
                ss.setSid(MessageUtil.getUint16(msg, ofs));
                ofs += 2;
            }

            if ((props & TID) != 0) {
                ss.setTid(MessageUtil.getUint16(msg, ofs));
                ofs += 2;
            }

            if ((props & PACKET_STATUS) != 0) {
                PacketParserStatus packetParserStatus = new PacketParserStatus();
                // The nested status returns how many bytes it consumed; adding that to ofs is what
                // locates any EXTENDED section after it.
                int plen = packetParserStatus.deserializeSansId(msg, ofs);
                ss.setPacketParserStatus(packetParserStatus);
                ofs += plen;
            }

            if ((props & EXTENDED) != 0) {

                // Skip the length field and the properties id
                ofs += 4 + MessageUtil.NLIB_PROPERTIES_ID.length;
                // Nothing is read after the extended section, so ofs is not advanced past it.
                ss.setExtProps(PropertiesNlib.deserialize(msg, ofs));
            }

        } catch (Exception ex) {
            // Callers must check for null, since every failure ends here.
            ss = null;
        }
        return ss;
    }


    /**
     * Writes the record as one JSON object holding only the present fields. The key order differs
     * from the wire order, times go through MessageUtil.nanosToMillis, and the six counter groups
     * are written by appendCntBytesLast, which skips any group with nothing set.
     */
    public void formatJson(StringBuilder sb)
    {
        // prefix stays empty until the first entry is written and becomes ", " after it, so
        // entries are separated without a leading comma.
        String prefixEnable = ", ";
        String prefix = "";

        sb.append("{ ");

        if (hasProperties(SID)) {
            sb.append(prefix);
            prefix = prefixEnable;
            sb.append("\"sid\":");
            // The default passed to these getters is never used, because each call is guarded by
            // hasProperties.
            sb.append(getSid(0));
        }

        if (hasProperties(TID)) {
            sb.append(prefix);
            prefix = prefixEnable;
            sb.append("\"tid\":");
            sb.append(getTid(0));
        }

        if (hasProperties(GENERAL_STATE)) {
            sb.append(prefix);
            prefix = prefixEnable;
            sb.append("\"genState\":");
            sb.append(isUp(false));
        }

        if (hasProperties(TQ)) {
            sb.append(prefix);
            prefix = prefixEnable;
            sb.append("\"tqState\":");
            sb.append(getTimeQuality(0));
        }

        if (hasProperties(UPDATE_TIME)) {
            sb.append(prefix);
            prefix = prefixEnable;
            sb.append("\"updateMillis\":");
            sb.append(MessageUtil.nanosToMillis(getUpdateTime(0)));
        }

        if (hasProperties(ZERO_TIME)) {
            sb.append(prefix);
            prefix = prefixEnable;
            sb.append("\"zeroMillis\":");
            sb.append(MessageUtil.nanosToMillis(getZeroTime(0)));
        }

        prefix = appendCntBytesLast(sb, prefix, "raw",
                getRawCnt(NO_INT), getRawBytes(NO_LONG), getLastRawTime(NO_LONG));

        prefix = appendCntBytesLast(sb, prefix, "msg",
                getMsgCnt(NO_INT), getMsgBytes(NO_LONG), getLastMsgTime(NO_LONG));

        // Groups that have no byte total pass NO_LONG, so that entry is always skipped.
        prefix = appendCntBytesLast(sb, prefix, "sd",
                getSdCnt(NO_INT), NO_LONG, getLastSdTime(NO_LONG));

        prefix = appendCntBytesLast(sb, prefix, "state",
                getStateCnt(NO_INT), NO_LONG, getLastStateTime(NO_LONG));

        prefix = appendCntBytesLast(sb, prefix, "bad",
                getBadCnt(NO_INT), NO_LONG, getLastBadTime(NO_LONG));

        prefix = appendCntBytesLast(sb, prefix, "tq",
                getTqCnt(NO_INT), NO_LONG, getLastTqTime(NO_LONG));

        if (hasProperties(EXTENDED)) {
            sb.append(prefix);
            prefix = prefixEnable;
            sb.append("\"ext\":");
            // extProps is non-null here because setExtProps clears EXTENDED when given null.
            extProps.formatJson(sb);
        }

        if (hasProperties(PACKET_STATUS)) {
            sb.append(prefix);
            // prefix is not advanced, because nothing is written after this entry.
            sb.append("\"parser\":");
            packetParserStatus.formatJson(sb);
        }


        // With nothing set, the output is "{  }".
        sb.append(" }");
    }

    @Override
    public String toString()
    {
        // The string form is the JSON text produced by formatJson.
        StringBuilder sb = new StringBuilder();
        formatJson(sb);
        return sb.toString();
    }


    /**
     * @return the properties
     */
    public int getProperties()
    {
        return properties;
    }

    /**
     * @param properties the properties to clear
     */
    public void clearProperties(int properties)
    {
        // Clears only the given bits. The stored values remain, including any object in
        // packetParserStatus or extProps, but the getters return their defaults until the field is
        // set again.
        this.properties &= ~properties;
    }

    public void clearProperties()
    {
        // Marks every field absent in one step without touching the stored values.
        this.properties = 0;
    }

    /**
     * @return the timeQuality
     */
    public int getTimeQuality(int defVal)
    {
        // The stored byte is returned as an unsigned value, 0..255.
        return hasProperties(TQ) ? (timeQuality & 0xFF) : defVal;
    }

    /**
     * @param val the timeQuality to set
     */
    public void setTimeQuality(int val)
    {
        // The int is narrowed to a byte, keeping its low 8 bits; e.g. 300 is stored as 0x2C and
        // read back by getTimeQuality as 44.
        this.properties |= TQ;
        this.timeQuality = (byte)val;
    }

    /**
     * @return the zeroTime
     */
    public long getZeroTime(long defVal)
    {
        return hasProperties(ZERO_TIME) ? zeroTime : defVal;
    }

    /**
     * @param zeroTime the zeroTime to set
     */
    public void setZeroTime(long zeroTime)
    {
        // The other scalar setters follow the same pattern: store the value, then set the field's
        // bit.
        this.zeroTime = zeroTime;
        this.properties |= ZERO_TIME;
    }

    /**
     * @return the updateTime
     */
    public long getUpdateTime(long defVal)
    {
        return hasProperties(UPDATE_TIME) ? updateTime : defVal;
    }

    /**
     * @param updateTime the updateTime to set
     */
    public void setUpdateTime(long updateTime)
    {
        this.updateTime = updateTime;
        this.properties |= UPDATE_TIME;
    }

    /**
     * @return the lastStateTime
     */
    public long getLastStateTime(long defVal)
    {
        return hasProperties(STATE_LAST) ? lastStateTime : defVal;
    }

    /**
     * @param lastStateTime the lastStateTime to set
     */
    public void setLastStateTime(long lastStateTime)
    {
        this.lastStateTime = lastStateTime;
        this.properties |= STATE_LAST;
    }

    /**
     * @return the lastTqTime
     */
    public long getLastTqTime(long defVal)
    {
        return hasProperties(TQ_LAST) ? lastTqTime : defVal;
    }

    /**
     * @param lastTqTime the lastTqTime to set
     */
    public void setLastTqTime(long lastTqTime)
    {
        this.lastTqTime = lastTqTime;
        this.properties |= TQ_LAST;
    }

    /**
     * @return the lastRawTime
     */
    public long getLastRawTime(long defVal)
    {
        return hasProperties(RAW_LAST) ? lastRawTime : defVal;
    }

    /**
     * @param lastRawTime the lastRawTime to set
     */
    public void setLastRawTime(long lastRawTime)
    {
        this.lastRawTime = lastRawTime;
        this.properties |= RAW_LAST;
    }

    /**
     * @return the lastMsgTime
     */
    public long getLastMsgTime(long defVal)
    {
        return hasProperties(MESSAGE_LAST) ? lastMsgTime : defVal;
    }

    /**
     * @param lastMsgTime the lastMsgTime to set
     */
    public void setLastMsgTime(long lastMsgTime)
    {
        this.lastMsgTime = lastMsgTime;
        this.properties |= MESSAGE_LAST;
    }

    /**
     * @return the lastSdTime
     */
    public long getLastSdTime(long defVal)
    {
        return hasProperties(SD_LAST) ? lastSdTime : defVal;
    }

    /**
     * @param lastSdTime the lastSdTime to set
     */
    public void setLastSdTime(long lastSdTime)
    {
        this.lastSdTime = lastSdTime;
        this.properties |= SD_LAST;
    }

    /**
     * @return the lastBadTime
     */
    public long getLastBadTime(long defVal)
    {
        return hasProperties(BAD_LAST) ? lastBadTime : defVal;
    }

    /**
     * @param lastBadTime the lastBadTime to set
     */
    public void setLastBadTime(long lastBadTime)
    {
        this.lastBadTime = lastBadTime;
        this.properties |= BAD_LAST;
    }

    /**
     * @return the stateCnt
     */
    public int getStateCnt(int defVal)
    {
        return hasProperties(STATE_COUNT) ? stateCnt : defVal;
    }

    /**
     * @param stateCnt the stateCnt to set
     */
    public void setStateCnt(int stateCnt)
    {
        this.stateCnt = stateCnt;
        this.properties |= STATE_COUNT;
    }

    /**
     * @return the tqCnt
     */
    public int getTqCnt(int defVal)
    {
        return hasProperties(TQ_COUNT) ? tqCnt : defVal;
    }

    /**
     * @param tqCnt the tqCnt to set
     */
    public void setTqCnt(int tqCnt)
    {
        this.tqCnt = tqCnt;
        this.properties |= TQ_COUNT;
    }

    /**
     * @return the rawCnt
     */
    public int getRawCnt(int defVal)
    {
        return hasProperties(RAW_COUNT) ? rawCnt : defVal;
    }

    /**
     * @param rawCnt the rawCnt to set
     */
    public void setRawCnt(int rawCnt)
    {
        this.rawCnt = rawCnt;
        this.properties |= RAW_COUNT;
    }

    /**
     * @return the rawBytes
     */
    public long getRawBytes(long defVal)
    {
        // Returns a long, the type that formatJson compares with NO_LONG.
        return hasProperties(RAW_BYTES) ? uintToLong( rawBytes) : defVal;
    }

    /**
     * @param rawBytes the rawBytes to set
     */
    public void setRawBytes(int rawBytes)
    {
        this.rawBytes = rawBytes;
        this.properties |= RAW_BYTES;
    }

    /**
     * @return the msgCnt
     */
    public int getMsgCnt(int defVal)
    {
        return hasProperties(MESSAGE_COUNT) ? msgCnt : defVal;
    }

    /**
     * @param msgCnt the msgCnt to set
     */
    public void setMsgCnt(int msgCnt)
    {
        this.msgCnt = msgCnt;
        this.properties |= MESSAGE_COUNT;
    }

    /**
     * @return the msgBytes
     */
    public long getMsgBytes(long defVal)
    {
        return hasProperties(MESSAGE_BYTES) ? uintToLong( msgBytes) : defVal;
    }

    /**
     * @param msgBytes the msgBytes to set
     */
    public void setMsgBytes(int msgBytes)
    {
        this.msgBytes = msgBytes;
        this.properties |= MESSAGE_BYTES;
    }

    /**
     * @return the sdCnt
     */
    public int getSdCnt(int defVal)
    {
        return hasProperties(SD_COUNT) ? sdCnt : defVal;
    }

    /**
     * @param sdCnt the sdCnt to set
     */
    public void setSdCnt(int sdCnt)
    {
        this.sdCnt = sdCnt;
        this.properties |= SD_COUNT;
    }

    /**
     * @return the badCnt
     */
    public int getBadCnt(int defVal)
    {
        return hasProperties(BAD_COUNT) ? badCnt : defVal;
    }

    /**
     * @param badCnt the badCnt to set
     */
    public void setBadCnt(int badCnt)
    {
        this.badCnt = badCnt;
        this.properties |= BAD_COUNT;
    }

    /**
     * @return the sid
     */
    public int getSid(int defVal)
    {
        // Values read by deserialize lie in 0..65535; values set directly through setSid are
        // returned as given.
        return hasProperties(SID) ? sid : defVal;
    }

    /**
     * @param sid the sid to set
     */
    public void setSid(int sid)
    {
        this.sid = sid;
        this.properties |= SID;
    }

    /**
     * @return the tid
     */
    public int getTid(int defVal)
    {
        return hasProperties(TID) ? tid : defVal;
    }

    /**
     * @param tid the tid to set
     */
    public void setTid(int tid)
    {
        this.tid = tid;
        this.properties |= TID;
    }

    /**
     * @return the packetParserStatus
     */
    public PacketParserStatus getPacketParserStatus(PacketParserStatus defVal)
    {
        return hasProperties(PACKET_STATUS) ? packetParserStatus : defVal;
    }

    /**
     * @param packetParserStatus the packetParserStatus to set
     */
    public void setPacketParserStatus(PacketParserStatus packetParserStatus)
    {
        this.packetParserStatus = packetParserStatus;
        // A null argument clears PACKET_STATUS instead of setting it, so the bit is never left set
        // by this setter with no object to serialize.
        if (packetParserStatus != null) {
            this.properties |= PACKET_STATUS;
        } else {
            clearProperties(PACKET_STATUS);
        }
    }

    /**
     * @return the extProps
     */
    public PropertiesNlib getExtProps(PropertiesNlib defVal)
    {
        return hasProperties(EXTENDED) ? extProps : defVal;
    }

    /**
     * @param extProps the extProps to set
     */
    public void setExtProps(PropertiesNlib extProps)
    {
        this.extProps = extProps;
        // Same null rule as setPacketParserStatus, applied to the EXTENDED bit.
        if (extProps != null) {
            this.properties |= EXTENDED;
        } else {
            clearProperties(EXTENDED);
        }
    }

    public Properties getExtProperties(Properties defVal)
    {
        Properties props = defVal;
        if (hasProperties(EXTENDED)) {
            // Returns the Properties view of the extended section, or defVal when none is present;
            // the static helpers below take this result as their input.
            props = extProps.getProperties();
        }
        return props;
    }

    // Try to make the extended property usable

    public static String getStatusChar(Properties props, String defVal)
    {
        String val = defVal;
        if (props != null) {
            // A missing "SCH" key and a null props both give defVal.
            val = props.getProperty("SCH", defVal);
        }
        return val;
    }

    public static final Integer parseInt(String sval, Integer defVal)
    {
        Integer val = defVal;
        try {
            // A null or non-numeric string makes Integer.parseInt throw NumberFormatException,
            // which is swallowed so that defVal is returned; e.g. "42" gives 42 and "4x" gives
            // defVal.
            val = Integer.parseInt(sval);
        } catch (NumberFormatException ex) {}
        return val;
    }

    public static final Long parseTimeSecs(String sval, Long defVal)
    {
        Long val = defVal;
        try {
            long secs = Long.parseLong(sval);
            // Converts seconds to milliseconds, e.g. "12" becomes 12000. A null or non-numeric
            // string leaves defVal, which is returned as given, without conversion.
            val = secs * 1000;
        } catch (NumberFormatException ex) {}
        return val;
    }


    public static Boolean getSelftestResults(Properties props, Boolean defVal)
    {
        Boolean val = defVal;
        if (props != null) {
            String sval =  props.getProperty("STO", null);
            if (sval != null) {
                // Only the exact strings "1" and "0" count; any other text, such as "true", leaves
                // defVal.
                if ("1".equals(sval)) {
                    val = Boolean.TRUE;
                } else if ("0".equals(sval)) {
                    val = Boolean.FALSE;
                }
            }
        }
        return val;
    }

    public static Integer getSelftestFailCount(Properties props, Integer defVal)
    {
        Integer val = defVal;
        if (props != null) {
            String sval = props.getProperty("CTF");
            // A missing key gives null, which parseInt turns into defVal.
            val = parseInt(sval, defVal);
        }
        return val;
    }

    public static Long getSelftestFailLast(Properties props, Long defVal)
    {
        Long val = defVal;
        if (props != null) {
            String sval = props.getProperty("TTF");
            // The "TTF" value comes back in milliseconds through parseTimeSecs.
            val = parseTimeSecs(sval, defVal);
        }
        return val;
    }


    public static Integer getInternalTemp(Properties props, Integer defVal)
    {
        Integer val = defVal;
        if (props != null) {
            String sval = props.getProperty("ITM");
            // "DEG" is consulted only when "ITM" is absent.
            if (sval == null) {
                sval = props.getProperty("DEG");
            }
            val = parseInt(sval, defVal);
        }
        return val;
    }

    public static Integer getInternalTempMin(Properties props, Integer defVal)
    {
        Integer val = defVal;
        if (props != null) {
            String sval = props.getProperty("CNP");
            // Read from "CNP"; a missing or non-numeric value gives defVal.
            val = parseInt(sval, defVal);
        }
        return val;
    }

    public static Long getInternalTempMinTime(Properties props, Long defVal)
    {
        Long val = defVal;
        if (props != null) {
            String sval = props.getProperty("TNP");
            // The "TNP" seconds value comes back in milliseconds.
            val = parseTimeSecs(sval, defVal);
        }
        return val;
    }

    public static Integer getInternalTempMax(Properties props, Integer defVal)
    {
        Integer val = defVal;
        if (props != null) {
            String sval = props.getProperty("CXP");
            // Read from "CXP" under the same rules as the minimum.
            val = parseInt(sval, defVal);
        }
        return val;
    }

    public static Long getInternalTempMaxTime(Properties props, Long defVal)
    {
        Long val = defVal;
        if (props != null) {
            String sval = props.getProperty("TXP");
            // The "TXP" seconds value comes back in milliseconds.
            val = parseTimeSecs(sval, defVal);
        }
        return val;
    }

    /**
     * Appends a JSON group with the count, byte and last time values that are set.
     *
     * @return the prefix to use before the next entry
     */
    private String appendCntBytesLast(StringBuilder sb,
            String pre, String group, int cnt, long bytes, long nanoTime)
    {
        String prefix = pre;
        // The group appears only if at least one of its three values is present; otherwise nothing
        // is written and pre is returned unchanged.
        if ((cnt != NO_INT) || (bytes != NO_LONG) || (nanoTime != NO_LONG)) {
            sb.append(prefix);
            sb.append('\"');
            sb.append(group);
            sb.append("\":{");

            // needPrefix puts commas only between inner entries; e.g. a count of 5 and 40 bytes
            // with no time give "raw":{"cnt":5,"bytes":40}.
            boolean needPrefix = false;

            if (cnt != NO_INT) {
                sb.append("\"cnt\":");
                sb.append(cnt);
                needPrefix = true;
            }

            if (bytes != NO_LONG) {
                if (needPrefix) {
                    sb.append(',');
                }
                sb.append("\"bytes\":");
                sb.append(bytes);
                needPrefix = true;
            }

            if (nanoTime != NO_LONG) {
                if (needPrefix) {
                    sb.append(',');
                }
                sb.append("\"millis\":");
                // Only the time is converted; the count and byte values are written as given.
                long millis = MessageUtil.nanosToMillis(nanoTime);
                sb.append(millis);
            }

            sb.append('}');
            // Once a group has been written, every later entry needs the separator.
            prefix = ", ";
        }
        return prefix;
    }
}
