/*
 * Declares storage operations for fixed and composite radar sites keyed by id, including listing
 * composite ids and insert-or-update.
 */
package com.landetia.fire.server.service.composite;

import com.landetia.fire.shared.dto.RadarSiteWithLocation;

import java.util.List;

public interface RadarDao {
    RadarSiteWithLocation getById(String id);

    List<String> getAllCompositeIds();

    void create(RadarSiteWithLocation radarSite);

    void remove(String id);

    void update(RadarSiteWithLocation radarSite);

    void createOrUpdate(RadarSiteWithLocation radarSite);

}
