package com.landetia.fire.server.dto.poi;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Booleans;
import com.google.common.primitives.Doubles;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.server.dto.FireLonLat;
import com.landetia.fire.shared.dto.eventsandalerts.Warning;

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
 * Immutable implementation of {@link PoiCircle}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutablePoiCircle.builder()}.
 */
@Generated(from = "PoiCircle", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@CheckReturnValue
@Immutable
public final class ImmutablePoiCircle implements PoiCircle {
  private final @Nullable Long id;
  private final String name;
  private final boolean enabled;
  private final boolean showLabel;
  private final @Nullable ImmutableList<Warning> warnings;
  private final ShapeType type;
  private final boolean rangeRingsEnabled;
  private final double radiusMeters;
  private final FireLonLat center;

  private ImmutablePoiCircle() {
    this.id = null;
    this.name = null;
    this.enabled = false;
    this.showLabel = false;
    this.warnings = null;
    this.type = null;
    this.rangeRingsEnabled = false;
    this.radiusMeters = 0.0D;
    this.center = null;
  }

  private ImmutablePoiCircle(
      @Nullable Long id,
      String name,
      boolean enabled,
      boolean showLabel,
      @Nullable ImmutableList<Warning> warnings,
      ShapeType type,
      boolean rangeRingsEnabled,
      double radiusMeters,
      FireLonLat center) {
    this.id = id;
    this.name = name;
    this.enabled = enabled;
    this.showLabel = showLabel;
    this.warnings = warnings;
    this.type = type;
    this.rangeRingsEnabled = rangeRingsEnabled;
    this.radiusMeters = radiusMeters;
    this.center = center;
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
   * @return The value of the {@code name} attribute
   */
  @JsonProperty("name")
  @Override
  public String getName() {
    return name;
  }

  /**
   * @return The value of the {@code enabled} attribute
   */
  @JsonProperty("enabled")
  @Override
  public boolean enabled() {
    return enabled;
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
   * @return The value of the {@code warnings} attribute
   */
  @JsonProperty("warnings")
  @Override
  public @Nullable ImmutableList<Warning> getWarnings() {
    return warnings;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @JsonProperty("type")
  @Override
  public ShapeType getType() {
    return type;
  }

  /**
   * @return The value of the {@code rangeRingsEnabled} attribute
   */
  @JsonProperty("rangeRingsEnabled")
  @Override
  public boolean rangeRingsEnabled() {
    return rangeRingsEnabled;
  }

  /**
   * @return The value of the {@code radiusMeters} attribute
   */
  @JsonProperty("radiusMeters")
  @Override
  public double getRadiusMeters() {
    return radiusMeters;
  }

  /**
   * @return The value of the {@code center} attribute
   */
  @JsonProperty("center")
  @Override
  public FireLonLat getCenter() {
    return center;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PoiShape#getId() id} attribute (can be {@code null}).
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePoiCircle withId(@Nullable Long value) {
    if (Objects.equals(this.id, value)) return this;
    return new ImmutablePoiCircle(value, this.name, this.enabled, this.showLabel, this.warnings, this.type, this.rangeRingsEnabled, this.radiusMeters, this.center);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PoiShape#getName() name} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePoiCircle withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutablePoiCircle(this.id, newValue, this.enabled, this.showLabel, this.warnings, this.type, this.rangeRingsEnabled, this.radiusMeters, this.center);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PoiShape#enabled() enabled} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for enabled
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePoiCircle withEnabled(boolean value) {
    if (this.enabled == value) return this;
    return new ImmutablePoiCircle(this.id, this.name, value, this.showLabel, this.warnings, this.type, this.rangeRingsEnabled, this.radiusMeters, this.center);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PoiShape#showLabel() showLabel} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for showLabel
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePoiCircle withShowLabel(boolean value) {
    if (this.showLabel == value) return this;
    return new ImmutablePoiCircle(this.id, this.name, this.enabled, value, this.warnings, this.type, this.rangeRingsEnabled, this.radiusMeters, this.center);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link PoiShape#getWarnings() warnings}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePoiCircle withWarnings(@Nullable Warning... elements) {
    if (elements == null) {
      return new ImmutablePoiCircle(this.id, this.name, this.enabled, this.showLabel, null, this.type, this.rangeRingsEnabled, this.radiusMeters, this.center);
    }
    @Nullable ImmutableList<Warning> newValue = elements == null ? null : ImmutableList.copyOf(elements);
    return new ImmutablePoiCircle(this.id, this.name, this.enabled, this.showLabel, newValue, this.type, this.rangeRingsEnabled, this.radiusMeters, this.center);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link PoiShape#getWarnings() warnings}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of warnings elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePoiCircle withWarnings(@Nullable Iterable<? extends Warning> elements) {
    if (this.warnings == elements) return this;
    @Nullable ImmutableList<Warning> newValue = elements == null ? null : ImmutableList.copyOf(elements);
    return new ImmutablePoiCircle(this.id, this.name, this.enabled, this.showLabel, newValue, this.type, this.rangeRingsEnabled, this.radiusMeters, this.center);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PoiShape#getType() type} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePoiCircle withType(ShapeType value) {
    if (this.type == value) return this;
    ShapeType newValue = Objects.requireNonNull(value, "type");
    if (Objects.equals(this.type, newValue)) return this;
    return new ImmutablePoiCircle(this.id, this.name, this.enabled, this.showLabel, this.warnings, newValue, this.rangeRingsEnabled, this.radiusMeters, this.center);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PoiCircle#rangeRingsEnabled() rangeRingsEnabled} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for rangeRingsEnabled
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePoiCircle withRangeRingsEnabled(boolean value) {
    if (this.rangeRingsEnabled == value) return this;
    return new ImmutablePoiCircle(this.id, this.name, this.enabled, this.showLabel, this.warnings, this.type, value, this.radiusMeters, this.center);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PoiCircle#getRadiusMeters() radiusMeters} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for radiusMeters
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePoiCircle withRadiusMeters(double value) {
    if (Double.doubleToLongBits(this.radiusMeters) == Double.doubleToLongBits(value)) return this;
    return new ImmutablePoiCircle(this.id, this.name, this.enabled, this.showLabel, this.warnings, this.type, this.rangeRingsEnabled, value, this.center);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PoiCircle#getCenter() center} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for center
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePoiCircle withCenter(FireLonLat value) {
    if (this.center == value) return this;
    FireLonLat newValue = Objects.requireNonNull(value, "center");
    return new ImmutablePoiCircle(this.id, this.name, this.enabled, this.showLabel, this.warnings, this.type, this.rangeRingsEnabled, this.radiusMeters, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePoiCircle} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePoiCircle
        && equalTo((ImmutablePoiCircle) another);
  }

  private boolean equalTo(ImmutablePoiCircle another) {
    return Objects.equals(id, another.id)
        && name.equals(another.name)
        && enabled == another.enabled
        && showLabel == another.showLabel
        && Objects.equals(warnings, another.warnings)
        && type.equals(another.type)
        && rangeRingsEnabled == another.rangeRingsEnabled
        && Double.doubleToLongBits(radiusMeters) == Double.doubleToLongBits(another.radiusMeters)
        && center.equals(another.center);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code name}, {@code enabled}, {@code showLabel}, {@code warnings}, {@code type}, {@code rangeRingsEnabled}, {@code radiusMeters}, {@code center}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(id);
    h += (h << 5) + name.hashCode();
    h += (h << 5) + Booleans.hashCode(enabled);
    h += (h << 5) + Booleans.hashCode(showLabel);
    h += (h << 5) + Objects.hashCode(warnings);
    h += (h << 5) + type.hashCode();
    h += (h << 5) + Booleans.hashCode(rangeRingsEnabled);
    h += (h << 5) + Doubles.hashCode(radiusMeters);
    h += (h << 5) + center.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code PoiCircle} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("PoiCircle")
        .omitNullValues()
        .add("id", id)
        .add("name", name)
        .add("enabled", enabled)
        .add("showLabel", showLabel)
        .add("warnings", warnings)
        .add("type", type)
        .add("rangeRingsEnabled", rangeRingsEnabled)
        .add("radiusMeters", radiusMeters)
        .add("center", center)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "PoiCircle", generator = "Immutables")
  static final class Json implements PoiCircle {
    @Nullable Long id;
    @Nullable String name;
    boolean enabled;
    boolean enabledIsSet;
    boolean showLabel;
    boolean showLabelIsSet;
    @Nullable List<Warning> warnings = null;
    @Nullable ShapeType type;
    boolean rangeRingsEnabled;
    boolean rangeRingsEnabledIsSet;
    double radiusMeters;
    boolean radiusMetersIsSet;
    @Nullable FireLonLat center;
    @JsonProperty("id")
    public void setId(@Nullable Long id) {
      this.id = id;
    }
    @JsonProperty("name")
    public void setName(String name) {
      this.name = name;
    }
    @JsonProperty("enabled")
    public void setEnabled(boolean enabled) {
      this.enabled = enabled;
      this.enabledIsSet = true;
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
    @JsonProperty("type")
    public void setType(ShapeType type) {
      this.type = type;
    }
    @JsonProperty("rangeRingsEnabled")
    public void setRangeRingsEnabled(boolean rangeRingsEnabled) {
      this.rangeRingsEnabled = rangeRingsEnabled;
      this.rangeRingsEnabledIsSet = true;
    }
    @JsonProperty("radiusMeters")
    public void setRadiusMeters(double radiusMeters) {
      this.radiusMeters = radiusMeters;
      this.radiusMetersIsSet = true;
    }
    @JsonProperty("center")
    public void setCenter(FireLonLat center) {
      this.center = center;
    }
    @Override
    public Long getId() { throw new UnsupportedOperationException(); }
    @Override
    public String getName() { throw new UnsupportedOperationException(); }
    @Override
    public boolean enabled() { throw new UnsupportedOperationException(); }
    @Override
    public boolean showLabel() { throw new UnsupportedOperationException(); }
    @Override
    public List<Warning> getWarnings() { throw new UnsupportedOperationException(); }
    @Override
    public ShapeType getType() { throw new UnsupportedOperationException(); }
    @Override
    public boolean rangeRingsEnabled() { throw new UnsupportedOperationException(); }
    @Override
    public double getRadiusMeters() { throw new UnsupportedOperationException(); }
    @Override
    public FireLonLat getCenter() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePoiCircle fromJson(Json json) {
    ImmutablePoiCircle.Builder builder = ImmutablePoiCircle.builder();
    if (json.id != null) {
      builder.id(json.id);
    }
    if (json.name != null) {
      builder.name(json.name);
    }
    if (json.enabledIsSet) {
      builder.enabled(json.enabled);
    }
    if (json.showLabelIsSet) {
      builder.showLabel(json.showLabel);
    }
    if (json.warnings != null) {
      builder.addAllWarnings(json.warnings);
    }
    if (json.type != null) {
      builder.type(json.type);
    }
    if (json.rangeRingsEnabledIsSet) {
      builder.rangeRingsEnabled(json.rangeRingsEnabled);
    }
    if (json.radiusMetersIsSet) {
      builder.radiusMeters(json.radiusMeters);
    }
    if (json.center != null) {
      builder.center(json.center);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link PoiCircle} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PoiCircle instance
   */
  public static ImmutablePoiCircle copyOf(PoiCircle instance) {
    if (instance instanceof ImmutablePoiCircle) {
      return (ImmutablePoiCircle) instance;
    }
    return ImmutablePoiCircle.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePoiCircle ImmutablePoiCircle}.
   * <pre>
   * ImmutablePoiCircle.builder()
   *    .id(Long) // nullable {@link PoiShape#getId() id}
   *    .name(String) // required {@link PoiShape#getName() name}
   *    .enabled(boolean) // required {@link PoiShape#enabled() enabled}
   *    .showLabel(boolean) // required {@link PoiShape#showLabel() showLabel}
   *    .addWarnings|addAllWarnings(com.landetia.fire.shared.dto.eventsandalerts.Warning) // {@link PoiShape#getWarnings() warnings} elements
   *    .type(com.landetia.fire.server.dto.poi.ShapeType) // required {@link PoiShape#getType() type}
   *    .rangeRingsEnabled(boolean) // required {@link PoiCircle#rangeRingsEnabled() rangeRingsEnabled}
   *    .radiusMeters(double) // required {@link PoiCircle#getRadiusMeters() radiusMeters}
   *    .center(com.landetia.fire.server.dto.FireLonLat) // required {@link PoiCircle#getCenter() center}
   *    .build();
   * </pre>
   * @return A new ImmutablePoiCircle builder
   */
  public static ImmutablePoiCircle.Builder builder() {
    return new ImmutablePoiCircle.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePoiCircle ImmutablePoiCircle}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "PoiCircle", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private static final long INIT_BIT_ENABLED = 0x2L;
    private static final long INIT_BIT_SHOW_LABEL = 0x4L;
    private static final long INIT_BIT_TYPE = 0x8L;
    private static final long INIT_BIT_RANGE_RINGS_ENABLED = 0x10L;
    private static final long INIT_BIT_RADIUS_METERS = 0x20L;
    private static final long INIT_BIT_CENTER = 0x40L;
    private long initBits = 0x7fL;

    private @Nullable Long id;
    private @Nullable String name;
    private boolean enabled;
    private boolean showLabel;
    private ImmutableList.Builder<Warning> warnings = null;
    private @Nullable ShapeType type;
    private boolean rangeRingsEnabled;
    private double radiusMeters;
    private @Nullable FireLonLat center;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PoiShape} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(PoiShape instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code PoiCircle} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(PoiCircle instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof PoiShape) {
        PoiShape instance = (PoiShape) object;
        name(instance.getName());
        Long idValue = instance.getId();
        if (idValue != null) {
          id(idValue);
        }
        type(instance.getType());
        enabled(instance.enabled());
        showLabel(instance.showLabel());
        List<Warning> warningsValue = instance.getWarnings();
        if (warningsValue != null) {
          addAllWarnings(warningsValue);
        }
      }
      if (object instanceof PoiCircle) {
        PoiCircle instance = (PoiCircle) object;
        rangeRingsEnabled(instance.rangeRingsEnabled());
        radiusMeters(instance.getRadiusMeters());
        center(instance.getCenter());
      }
    }

    /**
     * Initializes the value for the {@link PoiShape#getId() id} attribute (can be {@code null}).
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
     * Initializes the value for the {@link PoiShape#getName() name} attribute.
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
     * Initializes the value for the {@link PoiShape#enabled() enabled} attribute.
     * @param enabled The value for enabled 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("enabled")
    @CanIgnoreReturnValue 
    public final Builder enabled(boolean enabled) {
      this.enabled = enabled;
      initBits &= ~INIT_BIT_ENABLED;
      return this;
    }

    /**
     * Initializes the value for the {@link PoiShape#showLabel() showLabel} attribute.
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
     * Adds one element to {@link PoiShape#getWarnings() warnings} list.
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
     * Adds elements to {@link PoiShape#getWarnings() warnings} list.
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
     * Sets or replaces all elements for {@link PoiShape#getWarnings() warnings} list.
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
     * Adds elements to {@link PoiShape#getWarnings() warnings} list.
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
     * Initializes the value for the {@link PoiShape#getType() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("type")
    @CanIgnoreReturnValue 
    public final Builder type(ShapeType type) {
      this.type = Objects.requireNonNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link PoiCircle#rangeRingsEnabled() rangeRingsEnabled} attribute.
     * @param rangeRingsEnabled The value for rangeRingsEnabled 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("rangeRingsEnabled")
    @CanIgnoreReturnValue 
    public final Builder rangeRingsEnabled(boolean rangeRingsEnabled) {
      this.rangeRingsEnabled = rangeRingsEnabled;
      initBits &= ~INIT_BIT_RANGE_RINGS_ENABLED;
      return this;
    }

    /**
     * Initializes the value for the {@link PoiCircle#getRadiusMeters() radiusMeters} attribute.
     * @param radiusMeters The value for radiusMeters 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("radiusMeters")
    @CanIgnoreReturnValue 
    public final Builder radiusMeters(double radiusMeters) {
      this.radiusMeters = radiusMeters;
      initBits &= ~INIT_BIT_RADIUS_METERS;
      return this;
    }

    /**
     * Initializes the value for the {@link PoiCircle#getCenter() center} attribute.
     * @param center The value for center 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("center")
    @CanIgnoreReturnValue 
    public final Builder center(FireLonLat center) {
      this.center = Objects.requireNonNull(center, "center");
      initBits &= ~INIT_BIT_CENTER;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePoiCircle ImmutablePoiCircle}.
     * @return An immutable instance of PoiCircle
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePoiCircle build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePoiCircle(id, name, enabled, showLabel, warnings == null ? null : warnings.build(), type, rangeRingsEnabled, radiusMeters, center);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_ENABLED) != 0) attributes.add("enabled");
      if ((initBits & INIT_BIT_SHOW_LABEL) != 0) attributes.add("showLabel");
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      if ((initBits & INIT_BIT_RANGE_RINGS_ENABLED) != 0) attributes.add("rangeRingsEnabled");
      if ((initBits & INIT_BIT_RADIUS_METERS) != 0) attributes.add("radiusMeters");
      if ((initBits & INIT_BIT_CENTER) != 0) attributes.add("center");
      return "Cannot build PoiCircle, some of required attributes are not set " + attributes;
    }
  }
}
