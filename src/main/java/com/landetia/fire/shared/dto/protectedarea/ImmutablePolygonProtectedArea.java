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
import com.landetia.fire.shared.dto.eventsandalerts.Warning;
import com.landetia.fire.shared.dto.eventsandalerts.WarningGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "PolygonProtectedArea", generator = "Immutables")
@Immutable
public final class ImmutablePolygonProtectedArea implements PolygonProtectedArea {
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

  private ImmutablePolygonProtectedArea() {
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
  }

  private ImmutablePolygonProtectedArea(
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
      boolean showOnMap) {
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
  }

  /**
   * {@inheritDoc}
   * <p>
   * @return A {@code Long} value
   */
  @JsonProperty("id")
  @Override
  public @Nullable Long getId() {
    return id;
  }

  /**
   * {@inheritDoc}
   * <p>
   * @return A {@code WellKnownTextType} value
   */
  @JsonProperty("geometry")
  @Override
  public @Nullable WellKnownTextType getGeometry() {
    return geometry;
  }

  /**
   * {@inheritDoc}
   * <p>
   * @return A {@code WellKnownTextType} value
   */
  @JsonProperty("mapGeometry")
  @Override
  public @Nullable WellKnownTextType getMapGeometry() {
    return mapGeometry;
  }

  /**
   * {@inheritDoc}
   * <p>
   * @return A {@code String} value
   */
  @JsonProperty("userId")
  @Override
  public @Nullable String getUserId() {
    return userId;
  }

  /**
   * {@inheritDoc}
   * <p>
   * @return A {@code String} value
   */
  @JsonProperty("name")
  @Override
  public String getName() {
    return name;
  }

  /**
   * {@inheritDoc}
   * <p>
   * @return A {@code ProtectedAreaFilter} value
   */
  @JsonProperty("filter")
  @Override
  public @Nullable ProtectedAreaFilter getFilter() {
    return filter;
  }

  /**
   * {@inheritDoc}
   * <p>
   * @return A {@code boolean} value
   */
  @JsonProperty("isEnabled")
  @Override
  public boolean isEnabled() {
    return isEnabled;
  }

  /**
   * {@inheritDoc}
   * <p>
   * @return A {@code boolean} value
   */
  @JsonProperty("showLabel")
  @Override
  public boolean showLabel() {
    return showLabel;
  }

  /**
   * {@inheritDoc}
   * <p>
   * @return A {@code List} of {@code Warning} value
   */
  @JsonProperty("warnings")
  @Override
  public @Nullable ImmutableList<Warning> getWarnings() {
    return warnings;
  }

  /**
   * {@inheritDoc}
   * <p>
   * @return A {@code List} of {@code WarningGroup} value
   */
  @JsonProperty("warningGroups")
  @Override
  public @Nullable ImmutableList<WarningGroup> getWarningGroups() {
    return warningGroups;
  }

  /**
   * {@inheritDoc}
   * <p>
   * @return A {@code NotificationConfiguration} value
   */
  @JsonProperty("notificationConfiguration")
  @Override
  public @Nullable NotificationConfiguration getNotificationConfiguration() {
    return notificationConfiguration;
  }

  /**
   * {@inheritDoc}
   * <p>
   * @return A {@code Integer} value
   */
  @JsonProperty("severity")
  @Override
  public Integer getSeverity() {
    return severity;
  }

  /**
   * {@inheritDoc}
   * <p>
   * @return A {@code boolean} value
   */
  @JsonProperty("showOnMap")
  @Override
  public boolean showOnMap() {
    return showOnMap;
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link PolygonProtectedArea#getId() id} attribute.
   * @param value The value for id (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePolygonProtectedArea withId(@Nullable Long value) {
    if (Objects.equals(this.id, value)) return this;
    return new ImmutablePolygonProtectedArea(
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
        this.showOnMap);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link PolygonProtectedArea#getGeometry() geometry} attribute.
   * @param value The value for geometry (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePolygonProtectedArea withGeometry(@Nullable WellKnownTextType value) {
    if (this.geometry == value) return this;
    return new ImmutablePolygonProtectedArea(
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
        this.showOnMap);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link PolygonProtectedArea#getMapGeometry() mapGeometry} attribute.
   * @param value The value for mapGeometry (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePolygonProtectedArea withMapGeometry(@Nullable WellKnownTextType value) {
    if (this.mapGeometry == value) return this;
    return new ImmutablePolygonProtectedArea(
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
        this.showOnMap);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link PolygonProtectedArea#getUserId() userId} attribute.
   * @param value The value for userId (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePolygonProtectedArea withUserId(@Nullable String value) {
    if (Objects.equals(this.userId, value)) return this;
    return new ImmutablePolygonProtectedArea(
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
        this.showOnMap);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PolygonProtectedArea#getName() name} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePolygonProtectedArea withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutablePolygonProtectedArea(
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
        this.showOnMap);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link PolygonProtectedArea#getFilter() filter} attribute.
   * @param value The value for filter (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePolygonProtectedArea withFilter(@Nullable ProtectedAreaFilter value) {
    if (this.filter == value) return this;
    ProtectedAreaFilter newValue = value;
    if (Objects.equals(this.filter, newValue)) return this;
    return new ImmutablePolygonProtectedArea(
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
        this.showOnMap);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PolygonProtectedArea#isEnabled() isEnabled} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isEnabled
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePolygonProtectedArea withIsEnabled(boolean value) {
    if (this.isEnabled == value) return this;
    return new ImmutablePolygonProtectedArea(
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
        this.showOnMap);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PolygonProtectedArea#showLabel() showLabel} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for showLabel
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePolygonProtectedArea withShowLabel(boolean value) {
    if (this.showLabel == value) return this;
    return new ImmutablePolygonProtectedArea(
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
        this.showOnMap);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link PolygonProtectedArea#getWarnings() warnings} attribute.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePolygonProtectedArea withWarnings(@Nullable Warning... elements) {
    if (elements == null) {
      return new ImmutablePolygonProtectedArea(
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
          this.showOnMap);
    }
    @Nullable ImmutableList<Warning> newValue = elements == null ? null : ImmutableList.copyOf(elements);
    return new ImmutablePolygonProtectedArea(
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
        this.showOnMap);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link PolygonProtectedArea#getWarnings() warnings} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of warnings elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePolygonProtectedArea withWarnings(@Nullable Iterable<? extends Warning> elements) {
    if (this.warnings == elements) return this;
    @Nullable ImmutableList<Warning> newValue = elements == null ? null : ImmutableList.copyOf(elements);
    return new ImmutablePolygonProtectedArea(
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
        this.showOnMap);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link PolygonProtectedArea#getWarningGroups() warningGroups} attribute.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePolygonProtectedArea withWarningGroups(@Nullable WarningGroup... elements) {
    if (elements == null) {
      return new ImmutablePolygonProtectedArea(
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
          this.showOnMap);
    }
    @Nullable ImmutableList<WarningGroup> newValue = elements == null ? null : ImmutableList.copyOf(elements);
    return new ImmutablePolygonProtectedArea(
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
        this.showOnMap);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link PolygonProtectedArea#getWarningGroups() warningGroups} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of warningGroups elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePolygonProtectedArea withWarningGroups(@Nullable Iterable<? extends WarningGroup> elements) {
    if (this.warningGroups == elements) return this;
    @Nullable ImmutableList<WarningGroup> newValue = elements == null ? null : ImmutableList.copyOf(elements);
    return new ImmutablePolygonProtectedArea(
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
        this.showOnMap);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional
   * {@link PolygonProtectedArea#getNotificationConfiguration() notificationConfiguration} attribute.
   * @param value The value for notificationConfiguration (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePolygonProtectedArea withNotificationConfiguration(@Nullable NotificationConfiguration value) {
    if (this.notificationConfiguration == value) return this;
    return new ImmutablePolygonProtectedArea(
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
        this.showOnMap);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PolygonProtectedArea#getSeverity() severity} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for severity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePolygonProtectedArea withSeverity(Integer value) {
    Integer newValue = Objects.requireNonNull(value, "severity");
    if (Objects.equals(this.severity, newValue)) return this;
    return new ImmutablePolygonProtectedArea(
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
        this.showOnMap);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PolygonProtectedArea#showOnMap() showOnMap} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for showOnMap
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePolygonProtectedArea withShowOnMap(boolean value) {
    if (this.showOnMap == value) return this;
    return new ImmutablePolygonProtectedArea(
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
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePolygonProtectedArea} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePolygonProtectedArea
        && equalTo((ImmutablePolygonProtectedArea) another);
  }

  private boolean equalTo(ImmutablePolygonProtectedArea another) {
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
        && showOnMap == another.showOnMap;
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code geometry}, {@code mapGeometry}, {@code userId}, {@code name}, {@code filter}, {@code isEnabled}, {@code showLabel}, {@code warnings}, {@code warningGroups}, {@code notificationConfiguration}, {@code severity}, {@code showOnMap}.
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
    return h;
  }

  /**
   * Prints the immutable value {@code PolygonProtectedArea} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("PolygonProtectedArea")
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
        .toString();
  }

  /**
   * @deprecated This class is an intermediate serialization unit and should not be used directly.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "PolygonProtectedArea", generator = "Immutables")
  static final class Json implements PolygonProtectedArea {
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
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated This creator is only for Jackson instantiation.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePolygonProtectedArea fromJson(Json json) {
    Builder builder = ImmutablePolygonProtectedArea.builder();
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
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link PolygonProtectedArea} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PolygonProtectedArea instance
   */
  public static ImmutablePolygonProtectedArea copyOf(PolygonProtectedArea instance) {
    if (instance instanceof ImmutablePolygonProtectedArea) {
      return (ImmutablePolygonProtectedArea) instance;
    }
    return ImmutablePolygonProtectedArea.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePolygonProtectedArea ImmutablePolygonProtectedArea}.
   * <pre>
   * ImmutablePolygonProtectedArea.builder()
   *    .id(Long | null) // nullable {@link PolygonProtectedArea#getId() id}
   *    .geometry(com.landetia.fire.shared.dto.protectedarea.WellKnownTextType | null) // nullable {@link PolygonProtectedArea#getGeometry() geometry}
   *    .mapGeometry(com.landetia.fire.shared.dto.protectedarea.WellKnownTextType | null) // nullable {@link PolygonProtectedArea#getMapGeometry() mapGeometry}
   *    .userId(String | null) // nullable {@link PolygonProtectedArea#getUserId() userId}
   *    .name(String) // required {@link PolygonProtectedArea#getName() name}
   *    .filter(com.landetia.fire.shared.dto.protectedarea.ProtectedAreaFilter | null) // nullable {@link PolygonProtectedArea#getFilter() filter}
   *    .isEnabled(boolean) // required {@link PolygonProtectedArea#isEnabled() isEnabled}
   *    .showLabel(boolean) // required {@link PolygonProtectedArea#showLabel() showLabel}
   *    .addWarnings|addAllWarnings(com.landetia.fire.shared.dto.eventsandalerts.Warning) // {@link PolygonProtectedArea#getWarnings() warnings} elements
   *    .addWarningGroups|addAllWarningGroups(com.landetia.fire.shared.dto.eventsandalerts.WarningGroup) // {@link PolygonProtectedArea#getWarningGroups() warningGroups} elements
   *    .notificationConfiguration(com.landetia.fire.shared.dto.NotificationConfiguration | null) // nullable {@link PolygonProtectedArea#getNotificationConfiguration() notificationConfiguration}
   *    .severity(Integer) // required {@link PolygonProtectedArea#getSeverity() severity}
   *    .showOnMap(boolean) // required {@link PolygonProtectedArea#showOnMap() showOnMap}
   *    .build();
   * </pre>
   * @return A new ImmutablePolygonProtectedArea builder
   */
  public static ImmutablePolygonProtectedArea.Builder builder() {
    return new ImmutablePolygonProtectedArea.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePolygonProtectedArea ImmutablePolygonProtectedArea}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "PolygonProtectedArea", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private static final long INIT_BIT_IS_ENABLED = 0x2L;
    private static final long INIT_BIT_SHOW_LABEL = 0x4L;
    private static final long INIT_BIT_SEVERITY = 0x8L;
    private static final long INIT_BIT_SHOW_ON_MAP = 0x10L;
    private long initBits = 0x1f;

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

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.landetia.fire.shared.dto.protectedarea.ProtectedArea} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ProtectedArea instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.landetia.fire.shared.dto.protectedarea.PolygonProtectedArea} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(PolygonProtectedArea instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof ProtectedArea) {
        ProtectedArea instance = (ProtectedArea) object;
        severity(instance.getSeverity());
        {
          @Nullable List<WarningGroup> value = instance.getWarningGroups();
          if (value != null) {
            addAllWarningGroups(value);
          }
        }
        {
          @Nullable NotificationConfiguration value = instance.getNotificationConfiguration();
          if (value != null) {
            notificationConfiguration(value);
          }
        }
        {
          @Nullable List<Warning> value = instance.getWarnings();
          if (value != null) {
            addAllWarnings(value);
          }
        }
        showOnMap(instance.showOnMap());
        {
          @Nullable String value = instance.getUserId();
          if (value != null) {
            userId(value);
          }
        }
        {
          @Nullable WellKnownTextType value = instance.getMapGeometry();
          if (value != null) {
            mapGeometry(value);
          }
        }
        showLabel(instance.showLabel());
        {
          @Nullable ProtectedAreaFilter value = instance.getFilter();
          if (value != null) {
            filter(value);
          }
        }
        isEnabled(instance.isEnabled());
        name(instance.getName());
        {
          @Nullable WellKnownTextType value = instance.getGeometry();
          if (value != null) {
            geometry(value);
          }
        }
        {
          @Nullable Long value = instance.getId();
          if (value != null) {
            id(value);
          }
        }
      }
    }

    /**
     * Initializes the optional value {@link PolygonProtectedArea#getId() id} to id.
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
     * Initializes the optional value {@link PolygonProtectedArea#getGeometry() geometry} to geometry.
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
     * Initializes the optional value {@link PolygonProtectedArea#getMapGeometry() mapGeometry} to mapGeometry.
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
     * Initializes the optional value {@link PolygonProtectedArea#getUserId() userId} to userId.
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
     * Initializes the value for the {@link PolygonProtectedArea#getName() name} attribute.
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
     * Initializes the optional value {@link PolygonProtectedArea#getFilter() filter} to filter.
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
     * Initializes the value for the {@link PolygonProtectedArea#isEnabled() isEnabled} attribute.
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
     * Initializes the value for the {@link PolygonProtectedArea#showLabel() showLabel} attribute.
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
     * Adds one element to {@link PolygonProtectedArea#getWarnings() warnings} list.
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
     * Adds elements to {@link PolygonProtectedArea#getWarnings() warnings} list.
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
     * Sets or replaces all elements for {@link PolygonProtectedArea#getWarnings() warnings} list.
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
     * Adds elements to {@link PolygonProtectedArea#getWarnings() warnings} list.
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
     * Adds one element to {@link PolygonProtectedArea#getWarningGroups() warningGroups} list.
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
     * Adds elements to {@link PolygonProtectedArea#getWarningGroups() warningGroups} list.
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
     * Sets or replaces all elements for {@link PolygonProtectedArea#getWarningGroups() warningGroups} list.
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
     * Adds elements to {@link PolygonProtectedArea#getWarningGroups() warningGroups} list.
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
     * Initializes the optional value {@link PolygonProtectedArea#getNotificationConfiguration() notificationConfiguration} to notificationConfiguration.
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
     * Initializes the value for the {@link PolygonProtectedArea#getSeverity() severity} attribute.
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
     * Initializes the value for the {@link PolygonProtectedArea#showOnMap() showOnMap} attribute.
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
     * Builds a new {@link ImmutablePolygonProtectedArea ImmutablePolygonProtectedArea}.
     * @return An immutable instance of PolygonProtectedArea
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutablePolygonProtectedArea build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePolygonProtectedArea(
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
          showOnMap);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_IS_ENABLED) != 0) attributes.add("isEnabled");
      if ((initBits & INIT_BIT_SHOW_LABEL) != 0) attributes.add("showLabel");
      if ((initBits & INIT_BIT_SEVERITY) != 0) attributes.add("severity");
      if ((initBits & INIT_BIT_SHOW_ON_MAP) != 0) attributes.add("showOnMap");
      return "Cannot build PolygonProtectedArea, some of required attributes are not set " + attributes;
    }
  }
}
