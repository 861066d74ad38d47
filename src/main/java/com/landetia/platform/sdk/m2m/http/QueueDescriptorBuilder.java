package com.landetia.platform.sdk.m2m.http;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Builder for {@link QueueDescriptor}.
 */
@ParametersAreNonnullByDefault
@NotThreadSafe
public final class QueueDescriptorBuilder {
  private static final long INIT_BIT_ID = 0x1L;
  /**
   * One bit per required attribute. Bit 0x1 stays set until id is given, and build fails while any
   * bit remains.
   */
  private long initBits = 0x1L;

  @Nullable
  private String id;

  public QueueDescriptorBuilder() {
  }

  public final QueueDescriptorBuilder from(QueueDescriptor instance) {
    Objects.requireNonNull(instance, "instance");
    this.id(instance.getId());
    return this;
  }

  @JsonProperty("id")
  public final QueueDescriptorBuilder id(String id) {
    this.id = Objects.requireNonNull(id, "id");
    // Clears the id bit: 0x1 & ~0x1 gives 0, which lets build succeed.
    initBits &= ~INIT_BIT_ID;
    return this;
  }

  public QueueDescriptorBuilder clear() {
    // Sets the id bit again, so build demands a new id.
    initBits = 0x1L;
    id = null;
    return this;
  }

  public QueueDescriptor build() {
    // Fails with every missing attribute listed; for this type the list is only [id].
    if (initBits != 0) {
      throw new IllegalStateException(formatRequiredAttributesMessage());
    }
    return new ImmutableQueueDescriptor(id);
  }

  private String formatRequiredAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
    return "Cannot build QueueDescriptor, some of required attributes are not set " + attributes;
  }

  @Immutable
  static final class ImmutableQueueDescriptor implements QueueDescriptor, Serializable {
    private final String id;

    private ImmutableQueueDescriptor() {
      this.id = null;
    }

    private ImmutableQueueDescriptor(String id) {
      this.id = id;
    }

    /**
     * @return The value of the {@code id} attribute
     */
    @JsonProperty("id")
    @Override
    public String getId() {
      return id;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link QueueDescriptor#getId() id} attribute.
     * An equals check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for id
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableQueueDescriptor withId(String value) {
      // Compared with equals, so an equal id returns this. A null value fails the check on the
      // next line.
      if (this.id.equals(value)) return this;
      String newValue = Objects.requireNonNull(value, "id");
      return new ImmutableQueueDescriptor(newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableQueueDescriptor} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof ImmutableQueueDescriptor
          && equalTo((ImmutableQueueDescriptor) another);
    }

    private boolean equalTo(ImmutableQueueDescriptor another) {
      return id.equals(another.id);
    }

    /**
     * Computes a hash code from attributes: {@code id}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      // Equals 5381 * 33 + id.hashCode(), that is 177573 + id.hashCode(), and int overflow wraps.
      h += (h << 5) + id.hashCode();
      return h;
    }

    /**
     * Prints the immutable value {@code QueueDescriptor} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return "QueueDescriptor{"
          + "id=" + id
          + "}";
    }

    /**
     * Creates an immutable copy of a {@link QueueDescriptor} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable QueueDescriptor instance
     */
    public static QueueDescriptor copyOf(QueueDescriptor instance) {
      if (instance instanceof ImmutableQueueDescriptor) {
        return (ImmutableQueueDescriptor) instance;
      }
      return new QueueDescriptorBuilder()
          .from(instance)
          .build();
    }

    private static final long serialVersionUID = 1L;
  }
}
