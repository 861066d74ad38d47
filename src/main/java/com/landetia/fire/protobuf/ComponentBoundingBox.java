/*
 * Defines a protocol-buffer message with two optional nested-message fields: an iris box as field
 * 1 and a four-corner box as field 2. It also holds the immutable message class, its mutable
 * Builder and the static descriptor setup. Parsing goes from PARSER into the private stream
 * constructor, which reads tags until the input ends and records which fields it saw in
 * bitField0_. Building goes from Builder.buildPartial, which copies the builder's values and
 * presence bits into a new message. Both classes use bit 0x1 for the iris field and bit 0x2 for
 * corners. The static block at the end builds the file descriptor from serialized data and three
 * dependency descriptors, which the descriptor and reflection methods then read.
 */
package com.landetia.fire.protobuf;

/**
 * Outer holder class; the private constructor means it is only a namespace for the nested message
 * types and the descriptor statics.
 */
public final class ComponentBoundingBox {
  private ComponentBoundingBox() {}
  /**
   * The body is empty, so calling this leaves the given registry unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by BoundingBox and its Builder, so callers can read either one through
   * the same has/get methods.
   */
  public interface BoundingBoxOrBuilder extends
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>optional .vwr.pb.IrisBBox iris_max_range = 1;</code>
     */
    boolean hasIrisMaxRange();
    /**
     * <code>optional .vwr.pb.IrisBBox iris_max_range = 1;</code>
     */
    com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBox getIrisMaxRange();
    /**
     * <code>optional .vwr.pb.IrisBBox iris_max_range = 1;</code>
     */
    com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBoxOrBuilder getIrisMaxRangeOrBuilder();

    /**
     * <code>optional .vwr.pb.FourCorners corners = 2;</code>
     */
    boolean hasCorners();
    /**
     * <code>optional .vwr.pb.FourCorners corners = 2;</code>
     */
    com.landetia.fire.protobuf.ComponentGenericBbox.FourCorners getCorners();
    /**
     * <code>optional .vwr.pb.FourCorners corners = 2;</code>
     */
    com.landetia.fire.protobuf.ComponentGenericBbox.FourCornersOrBuilder getCornersOrBuilder();
  }
  /**
   * Protobuf type {@code vwr.pb.BoundingBox}
   */
  public  static final class BoundingBox extends
      com.google.protobuf.GeneratedMessage implements
      BoundingBoxOrBuilder {
    // Use BoundingBox.newBuilder() to construct.
    private BoundingBox(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      // Used by Builder.buildPartial; the field values and bitField0_ are set by buildPartial
      // after this constructor returns.
      super(builder);
      // Takes the builder's unknown fields so tags this type does not recognise survive into the
      // built message.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block to make the default instance; it starts with an empty
     * unknown-field set and relies on initFields for the field values.
     */
    private BoundingBox(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    /**
     * Set once in the static block at the end of this class; the merge and mergeFrom code compares
     * against it by identity.
     */
    private static final BoundingBox defaultInstance;
    public static BoundingBox getDefaultInstance() {
      return defaultInstance;
    }

    public BoundingBox getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Holds every tag that neither case 10 nor case 18 recognised, so re-serialising writes them
     * back out unchanged.
     */
    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Stream-parsing constructor reached only through PARSER; it fills this instance in place
     * while reading.
     */
    private BoundingBox(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Sets both fields to default instances first, so a field absent from the input reads as a
      // default message rather than null.
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input. Otherwise a tag is (field number << 3) |
          // wire type: 10 = (1 << 3) | 2 is field 1 length-delimited and 18 = (2 << 3) | 2 is
          // field 2 length-delimited.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // parseUnknownField stores an unrecognised field in unknownFields and returns false
              // only on an end-group tag, which stops this message's loop.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBox.Builder subBuilder = null;
              // If field 1 was already read earlier in the same input, the new occurrence is
              // merged into the earlier one instead of replacing it. This follows the protobuf
              // rule for singular message fields that appear more than once.
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = irisMaxRange_.toBuilder();
              }
              irisMaxRange_ = input.readMessage(com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBox.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(irisMaxRange_);
                irisMaxRange_ = subBuilder.buildPartial();
              }
              // Marks field 1 present; hasIrisMaxRange, writeTo and getSerializedSize all read
              // this bit.
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              com.landetia.fire.protobuf.ComponentGenericBbox.FourCorners.Builder subBuilder = null;
              // Same merge-on-repeat handling as for field 1, using presence bit 0x2.
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = corners_.toBuilder();
              }
              corners_ = input.readMessage(com.landetia.fire.protobuf.ComponentGenericBbox.FourCorners.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(corners_);
                corners_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches the partly filled message so callers such as Builder.mergeFrom can still merge
        // what was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are wrapped in the protobuf exception type, so callers handle one
        // kind of parse error, with the partial message attached.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure, so even an unfinished message carries the unknown
        // fields read before the error.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.landetia.fire.protobuf.ComponentBoundingBox.internal_static_vwr_pb_BoundingBox_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.landetia.fire.protobuf.ComponentBoundingBox.internal_static_vwr_pb_BoundingBox_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox.class, com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox.Builder.class);
    }

    /**
     * Single parse entry point: every static parseFrom and parseDelimitedFrom below, and
     * Builder.mergeFrom, go through this parser.
     */
    public static com.google.protobuf.Parser<BoundingBox> PARSER =
        new com.google.protobuf.AbstractParser<BoundingBox>() {
      public BoundingBox parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new BoundingBox(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<BoundingBox> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits for the message: 0x1 means iris_max_range was set, 0x2 means corners was set;
     * other bits are unused.
     */
    private int bitField0_;
    public static final int IRIS_MAX_RANGE_FIELD_NUMBER = 1;
    private com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBox irisMaxRange_;
    /**
     * <code>optional .vwr.pb.IrisBBox iris_max_range = 1;</code>
     */
    public boolean hasIrisMaxRange() {
      // Presence comes only from the bit, because the getter returns a default instance, not null,
      // when the field is absent.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional .vwr.pb.IrisBBox iris_max_range = 1;</code>
     */
    public com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBox getIrisMaxRange() {
      // When the field is absent this returns the default instance set by initFields or copied by
      // buildPartial, so check hasIrisMaxRange to tell "unset" from "set to an empty message".
      return irisMaxRange_;
    }
    /**
     * <code>optional .vwr.pb.IrisBBox iris_max_range = 1;</code>
     */
    public com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBoxOrBuilder getIrisMaxRangeOrBuilder() {
      return irisMaxRange_;
    }

    public static final int CORNERS_FIELD_NUMBER = 2;
    private com.landetia.fire.protobuf.ComponentGenericBbox.FourCorners corners_;
    /**
     * <code>optional .vwr.pb.FourCorners corners = 2;</code>
     */
    public boolean hasCorners() {
      // Checks presence bit 0x2; getCorners likewise returns a default instance when this is
      // false.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional .vwr.pb.FourCorners corners = 2;</code>
     */
    public com.landetia.fire.protobuf.ComponentGenericBbox.FourCorners getCorners() {
      return corners_;
    }
    /**
     * <code>optional .vwr.pb.FourCorners corners = 2;</code>
     */
    public com.landetia.fire.protobuf.ComponentGenericBbox.FourCornersOrBuilder getCornersOrBuilder() {
      return corners_;
    }

    /**
     * Called before parsing and on the default instance, so neither field reference is ever null
     * in a finished message.
     */
    private void initFields() {
      irisMaxRange_ = com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBox.getDefaultInstance();
      corners_ = com.landetia.fire.protobuf.ComponentGenericBbox.FourCorners.getDefaultInstance();
    }
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true; it cannot
     * go stale because the message does not change after construction.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // The nested check runs only when field 1 is present. Only the iris message can make this
      // return false; corners is not consulted here.
      if (hasIrisMaxRange()) {
        if (!getIrisMaxRange().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Computes and caches the sizes before writing, so the length prefixes for the nested
      // messages come from memoised values.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Known fields are written in field-number order, and only when their presence bit is set,
        // so an unset field takes no bytes on the wire.
        output.writeMessage(1, irisMaxRange_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, corners_);
      }
      // Unknown fields are written last, after both known fields.
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 means the size has not been computed yet. Any other value is returned as is, since the
     * fields cannot change after construction.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // computeMessageSize counts the tag, the varint length prefix and the nested message body.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, irisMaxRange_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, corners_);
      }
      // Adds the unknown fields so the total matches exactly what writeTo emits.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization is handed to the superclass's writeReplace, which supplies the object
     * that is actually serialized.
     */
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Every parseFrom overload delegates to PARSER. Its parseFrom variants also reject a result
     * whose isInitialized is false, which is stricter than parsePartialFrom.
     */
    public static com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * The delimited forms read a varint length before the message bytes, so several messages can
     * be read one after another from one stream.
     */
    public static com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Builders start empty, with both presence bits clear and both fields at their default
     * instances.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype through mergeFrom, so only the prototype's present fields and its
     * unknown fields are carried into the new builder.
     */
    public static Builder newBuilder(com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Used when this message sits inside a parent message's builder; the parent link lets changes
     * here mark the parent as changed.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code vwr.pb.BoundingBox}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> implements
        com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBoxOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.landetia.fire.protobuf.ComponentBoundingBox.internal_static_vwr_pb_BoundingBox_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.landetia.fire.protobuf.ComponentBoundingBox.internal_static_vwr_pb_BoundingBox_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox.class, com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox.Builder.class);
      }

      // Construct using com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox.newBuilder()
      private Builder() {
        // Both constructors end here, so the field builders are created early whenever the
        // library's alwaysUseFieldBuilders flag is on.
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the flag is off, the nested field builders are created lazily, on the first call to
        // getIrisMaxRangeBuilder or getCornersBuilder.
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getIrisMaxRangeFieldBuilder();
          getCornersFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets both fields and clears both presence bits. An existing field builder is cleared
       * rather than dropped, so builders already handed out stay connected.
       */
      public Builder clear() {
        super.clear();
        if (irisMaxRangeBuilder_ == null) {
          irisMaxRange_ = com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBox.getDefaultInstance();
        } else {
          irisMaxRangeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (cornersBuilder_ == null) {
          corners_ = com.landetia.fire.protobuf.ComponentGenericBbox.FourCorners.getDefaultInstance();
        } else {
          cornersBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      /**
       * Takes a buildPartial snapshot and merges it into a fresh builder, so the clone shares no
       * field builders with this one.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.landetia.fire.protobuf.ComponentBoundingBox.internal_static_vwr_pb_BoundingBox_descriptor;
      }

      public com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox getDefaultInstanceForType() {
        return com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox.getDefaultInstance();
      }

      /**
       * Unlike buildPartial, this throws when the nested iris message is present but not
       * initialized.
       */
      public com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox build() {
        com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies presence bits one by one and always copies both field values, even unset ones; an
       * unset field therefore carries its default instance into the result.
       */
      public com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox buildPartial() {
        com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox result = new com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // If a field builder exists, the value lives inside it (irisMaxRange_ is null then), so
        // the built message must come from the field builder.
        if (irisMaxRangeBuilder_ == null) {
          result.irisMaxRange_ = irisMaxRange_;
        } else {
          result.irisMaxRange_ = irisMaxRangeBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        if (cornersBuilder_ == null) {
          result.corners_ = corners_;
        } else {
          result.corners_ = cornersBuilder_.build();
        }
        // Presence bits are assigned after both values, so the result's has-methods match the bits
        // this builder held at the moment of the call.
        result.bitField0_ = to_bitField0_;
        // Tells the base builder a message was built, so later edits are tracked for parent
        // notification.
        onBuilt();
        return result;
      }

      /**
       * Merges from any Message: a BoundingBox takes the typed fast path below, and anything else
       * goes through the base class's descriptor-driven merge.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox) {
          return mergeFrom((com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox other) {
        // Merging the default instance changes nothing, so it returns at once; the check is by
        // reference identity, not by contents.
        if (other == com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox.getDefaultInstance()) return this;
        // Only fields present in other are merged, so an unset field in other never clears a value
        // set here.
        if (other.hasIrisMaxRange()) {
          mergeIrisMaxRange(other.getIrisMaxRange());
        }
        if (other.hasCorners()) {
          mergeCorners(other.getCorners());
        }
        // Unknown fields from other are added to this builder's, so neither set is lost.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Not memoised, unlike the message's version, because builder state can change between
       * calls.
       */
      public final boolean isInitialized() {
        if (hasIrisMaxRange()) {
          if (!getIrisMaxRange().isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      /**
       * Merges whatever was parsed, even when parsing fails partway, then rethrows the error.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Recovers the partly parsed message from the exception, so the finally block can merge
          // it before the error reaches the caller.
          parsedMessage = (com.landetia.fire.protobuf.ComponentBoundingBox.BoundingBox) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder-side presence bits, with the same meaning as in the message: 0x1 for
       * iris_max_range, 0x2 for corners.
       */
      private int bitField0_;

      /**
       * Holds the value only while irisMaxRangeBuilder_ is null. Once the field builder is
       * created, the value moves into it and this becomes null, so every accessor branches on
       * irisMaxRangeBuilder_.
       */
      private com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBox irisMaxRange_ = com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBox.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBox, com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBox.Builder, com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBoxOrBuilder> irisMaxRangeBuilder_;
      /**
       * <code>optional .vwr.pb.IrisBBox iris_max_range = 1;</code>
       */
      public boolean hasIrisMaxRange() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional .vwr.pb.IrisBBox iris_max_range = 1;</code>
       */
      public com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBox getIrisMaxRange() {
        // Returns the plain value or the field builder's current message, depending on which one
        // currently owns the value.
        if (irisMaxRangeBuilder_ == null) {
          return irisMaxRange_;
        } else {
          return irisMaxRangeBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.IrisBBox iris_max_range = 1;</code>
       */
      public Builder setIrisMaxRange(com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBox value) {
        // On the plain path, null is rejected before any state changes; the presence bit is set
        // only after the value is stored.
        if (irisMaxRangeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          irisMaxRange_ = value;
          onChanged();
        } else {
          irisMaxRangeBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .vwr.pb.IrisBBox iris_max_range = 1;</code>
       */
      public Builder setIrisMaxRange(
          com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBox.Builder builderForValue) {
        // builderForValue.build() throws if the nested builder is not initialized, and it does so
        // before any state here changes.
        if (irisMaxRangeBuilder_ == null) {
          irisMaxRange_ = builderForValue.build();
          onChanged();
        } else {
          irisMaxRangeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .vwr.pb.IrisBBox iris_max_range = 1;</code>
       */
      public Builder mergeIrisMaxRange(com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBox value) {
        // Merges into the current value only if the field is set and differs by reference from the
        // default instance. Otherwise value replaces it; for example, calling this on a fresh
        // builder stores value unchanged.
        if (irisMaxRangeBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              irisMaxRange_ != com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBox.getDefaultInstance()) {
            irisMaxRange_ =
              com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBox.newBuilder(irisMaxRange_).mergeFrom(value).buildPartial();
          } else {
            irisMaxRange_ = value;
          }
          onChanged();
        } else {
          irisMaxRangeBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .vwr.pb.IrisBBox iris_max_range = 1;</code>
       */
      public Builder clearIrisMaxRange() {
        // Resets the value and clears bit 0x1. An existing field builder is cleared in place
        // rather than removed.
        if (irisMaxRangeBuilder_ == null) {
          irisMaxRange_ = com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBox.getDefaultInstance();
          onChanged();
        } else {
          irisMaxRangeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * <code>optional .vwr.pb.IrisBBox iris_max_range = 1;</code>
       */
      public com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBox.Builder getIrisMaxRangeBuilder() {
        // Marks the field present even if the caller never edits the returned builder, so the
        // built message will then include field 1.
        bitField0_ |= 0x00000001;
        onChanged();
        return getIrisMaxRangeFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.IrisBBox iris_max_range = 1;</code>
       */
      public com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBoxOrBuilder getIrisMaxRangeOrBuilder() {
        // Returns the live builder view when one exists, so reads see unsaved nested edits.
        if (irisMaxRangeBuilder_ != null) {
          return irisMaxRangeBuilder_.getMessageOrBuilder();
        } else {
          return irisMaxRange_;
        }
      }
      /**
       * <code>optional .vwr.pb.IrisBBox iris_max_range = 1;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBox, com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBox.Builder, com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBoxOrBuilder> 
          getIrisMaxRangeFieldBuilder() {
        // Created at most once; it takes the current value, a parent link for change notification,
        // and the current clean state.
        if (irisMaxRangeBuilder_ == null) {
          irisMaxRangeBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBox, com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBox.Builder, com.landetia.fire.protobuf.ComponentIrisBbox.IrisBBoxOrBuilder>(
                  irisMaxRange_,
                  getParentForChildren(),
                  isClean());
          // Ownership of the value passes to the field builder here, which is why the plain field
          // is nulled.
          irisMaxRange_ = null;
        }
        return irisMaxRangeBuilder_;
      }

      /**
       * Same ownership rule as irisMaxRange_: this holds the value only until cornersBuilder_ is
       * created, and is null afterwards.
       */
      private com.landetia.fire.protobuf.ComponentGenericBbox.FourCorners corners_ = com.landetia.fire.protobuf.ComponentGenericBbox.FourCorners.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.ComponentGenericBbox.FourCorners, com.landetia.fire.protobuf.ComponentGenericBbox.FourCorners.Builder, com.landetia.fire.protobuf.ComponentGenericBbox.FourCornersOrBuilder> cornersBuilder_;
      /**
       * <code>optional .vwr.pb.FourCorners corners = 2;</code>
       */
      public boolean hasCorners() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional .vwr.pb.FourCorners corners = 2;</code>
       */
      public com.landetia.fire.protobuf.ComponentGenericBbox.FourCorners getCorners() {
        if (cornersBuilder_ == null) {
          return corners_;
        } else {
          return cornersBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.FourCorners corners = 2;</code>
       */
      public Builder setCorners(com.landetia.fire.protobuf.ComponentGenericBbox.FourCorners value) {
        if (cornersBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          corners_ = value;
          onChanged();
        } else {
          cornersBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .vwr.pb.FourCorners corners = 2;</code>
       */
      public Builder setCorners(
          com.landetia.fire.protobuf.ComponentGenericBbox.FourCorners.Builder builderForValue) {
        if (cornersBuilder_ == null) {
          corners_ = builderForValue.build();
          onChanged();
        } else {
          cornersBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .vwr.pb.FourCorners corners = 2;</code>
       */
      public Builder mergeCorners(com.landetia.fire.protobuf.ComponentGenericBbox.FourCorners value) {
        if (cornersBuilder_ == null) {
          // Same merge rule as for iris_max_range: combine only if the field is set and is not the
          // default instance, otherwise replace.
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              corners_ != com.landetia.fire.protobuf.ComponentGenericBbox.FourCorners.getDefaultInstance()) {
            corners_ =
              com.landetia.fire.protobuf.ComponentGenericBbox.FourCorners.newBuilder(corners_).mergeFrom(value).buildPartial();
          } else {
            corners_ = value;
          }
          onChanged();
        } else {
          cornersBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .vwr.pb.FourCorners corners = 2;</code>
       */
      public Builder clearCorners() {
        if (cornersBuilder_ == null) {
          corners_ = com.landetia.fire.protobuf.ComponentGenericBbox.FourCorners.getDefaultInstance();
          onChanged();
        } else {
          cornersBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * <code>optional .vwr.pb.FourCorners corners = 2;</code>
       */
      public com.landetia.fire.protobuf.ComponentGenericBbox.FourCorners.Builder getCornersBuilder() {
        // Like getIrisMaxRangeBuilder, this sets presence bit 0x2 before any edit is made.
        bitField0_ |= 0x00000002;
        onChanged();
        return getCornersFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.FourCorners corners = 2;</code>
       */
      public com.landetia.fire.protobuf.ComponentGenericBbox.FourCornersOrBuilder getCornersOrBuilder() {
        if (cornersBuilder_ != null) {
          return cornersBuilder_.getMessageOrBuilder();
        } else {
          return corners_;
        }
      }
      /**
       * <code>optional .vwr.pb.FourCorners corners = 2;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.ComponentGenericBbox.FourCorners, com.landetia.fire.protobuf.ComponentGenericBbox.FourCorners.Builder, com.landetia.fire.protobuf.ComponentGenericBbox.FourCornersOrBuilder> 
          getCornersFieldBuilder() {
        // Lazily creates the corners field builder and then nulls corners_, since the value now
        // lives in the builder.
        if (cornersBuilder_ == null) {
          cornersBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.ComponentGenericBbox.FourCorners, com.landetia.fire.protobuf.ComponentGenericBbox.FourCorners.Builder, com.landetia.fire.protobuf.ComponentGenericBbox.FourCornersOrBuilder>(
                  corners_,
                  getParentForChildren(),
                  isClean());
          corners_ = null;
        }
        return cornersBuilder_;
      }
    }

    static {
      // Builds the shared default instance through the no-init constructor; initFields then sets
      // both fields to their own default instances.
      defaultInstance = new BoundingBox(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Filled by the assigner in the static block below; getDescriptor and
   * internalGetFieldAccessorTable read these statics.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_vwr_pb_BoundingBox_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_vwr_pb_BoundingBox_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor for this message type, given as string literals in the form the
    // descriptor builder expects.
    java.lang.String[] descriptorData = {
      "\n\034component_bounding_box.proto\022\006vwr.pb\032\032c" +
      "omponent_projection.proto\032\031component_iri" +
      "s_bbox.proto\032\034component_generic_bbox.pro" +
      "to\"]\n\013BoundingBox\022(\n\016iris_max_range\030\001 \001(" +
      "\0132\020.vwr.pb.IrisBBox\022$\n\007corners\030\002 \001(\0132\023.v" +
      "wr.pb.FourCornersB\034\n\032com.landetia.fire.pr" +
      "otobuf"
    };
    // Callback run once the file descriptor is built. It stores the descriptor and builds the
    // reflection table for message type index 0.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_vwr_pb_BoundingBox_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_vwr_pb_BoundingBox_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_vwr_pb_BoundingBox_descriptor,
              new java.lang.String[] { "IrisMaxRange", "Corners", });
          // Returning null means no extension registry is needed to finish loading this file.
          return null;
        }
      };
    // Parses descriptorData and resolves its imports against the three dependency descriptors
    // listed here; calling their getDescriptor methods first initialises those classes.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.landetia.fire.protobuf.ComponentProjection.getDescriptor(),
          com.landetia.fire.protobuf.ComponentIrisBbox.getDescriptor(),
          com.landetia.fire.protobuf.ComponentGenericBbox.getDescriptor(),
        }, assigner);
  }
}
