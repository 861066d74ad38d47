/*
 * Holds one mutable record of optional numeric and flag fields plus two lists of Sd and Sdq
 * entries, and reads and writes it as a compact big-endian binary message. Each setter checks its
 * input and, only if it is accepted, stores it and sets a bit in the properties mask, or in the
 * separate extended mask for a second group of fields. Writing emits the masked properties int,
 * then only the fields whose bits are set, in a fixed order, followed by the two counted lists,
 * more optional fields and finally the extended section. Reading walks exactly the same order and
 * rebuilds the record through the setters, so both directions must be changed together.
 */
package com.landetia.tlp.vdata.ld;

import com.landetia.message.Message;
import com.landetia.message.MessageAdapter;
import com.landetia.message.MessageDeserializer;
import com.landetia.message.MessageException;
import com.landetia.message.MessageUtil;
import com.landetia.message.nobj.NobjMath;
import com.landetia.time.Nanoval;
import com.landetia.tlp.vdata.Classification;
import com.landetia.tlp.vdata.Ld;
import com.landetia.tlp.vdata.LpConstants;
import com.landetia.tlp.vdata.MeasurementType;
import com.landetia.tlp.vdata.Sd;
import com.landetia.tlp.vdata.Sdq;
import com.landetia.tlp.vdata.TimingMode;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ReadOnlyBufferException;
import java.util.ArrayList;

/**
 * Every getter returns the stored field even when its property bit is clear, so callers should
 * check hasProperties or hasExtended first to tell a real zero from an unset field.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class LdMutable extends MessageAdapter implements Ld {

    // Message identifier handed to the base class by the constructor, so every instance is tagged
    // with it.
    public static final byte[] ID_BYTES = MessageUtil.LP_LDMUTABLE_ID;

    // Bit within the flags short; it can share the value 1 with START_POSITION_BIT because the two
    // live in different fields.
    private static final int SIMULATED_BIT = 1;
    // Both position bits share the lvidFlags byte, which is why they use the distinct values 1 and
    // 2.
    private static final int START_POSITION_BIT = 1;
    private static final int UPDATED_POSITION_BIT = 2;


    // Group of property bits whose values travel in the flags short; the short is written when any
    // of them is set, but reading applies only the SIMULATED bit from it.
    private static final int FLAG_PROPS = 0x8100;
    // Group of property bits whose values travel in the single lvidFlags byte; reading applies
    // START_POSITION and UPDATED_POSITION from it.
    private static final int LVID_PROPS = 0xc0000;

    // Signed long that the time getters read as unsigned nanoseconds, so a value with the top bit
    // set still converts to a large positive count.
    private long timeNanos;
    // Second bitmask for the fields written in the extended section; updateExtended keeps the
    // EXTENDED_PROPS bit of properties set exactly while this mask is non-zero.
    private long extended;
    // Bitmask of the fields that hold valid values; serialization writes a field only when its bit
    // is set here.
    private int properties;

    // Packs two counts into one short: bits 0-5 hold multiplicity (0-63) and bits 6-15 hold the cp
    // count (0-1023); for example multiplicity 3 with cp count 5 is stored as 5 << 6 | 3 = 323.
    private short multiplicity; // also used for stroke count
    // Seven-bit quality field; bit 0 is the location-good flag.
    private short locationQuality;
    // Currently only SIMULATED_BIT is set or read in this field.
    private short flags; // simulated flag bit
    // Four-bit value, 0 to 15, enforced by setUsage.
    private short usage;
    // Capped at Short.MAX_VALUE by its setter, as is degreesOfFreedom.
    private short numSensorsUsed;
    private short degreesOfFreedom;

    // Non-negative rate in hertz, per setTimeResolution.
    private int timeResolution;
    // Accepted range is 0 to 127; written as a compressed long in the extended section.
    private int networkId;
    // Accepted range is 0 to 2^30 - 1.
    private int trackId;
    // The three rise times accept only strictly positive nanosecond values.
    private int riseTime;
    private int riseTime1090;
    private int riseTime5090;
    // Non-negative nanoseconds; zero is accepted.
    private int ptz;

    // Latitude and longitude are stored as float radians after normalization, so precision is
    // lower than the double values passed to the setter.
    private float latRad;
    private float lonRad;
    private float altitude;

    // Semi-axis lengths pass through LpConstants.checkEllipseAxisLength before being stored.
    private float errEllSemiMaj;
    private float errEllSemiMin;
    // Rotation angle of the major axis; radians normalized to the range 0 to pi.
    private float errEllAngRad;

    // Stored in the llp units taken by setSignalLlp; getSignalKa converts on the way out.
    private float signal;

    // Non-negative; NaN is rejected by the setter's comparison.
    private float bipolarity;
    private float maxRateRise;
    private float damagePotentialFactor1;

    // Non-negative and finite; NaN and infinity fail the setter's range test.
    private float altitudeUncertainty;
    private float chiSquare;
    private float chargeTransferred;

    // Non-negative nanoseconds, like ptz.
    private int ptp;
    // Both waveform times must be non-negative and are always set as a pair.
    private int waveformTimeBefore;
    private int waveformTimeAfter;

    private boolean hasContinuingCurrent; // 1 or 0 used in serialization.
    private boolean groundStrikePt;

    // Any long is accepted for this id and for gspId.
    private long flashId;
    private long gspId;

    // Only ids accepted by MeasurementType.isIdValid are stored.
    private byte measurementType;
    // Holds START_POSITION_BIT and UPDATED_POSITION_BIT; written as one byte.
    private byte lvidFlags;
    // Restricted to 0-127, so the byte never holds a negative value.
    private byte numGroundStrikePts;

    // The pulse counts are stored as unsigned bytes within [0, 255]
    private byte pulsesBefore;
    // Read back through getPulsesAfter with & 0xff, giving 0 to 255.
    private byte pulsesAfter;
    // Only ids accepted by Classification.isIdValid are stored.
    private byte eventType;
    private byte timingMode;
    // Three-bit value from 0 to 7; zero also drives isGround when no event type is set.
    private byte cloudQuality;

    /**
     * Sensor data objects.
     */
    private ArrayList<Sd> sdList;

    /**
     * Sensor data quality objects.
     */
    private ArrayList<Sdq> sdqList;

    /**
     * New empty object.
     */
    public LdMutable() {
        // Starts with no property or extended bits set and both lists null, so serializing a fresh
        // object writes only the zero properties int and two zero counts.
        super(ID_BYTES);
    }

    // Builds the message in a heap buffer sized by serializedBufferSizeEst and then copies it to
    // the stream; only an IOException from the stream is wrapped as MessageException, while buffer
    // exceptions from the inner call pass through unchanged.
    public final void serializeSansId(DataOutputStream dst) throws MessageException {
        try {
            int sizeEst = serializedBufferSizeEst();
            ByteBuffer data = ByteBuffer.allocate(sizeEst);
            serializeSansId(data);
            // Copies only up to the buffer position, because the estimate is normally larger than
            // the bytes actually written.
            dst.write(data.array(), 0, data.position());
        } catch (IOException e) {
            throw new MessageException(e);
        }
    }


    // Returns a capacity for the buffer; for example 2 Sd and 3 Sdq entries give 158 + 8000 + 3000
    // = 11158 bytes.
    public final int serializedBufferSizeEst() {
        // Fixed part plus a rough per-record estimate: 4000 for each Sd and 1000 for each Sdq.
        int nSd = getSdCount(), nSdq = getSdqCount();
        return 158 + nSd * 4000 + nSdq * 1000;
    }

    // Writes the record with no message id into the caller's buffer, in the same field order that
    // deserialize(ByteBuffer) reads; it also switches the caller's buffer to big-endian as a side
    // effect.
    public final void serializeSansId(ByteBuffer data) throws BufferOverflowException, ReadOnlyBufferException {
        data.order(ByteOrder.BIG_ENDIAN);

        // Only defined bits are written, and the written mask is what tells the reader which
        // fields follow.
        int props = properties & ALL;
        data.putInt(props);

        if ((props & TIME) != 0) {
            data.putLong(timeNanos);
        }
        if ((props & TIME_RESOLUTION) != 0) {
            data.putInt(timeResolution);
        }
        if ((props & PTZ) != 0) {
            data.putInt(ptz);
        }
        if ((props & RISE_TIME) != 0) {
            data.putInt(riseTime);
        }
        if ((props & LOCATION) != 0) {
            data.putFloat(latRad);
            data.putFloat(lonRad);
        }
        if ((props & ALTITUDE) != 0) {
            data.putFloat(altitude);
        }
        if ((props & SIGNAL) != 0) {
            data.putFloat(signal);
        }
        if ((props & MAX_RATE_RISE) != 0) {
            data.putFloat(maxRateRise);
        }
        if ((props & ERROR_ELLIPSE) != 0) {
            data.putFloat(errEllSemiMaj);
            data.putFloat(errEllSemiMin);
            data.putFloat(errEllAngRad);
        }
        if ((props & CHI_SQUARE) != 0) {
            data.putFloat(chiSquare);
        }
        // Multiplicity and cp count share one short, which is written once when either bit is set.
        if ((props & (MULTIPLICITY | CP_COUNT)) != 0) {
            data.putShort(multiplicity);
        }
        if ((props & NUM_SENSORS_USED) != 0) {
            data.putShort(numSensorsUsed);
        }
        if ((props & DEGREES_OF_FREEDOM) != 0) {
            data.putShort(degreesOfFreedom);
        }
        // One short carries every flag in FLAG_PROPS.
        if ((props & FLAG_PROPS) != 0) {
            data.putShort(flags);
        }
        if ((props & USAGE) != 0) {
            data.putShort(usage);
        }

        if ((props & LOCATION_STATE) != 0) {
            data.putShort(locationQuality);
        }

        if ((props & CLOUD_QUALITY) != 0) {
            data.put(cloudQuality);
        }

        if ((props & MEASUREMENT_TYPE) != 0) {
            data.put(measurementType);
        }

        // Counts the Sd entries, but a single null entry forces the count to 0 so the whole list
        // is omitted; addSd caps the list at Short.MAX_VALUE, so the count fits the short written
        // below.
        short n = 0;
        if (sdList != null) {
            for (Sd s : sdList) {
                if (s != null) // Check for bad fields is done during serialization of each Sd.
                {
                    ++n;
                } else {
                    n = 0;
                    break;
                }
            }
        }
        // The count is written even when it is zero, because the reader always expects this short.
        data.putShort(n);
        if (n > 0) {
            // Each Sd is written to a temporary stream first because Sd.serialize takes a
            // DataOutputStream; a MessageException from any entry is turned into an unchecked
            // IllegalStateException and no list bytes are copied.
            try {
                ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
                DataOutputStream serializedList = new DataOutputStream(outBytes);
                for (Sd s : sdList) {
                    s.serialize(serializedList);
                }
                data.put(outBytes.toByteArray());
            } catch (MessageException e) {
                throw new IllegalStateException("Problem with state of internal Sd object"
                        + " - caused serialization to fail", e);
            }
        }

        // Same rules for the Sdq list; its count is written independently of the Sd count,
        // although the reader keeps the Sdq entries only when the two counts match.
        n = 0;
        if (sdqList != null) {
            for (Sdq s : sdqList) {
                if (s != null) // Check for bad fields is done during serialization of each Sdq.
                {
                    ++n;
                } else {
                    n = 0;
                    break;
                }
            }
        }
        data.putShort(n);
        if (n > 0) {
            try {
                ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
                DataOutputStream serializedList = new DataOutputStream(outBytes);
                for (Sdq s : sdqList) {
                    s.serialize(serializedList);
                }
                data.put(outBytes.toByteArray());
            } catch (MessageException e) {
                throw new IllegalStateException("Problem with state of internal Sdq object"
                        + " - caused serialization to fail", e);
            }
        }

        // One byte carries both position flags when either property bit is set.
        if ((props & LVID_PROPS) != 0) {
            data.put(lvidFlags);
        }

        if ((props & PTP) != 0) {
            data.putInt(ptp);
        }
        if ((props & RISE_TIME_1090) != 0) {
            data.putInt(riseTime1090);
        }
        if ((props & RISE_TIME_5090) != 0) {
            data.putInt(riseTime5090);
        }

        if ((props & BIPOLARITY) != 0) {
            data.putFloat(bipolarity);
        }

        // Each pulse count takes one byte; values 128-255 are stored as negative bytes and
        // restored by the & 0xff in the reader.
        if ((props & PULSE_COUNTS) != 0) {
            data.put(pulsesBefore);
            data.put(pulsesAfter);
        }

        if ((props & WAVEFORM_TIMES) != 0) {
            data.putInt(waveformTimeBefore);
            data.putInt(waveformTimeAfter);
        }

        if ((props & EVENT_TYPE) != 0) {
            data.put(eventType);
        }

        if ((props & TIMING_MODE) != 0) {
            data.put(timingMode);
        }

        if ((props & ALTITUDE_UNCERTAINTY) != 0) {
            data.putFloat(altitudeUncertainty);
        }

        // The extended mask is written first, with its top two bits cleared, followed by each
        // field whose extended bit is set, in ascending bit order from 1 up to 0x100.
        if ((props & EXTENDED_PROPS) != 0) {
            //Serialize the extended fields
            MessageUtil.putLongCompressed(data, extended & 0x3fffffffffffffffL);

            if ((extended & 1L) != 0) {
                // The network id is masked to 8 bits and the track id below to 30 bits before
                // compression, matching the ranges their setters enforce.
                MessageUtil.putLongCompressed(data, networkId & 0xffL);
            }

            if ((extended & 2L) != 0) {
                MessageUtil.putLongCompressed(data, trackId & 0x3fffffffL);
            }

            if ((extended & 4L) != 0) {
                data.putLong(flashId);
            }

            if ((extended & 8L) != 0) {
                data.putFloat(chargeTransferred);
            }

            if ((extended & 0x10L) != 0) {
                // The two boolean fields are each written as a whole byte holding 1 or 0.
                byte flag = (byte)(hasContinuingCurrent ? 1 : 0);
                data.put(flag);
            }

            if ((extended & 0x20L) != 0) {
                byte flag = (byte)(isGroundStrikePt() ? 1 : 0);
                data.put(flag);
            }

            if ((extended & 0x40L) != 0) {
                // numGroundStrikePts is a byte limited to 0-127 by its setter, so the mask never
                // meets a sign-extended value.
                MessageUtil.putLongCompressed(data, numGroundStrikePts & 0x3fffffffL);
            }

            if ((extended & 0x80L) != 0) {
                data.putFloat(damagePotentialFactor1);
            }

            if ((extended & 0x100L) != 0) {
                data.putLong(gspId);
            }
        }
    }

    // Wraps the array from ofs to its end, so position starts at ofs; an ofs beyond the array
    // length makes wrap throw before the null-returning catch in the other overload can apply.
    public static LdMutable deserialize(byte[] msg, int ofs) {
        int len = msg.length - ofs;
        ByteBuffer data = ByteBuffer.wrap(msg, ofs, len);
        return deserialize(data);
    }

    // Reads fields in the order written by serializeSansId and stores each through its setter, so
    // a value the setter rejects leaves its property bit clear instead of failing the read; the
    // buffer is switched to big-endian and its position advances past everything consumed.
    public static LdMutable deserialize(ByteBuffer data) {
        LdMutable ld = new LdMutable();
        try {
            data.order(ByteOrder.BIG_ENDIAN);
            int props = data.getInt();
            // Undefined bits are dropped, so the reader never looks for fields it does not know.
            props &= ALL;

            if ((props & TIME) != 0) {
                ld.setTime(data.getLong());
            }
            if ((props & TIME_RESOLUTION) != 0) {
                ld.setTimeResolution(data.getInt());
            }
            if ((props & PTZ) != 0) {
                ld.setPtz(data.getInt());
            }
            if ((props & RISE_TIME) != 0) {
                ld.setRiseTime(data.getInt());
            }
            if ((props & LOCATION) != 0) {
                // Both floats are read before the call, so latitude is taken first, and
                // setLocationRad normalizes them again.
                float lat = data.getFloat(), lon = data.getFloat();
                ld.setLocationRad(lat, lon);
            }
            if ((props & ALTITUDE) != 0) {
                ld.setAltitude(data.getFloat());
            }
            if ((props & SIGNAL) != 0) {
                ld.setSignalLlp(data.getFloat());
            }
            if ((props & MAX_RATE_RISE) != 0) {
                ld.setMaxRateRise(data.getFloat());
            }
            if ((props & ERROR_ELLIPSE) != 0) {
                float smaj = data.getFloat(), smin = data.getFloat(), eang = data.getFloat();
                ld.setErrorEllipse(smaj, smin, eang);
            }
            if ((props & CHI_SQUARE) != 0) {
                ld.setChiSquare(data.getFloat());
            }

            if ((props & (MULTIPLICITY | CP_COUNT)) != 0) {
                // The short is sign-extended to int, but both masks discard the sign; for example
                // a raw 0xFFC0 reads as -64 and gives multiplicity 0 and cp count (-64 >> 6) &
                // 0x3ff = 1023.
                int bits = data.getShort();
                if ((props & MULTIPLICITY) != 0) {
                    ld.setMultiplicity(bits & 0x3f);
                }
                if ((props & CP_COUNT) != 0) {
                    ld.setCpCount((bits >> 6) & 0x3ff);
                }
            }

            if ((props & NUM_SENSORS_USED) != 0) {
                ld.setNumSensorsUsed(data.getShort());
            }

            if ((props & DEGREES_OF_FREEDOM) != 0) {
                ld.setDegreesOfFreedom(data.getShort());
            }
            if ((props & FLAG_PROPS) != 0) {
                // The short is always consumed when any FLAG_PROPS bit is present, even though
                // only the simulated bit is applied.
                int bits = data.getShort();
                if ((props & SIMULATED) != 0) {
                    ld.setSimulated((bits & SIMULATED_BIT) != 0);
                }
            }
            if ((props & USAGE) != 0) {
                ld.setUsage(data.getShort());
            }

            if ((props & LOCATION_STATE) != 0) {
                ld.setLocationQuality(data.getShort());
            }

            if ((props & CLOUD_QUALITY) != 0) {
                ld.setCloudQuality(data.get());
            }

            if ((props & MEASUREMENT_TYPE) != 0) {
                ld.setMeasurementType(data.get());
            }

            // Deserialize the Sd list
            MessageDeserializer md = LpConstants.getDeserializer();
            // A count above 32767 arrives here as a negative short and is rejected.
            int n = data.getShort();
            if (n < 0) {
                // InternalError is an Error, not an Exception, so the catch at the end does not
                // turn it into a null result; it reaches the caller.
                throw new InternalError("Bad count of serialized Sd records");
            }
            if (n > 0) {
                // Try to deserialize next sub message...
                for (int i = 0; i < n; ++i) {
                    // Every entry must be decoded even when it will be dropped, so the buffer
                    // stays aligned for the Sdq count and the fields after it.
                    Message sd = md.deserialize(data);
                    if (sd == null) {
                        throw new InternalError("Failed to deserialize (skip over) sensor data record");
                    }
                    // Entries are kept only while all seen so far are Sd; the first other type
                    // sets sdList to null, and because i is then above 0 every later entry is read
                    // and discarded.
                    if (i == 0 || ld.sdList != null) {
                        if (sd instanceof Sd) {
                            ld.addSd((Sd) sd);
                        } else {
                            ld.sdList = null;
                        }
                    }
                }
            }

            // Deserialize the Sdq list states...
            int n1 = data.getShort();
            if (n1 < 0) {
                throw new InternalError("Bad count of serialized Sdq records");
            }
            if (n1 > 0) {
                // Try to deserialize next sub message...
                boolean okToKeep = ld.sdList != null && n1 == ld.sdList.size();
                for (int i = 0; i < n1; ++i) {
                    Message sdq = md.deserialize(data);
                    if (sdq == null) {
                        throw new InternalError("Failed to deserialize (skip over) sensor data quality record");
                    }
                    // Same first-mismatch rule as for the Sd list, and the first non-Sdq entry
                    // also stops any later entries from being kept.
                    if (okToKeep && (i == 0 || ld.sdqList != null)) {
                        if (sdq instanceof Sdq) {
                            ld.addSdq((Sdq) sdq);
                        } else {
                            ld.sdqList = null;
                            okToKeep = false;
                        }
                    }
                }
            }
            if ((props & LVID_PROPS) != 0) {
                // The byte is sign-extended, but only the two low bits are tested.
                int bits = data.get();
                if ((props & START_POSITION) != 0) {
                    ld.setStartPosition((bits & START_POSITION_BIT) != 0);
                }
                if ((props & UPDATED_POSITION) != 0) {
                    ld.setUpdatedPosition((bits & UPDATED_POSITION_BIT) != 0);
                }
            }

            if ((props & PTP) != 0) {
                ld.setPtp(data.getInt());
            }

            if ((props & RISE_TIME_1090) != 0) {
                ld.setRiseTime1090(data.getInt());
            }

            if ((props & RISE_TIME_5090) != 0) {
                ld.setRiseTime5090(data.getInt());
            }

            if ((props & BIPOLARITY) != 0) {
                ld.setBipolarity(data.getFloat());
            }

            if ((props & PULSE_COUNTS) != 0) {
                // The & 0xff restores the unsigned count; for example byte -56 becomes 200, which
                // setPulseCounts accepts.
                int pb = data.get() & 0xff;
                int pa = data.get() & 0xff;
                ld.setPulseCounts(pb, pa);
            }

            if ((props & WAVEFORM_TIMES) != 0) {
                int tb = data.getInt();
                int ta = data.getInt();
                ld.setWaveformTimes(tb, ta);
            }

            if ((props & EVENT_TYPE) != 0) {
                ld.setEventType(data.get());
            }

            if ((props & TIMING_MODE) != 0) {
                ld.setTimingMode(data.get());
            }

            if ((props & ALTITUDE_UNCERTAINTY) != 0) {
                ld.setAltitudeUncertainty(data.getFloat());
            }

            if ((props & EXTENDED_PROPS) != 0) {
                //Deserialize the extended fields
                long extended = MessageUtil.getLongCompressed(data);

                if ((extended & 1L) != 0) {
                    // The compressed value is cast to int, and setNetworkId then keeps only 0 to
                    // 127.
                    ld.setNetworkId((int)MessageUtil.getLongCompressed(data));
                }

                if ((extended & 2L) != 0) {
                    ld.setTrackId((int)MessageUtil.getLongCompressed(data));
                }

                if ((extended & 4L) != 0) {
                    ld.setFlashId(data.getLong());
                }

                if ((extended & 8L) != 0) {
                    ld.setChargeTransferred(data.getFloat());
                }

                if ((extended & 0x10L) != 0) {
                    byte b = data.get();
                    // Only the low bit of the byte decides the boolean, here and for the ground
                    // strike point flag.
                    ld.setContinuingCurrent((b & 1) == 1);
                }

                if ((extended & 0x20L) != 0) {
                    byte b = data.get();
                    ld.setGroundStrikePt((b & 1) == 1);
                }

                if ((extended & 0x40L) != 0) {
                    ld.setNumGroundStrikePts((int)MessageUtil.getLongCompressed(data));
                }

                if ((extended & 0x80L) != 0) {
                    float val = data.getFloat();
                    ld.setDamagePotentialFactor1(val);
                }

                if ((extended & 0x100L) != 0) {
                    ld.setGndStrikePtId(data.getLong());
                }
            }
        } catch (Exception e) {
            // Any Exception, such as a buffer underflow on truncated input, makes the whole result
            // null, so callers must check for null; the buffer position is left wherever reading
            // stopped.
            ld = null;
        }
        return ld;
    }

    // Clears only the presence bits; the field values stay in memory but are no longer written.
    // Clearing EXTENDED_PROPS also zeroes the extended mask so the two stay consistent.
    public final void clearProperties(int props) {
        properties &= ~props;
        if ((props & EXTENDED_PROPS) != 0) {
            extended = 0;
        }
    }

    // The Sd and Sdq lists are untouched and are still serialized, because their counts are
    // written whatever the property bits are.
    public final void clearProperties() {
        properties = 0;
        extended = 0;
    }

    @Override
    public final int getProperties() {
        return properties;
    }

    @Override
    public final boolean hasProperties(int require) {
        // True only when every required bit is set, so a require of 0 always returns true.
        return ((properties & require) == require);
    }

    @Override
    public final long getExtended() {
        return extended;
    }

    @Override
    public final boolean hasExtended(long require) {
        // Same all-bits rule applied to the extended mask.
        return ((extended & require) == require);
    }

    // Negative rates are ignored and leave the property unset; zero is accepted.
    public final void setTimeResolution(int hz) {
        if (hz >= 0) {
            this.timeResolution = hz;
            properties |= TIME_RESOLUTION;
        }
    }

    @Override
    public final int getTimeResolution() {
        return timeResolution;
    }

    // Accepts any long, including negative values, which the time getters read as unsigned.
    public final void setTime(long val) {
        this.timeNanos = val;
        properties |= 1;
    }

    @Override
    public final long getTime() {
        return timeNanos;
    }

    @Override
    public final long getTimeMillis() {
        // Divides the unsigned value by one million: shifting right by one unsigned halves it, and
        // dividing by 500000 finishes the job; for example 1,500,000 ns becomes 750,000 / 500,000
        // = 1 ms.
        return (timeNanos >>> 1) / 500000; // Truncate to whole milliseconds...
    }

    @Override
    public final long getTimeSecs() {
        // Same halving trick with 500,000,000; for example 2,999,999,999 ns becomes 1,499,999,999
        // / 500,000,000 = 2 s.
        return (timeNanos >>> 1) / 500000000; // Truncate to whole sec...
    }

    @Override
    public final int getFracOfSec() {

        // For a non-negative time the result is just the remainder of timeNanos by NANOS_PER_SEC;
        // negative values are first shifted by 9223372036 whole seconds' worth of nanoseconds.
        if (timeNanos < 0) {
            // Shift by a whole number of seconds before taking the remainder
            long posNanos = (timeNanos - 9223372036000000000L);
            if (posNanos < 0) {
                posNanos -= Nanoval.NANOS_PER_SEC;
            }
            return (int) (posNanos % Nanoval.NANOS_PER_SEC);
        }
        return (int) (timeNanos % Nanoval.NANOS_PER_SEC);
    }

    // Non-finite input is ignored entirely, leaving the old location and its property bit
    // unchanged.
    public final void setLocationRad(double lat, double lon) {
        if (isFinite(lat) && isFinite(lon)) {
            // Force Latitude range to valid values, and Longitude to within +/- pi.
            // If Latitude lies outside +/- pi/2, reflect Latitude.
            lat = NobjMath.normalizeSignedRad(lat);

            // Reflection keeps latitude within plus or minus pi/2; for example 2.0 rad becomes pi
            // - 2.0, about 1.1416 rad.
            if (lat > Math.PI / 2) {
                lat = Math.PI - lat;
            } else if (lat < -Math.PI / 2) {
                lat = -Math.PI - lat;
            }

            this.latRad = (float) lat;
            this.lonRad = (float) NobjMath.normalizeSignedRad(lon);

            properties |= 2;
        }
    }

    // Returns false for NaN and both infinities; the float overload below applies the same rule.
    private static boolean isFinite(double val) {
        return !(Double.isNaN(val) || Double.isInfinite(val));
    }

    private static boolean isFinite(float val) {
        return !(Float.isNaN(val) || Float.isInfinite(val));
    }

    // Package-private helper that converts degrees to radians and then applies all the checks of
    // setLocationRad.
    void setLocationDeg(double lat, double lon) {
        setLocationRad(Math.toRadians(lat), Math.toRadians(lon));
    }

    @Override
    public final double getLatDeg() {
        // Converts the stored float radians to degrees on each call.
        return Math.toDegrees(latRad);
    }

    @Override
    public final double getLonDeg() {
        return Math.toDegrees(lonRad);
    }

    @Override
    public final double getLatRad() {
        return latRad;
    }

    @Override
    public final double getLonRad() {
        return lonRad;
    }

    /**
     * Marks whether the location (lat/lon) is valid.
     */
    public final void setLocationGood(boolean lg) {
        // Keeps the other quality bits only when a location quality was already set, so stale bits
        // in an unset field are not revived; for example with nothing set, true gives quality 1.
        int quality = ((properties & LOCATION_STATE) != 0) ? locationQuality : 0;

        if (lg) {
            quality |= 1;
        } else {
            quality &= ~1;
        }

        setLocationQuality(quality);
    }

    /**
     * Determine whether location (lat/lon) is valid.
     */
    @Override
    public final boolean isLocationGood() {
        // Tests bit 0 whether or not LOCATION_STATE is set, so an unset quality reads as not good.
        return ((locationQuality & 1) == 1);
    }

    public final void setLocationQuality(int lq) {
        // Keeps only the low 7 bits; for example 0x81 is stored as 1.
        this.locationQuality = (short) (lq & 0x7f);
        properties |= LOCATION_STATE;
    }

    @Override
    public final int getLocationQuality() {
        return locationQuality;
    }

    public final void setMeasurementType(int mt) {
        // Invalid ids are ignored and the property bit stays unchanged.
        if (MeasurementType.isIdValid(mt)) {
            measurementType = (byte) mt;
            properties |= MEASUREMENT_TYPE;
        }
    }

    @Override
    public final int getMeasurementType() {
        return measurementType;
    }

    public final void setMultiplicity(int mult) {
        int multBits = mult & 0x3f;
        // The value must equal its own low 6 bits, so only 0 to 63 is accepted and negatives are
        // rejected; the cp count in bits 6-15 is preserved.
        if (multBits == mult) {
            multiplicity &= ~0x3f;
            multiplicity |= multBits;
            properties |= MULTIPLICITY;
        }
    }

    @Override
    public final int getMultiplicity() {
        return multiplicity & 0x3f;
    }

    /**
     * Set Cloud-to-Cloud pulse count.
     *
     * @param val Number of cloud pulses.
     */
    public final void setCpCount(int val) {

        // Only 0 to 1023 is accepted; the value is shifted into bits 6-15 so the multiplicity bits
        // stay intact, for example 5 becomes 320.
        final int cpBits = val & 0x3ff;

        if (cpBits == val) {
            multiplicity &= ~(0x3ff << 6);
            multiplicity |= (cpBits << 6);
            properties |= CP_COUNT;
        }
    }

    /**
     * Get Cloud-to-Cloud pulse count.
     *
     * @return Number of cloud pulses.
     */
    @Override
    public final int getCpCount() {
        // The short is sign-extended on promotion, so the mask is needed to recover counts of 512
        // and above.
        return (multiplicity >> 6) & 0x3ff;
    }

    // NaN and infinite signals are rejected; negative values are allowed.
    public final void setSignalLlp(float llpUnits) {
        if (isFinite(llpUnits)) {
            signal = llpUnits;
            properties |= 4;
        }
    }

    @Override
    public final double getSignalLlp() {
        return signal;
    }

    // The converted value still goes through setSignalLlp, so a conversion that yields a
    // non-finite float is dropped.
    public final void setSignalKa(double ka) {
        setSignalLlp((float) LdTools.kaToLlp(ka));
    }

    @Override
    public final double getSignalKa() {
        return LdTools.llpToKa(signal);
    }

    public final void setAltitude(float alt) {
        // Comparisons with NaN are false, so this range test rejects NaN as well as both
        // infinities.
        if (alt >= -Float.MAX_VALUE && alt <= Float.MAX_VALUE) {
            this.altitude = alt;
            properties |= 8;
        }
    }

    @Override
    public final double getAltitude() {
        return altitude;
    }

    public final void setAltitudeUncertainty(float val) {
        // Rejects negatives, NaN and positive infinity.
        if (val >= 0 && val <= Float.MAX_VALUE) {
            this.altitudeUncertainty = val;
            properties |= ALTITUDE_UNCERTAINTY;
        }
    }

    @Override
    public final double getAltitudeUncertainty() {
        return altitudeUncertainty;
    }

    public final void setPtz(int nanos) {
        // Zero is accepted here and in setPtp, unlike the rise-time setters, which require a
        // strictly positive value.
        if (nanos >= 0) {
            ptz = nanos;
            properties |= PTZ;
        }
    }

    @Override
    public final int getPtz() {
        return ptz;
    }

    public final void setPtp(int nanos) {
        if (nanos >= 0) {
            ptp = nanos;
            properties |= PTP;
        }
    }

    @Override
    public final int getPtp() {
        return ptp;
    }

    public final void setRiseTime(int nanos) {

        // Zero and negative values are ignored and leave the property unset.
        if (nanos > 0) {
            riseTime = nanos;
            properties |= RISE_TIME;
        }
    }

    @Override
    public final int getRiseTime() {
        return riseTime;
    }

    public final void setRiseTime1090(int nanos) {

        if (nanos > 0) {
            riseTime1090 = nanos;
            properties |= RISE_TIME_1090;
        }
    }

    @Override
    public final int getRiseTime1090() {
        return riseTime1090;
    }

    public final void setRiseTime5090(int nanos) {

        if (nanos > 0) {
            riseTime5090 = nanos;
            properties |= RISE_TIME_5090;
        }
    }

    @Override
    public final int getRiseTime5090() {
        return riseTime5090;
    }

    public final void setMaxRateRise(float mrr) {
        // Only finiteness is checked; negative rates are allowed.
        if (isFinite(mrr)) {
            maxRateRise = mrr;
            properties |= MAX_RATE_RISE;
        }
    }

    @Override
    public final double getMaxRateRise() {
        return maxRateRise;
    }

    public final void setBipolarity(float bipolarity) {
        // NaN fails this test and is rejected; positive infinity passes.
        if (bipolarity >= 0) {
            this.bipolarity = bipolarity;
            properties |= BIPOLARITY;
        }
    }

    @Override
    public final double getBipolarity() {
        return bipolarity;
    }

    public final void setPulseCounts(int pb, int pa) {
        // The counts are stored as bytes to be read back as unsigned values, so each must lie within [0,255].
        if (pb >= 0 && pa >= 0 && pb <= 255 && pa <= 255) {
            pulsesBefore = (byte) Math.min(255, pb);
            pulsesAfter = (byte) Math.min(255, pa);
            properties |= PULSE_COUNTS;
        }
    }

    @Override
    public final int getPulsesBefore() {
        return pulsesBefore & 0xff;
    }

    @Override
    public final int getPulsesAfter() {
        return pulsesAfter & 0xff;
    }

    public final void setWaveformTimes(int tb, int ta) {
        // Note also allow zero and positives.
        if (ta >= 0 && tb >= 0) {
            waveformTimeBefore = tb;
            waveformTimeAfter = ta;
            properties |= WAVEFORM_TIMES;
        }
    }

    @Override
    public final int getWaveformTimeBefore() {
        return waveformTimeBefore;
    }

    @Override
    public final int getWaveformTimeAfter() {
        return waveformTimeAfter;
    }

    // Never rejects input and always sets ERROR_ELLIPSE; the axes go through
    // LpConstants.checkEllipseAxisLength and the angle is normalized to the range 0 to pi.
    public final void setErrorEllipse(float emaj, float emin, float eang) {
        errEllSemiMaj = (float) LpConstants.checkEllipseAxisLength(emaj);
        errEllSemiMin = (float) LpConstants.checkEllipseAxisLength(emin);
        errEllAngRad = (float) NobjMath.normalize(eang, 0, Math.PI);
        properties |= ERROR_ELLIPSE;
    }

    // Rounds to the nearest multiple of 10 with halves rounded away from zero: 14.9 gives
    // floor(19.9) = 19, then 19 - 9 = 10; 15 gives 20; and -15 gives -20 by mirroring the positive
    // case.
    public static int round10(double val) {
        int rval;
        if (val < 0) {
            rval = -round10(-val);
        } else {
            // Add 5 - keep int part - discard any 'remainder' dividing by 10.
            // Valid for abs value up to ~2^31 (2.147e9).
            rval = (int) Math.floor(val + 5);
            rval = rval - (rval % 10);
        }
        return rval;
    }

    /**
     * Set the error ellipse parameters. The two axis lengths are rounded to multiples of 10, the orientation
     * is recorded precisely.
     *
     * @param emaj Error Ellipse Semimajor axis
     * @param emin Error Ellipse Semiminor axis
     * @param eang Angle in radians, normalized to the range 0 to pi.
     */
    public final void setErrorEllipse10(double emaj, double emin, float eang) {
        // The rounded ints are widened to float for setErrorEllipse, which applies its own axis
        // checks.
        setErrorEllipse(round10(emaj), round10(emin), eang);
    }

    @Override
    public final double getErrEllSemiMaj() {
        return errEllSemiMaj;
    }

    @Override
    public final double getErrEllSemiMin() {
        return errEllSemiMin;
    }

    // Converts the stored radians to degrees on each call.
    @Override
    public final double getErrEllAngDeg() {
        return Math.toDegrees(errEllAngRad);
    }

    @Override
    public final double getErrEllAngRad() {
        return errEllAngRad;
    }

    // NaN and negatives are rejected; the double is narrowed to float when stored.
    public final void setChiSquare(double chi) {
        if (chi >= 0) {
            chiSquare = (float) chi;
            properties |= CHI_SQUARE;
        }
    }

    @Override
    public final double getChiSquare() {
        return chiSquare;
    }

    // Values above Short.MAX_VALUE are clamped rather than rejected; for example 40000 is stored
    // as 32767.
    public final void setNumSensorsUsed(int nsen) {
        if (nsen >= 0) {
            numSensorsUsed = (short) Math.min(nsen, Short.MAX_VALUE);
            properties |= NUM_SENSORS_USED;
        }
    }

    @Override
    public final int getNumSensorsUsed() {
        return numSensorsUsed;
    }

    // Clamps to the short range in the same way as setNumSensorsUsed.
    public final void setDegreesOfFreedom(int df) {
        if (df >= 0) {
            degreesOfFreedom = (short) Math.min(Short.MAX_VALUE, df);
            properties |= DEGREES_OF_FREEDOM;
        }
    }

    @Override
    public final int getDegreesOfFreedom() {
        return degreesOfFreedom;
    }

    // The property bit is set for false as well as true, so an explicit not-simulated value is
    // serialized.
    public final void setSimulated(boolean isSimulated) {
        if (isSimulated) {
            flags |= SIMULATED_BIT;
        } else {
            flags &= ~SIMULATED_BIT;
        }
        properties |= SIMULATED;
    }

    @Override
    public final boolean isSimulated() {
        return ((flags & SIMULATED_BIT) != 0);
    }


    // Both position setters mark their property even when clearing the bit, so false is written
    // explicitly.
    public final void setStartPosition(boolean isStartPosition) {
        if (isStartPosition) {
            lvidFlags |= START_POSITION_BIT;
        } else {
            lvidFlags &= ~START_POSITION_BIT;
        }
        properties |= START_POSITION;
    }

    @Override
    public final boolean isStartPosition() {
        return ((lvidFlags & START_POSITION_BIT) != 0);
    }

    public final void setUpdatedPosition(boolean isUpdatedPosition) {
        if (isUpdatedPosition) {
            lvidFlags |= UPDATED_POSITION_BIT;
        } else {
            lvidFlags &= ~UPDATED_POSITION_BIT;
        }
        properties |= UPDATED_POSITION;
    }

    @Override
    public final boolean isUpdatedPosition() {
        return ((lvidFlags & UPDATED_POSITION_BIT) != 0);
    }

    // Values outside 0 to 7, including negatives, are ignored.
    public final void setCloudQuality(int cq) {
        // Cloud quality is a three-bit field. Zero is for ground discharges.
        if ((cq & 0x7) == cq) {
            cloudQuality = (byte) cq;
            properties |= CLOUD_QUALITY;
        }
    }

    @Override
    public final int getCloudQuality() {
        return cloudQuality;
    }

    public final void setEventType(int etype) {
        if (Classification.isIdValid(etype)) {
            eventType = (byte) etype;
            properties |= EVENT_TYPE;
            // A default cloud quality is derived only while property bit 0x8000 is clear; a type
            // equal to UNKNOWN leaves the cloud quality untouched.
            if (!hasProperties(0x8000)) {
                // Derive a default cloud quality from the type when none has been set.
                if (Classification.isCloud(etype)) {
                    setCloudQuality(7); // cloud types
                } else if (etype != Classification.UNKNOWN.ordinal()) {
                    setCloudQuality(0); // other known, non-cloud types
                }
            }
        }
    }

    @Override
    public final int getEventType() {
        return eventType;
    }

    public final void setTimingMode(int tm) {
        if (TimingMode.isIdValid(tm)) {
            timingMode = (byte) tm;
            properties |= TIMING_MODE;
        }
    }

    @Override
    public final int getTimingMode() {
        return timingMode;
    }

    // Without an event type the answer comes from cloudQuality alone, and because that field
    // starts at 0, a fresh object reports ground and not cloud.
    @Override
    public final boolean isGround() {
        if ((properties & EVENT_TYPE) != 0) {
            return Classification.isGround(eventType);
        }
        return cloudQuality == 0;
    }

    @Override
    public final boolean isCloud() {
        if ((properties & EVENT_TYPE) != 0) {
            return Classification.isCloud(eventType);
        }
        return cloudQuality != 0;
    }

    // Only 0 to 15 is accepted; any higher bits or a negative value cause rejection.
    public final void setUsage(int usage) {
        int usageBits = usage & 0xf;
        if (usageBits == usage) {
            this.usage = (short) usageBits;
            this.properties |= USAGE;
        }
    }

    @Override
    public final int getUsage() {
        return usage;
    }

    /**
     * Sets the LD network ID
     *
     * @param nid LD network ID field.
     */
    public void setNetworkId(int nid) {
        // Values outside 0 to 127 are ignored without error.
        if (nid >= 0 && nid <= 127) {
            this.networkId = nid;
            setExtended(1L);
        }
    }

    @Override
    public final int getNetworkId() {
        return networkId;
    }

    /**
     * Sets the LD track ID. The largest value currently accepted (as a valid value) is
     * 2^30 - 1, which acommodates the specification that ids be in a range of 0 to 1073741823.
     * If the supplied value is invalid, it will not be set, and the underlying ID will not be marked.
     *
     * @param tid Track ID field.
     */
    public void setTrackId(int tid) {
        // Rejected values leave the track id and its extended bit unchanged.
        if (tid >= 0 && tid <= 1073741823) {
            this.trackId = tid;
            setExtended(2L);
        }
    }

    @Override
    public final int getTrackId() {
        return trackId;
    }

    /**
     * Sets the LD flash ID
     *
     * @param fid LD flash ID field.
     */
    public void setFlashId(long fid) {
        // Any value is accepted, and the extended bit is set even for 0.
        flashId = fid;
        setExtended(4L);
    }

    @Override
    public final long getFlashId() {
        return flashId;
    }

    /**
     * Sets the LD charge transferred field
     *
     * @param charge Value for charge transferred field.
     * @return true if the supplied value was in the range of a float
     */
    public boolean setChargeTransferred(double charge) {
        // The range test rejects NaN and both infinities, and the return value tells the caller
        // whether the value was stored.
        boolean ok = (charge >= -Float.MAX_VALUE && charge <= Float.MAX_VALUE);
        if (ok) {
            this.chargeTransferred = (float) charge;
            setExtended(8L);
        }
        return ok;
    }

    @Override
    public final double getChargeTransferred() {
        return chargeTransferred;
    }

    /**
     * Sets the LD hasContinuingCurrent field
     *
     * @param isContinuingCurrent continuing current field for LD.
     */
    public void setContinuingCurrent(boolean isContinuingCurrent) {
        hasContinuingCurrent = isContinuingCurrent;
        setExtended(16L);
    }

    @Override
    public final boolean isContinuingCurrent() {
        return hasContinuingCurrent;
    }

    /**
     * Sets the Number of Ground Strike Points field for the LD
     *
     * @param numGroundStrikePts Number of Ground Strike Points value.
     * @return true if the supplied value was the expected range
     */
    public boolean setNumGroundStrikePts(int numGroundStrikePts) {
        // Limited to 0 to 127 so the value fits a byte without sign issues.
        boolean ok = (numGroundStrikePts >= 0 && numGroundStrikePts <= 127);
        if (ok) {
            this.numGroundStrikePts = (byte)numGroundStrikePts;
            setExtended(64L);
        }
        return ok;
    }

    @Override
    public final int getNumGroundStrikePts() {
        return numGroundStrikePts;
    }

    /**
     * Sets the Ground Strike point's damage potential field for the LD
     *
     * @param damagePotentialFactor Value for the damage potential factor.
     * @return true if the supplied value was the expected range
     */
    public boolean setDamagePotentialFactor1(double damagePotentialFactor) {
        // Same float-range test as setChargeTransferred; rejected values leave the field and its
        // bit unchanged.
        boolean ok = (damagePotentialFactor >= -Float.MAX_VALUE && damagePotentialFactor <= Float.MAX_VALUE);
        if (ok) {
            damagePotentialFactor1 = (float)damagePotentialFactor;
            setExtended(128L);
        }
        return ok;
    }

    @Override
    public final double getDamagePotentialFactor1() {
        return damagePotentialFactor1;
    }

    /**
     * Sets the Ground Strike Point field for the LD
     *
     * @param isGroundStrikePt The Ground Strike Point field.
     */
    public void setGroundStrikePt(boolean isGroundStrikePt) {
        // Both true and false set extended bit 0x20, so the flag is always written once assigned.
        groundStrikePt = isGroundStrikePt;
        setExtended(32L);
    }

    @Override
    public final boolean isGroundStrikePt() {
        return groundStrikePt;
    }

    // Every extended setter goes through here, so EXTENDED_PROPS in properties follows the mask
    // automatically.
    private void setExtended(long bitFlags) {
        extended |= bitFlags;
        updateExtended();
    }

    // Clearing the last extended bit also clears EXTENDED_PROPS, so the extended section is left
    // out of the next serialization.
    public final void clearExtended(long bitFlags) {
        extended &= ~bitFlags;
        updateExtended();
    }

    // Keeps the extended-fields marker bit in "properties" in step with the extended flags.
    private void updateExtended()
    {
        // Without this sync, serialization could write an extended mask of 0 with no fields, or
        // skip fields whose extended bits are set.
        if (extended != 0) {
            properties |= EXTENDED_PROPS;
        }
        else
        {
            properties &= (~EXTENDED_PROPS);
        }
    }
    /**
     * Returns the number of Sd messages currently part of the LD, or zero if no
     * Sd messages have been set.
     *
     * @return number of Sd messages currently associated with the LD.
     */
    @Override
    public int getSdCount() {
        int cnt = 0;
        // The list reference is read once into a local so the null check and size() see the same
        // list; the getters below do the same.
        final ArrayList<Sd> list = sdList;
        if (list != null) {
            cnt = list.size();
        }
        return cnt;
    }

    /**
     * Returns the Sd message at the index idx in the list, or null if none exist.
     *
     * @param idx index of Sd message requested.
     * @return Sd message at the index idx.
     */
    @Override
    public Sd getSd(int idx) {
        final ArrayList<Sd> list = sdList;
        if (list == null) {
            return null;
        }
        // An out-of-range index returns null, the same as when no list exists.
        if (idx >= 0 && idx < list.size()) {
            return list.get(idx);
        }
        return null;
    }

    /**
     * Adds the sd message to the LD.
     *
     * @param sd Sd message added to this LD
     * @return true if the sd message was added successfully
     */
    public boolean addSd(Sd sd) {
        // Null entries are refused here, and the cap keeps the list size within the short count
        // that serialization writes.
        if (sd == null) {
            return false;
        }
        ArrayList<Sd> list = sdList;
        if (list == null) {
            list = new ArrayList<>();
            sdList = list;
        } else if (list.size() == Short.MAX_VALUE) {
            // Already at max length, can't add more.
            return false;
        }
        return list.add(sd);
    }

    /**
     * Returns the number of Sdq messages currently part of the LD, or zero if no
     * Sdq messages have been set.
     *
     * @return number of Sdq messages currently associated with the LD.
     */
    @Override
    public int getSdqCount() {
        int cnt = 0;
        final ArrayList<Sdq> list = sdqList;
        if (list != null) {
            cnt = list.size();
        }
        return cnt;
    }

    /**
     * Returns the Sdq message at the index idx in the list, or null
     * if no such message exist.
     *
     * @param idx index of Sdq message requested.
     * @return Sdq message at the index idx.
     */
    @Override
    public Sdq getSdq(int idx) {
        final ArrayList<Sdq> list = sdqList;
        if (list == null) {
            return null;
        }
        if (idx >= 0 && idx < list.size()) {
            return list.get(idx);
        }
        return null;
    }

    /**
     * Adds the sdq message to the LD.
     *
     * @param sdq Sdq message added to this LD
     * @return true if the sdq message was added successfully
     */
    public boolean addSdq(Sdq sdq) {
        // Same null and size rules as addSd; nothing here ties the Sdq count to the Sd count, but
        // the reader drops Sdq entries when the two differ.
        if (sdq == null) {
            return false;
        }
        ArrayList<Sdq> list = sdqList;
        if (list == null) {
            list = new ArrayList<>();
            sdqList = list;
        } else if (list.size() == Short.MAX_VALUE) {
            // Already at max length, can't add more.
            return false;
        }
        return list.add(sdq);

    }

    /**
     * Sets the LD ground strike point ID
     *
     * @param gspid LD ground strike point ID field.
     */
    public void setGndStrikePtId(long gspid) {
        // Any value is accepted; this sets extended bit 0x100, the last field read and written in
        // the extended section.
        gspId = gspid;
        setExtended(256L);
    }

    @Override
    public final long getGndStrikePtId() {
        return gspId;
    }
}
