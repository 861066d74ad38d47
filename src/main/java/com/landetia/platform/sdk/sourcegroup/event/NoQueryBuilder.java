package com.landetia.platform.sdk.sourcegroup.event;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Builds instances of type {@link NoQuery NoQuery}. Initialize attributes and set them by calling respective methods.
 * <pre>
 * NoQuery instance = new NoQueryBuilder()
 *    .build();
 * </pre>
 * @see NoQuery
 */
@ParametersAreNonnullByDefault
@NotThreadSafe
public final class NoQueryBuilder {

  /**
   * Fill a builder with attribute values from the provided {@code NoQuery} instance.
   * Regular attribute values will be replaced with those from the given instance.
   * Absent optional values will not replace present values.
   * @param instance The instance from which to copy values
   * @return A modified {@code NoQueryBuilder} object
   */
  public final NoQueryBuilder from(NoQuery instance) {
    // There are no attributes to copy, so this only rejects a null instance.
    Objects.requireNonNull(instance, "instance");
    return this;
  }

  /**
   * Clear the builder. All perviously set attributes are unset.
   * @return A modified {@code NoQueryBuilder} object
   */
  public NoQueryBuilder clear() {
    return this;
  }

  /**
   * Builds an instance of {@link NoQuery NoQuery}.
   * @return A new {@code NoQuery} object
   */
  public NoQuery build() {
    // The builder holds no state, so each call returns a new instance that equals every other one.
    return new ImmutableNoQuery(this);
  }

  @Immutable
  static final class ImmutableNoQuery implements NoQuery, Serializable {
    private static final long serialVersionUID = 1L;

    private ImmutableNoQuery() {
    }

    private ImmutableNoQuery(NoQueryBuilder builder) {
    }

    /**
     * This instance is equal to all instances of {@code ImmutableNoQuery} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      // All instances are equal because there are no attributes to compare.
      if (this == another) return true;
      return another instanceof ImmutableNoQuery
          && equalTo((ImmutableNoQuery) another);
    }

    private boolean equalTo(ImmutableNoQuery another) {
      // This must stay true while NoQuery has no attributes, or equals and hashCode will disagree.
      return true;
    }

    /**
     * Always returns the same value as it has no attributes, therefore all empty instances are equivalent.
     * @return A hash code value for this object
     */
    @Override
    public int hashCode() {
      // A fixed value keeps hashCode consistent with equals, since all instances are equal.
      return 1360096339;
    }

    /**
     * Prints the immutable value {@code NoQuery}.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return "NoQuery{}";
    }

    /**
     * Construct a new immutable {@code NoQuery} instance.
     * @param instance The instance to copy
     * @return A copied immutable NoQuery instance
     */
    public static NoQuery copyOf(NoQuery instance) {
      // An instance that is already immutable is returned as is. Any other NoQuery is rebuilt
      // through the builder.
      if (instance instanceof ImmutableNoQuery) {
        return (ImmutableNoQuery) instance;
      }
      return new NoQueryBuilder()
          .from(instance)
          .build();
    }
  }
}
