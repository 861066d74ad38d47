package com.landetia.fire.datamanager.dto;

import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "DMCalibration", generator = "Immutables")
@Immutable
public final class ImmutableDMCalibration implements DMCalibration {
  private final @Nullable Double radarConstant;
  private final @Nullable Double calibrationNoise;
  private final @Nullable Double currentNoise;
  private final @Nullable Double calibrationBurstPower;

  private ImmutableDMCalibration() {
    this.radarConstant = null;
    this.calibrationNoise = null;
    this.currentNoise = null;
    this.calibrationBurstPower = null;
  }

  private ImmutableDMCalibration(
      @Nullable Double radarConstant,
      @Nullable Double calibrationNoise,
      @Nullable Double currentNoise,
      @Nullable Double calibrationBurstPower) {
    this.radarConstant = radarConstant;
    this.calibrationNoise = calibrationNoise;
    this.currentNoise = currentNoise;
    this.calibrationBurstPower = calibrationBurstPower;
  }

  /**
   * @return The value of the {@code radarConstant} attribute
   */
  @Override
  public Optional<Double> getRadarConstant() {
    return Optional.ofNullable(radarConstant);
  }

  /**
   * @return The value of the {@code calibrationNoise} attribute
   */
  @Override
  public Optional<Double> getCalibrationNoise() {
    return Optional.ofNullable(calibrationNoise);
  }

  /**
   * @return The value of the {@code currentNoise} attribute
   */
  @Override
  public Optional<Double> getCurrentNoise() {
    return Optional.ofNullable(currentNoise);
  }

  /**
   * @return The value of the {@code calibrationBurstPower} attribute
   */
  @Override
  public Optional<Double> getCalibrationBurstPower() {
    return Optional.ofNullable(calibrationBurstPower);
  }

  /**
   * Copy the current immutable object with a present value for the optional {@link DMCalibration#getRadarConstant() radarConstant} attribute.
   * @param value The value for radarConstant
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDMCalibration withRadarConstant(double value) {
    @Nullable Double newValue = value;
    if (Objects.equals(this.radarConstant, newValue)) return this;
    return new ImmutableDMCalibration(newValue, this.calibrationNoise, this.currentNoise, this.calibrationBurstPower);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link DMCalibration#getRadarConstant() radarConstant} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for radarConstant
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDMCalibration withRadarConstant(Optional<Double> optional) {
    @Nullable Double value = optional.orElse(null);
    if (Objects.equals(this.radarConstant, value)) return this;
    return new ImmutableDMCalibration(value, calibrationNoise, currentNoise, calibrationBurstPower);
  }

  /**
   * Copy the current immutable object with a present value for the optional {@link DMCalibration#getCalibrationNoise() calibrationNoise} attribute.
   * @param value The value for calibrationNoise
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDMCalibration withCalibrationNoise(double value) {
    @Nullable Double newValue = value;
    if (Objects.equals(this.calibrationNoise, newValue)) return this;
    return new ImmutableDMCalibration(radarConstant, newValue, currentNoise, calibrationBurstPower);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link DMCalibration#getCalibrationNoise() calibrationNoise} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for calibrationNoise
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDMCalibration withCalibrationNoise(Optional<Double> optional) {
    @Nullable Double value = optional.orElse(null);
    if (Objects.equals(this.calibrationNoise, value)) return this;
    return new ImmutableDMCalibration(radarConstant, value, currentNoise, calibrationBurstPower);
  }

  /**
   * Copy the current immutable object with a present value for the optional {@link DMCalibration#getCurrentNoise() currentNoise} attribute.
   * @param value The value for currentNoise
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDMCalibration withCurrentNoise(double value) {
    @Nullable Double newValue = value;
    if (Objects.equals(this.currentNoise, newValue)) return this;
    return new ImmutableDMCalibration(radarConstant, calibrationNoise, newValue, calibrationBurstPower);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link DMCalibration#getCurrentNoise() currentNoise} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for currentNoise
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDMCalibration withCurrentNoise(Optional<Double> optional) {
    @Nullable Double value = optional.orElse(null);
    if (Objects.equals(this.currentNoise, value)) return this;
    return new ImmutableDMCalibration(radarConstant, calibrationNoise, value, calibrationBurstPower);
  }

  /**
   * Copy the current immutable object with a present value for the optional {@link DMCalibration#getCalibrationBurstPower() calibrationBurstPower} attribute.
   * @param value The value for calibrationBurstPower
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDMCalibration withCalibrationBurstPower(double value) {
    @Nullable Double newValue = value;
    if (Objects.equals(this.calibrationBurstPower, newValue)) return this;
    return new ImmutableDMCalibration(radarConstant, calibrationNoise, currentNoise, newValue);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link DMCalibration#getCalibrationBurstPower() calibrationBurstPower} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for calibrationBurstPower
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDMCalibration withCalibrationBurstPower(Optional<Double> optional) {
    @Nullable Double value = optional.orElse(null);
    if (Objects.equals(this.calibrationBurstPower, value)) return this;
    return new ImmutableDMCalibration(radarConstant, calibrationNoise, currentNoise, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDMCalibration} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDMCalibration
        && equalTo((ImmutableDMCalibration) another);
  }

  private boolean equalTo(ImmutableDMCalibration another) {
    return Objects.equals(radarConstant, another.radarConstant)
        && Objects.equals(calibrationNoise, another.calibrationNoise)
        && Objects.equals(currentNoise, another.currentNoise)
        && Objects.equals(calibrationBurstPower, another.calibrationBurstPower);
  }

  /**
   * Computes a hash code from attributes: {@code radarConstant}, {@code calibrationNoise}, {@code currentNoise}, {@code calibrationBurstPower}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(radarConstant);
    h += (h << 5) + Objects.hashCode(calibrationNoise);
    h += (h << 5) + Objects.hashCode(currentNoise);
    h += (h << 5) + Objects.hashCode(calibrationBurstPower);
    return h;
  }

  /**
   * Prints the immutable value {@code DMCalibration} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("DMCalibration")
        .omitNullValues()
        .add("radarConstant", radarConstant)
        .add("calibrationNoise", calibrationNoise)
        .add("currentNoise", currentNoise)
        .add("calibrationBurstPower", calibrationBurstPower)
        .toString();
  }

  /**
   * Construct a new immutable {@code DMCalibration} instance.
   * @param instance The instance to copy
   * @return A copied immutable DMCalibration instance
   */
  public static ImmutableDMCalibration copyOf(DMCalibration instance) {
    if (instance instanceof ImmutableDMCalibration) {
      return (ImmutableDMCalibration) instance;
    }
    return ImmutableDMCalibration.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDMCalibration ImmutableDMCalibration}.
   * @return A new ImmutableDMCalibration builder
   */
  public static ImmutableDMCalibration.Builder builder() {
    return new ImmutableDMCalibration.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDMCalibration ImmutableDMCalibration}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   */
  @Generated(from = "DMCalibration", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private @Nullable Double radarConstant;
    private @Nullable Double calibrationNoise;
    private @Nullable Double currentNoise;
    private @Nullable Double calibrationBurstPower;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DMCalibration} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(DMCalibration instance) {
      Objects.requireNonNull(instance, "instance");
      Optional<Double> radarConstantOptional = instance.getRadarConstant();
      if (radarConstantOptional.isPresent()) {
        radarConstant(radarConstantOptional);
      }
      Optional<Double> calibrationNoiseOptional = instance.getCalibrationNoise();
      if (calibrationNoiseOptional.isPresent()) {
        calibrationNoise(calibrationNoiseOptional);
      }
      Optional<Double> currentNoiseOptional = instance.getCurrentNoise();
      if (currentNoiseOptional.isPresent()) {
        currentNoise(currentNoiseOptional);
      }
      Optional<Double> calibrationBurstPowerOptional = instance.getCalibrationBurstPower();
      if (calibrationBurstPowerOptional.isPresent()) {
        calibrationBurstPower(calibrationBurstPowerOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link DMCalibration#getRadarConstant() radarConstant} attribute.
     * @param radarConstant The value for radarConstant
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder radarConstant(double radarConstant) {
      this.radarConstant = radarConstant;
      return this;
    }

    /**
     * Initializes the optional value {@link DMCalibration#getRadarConstant() radarConstant} to radarConstant.
     * @param radarConstant The value for radarConstant
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder radarConstant(Optional<Double> radarConstant) {
      this.radarConstant = radarConstant.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link DMCalibration#getCalibrationNoise() calibrationNoise} attribute.
     * @param calibrationNoise The value for calibrationNoise
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder calibrationNoise(double calibrationNoise) {
      this.calibrationNoise = calibrationNoise;
      return this;
    }

    /**
     * Initializes the optional value {@link DMCalibration#getCalibrationNoise() calibrationNoise} to calibrationNoise.
     * @param calibrationNoise The value for calibrationNoise
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder calibrationNoise(Optional<Double> calibrationNoise) {
      this.calibrationNoise = calibrationNoise.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link DMCalibration#getCurrentNoise() currentNoise} attribute.
     * @param currentNoise The value for currentNoise
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder currentNoise(double currentNoise) {
      this.currentNoise = currentNoise;
      return this;
    }

    /**
     * Initializes the optional value {@link DMCalibration#getCurrentNoise() currentNoise} to currentNoise.
     * @param currentNoise The value for currentNoise
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder currentNoise(Optional<Double> currentNoise) {
      this.currentNoise = currentNoise.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link DMCalibration#getCalibrationBurstPower() calibrationBurstPower} attribute.
     * @param calibrationBurstPower The value for calibrationBurstPower
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder calibrationBurstPower(double calibrationBurstPower) {
      this.calibrationBurstPower = calibrationBurstPower;
      return this;
    }

    /**
     * Initializes the optional value {@link DMCalibration#getCalibrationBurstPower() calibrationBurstPower} to calibrationBurstPower.
     * @param calibrationBurstPower The value for calibrationBurstPower
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder calibrationBurstPower(Optional<Double> calibrationBurstPower) {
      this.calibrationBurstPower = calibrationBurstPower.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableDMCalibration ImmutableDMCalibration}.
     * @return An immutable instance of DMCalibration
     */
    public ImmutableDMCalibration build() {
      return new ImmutableDMCalibration(radarConstant, calibrationNoise, currentNoise, calibrationBurstPower);
    }
  }
}
