package com.landetia.platform.housekeeping.api;

/**
 * The report of a housekeeping job that tells nothing but that it is done.
 */
public final class EmptyHousekeepingStatusInfo implements HousekeepingStatusInfo {

    public static final EmptyHousekeepingStatusInfo INSTANCE = new EmptyHousekeepingStatusInfo();

    private EmptyHousekeepingStatusInfo() {
    }
}
