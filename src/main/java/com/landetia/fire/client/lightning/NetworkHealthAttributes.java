/*
 * Holds a set of network health values (an id, current and minimum detection efficiency and
 * degrees of freedom, and a healthy flag) and turns them into a string map. Nothing in the class
 * changes the fields after the constructor sets them. toString and asMap both report all six
 * values.
 */
package com.landetia.fire.client.lightning;

import java.util.HashMap;
import java.util.Map;

public class NetworkHealthAttributes {
    private String id;
    private double  detectionEfficiencyCurrent;
    private double  degreesOfFreedomCurrent;
    private double  detectionEfficiencyMinimum;
    private double  degreesOfFreedomMinimum;
    private boolean healthy;

    /**
     * Stores each argument as given, with no range checks, so id may be null.
     */
    public NetworkHealthAttributes(String id, double detectionEfficiencyCurrent, double degreesOfFreedomCurrent, double detectionEfficiencyMinimum, double degreesOfFreedomMinimum, boolean healthy) {
        this.id = id;
        this.detectionEfficiencyCurrent = detectionEfficiencyCurrent;
        this.degreesOfFreedomCurrent = degreesOfFreedomCurrent;
        this.detectionEfficiencyMinimum = detectionEfficiencyMinimum;
        this.degreesOfFreedomMinimum = degreesOfFreedomMinimum;
        this.healthy = healthy;
    }

    public String getId() {
        return id;
    }

    public double getDetectionEfficiencyCurrent() {
        return detectionEfficiencyCurrent;
    }

    public double getDegreesOfFreedomCurrent() {
        return degreesOfFreedomCurrent;
    }

    public double getDetectionEfficiencyMinimum() {
        return detectionEfficiencyMinimum;
    }

    public double getDegreesOfFreedomMinimum() {
        return degreesOfFreedomMinimum;
    }

    public boolean isHealthy() {
        return healthy;
    }

    @Override
    public String toString() {
        return "NetworkHealthAttributes{" +
                "id='" + id + '\'' +
                ", detectionEfficiencyCurrent=" + detectionEfficiencyCurrent +
                ", degreesOfFreedomCurrent=" + degreesOfFreedomCurrent +
                ", detectionEfficiencyMinimum=" + detectionEfficiencyMinimum +
                ", degreesOfFreedomMinimum=" + degreesOfFreedomMinimum +
                ", healthy=" + healthy +
                '}';
    }

    /**
     * Returns null, not an empty map, for a null argument. Otherwise builds a new map with six
     * entries, keyed by the field names. Each number goes through String.valueOf, so 0.5 gives
     * "0.5" and a healthy value of true gives "true".
     */
    public static Map<String, String> asMap(NetworkHealthAttributes nha) {
        if (nha == null) {
            return null;
        }

        Map<String,String> map = new HashMap<>();
        // The id is stored as is, so a null id becomes a null map value, which HashMap allows.
        map.put("id",nha.id);
        map.put("detectionEfficiencyCurrent",String.valueOf(nha.getDetectionEfficiencyCurrent()));
        map.put("degreesOfFreedomCurrent",String.valueOf(nha.getDegreesOfFreedomCurrent()));
        map.put("detectionEfficiencyMinimum",String.valueOf(nha.getDetectionEfficiencyMinimum()));
        map.put("degreesOfFreedomMinimum",String.valueOf(nha.getDegreesOfFreedomMinimum()));
        map.put("healthy",String.valueOf(nha.isHealthy()));

        return map;
    }
}
