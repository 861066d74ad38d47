package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.common.primitives.Doubles;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.shared.composites.CompositeAlgorithm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@SuppressWarnings({ "all", "CheckReturnValue" })
@ParametersAreNonnullByDefault
@Generated(from = "ThickOptions", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableThickOptions implements ThickOptions {
  private final double blur;
  private final MomentLabel moment;
  private final boolean shadow;
  private final CompositeAlgorithm compositeAlgorithm;
  private final double reflectivityThreshold;

  private ImmutableThickOptions() {
    this.blur = 0.0;
    this.moment = null;
    this.shadow = false;
    this.compositeAlgorithm = null;
    this.reflectivityThreshold = 0.0;
  }

  private ImmutableThickOptions(double blur, MomentLabel moment, boolean shadow, CompositeAlgorithm compositeAlgorithm, double reflectivityThreshold) {
    this.blur = blur;
    this.moment = moment;
    this.shadow = shadow;
    this.compositeAlgorithm = compositeAlgorithm;
    this.reflectivityThreshold = reflectivityThreshold;
  }

  @JsonProperty("blur")
  @Override
  public double getBlur() {
    return blur;
  }

  @JsonProperty("moment")
  @Override
  public MomentLabel getMoment() {
    return moment;
  }

  @JsonProperty("shadow")
  @Override
  public boolean getShadow() {
    return shadow;
  }

  @JsonProperty("compositeAlgorithm")
  @Override
  public CompositeAlgorithm getCompositeAlgorithm() {
    return compositeAlgorithm;
  }

  @JsonProperty("reflectivityThreshold")
  @Override
  public double getReflectivityThreshold() {
    return reflectivityThreshold;
  }

  public final ImmutableThickOptions withBlur(double value) {
    if (Double.doubleToLongBits(this.blur) == Double.doubleToLongBits(value)) {
      return this;
    }
    return new ImmutableThickOptions(
        value,
        this.moment,
        this.shadow,
        this.compositeAlgorithm,
        this.reflectivityThreshold);
  }

  public final ImmutableThickOptions withMoment(MomentLabel value) {
    if (this.moment == value) {
      return this;
    }
    MomentLabel newValue = Objects.requireNonNull(value, "moment");
    if (Objects.equals(this.moment, newValue)) {
      return this;
    }
    return new ImmutableThickOptions(this.blur, newValue, this.shadow, this.compositeAlgorithm, this.reflectivityThreshold);
  }

  public final ImmutableThickOptions withShadow(boolean value) {
    if (this.shadow == value) {
      return this;
    }
    return new ImmutableThickOptions(this.blur, this.moment, value, this.compositeAlgorithm, this.reflectivityThreshold);
  }

  public final ImmutableThickOptions withCompositeAlgorithm(CompositeAlgorithm value) {
    if (this.compositeAlgorithm == value) {
      return this;
    }
    CompositeAlgorithm newValue = Objects.requireNonNull(value, "compositeAlgorithm");
    if (Objects.equals(this.compositeAlgorithm, newValue)) {
      return this;
    }
    return new ImmutableThickOptions(this.blur, this.moment, this.shadow, newValue, this.reflectivityThreshold);
  }

  public final ImmutableThickOptions withReflectivityThreshold(double value) {
    if (Double.doubleToLongBits(this.reflectivityThreshold) == Double.doubleToLongBits(value)) {
      return this;
    }
    return new ImmutableThickOptions(
        this.blur,
        this.moment,
        this.shadow,
        this.compositeAlgorithm,
        value);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableThickOptions
        && equalTo((ImmutableThickOptions) another);
  }

  private boolean equalTo(ImmutableThickOptions another) {
    return Double.doubleToLongBits(blur) == Double.doubleToLongBits(another.blur)
        && moment.equals(another.moment)
        && shadow == another.shadow
        && compositeAlgorithm.equals(another.compositeAlgorithm)
        && Double.doubleToLongBits(reflectivityThreshold) == Double.doubleToLongBits(another.reflectivityThreshold);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Doubles.hashCode(blur);
    h += (h << 5) + moment.hashCode();
    h += (h << 5) + Booleans.hashCode(shadow);
    h += (h << 5) + compositeAlgorithm.hashCode();
    h += (h << 5) + Doubles.hashCode(reflectivityThreshold);
    return h;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ThickOptions")
        .omitNullValues()
        .add("blur", blur)
        .add("moment", moment)
        .add("shadow", shadow)
        .add("compositeAlgorithm", compositeAlgorithm)
        .add("reflectivityThreshold", reflectivityThreshold)
        .toString();
  }
  @Deprecated
  @JsonTypeInfo(use=JsonTypeInfo.Id.NONE)
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
  @Generated(from = "ThickOptions", generator = "Immutables")
  static final class Json implements ThickOptions {
    double blur;
    boolean blurIsSet;
    @Nullable MomentLabel moment;
    boolean shadow;
    boolean shadowIsSet;
    @Nullable CompositeAlgorithm compositeAlgorithm;
    double reflectivityThreshold;
    boolean reflectivityThresholdIsSet;

    @JsonProperty("blur")
    public void setBlur(double blur) {
      this.blur = blur;
      this.blurIsSet = true;
    }

    @JsonProperty("moment")
    public void setMoment(MomentLabel moment) {
      this.moment = moment;
    }

    @JsonProperty("shadow")
    public void setShadow(boolean shadow) {
      this.shadow = shadow;
      this.shadowIsSet = true;
    }

    @JsonProperty("compositeAlgorithm")
    public void setCompositeAlgorithm(CompositeAlgorithm compositeAlgorithm) {
      this.compositeAlgorithm = compositeAlgorithm;
    }

    @JsonProperty("reflectivityThreshold")
    public void setReflectivityThreshold(double reflectivityThreshold) {
      this.reflectivityThreshold = reflectivityThreshold;
      this.reflectivityThresholdIsSet = true;
    }

    @Override
    public double getBlur() { throw new UnsupportedOperationException(); }
    @Override
    public MomentLabel getMoment() { throw new UnsupportedOperationException(); }
    @Override
    public boolean getShadow() { throw new UnsupportedOperationException(); }
    @Override
    public CompositeAlgorithm getCompositeAlgorithm() { throw new UnsupportedOperationException(); }
    @Override
    public double getReflectivityThreshold() { throw new UnsupportedOperationException(); }
  }
  @Deprecated
  @JsonCreator(mode=JsonCreator.Mode.DELEGATING)
  static ImmutableThickOptions fromJson(Json json) {
    ImmutableThickOptions.Builder builder = ImmutableThickOptions.builder();
    if (json.blurIsSet) {
      builder.blur(json.blur);
    }
    if (json.moment != null) {
      builder.moment(json.moment);
    }
    if (json.shadowIsSet) {
      builder.shadow(json.shadow);
    }
    if (json.compositeAlgorithm != null) {
      builder.compositeAlgorithm(json.compositeAlgorithm);
    }
    if (json.reflectivityThresholdIsSet) {
      builder.reflectivityThreshold(json.reflectivityThreshold);
    }
    return builder.build();
  }

  public static ImmutableThickOptions copyOf(ThickOptions instance) {
    if (instance instanceof ImmutableThickOptions) {
      return (ImmutableThickOptions) instance;
    }
    return ImmutableThickOptions.builder()
        .from(instance)
        .build();
  }

  public static ImmutableThickOptions.Builder builder() {
    return new ImmutableThickOptions.Builder();
  }

  @NotThreadSafe
  @Generated(from = "ThickOptions", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_BLUR = 0x1L;
    private static final long INIT_BIT_MOMENT = 0x2L;
    private static final long INIT_BIT_SHADOW = 0x4L;
    private static final long INIT_BIT_COMPOSITE_ALGORITHM = 0x8L;
    private static final long INIT_BIT_REFLECTIVITY_THRESHOLD = 0x10L;
    private long initBits = 0x1f;

    private double blur;
    private @Nullable MomentLabel moment;
    private boolean shadow;
    private @Nullable CompositeAlgorithm compositeAlgorithm;
    private double reflectivityThreshold;

    private Builder() {
    }

    @CanIgnoreReturnValue
    public final Builder from(LiveRasterOptions instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder from(HeightProductOptions instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder from(LiveOptions instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder from(ThickOptions instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof LiveRasterOptions) {
        LiveRasterOptions instance = (LiveRasterOptions) object;
        shadow(instance.getShadow());
        compositeAlgorithm(instance.getCompositeAlgorithm());
      }
      if (object instanceof HeightProductOptions) {
        HeightProductOptions instance = (HeightProductOptions) object;
        reflectivityThreshold(instance.getReflectivityThreshold());
      }
      if (object instanceof LiveOptions) {
        LiveOptions instance = (LiveOptions) object;
        blur(instance.getBlur());
        moment(instance.getMoment());
      }
    }

    @JsonProperty("blur")
    @CanIgnoreReturnValue
    public final Builder blur(double blur) {
      this.blur = blur;
      initBits &= ~INIT_BIT_BLUR;
      return this;
    }

    @JsonProperty("moment")
    @CanIgnoreReturnValue
    public final Builder moment(MomentLabel moment) {
      this.moment = Objects.requireNonNull(moment, "moment");
      initBits &= ~INIT_BIT_MOMENT;
      return this;
    }

    @JsonProperty("shadow")
    @CanIgnoreReturnValue
    public final Builder shadow(boolean shadow) {
      this.shadow = shadow;
      initBits &= ~INIT_BIT_SHADOW;
      return this;
    }

    @JsonProperty("compositeAlgorithm")
    @CanIgnoreReturnValue
    public final Builder compositeAlgorithm(CompositeAlgorithm compositeAlgorithm) {
      this.compositeAlgorithm = Objects.requireNonNull(compositeAlgorithm, "compositeAlgorithm");
      initBits &= ~INIT_BIT_COMPOSITE_ALGORITHM;
      return this;
    }

    @JsonProperty("reflectivityThreshold")
    @CanIgnoreReturnValue
    public final Builder reflectivityThreshold(double reflectivityThreshold) {
      this.reflectivityThreshold = reflectivityThreshold;
      initBits &= ~INIT_BIT_REFLECTIVITY_THRESHOLD;
      return this;
    }

    public ImmutableThickOptions build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableThickOptions(
          blur,
          moment,
          shadow,
          compositeAlgorithm,
          reflectivityThreshold);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_BLUR) != 0) attributes.add("blur");
      if ((initBits & INIT_BIT_MOMENT) != 0) attributes.add("moment");
      if ((initBits & INIT_BIT_SHADOW) != 0) attributes.add("shadow");
      if ((initBits & INIT_BIT_COMPOSITE_ALGORITHM) != 0) attributes.add("compositeAlgorithm");
      if ((initBits & INIT_BIT_REFLECTIVITY_THRESHOLD) != 0) attributes.add("reflectivityThreshold");
      return "Cannot build ThickOptions, some of required attributes are not set " + attributes;
    }
  }
}
