package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.shared.dto.eventsandalerts.WarningPlanData;

/**
 * Keeps warning plans current and checks each plan for alerts.
 */
public interface FocusAlertService {

    /**
     * Refreshes the warning plans.
     */
    void refreshWarningPlans();

    /**
     * Checks the given warning plan for alerts.
     * @param warningPlanData plan
     */
    void checkForAlert(final WarningPlanData warningPlanData);
}
