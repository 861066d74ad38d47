package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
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

@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Generated(from = "ProjectionConfig", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableProjectionConfig
    implements ProjectionConfig {
  private final String singleSiteProjection;
  private final String compositeSiteProjection;

  private ImmutableProjectionConfig() {
    this.singleSiteProjection = null;
    this.compositeSiteProjection = null;
  }

  private ImmutableProjectionConfig(String singleSiteProjection, String compositeSiteProjection) {
    this.singleSiteProjection = singleSiteProjection;
    this.compositeSiteProjection = compositeSiteProjection;
  }

  /**
   * @return The value of the {@code singleSiteProjection} attribute
   */
  @JsonProperty("singleSiteProjection")
  @Override
  public String getSingleSiteProjection() {
    return singleSiteProjection;
  }

  /**
   * @return The value of the {@code compositeSiteProjection} attribute
   */
  @JsonProperty("compositeSiteProjection")
  @Override
  public String getCompositeSiteProjection() {
    return compositeSiteProjection;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProjectionConfig#getSingleSiteProjection() singleSiteProjection} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for singleSiteProjection
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProjectionConfig withSingleSiteProjection(String value) {
    String newValue = Objects.requireNonNull(value, "singleSiteProjection");
    if (Objects.equals(this.singleSiteProjection, newValue)) return this;
    return new ImmutableProjectionConfig(newValue, this.compositeSiteProjection);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProjectionConfig#getCompositeSiteProjection() compositeSiteProjection} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for compositeSiteProjection
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProjectionConfig withCompositeSiteProjection(String value) {
    String newValue = Objects.requireNonNull(value, "compositeSiteProjection");
    if (Objects.equals(this.compositeSiteProjection, newValue)) return this;
    return new ImmutableProjectionConfig(this.singleSiteProjection, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProjectionConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProjectionConfig
        && equalTo((ImmutableProjectionConfig) another);
  }

  private boolean equalTo(ImmutableProjectionConfig another) {
    return singleSiteProjection.equals(another.singleSiteProjection)
        && compositeSiteProjection.equals(another.compositeSiteProjection);
  }

  /**
   * Computes a hash code from attributes: {@code singleSiteProjection}, {@code compositeSiteProjection}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + singleSiteProjection.hashCode();
    h += (h << 5) + compositeSiteProjection.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ProjectionConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ProjectionConfig")
        .omitNullValues()
        .add("singleSiteProjection", singleSiteProjection)
        .add("compositeSiteProjection", compositeSiteProjection)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @org.immutables.value.Generated(from = "ProjectionConfig", generator = "Immutables")
  static final class Json implements ProjectionConfig {
    @Nullable String singleSiteProjection;
    @Nullable String compositeSiteProjection;
    @JsonProperty("singleSiteProjection")
    public void setSingleSiteProjection(String singleSiteProjection) {
      this.singleSiteProjection = singleSiteProjection;
    }
    @JsonProperty("compositeSiteProjection")
    public void setCompositeSiteProjection(String compositeSiteProjection) {
      this.compositeSiteProjection = compositeSiteProjection;
    }
    @Override
    public String getSingleSiteProjection() { throw new UnsupportedOperationException(); }
    @Override
    public String getCompositeSiteProjection() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableProjectionConfig fromJson(Json json) {
    Builder builder = ImmutableProjectionConfig.builder();
    if (json.singleSiteProjection != null) {
      builder.singleSiteProjection(json.singleSiteProjection);
    }
    if (json.compositeSiteProjection != null) {
      builder.compositeSiteProjection(json.compositeSiteProjection);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link ProjectionConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProjectionConfig instance
   */
  public static ImmutableProjectionConfig copyOf(ProjectionConfig instance) {
    if (instance instanceof ImmutableProjectionConfig) {
      return (ImmutableProjectionConfig) instance;
    }
    return ImmutableProjectionConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProjectionConfig ImmutableProjectionConfig}.
   * @return A new ImmutableProjectionConfig builder
   */
  public static ImmutableProjectionConfig.Builder builder() {
    return new ImmutableProjectionConfig.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProjectionConfig ImmutableProjectionConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @org.immutables.value.Generated(from = "ProjectionConfig", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_SINGLE_SITE_PROJECTION = 0x1L;
    private static final long INIT_BIT_COMPOSITE_SITE_PROJECTION = 0x2L;
    private long initBits = 0x3L;

    private @Nullable String singleSiteProjection;
    private @Nullable String compositeSiteProjection;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProjectionConfig} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(ProjectionConfig instance) {
      Objects.requireNonNull(instance, "instance");
      singleSiteProjection(instance.getSingleSiteProjection());
      compositeSiteProjection(instance.getCompositeSiteProjection());
      return this;
    }

    /**
     * Initializes the value for the {@link ProjectionConfig#getSingleSiteProjection() singleSiteProjection} attribute.
     * @param singleSiteProjection The value for singleSiteProjection 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("singleSiteProjection")
    @CanIgnoreReturnValue
    public final Builder singleSiteProjection(String singleSiteProjection) {
      this.singleSiteProjection =
          Objects.requireNonNull(singleSiteProjection, "singleSiteProjection");
      initBits &= ~INIT_BIT_SINGLE_SITE_PROJECTION;
      return this;
    }

    /**
     * Initializes the value for the {@link ProjectionConfig#getCompositeSiteProjection() compositeSiteProjection} attribute.
     * @param compositeSiteProjection The value for compositeSiteProjection 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("compositeSiteProjection")
    @CanIgnoreReturnValue
    public final Builder compositeSiteProjection(String compositeSiteProjection) {
      this.compositeSiteProjection =
          Objects.requireNonNull(compositeSiteProjection, "compositeSiteProjection");
      initBits &= ~INIT_BIT_COMPOSITE_SITE_PROJECTION;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProjectionConfig ImmutableProjectionConfig}.
     * @return An immutable instance of ProjectionConfig
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableProjectionConfig build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProjectionConfig(singleSiteProjection, compositeSiteProjection);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_SINGLE_SITE_PROJECTION) != 0) attributes.add("singleSiteProjection");
      if ((initBits & INIT_BIT_COMPOSITE_SITE_PROJECTION) != 0) attributes.add("compositeSiteProjection");
      return "Cannot build ProjectionConfig, some of required attributes are not set " + attributes;
    }
  }
}
