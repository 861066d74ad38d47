package com.landetia.tlp.vdata;

/**
	Class SdUsage provides several static methods for converting between the
	integer representation of angle/time/signal usage and a printable String
	representation.
	<p>
	The integer representation consists of a bit mask representing the
	vdata.v_uhefft_sd_usage type, for instance "V_UHEFFT_SD_USED_TIME".  The
	printable representation consists of a three character String representing
	Angle, Signal, and Time normally, with underscores used in place of the
	letters if the usage type is not used.  For example, the printable
	representation of combined use of the V_UHEFFT_SD_USED_ANGLE and
	V_UHEFFT_SD_USED_SIGNAL fields would be "AS_". 
 */
public final class SdUsage 
{
	/** Integer representation zero usage (V_UHEFFT_SD_NOT_USED). */
	public static final int UNKNOWN = 0x1;
	
	/** Integer representation of angle usage (V_UHEFFT_SD_USED_ANGLE). */
	public static final int ANGLE = 0x2;

	/** Integer representation of time usage (V_UHEFFT_SD_USED_TIME). */	
	public static final int TIME = 0x4;

	/** Integer representation of signal usage (V_UHEFFT_SD_USED_SIGNAL). */	
	public static final int SIGNAL = 0x8;
	
	/** Integer representation of the combined usage of three fields. */		
	public static final int ALL = ANGLE | TIME | SIGNAL;
	
	
	// Store the usage bits as member data.
	private final int _UsageBits;
	
	/** 
		Constructs a new SdUsage object for the given usage bits.
		@param usage  the usage bits containged in this SdUsage object.
	 */
	public SdUsage( int usage )
	{
		// Keeps only the low four bits (UNKNOWN | ALL = 0xF), so 0x13 is stored as 0x3.
		_UsageBits = usage & ( UNKNOWN | ALL );
	}
	
	/** Returns the integer representation of this object's usage bits. */
	public int getUsageBits()
		{ return _UsageBits; }

	/** Returns true if and only if angle was used. */
	public boolean angleUsed()
		{ return angleUsed( _UsageBits ); }

	/** Returns true if and only if signal was used. */	
	public boolean signalUsed()
		{ return signalUsed( _UsageBits ); }

	/** Returns true if and only if time was used. */			
	public boolean timeUsed()
		{ return timeUsed( _UsageBits ); }
		
	/** Returns the printable representation of this object's usage bits. */		
	@Override
	public String toString()
		{ return usageToString( _UsageBits ); }
	

	/**
		Returns true if and only if angle was used according to the given usage
		bits.
		@param usageBits  a V_UHEFFT_SD_USED bit mask.
	*/
    public static boolean angleUsed( int usageBits )
		{ return ( usageBits & ( UNKNOWN | ANGLE ) ) == ANGLE; 	}

	/**
		Returns true if and only if signal was used according to the given usage
		bits.
		@param usageBits  a V_UHEFFT_SD_USED bit mask.
	*/		
    public static boolean signalUsed( int usageBits )
		{ return ( usageBits & ( UNKNOWN | SIGNAL ) ) == SIGNAL; 	}

	/**
		Returns true if and only if time was used according to the given usage
		bits.
		@param usageBits  a V_UHEFFT_SD_USED bit mask.
	*/		
    public static boolean timeUsed( int usageBits )
		{ return ( usageBits & ( UNKNOWN | TIME ) ) == TIME; 	}
    

	/**
		Returns a brief printable representation of the given angle, signal, and
		time usage bits.  Letters are chosen from "AST" for Angle, Signal, and
		Time respectively, or an underscore is used if a field is not used.		
		@param usageBits a V_UHEFFT_SD_USED bit mask.
		@return a String length three, with each character representing a usage
			field as described above.
    */
	public static String usageToString( int usageBits )
	{
		// The result is always exactly three characters, in Angle, Signal, Time order.
		StringBuilder s = new StringBuilder( 3 );
		// The static tests treat UNKNOWN as overriding: a letter appears only when its bit is set
		// and UNKNOWN is clear. So 0xE gives "AST", but 0xF gives "___".
		s.append( angleUsed( usageBits )  ? 'A' : '_' );
		s.append( signalUsed( usageBits ) ? 'S' : '_' );
		s.append( timeUsed( usageBits )   ? 'T' : '_' );
		return s.toString();
	}

	
	/**
		Returns the usage bits comprising the bit mask represented by the given
		usage String.
		@param usageStr the String to convert, null allowed (yields 0).
		Each found character 'a' or 'A' sets "Angle",
		Each found character 's' or 'S' sets "Signal",
		Each found character 't' or 'T' sets "Time", and
		any other character is ignored.
		@return The integer bit mask representation of the given usage String.
    */
	public static int usageFromString( String usageStr )
	{
		// Null yields 0, as does a string with none of the letters A, S or T. UNKNOWN is never set
		// here, so "___" parses back to 0 rather than to UNKNOWN.
		if ( null == usageStr )
			return 0;
		
		int usageBits = 0;
		char[] usageChars = usageStr.toCharArray();
		for ( char usageChar : usageChars )
		{
			// Only A, S and T matter, in either case. A repeated letter just sets the same bit
			// again.
			switch ( usageChar )
			{
				case 'A':
				case 'a':
					usageBits |= ANGLE;
					break;
				
				case 'S':
				case 's':
					usageBits |= SIGNAL;
					break;
				
				case 'T':
				case 't':
					usageBits |= TIME;
					break;
			}
		}
			
		return usageBits;
	}
}
