/*
 * Carries the fields the desktop header shows for one alert. The fields are set once through the
 * full constructor and are only read through getters, so a filled instance cannot be changed
 * through its methods. The no-argument constructor lets GWT RPC create instances during
 * serialization.
 */
package com.landetia.wx.alert.header.dto.shared;

import java.io.Serializable;
import java.util.Date;

/**
 * What the desktop header shows of one alert.
 */
public class AlertHeaderDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private AlertSeverity severity;
    private boolean active;
    private AlertType type;
    private String code;
    private String source;
    private Date startTime;
    private boolean acknowledged;
    private String message;

    /**
     * For GWT RPC serialization.
     */
    public AlertHeaderDto() {
    }

    /**
     * All values are stored as given, without checks, so any of the object arguments may be null.
     */
    public AlertHeaderDto(final String id, final AlertSeverity severity, final boolean active, final AlertType type,
            final String code, final String source, final Date startTime, final boolean acknowledged,
            final String message) {
        this.id = id;
        this.severity = severity;
        this.active = active;
        this.type = type;
        this.code = code;
        this.source = source;
        this.startTime = startTime;
        this.acknowledged = acknowledged;
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public AlertSeverity getSeverity() {
        return severity;
    }

    public boolean isActive() {
        return active;
    }

    public AlertType getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getSource() {
        return source;
    }

    /**
     * Returns the Date held by this object, not a copy, so changing it changes this object.
     */
    public Date getStartTime() {
        return startTime;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getMessage() {
        return message;
    }
}
