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

/**
 * Immutable implementation of {@link NetworkHealthImageRequest.NetworkHealthFilter}, the
 * configuration of the network health filter.
 *
 */
@Generated(from = "NetworkHealthImageRequest.NetworkHealthFilter", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
@CheckReturnValue
public final class ImmutableNetworkHealthFilter
    extends NetworkHealthImageRequest.NetworkHealthFilter {
  private final double healthyDegreesOfFreedom;
  private final double healthyDetectionEfficiency;
  private final double theoreticalDegreesOfFreedomRequired;
  private final double theoreticalDetectionEfficiencyRequired;

  private ImmutableNetworkHealthFilter(ImmutableNetworkHealthFilter.Builder builder) {
    if (builder.healthyDegreesOfFreedomIsSet()) {
      initShim.healthyDegreesOfFreedom(builder.healthyDegreesOfFreedom);
    }
    if (builder.healthyDetectionEfficiencyIsSet()) {
      initShim.healthyDetectionEfficiency(builder.healthyDetectionEfficiency);
    }
    if (builder.theoreticalDegreesOfFreedomRequiredIsSet()) {
      initShim.theoreticalDegreesOfFreedomRequired(builder.theoreticalDegreesOfFreedomRequired);
    }
    if (builder.theoreticalDetectionEfficiencyRequiredIsSet()) {
      initShim.theoreticalDetectionEfficiencyRequired(
          builder.theoreticalDetectionEfficiencyRequired);
    }
    this.healthyDegreesOfFreedom = initShim.healthyDegreesOfFreedom();
    this.healthyDetectionEfficiency = initShim.healthyDetectionEfficiency();
    this.theoreticalDegreesOfFreedomRequired = initShim.theoreticalDegreesOfFreedomRequired();
    this.theoreticalDetectionEfficiencyRequired =
        initShim.theoreticalDetectionEfficiencyRequired();
    this.initShim = null;
  }

  private ImmutableNetworkHealthFilter(
      double healthyDegreesOfFreedom,
      double healthyDetectionEfficiency,
      double theoreticalDegreesOfFreedomRequired,
      double theoreticalDetectionEfficiencyRequired) {
    this.healthyDegreesOfFreedom = healthyDegreesOfFreedom;
    this.healthyDetectionEfficiency = healthyDetectionEfficiency;
    this.theoreticalDegreesOfFreedomRequired = theoreticalDegreesOfFreedomRequired;
    this.theoreticalDetectionEfficiencyRequired = theoreticalDetectionEfficiencyRequired;
    this.initShim = null;
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  @SuppressWarnings("Immutable")
  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "NetworkHealthImageRequest.NetworkHealthFilter", generator = "Immutables")
  private final class InitShim {
    private byte healthyDegreesOfFreedomBuildStage = STAGE_UNINITIALIZED;
    private double healthyDegreesOfFreedom;

    double healthyDegreesOfFreedom() {
      if (healthyDegreesOfFreedomBuildStage == STAGE_INITIALIZING)
        throw new IllegalStateException(formatInitCycleMessage());
      if (healthyDegreesOfFreedomBuildStage == STAGE_UNINITIALIZED) {
        healthyDegreesOfFreedomBuildStage = STAGE_INITIALIZING;
        this.healthyDegreesOfFreedom = ImmutableNetworkHealthFilter.super.healthyDegreesOfFreedom();
        healthyDegreesOfFreedomBuildStage = STAGE_INITIALIZED;
      }
      return this.healthyDegreesOfFreedom;
    }

    void healthyDegreesOfFreedom(double healthyDegreesOfFreedom) {
      this.healthyDegreesOfFreedom = healthyDegreesOfFreedom;
      healthyDegreesOfFreedomBuildStage = STAGE_INITIALIZED;
    }

    private byte healthyDetectionEfficiencyBuildStage = STAGE_UNINITIALIZED;
    private double healthyDetectionEfficiency;

    double healthyDetectionEfficiency() {
      if (healthyDetectionEfficiencyBuildStage == STAGE_INITIALIZING)
        throw new IllegalStateException(formatInitCycleMessage());
      if (healthyDetectionEfficiencyBuildStage == STAGE_UNINITIALIZED) {
        healthyDetectionEfficiencyBuildStage = STAGE_INITIALIZING;
        this.healthyDetectionEfficiency = ImmutableNetworkHealthFilter.super.healthyDetectionEfficiency();
        healthyDetectionEfficiencyBuildStage = STAGE_INITIALIZED;
      }
      return this.healthyDetectionEfficiency;
    }

    void healthyDetectionEfficiency(double healthyDetectionEfficiency) {
      this.healthyDetectionEfficiency = healthyDetectionEfficiency;
      healthyDetectionEfficiencyBuildStage = STAGE_INITIALIZED;
    }

    private byte theoreticalDegreesOfFreedomRequiredBuildStage = STAGE_UNINITIALIZED;
    private double theoreticalDegreesOfFreedomRequired;

    double theoreticalDegreesOfFreedomRequired() {
      if (theoreticalDegreesOfFreedomRequiredBuildStage == STAGE_INITIALIZING)
        throw new IllegalStateException(formatInitCycleMessage());
      if (theoreticalDegreesOfFreedomRequiredBuildStage == STAGE_UNINITIALIZED) {
        theoreticalDegreesOfFreedomRequiredBuildStage = STAGE_INITIALIZING;
        this.theoreticalDegreesOfFreedomRequired = ImmutableNetworkHealthFilter.super.theoreticalDegreesOfFreedomRequired();
        theoreticalDegreesOfFreedomRequiredBuildStage = STAGE_INITIALIZED;
      }
      return this.theoreticalDegreesOfFreedomRequired;
    }

    void theoreticalDegreesOfFreedomRequired(double theoreticalDegreesOfFreedomRequired) {
      this.theoreticalDegreesOfFreedomRequired = theoreticalDegreesOfFreedomRequired;
      theoreticalDegreesOfFreedomRequiredBuildStage = STAGE_INITIALIZED;
    }

    private byte theoreticalDetectionEfficiencyRequiredBuildStage = STAGE_UNINITIALIZED;
    private double theoreticalDetectionEfficiencyRequired;

    double theoreticalDetectionEfficiencyRequired() {
      if (theoreticalDetectionEfficiencyRequiredBuildStage == STAGE_INITIALIZING)
        throw new IllegalStateException(formatInitCycleMessage());
      if (theoreticalDetectionEfficiencyRequiredBuildStage == STAGE_UNINITIALIZED) {
        theoreticalDetectionEfficiencyRequiredBuildStage = STAGE_INITIALIZING;
        this.theoreticalDetectionEfficiencyRequired = ImmutableNetworkHealthFilter.super.theoreticalDetectionEfficiencyRequired();
        theoreticalDetectionEfficiencyRequiredBuildStage = STAGE_INITIALIZED;
      }
      return this.theoreticalDetectionEfficiencyRequired;
    }

    void theoreticalDetectionEfficiencyRequired(double theoreticalDetectionEfficiencyRequired) {
      this.theoreticalDetectionEfficiencyRequired = theoreticalDetectionEfficiencyRequired;
      theoreticalDetectionEfficiencyRequiredBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (healthyDegreesOfFreedomBuildStage == STAGE_INITIALIZING)
        attributes.add("healthyDegreesOfFreedom");
      if (healthyDetectionEfficiencyBuildStage == STAGE_INITIALIZING)
        attributes.add("healthyDetectionEfficiency");
      if (theoreticalDegreesOfFreedomRequiredBuildStage == STAGE_INITIALIZING)
        attributes.add("theoreticalDegreesOfFreedomRequired");
      if (theoreticalDetectionEfficiencyRequiredBuildStage == STAGE_INITIALIZING)
        attributes.add("theoreticalDetectionEfficiencyRequired");
      return "Cannot build NetworkHealthFilter, attribute initializers form cycle " + attributes;
    }
  }

  /** The healthy degrees of freedom. */
  @Override
  @JsonProperty("healthyDegreesOfFreedom")
  public double healthyDegreesOfFreedom() {
    InitShim shim = this.initShim;
    return shim != null ? shim.healthyDegreesOfFreedom() : this.healthyDegreesOfFreedom;
  }

  /** The healthy detection efficiency. */
  @Override
  @JsonProperty("healthyDetectionEfficiency")
  public double healthyDetectionEfficiency() {
    InitShim shim = this.initShim;
    return shim != null ? shim.healthyDetectionEfficiency() : this.healthyDetectionEfficiency;
  }

  /** The theoretical number of degrees of freedom required. */
  @Override
  @JsonProperty("theoreticalDegreesOfFreedomRequired")
  public double theoreticalDegreesOfFreedomRequired() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.theoreticalDegreesOfFreedomRequired()
        : this.theoreticalDegreesOfFreedomRequired;
  }

  /** The theoretical detection efficiency required. */
  @Override
  @JsonProperty("theoreticalDetectionEfficiencyRequired")
  public double theoreticalDetectionEfficiencyRequired() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.theoreticalDetectionEfficiencyRequired()
        : this.theoreticalDetectionEfficiencyRequired;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * NetworkHealthImageRequest.NetworkHealthFilter#healthyDegreesOfFreedom() healthyDegreesOfFreedom}
   * attribute. A value equality check is used to prevent copying of similar value.
   *
   * @param value A new value for healthyDegreesOfFreedom
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNetworkHealthFilter withHealthyDegreesOfFreedom(double value) {
    if (Double.doubleToLongBits(this.healthyDegreesOfFreedom) == Double.doubleToLongBits(value))
      return this;
    return new ImmutableNetworkHealthFilter(
        value,
        this.healthyDetectionEfficiency,
        this.theoreticalDegreesOfFreedomRequired,
        this.theoreticalDetectionEfficiencyRequired);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * NetworkHealthImageRequest.NetworkHealthFilter#healthyDetectionEfficiency()
   * healthyDetectionEfficiency} attribute. A value equality check is used to prevent copying of
   * similar value.
   *
   * @param value A new value for healthyDetectionEfficiency
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNetworkHealthFilter withHealthyDetectionEfficiency(double value) {
    if (Double.doubleToLongBits(this.healthyDetectionEfficiency) == Double.doubleToLongBits(value))
      return this;
    return new ImmutableNetworkHealthFilter(
        this.healthyDegreesOfFreedom,
        value,
        this.theoreticalDegreesOfFreedomRequired,
        this.theoreticalDetectionEfficiencyRequired);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * NetworkHealthImageRequest.NetworkHealthFilter#theoreticalDegreesOfFreedomRequired()
   * theoreticalDegreesOfFreedomRequired} attribute. A value equality check is used to prevent
   * copying of similar value.
   *
   * @param value A new value for theoreticalDegreesOfFreedomRequired
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNetworkHealthFilter withTheoreticalDegreesOfFreedomRequired(double value) {
    if (Double.doubleToLongBits(this.theoreticalDegreesOfFreedomRequired)
        == Double.doubleToLongBits(value)) return this;
    return new ImmutableNetworkHealthFilter(
        this.healthyDegreesOfFreedom,
        this.healthyDetectionEfficiency,
        value,
        this.theoreticalDetectionEfficiencyRequired);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * NetworkHealthImageRequest.NetworkHealthFilter#theoreticalDetectionEfficiencyRequired()
   * theoreticalDetectionEfficiencyRequired} attribute. A value equality check is used to prevent
   * copying of similar value.
   *
   * @param value A new value for theoreticalDetectionEfficiencyRequired
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNetworkHealthFilter withTheoreticalDetectionEfficiencyRequired(
      double value) {
    if (Double.doubleToLongBits(this.theoreticalDetectionEfficiencyRequired)
        == Double.doubleToLongBits(value)) return this;
    return new ImmutableNetworkHealthFilter(
        this.healthyDegreesOfFreedom,
        this.healthyDetectionEfficiency,
        this.theoreticalDegreesOfFreedomRequired,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNetworkHealthFilter} that have equal
   * attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNetworkHealthFilter
        && equalTo((ImmutableNetworkHealthFilter) another);
  }

  private boolean equalTo(ImmutableNetworkHealthFilter another) {
    return Double.doubleToLongBits(healthyDegreesOfFreedom)
            == Double.doubleToLongBits(another.healthyDegreesOfFreedom)
        && Double.doubleToLongBits(healthyDetectionEfficiency)
            == Double.doubleToLongBits(another.healthyDetectionEfficiency)
        && Double.doubleToLongBits(theoreticalDegreesOfFreedomRequired)
            == Double.doubleToLongBits(another.theoreticalDegreesOfFreedomRequired)
        && Double.doubleToLongBits(theoreticalDetectionEfficiencyRequired)
            == Double.doubleToLongBits(another.theoreticalDetectionEfficiencyRequired);
  }

  /**
   * Computes a hash code from attributes: {@code healthyDegreesOfFreedom},
   * {@code healthyDetectionEfficiency}, {@code theoreticalDegreesOfFreedomRequired},
   * {@code theoreticalDetectionEfficiencyRequired}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Doubles.hashCode(healthyDegreesOfFreedom);
    h += (h << 5) + Doubles.hashCode(healthyDetectionEfficiency);
    h += (h << 5) + Doubles.hashCode(theoreticalDegreesOfFreedomRequired);
    h += (h << 5) + Doubles.hashCode(theoreticalDetectionEfficiencyRequired);
    return h;
  }

  /**
   * Prints the immutable value {@code NetworkHealthFilter} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("NetworkHealthFilter")
        .omitNullValues()
        .add("healthyDegreesOfFreedom", healthyDegreesOfFreedom)
        .add("healthyDetectionEfficiency", healthyDetectionEfficiency)
        .add("theoreticalDegreesOfFreedomRequired", theoreticalDegreesOfFreedomRequired)
        .add("theoreticalDetectionEfficiencyRequired", theoreticalDetectionEfficiencyRequired)
        .toString();
  }

  /** Utility type used to correctly read immutable object from JSON representation. */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "NetworkHealthImageRequest.NetworkHealthFilter", generator = "Immutables")
  static final class Json extends NetworkHealthImageRequest.NetworkHealthFilter {
    boolean healthyDegreesOfFreedomIsSet;
    double healthyDegreesOfFreedom;
    boolean healthyDetectionEfficiencyIsSet;
    double healthyDetectionEfficiency;
    boolean theoreticalDegreesOfFreedomRequiredIsSet;
    double theoreticalDegreesOfFreedomRequired;
    boolean theoreticalDetectionEfficiencyRequiredIsSet;
    double theoreticalDetectionEfficiencyRequired;

    @JsonProperty("healthyDegreesOfFreedom")
    public void setHealthyDegreesOfFreedom(double healthyDegreesOfFreedom) {
      this.healthyDegreesOfFreedom = healthyDegreesOfFreedom;
      this.healthyDegreesOfFreedomIsSet = true;
    }

    @JsonProperty("healthyDetectionEfficiency")
    public void setHealthyDetectionEfficiency(double healthyDetectionEfficiency) {
      this.healthyDetectionEfficiency = healthyDetectionEfficiency;
      this.healthyDetectionEfficiencyIsSet = true;
    }

    @JsonProperty("theoreticalDegreesOfFreedomRequired")
    public void setTheoreticalDegreesOfFreedomRequired(double theoreticalDegreesOfFreedomRequired) {
      this.theoreticalDegreesOfFreedomRequired = theoreticalDegreesOfFreedomRequired;
      this.theoreticalDegreesOfFreedomRequiredIsSet = true;
    }

    @JsonProperty("theoreticalDetectionEfficiencyRequired")
    public void setTheoreticalDetectionEfficiencyRequired(
        double theoreticalDetectionEfficiencyRequired) {
      this.theoreticalDetectionEfficiencyRequired = theoreticalDetectionEfficiencyRequired;
      this.theoreticalDetectionEfficiencyRequiredIsSet = true;
    }

    @Override
    public double healthyDegreesOfFreedom() {
      throw new UnsupportedOperationException();
    }

    @Override
    public double healthyDetectionEfficiency() {
      throw new UnsupportedOperationException();
    }

    @Override
    public double theoreticalDegreesOfFreedomRequired() {
      throw new UnsupportedOperationException();
    }

    @Override
    public double theoreticalDetectionEfficiencyRequired() {
      throw new UnsupportedOperationException();
    }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableNetworkHealthFilter fromJson(Json json) {
    ImmutableNetworkHealthFilter.Builder builder = ImmutableNetworkHealthFilter.builder();
    if (json.healthyDegreesOfFreedomIsSet) {
      builder.healthyDegreesOfFreedom(json.healthyDegreesOfFreedom);
    }
    if (json.healthyDetectionEfficiencyIsSet) {
      builder.healthyDetectionEfficiency(json.healthyDetectionEfficiency);
    }
    if (json.theoreticalDegreesOfFreedomRequiredIsSet) {
      builder.theoreticalDegreesOfFreedomRequired(json.theoreticalDegreesOfFreedomRequired);
    }
    if (json.theoreticalDetectionEfficiencyRequiredIsSet) {
      builder.theoreticalDetectionEfficiencyRequired(json.theoreticalDetectionEfficiencyRequired);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link
   * NetworkHealthImageRequest.NetworkHealthFilter NetworkHealthFilter} value. Uses accessors to get
   * values to initialize the new immutable instance. If an instance is already immutable, it is
   * returned as is.
   *
   * @param instance The instance to copy
   * @return A copied immutable ImmutableNetworkHealthFilter instance
   */
  public static ImmutableNetworkHealthFilter copyOf(
      NetworkHealthImageRequest.NetworkHealthFilter instance) {
    if (instance instanceof ImmutableNetworkHealthFilter) {
      return (ImmutableNetworkHealthFilter) instance;
    }
    return ImmutableNetworkHealthFilter.builder().from(instance).build();
  }

  /**
   * Creates a builder for {@link ImmutableNetworkHealthFilter ImmutableNetworkHealthFilter}.
   *
   * <pre>
   * ImmutableNetworkHealthFilter.builder()
   *    .healthyDegreesOfFreedom(double) // optional {@link NetworkHealthImageRequest.NetworkHealthFilter#healthyDegreesOfFreedom() healthyDegreesOfFreedom}
   *    .healthyDetectionEfficiency(double) // optional {@link NetworkHealthImageRequest.NetworkHealthFilter#healthyDetectionEfficiency() healthyDetectionEfficiency}
   *    .theoreticalDegreesOfFreedomRequired(double) // optional {@link NetworkHealthImageRequest.NetworkHealthFilter#theoreticalDegreesOfFreedomRequired() theoreticalDegreesOfFreedomRequired}
   *    .theoreticalDetectionEfficiencyRequired(double) // optional {@link NetworkHealthImageRequest.NetworkHealthFilter#theoreticalDetectionEfficiencyRequired() theoreticalDetectionEfficiencyRequired}
   *    .build();
   * </pre>
   *
   * @return A new ImmutableNetworkHealthFilter builder
   */
  public static ImmutableNetworkHealthFilter.Builder builder() {
    return new ImmutableNetworkHealthFilter.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNetworkHealthFilter ImmutableNetworkHealthFilter}.
   * Initialize attributes and then invoke the {@link #build()} method to create an immutable
   * instance.
   *
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or
   * collection, but instead used immediately to create instances.</em>
   */
  @Generated(from = "NetworkHealthImageRequest.NetworkHealthFilter", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_HEALTHY_DEGREES_OF_FREEDOM = 0x1L;
    private static final long INIT_BIT_HEALTHY_DETECTION_EFFICIENCY = 0x2L;
    private static final long INIT_BIT_THEORETICAL_DEGREES_OF_FREEDOM_REQUIRED = 0x4L;
    private static final long INIT_BIT_THEORETICAL_DETECTION_EFFICIENCY_REQUIRED = 0x8L;
    private long initBits = 0xfL;

    private double healthyDegreesOfFreedom;
    private double healthyDetectionEfficiency;
    private double theoreticalDegreesOfFreedomRequired;
    private double theoreticalDetectionEfficiencyRequired;

    private Builder() {}

    /**
     * Fill a builder with attribute values from the provided {@code NetworkHealthFilter} instance.
     * Regular attribute values will be replaced with those from the given instance. Absent optional
     * values will not replace present values.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ImmutableNetworkHealthFilter.Builder from(
        NetworkHealthImageRequest.NetworkHealthFilter instance) {
      Objects.requireNonNull(instance, "instance");
      healthyDegreesOfFreedom(instance.healthyDegreesOfFreedom());
      healthyDetectionEfficiency(instance.healthyDetectionEfficiency());
      theoreticalDegreesOfFreedomRequired(instance.theoreticalDegreesOfFreedomRequired());
      theoreticalDetectionEfficiencyRequired(instance.theoreticalDetectionEfficiencyRequired());
      return this;
    }

    /**
     * Initializes the value for the {@link
     * NetworkHealthImageRequest.NetworkHealthFilter#healthyDegreesOfFreedom()
     * healthyDegreesOfFreedom} attribute.
     *
     * @param healthyDegreesOfFreedom The value for healthyDegreesOfFreedom
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("healthyDegreesOfFreedom")
    @CanIgnoreReturnValue
    public final ImmutableNetworkHealthFilter.Builder healthyDegreesOfFreedom(
        double healthyDegreesOfFreedom) {
      this.healthyDegreesOfFreedom = healthyDegreesOfFreedom;
      initBits &= ~INIT_BIT_HEALTHY_DEGREES_OF_FREEDOM;
      return this;
    }

    /**
     * Initializes the value for the {@link
     * NetworkHealthImageRequest.NetworkHealthFilter#healthyDetectionEfficiency()
     * healthyDetectionEfficiency} attribute.
     *
     * @param healthyDetectionEfficiency The value for healthyDetectionEfficiency
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("healthyDetectionEfficiency")
    @CanIgnoreReturnValue
    public final ImmutableNetworkHealthFilter.Builder healthyDetectionEfficiency(
        double healthyDetectionEfficiency) {
      this.healthyDetectionEfficiency = healthyDetectionEfficiency;
      initBits &= ~INIT_BIT_HEALTHY_DETECTION_EFFICIENCY;
      return this;
    }

    /**
     * Initializes the value for the {@link
     * NetworkHealthImageRequest.NetworkHealthFilter#theoreticalDegreesOfFreedomRequired()
     * theoreticalDegreesOfFreedomRequired} attribute.
     *
     * @param theoreticalDegreesOfFreedomRequired The value for theoreticalDegreesOfFreedomRequired
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("theoreticalDegreesOfFreedomRequired")
    @CanIgnoreReturnValue
    public final ImmutableNetworkHealthFilter.Builder theoreticalDegreesOfFreedomRequired(
        double theoreticalDegreesOfFreedomRequired) {
      this.theoreticalDegreesOfFreedomRequired = theoreticalDegreesOfFreedomRequired;
      initBits &= ~INIT_BIT_THEORETICAL_DEGREES_OF_FREEDOM_REQUIRED;
      return this;
    }

    /**
     * Initializes the value for the {@link
     * NetworkHealthImageRequest.NetworkHealthFilter#theoreticalDetectionEfficiencyRequired()
     * theoreticalDetectionEfficiencyRequired} attribute.
     *
     * @param theoreticalDetectionEfficiencyRequired The value for theoreticalDetectionEfficiencyRequired
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("theoreticalDetectionEfficiencyRequired")
    @CanIgnoreReturnValue
    public final ImmutableNetworkHealthFilter.Builder theoreticalDetectionEfficiencyRequired(
        double theoreticalDetectionEfficiencyRequired) {
      this.theoreticalDetectionEfficiencyRequired = theoreticalDetectionEfficiencyRequired;
      initBits &= ~INIT_BIT_THEORETICAL_DETECTION_EFFICIENCY_REQUIRED;
      return this;
    }

    /**
     * Builds a new {@link ImmutableNetworkHealthFilter ImmutableNetworkHealthFilter}.
     *
     * @return An immutable instance of NetworkHealthFilter
     * @throws java.lang.IllegalStateException if attribute initializers form a cycle
     */
    public ImmutableNetworkHealthFilter build() {
      return new ImmutableNetworkHealthFilter(this);
    }

    private boolean healthyDegreesOfFreedomIsSet() {
      return (initBits & INIT_BIT_HEALTHY_DEGREES_OF_FREEDOM) == 0;
    }

    private boolean healthyDetectionEfficiencyIsSet() {
      return (initBits & INIT_BIT_HEALTHY_DETECTION_EFFICIENCY) == 0;
    }

    private boolean theoreticalDegreesOfFreedomRequiredIsSet() {
      return (initBits & INIT_BIT_THEORETICAL_DEGREES_OF_FREEDOM_REQUIRED) == 0;
    }

    private boolean theoreticalDetectionEfficiencyRequiredIsSet() {
      return (initBits & INIT_BIT_THEORETICAL_DETECTION_EFFICIENCY_REQUIRED) == 0;
    }
  }
}
