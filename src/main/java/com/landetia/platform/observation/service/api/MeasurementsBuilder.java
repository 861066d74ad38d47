package com.landetia.platform.observation.service.api;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * Builder for {@link Measurements}
 */
@ParametersAreNonnullByDefault
@NotThreadSafe
public final class MeasurementsBuilder {
  /**
   * Elements are kept in lists until build. There, equal elements collapse and iteration keeps
   * first-insertion order; duplicate ids are only detected at that point.
   */
  private List<Numerical> numerical = new ArrayList<Numerical>();
  private List<Textual> textual = new ArrayList<Textual>();

  /**
   * Adds all values of {@code instance} to this builder. Useful
   * for effective copy of immutable instances.
   * @param instance source object to copy
   * @return {@code this} builder for method chaining
   */
  @CanIgnoreReturnValue
  public final MeasurementsBuilder from(Measurements instance) {
    // This appends to what the builder already holds and does not replace it, so copying into a
    // non-empty builder merges the two.
    Objects.requireNonNull(instance, "instance");
    addAllNumerical(instance.getNumerical());
    addAllTextual(instance.getTextual());
    return this;
  }

  /**
   * Adds one element to the {@code getNumerical()} set.
   * @param element A numerical element
   * @return {@code this} builder for method chaining
   */
  @CanIgnoreReturnValue
  public final MeasurementsBuilder addNumerical(Numerical element) {
    numerical.add(Objects.requireNonNull(element, "numerical element"));
    return this;
  }

  /**
   * Adds elements to the {@code getNumerical()} set.
   * @param elements An array of numerical elements.
   * @return {@code this} builder for method chaining
   */
  @CanIgnoreReturnValue
  public final MeasurementsBuilder addNumerical(Numerical... elements) {
    for (Numerical element : elements) {
      numerical.add(Objects.requireNonNull(element, "numerical element"));
    }
    return this;
  }

  /**
   * Sets or replaces all elements for the {@code getNumerical()} set.
   * @param elements An iterable of numerical elements.
   * @return {@code this} builder for method chaining
   */
  @JsonProperty("numerical")
  @CanIgnoreReturnValue
  public final MeasurementsBuilder numerical(Iterable<? extends Numerical> elements) {
    // Clearing first makes this a replace, which is what JSON deserialization of "numerical"
    // relies on. A null element throws midway, leaving the list cleared and only partly refilled.
    this.numerical.clear();
    return addAllNumerical(elements);
  }

  /**
   * Adds elements to the {@code getNumerical()} set.
   * @param elements An iterable of numerical elements.
   * @return {@code this} builder for method chaining
   */
  @CanIgnoreReturnValue
  public final MeasurementsBuilder addAllNumerical(Iterable<? extends Numerical> elements) {
    for (Numerical element : elements) {
      // A null element throws NullPointerException, and the elements added before it stay in the
      // builder.
      numerical.add(Objects.requireNonNull(element, "numerical element"));
    }
    return this;
  }

  /**
   * Adds one element to the {@code getTextual()} set.
   * @param element A textual element
   * @return {@code this} builder for method chaining
   */
  @CanIgnoreReturnValue
  public final MeasurementsBuilder addTextual(Textual element) {
    textual.add(Objects.requireNonNull(element, "textual element"));
    return this;
  }

  /**
   * Adds elements to the {@code getTextual()} set.
   * @param elements An array of textual elements.
   * @return {@code this} builder for method chaining
   */
  @CanIgnoreReturnValue
  public final MeasurementsBuilder addTextual(Textual... elements) {
    for (Textual element : elements) {
      textual.add(Objects.requireNonNull(element, "textual element"));
    }
    return this;
  }

  /**
   * Sets or replaces all elements for the {@code getTextual()} set.
   * @param elements An iterable of textual elements.
   * @return {@code this} builder for method chaining
   */
  @JsonProperty("textual")
  @CanIgnoreReturnValue
  public final MeasurementsBuilder textual(Iterable<? extends Textual> elements) {
    // Same replace semantics as numerical(Iterable), used for the "textual" JSON property.
    this.textual.clear();
    return addAllTextual(elements);
  }

  /**
   * Adds elements to the {@code getTextual()} set.
   * @param elements An iterable of textual elements.
   * @return {@code this} builder for method chaining
   */
  @CanIgnoreReturnValue
  public final MeasurementsBuilder addAllTextual(Iterable<? extends Textual> elements) {
    for (Textual element : elements) {
      textual.add(Objects.requireNonNull(element, "textual element"));
    }
    return this;
  }

  /**
   * Resets the state of the builder.
   * @return {@code this} builder for method chaining
   */
  @CanIgnoreReturnValue
  public MeasurementsBuilder clear() {
    numerical.clear();
    textual.clear();
    return this;
  }

  /**
   * Builds the immutable instance
   */
  public Measurements build() {
    // Each build copies the lists into new sets, so later builder changes do not affect the
    // result. The builder is not reset and can build again. Duplicate ids throw
    // IllegalStateException here.
    return ImmutableMeasurements.validate(new ImmutableMeasurements(createUnmodifiableSet(numerical), createUnmodifiableSet(textual)));
  }

  /**
   * Immutable value produced by the builder and the with* methods. Every path that creates one,
   * including deserialization, runs Measurements.validate.
   */
  @CheckReturnValue
  @Immutable
  static final class ImmutableMeasurements implements Measurements {
    private final @Valid @NotNull Set<Numerical> numerical;
    private final @Valid @NotNull Set<Textual> textual;

    private ImmutableMeasurements() {
      this.numerical = null;
      this.textual = null;
    }

    private ImmutableMeasurements(
        @Valid @NotNull Set<Numerical> numerical,
        @Valid @NotNull Set<Textual> textual) {
      this.numerical = numerical;
      this.textual = textual;
    }

    /**
     * @return The value of the {@code numerical} attribute
     */
    @Override
    @JsonProperty("numerical")
    public @Valid @NotNull Set<Numerical> getNumerical() {
      return numerical;
    }

    /**
     * @return The value of the {@code textual} attribute
     */
    @Override
    @JsonProperty("textual")
    public @Valid @NotNull Set<Textual> getTextual() {
      return textual;
    }

    /**
     * Copy the current immutable object by replacing the {@code numerical} set with the given elements.
     * @param elements The numerical elements
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableMeasurements withNumerical(Numerical... elements) {
      // Varargs nulls are rejected, and equal elements collapse into one set entry.
      @Valid @NotNull Set<Numerical> newValue = createUnmodifiableSet(createSafeList(Arrays.asList(elements), true, false));
      return validate(new ImmutableMeasurements(newValue, this.textual));
    }

    /**
     * Copy the current immutable object by replacing the {@code numerical} set with given set.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param elements The set to replace with
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableMeasurements withNumerical(Iterable<? extends Numerical> elements) {
      // Only a reference check. An equal but different collection is still copied and revalidated.
      if (this.numerical == elements) {
        return this;
      }
      @Valid @NotNull Set<Numerical> newValue = createUnmodifiableSet(createSafeList(elements, true, false));
      return validate(new ImmutableMeasurements(newValue, this.textual));
    }

    /**
     * Copy the current immutable object by replacing the {@code textual} set with the given elements.
     * @param elements The textual elements
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableMeasurements withTextual(Textual... elements) {
      @Valid @NotNull Set<Textual> newValue = createUnmodifiableSet(createSafeList(Arrays.asList(elements), true, false));
      return validate(new ImmutableMeasurements(this.numerical, newValue));
    }

    /**
     * Copy the current immutable object by replacing the {@code textual} set with given set.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param elements The set to replace with
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableMeasurements withTextual(Iterable<? extends Textual> elements) {
      if (this.textual == elements) {
        return this;
      }
      @Valid @NotNull Set<Textual> newValue = createUnmodifiableSet(createSafeList(elements, true, false));
      return validate(new ImmutableMeasurements(this.numerical, newValue));
    }

    /**
     * This instance is equal to all instances of {@code ImmutableMeasurements} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) {
        return true;
      }
      return another instanceof ImmutableMeasurements
          && equalTo((ImmutableMeasurements) another);
    }

    private boolean equalTo(ImmutableMeasurements another) {
      // Equality uses only the two sets. The lazily cached views do not take part.
      return numerical.equals(another.numerical)
          && textual.equals(another.textual);
    }

    /**
     * Computes a hash code from attributes: {@code numerical}, {@code textual}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      // Each step computes h = 33 * h + x with int overflow wrapping. For example, after the first
      // attribute h is 5381 * 33 + numerical.hashCode(), that is 177573 + that hash.
      int h = 5381;
      h += (h << 5) + numerical.hashCode();
      h += (h << 5) + textual.hashCode();
      return h;
    }

    /**
     * Prints the immutable value {@code Measurements} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return "Measurements{"
          + "numerical=" + numerical
          + ", textual=" + textual
          + "}";
    }

    private static final long serialVersionUID = 1L;

    /**
     * Each bit marks one lazily computed field. The volatile write of the bit after the field
     * assignment means a reader who sees the bit also sees the field. The field is transient, so
     * deserialized instances start at 0 and recompute.
     */
    private transient volatile long lazyInitBitmap;

    /**
     * Every lazy field needs its own distinct bit in the bitmap.
     */
    private static final long ALL_MEASUREMENTS_LAZY_INIT_BIT = 0x1L;
    private transient Set<IdAndQuality> allMeasurements;

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<IdAndQuality> allMeasurements() {
      if ((lazyInitBitmap & ALL_MEASUREMENTS_LAZY_INIT_BIT) == 0) {
        synchronized (this) {
          if ((lazyInitBitmap & ALL_MEASUREMENTS_LAZY_INIT_BIT) == 0) {
            // The field must be assigned before its bit is set. Reversing the order would let an
            // unlocked reader see the bit and return null.
            this.allMeasurements = Objects.requireNonNull(Measurements.super.allMeasurements(), "allMeasurements");
            lazyInitBitmap |= ALL_MEASUREMENTS_LAZY_INIT_BIT;
          }
        }
      }
      return allMeasurements;
    }

    private static final long MEASUREMENTS_BY_ID_LAZY_INIT_BIT = 0x2L;
    private transient Map<String, IdAndQuality> measurementsById;

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, IdAndQuality> measurementsById() {
      if ((lazyInitBitmap & MEASUREMENTS_BY_ID_LAZY_INIT_BIT) == 0) {
        synchronized (this) {
          if ((lazyInitBitmap & MEASUREMENTS_BY_ID_LAZY_INIT_BIT) == 0) {
            // This calls allMeasurements, which may lock the same monitor again; Java monitors are
            // reentrant.
            this.measurementsById = Objects.requireNonNull(Measurements.super.measurementsById(), "measurementsById");
            lazyInitBitmap |= MEASUREMENTS_BY_ID_LAZY_INIT_BIT;
          }
        }
      }
      return measurementsById;
    }

    private static ImmutableMeasurements validate(ImmutableMeasurements instance) {
      instance.validate();
      return instance;
    }

    /**
     * Creates an immutable copy of a {@link Measurements} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable Measurements instance
     */
    public static Measurements copyOf(Measurements instance) {
      // An existing immutable instance is returned as is, without revalidation.
      if (instance instanceof ImmutableMeasurements) {
        return (ImmutableMeasurements) instance;
      }
      return new MeasurementsBuilder()
          .from(instance)
          .build();
    }

    /**
     * Deserialization bypasses the constructors, so the duplicate-id checks are rerun on the
     * restored data.
     */
    private Object readResolve() throws ObjectStreamException {
      return validate(this);
    }
  }

  /**
   * An empty Collection returns a shared immutable empty list. A non-Collection iterable is always
   * copied. Skipping nulls is decided before the null check, so skipNulls wins when both flags are
   * set.
   */
  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    ArrayList<T> list;
    if (iterable instanceof Collection<?>) {
      int size = ((Collection<?>) iterable).size();
      if (size == 0) {
        return Collections.emptyList();
      }
      list = new ArrayList<T>();
    } else {
      list = new ArrayList<T>();
    }
    for (T element : iterable) {
      if (skipNulls && element == null) {
        continue;
      }
      if (checkNulls) {
        Objects.requireNonNull(element, "element");
      }
      list.add(element);
    }
    return list;
  }

  /**
   * Results by size: 0 gives emptySet, 1 gives a singleton, and more gives an unmodifiable
   * LinkedHashSet that drops later equal elements. For example, [a, b, a] becomes {a, b}, so the
   * set can be smaller than the list.
   */
  private static <T> Set<T> createUnmodifiableSet(List<T> list) {
    switch (list.size()) {
      case 0:
        return Collections.emptySet();
      case 1:
        return Collections.singleton(list.get(0));
      default:
        Set<T> set = new LinkedHashSet<T>(list.size());
        set.addAll(list);
        return Collections.unmodifiableSet(set);
    }
  }
}
