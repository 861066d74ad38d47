package com.landetia.tlp.lpcfg;

import com.landetia.tlp.vdata.LpConstants;
import com.landetia.tlp.vdata.MeasurementType;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

/** 
* CfgSensor encapsulates <code>Sensor</code> configuration.
*
* @see CfgSensorTsv
*/
public class CfgSensor {
	
	/// Sensor is part of a network
	public static final int NETWORK_ID     = 1;
	/// Sensor has an activation date
	public static final int START_TIME     = 1 << 1;
	/// Sensor has a termination date
	public static final int END_TIME       = 1 << 2;
	/// Sensor has a location (all Sensors have one)
	public static final int LOCATION       = 1 << 3;
	/// Sensor has an altitude
	public static final int ALTITUDE       = 1 << 4;
	/// Sensor has an abbreviation
	public static final int ABBREV         = 1 << 5;
	/// Sensor has a description
	public static final int DESCRIPTION    = 1 << 6;
	/// Sensor has usable measurement values for LF
	public static final int UM_LF          = 1 << 7;
	/// Sensor is usable for VHF ITF (interferometry)
	public static final int UM_VHF_ITF     = 1 << 8;
	/// Sensor is usable for VHF TOA (time of arrival)
	public static final int UM_VHF_TOA     = 1 << 9;
	/// Sensor has a model number
	public static final int MODEL          = 1 << 10;
	/// Sensor configuration can be obtained from remote Tid and Sid
	public static final int ALLOWED        = 1 << 11;
	/// Sensor has user display sort keys
	public static final int SORT_KEYS      = 1 << 12;
	/// Sensor has an expected response time
	public static final int RESPONSE_TIME  = 1 << 14;
	/// Sensor has a group name
	public static final int GROUP          = 1 << 15;
	/// Sensor has remote Tid and Sid that allow configuration lookup
	public static final int REMOTE_ID      = 1 << 16;
	/**
	* Sensor has usable measurement values for VLF (Very Low Frequency).
	*/
	public static final int UM_VLF         = 1 << 17;
	/**
	* Sensor has a data type value.
	* 
	* Data type is an encoding that describes details about how
	* sensor data are delivered to the Network. The valid values
	* are defined by enum values in LpConstants.DataType
	*/
	public static final int DATA_TYPE      = 1 << 18;
	
	/// Convenience bit mask that enables everything for this configuration sensor
	public static final int ALL =
					NETWORK_ID  + START_TIME +
					END_TIME    + LOCATION   +
					ALTITUDE    + ABBREV      +
					DESCRIPTION + UM_LF      +
					UM_VHF_ITF  + UM_VHF_TOA +
					MODEL       + ALLOWED     +
					SORT_KEYS   + GROUP       +
					RESPONSE_TIME + REMOTE_ID +
					UM_VLF      + DATA_TYPE;
	
	/// Property bits to set, indexed by the length of the usable measurements array minus one
	private static final int[] USABLE_MEASUREMENT_PROPS = {
		UM_LF,
		UM_LF | UM_VHF_TOA,
		UM_LF | UM_VHF_TOA | UM_VHF_ITF,
		UM_LF | UM_VHF_TOA | UM_VHF_ITF | UM_VLF,
	};
	
	/// Empty string constant
	public static final String UNSET = "";
	
	/// Sensor ID
	private int sid;
	/// Latitude in radians
	private double  latRad;
	/// Longitude in radians
	private double  lonRad;
	/// Altitude above sea level
	private double  altitude;
	/// Free form sensor abbreviation
	private String abbrev;
	/// Free form sensor description
	private String description;
	/// Free form sensor group
	private String group;
	/// Allowed flag
	private boolean allowed;
	/// Remote Tracking Network ID
	private int remoteTid;
	/// Remote Sensor ID
	private int remoteSid;
	/// Expected response time
	private int responseTime;
	/// Sensor model number
	private int model;
	/// Sensor's data type
	private int dataType;
	/// Sensor user specified sort keys
	private String[] sortKeys;
	/// Sensor usable measurement table configuration
	private int[] usableMeasurements;
	/// ID of the network this sensor is part of
	private int networkId;
	/// Start time
	private long startTime;
	/// End time
	private long endTime;

	/// Bit mask of properties
	private int properties;

	/**
	* Create the default sensor comparator.
	* @return the default SID based comparator.
	*/
	public static Comparator<CfgSensor> createSidComparator() {
		// Orders sensors by ascending SID. A sensor whose SID failed validation holds 0 and sorts
		// by that value.
		return new Comparator<CfgSensor>() {
			/**
			* Compares the sensors by their SID.
			*
			* @param that first sensor
			* @param other the sensor to compare
			* @return a negative integer, zero, or a positive integer as this
			* object is less than, equal to, or greater than the specified
			* object.
			*/
			@Override
			public int compare(CfgSensor that, CfgSensor other) {
				int thatSid = that.getSid();
				int otherSid = other.getSid();
				// A negative result means the first sensor has the smaller SID.
				return thatSid - otherSid;
			}
		};
	}
	
	/**
	* Derive a Sid based lookup.
	* @param confSensors an array of the configured sensors
	* @return a HashMap where the key is a sid and the value is the associated
	* CfgSensor that has the same sid. This saves having to search the array
	* for the associated sensor when mapped sensor data are processed.
	*/
	public static HashMap<Integer, CfgSensor>
	createSidLookup(final CfgSensor[] confSensors) {
		// Building the map iterates the whole array, so a null array throws. An empty array gives
		// an empty map. With duplicate SIDs the later array entry replaces the earlier one.
		HashMap<Integer, CfgSensor> difMap = new HashMap<>();
		for (CfgSensor confSensor : confSensors) {
			difMap.put(confSensor.getSid(), confSensor);
		}
		return difMap;
	}
	
	/**
	* Returns the sensors properties
	* @return bit mask of the set properties
	*/
	public int getProperties() {
		return properties;
	}
	
	/**
	* Query the current properties (valid data).
	*
	* @param require bit mask for CfgSensor properties
	* @return <code>true</code> if all bits are set
	*/
	public boolean hasProperties(final int require) {
		// All requested bits must be present. For example, require = LOCATION|ALTITUDE (0x18)
		// against properties 0x08 gives 0x08, so the result is false. A require of 0 is always
		// true.
		int matching = require & this.properties;
		return matching == require;
	}
	
	/**
	* Get the sensor's ID.
	*
	* @return the SID
	*/
	public int getSid() {
		return sid;
	}
	
	/**
	* Set the sensor ID.
	*
	* @param sid The sensor identification number that is to be assigned to a
	* sensor. If the sid does not validate using {@link LpConstants#isSidOk(int)},
	* the sensor ID is cleared to mark the object as invalid.
	*/
	public void setSid(final int sid) {
		// There is no property bit for the SID. A stored 0 is the only mark that validation
		// failed.
		if (LpConstants.isSidOk(sid)) {
			this.sid = sid;
		} else {
			this.sid = 0;
		}
	}
	
	/**
	* Get the sensor's latitude position in degrees
	*
	* @return latitude position in degrees
	*/
	public double getLatDeg() {
		return Math.toDegrees(latRad);
	}
	
	/**
	* Get the sensor's longitude position in degrees
	*
	* @return the longitude position in degrees
	*/
	public double getLonDeg() {
		return Math.toDegrees(lonRad);
	}
	
	/**
	* Set the sensor's latitude and longitude position in decimal degrees.
	*
	* @param latDeg the latitude position in decimal degrees
	* @param lonDeg the longitude position in decimal degrees
	* @see #setLocationRad(double, double)
	*/
	public void setLocationDeg(final double latDeg, final double lonDeg) {
		// Converts to radians before storing, e.g. 90 degrees becomes PI/2. The degree getters
		// convert back.
		setLocationRad(Math.toRadians(latDeg), Math.toRadians(lonDeg));
	}
	
	/**
	* Get the sensor's latitude position in radians.
	*
	* @return latitude position in radians
	*/
	public double getLatRad() {
		return latRad;
	}
	
	/**
	* Get the sensor's longitude position in radians.
	*
	* @return longitude position in radians
	*/
	public double getLonRad() {
		return lonRad;
	}
	
	/**
	* Set the sensor's latitude and longitude position in radians.
	*
	* @param latRad the latitude position in radians
	* @param lonRad the longitude position in radians
	*/
	public void setLocationRad(final double latRad, final double lonRad) {
		this.latRad = latRad;
		this.lonRad = lonRad;
		// The LOCATION bit is set for any values, including out-of-range ones. No method ever
		// clears it.
		properties |= LOCATION;
	}
	
	/**
	* Get the sensor's altitude position above sea level.
	*
	* @return altitude above sea level
	*/
	public double getAltitude() {
		return altitude;
	}
	
	/**
	* Set the sensors altitude position above sea level.
	*
	* @param pAltitude altitude above sea level
	*/
	public void setAltitude(final double pAltitude) {
		altitude = pAltitude;
		// Once set, ALTITUDE is never cleared.
		properties |= ALTITUDE;
	}
	
	/**
	* Get the sensor's Abbreviation or {@link #UNSET} if unset.
	*
	* @return abbrev
	*/
	public String getAbbrev() {
		return abbrev == null ? UNSET : abbrev;
	}
	
	/**
	* Set the sensor's abbrev or clear it if {@value #UNSET} provided.
	*
	* @param abbrev Abbreviation
	*/
	public void setAbbrev(final String abbrev) {
		// Null and empty input both clear the bit and store UNSET, so the getter never has to fall
		// back.
		if (abbrev == null || abbrev.length() == 0) {
			this.abbrev = UNSET;
			properties &= ~ABBREV;
		} else {
			this.abbrev = abbrev;
			properties |= ABBREV;
		}
	}
	
	/**
	* Get the sensor's Description or {@link #UNSET} if unset.
	*
	* @return the Description
	*/
	public String getDescription() {
		return description == null ? UNSET : description;
	}
	
	/**
	* Set the sensor's description, or clear it if {@link #UNSET} provided.
	*
	* @param description the Description
	*/
	public void setDescription(final String description) {
		if (description == null || description.length() == 0) {
			this.description = UNSET;
			properties &= ~DESCRIPTION;
		} else {
			this.description = description;
			properties |= DESCRIPTION;
		}
	}
	
	/**
	* Get the sensor's Group or {@link #UNSET} if unset.
	*
	* @return the Group
	*/
	public String getGroup() {
		return group == null ? UNSET : group;
	}
	
	/**
	* Set the sensor's group.
	*
	* @param group the sensor's group name (can be {@link #UNSET})
	*/
	public void setGroup(final String group) {
		// Unlike abbrev and description, a cleared group is stored as null. getGroup still returns
		// UNSET for it.
		if (group == null || group.length() <= 0) {
			this.group = null;
			properties &= ~GROUP;
		} else {
			this.group = group;
			properties |= GROUP;
		}
	}
	
	/**
	* Get the expected sensor response time
	*
	* @return the response time
	*/
	public int getResponseTime() {
		return responseTime;
	}

	/**
	* Set the expected sensor response time
	*
	* @param seconds the response time
	*/
	public void setResponseTime(final int seconds) {
		// Any value, including zero or a negative one, sets RESPONSE_TIME.
		responseTime = seconds;
		properties |= RESPONSE_TIME;
	}
	
	/**
	* Query if the sensor allows remote configuration referencing.
	* 
	* @return <code>true</code> if interface can use remote Tid and Sid
	* to obtain sensor configuration
	*/
	public boolean isAllowed() {
		return allowed;
	}

	/**
	* Set if the sensor supports remote ID reference.
	* 
	* @param allowed <code>true</code> if remote Tid and Sid can be used to
	* obtain sensor configuration
	*/
	public void setAllowed(final boolean allowed) {
		// The ALLOWED bit records that the flag was supplied, so it is set for false as well as
		// true. isAllowed gives the value itself.
		this.allowed = allowed;
		properties |= ALLOWED;
	}
	
	/**
	* Get the remote Tid.
	*
	* @return the remote Tid
	*/
	public int getRemoteTid() {
		return remoteTid;
	}

	/**
	* Get the remote Sid.
	*
	* @return the remote Sid
	*/
	public int getRemoteSid() {
		return remoteSid;
	}

	/**
	* Set the remote identity (Tid + Sid).
	* <p>
	* This method invalidates the remote identity if either pTid or pSid does
	* not validate.
	*
	* @param pTid Tid remote sensor
	* @param pSid Sid of remote sensor
	*/
	public void setRemoteIdentity(final int pTid, final int pSid) {
		// Both IDs must validate. Otherwise both are zeroed together, so a half-set remote
		// identity never exists.
		if (LpConstants.isTidOk(pTid) && LpConstants.isSidOk(pSid)) {
			remoteSid = pSid;
			remoteTid = pTid;
			properties |= REMOTE_ID;
		} else {
			remoteSid = 0;
			remoteTid = 0;
			properties &= ~REMOTE_ID;
		}
	}
	
	/**
	* Get the sensor model.
	*
	* @return the Model
	*/
	public int getModel() {
		return model;
	}
	
	/**
	* Set the sensor's model number
	*
	* @param model the model
	*/
	public void setModel(final int model) {
		// A model that fails validation is stored as 0 with the MODEL bit cleared.
		if (LpConstants.isModelOk(model)) {
			this.model = model;
			properties |= MODEL;
		} else {
			this.model = 0;
			properties &= ~MODEL;
		}
	}
	
	/**
	* Get the data type encoding configuration parameter value.
	*
	* @return dataType
	* @see LpConstants#DataType
	* @see #setDataType(int)
	*/
	public int getDataType() {
		return dataType;
	}

	/**
	* Set the sensor data type encoding configuration parameter.
	*
	* @param dataType the data type
	* @see LpConstants#DataType
	* @see #getDataType()
	*/
	public void setDataType(final int dataType) {
		// Any value that maps to UNKNOWN is stored as 0 and clears DATA_TYPE.
		LpConstants.DataType dtype = LpConstants.toDataType(dataType);
		if (dtype == LpConstants.DataType.UNKNOWN) {
			this.dataType = 0;
			properties &= ~DATA_TYPE;
		} else {
			this.dataType = dataType;
			properties |= DATA_TYPE;
		}
	}

	
	/**
	* Get the sort key.
	*
	* @param index the sort key index
	* @param defaultKey default value to return if unable to get the sort key
	* @return the key or default key value
	*/
	public String getSortKey(final int index, final String defaultKey) {
		
		String key = defaultKey;
		// The default is returned when no keys are set, the index is out of range, or the entry is
		// null or empty.
		if (sortKeys != null && index < sortKeys.length && index >= 0) {
			key = sortKeys[index];
			if (key == null || key.length() == 0) {
				key = defaultKey;
			}
		}
		return key;
	}
	
	/**
	* Set the sort keys array.
	*
	* @param pSortKeys the sort keys
	*/
	public void setSortKeys(final String[] pSortKeys) {
		if (pSortKeys == null || pSortKeys.length == 0) {
			sortKeys = null;
			properties &= ~SORT_KEYS;
		} else {
			// A copy is kept, so later changes to the caller's array have no effect. An array of
			// only empty strings still sets SORT_KEYS.
			sortKeys = Arrays.copyOf(pSortKeys, pSortKeys.length);
			properties |= SORT_KEYS;
		}
	}
	
	/**
	* Get sensor's usable measurements for the measurement type.
	*
	* @param mtype the source measurement type
	* @return a bit mask of usage values or 0 if none set
	* @see #setUsableMeasurements(int[])
	*/
	public int getUsableMeasurements(final MeasurementType mtype) {
		int usage = 0;
		// The measurement type's ID is the array index. An ID beyond the stored array yields 0
		// rather than an exception.
		final int idx = mtype.getId();
		if (usableMeasurements != null && idx >= 0 &&
				idx < usableMeasurements.length) {
			usage = usableMeasurements[idx];
		}
		return usage;
	}
	
	/**
	* Query if all source measurement values are usable by the sensor.
	*
	* @param usage bit mask of values to test
	* @param mtype source measurement type
	* @return <code>true</code> if the value is usable, or <code>false</code>
	* if not
	* @see #setUsableMeasurements(int[])
	* @see #getUsableMeasurements(MeasurementType)
	*/
	public boolean hasUsableMeasurements(final int usage,
			final MeasurementType mtype) {
		// A usage of 0 always returns true.
		int matching = usage & getUsableMeasurements(mtype);
		return matching == usage;
	}
	
	/**
	* Set the measurement usage array
	*
	* @param pUsageArray measurement usage array or <code>null</code> to
	* clear the data
	* @see #hasUsableMeasurements(int, MeasurementType)
	* @see #getUsableMeasurements(MeasurementType)
	**/
	public void setUsableMeasurements(final int[] pUsageArray) {
		if (pUsageArray == null || pUsageArray.length <= 0) {
			usableMeasurements = null;
			// Clearing drops all four usable-measurement bits at once.
			properties &= ~(UM_LF + UM_VHF_ITF + UM_VHF_TOA + UM_VLF);
		} else {
			// The bit table assumes array positions in the order LF, VHF TOA, VHF ITF, VLF. That
			// is the order CfgSensorTsv fills.
			usableMeasurements = Arrays.copyOf(pUsageArray, pUsageArray.length);
			// The bits come from the array length, not its contents. Length 2 gives index 1,
			// setting UM_LF|UM_VHF_TOA. Length 6 is capped at index 3, setting all four bits.
			int idx = Math.min(USABLE_MEASUREMENT_PROPS.length - 1,
					pUsageArray.length - 1);
			properties = (properties & ~(UM_LF + UM_VHF_ITF + UM_VHF_TOA + UM_VLF))
					| USABLE_MEASUREMENT_PROPS[idx];
		}
	}
	
	/**
	* Get network ID
	*
	* @return the network ID or 0 if not part of any network.
	*
	* @see LpConstants#isTidOk(int)
	*/
	public int getNetworkId() {
		return networkId;
	}
	
	/**
	* Set the network ID of the sensor.
	*
	* @param pNetworkId ID of the network that a sensor is part of
	* @see LpConstants#isTidOk(int)
	*/
	public void setNetworkId(final int pNetworkId) {
		// Only 0 means no network. Any other value, negative included, is stored and sets
		// NETWORK_ID.
		if (pNetworkId == 0) {
			networkId = 0;
			properties &= ~NETWORK_ID;
		} else {
			properties |= NETWORK_ID;
			networkId = pNetworkId;
		}
	}
	
	/**
	* Query with a time stamp sensor is valid i.e. activated and not terminated.
	*
	* @param timeStamp in milliseconds since the epoch
	* @return <code>true</code> if active for given time stamp
	*/
	public boolean isValidForTime(long timeStamp) {
		// The start time is inclusive and the end time exclusive. With start 1000 and end 2000,
		// 1000 and 1999 are valid and 2000 is not. With neither bit set, every time stamp is
		// valid.
		boolean isValid = true;
		if (hasProperties(START_TIME) && timeStamp < startTime) {
			// Sensor is activated in the future
			isValid = false;
		} else if (hasProperties(END_TIME) && timeStamp >= endTime) {
			// Sensor is terminated before this time stamp
			isValid = false;
		}
		return isValid;
	}
	
	/**
	* Query if an activation or termination time has been set.
	*
	* @return <code>true</code> if sensor has been activated or
	* terminated at some point
	*/
	public boolean hasTimeSpan() {
		return hasProperties(START_TIME) || hasProperties(END_TIME);
	}
	
	/**
	* Get the sensor activation time
	*
	* @return time when the sensor is activated for use in milliseconds
	* from epoch time.
	*/
	public long getStartTime() {
		return startTime;
	}
	
	/**
	* Set the sensor activation time
	*
	* @param pStartTime time in milliseconds from epoch that sensor is activated
	*/
	public void setStartTime(long pStartTime) {
		// 0 is the "unset" marker, so an activation exactly at the epoch cannot be stored.
		if (pStartTime != 0L) {
			startTime = pStartTime;
			properties |= START_TIME;
		} else {
			startTime = 0L;
			properties &= ~START_TIME;
		}
	}
	
	/**
	* Get the sensor termination time.
	*
	* @return time when the sensor is no longer active in milliseconds
	* from epoch time. A value of 0 indicates that no termination time
	* is set.
	*/
	public long getEndTime() {
		return endTime;
	}
	
	/**
	* Set endTime (ms) from epoch.
	*
	* @param pEndTime the time. If 0 is given, the end time is cleared and
	* the sensor has no termination time.
	*/
	public void setEndTime(long pEndTime) {
		// As with the start time, 0 cannot be stored as a real termination instant.
		if (pEndTime != 0L) {
			endTime = pEndTime;
			properties |= END_TIME;
		} else {
			endTime = 0L;
			properties &= ~END_TIME;
		}
	}
}
