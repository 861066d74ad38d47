package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "LiveProductCacheKey", generator = "Immutables")
@ParametersAreNonnullByDefault
@SuppressWarnings({"all", "wrawtypes"})
@CheckReturnValue
@Immutable
public final class ImmutableLiveProductCacheKey implements LiveProductCacheKey {
  private final ImmutableMap<String, Object> params;
  private final String optionsType;

  private ImmutableLiveProductCacheKey() {
    this.params = null;
    this.optionsType = null;
  }

  private ImmutableLiveProductCacheKey(ImmutableMap<String, Object> params, String optionsType) {
    this.params = params;
    this.optionsType = optionsType;
  }

  /**
   * @return The value of the {@code params} attribute
   */
  @JsonProperty("params")
  @Override
  public ImmutableMap<String, Object> getParams() {
    return params;
  }

  /**
   * @return The value of the {@code optionsType} attribute
   */
  @JsonProperty("optionsType")
  @Override
  public String getOptionsType() {
    return optionsType;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LiveProductCacheKey#getParams() params} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries for the params map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLiveProductCacheKey withParams(Map<String, ? extends Object> entries) {
    if (this.params == entries) return this;
    ImmutableMap<String, Object> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableLiveProductCacheKey(newValue, this.optionsType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LiveProductCacheKey#getOptionsType() optionsType} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for optionsType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLiveProductCacheKey withOptionsType(String value) {
    String newValue = Objects.requireNonNull(value, "optionsType");
    if (Objects.equals(this.optionsType, newValue)) return this;
    return new ImmutableLiveProductCacheKey(this.params, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLiveProductCacheKey
        && equalTo((ImmutableLiveProductCacheKey) another);
  }

  private boolean equalTo(ImmutableLiveProductCacheKey another) {
    return params.equals(another.params) && optionsType.equals(another.optionsType);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + params.hashCode();
    h += (h << 5) + optionsType.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LiveProductCacheKey")
        .omitNullValues()
        .add("params", params)
        .add("optionsType", optionsType)
        .toString();
  }

  /**
   * JSON-bindable structure used to read the immutable object from JSON.
   * @deprecated Exists only for the Jackson binding
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "LiveProductCacheKey", generator = "Immutables")
  static final class Json implements LiveProductCacheKey {
    @Nullable Map<String, Object> params = ImmutableMap.of();
    @Nullable String optionsType;

    @JsonProperty("params")
    public void setParams(Map<String, Object> params) {
      this.params = params;
    }

    @JsonProperty("optionsType")
    public void setOptionsType(String optionsType) {
      this.optionsType = optionsType;
    }

    @Override
    public Map<String, Object> getParams() { throw new UnsupportedOperationException(); }

    @Override
    public String getOptionsType() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Exists only for the Jackson binding
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLiveProductCacheKey fromJson(Json json) {
    ImmutableLiveProductCacheKey.Builder builder = ImmutableLiveProductCacheKey.builder();
    if (json.params != null) {
      builder.putAllParams(json.params);
    }
    if (json.optionsType != null) {
      builder.optionsType(json.optionsType);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link LiveProductCacheKey} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LiveProductCacheKey instance
   */
  public static ImmutableLiveProductCacheKey copyOf(LiveProductCacheKey instance) {
    if (instance instanceof ImmutableLiveProductCacheKey) {
      return (ImmutableLiveProductCacheKey) instance;
    }
    return ImmutableLiveProductCacheKey.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLiveProductCacheKey ImmutableLiveProductCacheKey}.
   * @return A new ImmutableLiveProductCacheKey builder
   */
  public static ImmutableLiveProductCacheKey.Builder builder() {
    return new ImmutableLiveProductCacheKey.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLiveProductCacheKey ImmutableLiveProductCacheKey}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LiveProductCacheKey", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_OPTIONS_TYPE = 0x1L;
    private long initBits = 0x1L;

    private ImmutableMap.Builder<String, Object> params = ImmutableMap.builder();
    private @Nullable String optionsType;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LiveProductCacheKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LiveProductCacheKey instance) {
      Objects.requireNonNull(instance, "instance");
      putAllParams(instance.getParams());
      optionsType(instance.getOptionsType());
      return this;
    }

    /**
     * Put one entry to the {@link LiveProductCacheKey#getParams() params} map.
     * @param key The key in the params map
     * @param value The associated value in the params map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putParams(String key, Object value) {
      this.params.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link LiveProductCacheKey#getParams() params} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putParams(Map.Entry<String, ? extends Object> entry) {
      this.params.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link LiveProductCacheKey#getParams() params} map. Nulls are not permitted
     * @param entries The entries that will be added to the params map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("params")
    @CanIgnoreReturnValue 
    public final Builder params(Map<String, ? extends Object> entries) {
      this.params = ImmutableMap.builder();
      return putAllParams(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link LiveProductCacheKey#getParams() params} map. Nulls are not permitted
     * @param entries The entries that will be added to the params map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putAllParams(Map<String, ? extends Object> entries) {
      this.params.putAll(entries);
      return this;
    }

    /**
     * Initializes the value for the {@link LiveProductCacheKey#getOptionsType() optionsType} attribute.
     * @param optionsType The value for optionsType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("optionsType")
    @CanIgnoreReturnValue 
    public final Builder optionsType(String optionsType) {
      this.optionsType = Objects.requireNonNull(optionsType, "optionsType");
      initBits &= ~INIT_BIT_OPTIONS_TYPE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLiveProductCacheKey ImmutableLiveProductCacheKey}.
     * @throws java.lang.IllegalStateException if any required attributes are missing
     * @return An immutable instance of LiveProductCacheKey
     */
    public ImmutableLiveProductCacheKey build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLiveProductCacheKey(params.build(), optionsType);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_OPTIONS_TYPE) != 0) attributes.add("optionsType");
      return "Cannot build LiveProductCacheKey, some of required attributes are not set " + attributes;
    }
  }
}
