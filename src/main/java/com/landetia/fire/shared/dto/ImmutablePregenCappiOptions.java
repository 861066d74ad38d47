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

@Generated(from = "PregenCappiOptions", generator = "Immutables")
@Immutable
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutablePregenCappiOptions implements PregenCappiOptions {
  private final int layerIndex;

  private ImmutablePregenCappiOptions() {
    this.layerIndex = 0;
  }

  private ImmutablePregenCappiOptions(int layerIndex) {
    this.layerIndex = layerIndex;
  }

  /**
   * @return The value of the {@code layerIndex} attribute
   */
  @JsonProperty("layerIndex")
  @Override
  public int getLayerIndex() {
    return layerIndex;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PregenCappiOptions#getLayerIndex() layerIndex} attribute.
   * A value equality check is used to prevent copying if the value is not changed.
   * @param value A new value for layerIndex
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePregenCappiOptions withLayerIndex(int value) {
    if (this.layerIndex == value) return this;
    return new ImmutablePregenCappiOptions(value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePregenCappiOptions} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePregenCappiOptions
        && equalTo((ImmutablePregenCappiOptions) another);
  }

  private boolean equalTo(ImmutablePregenCappiOptions another) {
    return layerIndex == another.layerIndex;
  }

  /**
   * Computes a hash code from attributes: {@code layerIndex}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + layerIndex;
    return h;
  }

  /**
   * Prints the immutable value {@code PregenCappiOptions} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("PregenCappiOptions")
        .omitNullValues()
        .add("layerIndex", layerIndex)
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
  @Generated(from = "PregenCappiOptions", generator = "Immutables")
  static final class Json implements PregenCappiOptions {
    int layerIndex;
    boolean layerIndexIsSet;

    @JsonProperty("layerIndex")
    public void setLayerIndex(int layerIndex) {
      this.layerIndex = layerIndex;
      this.layerIndexIsSet = true;
    }

    @Override
    public int getLayerIndex() { throw new UnsupportedOperationException(); } // not used

  }
  /**
   * @deprecated Do not use this method, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePregenCappiOptions fromJson(Json json) {
    Builder builder = builder();
    if (json.layerIndexIsSet) {
      builder.layerIndex(json.layerIndex);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link PregenCappiOptions} value.
   * Uses accessors to get values to initialize or copy the new instance.
   * This is equivalent to calling {@code ImmutablePregenCappiOptions.builder().from(instance).build()}.
   * @param instance The instance to copy
   * @return A copied immutable PregenCappiOptions instance
   */
  public static ImmutablePregenCappiOptions copyOf(PregenCappiOptions instance) {
    if (instance instanceof ImmutablePregenCappiOptions) {
      return (ImmutablePregenCappiOptions) instance;
    }
    return ImmutablePregenCappiOptions.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePregenCappiOptions ImmutablePregenCappiOptions}.
   * @return A new ImmutablePregenCappiOptions builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePregenCappiOptions ImmutablePregenCappiOptions}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "PregenCappiOptions", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_LAYER_INDEX = 0x1L;
    private long initBits = 0x1L;

    private int layerIndex;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PregenCappiOptions} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(PregenCappiOptions instance) {
      Objects.requireNonNull(instance, "instance");
      layerIndex(instance.getLayerIndex());
      return this;
    }

    /**
     * Initializes the value for the {@link PregenCappiOptions#getLayerIndex() layerIndex} attribute.
     * @param layerIndex The value for layerIndex 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("layerIndex")
    @CanIgnoreReturnValue 
    public final Builder layerIndex(int layerIndex) {
      this.layerIndex = layerIndex;
      initBits &= ~INIT_BIT_LAYER_INDEX;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePregenCappiOptions ImmutablePregenCappiOptions}.
     * @return An immutable instance of PregenCappiOptions
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePregenCappiOptions build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePregenCappiOptions(layerIndex);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_LAYER_INDEX) != 0) attributes.add("layerIndex");
      return "Cannot build PregenCappiOptions, some of required attributes are not set " + attributes;
    }
  }
}
