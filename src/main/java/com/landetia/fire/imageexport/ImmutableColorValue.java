package com.landetia.fire.imageexport;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Doubles;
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

@SuppressWarnings("all")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
@JsonIgnoreProperties(ignoreUnknown = true)
@Generated(from = "ColorValue", generator = "Immutables")
public final class ImmutableColorValue extends ColorValue {
  private final int alpha;
  private final int blue;
  private final int green;
  private final int red;
  private final double value;

  private ImmutableColorValue(ImmutableColorValue.Builder builder) {
    if (builder.alphaIsSet()) {
      initShim.alpha(builder.alpha);
    }
    if (builder.blueIsSet()) {
      initShim.blue(builder.blue);
    }
    if (builder.greenIsSet()) {
      initShim.green(builder.green);
    }
    if (builder.redIsSet()) {
      initShim.red(builder.red);
    }
    if (builder.valueIsSet()) {
      initShim.value(builder.value);
    }
    this.alpha = initShim.alpha();
    this.blue = initShim.blue();
    this.green = initShim.green();
    this.red = initShim.red();
    this.value = initShim.value();
    this.initShim = null;
  }

  private ImmutableColorValue(
      int alpha,
      int blue,
      int green,
      int red,
      double value) {
    this.alpha = alpha;
    this.blue = blue;
    this.green = green;
    this.red = red;
    this.value = value;
    this.initShim = null;
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  @SuppressWarnings("Immutable")
  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "ColorValue", generator = "Immutables")
  private final class InitShim {
    private byte alphaBuildStage = STAGE_UNINITIALIZED;
    private int alpha;

    int alpha() {
      if (alphaBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (alphaBuildStage == STAGE_UNINITIALIZED) {
        alphaBuildStage = STAGE_INITIALIZING;
        this.alpha = ImmutableColorValue.super.alpha();
        alphaBuildStage = STAGE_INITIALIZED;
      }
      return this.alpha;
    }

    void alpha(int alpha) {
      this.alpha = alpha;
      alphaBuildStage = STAGE_INITIALIZED;
    }

    private byte blueBuildStage = STAGE_UNINITIALIZED;
    private int blue;

    int blue() {
      if (blueBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (blueBuildStage == STAGE_UNINITIALIZED) {
        blueBuildStage = STAGE_INITIALIZING;
        this.blue = ImmutableColorValue.super.blue();
        blueBuildStage = STAGE_INITIALIZED;
      }
      return this.blue;
    }

    void blue(int blue) {
      this.blue = blue;
      blueBuildStage = STAGE_INITIALIZED;
    }

    private byte greenBuildStage = STAGE_UNINITIALIZED;
    private int green;

    int green() {
      if (greenBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (greenBuildStage == STAGE_UNINITIALIZED) {
        greenBuildStage = STAGE_INITIALIZING;
        this.green = ImmutableColorValue.super.green();
        greenBuildStage = STAGE_INITIALIZED;
      }
      return this.green;
    }

    void green(int green) {
      this.green = green;
      greenBuildStage = STAGE_INITIALIZED;
    }

    private byte redBuildStage = STAGE_UNINITIALIZED;
    private int red;

    int red() {
      if (redBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (redBuildStage == STAGE_UNINITIALIZED) {
        redBuildStage = STAGE_INITIALIZING;
        this.red = ImmutableColorValue.super.red();
        redBuildStage = STAGE_INITIALIZED;
      }
      return this.red;
    }

    void red(int red) {
      this.red = red;
      redBuildStage = STAGE_INITIALIZED;
    }

    private byte valueBuildStage = STAGE_UNINITIALIZED;
    private double value;

    double value() {
      if (valueBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (valueBuildStage == STAGE_UNINITIALIZED) {
        valueBuildStage = STAGE_INITIALIZING;
        this.value = ImmutableColorValue.super.value();
        valueBuildStage = STAGE_INITIALIZED;
      }
      return this.value;
    }

    void value(double value) {
      this.value = value;
      valueBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (alphaBuildStage == STAGE_INITIALIZING) attributes.add("alpha");
      if (blueBuildStage == STAGE_INITIALIZING) attributes.add("blue");
      if (greenBuildStage == STAGE_INITIALIZING) attributes.add("green");
      if (redBuildStage == STAGE_INITIALIZING) attributes.add("red");
      if (valueBuildStage == STAGE_INITIALIZING) attributes.add("value");
      return "Cannot build ColorValue, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * @return The value of the {@code alpha} attribute
   */
  @JsonProperty("alpha")
  @Override
  public int alpha() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.alpha()
        : this.alpha;
  }

  /**
   * @return The value of the {@code blue} attribute
   */
  @JsonProperty("blue")
  @Override
  public int blue() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.blue()
        : this.blue;
  }

  /**
   * @return The value of the {@code green} attribute
   */
  @JsonProperty("green")
  @Override
  public int green() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.green()
        : this.green;
  }

  /**
   * @return The value of the {@code red} attribute
   */
  @JsonProperty("red")
  @Override
  public int red() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.red()
        : this.red;
  }

  /**
   * @return The value of the {@code value} attribute
   */
  @JsonProperty("value")
  @Override
  public double value() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.value()
        : this.value;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ColorValue#alpha() alpha} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for alpha
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableColorValue withAlpha(int value) {
    if (this.alpha == value) return this;
    return new ImmutableColorValue(value, this.blue, this.green, this.red, this.value);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ColorValue#blue() blue} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for blue
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableColorValue withBlue(int value) {
    if (this.blue == value) return this;
    return new ImmutableColorValue(this.alpha, value, this.green, this.red, this.value);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ColorValue#green() green} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for green
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableColorValue withGreen(int value) {
    if (this.green == value) return this;
    return new ImmutableColorValue(this.alpha, this.blue, value, this.red, this.value);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ColorValue#red() red} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for red
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableColorValue withRed(int value) {
    if (this.red == value) return this;
    return new ImmutableColorValue(this.alpha, this.blue, this.green, value, this.value);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ColorValue#value() value} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for value
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableColorValue withValue(double value) {
    if (Double.doubleToLongBits(this.value) == Double.doubleToLongBits(value)) return this;
    return new ImmutableColorValue(this.alpha, this.blue, this.green, this.red, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableColorValue} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableColorValue
        && equalTo((ImmutableColorValue) another);
  }

  private boolean equalTo(ImmutableColorValue another) {
    return alpha == another.alpha
        && blue == another.blue
        && green == another.green
        && red == another.red
        && Double.doubleToLongBits(value) == Double.doubleToLongBits(another.value);
  }

  /**
   * Computes a hash code from attributes: {@code alpha}, {@code blue}, {@code green}, {@code red}, {@code value}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + alpha;
    h += (h << 5) + blue;
    h += (h << 5) + green;
    h += (h << 5) + red;
    h += (h << 5) + Doubles.hashCode(value);
    return h;
  }

  /**
   * Prints the immutable value {@code ColorValue} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ColorValue")
        .omitNullValues()
        .add("alpha", alpha)
        .add("blue", blue)
        .add("green", green)
        .add("red", red)
        .add("value", value)
        .toString();
  }

  /**
   * JSON-bindable data structure used only while reading a {@code ColorValue} from JSON.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "ColorValue", generator = "Immutables")
  static final class Json extends ColorValue {
    int alpha;
    boolean alphaIsSet;
    int blue;
    boolean blueIsSet;
    int green;
    boolean greenIsSet;
    int red;
    boolean redIsSet;
    double value;
    boolean valueIsSet;

    @JsonProperty("alpha")
    public void setAlpha(int alpha) {
      this.alpha = alpha;
      this.alphaIsSet = true;
    }

    @JsonProperty("blue")
    public void setBlue(int blue) {
      this.blue = blue;
      this.blueIsSet = true;
    }

    @JsonProperty("green")
    public void setGreen(int green) {
      this.green = green;
      this.greenIsSet = true;
    }

    @JsonProperty("red")
    public void setRed(int red) {
      this.red = red;
      this.redIsSet = true;
    }

    @JsonProperty("value")
    public void setValue(double value) {
      this.value = value;
      this.valueIsSet = true;
    }

    @Override
    public int alpha() { throw new UnsupportedOperationException(); }

    @Override
    public int blue() { throw new UnsupportedOperationException(); }

    @Override
    public int green() { throw new UnsupportedOperationException(); }

    @Override
    public int red() { throw new UnsupportedOperationException(); }

    @Override
    public double value() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableColorValue fromJson(Json json) {
    ImmutableColorValue.Builder builder = ImmutableColorValue.builder();
    if (json.alphaIsSet) {
      builder.alpha(json.alpha);
    }
    if (json.blueIsSet) {
      builder.blue(json.blue);
    }
    if (json.greenIsSet) {
      builder.green(json.green);
    }
    if (json.redIsSet) {
      builder.red(json.red);
    }
    if (json.valueIsSet) {
      builder.value(json.value);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link ColorValue} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ColorValue instance
   */
  public static ImmutableColorValue copyOf(ColorValue instance) {
    if (instance instanceof ImmutableColorValue) {
      return (ImmutableColorValue) instance;
    }
    return ImmutableColorValue.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableColorValue ImmutableColorValue}.
   * <pre>
   * ImmutableColorValue.builder()
   *    .alpha(int) // optional {@link ColorValue#alpha() alpha}
   *    .blue(int) // optional {@link ColorValue#blue() blue}
   *    .green(int) // optional {@link ColorValue#green() green}
   *    .red(int) // optional {@link ColorValue#red() red}
   *    .value(double) // optional {@link ColorValue#value() value}
   *    .build();
   * </pre>
   * @return A new ImmutableColorValue builder
   */
  public static ImmutableColorValue.Builder builder() {
    return new ImmutableColorValue.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableColorValue ImmutableColorValue}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ColorValue", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_ALPHA = 0x1L;
    private static final long OPT_BIT_BLUE = 0x2L;
    private static final long OPT_BIT_GREEN = 0x4L;
    private static final long OPT_BIT_RED = 0x8L;
    private static final long OPT_BIT_VALUE = 0x10L;
    private long optBits;

    private int alpha;
    private int blue;
    private int green;
    private int red;
    private double value;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ColorValue} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ColorValue instance) {
      Objects.requireNonNull(instance, "instance");
      this.alpha(instance.alpha());
      this.blue(instance.blue());
      this.green(instance.green());
      this.red(instance.red());
      this.value(instance.value());
      return this;
    }

    /**
     * Initializes the value for the {@link ColorValue#alpha() alpha} attribute.
     * @param alpha The value for alpha 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("alpha")
    @CanIgnoreReturnValue 
    public final Builder alpha(int alpha) {
      this.alpha = alpha;
      optBits |= OPT_BIT_ALPHA;
      return this;
    }

    /**
     * Initializes the value for the {@link ColorValue#blue() blue} attribute.
     * @param blue The value for blue 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("blue")
    @CanIgnoreReturnValue 
    public final Builder blue(int blue) {
      this.blue = blue;
      optBits |= OPT_BIT_BLUE;
      return this;
    }

    /**
     * Initializes the value for the {@link ColorValue#green() green} attribute.
     * @param green The value for green 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("green")
    @CanIgnoreReturnValue 
    public final Builder green(int green) {
      this.green = green;
      optBits |= OPT_BIT_GREEN;
      return this;
    }

    /**
     * Initializes the value for the {@link ColorValue#red() red} attribute.
     * @param red The value for red 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("red")
    @CanIgnoreReturnValue 
    public final Builder red(int red) {
      this.red = red;
      optBits |= OPT_BIT_RED;
      return this;
    }

    /**
     * Initializes the value for the {@link ColorValue#value() value} attribute.
     * @param value The value for value 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("value")
    @CanIgnoreReturnValue 
    public final Builder value(double value) {
      this.value = value;
      optBits |= OPT_BIT_VALUE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableColorValue ImmutableColorValue}.
     * @return An immutable instance of ColorValue
     * @throws java.lang.IllegalStateException if attribute initializers form a cycle
     */
    public ImmutableColorValue build() {
      return new ImmutableColorValue(this);
    }

    private boolean alphaIsSet() {
      return (optBits & OPT_BIT_ALPHA) != 0;
    }

    private boolean blueIsSet() {
      return (optBits & OPT_BIT_BLUE) != 0;
    }

    private boolean greenIsSet() {
      return (optBits & OPT_BIT_GREEN) != 0;
    }

    private boolean redIsSet() {
      return (optBits & OPT_BIT_RED) != 0;
    }

    private boolean valueIsSet() {
      return (optBits & OPT_BIT_VALUE) != 0;
    }
  }
}
