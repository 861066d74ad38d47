package com.landetia.fire.shared.dto.protectedarea;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.shared.dto.NotificationConfiguration;
import com.landetia.fire.shared.dto.eventsandalerts.Icon;
import com.landetia.fire.shared.dto.eventsandalerts.Warning;
import com.landetia.fire.shared.dto.eventsandalerts.WarningGroup;
import com.landetia.platform.core.shared.dto.LonLat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "PointMarker", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutablePointMarker implements PointMarker {
  private final @Nullable Long id;
  private final @Nullable WellKnownTextType geometry;
  private final @Nullable WellKnownTextType mapGeometry;
  private final @Nullable String userId;
  private final String name;
  private final @Nullable ProtectedAreaFilter filter;
  private final boolean isEnabled;
  private final boolean showLabel;
  private final @Nullable ImmutableList<Warning> warnings;
  private final @Nullable ImmutableList<WarningGroup> warningGroups;
  private final @Nullable NotificationConfiguration notificationConfiguration;
  private final Integer severity;
  private final boolean showOnMap;
  private final LonLat location;
  private final boolean showConcentricCircles;
  private final Icon icon;

  private ImmutablePointMarker() {
    this.id = null;
    this.geometry = null;
    this.mapGeometry = null;
    this.userId = null;
    this.name = null;
    this.filter = null;
    this.isEnabled = false;
    this.showLabel = false;
    this.warnings = null;
    this.warningGroups = null;
    this.notificationConfiguration = null;
    this.severity = null;
    this.showOnMap = false;
    this.location = null;
    this.showConcentricCircles = false;
    this.icon = null;
  }

  private ImmutablePointMarker(
      @Nullable Long id,
      @Nullable WellKnownTextType geometry,
      @Nullable WellKnownTextType mapGeometry,
      @Nullable String userId,
      String name,
      @Nullable ProtectedAreaFilter filter,
      boolean isEnabled,
      boolean showLabel,
      @Nullable ImmutableList<Warning> warnings,
      @Nullable ImmutableList<WarningGroup> warningGroups,
      @Nullable NotificationConfiguration notificationConfiguration,
      Integer severity,
      boolean showOnMap,
      LonLat location,
      boolean showConcentricCircles,
      Icon icon) {
    this.id = id;
    this.geometry = geometry;
    this.mapGeometry = mapGeometry;
    this.userId = userId;
    this.name = name;
    this.filter = filter;
    this.isEnabled = isEnabled;
    this.showLabel = showLabel;
    this.warnings = warnings;
    this.warningGroups = warningGroups;
    this.notificationConfiguration = notificationConfiguration;
    this.severity = severity;
    this.showOnMap = showOnMap;
    this.location = location;
    this.showConcentricCircles = showConcentricCircles;
    this.icon = icon;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @JsonProperty("id")
  @Override
  @Nullable public Long getId() {
    return id;
  }

  /**
   * @return The value of the {@code geometry} attribute
   */
  @JsonProperty("geometry")
  @Override
  @Nullable public WellKnownTextType getGeometry() {
    return geometry;
  }

  /**
   * @return The value of the {@code mapGeometry} attribute
   */
  @JsonProperty("mapGeometry")
  @Override
  @Nullable public WellKnownTextType getMapGeometry() {
    return mapGeometry;
  }

  /**
   * @return The value of the {@code userId} attribute
   */
  @JsonProperty("userId")
  @Override
  @Nullable public String getUserId() {
    return userId;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @JsonProperty("name")
  @Override
  public String getName() {
    return name;
  }

  /**
   * @return The value of the {@code filter} attribute
   */
  @JsonProperty("filter")
  @Override
  @Nullable public ProtectedAreaFilter getFilter() {
    return filter;
  }

  /**
   * @return The value of the {@code isEnabled} attribute
   */
  @JsonProperty("isEnabled")
  @Override
  public boolean isEnabled() {
    return isEnabled;
  }

  /**
   * @return The value of the {@code showLabel} attribute
   */
  @JsonProperty("showLabel")
  @Override
  public boolean showLabel() {
    return showLabel;
  }

  /**
   * Warnings associated with this marker.
   * @return The value of the {@code warnings} attribute
   */
  @JsonProperty("warnings")
  @Override
  @Nullable public ImmutableList<Warning> getWarnings() {
    return warnings;
  }

  /**
   * @return The value of the {@code warningGroups} attribute
   */
  @JsonProperty("warningGroups")
  @Override
  @Nullable public ImmutableList<WarningGroup> getWarningGroups() {
    return warningGroups;
  }

  /**
   * Notification settings.
   * @return The value of the {@code notificationConfiguration} attribute
   */
  @JsonProperty("notificationConfiguration")
  @Override
  @Nullable public NotificationConfiguration getNotificationConfiguration() {
    return notificationConfiguration;
  }

  /**
   * Severity of this marker.
   * @return The value of the {@code severity} attribute
   */
  @JsonProperty("severity")
  @Override
  public Integer getSeverity() {
    return severity;
  }

  /**
   * @return The value of the {@code showOnMap} attribute
   */
  @JsonProperty("showOnMap")
  @Override
  public boolean showOnMap() {
    return showOnMap;
  }

  /**
   * @return The value of the {@code location} attribute
   */
  @JsonProperty("location")
  @Override
  public LonLat getLocation() {
    return location;
  }

  /**
   * @return The value of the {@code showConcentricCircles} attribute
   */
  @JsonProperty("showConcentricCircles")
  @Override
  public boolean showConcentricCircles() {
    return showConcentricCircles;
  }

  /**
   * Icon that is assigned to this marker.
   * @return The value of the {@code icon} attribute
   */
  @JsonProperty("icon")
  @Override
  public Icon getIcon() {
    return icon;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PointMarker#getId() id} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePointMarker withId(@Nullable Long value) {
    if (Objects.equals(this.id, value)) return this;
    return new ImmutablePointMarker(
        value,
        this.geometry,
        this.mapGeometry,
        this.userId,
        this.name,
        this.filter,
        this.isEnabled,
        this.showLabel,
        this.warnings,
        this.warningGroups,
        this.notificationConfiguration,
        this.severity,
        this.showOnMap,
        this.location,
        this.showConcentricCircles,
        this.icon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PointMarker#getGeometry() geometry} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for geometry
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePointMarker withGeometry(@Nullable WellKnownTextType value) {
    if (this.geometry == value) return this;
    return new ImmutablePointMarker(
        this.id,
        value,
        this.mapGeometry,
        this.userId,
        this.name,
        this.filter,
        this.isEnabled,
        this.showLabel,
        this.warnings,
        this.warningGroups,
        this.notificationConfiguration,
        this.severity,
        this.showOnMap,
        this.location,
        this.showConcentricCircles,
        this.icon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PointMarker#getMapGeometry() mapGeometry} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for mapGeometry
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePointMarker withMapGeometry(@Nullable WellKnownTextType value) {
    if (this.mapGeometry == value) return this;
    return new ImmutablePointMarker(
        this.id,
        this.geometry,
        value,
        this.userId,
        this.name,
        this.filter,
        this.isEnabled,
        this.showLabel,
        this.warnings,
        this.warningGroups,
        this.notificationConfiguration,
        this.severity,
        this.showOnMap,
        this.location,
        this.showConcentricCircles,
        this.icon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PointMarker#getUserId() userId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for userId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePointMarker withUserId(@Nullable String value) {
    if (Objects.equals(this.userId, value)) return this;
    return new ImmutablePointMarker(
        this.id,
        this.geometry,
        this.mapGeometry,
        value,
        this.name,
        this.filter,
        this.isEnabled,
        this.showLabel,
        this.warnings,
        this.warningGroups,
        this.notificationConfiguration,
        this.severity,
        this.showOnMap,
        this.location,
        this.showConcentricCircles,
        this.icon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PointMarker#getName() name} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePointMarker withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutablePointMarker(
        this.id,
        this.geometry,
        this.mapGeometry,
        this.userId,
        newValue,
        this.filter,
        this.isEnabled,
        this.showLabel,
        this.warnings,
        this.warningGroups,
        this.notificationConfiguration,
        this.severity,
        this.showOnMap,
        this.location,
        this.showConcentricCircles,
        this.icon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PointMarker#getFilter() filter} attribute.
   * A reference and equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for filter
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePointMarker withFilter(@Nullable ProtectedAreaFilter value) {
    if (this.filter == value) return this;
    if (Objects.equals(this.filter, value)) return this;
    return new ImmutablePointMarker(
        this.id,
        this.geometry,
        this.mapGeometry,
        this.userId,
        this.name,
        value,
        this.isEnabled,
        this.showLabel,
        this.warnings,
        this.warningGroups,
        this.notificationConfiguration,
        this.severity,
        this.showOnMap,
        this.location,
        this.showConcentricCircles,
        this.icon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PointMarker#isEnabled() isEnabled} attribute.
   * A value strict bits equality used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isEnabled
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePointMarker withIsEnabled(boolean value) {
    if (this.isEnabled == value) return this;
    return new ImmutablePointMarker(
        this.id,
        this.geometry,
        this.mapGeometry,
        this.userId,
        this.name,
        this.filter,
        value,
        this.showLabel,
        this.warnings,
        this.warningGroups,
        this.notificationConfiguration,
        this.severity,
        this.showOnMap,
        this.location,
        this.showConcentricCircles,
        this.icon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PointMarker#showLabel() showLabel} attribute.
   * A value strict bits equality used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for showLabel
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePointMarker withShowLabel(boolean value) {
    if (this.showLabel == value) return this;
    return new ImmutablePointMarker(
        this.id,
        this.geometry,
        this.mapGeometry,
        this.userId,
        this.name,
        this.filter,
        this.isEnabled,
        value,
        this.warnings,
        this.warningGroups,
        this.notificationConfiguration,
        this.severity,
        this.showOnMap,
        this.location,
        this.showConcentricCircles,
        this.icon);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link PointMarker#getWarnings() warnings}.
   * If {@code elements} is null, the {@link PointMarker#getWarnings() warnings} will be null.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePointMarker withWarnings(@Nullable Warning... elements) {
    if (elements == null) {
      return new ImmutablePointMarker(
          this.id,
          this.geometry,
          this.mapGeometry,
          this.userId,
          this.name,
          this.filter,
          this.isEnabled,
          this.showLabel,
          null,
          this.warningGroups,
          this.notificationConfiguration,
          this.severity,
          this.showOnMap,
          this.location,
          this.showConcentricCircles,
          this.icon);
    }
    ImmutableList<Warning> newValue = elements == null ? null : ImmutableList.copyOf(elements);
    return new ImmutablePointMarker(
        this.id,
        this.geometry,
        this.mapGeometry,
        this.userId,
        this.name,
        this.filter,
        this.isEnabled,
        this.showLabel,
        newValue,
        this.warningGroups,
        this.notificationConfiguration,
        this.severity,
        this.showOnMap,
        this.location,
        this.showConcentricCircles,
        this.icon);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link PointMarker#getWarnings() warnings}.
   * If {@code elements} is null, the {@link PointMarker#getWarnings() warnings} will be null.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of warnings elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePointMarker withWarnings(@Nullable Iterable<? extends Warning> elements) {
    if (this.warnings == elements) return this;
    ImmutableList<Warning> newValue = elements == null ? null : ImmutableList.copyOf(elements);
    return new ImmutablePointMarker(
        this.id,
        this.geometry,
        this.mapGeometry,
        this.userId,
        this.name,
        this.filter,
        this.isEnabled,
        this.showLabel,
        newValue,
        this.warningGroups,
        this.notificationConfiguration,
        this.severity,
        this.showOnMap,
        this.location,
        this.showConcentricCircles,
        this.icon);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link PointMarker#getWarningGroups() warningGroups}.
   * If {@code elements} is null, the {@link PointMarker#getWarningGroups() warningGroups} will be null.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePointMarker withWarningGroups(@Nullable WarningGroup... elements) {
    if (elements == null) {
      return new ImmutablePointMarker(
          this.id,
          this.geometry,
          this.mapGeometry,
          this.userId,
          this.name,
          this.filter,
          this.isEnabled,
          this.showLabel,
          this.warnings,
          null,
          this.notificationConfiguration,
          this.severity,
          this.showOnMap,
          this.location,
          this.showConcentricCircles,
          this.icon);
    }
    ImmutableList<WarningGroup> newValue = elements == null ? null : ImmutableList.copyOf(elements);
    return new ImmutablePointMarker(
        this.id,
        this.geometry,
        this.mapGeometry,
        this.userId,
        this.name,
        this.filter,
        this.isEnabled,
        this.showLabel,
        this.warnings,
        newValue,
        this.notificationConfiguration,
        this.severity,
        this.showOnMap,
        this.location,
        this.showConcentricCircles,
        this.icon);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link PointMarker#getWarningGroups() warningGroups}.
   * If {@code elements} is null, the {@link PointMarker#getWarningGroups() warningGroups} will be null.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of warningGroups elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePointMarker withWarningGroups(@Nullable Iterable<? extends WarningGroup> elements) {
    if (this.warningGroups == elements) return this;
    ImmutableList<WarningGroup> newValue = elements == null ? null : ImmutableList.copyOf(elements);
    return new ImmutablePointMarker(
        this.id,
        this.geometry,
        this.mapGeometry,
        this.userId,
        this.name,
        this.filter,
        this.isEnabled,
        this.showLabel,
        this.warnings,
        newValue,
        this.notificationConfiguration,
        this.severity,
        this.showOnMap,
        this.location,
        this.showConcentricCircles,
        this.icon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PointMarker#getNotificationConfiguration() notificationConfiguration} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for notificationConfiguration
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePointMarker withNotificationConfiguration(@Nullable NotificationConfiguration value) {
    if (this.notificationConfiguration == value) return this;
    return new ImmutablePointMarker(
        this.id,
        this.geometry,
        this.mapGeometry,
        this.userId,
        this.name,
        this.filter,
        this.isEnabled,
        this.showLabel,
        this.warnings,
        this.warningGroups,
        value,
        this.severity,
        this.showOnMap,
        this.location,
        this.showConcentricCircles,
        this.icon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PointMarker#getSeverity() severity} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for severity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePointMarker withSeverity(Integer value) {
    Integer newValue = Objects.requireNonNull(value, "severity");
    if (Objects.equals(this.severity, newValue)) return this;
    return new ImmutablePointMarker(
        this.id,
        this.geometry,
        this.mapGeometry,
        this.userId,
        this.name,
        this.filter,
        this.isEnabled,
        this.showLabel,
        this.warnings,
        this.warningGroups,
        this.notificationConfiguration,
        newValue,
        this.showOnMap,
        this.location,
        this.showConcentricCircles,
        this.icon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PointMarker#showOnMap() showOnMap} attribute.
   * A value strict bits equality used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for showOnMap
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePointMarker withShowOnMap(boolean value) {
    if (this.showOnMap == value) return this;
    return new ImmutablePointMarker(
        this.id,
        this.geometry,
        this.mapGeometry,
        this.userId,
        this.name,
        this.filter,
        this.isEnabled,
        this.showLabel,
        this.warnings,
        this.warningGroups,
        this.notificationConfiguration,
        this.severity,
        value,
        this.location,
        this.showConcentricCircles,
        this.icon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PointMarker#getLocation() location} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for location
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePointMarker withLocation(LonLat value) {
    if (this.location == value) return this;
    LonLat newValue = Objects.requireNonNull(value, "location");
    return new ImmutablePointMarker(
        this.id,
        this.geometry,
        this.mapGeometry,
        this.userId,
        this.name,
        this.filter,
        this.isEnabled,
        this.showLabel,
        this.warnings,
        this.warningGroups,
        this.notificationConfiguration,
        this.severity,
        this.showOnMap,
        newValue,
        this.showConcentricCircles,
        this.icon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PointMarker#showConcentricCircles() showConcentricCircles} attribute.
   * A value strict bits equality used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for showConcentricCircles
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePointMarker withShowConcentricCircles(boolean value) {
    if (this.showConcentricCircles == value) return this;
    return new ImmutablePointMarker(
        this.id,
        this.geometry,
        this.mapGeometry,
        this.userId,
        this.name,
        this.filter,
        this.isEnabled,
        this.showLabel,
        this.warnings,
        this.warningGroups,
        this.notificationConfiguration,
        this.severity,
        this.showOnMap,
        this.location,
        value,
        this.icon);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PointMarker#getIcon() icon} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for icon
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePointMarker withIcon(Icon value) {
    if (this.icon == value) return this;
    Icon newValue = Objects.requireNonNull(value, "icon");
    if (Objects.equals(this.icon, newValue)) return this;
    return new ImmutablePointMarker(
        this.id,
        this.geometry,
        this.mapGeometry,
        this.userId,
        this.name,
        this.filter,
        this.isEnabled,
        this.showLabel,
        this.warnings,
        this.warningGroups,
        this.notificationConfiguration,
        this.severity,
        this.showOnMap,
        this.location,
        this.showConcentricCircles,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePointMarker} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePointMarker
        && equalTo((ImmutablePointMarker) another);
  }

  private boolean equalTo(ImmutablePointMarker another) {
    return Objects.equals(id, another.id)
        && Objects.equals(geometry, another.geometry)
        && Objects.equals(mapGeometry, another.mapGeometry)
        && Objects.equals(userId, another.userId)
        && name.equals(another.name)
        && Objects.equals(filter, another.filter)
        && isEnabled == another.isEnabled
        && showLabel == another.showLabel
        && Objects.equals(warnings, another.warnings)
        && Objects.equals(warningGroups, another.warningGroups)
        && Objects.equals(notificationConfiguration, another.notificationConfiguration)
        && severity.equals(another.severity)
        && showOnMap == another.showOnMap
        && location.equals(another.location)
        && showConcentricCircles == another.showConcentricCircles
        && icon.equals(another.icon);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code geometry}, {@code mapGeometry}, {@code userId}, {@code name}, {@code filter}, {@code isEnabled}, {@code showLabel}, {@code warnings}, {@code warningGroups}, {@code notificationConfiguration}, {@code severity}, {@code showOnMap}, {@code location}, {@code showConcentricCircles}, {@code icon}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(id);
    h += (h << 5) + Objects.hashCode(geometry);
    h += (h << 5) + Objects.hashCode(mapGeometry);
    h += (h << 5) + Objects.hashCode(userId);
    h += (h << 5) + name.hashCode();
    h += (h << 5) + Objects.hashCode(filter);
    h += (h << 5) + Booleans.hashCode(isEnabled);
    h += (h << 5) + Booleans.hashCode(showLabel);
    h += (h << 5) + Objects.hashCode(warnings);
    h += (h << 5) + Objects.hashCode(warningGroups);
    h += (h << 5) + Objects.hashCode(notificationConfiguration);
    h += (h << 5) + severity.hashCode();
    h += (h << 5) + Booleans.hashCode(showOnMap);
    h += (h << 5) + location.hashCode();
    h += (h << 5) + Booleans.hashCode(showConcentricCircles);
    h += (h << 5) + icon.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code PointMarker} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("PointMarker")
        .omitNullValues()
        .add("id", id)
        .add("geometry", geometry)
        .add("mapGeometry", mapGeometry)
        .add("userId", userId)
        .add("name", name)
        .add("filter", filter)
        .add("isEnabled", isEnabled)
        .add("showLabel", showLabel)
        .add("warnings", warnings)
        .add("warningGroups", warningGroups)
        .add("notificationConfiguration", notificationConfiguration)
        .add("severity", severity)
        .add("showOnMap", showOnMap)
        .add("location", location)
        .add("showConcentricCircles", showConcentricCircles)
        .add("icon", icon)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "PointMarker", generator = "Immutables")
  static final class Json implements PointMarker {
    @Nullable Long id;
    @Nullable WellKnownTextType geometry;
    @Nullable WellKnownTextType mapGeometry;
    @Nullable String userId;
    @Nullable String name;
    @Nullable ProtectedAreaFilter filter;
    boolean isEnabled;
    boolean isEnabledIsSet;
    boolean showLabel;
    boolean showLabelIsSet;
    @Nullable List<Warning> warnings = null;
    @Nullable List<WarningGroup> warningGroups = null;
    @Nullable NotificationConfiguration notificationConfiguration;
    @Nullable Integer severity;
    boolean showOnMap;
    boolean showOnMapIsSet;
    @Nullable LonLat location;
    boolean showConcentricCircles;
    boolean showConcentricCirclesIsSet;
    @Nullable Icon icon;
    @JsonProperty("id")
    public void setId(@Nullable Long id) {
      this.id = id;
    }
    @JsonProperty("geometry")
    public void setGeometry(@Nullable WellKnownTextType geometry) {
      this.geometry = geometry;
    }
    @JsonProperty("mapGeometry")
    public void setMapGeometry(@Nullable WellKnownTextType mapGeometry) {
      this.mapGeometry = mapGeometry;
    }
    @JsonProperty("userId")
    public void setUserId(@Nullable String userId) {
      this.userId = userId;
    }
    @JsonProperty("name")
    public void setName(String name) {
      this.name = name;
    }
    @JsonProperty("filter")
    public void setFilter(@Nullable ProtectedAreaFilter filter) {
      this.filter = filter;
    }
    @JsonProperty("isEnabled")
    public void setIsEnabled(boolean isEnabled) {
      this.isEnabled = isEnabled;
      this.isEnabledIsSet = true;
    }
    @JsonProperty("showLabel")
    public void setShowLabel(boolean showLabel) {
      this.showLabel = showLabel;
      this.showLabelIsSet = true;
    }
    @JsonProperty("warnings")
    public void setWarnings(@Nullable List<Warning> warnings) {
      this.warnings = warnings;
    }
    @JsonProperty("warningGroups")
    public void setWarningGroups(@Nullable List<WarningGroup> warningGroups) {
      this.warningGroups = warningGroups;
    }
    @JsonProperty("notificationConfiguration")
    public void setNotificationConfiguration(@Nullable NotificationConfiguration notificationConfiguration) {
      this.notificationConfiguration = notificationConfiguration;
    }
    @JsonProperty("severity")
    public void setSeverity(Integer severity) {
      this.severity = severity;
    }
    @JsonProperty("showOnMap")
    public void setShowOnMap(boolean showOnMap) {
      this.showOnMap = showOnMap;
      this.showOnMapIsSet = true;
    }
    @JsonProperty("location")
    public void setLocation(LonLat location) {
      this.location = location;
    }
    @JsonProperty("showConcentricCircles")
    public void setShowConcentricCircles(boolean showConcentricCircles) {
      this.showConcentricCircles = showConcentricCircles;
      this.showConcentricCirclesIsSet = true;
    }
    @JsonProperty("icon")
    public void setIcon(Icon icon) {
      this.icon = icon;
    }
    @Override
    public Long getId() { throw new UnsupportedOperationException(); }
    @Override
    public WellKnownTextType getGeometry() { throw new UnsupportedOperationException(); }
    @Override
    public WellKnownTextType getMapGeometry() { throw new UnsupportedOperationException(); }
    @Override
    public String getUserId() { throw new UnsupportedOperationException(); }
    @Override
    public String getName() { throw new UnsupportedOperationException(); }
    @Override
    public ProtectedAreaFilter getFilter() { throw new UnsupportedOperationException(); }
    @Override
    public boolean isEnabled() { throw new UnsupportedOperationException(); }
    @Override
    public boolean showLabel() { throw new UnsupportedOperationException(); }
    @Override
    public List<Warning> getWarnings() { throw new UnsupportedOperationException(); }
    @Override
    public List<WarningGroup> getWarningGroups() { throw new UnsupportedOperationException(); }
    @Override
    public NotificationConfiguration getNotificationConfiguration() { throw new UnsupportedOperationException(); }
    @Override
    public Integer getSeverity() { throw new UnsupportedOperationException(); }
    @Override
    public boolean showOnMap() { throw new UnsupportedOperationException(); }
    @Override
    public LonLat getLocation() { throw new UnsupportedOperationException(); }
    @Override
    public boolean showConcentricCircles() { throw new UnsupportedOperationException(); }
    @Override
    public Icon getIcon() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePointMarker fromJson(Json json) {
    ImmutablePointMarker.Builder builder = ImmutablePointMarker.builder();
    if (json.id != null) {
      builder.id(json.id);
    }
    if (json.geometry != null) {
      builder.geometry(json.geometry);
    }
    if (json.mapGeometry != null) {
      builder.mapGeometry(json.mapGeometry);
    }
    if (json.userId != null) {
      builder.userId(json.userId);
    }
    if (json.name != null) {
      builder.name(json.name);
    }
    if (json.filter != null) {
      builder.filter(json.filter);
    }
    if (json.isEnabledIsSet) {
      builder.isEnabled(json.isEnabled);
    }
    if (json.showLabelIsSet) {
      builder.showLabel(json.showLabel);
    }
    if (json.warnings != null) {
      builder.addAllWarnings(json.warnings);
    }
    if (json.warningGroups != null) {
      builder.addAllWarningGroups(json.warningGroups);
    }
    if (json.notificationConfiguration != null) {
      builder.notificationConfiguration(json.notificationConfiguration);
    }
    if (json.severity != null) {
      builder.severity(json.severity);
    }
    if (json.showOnMapIsSet) {
      builder.showOnMap(json.showOnMap);
    }
    if (json.location != null) {
      builder.location(json.location);
    }
    if (json.showConcentricCirclesIsSet) {
      builder.showConcentricCircles(json.showConcentricCircles);
    }
    if (json.icon != null) {
      builder.icon(json.icon);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link PointMarker} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PointMarker instance
   */
  public static ImmutablePointMarker copyOf(PointMarker instance) {
    if (instance instanceof ImmutablePointMarker) {
      return (ImmutablePointMarker) instance;
    }
    return ImmutablePointMarker.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePointMarker ImmutablePointMarker}.
   * <pre>
   * ImmutablePointMarker.builder()
   *    .name(String) // required {@link PointMarker#getName() name}
   *    .isEnabled(boolean) // required {@link PointMarker#isEnabled() isEnabled}
   *    .showLabel(boolean) // required {@link PointMarker#showLabel() showLabel}
   *    .addWarnings|addAllWarnings(com.landetia.fire.shared.dto.eventsandalerts.Warning) // {@link PointMarker#getWarnings() warnings} elements
   *    .addWarningGroups|addAllWarningGroups(com.landetia.fire.shared.dto.eventsandalerts.WarningGroup) // {@link PointMarker#getWarningGroups() warningGroups} elements
   *    .severity(Integer) // required {@link PointMarker#getSeverity() severity}
   *    .showOnMap(boolean) // required {@link PointMarker#showOnMap() showOnMap}
   *    .location(com.landetia.platform.core.shared.dto.LonLat) // required {@link PointMarker#getLocation() location}
   *    .showConcentricCircles(boolean) // required {@link PointMarker#showConcentricCircles() showConcentricCircles}
   *    .icon(com.landetia.fire.shared.dto.eventsandalerts.Icon) // required {@link PointMarker#getIcon() icon}
   *    .id(Long | null) // nullable {@link PointMarker#getId() id}
   *    .geometry(com.landetia.fire.shared.dto.protectedarea.WellKnownTextType | null) // nullable {@link PointMarker#getGeometry() geometry}
   *    .mapGeometry(com.landetia.fire.shared.dto.protectedarea.WellKnownTextType | null) // nullable {@link PointMarker#getMapGeometry() mapGeometry}
   *    .userId(String | null) // nullable {@link PointMarker#getUserId() userId}
   *    .filter(com.landetia.fire.shared.dto.protectedarea.ProtectedAreaFilter | null) // nullable {@link PointMarker#getFilter() filter}
   *    .notificationConfiguration(com.landetia.fire.shared.dto.NotificationConfiguration | null) // nullable {@link PointMarker#getNotificationConfiguration() notificationConfiguration}
   *    .build();
   * </pre>
   * @return A new ImmutablePointMarker builder
   */
  public static ImmutablePointMarker.Builder builder() {
    return new ImmutablePointMarker.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePointMarker ImmutablePointMarker}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "PointMarker", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private static final long INIT_BIT_IS_ENABLED = 0x2L;
    private static final long INIT_BIT_SHOW_LABEL = 0x4L;
    private static final long INIT_BIT_SEVERITY = 0x8L;
    private static final long INIT_BIT_SHOW_ON_MAP = 0x10L;
    private static final long INIT_BIT_LOCATION = 0x20L;
    private static final long INIT_BIT_SHOW_CONCENTRIC_CIRCLES = 0x40L;
    private static final long INIT_BIT_ICON = 0x80L;
    private long initBits = 0xffL;

    private @Nullable Long id;
    private @Nullable WellKnownTextType geometry;
    private @Nullable WellKnownTextType mapGeometry;
    private @Nullable String userId;
    private @Nullable String name;
    private @Nullable ProtectedAreaFilter filter;
    private boolean isEnabled;
    private boolean showLabel;
    private ImmutableList.Builder<Warning> warnings = null;
    private ImmutableList.Builder<WarningGroup> warningGroups = null;
    private @Nullable NotificationConfiguration notificationConfiguration;
    private @Nullable Integer severity;
    private boolean showOnMap;
    private @Nullable LonLat location;
    private boolean showConcentricCircles;
    private @Nullable Icon icon;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PointMarker} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutablePointMarker.Builder from(PointMarker instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProtectedArea} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutablePointMarker.Builder from(ProtectedArea instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof PointMarker) {
        PointMarker instance = (PointMarker) object;
        showConcentricCircles(instance.showConcentricCircles());
        icon(instance.getIcon());
        location(instance.getLocation());
      }
      if (object instanceof ProtectedArea) {
        ProtectedArea instance = (ProtectedArea) object;
        severity(instance.getSeverity());
        {
          List<WarningGroup> warningGroupsValue = instance.getWarningGroups();
          if (warningGroupsValue != null) {
            addAllWarningGroups(warningGroupsValue);
          }
        }
        {
          NotificationConfiguration notificationConfigurationValue = instance.getNotificationConfiguration();
          if (notificationConfigurationValue != null) {
            notificationConfiguration(notificationConfigurationValue);
          }
        }
        {
          List<Warning> warningsValue = instance.getWarnings();
          if (warningsValue != null) {
            addAllWarnings(warningsValue);
          }
        }
        showOnMap(instance.showOnMap());
        {
          String userIdValue = instance.getUserId();
          if (userIdValue != null) {
            userId(userIdValue);
          }
        }
        {
          WellKnownTextType mapGeometryValue = instance.getMapGeometry();
          if (mapGeometryValue != null) {
            mapGeometry(mapGeometryValue);
          }
        }
        showLabel(instance.showLabel());
        {
          ProtectedAreaFilter filterValue = instance.getFilter();
          if (filterValue != null) {
            filter(filterValue);
          }
        }
        isEnabled(instance.isEnabled());
        name(instance.getName());
        {
          WellKnownTextType geometryValue = instance.getGeometry();
          if (geometryValue != null) {
            geometry(geometryValue);
          }
        }
        {
          Long idValue = instance.getId();
          if (idValue != null) {
            id(idValue);
          }
        }
      }
    }

    /**
     * Initializes the value for the {@link PointMarker#getId() id} attribute.
     * @param id The value for id (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    @CanIgnoreReturnValue 
    public final ImmutablePointMarker.Builder id(@Nullable Long id) {
      this.id = id;
      return this;
    }

    /**
     * Initializes the value for the {@link PointMarker#getGeometry() geometry} attribute.
     * @param geometry The value for geometry (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("geometry")
    @CanIgnoreReturnValue 
    public final ImmutablePointMarker.Builder geometry(@Nullable WellKnownTextType geometry) {
      this.geometry = geometry;
      return this;
    }

    /**
     * Initializes the value for the {@link PointMarker#getMapGeometry() mapGeometry} attribute.
     * @param mapGeometry The value for mapGeometry (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("mapGeometry")
    @CanIgnoreReturnValue 
    public final ImmutablePointMarker.Builder mapGeometry(@Nullable WellKnownTextType mapGeometry) {
      this.mapGeometry = mapGeometry;
      return this;
    }

    /**
     * Initializes the value for the {@link PointMarker#getUserId() userId} attribute.
     * @param userId The value for userId (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("userId")
    @CanIgnoreReturnValue 
    public final ImmutablePointMarker.Builder userId(@Nullable String userId) {
      this.userId = userId;
      return this;
    }

    /**
     * Initializes the value for the {@link PointMarker#getName() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("name")
    @CanIgnoreReturnValue 
    public final ImmutablePointMarker.Builder name(String name) {
      this.name = Objects.requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link PointMarker#getFilter() filter} attribute.
     * @param filter The value for filter (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("filter")
    @CanIgnoreReturnValue 
    public final ImmutablePointMarker.Builder filter(@Nullable ProtectedAreaFilter filter) {
      this.filter = filter;
      return this;
    }

    /**
     * Initializes the value for the {@link PointMarker#isEnabled() isEnabled} attribute.
     * @param isEnabled The value for isEnabled 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isEnabled")
    @CanIgnoreReturnValue 
    public final ImmutablePointMarker.Builder isEnabled(boolean isEnabled) {
      this.isEnabled = isEnabled;
      initBits &= ~INIT_BIT_IS_ENABLED;
      return this;
    }

    /**
     * Initializes the value for the {@link PointMarker#showLabel() showLabel} attribute.
     * @param showLabel The value for showLabel 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("showLabel")
    @CanIgnoreReturnValue 
    public final ImmutablePointMarker.Builder showLabel(boolean showLabel) {
      this.showLabel = showLabel;
      initBits &= ~INIT_BIT_SHOW_LABEL;
      return this;
    }

    /**
     * Adds one element to {@link PointMarker#getWarnings() warnings} list.
     * @param element A warnings element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutablePointMarker.Builder addWarnings(Warning element) {
      if (this.warnings == null) {
        this.warnings = ImmutableList.builder();
      }
      this.warnings.add(element);
      return this;
    }

    /**
     * Adds elements to {@link PointMarker#getWarnings() warnings} list.
     * @param elements An array of warnings elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutablePointMarker.Builder addWarnings(Warning... elements) {
      if (this.warnings == null) {
        this.warnings = ImmutableList.builder();
      }
      this.warnings.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link PointMarker#getWarnings() warnings} list.
     * @param elements An iterable of warnings elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("warnings")
    @CanIgnoreReturnValue 
    public final ImmutablePointMarker.Builder warnings(@Nullable Iterable<? extends Warning> elements) {
      if (elements == null) {
        this.warnings = null;
        return this;
      }
      this.warnings = ImmutableList.builder();
      return addAllWarnings(elements);
    }

    /**
     * Adds elements to {@link PointMarker#getWarnings() warnings} list.
     * @param elements An iterable of warnings elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutablePointMarker.Builder addAllWarnings(Iterable<? extends Warning> elements) {
      Objects.requireNonNull(elements, "warnings element");
      if (this.warnings == null) {
        this.warnings = ImmutableList.builder();
      }
      this.warnings.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link PointMarker#getWarningGroups() warningGroups} list.
     * @param element A warningGroups element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutablePointMarker.Builder addWarningGroups(WarningGroup element) {
      if (this.warningGroups == null) {
        this.warningGroups = ImmutableList.builder();
      }
      this.warningGroups.add(element);
      return this;
    }

    /**
     * Adds elements to {@link PointMarker#getWarningGroups() warningGroups} list.
     * @param elements An array of warningGroups elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutablePointMarker.Builder addWarningGroups(WarningGroup... elements) {
      if (this.warningGroups == null) {
        this.warningGroups = ImmutableList.builder();
      }
      this.warningGroups.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link PointMarker#getWarningGroups() warningGroups} list.
     * @param elements An iterable of warningGroups elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("warningGroups")
    @CanIgnoreReturnValue 
    public final ImmutablePointMarker.Builder warningGroups(@Nullable Iterable<? extends WarningGroup> elements) {
      if (elements == null) {
        this.warningGroups = null;
        return this;
      }
      this.warningGroups = ImmutableList.builder();
      return addAllWarningGroups(elements);
    }

    /**
     * Adds elements to {@link PointMarker#getWarningGroups() warningGroups} list.
     * @param elements An iterable of warningGroups elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutablePointMarker.Builder addAllWarningGroups(Iterable<? extends WarningGroup> elements) {
      Objects.requireNonNull(elements, "warningGroups element");
      if (this.warningGroups == null) {
        this.warningGroups = ImmutableList.builder();
      }
      this.warningGroups.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link PointMarker#getNotificationConfiguration() notificationConfiguration} attribute.
     * @param notificationConfiguration The value for notificationConfiguration (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("notificationConfiguration")
    @CanIgnoreReturnValue 
    public final ImmutablePointMarker.Builder notificationConfiguration(@Nullable NotificationConfiguration notificationConfiguration) {
      this.notificationConfiguration = notificationConfiguration;
      return this;
    }

    /**
     * Initializes the value for the {@link PointMarker#getSeverity() severity} attribute.
     * @param severity The value for severity 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("severity")
    @CanIgnoreReturnValue 
    public final ImmutablePointMarker.Builder severity(Integer severity) {
      this.severity = Objects.requireNonNull(severity, "severity");
      initBits &= ~INIT_BIT_SEVERITY;
      return this;
    }

    /**
     * Initializes the value for the {@link PointMarker#showOnMap() showOnMap} attribute.
     * @param showOnMap The value for showOnMap 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("showOnMap")
    @CanIgnoreReturnValue 
    public final ImmutablePointMarker.Builder showOnMap(boolean showOnMap) {
      this.showOnMap = showOnMap;
      initBits &= ~INIT_BIT_SHOW_ON_MAP;
      return this;
    }

    /**
     * Initializes the value for the {@link PointMarker#getLocation() location} attribute.
     * @param location The value for location 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("location")
    @CanIgnoreReturnValue 
    public final ImmutablePointMarker.Builder location(LonLat location) {
      this.location = Objects.requireNonNull(location, "location");
      initBits &= ~INIT_BIT_LOCATION;
      return this;
    }

    /**
     * Initializes the value for the {@link PointMarker#showConcentricCircles() showConcentricCircles} attribute.
     * @param showConcentricCircles The value for showConcentricCircles 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("showConcentricCircles")
    @CanIgnoreReturnValue 
    public final ImmutablePointMarker.Builder showConcentricCircles(boolean showConcentricCircles) {
      this.showConcentricCircles = showConcentricCircles;
      initBits &= ~INIT_BIT_SHOW_CONCENTRIC_CIRCLES;
      return this;
    }

    /**
     * Initializes the value for the {@link PointMarker#getIcon() icon} attribute.
     * @param icon The value for icon 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("icon")
    @CanIgnoreReturnValue 
    public final ImmutablePointMarker.Builder icon(Icon icon) {
      this.icon = Objects.requireNonNull(icon, "icon");
      initBits &= ~INIT_BIT_ICON;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePointMarker ImmutablePointMarker}.
     * @return An immutable instance of PointMarker
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePointMarker build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePointMarker(
          id,
          geometry,
          mapGeometry,
          userId,
          name,
          filter,
          isEnabled,
          showLabel,
          warnings == null ? null : warnings.build(),
          warningGroups == null ? null : warningGroups.build(),
          notificationConfiguration,
          severity,
          showOnMap,
          location,
          showConcentricCircles,
          icon);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_IS_ENABLED) != 0) attributes.add("isEnabled");
      if ((initBits & INIT_BIT_SHOW_LABEL) != 0) attributes.add("showLabel");
      if ((initBits & INIT_BIT_SEVERITY) != 0) attributes.add("severity");
      if ((initBits & INIT_BIT_SHOW_ON_MAP) != 0) attributes.add("showOnMap");
      if ((initBits & INIT_BIT_LOCATION) != 0) attributes.add("location");
      if ((initBits & INIT_BIT_SHOW_CONCENTRIC_CIRCLES) != 0) attributes.add("showConcentricCircles");
      if ((initBits & INIT_BIT_ICON) != 0) attributes.add("icon");
      return "Cannot build PointMarker, some of required attributes are not set " + attributes;
    }
  }
}
