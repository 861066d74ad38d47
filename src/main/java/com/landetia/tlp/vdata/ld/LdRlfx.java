package com.landetia.tlp.vdata.ld;

import com.landetia.message.MessageAdapter;
import com.landetia.message.MessageException;
import com.landetia.message.MessageUtil;
import com.landetia.time.Nanoval;
import com.landetia.tlp.vdata.Classification;
import com.landetia.tlp.vdata.Ld;
import com.landetia.tlp.vdata.MeasurementType;
import com.landetia.tlp.vdata.Sd;
import com.landetia.tlp.vdata.Sdq;
import com.landetia.tlp.vdata.TimingMode;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ReadOnlyBufferException;

/**
 * An adapter for 'new' LD messages (LDRLFX).
 */
public final class LdRlfx extends MessageAdapter implements Ld
{
    public static final byte[] ID_BYTES = MessageUtil.LP_LDRLFX_ID;
	
	//  This is the 'basic' set of properties for this type of message...
	private static final int BASE_PROPERTIES = 67370451;
  
    /**
     * Fixed body size in bytes: 44 for dff_t, a 4-byte zero int, 8 for time, 8 for signal, 4 for
     * reprtflg and 4 for the df_l count, giving 72. serializeSansId allocates exactly this.
     */
    static final int POS_SIZE = 72;
    /**
     * Each trailing df_l record is skipped as 96 bytes. At MAX_DFRS of 127 that is up to 12192
     * bytes past the 72.
     */
    private static final int DF_L_SIZE = 96;
    
	private static final int MAX_DFRS = 127;
	
	private static final int REAL_FLASH				= 0x0002;// flash is real
	
	//  Cloud event values -- these are from framework.h in
	//  Lightning Pro...
    private static final int DFF_CLOUD_MASK			= 0x01C0;
	private static final int DFF_ANGLES_USED		= 0x0008;	// dff bits
	private static final int DFF_TIME_USED			= 0x0010;	// dff bits
	private static final int DFF_SIGNAL_USED		= 0x0020;	// dff bits
	
	private static final int DFF_TYPE_VHF_TOA  	    = 0x0800;
	private static final int DFF_TYPE_VHF_ITF  	    = 0x0C00;
	private static final int DFF_TYPE_VLF  	        = 0x1000;
	/**
	 * Type values live in bits 10-12. Only the three listed combinations are recognized; every
	 * other value, including 0, maps to LF in getMeasurementType.
	 */
	private static final int DFF_ALL_TYPE_BITS  	= 0x1C00;
	
	private static final int DFF_RNSSOVERRIDE  	    = 0x2000;

	// min/max altitude values (in meters)
	private static final int MIN_ALTITUDE 	= -4950;
	/**
	 * The altitude field is the upper 16 bits minus 5000, so it spans -5000 to 60535, and
	 * MAX_ALTITUDE is the top of that range. MIN_ALTITUDE excludes raw values below 50, including
	 * raw 0 (-5000).
	 */
	private static final int MAX_ALTITUDE 	= 60535;
	
	//  Bit flags from landetia_types.h for the 'reprtflg' member of the
	//  DATA_LOC structure
	private static final int TRIANGULATE	= 0x0002;	// always do ToA (bit may be ignored)
	private static final int BASELINE		= 0x0004;	// allow two-sensor estimates
	private static final int HYPER			= 0x0008;	// always do (TD - finite time) (may be ignored)
	private static final int GOOD_POSITION	= 0x0100;	// position OK
	private static final int FLASH_ALLDISTANT=0x0200;	// has all or most distant pts
	private static final int FLASH_MAXCHISQR=0x0800;	// has max. chi-square pts
	private static final int FLASH_MAXELLSIZE=0x1000;	// has max. ellipse size pts

	// Definition of data from a single Direction Finder used to calculate a point.
	private class dff_t 
	{
		// 0 - Time stamp (seconds)
		int		time_stamp;	// seconds since 00:00:00 GMT, Jan 1, 1970

		// 1 - Nanoseconds since last seconds
		int 		nano;	// NOTE: 1000 to 3E9 = more than seconds, need to mod by 1E9

		// 2 - Latitude/Longitude values from the DF
		float		latitude;
		float		longitude;

		// 3 - Signal strength (LLP)
		int		signal;		// == 10 * signal strength (Lightning Pro)

		// 4 - DFRFlags
		int		flags;

		//   DF_INTERNAL - use internal ell info
		//		DFR items:
		//			chi_square
		//			ell_semimajor_axis
		//			ell_semiminor_axis
		//			ell_angle
		//			extended.alt
		//	DF_RNSS_EXTERNAL - use rnss_fix.
		//		RNSS FIX items:
		//			chi_square
		//			ell_semimajor_axis
		//			ell_semiminor_axis
		//			ell_angle
		//			extended.alt
		//	 DF_RNSS_EXTERNAL|DF_INTERNAL - use ell info and alt info
		//				 from dfr and geo info from rnss_fix.  
		//	      DF_RNSS_ELL_EXTERNAL - use ellipse info from rnss_fix.
		//		RNSS ELLIPSE items:
		//			chi_square
		//			ell_semimajor_axis
		//			ell_semiminor_axis
		//			ell_angle
		//	      DF_RNSS_ALT_EXTERNAL - use altitude info from rnss_fix.
		//		RNSS ALTITUDE items:
		//			altitude

		short		chi_square;				//  10 * chi-square value capped and converted to 16 bit signed int
		short		ell_semimajor_axis;		//  10 * semimajor axis in kilometers
		short		ell_semiminor_axis;		//  10 * semiminor axis in kilometers
		short		ell_angle;				//  10 * angle in degrees

		byte		freedom;	// Degrees of freedom used in the point calculations
		byte		multi;	// grouping values:
		byte		num_dfrs;		//  # of DFR(s) used to compute LD.
		byte		secidx;		//  ddf_t to use when above IS location

		short		risetime;	// Waveform rise time in 50ns units
		short		max_rate_rise_val;		
		int		extended;	// = ADJUSTED_ALT_TYPE	// Adjusted altitude when < 0
		
		
		/**
		 * Read as unsigned 32 bits, so a raw -1 gives 4294967295 seconds rather than a negative
		 * time.
		 */
		long timeStamp() {
			long l = time_stamp;
			
			return l & 0xffffffffL;
		}
		
		/**
		 * Also unsigned. Per the field note it may exceed one second, and getTime and
		 * getTimeMillis add it as is, carrying into the seconds.
		 */
		long nanoSecs() {
			long l = nano;
			return l & 0xffffffffL;
		}
		
		/**
		 * Stored as tenths: 123 gives 12.3.
		 */
		double Signal() {
			double i = signal;
			i /= 10;
			return i;
		}
		
		double getLatitudeDeg() {
			return latitude;
		}

		double getLongitudeDeg() {
			return longitude;
		}
		
		double getLatitudeRad() {
			return Math.toRadians(latitude);
		}

		double getLongitudeRad() {
			return Math.toRadians(longitude);
		}
		
		boolean isReal() {
		    return ((flags & REAL_FLASH) == REAL_FLASH);			
		}
		
		double chiSquare() {
		    double chi = chi_square;
		    return chi / 10.0;
		}
		
		double ellSemiMajor() {
		    double semiMaj = ell_semimajor_axis;
		    return semiMaj / 10.0;
		}

        double ellSemiMinor() {
            double semiMin = ell_semiminor_axis;
            return semiMin / 10.0;
        }
        
        double ellAngle() {
            double angle = ell_angle;
            return angle / 10.0;
        }
        
        int getAltitudeField() {
            int    extVal = extended;
            
            //  The extended value is 5000 + altitude in meters...
            extVal >>= 16;
            // The shift is arithmetic, so the mask drops the copied sign bits. Example: extended
            // 0x13880064 gives 0x1388 = 5000, so altitude 0 m; its low half 0x64 gives a Ptz of
            // 20000 ns.
            extVal &= 0xffff;
            extVal -= 5000;
            
            return extVal;
        }
		
		boolean hasRnssOverride() {
		    return ((flags & DFF_RNSSOVERRIDE) == DFF_RNSSOVERRIDE);		    
		}
		
		double maxRateOfRiseVal() {
		    // Unsigned 16 bits over 65535: 0xFFFF gives 1.0 and 0x0000 gives 0.0.
		    return (max_rate_rise_val & 0xffff) / 65535.0;
		}

		
	    /**
	     * Field order and widths must match deserialize below and the wire layout: 44 bytes, in
	     * the byte order the caller set.
	     */
	    public final void serializeSansId(ByteBuffer data)
	        throws BufferOverflowException, ReadOnlyBufferException {
	        
	        data.putInt(time_stamp);
	        data.putInt(nano);
	        data.putFloat(latitude);
	        data.putFloat(longitude);
	        data.putInt(signal);
	        data.putInt(flags);
	        data.putShort(chi_square);
	        data.putShort(ell_semimajor_axis);
	        data.putShort(ell_semiminor_axis);
	        data.putShort(ell_angle);
	        data.put(freedom);
	        data.put(multi);
	        data.put(num_dfrs);
	        data.put(secidx);
	        data.putShort(risetime);
	        data.putShort(max_rate_rise_val);
	        data.putInt(extended);
	    }
		
	    public final void deserialize(ByteBuffer data)
	    {
	        time_stamp = data.getInt();
	        nano = data.getInt();
	        latitude = data.getFloat();
	        longitude = data.getFloat();
	        signal = data.getInt();
	        flags = data.getInt();
	        chi_square = data.getShort();
	        ell_semimajor_axis = data.getShort();
	        ell_semiminor_axis = data.getShort();
	        ell_angle = data.getShort();
	        freedom = data.get();
	        multi = data.get();
	        num_dfrs = data.get();
	        secidx = data.get();
	        risetime = data.getShort();
	        max_rate_rise_val = data.getShort();
	        extended = data.getInt();
	    }
		
	}

	private final dff_t dff = new dff_t(); // One DF ...

    // Time value
    private double time;
    
	// Signal strength - 10 * signal strength (LLP)
	private double signal;
	
	// Location and classification flags
	private int reprtflg;

	/*==== Constructors ====*/
    /**
     *  This builds a blank LD message.
     */
    public LdRlfx()
    {
        super(ID_BYTES);
    }

    /*==== Serialization ====*/
    public final void serializeSansId(DataOutputStream dst)
        throws MessageException
    {
        try
        {
            //  Assume no len array for now
            int sizeEst = POS_SIZE;
            
            ByteBuffer data = ByteBuffer.allocate(sizeEst);
            
            serializeSansId(data);
            
            // position is 72 here, the full body written by serializeSansId(ByteBuffer).
            dst.write(data.array(), 0, data.position());
        }
        catch (IOException e)
        {
            throw new MessageException(e);
        }
    }
    
    public final void serializeSansId(ByteBuffer data)
        throws BufferOverflowException, ReadOnlyBufferException
    {
            // Sets the order on the caller's buffer, which keeps it afterwards.
            data.order(ByteOrder.BIG_ENDIAN);
            
            dff.serializeSansId(data);
            
            int zero=0;
            
            // Written where deserialize reads and discards an int.
            data.putInt(zero);
            
            data.putDouble(time);
            
            data.putDouble(signal);

            data.putInt(reprtflg);

            // This is the df_l count, so serialized messages never carry df_l records.
            data.putInt(zero);

    }


    /**
     *  This decodes a C-style message that may contain a LD message.
     */
    public static final LdRlfx deserialize(byte[] msg, int ofs)
    {
        // An ofs past msg.length makes len negative and wrap throws. That happens outside the
        // catch in deserialize(ByteBuffer), so it reaches the caller.
        int len = msg.length - ofs;
        
        ByteBuffer data = ByteBuffer.wrap(msg, ofs, len);
     
        return deserialize(data);
    }

    /**
     *  This decodes a C-style message that may contain a LD message.
     */
    public static final LdRlfx deserialize(ByteBuffer data)
    {
    	LdRlfx ld = new LdRlfx();

        try
        {
            // Sets the order on the caller's buffer. On success its position has moved 72 + ndf*96
            // bytes.
            data.order(ByteOrder.BIG_ENDIAN);
            

            ld.dff.deserialize(data);
            
           // number of dff records set as zero
            data.getInt();// num;     should be alway zero
 
            ld.time = data.getDouble();

            ld.signal = data.getDouble();

            ld.reprtflg = data.getInt();

            // The list of DFR info
            int ndf = data.getInt();
    		
            //  Check for a reasonable number of dfs...
            if ((ndf < 0) ||
                (ndf > MAX_DFRS))
            {
                // Caught below, so the caller just gets null.
                throw new IllegalArgumentException("Invalid number of df_l (" + ndf + ") records when parsing LdRlfx");
            }

            // skip over dff records:
            int dfSize=ndf*DF_L_SIZE;
       
           
            // Moving past the limit throws, so all declared df_l records must be present even
            // though they are skipped.
            data.position(data.position() + dfSize);
         }
        catch (Exception e)
        {
            // Any failure, including running out of bytes, gives null. The buffer position is left
            // wherever decoding stopped.
            ld = null;
        }
        
        return ld;
    }

    /*==== The Ld interface ====*/
    
	/**
	 *  Get a bit-mapped field that tells what properties
	 *  are set...
	 */
	public final int getProperties()
	{
		// Bits 4, 8 and 0x20 are added to the base set depending on this message's contents.
		int props = BASE_PROPERTIES;
		
		if (! dff.hasRnssOverride())
		{
		    //  We can set the baseline property...
		    props |= 4;
		}
		
		
		// Same lower bound as getAltitude, so bit 8 tells a real altitude of 0 m from an
		// out-of-range one reported as 0.
		if (dff.getAltitudeField() >= MIN_ALTITUDE)
		{
		    props |= 8;
		}
		
		//  Multiplicity is available when the point is past the first in a flash
    	if (dff.multi > 0)
    	{
    	    // multi is a signed byte: wire values 128-255 read negative and do not set this bit,
    	    // and getMultiplicity reports them as 0.
    	    props |= 0x20;
    	}
		
		return props;
	}
	
	/**
	 * Check if message has the given property.
	 */
	public final boolean hasProperties(final int require) {
	    return ((getProperties() & require) == require);
	}
	
	/**
	 * This is an array of bits that tells what is in the
	 * extended fields of the LD message...
	 */
    public final long getExtended() 
    {
        long ext = 0;
        
        return ext;
    }
	
	
	/**
	 * Check if message has the given extended properties.
	 */
	public final boolean hasExtended(final long require) {
		return false;
	}
	
	/**
	 * Get the resolution of this message's time in seconds...
	 */
    public final int getTimeResolution()
    {
        return 0;
    }
    
	/**
	 * When the event occurred in UNIX nanoseconds(1/1000000000 second) since 00:00:00 GMT, Jan 1, 1970.
	 */
	public final long getTime() {
	    //  This is nano-seconds, so multiply 10^9 * seconds,
	    //  then add the fractional seconds...
        long timeNanos = dff.timeStamp();
        
        // No overflow: the largest unsigned seconds value, 4294967295, times 1e9 is about 4.3e18,
        // under Long.MAX_VALUE of about 9.2e18.
        timeNanos *= Nanoval.NANOS_PER_SEC;
        timeNanos += dff.nanoSecs();
        
        return timeNanos;
	}
	
	/**
	 * When the event occurred in UNIX milliseconds(1/1000 second) since 00:00:00 GMT, Jan 1, 1970.
	 */
	public final long getTimeMillis() {
        long timeMillis = dff.timeStamp();
        timeMillis *= 1000L;
        // Truncates to whole milliseconds. A nano of 1500000000 adds 1500 ms, carrying into the
        // next second.
        timeMillis += dff.nanoSecs() / Nanoval.NANOS_PER_MILLI;
        
        return timeMillis;	
	}
	
	/**
	 *  When the event occured in whole seconds since 00:00:00 GMT, Jan 1, 1970.
	 */
	public final long getTimeSecs() {
		return dff.timeStamp();		
	}
    
	/**
	 * The fraction portion of a second in nanoseconds.
	 */
	public final int getFracOfSec() {
		// Returns the raw signed field, neither masked nor reduced below 1e9, unlike getTime.
		return dff.nano;		
	}


	/**
	 * Float - Latitude of our position in degrees.
	 */
	public final double getLatDeg()
	{
		return dff.getLatitudeDeg();
	}

	/**
	 *	Float - Longitude of our position in degrees.
	 */
	public final double getLonDeg()
	{
		return dff.getLongitudeDeg();
	}
	
	/**
	 * Float - Latitude of our position in radians.
	 */
	public final double getLatRad()
	{
		return dff.getLatitudeRad();
	}

	/**
	 *	Float - Longitude of our position in radians.
	 */
	public final double getLonRad()
	{
		return dff.getLongitudeRad();
	}
	
	
	/**
	 *	Return TRUE if this flags in current position are OK
	 */
	public final boolean isLocationGood()
	{
		return (reprtflg & GOOD_POSITION) == GOOD_POSITION;
	}
	
	/**
	 * Returns mask of available quality flag(s): a bit set to 1 means that
	 * the corresponding quality flag can be safely checked.
	 */
	public final int getLocationQuality()
	{
	    int flags = reprtflg;
		// Remaps report bits to quality bits: GOOD_POSITION 0x100 to 1, TRIANGULATE 0x2 to 2,
		// BASELINE 0x4 to 4, HYPER 0x8 to 8, FLASH_ALLDISTANT 0x200 to 16, FLASH_MAXCHISQR 0x800
		// to 32, FLASH_MAXELLSIZE 0x1000 to 64. Example: reprtflg 0x0106 gives 7.
		int lq =
				(((flags &  GOOD_POSITION) == GOOD_POSITION)		? 1  : 0) |
				(((flags &  FLASH_MAXCHISQR) == FLASH_MAXCHISQR)	? 32 : 0) |
				(((flags &  FLASH_MAXELLSIZE) == FLASH_MAXELLSIZE)	? 64 : 0) |
				(((flags &  FLASH_ALLDISTANT) == FLASH_ALLDISTANT)	? 16 : 0) |
				(((flags &  TRIANGULATE) == TRIANGULATE)			? 2  : 0) |
				(((flags &  BASELINE) == BASELINE)					? 4  : 0) |
				(((flags &  HYPER) == HYPER)						? 8  : 0) ;
		return lq;
	}	

	/**
	 *  What kind of measurement was used to find the lightning signal.
	 */
    public final int getMeasurementType()
    {
        int dtype = dff.flags & DFF_ALL_TYPE_BITS;
        
        int mt;
        
        if (dtype == DFF_TYPE_VLF)
        {
        	mt = MeasurementType.VLF.getId();
        }
        else if (dtype == DFF_TYPE_VHF_TOA)
        {
        	mt = MeasurementType.VHF_TOA.getId();
        }
        else if (dtype == DFF_TYPE_VHF_ITF)
        {
        	mt = MeasurementType.VHF_ITF.getId();
        }
        else
        {
        	mt = MeasurementType.LF.getId();
        }
       
        return mt;
    }
	
	
	/**
	 * What is the Multiplicity of this point?  Zero equals
	 * the first in a flash, values greater than zero are
	 * multiplicities past the first...
	 */
    public final int getMultiplicity()
    {
        int m = dff.multi;
        
        return (m > 0) ? m : 0;
    }
    
	/**
	 *  Get the count of the number of Cp's attached to this point.
	 *  Returns zero if they aren't...
	 */
    public final int getCpCount()
    {
        return 0;
    }
	
	/**
	 * Return an unnormalized signal. Also known as "Signal"
	 */
	public final double getSignalLlp()
	{
		double sig=0;
		
		//  The signal is only set if there is no RNSS override
		if (! dff.hasRnssOverride())
		{
			// Zero under RNSS override, matching getProperties leaving out bit 4 in that case.
			sig = dff.Signal();
		}
		
		return sig;
	}
	
	/**
	 * Return the normalized signal value from a KA unit if there
	 * was one there.  Negative values are from - polarity signals
	 * positive are from + ones.
	 */
	public final double getSignalKa()
	{
		return LdTools.llpToKa(getSignalLlp());
	}

	/**
	 * Compute the calibrated altitude value (if available) from a value in an LD message.
	 * 
	 * @param altField Stored altitude value.
	 */

	private static int getAltitudeFieldMeters(int altField)
	{
		// Out-of-range values come back as 0, the same as sea level; hasProperties(8) tells them
		// apart.
		if ((altField < MIN_ALTITUDE) || (altField > MAX_ALTITUDE))
			return 0;
		else
			return altField;
	}
	
	public final double getAltitude()
	{
	    //  We can get the altitude from the upper two bytes in the
	    //  'extended' field of dffs...
		int altField = dff.getAltitudeField();
		
		double alt = getAltitudeFieldMeters(altField);
		
		return alt;
	}
	
	
	/**
	 * In order to make this class more compatible with Ld
	 * We must set a 'get' method for this currently unused
	 * altitude uncertainty field
	 */
	public final double getAltitudeUncertainty()
	{
		return 0.0;
	}

	
	/**
	 *  How long in nanoseconds from first fineplace valid solid candidate
	 *  to time of nearest cloud coarceplace candidate.
	 */
	public final int getPtz()
	{
	    //  The data is in the lower 16-bits of the extended field,
	    //  and are stored in 200ns units...
	    int nanos = (dff.extended & 0xffff) * 200;
	    
		// At most 65535 * 200 = 13107000 ns, which fits an int.
		return nanos;
	}
	
	/**
	 *  How long in nanoseconds from first coarseplace cloud candidate
	 *  to time of last fineplace cloud candidate.
	 */
	public final int getPtp()
	{
		return 0;
	}
	
	/**
	 *  Return the waveform risetime in nanoseconds
	 */
	public final int getRiseTime()
	{
	    //  This is stored in the low-16-bits of the 'risetime'
	    //  value, and come as 50ns units...
        int nanos = (dff.risetime & 0xffff) * 50;
        
        // At most 65535 * 50 = 3276750 ns.
        return nanos;
	}

    /**
     *  Rise time for 10% to 90% points in the waveform
     */
    public final int getRiseTime1090()
    {
        return 0;
    }
	 
    /**
     *  Rise time for 50% to 90% points in the waveform
     */
    public final int getRiseTime5090()
    {
        return 0;
    }
    
	/**
	 * Maximum Rate-of-Rise value of the waveform
	 */
	public final double getMaxRateRise()
	{
	    //  This comes as a 16-bit integer -- we scale it to the
	    //  range 0-1
	    double mmr = dff.maxRateOfRiseVal();
	    
		return mmr;
	}
    
    /**
     *  If the bipolarity of the waveform can be detected, this is the value.
     */
    public final double getBipolarity()
    {
        return 0.0;
    }
    
    /**
     * Number of samples taken prior to the max value in the waveform
     */
    public final int getPulsesBefore()
    {
        return 0;
    }

    /**
     * Number of samples taken after the max value in the waveform
     */
    public final int getPulsesAfter()
    {
        return 0;
    }
 
    /**
     *  Amount of time before max Rate-of-Rise sample in waveform
     */
    public final int getWaveformTimeBefore()
    {
        return 0;
    }
    
    /**
     *  Amount of time after max Rate-of-Rise sample in waveform
     */
    public final int getWaveformTimeAfter()
    {
        return 0;
    }
    
	/** 
	 *  Error ellipse axis and orientation information
	 */
 	
	public final double getErrEllSemiMaj()
	{
		// This should be in meters, so convert:
		double meters = dff.ellSemiMajor() * 1000;
		
		// Stored in tenths of a kilometer: 25 gives 2.5 km, or 2500 m. The raw short is signed, so
		// wire values above 32767 come out negative.
		return meters;
	}
	
	public final double getErrEllSemiMin()
	{
		// This should be in meters, so convert:
		double meters = dff.ellSemiMinor() * 1000;
		
		return meters;
	}
	
	public final double getErrEllAngDeg()
	{
	    double degs = dff.ellAngle();
	    
		return degs;
	}
	
	
	public final double getErrEllAngRad()
	{
		double degs = dff.ellAngle();
		
		return Math.toRadians(degs);
	}

	/**
	 *  What is the max. Chi square of the Correlations used to get this point
	 */
 	public final double getChiSquare()
 	{
        double chi = dff.chiSquare();

        return chi;
 	}

    /**
     *  How many DFRs went into estimating this position
     */
    public final int getNumSensorsUsed()
    {
        // Signed byte: wire values above 127 read negative.
        int nsen = dff.num_dfrs;
        
        return nsen;
    }
    
	/**
	 *  Degrees of freedom used in estimating this position
	 */
    public final int getDegreesOfFreedom()
    {
        int dof = dff.freedom;
        
        return dof;
    }
    
    /**
     * Simulated Flashes are for testing and training only.  BUT! they are stored
     * with the real ones.  Most applications should ignore simulated ones!!!
     */
    public final boolean isSimulated()
    {
        // Any message without the REAL_FLASH bit counts as simulated.
        boolean simulated = ! dff.isReal();
        
        return simulated;
        
    }
	
	/**
	 * When true, event is a starting position which should be
	 * plotted, removed, and replotted whenever location is updated
	 */
	public final boolean isStartPosition() {
		return false;
	}
	
	public final boolean isUpdatedPosition() {
		return false;
	}

	
	/**
	 * Does this message have a cloud quality associated with
	 * it?  If so, this is the value to look at: 0 is 'non-cloud',
	 * larger numbers are cloud...
	 */
	public final int getCloudQuality()
	{
	    // Bits 6-8 give a quality from 0 to 7. A value of 0 is the same test that isGround and
	    // getEventType use.
	    int cq = (dff.flags & DFF_CLOUD_MASK) >> 6;
	    
	    return cq;
	}
	
	
	/**
	 *  Regardless of the cloud setting in the message - if the
	 *  measure is non-cloud, you'll get CLASS_GROUND, if it's
	 *  cloud, you'll get CLASS_CLOUD_PULSE.
	 */
	public final int getEventType()
	{
	    // Any nonzero cloud quality is a cloud pulse; no finer classes are reported.
	    if ((dff.flags & DFF_CLOUD_MASK) == 0)
	    {
	        return Classification.GROUND.getId();
	    }
	    
		return Classification.CLOUD_PULSE.getId();
    }
	
	/**
	 *  How was the time associated with this message?
	 */
	public final int getTimingMode()
	{
	    //  Doesn't seem to really be any info...
		return TimingMode.UNKNOWN.getId();
	}
	
	
	
	/**
	 * A convenience method that will return true, if the event  classification is
	 * ground.
	 */
	public final boolean isGround() {
	    boolean g = ((dff.flags & DFF_CLOUD_MASK) == 0) ;

		return g;

	}
	/**
	 * A convenience method that will return true, if the event  classification is
	 * cloud.
	 */
	public final boolean isCloud() {
	    boolean c = ((dff.flags & DFF_CLOUD_MASK) != 0);

	    return c;
	}
	
	public final int getUsage()
	{
        int flags = dff.flags;

        // Each usage bit moves down two places: 0x08 to 2, 0x10 to 4 and 0x20 to 8. Example: flags
        // 0x38 gives 14.
        int usage =
            (((flags & DFF_ANGLES_USED) != 0) ? 2 : 0) |
            (((flags & DFF_TIME_USED) != 0)   ? 4 : 0) |
            (((flags & DFF_SIGNAL_USED) != 0) ? 8 : 0);
		
		return usage;
	}

    /**
     *  If this flash was from a multi-sensor network, this can identify
     *  the network from which it came.
     */
    public final int getNetworkId()
    {
        return 0;
    }
    
    /**
     *  If this is a VLF flash, what is the track ID (allows you
     *  to connect flashes into pieces of stepped leader, etc.)
     */
    public final int getTrackId()
    {
        return 0;
    }
    
    public final double getChargeTransferred()
    {
        return 0.0;
    }
    
    public final boolean isContinuingCurrent()
    {
        return false;
    }
    
    public boolean isGroundStrikePt()
    {
    	return false;
    }
    
    public int getNumGroundStrikePts()
    {
    	return 0;
    }
    
    public double getDamagePotentialFactor1()
    {
    	return 0.0;
    }
    
    public final long getGndStrikePtId()
    {
        return 0L;
    }

    /**
     *  The flash ID; not available in this message type.
     */
    public final long getFlashId()
    {
        return 0;
    }

    public int getSdCount()
    {
        return 0;
    }

    public Sd getSd(int i)
    {
        return null;
    }

    public int getSdqCount()
    {
        return 0;
    }

    public Sdq getSdq(int i)
    {
        return null;
    }
}
