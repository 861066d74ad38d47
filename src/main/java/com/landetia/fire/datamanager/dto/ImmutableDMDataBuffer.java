package com.landetia.fire.datamanager.dto;

import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * A buffer that includes both the byte array of data 
 * as well as metadata needed to properly process the data.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "DMDataBuffer", generator = "Immutables")
@Immutable
public final class ImmutableDMDataBuffer implements DMDataBuffer {
  private final DMDataBuffer.DMEndianness endianness;
  private final DMDataBuffer.DMCompressionType compressionType;
  private final DMDataBuffer.DMStorageType storageType;
  private final byte[] data;
  private final int uncompressedSize;

  private ImmutableDMDataBuffer() {
    this.endianness = null;
    this.compressionType = null;
    this.storageType = null;
    this.data = null;
    this.uncompressedSize = 0;
  }

  private ImmutableDMDataBuffer(
      DMDataBuffer.DMEndianness endianness,
      DMDataBuffer.DMCompressionType compressionType,
      DMDataBuffer.DMStorageType storageType,
      byte[] data,
      int uncompressedSize) {
    this.endianness = endianness;
    this.compressionType = compressionType;
    this.storageType = storageType;
    this.data = data;
    this.uncompressedSize = uncompressedSize;
  }

  /**
   * @return The value of the {@code endianness} attribute
   */
  @Override
  public DMDataBuffer.DMEndianness getEndianness() {
    return endianness;
  }

  /**
   * @return The value of the {@code compressionType} attribute
   */
  @Override
  public DMDataBuffer.DMCompressionType getCompressionType() {
    return compressionType;
  }

  /**
   * @return The value of the {@code storageType} attribute
   */
  @Override
  public DMDataBuffer.DMStorageType getStorageType() {
    return storageType;
  }

  /**
   * @return A defensively copied byte array
   */
  @Override
  public byte[] getData() {
    return data.clone();
  }

  /**
   * @return The value of the {@code uncompressedSize} attribute
   */
  @Override
  public int getUncompressedSize() {
    return uncompressedSize;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMDataBuffer#getEndianness() endianness} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for endianness
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMDataBuffer withEndianness(DMDataBuffer.DMEndianness value) {
    if (this.endianness == value) return this;
    DMDataBuffer.DMEndianness newValue = Objects.requireNonNull(value, "endianness");
    if (Objects.equals(this.endianness, newValue)) return this;
    return new ImmutableDMDataBuffer(newValue, this.compressionType, this.storageType, this.data, this.uncompressedSize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMDataBuffer#getCompressionType() compressionType} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for compressionType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMDataBuffer withCompressionType(DMDataBuffer.DMCompressionType value) {
    if (this.compressionType == value) return this;
    DMDataBuffer.DMCompressionType newValue = Objects.requireNonNull(value, "compressionType");
    if (Objects.equals(this.compressionType, newValue)) return this;
    return new ImmutableDMDataBuffer(this.endianness, newValue, this.storageType, this.data, this.uncompressedSize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMDataBuffer#getStorageType() storageType} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for storageType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMDataBuffer withStorageType(DMDataBuffer.DMStorageType value) {
    if (this.storageType == value) return this;
    DMDataBuffer.DMStorageType newValue = Objects.requireNonNull(value, "storageType");
    if (Objects.equals(this.storageType, newValue)) return this;
    return new ImmutableDMDataBuffer(this.endianness, this.compressionType, newValue, this.data, this.uncompressedSize);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DMDataBuffer#getData() data}.
   * The array is cloned before being saved as attribute values.
   * @param elements The non-null elements for data
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDMDataBuffer withData(byte... elements) {
    byte[] newValue = elements.clone();
    return new ImmutableDMDataBuffer(endianness, compressionType, storageType, newValue, uncompressedSize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DMDataBuffer#getUncompressedSize() uncompressedSize} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for uncompressedSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDMDataBuffer withUncompressedSize(int value) {
    if (this.uncompressedSize == value) return this;
    return new ImmutableDMDataBuffer(endianness, compressionType, storageType, data, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDMDataBuffer} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDMDataBuffer
        && equalTo((ImmutableDMDataBuffer) another);
  }

  private boolean equalTo(ImmutableDMDataBuffer another) {
    return endianness.equals(another.endianness)
        && compressionType.equals(another.compressionType)
        && storageType.equals(another.storageType)
        && Arrays.equals(data, another.data)
        && uncompressedSize == another.uncompressedSize;
  }

  /**
   * Computes a hash code from attributes: {@code endianness}, {@code compressionType}, {@code storageType}, {@code data}, {@code uncompressedSize}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + endianness.hashCode();
    h += (h << 5) + compressionType.hashCode();
    h += (h << 5) + storageType.hashCode();
    h += (h << 5) + Arrays.hashCode(data);
    h += (h << 5) + uncompressedSize;
    return h;
  }

  /**
   * Prints the immutable value {@code DMDataBuffer} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("DMDataBuffer")
        .omitNullValues()
        .add("endianness", endianness)
        .add("compressionType", compressionType)
        .add("storageType", storageType)
        .add("data", Arrays.toString(data))
        .add("uncompressedSize", uncompressedSize)
        .toString();
  }

  /**
   * Construct a new immutable {@code DMDataBuffer} instance.
   * @param instance The instance to copy
   * @return A copied immutable DMDataBuffer instance
   */
  public static ImmutableDMDataBuffer copyOf(DMDataBuffer instance) {
    if (instance instanceof ImmutableDMDataBuffer) {
      return (ImmutableDMDataBuffer) instance;
    }
    return ImmutableDMDataBuffer.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDMDataBuffer ImmutableDMDataBuffer}.
   * <pre>
   * ImmutableDMDataBuffer.builder()
   *    .endianness(com.landetia.fire.datamanager.dto.DMDataBuffer.DMEndianness) // required {@link DMDataBuffer#getEndianness() endianness}
   *    .compressionType(com.landetia.fire.datamanager.dto.DMDataBuffer.DMCompressionType) // required {@link DMDataBuffer#getCompressionType() compressionType}
   *    .storageType(com.landetia.fire.datamanager.dto.DMDataBuffer.DMStorageType) // required {@link DMDataBuffer#getStorageType() storageType}
   *    .data(byte[]) // required {@link DMDataBuffer#getData() data}
   *    .uncompressedSize(int) // required {@link DMDataBuffer#getUncompressedSize() uncompressedSize}
   *    .build();
   * </pre>
   * @return A new ImmutableDMDataBuffer builder
   */
  public static ImmutableDMDataBuffer.Builder builder() {
    return new ImmutableDMDataBuffer.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDMDataBuffer ImmutableDMDataBuffer}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "DMDataBuffer", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_ENDIANNESS = 0x1L;
    private static final long INIT_BIT_COMPRESSION_TYPE = 0x2L;
    private static final long INIT_BIT_STORAGE_TYPE = 0x4L;
    private static final long INIT_BIT_DATA = 0x8L;
    private static final long INIT_BIT_UNCOMPRESSED_SIZE = 0x10L;
    private long initBits = 0x1fL;

    private @Nullable DMDataBuffer.DMEndianness endianness;
    private @Nullable DMDataBuffer.DMCompressionType compressionType;
    private @Nullable DMDataBuffer.DMStorageType storageType;
    private @Nullable byte[] data;
    private int uncompressedSize;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DMDataBuffer} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(DMDataBuffer instance) {
      Objects.requireNonNull(instance, "instance");
      endianness(instance.getEndianness());
      compressionType(instance.getCompressionType());
      storageType(instance.getStorageType());
      data(instance.getData());
      uncompressedSize(instance.getUncompressedSize());
      return this;
    }

    /**
     * Initializes the value for the {@link DMDataBuffer#getEndianness() endianness} attribute.
     * @param endianness The value for endianness 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder endianness(DMDataBuffer.DMEndianness endianness) {
      this.endianness = Objects.requireNonNull(endianness, "endianness");
      initBits &= ~INIT_BIT_ENDIANNESS;
      return this;
    }

    /**
     * Initializes the value for the {@link DMDataBuffer#getCompressionType() compressionType} attribute.
     * @param compressionType The value for compressionType 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder compressionType(DMDataBuffer.DMCompressionType compressionType) {
      this.compressionType = Objects.requireNonNull(compressionType, "compressionType");
      initBits &= ~INIT_BIT_COMPRESSION_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link DMDataBuffer#getStorageType() storageType} attribute.
     * @param storageType The value for storageType 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder storageType(DMDataBuffer.DMStorageType storageType) {
      this.storageType = Objects.requireNonNull(storageType, "storageType");
      initBits &= ~INIT_BIT_STORAGE_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link DMDataBuffer#getData() data} attribute.
     * @param data The elements for data
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder data(byte... data) {
      this.data = data.clone();
      initBits &= ~INIT_BIT_DATA;
      return this;
    }

    /**
     * Initializes the value for the {@link DMDataBuffer#getUncompressedSize() uncompressedSize} attribute.
     * @param uncompressedSize The value for uncompressedSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder uncompressedSize(int uncompressedSize) {
      this.uncompressedSize = uncompressedSize;
      initBits &= ~INIT_BIT_UNCOMPRESSED_SIZE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDMDataBuffer ImmutableDMDataBuffer}.
     * @return An immutable instance of DMDataBuffer
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableDMDataBuffer build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDMDataBuffer(endianness, compressionType, storageType, data, uncompressedSize);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ENDIANNESS) != 0) attributes.add("endianness");
      if ((initBits & INIT_BIT_COMPRESSION_TYPE) != 0) attributes.add("compressionType");
      if ((initBits & INIT_BIT_STORAGE_TYPE) != 0) attributes.add("storageType");
      if ((initBits & INIT_BIT_DATA) != 0) attributes.add("data");
      if ((initBits & INIT_BIT_UNCOMPRESSED_SIZE) != 0) attributes.add("uncompressedSize");
      return "Cannot build DMDataBuffer, some of required attributes are not set " + attributes;
    }
  }
}
