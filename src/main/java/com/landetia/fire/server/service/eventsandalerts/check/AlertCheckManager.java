/*
 * Declares the notifications an alert-checking component receives: criteria set on or removed from
 * an area, protected-area removal and updates, and the arrival of radar task completions,
 * lightning events, preconfigured products and LTZ reports. Implementations decide which checks
 * each notification triggers.
 */
package com.landetia.fire.server.service.eventsandalerts.check;

import com.landetia.fire.lightning.LightningEvent;
import com.landetia.fire.server.dto.ltz.LtzReport;
import com.landetia.fire.shared.dto.TaskCompletion;
import com.landetia.fire.shared.dto.preconfiguredproduct.AlertPreconfiguredProduct;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;

import java.util.List;

public interface AlertCheckManager
{
	/**
	 * Used to check AOIs for a new area based on all plans in that AOI.
	 */
	void criteriaSetOnArea(long areaId);

	void criteriaRemovedFromArea(long areaId);

	void protectedAreaRemoved(long areaId);

	void protectedAreaUpdated(ProtectedArea newArea);

	void newRadarData(TaskCompletion taskCompletion);

	void newLightningData(List<LightningEvent> data);

	void newPreconfiguredProduct(AlertPreconfiguredProduct preconfiguredProduct);

	void newLtzReportData(LtzReport report);
}
