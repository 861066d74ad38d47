/*
 * Defines an immutable alert value whose implementation and builder are generated by the
 * Immutables processor, with the implementation nested in AlertItemBuilder. Jackson reads and
 * writes alerts through that generated class and leaves out null fields, while equality and
 * hashing rest on the ID alone. Every attribute except the active flag may be null.
 */
package com.landetia.wx.alert.api.shared;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.wx.alert.header.dto.shared.AlertSeverity;
import com.landetia.wx.alert.header.dto.shared.AlertType;
import com.landetia.wx.common.list.api.shared.ListItem;

import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nullable;

import org.immutables.serial.Serial;
import org.immutables.value.Value;

/**
 * Deserialization goes through the generated builder and yields ImmutableAlertItem; serialization
 * uses the same class and skips null properties.
 */
@JsonDeserialize(builder = AlertItemBuilder.class, as = AlertItemBuilder.ImmutableAlertItem.class)
@JsonSerialize(as = AlertItemBuilder.ImmutableAlertItem.class)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Value.Immutable
// The map and set are kept as given (no unmodifiable JDK wrappers, which GWT RPC cannot send): the
// acknowledgement service receives the item with its custom data.
@Value.Style(get = { "is*", "get*" }, init = "set*", jdkOnly = true, builtinContainerAttributes = false, headerComments = true, visibility = Value.Style.ImplementationVisibility.PACKAGE, privateNoargConstructor = true, clearBuilder = true, implementationNestedInBuilder = true, builderVisibility = Value.Style.BuilderVisibility.PUBLIC, depluralize = true)
@Serial.Version(1L) // Change this for each non compatible serial versions
public abstract class AlertItem implements ListItem {

    private static final long serialVersionUID = -2634286189979630024L;

    @Nullable
    public abstract String getId();

    @Nullable
    public abstract String getCode();

    @Nullable
    public abstract AlertSeverity getSeverity();

    // Builders that never set this give false; it is the only attribute that cannot be null.
    @Value.Default
    public boolean isActive() {
        return false;
    }

    @Nullable
    public abstract Date getStartTime();

    @Nullable
    public abstract Date getEndTime();

    @Nullable
    public abstract String getMessage();

    @Nullable
    public abstract String getSource();

    @Nullable
    public abstract Acknowledgement getAcknowledgement();

    @Nullable
    public abstract String getAckUser();

    @Nullable
    public abstract Date getAckTime();

    @Nullable
    public abstract AlertType getType();

    // Passed unchanged to translation through AlertTranslatable.
    @Nullable
    public abstract Map<String, String> getCustomData();

    @Nullable
    public abstract Set<String> getSourceIds();

    // Two items are equal when their IDs match, whatever their other fields hold; two items with
    // null IDs are equal too.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // getClass is used rather than instanceof, so only objects of the same concrete class can
        // match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AlertItem that = (AlertItem) o;
        return Objects.equals(getId(), that.getId());

    }

    @Override
    public String toString() {
        // Lists the scalar fields only; custom data and source IDs are left out.
        return "AlertItem [id=" + getId() + ", code=" + getCode() + ", severity=" + getSeverity() + ", active=" + isActive() + ", startTime=" + getStartTime() + ", endTime=" + getEndTime() + ", ackTime=" + getAckTime() + ", message=" + getMessage() + ", source=" + getSource() + ", ackUser=" + getAckUser() + ", acknowledgement=" + getAcknowledgement() + ", type=" + getType() + "]";
    }

    @Override
    public int hashCode() {
        // Hashes the ID alone, in step with equals; a null ID hashes to 0.
        return Objects.hashCode(getId());
    }

}
