/*
 * Holds one LS record, made of a base time and up to 1023 pulses, and converts it to and from a
 * packed binary form, a fixed-width text listing and JSON. Each Pulse keeps raw counts, and its
 * setters clamp or wrap them into the ranges the bit fields can hold, so values read back in the
 * same ranges. The static deserialize reads a header byte, a big-endian base time, a 10-bit pulse
 * count and a 6-bit record size, then calls Pulse.deserialize once per record. serializeSansId
 * writes the same layout, building the count, size and pulse bits first and calling
 * Pulse.serialize for each pulse. Pulses enter the list only through addPulse, which stores copies
 * and enforces the count limit.
 */
package com.landetia.sensor.ls;

import com.landetia.time.Nanoval;
import com.landetia.tlp.vdata.util.BitBuffer;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ReadOnlyBufferException;
import java.util.ArrayList;
import java.util.Comparator;

public final
class Ls4Data
{
    /**
     * 11 bytes is 1 header-size byte, 8 base-time bytes and 2 bytes for the 10-bit count and 6-bit
     * record size; 7 bytes per pulse is 56 bits, which is 1+10+25+10+10.
     */
    public static final int CUR_HEADER_SIZE         = 11;
    public static final int CUR_PULSE_SIZE          =  7;
    /**
     * 1023 is the largest value the 10-bit count field can hold.
     */
    public static final int MAX_PULSES              = 1023;

    // Accepted header and pulse record size ranges.
    public static final int MIN_HEADER_SIZE = CUR_HEADER_SIZE;
    /**
     * 63 is the largest value of the 6-bit record-size field, and deserialize holds the header
     * size byte to the same limit.
     */
    public static final int MAX_HEADER_SIZE = 63;
    public static final int MIN_PULSE_SIZE = 7; // CUR_PULSE_SIZE
    public static final int MAX_PULSE_SIZE = 63;
    public static final int MIN_PULSES = 0;

    public static final int MIN_SERIALIZED_SIZE_BYTES
        = MIN_HEADER_SIZE;
    /**
     * 11 + 7*1023 = 7172 bytes here, and 63 + 63*1023 = 64512 bytes for the maximum below.
     */
    public static final int CUR_SERIALIZED_SIZE_BYTES
        = CUR_HEADER_SIZE + CUR_PULSE_SIZE * MAX_PULSES;
    public static final int MAX_SERIALIZED_SIZE_BYTES
        = MAX_HEADER_SIZE + MAX_PULSE_SIZE * MAX_PULSES;

    //--------------------------------
    // Bittage for output record fields.
    //--------------------------------
    public static final int BITS_ARRIVAL_ANGLE = 10;
    /**
     * 1<<10 = 1024 counts per full turn.
     */
    public static final int CNTS_ARRIVAL_ANGLE = (1<<BITS_ARRIVAL_ANGLE);
    public static final int BITS_ZERO_CROSS_TIME = 25;
    public static final int BITS_AMPLITUDE_PEAK = 10;
    // The PTP output is 10 bits (0-1023 counts); 1 count = 50ns.
    public static final int BITS_PTP = 10;
    /**
     * The same 50 ns count scales both zero-cross offsets and PTP values.
     */
    public static final int NANOS_PER_CNT = 50;

    /**
     * 360/1024 = 0.3515625 degrees per count, so raw 256 reads as 90.0.
     */
    public static final double RAW_TO_DEG = 360.0 / (double)CNTS_ARRIVAL_ANGLE;
    public static final double RAW_TO_RAD =
        (2.0 * Math.PI) / (double)CNTS_ARRIVAL_ANGLE;

    public static final
    Comparator<Pulse> PULSE_COMPARATOR = new Comparator<Ls4Data.Pulse>()
    {
        @Override
        public int
        compare(Pulse a, Pulse b)
        {
            // Orders by raw zero-cross offset, ascending, so pulses that share a base time end up
            // in time order.
            return a._ZeroCrossTime - b._ZeroCrossTime;
        }
    };

    //--------------------------------
    // A single LS pulse.
    //--------------------------------

    public static final
    class Pulse
    {
        /**
         * Raw counts; the setters keep angle in [0,1023], amplitude in [-512,511] and PTP in
         * [0,1023], while the zero-cross offset takes any int.
         */
        private int   _ZeroCrossTime;
        private short _ArrivalAngle;
        private short _Amplitude;
        private short _Ptp;
        private boolean _Bipolar;

        public
        Pulse()
        {
        }

        public
        Pulse(Pulse p)
        {
            // Goes through the setters, which leave fields that are already in range unchanged.
            this(p._Bipolar, p._ArrivalAngle, p._ZeroCrossTime, p._Amplitude, p._Ptp);
        }

        public
        Pulse(boolean bipolar, short arrivalAngRaw, int zeroCrossRaw, short ampPeakRaw, short ptpRaw)
        {
            _ZeroCrossTime = zeroCrossRaw;
            _Bipolar = bipolar;
            setArrivalAngleRaw(arrivalAngRaw);
            setAmplitudeRaw(ampPeakRaw);
            setPtpRaw(ptpRaw);
        }

        public boolean
        isBipolar()
        {
            return _Bipolar;
        }

        public Pulse
        setBipolar(boolean isBipolar)
        {
            _Bipolar = isBipolar;
            return this;
        }

        public short
        getArrivalAngleRaw()
        {
            return _ArrivalAngle;
        }

        //--------
        // Arrival Angle is modulo CNTS_ARRIVAL_ANGLE.
        //--------

        public Pulse
        setArrivalAngleRaw(short angRaw)
        {
            // The compound assignment keeps a short and Java's remainder keeps the sign, so -1
            // becomes 1023 and 1030 becomes 6.
            angRaw %= CNTS_ARRIVAL_ANGLE;
            if (angRaw<0)
            {
                angRaw += CNTS_ARRIVAL_ANGLE;
            }

            _ArrivalAngle = angRaw;
            return this;
        }

        public double
        getArrivalAngleDeg()
        {
            return getArrivalAngleRaw() * RAW_TO_DEG;
        }

        public Pulse
        setArrivalAngleDeg(double angDeg)
        {
            // Rounds to the nearest count before wrapping: 90 degrees gives 256, and -90 gives
            // -256, stored as 768.
            short raw = (short) Math.round(angDeg / RAW_TO_DEG);
            return setArrivalAngleRaw(raw);
        }

        public double
        getArrivalAngleRad()
        {
            return getArrivalAngleRaw() * RAW_TO_RAD;
        }

        public Pulse
        setArrivalAngleRad(double angRad)
        {
            // For example, (π/2) / (2π/1024) gives 256, the same count as 90 degrees.
            short raw = (short) Math.round(angRad / RAW_TO_RAD);
            return setArrivalAngleRaw(raw);
        }

        public int
        getZeroCrossOfsRaw()
        {
            return _ZeroCrossTime;
        }

        public Pulse
        setZeroCrossOfsRaw(int zeroCrossOfs)
        {
            _ZeroCrossTime = zeroCrossOfs;
            return this;
        }

        public long
        getZeroCrossTime(long baseTime)
        {
            // The mask reads the raw offset as unsigned 32-bit; raw 3 gives baseTime + 150 ns.
            long results = _ZeroCrossTime & 0xffffffffL;
            results *= NANOS_PER_CNT;
            results += baseTime;
            return results;
        }

        public Pulse
        setZeroCrossTime(long baseTime, long zeroCrossTime)
        {
            final int halfCnt = NANOS_PER_CNT / 2;
            // Adding half a count rounds a non-negative offset to the nearest count: 74 ns gives
            // 1, 75 ns gives 2.
            long nanoOfs = zeroCrossTime - baseTime + halfCnt;
            int raw = (int) (nanoOfs / NANOS_PER_CNT);
            return setZeroCrossOfsRaw(raw);
        }

        public short
        getAmplitudeRaw()
        {
            return _Amplitude;
        }

        public Pulse
        setAmplitudeRaw(short ampRaw)
        {
            // Clamps to the signed 10-bit range of the amplitude field, so 600 is stored as 511.
            if (ampRaw > 511)
            {
                ampRaw = 511;
            }
            else
            if (ampRaw < -512)
            {
                ampRaw = -512;
            }
            _Amplitude = ampRaw;   // true range [-512, 511]
            return this;
        }

        public short
        getPtpRaw()
        {
            return _Ptp;
        }

        public Pulse
        setPtpRaw(short ptpRaw)
        {
            // Clamps to the unsigned 10-bit PTP field: -5 gives 0 and 2000 gives 1023.
            _Ptp = (short) Math.max(0, Math.min(ptpRaw, 1023));
            return this;
        }

        public int
        getPtpNanos()
        {
            // At most 1023*50 = 51150 ns.
            return NANOS_PER_CNT * getPtpRaw();
        }

        public Pulse
        setPtpNanos(int ptpNanos)
        {
            final int halfCnt = NANOS_PER_CNT / 2;
            // Rounds to the nearest count: 124 ns gives 2 counts, and 125 ns gives 3.
            int ptpRaw = (ptpNanos + halfCnt) / NANOS_PER_CNT;
            return setPtpRaw((short)ptpRaw);
        }

        public boolean
        equals(Pulse p)
        {
            // All five raw fields must match.
            return (_ZeroCrossTime == p._ZeroCrossTime)
                && (_ArrivalAngle == p._ArrivalAngle)
                && (_Ptp == p._Ptp)
                && (_Amplitude == p._Amplitude)
                && (_Bipolar == p._Bipolar)
                ;
        }

        public String
        toString()
        {
            StringBuilder sb = new StringBuilder(1024);
            appendJson(sb);

            return sb.toString();
        }

        public StringBuilder
        appendJson(StringBuilder out)
        {
            // Emits raw counts under short keys, not degrees or nanoseconds.
            out.append("{\"bi\":");
            out.append(isBipolar());

            out.append(",\"ang\":");
            out.append(getArrivalAngleRaw());

            out.append(",\"zc\":");
            out.append(getZeroCrossOfsRaw());

            out.append(",\"amp\":");
            out.append(getAmplitudeRaw());

            out.append(",\"ptp\":");
            out.append(getPtpRaw());

            out.append('}');
            return out;
        }

        //--------------------------------
        // Read a pulse from bitstream at given offset. Return offset after
        // pulse, or the unchanged offset if the record is too short.
        //--------------------------------

        public int
        deserialize(BitBuffer bb, int bitOfs, int reclen)
        {
            // Only a too-short record is refused; a longer record has just its first 56 bits read,
            // and the caller steps over the rest.
            if (reclen < CUR_PULSE_SIZE)
            {
                return bitOfs;
            }

            // Fields are read in the order serialize writes them: bipolar, angle, zero-cross,
            // amplitude, PTP.
            long bipolar = bb.getUnsigned(bitOfs, 1); // 0 = unipolar, 1 = bipolar
            bitOfs += 1;

            final int angBits = BITS_ARRIVAL_ANGLE;
            long ang = bb.getUnsigned(bitOfs, angBits);
            bitOfs += angBits;

            final int zeroTimeBits = BITS_ZERO_CROSS_TIME;
            long zeroTime = bb.getUnsigned(bitOfs, zeroTimeBits);
            bitOfs += zeroTimeBits;

            final int ampBits = BITS_AMPLITUDE_PEAK;
            // Only amplitude is read signed; the 25-bit zero-cross field allows at most 33554431
            // counts, about 1.68 s after the base time.
            int amp = bb.getSigned(bitOfs, ampBits);
            bitOfs += ampBits;

            final int ptpBits = BITS_PTP;
            long ptp = bb.getUnsigned(bitOfs, ptpBits);
            bitOfs += ptpBits;

            // Applying the values through the setters puts them in the same ranges as any other
            // pulse.
            setBipolar(bipolar != 0);
            setArrivalAngleRaw((short) ang);
            setZeroCrossOfsRaw((int) zeroTime);
            setAmplitudeRaw((short) amp);
            setPtpRaw((short) ptp);

            return bitOfs;
        }

        //--------------------------------
        // Add a pulse to bitstream at given offset. Return offset after pulse,
        // or the unchanged offset if the record size is not supported.
        //--------------------------------

        int
        serialize(BitBuffer bb, int bitOfs, int reclen)
        {
            // The unchanged offset returned here is what serializeSansId turns into an
            // IllegalStateException.
            if (reclen != CUR_PULSE_SIZE)
            {
                // this code only knows one size
                return bitOfs;
            }

            bb.setValue(isBipolar() ? 1 : 0, bitOfs, 1);
            bitOfs += 1;

            final int angBits = BITS_ARRIVAL_ANGLE;

            bb.setValue(getArrivalAngleRaw(), bitOfs, angBits);
            bitOfs += angBits;

            final int zeroTimeBits = BITS_ZERO_CROSS_TIME;

            bb.setValue(getZeroCrossOfsRaw(), bitOfs, zeroTimeBits);
            bitOfs += zeroTimeBits;

            final int ampBits = BITS_AMPLITUDE_PEAK;

            // A negative amplitude goes into the same 10 bits that deserialize reads back with
            // getSigned.
            bb.setValue(getAmplitudeRaw(), bitOfs, ampBits);
            bitOfs += ampBits;

            final int ptpBits = BITS_PTP;

            bb.setValue(getPtpRaw(), bitOfs, ptpBits);
            bitOfs += ptpBits;

            return bitOfs;
        }
    }

    //--------------------------------
    // An Ls4Data structure with collection of LS pulses.
    //--------------------------------

    private long
    _BaseTime;

    /**
     * Elements belong to this object, because addPulse stores copies, and the list never exceeds
     * MAX_PULSES.
     */
    private ArrayList<Pulse>
    _Pulses;

    private int
    _HeaderSize;

    private int
    _PulseSize;

    public
    Ls4Data()
    {
        _BaseTime = 0;
        _Pulses = new ArrayList<Pulse>();
        // New objects use the current header and pulse layout.
        _HeaderSize = CUR_HEADER_SIZE;
        _PulseSize  = CUR_PULSE_SIZE;
    }

    public
    Ls4Data(Ls4Data o)
    {
        _BaseTime = o._BaseTime;

        // Deep copy: each pulse is copied here and again by addPulse. The source list was filled
        // through addPulse, so it fits within the limit.
        final int n = o._Pulses.size();
        _Pulses = new ArrayList<Pulse>(n);
        for (int i=0; i<n; i++)
        {
            addPulse(new Pulse(o.getPulse(i)));
        }

        _HeaderSize = o._HeaderSize;
        _PulseSize  = o._PulseSize;
    }

    public int
    getHeaderSize()
    {
        return _HeaderSize;
    }

    public int
    getPulseSize()
    {
        return _PulseSize;
    }

    public long
    getBaseTime()
    {
        return _BaseTime;
    }

    public Ls4Data
    setBaseTime(long t)
    {
        _BaseTime = t;
        return this;
    }

    public int
    getPulseCount()
    {
        return _Pulses.size();
    }

    public final Pulse
    getPulse(int idx)
    {
        return _Pulses.get(idx);
    }

    public boolean
    addPulse(Pulse pulse)
    {
        // Once MAX_PULSES are held, returns false and leaves the list unchanged.
        boolean okToAdd = (_Pulses.size() < MAX_PULSES);
        if (okToAdd)
        {
            // Storing a copy lets the caller reuse one Pulse object, as the static deserialize
            // does.
            okToAdd = _Pulses.add(new Pulse(pulse));
        }
        return okToAdd;
    }

    public void
    clearPulses()
    {
        _Pulses.clear();
    }

    public Ls4Data
    sortPulses() // note this modifies object, does not return new object
    {
        // List.sort is stable, so pulses with equal offsets keep their insertion order.
        _Pulses.sort(PULSE_COMPARATOR);
        return this;
    }

    //--------------------------------
    // Read an Ls4Data sequence from contiguous memory. Return new object, or
    // null if the data is too short or the header is invalid.
    //--------------------------------

    public static Ls4Data
    deserialize(ByteBuffer data)
    {
        // The start position is kept because the pulse records and the final position are found
        // relative to it.
        final int bytesLeft = data.remaining();
        final int origOfs = data.position();

        if (bytesLeft < CUR_HEADER_SIZE)
        {
            return null;
        }

        // This also changes the byte order of the caller's buffer.
        data.order(ByteOrder.BIG_ENDIAN);

        final int headerSize = data.get() & 0xff;
        if ((headerSize < MIN_HEADER_SIZE) || (headerSize > MAX_HEADER_SIZE))
        {
            return null;
        }
        final long baseTime = data.getLong();

        // Wraps the backing array, so the buffer must be array-backed, and bit offsets are taken
        // from position() as array indexes.
        BitBuffer bb = new BitBuffer(data.array());

        // The header byte and the long have been read, so position is origOfs+9, where the count
        // and size fields begin.
        int bitOfs = 8*data.position();

        final int recCntSize = 10;
        long recCnt = bb.getUnsigned(bitOfs, recCntSize);
            bitOfs += recCntSize;

        if (recCnt > MAX_PULSES)
        {
            return null;
        }

        final int recSizeSize = 6;
        int recSize = (int) bb.getUnsigned(bitOfs, recSizeSize);
            bitOfs += recSizeSize;
        if ((recSize < MIN_PULSE_SIZE) || (recSize > MAX_PULSE_SIZE))
        {
            return null;
        }

        // For example, an 11-byte header with 3 records of 7 bytes needs 32 bytes. recCnt ≤ 1023
        // and recSize ≤ 63 here, so the product fits an int.
        final int totalSize = (int) (headerSize + recCnt * recSize);
        if (totalSize > bytesLeft)
        {
            return null;
        }

        Ls4Data ls4 = new Ls4Data();

        Pulse p = new Pulse();
        final int n = (int) recCnt;
        // Pulses start headerSize bytes in, which skips any header bytes beyond the 11 read above.
        bitOfs = 8*(origOfs + headerSize);
        final int recSizeBits = 8*recSize;
        for (int i=0; i<n; i++)
        {
            // An unchanged offset means the record was too short, and then the whole read fails
            // with null.
            if (bitOfs == p.deserialize(bb, bitOfs, recSize))
            {
                return null;
            }

            ls4.addPulse(p);

            // Steps by the declared record size rather than 56 bits, which skips trailing bytes in
            // longer records.
            bitOfs += recSizeBits;
        }

        // On success the position lands just past the last record; a null return after the header
        // byte has been read leaves the position already moved.
        data.position(origOfs + headerSize + n*recSize);

        ls4._BaseTime = baseTime;
        // Stored sizes are capped at the current layout, so a record read with a 20-byte header is
        // treated as having 11 bytes when written back.
        ls4._HeaderSize = Math.min(CUR_HEADER_SIZE, headerSize);
        ls4._PulseSize  = Math.min(CUR_PULSE_SIZE,  recSize);

        return ls4;
    }

    public int
    serializedSize()
    {
        // With the sizes capped, 3 pulses give 11 + 7*3 = 32 bytes.
        int hsize = Math.min(CUR_HEADER_SIZE, _HeaderSize);
        int rsize = Math.min(CUR_PULSE_SIZE,  _PulseSize);
        return hsize + rsize * _Pulses.size();
    }

    //--------------------------------
    // Write an Ls4Data sequence to contiguous memory buffer. Caller ensures:
    // 1) data is not null;
    // 2) remaining() >= serializedSize();
    //--------------------------------

    public final void
    serializeSansId(ByteBuffer data) throws IllegalStateException,
        BufferOverflowException, ReadOnlyBufferException
    {
        // The bit buffer covers only the count and size fields plus the pulses: size-9 bytes,
        // which is 2 + 7n.
        int size = serializedSize();
        // bit buffer excludes the header size byte and the base time
        BitBuffer bb = new BitBuffer(8 * (size - Long.BYTES - Byte.BYTES));

        final int n = _Pulses.size();

        // Count in bits 0-9 and record size in bits 10-15, at the bit positions deserialize reads
        // them from.
        bb.setValue(n, 0, 10);

        // pulse record size, 6 bits
        bb.setValue(_PulseSize, 10, 6);

        int bitOfs = 16;
        final int pulseSizeBits = 8*_PulseSize;

        for (int i=0; i<n; i++)
        {
            // The exception is thrown before anything is put into data, so the output buffer is
            // untouched on that failure.
            if (bitOfs == _Pulses.get(i).serialize(bb, bitOfs, _PulseSize))
            {
                throw new IllegalStateException("Failed to serialize Ls4Data.Pulse record");
            }
            bitOfs += pulseSizeBits;
        }

        // putLong uses the buffer's current byte order; deserialize reads big-endian, which is the
        // ByteBuffer default.
        data.put((byte) _HeaderSize);
        data.putLong(_BaseTime);
        data.put(bb.getBuffer());
    }

    public boolean
    equals(Ls4Data o)
    {
        // Pulses are compared index by index, so the same pulses in a different order are unequal
        // unless both lists are sorted.
        final int pulseCnt = getPulseCount();
        if (pulseCnt != o.getPulseCount())
        {
            return false;
        }

        if (getBaseTime() != o.getBaseTime())
        {
            return false;
        }

        int ha = getHeaderSize();
        int hb = o.getHeaderSize();
        if (ha != hb)
        {
            // Different sizes still count as equal when both are at least the minimum.
            if ((ha < MIN_HEADER_SIZE) || (hb < MIN_HEADER_SIZE))
            {
                return false;
            }
        }

        int pa = getPulseSize();
        int pb = o.getPulseSize();
        if (pa != pb)
        {
            if ((pa < MIN_PULSE_SIZE) || (pb < MIN_PULSE_SIZE))
            {
                return false;
            }
        }

        for (int i=0; i<pulseCnt; i++)
        {
            if (!getPulse(i).equals(o.getPulse(i)))
            {
                return false;
            }
        }

        return true;
    }

    public String
    toString()
    {
        final String HEADER_FORMAT =
            "%s%5d Ls4Data";

        final String RECORD_FORMAT =
            "\n%s%5d %c%6.1f%+5d%6d";

        long baseTime = getBaseTime();
        String baseTimeStr = Nanoval.formatTlp(baseTime);

        final int n = getPulseCount();

        String header = String.format(HEADER_FORMAT, baseTimeStr, n);

        StringBuilder sb = new StringBuilder(80 * n + header.length());
        sb.append(header);

        for (int i=0; i<n; i++)
        {
            Pulse p = getPulse(i);

            // Absolute time of each pulse: base time plus raw offset × 50 ns.
            long nanoval = p.getZeroCrossTime(baseTime);
            String tstr = Nanoval.formatTlp(nanoval);

            char bipolar = p.isBipolar() ? 'B' : 'U';
            double ang = p.getArrivalAngleDeg();
            int amp = p.getAmplitudeRaw();
            int ptp = p.getPtpNanos();

            // One line per pulse: time, index, B or U, angle in degrees to one decimal, signed
            // amplitude, and PTP in nanoseconds.
            String record = String.format(RECORD_FORMAT, tstr, i, bipolar, ang, amp, ptp);
            sb.append(record);
        }

        return sb.toString();
    }

    public String
    toDebug()
    {
        final String HEADER_FORMAT =
            "%s%5d  Ls4Data";

        // Adds the raw zero-cross, raw angle and raw PTP next to the converted values shown by
        // toString.
        final String RECORD_FORMAT =
            "\n%s%5d%9d %c%6.1f%5d%+5d%6d%5d";

        long baseTime = getBaseTime();
        String baseTimeStr = Nanoval.formatTlp(baseTime);

        final int n = getPulseCount();

        String header = String.format(HEADER_FORMAT, baseTimeStr, n);

        StringBuilder sb = new StringBuilder(80 * n + header.length());
        sb.append(header);

        for (int i=0; i<n; i++)
        {
            Pulse p = getPulse(i);

            long nanoval = p.getZeroCrossTime(baseTime);
            String tstr = Nanoval.formatTlp(nanoval);

            long zeroCrossRaw = p.getZeroCrossOfsRaw();

            char bipolar = p.isBipolar() ? 'B' : 'U';
            double ang = p.getArrivalAngleDeg();
            int angRaw = p.getArrivalAngleRaw();
            int amp = p.getAmplitudeRaw();
            int ptp = p.getPtpNanos();
            int ptpRaw = p.getPtpRaw();

            String record = String.format(RECORD_FORMAT, tstr, i, zeroCrossRaw,
                bipolar, ang, angRaw, amp, ptp, ptpRaw);
            sb.append(record);
        }

        return sb.toString();
    }

    public StringBuilder
    appendJson(StringBuilder out)
    {
        long baseTime = getBaseTime();

        out.append("{\"type\":\"Ls4Data\",\"timeSecs\":");
        // The base time is split by Nanoval into whole seconds and nanoseconds within the second.
        out.append(Nanoval.getTimeSecs(baseTime));

        out.append(",\"timeNanos\":");
        out.append(Nanoval.getNanoOfSec(baseTime));

        out.append(",\"pulses\":[");

        final int n = getPulseCount();
        for (int i=0; i<n; i++)
        {
            // Puts a comma before every pulse except the first, so an empty list gives [].
            if (i != 0)
            {
                out.append(',');
            }

            Pulse p = getPulse(i);
            p.appendJson(out);
        }
        out.append("]}");

        return out;
    }

    public String
    toJson()
    {
        // The capacity is only a size estimate; the builder grows if the output is longer.
        StringBuilder sb = new StringBuilder(50 * getPulseCount() + 50);
        appendJson(sb);
        return sb.toString();
    }
}
