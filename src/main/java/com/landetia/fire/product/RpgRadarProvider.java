package com.landetia.fire.product;

import com.landetia.fire.server.rpg.RpgLiveNonmap;
import com.landetia.fire.server.rpg.RpgRadar;
import com.landetia.fire.shared.dto.MomentLabel;

/**
 * Provides radar data, which is used by different types of product generators
 */
public interface RpgRadarProvider {
    /**
     * Radar data for one radar version and one moment label.
     */
    RpgRadar getRpgRadar(String radarVersionId, MomentLabel ml);
    /**
     * Same lookup key, returning the non-map live form.
     */
    RpgLiveNonmap getRpgLiveNonmap(String radarVersionId, MomentLabel ml);
}
