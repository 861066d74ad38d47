package com.landetia.tlp.corr;

import java.util.Map;

/**
 * 
 * Configuration implementation for all required configuration information
 * to manage Site Error Map corrections. The values are loaded from a Map of
 * configuration keys to their text values.
 */
public final class CorrectionsCfg
{
	/** parameter key and default value for the auto time period */
	public static final String	AutoTimePeriod_KEY = "AutoTimePeriod";
	/**
	 * Zero is the lower bound of the [0,3] range that setAutoTimePeriod enforces.
	 */
	public static final Long	AutoTimePeriod_DEF = 0L;

	/** parameter key and default value for the raw file search directories */
	public static final String	RawSearchDirs_KEY = "RawSearchDirs";
	public static final String	RawSearchDirs_DEF = "archive:hold/[0-9]*";

	/** parameter key and default value for LD raw file holding directory */
	public static final String	LdDir_KEY = "LdDir";
	public static final String	LdDir_DEF = "/opt/vai/position/ld/lf/stroke";
	
	/** parameter key and default value for directory to place raw corrected data files */
	public static final String	CorrectionResultsDir_KEY = "CorrectionResultsDir";
	public static final String	CorrectionResultsDir_DEF = "/opt/vai/vops/autositerr";	
	
	/** parameter key and default value for error significant order value */
	public static final String	ErrorOrder_KEY = "ErrorOrder";
	/**
	 * Six is the upper bound of the [4,6] range that setErrorOrder enforces.
	 */
	public static final Long	ErrorOrder_DEF = 6L;
	
	/** specific values read from configuration */
	private Long AutoTimePeriod;
	private String RawSearchDirs;
	private String LdDir;
	private String CorrectionResultsDir;
	private Long ErrorOrder;
	
	/**
	 * Starting from defaults means no getter returns null, even before any map is loaded.
	 */
	public CorrectionsCfg() {
	    setDefaultValues();
	}
	
	public String toString() {
	    return "CorrectionsCfg";
	}
	
	/** Set all current values back to their defaults */
	public void setDefaultValues() {
	    AutoTimePeriod = AutoTimePeriod_DEF;
	    RawSearchDirs = RawSearchDirs_DEF;
	    LdDir = LdDir_DEF;
	    CorrectionResultsDir = CorrectionResultsDir_DEF;
	    ErrorOrder = ErrorOrder_DEF;
	}
	
	/**
	 * Returns null for an absent key, and each setter turns null into its default.
	 */
	private static final String getString(Map<String,String> cfg, String key)
	{
		return cfg.get(key);
	}
	
	/**
	 * An absent key gives null. A present value that Long.valueOf rejects, such as "5 " with a
	 * trailing space or "six", fails with the key named in the message.
	 */
	private static final Long getLong(Map<String,String> cfg, String key)
	throws IllegalArgumentException
	{
		Long val = null;
		String sval = cfg.get(key);
		if( sval!=null ){
			try {
				val = Long.valueOf(sval);
			} catch( Exception e ) {
				throw new IllegalArgumentException(key+" value of \""+sval+"\" could not be converted to a Long integer", e);
			}
		}
		return val;
	}	
	
	/**
	 * Load applicable values from a given map.
	 * @param cfg map holding any of the keys
	 *   <ul>
	 *     <li>AutoTimePeriod</li>
	 *     <li>RawSearchDirs</li>
	 *     <li>LdDir</li>
	 *     <li>CorrectionResultsDir</li>
	 *     <li>ErrorOrder</li>
	 *   </ul>
	 * @throws IllegalArgumentException if any values are read but could not be
	 * converted or are out of range
	 */
	public void loadFromMap(Map<String,String> cfg)
	throws IllegalArgumentException
	{
		// Every key is applied, so a key missing from the map resets that field to its default
		// rather than keeping a value set earlier. A failing value stops the load, and the fields
		// before it stay changed.
		setAutoTimePeriod(getLong(cfg,AutoTimePeriod_KEY));
		setRawSearchDirs(getString(cfg,RawSearchDirs_KEY));
		setLdDir(getString(cfg,LdDir_KEY));
		setCorrectionResultsDir(getString(cfg,CorrectionResultsDir_KEY));
		setErrorOrder(getLong(cfg, ErrorOrder_KEY));
	}
		
	public Long getAutoTimePeriod() {
		return AutoTimePeriod;
	}
	
	/**
	 * This value must be within range [0,3]
	 * @param val if null is given the default {@link #AutoTimePeriod_DEF} is set
	 * @throws IllegalArgumentException if val is out of range or otherwise corrupt
	 */
	public void setAutoTimePeriod(Long val) throws IllegalArgumentException {
		if( val==null ){
			val = AutoTimePeriod_DEF;
		}
		// The null default is substituted before the range check, so the default itself must lie
		// in [0,3].
		if( val<0 ){
			String msg = "minimum value for "+AutoTimePeriod_KEY+" is 0 ("+val+" was too small)";
			throw new IllegalArgumentException(msg);
		}

		if( val>3 ){
			String msg = "maximum value for "+AutoTimePeriod_KEY+" is 3 ("+val+" was too large)";
			throw new IllegalArgumentException(msg);
		}
		
		AutoTimePeriod = val;
	}

	public String getRawSearchDirs() {
		return RawSearchDirs;
	}
	
	/**
	 * Search directories for the raw files. For example:
	 * <br />
	 * String s = "{@value #RawSearchDirs_DEF}";
	 */
	public void setRawSearchDirs(String val) throws IllegalArgumentException {
		// An empty or blank string is stored as given; only CorrectionsCfgReader rejects it.
		if( val==null ){
			val = RawSearchDirs_DEF;
		}
		
		RawSearchDirs = val;
	}
	
	public String getLdDir() {
		return LdDir;
	}
	
	public void setLdDir(String val) throws IllegalArgumentException {
		if( val==null ){
			val = LdDir_DEF;
		}
		
		LdDir = val;
	}
	
	public String getCorrectionResultsDir() {
		return CorrectionResultsDir;
	}
	
	public void setCorrectionResultsDir(String val) throws IllegalArgumentException {
		if( val==null ){
			val = CorrectionResultsDir_DEF;
		}
		
		CorrectionResultsDir = val;
	}
	
	public Long getErrorOrder() {
		return ErrorOrder;
	}
	
	/**
	 * This value must be within range [4,6]
	 * @param val if null is given the default {@link #ErrorOrder_DEF} is set
	 * @throws IllegalArgumentException if val is out of range or otherwise corrupt
	 */
	public void setErrorOrder(Long val) throws IllegalArgumentException {
		if( val==null ) {
			val = ErrorOrder_DEF;
		}
		if( val < 4 ) {
			String msg = "minimum value for "+ErrorOrder_KEY+" is 4 ("+val+" was too small)";
			throw new IllegalArgumentException(msg);
		}
		if( val>6 ){
			String msg = "maximum value for "+ErrorOrder_KEY+" is 6 ("+val+" was too large)";
			throw new IllegalArgumentException(msg);
		}
		ErrorOrder = val;
	}
}
