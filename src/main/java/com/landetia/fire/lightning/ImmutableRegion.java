package com.landetia.fire.lightning;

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
@Generated(from = "NetworkHealth.Region", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableRegion implements NetworkHealth.Region {
  private final double latMin;
  private final double latMax;
  private final double lonMin;
  private final double lonMax;
  private final double detectionEfficiencyIdeal;
  private final double detectionEfficiencyCurrent;
  private final double degreesOfFreedomIdealAvg;
  private final double degreesOfFreedomCurrentAvg;

  private ImmutableRegion(ImmutableRegion.Builder builder) {
    this.latMin = builder.latMin;
    this.latMax = builder.latMax;
    this.lonMin = builder.lonMin;
    this.lonMax = builder.lonMax;
    if (builder.detectionEfficiencyIdealIsSet()) {
      initShim.detectionEfficiencyIdeal(builder.detectionEfficiencyIdeal);
    }
    if (builder.detectionEfficiencyCurrentIsSet()) {
      initShim.detectionEfficiencyCurrent(builder.detectionEfficiencyCurrent);
    }
    if (builder.degreesOfFreedomIdealAvgIsSet()) {
      initShim.degreesOfFreedomIdealAvg(builder.degreesOfFreedomIdealAvg);
    }
    if (builder.degreesOfFreedomCurrentAvgIsSet()) {
      initShim.degreesOfFreedomCurrentAvg(builder.degreesOfFreedomCurrentAvg);
    }
    this.detectionEfficiencyIdeal = initShim.getDetectionEfficiencyIdeal();
    this.detectionEfficiencyCurrent = initShim.getDetectionEfficiencyCurrent();
    this.degreesOfFreedomIdealAvg = initShim.getDegreesOfFreedomIdealAvg();
    this.degreesOfFreedomCurrentAvg = initShim.getDegreesOfFreedomCurrentAvg();
    this.initShim = null;
  }

  private ImmutableRegion(
      double latMin,
      double latMax,
      double lonMin,
      double lonMax,
      double detectionEfficiencyIdeal,
      double detectionEfficiencyCurrent,
      double degreesOfFreedomIdealAvg,
      double degreesOfFreedomCurrentAvg) {
    this.latMin = latMin;
    this.latMax = latMax;
    this.lonMin = lonMin;
    this.lonMax = lonMax;
    this.detectionEfficiencyIdeal = detectionEfficiencyIdeal;
    this.detectionEfficiencyCurrent = detectionEfficiencyCurrent;
    this.degreesOfFreedomIdealAvg = degreesOfFreedomIdealAvg;
    this.degreesOfFreedomCurrentAvg = degreesOfFreedomCurrentAvg;
    this.initShim = null;
  }

  @Generated(from = "NetworkHealth.Region", generator = "Immutables")
  private final class InitShim {
    private byte detectionEfficiencyIdealBuildStage = STAGE_UNINITIALIZED;
    private double detectionEfficiencyIdeal;

    double getDetectionEfficiencyIdeal() {
      if (detectionEfficiencyIdealBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (detectionEfficiencyIdealBuildStage == STAGE_UNINITIALIZED) {
        detectionEfficiencyIdealBuildStage = STAGE_INITIALIZING;
        this.detectionEfficiencyIdeal = ImmutableRegion.this.getDetectionEfficiencyIdealInitialize();
        detectionEfficiencyIdealBuildStage = STAGE_INITIALIZED;
      }
      return this.detectionEfficiencyIdeal;
    }

    void detectionEfficiencyIdeal(double detectionEfficiencyIdeal) {
      this.detectionEfficiencyIdeal = detectionEfficiencyIdeal;
      detectionEfficiencyIdealBuildStage = STAGE_INITIALIZED;
    }

    private byte detectionEfficiencyCurrentBuildStage = STAGE_UNINITIALIZED;
    private double detectionEfficiencyCurrent;

    double getDetectionEfficiencyCurrent() {
      if (detectionEfficiencyCurrentBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (detectionEfficiencyCurrentBuildStage == STAGE_UNINITIALIZED) {
        detectionEfficiencyCurrentBuildStage = STAGE_INITIALIZING;
        this.detectionEfficiencyCurrent = ImmutableRegion.this.getDetectionEfficiencyCurrentInitialize();
        detectionEfficiencyCurrentBuildStage = STAGE_INITIALIZED;
      }
      return this.detectionEfficiencyCurrent;
    }

    void detectionEfficiencyCurrent(double detectionEfficiencyCurrent) {
      this.detectionEfficiencyCurrent = detectionEfficiencyCurrent;
      detectionEfficiencyCurrentBuildStage = STAGE_INITIALIZED;
    }

    private byte degreesOfFreedomIdealAvgBuildStage = STAGE_UNINITIALIZED;
    private double degreesOfFreedomIdealAvg;

    double getDegreesOfFreedomIdealAvg() {
      if (degreesOfFreedomIdealAvgBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (degreesOfFreedomIdealAvgBuildStage == STAGE_UNINITIALIZED) {
        degreesOfFreedomIdealAvgBuildStage = STAGE_INITIALIZING;
        this.degreesOfFreedomIdealAvg = ImmutableRegion.this.getDegreesOfFreedomIdealAvgInitialize();
        degreesOfFreedomIdealAvgBuildStage = STAGE_INITIALIZED;
      }
      return this.degreesOfFreedomIdealAvg;
    }

    void degreesOfFreedomIdealAvg(double degreesOfFreedomIdealAvg) {
      this.degreesOfFreedomIdealAvg = degreesOfFreedomIdealAvg;
      degreesOfFreedomIdealAvgBuildStage = STAGE_INITIALIZED;
    }

    private byte degreesOfFreedomCurrentAvgBuildStage = STAGE_UNINITIALIZED;
    private double degreesOfFreedomCurrentAvg;

    double getDegreesOfFreedomCurrentAvg() {
      if (degreesOfFreedomCurrentAvgBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (degreesOfFreedomCurrentAvgBuildStage == STAGE_UNINITIALIZED) {
        degreesOfFreedomCurrentAvgBuildStage = STAGE_INITIALIZING;
        this.degreesOfFreedomCurrentAvg = ImmutableRegion.this.getDegreesOfFreedomCurrentAvgInitialize();
        degreesOfFreedomCurrentAvgBuildStage = STAGE_INITIALIZED;
      }
      return this.degreesOfFreedomCurrentAvg;
    }

    void degreesOfFreedomCurrentAvg(double degreesOfFreedomCurrentAvg) {
      this.degreesOfFreedomCurrentAvg = degreesOfFreedomCurrentAvg;
      degreesOfFreedomCurrentAvgBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (detectionEfficiencyIdealBuildStage == STAGE_INITIALIZING) attributes.add("detectionEfficiencyIdeal");
      if (detectionEfficiencyCurrentBuildStage == STAGE_INITIALIZING) attributes.add("detectionEfficiencyCurrent");
      if (degreesOfFreedomIdealAvgBuildStage == STAGE_INITIALIZING) attributes.add("degreesOfFreedomIdealAvg");
      if (degreesOfFreedomCurrentAvgBuildStage == STAGE_INITIALIZING) attributes.add("degreesOfFreedomCurrentAvg");
      return "Cannot build Region, attribute initializers form cycle " + attributes;
    }
  }

  private double getDetectionEfficiencyIdealInitialize() {
    return NetworkHealth.Region.super.getDetectionEfficiencyIdeal();
  }

  private double getDetectionEfficiencyCurrentInitialize() {
    return NetworkHealth.Region.super.getDetectionEfficiencyCurrent();
  }

  private double getDegreesOfFreedomIdealAvgInitialize() {
    return NetworkHealth.Region.super.getDegreesOfFreedomIdealAvg();
  }

  private double getDegreesOfFreedomCurrentAvgInitialize() {
    return NetworkHealth.Region.super.getDegreesOfFreedomCurrentAvg();
  }

  private transient volatile InitShim initShim = new InitShim();

  /**
   * Gets the latMin
   * @return The latMin
   */
  @Override
  public double getLatMin() {
    return latMin;
  }

  /**
   * Gets the latMax
   * @return The latMax
   */
  @Override
  public double getLatMax() {
    return latMax;
  }

  /**
   * Gets the lonMin
   * @return The lonMin
   */
  @Override
  public double getLonMin() {
    return lonMin;
  }

  /**
   * Gets the lonMax
   * @return The lonMax
   */
  @Override
  public double getLonMax() {
    return lonMax;
  }

  /**
   * Gets the detectionEfficiencyIdeal
   * @return The detectionEfficiencyIdeal
   */
  @Override
  public double getDetectionEfficiencyIdeal() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getDetectionEfficiencyIdeal()
        : this.detectionEfficiencyIdeal;
  }

  /**
   * Gets the detectionEfficiencyCurrent
   * @return The detectionEfficiencyCurrent
   */
  @Override
  public double getDetectionEfficiencyCurrent() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getDetectionEfficiencyCurrent()
        : this.detectionEfficiencyCurrent;
  }

  /**
   * Gets the degreesOfFreedomIdealAvg
   * @return The degreesOfFreedomIdealAvg
   */
  @Override
  public double getDegreesOfFreedomIdealAvg() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getDegreesOfFreedomIdealAvg()
        : this.degreesOfFreedomIdealAvg;
  }

  /**
   * Gets the degreesOfFreedomCurrentAvg
   * @return The degreesOfFreedomCurrentAvg
   */
  @Override
  public double getDegreesOfFreedomCurrentAvg() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getDegreesOfFreedomCurrentAvg()
        : this.degreesOfFreedomCurrentAvg;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealth.Region#getLatMin() latMin} attribute.
   * If the value is unchanged, {@code this} is returned.
   * @param value A new value for latMin
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRegion withLatMin(double value) {
    if (Double.doubleToLongBits(this.latMin) == Double.doubleToLongBits(value)) return this;
    return new ImmutableRegion(
        value,
        this.latMax,
        this.lonMin,
        this.lonMax,
        this.detectionEfficiencyIdeal,
        this.detectionEfficiencyCurrent,
        this.degreesOfFreedomIdealAvg,
        this.degreesOfFreedomCurrentAvg);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealth.Region#getLatMax() latMax} attribute.
   * If the value is unchanged, {@code this} is returned.
   * @param value A new value for latMax
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRegion withLatMax(double value) {
    if (Double.doubleToLongBits(this.latMax) == Double.doubleToLongBits(value)) return this;
    return new ImmutableRegion(
        this.latMin,
        value,
        this.lonMin,
        this.lonMax,
        this.detectionEfficiencyIdeal,
        this.detectionEfficiencyCurrent,
        this.degreesOfFreedomIdealAvg,
        this.degreesOfFreedomCurrentAvg);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealth.Region#getLonMin() lonMin} attribute.
   * If the value is unchanged, {@code this} is returned.
   * @param value A new value for lonMin
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRegion withLonMin(double value) {
    if (Double.doubleToLongBits(this.lonMin) == Double.doubleToLongBits(value)) return this;
    return new ImmutableRegion(
        this.latMin,
        this.latMax,
        value,
        this.lonMax,
        this.detectionEfficiencyIdeal,
        this.detectionEfficiencyCurrent,
        this.degreesOfFreedomIdealAvg,
        this.degreesOfFreedomCurrentAvg);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealth.Region#getLonMax() lonMax} attribute.
   * If the value is unchanged, {@code this} is returned.
   * @param value A new value for lonMax
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRegion withLonMax(double value) {
    if (Double.doubleToLongBits(this.lonMax) == Double.doubleToLongBits(value)) return this;
    return new ImmutableRegion(
        this.latMin,
        this.latMax,
        this.lonMin,
        value,
        this.detectionEfficiencyIdeal,
        this.detectionEfficiencyCurrent,
        this.degreesOfFreedomIdealAvg,
        this.degreesOfFreedomCurrentAvg);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealth.Region#getDetectionEfficiencyIdeal() detectionEfficiencyIdeal} attribute.
   * If the value is unchanged, {@code this} is returned.
   * @param value A new value for detectionEfficiencyIdeal
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRegion withDetectionEfficiencyIdeal(double value) {
    if (Double.doubleToLongBits(this.detectionEfficiencyIdeal) == Double.doubleToLongBits(value)) return this;
    return new ImmutableRegion(
        this.latMin,
        this.latMax,
        this.lonMin,
        this.lonMax,
        value,
        this.detectionEfficiencyCurrent,
        this.degreesOfFreedomIdealAvg,
        this.degreesOfFreedomCurrentAvg);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealth.Region#getDetectionEfficiencyCurrent() detectionEfficiencyCurrent} attribute.
   * If the value is unchanged, {@code this} is returned.
   * @param value A new value for detectionEfficiencyCurrent
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRegion withDetectionEfficiencyCurrent(double value) {
    if (Double.doubleToLongBits(this.detectionEfficiencyCurrent) == Double.doubleToLongBits(value)) return this;
    return new ImmutableRegion(
        this.latMin,
        this.latMax,
        this.lonMin,
        this.lonMax,
        this.detectionEfficiencyIdeal,
        value,
        this.degreesOfFreedomIdealAvg,
        this.degreesOfFreedomCurrentAvg);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealth.Region#getDegreesOfFreedomIdealAvg() degreesOfFreedomIdealAvg} attribute.
   * If the value is unchanged, {@code this} is returned.
   * @param value A new value for degreesOfFreedomIdealAvg
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRegion withDegreesOfFreedomIdealAvg(double value) {
    if (Double.doubleToLongBits(this.degreesOfFreedomIdealAvg) == Double.doubleToLongBits(value)) return this;
    return new ImmutableRegion(
        this.latMin,
        this.latMax,
        this.lonMin,
        this.lonMax,
        this.detectionEfficiencyIdeal,
        this.detectionEfficiencyCurrent,
        value,
        this.degreesOfFreedomCurrentAvg);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealth.Region#getDegreesOfFreedomCurrentAvg() degreesOfFreedomCurrentAvg} attribute.
   * If the value is unchanged, {@code this} is returned.
   * @param value A new value for degreesOfFreedomCurrentAvg
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRegion withDegreesOfFreedomCurrentAvg(double value) {
    if (Double.doubleToLongBits(this.degreesOfFreedomCurrentAvg) == Double.doubleToLongBits(value)) return this;
    return new ImmutableRegion(
        this.latMin,
        this.latMax,
        this.lonMin,
        this.lonMax,
        this.detectionEfficiencyIdeal,
        this.detectionEfficiencyCurrent,
        this.degreesOfFreedomIdealAvg,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRegion} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRegion
        && equalTo((ImmutableRegion) another);
  }

  private boolean equalTo(ImmutableRegion another) {
    return Double.doubleToLongBits(latMin) == Double.doubleToLongBits(another.latMin)
        && Double.doubleToLongBits(latMax) == Double.doubleToLongBits(another.latMax)
        && Double.doubleToLongBits(lonMin) == Double.doubleToLongBits(another.lonMin)
        && Double.doubleToLongBits(lonMax) == Double.doubleToLongBits(another.lonMax)
        && Double.doubleToLongBits(detectionEfficiencyIdeal) == Double.doubleToLongBits(another.detectionEfficiencyIdeal)
        && Double.doubleToLongBits(detectionEfficiencyCurrent) == Double.doubleToLongBits(another.detectionEfficiencyCurrent)
        && Double.doubleToLongBits(degreesOfFreedomIdealAvg) == Double.doubleToLongBits(another.degreesOfFreedomIdealAvg)
        && Double.doubleToLongBits(degreesOfFreedomCurrentAvg) == Double.doubleToLongBits(another.degreesOfFreedomCurrentAvg);
  }

  /**
   * Computes a hash code from attributes: {@code latMin}, {@code latMax}, {@code lonMin}, {@code lonMax}, {@code detectionEfficiencyIdeal}, {@code detectionEfficiencyCurrent}, {@code degreesOfFreedomIdealAvg}, {@code degreesOfFreedomCurrentAvg}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Doubles.hashCode(latMin);
    h += (h << 5) + Doubles.hashCode(latMax);
    h += (h << 5) + Doubles.hashCode(lonMin);
    h += (h << 5) + Doubles.hashCode(lonMax);
    h += (h << 5) + Doubles.hashCode(detectionEfficiencyIdeal);
    h += (h << 5) + Doubles.hashCode(detectionEfficiencyCurrent);
    h += (h << 5) + Doubles.hashCode(degreesOfFreedomIdealAvg);
    h += (h << 5) + Doubles.hashCode(degreesOfFreedomCurrentAvg);
    return h;
  }

  /**
   * Prints the immutable value {@code Region} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("Region")
        .omitNullValues()
        .add("latMin", latMin)
        .add("latMax", latMax)
        .add("lonMin", lonMin)
        .add("lonMax", lonMax)
        .add("detectionEfficiencyIdeal", detectionEfficiencyIdeal)
        .add("detectionEfficiencyCurrent", detectionEfficiencyCurrent)
        .add("degreesOfFreedomIdealAvg", degreesOfFreedomIdealAvg)
        .add("degreesOfFreedomCurrentAvg", degreesOfFreedomCurrentAvg)
        .toString();
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;

  /**
   * Creates an immutable copy of a {@link NetworkHealth.Region} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Region instance
   */
  public static ImmutableRegion copyOf(NetworkHealth.Region instance) {
    if (instance instanceof ImmutableRegion) {
      return (ImmutableRegion) instance;
    }
    return ImmutableRegion.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRegion ImmutableRegion}.
   * <pre>
   * ImmutableRegion.builder()
   *    .latMin(double) // required {@link NetworkHealth.Region#getLatMin() latMin}
   *    .latMax(double) // required {@link NetworkHealth.Region#getLatMax() latMax}
   *    .lonMin(double) // required {@link NetworkHealth.Region#getLonMin() lonMin}
   *    .lonMax(double) // required {@link NetworkHealth.Region#getLonMax() lonMax}
   *    .detectionEfficiencyIdeal(double) // optional {@link NetworkHealth.Region#getDetectionEfficiencyIdeal() detectionEfficiencyIdeal}
   *    .detectionEfficiencyCurrent(double) // optional {@link NetworkHealth.Region#getDetectionEfficiencyCurrent() detectionEfficiencyCurrent}
   *    .degreesOfFreedomIdealAvg(double) // optional {@link NetworkHealth.Region#getDegreesOfFreedomIdealAvg() degreesOfFreedomIdealAvg}
   *    .degreesOfFreedomCurrentAvg(double) // optional {@link NetworkHealth.Region#getDegreesOfFreedomCurrentAvg() degreesOfFreedomCurrentAvg}
   *    .build();
   * </pre>
   * @return A new ImmutableRegion builder
   */
  public static ImmutableRegion.Builder builder() {
    return new ImmutableRegion.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRegion ImmutableRegion}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "NetworkHealth.Region", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_LAT_MIN = 0x1L;
    private static final long INIT_BIT_LAT_MAX = 0x2L;
    private static final long INIT_BIT_LON_MIN = 0x4L;
    private static final long INIT_BIT_LON_MAX = 0x8L;
    private static final long OPT_BIT_DETECTION_EFFICIENCY_IDEAL = 0x1L;
    private static final long OPT_BIT_DETECTION_EFFICIENCY_CURRENT = 0x2L;
    private static final long OPT_BIT_DEGREES_OF_FREEDOM_IDEAL_AVG = 0x4L;
    private static final long OPT_BIT_DEGREES_OF_FREEDOM_CURRENT_AVG = 0x8L;
    private long initBits = 0xfL;
    private long optBits;

    private double latMin;
    private double latMax;
    private double lonMin;
    private double lonMax;
    private double detectionEfficiencyIdeal;
    private double detectionEfficiencyCurrent;
    private double degreesOfFreedomIdealAvg;
    private double degreesOfFreedomCurrentAvg;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NetworkHealth.Region} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(NetworkHealth.Region instance) {
      Objects.requireNonNull(instance, "instance");
      latMin(instance.getLatMin());
      latMax(instance.getLatMax());
      lonMin(instance.getLonMin());
      lonMax(instance.getLonMax());
      detectionEfficiencyIdeal(instance.getDetectionEfficiencyIdeal());
      detectionEfficiencyCurrent(instance.getDetectionEfficiencyCurrent());
      degreesOfFreedomIdealAvg(instance.getDegreesOfFreedomIdealAvg());
      degreesOfFreedomCurrentAvg(instance.getDegreesOfFreedomCurrentAvg());
      return this;
    }

    /**
     * Initializes the value for the {@link NetworkHealth.Region#getLatMin() latMin} attribute.
     * @param latMin The value for latMin 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder latMin(double latMin) {
      this.latMin = latMin;
      initBits &= ~INIT_BIT_LAT_MIN;
      return this;
    }

    /**
     * Initializes the value for the {@link NetworkHealth.Region#getLatMax() latMax} attribute.
     * @param latMax The value for latMax 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder latMax(double latMax) {
      this.latMax = latMax;
      initBits &= ~INIT_BIT_LAT_MAX;
      return this;
    }

    /**
     * Initializes the value for the {@link NetworkHealth.Region#getLonMin() lonMin} attribute.
     * @param lonMin The value for lonMin 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder lonMin(double lonMin) {
      this.lonMin = lonMin;
      initBits &= ~INIT_BIT_LON_MIN;
      return this;
    }

    /**
     * Initializes the value for the {@link NetworkHealth.Region#getLonMax() lonMax} attribute.
     * @param lonMax The value for lonMax 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder lonMax(double lonMax) {
      this.lonMax = lonMax;
      initBits &= ~INIT_BIT_LON_MAX;
      return this;
    }

    /**
     * Initializes the value for the {@link NetworkHealth.Region#getDetectionEfficiencyIdeal() detectionEfficiencyIdeal} attribute.
     * @param detectionEfficiencyIdeal The value for detectionEfficiencyIdeal 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder detectionEfficiencyIdeal(double detectionEfficiencyIdeal) {
      this.detectionEfficiencyIdeal = detectionEfficiencyIdeal;
      optBits |= OPT_BIT_DETECTION_EFFICIENCY_IDEAL;
      return this;
    }

    /**
     * Initializes the value for the {@link NetworkHealth.Region#getDetectionEfficiencyCurrent() detectionEfficiencyCurrent} attribute.
     * @param detectionEfficiencyCurrent The value for detectionEfficiencyCurrent 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder detectionEfficiencyCurrent(double detectionEfficiencyCurrent) {
      this.detectionEfficiencyCurrent = detectionEfficiencyCurrent;
      optBits |= OPT_BIT_DETECTION_EFFICIENCY_CURRENT;
      return this;
    }

    /**
     * Initializes the value for the {@link NetworkHealth.Region#getDegreesOfFreedomIdealAvg() degreesOfFreedomIdealAvg} attribute.
     * @param degreesOfFreedomIdealAvg The value for degreesOfFreedomIdealAvg 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder degreesOfFreedomIdealAvg(double degreesOfFreedomIdealAvg) {
      this.degreesOfFreedomIdealAvg = degreesOfFreedomIdealAvg;
      optBits |= OPT_BIT_DEGREES_OF_FREEDOM_IDEAL_AVG;
      return this;
    }

    /**
     * Initializes the value for the {@link NetworkHealth.Region#getDegreesOfFreedomCurrentAvg() degreesOfFreedomCurrentAvg} attribute.
     * @param degreesOfFreedomCurrentAvg The value for degreesOfFreedomCurrentAvg 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder degreesOfFreedomCurrentAvg(double degreesOfFreedomCurrentAvg) {
      this.degreesOfFreedomCurrentAvg = degreesOfFreedomCurrentAvg;
      optBits |= OPT_BIT_DEGREES_OF_FREEDOM_CURRENT_AVG;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRegion ImmutableRegion}.
     * @return An immutable instance of Region
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableRegion build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRegion(this);
    }

    private boolean detectionEfficiencyIdealIsSet() {
      return (optBits & OPT_BIT_DETECTION_EFFICIENCY_IDEAL) != 0;
    }

    private boolean detectionEfficiencyCurrentIsSet() {
      return (optBits & OPT_BIT_DETECTION_EFFICIENCY_CURRENT) != 0;
    }

    private boolean degreesOfFreedomIdealAvgIsSet() {
      return (optBits & OPT_BIT_DEGREES_OF_FREEDOM_IDEAL_AVG) != 0;
    }

    private boolean degreesOfFreedomCurrentAvgIsSet() {
      return (optBits & OPT_BIT_DEGREES_OF_FREEDOM_CURRENT_AVG) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_LAT_MIN) != 0) attributes.add("latMin");
      if ((initBits & INIT_BIT_LAT_MAX) != 0) attributes.add("latMax");
      if ((initBits & INIT_BIT_LON_MIN) != 0) attributes.add("lonMin");
      if ((initBits & INIT_BIT_LON_MAX) != 0) attributes.add("lonMax");
      return "Cannot build Region, some of required attributes are not set " + attributes;
    }
  }
}
