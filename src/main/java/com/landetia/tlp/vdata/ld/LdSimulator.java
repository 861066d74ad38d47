/*
 * Generates simulated lightning detection records. build() fills a new LdMutable with a time, a
 * position offset from a configurable center, and randomly drawn measurement, quality, count and
 * usage fields. Each value comes from a RandomRange or RandomWeighted generator. The static
 * defaults all draw from one shared Random, and setFromConfig or setFromProperties can replace any
 * of them per instance from configuration keys. Successive build() calls share state:
 * lastEventTime moves event times forward, and the ground strike counters carry one drawn count
 * across several consecutive events, so setHistorical and the configuration belong before the
 * first build().
 */
package com.landetia.tlp.vdata.ld;

import com.landetia.config.ValueLookup;
import com.landetia.message.nobj.NobjMath;
import com.landetia.random.RandomRange;
import com.landetia.random.RandomSupplier;
import com.landetia.random.RandomTools;
import com.landetia.random.RandomWeighted;
import com.landetia.time.Nanoval;
import com.landetia.tlp.vdata.Classification;
import com.landetia.tlp.vdata.MeasurementType;

import java.util.Properties;
import java.util.Random;

/**
 * Instances hold their own generator references and event state, but the static defaults are
 * shared by every instance.
 */
public class LdSimulator {

    /**
     * One Random feeds every default supplier below, so draws from all default generators
     * interleave on the same sequence.
     */
    private static final Random rng  = new Random();
    
    // Shared random suppliers
    private static final RandomSupplier uniform = RandomTools.createUniformSupplier(rng);
    private static final RandomSupplier middle = RandomTools.createGaussianSupplier(rng, 2.0);
    private static final RandomSupplier left = RandomTools.createGaussianLeftSupplier(rng, 2.0);
    private static final RandomSupplier right = RandomTools.createGaussianRightSupplier(rng, 2.0);
    
    /**
     * Index 0 means no altitude and index 1 means an altitude is set; with these weights, about
     * one event in ten gets an altitude.
     */
    private static final RandomWeighted ALTITUDE_CHANCE = new RandomWeighted( new double[] {0.9, 0.1} );
    private static final RandomRange ALTITUDE = new RandomRange(middle, 100.0, 10000.0);
    
    private static final RandomRange CHI = new RandomRange(left, 0.5, 2.0); 
    
    //A degree-of-freedom ranging from 1 to 16. It is limited later by the number of sensors.
    private static final RandomRange DOF = new RandomRange(middle, 1.0, 16.0);

    private static final RandomRange ELLISPE_ANG = new RandomRange(uniform, 0.0, 180.0);
    private static final RandomRange ELLIPSE = new RandomRange(middle, 100.0, 2000.0);

    /**
     * The first three indices have zero weight, so only indices 3 and 4 can be drawn, with 4
     * weighted twice as heavily as 3. An index is a Classification ordinal, matching the name
     * array built in setFromConfig.
     */
    private static final RandomWeighted EVENT_TYPE = new RandomWeighted( new double[] {0,0,0,1,2} );
    /**
     * Only index 0 has weight, so by default every event gets the first MeasurementType.
     */
    private static final RandomWeighted FREQ_TYPE  = new RandomWeighted( new double[] {1,0,0,0} );
    
    // Random offsets in degrees from the center position
    private static final RandomRange LAT = new RandomRange(uniform, -1.0, 1.0);
    /**
     * The same range object serves latitude and longitude unless configuration replaces one of
     * them.
     */
    private static final RandomRange LON = LAT; 
    private static final String[] LOCATION_START_TYPES = { "hyperbolic", "triangulated" }; 
    /**
     * Index 0 (hyperbolic) carries weight 0.9; build() turns the drawn index into a location
     * quality bit.
     */
    private static final RandomWeighted LOCATION_START_TYPE = new RandomWeighted( new double[] {0.9, 0.1} );
    
    /**
     * Also the default for cpCountGen, so flash-mode CG and CP counts share one 0 to 10 range.
     */
    private static final RandomRange MULTIPLICITY = new RandomRange(left, 0, 10.0 );
    
    //values range between 4 to 12
    private static final RandomRange NUM_SENSORS = new RandomRange(middle, 4.0, 12.0);
    
    // values between 500 and 30000
    private static final RandomRange PTZ = new RandomRange(right, 500.0, 30000.0);
    /**
     * Signal values span both polarities.
     */
    private static final RandomRange SIG = new RandomRange(left, -200.0, 200.0); 
    
    /**
     * Both bounds are 1.0E9 nanoseconds, which is one second; the time_step configuration can
     * widen the range.
     */
    private static final RandomRange TIME_STEP = new RandomRange(uniform, 1.0E9, 1.0E9); 
    
    /**
     * Index 1 sets the angle usage bit; USAGE_TIME below reuses this same object.
     */
    private static final RandomWeighted USAGE_ANGLE = new RandomWeighted( new double[] {0.1, 0.9} );
    private static final RandomWeighted USAGE_SIGNAL = new RandomWeighted( new double[] {0.5, 0.5} );
    private static final RandomWeighted USAGE_TIME = USAGE_ANGLE;
    
    /**
     * Equal weights make a ground strike point as likely as not.
     */
    private static final RandomWeighted GROUND_STRIKE_PT = new RandomWeighted( new double[] {50.0, 50.0} );
    //Number of ground strike points in a lightning flash, up to 127 ground points.
    private static final RandomRange GROUND_STRIKE_PTS = new RandomRange(left, 0.0, 127.0);
    
    private static final RandomRange DAMAGE_POTENTIAL_FACTOR1 = new RandomRange(left, 0.0, 100.0);
    
    //DEFAULTS for TRUE and FALSE
    private static final String[] BOOLEAN_CHOICE = new String[] {Boolean.FALSE.toString(), Boolean.TRUE.toString()};
    
    // Default start time, nanoseconds since epoch
    private long lastEventTime = 1554526800000000000L;
    /**
     * Set only by setHistorical and never cleared; it switches build() from wall-clock times to
     * fixed stepping from a start time.
     */
    private boolean historical; 
    /**
     * True when the flash setting is false; in that mode build() leaves multiplicity and CP count
     * unset.
     */
    private boolean strokeMode;
    
    // Default center position
    private double lat = 32.130984;
    private double lon = -110.931809;
    
    /**
     * These fields start as the shared defaults and are replaced only by setFromConfig.
     */
    private RandomWeighted altChance = ALTITUDE_CHANCE;
    private RandomRange altGen = ALTITUDE;
   
    private RandomRange chiGen = CHI;
    private RandomRange dofGen = DOF;
    private RandomRange ellGen = ELLIPSE;
    private RandomRange ellAng = ELLISPE_ANG;
    private RandomWeighted freqType = FREQ_TYPE;
    private RandomWeighted eventGen = EVENT_TYPE;
    private RandomRange latGen = LAT;
    private RandomRange lonGen = LON;
    private RandomWeighted locStartGen = LOCATION_START_TYPE;
    private RandomRange sigGen = SIG;
    private RandomRange timeStep = TIME_STEP;
    
    private RandomRange multGen = MULTIPLICITY;
    private RandomRange numSenGen = NUM_SENSORS;
    
    private RandomRange cpCountGen = MULTIPLICITY;
    private RandomRange ptzGen = PTZ;
    private RandomRange riseTimeGen = PTZ;
    private RandomWeighted usageAngleGen = USAGE_ANGLE;
    private RandomWeighted usageSignalGen = USAGE_SIGNAL;
    private RandomWeighted usageTimeGen = USAGE_TIME;
    private RandomWeighted groundStrikePt = GROUND_STRIKE_PT;
    private RandomRange groundStrikePts = GROUND_STRIKE_PTS;
    private RandomRange damagePotentialFactor1 = DAMAGE_POTENTIAL_FACTOR1;
    
    
    /**
     * Ground strike count of the current run, or 0 when no run is in progress.
     */
    private int numGroundStrikePts;
    /**
     * Events of the current run already emitted; build() keeps repeating the count until this
     * reaches numGroundStrikePts.
     */
    private int numGroundStrikePtsSent;
   
    /**
     * The given start time becomes the first event time, and each later build() adds one time step
     * to it.
     */
    public void setHistorical(long startTime) {
        this.historical = true;
        this.lastEventTime = startTime;
    }
    
    /**
     * Each lookup falls back to the current value, so missing keys keep the defaults or an earlier
     * configuration. The key lat is read both as the center value and as a range, and the same
     * holds for lon.
     */
    @SuppressWarnings("deprecation")
    public void setFromConfig( ValueLookup cfg ) {
        
        lat = cfg.getDouble("lat", lat);
        lon = cfg.getDouble("lon", lon);
        
        latGen = RandomTools.createRandomRange(cfg, "lat", latGen);
        lonGen = RandomTools.createRandomRange(cfg, "lon", lonGen);
        sigGen = RandomTools.createRandomRange(cfg, "sig", sigGen);
        ellGen = RandomTools.createRandomRange(cfg, "ell_size", ellGen);
        ellAng = RandomTools.createRandomRange(cfg, "ell_ang", ellAng);
        chiGen = RandomTools.createRandomRange(cfg, "chi", chiGen);
        dofGen = RandomTools.createRandomRange(cfg, "dof", dofGen);
        numSenGen = RandomTools.createRandomRange(cfg, "sensors", numSenGen);
        
        ptzGen = RandomTools.createRandomRange(cfg, "ptz", ptzGen);
        
        riseTimeGen = RandomTools.createRandomRange(cfg, "rise_time", riseTimeGen);
        altChance = RandomTools.createRandomWeighted(cfg, "altitude_chance.", BOOLEAN_CHOICE, altChance);
        altGen = RandomTools.createRandomRange(cfg, "altitude", altGen);
        
        locStartGen = RandomTools.createRandomWeighted(cfg, "location_start.", LOCATION_START_TYPES, locStartGen);
        
        usageAngleGen = RandomTools.createRandomWeighted(cfg, "angle_usage.", BOOLEAN_CHOICE, usageAngleGen);
        usageSignalGen = RandomTools.createRandomWeighted(cfg, "signal_usage.", BOOLEAN_CHOICE, usageSignalGen);
        usageTimeGen = RandomTools.createRandomWeighted(cfg, "time_usage.", BOOLEAN_CHOICE, usageTimeGen);
        groundStrikePt = RandomTools.createRandomWeighted(cfg, "ground_strike.", BOOLEAN_CHOICE, groundStrikePt);
        groundStrikePts = RandomTools.createRandomRange(cfg, "ground_strikes", groundStrikePts);
        
        damagePotentialFactor1 = RandomTools.createRandomRange(cfg, "damage_factor1", damagePotentialFactor1);
        
        timeStep = RandomTools.createRandomRange(cfg, "time_step", timeStep);
        
        // Flash mode is the default. The count generators are read only in that mode, and stroke
        // mode keeps whatever they held but never uses them.
        if ( cfg.getBoolean("flash", true) ) {
            this.strokeMode = false;
            cpCountGen = RandomTools.createRandomRange(cfg, "cp_count", cpCountGen);
            multGen = RandomTools.createRandomRange(cfg, "cg_count", multGen);
        }
        else {
            this.strokeMode = true;
            
        }
        // The names follow enum declaration order, so a drawn index equals the Classification
        // ordinal passed to setEventType.
        Classification[] ctable = Classification.values();
        String[] eventTypeNames = new String[ctable.length];
        for(int i=0; i<eventTypeNames.length; i++) {
            eventTypeNames[i] = ctable[i].getAbbreviation().toLowerCase();
        }
        eventGen = RandomTools.createRandomWeighted(cfg, "classification.", eventTypeNames, eventGen);
       
        // Measurement names are lowercased enum names, again in ordinal order.
        MeasurementType[] mtable = MeasurementType.values();
        String[] freqNames = new String[mtable.length];
        for(int i=0; i<freqNames.length; i++) {
            freqNames[i] = mtable[i].name().toLowerCase();
        }
        freqType = RandomTools.createRandomWeighted(cfg, "freq.", freqNames, freqType);
    }
    
    /**
     * The prefix is passed to ValueLookup.fromProperties; the keys read afterwards are those used
     * in setFromConfig.
     */
    public void setFromProperties( Properties props, String prefix ) {
        setFromConfig( ValueLookup.fromProperties(props, prefix, true) );
    }

    /**
     * Every call returns a new record and advances the shared time and ground strike state, so the
     * order of calls affects the values produced.
     */
    public LdMutable build() {
        LdMutable ld = new LdMutable();
        ld.setSimulated(true);
        
        // Time generation
        if ( historical ) {
            // In historical mode the event takes the stored time and the next one is a step later.
            // Starting at T with the default step, the times run T, T+1.0E9, T+2.0E9.
            ld.setTime(lastEventTime);
            lastEventTime += timeStep.nextLong();
        }
        else {
            // In real time, the current time is converted to nanoseconds and moved back by one
            // step.
            long eventTime = System.currentTimeMillis() * Nanoval.NANOS_PER_MILLI - timeStep.nextLong();
            
            // Ensure we always increase by at least some amount (unique)
            if ( eventTime <= lastEventTime ) {
                // Two events built within the same millisecond would get the same or earlier time,
                // so the later one is pushed one millisecond past its predecessor.
                eventTime = lastEventTime + Nanoval.NANOS_PER_MILLI;
            }
            
            ld.setTime(eventTime);
            lastEventTime = eventTime;
        }
        
        // Position
        double latDeg = this.lat + latGen.next();
        // Offsets are added to the configured center; by default each lies within plus or minus
        // one degree.
        double lonDeg = this.lon + lonGen.next();
        ld.setLocationDeg(latDeg, lonDeg);
        ld.setMeasurementType( freqType.next() );
        // Measurements
        double signal = sigGen.next(); 
        ld.setSignalKa( signal );
        
        // Index 1 is the "true" choice in BOOLEAN_CHOICE.
        if ( altChance.next() == 1 ) {
            ld.setAltitude( (float) altGen.nextFloat() );
        }
        
        // The floor keeps the chi-square strictly positive.
        ld.setChiSquare( Math.max(0.001, chiGen.next()) );
        
        // Each axis is at least 1.
        float e1 = Math.max(1.0f, ellGen.nextFloat());
        float e2 = Math.max(1.0f, ellGen.nextFloat());
        // The angle is drawn in degrees, converted to radians and normalized with bounds 0 and π.
        float     eang = (float) NobjMath.normalize( Math.toRadians(ellAng.nextFloat()), 0.0, Math.PI );
        // The larger axis is passed first, so drawing 0.4 and 850 gives axes of 850 and 1.
        ld.setErrorEllipse(Math.max(e1, e2), Math.min(e1, e2), eang);
        
        // Dependent values
        int eventType = eventGen.next();
        ld.setEventType( eventType );

        int quality = 1;
        // Bit 1 is always set, and index 0 (hyperbolic) adds 8 while triangulated adds 2, giving a
        // quality of either 9 or 3.
        quality |= locStartGen.next() == 0 ? 8 : 2;
        ld.setLocationQuality(quality);
        
        if ( !strokeMode ) {
            int cgCnt = multGen.nextInt();
            int cpCnt = cpCountGen.nextInt();
            
            // A cloud event needs at least one CP and any other event at least one CG. For
            // example, a cloud event drawing 0 and 0 ends with cpCnt 1 and no multiplicity set.
            if(Classification.isCloud(eventType)) {
                cpCnt = Math.max(1,cpCnt);
            }
            else {
                cgCnt = Math.max(1,cgCnt);
            }
            
            // Zero counts are left unset rather than written as 0.
            if ( cgCnt > 0 ) ld.setMultiplicity(cgCnt);
            if ( cpCnt > 0 ) ld.setCpCount(cpCnt);
        }
        
        int riseTime = riseTimeGen.nextInt();
        // Only positive draws are stored.
        if ( riseTime > 0 ) ld.setRiseTime(riseTime);
       
        int ptz = ptzGen.nextInt();
        if ( ptz > 0 ) ld.setPtz(ptz);
       
        // At least two sensors are used, which keeps the degrees-of-freedom bound computed below
        // at least 1.
        int numSens = Math.max(2, numSenGen.nextInt());
        
        ld.setNumSensorsUsed(numSens);
        
        //The degree-of-freedom is limited to at most (2 * (sensorNum)) - 3.
      
        int dof = Math.min(Math.max(dofGen.nextInt(), Math.min(0, numSens-3)), (numSens*2) - 3); 
        // The dof computed above is capped at twice the sensor count minus 3. With 4 sensors and a
        // draw of 9, the result is min(max(9, 0), 5) = 5. With 2 sensors the lower bound is -1 and
        // the cap is 1.
        ld.setDegreesOfFreedom(dof);
       
        //Usage is a bit field used to provide information on how the sensors are used in a lightning flash file. The following information should be provided in the data dictionary:
        //0x0001 Information included - TOA 
        //0x0002 Information included - Angle
        //0x0004 Information included - Time
        //0x0008 Information included - Signal
        //0x7FF0 Undefined 
        
        //validate the correct usage
        int usage = (usageAngleGen.next() == 1 ? 0x0002 : 0) | 
                (usageTimeGen.next() == 1 ? 0x0004 : 0);
        
        // When neither the angle bit nor the time bit was drawn, both are set, so usage always
        // contains at least one of them.
        if(usage == 0) {
            usage |= 0x0002 | 0x0004;
        }
        
        // The signal bit is drawn independently after that check.
        usage |= usageSignalGen.next() == 1 ? 0x0008 : 0;
        ld.setUsage(usage);
      
        //Repeat the ground strike point count until every point of the flash has been sent
        
        if(numGroundStrikePtsSent < numGroundStrikePts) {
            // A run in progress repeats the stored count but does not set the ground strike flag
            // again. A count of 3 appears on three consecutive events before a new draw.
            ld.setNumGroundStrikePts(numGroundStrikePts);
            ++numGroundStrikePtsSent;
        }
        else {
            boolean isGroundStrike = groundStrikePt.next() == 1; 
            numGroundStrikePts = groundStrikePts.nextInt();
            // A run starts only when the flag is drawn and the count lies between 1 and 127. The
            // first event carries both the flag and the count.
            if(isGroundStrike && (numGroundStrikePts > 0 && numGroundStrikePts <= 127) ) {
               ld.setGroundStrikePt(true);
               ld.setNumGroundStrikePts(numGroundStrikePts);
               numGroundStrikePtsSent = 1;
            }
            else {
                // Resetting to 0 makes the next call skip the repeat branch and draw again.
                numGroundStrikePts = 0;
            }
           
            
        }
        
        // The damage factor is drawn for every event, whatever the ground strike state.
        ld.setDamagePotentialFactor1( damagePotentialFactor1.next() );
 
        return ld;
    }
}
