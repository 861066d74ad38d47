/*
 * SdMutable holds one detection record and converts it to and from a big-endian byte layout. Two
 * bit sets travel with the values: _Properties marks which optional properties are present, and
 * _Flags marks extra fields and holds boolean states. Most setters store a value and turn on its
 * presence bit. serializeSansId writes a header of both bit sets and then only the fields whose
 * bits are set, in a fixed order. deserialize reads them back in that same order, so the two
 * methods must change together. deserialize returns null instead of a partial record when any read
 * or cast fails.
 */
package com.landetia.tlp.vdata.sd;

import com.landetia.message.MessageAdapter;
import com.landetia.message.MessageDeserializer;
import com.landetia.message.MessageUtil;
import com.landetia.message.nobj.NobjMath;
import com.landetia.time.Nanoval;
import com.landetia.tlp.vdata.LpConstants;
import com.landetia.tlp.vdata.MeasurementType;
import com.landetia.tlp.vdata.WaveformData;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ReadOnlyBufferException;

public final class SdMutable extends SdAdapter {

    /**
     * Bits of _Flags. Each bit either marks an optional field written after the header, or carries
     * a boolean whose presence is recorded in _Properties.
     */
    private static final int TIMERES_BIT = 1;

    private static final int MODEL_BIT = 2;

    private static final int SID_BIT = 4;

    private static final int OVERRANGE_BIT = 8;

    private static final int SIMULATED_BIT = 16;

    private static final int GROUND_BIT = 32;

    private static final int USABLE_BIT = 64;

    private static final int MTYPE_BIT = 128;

    private static final int ONSET_APPLIED_BIT = 256;

    private static final int WAVEFORM_BIT = 512;

    private static final int IS_3D_BIT = 1024;

    private static final int COMM_DELAY_BIT = 2048;

    /**
     * The twelve bits together make 0x0FFF, so the masked value fits a positive short. Any other
     * bits are dropped when the short is written or read.
     */
    private static final int FLAG_MASK
        = TIMERES_BIT 
        | MODEL_BIT 
        | SID_BIT 
        | OVERRANGE_BIT 
        | SIMULATED_BIT 
        | GROUND_BIT 
        | USABLE_BIT 
        | MTYPE_BIT 
        | ONSET_APPLIED_BIT 
        | WAVEFORM_BIT
        | IS_3D_BIT
        | COMM_DELAY_BIT;
    
    /**
     * Nanoseconds, as the divisions by 1000000000 in getTimeSecs and getFracOfSec show.
     */
    private long _Time;

    private long _AlgorithmFlags;

    private WaveformData _WaveformData;

    /**
     * Radians, normalized by setAzimuthRad before the float cast.
     */
    private float _Azimuth;

    private float _ElevationAngle;

    private float _Signal;

    private float _SignalVm;

    private float _SignalDbm;

    private float _MaxRateRise;

    private float _EfieldStatic;

    private float _EfieldPeak;

    private float _CorrelationCoef;

    private float _CommunicationsDelay;

    private float _EstimatedDistance;

    private int _Ptz;

    private int _RiseTime;

    private int _TimeResolution;

    private int _DelayTime;

    private int _Properties; // Only 28 bits are serialized

    private int _OnsetCorrection;

    private short _Sid;

    private short _Model;

    /**
     * Packs a 14-bit group id in the low bits, a start marker at 0x8000 and an end marker at
     * 0x4000, and is written as one short.
     */
    private short _Group;

    private short _Hid;

    /**
     * Holds only FLAG_MASK bits. The boolean bits here mean something only when their matching
     * property bit is set.
     */
    private short _Flags;

    /**
     * Read as unsigned, from 1 to 255, via the 0xFF mask in getMultiplicity.
     */
    private byte _Mult;

    private byte _Tq;

    private byte _MeasurementType;

    private byte _FitIndex;

    private byte _PolarityType;

    public static final byte[] ID_BYTES = MessageUtil.LP_SDMUTABLE_ID;

    public SdMutable() {
        super(ID_BYTES);
    }

    @Override
    public final void serializeSansId(ByteBuffer data) 
        throws BufferOverflowException,
               ReadOnlyBufferException 
    {
        // This changes the caller's buffer order as well, and it stays changed after the call.
        data.order(ByteOrder.BIG_ENDIAN);
        
        int props = _Properties & ALL_PROPERTIES; // 28 bits only
        data.putInt(props);

        // Bits above FLAG_MASK are dropped, so the narrowing cast to short loses nothing.
        short flags = (short) (_Flags & FLAG_MASK);
        // This clears the bit only in the copy that is written; _Flags still keeps WAVEFORM_BIT,
        // so the waveform block below is skipped.
        if (!(_WaveformData instanceof MessageAdapter)) {
            // No valid waveform data, clear the flag.
            flags &= ~WAVEFORM_BIT; 
        }

        // The header is 6 bytes: 4 of properties and 2 of flags. Every optional field after it
        // depends on one of these two bit sets, so deserialize must see the same bits to stay
        // aligned.
        data.putShort(flags);
        
        // The sid comes first after the header. Its presence is tracked in flags, not in
        // properties.
        if ((flags & SID_BIT) != 0) {
            data.putShort(_Sid);
        }

        if ((props & TIME) != 0) {
            data.putLong(_Time);
        }

        if ((props & AZIMUTH) != 0) {
            data.putFloat(_Azimuth);
        }

        if ((props & SIGNAL) != 0) {
            data.putFloat(_Signal);
        }

        if ((props & SIGNAL_VM) != 0) {
            data.putFloat(_SignalVm);
        }

        if ((props & SIGNAL_DBM) != 0) {
            data.putFloat(_SignalDbm);
        }

        // One byte, followed by a 4-byte rise time. Any field added here must be mirrored at the
        // same position in deserialize.
        if ((props & TIME_QUALITY) != 0) {
            data.put(_Tq);
        }

        if ((props & RISE_TIME) != 0) {
            data.putInt(_RiseTime);
        }

        if ((props & MULTIPLICITY) != 0) {
            data.put(_Mult);
        }

        if ((props & PTZ) != 0) {
            data.putInt(_Ptz);
        }

        if ((props & MAX_RATE_RISE) != 0) {
            data.putFloat(_MaxRateRise);
        }
        
        if ((props & EFIELD_PEAK) != 0) {
            data.putFloat(_EfieldPeak);
        }
        
        if ((props & EFIELD_STATIC) != 0) {
            data.putFloat(_EfieldStatic);
        }
        
        // The hardware id is written as a signed short, and getHardwareId reads it back as
        // unsigned.
        if ((props & HARDWARE_ID) != 0) {
            data.putShort(_Hid);
        }
        
        // Group is written as a whole short.
        if ((props & GROUP) != 0) {
            data.putShort(_Group);
        }

        // The time resolution is written only when it differs from the default of 1000000, because
        // setTimeResolution clears the bit for that value.
        if ((flags & TIMERES_BIT) != 0) {
            data.putInt(_TimeResolution);
        }

        if ((flags & MODEL_BIT) != 0) {
            data.putShort(_Model);
        }

        if ((flags & MTYPE_BIT) != 0) {
            data.put(_MeasurementType);
        }

        if ((props & ESTIMATED_DISTANCE) != 0) {
            data.putFloat(_EstimatedDistance);
        }

        if ((props & CORRELATION_COEF) != 0) {
            data.putFloat(_CorrelationCoef);
        }

        if ((props & DELAY_TIME) != 0) {
            data.putInt(_DelayTime);
        }

        if ((props & FIT_INDEX) != 0) {
            data.put(_FitIndex);
        }
        if ((props & ONSET_CORRECTION) != 0) {
            data.putInt(_OnsetCorrection);
        }

        if ((props & POLARITY_TYPE) != 0) {
            data.put(_PolarityType);
        }

        // Waveform data is written with its own message id.
        if ((flags & WAVEFORM_BIT) != 0) {
            // The waveform is prefixed with its own id bytes, so deserialize can rebuild it
            // through the shared message deserializer without knowing its concrete type.
            WaveformDataAdapter wd = (WaveformDataAdapter) _WaveformData; 
            data.put(wd.getIdBytes());
            wd.serializeSansId(data);
        }

        if ((props & ELEVATION_ANGLE) != 0) {
            data.putFloat(_ElevationAngle);
        }        

        if ((props & ALGORITHM_FLAGS) != 0) {
            // This writes a variable-length encoding, so the fields after it have no fixed offset.
            MessageUtil.putLongCompressed(data, _AlgorithmFlags);
        }

        // The communications delay is the last field. Adding a new field after it keeps older
        // readers aligned only if they stop reading here.
        if ((flags & COMM_DELAY_BIT) != 0) {
            data.putFloat(_CommunicationsDelay);
        }
    }

    public static final SdMutable deserialize(ByteBuffer data) {

        SdMutable sd = new SdMutable();
        
        try {
            // The byte order must be set before the first read, or the header would be decoded in
            // the buffer's existing order.
            data.order(ByteOrder.BIG_ENDIAN);
            
            // NOTE: Some flags are in both the property and flag bit
            // sets, so the flag is only restored when its property is set.
            
            int props = data.getInt();
            props &= ALL_PROPERTIES; // Only use 28 bits

            // getShort sign-extends. For example, raw 0xFFFF becomes -1, and the mask below turns
            // it into 4095, which keeps only the known bits.
            int flags = data.getShort();
            flags &= FLAG_MASK;
            
            if ((props & OVERRANGE) != 0) {
                sd.setOverrange((flags & OVERRANGE_BIT) != 0);
            }

            if ((props & USABLE) != 0) {
                sd.setUsable((flags & USABLE_BIT) != 0);
            }
            
            if ((props & SIMULATED) != 0) {
                sd.setSimulated((flags & SIMULATED_BIT) != 0);
            }

            if ((props & GROUND) != 0) {
                sd.setGround((flags & GROUND_BIT) != 0);
            } 
            
            // These two states have no property bit, so they are always taken from flags. A false
            // value therefore matches the default of a new instance.
            sd.set3d((flags & IS_3D_BIT) != 0);

            sd.setOnsetApplied((flags & ONSET_APPLIED_BIT) != 0);   

            if ((flags & SID_BIT) != 0) {
                // The sid is read as a signed short, so values at 0x8000 and above arrive
                // negative. setSid accepts or rejects the value through LpConstants.isSidOk, and
                // on rejection it clears SID_BIT.
                int sid = data.getShort();
                sd.setSid(sid);
            }
                        
            // LF wins when both bits arrive set, because each setter clears the other. A later
            // measurement type can still change them.
            if ((props & LF) != 0) {
                sd.setLf();
            } else if ((props & VHF) != 0) {
                sd.setVhf();
            } 
            
            if ((props & TIME) != 0) {
                long val = data.getLong();
                sd.setTime(val);
            }

            if ((props & AZIMUTH) != 0) {
                float v = data.getFloat();
                // The value is normalized again on the way in, so a stored value can differ
                // slightly from the written one after the double round trip.
                sd.setAzimuthRad(v);
            }
            
            if ((props & SIGNAL) != 0) {
                float v = data.getFloat();
                sd.setSignal(v);
            }

            if ((props & SIGNAL_VM) != 0) {
                float v = data.getFloat();
                sd.setSignalVm(v);
            }

            if ((props & SIGNAL_DBM) != 0) {
                float v = data.getFloat();
                sd.setSignalDbm(v);
            }

            if ((props & TIME_QUALITY) != 0) {
                byte v = data.get();
                sd.setTimeQuality(v);
            }

            if ((props & RISE_TIME) != 0) {
                int v = data.getInt();
                sd.setRiseTime(v);
            }
            
            if ((props & MULTIPLICITY) != 0) {
                byte v = data.get();
                sd.setMultiplicity(v & 0xFF); // unsign
            }

            if ((props & PTZ) != 0) {
                int v = data.getInt();
                sd.setPtz(v);
            }

            if ((props & MAX_RATE_RISE) != 0) {
                float v = data.getFloat();
                sd.setMaxRateRise(v);
            }
            
            if ((props & EFIELD_PEAK) != 0) {
                float v = data.getFloat();
                sd.setEfieldPeak(v);
            }
            
            if ((props & EFIELD_STATIC) != 0) {
                float v = data.getFloat();
                sd.setEfieldStatic(v);
            }
            
            if ((props & HARDWARE_ID) != 0) {
                int v = data.getShort();
                sd.setHardwareId((short) v);
            }
            
            // Group is read as a whole short.
            if ((props & GROUP) != 0) {
                int g = data.getShort();
                // For example, g = 0xC005 reads as -16379. Masking gives id 5, and the two high
                // bits give start = true and end = true.
                sd.setGroupInfo((g & 0x3FFF), (g & 0x8000) != 0, (g & 0x4000) != 0);
            }

            if ((flags & TIMERES_BIT) != 0) {
                int v = data.getInt();
                sd.setTimeResolution(v);
            }

            if ((flags & MODEL_BIT) != 0) {
                int v = data.getShort();
                sd.setModel(v);
            }

            if ((flags & MTYPE_BIT) != 0) {
                byte v = data.get();
                // setMeasurementType can reset the LF and VHF property bits chosen above. It also
                // drops an id that MeasurementType.isIdValid rejects.
                sd.setMeasurementType(v); 
            }

            if ((props & ESTIMATED_DISTANCE) != 0) {
                float v = data.getFloat();
                sd.setEstimatedDistance(v);
            }

            if ((props & CORRELATION_COEF) != 0) {
                float v = data.getFloat();
                sd.setCorrelationCoef(v);
            }

            if ((props & DELAY_TIME) != 0) {
                int v = data.getInt();
                sd.setDelayTime(v);
            }

            if ((props & FIT_INDEX) != 0) {
                byte v = data.get();
                sd.setFitIndex(v);
            }
            if ((props & ONSET_CORRECTION) != 0) {
                int v = data.getInt();
                sd.setOnsetCorrection(v);
            }

            if ((props & POLARITY_TYPE) != 0) {
                byte v = data.get();
                sd.setPolarityType(v);
            }
            
            if ((flags & WAVEFORM_BIT) != 0) {

                MessageDeserializer md 
                    = LpConstants.getDeserializer();
                // This dispatches on the id bytes written by serializeSansId. A different message
                // type makes the cast throw, which the catch below turns into null.
                sd.setWaveformData((WaveformData) md.deserialize(data));
            }

            if ((props & ELEVATION_ANGLE) != 0) {
                float v = data.getFloat();
                sd.setElevationAngleRad(v);
            }
            
            if ((props & ALGORITHM_FLAGS) != 0) {
                long aflags = MessageUtil.getLongCompressed(data);
                sd.setAlgorithmFlags(aflags);
            }

            if ((flags & COMM_DELAY_BIT) != 0) {
                float delay = data.getFloat();
                sd.setCommunicationsDelay(delay);
            }
        }
        catch (Exception e) {
            sd = null;
        } 
        return sd;
    }


    // ========================================
    // Extension Methods (Compared to SdAdapter)
    // ========================================

    public void clearProperties(int props) {
        // Only the bits named in props are cleared. The stored values stay in their fields and
        // come back if the bit is set again.
        _Properties &= ~props;
        // This branch runs only when every property bit is passed. It also drops the flag-tracked
        // fields and boolean states, but keeps TIMERES_BIT and WAVEFORM_BIT.
        if ((props & ALL_PROPERTIES) == ALL_PROPERTIES) {
            _Flags &= ~(COMM_DELAY_BIT 
                        | IS_3D_BIT 
                        | ONSET_APPLIED_BIT 
                        | MTYPE_BIT
                        | USABLE_BIT
                        | GROUND_BIT
                        | SIMULATED_BIT
                        | OVERRANGE_BIT
                        | SID_BIT
                        | MODEL_BIT);
        }
        else {
            // For a partial clear, only the boolean states whose property bit was removed also
            // lose their flag bit.
            if ((props & SIMULATED) != 0) {
                _Flags &= ~SIMULATED_BIT;
            }

            if ((props & GROUND) != 0) {
                _Flags &= ~GROUND_BIT;
            }

            if ((props & OVERRANGE) != 0) {
                _Flags &= ~OVERRANGE_BIT;
            }

            if ((props & USABLE) != 0) {
                _Flags &= ~USABLE_BIT;
            }
        }
    }

    // ========================================
    // Sd Interface
    // ========================================
    
    @Override
    public int getProperties() {
        return _Properties;
    }

    @Override
    public int getSid() { 
        // This returns 0 when no valid sid was set, whatever _Sid holds.
        if ((_Flags & SID_BIT) == 0) {
            return 0;
        }
        return _Sid;
    }

    /**
     * This returns false for a sid rejected by LpConstants.isSidOk. It also resets any earlier
     * sid, so a bad value does not leave a stale one behind.
     */
    public final boolean setSid(int sid) {
        boolean ok = false;
        if (LpConstants.isSidOk(sid)) {
            _Sid = (short) sid;
            _Flags |= SID_BIT;
            ok = true;
        }
        else {
            _Sid = 0;
            _Flags &= ~SID_BIT;
        }
        return ok;
    }

    @Override
    public int getModel() {
        return _Model;
    }

    /**
     * An invalid model clears MODEL_BIT but leaves _Model unchanged, and getModel reads _Model
     * without checking the bit.
     */
    public void setModel(int model) {
        if (LpConstants.isModelOk(model)) {
            _Flags |= MODEL_BIT;
            _Model = (short) model;
        }
        else {
            _Flags &= ~MODEL_BIT;
        }
    }

    @Override
    public int getTimeResolution() {
        // 1000000 is the default when no resolution was set.
        return ((_Flags & TIMERES_BIT) == 0) ? 1000000 : _TimeResolution;
    }

    /**
     * Setting 1000000 clears the bit, so the value is not serialized and the getter still returns
     * 1000000. Any other value, including 0, sets the bit and costs 4 bytes on the wire.
     */
    public void setTimeResolution(int v) {
        _TimeResolution = v;
        if (v != 1000000) {
            _Flags |= TIMERES_BIT;
        }
        else {
            _Flags &= ~TIMERES_BIT;
        }
    }

    @Override
    public int getTimeQuality() { 
        return _Tq;
    }

    /**
     * A value rejected by LpConstants.isTimeQualityOk is ignored, and the earlier quality and its
     * property bit stay as they were.
     */
    public void setTimeQuality(byte tq) {
        if (LpConstants.isTimeQualityOk(tq)) {        
            _Tq = tq;
            _Properties |= TIME_QUALITY;
        }
    }

    @Override
    public long getTime() {
        return _Time;
    }

    public void setTime(long nv) {
        _Time = nv;
        _Properties |= TIME;
    }

    @Override
    public long getTimeMillis() {
        return _Time / Nanoval.NANOS_PER_MILLI;
    }

    @Override
    public long getTimeSecs() {
        // For example, _Time = 1500000000 gives 1 second here and 500000000 from getFracOfSec.
        // Java truncates toward zero, so a negative time gives a negative fraction.
        return _Time / 1000000000L;
    }

    @Override
    public int getFracOfSec() {
        return (int) (_Time % 1000000000L);
    }

    @Override
    public double getAzimuthDeg() {
        return Math.toDegrees(_Azimuth);
    }

    @Override
    public double getAzimuthRad() {
        return _Azimuth;
    }

    public void setAzimuthRad(double v) {
        _Azimuth = (float) NobjMath.normalizeUnsignedRad(v);
        _Properties |= AZIMUTH;
    }

    @Override
    public double getElevationAngleDeg() {
        return Math.toDegrees(_ElevationAngle);
    }

    @Override
    public double getElevationAngleRad() {
        return _ElevationAngle;
    }

    public void setElevationAngleRad(double val) {
        
        // A NaN result rejects the input, and the earlier angle and its property bit stay
        // unchanged.
        double nv = NobjMath.normalizeElevationRad(val);
        if (!Double.isNaN(nv)) {
            _ElevationAngle = (float) nv;
            _Properties |= ELEVATION_ANGLE;
        }
    }

    @Override
    public int getMultiplicity() {
        return _Mult & 0xFF; // unsign
    }

    /**
     * A count of zero or less removes the property. Counts above 255 are capped, so 300 is stored
     * as 255.
     */
    public void setMultiplicity(int v) {
        if (v > 0) {
            v = Math.min(0xFF, v); // cap
            _Mult = (byte) v;
            _Properties |= MULTIPLICITY;
        }
        else {
            _Properties &= ~MULTIPLICITY;
        }
    }

    @Override
    public double getSignal() {
        return _Signal;
    }

    public void setSignal(float v) {
        _Signal = v;
        _Properties |= SIGNAL;
    }

    @Override
    public double getSignalVm() {
        return _SignalVm;
    }

    public void setSignalVm(double val) {
        _SignalVm = (float) val;
        _Properties |= SIGNAL_VM;
    }

    @Override
    public double getSignalDbm() {
        return _SignalDbm;
    }

    public void setSignalDbm(double val) {
        _SignalDbm = (float) val;
        _Properties |= SIGNAL_DBM;
    }

    @Override
    public boolean isUsable() {
        // An unknown usability counts as usable. This differs from the other states, which default
        // to false.
        if ((_Properties & USABLE) == 0) {
            return true;
        }
        return (_Flags & USABLE_BIT) != 0;
    }

    public void setUsable(boolean isUsable) {
        _Properties |= USABLE;
        if (isUsable) {
            _Flags |= USABLE_BIT;
        } 
        else {
            _Flags &= ~USABLE_BIT;
        }
    }

    @Override
    public boolean isOverrange() {
        if ((_Properties & OVERRANGE) == 0) {
            return false;
        }
        return (_Flags & OVERRANGE_BIT) != 0;
    }

    public void setOverrange(boolean isOverrange) {
        _Properties |= OVERRANGE;
        if (isOverrange) {
            _Flags |=  OVERRANGE_BIT;
        }
        else {
            _Flags &=  ~OVERRANGE_BIT;
        }
    }

    @Override
    public boolean isSimulated() {
        if ((_Properties & SIMULATED) == 0) {
            return false;
        }
        return (_Flags & SIMULATED_BIT) != 0;
    }

    public void setSimulated(boolean state) {
        _Properties |= SIMULATED;
        if (state) {
            _Flags |= SIMULATED_BIT;
        }
        else {
            _Flags &= ~SIMULATED_BIT;
        }
    }

    @Override
    public boolean isGround() {
        if ((_Properties & GROUND) == 0) {
            return false; 
        }
        return (_Flags & GROUND_BIT) != 0;
    }

    public void setGround(boolean isGround) {
        _Properties |= GROUND;
        if (isGround) {
            _Flags |= GROUND_BIT;
        }
        else {
            _Flags &= ~GROUND_BIT;
        }
    }

    /**
     * There is no property bit behind this state, so a false value cannot be told apart from an
     * unset one.
     */
    public void set3d(boolean is3d) {
        if (is3d) {
            _Flags |= IS_3D_BIT;
        }
        else {
            _Flags &= ~IS_3D_BIT;
        }
    }

    @Override
    public boolean isCloud() {
        // unlike ground can't be explicitly set 
        if ((_Properties & GROUND) == 0) {
            return false; // If unknown, not cloud
        }
        return (_Flags & GROUND_BIT) == 0;
    }

    @Override
    public boolean is3d() {
        return (_Flags & IS_3D_BIT) != 0;
    }

    @Override
    public int getPtz() {
        return _Ptz;
    }

    public void setPtz(int v) {
        _Ptz = v;
        _Properties |= PTZ;
    }

    @Override
    public int getRiseTime() {
        return _RiseTime;
    }

    public void setRiseTime(int v) {
        _RiseTime = v;
        _Properties |= RISE_TIME;
    }
        
    @Override
    public double getMaxRateRise() {
        return _MaxRateRise;
    }
    
    public void setMaxRateRise(float v) {
        _MaxRateRise = v;
        _Properties |= MAX_RATE_RISE;
    }

    @Override
    public double getEfieldPeak() {
        return _EfieldPeak;
    }
    
    public void setEfieldPeak(float v) {
        _EfieldPeak = v;
        _Properties |= EFIELD_PEAK;
    }
    
    @Override
    public double getEfieldStatic() {
        return _EfieldStatic;
    }
    
    public void setEfieldStatic(float v) {
        _EfieldStatic = v;
        _Properties |= EFIELD_STATIC;
    }

    @Override
    public int getHardwareId() {
        return _Hid & 0xFFFF; // unsign
    }
    
    public void setHardwareId(short v) {
        _Hid = v;
        _Properties |= HARDWARE_ID;
    }
    
    @Override
    public int getGroup() {
        return _Group & 0x3FFF;
    }
    
    @Override
    public boolean isGroupStart() {
        // The start and end markers count only when the group property is set. getGroup returns
        // the id bits without that check.
        return (_Properties & GROUP) != 0  
            && (_Group & 0x8000) != 0;
    }
    
    @Override
    public boolean isGroupEnd() {
        return (_Properties & GROUP) != 0  
            && (_Group & 0x4000) != 0;
    }
    
    public void setGroupInfo(int gid, boolean fic, boolean lic) {
        // Ids wider than 14 bits lose their high bits. For example, gid 0x4005 becomes 5, and with
        // fic set the short becomes 0x8005.
        _Group =  (short) (gid & 0x3FFF 
                           | (fic ? 0x8000 : 0)
                           | (lic ? 0x4000 : 0));
        _Properties |= GROUP;
    }
    
    @Override
    public int getMeasurementType() {
        return _MeasurementType & 0xFF;
    }
    
    /**
     * A valid type also fixes the band bits: LF sets LF, VHF types set VHF, and VLF clears both.
     * Other valid types leave both bits as they were.
     */
    public void setMeasurementType(int mtype) {
        if (MeasurementType.isIdValid(mtype)) {
            _MeasurementType = (byte) mtype;
            _Flags |= MTYPE_BIT;
            MeasurementType mt = MeasurementType.fromId(mtype);
            if (mt == MeasurementType.LF) {
                setLf();
            }
            else if (mt.isVhf()) {
                setVhf();
            }
            else if (mt == MeasurementType.VLF) {
                _Properties &= ~(LF | VHF);
            }
        }
        else {
            _Flags &= ~MTYPE_BIT;
        }
    }
    
    /**
     * LF and VHF are exclusive, so each setter clears the other bit.
     */
    public void setLf() {
        _Properties &= ~VHF;
        _Properties |= LF;
    }

    public void setVhf() {
        _Properties &= ~LF;
        _Properties |= VHF;
    }

    @Override
    public double getEstimatedDistance() {
        return _EstimatedDistance;
    }
    
    public void setEstimatedDistance(float meters) {
        _EstimatedDistance = meters;
        _Properties |= ESTIMATED_DISTANCE;
    }

    @Override
    public double getCorrelationCoef() {
        return _CorrelationCoef;
    }
    
    public void setCorrelationCoef(float val) {
        _CorrelationCoef = val;
        _Properties |= CORRELATION_COEF;
    }

    @Override
    public int getDelayTime() {
        return _DelayTime;
    }
    
    public void setDelayTime(int nanos) {
        _DelayTime = nanos;
        _Properties |= DELAY_TIME;
    }


    @Override
    public int getFitIndex() {
        return _FitIndex & 0xFF;
    }
    
    public void setFitIndex(int idx) {
        // Only the low 8 bits are kept, so 300 is read back as 44.
        _FitIndex = (byte) idx;
        _Properties |= FIT_INDEX;
    }
    

    @Override
    public boolean isOnsetApplied() {
        return (_Flags & ONSET_APPLIED_BIT) != 0;
    }

    public void setOnsetApplied(boolean onsetApplied) {
        if (onsetApplied) {
            _Flags |= ONSET_APPLIED_BIT;
        }
        else {
            _Flags &= ~ONSET_APPLIED_BIT;
        }
    }

    @Override
    public int getOnsetCorrection() {
        return _OnsetCorrection;
    }
    
    public void setOnsetCorrection(int nsecs) {
        _OnsetCorrection = nsecs;
        _Properties |= ONSET_CORRECTION;
    }
    
    @Override
    public int getPolarityType() {
        return _PolarityType & 0xFF;
    }

    public void setPolarityType(int ptype) {
        // Only 0, 1 and 2 are accepted. Other values leave the earlier type and its property bit
        // as they were.
        if (ptype >= 0 && ptype < 3) {
            _PolarityType = (byte) ptype;
            _Properties |= POLARITY_TYPE;
        }
    }

    @Override
    public WaveformData getWaveformData() {
        return _WaveformData;
    }
    
    /**
     * A null argument clears the waveform bit. serializeSansId also drops the block when the
     * object is not a MessageAdapter.
     */
    public void setWaveformData(WaveformData wd) {

        _WaveformData = wd;
        if (wd != null) {
            _Flags |= WAVEFORM_BIT;
        }
        else {
            _Flags &= ~WAVEFORM_BIT;            
        }
    }

    @Override
    public long getAlgorithmFlags() {
        return _AlgorithmFlags;
    }
    
    public void setAlgorithmFlags(long flags) {
        // The value is accepted only when its two top bits are zero, so any negative value is
        // silently ignored.
        if (flags == (flags & 0x3FFFFFFFFFFFFFFFL)) {
            _AlgorithmFlags = flags;
            _Properties |= ALGORITHM_FLAGS;
        }
    }    

    @Override
    public boolean hasCommunicationsDelay() {
        return (_Flags & COMM_DELAY_BIT) != 0;
    }
    
    @Override
    public double getCommunicationsDelay() {
        // This returns 0 whenever no delay was set, even if the field holds a stale value.
        return hasCommunicationsDelay() ? _CommunicationsDelay : 0;
    }

    /**
     * This is package-private, so only code in this package can attach a delay. Setting one always
     * adds 4 bytes at the end of the serialized form.
     */
    void setCommunicationsDelay(double delay) {
        _CommunicationsDelay = (float) delay;
        _Flags |= COMM_DELAY_BIT;
    }

    void clearCommunicationsDelay() {
        _CommunicationsDelay = 0.0f;
        _Flags &= ~COMM_DELAY_BIT;
    }
}
