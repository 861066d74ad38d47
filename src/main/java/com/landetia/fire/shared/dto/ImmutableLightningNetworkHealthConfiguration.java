package com.landetia.fire.shared.dto;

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

/**
 * Immutable implementation of {@link LightningNetworkHealthConfiguration}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableLightningNetworkHealthConfiguration.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "LightningNetworkHealthConfiguration", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableLightningNetworkHealthConfiguration
        implements LightningNetworkHealthConfiguration {
  private final double detectionEfficiencyIdeal;
  private final double detectionEfficiencyMinimum;
  private final double degreesOfFreedomMinimum;
  private final String outOfRangeColor;
  private final String inRangeColor;
  private final String lineColor;

  private ImmutableLightningNetworkHealthConfiguration() {
    this.detectionEfficiencyIdeal = 0.0;
    this.detectionEfficiencyMinimum = 0.0;
    this.degreesOfFreedomMinimum = 0.0;
    this.outOfRangeColor = null;
    this.inRangeColor = null;
    this.lineColor = null;
  }

  private ImmutableLightningNetworkHealthConfiguration(
      double detectionEfficiencyIdeal,
      double detectionEfficiencyMinimum,
      double degreesOfFreedomMinimum,
      String outOfRangeColor,
      String inRangeColor,
      String lineColor) {
    this.detectionEfficiencyIdeal = detectionEfficiencyIdeal;
    this.detectionEfficiencyMinimum = detectionEfficiencyMinimum;
    this.degreesOfFreedomMinimum = degreesOfFreedomMinimum;
    this.outOfRangeColor = outOfRangeColor;
    this.inRangeColor = inRangeColor;
    this.lineColor = lineColor;
  }

  /**
   * @return The value of the {@code detectionEfficiencyIdeal} attribute
   */
  @Override
  public double getDetectionEfficiencyIdeal() {
    return detectionEfficiencyIdeal;
  }

  /**
   * @return The value of the {@code detectionEfficiencyMinimum} attribute
   */
  @Override
  public double getDetectionEfficiencyMinimum() {
    return detectionEfficiencyMinimum;
  }

  /**
   * @return The value of the {@code degreesOfFreedomMinimum} attribute
   */
  @Override
  public double getDegreesOfFreedomMinimum() {
    return degreesOfFreedomMinimum;
  }

  /**
   * @return The value of the {@code outOfRangeColor} attribute
   */
  @Override
  public String getOutOfRangeColor() {
    return outOfRangeColor;
  }

  /**
   * @return The value of the {@code inRangeColor} attribute
   */
  @Override
  public String getInRangeColor() {
    return inRangeColor;
  }

  /**
   * @return The value of the {@code lineColor} attribute
   */
  @Override
  public String getLineColor() {
    return lineColor;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningNetworkHealthConfiguration#getDetectionEfficiencyIdeal() detectionEfficiencyIdeal} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for detectionEfficiencyIdeal
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningNetworkHealthConfiguration withDetectionEfficiencyIdeal(double value) {
    if (Double.doubleToLongBits(this.detectionEfficiencyIdeal) == Double.doubleToLongBits(value)) return this;
    return new ImmutableLightningNetworkHealthConfiguration(
        value,
        this.detectionEfficiencyMinimum,
        this.degreesOfFreedomMinimum,
        this.outOfRangeColor,
        this.inRangeColor,
        this.lineColor);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningNetworkHealthConfiguration#getDetectionEfficiencyMinimum() detectionEfficiencyMinimum} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for detectionEfficiencyMinimum
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningNetworkHealthConfiguration withDetectionEfficiencyMinimum(double value) {
    if (Double.doubleToLongBits(this.detectionEfficiencyMinimum) == Double.doubleToLongBits(value)) return this;
    return new ImmutableLightningNetworkHealthConfiguration(
        this.detectionEfficiencyIdeal,
        value,
        this.degreesOfFreedomMinimum,
        this.outOfRangeColor,
        this.inRangeColor,
        this.lineColor);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningNetworkHealthConfiguration#getDegreesOfFreedomMinimum() degreesOfFreedomMinimum} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for degreesOfFreedomMinimum
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningNetworkHealthConfiguration withDegreesOfFreedomMinimum(double value) {
    if (Double.doubleToLongBits(this.degreesOfFreedomMinimum) == Double.doubleToLongBits(value)) return this;
    return new ImmutableLightningNetworkHealthConfiguration(
        this.detectionEfficiencyIdeal,
        this.detectionEfficiencyMinimum,
        value,
        this.outOfRangeColor,
        this.inRangeColor,
        this.lineColor);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningNetworkHealthConfiguration#getOutOfRangeColor() outOfRangeColor} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for outOfRangeColor (can not be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningNetworkHealthConfiguration withOutOfRangeColor(String value) {
    String newValue = Objects.requireNonNull(value, "outOfRangeColor");
    if (Objects.equals(this.outOfRangeColor, newValue)) return this;
    return new ImmutableLightningNetworkHealthConfiguration(
        this.detectionEfficiencyIdeal,
        this.detectionEfficiencyMinimum,
        this.degreesOfFreedomMinimum,
        newValue,
        this.inRangeColor,
        this.lineColor);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningNetworkHealthConfiguration#getInRangeColor() inRangeColor} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for inRangeColor (can not be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningNetworkHealthConfiguration withInRangeColor(String value) {
    String newValue = Objects.requireNonNull(value, "inRangeColor");
    if (Objects.equals(this.inRangeColor, newValue)) return this;
    return new ImmutableLightningNetworkHealthConfiguration(
        this.detectionEfficiencyIdeal,
        this.detectionEfficiencyMinimum,
        this.degreesOfFreedomMinimum,
        this.outOfRangeColor,
        newValue,
        this.lineColor);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningNetworkHealthConfiguration#getLineColor() lineColor} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for lineColor (can not be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningNetworkHealthConfiguration withLineColor(String value) {
    String newValue = Objects.requireNonNull(value, "lineColor");
    if (Objects.equals(this.lineColor, newValue)) return this;
    return new ImmutableLightningNetworkHealthConfiguration(
        this.detectionEfficiencyIdeal,
        this.detectionEfficiencyMinimum,
        this.degreesOfFreedomMinimum,
        this.outOfRangeColor,
        this.inRangeColor,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLightningNetworkHealthConfiguration} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLightningNetworkHealthConfiguration
        && equalTo((ImmutableLightningNetworkHealthConfiguration) another);
  }

  private boolean equalTo(ImmutableLightningNetworkHealthConfiguration another) {
    return Double.doubleToLongBits(detectionEfficiencyIdeal) == Double.doubleToLongBits(another.detectionEfficiencyIdeal)
        && Double.doubleToLongBits(detectionEfficiencyMinimum) == Double.doubleToLongBits(another.detectionEfficiencyMinimum)
        && Double.doubleToLongBits(degreesOfFreedomMinimum) == Double.doubleToLongBits(another.degreesOfFreedomMinimum)
        && outOfRangeColor.equals(another.outOfRangeColor)
        && inRangeColor.equals(another.inRangeColor)
        && lineColor.equals(another.lineColor);
  }

  /**
   * Computes a hash code from attributes: {@code detectionEfficiencyIdeal}, {@code detectionEfficiencyMinimum}, {@code degreesOfFreedomMinimum}, {@code outOfRangeColor}, {@code inRangeColor}, {@code lineColor}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Doubles.hashCode(detectionEfficiencyIdeal);
    h += (h << 5) + Doubles.hashCode(detectionEfficiencyMinimum);
    h += (h << 5) + Doubles.hashCode(degreesOfFreedomMinimum);
    h += (h << 5) + outOfRangeColor.hashCode();
    h += (h << 5) + inRangeColor.hashCode();
    h += (h << 5) + lineColor.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LightningNetworkHealthConfiguration} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LightningNetworkHealthConfiguration")
        .omitNullValues()
        .add("detectionEfficiencyIdeal", detectionEfficiencyIdeal)
        .add("detectionEfficiencyMinimum", detectionEfficiencyMinimum)
        .add("degreesOfFreedomMinimum", degreesOfFreedomMinimum)
        .add("outOfRangeColor", outOfRangeColor)
        .add("inRangeColor", inRangeColor)
        .add("lineColor", lineColor)
        .toString();
  }

  /**
   * @param instance The instance to copy
   * @return A copied immutable LightningNetworkHealthConfiguration instance
   */
  public static ImmutableLightningNetworkHealthConfiguration copyOf(LightningNetworkHealthConfiguration instance) {
    if (instance instanceof ImmutableLightningNetworkHealthConfiguration) {
      return (ImmutableLightningNetworkHealthConfiguration) instance;
    }
    return builder().from(instance).build();
  }

  /**
   * Creates a builder for {@link ImmutableLightningNetworkHealthConfiguration ImmutableLightningNetworkHealthConfiguration}.
   * <pre>
   * ImmutableLightningNetworkHealthConfiguration.builder()
   *    .detectionEfficiencyIdeal(double) // required {@link LightningNetworkHealthConfiguration#getDetectionEfficiencyIdeal() detectionEfficiencyIdeal}
   *    .detectionEfficiencyMinimum(double) // required {@link LightningNetworkHealthConfiguration#getDetectionEfficiencyMinimum() detectionEfficiencyMinimum}
   *    .degreesOfFreedomMinimum(double) // required {@link LightningNetworkHealthConfiguration#getDegreesOfFreedomMinimum() degreesOfFreedomMinimum}
   *    .outOfRangeColor(String) // required {@link LightningNetworkHealthConfiguration#getOutOfRangeColor() outOfRangeColor}
   *    .inRangeColor(String) // required {@link LightningNetworkHealthConfiguration#getInRangeColor() inRangeColor}
   *    .lineColor(String) // required {@link LightningNetworkHealthConfiguration#getLineColor() lineColor}
   *    .build();
   * </pre>
   * @return A new ImmutableLightningNetworkHealthConfiguration builder
   */
  public static ImmutableLightningNetworkHealthConfiguration.Builder builder() {
    return new ImmutableLightningNetworkHealthConfiguration.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLightningNetworkHealthConfiguration ImmutableLightningNetworkHealthConfiguration}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LightningNetworkHealthConfiguration", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_DETECTION_EFFICIENCY_IDEAL = 0x1L;
    private static final long INIT_BIT_DETECTION_EFFICIENCY_MINIMUM = 0x2L;
    private static final long INIT_BIT_DEGREES_OF_FREEDOM_MINIMUM = 0x4L;
    private static final long INIT_BIT_OUT_OF_RANGE_COLOR = 0x8L;
    private static final long INIT_BIT_IN_RANGE_COLOR = 0x10L;
    private static final long INIT_BIT_LINE_COLOR = 0x20L;
    private long initBits = 0x3fL;

    private double detectionEfficiencyIdeal;
    private double detectionEfficiencyMinimum;
    private double degreesOfFreedomMinimum;
    private @Nullable String outOfRangeColor;
    private @Nullable String inRangeColor;
    private @Nullable String lineColor;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code instance}.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LightningNetworkHealthConfiguration instance) {
      Objects.requireNonNull(instance, "instance");
      detectionEfficiencyIdeal(instance.getDetectionEfficiencyIdeal());
      detectionEfficiencyMinimum(instance.getDetectionEfficiencyMinimum());
      degreesOfFreedomMinimum(instance.getDegreesOfFreedomMinimum());
      outOfRangeColor(instance.getOutOfRangeColor());
      inRangeColor(instance.getInRangeColor());
      lineColor(instance.getLineColor());
      return this;
    }

    /**
     * Initializes the value for the {@link LightningNetworkHealthConfiguration#getDetectionEfficiencyIdeal() detectionEfficiencyIdeal} attribute.
     * @param detectionEfficiencyIdeal The value for detectionEfficiencyIdeal 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder detectionEfficiencyIdeal(double detectionEfficiencyIdeal) {
      this.detectionEfficiencyIdeal = detectionEfficiencyIdeal;
      initBits &= ~INIT_BIT_DETECTION_EFFICIENCY_IDEAL;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningNetworkHealthConfiguration#getDetectionEfficiencyMinimum() detectionEfficiencyMinimum} attribute.
     * @param detectionEfficiencyMinimum The value for detectionEfficiencyMinimum 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder detectionEfficiencyMinimum(double detectionEfficiencyMinimum) {
      this.detectionEfficiencyMinimum = detectionEfficiencyMinimum;
      initBits &= ~INIT_BIT_DETECTION_EFFICIENCY_MINIMUM;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningNetworkHealthConfiguration#getDegreesOfFreedomMinimum() degreesOfFreedomMinimum} attribute.
     * @param degreesOfFreedomMinimum The value for degreesOfFreedomMinimum 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder degreesOfFreedomMinimum(double degreesOfFreedomMinimum) {
      this.degreesOfFreedomMinimum = degreesOfFreedomMinimum;
      initBits &= ~INIT_BIT_DEGREES_OF_FREEDOM_MINIMUM;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningNetworkHealthConfiguration#getOutOfRangeColor() outOfRangeColor} attribute.
     * @param outOfRangeColor The value for outOfRangeColor 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder outOfRangeColor(String outOfRangeColor) {
      this.outOfRangeColor = Objects.requireNonNull(outOfRangeColor, "outOfRangeColor");
      initBits &= ~INIT_BIT_OUT_OF_RANGE_COLOR;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningNetworkHealthConfiguration#getInRangeColor() inRangeColor} attribute.
     * @param inRangeColor The value for inRangeColor 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder inRangeColor(String inRangeColor) {
      this.inRangeColor = Objects.requireNonNull(inRangeColor, "inRangeColor");
      initBits &= ~INIT_BIT_IN_RANGE_COLOR;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningNetworkHealthConfiguration#getLineColor() lineColor} attribute.
     * @param lineColor The value for lineColor 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder lineColor(String lineColor) {
      this.lineColor = Objects.requireNonNull(lineColor, "lineColor");
      initBits &= ~INIT_BIT_LINE_COLOR;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLightningNetworkHealthConfiguration ImmutableLightningNetworkHealthConfiguration}.
     * @return An immutable instance of LightningNetworkHealthConfiguration
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableLightningNetworkHealthConfiguration build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLightningNetworkHealthConfiguration(
          detectionEfficiencyIdeal,
          detectionEfficiencyMinimum,
          degreesOfFreedomMinimum,
          outOfRangeColor,
          inRangeColor,
          lineColor);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_DETECTION_EFFICIENCY_IDEAL) != 0) attributes.add("detectionEfficiencyIdeal");
      if ((initBits & INIT_BIT_DETECTION_EFFICIENCY_MINIMUM) != 0) attributes.add("detectionEfficiencyMinimum");
      if ((initBits & INIT_BIT_DEGREES_OF_FREEDOM_MINIMUM) != 0) attributes.add("degreesOfFreedomMinimum");
      if ((initBits & INIT_BIT_OUT_OF_RANGE_COLOR) != 0) attributes.add("outOfRangeColor");
      if ((initBits & INIT_BIT_IN_RANGE_COLOR) != 0) attributes.add("inRangeColor");
      if ((initBits & INIT_BIT_LINE_COLOR) != 0) attributes.add("lineColor");
      return "Cannot build LightningNetworkHealthConfiguration, some of required attributes are not set " + attributes;
    }
  }
}
