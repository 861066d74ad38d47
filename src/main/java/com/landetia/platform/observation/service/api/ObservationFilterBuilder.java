package com.landetia.platform.observation.service.api;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.platform.resource.Identified;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;
import javax.validation.constraints.NotNull;

/**
 * Builds instances of {@link ObservationFilter ObservationFilter}.
 * Initialize attributes and then invoke the {@link #build()} method to create an
 * immutable instance.
 * <p><em>{@code ObservationFilterBuilder} is not thread-safe and generally should not be stored in a field or collection,
 * but instead used immediately to create instances.</em>
 * @see ObservationFilter
 */
@ParametersAreNonnullByDefault
@NotThreadSafe
public final class ObservationFilterBuilder {
  /**
   * There is no init-bit tracking, because an unset queryCriteria is filled from the interface
   * default in build().
   */
  private @Nullable @NotNull ObservationQueryCriteria queryCriteria;
  private @Nullable String id;

  /**
   * Fill a builder with attribute values from the provided {@code Identified} instance.
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue
  public final ObservationFilterBuilder from(Identified instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  /**
   * Fill a builder with attribute values from the provided {@code ObservationFilter} instance.
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue
  public final ObservationFilterBuilder from(ObservationFilter instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  /**
   * A null id on the source is skipped, keeping any id already set. queryCriteria is always
   * copied.
   */
  private void from(Object object) {
    if (object instanceof Identified) {
      Identified instance = (Identified) object;
      @Nullable String idValue = instance.getId();
      if (idValue != null) {
        id(idValue);
      }
    }
    if (object instanceof ObservationFilter) {
      ObservationFilter instance = (ObservationFilter) object;
      // A source returning null criteria makes the setter throw NullPointerException.
      queryCriteria(instance.getQueryCriteria());
    }
  }

  /**
   * Initializes the value for the {@link ObservationFilter#getQueryCriteria() queryCriteria} attribute.
   * @param queryCriteria The value for queryCriteria 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("queryCriteria")
  @CanIgnoreReturnValue
  public final ObservationFilterBuilder queryCriteria(@NotNull ObservationQueryCriteria queryCriteria) {
    this.queryCriteria = Objects.requireNonNull(queryCriteria, "queryCriteria");
    return this;
  }

  /**
   * Initializes the value for the {@link ObservationFilter#getId() id} attribute.
   * @param id The value for id 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("id")
  @CanIgnoreReturnValue
  public final ObservationFilterBuilder id(@Nullable String id) {
    this.id = id;
    return this;
  }

  /**
   * Resets the builder state to default.
   */
  @CanIgnoreReturnValue
  public ObservationFilterBuilder clear() {  
    // After a reset, the next build() falls back to the default criteria.
    queryCriteria = null;
    id = null;
    return this;
  }

  /**
   * Builds an immutable instance of {@link ObservationFilter ObservationFilter} using the current builder state.
   * @return An immutable instance of ObservationFilter
   */
  public ObservationFilter build() {
    // Never fails for missing attributes, because missing criteria are defaulted.
    return new ImmutableObservationFilter(this);
  }

  /**
   * An immutable implementation of {@link ObservationFilter}.
   * <p>
   * Use the builder to create immutable instances:
   * {@code new ObservationFilterBuilder().build()}
   * Use the static factory method to create immutable instances:
   * {@code ImmutableObservationFilter.copyOf(instance)}
   * @see ObservationFilterBuilder
   */
  @CheckReturnValue
  @Immutable
  static final class ImmutableObservationFilter implements ObservationFilter, Serializable {
    private final @NotNull ObservationQueryCriteria queryCriteria;
    private final @Nullable String id;

    private ImmutableObservationFilter() {
      this.queryCriteria = null;
      this.id = null;
    }

    /**
     * id is copied as is, null included.
     */
    private ImmutableObservationFilter(ObservationFilterBuilder builder) {
      this.id = builder.id;
      if (builder.queryCriteria != null) {
        this.queryCriteria = builder.queryCriteria;
      } else {
        // ObservationFilter.super invokes the interface default directly. Calling
        // getQueryCriteria() here would return this still-unassigned field instead.
        this.queryCriteria = Objects.requireNonNull(ObservationFilter.super.getQueryCriteria(), "queryCriteria");
      }
    }

    /**
     * Assigns without checks; callers must pass non-null criteria.
     */
    private ImmutableObservationFilter(@NotNull ObservationQueryCriteria queryCriteria, @Nullable String id) {
      this.queryCriteria = queryCriteria;
      this.id = id;
    }

    /**
     * Gets the value of the {@link ObservationFilter#getQueryCriteria() queryCriteria} attribute.
     * @return The queryCriteria
     */
    @Override
    @JsonProperty("queryCriteria")
    public @NotNull ObservationQueryCriteria getQueryCriteria() {
      return queryCriteria;
    }

    /**
     * Gets the value of the {@link ObservationFilter#getId() id} attribute.
     * @return The id or {@code null} if not set
     */
    @Override
    @JsonProperty("id")
    public @Nullable String getId() {
      return id;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ObservationFilter#getQueryCriteria() queryCriteria} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for queryCriteria
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableObservationFilter withQueryCriteria(@NotNull ObservationQueryCriteria value) {
      // Reference comparison only, so an equal but distinct criteria object still yields a copy.
      if (this.queryCriteria == value) return this;
      @NotNull ObservationQueryCriteria newValue = Objects.requireNonNull(value, "queryCriteria");
      return new ImmutableObservationFilter(newValue, id);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ObservationFilter#getId() id} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for id (can be {@code null})
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableObservationFilter withId(@Nullable String value) {
      if (Objects.equals(this.id, value)) return this;
      return new ImmutableObservationFilter(queryCriteria, value);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableObservationFilter} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof ImmutableObservationFilter
          && equalTo((ImmutableObservationFilter) another);
    }

    /**
     * Unlike equalsExcludingId, id takes part in equality here.
     */
    private boolean equalTo(ImmutableObservationFilter another) {
      return queryCriteria.equals(another.queryCriteria)
          && Objects.equals(id, another.id);
    }

    /**
     * Computes a hash code from attributes: {@code queryCriteria}, {@code id}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      // Uses the same h * 33 + field hash scheme as ImmutableObservation, seeded with 5381.
      int h = 5381;
      h += (h << 5) + queryCriteria.hashCode();
      h += (h << 5) + Objects.hashCode(id);
      return h;
    }

    /**
     * Prints the immutable value {@code ObservationFilter} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return "ObservationFilter"
          + "{" + "queryCriteria=" + queryCriteria
          + ", id=" + id
          + "}";
    }

    /**
     * Construct a new immutable {@code ObservationFilter} instance.
     * @param instance The instance to copy
     * @return A copied immutable ObservationFilter instance
     */
    public static ObservationFilter copyOf(ObservationFilter instance) {
      // Returns an existing immutable instance unchanged. Other implementations are rebuilt, with
      // their criteria defaulted if absent.
      if (instance instanceof ImmutableObservationFilter) {
        return (ImmutableObservationFilter) instance;
      }
      return new ObservationFilterBuilder()
          .from(instance)
          .build();
    }

    private static final long serialVersionUID = 1L;
  }
}
