/*
 * Wraps one Ls4Data pulse record together with a station id, a simulated flag and an optional
 * received time, and presents each pulse as an Sd. The inherited createSdMutable first calls
 * initStatic to fill the fields shared by every pulse, then updateDynamic to fill the fields of
 * one indexed pulse. The binary form is a 2-byte info word holding the sid and two flag bits, a
 * 4-byte body size, the Ls4Data body, and an 8-byte received time when its flag is set.
 * deserialize reads that same layout back, and the text and JSON forms draw on the same state.
 */
package com.landetia.tlp.vdata.sd;

import com.landetia.message.MessageException;
import com.landetia.message.MessageUtil;
import com.landetia.sensor.ls.Ls4Data;
import com.landetia.time.Nanoval;
import com.landetia.tlp.vdata.LpConstants;
import com.landetia.tlp.vdata.MeasurementType;

import java.io.DataOutputStream;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ReadOnlyBufferException;

public final class SdcLs4 extends SdcAdapter
{
    public static final byte[] ID_BYTES = MessageUtil.LP_SDCLS4_ID;

    /**
     * The sid uses the low 12 bits, simulated is bit 15 and time-received is bit 14; bits 12 and
     * 13 are neither written nor read here.
     */
    private static final int SID_MASK = 0x0FFF;
    private static final int SIMU_MASK = 0x8000;
    private static final int TIME_RXD_MASK = 0x4000;
    
    /**
     * Only meaningful while timeRxdAvail is true; setTimeRxd and clearTimeRxd keep the two fields
     * in step.
     */
    long timeRxd;
    
    private Ls4Data ls4;

    private boolean simulated;
    private boolean timeRxdAvail;

    public SdcLs4()
    {
        ls4 = new Ls4Data();
        simulated = false;
    }


    /**
     * setSid keeps the default -1 for any id that isSidOk rejects.
     */
    private SdcLs4(int sid, boolean simulated, Ls4Data ls4)
    {
        setSid(sid);
        this.simulated = simulated;
        this.ls4 = ls4;
    }


    public boolean isSimulated()
    {
        return simulated;
    }


    public void setSimulated(boolean simulated)
    {
        this.simulated = simulated;
    }


    @Override
    public int size()
    {
        // The pulse count bounds the valid indices in updateDynamic and checkIndex.
        return ls4.getPulseCount();
    }


    public Ls4Data accessRawData()
    {
        return ls4;
    }


    @Override
    public boolean initStatic(final SdMutable sdm)
    {
        final int sid = getSid();
        
        // A sid of -1 means unset; returning false makes createSdMutable return null.
        if (sid == -1 || size() < 1)
        {
            return false;
        }
        
        sdm.clearProperties(-1);    // Init everything to defaults.
        
        sdm.setModel(16);
        sdm.setSid(sid);
        sdm.setSimulated(isSimulated());
        sdm.setTimeResolution(20000000);    // Sensor time resolution.
        sdm.set3d(true);
        sdm.setMeasurementType(MeasurementType.LF.ordinal());
        
        // updateDynamic casts getWaveformData back to WaveformDataMutable, so it depends on
        // initStatic having attached this object first.
        WaveformDataMutable wdm = new WaveformDataMutable();
        sdm.setWaveformData(wdm);
        
        return true;
    }


    @Override
    public boolean updateDynamic(final int index, final SdMutable sdm)
    {
        if (index < 0 || index >= size())
        {
            return false;
        }
        
        WaveformDataMutable wdm = (WaveformDataMutable)sdm.getWaveformData();

        Ls4Data.Pulse p = ls4.getPulse(index);

        sdm.setPolarityType(p.isBipolar() ? 2 : 1);
        sdm.setAzimuthRad(p.getArrivalAngleRad());
        
        // Do time and time type conversions...
        long baseTime = ls4.getBaseTime();
        long sdTime = p.getZeroCrossTime(baseTime);
        sdm.setTime(sdTime);
        
        // The raw value is in tenths, so a raw 125 gives 12.5.
        float amplitudeKa = (float)(p.getAmplitudeRaw() / 10.0);  // peak amplitude in kA
        sdm.setSignal(amplitudeKa);
        wdm.setPeakToPeakTime(p.getPtpNanos());
        
        if (hasTimeRxd())
        {
            // The same difference is divided by 1000 here but by 1e9 in createHeader; for example,
            // 2,500,000 gives 2500.0 here and 0.0025 there.
            double delay = (getTimeRxd() - sdTime) / 1000.0;
            sdm.setCommunicationsDelay(delay);
        }
        
        return true;
    }


    public byte[] getIdBytes()
    {
        return ID_BYTES;
    }


    public static final SdcLs4 deserialize(ByteBuffer data)
    {
        data.order(ByteOrder.BIG_ENDIAN);

        int bytesAvail = data.remaining();
        // Requires the info short, the size int and at least 11 further bytes before Ls4Data
        // parsing starts; shorter input returns null.
        if (bytesAvail < 2 + 4 + 11)
        {
            return null;
        }

        // getShort sign-extends, so a stored 0x8005 becomes 0xFFFF8005, yet the masks still yield
        // sid 5 and simulated true.
        int info = data.getShort();
        int serializedSize = data.getInt();

        Ls4Data ls4 = Ls4Data.deserialize(data);
        if (ls4 == null)
        {
            return null;
        }

        // A stored size smaller than the bytes actually parsed returns null; a larger stored size
        // is accepted.
        if (ls4.serializedSize() > serializedSize)
        {
            return null;
        }

        int sid = info & SID_MASK;
        if (!LpConstants.isSidOk(sid))
        {
            sid = -1;
        }
        boolean simulated = (info & SIMU_MASK) != 0;

        SdcLs4 sdc = new SdcLs4(sid, simulated, ls4);
        
        if ((info & TIME_RXD_MASK) != 0)
        {
            // A set time-received bit promises 8 more bytes; returns null if they are missing.
            if (data.remaining() < 8) { return null; }
            long t = data.getLong();
            sdc.setTimeRxd(t);
        }
        
        return sdc;
    }


    /** Returns how much size this Sdc takes to serialize. */
    public final int serializedSize(boolean includesId)
    {
        // The 6 counts the info short and the size int; the stream serializers allocate exactly
        // this many bytes, so it must match what serialize writes.
        int size = (includesId ? ID_BYTES.length : 0) + 6 + ls4.serializedSize();
        if (hasTimeRxd())
        {
            size += 8;
        }
        return size;
    }


    /**
     * Serializes the contents of this object to the specified buffer. If {@code includesId} is set to export IDs, then ID
     * is exported too.
     */
    public final void serialize(ByteBuffer data, boolean includesId) throws BufferOverflowException,
        ReadOnlyBufferException
    {
        data.order(ByteOrder.BIG_ENDIAN);

        if (includesId)
        {
            data.put(ID_BYTES);
        }

        // An invalid or unset sid is written as 0.
        int sid = (short)getSid();
        if (!LpConstants.isSidOk(sid))
        {
            sid = 0;
        }

        int info = sid & SID_MASK;
        if (isSimulated())
        {
            info |= SIMU_MASK;
        }
        boolean needTimeRxd = hasTimeRxd();
        if (needTimeRxd)
        {
            info |= TIME_RXD_MASK;
        }
        
        data.putShort((short)info);
        data.putInt(ls4.serializedSize());

        ls4.serializeSansId(data);
        
        if (needTimeRxd)
        {
            data.putLong(timeRxd);
        }
    }


    @Override
    public void serialize(DataOutputStream dst) throws MessageException
    {
        try
        {
            // The buffer is sized exactly and the whole array is written; any overflow is wrapped
            // in MessageException.
            ByteBuffer data = ByteBuffer.allocate(serializedSize(true));
            serialize(data, true);
            dst.write(data.array());
        }
        catch (Exception err)
        {
            throw new MessageException("Problem serializing SdcLs4 object", err);
        }
    }


    public void serializeSansId(DataOutputStream dst) throws MessageException
    {
        try
        {
            ByteBuffer data = ByteBuffer.allocate(serializedSize(false));
            serialize(data, false);
            dst.write(data.array());
        }
        catch (Exception err)
        {
            throw new MessageException("Problem serializing SdcLs4 object", err);
        }
    }


    private String createHeader(String format)
    {
        long baseTime = ls4.getBaseTime();
        String tstamp = Nanoval.formatTlp(baseTime);
        int n = size();
        
        double delay = 0;
        // The delay uses only the first pulse and stays 0 when there are no pulses or no received
        // time.
        if (n > 0 && hasTimeRxd())
        {
            Ls4Data.Pulse p = ls4.getPulse(0);
            delay = (getTimeRxd() - p.getZeroCrossTime(baseTime)) / 1e9;
        }
        
        String header = String.format(format, tstamp, n, getSid(), Boolean.toString(isSimulated()), delay);
        
        return header;
    }


    @Override
    public String toString()
    {
        // Differs from toDebug only by one space in the header and by how ls4 is rendered.
        String header = createHeader("%s%5d SdcLs4(sid=%d, simu=%s, delay=%.3f)\n");

        return header + ls4.toString();
    }

    
    public String toDebug()
    {
        String header = createHeader("%s%5d  SdcLs4(sid=%d, simu=%s, delay=%.3f)\n");

        return header + ls4.toDebug();
    }

    
    public StringBuilder appendJson(StringBuilder out)
    {
        out.append("{\"type\":\"SdcLs4\"");
        out.append(",\"sid\":");
        out.append(getSid());
        // The received time is split through Nanoval into seconds and nano-of-second, and is
        // emitted only when it is set.
        if (hasTimeRxd())
        {
            long nanoval = getTimeRxd();
            long tsecs = Nanoval.getTimeSecs(nanoval);
            int nanos = Nanoval.getNanoOfSec(nanoval);

            out.append(",\"timeRxdSecs\":");
            out.append(tsecs);
            out.append(",\"timeRxdNanos\":");
            out.append(nanos);
        }
        out.append(",\"simulated\":");
        out.append(Boolean.toString(isSimulated()));
        out.append(",\"Ls4Data\":");
        ls4.appendJson(out);
        out.append("}");
        return out;
    }
    
    public String toJson()
    {
        // This is only an initial capacity of 50 characters per pulse plus 100; the builder grows
        // as needed.
        StringBuilder sb = new StringBuilder(size()*50 + 100);
        appendJson(sb);
        return sb.toString();
    }

    
    boolean hasTimeRxd()
    {
        return timeRxdAvail;
    }


    /**
     * Returns 0 when no time is set, so callers use hasTimeRxd to tell a real zero from a missing
     * one.
     */
    long getTimeRxd()
    {
        if (timeRxdAvail)
        {
            return timeRxd;
        }
        return 0;
    }


    void setTimeRxd(long t)
    {
        timeRxd = t;
        timeRxdAvail = true;
    }
    
    /**
     * Clearing the flag also makes serialize omit the time-received bit and its 8 bytes.
     */
    void clearTimeRxd()
    {
        timeRxdAvail = false;
        timeRxd = 0;
    }
}
