package com.landetia.tlp.corr;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This represents a sensor change/correction record for a sensorID that may or may not have its
 * site error map updated based on the associated {@link #_ChangeDate}.
 */
public final class SensorChanges {

/**
 * Epoch zero. The dummy constructor builds equal but distinct Date(0) instances, so compare with
 * equals, not ==.
 */
public static final Date UNKNOWN_DATE = new Date(0);

	/** String formatting provided by static instance of SimpleDateFormat,
	 * this is used for {@link #getChangeDate()} */
	private static final DateFormat _ChangeDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Formats in the JVM default time zone. The formatter is a shared instance with mutable state,
	 * so callers must not use it from several threads at once.
	 */
	public static String formatChangeDate(Date changeDate) {
		return _ChangeDateFormat.format(changeDate);
	}

	/** String formatting provided by static instance of SimpleDateFormat,
	 * this is used for {@link #getCorrectionsDate()} */
	private static final DateFormat _CorrectionsDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
	/**
	 * The Z field writes a numeric offset, e.g. 2014-02-12T22:23:22.997+0000.
	 */
	public static String formatCorrectionsDate(Date correctionsDate) {
		return _CorrectionsDateFormat.format(correctionsDate);
	}
	
	/** module sensor id */
	private final int _Sid;
	/** date of change */
	private Date _ChangeDate;
	/** ready flag of the record */
	private boolean _Ready;
	/** date the correction was applied to the site error maps */
	private Date _CorrectionsDate;

	/**
	 * Create a dummy object for general processing using historical type values
	 */
	public SensorChanges() {
		this(1, new Date(0), false, new Date(0));
	}
	
	/**
	 * Main object creation.
	 * @param sid must be bound within [1,4095]
	 * @param change the date of the change
	 * @param ready ready flag of the record
	 * @param corrApplied date the correction was applied
	 * @throws IllegalArgumentException if sensor id is outside [1,4095]
	 */
	public SensorChanges(int sid, Date change, boolean ready, Date corrApplied) {
		// The range is checked before any field is set, so no object exists with an out-of-range
		// id.
		if( sid<1 || sid>4095 ){
			String msg = "Sensor ID "+sid+" not in range of [1, 4095]";
			throw new IllegalArgumentException(msg);
		}
		_Sid = sid;
		_Ready = ready;
		// set the dates for the record (method throws NPE if failed)
		setChangeDate(change);
		setCorrectionsDate(corrApplied);
	}
	
	/**
	 * Construct a new instance from a standard sensor_changes.tsv file record.
	 * All String values are converted to their correct types before calling our
	 * main constructor.
	 * @throws NumberFormatException if sid conversion fails
	 * @throws ParseException if either of the date parses fail
	 * @see #SensorChanges(int, Date, boolean, Date)
	 */
	public SensorChanges(String sid, String changeDate, String ready, String corrDate)
	throws ParseException {
		// Arguments are converted left to right, so a bad sid fails before any date is parsed. Any
		// ready text other than "true", ignoring case, gives false without error. The formats are
		// lenient, so 2010-13-01 rolls over to 2011-01-01 instead of failing.
		this(Integer.parseInt(sid), _ChangeDateFormat.parse(changeDate), Boolean.parseBoolean(ready), _CorrectionsDateFormat.parse(corrDate));
	}
	
	/**
	 * @return sensor id the sensor changes applies to bound in range [1,4095]
	 */
	public int getSid() {
		return _Sid;
	}
	
	/**
	 * A sensorChanges object's change date represents the date in which
	 * the module was physically changed out which requires a site error
	 * map to be updated given the new and old module error values at that time.
	 * The dummy constructor sets this to {@link #UNKNOWN_DATE}.
	 * @return the change date
	 */
	public Date getChangeDate() {
		return _ChangeDate;
	}
	
	public void setChangeDate(Date changeDate) {
		// Rejecting null keeps formatChangeDate from receiving null when the table is written.
		if( changeDate==null ) throw new NullPointerException();
		_ChangeDate = changeDate;
	}

	/**
	 * @return the ready flag
	 */
	public boolean isReady() {
		return _Ready;
	}
	
	/**
	 * @param ready the ready flag
	 */
	public void setReady(boolean ready) {
		_Ready = ready;
	}
	
	/**
	 * This is the last date on which the site error map was updated for this sensor.
	 * This should always be superceeding {@link #getChangeDate()}. The just needs to
	 * be greater than {@link #getChangeDate()} for a correction to be applied to the
	 * site error map.
	 * @return the corrections date
	 */
	public Date getCorrectionsDate() {
		return _CorrectionsDate;
	}
	
	public void setCorrectionsDate(Date corrDate) {
		if( corrDate==null ) throw new NullPointerException();
		_CorrectionsDate = corrDate;
	}
	
}
