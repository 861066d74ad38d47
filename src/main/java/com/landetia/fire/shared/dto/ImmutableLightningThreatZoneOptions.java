package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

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
 * Immutable implementation of {@link LightningThreatZoneOptions}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableLightningThreatZoneOptions.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "LightningThreatZoneOptions", generator = "Immutables")
@SuppressWarnings({"all"})
@CheckReturnValue
@Immutable
public final class ImmutableLightningThreatZoneOptions
    implements LightningThreatZoneOptions {
  private final int opacity;
  private final boolean severeOnly;
  private final boolean showAreas;
  private final boolean showVectors;
  private final int reliabilityLevel;

  private ImmutableLightningThreatZoneOptions() {
    this.opacity = 0;
    this.severeOnly = false;
    this.showAreas = false;
    this.showVectors = false;
    this.reliabilityLevel = 0;
  }

  private ImmutableLightningThreatZoneOptions(
      int opacity,
      boolean severeOnly,
      boolean showAreas,
      boolean showVectors,
      int reliabilityLevel) {
    this.opacity = opacity;
    this.severeOnly = severeOnly;
    this.showAreas = showAreas;
    this.showVectors = showVectors;
    this.reliabilityLevel = reliabilityLevel;
  }

  /**
   * @return The value of the {@code opacity} attribute
   */
  @JsonProperty("opacity")
  @Override
  public int getOpacity() {
    return opacity;
  }

  /**
   * @return The value of the {@code severeOnly} attribute
   */
  @JsonProperty("severeOnly")
  @Override
  public boolean getSevereOnly() {
    return severeOnly;
  }

  /**
   * @return The value of the {@code showAreas} attribute
   */
  @JsonProperty("showAreas")
  @Override
  public boolean getShowAreas() {
    return showAreas;
  }

  /**
   * @return The value of the {@code showVectors} attribute
   */
  @JsonProperty("showVectors")
  @Override
  public boolean getShowVectors() {
    return showVectors;
  }

  /**
   * @return The value of the {@code reliabilityLevel} attribute
   */
  @JsonProperty("reliabilityLevel")
  @Override
  public int getReliabilityLevel() {
    return reliabilityLevel;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningThreatZoneOptions#getOpacity() opacity} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for opacity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningThreatZoneOptions withOpacity(int value) {
    if (this.opacity == value) return this;
    return new ImmutableLightningThreatZoneOptions(value, this.severeOnly, this.showAreas, this.showVectors, this.reliabilityLevel);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningThreatZoneOptions#getSevereOnly() severeOnly} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for severeOnly
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningThreatZoneOptions withSevereOnly(boolean value) {
    if (this.severeOnly == value) return this;
    return new ImmutableLightningThreatZoneOptions(this.opacity, value, this.showAreas, this.showVectors, this.reliabilityLevel);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningThreatZoneOptions#getShowAreas() showAreas} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for showAreas
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningThreatZoneOptions withShowAreas(boolean value) {
    if (this.showAreas == value) return this;
    return new ImmutableLightningThreatZoneOptions(this.opacity, this.severeOnly, value, this.showVectors, this.reliabilityLevel);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningThreatZoneOptions#getShowVectors() showVectors} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for showVectors
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningThreatZoneOptions withShowVectors(boolean value) {
    if (this.showVectors == value) return this;
    return new ImmutableLightningThreatZoneOptions(this.opacity, this.severeOnly, this.showAreas, value, this.reliabilityLevel);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningThreatZoneOptions#getReliabilityLevel() reliabilityLevel} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for reliabilityLevel
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningThreatZoneOptions withReliabilityLevel(int value) {
    if (this.reliabilityLevel == value) return this;
    return new ImmutableLightningThreatZoneOptions(this.opacity, this.severeOnly, this.showAreas, this.showVectors, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLightningThreatZoneOptions} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLightningThreatZoneOptions
        && equalTo((ImmutableLightningThreatZoneOptions) another);
  }

  private boolean equalTo(ImmutableLightningThreatZoneOptions another) {
    return opacity == another.opacity
        && severeOnly == another.severeOnly
        && showAreas == another.showAreas
        && showVectors == another.showVectors
        && reliabilityLevel == another.reliabilityLevel;
  }

  /**
   * Computes a hash code from attributes: {@code opacity}, {@code severeOnly}, {@code showAreas}, {@code showVectors}, {@code reliabilityLevel}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + opacity;
    h += (h << 5) + Booleans.hashCode(severeOnly);
    h += (h << 5) + Booleans.hashCode(showAreas);
    h += (h << 5) + Booleans.hashCode(showVectors);
    h += (h << 5) + reliabilityLevel;
    return h;
  }

  /**
   * Prints the immutable value {@code LightningThreatZoneOptions} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LightningThreatZoneOptions")
        .omitNullValues()
        .add("opacity", opacity)
        .add("severeOnly", severeOnly)
        .add("showAreas", showAreas)
        .add("showVectors", showVectors)
        .add("reliabilityLevel", reliabilityLevel)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use=JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
  @Generated(from = "LightningThreatZoneOptions", generator = "Immutables")
  @SuppressWarnings("all")
  static final class Json implements LightningThreatZoneOptions {
    int opacity;
    boolean opacityIsSet;
    boolean severeOnly;
    boolean severeOnlyIsSet;
    boolean showAreas;
    boolean showAreasIsSet;
    boolean showVectors;
    boolean showVectorsIsSet;
    int reliabilityLevel;
    boolean reliabilityLevelIsSet;
    @JsonProperty("opacity")
    public void setOpacity(int opacity) {
      this.opacity = opacity;
      this.opacityIsSet = true;
    }
    @JsonProperty("severeOnly")
    public void setSevereOnly(boolean severeOnly) {
      this.severeOnly = severeOnly;
      this.severeOnlyIsSet = true;
    }
    @JsonProperty("showAreas")
    public void setShowAreas(boolean showAreas) {
      this.showAreas = showAreas;
      this.showAreasIsSet = true;
    }
    @JsonProperty("showVectors")
    public void setShowVectors(boolean showVectors) {
      this.showVectors = showVectors;
      this.showVectorsIsSet = true;
    }
    @JsonProperty("reliabilityLevel")
    public void setReliabilityLevel(int reliabilityLevel) {
      this.reliabilityLevel = reliabilityLevel;
      this.reliabilityLevelIsSet = true;
    }
    @Override
    public int getOpacity() { throw new UnsupportedOperationException(); }
    @Override
    public boolean getSevereOnly() { throw new UnsupportedOperationException(); }
    @Override
    public boolean getShowAreas() { throw new UnsupportedOperationException(); }
    @Override
    public boolean getShowVectors() { throw new UnsupportedOperationException(); }
    @Override
    public int getReliabilityLevel() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLightningThreatZoneOptions fromJson(Json json) {
    ImmutableLightningThreatZoneOptions.Builder builder = ImmutableLightningThreatZoneOptions.builder();
    if (json.opacityIsSet) {
      builder.opacity(json.opacity);
    }
    if (json.severeOnlyIsSet) {
      builder.severeOnly(json.severeOnly);
    }
    if (json.showAreasIsSet) {
      builder.showAreas(json.showAreas);
    }
    if (json.showVectorsIsSet) {
      builder.showVectors(json.showVectors);
    }
    if (json.reliabilityLevelIsSet) {
      builder.reliabilityLevel(json.reliabilityLevel);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link LightningThreatZoneOptions} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LightningThreatZoneOptions instance
   */
  public static ImmutableLightningThreatZoneOptions copyOf(LightningThreatZoneOptions instance) {
    if (instance instanceof ImmutableLightningThreatZoneOptions) {
      return (ImmutableLightningThreatZoneOptions) instance;
    }
    return ImmutableLightningThreatZoneOptions.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLightningThreatZoneOptions ImmutableLightningThreatZoneOptions}.
   * <pre>
   * ImmutableLightningThreatZoneOptions.builder()
   *    .opacity(int) // required {@link LightningThreatZoneOptions#getOpacity() opacity}
   *    .severeOnly(boolean) // required {@link LightningThreatZoneOptions#getSevereOnly() severeOnly}
   *    .showAreas(boolean) // required {@link LightningThreatZoneOptions#getShowAreas() showAreas}
   *    .showVectors(boolean) // required {@link LightningThreatZoneOptions#getShowVectors() showVectors}
   *    .reliabilityLevel(int) // required {@link LightningThreatZoneOptions#getReliabilityLevel() reliabilityLevel}
   *    .build();
   * </pre>
   * @return A new ImmutableLightningThreatZoneOptions builder
   */
  public static ImmutableLightningThreatZoneOptions.Builder builder() {
    return new ImmutableLightningThreatZoneOptions.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLightningThreatZoneOptions ImmutableLightningThreatZoneOptions}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LightningThreatZoneOptions", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_OPACITY = 0x1L;
    private static final long INIT_BIT_SEVERE_ONLY = 0x2L;
    private static final long INIT_BIT_SHOW_AREAS = 0x4L;
    private static final long INIT_BIT_SHOW_VECTORS = 0x8L;
    private static final long INIT_BIT_RELIABILITY_LEVEL = 0x10L;
    private long initBits = 0x1fL;

    private int opacity;
    private boolean severeOnly;
    private boolean showAreas;
    private boolean showVectors;
    private int reliabilityLevel;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.landetia.fire.shared.dto.LightningThreatZoneOptions} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LightningThreatZoneOptions instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.landetia.fire.shared.dto.LightningOptions} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LightningOptions instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof LightningThreatZoneOptions) {
        LightningThreatZoneOptions instance = (LightningThreatZoneOptions) object;
        severeOnly(instance.getSevereOnly());
        showAreas(instance.getShowAreas());
        reliabilityLevel(instance.getReliabilityLevel());
        showVectors(instance.getShowVectors());
      }
      if (object instanceof LightningOptions) {
        LightningOptions instance = (LightningOptions) object;
        opacity(instance.getOpacity());
      }
    }

    /**
     * Initializes the value for the {@link LightningThreatZoneOptions#getOpacity() opacity} attribute.
     * @param opacity The value for opacity 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("opacity")
    @CanIgnoreReturnValue 
    public final Builder opacity(int opacity) {
      this.opacity = opacity;
      initBits &= ~INIT_BIT_OPACITY;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningThreatZoneOptions#getSevereOnly() severeOnly} attribute.
     * @param severeOnly The value for severeOnly 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("severeOnly")
    @CanIgnoreReturnValue 
    public final Builder severeOnly(boolean severeOnly) {
      this.severeOnly = severeOnly;
      initBits &= ~INIT_BIT_SEVERE_ONLY;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningThreatZoneOptions#getShowAreas() showAreas} attribute.
     * @param showAreas The value for showAreas 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("showAreas")
    @CanIgnoreReturnValue 
    public final Builder showAreas(boolean showAreas) {
      this.showAreas = showAreas;
      initBits &= ~INIT_BIT_SHOW_AREAS;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningThreatZoneOptions#getShowVectors() showVectors} attribute.
     * @param showVectors The value for showVectors 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("showVectors")
    @CanIgnoreReturnValue 
    public final Builder showVectors(boolean showVectors) {
      this.showVectors = showVectors;
      initBits &= ~INIT_BIT_SHOW_VECTORS;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningThreatZoneOptions#getReliabilityLevel() reliabilityLevel} attribute.
     * @param reliabilityLevel The value for reliabilityLevel 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("reliabilityLevel")
    @CanIgnoreReturnValue 
    public final Builder reliabilityLevel(int reliabilityLevel) {
      this.reliabilityLevel = reliabilityLevel;
      initBits &= ~INIT_BIT_RELIABILITY_LEVEL;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLightningThreatZoneOptions ImmutableLightningThreatZoneOptions}.
     * @return An immutable instance of LightningThreatZoneOptions
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableLightningThreatZoneOptions build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLightningThreatZoneOptions(opacity, severeOnly, showAreas, showVectors, reliabilityLevel);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_OPACITY) != 0) attributes.add("opacity");
      if ((initBits & INIT_BIT_SEVERE_ONLY) != 0) attributes.add("severeOnly");
      if ((initBits & INIT_BIT_SHOW_AREAS) != 0) attributes.add("showAreas");
      if ((initBits & INIT_BIT_SHOW_VECTORS) != 0) attributes.add("showVectors");
      if ((initBits & INIT_BIT_RELIABILITY_LEVEL) != 0) attributes.add("reliabilityLevel");
      return "Cannot build LightningThreatZoneOptions, some of required attributes are not set " + attributes;
    }
  }
}
