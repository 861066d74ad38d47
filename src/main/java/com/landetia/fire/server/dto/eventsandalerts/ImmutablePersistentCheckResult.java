package com.landetia.fire.server.dto.eventsandalerts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.shared.dto.DateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TreeSet;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link PersistentCheckResult}.
 *
 * <p>Use the builder to create immutable instances: {@code ImmutablePersistentCheckResult.builder()}.
 */
@Generated(from = "PersistentCheckResult", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutablePersistentCheckResult implements PersistentCheckResult {
  private final String source;
  private final TreeSet<DateTime> previousTimes;

  private ImmutablePersistentCheckResult() {
    this.source = null;
    this.previousTimes = null;
  }

  private ImmutablePersistentCheckResult(String source, TreeSet<DateTime> previousTimes) {
    this.source = source;
    this.previousTimes = previousTimes;
  }

  /**
   * {@inheritDoc}
   */
  @JsonProperty("source")
  @Override
  public String getSource() {
    return source;
  }

  /**
   * {@inheritDoc}
   */
  @JsonProperty("previousTimes")
  @Override
  public TreeSet<DateTime> getPreviousTimes() {
    return previousTimes;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PersistentCheckResult#getSource() source} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for source
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePersistentCheckResult withSource(String value) {
    String newValue = Objects.requireNonNull(value, "source");
    if (Objects.equals(this.source, newValue)) return this;
    return new ImmutablePersistentCheckResult(newValue, this.previousTimes);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PersistentCheckResult#getPreviousTimes() previousTimes} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for previousTimes
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePersistentCheckResult withPreviousTimes(TreeSet<DateTime> value) {
    if (this.previousTimes == value) return this;
    TreeSet<DateTime> newValue = Objects.requireNonNull(value, "previousTimes");
    return new ImmutablePersistentCheckResult(this.source, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePersistentCheckResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePersistentCheckResult
        && equalTo((ImmutablePersistentCheckResult) another);
  }

  private boolean equalTo(ImmutablePersistentCheckResult another) {
    return source.equals(another.source)
        && previousTimes.equals(another.previousTimes);
  }

  /**
   * Computes a hash code from attributes: {@code source}, {@code previousTimes}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + source.hashCode();
    h += (h << 5) + previousTimes.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code PersistentCheckResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("PersistentCheckResult")
        .omitNullValues()
        .add("source", source)
        .add("previousTimes", previousTimes)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "PersistentCheckResult", generator = "Immutables")
  static final class Json implements PersistentCheckResult {
    @Nullable String source;
    @Nullable TreeSet<DateTime> previousTimes;

    @JsonProperty("source")
    public void setSource(String source) {
      this.source = source;
    }

    @JsonProperty("previousTimes")
    public void setPreviousTimes(TreeSet<DateTime> previousTimes) {
      this.previousTimes = previousTimes;
    }

    @Override
    public String getSource() { throw new UnsupportedOperationException(); } // Should not be called

    @Override
    public TreeSet<DateTime> getPreviousTimes() { throw new UnsupportedOperationException(); } // Should not be called
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePersistentCheckResult fromJson(Json json) {
    Builder builder = ImmutablePersistentCheckResult.builder();
    if (json.source != null) {
      builder.source(json.source);
    }
    if (json.previousTimes != null) {
      builder.previousTimes(json.previousTimes);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link PersistentCheckResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PersistentCheckResult instance
   */
  public static ImmutablePersistentCheckResult copyOf(PersistentCheckResult instance) {
    if (instance instanceof ImmutablePersistentCheckResult) {
      return (ImmutablePersistentCheckResult) instance;
    }
    return ImmutablePersistentCheckResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePersistentCheckResult ImmutablePersistentCheckResult}.
   * <pre>
   * ImmutablePersistentCheckResult.builder()
   *    .source(String) // required {@link PersistentCheckResult#getSource() source}
   *    .previousTimes(java.util.TreeSet&amp;lt;com.landetia.fire.shared.dto.DateTime&amp;gt;) // required {@link PersistentCheckResult#getPreviousTimes() previousTimes}
   *    .build();
   * </pre>
   * @return A new ImmutablePersistentCheckResult builder
   */
  public static ImmutablePersistentCheckResult.Builder builder() {
    return new ImmutablePersistentCheckResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePersistentCheckResult ImmutablePersistentCheckResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "PersistentCheckResult", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_SOURCE = 0x1L;
    private static final long INIT_BIT_PREVIOUS_TIMES = 0x2L;
    private long initBits = 0x3L;

    private @Nullable String source;
    private @Nullable TreeSet<DateTime> previousTimes;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PersistentCheckResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(PersistentCheckResult instance) {
      Objects.requireNonNull(instance, "instance");
      source(instance.getSource());
      previousTimes(instance.getPreviousTimes());
      return this;
    }

    /**
     * Initializes the value for the {@link PersistentCheckResult#getSource() source} attribute.
     * @param source The value for source 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("source")
    @CanIgnoreReturnValue 
    public final Builder source(String source) {
      this.source = Objects.requireNonNull(source, "source");
      initBits &= ~INIT_BIT_SOURCE;
      return this;
    }

    /**
     * Initializes the value for the {@link PersistentCheckResult#getPreviousTimes() previousTimes} attribute.
     * @param previousTimes The value for previousTimes 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("previousTimes")
    @CanIgnoreReturnValue 
    public final Builder previousTimes(TreeSet<DateTime> previousTimes) {
      this.previousTimes = Objects.requireNonNull(previousTimes, "previousTimes");
      initBits &= ~INIT_BIT_PREVIOUS_TIMES;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePersistentCheckResult ImmutablePersistentCheckResult}.
     * @return An immutable instance of PersistentCheckResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePersistentCheckResult build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePersistentCheckResult(source, previousTimes);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SOURCE) != 0) attributes.add("source");
      if ((initBits & INIT_BIT_PREVIOUS_TIMES) != 0) attributes.add("previousTimes");
      return "Cannot build PersistentCheckResult, some of required attributes are not set " + attributes;
    }
  }
}
