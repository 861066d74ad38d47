/*
 * Provides the radar site metadata, the metadata of one pregenerated product selection, and a
 * prefetch call used to refresh that metadata ahead of requests.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.server.dto.RadarSiteMetadata;
import com.landetia.fire.shared.dto.PregenProductMetadata;
import com.landetia.fire.shared.dto.PregenProductSelection;

public interface RadarSiteMetadataService {

    RadarSiteMetadata getRadarSiteMetadata();

    PregenProductMetadata getProductMetadata(PregenProductSelection productSelection);

    void prefetchRadarSiteMetadata();
}
