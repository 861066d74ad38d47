/*
 * Collects alerts under one AlertGroupKey with optional acknowledgement info, as a mutable
 * Serializable holder: alerts are appended through addAlert, and the acknowledgement can be set
 * after construction. Equality and hashing cover the key, the alert list and the acknowledgement,
 * so both change whenever the group is mutated, which matters if a group sits in a hash-based
 * collection.
 */
package com.landetia.fire.shared.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AlertGroup implements Serializable {

    private AlertGroupKey key;
    private List<Alert> alerts = new ArrayList<>();
    private AcknowledgementInfo acknowledgementInfo;

    /**
     * Keeps the empty list but leaves key null, so equals and hashCode throw NullPointerException
     * on such an instance.
     */
    private AlertGroup() {
    }

    public AlertGroup(final AlertGroupKey key, final List<Alert> alerts) {
        this.key = key;
        // Stores the caller's list itself, so addAlert writes into it: the list must support add,
        // and a null list makes addAlert, equals and hashCode throw.
        this.alerts = alerts;
    }

    public AlertGroup(final AlertGroupKey key, final List<Alert> alerts, final AcknowledgementInfo acknowledgementInfo) {
        this.key = key;
        this.alerts = alerts;
        this.acknowledgementInfo = acknowledgementInfo;
    }

    public AlertGroupKey getKey() {
        return key;
    }

    public List<Alert> getAlerts() {
        return alerts;
    }

    public AcknowledgementInfo getAcknowledgementInfo() {
        return acknowledgementInfo;
    }

    public void addAlert(final Alert alert) {
        alerts.add(alert);
    }

    public void setAcknowledgementInfo(final AcknowledgementInfo acknowledgementInfo) {
        this.acknowledgementInfo = acknowledgementInfo;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals an AlertGroup;
        // of the three fields, only acknowledgementInfo may be null here.
        if (o == null || getClass() != o.getClass()) return false;

        final AlertGroup that = (AlertGroup) o;

        if (!key.equals(that.key)) return false;
        if (!alerts.equals(that.alerts)) return false;
        return Objects.equals(acknowledgementInfo, that.acknowledgementInfo);
    }

    @Override
    public int hashCode() {
        int result = key.hashCode();
        result = 31 * result + alerts.hashCode();
        result = 31 * result + (acknowledgementInfo != null ? acknowledgementInfo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AlertGroup{" +
                "key=" + key +
                ", alerts=" + alerts +
                ", acknowledgementInfo=" + acknowledgementInfo +
                '}';
    }
}
