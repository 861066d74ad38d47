/*
 * Names one licensed feature and, optionally, how many seats it grants and how many are taken. A
 * seat count of -1 means seats are not counted, which is the case for the name-only constructor
 * and for any count at or above UNLIMITED_SEAT_COUNT. Features are sorted by name, but equality
 * and hashing also cover both seat counts.
 */
package com.landetia.fire.shared.dto;

import java.io.Serializable;

public class LicensedFeature implements Serializable, Comparable<LicensedFeature> {

    /**
     * Seat counts at or above this value are treated as unlimited and are not stored.
     */
    public static final int UNLIMITED_SEAT_COUNT = 100000;

    // Number of licensed seats
    private int seats = -1;
    // Number of seats in use
    private int usedSeats = -1;
    // Name of the feature
    private String name;

    private LicensedFeature() {
        // default no-arg constructor for serialization
    }

    public LicensedFeature(String name) {
        this.name = name;
    }

    /**
     * Example: (10, 3, "x") stores 10 and 3, while (100000, 5, "x") keeps both counts at -1,
     * dropping the used count as well, so countsSeats() is false.
     */
    public LicensedFeature(int seats, int usedSeats, String name) {
        this.name = name;
        if (seats < UNLIMITED_SEAT_COUNT) {
            this.seats = seats;
            this.usedSeats = usedSeats;
        }
    }

    public int getSeats() {
        return seats;
    }

    public int getUsedSeats() {
        return usedSeats;
    }

    public String getName() {
        return name;
    }

    /**
     * Both counts must be non-negative; a single -1 means the feature is not seat-limited.
     */
    public boolean countsSeats() {
        return seats > -1 && usedSeats > -1;
    }

    /**
     * Orders by name only, while equals also compares the seat counts, so two features with the
     * same name and different counts compare as 0 yet are not equal.
     */
    @Override
    public int compareTo(LicensedFeature that) {
        return this.name.compareTo(that.getName());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LicensedFeature feature = (LicensedFeature) o;

        if (seats != feature.seats) {
            return false;
        }
        if (usedSeats != feature.usedSeats) {
            return false;
        }
        return name.equals(feature.name);
    }

    @Override
    public int hashCode() {
        int result = seats;
        result = 31 * result + usedSeats;
        result = 31 * result + name.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "LicensedFeature{" +
                "seats=" + seats +
                ", usedSeats=" + usedSeats +
                ", name='" + name + '\'' +
                '}';
    }
}
