/*
 * Carries UI configuration: strings and locales handed to the superclass, map view context,
 * projections, user preferences, colour scales, license data and a section-to-key map of system
 * settings. The constructor stores its inputs and then derives the radar and lightning flags and
 * the lightning network health settings from that map and the license. The getIni* helpers look up
 * a section and then a key, and return the caller's default when either is absent.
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
	private Map<DataType, Map<ColorScaleId,ColorScaleWithIdAndStatus>> colorScales;
	private LicenseMetadata licenseMetadata;
	private boolean gisDbConfigured;
	private boolean radarEnabled;
	private boolean lightningEnabled;
    private int advectionTimeSpanInMinutes;
	/**
	 * Maps a section name to its key/value settings; it must be non-null, since every getIni*
	 * lookup calls get on it directly.
	 */
	private Map<String, Map<String, String>> systemIni;
	private LightningNetworkHealthConfiguration networkHealthConfig;
	
	/**
	 * Leaves every field at its Java default, with no fallback license and no derived flags.
	 */
	@SuppressWarnings("unused")
	private UiConfigurationBundle() { }

	public UiConfigurationBundle(String stringBundle, MapViewContext mapViewContext, Map<Srs, LonLat> azimuthalEquidistantProjections,
										 String singleSiteProjection, String compositeSiteProjection, 
                                         Map<String, String> userPreferences, String activeLocale, String docLocale,
										 List<String> supportedLocales, Map<DataType, Map<ColorScaleId,ColorScaleWithIdAndStatus>> colorScales,
										 LicenseMetadata licenseMetadata, boolean gisDbConfigured, int advectionTimeSpanInMinutes, Map<String, Map<String, String>> systemIni)
	{
		super(stringBundle, activeLocale, docLocale, supportedLocales);
		this.mapViewContext = mapViewContext;
		this.azimuthalEquidistantProjections = azimuthalEquidistantProjections;
        this.singleSiteProjection = singleSiteProjection;
        this.compositeSiteProjection = compositeSiteProjection;
		this.userPreferences = userPreferences;
		this.colorScales = colorScales;
		// A null license is replaced here so the license checks called below can always
		// dereference licenseMetadata.
		this.licenseMetadata = licenseMetadata != null ? licenseMetadata : LicenseMetadata.UNLICENSED_INSTANCE;
		this.gisDbConfigured = gisDbConfigured;
		this.advectionTimeSpanInMinutes = advectionTimeSpanInMinutes;
		this.systemIni = systemIni;
		// systemIni and licenseMetadata must already be assigned, because both flags and
		// createNetworkHealthConfig read them. A provider is on only when it is licensed and its
		// setting is absent or exactly true; for example, radar with the feature present but 0
		// licensed radars stays disabled.
		this.radarEnabled = getIniBoolean("PROVIDERS", "radar.enabled", true) && isRadarLicensed();
	    this.lightningEnabled = getIniBoolean("PROVIDERS", "lightning.enabled", true) && isLightningLicensed();
		this.networkHealthConfig = createNetworkHealthConfig();
	}
	
	/**
	 * Falls back to a fixed default when the LIGHTNING_WEBSOCKET section or its auth.token key is
	 * absent.
	 */
	public String getWebSocketAuthToken() {
		return getIniString("LIGHTNING_WEBSOCKET", "auth.token", "AUTH_TOKEN_PLACEHOLDER");
	}

	/**
	 * Numeric settings fall back to their defaults when missing or unparseable, and colour strings
	 * fall back only when missing.
	 */
	private LightningNetworkHealthConfiguration createNetworkHealthConfig() {

		final String section = "LIGHTNING_NETWORK_HEALTH";

		double dofMin = getIniDouble(section, "degrees_of_freedom.minimum", 3.0);
		double deIdeal = getIniDouble(section, "detection_efficiency.ideal", 0.7);
		double deMin = getIniDouble(section, "detection_efficiency.minimum", 0.7);
		String inRangeColor = getIniString(section, "in_range.color", "");
		String outOfRangeColor = getIniString(section, "out_of_range.color", "#df1616");
		String lineColor = getIniString(section, "line.color", "#363636");

		return ImmutableLightningNetworkHealthConfiguration.builder()
			.degreesOfFreedomMinimum(dofMin)
			.detectionEfficiencyIdeal(deIdeal)
			.detectionEfficiencyMinimum(deMin)
			.inRangeColor(inRangeColor)
			.outOfRangeColor(outOfRangeColor)
			.lineColor(lineColor)
			.build();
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

	public Map<DataType, Map<ColorScaleId,ColorScaleWithIdAndStatus>> getColorScales() {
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

	public boolean isAnyProviderEnabled() {
		return radarEnabled || lightningEnabled;
	}

	public int getAdvectionTimeSpanInMinutes() {
		// Reports 0 while radar is disabled, whatever value was configured.
		return radarEnabled ? advectionTimeSpanInMinutes : 0;
	}
		
	/**
	 * Only the exact lowercase strings true and false are recognised; any other value, such as
	 * TRUE or yes, returns defVal.
	 */
	public boolean getIniBoolean(String section, String key, boolean defVal) {
		Map<String, String> props = systemIni.get(section);
		if (props != null) {
			String val = props.get(key);
			if (val != null) {
				if ("true".equals(val)) {
					return true;
				}	else if ("false".equals(val)) {
					return false;
				}
			}
		}
		return defVal;
	}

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

	public double getIniDouble(String section, String key, double defVal) {
		// Passing a null default lets a missing key and an unparseable value both end in defVal;
		// 0.7x gives defVal, while surrounding spaces are accepted by Double.parseDouble.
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

	public int getIniInt(String section, String key, int defVal) {
		// Integer.parseInt accepts no surrounding whitespace or decimal point, so a value of " 5"
		// or 5.0 returns defVal.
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

	private boolean isRadarLicensed() {
		// Radar counts as licensed only if the feature is present and at least one radar is
		// allowed.
		return licenseMetadata.containsFeature("IRIS_Focus_Light_WR") && licenseMetadata.getMaxLicensedRadars() > 0;
	}

}
