package com.landetia.fire.server.dto.eventsandalerts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.shared.dto.eventsandalerts.Criterion;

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
 * Immutable implementation of {@link LightningCriterionConfig}.
 *
 * <p>Use the builder to create immutable instances: {@code ImmutableLightningCriterionConfig.builder()}.
 */
@Generated(from = "LightningCriterionConfig", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableLightningCriterionConfig implements LightningCriterionConfig {
  private final Criterion criterion;

  private ImmutableLightningCriterionConfig() {
    this.criterion = null;
  }

  private ImmutableLightningCriterionConfig(Criterion criterion) {
    this.criterion = criterion;
  }

  /**
   * {@inheritDoc}
   */
  @JsonProperty("criterion")
  @Override
  public Criterion getCriterion() {
    return criterion;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningCriterionConfig#getCriterion() criterion} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for criterion
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningCriterionConfig withCriterion(Criterion value) {
    if (this.criterion == value) return this;
    Criterion newValue = Objects.requireNonNull(value, "criterion");
    return new ImmutableLightningCriterionConfig(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLightningCriterionConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLightningCriterionConfig
        && equalTo((ImmutableLightningCriterionConfig) another);
  }

  private boolean equalTo(ImmutableLightningCriterionConfig another) {
    return criterion.equals(another.criterion);
  }

  /**
   * Computes a hash code from attributes: {@code criterion}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + criterion.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LightningCriterionConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LightningCriterionConfig")
        .omitNullValues()
        .add("criterion", criterion)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "LightningCriterionConfig", generator = "Immutables")
  static final class Json implements LightningCriterionConfig {
    @Nullable Criterion criterion;

    @JsonProperty("criterion")
    public void setCriterion(Criterion criterion) {
      this.criterion = criterion;
    }

    @Override
    public Criterion getCriterion() { throw new UnsupportedOperationException(); } // Should not be called
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLightningCriterionConfig fromJson(Json json) {
    Builder builder = ImmutableLightningCriterionConfig.builder();
    if (json.criterion != null) {
      builder.criterion(json.criterion);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link LightningCriterionConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LightningCriterionConfig instance
   */
  public static ImmutableLightningCriterionConfig copyOf(LightningCriterionConfig instance) {
    if (instance instanceof ImmutableLightningCriterionConfig) {
      return (ImmutableLightningCriterionConfig) instance;
    }
    return ImmutableLightningCriterionConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLightningCriterionConfig ImmutableLightningCriterionConfig}.
   * <pre>
   * ImmutableLightningCriterionConfig.builder()
   *    .criterion(com.landetia.fire.shared.dto.eventsandalerts.Criterion) // required {@link LightningCriterionConfig#getCriterion() criterion}
   *    .build();
   * </pre>
   * @return A new ImmutableLightningCriterionConfig builder
   */
  public static ImmutableLightningCriterionConfig.Builder builder() {
    return new ImmutableLightningCriterionConfig.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLightningCriterionConfig ImmutableLightningCriterionConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LightningCriterionConfig", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_CRITERION = 0x1L;
    private long initBits = 0x1L;

    private @Nullable Criterion criterion;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CriterionConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(CriterionConfig instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code LightningCriterionConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LightningCriterionConfig instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof CriterionConfig) {
        CriterionConfig instance = (CriterionConfig) object;
        criterion(instance.getCriterion());
      }
    }

    /**
     * Initializes the value for the {@link LightningCriterionConfig#getCriterion() criterion} attribute.
     * @param criterion The value for criterion 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("criterion")
    @CanIgnoreReturnValue 
    public final Builder criterion(Criterion criterion) {
      this.criterion = Objects.requireNonNull(criterion, "criterion");
      initBits &= ~INIT_BIT_CRITERION;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLightningCriterionConfig ImmutableLightningCriterionConfig}.
     * @return An immutable instance of LightningCriterionConfig
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLightningCriterionConfig build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLightningCriterionConfig(criterion);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CRITERION) != 0) attributes.add("criterion");
      return "Cannot build LightningCriterionConfig, some of required attributes are not set " + attributes;
    }
  }
}
