package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.shared.composites.CompositeAlgorithm;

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
@Generated(from = "CompositeRasterCacheKey", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableCompositeRasterCacheKey implements CompositeRasterCacheKey {
  private final ArrayList<LiveRasterProductImageKey> liveRasterProductImageKeys;
  private final CompositeAlgorithm compositeAlgorithm;

  private ImmutableCompositeRasterCacheKey() {
    this.liveRasterProductImageKeys = null;
    this.compositeAlgorithm = null;
  }

  private ImmutableCompositeRasterCacheKey(
      ArrayList<LiveRasterProductImageKey> liveRasterProductImageKeys,
      CompositeAlgorithm compositeAlgorithm) {
    this.liveRasterProductImageKeys = liveRasterProductImageKeys;
    this.compositeAlgorithm = compositeAlgorithm;
  }

  /**
   * @return The value of the {@code liveRasterProductImageKeys} attribute
   */
  @JsonProperty("liveRasterProductImageKeys")
  @Override
  public ArrayList<LiveRasterProductImageKey> getLiveRasterProductImageKeys() {
    return liveRasterProductImageKeys;
  }

  /**
   * @return The value of the {@code compositeAlgorithm} attribute
   */
  @JsonProperty("compositeAlgorithm")
  @Override
  public CompositeAlgorithm getCompositeAlgorithm() {
    return compositeAlgorithm;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CompositeRasterCacheKey#getLiveRasterProductImageKeys() liveRasterProductImageKeys} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for liveRasterProductImageKeys
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCompositeRasterCacheKey withLiveRasterProductImageKeys(ArrayList<LiveRasterProductImageKey> value) {
    if (this.liveRasterProductImageKeys == value) return this;
    ArrayList<LiveRasterProductImageKey> newValue = Objects.requireNonNull(value, "liveRasterProductImageKeys");
    return new ImmutableCompositeRasterCacheKey(newValue, this.compositeAlgorithm);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CompositeRasterCacheKey#getCompositeAlgorithm() compositeAlgorithm} attribute.
   * A reference and a value equality check are used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for compositeAlgorithm
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCompositeRasterCacheKey withCompositeAlgorithm(CompositeAlgorithm value) {
    if (this.compositeAlgorithm == value) return this;
    CompositeAlgorithm newValue = Objects.requireNonNull(value, "compositeAlgorithm");
    if (Objects.equals(this.compositeAlgorithm, newValue)) return this;
    return new ImmutableCompositeRasterCacheKey(this.liveRasterProductImageKeys, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCompositeRasterCacheKey} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCompositeRasterCacheKey
        && equalTo((ImmutableCompositeRasterCacheKey) another);
  }

  private boolean equalTo(ImmutableCompositeRasterCacheKey another) {
    return liveRasterProductImageKeys.equals(another.liveRasterProductImageKeys)
        && compositeAlgorithm.equals(another.compositeAlgorithm);
  }

  /**
   * Computes a hash code from attributes: {@code liveRasterProductImageKeys}, {@code compositeAlgorithm}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + liveRasterProductImageKeys.hashCode();
    h += (h << 5) + compositeAlgorithm.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code CompositeRasterCacheKey} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("CompositeRasterCacheKey")
        .omitNullValues()
        .add("liveRasterProductImageKeys", liveRasterProductImageKeys)
        .add("compositeAlgorithm", compositeAlgorithm)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "CompositeRasterCacheKey", generator = "Immutables")
  static final class Json implements CompositeRasterCacheKey {
    @Nullable ArrayList<LiveRasterProductImageKey> liveRasterProductImageKeys;
    @Nullable CompositeAlgorithm compositeAlgorithm;
    @JsonProperty("liveRasterProductImageKeys")
    public void setLiveRasterProductImageKeys(ArrayList<LiveRasterProductImageKey> liveRasterProductImageKeys) {
      this.liveRasterProductImageKeys = liveRasterProductImageKeys;
    }
    @JsonProperty("compositeAlgorithm")
    public void setCompositeAlgorithm(CompositeAlgorithm compositeAlgorithm) {
      this.compositeAlgorithm = compositeAlgorithm;
    }
    @Override
    public ArrayList<LiveRasterProductImageKey> getLiveRasterProductImageKeys() { throw new UnsupportedOperationException(); }
    @Override
    public CompositeAlgorithm getCompositeAlgorithm() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableCompositeRasterCacheKey fromJson(Json json) {
    ImmutableCompositeRasterCacheKey.Builder builder = ImmutableCompositeRasterCacheKey.builder();
    if (json.liveRasterProductImageKeys != null) {
      builder.liveRasterProductImageKeys(json.liveRasterProductImageKeys);
    }
    if (json.compositeAlgorithm != null) {
      builder.compositeAlgorithm(json.compositeAlgorithm);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link CompositeRasterCacheKey} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CompositeRasterCacheKey instance
   */
  public static ImmutableCompositeRasterCacheKey copyOf(CompositeRasterCacheKey instance) {
    if (instance instanceof ImmutableCompositeRasterCacheKey) {
      return (ImmutableCompositeRasterCacheKey) instance;
    }
    return ImmutableCompositeRasterCacheKey.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCompositeRasterCacheKey ImmutableCompositeRasterCacheKey}.
   * <pre>
   * ImmutableCompositeRasterCacheKey.builder()
   *    .liveRasterProductImageKeys(ArrayList&lt;com.landetia.fire.shared.dto.LiveRasterProductImageKey&gt;) // required {@link CompositeRasterCacheKey#getLiveRasterProductImageKeys() liveRasterProductImageKeys}
   *    .compositeAlgorithm(com.landetia.fire.shared.composites.CompositeAlgorithm) // required {@link CompositeRasterCacheKey#getCompositeAlgorithm() compositeAlgorithm}
   *    .build();
   * </pre>
   * @return A new ImmutableCompositeRasterCacheKey builder
   */
  public static ImmutableCompositeRasterCacheKey.Builder builder() {
    return new ImmutableCompositeRasterCacheKey.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCompositeRasterCacheKey ImmutableCompositeRasterCacheKey}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "CompositeRasterCacheKey", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_LIVE_RASTER_PRODUCT_IMAGE_KEYS = 0x1L;
    private static final long INIT_BIT_COMPOSITE_ALGORITHM = 0x2L;
    private long initBits = 0x3L;

    private @Nullable ArrayList<LiveRasterProductImageKey> liveRasterProductImageKeys;
    private @Nullable CompositeAlgorithm compositeAlgorithm;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CompositeRasterCacheKey} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(CompositeRasterCacheKey instance) {
      Objects.requireNonNull(instance, "instance");
      liveRasterProductImageKeys(instance.getLiveRasterProductImageKeys());
      compositeAlgorithm(instance.getCompositeAlgorithm());
      return this;
    }

    /**
     * Initializes the value for the {@link CompositeRasterCacheKey#getLiveRasterProductImageKeys() liveRasterProductImageKeys} attribute.
     * @param liveRasterProductImageKeys The value for liveRasterProductImageKeys 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("liveRasterProductImageKeys")
    @CanIgnoreReturnValue 
    public final Builder liveRasterProductImageKeys(ArrayList<LiveRasterProductImageKey> liveRasterProductImageKeys) {
      this.liveRasterProductImageKeys = Objects.requireNonNull(liveRasterProductImageKeys, "liveRasterProductImageKeys");
      initBits &= ~INIT_BIT_LIVE_RASTER_PRODUCT_IMAGE_KEYS;
      return this;
    }

    /**
     * Initializes the value for the {@link CompositeRasterCacheKey#getCompositeAlgorithm() compositeAlgorithm} attribute.
     * @param compositeAlgorithm The value for compositeAlgorithm 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("compositeAlgorithm")
    @CanIgnoreReturnValue 
    public final Builder compositeAlgorithm(CompositeAlgorithm compositeAlgorithm) {
      this.compositeAlgorithm = Objects.requireNonNull(compositeAlgorithm, "compositeAlgorithm");
      initBits &= ~INIT_BIT_COMPOSITE_ALGORITHM;
      return this;
    }

    /**
     * Builds a new {@link ImmutableCompositeRasterCacheKey ImmutableCompositeRasterCacheKey}.
     * @return An immutable instance of CompositeRasterCacheKey
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCompositeRasterCacheKey build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCompositeRasterCacheKey(liveRasterProductImageKeys, compositeAlgorithm);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_LIVE_RASTER_PRODUCT_IMAGE_KEYS) != 0) attributes.add("liveRasterProductImageKeys");
      if ((initBits & INIT_BIT_COMPOSITE_ALGORITHM) != 0) attributes.add("compositeAlgorithm");
      return "Cannot build CompositeRasterCacheKey, some of required attributes are not set " + attributes;
    }
  }
}
