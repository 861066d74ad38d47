package com.landetia.fire.datamanager;

import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.datamanager.dto.DMDataBuffer;
import com.landetia.fire.datamanager.dto.DMMomentDescriptor;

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
 * Immutable implementation of {@link DMSweepMoment}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableDMSweepMoment.builder()}.
 */
@Generated(from = "DMSweepMoment", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableDMSweepMoment implements DMSweepMoment {
  private final DMMomentDescriptor moment;
  private final DMDataBuffer data;

  private ImmutableDMSweepMoment() {
    this.moment = null;
    this.data = null;
  }

  private ImmutableDMSweepMoment(
      DMMomentDescriptor moment,
      DMDataBuffer data) {
    this.moment = moment;
    this.data = data;
  }

  /**
   * @return The value of the {@code moment} attribute
   */
  @Override
  public DMMomentDescriptor getMoment() {
    return moment;
  }

  /**
   * @return The value of the {@code data} attribute
   */
  @Override
  public DMDataBuffer getData() {
    return data;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMSweepMoment#getMoment() moment} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for moment
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMSweepMoment withMoment(DMMomentDescriptor value) {
    if (this.moment == value) return this;
    DMMomentDescriptor newValue = Objects.requireNonNull(value, "moment");
    return new ImmutableDMSweepMoment(newValue, this.data);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMSweepMoment#getData() data} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for data
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMSweepMoment withData(DMDataBuffer value) {
    if (this.data == value) return this;
    DMDataBuffer newValue = Objects.requireNonNull(value, "data");
    return new ImmutableDMSweepMoment(this.moment, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDMSweepMoment
        && equalTo((ImmutableDMSweepMoment) another);
  }

  private boolean equalTo(ImmutableDMSweepMoment another) {
    return moment.equals(another.moment)
        && data.equals(another.data);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + moment.hashCode();
    h += (h << 5) + data.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper("DMSweepMoment")
        .omitNullValues()
        .add("moment", moment)
        .add("data", data)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link DMSweepMoment} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DMSweepMoment instance
   */
  public static ImmutableDMSweepMoment copyOf(DMSweepMoment instance) {
    if (instance instanceof ImmutableDMSweepMoment) {
      return (ImmutableDMSweepMoment) instance;
    }
    return ImmutableDMSweepMoment.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDMSweepMoment ImmutableDMSweepMoment}.
   * <pre>
   * ImmutableDMSweepMoment.builder()
   *    .moment(com.landetia.fire.datamanager.dto.DMMomentDescriptor) // required {@link DMSweepMoment#getMoment() moment}
   *    .data(com.landetia.fire.datamanager.dto.DMDataBuffer) // required {@link DMSweepMoment#getData() data}
   *    .build();
   * </pre>
   * @return A new ImmutableDMSweepMoment builder
   */
  public static ImmutableDMSweepMoment.Builder builder() {
    return new ImmutableDMSweepMoment.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDMSweepMoment ImmutableDMSweepMoment}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "DMSweepMoment", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_MOMENT = 0x1L;
    private static final long INIT_BIT_DATA = 0x2L;
    private long initBits = 0x3L;

    private @Nullable DMMomentDescriptor moment;
    private @Nullable DMDataBuffer data;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DMSweepMoment} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(DMSweepMoment instance) {
      Objects.requireNonNull(instance, "instance");
      moment(instance.getMoment());
      data(instance.getData());
      return this;
    }

    /**
     * Initializes the value for the {@link DMSweepMoment#getMoment() moment} attribute.
     * @param moment The value for moment 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder moment(DMMomentDescriptor moment) {
      this.moment = Objects.requireNonNull(moment, "moment");
      initBits &= ~INIT_BIT_MOMENT;
      return this;
    }

    /**
     * Initializes the value for the {@link DMSweepMoment#getData() data} attribute.
     * @param data The value for data 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder data(DMDataBuffer data) {
      this.data = Objects.requireNonNull(data, "data");
      initBits &= ~INIT_BIT_DATA;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDMSweepMoment ImmutableDMSweepMoment}.
     * @return An immutable instance of DMSweepMoment
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDMSweepMoment build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDMSweepMoment(
          moment,
          data);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_MOMENT) != 0) attributes.add("moment");
      if ((initBits & INIT_BIT_DATA) != 0) attributes.add("data");
      return "Cannot build DMSweepMoment, some of required attributes are not set " + attributes;
    }
  }
}
