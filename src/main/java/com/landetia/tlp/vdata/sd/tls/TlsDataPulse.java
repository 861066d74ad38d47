/*
 * Stores one pulse as three clamped integers in device units: relative time in 50 ns ticks,
 * magnitude in 0.05 mV steps and angle in 0.1 degree steps. The setters convert and round physical
 * values, and the getters scale them back.
 */
package com.landetia.tlp.vdata.sd.tls;

public class TlsDataPulse
{
	private int _RelativeTime;
    private int _Bmag;
    private int _Angle;
    
    public TlsDataPulse() {
    	_RelativeTime = 0;
    	_Bmag = 0;
    	_Angle = 0;
    }
    
    public TlsDataPulse(int time, int magnitude, int angle) {
    	setRelativeTime(time);
    	setBmagRaw(magnitude);
    	setAngleRaw(angle);
    }

    public TlsDataPulse(Integer time, double magnitude, double angle) {
    	setRelativeTimeNanos(time);
    	setBmagMilliVolts(magnitude);
    	setAngleDeg(angle);
    }
    
    public int getRelativeTime() {
    	return _RelativeTime;
    }
    public int getRelativeTimeNanos() {
    	return getRelativeTime() * 50;	// 20 mhz
    }
    public void setRelativeTime(int val) {
        _RelativeTime = Math.max( Short.MIN_VALUE, Math.min(val, Short.MAX_VALUE) );
    }
    
    /**
     * Adds or subtracts half a tick before the truncating division so values round half away from
     * zero: 75 ns gives 2 ticks, 74 gives 1 and -75 gives -2.
     */
    public void setRelativeTimeNanos(int val) {
    	if (val < 0)
    		val -= 25;
    	else
    		val += 25;
    	setRelativeTime(val/50);
    }
    
    public int getBMagRaw() {
    	return _Bmag;
    }
    public double getBMagMilliVolts() {
    	return getBMagRaw() * 0.05;		// .05 mV resolution
    }
    public void setBmagRaw(int val) {
    	_Bmag = Math.max( -32000, Math.min(val, 32000) );
    }    
    public void setBmagMilliVolts(double val) {
    	// Rounds to the nearest step: 1.23 mV becomes 25 steps, read back as 1.25 mV.
    	setBmagRaw((int)Math.floor((val *  20.0) + 0.5));		// factor in .05 mV resolution
    }

    public int getAngleRaw() {
    	return _Angle;
    }    
    public double getAngleDeg() {
    	return getAngleRaw() * 0.1;		// .1 degree resolution
    }    
    public void setAngleRaw(int val) {
    	// Angles clamp rather than wrap, so 359.97 degrees rounds to 3600 and is stored as 3599,
    	// and negative angles become 0.
    	_Angle = Math.max( 0, Math.min(val, 3599) );
    }    
    public void setAngleDeg(double val) {
    	setAngleRaw((int)Math.floor((val * 10.0) + 0.5));		// factor in .1 degree resolution
    }
 
    @Override
    public boolean equals(Object o) {
		if (this == o)
		    return true;
		if (o == null)
		    return false;
		if (getClass() != o.getClass())
		    return false;
		
		final TlsDataPulse tdp = (TlsDataPulse) o;
		// Compares the stored raw values, so inputs that round to the same steps are equal.
		return (tdp._RelativeTime == _RelativeTime)	&&
			   (tdp._Bmag == _Bmag) &&
			   (tdp._Angle == _Angle);
    }

    @Override
    public int hashCode() {
		int result = _RelativeTime;
		result = 31 * result + _Bmag;
		result = 31 * result + _Angle;
		return result;
    }
}
