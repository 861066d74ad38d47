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

/** {@link LightningOptions} implementation with an int property named opacity. */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "LightningOptions", generator = "Immutables")
@Immutable
@SuppressWarnings({"all"})
public final class ImmutableLightningOptions implements LightningOptions {
  private final int opacity;

  private ImmutableLightningOptions() {
    this.opacity = 0;
  }

  private ImmutableLightningOptions(int opacity) {
    this.opacity = opacity;
  }

  /**
   * Int property.
   *
   * @return the int property
   */
  @Override
  @JsonProperty("opacity")
  public int getOpacity() {
    return opacity;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningOptions#getOpacity() opacity} attribute. A value equality check is used to prevent copying of the same
   * value by returning {@code this}.
   *
   * @param value The opacity attribute value
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningOptions withOpacity(int value) {
    if (this.opacity == value) return this;
    return new ImmutableLightningOptions(value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLightningOptions} that have equal attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLightningOptions && equalTo((ImmutableLightningOptions) another);
  }

  private boolean equalTo(ImmutableLightningOptions another) {
    return opacity == another.opacity;
  }

  /**
   * Computes a hash code from attributes: {@code opacity}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + opacity;
    return h;
  }

  /**
   * Prints the immutable value {@code LightningOptions} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LightningOptions").omitNullValues().add("opacity", opacity).toString();
  }

  /** Set of methods required by jackson or any other deserialization library. */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "LightningOptions", generator = "Immutables")
  static final class Json implements LightningOptions {
    int opacity;
    boolean opacityIsSet;

    /**
     * Int property.
     * @param opacity the opacity value
     */
    @JsonProperty("opacity")
    public void setOpacity(int opacity) {
      this.opacity = opacity;
      this.opacityIsSet = true;
    }

    @Override
    public int getOpacity() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value instance
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLightningOptions fromJson(Json json) {
    ImmutableLightningOptions.Builder builder = ImmutableLightningOptions.builder();
    if (json.opacityIsSet) {
      builder.opacity(json.opacity);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link LightningOptions} value. Uses accessors to get values to initialize the new immutable instance. If an instance is already immutable, it is returned as is.
   *
   * @param instance The instance to copy
   * @return A copied immutable LightningOptions instance
   */
  public static ImmutableLightningOptions copyOf(LightningOptions instance) {
    if (instance instanceof ImmutableLightningOptions) {
      return (ImmutableLightningOptions) instance;
    }
    return ImmutableLightningOptions.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLightningOptions ImmutableLightningOptions}. <pre>{@code ImmutableLightningOptions.builder() .opacity(int) // required
   * opacity .build();}</pre>
   *
   * @return A new ImmutableLightningOptions builder
   */
  public static ImmutableLightningOptions.Builder builder() {
    return new ImmutableLightningOptions.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLightningOptions ImmutableLightningOptions}. Initialize attributes and then invoke the {@link #build()} method to create an immutable instance.
   *
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection, but instead used immediately to create instances.</em>
   */
  @Generated(from = "LightningOptions", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_OPACITY = 0x1L;
    private long initBits = 0x1L;

    private int opacity;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LightningOptions} instance.
     * Regular attribute values will be replaced with those from the given instance.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(LightningOptions instance) {
      Objects.requireNonNull(instance, "instance");
      opacity(instance.getOpacity());
      return this;
    }

    /** Initializes the value for the {@link LightningOptions#getOpacity() opacity} attribute. */
    @JsonProperty("opacity")
    @CanIgnoreReturnValue
    public final Builder opacity(int opacity) {
      this.opacity = opacity;
      initBits &= ~INIT_BIT_OPACITY;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLightningOptions ImmutableLightningOptions}.
     *
     * @return An immutable instance of LightningOptions
     */
    public ImmutableLightningOptions build() {
      if (initBits != 0) throw new IllegalStateException(formatRequiredAttributesMessage());
      return new ImmutableLightningOptions(opacity);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_OPACITY) != 0) attributes.add("opacity");
      return "Cannot build LightningOptions, some of required attributes are not set " + attributes;
    }
  }
}
