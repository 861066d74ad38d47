/*
 * Shared base for SD record variants. It serializes a body by filling a 2048-byte heap buffer
 * through the abstract ByteBuffer overload and copying the bytes written. It also gives neutral
 * defaults for every optional accessor and a few values derived from subclass getters. Subclasses
 * supply the raw fields and properties, and override only the accessors their format carries.
 */
package com.landetia.tlp.vdata.sd;

import com.landetia.message.MessageAdapter;
import com.landetia.message.MessageException;
import com.landetia.tlp.vdata.MeasurementType;
import com.landetia.tlp.vdata.Sd;
import com.landetia.tlp.vdata.WaveformData;
import com.landetia.tlp.vdata.ld.LdTools;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;

/**
 * Define typed accessors for SD variants, and some common implementation.
 *
 */
abstract public class SdAdapter extends MessageAdapter implements Sd {

	protected SdAdapter ( byte[] idBytes )
		{ super( idBytes ); }

	final public void serializeSansId ( DataOutputStream dst ) throws MessageException
		{
		try {
			// Only IOException is wrapped, so a body over 2048 bytes escapes as an unchecked
			// BufferOverflowException.
			int		sizeEst = 2048;
			ByteBuffer data = ByteBuffer.allocate(sizeEst);
			serializeSansId(data);
			dst.write(data.array(), 0, data.position());
			}
		catch (IOException e)
			{ throw new MessageException( e ); }
		}

	abstract public void serializeSansId ( ByteBuffer data )
	throws BufferOverflowException, ReadOnlyBufferException ;


	/**
	 * True only when every bit in require is set; a require of 0 is always true.
	 */
	final public boolean hasProperties ( int require )
		{ return (getProperties() & require) == require; }
	
	public int getModel ()
		{ return 0; }

	public int getTimeResolution ()
		{ return 1000000; }

	public int getTimeQuality ()
		{ return 3; }

	public double getAzimuthDeg ()
		{ return 0; }

	public double getAzimuthRad ()
		{ return 0; }

	public double getElevationAngleDeg ()
		{ return 0; }

	public double getElevationAngleRad ()
		{ return 0; }
	
	public int getMultiplicity ()
		{ return 0; }
	
	public double getSignal ()
		{ return 0; }

	/**
	 * Returns the raw signal only for LF measurements; any other type gives 0, not the signal.
	 */
	final public double getSignalLlp ()
		{
		if ( getMeasurementType() == MeasurementType.LF.getId() )
			return getSignal();
		return 0;
		}
	
	final public double getSignalKa ()
		{
		// Converts the LF signal with LdTools.llpToKa; non-LF types give 0 without calling it.
		if ( getMeasurementType() == MeasurementType.LF.getId() )
			return LdTools.llpToKa(getSignal());
		return 0;
		}
	
	public double getSignalVm ()
		{ return 0; }
	
	public double getSignalDbm ()
		{ return 0; }
	
	public boolean isUsable ()
		{ return true; }

	public boolean isOverrange ()
		{ return false; }
	
	public boolean isSimulated ()
		{ return false; }
	
	public boolean isGround ()
		{ return false; }

	public boolean isCloud ()
		{ return  false; }

	public boolean is3d ()
		{ return  false; }

	public int getPtz ()
		{ return 0; }
	
	public int getRiseTime ()
		{ return 0; }
	
	public double getMaxRateRise ()
		{ return 0; }

	// HF
	public double getEfieldPeak ()
		{ return 0; }
	
	public double getEfieldStatic ()
		{ return 0; }
	
	// VHF
	public int getHardwareId ()
		{ return 0; }
	
	public int getGroup ()
		{ return 0; }
	
	public boolean isGroupStart ()
		{ return false; }

	public boolean isGroupEnd ()
		{ return false; }

	public double getEstimatedDistance ()
		{ return 0; }

	public double getCorrelationCoef ()
		{ return 0; }

	public int getDelayTime ()
		{ return 0; }

	public int getFitIndex ()
		{ return 0; }
	
	// -----------------------------------------------------------------------
	//		Calculated
	// -----------------------------------------------------------------------
	
	// measured time minus delay and the propagation time over the estimated distance
	final public long getEstimatedTime ()
		{
		// Both bits of 0x100001 must be present, or the result is 0, which callers cannot tell
		// apart from a real time of 0.
		if ( hasProperties(0x100001) )
			{
			// Speed of light in metres per nanosecond, so distance in metres divided by it gives
			// nanoseconds.
			final double C_M_NANOSEC = 0.299792458;
			double	dist	= getEstimatedDistance();
			long	mtime	= getTime();
			int		delay	= getDelayTime();
			// The cast truncates the travel time. For example, 3000 m gives 3000 / 0.299792458 =
			// 10006.9, so 10006 ns is subtracted along with the delay.
			return mtime
								- delay
								- (long) (dist/C_M_NANOSEC);
			}
		return 0;
		}

	public boolean isOnsetApplied ()
		{ return false; }
	
	public int getOnsetCorrection ()
		{ return 0; }

	public int getPolarityType ()
		{ return 0; }

	public WaveformData getWaveformData ()
		{ return null; }

	public long getAlgorithmFlags ()
		{ return 0; }

	//========================================================================
	
	@Override
	public boolean hasCommunicationsDelay ()
		{ return false; }

	@Override
	public double getCommunicationsDelay ()
		{ return 0; }


	}
