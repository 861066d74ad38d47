package com.landetia.fire.shared.dto;

import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.platform.core.shared.dto.RasterSize;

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
 * Immutable implementation of {@link NonMapProductImageKey}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableNonMapProductImageKey.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "NonMapProductImageKey", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableNonMapProductImageKey
    implements NonMapProductImageKey {

  private final DateTime time;
  private final PregenProductKey productKey;
  private final RasterSize size;

  private ImmutableNonMapProductImageKey() {
    this.time = null;
    this.productKey = null;
    this.size = null;
  }

  private ImmutableNonMapProductImageKey(
      DateTime time,
      PregenProductKey productKey,
      RasterSize size) {
    this.time = time;
    this.productKey = productKey;
    this.size = size;
  }

  /**
   * @return the value of the {@code time} attribute
   */
  @Override
  public DateTime getTime() {
    return time;
  }

  /**
   * @return the value of the {@code productKey} attribute
   */
  @Override
  public PregenProductKey getProductKey() {
    return productKey;
  }

  /**
   * @return the value of the {@code size} attribute
   */
  @Override
  public RasterSize getSize() {
    return size;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NonMapProductImageKey#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNonMapProductImageKey withTime(DateTime value) {
    if (this.time == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutableNonMapProductImageKey(newValue, this.productKey, this.size);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NonMapProductImageKey#getProductKey() productKey} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNonMapProductImageKey withProductKey(PregenProductKey value) {
    if (this.productKey == value) return this;
    PregenProductKey newValue = Objects.requireNonNull(value, "productKey");
    return new ImmutableNonMapProductImageKey(this.time, newValue, this.size);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NonMapProductImageKey#getSize() size} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for size
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNonMapProductImageKey withSize(RasterSize value) {
    if (this.size == value) return this;
    RasterSize newValue = Objects.requireNonNull(value, "size");
    return new ImmutableNonMapProductImageKey(this.time, this.productKey, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNonMapProductImageKey} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNonMapProductImageKey
        && equalTo((ImmutableNonMapProductImageKey) another);
  }

  private boolean equalTo(ImmutableNonMapProductImageKey another) {
    return time.equals(another.time)
        && productKey.equals(another.productKey)
        && size.equals(another.size);
  }

  /**
   * Computes a hash code from attributes: {@code time}, {@code productKey}, {@code size}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + time.hashCode();
    h += (h << 5) + productKey.hashCode();
    h += (h << 5) + size.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code NonMapProductImageKey} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("NonMapProductImageKey")
        .omitNullValues()
        .add("time", time)
        .add("productKey", productKey)
        .add("size", size)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link NonMapProductImageKey} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NonMapProductImageKey instance
   */
  public static ImmutableNonMapProductImageKey copyOf(NonMapProductImageKey instance) {
    if (instance instanceof ImmutableNonMapProductImageKey) {
      return (ImmutableNonMapProductImageKey) instance;
    }
    return ImmutableNonMapProductImageKey.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNonMapProductImageKey ImmutableNonMapProductImageKey}.
   * <pre>
   * ImmutableNonMapProductImageKey.builder()
   *    .time(DateTime) // required {@link NonMapProductImageKey#getTime() time}
   *    .productKey(com.landetia.fire.shared.dto.PregenProductKey) // required {@link NonMapProductImageKey#getProductKey() productKey}
   *    .size(com.landetia.platform.core.shared.dto.RasterSize) // required {@link NonMapProductImageKey#getSize() size}
   *    .build();
   * </pre>
   * @return A new ImmutableNonMapProductImageKey builder
   */
  public static ImmutableNonMapProductImageKey.Builder builder() {
    return new ImmutableNonMapProductImageKey.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNonMapProductImageKey ImmutableNonMapProductImageKey}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "NonMapProductImageKey", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TIME = 0x1L;
    private static final long INIT_BIT_PRODUCT_KEY = 0x2L;
    private static final long INIT_BIT_SIZE = 0x4L;
    private long initBits = 0x7L;

    @Nullable private DateTime time;
    @Nullable private PregenProductKey productKey;
    @Nullable private RasterSize size;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NonMapProductImageKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(NonMapProductImageKey instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductImageKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ProductImageKey instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof NonMapProductImageKey) {
        NonMapProductImageKey instance = (NonMapProductImageKey) object;
        size(instance.getSize());
        productKey(instance.getProductKey());
      }
      if (object instanceof ProductImageKey) {
        ProductImageKey instance = (ProductImageKey) object;
        time(instance.getTime());
      }
    }

    /**
     * Initializes the value for the {@link NonMapProductImageKey#getTime() time} attribute.
     * @param time The value for time 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder time(DateTime time) {
      this.time = Objects.requireNonNull(time, "time");
      initBits &= ~INIT_BIT_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link NonMapProductImageKey#getProductKey() productKey} attribute.
     * @param productKey The value for productKey 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder productKey(PregenProductKey productKey) {
      this.productKey = Objects.requireNonNull(productKey, "productKey");
      initBits &= ~INIT_BIT_PRODUCT_KEY;
      return this;
    }

    /**
     * Initializes the value for the {@link NonMapProductImageKey#getSize() size} attribute.
     * @param size The value for size 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder size(RasterSize size) {
      this.size = Objects.requireNonNull(size, "size");
      initBits &= ~INIT_BIT_SIZE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableNonMapProductImageKey ImmutableNonMapProductImageKey}.
     * @return An immutable instance of NonMapProductImageKey
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableNonMapProductImageKey build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNonMapProductImageKey(time, productKey, size);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      if ((initBits & INIT_BIT_PRODUCT_KEY) != 0) attributes.add("productKey");
      if ((initBits & INIT_BIT_SIZE) != 0) attributes.add("size");
      return "Cannot build NonMapProductImageKey, some of required attributes are not set " + attributes;
    }
  }
}
