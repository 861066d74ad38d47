package com.landetia.fire.shared.dto.protectedarea;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.shared.dto.eventsandalerts.Warning;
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
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutablePointMarker implements PointMarker {
  private final @Nullable Long id;
  private final @Nullable com.landetia.fire.shared.dto.protectedarea.WellKnownTextType geometry;
  private final @Nullable com.landetia.fire.shared.dto.protectedarea.WellKnownTextType mapGeometry;
  private final String name;
  private final boolean isEnabled;
  private final boolean showLabel;
  private final @Nullable ImmutableList<Warning> warnings;
  private final LonLat location;
  private final boolean showConcentricCircles;

  private ImmutablePointMarker() {
    this.id = null;
    this.geometry = null;
    this.mapGeometry = null;
    this.name = null;
    this.isEnabled = false;
    this.showLabel = false;
    this.warnings = null;
    this.location = null;
    this.showConcentricCircles = false;
  }

  private ImmutablePointMarker(
      @Nullable Long id,
      @Nullable WellKnownTextType geometry,
      @Nullable WellKnownTextType mapGeometry,
      String name,
      boolean isEnabled,
      boolean showLabel,
      @Nullable ImmutableList<Warning> warnings,
      LonLat location,
      boolean showConcentricCircles) {
    this.id = id;
    this.geometry = geometry;
    this.mapGeometry = mapGeometry;
    this.name = name;
    this.isEnabled = isEnabled;
    this.showLabel = showLabel;
    this.warnings = warnings;
    this.location = location;
    this.showConcentricCircles = showConcentricCircles;
  }

  /**
   * {@inheritDoc}
   */
  @JsonProperty("id")
  @Override
  public @Nullable Long getId() {
    return id;
  }

  /**
   * {@inheritDoc}
   */
  @JsonProperty("geometry")
  @Override
  public @Nullable WellKnownTextType getGeometry() {
    return geometry;
  }

  /**
   * {@inheritDoc}
   */
  @JsonProperty("mapGeometry")
  @Override
  public @Nullable WellKnownTextType getMapGeometry() {
    return mapGeometry;
  }

  /**
   * {@inheritDoc}
   */
  @JsonProperty("name")
  @Override
  public String getName() {
    return name;
  }

  /**
   * {@inheritDoc}
   */
  @JsonProperty("isEnabled")
  @Override
  public boolean isEnabled() {
    return isEnabled;
  }

  /**
   * {@inheritDoc}
   */
  @JsonProperty("showLabel")
  @Override
  public boolean showLabel() {
    return showLabel;
  }

  /**
   * {@inheritDoc}
   */
  @JsonProperty("warnings")
  @Override
  public @Nullable ImmutableList<Warning> getWarnings() {
    return warnings;
  }

  /**
   * {@inheritDoc}
   */
  @JsonProperty("location")
  @Override
  public LonLat getLocation() {
    return location;
  }

  /**
   * {@inheritDoc}
   */
  @JsonProperty("showConcentricCircles")
  @Override
  public boolean showConcentricCircles() {
    return showConcentricCircles;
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
        this.name,
        this.isEnabled,
        this.showLabel,
        this.warnings,
        this.location,
        this.showConcentricCircles);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link PointMarker#getGeometry() geometry} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for geometry (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePointMarker withGeometry(@Nullable WellKnownTextType value) {
    if (this.geometry == value) return this;
    return new ImmutablePointMarker(
        this.id,
        value,
        this.mapGeometry,
        this.name,
        this.isEnabled,
        this.showLabel,
        this.warnings,
        this.location,
        this.showConcentricCircles);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link PointMarker#getMapGeometry() mapGeometry} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for mapGeometry (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePointMarker withMapGeometry(@Nullable WellKnownTextType value) {
    if (this.mapGeometry == value) return this;
    return new ImmutablePointMarker(
        this.id,
        this.geometry,
        value,
        this.name,
        this.isEnabled,
        this.showLabel,
        this.warnings,
        this.location,
        this.showConcentricCircles);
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
        newValue,
        this.isEnabled,
        this.showLabel,
        this.warnings,
        this.location,
        this.showConcentricCircles);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PointMarker#isEnabled() isEnabled} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isEnabled
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePointMarker withIsEnabled(boolean value) {
    if (this.isEnabled == value) return this;
    return new ImmutablePointMarker(
        this.id,
        this.geometry,
        this.mapGeometry,
        this.name,
        value,
        this.showLabel,
        this.warnings,
        this.location,
        this.showConcentricCircles);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PointMarker#showLabel() showLabel} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for showLabel
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePointMarker withShowLabel(boolean value) {
    if (this.showLabel == value) return this;
    return new ImmutablePointMarker(
        this.id,
        this.geometry,
        this.mapGeometry,
        this.name,
        this.isEnabled,
        value,
        this.warnings,
        this.location,
        this.showConcentricCircles);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link PointMarker#getWarnings() warnings} attribute.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePointMarker withWarnings(@Nullable Warning... elements) {
    if (elements == null) {
      return new ImmutablePointMarker(
          this.id,
          this.geometry,
          this.mapGeometry,
          this.name,
          this.isEnabled,
          this.showLabel,
          null,
          this.location,
          this.showConcentricCircles);
    }
    @Nullable ImmutableList<Warning> newValue = elements == null ? null : ImmutableList.copyOf(elements);
    return new ImmutablePointMarker(
        this.id,
        this.geometry,
        this.mapGeometry,
        this.name,
        this.isEnabled,
        this.showLabel,
        newValue,
        this.location,
        this.showConcentricCircles);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link PointMarker#getWarnings() warnings} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of warnings elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePointMarker withWarnings(@Nullable Iterable<? extends Warning> elements) {
    if (this.warnings == elements) return this;
    @Nullable ImmutableList<Warning> newValue = elements == null ? null : ImmutableList.copyOf(elements);
    return new ImmutablePointMarker(
        this.id,
        this.geometry,
        this.mapGeometry,
        this.name,
        this.isEnabled,
        this.showLabel,
        newValue,
        this.location,
        this.showConcentricCircles);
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
        this.name,
        this.isEnabled,
        this.showLabel,
        this.warnings,
        newValue,
        this.showConcentricCircles);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PointMarker#showConcentricCircles() showConcentricCircles} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for showConcentricCircles
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePointMarker withShowConcentricCircles(boolean value) {
    if (this.showConcentricCircles == value) return this;
    return new ImmutablePointMarker(
        this.id,
        this.geometry,
        this.mapGeometry,
        this.name,
        this.isEnabled,
        this.showLabel,
        this.warnings,
        this.location,
        value);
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
        && name.equals(another.name)
        && isEnabled == another.isEnabled
        && showLabel == another.showLabel
        && Objects.equals(warnings, another.warnings)
        && location.equals(another.location)
        && showConcentricCircles == another.showConcentricCircles;
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code geometry}, {@code mapGeometry}, {@code name}, {@code isEnabled}, {@code showLabel}, {@code warnings}, {@code location}, {@code showConcentricCircles}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(id);
    h += (h << 5) + Objects.hashCode(geometry);
    h += (h << 5) + Objects.hashCode(mapGeometry);
    h += (h << 5) + name.hashCode();
    h += (h << 5) + Booleans.hashCode(isEnabled);
    h += (h << 5) + Booleans.hashCode(showLabel);
    h += (h << 5) + Objects.hashCode(warnings);
    h += (h << 5) + location.hashCode();
    h += (h << 5) + Booleans.hashCode(showConcentricCircles);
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
        .add("name", name)
        .add("isEnabled", isEnabled)
        .add("showLabel", showLabel)
        .add("warnings", warnings)
        .add("location", location)
        .add("showConcentricCircles", showConcentricCircles)
        .toString();
  }

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "PointMarker", generator = "Immutables")
  static final class Json implements PointMarker {
    @Nullable Long id;
    @Nullable WellKnownTextType geometry;
    @Nullable WellKnownTextType mapGeometry;
    @Nullable String name;
    boolean isEnabled;
    boolean isEnabledIsSet;
    boolean showLabel;
    boolean showLabelIsSet;
    @Nullable List<Warning> warnings = null;
    @Nullable LonLat location;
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
    @JsonProperty("name")
    public void setName(String name) {
      this.name = name;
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
    @JsonProperty("location")
    public void setLocation(LonLat location) {
      this.location = location;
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
    public String getName() { throw new UnsupportedOperationException(); }
    @Override
    public boolean isEnabled() { throw new UnsupportedOperationException(); }
    @Override
    public boolean showLabel() { throw new UnsupportedOperationException(); }
    @Override
    public List<Warning> getWarnings() { throw new UnsupportedOperationException(); }
    @Override
    public LonLat getLocation() { throw new UnsupportedOperationException(); }
    @Override
    public boolean showConcentricCircles() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePointMarker fromJson(Json json) {
    Builder builder = ImmutablePointMarker.builder();
    if (json.id != null) {
      builder.id(json.id);
    }
    if (json.geometry != null) {
      builder.geometry(json.geometry);
    }
    if (json.mapGeometry != null) {
      builder.mapGeometry(json.mapGeometry);
    }
    if (json.name != null) {
      builder.name(json.name);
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
    if (json.location != null) {
      builder.location(json.location);
    }
    if (json.showConcentricCirclesIsSet) {
      builder.showConcentricCircles(json.showConcentricCircles);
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
   *    .id(Long) // optional {@link PointMarker#getId() id}
   *    .geometry(com.landetia.fire.shared.dto.protectedarea.WellKnownTextType | null) // nullable {@link PointMarker#getGeometry() geometry}
   *    .mapGeometry(com.landetia.fire.shared.dto.protectedarea.WellKnownTextType | null) // nullable {@link PointMarker#getMapGeometry() mapGeometry}
   *    .name(String) // required {@link PointMarker#getName() name}
   *    .isEnabled(boolean) // required {@link PointMarker#isEnabled() isEnabled}
   *    .showLabel(boolean) // required {@link PointMarker#showLabel() showLabel}
   *    .addWarnings|addAllWarnings(com.landetia.fire.shared.dto.eventsandalerts.Warning) // {@link PointMarker#getWarnings() warnings} elements
   *    .location(com.landetia.platform.core.shared.dto.LonLat) // required {@link PointMarker#getLocation() location}
   *    .showConcentricCircles(boolean) // required {@link PointMarker#showConcentricCircles() showConcentricCircles}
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
    private static final long INIT_BIT_LOCATION = 0x8L;
    private static final long INIT_BIT_SHOW_CONCENTRIC_CIRCLES = 0x10L;
    private long initBits = 0x1fL;

    private @Nullable Long id;
    private @Nullable com.landetia.fire.shared.dto.protectedarea.WellKnownTextType geometry;
    private @Nullable com.landetia.fire.shared.dto.protectedarea.WellKnownTextType mapGeometry;
    private @Nullable String name;
    private boolean isEnabled;
    private boolean showLabel;
    private ImmutableList.Builder<Warning> warnings = null;
    private @Nullable LonLat location;
    private boolean showConcentricCircles;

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
    public final Builder from(PointMarker instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return (Builder) this;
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
    public final Builder from(ProtectedArea instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return (Builder) this;
    }

    private void from(Object object) {
      if (object instanceof PointMarker) {
        PointMarker instance = (PointMarker) object;
        showConcentricCircles(instance.showConcentricCircles());
        location(instance.getLocation());
      }
      if (object instanceof ProtectedArea) {
        ProtectedArea instance = (ProtectedArea) object;
        isEnabled(instance.isEnabled());
        List<Warning> warningsValue = instance.getWarnings();
        if (warningsValue != null) {
          addAllWarnings(warningsValue);
        }
        com.landetia.fire.shared.dto.protectedarea.WellKnownTextType mapGeometryValue = instance.getMapGeometry();
        if (mapGeometryValue != null) {
          mapGeometry(mapGeometryValue);
        }
        name(instance.getName());
        com.landetia.fire.shared.dto.protectedarea.WellKnownTextType geometryValue = instance.getGeometry();
        if (geometryValue != null) {
          geometry(geometryValue);
        }
        Long idValue = instance.getId();
        if (idValue != null) {
          id(idValue);
        }
        showLabel(instance.showLabel());
      }
    }

    /**
     * Initializes optional value {@link PointMarker#getId() id} to id.
     * @param id The value for id (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    @CanIgnoreReturnValue 
    public final Builder id(@Nullable Long id) {
      this.id = id;
      return (Builder) this;
    }

    /**
     * Initializes optional value {@link PointMarker#getGeometry() geometry} to geometry.
     * @param geometry The value for geometry (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("geometry")
    @CanIgnoreReturnValue 
    public final Builder geometry(@Nullable com.landetia.fire.shared.dto.protectedarea.WellKnownTextType geometry) {
      this.geometry = geometry;
      return (Builder) this;
    }

    /**
     * Initializes optional value {@link PointMarker#getMapGeometry() mapGeometry} to mapGeometry.
     * @param mapGeometry The value for mapGeometry (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("mapGeometry")
    @CanIgnoreReturnValue 
    public final Builder mapGeometry(@Nullable com.landetia.fire.shared.dto.protectedarea.WellKnownTextType mapGeometry) {
      this.mapGeometry = mapGeometry;
      return (Builder) this;
    }

    /**
     * Initializes the value for the {@link PointMarker#getName() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("name")
    @CanIgnoreReturnValue 
    public final Builder name(String name) {
      this.name = Objects.requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return (Builder) this;
    }

    /**
     * Initializes the value for the {@link PointMarker#isEnabled() isEnabled} attribute.
     * @param isEnabled The value for isEnabled 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isEnabled")
    @CanIgnoreReturnValue 
    public final Builder isEnabled(boolean isEnabled) {
      this.isEnabled = isEnabled;
      initBits &= ~INIT_BIT_IS_ENABLED;
      return (Builder) this;
    }

    /**
     * Initializes the value for the {@link PointMarker#showLabel() showLabel} attribute.
     * @param showLabel The value for showLabel 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("showLabel")
    @CanIgnoreReturnValue 
    public final Builder showLabel(boolean showLabel) {
      this.showLabel = showLabel;
      initBits &= ~INIT_BIT_SHOW_LABEL;
      return (Builder) this;
    }

    /**
     * Adds one element to {@link PointMarker#getWarnings() warnings} list.
     * @param element A warnings element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addWarnings(Warning element) {
      if (this.warnings == null) {
        this.warnings = ImmutableList.builder();
      }
      this.warnings.add(element);
      return (Builder) this;
    }

    /**
     * Adds elements to {@link PointMarker#getWarnings() warnings} list.
     * @param elements An array of warnings elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addWarnings(Warning... elements) {
      if (this.warnings == null) {
        this.warnings = ImmutableList.builder();
      }
      this.warnings.add(elements);
      return (Builder) this;
    }


    /**
     * Sets or replaces all elements for {@link PointMarker#getWarnings() warnings} list.
     * @param elements An iterable of warnings elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("warnings")
    @CanIgnoreReturnValue 
    public final Builder warnings(@Nullable Iterable<? extends Warning> elements) {
      if (elements == null) {
        this.warnings = null;
        return (Builder) this;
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
    public final Builder addAllWarnings(Iterable<? extends Warning> elements) {
      Objects.requireNonNull(elements, "warnings element");
      if (this.warnings == null) {
        this.warnings = ImmutableList.builder();
      }
      this.warnings.addAll(elements);
      return (Builder) this;
    }

    /**
     * Initializes the value for the {@link PointMarker#getLocation() location} attribute.
     * @param location The value for location 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("location")
    @CanIgnoreReturnValue 
    public final Builder location(LonLat location) {
      this.location = Objects.requireNonNull(location, "location");
      initBits &= ~INIT_BIT_LOCATION;
      return (Builder) this;
    }

    /**
     * Initializes the value for the {@link PointMarker#showConcentricCircles() showConcentricCircles} attribute.
     * @param showConcentricCircles The value for showConcentricCircles 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("showConcentricCircles")
    @CanIgnoreReturnValue 
    public final Builder showConcentricCircles(boolean showConcentricCircles) {
      this.showConcentricCircles = showConcentricCircles;
      initBits &= ~INIT_BIT_SHOW_CONCENTRIC_CIRCLES;
      return (Builder) this;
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
          name,
          isEnabled,
          showLabel,
          warnings == null ? null : warnings.build(),
          location,
          showConcentricCircles);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_IS_ENABLED) != 0) attributes.add("isEnabled");
      if ((initBits & INIT_BIT_SHOW_LABEL) != 0) attributes.add("showLabel");
      if ((initBits & INIT_BIT_LOCATION) != 0) attributes.add("location");
      if ((initBits & INIT_BIT_SHOW_CONCENTRIC_CIRCLES) != 0) attributes.add("showConcentricCircles");
      return "Cannot build PointMarker, some of required attributes are not set " + attributes;
    }
  }
}
