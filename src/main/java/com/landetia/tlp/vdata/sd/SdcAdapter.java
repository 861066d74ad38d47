package com.landetia.tlp.vdata.sd;

import com.landetia.tlp.vdata.LpConstants;
import com.landetia.tlp.vdata.Sd;
import com.landetia.tlp.vdata.Sdc;

/**
 * A base class implementation for Sdc objects. Specific sort of Sdc objects in LoweredLp can
 * extend this abstract class to implement various aspects of the {@code Sdc} interface.
 */
public abstract class SdcAdapter implements Sdc
{
    /**
     * -1 means no SID has been assigned; initStatic in subclasses treats it as "cannot build an
     * Sd".
     */
    private int sid = -1;
    private boolean burst = false;
    
    /**
     * Valid indexes are 0 to size() - 1. With size() of 0 every index fails and the message shows
     * the range as [0, -1].
     */
    public void checkIndex(int index) throws IllegalArgumentException
    {
        int size = size();
        if (index < 0 || index >= size())
        {
            throw new IllegalArgumentException("Index " + index + " is out of range of [0, " + (size - 1) + "]");
        }
    }
    
    
    /** 
     * {@inheritDoc}
     * <p>
     * The default implementation calls {@link #createSdMutable(int)} to create the Sd.
     * */
    @Override
    public Sd getSd(int index) throws IllegalArgumentException
    {
        // Builds a fresh object on every call, so callers never share one instance. May return
        // null; see createSdMutable.
        return createSdMutable(index);
    }
    

    /**
     * Final so subclasses shape the result only through initStatic and updateDynamic. Failure
     * gives null, not an exception.
     */
    @Override
    public final SdMutable createSdMutable(int index) throws IllegalArgumentException
    {
        SdMutable result = null;

        // Initialize the static content, then update the dynamic content. Both methods return
        // false if things didn't initialize/update as expected, in which case null is returned.
        SdMutable sdm = new SdMutable();
        // The && short-circuit matters: updateDynamic is skipped when initStatic fails, since it
        // relies on the waveform data initStatic sets.
        if (initStatic(sdm) && updateDynamic(index, sdm))
        {
            result = sdm;
        }

        return result;
    }

    @Override
    public final int getSid()
    {
        return sid;
    }

    /**
     * Values rejected by isSidOk, other than -1, are ignored silently and the previous SID is
     * kept.
     */
    public final void setSid(int sid)
    {
        if (LpConstants.isSidOk(sid) || sid == -1)
        {
            this.sid = sid;
        }
    }
    
    @Override
    public final boolean isBurst()
    {
        return burst;
    }

    public final void setBurst(boolean burst)
    {
        this.burst = burst;
    }
}
