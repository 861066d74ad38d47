package com.landetia.platform.housekeeping.api;

/**
 * What a housekeeping job reports when it has done its work.
 */
public interface HousekeepingStatusInfo {
}
