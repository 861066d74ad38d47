/*
 * Holds one protocol buffer message type, ProductRtiInfo, with five optional scalar fields: angle,
 * start_msec, stop_msec, start_az and start_el. The private stream constructor decodes bytes and
 * records each field's value and presence bit; it is reached through PARSER and the parseFrom
 * methods. The nested Builder keeps its own values and presence bits, and buildPartial copies them
 * into an immutable message. writeTo and getSerializedSize emit only the fields whose bit is set,
 * followed by any unknown fields kept from parsing. The outer static initializer builds the
 * descriptor and field accessor table that getDescriptor and all reflective access depend on.
 */
package com.landetia.fire.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Outer holder class with a private constructor, so it is never instantiated; it only carries the
 * nested message types and the static descriptor state they share.
 */
public final class ComponentRtiInfo {
  private ComponentRtiInfo() {}
  public static void registerAllExtensions(
          ExtensionRegistryLite registry) {
  }

  /**
   * Delegates to the lite overload, so both registry kinds get the same treatment.
   */
  public static void registerAllExtensions(
          ExtensionRegistry registry) {
    registerAllExtensions(
            (ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view shared by the message and its Builder, so callers can read either one. Each
   * field has a has/get pair, and the getter returns 0 when the field is unset, so only the has
   * method can tell unset from an explicit zero.
   */
  public interface ProductRtiInfoOrBuilder extends
          // @@protoc_insertion_point(interface_extends:vwr.pb.ProductRtiInfo)
          MessageOrBuilder {

    /**
     * <code>optional double angle = 1;</code>
     * @return Whether the angle field is set.
     */
    boolean hasAngle();
    /**
     * <code>optional double angle = 1;</code>
     * @return The angle.
     */
    double getAngle();

    /**
     * <code>optional uint32 start_msec = 2;</code>
     * @return Whether the startMsec field is set.
     */
    boolean hasStartMsec();
    /**
     * <code>optional uint32 start_msec = 2;</code>
     * @return The startMsec.
     */
    int getStartMsec();

    /**
     * <code>optional uint32 stop_msec = 3;</code>
     * @return Whether the stopMsec field is set.
     */
    boolean hasStopMsec();
    /**
     * <code>optional uint32 stop_msec = 3;</code>
     * @return The stopMsec.
     */
    int getStopMsec();

    /**
     * <code>optional double start_az = 4;</code>
     * @return Whether the startAz field is set.
     */
    boolean hasStartAz();
    /**
     * <code>optional double start_az = 4;</code>
     * @return The startAz.
     */
    double getStartAz();

    /**
     * <code>optional double start_el = 5;</code>
     * @return Whether the startEl field is set.
     */
    boolean hasStartEl();
    /**
     * <code>optional double start_el = 5;</code>
     * @return The startEl.
     */
    double getStartEl();
  }
  /**
   * Protobuf type {@code vwr.pb.ProductRtiInfo}
   */
  public  static final class ProductRtiInfo extends
          GeneratedMessageV3 implements
          // @@protoc_insertion_point(message_implements:vwr.pb.ProductRtiInfo)
          ProductRtiInfoOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use ProductRtiInfo.newBuilder() to construct.
    private ProductRtiInfo(GeneratedMessageV3.Builder<?> builder) {
      // Only the base builder state is passed up here; buildPartial assigns the field values and
      // presence bits after this constructor returns.
      super(builder);
    }
    /**
     * All fields are zero and no presence bits are set; DEFAULT_INSTANCE, newInstance and the
     * parsing constructor all start from this state.
     */
    private ProductRtiInfo() {
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
      return new ProductRtiInfo();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Decodes fields from the stream by tag, where a tag is the field number shifted left three
     * bits OR the wire type: 9 is 1<<3|1 (field 1, 64-bit double), 16 is 2<<3|0 (field 2, varint),
     * 24 is field 3 as a varint, 33 is field 4 and 41 is field 5, both 64-bit.
     */
    private ProductRtiInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      this();
      // A null registry is rejected before any input is consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
              UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input or at the current limit, which ends the loop
          // through case 0.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 9: {
              // The presence bit is set together with the value; if the same field appears twice,
              // the later occurrence overwrites the earlier one.
              bitField0_ |= 0x00000001;
              angle_ = input.readDouble();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              // uint32 values are stored in a Java int, so anything above 2147483647 comes back
              // negative; 4294967295 reads as -1.
              startMsec_ = input.readUInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              stopMsec_ = input.readUInt32();
              break;
            }
            case 33: {
              bitField0_ |= 0x00000008;
              startAz_ = input.readDouble();
              break;
            }
            case 41: {
              bitField0_ |= 0x00000010;
              startEl_ = input.readDouble();
              break;
            }
            // Any other tag is kept in unknownFields. That includes a known field number sent with
            // an unexpected wire type, such as field 1 as a varint (tag 8). A false return from
            // parseUnknownField (an end-group tag) stops the loop.
            default: {
              if (!parseUnknownField(
                      input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message is attached to the exception, so callers such as
        // Builder.mergeFrom can recover the fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e)
                .setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so even an unfinished message carried by an exception
        // has its unknown fields set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the descriptor assigned in the outer static initializer; touching it forces that
     * initializer to run first.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
      return ComponentRtiInfo.internal_static_vwr_pb_ProductRtiInfo_descriptor;
    }

    /**
     * Binds the reflective accessors by name to this class and Builder the first time the table is
     * asked; later calls reuse the binding.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return ComponentRtiInfo.internal_static_vwr_pb_ProductRtiInfo_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                      ProductRtiInfo.class, Builder.class);
    }

    /**
     * Presence bits, one per field: 0x01 angle, 0x02 start_msec, 0x04 stop_msec, 0x08 start_az,
     * 0x10 start_el. A field explicitly set to 0 still has its bit, so it is written out and
     * reported by its has method.
     */
    private int bitField0_;
    /**
     * Field numbers as declared; hashCode also mixes them in.
     */
    public static final int ANGLE_FIELD_NUMBER = 1;
    private double angle_;
    /**
     * <code>optional double angle = 1;</code>
     * @return Whether the angle field is set.
     */
    @Override
    public boolean hasAngle() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional double angle = 1;</code>
     * @return The angle.
     */
    @Override
    public double getAngle() {
      return angle_;
    }

    public static final int START_MSEC_FIELD_NUMBER = 2;
    private int startMsec_;
    /**
     * <code>optional uint32 start_msec = 2;</code>
     * @return Whether the startMsec field is set.
     */
    @Override
    public boolean hasStartMsec() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional uint32 start_msec = 2;</code>
     * @return The startMsec.
     */
    @Override
    public int getStartMsec() {
      return startMsec_;
    }

    public static final int STOP_MSEC_FIELD_NUMBER = 3;
    private int stopMsec_;
    /**
     * <code>optional uint32 stop_msec = 3;</code>
     * @return Whether the stopMsec field is set.
     */
    @Override
    public boolean hasStopMsec() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional uint32 stop_msec = 3;</code>
     * @return The stopMsec.
     */
    @Override
    public int getStopMsec() {
      return stopMsec_;
    }

    public static final int START_AZ_FIELD_NUMBER = 4;
    private double startAz_;
    /**
     * <code>optional double start_az = 4;</code>
     * @return Whether the startAz field is set.
     */
    @Override
    public boolean hasStartAz() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional double start_az = 4;</code>
     * @return The startAz.
     */
    @Override
    public double getStartAz() {
      return startAz_;
    }

    public static final int START_EL_FIELD_NUMBER = 5;
    private double startEl_;
    /**
     * <code>optional double start_el = 5;</code>
     * @return Whether the startEl field is set.
     */
    @Override
    public boolean hasStartEl() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional double start_el = 5;</code>
     * @return The startEl.
     */
    @Override
    public double getStartEl() {
      return startEl_;
    }

    /**
     * Cache of the initialization check: -1 means not yet computed, 1 true and 0 false. With
     * nothing to check, the first call stores 1, and every call returns true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
      // Fields are written in field-number order and only when their bit is set, so unset fields
      // cost no bytes. Unknown fields go last, so data kept from parsing survives a round trip.
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeDouble(1, angle_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeUInt32(2, startMsec_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeUInt32(3, stopMsec_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeDouble(4, startAz_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        output.writeDouble(5, startEl_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // -1 means the size is not yet computed; the message is immutable, so the cached size stays
      // valid.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        // A double costs 9 bytes: one tag byte (field numbers up to 15 fit in one) plus 8 fixed
        // bytes.
        size += CodedOutputStream
                .computeDoubleSize(1, angle_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        // A uint32 costs one tag byte plus a 1 to 5 byte varint; 300 gives 1 + 2 = 3 bytes, while
        // a negative int such as -1 is taken as 4294967295 and needs 5.
        size += CodedOutputStream
                .computeUInt32Size(2, startMsec_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += CodedOutputStream
                .computeUInt32Size(3, stopMsec_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += CodedOutputStream
                .computeDoubleSize(4, startAz_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += CodedOutputStream
                .computeDoubleSize(5, startEl_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // The identity check skips the field-by-field comparison.
      if (obj == this) {
        return true;
      }
      // Any object that is not a ProductRtiInfo is left for the base class to decide.
      if (!(obj instanceof ProductRtiInfo)) {
        return super.equals(obj);
      }
      ProductRtiInfo other = (ProductRtiInfo) obj;

      // Presence must match before values are compared, so an unset angle never equals an angle
      // explicitly set to 0.0.
      if (hasAngle() != other.hasAngle()) return false;
      if (hasAngle()) {
        // Comparing bit patterns makes NaN equal NaN and 0.0 differ from -0.0, which keeps equals
        // consistent with hashCode.
        if (Double.doubleToLongBits(getAngle())
                != Double.doubleToLongBits(
                other.getAngle())) return false;
      }
      if (hasStartMsec() != other.hasStartMsec()) return false;
      if (hasStartMsec()) {
        if (getStartMsec()
                != other.getStartMsec()) return false;
      }
      if (hasStopMsec() != other.hasStopMsec()) return false;
      if (hasStopMsec()) {
        if (getStopMsec()
                != other.getStopMsec()) return false;
      }
      if (hasStartAz() != other.hasStartAz()) return false;
      if (hasStartAz()) {
        if (Double.doubleToLongBits(getStartAz())
                != Double.doubleToLongBits(
                other.getStartAz())) return false;
      }
      if (hasStartEl() != other.hasStartEl()) return false;
      if (hasStartEl()) {
        if (Double.doubleToLongBits(getStartEl())
                != Double.doubleToLongBits(
                other.getStartEl())) return false;
      }
      // Unknown fields count too: two messages with equal known fields but different unknown data
      // are unequal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 means not yet computed; a hash that happens to come out as 0 is recomputed on every
      // call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // Seeding with the descriptor makes a different message type with the same field values hash
      // differently.
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasAngle()) {
        // Each set field mixes in its number and then its value, so the same value in a different
        // field changes the hash; unset fields are skipped, matching equals.
        hash = (37 * hash) + ANGLE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                Double.doubleToLongBits(getAngle()));
      }
      if (hasStartMsec()) {
        hash = (37 * hash) + START_MSEC_FIELD_NUMBER;
        hash = (53 * hash) + getStartMsec();
      }
      if (hasStopMsec()) {
        hash = (37 * hash) + STOP_MSEC_FIELD_NUMBER;
        hash = (53 * hash) + getStopMsec();
      }
      if (hasStartAz()) {
        hash = (37 * hash) + START_AZ_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                Double.doubleToLongBits(getStartAz()));
      }
      if (hasStartEl()) {
        hash = (37 * hash) + START_EL_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                Double.doubleToLongBits(getStartEl()));
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every parseFrom overload goes through PARSER and so through the stream constructor. The
     * in-memory forms throw InvalidProtocolBufferException; the stream forms surface plain
     * IOException.
     */
    public static ProductRtiInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ProductRtiInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ProductRtiInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ProductRtiInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ProductRtiInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ProductRtiInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ProductRtiInfo parseFrom(InputStream input)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }
    public static ProductRtiInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream; at end of stream it returns null instead of a message.
     */
    public static ProductRtiInfo parseDelimitedFrom(InputStream input)
            throws IOException {
      return GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input);
    }
    public static ProductRtiInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static ProductRtiInfo parseFrom(
            CodedInputStream input)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }
    public static ProductRtiInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Goes through toBuilder on the default instance, which takes the fresh-builder branch.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ProductRtiInfo prototype) {
      // Starts from an empty builder and copies only the fields set on the prototype, together
      // with its unknown fields.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so a plain new Builder skips the merge.
      return this == DEFAULT_INSTANCE
              ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
      // A builder created with a parent reports its changes to that parent, so a parent builder
      // holding this message sees edits.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code vwr.pb.ProductRtiInfo}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:vwr.pb.ProductRtiInfo)
            ProductRtiInfoOrBuilder {
      public static final Descriptors.Descriptor
      getDescriptor() {
        return ComponentRtiInfo.internal_static_vwr_pb_ProductRtiInfo_descriptor;
      }

      @Override
      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return ComponentRtiInfo.internal_static_vwr_pb_ProductRtiInfo_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ProductRtiInfo.class, Builder.class);
      }

      // Construct using com.landetia.fire.protobuf.ComponentRtiInfo.ProductRtiInfo.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
              BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (ProductRtiInfo.alwaysUseFieldBuilders) {
        }
      }
      /**
       * The base-class state is reset first, then each value goes back to 0 with its bit cleared,
       * leaving the builder in the same state as a new one.
       */
      @Override
      public Builder clear() {
        super.clear();
        angle_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000001);
        startMsec_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        stopMsec_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        startAz_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000008);
        startEl_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      @Override
      public Descriptors.Descriptor
      getDescriptorForType() {
        return ComponentRtiInfo.internal_static_vwr_pb_ProductRtiInfo_descriptor;
      }

      @Override
      public ProductRtiInfo getDefaultInstanceForType() {
        return ProductRtiInfo.getDefaultInstance();
      }

      @Override
      public ProductRtiInfo build() {
        // isInitialized is always true for this type, so build behaves like buildPartial and never
        // throws here.
        ProductRtiInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public ProductRtiInfo buildPartial() {
        // Copies a value only when its bit is set and rebuilds the result's bits from scratch. For
        // example, after setAngle(2.5) and setStopMsec(10) the source bits are 0x05, so the result
        // has angle and stop_msec and nothing else.
        ProductRtiInfo result = new ProductRtiInfo(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.angle_ = angle_;
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.startMsec_ = startMsec_;
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.stopMsec_ = stopMsec_;
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.startAz_ = startAz_;
          to_bitField0_ |= 0x00000008;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.startEl_ = startEl_;
          to_bitField0_ |= 0x00000010;
        }
        result.bitField0_ = to_bitField0_;
        // Tells the base builder the message was built before the result is handed out.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      /**
       * These overrides only narrow the return type to Builder, so chained calls keep the concrete
       * type.
       */
      @Override
      public Builder setField(
              Descriptors.FieldDescriptor field,
              Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
              Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
              Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
              Descriptors.FieldDescriptor field,
              int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
              Descriptors.FieldDescriptor field,
              Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        // A ProductRtiInfo takes the typed merge below; any other message falls back to the base
        // class's reflective merge.
        if (other instanceof ProductRtiInfo) {
          return mergeFrom((ProductRtiInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(ProductRtiInfo other) {
        // The default instance has no field set, so merging it would change nothing.
        if (other == ProductRtiInfo.getDefaultInstance()) return this;
        // Only fields present in other overwrite this builder. If this has angle 1.0 and
        // start_msec 5 and other has only angle 2.0, the result is angle 2.0 and start_msec 5.
        // Going through the setters sets the presence bits.
        if (other.hasAngle()) {
          setAngle(other.getAngle());
        }
        if (other.hasStartMsec()) {
          setStartMsec(other.getStartMsec());
        }
        if (other.hasStopMsec()) {
          setStopMsec(other.getStopMsec());
        }
        if (other.hasStartAz()) {
          setStartAz(other.getStartAz());
        }
        if (other.hasStartEl()) {
          setStartEl(other.getStartEl());
        }
        // Unknown fields are merged into the existing set rather than replacing it.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * With nothing required, a builder is always ready to build.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        ProductRtiInfo parsedMessage = null;
        try {
          // parsePartialFrom skips the initialization check and decodes into a new message.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error the partial message is kept and the exception rethrown, unwrapped to
          // its IOException cause when it has one. The finally block still merges what was read,
          // so the builder keeps the fields decoded before the failure.
          parsedMessage = (ProductRtiInfo) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * The builder's own presence bits, with the same layout as the message's. Setters OR a bit
       * in, clear methods mask it out, and buildPartial copies only the bits set here.
       */
      private int bitField0_;

      private double angle_ ;
      /**
       * <code>optional double angle = 1;</code>
       * @return Whether the angle field is set.
       */
      @Override
      public boolean hasAngle() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional double angle = 1;</code>
       * @return The angle.
       */
      @Override
      public double getAngle() {
        return angle_;
      }
      /**
       * <code>optional double angle = 1;</code>
       * @param value The angle to set.
       * @return This builder for chaining.
       */
      public Builder setAngle(double value) {
        // Setting the bit together with the value makes hasAngle true even for 0.0; onChanged lets
        // a parent builder know this one changed.
        bitField0_ |= 0x00000001;
        angle_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double angle = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearAngle() {
        // Clearing drops the bit and zeroes the value, so getAngle returns 0.0 and hasAngle false
        // afterwards.
        bitField0_ = (bitField0_ & ~0x00000001);
        angle_ = 0D;
        onChanged();
        return this;
      }

      private int startMsec_ ;
      /**
       * <code>optional uint32 start_msec = 2;</code>
       * @return Whether the startMsec field is set.
       */
      @Override
      public boolean hasStartMsec() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional uint32 start_msec = 2;</code>
       * @return The startMsec.
       */
      @Override
      public int getStartMsec() {
        return startMsec_;
      }
      /**
       * <code>optional uint32 start_msec = 2;</code>
       * @param value The startMsec to set.
       * @return This builder for chaining.
       */
      public Builder setStartMsec(int value) {
        // The value is stored as given; a negative int is written as a large uint32, so -1 goes
        // out as 4294967295.
        bitField0_ |= 0x00000002;
        startMsec_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional uint32 start_msec = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearStartMsec() {
        bitField0_ = (bitField0_ & ~0x00000002);
        startMsec_ = 0;
        onChanged();
        return this;
      }

      private int stopMsec_ ;
      /**
       * <code>optional uint32 stop_msec = 3;</code>
       * @return Whether the stopMsec field is set.
       */
      @Override
      public boolean hasStopMsec() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional uint32 stop_msec = 3;</code>
       * @return The stopMsec.
       */
      @Override
      public int getStopMsec() {
        return stopMsec_;
      }
      /**
       * <code>optional uint32 stop_msec = 3;</code>
       * @param value The stopMsec to set.
       * @return This builder for chaining.
       */
      public Builder setStopMsec(int value) {
        bitField0_ |= 0x00000004;
        stopMsec_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional uint32 stop_msec = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearStopMsec() {
        bitField0_ = (bitField0_ & ~0x00000004);
        stopMsec_ = 0;
        onChanged();
        return this;
      }

      private double startAz_ ;
      /**
       * <code>optional double start_az = 4;</code>
       * @return Whether the startAz field is set.
       */
      @Override
      public boolean hasStartAz() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>optional double start_az = 4;</code>
       * @return The startAz.
       */
      @Override
      public double getStartAz() {
        return startAz_;
      }
      /**
       * <code>optional double start_az = 4;</code>
       * @param value The startAz to set.
       * @return This builder for chaining.
       */
      public Builder setStartAz(double value) {
        bitField0_ |= 0x00000008;
        startAz_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double start_az = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearStartAz() {
        bitField0_ = (bitField0_ & ~0x00000008);
        startAz_ = 0D;
        onChanged();
        return this;
      }

      private double startEl_ ;
      /**
       * <code>optional double start_el = 5;</code>
       * @return Whether the startEl field is set.
       */
      @Override
      public boolean hasStartEl() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * <code>optional double start_el = 5;</code>
       * @return The startEl.
       */
      @Override
      public double getStartEl() {
        return startEl_;
      }
      /**
       * <code>optional double start_el = 5;</code>
       * @param value The startEl to set.
       * @return This builder for chaining.
       */
      public Builder setStartEl(double value) {
        bitField0_ |= 0x00000010;
        startEl_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double start_el = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearStartEl() {
        bitField0_ = (bitField0_ & ~0x00000010);
        startEl_ = 0D;
        onChanged();
        return this;
      }
      /**
       * Final pass-throughs that fix the return type to Builder.
       */
      @Override
      public final Builder setUnknownFields(
              final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
              final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:vwr.pb.ProductRtiInfo)
    }

    // @@protoc_insertion_point(class_scope:vwr.pb.ProductRtiInfo)
    private static final ProductRtiInfo DEFAULT_INSTANCE;
    static {
      // Created once in the static initializer with every field unset; getDefaultInstance,
      // getDefaultInstanceForType and newBuilder all share this single object.
      DEFAULT_INSTANCE = new ProductRtiInfo();
    }

    public static ProductRtiInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Deprecated public static final Parser<ProductRtiInfo>
            PARSER = new AbstractParser<ProductRtiInfo>() {
      @Override
      public ProductRtiInfo parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return new ProductRtiInfo(input, extensionRegistry);
      }
    };

    public static Parser<ProductRtiInfo> parser() {
      return PARSER;
    }

    @Override
    public Parser<ProductRtiInfo> getParserForType() {
      return PARSER;
    }

    @Override
    public ProductRtiInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * These statics are assigned once, in the static block below, before any message code reads
   * them.
   */
  private static final Descriptors.Descriptor
          internal_static_vwr_pb_ProductRtiInfo_descriptor;
  private static final
  GeneratedMessageV3.FieldAccessorTable
          internal_static_vwr_pb_ProductRtiInfo_fieldAccessorTable;
  private static  Descriptors.FileDescriptor
          descriptor;

  static {
    // The serialized file description in string form; the runtime parses it to build the
    // descriptor, so its contents must stay exactly as they are.
    String[] descriptorData = {"\n\030component_rti_info.proto\022\006vwr.pb\"j\n\016P"
            + "roductRtiInfo\022\r\n\005angle\030\001 \001(\001\022\022\n\nstart_m"
            + "sec\030\002 \001(\r\022\021\n\tstop_msec\030\003 \001(\r\022\020\n\010start_az"
            + "\030\004 \001(\001\022\020\n\010start_el\030\005 \001(\001B\034\n\032com.landetia."
            + "fire.protobuf"};
    // The empty array means the built file descriptor depends on no other file descriptors.
    descriptor = Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(descriptorData,
                    new Descriptors.FileDescriptor[] {
                    });
    // The message descriptor is the first message type of the built file.
    internal_static_vwr_pb_ProductRtiInfo_descriptor =
            getDescriptor().getMessageTypes().get(0);
    // The names must match the accessor suffixes, such as getAngle and setAngle, because the table
    // resolves those methods reflectively; their order follows the fields in the descriptor.
    internal_static_vwr_pb_ProductRtiInfo_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
            internal_static_vwr_pb_ProductRtiInfo_descriptor,
            new String[] { "Angle", "StartMsec", "StopMsec", "StartAz", "StartEl", });
  }

  /**
   * Returns the file descriptor built in the static initializer above.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }

  // @@protoc_insertion_point(outer_class_scope)
}
