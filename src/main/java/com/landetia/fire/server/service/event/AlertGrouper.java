/*
 * Buckets DTO alerts into a map keyed by event code and type, with a finer key for three codes:
 * protected-area alerts are also split by protected area id, dataflow-failure alerts by site
 * logical name joined to task name, and alert-repository alerts share one fixed group string.
 * Alerts whose keys are equal land in the same AlertGroup, added in the order they appear in the
 * input list. Grouping relies on the key's equals and hashCode, since the map is looked up with a
 * freshly built key for every alert.
 */
package com.landetia.fire.server.service.event;

import com.landetia.fire.shared.dto.Alert;
import com.landetia.fire.shared.dto.AlertCode;
import com.landetia.fire.shared.dto.AlertGroup;
import com.landetia.fire.shared.dto.AlertGroupKey;
import com.landetia.fire.shared.dto.DataflowAlertEvent;
import com.landetia.fire.shared.dto.ImmutableAlertGroupKey;
import com.landetia.fire.shared.dto.ProtectedAreaAlertEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Minor helper-utility that can group together alerts according to their
 * code and type.
 *
 */
public class AlertGrouper {

    /**
     * Group a collection of alerts according to their code and type, and
     * additionally by protected area or by site and task where applicable.
     *
     * @param alerts The list of alerts.
     * @return The grouped alerts.
     */
    public static Map<AlertGroupKey, AlertGroup> groupAlerts(final List<Alert> alerts) {
        // A HashMap, so the order of the groups does not follow the input order.
        final Map<AlertGroupKey, AlertGroup> groupedAlerts = new HashMap<>();

        for (final Alert alert : alerts) {
            final ImmutableAlertGroupKey groupKey;
            if (alert.getEvent().getCode().equals(AlertCode.VAI_RADARSW_PROTECTED_AREA)) {
                // The code check is what makes this cast valid; an event of this code that is not
                // a ProtectedAreaAlertEvent raises ClassCastException.
                final Long protectedAreaId = ((ProtectedAreaAlertEvent)alert.getEvent()).getProtectedAreaId();
                groupKey = ImmutableAlertGroupKey.builder().code(alert.getEvent().getCode())
                        .type(alert.getEvent().getType())
                        .protectedAreaId(protectedAreaId).build();
            }
            else if (alert.getEvent().getCode().equals(AlertCode.VAI_RADARSW_DATAFLOW_FAILURE)) {
                final DataflowAlertEvent dfAlert = (DataflowAlertEvent) alert.getEvent();
                // Site and task are concatenated with no separator; site "siteA" and task "task1"
                // give the group string "siteAtask1".
                groupKey = ImmutableAlertGroupKey.builder().code(alert.getEvent().getCode())
                    .type(alert.getEvent().getType())
                    .groupString(dfAlert.getSiteLogicalName() + dfAlert.getTaskName()).build();
            }
            else if (alert.getEvent().getCode().equals(AlertCode.VAI_RADARSW_ALERT_REPO)) {
                // A constant string puts all alert-repository alerts of the same code and type
                // into a single group.
                groupKey = ImmutableAlertGroupKey.builder().code(alert.getEvent().getCode())
                        .type(alert.getEvent().getType())
                        .groupString("ALERT_REPO").build();
            }
            else {
                // Other codes are grouped by code and type alone.
                groupKey = ImmutableAlertGroupKey.builder().code(alert.getEvent().getCode())
                        .type(alert.getEvent().getType()).build();
            }

            // An existing group is changed in place, so the map keeps the same AlertGroup object.
            if (groupedAlerts.containsKey(groupKey)) {
                final AlertGroup existingGroup = groupedAlerts.get(groupKey);
                existingGroup.addAlert(alert);
            }
            else {
                // The first alert for a key starts a new group holding a one-element list.
                final List<Alert> groupAlerts = new ArrayList<>();
                groupAlerts.add(alert);
                groupedAlerts.put(groupKey, new AlertGroup(groupKey, groupAlerts));
            }
        }

        return groupedAlerts;
    }
}
