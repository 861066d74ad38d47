/*
 * Carries the settings the UI needs in one Serializable object. It holds string bundle text, the
 * map view context, a LonLat per Srs for azimuthal equidistant projections, user preferences,
 * locale choices, color scales per data type, license metadata, a GIS database flag and an
 * advection time span. All values are set once through the public constructor and are read only
 * through getters, since the class has no setters.
 */
package com.landetia.fire.shared.dto;

import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithIdAndStatus;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Configuration data for the UI.
 *
 */
public class UiConfigurationBundle implements Serializable{

    private String stringBundle;
    private MapViewContext mapViewContext;
    /**
     * Each Srs key maps to one LonLat; nothing here checks that the map is non-null or non-empty.
     */
    private Map<Srs, LonLat> azimuthalEquidistantProjections;
    private Map<String, String> userPreferences;
    private String activeLocale;
    /**
     * Kept apart from activeLocale, so the two may hold different values.
     */
    private String docLocale;

    /**
     * Leaves every field at its Java default (null, false or 0); only code inside this class can
     * call it.
     */
    private UiConfigurationBundle() {
    }

    /**
     * Stores each argument reference as given, with no copying or null checks, so later changes to
     * the passed-in lists or maps show through the getters.
     */
    public UiConfigurationBundle(String iStringBundle,
            MapViewContext iMapViewContext,
            Map<Srs, LonLat> iAzimuthalEquidistantProjections,
            Map<String, String> iUserPreferences,
            String iActiveLocale,
            String iDocLocale,
            List<String> iSupportedLocales,
            Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>> iColorScales,
            LicenseMetadata iLicenseMetadata,
            boolean iGisDbConfigured,
            int iAdvectionTimeSpanInMinutes) {

        stringBundle = iStringBundle;
        mapViewContext = iMapViewContext;
        azimuthalEquidistantProjections = iAzimuthalEquidistantProjections;
        userPreferences = iUserPreferences;
        activeLocale = iActiveLocale;
        docLocale = iDocLocale;
        supportedLocales = iSupportedLocales;
        colorScales = iColorScales;
        licenseMetadata = iLicenseMetadata;
        gisDbConfigured = iGisDbConfigured;
        advectionTimeSpanInMinutes = iAdvectionTimeSpanInMinutes;
    }

    /**
     * @return the mapViewContext
     */
    public MapViewContext getMapViewContext() {
        return mapViewContext;
    }

    /**
     * @return the stringBundle
     */
    public String getStringBundle() {
        return stringBundle;
    }

    /**
     * @return Map of projection for Azimuthal equidistant projection {@literal Map<Srs, LonLat>}
     */
    public Map<Srs, LonLat> getAzimuthalEquidistantProjections() {
        return azimuthalEquidistantProjections;
    }

    public Map<String, String> getUserPreferences() {
        return userPreferences;
    }

    public String getActiveLocale() {
        return activeLocale;
    }

    public String getDocLocale() {
        return docLocale;
    }

    public List<String> getSupportedLocales() {
        return supportedLocales;
    }

    public Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>> getColorScales() {
        return colorScales;
    }

    public LicenseMetadata getLicenseMetadata() {
        return licenseMetadata;
    }

    public boolean isGisDbConfigured() {
        return gisDbConfigured;
    }

    public int getAdvectionTimeSpanInMinutes() {
        return advectionTimeSpanInMinutes;
    }

    /**
     * These fields are declared after the getters but are set by the constructor like the fields
     * above.
     */
    private List<String> supportedLocales;
    private Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>> colorScales;
    private LicenseMetadata licenseMetadata;
    private boolean gisDbConfigured;
    private int advectionTimeSpanInMinutes;

}
