package com.landetia.fire.mvf.shared;

import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.shared.dto.ProductType;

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
 * Immutable implementation of {@link MvfSiteConfiguration}.
 * <p>
 * Use the builder to create immutable instances: {@code ImmutableMvfSiteConfiguration.builder()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "MvfSiteConfiguration", generator = "Immutables")
@Immutable
public final class ImmutableMvfSiteConfiguration implements MvfSiteConfiguration {
  private final @Nullable Long id;
  private final String site;
  private final ProductType productType;
  private final String productName;
  private final Boolean isEnabled;

  private ImmutableMvfSiteConfiguration() {
    this.id = null;
    this.site = null;
    this.productType = null;
    this.productName = null;
    this.isEnabled = null;
  }

  private ImmutableMvfSiteConfiguration(
      @Nullable Long id,
      String site,
      ProductType productType,
      String productName,
      Boolean isEnabled) {
    this.id = id;
    this.site = site;
    this.productType = productType;
    this.productName = productName;
    this.isEnabled = isEnabled;
  }

  /**
   * The database id.
   * @return the nullable id value
   */
  @Override
  public @Nullable Long getId() {
    return id;
  }

  /**
   * The site id.
   * @return a site id string
   */
  @Override
  public String getSite() {
    return site;
  }

  /**
   * Product type.
   * @return the productType value
   */
  @Override
  public ProductType getProductType() {
    return productType;
  }

  /**
   * Product name that is handled as Mvf
   * @return the productName value
   */
  @Override
  public String getProductName() {
    return productName;
  }

  /**
   * Is Mvf enabled for this product and site.
   * @return the isEnabled value
   */
  @Override
  public Boolean isEnabled() {
    return isEnabled;
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link MvfSiteConfiguration#getId() id} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id (can be null)
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMvfSiteConfiguration withId(@Nullable Long value) {
    if (Objects.equals(this.id, value)) return this;
    return new ImmutableMvfSiteConfiguration(value, this.site, this.productType, this.productName, this.isEnabled);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MvfSiteConfiguration#getSite() site} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for site
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMvfSiteConfiguration withSite(String value) {
    String newValue = Objects.requireNonNull(value, "site");
    if (Objects.equals(this.site, newValue)) return this;
    return new ImmutableMvfSiteConfiguration(this.id, newValue, this.productType, this.productName, this.isEnabled);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MvfSiteConfiguration#getProductType() productType} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMvfSiteConfiguration withProductType(ProductType value) {
    if (this.productType == value) return this;
    ProductType newValue = Objects.requireNonNull(value, "productType");
    return new ImmutableMvfSiteConfiguration(this.id, this.site, newValue, this.productName, this.isEnabled);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MvfSiteConfiguration#getProductName() productName} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMvfSiteConfiguration withProductName(String value) {
    String newValue = Objects.requireNonNull(value, "productName");
    if (Objects.equals(this.productName, newValue)) return this;
    return new ImmutableMvfSiteConfiguration(this.id, this.site, this.productType, newValue, this.isEnabled);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MvfSiteConfiguration#isEnabled() isEnabled} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isEnabled
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMvfSiteConfiguration withIsEnabled(Boolean value) {
    Boolean newValue = Objects.requireNonNull(value, "isEnabled");
    if (Objects.equals(this.isEnabled, newValue)) return this;
    return new ImmutableMvfSiteConfiguration(this.id, this.site, this.productType, this.productName, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableMvfSiteConfiguration} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableMvfSiteConfiguration
        && equalTo((ImmutableMvfSiteConfiguration) another);
  }

  private boolean equalTo(ImmutableMvfSiteConfiguration another) {
    return Objects.equals(id, another.id)
        && site.equals(another.site)
        && productType.equals(another.productType)
        && productName.equals(another.productName)
        && isEnabled.equals(another.isEnabled);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code site}, {@code productType}, {@code productName}, {@code isEnabled}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(id);
    h += (h << 5) + site.hashCode();
    h += (h << 5) + productType.hashCode();
    h += (h << 5) + productName.hashCode();
    h += (h << 5) + isEnabled.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code MvfSiteConfiguration} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("MvfSiteConfiguration")
        .omitNullValues()
        .add("id", id)
        .add("site", site)
        .add("productType", productType)
        .add("productName", productName)
        .add("isEnabled", isEnabled)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link MvfSiteConfiguration} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable MvfSiteConfiguration instance
   */
  public static ImmutableMvfSiteConfiguration copyOf(MvfSiteConfiguration instance) {
    if (instance instanceof ImmutableMvfSiteConfiguration) {
      return (ImmutableMvfSiteConfiguration) instance;
    }
    return ImmutableMvfSiteConfiguration.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableMvfSiteConfiguration ImmutableMvfSiteConfiguration}.
   * <pre>
   * ImmutableMvfSiteConfiguration.builder()
   *    .id(Long | null) // nullable {@link MvfSiteConfiguration#getId() id}
   *    .site(String) // required {@link MvfSiteConfiguration#getSite() site}
   *    .productType(com.landetia.fire.shared.dto.ProductType) // required {@link MvfSiteConfiguration#getProductType() productType}
   *    .productName(String) // required {@link MvfSiteConfiguration#getProductName() productName}
   *    .isEnabled(Boolean) // required {@link MvfSiteConfiguration#isEnabled() isEnabled}
   *    .build();
   * </pre>
   * @return A new ImmutableMvfSiteConfiguration builder
   */
  public static ImmutableMvfSiteConfiguration.Builder builder() {
    return new ImmutableMvfSiteConfiguration.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableMvfSiteConfiguration ImmutableMvfSiteConfiguration}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "MvfSiteConfiguration", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_SITE = 0x1L;
    private static final long INIT_BIT_PRODUCT_TYPE = 0x2L;
    private static final long INIT_BIT_PRODUCT_NAME = 0x4L;
    private static final long INIT_BIT_IS_ENABLED = 0x8L;
    private long initBits = 0xfL;

    private @Nullable Long id;
    private @Nullable String site;
    private @Nullable ProductType productType;
    private @Nullable String productName;
    private @Nullable Boolean isEnabled;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code MvfSiteConfiguration} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * A null id will not replace a present id.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(MvfSiteConfiguration instance) {
      Objects.requireNonNull(instance, "instance");
      @Nullable Long idValue = instance.getId();
      if (idValue != null) {
        id(idValue);
      }
      site(instance.getSite());
      productType(instance.getProductType());
      productName(instance.getProductName());
      isEnabled(instance.isEnabled());
      return this;
    }

    /**
     * Initializes the value for the {@link MvfSiteConfiguration#getId() id} attribute.
     * @param id The value for id (can be null)
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder id(@Nullable Long id) {
      this.id = id;
      return this;
    }

    /**
     * Initializes the value for the {@link MvfSiteConfiguration#getSite() site} attribute.
     * @param site The value for site 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder site(String site) {
      this.site = Objects.requireNonNull(site, "site");
      initBits &= ~INIT_BIT_SITE;
      return this;
    }

    /**
     * Initializes the value for the {@link MvfSiteConfiguration#getProductType() productType} attribute.
     * @param productType The value for productType 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder productType(ProductType productType) {
      this.productType = Objects.requireNonNull(productType, "productType");
      initBits &= ~INIT_BIT_PRODUCT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link MvfSiteConfiguration#getProductName() productName} attribute.
     * @param productName The value for productName 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder productName(String productName) {
      this.productName = Objects.requireNonNull(productName, "productName");
      initBits &= ~INIT_BIT_PRODUCT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link MvfSiteConfiguration#isEnabled() isEnabled} attribute.
     * @param isEnabled The value for isEnabled 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder isEnabled(Boolean isEnabled) {
      this.isEnabled = Objects.requireNonNull(isEnabled, "isEnabled");
      initBits &= ~INIT_BIT_IS_ENABLED;
      return this;
    }

    /**
     * Builds a new {@link ImmutableMvfSiteConfiguration ImmutableMvfSiteConfiguration}.
     * @return An immutable instance of MvfSiteConfiguration
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableMvfSiteConfiguration build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableMvfSiteConfiguration(id, site, productType, productName, isEnabled);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SITE) != 0) attributes.add("site");
      if ((initBits & INIT_BIT_PRODUCT_TYPE) != 0) attributes.add("productType");
      if ((initBits & INIT_BIT_PRODUCT_NAME) != 0) attributes.add("productName");
      if ((initBits & INIT_BIT_IS_ENABLED) != 0) attributes.add("isEnabled");
      return "Cannot build MvfSiteConfiguration, some of required attributes are not set " + attributes;
    }
  }
}
