/*
 * Bundles the values the UI receives: localized strings and locales from the superclass, map view
 * and projection settings, user preferences, color scales, license data and the parsed system ini
 * sections. The constructor stores the given values, then derives the radar and lightning
 * switches, the network health settings, the initial map view and the export time limit. It does
 * this by querying the ini through the getIni helpers, which fall back to defaults on missing
 * keys. After construction the object only hands these values out, and the ini helpers stay public
 * for other lookups.
 */
package com.landetia.fire.shared.dto;

import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithIdAndStatus;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;

import java.util.List;
import java.util.Map;

public class UiConfigurationBundle extends UiStringBundle {

    private MapViewContext mapViewContext;
    private Map<Srs, LonLat> azimuthalEquidistantProjections;
    private String singleSiteProjection;
    private String compositeSiteProjection;

    private Map<String, String> userPreferences;
    private Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>> colorScales;

    private LicenseMetadata licenseMetadata;

    private boolean gisDbConfigured;
    /**
     * radarEnabled and lightningEnabled are derived from an ini flag and the license; they are not
     * constructor arguments.
     */
    private boolean radarEnabled;
    private boolean lightningEnabled;
    private int advectionTimeSpanInMinutes;
    private int imageExportAnimationTimeSpanMaxInHours;
    private LonLat initialMapCentre;
    private int initialMapZoom;
    private boolean ldapEnabled;

    /**
     * Maps each section name to its key-to-value map. Every getIni lookup reads it, so it must not
     * be null once the bundle is constructed.
     */
    private Map<String, Map<String, String>> systemIni;

    private LightningNetworkHealthConfiguration networkHealthConfig;

    private UiConfigurationBundle() {
    // constructor not accessible.
    }

    /**
     * Stores the arguments, then derives the remaining fields. systemIni and licenseMetadata are
     * assigned before any derived field because the ini helpers and license checks read them, so
     * moving a derived line above them would read null.
     */
    public UiConfigurationBundle(
            String stringBundle,
            MapViewContext mapViewContext,
            Map<Srs, LonLat> azimuthalEquidistantProjections,
            String singleSiteProjection,
            String compositeSiteProjection,
            Map<String, String> userPreferences,
            String activeLocale,
            String docLocale,
            List<String> supportedLocales,
            Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>> colorScales,
            LicenseMetadata licenseMetadata,
            boolean gisDbConfigured,
            int advectionTimeSpanInMinutes,
            Map<String, Map<String, String>> systemIni,
            boolean ldapEnabled) {
        super(stringBundle, activeLocale, docLocale, supportedLocales);
        this.mapViewContext = mapViewContext;
        this.azimuthalEquidistantProjections = azimuthalEquidistantProjections;
        this.singleSiteProjection = singleSiteProjection;
        this.compositeSiteProjection = compositeSiteProjection;
        this.userPreferences = userPreferences;
        this.colorScales = colorScales;
        // A null license falls back to the unlicensed instance, so the license checks below and
        // getLicenseMetadata never see null.
        this.licenseMetadata = (licenseMetadata != null) ? licenseMetadata : LicenseMetadata.UNLICENSED_INSTANCE;
        this.gisDbConfigured = gisDbConfigured;
        this.advectionTimeSpanInMinutes = advectionTimeSpanInMinutes;
        this.systemIni = systemIni;
        // A provider is on only when its ini flag does not read exactly false and the license
        // allows it. For example, an absent radar.enabled with no radar license gives false, while
        // radar.enabled=false turns radar off even when it is licensed.
        this.radarEnabled = (getIniBoolean("PROVIDERS", "radar.enabled", true) && isRadarLicensed());
        this.lightningEnabled = (getIniBoolean("PROVIDERS", "lightning.enabled", true) && isLightningLicensed());
        this.networkHealthConfig = createNetworkHealthConfig();
        // The map centre and zoom parse their ini strings directly, so a value that is not a
        // number makes this constructor throw NumberFormatException instead of using the default.
        this.initialMapCentre = initialtMapCentre();
        this.initialMapZoom = initialtMapZoom();
        this.ldapEnabled = ldapEnabled;
        // Unlike the map settings, an unparsable value here falls back to 24 hours.
        this.imageExportAnimationTimeSpanMaxInHours = getIniInt("IMAGE_EXPORT", "image.export.animation.time.span.max.hours", 24);
    }
    
    /**
     * As the full constructor, with LDAP not enabled.
     */
    public UiConfigurationBundle(
            String stringBundle,
            MapViewContext mapViewContext,
            Map<Srs, LonLat> azimuthalEquidistantProjections,
            String singleSiteProjection,
            String compositeSiteProjection,
            Map<String, String> userPreferences,
            String activeLocale,
            String docLocale,
            List<String> supportedLocales,
            Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>> colorScales,
            LicenseMetadata licenseMetadata,
            boolean gisDbConfigured,
            int advectionTimeSpanInMinutes,
            Map<String, Map<String, String>> systemIni) {
        this(stringBundle, mapViewContext, azimuthalEquidistantProjections, singleSiteProjection,
                compositeSiteProjection, userPreferences, activeLocale, docLocale, supportedLocales, colorScales,
                licenseMetadata, gisDbConfigured, advectionTimeSpanInMinutes, systemIni, false);
    }

    /**
     * Reads auth.token from LIGHTNING_WEBSOCKET on each call and returns the fixed default string
     * when the section or key is absent.
     */
    public String getWebSocketAuthToken() {
        return getIniString("LIGHTNING_WEBSOCKET", "auth.token", "<AUTH_TOKEN>");
    }

    /**
     * Reads six settings from LIGHTNING_NETWORK_HEALTH, each with its own default, and builds the
     * immutable configuration. Numeric keys that fail to parse also fall back, so dofMin stays 3.0
     * for a value such as "three".
     */
    private LightningNetworkHealthConfiguration createNetworkHealthConfig() {
        String section = "LIGHTNING_NETWORK_HEALTH";
        double dofMin = getIniDouble(section, "degrees_of_freedom.minimum", 3.0);
        double deIdeal = getIniDouble(section, "detection_efficiency.ideal", 0.7);
        double deMin = getIniDouble(section, "detection_efficiency.minimum", 0.7);
        String inRangeColor = getIniString(section, "in_range.color", "");
        String outOfRangeColor = getIniString(section, "out_of_range.color", "#df1616");
        String lineColor = getIniString(section, "line.color", "#363636");
        return ImmutableLightningNetworkHealthConfiguration.builder().degreesOfFreedomMinimum(dofMin)
                .detectionEfficiencyIdeal(deIdeal).detectionEfficiencyMinimum(deMin).inRangeColor(inRangeColor)
                .outOfRangeColor(outOfRangeColor).lineColor(lineColor).build();
    }

    public LightningNetworkHealthConfiguration getNetworkHealthConfig() {
        return networkHealthConfig;
    }

    public MapViewContext getMapViewContext() {
        return mapViewContext;
    }

    public Map<Srs, LonLat> getAzimuthalEquidistantProjections() {
        return azimuthalEquidistantProjections;
    }

    public String getSingleSiteProjection() {
        return singleSiteProjection;
    }

    public String getCompositeSiteProjection() {
        return compositeSiteProjection;
    }

    public Map<String, String> getUserPreferences() {
        return userPreferences;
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

    public boolean isRadarEnabled() {
        return radarEnabled;
    }

    public boolean isLightningEnabled() {
        return lightningEnabled;
    }
    
    public boolean isLdapEnabled() {
        return ldapEnabled;
    }

    public LonLat getInitialMapCentre() {
        return initialMapCentre;
    }

    public int getInitialMapZoom() {
        return initialMapZoom;
    }

    public boolean isAnyProviderEnabled() {
        return radarEnabled || lightningEnabled;
    }

    /**
     * Reports zero whenever radar is disabled, whatever value was passed in; for example, 30
     * minutes with no radar license yields 0.
     */
    public int getAdvectionTimeSpanInMinutes() {
        return radarEnabled ? advectionTimeSpanInMinutes : 0;
    }
    
    public int getImageExportAnimationTimeSpanMaxInHours() {
        return imageExportAnimationTimeSpanMaxInHours;
    }

    /**
     * Only the exact lowercase strings true and false count. Anything else, such as TRUE or yes,
     * and any missing section or key, returns defVal.
     */
    public boolean getIniBoolean(String section, String key, boolean defVal) {
        Map<String, String> props = systemIni.get(section);
        if (props != null) {
            String val = props.get(key);
            if (val != null) {
                if ("true".equals(val)) {
                    return true;
                } else if ("false".equals(val)) {
                    return false;
                }
            }
        }
        return defVal;
    }

    /**
     * Returns defVal when the section or the key is missing; otherwise the stored value is
     * returned unchanged, without trimming.
     */
    public String getIniString(String section, String key, String defVal) {
        Map<String, String> props = systemIni.get(section);
        if (props != null) {
            String val = props.get(key);
            if (val != null) {
                return val;
            }
        }
        return defVal;
    }

    /**
     * Uses getIniString with a null default so that absence can be told apart from a value. A
     * missing key, or one that Double.parseDouble rejects, yields defVal.
     */
    public double getIniDouble(String section, String key, double defVal) {
        String strVal = getIniString(section, key, null);
        if (strVal != null) {
            try {
                return Double.parseDouble(strVal);
            } catch (Exception e) {
                return defVal;
            }
        }
        return defVal;
    }

    /**
     * Follows the same pattern as getIniDouble; values such as 24.5 or 2147483648 fail
     * Integer.parseInt and yield defVal.
     */
    public int getIniInt(String section, String key, int defVal) {
        String strVal = getIniString(section, key, null);
        if (strVal != null) {
            try {
                return Integer.parseInt(strVal);
            } catch (Exception e) {
                return defVal;
            }
        }
        return defVal;
    }

    private boolean isLightningLicensed() {
        return licenseMetadata.containsFeature("IRIS_Focus_Light_LGT");
    }

    /**
     * Radar also needs a licensed radar count above zero, so a license with the radar feature but
     * zero radars leaves radar disabled.
     */
    private boolean isRadarLicensed() {
        return licenseMetadata.containsFeature("IRIS_Focus_Light_WR") && licenseMetadata.getMaxLicensedRadars() > 0;
    }

    /**
     * Missing keys default to "0", which gives a centre at longitude 0, latitude 0. LonLat takes
     * longitude first, while the ini keys are read latitude first.
     */
    private LonLat initialtMapCentre() {
        String initialLatitudeString = getIniString("GENERAL", "initial.latitude", "0");
        String initialLongitudeString = getIniString("GENERAL", "initial.longitude", "0");
        Double initialLatitude = Double.parseDouble(initialLatitudeString);
        Double initialLongitude = Double.parseDouble(initialLongitudeString);
        return new LonLat(initialLongitude, initialLatitude);
    }
    
    /**
     * Zoom defaults to 3 when initial.zoom is absent.
     */
    private Integer initialtMapZoom() {
        String initialZoom = getIniString("GENERAL", "initial.zoom","3");
        return Integer.parseInt(initialZoom);
    }

}
