/*
 * Declares reads and writes on the mapping between composite ids and radar ids.
 * isRadarPartOfComposite takes the radar id first, unlike the other two-argument methods.
 */
package com.landetia.fire.server.service.composite;

import java.util.List;

public interface CompositeMappingDao {
    public List<String> getAllRadarIdsForComposite(String compositeId);

    public void deleteAllRadarsForComposite(String compositeId);

    public void deleteRadarFromAllComposites(String radarId);

    public void addRadarToComposite(String compositeId, String radarId);

    public void deleteRadarFromComposite(String compositeId, String radarId);

    public boolean isRadarPartOfComposite(String radarId, String compositeId);
}
