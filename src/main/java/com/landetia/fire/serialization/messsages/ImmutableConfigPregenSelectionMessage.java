package com.landetia.fire.serialization.messsages;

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

/**
 * Immutable implementation of {@link ConfigPregenSelectionMessage}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableConfigPregenSelectionMessage.builder()}.
 */
@Generated(from = "ConfigPregenSelectionMessage", generator = "Immutables")
@Immutable
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ImmutableConfigPregenSelectionMessage
    implements ConfigPregenSelectionMessage {
  private final String sourceId;
  private final String productType;
  private final String productName;

  private ImmutableConfigPregenSelectionMessage() {
    this.sourceId = null;
    this.productType = null;
    this.productName = null;
  }

  private ImmutableConfigPregenSelectionMessage(
      String sourceId,
      String productType,
      String productName) {
    this.sourceId = sourceId;
    this.productType = productType;
    this.productName = productName;
  }

  @Override
  @JsonProperty("sourceId")
  public String sourceId() {
    return sourceId;
  }

  @Override
  @JsonProperty("productType")
  public String productType() {
    return productType;
  }

  @Override
  @JsonProperty("productName")
  public String productName() {
    return productName;
  }

  /**
   * Returns a modified copy of the {@code this} object.
   * <p><em>This instance is not affected</em> by this method call.</p>
   * @param value A new value for {@link ConfigPregenSelectionMessage#sourceId() sourceId} attribute
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableConfigPregenSelectionMessage withSourceId(String value) {
    String newValue = Objects.requireNonNull(value, "sourceId");
    if (Objects.equals(this.sourceId, newValue)) return this;
    return new ImmutableConfigPregenSelectionMessage(newValue, this.productType, this.productName);
  }

  /**
   * Returns a modified copy of the {@code this} object.
   * <p><em>This instance is not affected</em> by this method call.</p>
   * @param value A new value for {@link ConfigPregenSelectionMessage#productType() productType} attribute
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableConfigPregenSelectionMessage withProductType(String value) {
    String newValue = Objects.requireNonNull(value, "productType");
    if (Objects.equals(this.productType, newValue)) return this;
    return new ImmutableConfigPregenSelectionMessage(this.sourceId, newValue, this.productName);
  }

  /**
   * Returns a modified copy of the {@code this} object.
   * <p><em>This instance is not affected</em> by this method call.</p>
   * @param value A new value for {@link ConfigPregenSelectionMessage#productName() productName} attribute
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableConfigPregenSelectionMessage withProductName(String value) {
    String newValue = Objects.requireNonNull(value, "productName");
    if (Objects.equals(this.productName, newValue)) return this;
    return new ImmutableConfigPregenSelectionMessage(this.sourceId, this.productType, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableConfigPregenSelectionMessage} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableConfigPregenSelectionMessage
        && equalTo((ImmutableConfigPregenSelectionMessage) another);
  }

  private boolean equalTo(ImmutableConfigPregenSelectionMessage another) {
    return sourceId.equals(another.sourceId)
        && productType.equals(another.productType)
        && productName.equals(another.productName);
  }

  /**
   * Computes a hash code from attributes: {@code sourceId}, {@code productType}, {@code productName}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + sourceId.hashCode();
    h += (h << 5) + productType.hashCode();
    h += (h << 5) + productName.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ConfigPregenSelectionMessage} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ConfigPregenSelectionMessage")
        .omitNullValues()
        .add("sourceId", sourceId)
        .add("productType", productType)
        .add("productName", productName)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "ConfigPregenSelectionMessage", generator = "Immutables")
  static final class Json implements ConfigPregenSelectionMessage {
    @Nullable String sourceId;
    @Nullable String productType;
    @Nullable String productName;
    @JsonProperty("sourceId")
    public void setSourceId(String sourceId) {
      this.sourceId = sourceId;
    }
    @JsonProperty("productType")
    public void setProductType(String productType) {
      this.productType = productType;
    }
    @JsonProperty("productName")
    public void setProductName(String productName) {
      this.productName = productName;
    }
    @Override
    public String sourceId() { throw new UnsupportedOperationException(); }
    @Override
    public String productType() { throw new UnsupportedOperationException(); }
    @Override
    public String productName() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableConfigPregenSelectionMessage fromJson(Json json) {
    Builder builder = ImmutableConfigPregenSelectionMessage.builder();
    if (json.sourceId != null) {
      builder.sourceId(json.sourceId);
    }
    if (json.productType != null) {
      builder.productType(json.productType);
    }
    if (json.productName != null) {
      builder.productName(json.productName);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link ConfigPregenSelectionMessage} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ConfigPregenSelectionMessage instance
   */
  public static ImmutableConfigPregenSelectionMessage copyOf(ConfigPregenSelectionMessage instance) {
    if (instance instanceof ImmutableConfigPregenSelectionMessage) {
      return (ImmutableConfigPregenSelectionMessage) instance;
    }
    return ImmutableConfigPregenSelectionMessage.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableConfigPregenSelectionMessage ImmutableConfigPregenSelectionMessage}.
   * <pre>
   * ImmutableConfigPregenSelectionMessage.builder()
   *    .sourceId(String) // required {@link ConfigPregenSelectionMessage#sourceId() sourceId}
   *    .productType(String) // required {@link ConfigPregenSelectionMessage#productType() productType}
   *    .productName(String) // required {@link ConfigPregenSelectionMessage#productName() productName}
   *    .build();
   * </pre>
   * @return A new ImmutableConfigPregenSelectionMessage builder
   */
  public static ImmutableConfigPregenSelectionMessage.Builder builder() {
    return new ImmutableConfigPregenSelectionMessage.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableConfigPregenSelectionMessage ImmutableConfigPregenSelectionMessage}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ConfigPregenSelectionMessage", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_SOURCE_ID = 0x1L;
    private static final long INIT_BIT_PRODUCT_TYPE = 0x2L;
    private static final long INIT_BIT_PRODUCT_NAME = 0x4L;
    private long initBits = 0x7L;

    private @Nullable String sourceId;
    private @Nullable String productType;
    private @Nullable String productName;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ConfigPregenSelectionMessage} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ConfigPregenSelectionMessage instance) {
      Objects.requireNonNull(instance, "instance");
      sourceId(instance.sourceId());
      productType(instance.productType());
      productName(instance.productName());
      return this;
    }

    /**
     * Initializes the value for the {@link ConfigPregenSelectionMessage#sourceId() sourceId} attribute.
     * @param sourceId The value for sourceId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sourceId")
    @CanIgnoreReturnValue 
    public final Builder sourceId(String sourceId) {
      this.sourceId = Objects.requireNonNull(sourceId, "sourceId");
      initBits &= ~INIT_BIT_SOURCE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link ConfigPregenSelectionMessage#productType() productType} attribute.
     * @param productType The value for productType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("productType")
    @CanIgnoreReturnValue 
    public final Builder productType(String productType) {
      this.productType = Objects.requireNonNull(productType, "productType");
      initBits &= ~INIT_BIT_PRODUCT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link ConfigPregenSelectionMessage#productName() productName} attribute.
     * @param productName The value for productName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("productName")
    @CanIgnoreReturnValue 
    public final Builder productName(String productName) {
      this.productName = Objects.requireNonNull(productName, "productName");
      initBits &= ~INIT_BIT_PRODUCT_NAME;
      return this;
    }

    /**
     * Builds a new {@link ImmutableConfigPregenSelectionMessage ImmutableConfigPregenSelectionMessage}.
     * @return An immutable instance of ConfigPregenSelectionMessage
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableConfigPregenSelectionMessage build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableConfigPregenSelectionMessage(sourceId, productType, productName);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SOURCE_ID) != 0) attributes.add("sourceId");
      if ((initBits & INIT_BIT_PRODUCT_TYPE) != 0) attributes.add("productType");
      if ((initBits & INIT_BIT_PRODUCT_NAME) != 0) attributes.add("productName");
      return "Cannot build ConfigPregenSelectionMessage, some of required attributes are not set " + attributes;
    }
  }
}
