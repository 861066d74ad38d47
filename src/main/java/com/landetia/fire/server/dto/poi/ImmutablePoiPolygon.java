package com.landetia.fire.server.dto.poi;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Booleans;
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

@ParametersAreNonnullByDefault
@Generated(from = "PoiPolygon", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutablePoiPolygon implements PoiPolygon {
  private final @Nullable Long id;
  private final String name;
  private final boolean enabled;
  private final boolean showLabel;
  private final @Nullable ImmutableList<Warning> warnings;
  private final ImmutableList<FireLonLat> lonLats;
  private final ShapeType type;

  private ImmutablePoiPolygon() {
    this.id = null;
    this.name = null;
    this.enabled = false;
    this.showLabel = false;
    this.warnings = null;
    this.lonLats = null;
    this.type = null;
  }

  private ImmutablePoiPolygon(
      @Nullable Long id,
      String name,
      boolean enabled,
      boolean showLabel,
      @Nullable ImmutableList<Warning> warnings,
      ImmutableList<FireLonLat> lonLats,
      ShapeType type) {
    this.id = id;
    this.name = name;
    this.enabled = enabled;
    this.showLabel = showLabel;
    this.warnings = warnings;
    this.lonLats = lonLats;
    this.type = type;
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
   * @return The value of the {@code lonLats} attribute
   */
  @JsonProperty("lonLats")
  @Override
  public ImmutableList<FireLonLat> getLonLats() {
    return lonLats;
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
   * Copy the current immutable object by setting a value for the {@link PoiPolygon#getId() id} attribute.
   * The {@code null} value is allowed.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePoiPolygon withId(@Nullable Long value) {
    if (Objects.equals(this.id, value)) return this;
    return new ImmutablePoiPolygon(
        value,
        this.name,
        this.enabled,
        this.showLabel,
        this.warnings,
        this.lonLats,
        this.type);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PoiPolygon#getName() name} attribute.
   * A value equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePoiPolygon withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutablePoiPolygon(
        this.id,
        newValue,
        this.enabled,
        this.showLabel,
        this.warnings,
        this.lonLats,
        this.type);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PoiPolygon#enabled() enabled} attribute.
   * A value equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for enabled
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePoiPolygon withEnabled(boolean value) {
    if (this.enabled == value) return this;
    return new ImmutablePoiPolygon(
        this.id,
        this.name,
        value,
        this.showLabel,
        this.warnings,
        this.lonLats,
        this.type);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PoiPolygon#showLabel() showLabel} attribute.
   * A value equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for showLabel
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePoiPolygon withShowLabel(boolean value) {
    if (this.showLabel == value) return this;
    return new ImmutablePoiPolygon(
        this.id,
        this.name,
        this.enabled,
        value,
        this.warnings,
        this.lonLats,
        this.type);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link PoiPolygon#getWarnings() warnings}.
   * A {@code null} array sets the attribute to {@code null}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePoiPolygon withWarnings(@Nullable Warning... elements) {
    if (elements == null) {
      return new ImmutablePoiPolygon(
        this.id,
        this.name,
        this.enabled,
        this.showLabel,
        null,
        this.lonLats,
        this.type);
    }
    @Nullable ImmutableList<Warning> newValue = elements == null ? null : ImmutableList.copyOf(elements);
    return new ImmutablePoiPolygon(
        this.id,
        this.name,
        this.enabled,
        this.showLabel,
        newValue,
        this.lonLats,
        this.type);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link PoiPolygon#getWarnings() warnings}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of warnings elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePoiPolygon withWarnings(@Nullable Iterable<? extends Warning> elements) {
    if (this.warnings == elements) return this;
    @Nullable ImmutableList<Warning> newValue = elements == null ? null : ImmutableList.copyOf(elements);
    return new ImmutablePoiPolygon(
        this.id,
        this.name,
        this.enabled,
        this.showLabel,
        newValue,
        this.lonLats,
        this.type);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link PoiPolygon#getLonLats() lonLats}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePoiPolygon withLonLats(FireLonLat... elements) {
    ImmutableList<FireLonLat> newValue = ImmutableList.copyOf(elements);
    return new ImmutablePoiPolygon(
        this.id,
        this.name,
        this.enabled,
        this.showLabel,
        this.warnings,
        newValue,
        this.type);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link PoiPolygon#getLonLats() lonLats}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of lonLats elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePoiPolygon withLonLats(Iterable<? extends FireLonLat> elements) {
    if (this.lonLats == elements) return this;
    ImmutableList<FireLonLat> newValue = ImmutableList.copyOf(elements);
    return new ImmutablePoiPolygon(
        this.id,
        this.name,
        this.enabled,
        this.showLabel,
        this.warnings,
        newValue,
        this.type);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PoiPolygon#getType() type} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePoiPolygon withType(ShapeType value) {
    if (this.type == value) return this;
    ShapeType newValue = Objects.requireNonNull(value, "type");
    if (Objects.equals(this.type, newValue)) return this;
    return new ImmutablePoiPolygon(
        this.id,
        this.name,
        this.enabled,
        this.showLabel,
        this.warnings,
        this.lonLats,
        newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePoiPolygon
        && equalTo((ImmutablePoiPolygon) another);
  }

  private boolean equalTo(ImmutablePoiPolygon another) {
    return Objects.equals(id, another.id)
        && name.equals(another.name)
        && enabled == another.enabled
        && showLabel == another.showLabel
        && Objects.equals(warnings, another.warnings)
        && lonLats.equals(another.lonLats)
        && type.equals(another.type);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code name}, {@code enabled}, {@code showLabel}, {@code warnings}, {@code lonLats}, {@code type}.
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
    h += (h << 5) + lonLats.hashCode();
    h += (h << 5) + type.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code PoiPolygon} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("PoiPolygon")
        .omitNullValues()
        .add("id", id)
        .add("name", name)
        .add("enabled", enabled)
        .add("showLabel", showLabel)
        .add("warnings", warnings)
        .add("lonLats", lonLats)
        .add("type", type)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "PoiPolygon", generator = "Immutables")
  static final class Json implements PoiPolygon {
    @Nullable Long id;
    @Nullable String name;
    boolean enabled;
    boolean enabledIsSet;
    boolean showLabel;
    boolean showLabelIsSet;
    @Nullable List<Warning> warnings = null;
    @Nullable List<FireLonLat> lonLats = ImmutableList.of();
    @Nullable ShapeType type;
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
    @JsonProperty("lonLats")
    public void setLonLats(List<FireLonLat> lonLats) {
      this.lonLats = lonLats;
    }
    @JsonProperty("type")
    public void setType(ShapeType type) {
      this.type = type;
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
    public List<FireLonLat> getLonLats() { throw new UnsupportedOperationException(); }
    @Override
    public ShapeType getType() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePoiPolygon fromJson(Json json) {
    Builder builder = builder();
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
    if (json.lonLats != null) {
      builder.addAllLonLats(json.lonLats);
    }
    if (json.type != null) {
      builder.type(json.type);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link PoiPolygon} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PoiPolygon instance
   */
  public static ImmutablePoiPolygon copyOf(PoiPolygon instance) {
    if (instance instanceof ImmutablePoiPolygon) {
      return (ImmutablePoiPolygon) instance;
    }
    return ImmutablePoiPolygon.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePoiPolygon ImmutablePoiPolygon}.
   * <pre>
   * ImmutablePoiPolygon.builder()
   *    .id(Long | null) // {@link PoiPolygon#getId() id} (nullable)
   *    .name(String) // required {@link PoiPolygon#getName() name}
   *    .enabled(boolean) // required {@link PoiPolygon#enabled() enabled}
   *    .showLabel(boolean) // required {@link PoiPolygon#showLabel() showLabel}
   *    .addWarnings|addAllWarnings(com.landetia.fire.shared.dto.eventsandalerts.Warning) // {@link PoiPolygon#getWarnings() warnings} elements
   *    .warnings(Iterable&lt;? extends com.landetia.fire.shared.dto.eventsandalerts.Warning&gt; | null) // Sets or replaces all elements for {@link PoiPolygon#getWarnings() warnings} (nullable)
   *    .addLonLats|addAllLonLats(com.landetia.fire.server.dto.FireLonLat) // {@link PoiPolygon#getLonLats() lonLats} elements
   *    .lonLats(Iterable&lt;? extends com.landetia.fire.server.dto.FireLonLat&gt;) // Sets or replaces all elements for {@link PoiPolygon#getLonLats() lonLats}
   *    .type(com.landetia.fire.server.dto.poi.ShapeType) // required {@link PoiPolygon#getType() type}
   *    .build();
   * </pre>
   * @return A new ImmutablePoiPolygon builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePoiPolygon ImmutablePoiPolygon}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "PoiPolygon", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private static final long INIT_BIT_ENABLED = 0x2L;
    private static final long INIT_BIT_SHOW_LABEL = 0x4L;
    private static final long INIT_BIT_TYPE = 0x8L;
    private long initBits = 0xfL;

    private @Nullable Long id;
    private @Nullable String name;
    private boolean enabled;
    private boolean showLabel;
    private ImmutableList.Builder<Warning> warnings = null;
    private ImmutableList.Builder<FireLonLat> lonLats = ImmutableList.builder();
    private @Nullable ShapeType type;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PoiPolygon} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(PoiPolygon instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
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

    private void from(Object object) {
      long bits = 0;
      if (object instanceof PoiPolygon) {
        PoiPolygon instance = (PoiPolygon) object;
        if ((bits & 0x1L) == 0) {
          type(instance.getType());
          bits |= 0x1L;
        }
        addAllLonLats(instance.getLonLats());
      }
      if (object instanceof PoiShape) {
        PoiShape instance = (PoiShape) object;
        name(instance.getName());
        @Nullable Long idValue = instance.getId();
        if (idValue != null) {
          id(idValue);
        }
        if ((bits & 0x1L) == 0) {
          type(instance.getType());
          bits |= 0x1L;
        }
        enabled(instance.enabled());
        showLabel(instance.showLabel());
        @Nullable List<Warning> warningsValue = instance.getWarnings();
        if (warningsValue != null) {
          addAllWarnings(warningsValue);
        }
      }
    }

    /**
     * Initializes the value for the {@link PoiPolygon#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    @CanIgnoreReturnValue 
    public final Builder id(@Nullable Long id) {
      this.id = id;
      return this;
    }

    /**
     * Initializes the value for the {@link PoiPolygon#getName() name} attribute.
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
     * Initializes the value for the {@link PoiPolygon#enabled() enabled} attribute.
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
     * Initializes the value for the {@link PoiPolygon#showLabel() showLabel} attribute.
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
     * Adds one element to {@link PoiPolygon#getWarnings() warnings} list.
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
     * Adds elements to {@link PoiPolygon#getWarnings() warnings} list.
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
     * Sets or replaces all elements for {@link PoiPolygon#getWarnings() warnings} list.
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
     * Adds elements to {@link PoiPolygon#getWarnings() warnings} list.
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
     * Adds one element to {@link PoiPolygon#getLonLats() lonLats} list.
     * @param element A lonLats element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addLonLats(FireLonLat element) {
      this.lonLats.add(element);
      return this;
    }

    /**
     * Adds elements to {@link PoiPolygon#getLonLats() lonLats} list.
     * @param elements An array of lonLats elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addLonLats(FireLonLat... elements) {
      this.lonLats.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link PoiPolygon#getLonLats() lonLats} list.
     * @param elements An iterable of lonLats elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("lonLats")
    @CanIgnoreReturnValue 
    public final Builder lonLats(Iterable<? extends FireLonLat> elements) {
      this.lonLats = ImmutableList.builder();
      return addAllLonLats(elements);
    }

    /**
     * Adds elements to {@link PoiPolygon#getLonLats() lonLats} list.
     * @param elements An iterable of lonLats elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllLonLats(Iterable<? extends FireLonLat> elements) {
      this.lonLats.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link PoiPolygon#getType() type} attribute.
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
     * Builds a new {@link ImmutablePoiPolygon ImmutablePoiPolygon}.
     * @return An immutable instance of PoiPolygon
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePoiPolygon build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePoiPolygon(
          id,
          name,
          enabled,
          showLabel,
          warnings == null ? null : warnings.build(),
          lonLats.build(),
          type);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_ENABLED) != 0) attributes.add("enabled");
      if ((initBits & INIT_BIT_SHOW_LABEL) != 0) attributes.add("showLabel");
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      return "Cannot build PoiPolygon, some of required attributes are not set " + attributes;
    }
  }
}
