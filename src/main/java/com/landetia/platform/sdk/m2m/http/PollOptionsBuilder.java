package com.landetia.platform.sdk.m2m.http;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Builder for {@link PollOptions}.
 */
@ParametersAreNonnullByDefault
@NotThreadSafe
public final class PollOptionsBuilder {
  @Nullable
  private Duration firstPollDelay;
  @Nullable
  private Duration interPollDelay;

  /**
   * Copies both values through the accessors, so the copy holds concrete durations, never unset
   * ones.
   */
  public final PollOptionsBuilder from(PollOptions instance) {
    Objects.requireNonNull(instance, "instance");
    this.firstPollDelay(instance.getFirstPollDelay());
    this.interPollDelay(instance.getInterPollDelay());
    return this;
  }

  /**
   * Null is rejected here. To get the interface default, leave the value unset and build falls
   * back to it.
   */
  public final PollOptionsBuilder firstPollDelay(Duration firstPollDelay) {
    this.firstPollDelay = Objects.requireNonNull(firstPollDelay, "firstPollDelay");
    return this;
  }

  public final PollOptionsBuilder interPollDelay(Duration interPollDelay) {
    this.interPollDelay = Objects.requireNonNull(interPollDelay, "interPollDelay");
    return this;
  }

  /**
   * Returns both attributes to unset, so the next build uses the defaults again.
   */
  public PollOptionsBuilder clear() {
    this.firstPollDelay = null;
    this.interPollDelay = null;
    return this;
  }

  public PollOptions build() {
    return new ImmutablePollOptions(this);
  }

  @Immutable
  static final class ImmutablePollOptions implements PollOptions {
    private final Duration firstPollDelay;
    private final Duration interPollDelay;

    private static final int STAGE_INITIALIZING = -1;
    private static final int STAGE_UNINITIALIZED = 0;
    private static final int STAGE_INITIALIZED = 1;

    private ImmutablePollOptions() {
      this.firstPollDelay = null;
      this.interPollDelay = null;
      this.initShim = null;
    }

    /**
     * initShim is already non-null here because field initializers run before a constructor body.
     * Values the builder did not set are resolved through the shim from the interface defaults.
     * The shim is then dropped so the getters read the final fields.
     */
    private ImmutablePollOptions(PollOptionsBuilder builder) {
      if (builder.firstPollDelay != null) {
        initShim.firstPollDelay(builder.firstPollDelay);
      }
      if (builder.interPollDelay != null) {
        initShim.interPollDelay(builder.interPollDelay);
      }
      this.firstPollDelay = initShim.getFirstPollDelay();
      this.interPollDelay = initShim.getInterPollDelay();
      this.initShim = null;
    }

    /**
     * Takes values already checked for null; the with-methods use it.
     */
    private ImmutablePollOptions(Duration firstPollDelay, Duration interPollDelay) {
      this.firstPollDelay = firstPollDelay;
      this.interPollDelay = interPollDelay;
      this.initShim = null;
    }

    /**
     * Non-null only while the builder constructor runs; afterwards the getters read the plain
     * fields.
     */
    private transient volatile InitShim initShim = new InitShim();

    private final class InitShim {
      private Duration firstPollDelay;
      private int firstPollDelayBuildStage = STAGE_UNINITIALIZED;

      /**
       * Resolves the value once. The INITIALIZING stage catches a default that asks for itself
       * again, directly or through the other attribute, and reports it instead of recursing
       * without end.
       */
      Duration getFirstPollDelay() {
        if (firstPollDelayBuildStage == STAGE_INITIALIZING)
          throw new IllegalStateException(formatInitCycleMessage());
        if (firstPollDelayBuildStage == STAGE_UNINITIALIZED) {
          firstPollDelayBuildStage = STAGE_INITIALIZING;
          this.firstPollDelay = Objects.requireNonNull(ImmutablePollOptions.this.getFirstPollDelayInitialize(), "firstPollDelay");
          firstPollDelayBuildStage = STAGE_INITIALIZED;
        }
        return this.firstPollDelay;
      }

      /**
       * An explicit builder value marks the attribute done, so its default is never evaluated.
       */
      void firstPollDelay(Duration firstPollDelay) {
        this.firstPollDelay = firstPollDelay;
        firstPollDelayBuildStage = STAGE_INITIALIZED;
      }

      private Duration interPollDelay;
      private int interPollDelayBuildStage = STAGE_UNINITIALIZED;

      Duration getInterPollDelay() {
        if (interPollDelayBuildStage == STAGE_INITIALIZING)
          throw new IllegalStateException(formatInitCycleMessage());
        if (interPollDelayBuildStage == STAGE_UNINITIALIZED) {
          interPollDelayBuildStage = STAGE_INITIALIZING;
          this.interPollDelay = Objects.requireNonNull(ImmutablePollOptions.this.getInterPollDelayInitialize(), "interPollDelay");
          interPollDelayBuildStage = STAGE_INITIALIZED;
        }
        return this.interPollDelay;
      }

      void interPollDelay(Duration interPollDelay) {
        this.interPollDelay = interPollDelay;
        interPollDelayBuildStage = STAGE_INITIALIZED;
      }

      private String formatInitCycleMessage() {
        ArrayList<String> attributes = new ArrayList<>();
        if (firstPollDelayBuildStage == STAGE_INITIALIZING) attributes.add("firstPollDelay");
        if (interPollDelayBuildStage == STAGE_INITIALIZING) attributes.add("interPollDelay");
        return "Cannot build PollOptions, attribute initializers form cycle" + attributes;
      }
    }

    private Duration getFirstPollDelayInitialize() {
      // Calls the interface default directly, bypassing this class's override, which would
      // re-enter the shim.
      return PollOptions.super.getFirstPollDelay();
    }

    private Duration getInterPollDelayInitialize() {
      return PollOptions.super.getInterPollDelay();
    }

    /**
     * @return The value of the {@code firstPollDelay} attribute
     */
    @Override
    public Duration getFirstPollDelay() {
      InitShim shim = this.initShim;
      return shim != null
          ? shim.getFirstPollDelay()
          : this.firstPollDelay;
    }

    /**
     * @return The value of the {@code interPollDelay} attribute
     */
    @Override
    public Duration getInterPollDelay() {
      InitShim shim = this.initShim;
      return shim != null
          ? shim.getInterPollDelay()
          : this.interPollDelay;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link PollOptions#getFirstPollDelay() firstPollDelay} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for firstPollDelay
     * @return A modified copy of the {@code this} object
     */
    public final ImmutablePollOptions withFirstPollDelay(Duration value) {
      // This is a reference check only, so an equal but distinct Duration still yields a new copy.
      // A null value fails the non-null check below.
      if (this.firstPollDelay == value) return this;
      Duration newValue = Objects.requireNonNull(value, "firstPollDelay");
      return new ImmutablePollOptions(newValue, this.interPollDelay);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link PollOptions#getInterPollDelay() interPollDelay} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for interPollDelay
     * @return A modified copy of the {@code this} object
     */
    public final ImmutablePollOptions withInterPollDelay(Duration value) {
      if (this.interPollDelay == value) return this;
      Duration newValue = Objects.requireNonNull(value, "interPollDelay");
      return new ImmutablePollOptions(this.firstPollDelay, newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutablePollOptions} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof ImmutablePollOptions
          && equalTo((ImmutablePollOptions) another);
    }

    private boolean equalTo(ImmutablePollOptions another) {
      return firstPollDelay.equals(another.firstPollDelay)
          && interPollDelay.equals(another.interPollDelay);
    }

    /**
     * Computes a hash code from attributes: {@code firstPollDelay}, {@code interPollDelay}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      // Each step computes h * 33 + attribute hash, starting from 5381, and int overflow wraps.
      h += (h << 5) + firstPollDelay.hashCode();
      h += (h << 5) + interPollDelay.hashCode();
      return h;
    }

    /**
     * Prints the immutable value {@code PollOptions} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return "PollOptions{"
          + "firstPollDelay=" + firstPollDelay
          + ", interPollDelay=" + interPollDelay
          + "}";
    }

    /**
     * Creates an immutable copy of a {@link PollOptions} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable PollOptions instance
     */
    public static PollOptions copyOf(PollOptions instance) {
      // Instances that are already immutable are shared, not copied.
      if (instance instanceof ImmutablePollOptions) {
        return (ImmutablePollOptions) instance;
      }
      return new PollOptionsBuilder()
          .from(instance)
          .build();
    }
  }
}
