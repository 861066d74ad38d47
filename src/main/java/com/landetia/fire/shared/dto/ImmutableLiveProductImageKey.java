package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "LiveProductImageKey", generator = "Immutables")
@ParametersAreNonnullByDefault
@SuppressWarnings({"all", "wrawtypes"})
@CheckReturnValue
@Immutable
public final class ImmutableLiveProductImageKey implements LiveProductImageKey {
  private final DateTime time;
  private final ScanKey scanKey;
  private final ColorScaleId colorScaleId;
  private final boolean isBaseProduct;
  private final LiveOptions options;

  private ImmutableLiveProductImageKey() {
    this.time = null;
    this.scanKey = null;
    this.colorScaleId = null;
    this.isBaseProduct = false;
    this.options = null;
  }

  private ImmutableLiveProductImageKey(DateTime time, ScanKey scanKey, ColorScaleId colorScaleId, boolean isBaseProduct, LiveOptions options) {
    this.time = time;
    this.scanKey = scanKey;
    this.colorScaleId = colorScaleId;
    this.isBaseProduct = isBaseProduct;
    this.options = options;
  }

  /**
   * @return The value of the {@code time} attribute
   */
  @JsonProperty("time")
  @Override
  public DateTime getTime() {
    return time;
  }

  /**
   * @return The value of the {@code scanKey} attribute
   */
  @JsonProperty("scanKey")
  @Override
  public ScanKey getScanKey() {
    return scanKey;
  }

  /**
   * @return The value of the {@code colorScaleId} attribute
   */
  @JsonProperty("colorScaleId")
  @Override
  public ColorScaleId getColorScaleId() {
    return colorScaleId;
  }

  /**
   * @return The value of the {@code isBaseProduct} attribute
   */
  @JsonProperty("isBaseProduct")
  @Override
  public boolean isBaseProduct() {
    return isBaseProduct;
  }

  /**
   * @return The value of the {@code options} attribute
   */
  @JsonProperty("options")
  @Override
  public LiveOptions getOptions() {
    return options;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LiveProductImageKey#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLiveProductImageKey withTime(DateTime value) {
    if (this.time == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutableLiveProductImageKey(newValue, this.scanKey, this.colorScaleId, this.isBaseProduct, this.options);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LiveProductImageKey#getScanKey() scanKey} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for scanKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLiveProductImageKey withScanKey(ScanKey value) {
    if (this.scanKey == value) return this;
    ScanKey newValue = Objects.requireNonNull(value, "scanKey");
    return new ImmutableLiveProductImageKey(this.time, newValue, this.colorScaleId, this.isBaseProduct, this.options);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LiveProductImageKey#getColorScaleId() colorScaleId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for colorScaleId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLiveProductImageKey withColorScaleId(ColorScaleId value) {
    if (this.colorScaleId == value) return this;
    ColorScaleId newValue = Objects.requireNonNull(value, "colorScaleId");
    return new ImmutableLiveProductImageKey(this.time, this.scanKey, newValue, this.isBaseProduct, this.options);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LiveProductImageKey#isBaseProduct() isBaseProduct} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isBaseProduct
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLiveProductImageKey withIsBaseProduct(boolean value) {
    if (this.isBaseProduct == value) return this;
    return new ImmutableLiveProductImageKey(this.time, this.scanKey, this.colorScaleId, value, this.options);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LiveProductImageKey#getOptions() options} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for options
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLiveProductImageKey withOptions(LiveOptions value) {
    if (this.options == value) return this;
    LiveOptions newValue = Objects.requireNonNull(value, "options");
    return new ImmutableLiveProductImageKey(this.time, this.scanKey, this.colorScaleId, this.isBaseProduct, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLiveProductImageKey
        && equalTo((ImmutableLiveProductImageKey) another);
  }

  private boolean equalTo(ImmutableLiveProductImageKey another) {
    return time.equals(another.time)
        && scanKey.equals(another.scanKey)
        && colorScaleId.equals(another.colorScaleId)
        && isBaseProduct == another.isBaseProduct
        && options.equals(another.options);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + time.hashCode();
    h += (h << 5) + scanKey.hashCode();
    h += (h << 5) + colorScaleId.hashCode();
    h += (h << 5) + Booleans.hashCode(isBaseProduct);
    h += (h << 5) + options.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LiveProductImageKey")
        .omitNullValues()
        .add("time", time)
        .add("scanKey", scanKey)
        .add("colorScaleId", colorScaleId)
        .add("isBaseProduct", isBaseProduct)
        .add("options", options)
        .toString();
  }

  /**
   * JSON-bindable structure used to read the immutable object from JSON.
   * @deprecated Exists only for the Jackson binding
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "LiveProductImageKey", generator = "Immutables")
  static final class Json implements LiveProductImageKey {
    @Nullable DateTime time;
    @Nullable ScanKey scanKey;
    @Nullable ColorScaleId colorScaleId;
    boolean isBaseProduct;
    boolean isBaseProductIsSet;
    @Nullable LiveOptions options;

    @JsonProperty("time")
    public void setTime(DateTime time) {
      this.time = time;
    }

    @JsonProperty("scanKey")
    public void setScanKey(ScanKey scanKey) {
      this.scanKey = scanKey;
    }

    @JsonProperty("colorScaleId")
    public void setColorScaleId(ColorScaleId colorScaleId) {
      this.colorScaleId = colorScaleId;
    }

    @JsonProperty("isBaseProduct")
    public void setIsBaseProduct(boolean isBaseProduct) {
      this.isBaseProduct = isBaseProduct;
      this.isBaseProductIsSet = true;
    }

    @JsonProperty("options")
    public void setOptions(LiveOptions options) {
      this.options = options;
    }

    @Override
    public DateTime getTime() { throw new UnsupportedOperationException(); }

    @Override
    public ScanKey getScanKey() { throw new UnsupportedOperationException(); }

    @Override
    public ColorScaleId getColorScaleId() { throw new UnsupportedOperationException(); }

    @Override
    public boolean isBaseProduct() { throw new UnsupportedOperationException(); }

    @Override
    public LiveOptions getOptions() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Exists only for the Jackson binding
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLiveProductImageKey fromJson(Json json) {
    ImmutableLiveProductImageKey.Builder builder = ImmutableLiveProductImageKey.builder();
    if (json.time != null) {
      builder.time(json.time);
    }
    if (json.scanKey != null) {
      builder.scanKey(json.scanKey);
    }
    if (json.colorScaleId != null) {
      builder.colorScaleId(json.colorScaleId);
    }
    if (json.isBaseProductIsSet) {
      builder.isBaseProduct(json.isBaseProduct);
    }
    if (json.options != null) {
      builder.options(json.options);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link LiveProductImageKey} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LiveProductImageKey instance
   */
  public static ImmutableLiveProductImageKey copyOf(LiveProductImageKey instance) {
    if (instance instanceof ImmutableLiveProductImageKey) {
      return (ImmutableLiveProductImageKey) instance;
    }
    return ImmutableLiveProductImageKey.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLiveProductImageKey ImmutableLiveProductImageKey}.
   * <pre>
   * ImmutableLiveProductImageKey.builder()
   *    .time(DateTime) // required {@link LiveProductImageKey#getTime() time}
   *    .scanKey(ScanKey) // required {@link LiveProductImageKey#getScanKey() scanKey}
   *    .colorScaleId(com.landetia.fire.colorscale.shared.dto.ColorScaleId) // required {@link LiveProductImageKey#getColorScaleId() colorScaleId}
   *    .isBaseProduct(boolean) // required {@link LiveProductImageKey#isBaseProduct() isBaseProduct}
   *    .options(LiveOptions) // required {@link LiveProductImageKey#getOptions() options}
   *    .build();
   * </pre>
   * @return A new ImmutableLiveProductImageKey builder
   */
  public static ImmutableLiveProductImageKey.Builder builder() {
    return new ImmutableLiveProductImageKey.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLiveProductImageKey ImmutableLiveProductImageKey}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LiveProductImageKey", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TIME = 0x1L;
    private static final long INIT_BIT_SCAN_KEY = 0x2L;
    private static final long INIT_BIT_COLOR_SCALE_ID = 0x4L;
    private static final long INIT_BIT_IS_BASE_PRODUCT = 0x8L;
    private static final long INIT_BIT_OPTIONS = 0x10L;
    private long initBits = 0x1fL;

    private @Nullable DateTime time;
    private @Nullable ScanKey scanKey;
    private @Nullable ColorScaleId colorScaleId;
    private boolean isBaseProduct;
    private @Nullable LiveOptions options;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductImageKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ProductImageKey instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code LiveProductImageKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LiveProductImageKey instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof ProductImageKey) {
        ProductImageKey instance = (ProductImageKey) object;
        time(instance.getTime());
      }
      if (object instanceof LiveProductImageKey) {
        LiveProductImageKey instance = (LiveProductImageKey) object;
        options(instance.getOptions());
        colorScaleId(instance.getColorScaleId());
        isBaseProduct(instance.isBaseProduct());
        scanKey(instance.getScanKey());
      }
    }

    /**
     * Initializes the value for the {@link LiveProductImageKey#getTime() time} attribute.
     * @param time The value for time 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("time")
    @CanIgnoreReturnValue 
    public final Builder time(DateTime time) {
      this.time = Objects.requireNonNull(time, "time");
      initBits &= ~INIT_BIT_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link LiveProductImageKey#getScanKey() scanKey} attribute.
     * @param scanKey The value for scanKey 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("scanKey")
    @CanIgnoreReturnValue 
    public final Builder scanKey(ScanKey scanKey) {
      this.scanKey = Objects.requireNonNull(scanKey, "scanKey");
      initBits &= ~INIT_BIT_SCAN_KEY;
      return this;
    }

    /**
     * Initializes the value for the {@link LiveProductImageKey#getColorScaleId() colorScaleId} attribute.
     * @param colorScaleId The value for colorScaleId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("colorScaleId")
    @CanIgnoreReturnValue 
    public final Builder colorScaleId(ColorScaleId colorScaleId) {
      this.colorScaleId = Objects.requireNonNull(colorScaleId, "colorScaleId");
      initBits &= ~INIT_BIT_COLOR_SCALE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link LiveProductImageKey#isBaseProduct() isBaseProduct} attribute.
     * @param isBaseProduct The value for isBaseProduct 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isBaseProduct")
    @CanIgnoreReturnValue 
    public final Builder isBaseProduct(boolean isBaseProduct) {
      this.isBaseProduct = isBaseProduct;
      initBits &= ~INIT_BIT_IS_BASE_PRODUCT;
      return this;
    }

    /**
     * Initializes the value for the {@link LiveProductImageKey#getOptions() options} attribute.
     * @param options The value for options 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("options")
    @CanIgnoreReturnValue 
    public final Builder options(LiveOptions options) {
      this.options = Objects.requireNonNull(options, "options");
      initBits &= ~INIT_BIT_OPTIONS;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLiveProductImageKey ImmutableLiveProductImageKey}.
     * @throws java.lang.IllegalStateException if any required attributes are missing
     * @return An immutable instance of LiveProductImageKey
     */
    public ImmutableLiveProductImageKey build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLiveProductImageKey(time, scanKey, colorScaleId, isBaseProduct, options);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      if ((initBits & INIT_BIT_SCAN_KEY) != 0) attributes.add("scanKey");
      if ((initBits & INIT_BIT_COLOR_SCALE_ID) != 0) attributes.add("colorScaleId");
      if ((initBits & INIT_BIT_IS_BASE_PRODUCT) != 0) attributes.add("isBaseProduct");
      if ((initBits & INIT_BIT_OPTIONS) != 0) attributes.add("options");
      return "Cannot build LiveProductImageKey, some of required attributes are not set " + attributes;
    }
  }
}
