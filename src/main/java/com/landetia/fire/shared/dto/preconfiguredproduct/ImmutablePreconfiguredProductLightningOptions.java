package com.landetia.fire.shared.dto.preconfiguredproduct;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.shared.dto.LightningOptions;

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
 * Immutable implementation of {@link PreconfiguredProductLightningOptions}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutablePreconfiguredProductLightningOptions.builder()}.
 */
@Generated(from = "PreconfiguredProductLightningOptions", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutablePreconfiguredProductLightningOptions implements PreconfiguredProductLightningOptions {
  private final String id;
  private final String type;
  private final LightningOptions options;

  private ImmutablePreconfiguredProductLightningOptions() {
    this.id = null;
    this.type = null;
    this.options = null;
  }

  private ImmutablePreconfiguredProductLightningOptions(
      String id,
      String type,
      LightningOptions options) {
    this.id = id;
    this.type = type;
    this.options = options;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @JsonProperty("id")
  @Override
  public String getId() {
    return id;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @JsonProperty("type")
  @Override
  public String getType() {
    return type;
  }

  /**
   * @return The value of the {@code options} attribute
   */
  @JsonProperty("options")
  @Override
  public LightningOptions getOptions() {
    return options;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PreconfiguredProductLightningOptions#getId() id} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProductLightningOptions withId(String value) {
    String newValue = Objects.requireNonNull(value, "id");
    if (Objects.equals(this.id, newValue)) return this;
    return new ImmutablePreconfiguredProductLightningOptions(newValue, this.type, this.options);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PreconfiguredProductLightningOptions#getType() type} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProductLightningOptions withType(String value) {
    String newValue = Objects.requireNonNull(value, "type");
    if (Objects.equals(this.type, newValue)) return this;
    return new ImmutablePreconfiguredProductLightningOptions(this.id, newValue, this.options);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PreconfiguredProductLightningOptions#getOptions() options} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for options
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProductLightningOptions withOptions(LightningOptions value) {
    if (this.options == value) return this;
    LightningOptions newValue = Objects.requireNonNull(value, "options");
    return new ImmutablePreconfiguredProductLightningOptions(this.id, this.type, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePreconfiguredProductLightningOptions} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePreconfiguredProductLightningOptions
        && equalTo((ImmutablePreconfiguredProductLightningOptions) another);
  }

  private boolean equalTo(ImmutablePreconfiguredProductLightningOptions another) {
    return id.equals(another.id)
        && type.equals(another.type)
        && options.equals(another.options);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code type}, {@code options}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + id.hashCode();
    h += (h << 5) + type.hashCode();
    h += (h << 5) + options.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code PreconfiguredProductLightningOptions} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("PreconfiguredProductLightningOptions")
        .omitNullValues()
        .add("id", id)
        .add("type", type)
        .add("options", options)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "PreconfiguredProductLightningOptions", generator = "Immutables")
  static final class Json implements PreconfiguredProductLightningOptions {
    @Nullable String id;
    @Nullable String type;
    @Nullable LightningOptions options;
    @JsonProperty("id")
    public void setId(String id) {
      this.id = id;
    }
    @JsonProperty("type")
    public void setType(String type) {
      this.type = type;
    }
    @JsonProperty("options")
    public void setOptions(LightningOptions options) {
      this.options = options;
    }
    @Override
    public String getId() { throw new UnsupportedOperationException(); }
    @Override
    public String getType() { throw new UnsupportedOperationException(); }
    @Override
    public LightningOptions getOptions() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePreconfiguredProductLightningOptions fromJson(Json json) {
    ImmutablePreconfiguredProductLightningOptions.Builder builder = ImmutablePreconfiguredProductLightningOptions.builder();
    if (json.id != null) {
      builder.id(json.id);
    }
    if (json.type != null) {
      builder.type(json.type);
    }
    if (json.options != null) {
      builder.options(json.options);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link PreconfiguredProductLightningOptions} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PreconfiguredProductLightningOptions instance
   */
  public static ImmutablePreconfiguredProductLightningOptions copyOf(PreconfiguredProductLightningOptions instance) {
    if (instance instanceof ImmutablePreconfiguredProductLightningOptions) {
      return (ImmutablePreconfiguredProductLightningOptions) instance;
    }
    return ImmutablePreconfiguredProductLightningOptions.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePreconfiguredProductLightningOptions ImmutablePreconfiguredProductLightningOptions}.
   * <pre>
   * ImmutablePreconfiguredProductLightningOptions.builder()
   *    .id(String) // required {@link PreconfiguredProductLightningOptions#getId() id}
   *    .type(String) // required {@link PreconfiguredProductLightningOptions#getType() type}
   *    .options(com.landetia.fire.shared.dto.LightningOptions) // required {@link PreconfiguredProductLightningOptions#getOptions() options}
   *    .build();
   * </pre>
   * @return A new ImmutablePreconfiguredProductLightningOptions builder
   */
  public static ImmutablePreconfiguredProductLightningOptions.Builder builder() {
    return new ImmutablePreconfiguredProductLightningOptions.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePreconfiguredProductLightningOptions ImmutablePreconfiguredProductLightningOptions}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "PreconfiguredProductLightningOptions", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_TYPE = 0x2L;
    private static final long INIT_BIT_OPTIONS = 0x4L;
    private long initBits = 0x7L;

    private @Nullable String id;
    private @Nullable String type;
    private @Nullable LightningOptions options;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PreconfiguredProductLightningOptions} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(PreconfiguredProductLightningOptions instance) {
      Objects.requireNonNull(instance, "instance");
      id(instance.getId());
      type(instance.getType());
      options(instance.getOptions());
      return this;
    }

    /**
     * Initializes the value for the {@link PreconfiguredProductLightningOptions#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    @CanIgnoreReturnValue 
    public final Builder id(String id) {
      this.id = Objects.requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link PreconfiguredProductLightningOptions#getType() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("type")
    @CanIgnoreReturnValue 
    public final Builder type(String type) {
      this.type = Objects.requireNonNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link PreconfiguredProductLightningOptions#getOptions() options} attribute.
     * @param options The value for options 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("options")
    @CanIgnoreReturnValue 
    public final Builder options(LightningOptions options) {
      this.options = Objects.requireNonNull(options, "options");
      initBits &= ~INIT_BIT_OPTIONS;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePreconfiguredProductLightningOptions ImmutablePreconfiguredProductLightningOptions}.
     * @return An immutable instance of PreconfiguredProductLightningOptions
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePreconfiguredProductLightningOptions build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePreconfiguredProductLightningOptions(id, type, options);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      if ((initBits & INIT_BIT_OPTIONS) != 0) attributes.add("options");
      return "Cannot build PreconfiguredProductLightningOptions, some of required attributes are not set " + attributes;
    }
  }
}
