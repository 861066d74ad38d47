/*
 * Contract that turns a warning plan's raster data into warning polygons, and those warning
 * polygons into a set of event polygons; the second call takes the first call's result.
 */
package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.shared.dto.eventsandalerts.EventPolygons;
import com.landetia.fire.shared.dto.eventsandalerts.WarningPlanData;
import com.landetia.fire.shared.dto.eventsandalerts.WarningPolygons;

import java.util.Set;

public interface WarningPolygonsService {
    WarningPolygons getWarningPolygons(WarningPlanData warningPlanData);
    Set<EventPolygons> getEventPolygons(final WarningPolygons warningPolygons);
}
