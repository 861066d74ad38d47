package com.landetia.platform.observation.service.api;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.ObjectStreamException;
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
 * Builder for {@link Numerical}
 */
@ParametersAreNonnullByDefault
@NotThreadSafe
public final class NumericalBuilder {
  /**
   * There is one bit per required attribute, cleared when that attribute is set. 0x3 means both
   * are missing. For example, with only id set, initBits is 0x1 and build reports [value].
   */
  private static final long INIT_BIT_VALUE = 0x1L;
  private static final long INIT_BIT_ID = 0x2L;
  private long initBits = 0x3L;

  /**
   * The initial 0.0 does not count as set; only initBits tracks whether value was supplied.
   */
  private @NotNull double value;
  private @Nullable @NotNull String id;
  private @Nullable @Valid Quality quality;

  public NumericalBuilder() {
  }
  /**
   * Fill a builder with attribute values from the provided {@code com.landetia.platform.observation.service.api.IdAndQuality} instance.
   * Regular attribute values will be replaced with those from the given instance.
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue
  public final NumericalBuilder from(IdAndQuality instance) {
    Objects.requireNonNull(instance, "instance");
    // The cast routes the call to the private from(Object) instead of recursing into an overload.
    // Any IdAndQuality supplies id and quality, but only a Numerical supplies value. Copying a
    // Textual therefore leaves value unset, and build fails unless value is called.
    from((Object) instance);
    return this;
  }

  /**
   * Fill a builder with attribute values from the provided {@code com.landetia.platform.observation.service.api.Numerical} instance.
   * Regular attribute values will be replaced with those from the given instance.
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue
  public final NumericalBuilder from(Numerical instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  private void from(Object object) {
    if (object instanceof IdAndQuality) {
      IdAndQuality instance = (IdAndQuality) object;
      id(instance.getId());
      // The source quality must be non-null, because quality() throws on null.
      quality(instance.getQuality());
    }
    if (object instanceof Numerical) {
      Numerical instance = (Numerical) object;
      value(instance.getValue());
    }
  }

  /**
   * Initializes the value for the {@link Numerical#getValue() value} attribute.
   * @param value The value for value 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("value")
  @CanIgnoreReturnValue
  public final NumericalBuilder value(@NotNull double value) {
    this.value = value;
    initBits &= ~INIT_BIT_VALUE;
    return this;
  }

  /**
   * Initializes the value for the {@link Numerical#getId() id} attribute.
   * @param id The value for id 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("id")
  @CanIgnoreReturnValue
  public final NumericalBuilder id(@NotNull String id) {
    this.id = Objects.requireNonNull(id, "id");
    initBits &= ~INIT_BIT_ID;
    return this;
  }

  /**
   * Initializes the value for the {@link Numerical#getQuality() quality} attribute.
   * @param quality The value for quality 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("quality")
  @CanIgnoreReturnValue
  public final NumericalBuilder quality(@Valid Quality quality) {
    // Quality is optional. If it is left unset, the constructor falls back to the interface
    // default.
    this.quality = Objects.requireNonNull(quality, "quality");
    return this;
  }

  /**
   * Resets the state of the builder.
   * @return {@code this} builder for method chaining
   */
  @CanIgnoreReturnValue
  public NumericalBuilder clear() {
    // This restores the freshly constructed state, with both required bits set again.
    initBits = 0x3L;
    value = 0.0;
    id = null;
    quality = null;
    return this;
  }

  /**
   * Builds the immutable instance
   */
  public Numerical build() {
    // Missing required attributes are reported by name before any instance is created.
    if (initBits != 0) {
      throw new IllegalStateException(formatRequiredAttributesMessage());
    }
    return ImmutableNumerical.validate(new ImmutableNumerical(this));
  }

  private String formatRequiredAttributesMessage() {
    List<String> attributes = new ArrayList<String>();
    if ((initBits & INIT_BIT_VALUE) != 0) {
      attributes.add("value");
    }
    if ((initBits & INIT_BIT_ID) != 0) {
      attributes.add("id");
    }
    return "Cannot build Numerical, some of required attributes are not set " + attributes;
  }

  @CheckReturnValue
  @Immutable
  static final class ImmutableNumerical implements Numerical {
    private final @NotNull double value;
    private final @NotNull String id;
    private final @Valid Quality quality;

    private ImmutableNumerical() {
      this.value = 0.0;
      this.id = null;
      this.quality = null;
    }

    /**
     * Only build calls this, after initBits shows that id and value were set.
     */
    private ImmutableNumerical(NumericalBuilder builder) {
      this.value = builder.value;
      this.id = builder.id;
      this.quality = builder.quality != null
          ? builder.quality
          : Objects.requireNonNull(Numerical.super.getQuality(), "quality");
    }

    /**
     * Used by the with* methods, which have already null-checked their new argument.
     */
    private ImmutableNumerical(
        @NotNull double value, 
        @NotNull String id, 
        @Valid Quality quality) {
      this.value = value;
      this.id = id;
      this.quality = quality;
    }

    /**
     * Measured value.
     * @return measured value
     */
    @Override
    @JsonProperty("value")
    @NotNull
    public double getValue() {
      return value;
    }

    /**
     * ID of the measurement type (e.g. 'wind_speed'), as defined in a {@see PlatformType}.
     * <p>
    Valid IDs follow these rules:
    <li>
    First characters of a word are lower case (e.g. 'humidity_outside_box').
    </li>
    <li>
    Words are separated with underscore characters.
    </li>
    <li>
    Accented character are converted to ASCII characters (e.g. 'é' to 'e', 'í' to 'i' etc.)
    </li>
    <li>
    Single quotes ('') and other special characters are treated as a space.
    </li>
     * @return id for the measurement represented by this object
     */
    @Override
    @JsonProperty("id")
    public @NotNull String getId() {
      return id;
    }

    /**
     * Quality of the measurement value.
     * @return quality of the measurement value
     */
    @Override
    @JsonProperty("quality")
    public @Valid Quality getQuality() {
      return quality;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Numerical#getValue() value} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for value
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableNumerical withValue(@NotNull double value) {
      // The comparison is by bits, so 0.0 and -0.0 differ and withValue(-0.0) on 0.0 returns a new
      // copy. NaN cannot get this far because validate rejects it.
      if (Double.doubleToLongBits(this.value) == Double.doubleToLongBits(value)) {
        return this;
      }
      return validate(new ImmutableNumerical(value, this.id, this.quality));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Numerical#getId() id} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for id
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableNumerical withId(@NotNull String value) {
      // Only a reference check. An equal string that is a different instance still produces a
      // copy.
      if (this.id == value) {
        return this;
      }
      @NotNull String newValue = Objects.requireNonNull(value, "id");
      return validate(new ImmutableNumerical(this.value, newValue, this.quality));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Numerical#getQuality() quality} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for quality
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableNumerical withQuality(@Valid Quality value) {
      if (this.quality == value) {
        return this;
      }
      @Valid Quality newValue = Objects.requireNonNull(value, "quality");
      return validate(new ImmutableNumerical(this.value, this.id, newValue));
    }

    /**
     * This instance is equal to all instances of {@code ImmutableNumerical} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) {
        return true;
      }
      return another instanceof ImmutableNumerical
          && equalTo((ImmutableNumerical) another);
    }

    private boolean equalTo(ImmutableNumerical another) {
      // Values compare by bits, matching Double.hashCode, so 0.0 and -0.0 are unequal here.
      return Double.doubleToLongBits(value) == Double.doubleToLongBits(another.value)
          && id.equals(another.id)
          && quality.equals(another.quality);
    }

    /**
     * Computes a hash code from attributes: {@code value}, {@code id}, {@code quality}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      // Same 33 * h + x scheme as Measurements. Overflow wraps and is harmless for hashing.
      int h = 5381;
      h += (h << 5) + Double.hashCode(value);
      h += (h << 5) + id.hashCode();
      h += (h << 5) + quality.hashCode();
      return h;
    }

    /**
     * Prints the immutable value {@code Numerical} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return "Numerical{"
          + "value=" + value
          + ", id=" + id
          + ", quality=" + quality
          + "}";
    }

    private static ImmutableNumerical validate(ImmutableNumerical instance) {
      instance.validate();
      return instance;
    }

    /**
     * Creates an immutable copy of a {@link Numerical} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable Numerical instance
     */
    public static Numerical copyOf(Numerical instance) {
      // An existing immutable instance is returned as is, without rerunning validate.
      if (instance instanceof ImmutableNumerical) {
        return (ImmutableNumerical) instance;
      }
      return new NumericalBuilder()
          .from(instance)
          .build();
    }

    /**
     * Reruns the finiteness check on deserialized values, which skipped the builder.
     */
    private Object readResolve() throws ObjectStreamException {
      return validate(this);
    }

    private static final long serialVersionUID = 1L;

  }
}
