package com.landetia.tlp.vdata;

import com.landetia.message.Message;
import com.landetia.tlp.vdata.sd.SdMutable;

/**
 * Interface Sdc represents a strike's worth of Sd (stroke descriptor) data.
 * 
 */
public interface Sdc extends Message
{
	/**
	 * NO_SID is returned as the "SID" of an Sdc that does not represent a strike
	 * of Sds.
	 */
	public static final int NO_SID = -1;

	/**
	 * Gets the number of Sds contained within this Sdc.
	 * @return
	 */
	public int size();

	/**
	 * Attempts to set "static" Sd properties on the given SdMutable using those
	 * from the first element of this Sdc.  If successful, other "dynamic"
	 * properties are ignored, and true is returned.  It is up to
	 * the caller to call updateDynamic() to fill in the rest of the Sd's data.
	 * @param mSd
	 * @return true if successful, false if not.
	 */
	public boolean initStatic( SdMutable mSd );

	/**
	 * Attempts to set the Sd properties on the given SdMutable using that from
	 * the Sd element specified by the given index.  Only dynamic Sd properties
	 * are changed.
	 * @param index
	 * @param mSd
	 * @return true if SdMutable set, false if not.
	 */
	public boolean updateDynamic( int index, SdMutable mSd );
	
	/**
	 * Gets an immutable Sd representing the data at the given index.
	 * @param index
	 * @return the created Sd.
	 * @throws IllegalArgumentException
	 */
	public Sd getSd( int index )
		throws IllegalArgumentException;

	/**
	 * Creates a mutable Sd with a fixed sid
	 * @param sid
	 * @return
	 * @throws IllegalArgumentException
	 */
	public SdMutable createSdMutable( int sid )
		throws IllegalArgumentException;
	
	/**
	 * Gets the strike ID attached to the Sdc.
	 * @return the sid.
	 */
	public int getSid();
	
	/** Returns true if this Sdc resulted from a burst mode strike. */
	public boolean isBurst();
}
