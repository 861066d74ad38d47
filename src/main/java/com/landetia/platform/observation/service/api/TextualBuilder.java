package com.landetia.platform.observation.service.api;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * Builds instances of type {@link Textual Textual}. Initialize attributes and then invoke
 * the {@link #build()} method to create an immutable instance.
 * <p><em>{@code TextualBuilder} is not thread-safe and generally should not be stored in a field
 * or collection, but instead used immediately to create instances.</em>
 */
@ParametersAreNonnullByDefault
@NotThreadSafe
public final class TextualBuilder {
  /**
   * Each required attribute owns one bit of initBits; quality has no bit because it falls back to
   * a default.
   */
  private static final long INIT_BIT_VALUE = 0x1L;
  private static final long INIT_BIT_ID = 0x2L;
  /**
   * Both bits start set (0x3), meaning value and id are still missing; each setter clears its own
   * bit.
   */
  private long initBits = 0x3L;

  private @Nullable @NotNull String value;
  private @Nullable @NotNull String id;
  private @Nullable @Valid Quality quality;

  /**
   * Creates a builder for {@link Textual Textual} instances.
   */
  public TextualBuilder() {
  }

  /**
   * Fill a builder with attribute values from the provided {@code IdAndQuality} instance.
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue 
  public final TextualBuilder from(IdAndQuality instance) {
    Objects.requireNonNull(instance, "instance");
    // The cast to Object selects the private from(Object) instead of this same overload, which
    // would recurse.
    from((Object) instance);
    return this;
  }

  /**
   * Fill a builder with attribute values from the provided {@code Textual} instance.
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue 
  public final TextualBuilder from(Textual instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  /**
   * Both type checks run, not else-if, so an object that is both an IdAndQuality and a Textual has
   * all three attributes copied. Each setter rejects a null getter result with a
   * NullPointerException.
   */
  private void from(Object object) {
    if (object instanceof IdAndQuality) {
      IdAndQuality instance = (IdAndQuality) object;
      id(instance.getId());
      quality(instance.getQuality());
    }
    if (object instanceof Textual) {
      Textual instance = (Textual) object;
      value(instance.getValue());
    }
  }

  /**
   * Initializes the value for the {@link Textual#getValue() value} attribute.
   * @param value The value for value 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("value")
  @CanIgnoreReturnValue 
  public final TextualBuilder value(@NotNull String value) {
    this.value = Objects.requireNonNull(value, "value");
    // Clearing an already cleared bit has no effect, so setting value twice is allowed and the
    // last value wins.
    initBits &= ~INIT_BIT_VALUE;
    return this;
  }

  /**
   * Initializes the value for the {@link Textual#getId() id} attribute.
   * @param id The value for id 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("id")
  @CanIgnoreReturnValue 
  public final TextualBuilder id(@NotNull String id) {
    this.id = Objects.requireNonNull(id, "id");
    initBits &= ~INIT_BIT_ID;
    return this;
  }

  /**
   * Initializes the value for the {@link Textual#getQuality() quality} attribute.
   * <p><em>If not set, this attribute will have a default value as returned by the initializer 
   * of {@link Textual#getQuality() quality}.</em>
   * @param quality The value for quality 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("quality")
  @CanIgnoreReturnValue 
  public final TextualBuilder quality(@Valid Quality quality) {
    // Null is rejected here; leaving quality unset is the way to get the default.
    this.quality = Objects.requireNonNull(quality, "quality");
    return this;
  }

  /**
   * Clears the value of the builder.
   */
  @CanIgnoreReturnValue 
  public TextualBuilder clear() {
    // Restores the starting state, so build() fails again until value and id are set anew.
    initBits = 0x3L;
    value = null;
    id = null;
    quality = null;
    return this;
  }

  /**
   * Builds a new {@link Textual Textual}.
   * @return An immutable instance of Textual
   * @throws IllegalStateException if any required attributes are missing
   */
  public Textual build() {
    // Any remaining bit blocks the build. For example, if only value was set, initBits is 0x2 and
    // the message lists [id].
    if (initBits != 0) {
      throw new IllegalStateException(formatRequiredAttributesMessage());
    }
    return new ImmutableTextual(this);
  }

  private String formatRequiredAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    if ((initBits & INIT_BIT_VALUE) != 0) attributes.add("value");
    if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
    return "Cannot build Textual, some of required attributes are not set " + attributes;
  }

  /**
   * Immutable implementation of {@link Textual}.
   * <p>
   * Use {@link TextualBuilder} to create immutable instances.
   */
  @CheckReturnValue
  @Immutable
  static final class ImmutableTextual implements Textual {
    private final @NotNull String value;
    private final @NotNull String id;
    private final @Valid Quality quality;

    private ImmutableTextual() {
      this.value = null;
      this.id = null;
      this.quality = null;
    }

    private ImmutableTextual(TextualBuilder builder) {
      this.value = builder.value;
      this.id = builder.id;
      if (builder.quality != null) {
        this.quality = builder.quality;
      } else {
        // An unset quality takes the default from Textual's getQuality(); a null default fails
        // here with a NullPointerException at build time.
        this.quality = Objects.requireNonNull(Textual.super.getQuality(), "quality");
      }
    }

    /**
     * Used by the with* methods, which pass fields through without the quality default or the
     * builder's bit checks.
     */
    private ImmutableTextual(@NotNull String value, @NotNull String id, @Valid Quality quality) {
      this.value = value;
      this.id = id;
      this.quality = quality;
    }

    /**
     * @return The value of the {@code value} attribute
     */
    @JsonProperty("value")
    @Override
    public @NotNull String getValue() {
      return value;
    }

    /**
     * @return The value of the {@code id} attribute
     */
    @JsonProperty("id")
    @Override
    public @NotNull String getId() {
      return id;
    }

    /**
     * @return The value of the {@code quality} attribute
     */
    @JsonProperty("quality")
    @Override
    public @Valid Quality getQuality() {
      return quality;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Textual#getValue() value} attribute.
     * A reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for value
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableTextual withValue(@NotNull String value) {
      // This is a reference check only, so an equal but distinct String still produces a copy. A
      // null argument never matches the non-null field and is rejected on the next line.
      if (this.value == value) return this;
      @NotNull String newValue = Objects.requireNonNull(value, "value");
      return new ImmutableTextual(newValue, this.id, this.quality);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Textual#getId() id} attribute.
     * A reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for id
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableTextual withId(@NotNull String value) {
      // Reference check as in withValue; a null argument fails in requireNonNull.
      if (this.id == value) return this;
      @NotNull String newValue = Objects.requireNonNull(value, "id");
      return new ImmutableTextual(this.value, newValue, this.quality);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Textual#getQuality() quality} attribute.
     * A reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for quality
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableTextual withQuality(@Valid Quality value) {
      // Reference check as in withValue; a null argument fails in requireNonNull.
      if (this.quality == value) return this;
      @Valid Quality newValue = Objects.requireNonNull(value, "quality");
      return new ImmutableTextual(this.value, this.id, newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableTextual} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof ImmutableTextual
          && equalTo((ImmutableTextual) another);
    }

    private boolean equalTo(ImmutableTextual another) {
      // Calls equals on the fields directly, relying on build() having made all three non-null.
      return value.equals(another.value)
          && id.equals(another.id)
          && quality.equals(another.quality);
    }

    /**
     * Computes a hash code from attributes: {@code value}, {@code id}, {@code quality}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      // Each step computes h = 33 * h + fieldHash, starting at 5381; int overflow wraps silently.
      // Reordering the fields changes the result.
      int h = 5381;
      h += (h << 5) + value.hashCode();
      h += (h << 5) + id.hashCode();
      h += (h << 5) + quality.hashCode();
      return h;
    }

    /**
     * Prints the immutable value {@code Textual} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return "Textual{"
          + "value=" + value
          + ", id=" + id
          + ", quality=" + quality
          + "}";
    }

    private static final long serialVersionUID = 1L;

    /**
     * Creates an immutable copy of a {@link Textual} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable Textual instance
     */
    public static Textual copyOf(Textual instance) {
      // An ImmutableTextual is returned as is rather than copied; any other Textual passes through
      // the builder, so a missing value or id throws there.
      if (instance instanceof ImmutableTextual) {
        return (ImmutableTextual) instance;
      }
      return new TextualBuilder()
          .from(instance)
          .build();
    }
  }
}
