/*
 * Checks LicenseInfo's feature and seat lookups and that isActive refuses a licence not locked to
 * this machine, shutting down the LicenseChecker singleton after each test.
 */
package com.landetia.fire.licensing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.fire.shared.exception.LicenseInvalidException;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.jx.core.time.JxDateTimeMonth;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LicenseInfoTest {

    private static JxDateTime date(int year, int month, int day) {
        // Midnight of the given day; hours, minutes, seconds and the fraction are all zero.
        return JxDateTimeBuilder.fromParts(year, JxDateTimeMonth.fromNum(month), day, 0, 0, 0, 0);
    }

    @AfterEach
    void shutdown() throws Exception {
        LicenseChecker.getInstance().shutdown();
    }

    @Test
    void featuresAndSeats() {
        Map<String, Integer> features = new HashMap<>();
        features.put("IRIS_Focus_Light_WR", 4);
        features.put("IRIS_Focus_Lightning", 2);
        LicenseInfo license = new LicenseInfo("18-0123456789ABCDEF", date(2024, 1, 1), date(2034, 1, 1), 3.0, features);

        assertTrue(license.hasFeature("IRIS_Focus_Light_WR"));
        assertFalse(license.hasFeature("IRIS_WMS"));
        assertEquals(2, license.getSeatCountForFeature("IRIS_Focus_Lightning"));
        // A feature absent from the map gives 0 seats rather than an exception.
        assertEquals(0, license.getSeatCountForFeature("IRIS_Focus_Weather_Radar"));
    }

    @Test
    void licenceNotLockedToThisMachineIsRefused() {
        LicenseInfo noLicense = new LicenseInfo("NoLicense", date(2021, 4, 1), date(2021, 4, 1), 0d, new HashMap<>());

        // The check date also lies after the licence's end date, yet the message must name the
        // mismatch, so the machine check is the refusal isActive reports here.
        LicenseInvalidException refused = assertThrows(LicenseInvalidException.class,
                () -> noLicense.isActive(date(2030, 6, 1)));
        assertTrue(refused.getMessage().contains("do not match"), refused.getMessage());
    }
}
