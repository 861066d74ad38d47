package com.landetia.tlp.regstatd2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A class to hold data about a performance point in the past, regional health, etc, to be used
 * with a timestamp as the state of the SOLO at that time.
 */
public class RegionStatusReport {
    
    public static final String CHI_AVG_LIMIT_KEY        = "chiAvgLimit" ;
    public static final String CHI_HIGH_LIMIT_KEY       = "chiHighLimit" ;
    public static final String CHI_FRAC_HIGH_LIMIT_KEY  = "chiFracHighLimit" ;
    public static final String DOF_MIN_LIMIT_KEY        = "dofMinLimit" ;

    /**
     * This map is built once and is the initial fixedSettings of every report. The getter and
     * setter copy, so no report can edit it through this class.
     */
    private static final Map<String, String> standardFixedSettings ;
    static {
        Map<String, String> glob = new HashMap<>() ;
        glob.put(CHI_AVG_LIMIT_KEY, Double.toString(RegionInfo.CHI_AVG_LIMIT)) ;
        glob.put(CHI_HIGH_LIMIT_KEY, Double.toString(RegionInfo.CHI_HIGH_LIMIT)) ;
        glob.put(CHI_FRAC_HIGH_LIMIT_KEY, Double.toString(RegionInfo.CHI_FRAC_HIGH_LIMIT)) ;
        glob.put(DOF_MIN_LIMIT_KEY, Double.toString(RegionInfo.DOF_MIN_LIMIT)) ;
        standardFixedSettings = glob;
    }

    /** Format version of the stored report. */
    private static final int VERSION2 = 2 ;
    /**
     * Written into every serialized report. It is always 2 for reports built by this class.
     */
    private final int version = VERSION2 ;

    /** Property set when the object was stored. */
    private Date timeStamp ;

    private Date startTime ;
    private Date endTime ;

    /** Time of the last model based on sensor status. */
    private Date lastSensorStatusBasedModelTime ;

    private Long eventCnt ;
    private Regstatd2CfgXml config ;

    /**
     * Fixed limits included in the report for reference; defaults to the standard RegionInfo limits.
     */
    private Map<String, String> fixedSettings = standardFixedSettings ;

    /**
     * Properties should be set only when relevant and/or known, as is the case with the sensor info.
     */
    private SensorInfo[] sensors ;

    /** grid of region quality values */
    private RegionInfo[][] regions ;

    /** Getter */
    public int getVersion() {
        return version;
    }

    /** Setter */
    public void setTimeStamp(Date timeStamp) {
        this.timeStamp = timeStamp;
    }

    /** Getter */
    public Date getTimeStamp() {
        return timeStamp;
    }

    /** Setter */
    public void setStartTime(Date timeStamp) {
        this.startTime = timeStamp;
    }

    /** Getter */
    public Date getStartTime() {
        return startTime;
    }

    /** Setter */
    public void setEndTime(Date timeStamp) {
        this.endTime = timeStamp;
    }

    /** Getter */
    public Date getEndTime() {
        return endTime;
    }

    /** Setter */
    public void setLastSensorStatusBasedModelTime(Date timeStamp) {
        this.lastSensorStatusBasedModelTime = timeStamp;
    }

    /** Getter */
    public Date getLastSensorStatusBasedModelTime() {
        return lastSensorStatusBasedModelTime;
    }
    
    /** Setter */
    public void setEventCnt(Long events) {
        this.eventCnt = events;
    }

    /** Getter */
    public Long getEventCnt() {
        return eventCnt;
    }
    
    /** Setter */
    public void setConfig(Regstatd2CfgXml cfg) {
        this.config = cfg;
    }

    /** Getter */
    public Regstatd2CfgXml getConfig() {
        return config ;
    }

    /** Getter; return value might be null */
    public Map<String, String> getFixedSettings() {
        // The copy keeps callers from changing either the shared standard map or this report's own
        // map.
        Map<String, String> settings = fixedSettings;
        if (settings != null) {
            settings = new HashMap<>(fixedSettings);
        }
        return settings;
    }

    /** Setter; passed-in value might be null */
    public void setFixedSettings(Map<String, String> settings) {
        // Gson omits null fields by default. A report whose settings were set to null therefore
        // reads back from JSON with the standard settings, because the field initializer runs when
        // Gson constructs it.
        if (settings == null) {
            this.fixedSettings = null ;
        }
        else {
            this.fixedSettings = new HashMap<>(settings);
        }
    }
    
    /** Setter; passed-in value can be null */
    public void setSensors(SensorInfo[] sensors) {
        // Stored without a copy, so later changes to the caller's array show up in this report.
        // setRegions behaves the same way.
        this.sensors = sensors ;
    }

    /** return the total number of sensors reported */
    public int getSensorCount() {
        return sensors == null ? 0 : sensors.length ;
    }

    /** return the indexed sensor */
    public SensorInfo getSensorInfo(int idx) {
        // No null or bounds check is made. This throws when sensors was never set or idx is out of
        // range.
        return sensors[idx];
    }

    /** Setter; passed-in value can be null */
    public void setRegions(RegionInfo[][] regions) {
        this.regions = regions ;
    }

    /** return the number of region rows reported */
    public int getRegionRows() {
        return regions == null ? 0 : regions.length ;
    }

    /** return the number of region columns in the given row */
    public int getRegionCols(int row) {
        // Throws when regions is null. Rows may differ in length.
        return regions[row].length ;
    }

    /** return the indexed region */
    public RegionInfo getRegion(int row, int col) {
        return regions[row][col];
    }

    /**
     * Create the Gson object we need for successfully interpreting the contents of this class via gson.
     *
     * @param pretty if true then pretty printing is in effect
     */
    public static Gson createGson(boolean pretty) {
        GsonBuilder builder = new GsonBuilder() ;
        // Dates travel as epoch milliseconds: a Date 1.5 s after the epoch is written as 1500 and
        // read back from 1500. Without serializeSpecialFloatingPointValues, Gson throws on NaN or
        // infinite doubles.
        builder.registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, typeOfT, context) -> {
            return new Date(json.getAsJsonPrimitive().getAsLong());
        }).registerTypeAdapter(Date.class, (JsonSerializer<Date>) (src, typeOfSrc, context) -> {
            return new JsonPrimitive(src.getTime());
        }).serializeSpecialFloatingPointValues() ;

        if (pretty) {
            builder.setPrettyPrinting() ;
        }
        return builder.create();
    }

    /**
     * Deserialize from a JSON string.
     *
     * @param json JSON that was generated by this class
     *
     * @return an object that was the reverse of the json param
     */
    public static RegionStatusReport fromJson(String json) {
        Gson gson = createGson(false);
        // Gson returns null for null or empty input, so callers must handle a null report.
        return gson.fromJson(json, RegionStatusReport.class);
    }

    /**
     * Serialize to a JSON string.
     *
     * @param pretty if true then pretty printing is in effect
     * @return a JSON rendition of this object
     */
    public String toJson(boolean pretty) {
        Gson gson = createGson(pretty) ;
        return gson.toJson(this);
    }

    @Override
    public String toString() {
        // Pretty-printed JSON, so this spans many lines and includes the whole region grid.
        return toJson(true) ;
    }
}
