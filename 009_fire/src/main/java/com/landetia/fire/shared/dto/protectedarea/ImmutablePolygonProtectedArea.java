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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "PolygonProtectedArea", generator = "Immutables")
@Immutable
public final class ImmutablePolygonProtectedArea implements PolygonProtectedArea {
  private final @Nullable Long id;
  private final @Nullable WellKnownTextType geometry;
  private final @Nullable WellKnownTextType mapGeometry;
  private final String name;
  private final boolean isEnabled;
  private final boolean showLabel;
  private final @Nullable ImmutableList<Warning> warnings;

  private ImmutablePolygonProtectedArea() {
    this.id = null;
    this.geometry = null;
    this.mapGeometry = null;
    this.name = null;
    this.isEnabled = false;
    this.showLabel = false;
    this.warnings = null;
  }

  private ImmutablePolygonProtectedArea(
      @Nullable Long id,
      @Nullable WellKnownTextType geometry,
      @Nullable WellKnownTextType mapGeometry,
      String name,
      boolean isEnabled,
      boolean showLabel,
      @Nullable ImmutableList<Warning> warnings) {
    this.id = id;
    this.geometry = geometry;
    this.mapGeometry = mapGeometry;
    this.name = name;
    this.isEnabled = isEnabled;
    this.showLabel = showLabel;
    this.warnings = warnings;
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
   * Copy the current immutable object by setting a value for the {@link PolygonProtectedArea#getId() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id (can be {@code null})
   * @return A modified copy or the {@code this} object
   */
  public final ImmutablePolygonProtectedArea withId(@Nullable Long value) {
    if (Objects.equals(this.id, value)) return this;
    return new ImmutablePolygonProtectedArea(value, this.geometry, this.mapGeometry, this.name, this.isEnabled, this.showLabel, this.warnings);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PolygonProtectedArea#getGeometry() geometry} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for geometry (can be {@code null})
   * @return A modified copy or the {@code this} object
   */
  public final ImmutablePolygonProtectedArea withGeometry(@Nullable WellKnownTextType value) {
    if (this.geometry == value) return this;
    return new ImmutablePolygonProtectedArea(this.id, value, this.mapGeometry, this.name, this.isEnabled, this.showLabel, this.warnings);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PolygonProtectedArea#getMapGeometry() mapGeometry} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for mapGeometry (can be {@code null})
   * @return A modified copy or the {@code this} object
   */
  public final ImmutablePolygonProtectedArea withMapGeometry(@Nullable WellKnownTextType value) {
    if (this.mapGeometry == value) return this;
    return new ImmutablePolygonProtectedArea(this.id, this.geometry, value, this.name, this.isEnabled, this.showLabel, this.warnings);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PolygonProtectedArea#getName() name} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy or the {@code this} object
   */
  public final ImmutablePolygonProtectedArea withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutablePolygonProtectedArea(this.id, this.geometry, this.mapGeometry, newValue, this.isEnabled, this.showLabel, this.warnings);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PolygonProtectedArea#isEnabled() isEnabled} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isEnabled
   * @return A modified copy or the {@code this} object
   */
  public final ImmutablePolygonProtectedArea withIsEnabled(boolean value) {
    if (this.isEnabled == value) return this;
    return new ImmutablePolygonProtectedArea(this.id, this.geometry, this.mapGeometry, this.name, value, this.showLabel, this.warnings);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PolygonProtectedArea#showLabel() showLabel} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for showLabel
   * @return A modified copy or the {@code this} object
   */
  public final ImmutablePolygonProtectedArea withShowLabel(boolean value) {
    if (this.showLabel == value) return this;
    return new ImmutablePolygonProtectedArea(this.id, this.geometry, this.mapGeometry, this.name, this.isEnabled, value, this.warnings);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link PolygonProtectedArea#getWarnings() warnings}.
   * A {@code null} array clears the warnings; otherwise the provided elements are copied into a list.
   * Nulls are not permitted as elements.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePolygonProtectedArea withWarnings(@Nullable Warning... elements) {
    if (elements == null) {
      return new ImmutablePolygonProtectedArea(this.id, this.geometry, this.mapGeometry, this.name, this.isEnabled, this.showLabel, null);
    }

    @Nullable ImmutableList<Warning> newValue = elements == null ? null : ImmutableList.copyOf(elements);
    return new ImmutablePolygonProtectedArea(this.id, this.geometry, this.mapGeometry, this.name, this.isEnabled, this.showLabel, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link PolygonProtectedArea#getWarnings() warnings}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of warnings elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePolygonProtectedArea withWarnings(@Nullable Iterable<? extends Warning> elements) {
    if (this.warnings == elements) return this;
    @Nullable ImmutableList<Warning> newValue = elements == null ? null : ImmutableList.copyOf(elements);
    return new ImmutablePolygonProtectedArea(this.id, this.geometry, this.mapGeometry, this.name, this.isEnabled, this.showLabel, newValue);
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
        && name.equals(another.name)
        && isEnabled == another.isEnabled
        && showLabel == another.showLabel
        && Objects.equals(warnings, another.warnings);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code geometry}, {@code mapGeometry}, {@code name}, {@code isEnabled}, {@code showLabel}, {@code warnings}.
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
        .add("name", name)
        .add("isEnabled", isEnabled)
        .add("showLabel", showLabel)
        .add("warnings", warnings)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
  @Generated(from = "PolygonProtectedArea", generator = "Immutables")
  static final class Json implements PolygonProtectedArea {
    @Nullable Long id;
    @Nullable WellKnownTextType geometry;
    @Nullable WellKnownTextType mapGeometry;
    @Nullable String name;
    boolean isEnabled;
    boolean isEnabledIsSet;
    boolean showLabel;
    boolean showLabelIsSet;
    @Nullable List<Warning> warnings = null;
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
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePolygonProtectedArea fromJson(Json json) {
    ImmutablePolygonProtectedArea.Builder builder = ImmutablePolygonProtectedArea.builder();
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
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link PolygonProtectedArea PolygonProtectedArea} value.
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
   *    .name(String) // required {@link PolygonProtectedArea#getName() name}
   *    .isEnabled(boolean) // required {@link PolygonProtectedArea#isEnabled() isEnabled}
   *    .showLabel(boolean) // required {@link PolygonProtectedArea#showLabel() showLabel}
   *    .addWarnings(com.landetia.fire.shared.dto.eventsandalerts.Warning) // {@link PolygonProtectedArea#getWarnings() warnings} elements
   *    .addWarnings(com.landetia.fire.shared.dto.eventsandalerts.Warning...) // {@link PolygonProtectedArea#getWarnings() warnings} elements
   *    .warnings(Iterable&lt;? extends com.landetia.fire.shared.dto.eventsandalerts.Warning&gt; | null) // nullable {@link PolygonProtectedArea#getWarnings() warnings} elements
   *    .addAllWarnings(Iterable&lt;? extends com.landetia.fire.shared.dto.eventsandalerts.Warning&gt;) // {@link PolygonProtectedArea#getWarnings() warnings} elements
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
    private long initBits = 0x7L;

    private @Nullable Long id;
    private @Nullable WellKnownTextType geometry;
    private @Nullable WellKnownTextType mapGeometry;
    private @Nullable String name;
    private boolean isEnabled;
    private boolean showLabel;
    private ImmutableList.Builder<Warning> warnings = null;

    private Builder() {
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
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code PolygonProtectedArea} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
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
        isEnabled(instance.isEnabled());
        @Nullable List<Warning> warningsValue = instance.getWarnings();
        if (warningsValue != null) {
          addAllWarnings(warningsValue);
        }
        @Nullable WellKnownTextType mapGeometryValue = instance.getMapGeometry();
        if (mapGeometryValue != null) {
          mapGeometry(mapGeometryValue);
        }
        name(instance.getName());
        @Nullable WellKnownTextType geometryValue = instance.getGeometry();
        if (geometryValue != null) {
          geometry(geometryValue);
        }
        @Nullable Long idValue = instance.getId();
        if (idValue != null) {
          id(idValue);
        }
        showLabel(instance.showLabel());
      }
    }

    /**
     * Initializes the value for the {@link PolygonProtectedArea#getId() id} attribute.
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
     * Initializes the value for the {@link PolygonProtectedArea#getGeometry() geometry} attribute.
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
     * Initializes the value for the {@link PolygonProtectedArea#getMapGeometry() mapGeometry} attribute.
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
      if (warnings == null) {
        warnings = ImmutableList.builder();
      }
      warnings.add(element);
      return this;
    }

    /**
     * Adds elements to {@link PolygonProtectedArea#getWarnings() warnings} list.
     * @param elements An array of warnings elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addWarnings(Warning... elements) {
      if (warnings == null) {
        warnings = ImmutableList.builder();
      }
      warnings.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link PolygonProtectedArea#getWarnings() warnings} list.
     * A tombstone attribute value can be represented by providing a {@code null} value.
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
      if (warnings == null) {
        warnings = ImmutableList.builder();
      }
      warnings.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutablePolygonProtectedArea ImmutablePolygonProtectedArea}.
     * @return An immutable instance of PolygonProtectedArea
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePolygonProtectedArea build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePolygonProtectedArea(
          id,
          geometry,
          mapGeometry,
          name,
          isEnabled,
          showLabel,
          warnings == null ? null : warnings.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_IS_ENABLED) != 0) attributes.add("isEnabled");
      if ((initBits & INIT_BIT_SHOW_LABEL) != 0) attributes.add("showLabel");
      return "Cannot build PolygonProtectedArea, some of required attributes are not set " + attributes;
    }
  }
}
