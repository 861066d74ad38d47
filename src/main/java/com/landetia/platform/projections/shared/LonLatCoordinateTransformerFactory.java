package com.landetia.platform.projections.shared;

import com.landetia.platform.core.shared.dto.Srs;

/**
 * Makes lon/lat transformers for the SRSs it can handle (custom projections).
 */
public interface LonLatCoordinateTransformerFactory {
    boolean canHandle(Srs srs);

    LonLatCoordinateTransformer makeTransformer(Srs srs);
}
