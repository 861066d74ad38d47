/*
 * Declares a factory that yields a GeoCoordinateTransformer for a given source and target SRS
 * pair.
 */
package com.landetia.platform.projections.shared;

import com.landetia.platform.core.shared.dto.Srs;

/**
 * Makes transformers between two SRSs.
 */
public interface GeoCoordinateTransformerFactory {
    GeoCoordinateTransformer getCoordinateTransformer(Srs sourceSrs, Srs targetSrs);
}
