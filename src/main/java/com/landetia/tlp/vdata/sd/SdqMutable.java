/*
 * Holds one mutable Sdq record plus a property bit mask that records which of its fields carry a
 * value, and converts it to and from a compact big-endian byte layout. Each setter stores its
 * value, sometimes filtered or normalized, and ORs in the matching property constant.
 * serializeSansId writes the mask and then only the flagged fields in a fixed order, and
 * deserialize reads them back in exactly that order, so the two must always be edited together.
 * The Sdq copy constructor copies only the fields that the source flags, while the same-class copy
 * constructor copies everything verbatim.
 */
package com.landetia.tlp.vdata.sd;

import com.landetia.message.MessageUtil;
import com.landetia.message.nobj.NobjMath;
import com.landetia.tlp.vdata.Classification;
import com.landetia.tlp.vdata.Sdq;
import com.landetia.tlp.vdata.TimingMode;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ReadOnlyBufferException;

public final class SdqMutable extends SdqAdapter
{
    private long                  _TimeCorrected          = 0L;
    private long                  _TimeDifference         = 0L;
    private long                  _TimeDOverC             = 0L;
    /**
     * Mask of property constants whose fields were set. Getters ignore it and return whatever is
     * stored (zero by default), but serialization, deserialization and the Sdq copy constructor
     * decide field by field from it.
     */
    private int                   _Properties             = 0;
    private float                 _AzimuthCorrected       = 0F;
    private float                 _AzimuthDifference      = 0F;
    private float                 _ElevationAngleCorrected = 0F;
    private float                 _ElevationAngleDifference= 0F;
    private float                 _SignalCorrected        = 0F;
    private float                 _SignalDifference       = 0F;
    private float                 _SignalRn               = 0F;
    private float                 _DistanceRad            = 0F;
    private float                 _AngleWeight            = 0F;
    private float                 _TerminatorDistance     = 0F;
    private short                 _RejectCode             = 0;
    private short                 _InfoProvided           = 0;
    private short                 _InfoConsistent         = 0;
    private short                 _InfoUsed               = 0;
    private boolean               _AngleFlipped           = false;
    /**
     * A null here means the field was never assigned; the getters turn null into UNKNOWN, and the
     * setters never store null.
     */
    private Classification        _EventType              = null;
    private TimingMode            _TimingMode             = null;

    /**
     * Identifier handed to the superclass by every constructor in this class.
     */
    public static final byte[]    ID_BYTES                = MessageUtil.LP_SDQMUTABLE_ID;

    public SdqMutable()
    {
        super(ID_BYTES);
    }

    /**
     * Copy constructor
     */
    public SdqMutable(final SdqMutable toClone)
    {
        // Copies every field and the mask unchanged, including values whose property bits are
        // clear, so a later setter or clearProperties on the copy behaves exactly as on the
        // source; the enum references are shared.
        super(ID_BYTES);
        _AngleFlipped   = toClone._AngleFlipped;
        _AngleWeight    = toClone._AngleWeight;
        _AzimuthCorrected   = toClone._AzimuthCorrected;
        _AzimuthDifference  = toClone._AzimuthDifference;
        _DistanceRad    = toClone._DistanceRad;
        _ElevationAngleCorrected    = toClone._ElevationAngleCorrected;
        _ElevationAngleDifference   = toClone._ElevationAngleDifference;
        _EventType      = toClone._EventType;
        _InfoConsistent = toClone._InfoConsistent;
        _InfoProvided   = toClone._InfoProvided;
        _InfoUsed       = toClone._InfoUsed;
        _RejectCode     = toClone._RejectCode;
        _SignalCorrected    = toClone._SignalCorrected;
        _SignalDifference   = toClone._SignalDifference;
        _SignalRn       = toClone._SignalRn;
        _TerminatorDistance = toClone._TerminatorDistance;
        _TimeCorrected  = toClone._TimeCorrected;
        _TimeDifference = toClone._TimeDifference;
        _TimeDOverC     = toClone._TimeDOverC;
        _TimingMode     = toClone._TimingMode;
        _Properties     = toClone._Properties;
    }

    public SdqMutable(final Sdq toClone)
    {
        // Fields whose bit is clear in the source keep the zero or null defaults from this().
        // Doubles are narrowed to float and ints to short, so a reject code of 0x10001 arrives as
        // 1.
        this();
        final int props = toClone.getProperties();
        if( (props & ANGLE_FLIPPED) != 0)
            _AngleFlipped = toClone.wasAngleFlipped();
        if( (props & ANGLE_WEIGHT) != 0)
            _AngleWeight = (float)toClone.getAngleWeight();
        if( (props & AZIMUTH_CORRECTED) != 0)
            _AzimuthCorrected = (float)toClone.getAzimuthCorrected();
        if( (props & AZIMUTH_DIFFERENCE) != 0)
            _AzimuthDifference = (float)toClone.getAzimuthDifference();
        if( (props & DISTANCE) != 0)
            _DistanceRad = (float)toClone.getDistanceRad();
        if( (props & ELEVATION_ANGLE_CORRECTED) != 0)
            _ElevationAngleCorrected = (float)toClone.getElevationAngleCorrected();
        if( (props & ELEVATION_ANGLE_DIFFERENCE) != 0)
            _ElevationAngleDifference = (float)toClone.getElevationAngleDifference();
        if( (props & EVENT_TYPE) != 0)
            _EventType = toClone.getEventType();
        if( (props & INFO_CONSISTENT) != 0)
            _InfoConsistent = (short)toClone.getInfoConsistent();
        if( (props & INFO_PROVIDED) != 0)
            _InfoProvided = (short)toClone.getInfoProvided();
        if( (props & INFO_USED) != 0)
            _InfoUsed = (short)toClone.getInfoUsed();
        if( (props & REJECT_CODE) != 0)
            _RejectCode = (short)toClone.getRejectCode();
        if( (props & SIGNAL_CORRECTED) != 0)
            _SignalCorrected = (float)toClone.getSignalCorrected();
        if( (props & SIGNAL_DIFFERENCE) != 0)
            _SignalDifference = (float)toClone.getSignalDifference();
        if( (props & SIGNAL_RN) != 0)
            _SignalRn = (float)toClone.getSignalRn();
        if( (props & TERMINATOR_DISTANCE) != 0)
            _TerminatorDistance = (float)toClone.getTerminatorDistance();
        if( (props & TIME_CORRECTED) != 0)
            _TimeCorrected = toClone.getTimeCorrected();
        if( (props & TIME_DIFFERENCE) != 0)
            _TimeDifference = toClone.getTimeDifference();
        if( (props & TIME_D_OVER_C) != 0)
            _TimeDOverC = toClone.getTimeDOverC();
        if( (props & TIMING_MODE) != 0)
            _TimingMode = toClone.getTimingMode();
        // The source mask is stored as given, without ALL_PROPERTIES applied, so getProperties can
        // report extra bits; serializeSansId strips them on output.
        _Properties = props;
    }

    @Override
    public final void serializeSansId(final ByteBuffer data)
            throws BufferOverflowException, ReadOnlyBufferException
    {
        // Changing the order affects the caller's buffer and stays in effect after this method
        // returns.
        data.order(ByteOrder.BIG_ENDIAN);

        // only the low 20 property bits are written
        final int props = (_Properties & ALL_PROPERTIES);
        // The 4-byte mask comes first and the fields follow in this wire order, not declaration
        // order; a mask with only TIME_CORRECTED and REJECT_CODE produces 4 + 8 + 2 = 14 bytes.
        data.putInt(props);
        if( (props & TIME_CORRECTED) != 0)
            data.putLong(_TimeCorrected);
        if( (props & TIME_DIFFERENCE) != 0)
            data.putLong(_TimeDifference);
        if( (props & AZIMUTH_CORRECTED) != 0)
            data.putFloat(_AzimuthCorrected);
        if( (props & AZIMUTH_DIFFERENCE) != 0)
            data.putFloat(_AzimuthDifference);
        if( (props & SIGNAL_CORRECTED) != 0)
            data.putFloat(_SignalCorrected);
        if( (props & SIGNAL_DIFFERENCE) != 0)
            data.putFloat(_SignalDifference);
        if( (props & SIGNAL_RN) != 0)
            data.putFloat(_SignalRn);
        if( (props & DISTANCE) != 0)
            data.putFloat(_DistanceRad);
        if( (props & REJECT_CODE) != 0)
            data.putShort(_RejectCode);
        if( (props & INFO_PROVIDED) != 0)
            data.putShort(_InfoProvided);
        if( (props & INFO_CONSISTENT) != 0)
            data.putShort(_InfoConsistent);
        if( (props & INFO_USED) != 0)
            data.putShort(_InfoUsed);
        if( (props & ANGLE_WEIGHT) != 0)
            data.putFloat(_AngleWeight);
        if( (props & TERMINATOR_DISTANCE) != 0)
            data.putFloat(_TerminatorDistance);
        if( (props & TIME_D_OVER_C) != 0)
            data.putLong(_TimeDOverC);
        // Written as 1 or 0, and deserialize treats only 1 as true.
        if( (props & ANGLE_FLIPPED) != 0)
            data.put((byte)(_AngleFlipped ? 1 : 0));
        // Uses the getter rather than the field so that an unset mode is written as UNKNOWN's
        // ordinal; only one byte is written, and reading it back depends on TimingMode.fromId
        // accepting that ordinal.
        if( (props & TIMING_MODE) != 0)
            data.put((byte)getTimingMode().ordinal());
        if( (props & EVENT_TYPE) != 0)
            data.put((byte)getEventType().ordinal());
        if( (props & ELEVATION_ANGLE_CORRECTED) != 0)
            data.putFloat(_ElevationAngleCorrected);
        if( (props & ELEVATION_ANGLE_DIFFERENCE) != 0)
            data.putFloat(_ElevationAngleDifference);
    }

    /**
     * @param data
     * @return the message (data), or null if the bytes were not a valid
     *         instance of the message
     */
    public static final SdqMutable deserialize(final ByteBuffer data)
    {
        // Any exception while reading, such as the buffer running short, discards the partly
        // filled object and returns null. The buffer position is left wherever reading stopped.
        SdqMutable sdq = new SdqMutable();
        try
        {
            data.order(ByteOrder.BIG_ENDIAN);

            int props = data.getInt();
            // Bits outside ALL_PROPERTIES are dropped before any field is read, so unknown bits
            // never cause extra bytes to be consumed.
            props &= ALL_PROPERTIES;
            sdq._Properties = props;

            if( (props & TIME_CORRECTED) != 0)
                sdq._TimeCorrected = data.getLong();
            if( (props & TIME_DIFFERENCE) != 0)
                sdq._TimeDifference = data.getLong();
            if( (props & AZIMUTH_CORRECTED) != 0)
                sdq._AzimuthCorrected = data.getFloat();
            if( (props & AZIMUTH_DIFFERENCE) != 0)
                sdq._AzimuthDifference = data.getFloat();
            if( (props & SIGNAL_CORRECTED) != 0)
                sdq._SignalCorrected = data.getFloat();
            if( (props & SIGNAL_DIFFERENCE) != 0)
                sdq._SignalDifference = data.getFloat();
            if( (props & SIGNAL_RN) != 0)
                sdq._SignalRn = data.getFloat();
            if( (props & DISTANCE) != 0)
                sdq._DistanceRad = data.getFloat();

            // Stored raw, unlike setRejectCode, which masks against RejectCodes.ALL.
            if( (props & REJECT_CODE) != 0)
                sdq._RejectCode = data.getShort();

            // These three usage fields go through their setters, so the same filtering and UNKNOWN
            // substitution applies on read as on set; setting the bit again is harmless because it
            // is already in props.
            if( (props & INFO_PROVIDED) != 0)
                sdq.setInfoProvided( data.getShort() );

            if( (props & INFO_CONSISTENT) != 0)
                sdq.setInfoConsistent( data.getShort() );

            if( (props & INFO_USED) != 0)
                sdq.setInfoUsed( data.getShort() );

            if( (props & ANGLE_WEIGHT) != 0)
                sdq._AngleWeight = data.getFloat();

            if( (props & TERMINATOR_DISTANCE) != 0)
                sdq._TerminatorDistance = data.getFloat();

            if( (props & TIME_D_OVER_C) != 0)
                sdq._TimeDOverC = data.getLong();

            if( (props & ANGLE_FLIPPED) != 0)
                sdq._AngleFlipped = (data.get() == 1);

            if( (props & TIMING_MODE) != 0)
            {
                // get() returns a signed byte that is widened with its sign, so a stored 0xFF
                // reaches fromId as -1.
                final int tmode = data.get();
                sdq._TimingMode = TimingMode.fromId(tmode);
            }

            if( (props & EVENT_TYPE) != 0)
            {
                final int id = data.get();
                sdq._EventType = Classification.fromId(id);
            }

            if( (props & ELEVATION_ANGLE_CORRECTED) != 0)
                sdq._ElevationAngleCorrected = data.getFloat();
            if( (props & ELEVATION_ANGLE_DIFFERENCE) != 0)
                sdq._ElevationAngleDifference = data.getFloat();
        }
        catch(final Exception ex)
        {
            sdq = null;
        }
        return sdq;
    }

    /**
     * Can include bits outside ALL_PROPERTIES when the object was built from another Sdq.
     */
    @Override
    public int getProperties() { return _Properties; }
    /**
     * Only bits are cleared; the stored values remain, and getters still return them, but
     * serialization will skip them.
     */
    public void clearProperties(final int props) { _Properties &= ~props; }

    @Override
    public int getRejectCode() { return (int)_RejectCode; }
    public void setRejectCode(final int bitMask)
    {
        // Bits outside RejectCodes.ALL are dropped before narrowing to short, and the REJECT_CODE
        // bit is set even when the masked result is zero.
        _RejectCode = (short)(bitMask & Sdq.RejectCodes.ALL.getBitMask());
        _Properties |= REJECT_CODE;
    }

    @Override
    public int getInfoUsed() { return _InfoUsed; }
    public void setInfoUsed(final int usage)
    {
        // When Usage.wasInfoUsed rejects the input, the UNKNOWN mask is stored instead of the
        // value; otherwise only bits in Usage.ALL are kept.
        if(Sdq.Usage.wasInfoUsed(usage))
            _InfoUsed = (short)(usage & Sdq.Usage.ALL.getBitMask());
        else
            _InfoUsed = (short)Sdq.Usage.UNKNOWN.getBitMask();
        _Properties |= INFO_USED;
    }

    @Override
    public int getInfoProvided()
    {
        return _InfoProvided;
    }

    public void setInfoProvided(final int usage)
    {
        // Same filtering and UNKNOWN substitution as setInfoUsed, including the wasInfoUsed test.
        if(Sdq.Usage.wasInfoUsed(usage))
            _InfoProvided = (short)(usage & Sdq.Usage.ALL.getBitMask());
        else
            _InfoProvided = (short)Sdq.Usage.UNKNOWN.getBitMask();
        _Properties |= INFO_PROVIDED;
    }

    @Override
    public int getInfoConsistent() { return _InfoConsistent; }
    public void setInfoConsistent(final int usage)
    {
        // Same filtering and UNKNOWN substitution as setInfoUsed.
        if(Sdq.Usage.wasInfoUsed(usage))
            _InfoConsistent = (short)(usage & Sdq.Usage.ALL.getBitMask());
        else
            _InfoConsistent = (short)Sdq.Usage.UNKNOWN.getBitMask();
        _Properties |= INFO_CONSISTENT;
    }

    @Override
    public boolean wasAngleFlipped() { return _AngleFlipped; }
    public void setAngleFlipped(final boolean flipped)
    {
        _AngleFlipped = flipped;
        _Properties |= ANGLE_FLIPPED;
    }

    @Override
    public long getTimeCorrected() { return _TimeCorrected; }
    public void setTimeCorrected(final long tc)
    {
        _TimeCorrected = tc;
        _Properties |= TIME_CORRECTED;
    }

    @Override
    public long getTimeDifference() { return _TimeDifference; }
    public void setTimeDifference(final long diff)
    {
        _TimeDifference = diff;
        _Properties |= TIME_DIFFERENCE;
    }

    @Override
    public double getAzimuthCorrected() { return _AzimuthCorrected; }
    public void setAzimuthCorrected(final double a)
    {
        // Normalized through NobjMath.normalizeUnsignedRad before narrowing to float, whereas the
        // matching difference setter stores its argument unchanged.
        _AzimuthCorrected = (float)NobjMath.normalizeUnsignedRad(a);
        _Properties |= AZIMUTH_CORRECTED;
    }

    @Override
    public double getAzimuthDifference() { return _AzimuthDifference; }
    /**
     * Takes a float and applies no normalization, unlike setAzimuthCorrected.
     */
    public void setAzimuthDifference(final float diff)
    {
        _AzimuthDifference = diff;
        _Properties |= AZIMUTH_DIFFERENCE;
    }

    @Override
    public double getElevationAngleCorrected()
    {
        return _ElevationAngleCorrected;
    }

    public void setElevationAngleCorrected(final double a)
    {
        // Normalized through NobjMath.normalizeElevationRad before narrowing to float; the
        // difference setter does not normalize.
        _ElevationAngleCorrected = (float)NobjMath.normalizeElevationRad(a);
        _Properties |= ELEVATION_ANGLE_CORRECTED;
    }

    @Override
    public double getElevationAngleDifference()
    {
        return _ElevationAngleDifference;
    }

    public void setElevationAngleDifference(final float diff)
    {
        _ElevationAngleDifference = diff;
        _Properties |= ELEVATION_ANGLE_DIFFERENCE;
    }

    @Override
    public double getSignalCorrected() { return _SignalCorrected; }
    public void setSignalCorrected(final float llp)
    {
        _SignalCorrected = llp;
        _Properties |= SIGNAL_CORRECTED;
    }

    @Override
    public double getSignalDifference() { return _SignalDifference; }
    public void setSignalDifference(final float diff)
    {
        _SignalDifference = diff;
        _Properties |= SIGNAL_DIFFERENCE;
    }

    @Override
    public double getSignalRn() { return _SignalRn; }
    public void setSignalRn(final float llp)
    {
        _SignalRn = llp;
        _Properties |= SIGNAL_RN;
    }

    @Override
    public double getDistanceRad() { return _DistanceRad; }
    /**
     * Stored as given with no range check; the property constant for this field is DISTANCE.
     */
    public void setDistanceRad(final float rad)
    {
        _DistanceRad = rad;
        _Properties |= DISTANCE;
    }

    @Override
    public double getAngleWeight() {
        return _AngleWeight;
    }

    public void setAngleWeight(float awt) {
        _AngleWeight = awt;
        _Properties |= ANGLE_WEIGHT;
    }

    @Override
    public double getTerminatorDistance() {
        return _TerminatorDistance;
    }

    public void setTerminatorDistance(float meters) { 
        _TerminatorDistance = meters;
        _Properties |= TERMINATOR_DISTANCE;
    }

    @Override
    public long getTimeDOverC() { 
        return _TimeDOverC;
    }
    
    /**
     * Stored raw; on the wire it takes a full 8-byte long, like the other time fields.
     */
    public void setTimeDOverC(long time) {
        _TimeDOverC = time;
        _Properties |= TIME_D_OVER_C;        
    }

    @Override
    public TimingMode getTimingMode() {
        // The field is read once into a local, and an unset mode reads as UNKNOWN even though the
        // TIMING_MODE bit stays clear.
        TimingMode tm = _TimingMode;
        return (tm != null) ? tm : TimingMode.UNKNOWN;
    }
    
    public void setTimingMode(TimingMode tm) {
        // A null argument is stored as UNKNOWN and still sets the TIMING_MODE bit, so UNKNOWN's
        // ordinal is then serialized.
        _TimingMode = (tm != null) ? tm : TimingMode.UNKNOWN;
        _Properties |= TIMING_MODE;
    }

    @Override
    public Classification getEventType() {
        // Same null-to-UNKNOWN mapping as getTimingMode; EVENT_TYPE stays clear until a value is
        // set or read.
        Classification c = _EventType;
        return (c != null) ? c : Classification.UNKNOWN;
    }

    public void setEventType(Classification c) {
        // A null argument becomes UNKNOWN and still marks EVENT_TYPE as present.
        _EventType = (c != null) ? c : Classification.UNKNOWN;
        _Properties |= EVENT_TYPE;
    }    
}
