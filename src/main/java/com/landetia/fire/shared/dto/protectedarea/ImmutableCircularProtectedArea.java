package com.landetia.fire.shared.dto.protectedarea;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Booleans;
import com.google.common.primitives.Doubles;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.shared.dto.NotificationConfiguration;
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

/**
 * Immutable implementation of {@link CircularProtectedArea}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableCircularProtectedArea.builder()}.
 */
@Generated(from = "CircularProtectedArea", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableCircularProtectedArea implements CircularProtectedArea {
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
  private final LonLat center;
  private final double radius;
  private final boolean showConcentricCircles;

  private ImmutableCircularProtectedArea() {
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
    this.center = null;
    this.radius = 0.0;
    this.showConcentricCircles = false;
  }

  private ImmutableCircularProtectedArea(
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
      LonLat center,
      double radius,
      boolean showConcentricCircles) {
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
    this.center = center;
    this.radius = radius;
    this.showConcentricCircles = showConcentricCircles;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @JsonProperty("id")
  @Override
  public @Nullable Long getId() {
    return id;
  }

  /**
   * @return The value of the {@code geometry} attribute
   */
  @JsonProperty("geometry")
  @Override
  public @Nullable WellKnownTextType getGeometry() {
    return geometry;
  }

  /**
   * @return The value of the {@code mapGeometry} attribute
   */
  @JsonProperty("mapGeometry")
  @Override
  public @Nullable WellKnownTextType getMapGeometry() {
    return mapGeometry;
  }

  /**
   * @return The value of the {@code userId} attribute
   */
  @JsonProperty("userId")
  @Override
  public @Nullable String getUserId() {
    return userId;
  }

  /**
   * Get protected area name.
   * @return protected area name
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
  public @Nullable ProtectedAreaFilter getFilter() {
    return filter;
  }

  /**
   * Get alert enabled state.
   * @return True if alert enabled else false.
   */
  @JsonProperty("isEnabled")
  @Override
  public boolean isEnabled() {
    return isEnabled;
  }

  /**
   * get Show Label
   * @return true for "Show Label"
   */
  @JsonProperty("showLabel")
  @Override
  public boolean showLabel() {
    return showLabel;
  }

  /**
   * @return The value of the {@code warnings} attribute
   */
  @JsonProperty("warnings")
  @Override
  public @Nullable ImmutableList<Warning> getWarnings() {
    return warnings;
  }

  /**
   * @return The value of the {@code warningGroups} attribute
   */
  @JsonProperty("warningGroups")
  @Override
  public @Nullable ImmutableList<WarningGroup> getWarningGroups() {
    return warningGroups;
  }

  /**
   * @return The value of the {@code notificationConfiguration} attribute
   */
  @JsonProperty("notificationConfiguration")
  @Override
  public @Nullable NotificationConfiguration getNotificationConfiguration() {
    return notificationConfiguration;
  }

  /**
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
   * @return The value of the {@code center} attribute
   */
  @JsonProperty("center")
  @Override
  public LonLat getCenter() {
    return center;
  }

  /**
   * @return The value of the {@code radius} attribute
   */
  @JsonProperty("radius")
  @Override
  public double getRadius() {
    return radius;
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
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link CircularProtectedArea#getId() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for id (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCircularProtectedArea withId(@Nullable Long value) {
    @Nullable Long newValue = value;
    if (Objects.equals(this.id, newValue)) return this;
    return new ImmutableCircularProtectedArea(
        newValue,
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
        this.center,
        this.radius,
        this.showConcentricCircles);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link CircularProtectedArea#getGeometry() geometry} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for geometry (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCircularProtectedArea withGeometry(@Nullable WellKnownTextType value) {
    if (this.geometry == value) return this;
    @Nullable WellKnownTextType newValue = value;
    return new ImmutableCircularProtectedArea(
        this.id,
        newValue,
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
        this.center,
        this.radius,
        this.showConcentricCircles);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link CircularProtectedArea#getMapGeometry() mapGeometry} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for mapGeometry (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCircularProtectedArea withMapGeometry(@Nullable WellKnownTextType value) {
    if (this.mapGeometry == value) return this;
    @Nullable WellKnownTextType newValue = value;
    return new ImmutableCircularProtectedArea(
        this.id,
        this.geometry,
        newValue,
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
        this.center,
        this.radius,
        this.showConcentricCircles);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link CircularProtectedArea#getUserId() userId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for userId (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCircularProtectedArea withUserId(@Nullable String value) {
    @Nullable String newValue = value;
    if (Objects.equals(this.userId, newValue)) return this;
    return new ImmutableCircularProtectedArea(
        this.id,
        this.geometry,
        this.mapGeometry,
        newValue,
        this.name,
        this.filter,
        this.isEnabled,
        this.showLabel,
        this.warnings,
        this.warningGroups,
        this.notificationConfiguration,
        this.severity,
        this.showOnMap,
        this.center,
        this.radius,
        this.showConcentricCircles);
  }

  /**
   * Copy the current immutable object with a value for the {@link CircularProtectedArea#getName() name} attribute.
   * A value equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCircularProtectedArea withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutableCircularProtectedArea(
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
        this.center,
        this.radius,
        this.showConcentricCircles);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link CircularProtectedArea#getFilter() filter} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for filter (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCircularProtectedArea withFilter(@Nullable ProtectedAreaFilter value) {
    if (this.filter == value) return this;
    @Nullable ProtectedAreaFilter newValue = value;
    if (Objects.equals(this.filter, newValue)) return this;
    return new ImmutableCircularProtectedArea(
        this.id,
        this.geometry,
        this.mapGeometry,
        this.userId,
        this.name,
        newValue,
        this.isEnabled,
        this.showLabel,
        this.warnings,
        this.warningGroups,
        this.notificationConfiguration,
        this.severity,
        this.showOnMap,
        this.center,
        this.radius,
        this.showConcentricCircles);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CircularProtectedArea#isEnabled() isEnabled} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isEnabled
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCircularProtectedArea withIsEnabled(boolean value) {
    if (this.isEnabled == value) return this;
    return new ImmutableCircularProtectedArea(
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
        this.center,
        this.radius,
        this.showConcentricCircles);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CircularProtectedArea#showLabel() showLabel} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for showLabel
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCircularProtectedArea withShowLabel(boolean value) {
    if (this.showLabel == value) return this;
    return new ImmutableCircularProtectedArea(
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
        this.center,
        this.radius,
        this.showConcentricCircles);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CircularProtectedArea#getWarnings() warnings}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCircularProtectedArea withWarnings(@Nullable Warning... elements) {
    if (elements == null) {
      return new ImmutableCircularProtectedArea(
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
          this.center,
          this.radius,
          this.showConcentricCircles);
    }
    @Nullable ImmutableList<Warning> newValue = elements == null ? null : ImmutableList.copyOf(elements);
    return new ImmutableCircularProtectedArea(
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
        this.center,
        this.radius,
        this.showConcentricCircles);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CircularProtectedArea#getWarnings() warnings}.
   * A shallow reference equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of warnings elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCircularProtectedArea withWarnings(@Nullable Iterable<? extends Warning> elements) {
    if (this.warnings == elements) return this;
    @Nullable ImmutableList<Warning> newValue = elements == null ? null : ImmutableList.copyOf(elements);
    return new ImmutableCircularProtectedArea(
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
        this.center,
        this.radius,
        this.showConcentricCircles);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CircularProtectedArea#getWarningGroups() warningGroups}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCircularProtectedArea withWarningGroups(@Nullable WarningGroup... elements) {
    if (elements == null) {
      return new ImmutableCircularProtectedArea(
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
          this.center,
          this.radius,
          this.showConcentricCircles);
    }
    @Nullable ImmutableList<WarningGroup> newValue = elements == null ? null : ImmutableList.copyOf(elements);
    return new ImmutableCircularProtectedArea(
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
        this.center,
        this.radius,
        this.showConcentricCircles);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CircularProtectedArea#getWarningGroups() warningGroups}.
   * A shallow reference equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of warningGroups elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCircularProtectedArea withWarningGroups(@Nullable Iterable<? extends WarningGroup> elements) {
    if (this.warningGroups == elements) return this;
    @Nullable ImmutableList<WarningGroup> newValue = elements == null ? null : ImmutableList.copyOf(elements);
    return new ImmutableCircularProtectedArea(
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
        this.center,
        this.radius,
        this.showConcentricCircles);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link CircularProtectedArea#getNotificationConfiguration() notificationConfiguration} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for notificationConfiguration (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCircularProtectedArea withNotificationConfiguration(@Nullable NotificationConfiguration value) {
    if (this.notificationConfiguration == value) return this;
    @Nullable NotificationConfiguration newValue = value;
    return new ImmutableCircularProtectedArea(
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
        newValue,
        this.severity,
        this.showOnMap,
        this.center,
        this.radius,
        this.showConcentricCircles);
  }

  /**
   * Copy the current immutable object with a value for the {@link CircularProtectedArea#getSeverity() severity} attribute.
   * A value equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for severity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCircularProtectedArea withSeverity(Integer value) {
    Integer newValue = Objects.requireNonNull(value, "severity");
    if (Objects.equals(this.severity, newValue)) return this;
    return new ImmutableCircularProtectedArea(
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
        this.center,
        this.radius,
        this.showConcentricCircles);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CircularProtectedArea#showOnMap() showOnMap} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for showOnMap
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCircularProtectedArea withShowOnMap(boolean value) {
    if (this.showOnMap == value) return this;
    return new ImmutableCircularProtectedArea(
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
        this.center,
        this.radius,
        this.showConcentricCircles);
  }

  /**
   * Copy the current immutable object with a value for the {@link CircularProtectedArea#getCenter() center} attribute.
   * A shallow reference equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for center
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCircularProtectedArea withCenter(LonLat value) {
    if (this.center == value) return this;
    LonLat newValue = Objects.requireNonNull(value, "center");
    return new ImmutableCircularProtectedArea(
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
        this.radius,
        this.showConcentricCircles);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CircularProtectedArea#getRadius() radius} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for radius
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCircularProtectedArea withRadius(double value) {
    if (Double.doubleToLongBits(this.radius) == Double.doubleToLongBits(value)) return this;
    return new ImmutableCircularProtectedArea(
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
        this.center,
        value,
        this.showConcentricCircles);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CircularProtectedArea#showConcentricCircles() showConcentricCircles} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for showConcentricCircles
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCircularProtectedArea withShowConcentricCircles(boolean value) {
    if (this.showConcentricCircles == value) return this;
    return new ImmutableCircularProtectedArea(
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
        this.center,
        this.radius,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCircularProtectedArea} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCircularProtectedArea
        && equalTo((ImmutableCircularProtectedArea) another);
  }

  private boolean equalTo(ImmutableCircularProtectedArea another) {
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
        && center.equals(another.center)
        && Double.doubleToLongBits(radius) == Double.doubleToLongBits(another.radius)
        && showConcentricCircles == another.showConcentricCircles;
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code geometry}, {@code mapGeometry}, {@code userId}, {@code name}, {@code filter}, {@code isEnabled}, {@code showLabel}, {@code warnings}, {@code warningGroups}, {@code notificationConfiguration}, {@code severity}, {@code showOnMap}, {@code center}, {@code radius}, {@code showConcentricCircles}.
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
    h += (h << 5) + center.hashCode();
    h += (h << 5) + Doubles.hashCode(radius);
    h += (h << 5) + Booleans.hashCode(showConcentricCircles);
    return h;
  }

  /**
   * Prints the immutable value {@code CircularProtectedArea} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("CircularProtectedArea")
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
        .add("center", center)
        .add("radius", radius)
        .add("showConcentricCircles", showConcentricCircles)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @Generated(from = "CircularProtectedArea", generator = "Immutables")
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements CircularProtectedArea {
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
    @Nullable LonLat center;
    double radius;
    boolean radiusIsSet;
    boolean showConcentricCircles;
    boolean showConcentricCirclesIsSet;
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
    @JsonProperty("center")
    public void setCenter(LonLat center) {
      this.center = center;
    }
    @JsonProperty("radius")
    public void setRadius(double radius) {
      this.radius = radius;
      this.radiusIsSet = true;
    }
    @JsonProperty("showConcentricCircles")
    public void setShowConcentricCircles(boolean showConcentricCircles) {
      this.showConcentricCircles = showConcentricCircles;
      this.showConcentricCirclesIsSet = true;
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
    public LonLat getCenter() { throw new UnsupportedOperationException(); }
    @Override
    public double getRadius() { throw new UnsupportedOperationException(); }
    @Override
    public boolean showConcentricCircles() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableCircularProtectedArea fromJson(Json json) {
    ImmutableCircularProtectedArea.Builder builder = ImmutableCircularProtectedArea.builder();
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
    if (json.center != null) {
      builder.center(json.center);
    }
    if (json.radiusIsSet) {
      builder.radius(json.radius);
    }
    if (json.showConcentricCirclesIsSet) {
      builder.showConcentricCircles(json.showConcentricCircles);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link CircularProtectedArea} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CircularProtectedArea instance
   */
  public static ImmutableCircularProtectedArea copyOf(CircularProtectedArea instance) {
    if (instance instanceof ImmutableCircularProtectedArea) {
      return (ImmutableCircularProtectedArea) instance;
    }
    return ImmutableCircularProtectedArea.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCircularProtectedArea ImmutableCircularProtectedArea}.
   * <pre>
   * ImmutableCircularProtectedArea.builder()
   *    .id(Long | null) // nullable {@link CircularProtectedArea#getId() id}
   *    .geometry(com.landetia.fire.shared.dto.protectedarea.WellKnownTextType | null) // nullable {@link CircularProtectedArea#getGeometry() geometry}
   *    .mapGeometry(com.landetia.fire.shared.dto.protectedarea.WellKnownTextType | null) // nullable {@link CircularProtectedArea#getMapGeometry() mapGeometry}
   *    .userId(String | null) // nullable {@link CircularProtectedArea#getUserId() userId}
   *    .name(String) // required {@link CircularProtectedArea#getName() name}
   *    .filter(com.landetia.fire.shared.dto.protectedarea.ProtectedAreaFilter | null) // nullable {@link CircularProtectedArea#getFilter() filter}
   *    .isEnabled(boolean) // required {@link CircularProtectedArea#isEnabled() isEnabled}
   *    .showLabel(boolean) // required {@link CircularProtectedArea#showLabel() showLabel}
   *    .addWarnings|addAllWarnings(com.landetia.fire.shared.dto.eventsandalerts.Warning) // {@link CircularProtectedArea#getWarnings() warnings} elements
   *    .addWarningGroups|addAllWarningGroups(com.landetia.fire.shared.dto.eventsandalerts.WarningGroup) // {@link CircularProtectedArea#getWarningGroups() warningGroups} elements
   *    .notificationConfiguration(com.landetia.fire.shared.dto.NotificationConfiguration | null) // nullable {@link CircularProtectedArea#getNotificationConfiguration() notificationConfiguration}
   *    .severity(Integer) // required {@link CircularProtectedArea#getSeverity() severity}
   *    .showOnMap(boolean) // required {@link CircularProtectedArea#showOnMap() showOnMap}
   *    .center(com.landetia.platform.core.shared.dto.LonLat) // required {@link CircularProtectedArea#getCenter() center}
   *    .radius(double) // required {@link CircularProtectedArea#getRadius() radius}
   *    .showConcentricCircles(boolean) // required {@link CircularProtectedArea#showConcentricCircles() showConcentricCircles}
   *    .build();
   * </pre>
   * @return A new ImmutableCircularProtectedArea builder
   */
  public static ImmutableCircularProtectedArea.Builder builder() {
    return new ImmutableCircularProtectedArea.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCircularProtectedArea ImmutableCircularProtectedArea}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "CircularProtectedArea", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private static final long INIT_BIT_IS_ENABLED = 0x2L;
    private static final long INIT_BIT_SHOW_LABEL = 0x4L;
    private static final long INIT_BIT_SEVERITY = 0x8L;
    private static final long INIT_BIT_SHOW_ON_MAP = 0x10L;
    private static final long INIT_BIT_CENTER = 0x20L;
    private static final long INIT_BIT_RADIUS = 0x40L;
    private static final long INIT_BIT_SHOW_CONCENTRIC_CIRCLES = 0x80L;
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
    private @Nullable LonLat center;
    private double radius;
    private boolean showConcentricCircles;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CircularProtectedArea} instance.
     * Bulk builder-initialization method (copy constructor).
     * <em>Collection elements and entries will be added, not replaced.</em>
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder from(CircularProtectedArea instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProtectedArea} instance.
     * Bulk builder-initialization method (copy constructor).
     * <em>Collection elements and entries will be added, not replaced.</em>
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder from(ProtectedArea instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof CircularProtectedArea) {
        CircularProtectedArea instance = (CircularProtectedArea) object;
        showConcentricCircles(instance.showConcentricCircles());
        radius(instance.getRadius());
        center(instance.getCenter());
      }
      if (object instanceof ProtectedArea) {
        ProtectedArea instance = (ProtectedArea) object;
        severity(instance.getSeverity());
        @Nullable List<WarningGroup> warningGroupsValue = instance.getWarningGroups();
        if (warningGroupsValue != null) {
          addAllWarningGroups(warningGroupsValue);
        }
        @Nullable NotificationConfiguration notificationConfigurationValue = instance.getNotificationConfiguration();
        if (notificationConfigurationValue != null) {
          notificationConfiguration(notificationConfigurationValue);
        }
        @Nullable List<Warning> warningsValue = instance.getWarnings();
        if (warningsValue != null) {
          addAllWarnings(warningsValue);
        }
        showOnMap(instance.showOnMap());
        @Nullable String userIdValue = instance.getUserId();
        if (userIdValue != null) {
          userId(userIdValue);
        }
        @Nullable WellKnownTextType mapGeometryValue = instance.getMapGeometry();
        if (mapGeometryValue != null) {
          mapGeometry(mapGeometryValue);
        }
        showLabel(instance.showLabel());
        @Nullable ProtectedAreaFilter filterValue = instance.getFilter();
        if (filterValue != null) {
          filter(filterValue);
        }
        isEnabled(instance.isEnabled());
        name(instance.getName());
        @Nullable WellKnownTextType geometryValue = instance.getGeometry();
        if (geometryValue != null) {
          geometry(geometryValue);
        }
        @Nullable Long idValue = instance.getId();
        if (idValue != null) {
          id(idValue);
        }
      }
    }

    /**
     * Initializes the value for the {@link CircularProtectedArea#getId() id} attribute.
     * @param id The value for id (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
  @CanIgnoreReturnValue 
    public final Builder id(@Nullable Long id) {
      this.id = id;
      return this;
    }

    /**
     * Initializes the value for the {@link CircularProtectedArea#getGeometry() geometry} attribute.
     * @param geometry The value for geometry (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("geometry")
  @CanIgnoreReturnValue 
    public final Builder geometry(@Nullable WellKnownTextType geometry) {
      this.geometry = geometry;
      return this;
    }

    /**
     * Initializes the value for the {@link CircularProtectedArea#getMapGeometry() mapGeometry} attribute.
     * @param mapGeometry The value for mapGeometry (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("mapGeometry")
  @CanIgnoreReturnValue 
    public final Builder mapGeometry(@Nullable WellKnownTextType mapGeometry) {
      this.mapGeometry = mapGeometry;
      return this;
    }

    /**
     * Initializes the value for the {@link CircularProtectedArea#getUserId() userId} attribute.
     * @param userId The value for userId (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("userId")
  @CanIgnoreReturnValue 
    public final Builder userId(@Nullable String userId) {
      this.userId = userId;
      return this;
    }

    /**
     * Initializes the value for the {@link CircularProtectedArea#getName() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("name")
  @CanIgnoreReturnValue 
    public final Builder name(String name) {
      this.name = Objects.requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link CircularProtectedArea#getFilter() filter} attribute.
     * @param filter The value for filter (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("filter")
  @CanIgnoreReturnValue 
    public final Builder filter(@Nullable ProtectedAreaFilter filter) {
      this.filter = filter;
      return this;
    }

    /**
     * Initializes the value for the {@link CircularProtectedArea#isEnabled() isEnabled} attribute.
     * @param isEnabled The value for isEnabled 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isEnabled")
  @CanIgnoreReturnValue 
    public final Builder isEnabled(boolean isEnabled) {
      this.isEnabled = isEnabled;
      initBits &= ~INIT_BIT_IS_ENABLED;
      return this;
    }

    /**
     * Initializes the value for the {@link CircularProtectedArea#showLabel() showLabel} attribute.
     * @param showLabel The value for showLabel 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("showLabel")
  @CanIgnoreReturnValue 
    public final Builder showLabel(boolean showLabel) {
      this.showLabel = showLabel;
      initBits &= ~INIT_BIT_SHOW_LABEL;
      return this;
    }

    /**
     * Adds one element to {@link CircularProtectedArea#getWarnings() warnings} list.
     * @param element A warnings element
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder addWarnings(Warning element) {
      if (this.warnings == null) {
        this.warnings = ImmutableList.builder();
      }
      this.warnings.add(element);
      return this;
    }

    /**
     * Adds elements to {@link CircularProtectedArea#getWarnings() warnings} list.
     * @param elements An array of warnings elements
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder addWarnings(Warning... elements) {
      if (this.warnings == null) {
        this.warnings = ImmutableList.builder();
      }
      this.warnings.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link CircularProtectedArea#getWarnings() warnings} list.
     * @param elements An iterable of warnings elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("warnings")
  @CanIgnoreReturnValue 
    public final Builder warnings(@Nullable Iterable<? extends Warning> elements) {
      if (elements == null) {
        this.warnings = null;
        return this;
      }
      this.warnings = ImmutableList.builder();
      return addAllWarnings(elements);
    }

    /**
     * Adds elements to {@link CircularProtectedArea#getWarnings() warnings} list.
     * @param elements An iterable of warnings elements
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder addAllWarnings(Iterable<? extends Warning> elements) {
      Objects.requireNonNull(elements, "warnings element");
      if (this.warnings == null) {
        this.warnings = ImmutableList.builder();
      }
      this.warnings.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link CircularProtectedArea#getWarningGroups() warningGroups} list.
     * @param element A warningGroups element
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder addWarningGroups(WarningGroup element) {
      if (this.warningGroups == null) {
        this.warningGroups = ImmutableList.builder();
      }
      this.warningGroups.add(element);
      return this;
    }

    /**
     * Adds elements to {@link CircularProtectedArea#getWarningGroups() warningGroups} list.
     * @param elements An array of warningGroups elements
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder addWarningGroups(WarningGroup... elements) {
      if (this.warningGroups == null) {
        this.warningGroups = ImmutableList.builder();
      }
      this.warningGroups.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link CircularProtectedArea#getWarningGroups() warningGroups} list.
     * @param elements An iterable of warningGroups elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("warningGroups")
  @CanIgnoreReturnValue 
    public final Builder warningGroups(@Nullable Iterable<? extends WarningGroup> elements) {
      if (elements == null) {
        this.warningGroups = null;
        return this;
      }
      this.warningGroups = ImmutableList.builder();
      return addAllWarningGroups(elements);
    }

    /**
     * Adds elements to {@link CircularProtectedArea#getWarningGroups() warningGroups} list.
     * @param elements An iterable of warningGroups elements
     * @return {@code this} builder for use in a chained invocation
     */
  @CanIgnoreReturnValue 
    public final Builder addAllWarningGroups(Iterable<? extends WarningGroup> elements) {
      Objects.requireNonNull(elements, "warningGroups element");
      if (this.warningGroups == null) {
        this.warningGroups = ImmutableList.builder();
      }
      this.warningGroups.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link CircularProtectedArea#getNotificationConfiguration() notificationConfiguration} attribute.
     * @param notificationConfiguration The value for notificationConfiguration (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("notificationConfiguration")
  @CanIgnoreReturnValue 
    public final Builder notificationConfiguration(@Nullable NotificationConfiguration notificationConfiguration) {
      this.notificationConfiguration = notificationConfiguration;
      return this;
    }

    /**
     * Initializes the value for the {@link CircularProtectedArea#getSeverity() severity} attribute.
     * @param severity The value for severity 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("severity")
  @CanIgnoreReturnValue 
    public final Builder severity(Integer severity) {
      this.severity = Objects.requireNonNull(severity, "severity");
      initBits &= ~INIT_BIT_SEVERITY;
      return this;
    }

    /**
     * Initializes the value for the {@link CircularProtectedArea#showOnMap() showOnMap} attribute.
     * @param showOnMap The value for showOnMap 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("showOnMap")
  @CanIgnoreReturnValue 
    public final Builder showOnMap(boolean showOnMap) {
      this.showOnMap = showOnMap;
      initBits &= ~INIT_BIT_SHOW_ON_MAP;
      return this;
    }

    /**
     * Initializes the value for the {@link CircularProtectedArea#getCenter() center} attribute.
     * @param center The value for center 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("center")
  @CanIgnoreReturnValue 
    public final Builder center(LonLat center) {
      this.center = Objects.requireNonNull(center, "center");
      initBits &= ~INIT_BIT_CENTER;
      return this;
    }

    /**
     * Initializes the value for the {@link CircularProtectedArea#getRadius() radius} attribute.
     * @param radius The value for radius 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("radius")
  @CanIgnoreReturnValue 
    public final Builder radius(double radius) {
      this.radius = radius;
      initBits &= ~INIT_BIT_RADIUS;
      return this;
    }

    /**
     * Initializes the value for the {@link CircularProtectedArea#showConcentricCircles() showConcentricCircles} attribute.
     * @param showConcentricCircles The value for showConcentricCircles 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("showConcentricCircles")
  @CanIgnoreReturnValue 
    public final Builder showConcentricCircles(boolean showConcentricCircles) {
      this.showConcentricCircles = showConcentricCircles;
      initBits &= ~INIT_BIT_SHOW_CONCENTRIC_CIRCLES;
      return this;
    }

    /**
     * Builds a new {@link ImmutableCircularProtectedArea ImmutableCircularProtectedArea}.
     * @return An immutable instance of CircularProtectedArea
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCircularProtectedArea build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCircularProtectedArea(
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
          center,
          radius,
          showConcentricCircles);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_IS_ENABLED) != 0) attributes.add("isEnabled");
      if ((initBits & INIT_BIT_SHOW_LABEL) != 0) attributes.add("showLabel");
      if ((initBits & INIT_BIT_SEVERITY) != 0) attributes.add("severity");
      if ((initBits & INIT_BIT_SHOW_ON_MAP) != 0) attributes.add("showOnMap");
      if ((initBits & INIT_BIT_CENTER) != 0) attributes.add("center");
      if ((initBits & INIT_BIT_RADIUS) != 0) attributes.add("radius");
      if ((initBits & INIT_BIT_SHOW_CONCENTRIC_CIRCLES) != 0) attributes.add("showConcentricCircles");
      return "Cannot build CircularProtectedArea, some of required attributes are not set " + attributes;
    }
  }
}
