package com.landetia.fire.shared.dto;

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
 * Immutable implementation of {@link SavedView}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableSavedView.builder()}.
 */
@Generated(from = "SavedView", generator = "Immutables")
@Immutable
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableSavedView implements SavedView {
  private final String username;
  private final String name;
  private final String query;

  private ImmutableSavedView() {
    this.username = null;
    this.name = null;
    this.query = null;
  }

  private ImmutableSavedView(String username, String name, String query) {
    this.username = username;
    this.name = name;
    this.query = query;
  }

  /**
   * @return The value of the {@code username} attribute
   */
  @Override
  @JsonProperty("username")
  public String getUsername() {
    return username;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @Override
  @JsonProperty("name")
  public String getName() {
    return name;
  }

  /**
   * @return The value of the {@code query} attribute
   */
  @Override
  @JsonProperty("query")
  public String getQuery() {
    return query;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SavedView#getUsername() username} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for username
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSavedView withUsername(String value) {
    String newValue = Objects.requireNonNull(value, "username");
    if (Objects.equals(this.username, newValue)) return this;
    return new ImmutableSavedView(newValue, this.name, this.query);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SavedView#getName() name} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSavedView withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutableSavedView(this.username, newValue, this.query);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SavedView#getQuery() query} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for query
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSavedView withQuery(String value) {
    String newValue = Objects.requireNonNull(value, "query");
    if (Objects.equals(this.query, newValue)) return this;
    return new ImmutableSavedView(this.username, this.name, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSavedView} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSavedView
        && equalTo((ImmutableSavedView) another);
  }

  private boolean equalTo(ImmutableSavedView another) {
    return username.equals(another.username)
        && name.equals(another.name)
        && query.equals(another.query);
  }

  /**
   * Computes a hash code from attributes: {@code username}, {@code name}, {@code query}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + username.hashCode();
    h += (h << 5) + name.hashCode();
    h += (h << 5) + query.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SavedView} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("SavedView")
        .omitNullValues()
        .add("username", username)
        .add("name", name)
        .add("query", query)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link SavedView} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SavedView instance
   */
  public static ImmutableSavedView copyOf(SavedView instance) {
    if (instance instanceof ImmutableSavedView) {
      return (ImmutableSavedView) instance;
    }
    return ImmutableSavedView.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSavedView ImmutableSavedView}.
   * @return A new ImmutableSavedView builder
   */
  public static ImmutableSavedView.Builder builder() {
    return new ImmutableSavedView.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSavedView ImmutableSavedView}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "SavedView", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_USERNAME = 0x1L;
    private static final long INIT_BIT_NAME = 0x2L;
    private static final long INIT_BIT_QUERY = 0x4L;
    private long initBits = 0x7L;

    private @Nullable String username;
    private @Nullable String name;
    private @Nullable String query;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SavedView} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(SavedView instance) {
      Objects.requireNonNull(instance, "instance");
      username(instance.getUsername());
      name(instance.getName());
      query(instance.getQuery());
      return this;
    }

    /**
     * Initializes the value for the {@link SavedView#getUsername() username} attribute.
     * @param username The value for username 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("username")
    @CanIgnoreReturnValue 
    public final Builder username(String username) {
      this.username = Objects.requireNonNull(username, "username");
      initBits &= ~INIT_BIT_USERNAME;
      return this;
    }

    /**
     * Initializes the value for the {@link SavedView#getName() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("name")
    @CanIgnoreReturnValue 
    public final Builder name(String name) {
      this.name = Objects.requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link SavedView#getQuery() query} attribute.
     * @param query The value for query 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("query")
    @CanIgnoreReturnValue 
    public final Builder query(String query) {
      this.query = Objects.requireNonNull(query, "query");
      initBits &= ~INIT_BIT_QUERY;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSavedView ImmutableSavedView}.
     * @return An immutable instance of SavedView
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableSavedView build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSavedView(username, name, query);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_USERNAME) != 0) attributes.add("username");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_QUERY) != 0) attributes.add("query");
      return "Cannot build SavedView, some of required attributes are not set " + attributes;
    }
  }

  /**
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @Generated(from = "SavedView", generator = "Immutables")
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements SavedView {
    @Nullable String username;
    @Nullable String name;
    @Nullable String query;
    @JsonProperty("username")
    public void setUsername(String username) {
      this.username = username;
    }
    @JsonProperty("name")
    public void setName(String name) {
      this.name = name;
    }
    @JsonProperty("query")
    public void setQuery(String query) {
      this.query = query;
    }
    @Override
    public String getUsername() { throw new UnsupportedOperationException(); }
    @Override
    public String getName() { throw new UnsupportedOperationException(); }
    @Override
    public String getQuery() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableSavedView fromJson(Json json) {
    Builder builder = ImmutableSavedView.builder();
    if (json.username != null) {
      builder.username(json.username);
    }
    if (json.name != null) {
      builder.name(json.name);
    }
    if (json.query != null) {
      builder.query(json.query);
    }
    return builder.build();
  }
}
