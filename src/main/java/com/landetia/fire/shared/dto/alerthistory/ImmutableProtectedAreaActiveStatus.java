package com.landetia.fire.shared.dto.alerthistory;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

// @formatter:off
@ParametersAreNonnullByDefault
@Generated(from = "ProtectedAreaActiveStatus", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableProtectedAreaActiveStatus
    implements ProtectedAreaActiveStatus
{
  private final Long id;
  private final boolean isActive;
  private final boolean isPowerUser;
  private final String userName;
  private final String areaName;
  private final String warningName;
  private final Date lastChange;
  private final @Nullable String code;

  private ImmutableProtectedAreaActiveStatus() {
    this.id = null;
    this.isActive = false;
    this.isPowerUser = false;
    this.userName = null;
    this.areaName = null;
    this.warningName = null;
    this.lastChange = null;
    this.code = null;
  }

  private ImmutableProtectedAreaActiveStatus(
      Long id,
      boolean isActive,
      boolean isPowerUser,
      String userName,
      String areaName,
      String warningName,
      Date lastChange,
      @Nullable String code) {
    this.id = id;
    this.isActive = isActive;
    this.isPowerUser = isPowerUser;
    this.userName = userName;
    this.areaName = areaName;
    this.warningName = warningName;
    this.lastChange = lastChange;
    this.code = code;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @JsonProperty("id")
  @Override
  public Long getId() {
    return id;
  }

  /**
   * @return The value of the {@code isActive} attribute
   */
  @JsonProperty("isActive")
  @Override
  public boolean isActive() {
    return isActive;
  }

  /**
   * @return The value of the {@code isPowerUser} attribute
   */
  @JsonProperty("isPowerUser")
  @Override
  public boolean isPowerUser() {
    return isPowerUser;
  }

  /**
   * @return The value of the {@code userName} attribute
   */
  @JsonProperty("userName")
  @Override
  public String userName() {
    return userName;
  }

  /**
   * @return The value of the {@code areaName} attribute
   */
  @JsonProperty("areaName")
  @Override
  public String areaName() {
    return areaName;
  }

  /**
   * @return The value of the {@code warningName} attribute
   */
  @JsonProperty("warningName")
  @Override
  public String warningName() {
    return warningName;
  }

  /**
   * @return The value of the {@code lastChange} attribute
   */
  @JsonProperty("lastChange")
  @Override
  public Date lastChange() {
    return lastChange;
  }

  /**
   * @return The value of the {@code code} attribute
   */
  @JsonProperty("code")
  @Override
  public @Nullable String code() {
    return code;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaActiveStatus#getId() id} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaActiveStatus withId(Long value) {
    Long newValue = Objects.requireNonNull(value, "id");
    if (Objects.equals(this.id, newValue)) return this;
    return new ImmutableProtectedAreaActiveStatus(newValue, this.isActive, this.isPowerUser, this.userName, this.areaName, this.warningName, this.lastChange, this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaActiveStatus#isActive() isActive} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isActive
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaActiveStatus withIsActive(boolean value) {
    if (this.isActive == value) return this;
    return new ImmutableProtectedAreaActiveStatus(this.id, value, this.isPowerUser, this.userName, this.areaName, this.warningName, this.lastChange, this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaActiveStatus#isPowerUser() isPowerUser} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isPowerUser
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaActiveStatus withIsPowerUser(boolean value) {
    if (this.isPowerUser == value) return this;
    return new ImmutableProtectedAreaActiveStatus(this.id, this.isActive, value, this.userName, this.areaName, this.warningName, this.lastChange, this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaActiveStatus#userName() userName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for userName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaActiveStatus withUserName(String value) {
    String newValue = Objects.requireNonNull(value, "userName");
    if (Objects.equals(this.userName, newValue)) return this;
    return new ImmutableProtectedAreaActiveStatus(this.id, this.isActive, this.isPowerUser, newValue, this.areaName, this.warningName, this.lastChange, this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaActiveStatus#areaName() areaName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for areaName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaActiveStatus withAreaName(String value) {
    String newValue = Objects.requireNonNull(value, "areaName");
    if (Objects.equals(this.areaName, newValue)) return this;
    return new ImmutableProtectedAreaActiveStatus(this.id, this.isActive, this.isPowerUser, this.userName, newValue, this.warningName, this.lastChange, this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaActiveStatus#warningName() warningName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for warningName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaActiveStatus withWarningName(String value) {
    String newValue = Objects.requireNonNull(value, "warningName");
    if (Objects.equals(this.warningName, newValue)) return this;
    return new ImmutableProtectedAreaActiveStatus(this.id, this.isActive, this.isPowerUser, this.userName, this.areaName, newValue, this.lastChange, this.code);
  }

  /**
   * Copy the current immutable object by setting a <em>non-null</em> value for the {@link ProtectedAreaActiveStatus#lastChange() lastChange} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for lastChange
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaActiveStatus withLastChange(Date value) {
    if (this.lastChange == value) return this;
    Date newValue = Objects.requireNonNull(value, "lastChange");
    return new ImmutableProtectedAreaActiveStatus(this.id, this.isActive, this.isPowerUser, this.userName, this.areaName, this.warningName, newValue, this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaActiveStatus#code() code} attribute (can be {@code null}).
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for code (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaActiveStatus withCode(@Nullable String value) {
    if (Objects.equals(this.code, value)) return this;
    return new ImmutableProtectedAreaActiveStatus(this.id, this.isActive, this.isPowerUser, this.userName, this.areaName, this.warningName, this.lastChange, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProtectedAreaActiveStatus} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProtectedAreaActiveStatus
        && equalTo((ImmutableProtectedAreaActiveStatus) another);
  }

  private boolean equalTo(ImmutableProtectedAreaActiveStatus another) {
    return id.equals(another.id)
        && isActive == another.isActive
        && isPowerUser == another.isPowerUser
        && userName.equals(another.userName)
        && areaName.equals(another.areaName)
        && warningName.equals(another.warningName)
        && lastChange.equals(another.lastChange)
        && Objects.equals(code, another.code);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code isActive}, {@code isPowerUser}, {@code userName}, {@code areaName}, {@code warningName}, {@code lastChange}, {@code code}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + id.hashCode();
    h += (h << 5) + Booleans.hashCode(isActive);
    h += (h << 5) + Booleans.hashCode(isPowerUser);
    h += (h << 5) + userName.hashCode();
    h += (h << 5) + areaName.hashCode();
    h += (h << 5) + warningName.hashCode();
    h += (h << 5) + lastChange.hashCode();
    h += (h << 5) + Objects.hashCode(code);
    return h;
  }

  /**
   * Prints the immutable value {@code ProtectedAreaActiveStatus} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ProtectedAreaActiveStatus")
        .omitNullValues()
        .add("id", id)
        .add("isActive", isActive)
        .add("isPowerUser", isPowerUser)
        .add("userName", userName)
        .add("areaName", areaName)
        .add("warningName", warningName)
        .add("lastChange", lastChange)
        .add("code", code)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "ProtectedAreaActiveStatus", generator = "Immutables")
  static final class Json
      implements ProtectedAreaActiveStatus
  {
    @Nullable Long id;
    boolean isActive;
    boolean isActiveIsSet;
    boolean isPowerUser;
    boolean isPowerUserIsSet;
    @Nullable String userName;
    @Nullable String areaName;
    @Nullable String warningName;
    @Nullable Date lastChange;
    @Nullable String code;
    @JsonProperty("id")
    public void setId(Long id) {
      this.id = id;
    }
    @JsonProperty("isActive")
    public void setIsActive(boolean isActive) {
      this.isActive = isActive;
      this.isActiveIsSet = true;
    }
    @JsonProperty("isPowerUser")
    public void setIsPowerUser(boolean isPowerUser) {
      this.isPowerUser = isPowerUser;
      this.isPowerUserIsSet = true;
    }
    @JsonProperty("userName")
    public void setUserName(String userName) {
      this.userName = userName;
    }
    @JsonProperty("areaName")
    public void setAreaName(String areaName) {
      this.areaName = areaName;
    }
    @JsonProperty("warningName")
    public void setWarningName(String warningName) {
      this.warningName = warningName;
    }
    @JsonProperty("lastChange")
    public void setLastChange(Date lastChange) {
      this.lastChange = lastChange;
    }
    @JsonProperty("code")
    public void setCode(@Nullable String code) {
      this.code = code;
    }
    @Override
    public Long getId() { throw new UnsupportedOperationException(); }
    @Override
    public boolean isActive() { throw new UnsupportedOperationException(); }
    @Override
    public boolean isPowerUser() { throw new UnsupportedOperationException(); }
    @Override
    public String userName() { throw new UnsupportedOperationException(); }
    @Override
    public String areaName() { throw new UnsupportedOperationException(); }
    @Override
    public String warningName() { throw new UnsupportedOperationException(); }
    @Override
    public Date lastChange() { throw new UnsupportedOperationException(); }
    @Override
    public String code() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableProtectedAreaActiveStatus fromJson(Json json) {
    ImmutableProtectedAreaActiveStatus.Builder builder = ImmutableProtectedAreaActiveStatus.builder();
    if (json.id != null) {
      builder.id(json.id);
    }
    if (json.isActiveIsSet) {
      builder.isActive(json.isActive);
    }
    if (json.isPowerUserIsSet) {
      builder.isPowerUser(json.isPowerUser);
    }
    if (json.userName != null) {
      builder.userName(json.userName);
    }
    if (json.areaName != null) {
      builder.areaName(json.areaName);
    }
    if (json.warningName != null) {
      builder.warningName(json.warningName);
    }
    if (json.lastChange != null) {
      builder.lastChange(json.lastChange);
    }
    if (json.code != null) {
      builder.code(json.code);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link ProtectedAreaActiveStatus} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProtectedAreaActiveStatus instance
   */
  public static ImmutableProtectedAreaActiveStatus copyOf(ProtectedAreaActiveStatus instance) {
    if (instance instanceof ImmutableProtectedAreaActiveStatus) {
      return (ImmutableProtectedAreaActiveStatus) instance;
    }
    return ImmutableProtectedAreaActiveStatus.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProtectedAreaActiveStatus ImmutableProtectedAreaActiveStatus}.
   * <pre>
   * ImmutableProtectedAreaActiveStatus.builder()
   *    .id(Long) // required {@link ProtectedAreaActiveStatus#getId() id}
   *    .isActive(boolean) // required {@link ProtectedAreaActiveStatus#isActive() isActive}
   *    .isPowerUser(boolean) // required {@link ProtectedAreaActiveStatus#isPowerUser() isPowerUser}
   *    .userName(String) // required {@link ProtectedAreaActiveStatus#userName() userName}
   *    .areaName(String) // required {@link ProtectedAreaActiveStatus#areaName() areaName}
   *    .warningName(String) // required {@link ProtectedAreaActiveStatus#warningName() warningName}
   *    .lastChange(Date) // required {@link ProtectedAreaActiveStatus#lastChange() lastChange}
   *    .code(String | null) // nullable {@link ProtectedAreaActiveStatus#code() code}
   *    .build();
   * </pre>
   * @return A new ImmutableProtectedAreaActiveStatus builder
   */
  public static ImmutableProtectedAreaActiveStatus.Builder builder() {
    return new ImmutableProtectedAreaActiveStatus.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProtectedAreaActiveStatus ImmutableProtectedAreaActiveStatus}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ProtectedAreaActiveStatus", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_IS_ACTIVE = 0x2L;
    private static final long INIT_BIT_IS_POWER_USER = 0x4L;
    private static final long INIT_BIT_USER_NAME = 0x8L;
    private static final long INIT_BIT_AREA_NAME = 0x10L;
    private static final long INIT_BIT_WARNING_NAME = 0x20L;
    private static final long INIT_BIT_LAST_CHANGE = 0x40L;
    private long initBits = 0x7fL;

    private @Nullable Long id;
    private boolean isActive;
    private boolean isPowerUser;
    private @Nullable String userName;
    private @Nullable String areaName;
    private @Nullable String warningName;
    private @Nullable Date lastChange;
    private @Nullable String code;

    /**
     * Creates a builder for {@link ImmutableProtectedAreaActiveStatus ImmutableProtectedAreaActiveStatus}.
     * <pre>
     * ImmutableProtectedAreaActiveStatus.builder()
     *    .id(Long) // required {@link ProtectedAreaActiveStatus#getId() id}
     *    .isActive(boolean) // required {@link ProtectedAreaActiveStatus#isActive() isActive}
     *    .isPowerUser(boolean) // required {@link ProtectedAreaActiveStatus#isPowerUser() isPowerUser}
     *    .userName(String) // required {@link ProtectedAreaActiveStatus#userName() userName}
     *    .areaName(String) // required {@link ProtectedAreaActiveStatus#areaName() areaName}
     *    .warningName(String) // required {@link ProtectedAreaActiveStatus#warningName() warningName}
     *    .lastChange(Date) // required {@link ProtectedAreaActiveStatus#lastChange() lastChange}
     *    .code(String | null) // nullable {@link ProtectedAreaActiveStatus#code() code}
     *    .build();
     * </pre>
     */
    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProtectedAreaActiveStatus} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ProtectedAreaActiveStatus instance) {
      Objects.requireNonNull(instance, "instance");
      id(instance.getId());
      isActive(instance.isActive());
      isPowerUser(instance.isPowerUser());
      userName(instance.userName());
      areaName(instance.areaName());
      warningName(instance.warningName());
      lastChange(instance.lastChange());
      @Nullable String codeValue = instance.code();
      if (codeValue != null) {
        code(codeValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link ProtectedAreaActiveStatus#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    @CanIgnoreReturnValue 
    public final Builder id(Long id) {
      this.id = Objects.requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link ProtectedAreaActiveStatus#isActive() isActive} attribute.
     * @param isActive The value for isActive 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isActive")
    @CanIgnoreReturnValue 
    public final Builder isActive(boolean isActive) {
      this.isActive = isActive;
      initBits &= ~INIT_BIT_IS_ACTIVE;
      return this;
    }

    /**
     * Initializes the value for the {@link ProtectedAreaActiveStatus#isPowerUser() isPowerUser} attribute.
     * @param isPowerUser The value for isPowerUser 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isPowerUser")
    @CanIgnoreReturnValue 
    public final Builder isPowerUser(boolean isPowerUser) {
      this.isPowerUser = isPowerUser;
      initBits &= ~INIT_BIT_IS_POWER_USER;
      return this;
    }

    /**
     * Initializes the value for the {@link ProtectedAreaActiveStatus#userName() userName} attribute.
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
     * Initializes the value for the {@link ProtectedAreaActiveStatus#areaName() areaName} attribute.
     * @param areaName The value for areaName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("areaName")
    @CanIgnoreReturnValue 
    public final Builder areaName(String areaName) {
      this.areaName = Objects.requireNonNull(areaName, "areaName");
      initBits &= ~INIT_BIT_AREA_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link ProtectedAreaActiveStatus#warningName() warningName} attribute.
     * @param warningName The value for warningName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("warningName")
    @CanIgnoreReturnValue 
    public final Builder warningName(String warningName) {
      this.warningName = Objects.requireNonNull(warningName, "warningName");
      initBits &= ~INIT_BIT_WARNING_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link ProtectedAreaActiveStatus#lastChange() lastChange} attribute.
     * @param lastChange The value for lastChange 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("lastChange")
    @CanIgnoreReturnValue 
    public final Builder lastChange(Date lastChange) {
      this.lastChange = Objects.requireNonNull(lastChange, "lastChange");
      initBits &= ~INIT_BIT_LAST_CHANGE;
      return this;
    }

    /**
     * Initializes the value for the {@link ProtectedAreaActiveStatus#code() code} attribute.
     * @param code The value for code (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("code")
    @CanIgnoreReturnValue 
    public final Builder code(@Nullable String code) {
      this.code = code;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProtectedAreaActiveStatus ImmutableProtectedAreaActiveStatus}.
     * @return An immutable instance of ProtectedAreaActiveStatus
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProtectedAreaActiveStatus build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProtectedAreaActiveStatus(id, isActive, isPowerUser, userName, areaName, warningName, lastChange, code);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_IS_ACTIVE) != 0) attributes.add("isActive");
      if ((initBits & INIT_BIT_IS_POWER_USER) != 0) attributes.add("isPowerUser");
      if ((initBits & INIT_BIT_USER_NAME) != 0) attributes.add("userName");
      if ((initBits & INIT_BIT_AREA_NAME) != 0) attributes.add("areaName");
      if ((initBits & INIT_BIT_WARNING_NAME) != 0) attributes.add("warningName");
      if ((initBits & INIT_BIT_LAST_CHANGE) != 0) attributes.add("lastChange");
      return "Cannot build ProtectedAreaActiveStatus, some of required attributes are not set " + attributes;
    }
  }
}
// @formatter:on
