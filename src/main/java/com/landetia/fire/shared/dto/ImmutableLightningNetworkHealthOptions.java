package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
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

/**
 * Immutable implementation of {@link LightningNetworkHealthOptions}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableLightningNetworkHealthOptions.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "LightningNetworkHealthOptions", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableLightningNetworkHealthOptions implements LightningNetworkHealthOptions {
  private final int opacity;

  private ImmutableLightningNetworkHealthOptions() {
    this.opacity = 0;
  }

  private ImmutableLightningNetworkHealthOptions(int opacity) {
    this.opacity = opacity;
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
   * Copy the current immutable object by setting a value for the {@link LightningNetworkHealthOptions#getOpacity() opacity} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for opacity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningNetworkHealthOptions withOpacity(int value) {
    if (this.opacity == value) return this;
    return new ImmutableLightningNetworkHealthOptions(value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLightningNetworkHealthOptions} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLightningNetworkHealthOptions
        && equalTo((ImmutableLightningNetworkHealthOptions) another);
  }

  private boolean equalTo(ImmutableLightningNetworkHealthOptions another) {
    return opacity == another.opacity;
  }

  /**
   * Computes a hash code from attributes: {@code opacity}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + opacity;
    return h;
  }

  /**
   * Prints the immutable value {@code LightningNetworkHealthOptions} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LightningNetworkHealthOptions")
        .omitNullValues()
        .add("opacity", opacity)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "LightningNetworkHealthOptions", generator = "Immutables")
  static final class Json implements LightningNetworkHealthOptions {
    int opacity;
    boolean opacityIsSet;
    @JsonProperty("opacity")
    public void setOpacity(int opacity) {
      this.opacity = opacity;
      this.opacityIsSet = true;
    }
    @Override
    public int getOpacity() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindings-compatible DTO
   * @return An immutable instance of LightningNetworkHealthOptions
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLightningNetworkHealthOptions fromJson(Json json) {
    Builder builder = ImmutableLightningNetworkHealthOptions.builder();
    if (json.opacityIsSet) {
      builder.opacity(json.opacity);
    }
    return builder.build();
  }

  /**
   * @param instance The instance to copy
   * @return A copied immutable LightningNetworkHealthOptions instance
   */
  public static ImmutableLightningNetworkHealthOptions copyOf(LightningNetworkHealthOptions instance) {
    if (instance instanceof ImmutableLightningNetworkHealthOptions) {
      return (ImmutableLightningNetworkHealthOptions) instance;
    }
    return ImmutableLightningNetworkHealthOptions.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLightningNetworkHealthOptions ImmutableLightningNetworkHealthOptions}.
   * <pre>
   * ImmutableLightningNetworkHealthOptions.builder()
   *    .opacity(int) // required {@link LightningNetworkHealthOptions#getOpacity() opacity}
   *    .build();
   * </pre>
   * @return A new ImmutableLightningNetworkHealthOptions builder
   */
  public static ImmutableLightningNetworkHealthOptions.Builder builder() {
    return new ImmutableLightningNetworkHealthOptions.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLightningNetworkHealthOptions ImmutableLightningNetworkHealthOptions}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LightningNetworkHealthOptions", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_OPACITY = 0x1L;
    private long initBits = 0x1L;

    private int opacity;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code instance}.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LightningOptions instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code instance}.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LightningNetworkHealthOptions instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof LightningOptions) {
        LightningOptions instance = (LightningOptions) object;
        opacity(instance.getOpacity());
      }
    }

    /**
     * Initializes the value for the {@link LightningNetworkHealthOptions#getOpacity() opacity} attribute.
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
     * Builds a new {@link ImmutableLightningNetworkHealthOptions ImmutableLightningNetworkHealthOptions}.
     * @return An immutable instance of LightningNetworkHealthOptions
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableLightningNetworkHealthOptions build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLightningNetworkHealthOptions(opacity);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_OPACITY) != 0) attributes.add("opacity");
      return "Cannot build LightningNetworkHealthOptions, some of required attributes are not set " + attributes;
    }
  }
}
