package com.landetia.fire.shared.dto;

import com.landetia.platform.core.shared.dto.LonLat;

/**
 * Product specific information for radar data products.
 */
public interface RadarProductSpecificInfo extends ProductSpecificInfo {
    /**
     * Horizontal geographic coordinates of the radar which generated the product.
     * <p>
     * The altitude of the radar is not included.
     *
     * @return horizontal geographic coordinates of the radar
     */
    public LonLat getRadarLocation();

    /**
     * Radar range (measured in kilometres).
     * <p>
     * The range indicates how far weather data can be accurately measured by the radar in any direction.
     *
     * @return the radar range (km)
     */
    public double getRadarRange();

    public boolean isComposite();
}
