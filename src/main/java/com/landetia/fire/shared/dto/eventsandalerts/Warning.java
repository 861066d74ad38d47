/*
 * Describes a warning: an optional id, a required name, optional creation and removal stamps, an
 * area in square kilometres, a time interval, criteria in two nullable list forms, and required
 * access, symbol and icon values. JSON maps through ImmutableWarning, and PrioritizedWarning
 * extends this type, so every accessor here is also part of a prioritized warning.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.jx.core.time.JxDateTime;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Nullable;
import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as= ImmutableWarning.class)
@JsonDeserialize(as= ImmutableWarning.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface Warning extends Serializable {

    @Nullable
    public String getId();

    @NotNull
    public String getName();

    @Nullable
    public String getCreatedBy();

    @Nullable
    public JxDateTime getCreatedTime();

    @Nullable
    public String getRemovedBy();

    @Nullable
    public JxDateTime getRemovedTime();

    @NotNull
    public Double getAreaSqKm();

    @NotNull
    public TimeInterval getTimeInterval();

    /**
     * Nullable like getCriterias below, so callers check each list for null before reading it.
     */
    @Nullable
    public List<Criterion> getCriteria();

    /**
     * The warning's criteria in their earlier form, as the alert page and the warning service
     * still edit them.
     */
    @Nullable
    public List<Criteria> getCriterias();

    @NotNull
    public Access getAccess();

    @NotNull
    public String getSymbol();

    @NotNull
    public Icon getIcon();

}
