package com.landetia.fire.client.state;

import com.landetia.fire.client.map.LonLatType;
import com.landetia.fire.client.map.tools.tracking.TimeType;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.storemodel.shared.StoreKey;
import com.landetia.platform.storemodel.shared.StructType;
import com.landetia.platform.storemodel.shared.StructTypeBuilder;

public class TrackingPointState {
    /** Key for a device's last known time. */
    public static StoreKey<DateTime> TRACKING_POINT_TIME_KEY;

    /** Key for a device's last known position. */
    public static StoreKey<LonLat> TRACKING_POINT_LOCATION_KEY;
    
    /** The StructType Store for a POI. */
    private static StructType trackingPointType;
    
    /**
     * Gets the StructType Store for a POI.
     * 
     * @return  the StructType Store for a POI
     */
    public static StructType getTrackingPointType() {
        
        // Null until initializeTrackingPointType has run.
        return trackingPointType;
    }
    
    /**
     * Initialize the Store keys for the Tracking Point Store.
     */
    public static void initializeTrackingPointType() {
        
        // The keys must exist before defineStore reads them below. Each call replaces both static
        // keys with new instances.
        initState();
        
        StructTypeBuilder builder = new StructTypeBuilder("tp");
        
        builder.defineStore(TRACKING_POINT_TIME_KEY);
        builder.defineStore(TRACKING_POINT_LOCATION_KEY);
        
        trackingPointType = builder.build();
    }
    
    /**
     * Initialize the tracking point keys.
     */
    private static void initState() {
        
        // The "time" and "pos" names, together with the "tp" type name, identify these stores, so
        // renaming any of them changes the stored structure.
        TRACKING_POINT_TIME_KEY = new StoreKey<>("time", new TimeType());
        TRACKING_POINT_LOCATION_KEY = new StoreKey<LonLat>("pos", new LonLatType());
    }
}
