/*
 * Holds one waveform record: two lists of pulse-data messages plus optional timing, ratio and
 * count values, each present only when its bit is set in a property mask. The package-level
 * setters store a value and set its bit, clearProperties drops bits, and the getters read the
 * fields directly. serializeSansId writes the masked property word, then both pulse lists, then
 * each flagged value in a fixed order. deserialize reads that same layout back in the same order,
 * so the two sequences must always be changed together.
 */
package com.landetia.tlp.vdata.sd;

import com.landetia.message.Message;
import com.landetia.message.MessageDeserializer;
import com.landetia.message.MessageException;
import com.landetia.message.MessageUtil;
import com.landetia.message.nobj.NobjVector;
import com.landetia.tlp.vdata.LpConstants;
import com.landetia.tlp.vdata.PulseData;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ReadOnlyBufferException;
import java.util.ArrayList;

/** Mutable waveform data record. */
public final
class WaveformDataMutable extends WaveformDataAdapter
{
    /**
     * Passed to the superclass constructor to tag records of this type.
     */
    public static final byte[] ID_BYTES =
        MessageUtil.LP_WAVEFORM_DATA_MUTABLE_ID;

    /**
     * Stays null until the first add or a deserialize; the count getters treat null as an empty
     * list.
     */
    ArrayList<PulseData> _BipolarPulseData;

    ArrayList<PulseData> _UnipolarPulseData;


    /**
     * Bitmask of which optional values are present; each setter ORs in its bit and clearProperties
     * removes bits, and only flagged values are written out.
     */
    private int _Properties;

    /** nanoseconds */
    int _PeakToPeakTime;

    float _EnablePeakRatio;

    /** nanoseconds */
    int _EnableToPeak10;

    /** nanoseconds */
    int _EnableToPeak50;

    /** nanoseconds */
    int _EnableToPeak90;

    /** nanoseconds */
    int _Ptz2;

    /** nanoseconds */
    int _TimeBefore;

    /** nanoseconds */
    int _TimeAfter;

    int _PeakDelayTime;

    float _BipolarityRatio;

    float _PeakSignal;

    short _Lobes;

    short _BipolarBefore;

    short _BipolarAfter;

    short _UnipolarBefore;

    short _UnipolarAfter;


    /**
     * Reads a 32-bit count followed by that many messages, each decoded by the shared deserializer
     * and cast to PulseData; a message of another type or a short buffer throws, which deserialize
     * turns into a null result.
     */
    private static
    ArrayList<PulseData> deserializePulseData(ByteBuffer data)
    {
        int n = data.getInt();
        // Capacity is capped by the bytes left, so a large count cannot preallocate a huge list: a
        // count of 1000000 with 40 bytes remaining gives capacity 40. A negative count makes the
        // constructor throw IllegalArgumentException.
        ArrayList<PulseData> list =
            new ArrayList<PulseData>(Math.min(n, data.remaining()));
        MessageDeserializer md =
            LpConstants.getDeserializer();

        for( int i=0; i<n; i++ ){
            Message obj = md.deserialize(data);
            list.add((PulseData)obj);
        }

        return list;
    }

    public
    WaveformDataMutable()
    {
        super(ID_BYTES);
    }

    @Override
    public final void serializeSansId(ByteBuffer out)
        throws BufferOverflowException, ReadOnlyBufferException
    {
        // Switches the caller's buffer to big-endian and leaves it that way; deserialize reads
        // with the same order.
        out.order(ByteOrder.BIG_ENDIAN);

        // Bits outside ALL_PROPERTIES are dropped before writing, so the word never announces
        // values that are not written after it.
        final int props = (_Properties & ALL_PROPERTIES);
        out.putInt(props);

        try {
            // The pulse lists are encoded through a DataOutputStream into a byte array and then
            // copied into the buffer in one put, which throws BufferOverflowException if they do
            // not fit.
            ByteArrayOutputStream outBuf =
                new ByteArrayOutputStream(4096);

            DataOutputStream ds =
                new DataOutputStream(outBuf);

            NobjVector bv =
                new NobjVector();

            // A null list is written as an empty vector, so the reader still finds both lists;
            // bipolar always comes before unipolar.
            if( _BipolarPulseData != null ){
                for(Message item : _BipolarPulseData )
                    bv.add(item);
            }
            bv.serializeSansId(ds);

            NobjVector uv =
                new NobjVector();

            if( _UnipolarPulseData != null ){
                for( Message item : _UnipolarPulseData )
                    uv.add(item);
            }
            uv.serializeSansId(ds);

            out.put(outBuf.toByteArray());
        }
        catch( MessageException err ){
            // A MessageException from encoding a pulse record surfaces as an InternalError, so
            // callers see an Error rather than a checked exception.
            throw new InternalError("Failed to serialize pulse data records");
        }

        // Each value follows only when its bit is set, in exactly this order, which must match the
        // reads in deserialize; ints and floats take four bytes, shorts two.
        if( (props & PEAK_TO_PEAK) != 0 )
            out.putInt(_PeakToPeakTime);

        if( (props & ENABLE_TO_PEAK_10) != 0 )
            out.putInt(_EnableToPeak10);

        if( (props & ENABLE_TO_PEAK_50) != 0 )
            out.putInt(_EnableToPeak50);

        if( (props & ENABLE_TO_PEAK_90) != 0 )
            out.putInt(_EnableToPeak90);

        if( (props & PTZ2) != 0 )
            out.putInt(_Ptz2);

        if( (props & TIME_BEFORE) != 0 )
            out.putInt(_TimeBefore);

        if( (props & TIME_AFTER) != 0 )
            out.putInt(_TimeAfter);

        if( (props & BIPOLARITY_RATIO) != 0 )
            out.putFloat(_BipolarityRatio);

        if( (props & LOBES) != 0 )
            out.putShort(_Lobes);

        if( (props & BIPOLAR_BEFORE) != 0 )
            out.putShort(_BipolarBefore);

        if( (props & BIPOLAR_AFTER) != 0 )
            out.putShort(_BipolarAfter);

        if( (props & UNIPOLAR_BEFORE) != 0 )
            out.putShort(_UnipolarBefore);

        if( (props & UNIPOLAR_AFTER) != 0 )
            out.putShort(_UnipolarAfter);

        if( (props & ENABLE_PEAK_RATIO) != 0 )
            out.putFloat(_EnablePeakRatio);

        if( (props & PEAK_SIGNAL) != 0 )
            out.putFloat(_PeakSignal);

        if( (props & PEAK_DELAY_TIME) != 0 )
            out.putInt(_PeakDelayTime);
    }

    /** Deserializes content following the message ID. */
    public static final
    WaveformDataMutable deserialize(ByteBuffer data)
    {
        WaveformDataMutable wd = new WaveformDataMutable();

        try {
            data.order(ByteOrder.BIG_ENDIAN);

            // Each setter called below sets its own bit again, so the new record's mask ends up
            // holding just these masked bits.
            int props = data.getInt();
            props &= ALL_PROPERTIES; // Only the low 16 bits carry property flags.

            // Read in the order serializeSansId writes them: bipolar list first, then unipolar.
            wd._BipolarPulseData = deserializePulseData(data);
            wd._UnipolarPulseData = deserializePulseData(data);

            // A clear bit means no bytes were written for that value, so the next flagged value is
            // read from the current position.
            if( (props & PEAK_TO_PEAK) != 0 )
                wd.setPeakToPeakTime(data.getInt());

            if( (props & ENABLE_TO_PEAK_10) != 0 )
                wd.setEnableToPeak10(data.getInt());

            if( (props & ENABLE_TO_PEAK_50) != 0 )
                wd.setEnableToPeak50(data.getInt());

            if( (props & ENABLE_TO_PEAK_90) != 0 )
                wd.setEnableToPeak90(data.getInt());

            if( (props & PTZ2) != 0 )
                wd.setPtz2(data.getInt());

            if( (props & TIME_BEFORE) != 0 )
                wd.setTimeBefore(data.getInt());

            if( (props & TIME_AFTER) != 0 )
                wd.setTimeAfter(data.getInt());

            if( (props & BIPOLARITY_RATIO) != 0 )
                wd.setBipolarityRatio(data.getFloat());

            if( (props & LOBES) != 0 )
                wd.setLobes(data.getShort());

            if( (props & BIPOLAR_BEFORE) != 0 )
                wd.setBipolarBefore(data.getShort());

            if( (props & BIPOLAR_AFTER) != 0 )
                wd.setBipolarAfter(data.getShort());

            if( (props & UNIPOLAR_BEFORE) != 0 )
                wd.setUnipolarBefore(data.getShort());

            if( (props & UNIPOLAR_AFTER) != 0 )
                wd.setUnipolarAfter(data.getShort());

            if( (props & ENABLE_PEAK_RATIO) != 0 )
                wd.setEnablePeakRatio(data.getFloat());

            if( (props & PEAK_SIGNAL) != 0 )
                wd.setPeakSignal(data.getFloat());

            if( (props & PEAK_DELAY_TIME) != 0 )
                wd.setPeakDelayTime(data.getInt());
        }
        catch( Exception e ){
            // Any failure, such as too few bytes or a wrong message type, yields null instead of a
            // partly filled record, so callers must check for null.
            wd = null;
        }

        return wd;
    }


    /**
     * Clears the given bits without resetting the stored values, so the getters still return them
     * but serialization omits them.
     */
    public
    void clearProperties( int props )
    {
        _Properties &= ~props;
    }

    /** @return The bitmask of properties present. */
    @Override
    public int getProperties()
    {
        return _Properties;
    }

    @Override
    public double getBipolarityRatio()
    {
        return _BipolarityRatio;
    }
    /**
     * Stored as a float, so precision beyond float is lost, and the ratio is marked present.
     */
    void setBipolarityRatio( double ratio )
    {
        _BipolarityRatio = (float)ratio;
        _Properties |= BIPOLARITY_RATIO;
    }

    @Override
    public int getPeakToPeakTime()
    {
        return _PeakToPeakTime;
    }
    /**
     * Each setter stores the value and sets its property bit, which is what makes serializeSansId
     * include it.
     */
    void setPeakToPeakTime( int nsecs )
    {
        _PeakToPeakTime = nsecs;
        _Properties |= PEAK_TO_PEAK;
    }

    @Override
    public double getEnablePeakRatio()
    {
        return _EnablePeakRatio;
    }
    void setEnablePeakRatio( double pp )
    {
        _EnablePeakRatio = (float)pp;
        _Properties |= ENABLE_PEAK_RATIO;
    }

    @Override
    public int getEnableToPeak10()
    {
        return _EnableToPeak10;
    }
    void setEnableToPeak10( int nsecs )
    {
        _EnableToPeak10 = nsecs;
        _Properties |= ENABLE_TO_PEAK_10;
    }

    @Override
    public int getEnableToPeak50()
    {
        return _EnableToPeak50;
    }
    void setEnableToPeak50( int nsecs )
    {
        _EnableToPeak50 = nsecs;
        _Properties |= ENABLE_TO_PEAK_50;
    }

    @Override
    public int getEnableToPeak90()
    {
        return _EnableToPeak90;
    }
    void setEnableToPeak90( int nsecs )
    {
        _EnableToPeak90 = nsecs;
        _Properties |= ENABLE_TO_PEAK_90;
    }

    @Override
    public int getPtz2()
    {
        return _Ptz2;
    }
    void setPtz2( int nsecs )
    {
        _Ptz2 = nsecs;
        _Properties |= PTZ2;
    }

    @Override
    public int getLobes()
    {
        return _Lobes;
    }
    /**
     * The short cast keeps only the low 16 bits, so out-of-range values wrap: 40000 is stored and
     * returned as -25536; the count setters below behave the same way.
     */
    void setLobes( int lobes )
    {
        _Lobes = (short)lobes;
        _Properties |= LOBES;
    }


    @Override
    public int getTimeBefore()
    {
        return _TimeBefore;
    }
    void setTimeBefore( int nanos )
    {
        _TimeBefore = nanos;
        _Properties |= TIME_BEFORE;
    }


    @Override
    public int getTimeAfter()
    {
        return _TimeAfter;
    }
    void setTimeAfter( int nanos )
    {
        _TimeAfter = nanos;
        _Properties |= TIME_AFTER;
    }


    @Override
    public int getBipolarBefore()
    {
        return _BipolarBefore;
    }
    void setBipolarBefore( int cnts )
    {
        _BipolarBefore = (short)cnts;
        _Properties |= BIPOLAR_BEFORE;
    }


    @Override
    public int getBipolarAfter()
    {
        return _BipolarAfter;
    }
    void setBipolarAfter( int cnts )
    {
        _BipolarAfter = (short)cnts;
        _Properties |= BIPOLAR_AFTER;
    }


    @Override
    public int getUnipolarBefore()
    {
        return _UnipolarBefore;
    }
    void setUnipolarBefore( int cnts )
    {
        _UnipolarBefore = (short)cnts;
        _Properties |= UNIPOLAR_BEFORE;
    }


    @Override
    public int getUnipolarAfter()
    {
        return _UnipolarAfter;
    }
    void setUnipolarAfter( int cnts )
    {
        _UnipolarAfter = (short)cnts;
        _Properties |= UNIPOLAR_AFTER;
    }

    @Override
    public double getPeakSignal()
    {
        return _PeakSignal;
    }
    void setPeakSignal( double val )
    {
        _PeakSignal = (float)val;
        _Properties |= PEAK_SIGNAL;
    }


    @Override
    public int getPeakDelayTime()
    {
        return _PeakDelayTime;
    }
    void setPeakDelayTime( int val )
    {
        _PeakDelayTime = val;
        _Properties |= PEAK_DELAY_TIME;
    }


    @Override
    public int getBipolarPulsesSent()
    {
        // A list that was never created counts as zero pulses.
        return (_BipolarPulseData != null) ? _BipolarPulseData.size() : 0;
    }

    @Override
    public PulseData getBipolarPulseData( int idx )
    {
        // The index is checked against the count before the list is touched, so on a null list the
        // caller gets IndexOutOfBoundsException rather than NullPointerException.
        checkIndex(idx, getBipolarPulsesSent());
        return _BipolarPulseData.get(idx);
    }

    public
    void addBipolarPulseData( PulseData pd )
    {
        // The helper may create a new list, so its return value must be stored back into the
        // field.
        _BipolarPulseData = addPulseData(_BipolarPulseData, pd);
    }


    @Override
    public int getUnipolarPulsesSent()
    {
        return (_UnipolarPulseData != null) ? _UnipolarPulseData.size() : 0;
    }

    @Override
    public PulseData getUnipolarPulseData( int idx )
    {
        checkIndex(idx, getUnipolarPulsesSent());
        return _UnipolarPulseData.get(idx);
    }

    public
    void addUnipolarPulseData( PulseData pd )
    {
        _UnipolarPulseData = addPulseData(_UnipolarPulseData, pd);
    }


    private
    ArrayList<PulseData> addPulseData(
        ArrayList<PulseData> list, PulseData pd
    ){
        // Null entries are refused up front, so the index getters never return a null element.
        if( pd == null ) throw new NullPointerException();

        if( list == null ){
            list = new ArrayList<PulseData>();
        }
        list.add(pd);

        return list;
    }


    private void checkIndex(int idx, int n)
    {
        // With an empty list the message reads the range as [0, -1].
        if( (idx < 0) || (idx >= n) ) throw
            new java.lang.IndexOutOfBoundsException(
                "Index " + idx + " outside range of [0, " + (n-1) +"]"
            );
    }
}
