package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.jx.core.time.JxDateTime;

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
 * Immutable implementation of {@link AcknowledgementInfo}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableAcknowledgementInfo.builder()}.
 */
@SuppressWarnings({"all", "ThisEscapedInObjectConstruction"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "AcknowledgementInfo", generator = "Immutables")
@Immutable
public final class ImmutableAcknowledgementInfo implements AcknowledgementInfo {
  private final String userName;
  private final JxDateTime time;

  private ImmutableAcknowledgementInfo() {
    this.userName = null;
    this.time = null;
  }

  private ImmutableAcknowledgementInfo(String userName, JxDateTime time) {
    this.userName = userName;
    this.time = time;
  }

  /**
   * {@return the value of the {@code userName()} attribute}
   */
  @Override
  @JsonProperty("userName")
  public String getUserName() {
    return userName;
  }

  /**
   * {@return the value of the {@code time()} attribute}
   */
  @Override
  @JsonProperty("time")
  public JxDateTime getTime() {
    return time;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AcknowledgementInfo#getUserName() userName()} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for userName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAcknowledgementInfo withUserName(String value) {
    String newValue = Objects.requireNonNull(value, "userName");
    if (Objects.equals(this.userName, newValue)) return this;
    return new ImmutableAcknowledgementInfo(newValue, this.time);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AcknowledgementInfo#getTime() time()} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAcknowledgementInfo withTime(JxDateTime value) {
    if (this.time == value) return this;
    JxDateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutableAcknowledgementInfo(this.userName, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAcknowledgementInfo} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAcknowledgementInfo
        && equalTo((ImmutableAcknowledgementInfo) another);
  }

  private boolean equalTo(ImmutableAcknowledgementInfo another) {
    return userName.equals(another.userName)
        && time.equals(another.time);
  }

  /**
   * Computes a hash code from attributes: {@code userName}, {@code time}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + userName.hashCode();
    h += (h << 5) + time.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code AcknowledgementInfo} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("AcknowledgementInfo")
        .omitNullValues()
        .add("userName", userName)
        .add("time", time)
        .toString();
  }

  /**
   * JSON DTO class used by Jackson as template for creating immutable object.
   * @deprecated Do not use this class directly.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AcknowledgementInfo", generator = "Immutables")
  static final class Json implements AcknowledgementInfo {
    @Nullable String userName;
    @Nullable JxDateTime time;
    @JsonProperty("userName")
    public void setUserName(String userName) {
      this.userName = userName;
    }
    @JsonProperty("time")
    public void setTime(JxDateTime time) {
      this.time = time;
    }
    @Override
    public String getUserName() { throw new UnsupportedOperationException(); }
    @Override
    public JxDateTime getTime() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableAcknowledgementInfo fromJson(Json json) {
    Builder builder = ImmutableAcknowledgementInfo.builder();
    if (json.userName != null) {
      builder.userName(json.userName);
    }
    if (json.time != null) {
      builder.time(json.time);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link AcknowledgementInfo} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AcknowledgementInfo instance
   */
  public static ImmutableAcknowledgementInfo copyOf(AcknowledgementInfo instance) {
    if (instance instanceof ImmutableAcknowledgementInfo) {
      return (ImmutableAcknowledgementInfo) instance;
    }
    return ImmutableAcknowledgementInfo.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAcknowledgementInfo ImmutableAcknowledgementInfo}.
   * <pre>
   * ImmutableAcknowledgementInfo.builder()
   *    .userName(String) // required {@link AcknowledgementInfo#getUserName() userName}
   *    .time(com.landetia.jx.core.time.JxDateTime) // required {@link AcknowledgementInfo#getTime() time}
   *    .build();
   * </pre>
   * @return A new ImmutableAcknowledgementInfo builder
   */
  public static ImmutableAcknowledgementInfo.Builder builder() {
    return new ImmutableAcknowledgementInfo.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAcknowledgementInfo ImmutableAcknowledgementInfo}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AcknowledgementInfo", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_USER_NAME = 0x1L;
    private static final long INIT_BIT_TIME = 0x2L;
    private long initBits = 0x3L;

    private @Nullable String userName;
    private @Nullable JxDateTime time;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AcknowledgementInfo} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(AcknowledgementInfo instance) {
      Objects.requireNonNull(instance, "instance");
      userName(instance.getUserName());
      time(instance.getTime());
      return this;
    }

    /**
     * Initializes the value for the {@link AcknowledgementInfo#getUserName() userName} attribute.
     * @param userName The value for userName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("userName")
    @CanIgnoreReturnValue
    public final Builder userName(String userName) {
      this.userName = Objects.requireNonNull(userName, "userName");
      initBits &= ~INIT_BIT_USER_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link AcknowledgementInfo#getTime() time} attribute.
     * @param time The value for time 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("time")
    @CanIgnoreReturnValue
    public final Builder time(JxDateTime time) {
      this.time = Objects.requireNonNull(time, "time");
      initBits &= ~INIT_BIT_TIME;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAcknowledgementInfo ImmutableAcknowledgementInfo}.
     * @return An immutable instance of AcknowledgementInfo
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableAcknowledgementInfo build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAcknowledgementInfo(userName, time);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_USER_NAME) != 0) attributes.add("userName");
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      return "Cannot build AcknowledgementInfo, some of required attributes are not set " + attributes;
    }
  }
}
