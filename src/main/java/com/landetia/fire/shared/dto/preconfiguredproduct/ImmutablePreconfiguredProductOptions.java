package com.landetia.fire.shared.dto.preconfiguredproduct;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.shared.dto.LiveRasterOptions;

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
 * Immutable implementation of {@link PreconfiguredProductOptions}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutablePreconfiguredProductOptions.builder()}.
 */
@Generated(from = "PreconfiguredProductOptions", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutablePreconfiguredProductOptions implements PreconfiguredProductOptions {
  private final String id;
  private final String type;
  private final LiveRasterOptions options;

  private ImmutablePreconfiguredProductOptions() {
    this.id = null;
    this.type = null;
    this.options = null;
  }

  private ImmutablePreconfiguredProductOptions(
      String id,
      String type,
      LiveRasterOptions options) {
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
  public LiveRasterOptions getOptions() {
    return options;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PreconfiguredProductOptions#getId() id} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProductOptions withId(String value) {
    String newValue = Objects.requireNonNull(value, "id");
    if (Objects.equals(this.id, newValue)) return this;
    return new ImmutablePreconfiguredProductOptions(newValue, this.type, this.options);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PreconfiguredProductOptions#getType() type} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProductOptions withType(String value) {
    String newValue = Objects.requireNonNull(value, "type");
    if (Objects.equals(this.type, newValue)) return this;
    return new ImmutablePreconfiguredProductOptions(this.id, newValue, this.options);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PreconfiguredProductOptions#getOptions() options} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for options
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconfiguredProductOptions withOptions(LiveRasterOptions value) {
    if (this.options == value) return this;
    LiveRasterOptions newValue = Objects.requireNonNull(value, "options");
    return new ImmutablePreconfiguredProductOptions(this.id, this.type, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePreconfiguredProductOptions} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePreconfiguredProductOptions
        && equalTo((ImmutablePreconfiguredProductOptions) another);
  }

  private boolean equalTo(ImmutablePreconfiguredProductOptions another) {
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
   * Prints the immutable value {@code PreconfiguredProductOptions} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("PreconfiguredProductOptions")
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
  @Generated(from = "PreconfiguredProductOptions", generator = "Immutables")
  static final class Json implements PreconfiguredProductOptions {
    @Nullable String id;
    @Nullable String type;
    @Nullable LiveRasterOptions options;
    @JsonProperty("id")
    public void setId(String id) {
      this.id = id;
    }
    @JsonProperty("type")
    public void setType(String type) {
      this.type = type;
    }
    @JsonProperty("options")
    public void setOptions(LiveRasterOptions options) {
      this.options = options;
    }
    @Override
    public String getId() { throw new UnsupportedOperationException(); }
    @Override
    public String getType() { throw new UnsupportedOperationException(); }
    @Override
    public LiveRasterOptions getOptions() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePreconfiguredProductOptions fromJson(Json json) {
    ImmutablePreconfiguredProductOptions.Builder builder = ImmutablePreconfiguredProductOptions.builder();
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
   * Creates an immutable copy of a {@link PreconfiguredProductOptions} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PreconfiguredProductOptions instance
   */
  public static ImmutablePreconfiguredProductOptions copyOf(PreconfiguredProductOptions instance) {
    if (instance instanceof ImmutablePreconfiguredProductOptions) {
      return (ImmutablePreconfiguredProductOptions) instance;
    }
    return ImmutablePreconfiguredProductOptions.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePreconfiguredProductOptions ImmutablePreconfiguredProductOptions}.
   * <pre>
   * ImmutablePreconfiguredProductOptions.builder()
   *    .id(String) // required {@link PreconfiguredProductOptions#getId() id}
   *    .type(String) // required {@link PreconfiguredProductOptions#getType() type}
   *    .options(com.landetia.fire.shared.dto.LiveRasterOptions) // required {@link PreconfiguredProductOptions#getOptions() options}
   *    .build();
   * </pre>
   * @return A new ImmutablePreconfiguredProductOptions builder
   */
  public static ImmutablePreconfiguredProductOptions.Builder builder() {
    return new ImmutablePreconfiguredProductOptions.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePreconfiguredProductOptions ImmutablePreconfiguredProductOptions}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "PreconfiguredProductOptions", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_TYPE = 0x2L;
    private static final long INIT_BIT_OPTIONS = 0x4L;
    private long initBits = 0x7L;

    private @Nullable String id;
    private @Nullable String type;
    private @Nullable LiveRasterOptions options;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PreconfiguredProductOptions} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(PreconfiguredProductOptions instance) {
      Objects.requireNonNull(instance, "instance");
      id(instance.getId());
      type(instance.getType());
      options(instance.getOptions());
      return this;
    }

    /**
     * Initializes the value for the {@link PreconfiguredProductOptions#getId() id} attribute.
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
     * Initializes the value for the {@link PreconfiguredProductOptions#getType() type} attribute.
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
     * Initializes the value for the {@link PreconfiguredProductOptions#getOptions() options} attribute.
     * @param options The value for options 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("options")
    @CanIgnoreReturnValue 
    public final Builder options(LiveRasterOptions options) {
      this.options = Objects.requireNonNull(options, "options");
      initBits &= ~INIT_BIT_OPTIONS;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePreconfiguredProductOptions ImmutablePreconfiguredProductOptions}.
     * @return An immutable instance of PreconfiguredProductOptions
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePreconfiguredProductOptions build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePreconfiguredProductOptions(id, type, options);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      if ((initBits & INIT_BIT_OPTIONS) != 0) attributes.add("options");
      return "Cannot build PreconfiguredProductOptions, some of required attributes are not set " + attributes;
    }
  }
}
