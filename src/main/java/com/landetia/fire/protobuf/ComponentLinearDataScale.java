/*
 * Defines the LinearDataScale protocol buffer message, its read-only accessor interface and its
 * mutable Builder, all built on the protobuf GeneratedMessage runtime. Bytes are decoded by PARSER
 * through the stream constructor, which sets one presence bit in bitField0_ for each field it
 * reads. writeTo and getSerializedSize emit only fields whose bit is set. A Builder gathers values
 * through set and clear calls; buildPartial copies its values and bits into a new message, and
 * build also rejects a message missing any of the six required fields. The static block at the
 * bottom must run before descriptor or reflection use, since it fills the descriptor and accessor
 * table that the message and Builder both return.
 */
package com.landetia.fire.protobuf;

/**
 * Never instantiated, since the constructor is private; it only hosts the message types and the
 * shared file descriptor state.
 */
public final class ComponentLinearDataScale {
  private ComponentLinearDataScale() {}
  /**
   * The body is empty, so the registry passed in is left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by LinearDataScale and its Builder, so callers can read either one
   * through the same has and get pairs. Each has method reports whether the value was set, and
   * each get method returns the stored value, or zero or false when it is unset.
   */
  public interface LinearDataScaleOrBuilder extends
      // @@protoc_insertion_point(interface_extends:vwr.pb.LinearDataScale)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>required int32 under_threshold = 1;</code>
     */
    boolean hasUnderThreshold();
    /**
     * <code>required int32 under_threshold = 1;</code>
     */
    int getUnderThreshold();

    /**
     * <code>required int32 not_scanned = 2;</code>
     */
    boolean hasNotScanned();
    /**
     * <code>required int32 not_scanned = 2;</code>
     */
    int getNotScanned();

    /**
     * <code>required double offset = 3;</code>
     */
    boolean hasOffset();
    /**
     * <code>required double offset = 3;</code>
     */
    double getOffset();

    /**
     * <code>required double step = 4;</code>
     */
    boolean hasStep();
    /**
     * <code>required double step = 4;</code>
     */
    double getStep();

    /**
     * <code>required int32 min_value = 5;</code>
     */
    boolean hasMinValue();
    /**
     * <code>required int32 min_value = 5;</code>
     */
    int getMinValue();

    /**
     * <code>required int32 max_value = 6;</code>
     */
    boolean hasMaxValue();
    /**
     * <code>required int32 max_value = 6;</code>
     */
    int getMaxValue();

    /**
     * <code>optional bool cyclic = 7 [default = false];</code>
     */
    boolean hasCyclic();
    /**
     * <code>optional bool cyclic = 7 [default = false];</code>
     */
    boolean getCyclic();

    /**
     * <code>optional int32 cyclic_min_value = 8;</code>
     */
    boolean hasCyclicMinValue();
    /**
     * <code>optional int32 cyclic_min_value = 8;</code>
     */
    int getCyclicMinValue();

    /**
     * <code>optional int32 cyclic_max_value = 9;</code>
     */
    boolean hasCyclicMaxValue();
    /**
     * <code>optional int32 cyclic_max_value = 9;</code>
     */
    int getCyclicMaxValue();
  }
  /**
   * Protobuf type {@code vwr.pb.LinearDataScale}
   */
  public static final class LinearDataScale extends
      com.google.protobuf.GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:vwr.pb.LinearDataScale)
      LinearDataScaleOrBuilder {
    // Use LinearDataScale.newBuilder() to construct.
    private LinearDataScale(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      // Keeps the unknown fields gathered by the builder so that writeTo emits them again.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Called only from the static block to make the default instance; it leaves the fields
     * untouched, so initFields is called right after it.
     */
    private LinearDataScale(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared message with no presence bits set; getDefaultInstance returns it and
     * Builder.mergeFrom treats it as a no-op.
     */
    private static final LinearDataScale defaultInstance;
    public static LinearDataScale getDefaultInstance() {
      return defaultInstance;
    }

    public LinearDataScale getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Fields read from the wire whose tags match none of the cases below; they are kept,
     * re-emitted by writeTo and counted by getSerializedSize.
     */
    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private LinearDataScale(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Resets every value to its default before reading, so a field absent from the input reads
      // as zero or false.
      initFields();
      int mutable_bitField0_ = 0;
      // Unrecognised fields gather here and are frozen into unknownFields in the finally block, so
      // a partly read message still keeps what was seen.
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // Each tag packs field number and wire type as (number << 3) | type. For example, field
          // 1 as a varint (type 0) gives 8, and field 3 as a fixed 64-bit value (type 1) gives
          // 3*8+1 = 25.
          int tag = input.readTag();
          switch (tag) {
            // A tag of zero marks the end of input and ends the loop.
            case 0:
              done = true;
              break;
            default: {
              // A false return stops the loop; otherwise the field has been stored in
              // unknownFields and reading goes on.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Each case sets the field's presence bit and then stores the value, so a field that
            // appears twice keeps its last value.
            case 8: {
              bitField0_ |= 0x00000001;
              underThreshold_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              notScanned_ = input.readInt32();
              break;
            }
            // Tags 25 and 33 carry fields 3 and 4 in the fixed 64-bit wire type, read as doubles.
            case 25: {
              bitField0_ |= 0x00000004;
              offset_ = input.readDouble();
              break;
            }
            case 33: {
              bitField0_ |= 0x00000008;
              step_ = input.readDouble();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              minValue_ = input.readInt32();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              maxValue_ = input.readInt32();
              break;
            }
            // Tag 56 is field 7 as a varint. Any nonzero value reads as true.
            case 56: {
              bitField0_ |= 0x00000040;
              cyclic_ = input.readBool();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000080;
              cyclicMinValue_ = input.readInt32();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000100;
              cyclicMaxValue_ = input.readInt32();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches the partly filled message so callers such as Builder.mergeFrom can still use
        // the fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are rethrown as InvalidProtocolBufferException with the same message,
        // and they carry the partial message too.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, so the final unknownFields field is assigned on every
        // path.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Returns the descriptor that the outer class's static block stored.
      return ComponentLinearDataScale.internal_static_vwr_pb_LinearDataScale_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // ensureFieldAccessorsInitialized binds the table to this class and Builder on first use. It
      // finds the accessors from the camel-case names listed in the static block.
      return ComponentLinearDataScale.internal_static_vwr_pb_LinearDataScale_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              LinearDataScale.class, Builder.class);
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload goes through here. parsePartialFrom does not
     * check required fields; the library's parseFrom variants check them after it returns.
     */
    public static com.google.protobuf.Parser<LinearDataScale> PARSER =
        new com.google.protobuf.AbstractParser<LinearDataScale>() {
      public LinearDataScale parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new LinearDataScale(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<LinearDataScale> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits, one per field in field-number order, from 0x1 for field 1 up to 0x100 for
     * field 9. For example, a message with only fields 1, 2 and 7 set holds 0x1 | 0x2 | 0x40 =
     * 0x43.
     */
    private int bitField0_;
    /**
     * Field numbers match the ones writeTo uses and the tags the parsing constructor reads.
     */
    public static final int UNDER_THRESHOLD_FIELD_NUMBER = 1;
    private int underThreshold_;
    /**
     * <code>required int32 under_threshold = 1;</code>
     */
    public boolean hasUnderThreshold() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required int32 under_threshold = 1;</code>
     */
    public int getUnderThreshold() {
      // Returns 0 when the field is unset. Use hasUnderThreshold to tell an explicit zero from a
      // missing value; the other getters work the same way.
      return underThreshold_;
    }

    public static final int NOT_SCANNED_FIELD_NUMBER = 2;
    private int notScanned_;
    /**
     * <code>required int32 not_scanned = 2;</code>
     */
    public boolean hasNotScanned() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required int32 not_scanned = 2;</code>
     */
    public int getNotScanned() {
      return notScanned_;
    }

    public static final int OFFSET_FIELD_NUMBER = 3;
    private double offset_;
    /**
     * <code>required double offset = 3;</code>
     */
    public boolean hasOffset() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required double offset = 3;</code>
     */
    public double getOffset() {
      return offset_;
    }

    public static final int STEP_FIELD_NUMBER = 4;
    private double step_;
    /**
     * <code>required double step = 4;</code>
     */
    public boolean hasStep() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>required double step = 4;</code>
     */
    public double getStep() {
      return step_;
    }

    public static final int MIN_VALUE_FIELD_NUMBER = 5;
    private int minValue_;
    /**
     * <code>required int32 min_value = 5;</code>
     */
    public boolean hasMinValue() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>required int32 min_value = 5;</code>
     */
    public int getMinValue() {
      return minValue_;
    }

    public static final int MAX_VALUE_FIELD_NUMBER = 6;
    private int maxValue_;
    /**
     * <code>required int32 max_value = 6;</code>
     */
    public boolean hasMaxValue() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>required int32 max_value = 6;</code>
     */
    public int getMaxValue() {
      return maxValue_;
    }

    public static final int CYCLIC_FIELD_NUMBER = 7;
    private boolean cyclic_;
    /**
     * <code>optional bool cyclic = 7 [default = false];</code>
     */
    public boolean hasCyclic() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional bool cyclic = 7 [default = false];</code>
     */
    public boolean getCyclic() {
      // Reads false when unset, which matches the declared default of the field.
      return cyclic_;
    }

    public static final int CYCLIC_MIN_VALUE_FIELD_NUMBER = 8;
    private int cyclicMinValue_;
    /**
     * <code>optional int32 cyclic_min_value = 8;</code>
     */
    public boolean hasCyclicMinValue() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional int32 cyclic_min_value = 8;</code>
     */
    public int getCyclicMinValue() {
      return cyclicMinValue_;
    }

    public static final int CYCLIC_MAX_VALUE_FIELD_NUMBER = 9;
    private int cyclicMaxValue_;
    /**
     * <code>optional int32 cyclic_max_value = 9;</code>
     */
    public boolean hasCyclicMaxValue() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional int32 cyclic_max_value = 9;</code>
     */
    public int getCyclicMaxValue() {
      return cyclicMaxValue_;
    }

    /**
     * Sets every field to zero or false and leaves bitField0_ alone. It is called before parsing
     * and once for the default instance.
     */
    private void initFields() {
      underThreshold_ = 0;
      notScanned_ = 0;
      offset_ = 0D;
      step_ = 0D;
      minValue_ = 0;
      maxValue_ = 0;
      cyclic_ = false;
      cyclicMinValue_ = 0;
      cyclicMaxValue_ = 0;
    }
    /**
     * Cache for isInitialized: -1 means not computed yet, 0 means a required field is missing and
     * 1 means complete. The message has no setters, so the answer cannot change after it is
     * computed.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // Only fields 1 to 6 are checked; cyclic and the two cyclic bounds may be absent.
      if (!hasUnderThreshold()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasNotScanned()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasOffset()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasStep()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasMinValue()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasMaxValue()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // The returned size is discarded; the call only fills memoizedSerializedSize before any
      // bytes are written.
      getSerializedSize();
      // Fields are written in field-number order and only when their presence bit is set, so an
      // unset optional field takes no bytes.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, underThreshold_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, notScanned_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeDouble(3, offset_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeDouble(4, step_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, minValue_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, maxValue_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBool(7, cyclic_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt32(8, cyclicMinValue_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt32(9, cyclicMaxValue_);
      }
      // Unknown fields come last, after all known fields, in the order they were read.
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not computed yet. Real sizes are never negative, so it cannot clash with a stored
     * value.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Each term counts the tag plus the value. For example, field 1 holding 5 costs 1 tag byte
        // and 1 varint byte, so 2; a negative int32 takes 10 value bytes, so 11.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, underThreshold_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, notScanned_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // A double always costs 9 bytes, 1 tag byte plus 8 fixed bytes, whatever the value.
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(3, offset_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(4, step_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, minValue_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(6, maxValue_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        // A bool costs 2 bytes, 1 for the tag and 1 for the value.
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(7, cyclic_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(8, cyclicMinValue_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(9, cyclicMaxValue_);
      }
      // Unknown fields kept from parsing are added so the total matches what writeTo emits.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      // Java serialization goes through the base class's writeReplace, which puts its own
      // serialized form in place of this object.
      return super.writeReplace();
    }

    public static LinearDataScale parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Throws InvalidProtocolBufferException when the bytes are malformed or a required field is
      // missing; the other parseFrom overloads behave the same way for their input kinds.
      return PARSER.parseFrom(data);
    }
    public static LinearDataScale parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LinearDataScale parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LinearDataScale parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LinearDataScale parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static LinearDataScale parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static LinearDataScale parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint length prefix and then exactly that many bytes, so several messages can
      // follow each other in one stream. It returns null when the stream is already at its end.
      return PARSER.parseDelimitedFrom(input);
    }
    public static LinearDataScale parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static LinearDataScale parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static LinearDataScale parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Starts from an empty builder with no presence bits set.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(LinearDataScale prototype) {
      // Copies only the fields set in prototype, plus its unknown fields.
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      // The parent link lets onChanged calls in this builder notify the builder that contains it.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code vwr.pb.LinearDataScale}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:vwr.pb.LinearDataScale)
        LinearDataScaleOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        // Returns the same descriptor as the message class, so reflection sees both types as one
        // message type.
        return ComponentLinearDataScale.internal_static_vwr_pb_LinearDataScale_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ComponentLinearDataScale.internal_static_vwr_pb_LinearDataScale_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                LinearDataScale.class, Builder.class);
      }

      // Construct using com.landetia.fire.protobuf.ComponentLinearDataScale.LinearDataScale.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        // Backs newBuilder; the result starts empty, like a freshly cleared builder.
        return new Builder();
      }

      public Builder clear() {
        // Resets every value and clears every presence bit. After this, build fails until fields 1
        // to 6 are set again.
        super.clear();
        underThreshold_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        notScanned_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        offset_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000004);
        step_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000008);
        minValue_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        maxValue_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        cyclic_ = false;
        bitField0_ = (bitField0_ & ~0x00000040);
        cyclicMinValue_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        cyclicMaxValue_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
      }

      public Builder clone() {
        // Copies by building a partial message and merging it into a new builder, so fields unset
        // here stay unset in the copy.
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return ComponentLinearDataScale.internal_static_vwr_pb_LinearDataScale_descriptor;
      }

      public LinearDataScale getDefaultInstanceForType() {
        return LinearDataScale.getDefaultInstance();
      }

      public LinearDataScale build() {
        LinearDataScale result = buildPartial();
        // Fails with an UninitializedMessageException when any of fields 1 to 6 is missing;
        // buildPartial skips this check.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public LinearDataScale buildPartial() {
        LinearDataScale result = new LinearDataScale(this);
        // Values are copied whether set or not, but the result's bits are rebuilt from this
        // builder's bits. For example, bits 0x3F give a result with fields 1 to 6 present and the
        // cyclic fields absent even if their values are nonzero.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.underThreshold_ = underThreshold_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.notScanned_ = notScanned_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.offset_ = offset_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.step_ = step_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.minValue_ = minValue_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.maxValue_ = maxValue_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.cyclic_ = cyclic_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.cyclicMinValue_ = cyclicMinValue_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.cyclicMaxValue_ = cyclicMaxValue_;
        result.bitField0_ = to_bitField0_;
        // Tells the base Builder that a message was built from this state.
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        // A message of another type is merged by the base class, field by field through
        // reflection.
        if (other instanceof LinearDataScale) {
          return mergeFrom((LinearDataScale)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(LinearDataScale other) {
        // The shared default instance has no fields set, so merging it changes nothing and is
        // skipped.
        if (other == LinearDataScale.getDefaultInstance()) return this;
        // Only fields set in other are copied, and each overwrites this builder's value. For
        // example, merging an other with only step set to 0.5 changes step alone.
        if (other.hasUnderThreshold()) {
          setUnderThreshold(other.getUnderThreshold());
        }
        if (other.hasNotScanned()) {
          setNotScanned(other.getNotScanned());
        }
        if (other.hasOffset()) {
          setOffset(other.getOffset());
        }
        if (other.hasStep()) {
          setStep(other.getStep());
        }
        if (other.hasMinValue()) {
          setMinValue(other.getMinValue());
        }
        if (other.hasMaxValue()) {
          setMaxValue(other.getMaxValue());
        }
        if (other.hasCyclic()) {
          setCyclic(other.getCyclic());
        }
        if (other.hasCyclicMinValue()) {
          setCyclicMinValue(other.getCyclicMinValue());
        }
        if (other.hasCyclicMaxValue()) {
          setCyclicMaxValue(other.getCyclicMaxValue());
        }
        // Unknown fields from both sides are combined rather than replaced.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        // Same required-field check as the message's, but never cached, because the builder can
        // still change.
        if (!hasUnderThreshold()) {
          
          return false;
        }
        if (!hasNotScanned()) {
          
          return false;
        }
        if (!hasOffset()) {
          
          return false;
        }
        if (!hasStep()) {
          
          return false;
        }
        if (!hasMinValue()) {
          
          return false;
        }
        if (!hasMaxValue()) {
          
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // If parsing fails, the fields read so far are still merged before the exception is
        // rethrown, so the builder can end up partly updated.
        LinearDataScale parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (LinearDataScale) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message's bitField0_; set methods turn a bit on and clear methods
       * turn it off.
       */
      private int bitField0_;

      private int underThreshold_ ;
      /**
       * <code>required int32 under_threshold = 1;</code>
       */
      public boolean hasUnderThreshold() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required int32 under_threshold = 1;</code>
       */
      public int getUnderThreshold() {
        return underThreshold_;
      }
      /**
       * <code>required int32 under_threshold = 1;</code>
       */
      public Builder setUnderThreshold(int value) {
        // Marks the field present even when value is 0, so an explicit zero counts for
        // isInitialized. onChanged then notifies any parent builder.
        bitField0_ |= 0x00000001;
        underThreshold_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required int32 under_threshold = 1;</code>
       */
      public Builder clearUnderThreshold() {
        // Clears the bit and restores 0, so the field reads as absent and buildPartial leaves it
        // out of the result's bits.
        bitField0_ = (bitField0_ & ~0x00000001);
        underThreshold_ = 0;
        onChanged();
        return this;
      }

      private int notScanned_ ;
      /**
       * <code>required int32 not_scanned = 2;</code>
       */
      public boolean hasNotScanned() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required int32 not_scanned = 2;</code>
       */
      public int getNotScanned() {
        return notScanned_;
      }
      /**
       * <code>required int32 not_scanned = 2;</code>
       */
      public Builder setNotScanned(int value) {
        bitField0_ |= 0x00000002;
        notScanned_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required int32 not_scanned = 2;</code>
       */
      public Builder clearNotScanned() {
        bitField0_ = (bitField0_ & ~0x00000002);
        notScanned_ = 0;
        onChanged();
        return this;
      }

      private double offset_ ;
      /**
       * <code>required double offset = 3;</code>
       */
      public boolean hasOffset() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>required double offset = 3;</code>
       */
      public double getOffset() {
        return offset_;
      }
      /**
       * <code>required double offset = 3;</code>
       */
      public Builder setOffset(double value) {
        // Any double is accepted, including NaN and infinities; no range check is made.
        bitField0_ |= 0x00000004;
        offset_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required double offset = 3;</code>
       */
      public Builder clearOffset() {
        bitField0_ = (bitField0_ & ~0x00000004);
        offset_ = 0D;
        onChanged();
        return this;
      }

      private double step_ ;
      /**
       * <code>required double step = 4;</code>
       */
      public boolean hasStep() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>required double step = 4;</code>
       */
      public double getStep() {
        return step_;
      }
      /**
       * <code>required double step = 4;</code>
       */
      public Builder setStep(double value) {
        // Like setOffset, it stores any double without a check, zero and negative values included.
        bitField0_ |= 0x00000008;
        step_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required double step = 4;</code>
       */
      public Builder clearStep() {
        bitField0_ = (bitField0_ & ~0x00000008);
        step_ = 0D;
        onChanged();
        return this;
      }

      private int minValue_ ;
      /**
       * <code>required int32 min_value = 5;</code>
       */
      public boolean hasMinValue() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>required int32 min_value = 5;</code>
       */
      public int getMinValue() {
        return minValue_;
      }
      /**
       * <code>required int32 min_value = 5;</code>
       */
      public Builder setMinValue(int value) {
        // No ordering against maxValue is checked; min above max is stored as given.
        bitField0_ |= 0x00000010;
        minValue_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required int32 min_value = 5;</code>
       */
      public Builder clearMinValue() {
        bitField0_ = (bitField0_ & ~0x00000010);
        minValue_ = 0;
        onChanged();
        return this;
      }

      private int maxValue_ ;
      /**
       * <code>required int32 max_value = 6;</code>
       */
      public boolean hasMaxValue() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>required int32 max_value = 6;</code>
       */
      public int getMaxValue() {
        return maxValue_;
      }
      /**
       * <code>required int32 max_value = 6;</code>
       */
      public Builder setMaxValue(int value) {
        bitField0_ |= 0x00000020;
        maxValue_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required int32 max_value = 6;</code>
       */
      public Builder clearMaxValue() {
        bitField0_ = (bitField0_ & ~0x00000020);
        maxValue_ = 0;
        onChanged();
        return this;
      }

      private boolean cyclic_ ;
      /**
       * <code>optional bool cyclic = 7 [default = false];</code>
       */
      public boolean hasCyclic() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional bool cyclic = 7 [default = false];</code>
       */
      public boolean getCyclic() {
        return cyclic_;
      }
      /**
       * <code>optional bool cyclic = 7 [default = false];</code>
       */
      public Builder setCyclic(boolean value) {
        // Setting false still sets the presence bit, so hasCyclic returns true and writeTo emits
        // field 7 even though the value equals the default.
        bitField0_ |= 0x00000040;
        cyclic_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool cyclic = 7 [default = false];</code>
       */
      public Builder clearCyclic() {
        bitField0_ = (bitField0_ & ~0x00000040);
        cyclic_ = false;
        onChanged();
        return this;
      }

      private int cyclicMinValue_ ;
      /**
       * <code>optional int32 cyclic_min_value = 8;</code>
       */
      public boolean hasCyclicMinValue() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional int32 cyclic_min_value = 8;</code>
       */
      public int getCyclicMinValue() {
        return cyclicMinValue_;
      }
      /**
       * <code>optional int32 cyclic_min_value = 8;</code>
       */
      public Builder setCyclicMinValue(int value) {
        // No relation to minValue, maxValue or cyclicMaxValue is checked; any int32 is stored as
        // given.
        bitField0_ |= 0x00000080;
        cyclicMinValue_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 cyclic_min_value = 8;</code>
       */
      public Builder clearCyclicMinValue() {
        bitField0_ = (bitField0_ & ~0x00000080);
        cyclicMinValue_ = 0;
        onChanged();
        return this;
      }

      private int cyclicMaxValue_ ;
      /**
       * <code>optional int32 cyclic_max_value = 9;</code>
       */
      public boolean hasCyclicMaxValue() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * <code>optional int32 cyclic_max_value = 9;</code>
       */
      public int getCyclicMaxValue() {
        return cyclicMaxValue_;
      }
      /**
       * <code>optional int32 cyclic_max_value = 9;</code>
       */
      public Builder setCyclicMaxValue(int value) {
        bitField0_ |= 0x00000100;
        cyclicMaxValue_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 cyclic_max_value = 9;</code>
       */
      public Builder clearCyclicMaxValue() {
        bitField0_ = (bitField0_ & ~0x00000100);
        cyclicMaxValue_ = 0;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:vwr.pb.LinearDataScale)
    }

    static {
      // Built with the no-init constructor and then given default values. Its bitField0_ stays 0,
      // so every has method on it returns false and it fails isInitialized.
      defaultInstance = new LinearDataScale(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:vwr.pb.LinearDataScale)
  }

  /**
   * Set once by the assigner in the static block below and read by both getDescriptor methods and
   * by internalGetFieldAccessorTable.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_vwr_pb_LinearDataScale_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_vwr_pb_LinearDataScale_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // Descriptor for the whole schema file, giving reflective access to the message type it
    // declares.
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Schema definition in serialized form, split across string pieces, which the library parses
    // to build the file descriptor.
    java.lang.String[] descriptorData = {
      "\n!component_linear_data_scale.proto\022\006vwr" +
      ".pb\"\316\001\n\017LinearDataScale\022\027\n\017under_thresho" +
      "ld\030\001 \002(\005\022\023\n\013not_scanned\030\002 \002(\005\022\016\n\006offset\030" +
      "\003 \002(\001\022\014\n\004step\030\004 \002(\001\022\021\n\tmin_value\030\005 \002(\005\022\021" +
      "\n\tmax_value\030\006 \002(\005\022\025\n\006cyclic\030\007 \001(\010:\005false" +
      "\022\030\n\020cyclic_min_value\030\010 \001(\005\022\030\n\020cyclic_ma" +
      "x_value\030\t \001(\005B\034\n\032com.landetia.fire.proto" +
      "buf"
    };
    // The library calls this back once the file descriptor is built. It stores that descriptor and
    // derives the message descriptor and accessor table from it.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public com.google.protobuf.ExtensionRegistry assignDescriptors(
              com.google.protobuf.Descriptors.FileDescriptor root) {
            descriptor = root;
            // The message descriptor is taken as the first message type in the file.
            internal_static_vwr_pb_LinearDataScale_descriptor =
              getDescriptor().getMessageTypes().get(0);
            // The names follow field order 1 to 9, and the table finds each field's accessors from
            // them. Renaming a field's methods therefore means changing its entry here too.
            internal_static_vwr_pb_LinearDataScale_fieldAccessorTable = new
              com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                internal_static_vwr_pb_LinearDataScale_descriptor,
                new java.lang.String[] { "UnderThreshold", "NotScanned", "Offset", "Step", "MinValue", "MaxValue", "Cyclic", "CyclicMinValue", "CyclicMaxValue", });
            // No extension registry is returned, as none is registered here.
            return null;
          }
        };
    // The empty array means the schema is built without depending on any other descriptor file.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }

  // @@protoc_insertion_point(outer_class_scope)
}
