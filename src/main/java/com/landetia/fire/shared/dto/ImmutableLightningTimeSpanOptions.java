package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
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

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "LightningTimeSpanOptions", generator = "Immutables")
@Immutable
public final class ImmutableLightningTimeSpanOptions implements LightningTimeSpanOptions {
  private final int opacity;
  private final int timeSpan;
  private final boolean positiveCG;
  private final boolean negativeCG;
  private final boolean positiveIC;
  private final boolean negativeIC;

  private ImmutableLightningTimeSpanOptions() {
    this.opacity = 0;
    this.timeSpan = 0;
    this.positiveCG = false;
    this.negativeCG = false;
    this.positiveIC = false;
    this.negativeIC = false;
  }

  private ImmutableLightningTimeSpanOptions(
      int opacity,
      int timeSpan,
      boolean positiveCG,
      boolean negativeCG,
      boolean positiveIC,
      boolean negativeIC) {
    this.opacity = opacity;
    this.timeSpan = timeSpan;
    this.positiveCG = positiveCG;
    this.negativeCG = negativeCG;
    this.positiveIC = positiveIC;
    this.negativeIC = negativeIC;
  }

  /**
   * @return The value of the {@code opacity} attribute
   */
  @Override
  @JsonProperty("opacity")
  public int getOpacity() {
    return opacity;
  }

  /**
   * @return The value of the {@code timeSpan} attribute
   */
  @Override
  @JsonProperty("timeSpan")
  public int getTimeSpan() {
    return timeSpan;
  }

  /**
   * @return The value of the {@code positiveCG} attribute
   */
  @Override
  @JsonProperty("positiveCG")
  public boolean getPositiveCG() {
    return positiveCG;
  }

  /**
   * @return The value of the {@code negativeCG} attribute
   */
  @Override
  @JsonProperty("negativeCG")
  public boolean getNegativeCG() {
    return negativeCG;
  }

  /**
   * @return The value of the {@code positiveIC} attribute
   */
  @Override
  @JsonProperty("positiveIC")
  public boolean getPositiveIC() {
    return positiveIC;
  }

  /**
   * @return The value of the {@code negativeIC} attribute
   */
  @Override
  @JsonProperty("negativeIC")
  public boolean getNegativeIC() {
    return negativeIC;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   *     LightningTimeSpanOptions#getOpacity() opacity} attribute. A shallow reference equality check
   *     is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for opacity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningTimeSpanOptions withOpacity(int value) {
    if (this.opacity == value) return this;
    return new ImmutableLightningTimeSpanOptions(value, this.timeSpan, this.positiveCG, this.negativeCG, this.positiveIC, this.negativeIC);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   *     LightningTimeSpanOptions#getTimeSpan() timeSpan} attribute. A shallow reference equality
   *     check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for timeSpan
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningTimeSpanOptions withTimeSpan(int value) {
    if (this.timeSpan == value) return this;
    return new ImmutableLightningTimeSpanOptions(this.opacity, value, this.positiveCG, this.negativeCG, this.positiveIC, this.negativeIC);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   *     LightningTimeSpanOptions#getPositiveCG() positiveCG} attribute. A shallow reference equality
   *     check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for positiveCG
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningTimeSpanOptions withPositiveCG(boolean value) {
    if (this.positiveCG == value) return this;
    return new ImmutableLightningTimeSpanOptions(this.opacity, this.timeSpan, value, this.negativeCG, this.positiveIC, this.negativeIC);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   *     LightningTimeSpanOptions#getNegativeCG() negativeCG} attribute. A shallow reference equality
   *     check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for negativeCG
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningTimeSpanOptions withNegativeCG(boolean value) {
    if (this.negativeCG == value) return this;
    return new ImmutableLightningTimeSpanOptions(this.opacity, this.timeSpan, this.positiveCG, value, this.positiveIC, this.negativeIC);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   *     LightningTimeSpanOptions#getPositiveIC() positiveIC} attribute. A shallow reference equality
   *     check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for positiveIC
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningTimeSpanOptions withPositiveIC(boolean value) {
    if (this.positiveIC == value) return this;
    return new ImmutableLightningTimeSpanOptions(this.opacity, this.timeSpan, this.positiveCG, this.negativeCG, value, this.negativeIC);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   *     LightningTimeSpanOptions#getNegativeIC() negativeIC} attribute. A shallow reference equality
   *     check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for negativeIC
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningTimeSpanOptions withNegativeIC(boolean value) {
    if (this.negativeIC == value) return this;
    return new ImmutableLightningTimeSpanOptions(this.opacity, this.timeSpan, this.positiveCG, this.negativeCG, this.positiveIC, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLightningTimeSpanOptions} that have
   * equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLightningTimeSpanOptions
        && equalTo((ImmutableLightningTimeSpanOptions) another);
  }

  private boolean equalTo(ImmutableLightningTimeSpanOptions another) {
    return opacity == another.opacity
        && timeSpan == another.timeSpan
        && positiveCG == another.positiveCG
        && negativeCG == another.negativeCG
        && positiveIC == another.positiveIC
        && negativeIC == another.negativeIC;
  }

  /**
   * Computes a hash code from attributes: {@code opacity}, {@code timeSpan}, {@code positiveCG},
   * {@code negativeCG}, {@code positiveIC}, {@code negativeIC}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + opacity;
    h += (h << 5) + timeSpan;
    h += (h << 5) + Booleans.hashCode(positiveCG);
    h += (h << 5) + Booleans.hashCode(negativeCG);
    h += (h << 5) + Booleans.hashCode(positiveIC);
    h += (h << 5) + Booleans.hashCode(negativeIC);
    return h;
  }

  /**
   * Prints the immutable value {@code LightningTimeSpanOptions} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LightningTimeSpanOptions")
        .omitNullValues()
        .add("opacity", opacity)
        .add("timeSpan", timeSpan)
        .add("positiveCG", positiveCG)
        .add("negativeCG", negativeCG)
        .add("positiveIC", positiveIC)
        .add("negativeIC", negativeIC)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "LightningTimeSpanOptions", generator = "Immutables")
  static final class Json implements LightningTimeSpanOptions {
    int opacity;
    boolean opacityIsSet;
    int timeSpan;
    boolean timeSpanIsSet;
    boolean positiveCG;
    boolean positiveCGIsSet;
    boolean negativeCG;
    boolean negativeCGIsSet;
    boolean positiveIC;
    boolean positiveICIsSet;
    boolean negativeIC;
    boolean negativeICIsSet;

    @JsonProperty("opacity")
    public void setOpacity(int opacity) {
      this.opacity = opacity;
      this.opacityIsSet = true;
    }

    @JsonProperty("timeSpan")
    public void setTimeSpan(int timeSpan) {
      this.timeSpan = timeSpan;
      this.timeSpanIsSet = true;
    }

    @JsonProperty("positiveCG")
    public void setPositiveCG(boolean positiveCG) {
      this.positiveCG = positiveCG;
      this.positiveCGIsSet = true;
    }

    @JsonProperty("negativeCG")
    public void setNegativeCG(boolean negativeCG) {
      this.negativeCG = negativeCG;
      this.negativeCGIsSet = true;
    }

    @JsonProperty("positiveIC")
    public void setPositiveIC(boolean positiveIC) {
      this.positiveIC = positiveIC;
      this.positiveICIsSet = true;
    }

    @JsonProperty("negativeIC")
    public void setNegativeIC(boolean negativeIC) {
      this.negativeIC = negativeIC;
      this.negativeICIsSet = true;
    }

    @Override
    public int getOpacity() { throw new UnsupportedOperationException(); } // Should not be called

    @Override
    public int getTimeSpan() { throw new UnsupportedOperationException(); } // Should not be called

    @Override
    public boolean getPositiveCG() { throw new UnsupportedOperationException(); } // Should not be called

    @Override
    public boolean getNegativeCG() { throw new UnsupportedOperationException(); } // Should not be called

    @Override
    public boolean getPositiveIC() { throw new UnsupportedOperationException(); } // Should not be called

    @Override
    public boolean getNegativeIC() { throw new UnsupportedOperationException(); } // Should not be called


  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLightningTimeSpanOptions fromJson(Json json) {
    Builder builder = ImmutableLightningTimeSpanOptions.builder();
    if (json.opacityIsSet) {
      builder.opacity(json.opacity);
    }
    if (json.timeSpanIsSet) {
      builder.timeSpan(json.timeSpan);
    }
    if (json.positiveCGIsSet) {
      builder.positiveCG(json.positiveCG);
    }
    if (json.negativeCGIsSet) {
      builder.negativeCG(json.negativeCG);
    }
    if (json.positiveICIsSet) {
      builder.positiveIC(json.positiveIC);
    }
    if (json.negativeICIsSet) {
      builder.negativeIC(json.negativeIC);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link LightningTimeSpanOptions} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LightningTimeSpanOptions instance
   */
  public static ImmutableLightningTimeSpanOptions copyOf(LightningTimeSpanOptions instance) {
    if (instance instanceof ImmutableLightningTimeSpanOptions) {
      return (ImmutableLightningTimeSpanOptions) instance;
    }
    return ImmutableLightningTimeSpanOptions.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLightningTimeSpanOptions ImmutableLightningTimeSpanOptions}.
   * <pre>
   * ImmutableLightningTimeSpanOptions.builder()
   *    .opacity(int) // required {@link LightningTimeSpanOptions#getOpacity() opacity}
   *    .timeSpan(int) // required {@link LightningTimeSpanOptions#getTimeSpan() timeSpan}
   *    .positiveCG(boolean) // required {@link LightningTimeSpanOptions#getPositiveCG() positiveCG}
   *    .negativeCG(boolean) // required {@link LightningTimeSpanOptions#getNegativeCG() negativeCG}
   *    .positiveIC(boolean) // required {@link LightningTimeSpanOptions#getPositiveIC() positiveIC}
   *    .negativeIC(boolean) // required {@link LightningTimeSpanOptions#getNegativeIC() negativeIC}
   *    .build();
   * </pre>
   * @return A new ImmutableLightningTimeSpanOptions builder
   */
  public static ImmutableLightningTimeSpanOptions.Builder builder() {
    return new ImmutableLightningTimeSpanOptions.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLightningTimeSpanOptions ImmutableLightningTimeSpanOptions}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LightningTimeSpanOptions", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_OPACITY = 0x1L;
    private static final long INIT_BIT_TIME_SPAN = 0x2L;
    private static final long INIT_BIT_POSITIVE_C_G = 0x4L;
    private static final long INIT_BIT_NEGATIVE_C_G = 0x8L;
    private static final long INIT_BIT_POSITIVE_I_C = 0x10L;
    private static final long INIT_BIT_NEGATIVE_I_C = 0x20L;
    private long initBits = 0x3fL;

    private int opacity;
    private int timeSpan;
    private boolean positiveCG;
    private boolean negativeCG;
    private boolean positiveIC;
    private boolean negativeIC;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LightningTimeSpanOptions} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LightningTimeSpanOptions instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code LightningOptions} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LightningOptions instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof LightningTimeSpanOptions) {
        LightningTimeSpanOptions instance = (LightningTimeSpanOptions) object;
        positiveCG(instance.getPositiveCG());
        timeSpan(instance.getTimeSpan());
        negativeIC(instance.getNegativeIC());
        negativeCG(instance.getNegativeCG());
        positiveIC(instance.getPositiveIC());
      }
      if (object instanceof LightningOptions) {
        LightningOptions instance = (LightningOptions) object;
        opacity(instance.getOpacity());
      }
    }

    /**
     * Initializes the value for the {@link LightningTimeSpanOptions#getOpacity() opacity} attribute.
     * @param opacity The value for opacity 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("opacity")
    @CanIgnoreReturnValue 
    public final Builder opacity(int opacity) {
      this.opacity = opacity;
      initBits &= ~INIT_BIT_OPACITY;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningTimeSpanOptions#getTimeSpan() timeSpan} attribute.
     * @param timeSpan The value for timeSpan 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("timeSpan")
    @CanIgnoreReturnValue 
    public final Builder timeSpan(int timeSpan) {
      this.timeSpan = timeSpan;
      initBits &= ~INIT_BIT_TIME_SPAN;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningTimeSpanOptions#getPositiveCG() positiveCG} attribute.
     * @param positiveCG The value for positiveCG 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("positiveCG")
    @CanIgnoreReturnValue 
    public final Builder positiveCG(boolean positiveCG) {
      this.positiveCG = positiveCG;
      initBits &= ~INIT_BIT_POSITIVE_C_G;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningTimeSpanOptions#getNegativeCG() negativeCG} attribute.
     * @param negativeCG The value for negativeCG 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("negativeCG")
    @CanIgnoreReturnValue 
    public final Builder negativeCG(boolean negativeCG) {
      this.negativeCG = negativeCG;
      initBits &= ~INIT_BIT_NEGATIVE_C_G;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningTimeSpanOptions#getPositiveIC() positiveIC} attribute.
     * @param positiveIC The value for positiveIC 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("positiveIC")
    @CanIgnoreReturnValue 
    public final Builder positiveIC(boolean positiveIC) {
      this.positiveIC = positiveIC;
      initBits &= ~INIT_BIT_POSITIVE_I_C;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningTimeSpanOptions#getNegativeIC() negativeIC} attribute.
     * @param negativeIC The value for negativeIC 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("negativeIC")
    @CanIgnoreReturnValue 
    public final Builder negativeIC(boolean negativeIC) {
      this.negativeIC = negativeIC;
      initBits &= ~INIT_BIT_NEGATIVE_I_C;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLightningTimeSpanOptions ImmutableLightningTimeSpanOptions}.
     * @return An immutable instance of LightningTimeSpanOptions
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLightningTimeSpanOptions build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLightningTimeSpanOptions(opacity, timeSpan, positiveCG, negativeCG, positiveIC, negativeIC);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_OPACITY) != 0) attributes.add("opacity");
      if ((initBits & INIT_BIT_TIME_SPAN) != 0) attributes.add("timeSpan");
      if ((initBits & INIT_BIT_POSITIVE_C_G) != 0) attributes.add("positiveCG");
      if ((initBits & INIT_BIT_NEGATIVE_C_G) != 0) attributes.add("negativeCG");
      if ((initBits & INIT_BIT_POSITIVE_I_C) != 0) attributes.add("positiveIC");
      if ((initBits & INIT_BIT_NEGATIVE_I_C) != 0) attributes.add("negativeIC");
      return "Cannot build LightningTimeSpanOptions, some of required attributes are not set " + attributes;
    }
  }
}
