package com.landetia.tlp.vdata.sd;

import com.landetia.message.MessageAdapter;
import com.landetia.message.MessageException;
import com.landetia.message.nobj.NobjMath;
import com.landetia.tlp.vdata.Classification;
import com.landetia.tlp.vdata.Sdq;
import com.landetia.tlp.vdata.TimingMode;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;

/**
 * The base abstract class implementation of the Sdq interface that other Sdq classes can easily
 * extend from. 
 */
public abstract class SdqAdapter extends MessageAdapter implements Sdq
{

    protected SdqAdapter(byte[] id_bytes)
    {
        super(id_bytes);
    }
    
    /**
     * Serializes this object without its ID to the given stream.
     * <p>
     * Note: Implementors of this class should implement the one with the cleaner interface:
     * {@link #serializeSansId(ByteBuffer)}. This method simply calls into that one after
     * allocating a buffer of sufficient size. Note the "sufficient size" will not be sufficient in
     * some scenarios. But for large sizes chosen here (2k), we'll be good. Hopefully.
     */
    public final void serializeSansId(DataOutputStream dst) throws MessageException
    {
        try
        {
            // Only a fixed 2048-byte buffer is used. Content larger than that throws
            // BufferOverflowException, which passes through unwrapped because only IOException is
            // converted to MessageException.
            int sizeEst = 2048;
            ByteBuffer data = ByteBuffer.allocate(sizeEst);
            
            serializeSansId(data);
            
            // Writes only the bytes the subclass actually put, not the whole 2048-byte array.
            dst.write(data.array(), 0, data.position());
        }
        catch (IOException ex)
        {
            throw new MessageException(ex);
        }
    }

    
    /** Child classes should implement this because they will know better of sized necessary,
     * and LoweredLp doesn't. */
    public abstract void serializeSansId(ByteBuffer data)
        throws BufferOverflowException, ReadOnlyBufferException;
    
    
    /* ------------------------------------------------------------------------------------------ */
    // The property checks
    /* ------------------------------------------------------------------------------------------ */
    
    @Override
    public final boolean hasProperties(int expected)
    {
        // Every bit in expected must be set; an expected mask of 0 is always satisfied.
        return (getProperties() & expected) == expected;
    }

    
    /* ------------------------------------------------------------------------------------------ */
    // The "same values" functions
    /* ------------------------------------------------------------------------------------------ */

    
    /**
     * Indicates if two {@code Sdq} objects have same values. This method expects the two objects to 
     * be of equivalent types.
     * @param first The first object to be compared against.
     * @param second The other object.
     * @return {@code true} if properties and values used in {@code first} match to those in 
     * {@code second}, {@code false} otherwise. 
     */
    public static boolean hasSameValues(final Sdq first, final Sdq second)
    {
        // If you add/remove a property, make sure you update it here as well for later.

        boolean same;
        
        // ---- Compute common properties

        int props1 = first.getProperties();

        // The property masks must be identical. If they differ, the result is false even when
        // every shared value matches.
        if (props1 != second.getProperties())
        {
            return false;
        }

        // ---- Compare properties

        same = true;

        // Each property bit gates exactly one getter, and checking stops at the first mismatch.
        // Values are compared with ==, so NaN never matches and 0.0 equals -0.0. A mask of 0
        // compares nothing and returns true.
        if ( same && (props1 & ANGLE_FLIPPED) != 0 )
        {
            same = first.wasAngleFlipped() == second.wasAngleFlipped();
        }

        if ( same && (props1 & ANGLE_WEIGHT) != 0 )
        {
            same = first.getAngleWeight() == second.getAngleWeight();
        }

        if ( same && (props1 & AZIMUTH_CORRECTED) != 0 )
        {
            same = first.getAzimuthCorrected() == second.getAzimuthCorrected();
        }

        if ( same && (props1 & AZIMUTH_DIFFERENCE) != 0 )
        {
            same = first.getAzimuthDifference() == second.getAzimuthDifference();
        }

        if ( same && (props1 & DISTANCE) != 0 )
        {
            same = first.getDistance() == second.getDistance();
        }

        if ( same && (props1 & ELEVATION_ANGLE_CORRECTED) != 0 )
        {
            same = first.getElevationAngleCorrected() == second.getElevationAngleCorrected();
        }

        if ( same && (props1 & ELEVATION_ANGLE_DIFFERENCE) != 0 )
        {
            same = first.getElevationAngleDifference() == second.getElevationAngleDifference();
        }

        if ( same && (props1 & EVENT_TYPE) != 0 )
        {
            same = first.getEventType() == second.getEventType();
        }

        if ( same && (props1 & INFO_CONSISTENT) != 0 )
        {
            same = first.getInfoConsistent() == second.getInfoConsistent();
        }

        if ( same && (props1 & INFO_PROVIDED) != 0 )
        {
            same = first.getInfoProvided() == second.getInfoProvided();
        }

        if ( same && (props1 & INFO_USED) != 0 )
        {
            same = first.getInfoUsed() == second.getInfoUsed();
        }

        if ( same && (props1 & REJECT_CODE) != 0 )
        {
            same = first.getRejectCode() == second.getRejectCode();
        }

        if ( same && (props1 & SIGNAL_CORRECTED) != 0 )
        {
            same = first.getSignalCorrected() == second.getSignalCorrected();
        }

        if ( same && (props1 & SIGNAL_DIFFERENCE) != 0 )
        {
            same = first.getSignalDifference() == second.getSignalDifference();
        }

        if ( same && (props1 & SIGNAL_RN) != 0 )
        {
            same = first.getSignalRn() == second.getSignalRn();
        }

        if ( same && (props1 & TERMINATOR_DISTANCE) != 0 )
        {
            same = first.getTerminatorDistance() == second.getTerminatorDistance();
        }

        if ( same && (props1 & TIME_CORRECTED) != 0 )
        {
            same = first.getTimeCorrected() == second.getTimeCorrected();
        }

        if ( same && (props1 & TIME_D_OVER_C) != 0 )
        {
            same = first.getTimeDOverC() == second.getTimeDOverC();
        }

        if ( same && (props1 & TIME_DIFFERENCE) != 0 )
        {
            same = first.getTimeDifference() == second.getTimeDifference();
        }

        if ( same && (props1 & TIMING_MODE) != 0 )
        {
            same = first.getTimingMode() == second.getTimingMode();
        }

        return same;
    }
    
    /**
     * Indicates if this object has the same values as the other one.
     * <p>
     * Note: This one is simply just a call into {@link #hasSameValues(com.landetia.tlp.vdata.Sdq, com.landetia.tlp.vdata.Sdq)}.
     */
    public final boolean hasSameValues(final Sdq other)
    {
        return hasSameValues(this, other);
    }
    

    /* ------------------------------------------------------------------------------------------ */
    // The optional properties/getters
    /* ------------------------------------------------------------------------------------------ */

    /**
     * {@inheritDoc}
     * @return Always 0, although you should not be checking against the property.
     */
    @Override
    public int getRejectCode()
    {
        return 0;
    }

    /**
     * {@inheritDoc}
     * @return Always returns the bit mask of {@link Usage#UNKNOWN}.
     */
    @Override
    public int getInfoUsed()
    {
        // Defaults in this section apply when a subclass does not override them. They are what
        // hasSameValues compares when the matching property bit is set.
        return Usage.UNKNOWN.getBitMask();
    }
    
    @Override
    public boolean wasInfoUsed()
    {
        return Usage.wasInfoUsed(getInfoUsed());
    }

    @Override
    public int getInfoProvided()
    {
        return Usage.UNKNOWN.getBitMask();
    }
    
    @Override
    public final boolean wasInfoProvided()
    {
        // Provided and consistent flags are decoded with the same helper as the used flag.
        return Usage.wasInfoUsed(getInfoProvided());
    }
    
    @Override
    public int getInfoConsistent()
    {
        return Usage.UNKNOWN.getBitMask();
    }

    @Override
    public final boolean wasInfoConsistent()
    {
        return Usage.wasInfoUsed(getInfoConsistent());
    }

    @Override
    public boolean wasAngleFlipped()
    {
        return false;
    }

    @Override
    public long getTimeCorrected()
    {
        return 0;
    }

    @Override
    public long getTimeDifference()
    {
        return 0;
    }

    @Override
    public double getAzimuthCorrected()
    {
        return 0;
    }

    @Override
    public double getAzimuthDifference()
    {
        return 0;
    }
    
    @Override
    public final double getAzimuthCorrectedDeg()
    {
        return Math.toDegrees(getAzimuthCorrected());
    }
    
    @Override
    public final double getAzimuthDifferenceDeg()
    {
        return Math.toDegrees(getAzimuthDifference());
    }

    @Override
    public double getElevationAngleCorrected()
    {
        return 0;
    }

    @Override
    public double getElevationAngleDifference()
    {
        return 0;
    }
    
    @Override
    public final double getElevationAngleCorrectedDeg()
    {
        return Math.toDegrees(getElevationAngleCorrected());
    }
    
    @Override
    public final double getElevationAngleDifferenceDeg()
    {
        return Math.toDegrees(getElevationAngleDifference());
    }

    @Override
    public double getSignalCorrected()
    {
        return 0;
    }

    @Override
    public double getSignalDifference()
    {
        return 0;
    }

    @Override
    public double getSignalRn()
    {
        return 0;
    }

    @Override
    public double getDistance()
    {
        // The distance is derived from getDistanceRad, so subclasses only override the radian
        // value.
        double distRads = getDistanceRad();
        return NobjMath.earthRadiansToMeters(distRads);
    }
    
    @Override
    public double getDistanceRad()
    {
        return 0;
    }

    @Override
    public double getAngleWeight()
    {
        // The weight defaults to 1, not 0.
        return 1;
    }

    @Override
    public double getTerminatorDistance()
    {
        return 0;
    }

    @Override
    public long getTimeDOverC()
    {
        return 0;
    }

    @Override
    public TimingMode getTimingMode()
    {
        return TimingMode.UNKNOWN;
    }

    @Override
    public Classification getEventType()
    {
        return Classification.UNKNOWN;
    }
}
