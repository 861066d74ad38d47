/*
 * Narrows alert table rows by acknowledgement, severity, active state and alert type, on top of
 * the text match inherited from the string filter. setFilterCriteria replaces all four criteria at
 * once and then fires the filter-changed notification, so callers must pass every current value,
 * not only the one that changed. includes lets every row through while nothing is active;
 * otherwise each criterion that is set must match the row's AlertItem subject.
 * clearFiltersInternal returns the criteria to their unset values.
 */
package com.landetia.wx.alerttable.client.filter;

import com.landetia.wx.alert.api.shared.Acknowledgement;
import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.alert.header.dto.shared.AlertSeverity;
import com.landetia.wx.alert.header.dto.shared.AlertType;
import com.landetia.wx.alerttable.client.model.AlertRowData;
import com.landetia.wx.table.client.data.StringDataFilter;

public class AlertDataFilter extends StringDataFilter<AlertItem, AlertRowData> {
    protected Acknowledgement acknowledgement;
    /**
     * When true, only rows whose AlertItem reports isActive pass; false admits active and inactive
     * rows alike.
     */
    protected boolean isActiveAlert;
    protected AlertType alertType = AlertType.ALL;
    protected AlertSeverity alertSeverity;

    public void setFilterCriteria(Acknowledgement acknowledgement, boolean isActiveAlert, AlertType alertType, AlertSeverity alertSeverity) {
        this.acknowledgement = acknowledgement;
        this.isActiveAlert = isActiveAlert;
        this.alertType = alertType;
        this.alertSeverity = alertSeverity;
        fireFilterChanged();
    }

    @Override
    public boolean isActive() {
        // A null acknowledgement or severity and type ALL all mean no restriction, so only set
        // values make the filter active.
        return super.isActive() || acknowledgementIsSelected() || severityIsSelected() || isActiveAlert || alertType != AlertType.ALL;
    }

    private boolean acknowledgementIsSelected() {
        return acknowledgement != null;
    }

    @Override
    public boolean includes(AlertRowData data) {
        // Example: with severity set and isActiveAlert true, a row passes only if its text
        // matches, its severity equals the chosen one and its alert is active.
        return !isActive() ||
                (super.includes(data) && includesAcknowledgement(data) && includesSeverity(data)
                        && (!isActiveAlert || ((AlertItem)data.getSubject()).isActive())
                        && hasEqualType(data));
    }

    private boolean hasEqualType(AlertRowData data) {
        return alertType == AlertType.ALL || alertType == ((AlertItem)data.getSubject()).getType();
    }

    protected boolean includesAcknowledgement(AlertRowData data) {
        // Compares the chosen value to the row's value, so a row with a null acknowledgement fails
        // once a value is chosen.
        return !acknowledgementIsSelected() || acknowledgement.equals(((AlertItem)data.getSubject()).getAcknowledgement());
    }

    private boolean severityIsSelected() {
        return alertSeverity != null;
    }

    protected boolean includesSeverity(AlertRowData data) {
        return !severityIsSelected() || alertSeverity.equals(((AlertItem)data.getSubject()).getSeverity());
    }

    @Override
    protected void clearFiltersInternal() {
        super.clearFiltersInternal();
        acknowledgement = null;
        alertSeverity = null;
        isActiveAlert = false;
        alertType = AlertType.ALL;
    }
}
