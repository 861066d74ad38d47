/*
 * Contract that builds warning plans from protected-area warning links, either one by link id or
 * all at once, and turns a plan into its raster data.
 */
package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.shared.dto.eventsandalerts.WarningPlan;
import com.landetia.fire.shared.dto.eventsandalerts.WarningPlanData;

import java.util.Set;

public interface WarningPlanService {
    WarningPlan createWarningPlan(final Long protectedAreaWarningId);
    Set<WarningPlan> createAllWarningPlans();
    WarningPlanData planToData(final WarningPlan warningPlan);
}
