package com.landetia.tlp.vdata;

import com.landetia.message.MessageAdapter;
import com.landetia.message.MessageUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Base class for the TS (Thread status) messages. This message contains various
 * information about all working threads inside Lp-software.
 */

public abstract class Ts extends MessageAdapter
{
    /** Bit flag indicating that the word "state" is present. */
    public static final int STATE = 1 << 0;
    /** Bit flag indicating that the word "stateTime" is present. */
    public static final int STATE_LAST = 1 << 1;
    /** Bit flag indicating that the word "stateCount" is present. */
    public static final int STATE_COUNT = 1 << 2;
    /** Bit flag indicating that the word "lastUpdate" is present. */
    public static final int UPDATE_TIME = 1 << 3;
    /** Bit flag indicating that the word "timebase" is present. */
    public static final int ZERO_TIME = 1 << 4;
    /** Bit flag indicating that the word "tid" is present. */
    public static final int TID = 1 << 5;
    /** Bit flag indicating that the word "reason" is present. */
    public static final int REASON = 1 << 6;
    /** Bit flag indicating that the word "blockTime" is present. */
    public static final int BLOCK_TIME = 1 << 7;
    /** Bit flag indicating that the word "message" is present. */
    public static final int MESSAGE = 1 << 8;
    /** Bit flag indicating that the "wrxStats" struct is present. */
    public static final int WRITE_STATS = 1 << 9;
    /** Bit flag indicating that the "rxStats" struct is present. */
    public static final int READ_STATS = 1 << 10;
    /** Bit flag indicating that the "missedStats" struct is present. */
    public static final int MISSED_STATS = 1 << 11;
    /** Bit flag indicating that the word "lastError" is present. */
    public static final int LAST_ERROR = 1 << 12;
    /** Bit flag indicating that the word "lastErrorTime" is present. */
    public static final int LAST_ERROR_TIME = 1 << 13;
    /** Bit flag indicating that the word "lastErrno" is present. */
    public static final int LAST_ERRNO = 1 << 14;
    /** Bit flag indicating that the word "errorCount" is present. */
    public static final int ERROR_COUNT = 1 << 15;
    /** Bit flag indicating that the word "txQueued" is present. */
    public static final int WRITE_BUFFERED = 1 << 16;

    /** Bit mask for valid "properties" bits. */
    public static final int PROP_MASK = (1<<17) - 1;

    /** Bit mask for "all properties included" setting. */
    public static final int PROPERTIES_ALL = PROP_MASK;
    
    /** Number of properties in the current implementation. */
    public static final int NUM_PROPERTIES = 17;
    
    /**
     * Presence bitmask built from the flag constants above. Each scalar setter sets its bit, and
     * each getter returns its stored value only while that bit is set. Bits for the Stats fields
     * are set only when a non-null Stats is stored.
     */
    private int properties = 0;
    private boolean state;
    private long zeroTime;
    private long updateTime;
    private long lastStateTime;
    private long lastErrorTime;
    private String message;
    private Stats missedStats;
    private Stats rxdStats;
    private Stats txdStats;
    private int blockTime;
    private int errorCount;
    private int lastErrorNo;
    private int lastErrorIpc;
    private int stateCnt;
    private int writeBuffered;
    private int reason;
    private int tid;

    /**
     * Cumulative statistics: count, sum, sum of squares, minimum and maximum.
     */

    public static final class Stats
    {
        /**
         * Instances are immutable. The count, minimum and maximum fit in an unsigned 32-bit range
         * on the wire.
         */
        private final long cnt;
        private final double sum;
        private final double sum2;
        private final long min;
        private final long max;

        public Stats()
        {
            this(0L, 0.0d, 0.0d, 0L, 0L);
        }

        public Stats(long cnt, double sum, double sum2, long min, long max)
        {
            this.cnt = cnt;
            this.sum = sum;
            this.sum2 = sum2;
            this.min = min;
            this.max = max;
        }

        public final long getCount()
        {
            return this.cnt;
        }

        public final double getSum()
        {
            return this.sum;
        }

        public final double getSum2()
        {
            return this.sum2;
        }

        public final long getMin()
        {
            return this.min;
        }

        public final long getMax()
        {
            return this.max;
        }
        
        /**
         * De-serialize Stats message contents from the supplied ByteBuffer. It is assumed that the
         * ByteBuffer has big-endian ordering selected which is the TLP network order.
         * 
         * @param buf a ByteBuffer whose next position is the start of the Stats message to deserialize. 
         * @return newly created Stats instance. 
         */
        public static Stats deserialize(ByteBuffer buf) 
        {
            // Reads 28 bytes in wire order: two doubles, then three unsigned 32-bit ints. Masking
            // stops the sign from extending, so 0xFFFFFFFF becomes 4294967295 rather than -1.
            double sum = buf.getDouble();
            double sum2 = buf.getDouble();
            long cnt = ((long) buf.getInt()) & 0xFFFFFFFFL;
            long min = ((long) buf.getInt()) & 0xFFFFFFFFL;
            long max = ((long) buf.getInt()) & 0xFFFFFFFFL;
            return new Stats(cnt, sum, sum2, min, max);
        }
        
        public void serializeSansId(DataOutputStream dst) throws IOException
        {
            dst.writeDouble(this.sum);
            dst.writeDouble(this.sum2);
            // The narrowing casts keep only the low 32 bits, so a count above 4294967295 wraps.
            // Values written here come back unsigned when read by deserialize.
            dst.writeInt((int) this.cnt);
            dst.writeInt((int) this.min);
            dst.writeInt((int) this.max);
        }

        public void formatJson(StringBuilder sb)
        {
            sb.append("{");
            sb.append("\"cnt\":").append(this.cnt);
            sb.append(",\"sum\":").append(this.sum);
            sb.append(",\"sum2\":").append(this.sum2);
            sb.append(",\"min\":").append(this.min);
            sb.append(",\"max\":").append(this.max);
            sb.append("}");
        }
    }

    // Constructor:
    protected Ts(byte[] idBytes) 
    {
        super(idBytes);
    }

    // --------------------------------------------------------
    // Properties-related methods:
    //

    public final boolean hasProperties(int props)
    {
        // True only when every bit in props is set, so hasProperties(STATE | TID) needs both.
        // hasProperties(0) is always true.
        return (this.properties & props) == props;
    }

    public final int getProperties()
    {
        return this.properties;
    }

    /**
     * Clear the given property bits. Previously set values related to the given properties are retained.
     * @param properties the properties to clear, a bitmask of Ts.XYZ values. Only those bits that were 
     * previously set are actually cleared.
     */
    public final void clearProperties(int properties)
    {
        // Only the presence bits change. The stored values stay, so setting a property again later
        // restores a visible value.
        this.properties &= ~properties;
    }
    
    /**
     * Clear all property bits. 
     */
    public final void clearProperties()
    {
        this.properties = 0;
    }

    // ------------------------------------------------------------------
    // Getters return the given default value when the property is not set.
    //

    public final boolean getState(boolean defVal) 
    {
        if ((this.properties & STATE) != 0)
            return this.state;
        return defVal;
    }
    
    public final void setState(boolean state) 
    {
        this.properties |= STATE;
        this.state = state;
    }
    
    public final long getStateTime(long defVal) 
    {
        return hasProperties(STATE_LAST) ? lastStateTime : defVal;
    }
    
    public final void setStateTime(long lastStateTime) 
    {
        this.lastStateTime = lastStateTime;
        this.properties |= STATE_LAST;
    }
    
    public final int getStateCount(int defVal) 
    {
        return hasProperties(STATE_COUNT) ? stateCnt : defVal;
    }

    public final void setStateCount(int stateCnt)
    {
        this.stateCnt = stateCnt;
        this.properties |= STATE_COUNT;
    }
    
    public final long getZeroTime(long defVal) 
    {
        return hasProperties(ZERO_TIME) ? zeroTime : defVal;
    }
    
    public final void setZeroTime(long zeroTime) 
    {
        this.zeroTime = zeroTime;
        this.properties |= ZERO_TIME;
    }
    
    public final long getUpdateTime(long defVal) 
    {
        return hasProperties(UPDATE_TIME) ? updateTime : defVal;
    }
    
    public final void setUpdateTime(long updateTime) 
    {
        this.updateTime = updateTime;
        this.properties |= UPDATE_TIME;
    }
        
    public final int getTid(int defVal) 
    {
        return hasProperties(TID) ? tid : defVal;
    }
    
    public final void setTid(int tid) 
    {
        this.tid = tid;
        this.properties |= TID;
    }
    
    public final int getReason(int defVal) 
    {
        return hasProperties(REASON) ? reason : defVal;
    }
    
    public final void setReason(int reason) 
    {
        this.reason = reason;
        this.properties |= REASON;
    }
    
    public final int getBlockTime(int defVal) 
    {
        return hasProperties(BLOCK_TIME) ? blockTime : defVal;
    }
    
    public final void setBlockTime(int blockTime) 
    {
        this.blockTime = blockTime;
        this.properties |= BLOCK_TIME;
    }
    
    public final int getWriteBuffered(int defVal) 
    {
        return hasProperties(WRITE_BUFFERED) ? writeBuffered : defVal;
    }
    
    public final void setWriteBuffered(int bufferedCnt) 
    {
        this.writeBuffered = bufferedCnt;
        this.properties |= WRITE_BUFFERED;
    }
    
    public final int getErrorCount(int defVal) 
    {
        return hasProperties(ERROR_COUNT) ? errorCount : defVal;
    }
    
    public final void setErrorCount(int value) 
    {
        this.errorCount = value;
        this.properties |= ERROR_COUNT;
    }
    
    public final int getLastErrno(int defVal) 
    {
        return hasProperties(LAST_ERRNO) ? lastErrorNo : defVal;
    }
    
    public final void setLastErrno(int value) 
    {
        this.lastErrorNo = value;
        this.properties |= LAST_ERRNO;
    }
    
    public final int getLastError(int defVal) 
    {
        return hasProperties(LAST_ERROR) ? lastErrorIpc : defVal;
    }
    
    public final void setLastError(int value) 
    {
        this.lastErrorIpc = value;
        this.properties |= LAST_ERROR;
    }
    
    public final long getLastErrorTime(long defVal) 
    {
        return hasProperties(LAST_ERROR_TIME) ? lastErrorTime : defVal;
    }
    
    public final void setLastErrorTime(long value) 
    {
        this.lastErrorTime = value;
        this.properties |= LAST_ERROR_TIME;
    }

    public final String getMessage(String defVal)
    {
        return hasProperties(MESSAGE) ? message : defVal;
    }

    public final void setMessage(String value)
    {
        // Null is stored as "", so getMessage never returns null while MESSAGE is set.
        this.message = (value == null) ? "" : value;
        this.properties |= MESSAGE;
    }

    // Statistics-related (STATS) types:

    
    /**
    * Get cumulative statistics for missed scans, or null if not present.
    */

    public final Stats getMissedStats()
    {
        return (this.properties & MISSED_STATS) != 0 ? missedStats : null;
    }
    
    public final void setMissedStats(Stats stats) 
    {
        // A null argument clears the bit. This keeps the rule that a set stats bit always means a
        // non-null field.
        if (stats == null)
        {
            this.properties &= ~MISSED_STATS;
            this.missedStats = stats;
        }
        else 
        {
            this.missedStats = stats;
            this.properties |= MISSED_STATS;
        }
    }
   
    /**
    * Get cumulative "RX" statistics, or null if not present.
    */

    public final Stats getReadStats()
    {
        return (this.properties & READ_STATS) != 0 ? rxdStats : null;
    }
    
    public final void setReadStats(Stats stats) 
    {
        if (stats == null)
        {
            this.properties &= ~READ_STATS;
            this.rxdStats = stats;
        }
        else 
        {
            this.rxdStats = stats;
            this.properties |= READ_STATS;
        }
    }

    /**
     * Get cumulative "TX" statistics, or null if not present.
     */
    public final Stats getWriteStats()
    {
        return (this.properties & WRITE_STATS) != 0 ? txdStats : null;
    }
    
    public final void setWriteStats(Stats stats) 
    {
        if (stats == null)
        {
            this.properties &= ~WRITE_STATS;
            this.txdStats = stats;
        }
        else 
        {
            this.txdStats = stats;
            this.properties |= WRITE_STATS;
        }
    }

    public final void formatJson(StringBuilder sb)
    {
        String comma = "";
        sb.append("{ ");
        if (hasProperties(TID)) {
            sb.append(comma);
            comma = ", ";
            sb.append("\"tid\":").append(getTid(0));
        }
        if (hasProperties(STATE)) {
            sb.append(comma);
            comma = ", ";
            sb.append("\"state\":").append(getState(false));
        }
        if (hasProperties(STATE_COUNT)) {
            sb.append(comma);
            comma = ", ";
            sb.append("\"stateCnt\":").append(getStateCount(0));
        }
        if (hasProperties(STATE_LAST)) {
            sb.append(comma);
            comma = ", ";
            // The time fields are held in nanoseconds and shown in milliseconds in the JSON.
            sb.append("\"stateMillis\":").append(MessageUtil.nanosToMillis(getStateTime(0L)));
        }
        if (hasProperties(REASON)) {
            sb.append(comma);
            comma = ", ";
            sb.append("\"reason\":").append(getReason(0));
        }
        if (hasProperties(UPDATE_TIME)) {
            sb.append(comma);
            comma = ", ";
            sb.append("\"updateMillis\":").append(MessageUtil.nanosToMillis(getUpdateTime(0L)));
        }
        if (hasProperties(ZERO_TIME)) {
            sb.append(comma);
            comma = ", ";
            sb.append("\"zeroMillis\":").append(MessageUtil.nanosToMillis(getZeroTime(0L)));
        }
        if (hasProperties(MESSAGE)) {
            sb.append(comma);
            comma = ", ";
            // The text is escaped so quotes, backslashes and control characters inside the message
            // do not end the JSON string.
            sb.append("\"message\": \"").append(StringEscapeUtils.escapeJson(getMessage("")));
            sb.append('"');
        }
        if (hasProperties(ERROR_COUNT)) {
            sb.append(comma);
            comma = ", ";
            sb.append("\"errorCnt\":").append(getErrorCount(0));
        }
        if (hasProperties(LAST_ERROR)) {
            sb.append(comma);
            comma = ", ";
            sb.append("\"errorIpc\":").append(getLastError(0));
        }
        if (hasProperties(LAST_ERRNO)) {
            sb.append(comma);
            comma = ", ";
            sb.append("\"errno\":").append(getLastErrno(0));
        }
        if (hasProperties(LAST_ERROR_TIME)) {
            sb.append(comma);
            comma = ", ";
            sb.append("\"errorMillis\":").append(MessageUtil.nanosToMillis(getLastErrorTime(0L)));
        }
        if (hasProperties(BLOCK_TIME)) {
            sb.append(comma);
            comma = ", ";
            sb.append("\"blockTime\":").append(getBlockTime(0));
        }
        if (hasProperties(WRITE_BUFFERED)) {
            sb.append(comma);
            comma = ", ";
            sb.append("\"writeBuf\":").append(getWriteBuffered(0));
        }
        // The MISSED_STATS, READ_STATS and WRITE_STATS bits are only set by setters given a
        // non-null Stats, so the fields dereferenced in these blocks are non-null.
        if (hasProperties(MISSED_STATS)) {
            sb.append(comma);
            comma = ", ";
            sb.append("\"missedStats\":");
            this.missedStats.formatJson(sb);
        }
        if (hasProperties(READ_STATS)) {
            sb.append(comma);
            comma = ", ";
            sb.append("\"readStats\":");
            this.rxdStats.formatJson(sb);
        }
        // This is the last field, so it does not update comma. Any field added after it must first
        // set comma to ", " here, or the JSON will lack a separator.
        if (hasProperties(WRITE_STATS)) {
            sb.append(comma);
            sb.append("\"writeStats\":");
            this.txdStats.formatJson(sb);
        }
        sb.append(" }");
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        formatJson(sb);
        return sb.toString();
    }    
}
