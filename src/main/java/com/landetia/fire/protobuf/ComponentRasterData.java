/*
 * Defines the RasterData protocol buffer message and its FrameType enum, together with a mutable
 * Builder. RasterData is an immutable record of a raster frame: its type, an optional custom type
 * name, a required width and height, and three optional nested messages. Bytes come in through
 * PARSER, whose private constructor reads tagged fields from a CodedInputStream. Bytes go out
 * through writeTo, which writes each present field in field-number order and then any unknown
 * fields. Both the message and the Builder track each field's presence with one bit in bitField0_,
 * and those bits decide what is serialized and what isInitialized requires. The outer class's
 * static initializer builds the file descriptor from the embedded schema and four imported files,
 * and it fills the descriptor and accessor table that getDescriptor and
 * internalGetFieldAccessorTable read.
 */
package com.landetia.fire.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

/**
 * Holder with no instances. It owns the file-level descriptor, plus the static descriptor and
 * accessor table for RasterData, all set once in the static block at the bottom.
 */
public final class ComponentRasterData {
  private ComponentRasterData() {
  }

  /**
   * Adds nothing to the registry, because this file declares no extensions.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read access shared by the immutable RasterData and its Builder, so code that only reads can
   * accept either one. Each hasX reports the field's presence bit, and each getter returns the
   * stored value, or that field's default when the field is absent.
   */
  public interface RasterDataOrBuilder
      extends MessageOrBuilder {

    /**
     * <code>optional .vwr.pb.RasterData.FrameType type = 1;</code>
     */
    boolean hasType();
    /**
     * <code>optional .vwr.pb.RasterData.FrameType type = 1;</code>
     */
    RasterData.FrameType getType();

    /**
     * <code>optional string custom_type = 2;</code>
     */
    boolean hasCustomType();
    /**
     * <code>optional string custom_type = 2;</code>
     */
    String getCustomType();
    /**
     * <code>optional string custom_type = 2;</code>
     */
    ByteString
        getCustomTypeBytes();

    /**
     * <code>required uint32 width = 3;</code>
     */
    boolean hasWidth();
    /**
     * <code>required uint32 width = 3;</code>
     */
    int getWidth();

    /**
     * <code>required uint32 height = 4;</code>
     */
    boolean hasHeight();
    /**
     * <code>required uint32 height = 4;</code>
     */
    int getHeight();

    /**
     * <code>optional .vwr.pb.DataDescriptor data_descriptor = 5;</code>
     */
    boolean hasDataDescriptor();
    /**
     * <code>optional .vwr.pb.DataDescriptor data_descriptor = 5;</code>
     */
    MessageDataDescriptor.DataDescriptor getDataDescriptor();
    /**
     * <code>optional .vwr.pb.DataDescriptor data_descriptor = 5;</code>
     */
    MessageDataDescriptor.DataDescriptorOrBuilder getDataDescriptorOrBuilder();

    /**
     * <code>optional .vwr.pb.GeoReference georeference = 6;</code>
     */
    boolean hasGeoreference();
    /**
     * <code>optional .vwr.pb.GeoReference georeference = 6;</code>
     */
    ComponentGeoreference.GeoReference getGeoreference();
    /**
     * <code>optional .vwr.pb.GeoReference georeference = 6;</code>
     */
    ComponentGeoreference.GeoReferenceOrBuilder getGeoreferenceOrBuilder();

    /**
     * <code>optional .vwr.pb.DataBuffer frame = 7;</code>
     */
    boolean hasFrame();
    /**
     * <code>optional .vwr.pb.DataBuffer frame = 7;</code>
     */
    ComponentDataBuffer.DataBuffer getFrame();
    /**
     * <code>optional .vwr.pb.DataBuffer frame = 7;</code>
     */
    ComponentDataBuffer.DataBufferOrBuilder getFrameOrBuilder();
  }
  /**
   * Protobuf type {@code vwr.pb.RasterData}
   */
  public  static final class RasterData extends
      GeneratedMessage
      implements RasterDataOrBuilder {
    // Use RasterData.newBuilder() to construct.
    private RasterData(GeneratedMessage.Builder<?> builder) {
      // Used only by Builder.buildPartial, which assigns every field value and presence bit after
      // this returns. Here only the unknown fields are taken from the builder.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance in the static block. Fields stay unset until initFields
     * runs there, and no unknown fields are attached.
     */
    private RasterData(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty message returned by getDefaultInstance. Its fields hold the initFields defaults
     * and its bitField0_ stays 0, so every hasX on it returns false.
     */
    private static final RasterData defaultInstance;
    public static RasterData getDefaultInstance() {
      return defaultInstance;
    }

    public RasterData getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Fields read from the wire that this schema does not recognize, plus FrameType numbers with
     * no constant. writeTo writes them back at the end, so they survive a parse and re-serialize
     * round trip.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses one message from the stream for PARSER. Fields may come in any order and may repeat:
     * for scalars the last occurrence wins, while later occurrences of a nested message are merged
     * into earlier ones. Reading stops at tag 0, or when parseUnknownField returns false, such as
     * at an end-group tag.
     */
    private RasterData(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults must be in place before reading, because any field absent from the input keeps
      // its initFields value.
      initFields();
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left three bits, plus the wire type. For example,
          // width (field 3) as a varint is 3<<3|0 = 24, and data_descriptor (field 5) as a
          // length-delimited message is 5<<3|2 = 42.
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of input, so this ends the loop normally.
            case 0:
              done = true;
              break;
            // Any tag not matched below goes to unknownFields, including a known field number with
            // an unexpected wire type. Placing this case before the others has no effect in a Java
            // switch.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              // valueOf returns null for numbers with no constant. Such a number, for example 9,
              // is kept as an unknown varint under field 1 rather than dropped, and type_ and its
              // presence bit stay unchanged.
              int rawValue = input.readEnum();
              FrameType value = FrameType.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(1, rawValue);
              } else {
                bitField0_ |= 0x00000001;
                type_ = value;
              }
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              // Stored as raw bytes. UTF-8 decoding is deferred to getCustomType, which replaces
              // the bytes with the String only when they are valid UTF-8.
              customType_ = input.readBytes();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              // uint32 values are held in a Java int, so numbers above 2147483647 read back
              // negative. For example, 3000000000 becomes -1294967296; the bits are unchanged and
              // writeUInt32 emits the same unsigned value.
              width_ = input.readUInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              height_ = input.readUInt32();
              break;
            }
            case 42: {
              MessageDataDescriptor.DataDescriptor.Builder subBuilder = null;
              // If field 5 already appeared earlier in this input, the new occurrence is merged
              // into the earlier value, so subfields missing from the later occurrence are kept.
              if (((bitField0_ & 0x00000010) == 0x00000010)) {
                subBuilder = dataDescriptor_.toBuilder();
              }
              dataDescriptor_ = input.readMessage(MessageDataDescriptor.DataDescriptor.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(dataDescriptor_);
                dataDescriptor_ = subBuilder.buildPartial();
              }
              // Presence is set after reading, for both a first and a repeated occurrence.
              bitField0_ |= 0x00000010;
              break;
            }
            case 50: {
              // Field 6 follows the same merge-on-repeat rule as data_descriptor.
              ComponentGeoreference.GeoReference.Builder subBuilder = null;
              if (((bitField0_ & 0x00000020) == 0x00000020)) {
                subBuilder = georeference_.toBuilder();
              }
              georeference_ = input.readMessage(ComponentGeoreference.GeoReference.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(georeference_);
                georeference_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000020;
              break;
            }
            case 58: {
              // Field 7 follows the same merge-on-repeat rule as data_descriptor.
              ComponentDataBuffer.DataBuffer.Builder subBuilder = null;
              if (((bitField0_ & 0x00000040) == 0x00000040)) {
                subBuilder = frame_.toBuilder();
              }
              frame_ = input.readMessage(ComponentDataBuffer.DataBuffer.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(frame_);
                frame_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000040;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partially read message is attached, so callers such as Builder.mergeFrom can still
        // use what was parsed before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are rewrapped, so parse failures from this constructor surface as
        // InvalidProtocolBufferException with the partial message attached.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure, so the message, including one attached to an
        // exception, has its unknown fields set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // This static field is filled by the outer class's static block. Reading it first triggers
      // the outer class's initialization if that has not yet run.
      return ComponentRasterData.internal_static_vwr_pb_RasterData_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Reflective accessors are resolved on first use, pairing the field names listed in the
      // static block with the methods of RasterData and Builder.
      return ComponentRasterData.internal_static_vwr_pb_RasterData_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RasterData.class, Builder.class);
    }

    /**
     * Every static parseFrom overload delegates here. parsePartialFrom skips the required-field
     * check, which the AbstractParser parseFrom methods apply afterwards.
     */
    public static Parser<RasterData> PARSER =
        new AbstractParser<RasterData>() {
      @Override
      public RasterData parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RasterData(input, extensionRegistry);
      }
    };

    @Override
    public Parser<RasterData> getParserForType() {
      return PARSER;
    }

    /**
     * Protobuf enum {@code vwr.pb.RasterData.FrameType}
     */
    public enum FrameType
        implements ProtocolMessageEnum {
      /**
       * <code>UNKNOWN_TYPE = 0;</code>
       */
      UNKNOWN_TYPE(0, 0),
      /**
       * <code>CUSTOM_TYPE = 1;</code>
       */
      CUSTOM_TYPE(1, 1),
      /**
       * <code>CENTRAL_PANEL = 2;</code>
       */
      CENTRAL_PANEL(2, 2),
      /**
       * <code>TOP_PANEL = 3;</code>
       */
      TOP_PANEL(3, 3),
      /**
       * <code>RIGHT_PANEL = 4;</code>
       */
      RIGHT_PANEL(4, 4),
      /**
       * <code>LEFT_PANEL = 5;</code>
       */
      LEFT_PANEL(5, 5),
      /**
       * <code>BOTTOM_PANEL = 6;</code>
       */
      BOTTOM_PANEL(6, 6),
      ;

      /**
       * <code>UNKNOWN_TYPE = 0;</code>
       */
      public static final int UNKNOWN_TYPE_VALUE = 0;
      /**
       * <code>CUSTOM_TYPE = 1;</code>
       */
      public static final int CUSTOM_TYPE_VALUE = 1;
      /**
       * <code>CENTRAL_PANEL = 2;</code>
       */
      public static final int CENTRAL_PANEL_VALUE = 2;
      /**
       * <code>TOP_PANEL = 3;</code>
       */
      public static final int TOP_PANEL_VALUE = 3;
      /**
       * <code>RIGHT_PANEL = 4;</code>
       */
      public static final int RIGHT_PANEL_VALUE = 4;
      /**
       * <code>LEFT_PANEL = 5;</code>
       */
      public static final int LEFT_PANEL_VALUE = 5;
      /**
       * <code>BOTTOM_PANEL = 6;</code>
       */
      public static final int BOTTOM_PANEL_VALUE = 6;


      /**
       * Returns the wire number, which is what serialization uses, not the ordinal. For these
       * constants the number equals the index.
       */
      public final int getNumber() { return value; }

      /**
       * Maps a wire number to its constant and returns null for anything outside 0 to 6. The
       * parsing constructor relies on that null to route unknown values into unknown fields.
       */
      public static FrameType valueOf(int value) {
        switch (value) {
          case 0: return UNKNOWN_TYPE;
          case 1: return CUSTOM_TYPE;
          case 2: return CENTRAL_PANEL;
          case 3: return TOP_PANEL;
          case 4: return RIGHT_PANEL;
          case 5: return LEFT_PANEL;
          case 6: return BOTTOM_PANEL;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<FrameType>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Lookup for library code that resolves enum numbers generically. It delegates to
       * valueOf(int), so both paths give the same result.
       */
      private static Internal.EnumLiteMap<FrameType>
          internalValueMap =
            new Internal.EnumLiteMap<FrameType>() {
              public FrameType findValueByNumber(int number) {
                return FrameType.valueOf(number);
              }
            };

      public final Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        // Uses index, the position in the schema's value list, rather than the wire number.
        return getDescriptor().getValues().get(index);
      }
      public final Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final Descriptors.EnumDescriptor
          getDescriptor() {
        // FrameType is the first enum type nested in RasterData's descriptor, hence position 0.
        return RasterData.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * Cached once, so valueOf(descriptor) does not copy the values() array on each call.
       */
      private static final FrameType[] VALUES = values();

      public static FrameType valueOf(
          Descriptors.EnumValueDescriptor desc) {
        // Rejects value descriptors from a different enum, whose index would otherwise select an
        // unrelated constant.
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }

      /**
       * index is the position among the schema's values, and value is the wire number; every
       * constant here passes the same number for both.
       */
      private final int index;
      private final int value;

      private FrameType(int index, int value) {
        this.index = index;
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:vwr.pb.RasterData.FrameType)
    }

    /**
     * Presence bits: 0x01 type, 0x02 custom_type, 0x04 width, 0x08 height, 0x10 data_descriptor,
     * 0x20 georeference, 0x40 frame. hasX, isInitialized, writeTo and getSerializedSize all test
     * these bits.
     */
    private int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    private FrameType type_;
    /**
     * <code>optional .vwr.pb.RasterData.FrameType type = 1;</code>
     */
    public boolean hasType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional .vwr.pb.RasterData.FrameType type = 1;</code>
     */
    public FrameType getType() {
      // When the field is absent this is UNKNOWN_TYPE from initFields. Use hasType to tell an
      // explicit UNKNOWN_TYPE apart from no value.
      return type_;
    }

    public static final int CUSTOM_TYPE_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString. Each getter converts on demand and may store the
     * converted form back in this field.
     */
    private Object customType_;
    /**
     * <code>optional string custom_type = 2;</code>
     */
    public boolean hasCustomType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string custom_type = 2;</code>
     */
    public String getCustomType() {
      Object ref = customType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        // Cast is valid because the field only ever holds a String or a ByteString.
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        // The String is kept only for valid UTF-8. Invalid input therefore keeps its original
        // bytes, and getCustomTypeBytes and writeTo return them unchanged.
        if (bs.isValidUtf8()) {
          customType_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string custom_type = 2;</code>
     */
    public ByteString
        getCustomTypeBytes() {
      Object ref = customType_;
      if (ref instanceof String) {
        // Encodes once and stores the bytes, so repeated serialization does not re-encode the
        // string.
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        customType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int WIDTH_FIELD_NUMBER = 3;
    private int width_;
    /**
     * <code>required uint32 width = 3;</code>
     */
    public boolean hasWidth() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required uint32 width = 3;</code>
     */
    public int getWidth() {
      return width_;
    }

    public static final int HEIGHT_FIELD_NUMBER = 4;
    private int height_;
    /**
     * <code>required uint32 height = 4;</code>
     */
    public boolean hasHeight() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>required uint32 height = 4;</code>
     */
    public int getHeight() {
      return height_;
    }

    public static final int DATA_DESCRIPTOR_FIELD_NUMBER = 5;
    private MessageDataDescriptor.DataDescriptor dataDescriptor_;
    /**
     * <code>optional .vwr.pb.DataDescriptor data_descriptor = 5;</code>
     */
    public boolean hasDataDescriptor() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional .vwr.pb.DataDescriptor data_descriptor = 5;</code>
     */
    public MessageDataDescriptor.DataDescriptor getDataDescriptor() {
      // Never null: when absent it is the shared default DataDescriptor instance set by
      // initFields.
      return dataDescriptor_;
    }
    /**
     * <code>optional .vwr.pb.DataDescriptor data_descriptor = 5;</code>
     */
    public MessageDataDescriptor.DataDescriptorOrBuilder getDataDescriptorOrBuilder() {
      // The immutable message serves as its own read-only view.
      return dataDescriptor_;
    }

    public static final int GEOREFERENCE_FIELD_NUMBER = 6;
    private ComponentGeoreference.GeoReference georeference_;
    /**
     * <code>optional .vwr.pb.GeoReference georeference = 6;</code>
     */
    public boolean hasGeoreference() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional .vwr.pb.GeoReference georeference = 6;</code>
     */
    public ComponentGeoreference.GeoReference getGeoreference() {
      return georeference_;
    }
    /**
     * <code>optional .vwr.pb.GeoReference georeference = 6;</code>
     */
    public ComponentGeoreference.GeoReferenceOrBuilder getGeoreferenceOrBuilder() {
      return georeference_;
    }

    public static final int FRAME_FIELD_NUMBER = 7;
    private ComponentDataBuffer.DataBuffer frame_;
    /**
     * <code>optional .vwr.pb.DataBuffer frame = 7;</code>
     */
    public boolean hasFrame() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional .vwr.pb.DataBuffer frame = 7;</code>
     */
    public ComponentDataBuffer.DataBuffer getFrame() {
      return frame_;
    }
    /**
     * <code>optional .vwr.pb.DataBuffer frame = 7;</code>
     */
    public ComponentDataBuffer.DataBufferOrBuilder getFrameOrBuilder() {
      return frame_;
    }

    /**
     * Sets the defaults for absent fields; called by the parsing constructor and for the default
     * instance. Nested fields get their types' default instances rather than null, so getters need
     * no null checks.
     */
    private void initFields() {
      type_ = FrameType.UNKNOWN_TYPE;
      customType_ = "";
      width_ = 0;
      height_ = 0;
      dataDescriptor_ = MessageDataDescriptor.DataDescriptor.getDefaultInstance();
      georeference_ = ComponentGeoreference.GeoReference.getDefaultInstance();
      frame_ = ComponentDataBuffer.DataBuffer.getDefaultInstance();
    }
    /**
     * -1 means not yet computed, 0 means false and 1 means true. Caching works because the message
     * does not change after construction.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // width and height are required, so a message lacking either fails. data_descriptor and
      // georeference must themselves be initialized when present. For example, width 640 set
      // without height returns false, and Builder.build throws.
      if (!hasWidth()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasHeight()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (hasDataDescriptor()) {
        if (!getDataDescriptor().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasGeoreference()) {
        if (!getGeoreference().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Computes and caches the sizes of this message and its nested messages before writing.
      // writeMessage reads each nested message's size for its length prefix.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Each field is written only when its presence bit is set, so a field left at its default
        // value but never set does not appear in the output.
        output.writeEnum(1, type_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getCustomTypeBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeUInt32(3, width_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeUInt32(4, height_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeMessage(5, dataDescriptor_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeMessage(6, georeference_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeMessage(7, frame_);
      }
      // Unknown fields, including unrecognized FrameType numbers, come last. They may therefore
      // follow the known fields on output even if they came first on input.
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Adds tag plus encoded value for each present field, matching exactly what writeTo emits.
      // For example, with only width 640 and height 480 set, each takes 1 tag byte and 2 varint
      // bytes, for 6 bytes plus any unknown fields.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeEnumSize(1, type_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getCustomTypeBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeUInt32Size(3, width_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeUInt32Size(4, height_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeMessageSize(5, dataDescriptor_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeMessageSize(6, georeference_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeMessageSize(7, frame_);
      }
      // Unknown fields count toward the size because writeTo emits them.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      // Java serialization goes through the superclass's replacement object, which carries the
      // message as its encoded bytes.
      return super.writeReplace();
    }

    /**
     * All parseFrom overloads delegate to PARSER and fail if the required width or height is
     * missing. parseDelimitedFrom first reads a varint length prefix.
     */
    public static RasterData parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RasterData parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RasterData parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RasterData parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RasterData parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static RasterData parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RasterData parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static RasterData parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static RasterData parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static RasterData parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * newBuilder starts empty. newBuilder(prototype) and toBuilder copy a message's present fields
     * by merging, so the source message is left unchanged.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RasterData prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Creates a builder linked to a parent, used when this message is edited as a nested field of
     * another builder, so that edits here are reported to the parent.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code vwr.pb.RasterData}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements RasterDataOrBuilder {
      /**
       * The Builder holds the message's fields in mutable form, with its own presence bits. Each
       * nested field is held either as a plain message or, once a nested builder is requested,
       * inside a SingleFieldBuilder that then owns the value.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return ComponentRasterData.internal_static_vwr_pb_RasterData_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ComponentRasterData.internal_static_vwr_pb_RasterData_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                RasterData.class, Builder.class);
      }

      // Construct using ComponentRasterData.RasterData.newBuilder()
      private Builder() {
        // Private: callers get builders through RasterData.newBuilder or toBuilder.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the library flag alwaysUseFieldBuilders is set, all three nested fields are wrapped
        // in SingleFieldBuilders from the start, rather than on the first getXBuilder call.
        if (RasterData.alwaysUseFieldBuilders) {
          getDataDescriptorFieldBuilder();
          getGeoreferenceFieldBuilder();
          getFrameFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every field to its default and clears its presence bit. Nested builders that
       * already exist are cleared in place rather than replaced, so builders handed out earlier
       * stay attached.
       */
      public Builder clear() {
        super.clear();
        type_ = FrameType.UNKNOWN_TYPE;
        bitField0_ = (bitField0_ & ~0x00000001);
        customType_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        width_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        height_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        if (dataDescriptorBuilder_ == null) {
          dataDescriptor_ = MessageDataDescriptor.DataDescriptor.getDefaultInstance();
        } else {
          dataDescriptorBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        if (georeferenceBuilder_ == null) {
          georeference_ = ComponentGeoreference.GeoReference.getDefaultInstance();
        } else {
          georeferenceBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        if (frameBuilder_ == null) {
          frame_ = ComponentDataBuffer.DataBuffer.getDefaultInstance();
        } else {
          frameBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }

      public Builder clone() {
        // Copies by building a partial message and merging it into a new builder, so the clone
        // shares no nested builder with this one.
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return ComponentRasterData.internal_static_vwr_pb_RasterData_descriptor;
      }

      public RasterData getDefaultInstanceForType() {
        return RasterData.getDefaultInstance();
      }

      /**
       * Like buildPartial, but throws when width or height is unset, or when a present
       * data_descriptor or georeference is incomplete.
       */
      public RasterData build() {
        RasterData result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every value into the result regardless of presence, but only the presence bits that
       * are set. Absent fields therefore carry their defaults and read as absent.
       */
      public RasterData buildPartial() {
        RasterData result = new RasterData(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.type_ = type_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.customType_ = customType_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.width_ = width_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.height_ = height_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        // Once a nested builder exists it is the sole holder of the value, so the result is built
        // from it.
        if (dataDescriptorBuilder_ == null) {
          result.dataDescriptor_ = dataDescriptor_;
        } else {
          result.dataDescriptor_ = dataDescriptorBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        if (georeferenceBuilder_ == null) {
          result.georeference_ = georeference_;
        } else {
          result.georeference_ = georeferenceBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        if (frameBuilder_ == null) {
          result.frame_ = frame_;
        } else {
          result.frame_ = frameBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * A RasterData is merged field by field; any other message type goes through the
       * superclass's descriptor-driven merge.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof RasterData) {
          return mergeFrom((RasterData)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Present scalar fields of other overwrite this builder's, present nested messages are
       * merged into existing values, and absent fields leave this builder unchanged. Merging the
       * default instance does nothing; that case is detected by identity.
       */
      public Builder mergeFrom(RasterData other) {
        if (other == RasterData.getDefaultInstance()) return this;
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasCustomType()) {
          // custom_type is copied in its stored form, String or ByteString, without conversion.
          bitField0_ |= 0x00000002;
          customType_ = other.customType_;
          onChanged();
        }
        if (other.hasWidth()) {
          setWidth(other.getWidth());
        }
        if (other.hasHeight()) {
          setHeight(other.getHeight());
        }
        if (other.hasDataDescriptor()) {
          mergeDataDescriptor(other.getDataDescriptor());
        }
        if (other.hasGeoreference()) {
          mergeGeoreference(other.getGeoreference());
        }
        if (other.hasFrame()) {
          mergeFrame(other.getFrame());
        }
        // Unknown fields from other are added to this builder's, so they survive into the built
        // message.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Same rules as RasterData.isInitialized, but recomputed on every call because the builder
       * can change.
       */
      public final boolean isInitialized() {
        if (!hasWidth()) {
          
          return false;
        }
        if (!hasHeight()) {
          
          return false;
        }
        if (hasDataDescriptor()) {
          if (!getDataDescriptor().isInitialized()) {
            
            return false;
          }
        }
        if (hasGeoreference()) {
          if (!getGeoreference().isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      /**
       * Parses from the stream and merges the result. On a parse error, the part read before the
       * error is still merged in the finally block before the exception propagates.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        RasterData parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RasterData) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Presence bits with the same layout as the message's bitField0_.
       */
      private int bitField0_;

      /**
       * The defaults here match initFields, so a fresh builder builds a message with the same
       * values as the default instance.
       */
      private FrameType type_ = FrameType.UNKNOWN_TYPE;
      /**
       * <code>optional .vwr.pb.RasterData.FrameType type = 1;</code>
       */
      public boolean hasType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional .vwr.pb.RasterData.FrameType type = 1;</code>
       */
      public FrameType getType() {
        return type_;
      }
      /**
       * <code>optional .vwr.pb.RasterData.FrameType type = 1;</code>
       */
      public Builder setType(FrameType value) {
        // Null is rejected; use clearType to remove the value.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        type_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional .vwr.pb.RasterData.FrameType type = 1;</code>
       */
      public Builder clearType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        type_ = FrameType.UNKNOWN_TYPE;
        onChanged();
        return this;
      }

      private Object customType_ = "";
      /**
       * <code>optional string custom_type = 2;</code>
       */
      public boolean hasCustomType() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional string custom_type = 2;</code>
       */
      public String getCustomType() {
        // Decodes stored bytes as UTF-8 and stores the String back in their place.
        Object ref = customType_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          customType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string custom_type = 2;</code>
       */
      public ByteString
          getCustomTypeBytes() {
        Object ref = customType_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          customType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string custom_type = 2;</code>
       */
      public Builder setCustomType(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        customType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string custom_type = 2;</code>
       */
      public Builder clearCustomType() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Resets to the default instance's value and clears the presence bit.
        customType_ = getDefaultInstance().getCustomType();
        onChanged();
        return this;
      }
      /**
       * <code>optional string custom_type = 2;</code>
       */
      public Builder setCustomTypeBytes(
          ByteString value) {
        // Stores the bytes as given, with no UTF-8 check here.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        customType_ = value;
        onChanged();
        return this;
      }

      private int width_ ;
      /**
       * <code>required uint32 width = 3;</code>
       */
      public boolean hasWidth() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>required uint32 width = 3;</code>
       */
      public int getWidth() {
        return width_;
      }
      /**
       * <code>required uint32 width = 3;</code>
       */
      public Builder setWidth(int value) {
        // Any int is accepted. As a uint32 it is read as unsigned on the wire, so -1 is encoded as
        // 4294967295.
        bitField0_ |= 0x00000004;
        width_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required uint32 width = 3;</code>
       */
      public Builder clearWidth() {
        bitField0_ = (bitField0_ & ~0x00000004);
        width_ = 0;
        onChanged();
        return this;
      }

      private int height_ ;
      /**
       * <code>required uint32 height = 4;</code>
       */
      public boolean hasHeight() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>required uint32 height = 4;</code>
       */
      public int getHeight() {
        return height_;
      }
      /**
       * <code>required uint32 height = 4;</code>
       */
      public Builder setHeight(int value) {
        // Same unsigned handling as setWidth.
        bitField0_ |= 0x00000008;
        height_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required uint32 height = 4;</code>
       */
      public Builder clearHeight() {
        bitField0_ = (bitField0_ & ~0x00000008);
        height_ = 0;
        onChanged();
        return this;
      }

      private MessageDataDescriptor.DataDescriptor dataDescriptor_ = MessageDataDescriptor.DataDescriptor.getDefaultInstance();
      /**
       * Created on demand by getDataDescriptorFieldBuilder. While this is null, dataDescriptor_
       * holds the value; once it exists, dataDescriptor_ is null and this holds the value.
       */
      private SingleFieldBuilder<
          MessageDataDescriptor.DataDescriptor, MessageDataDescriptor.DataDescriptor.Builder, MessageDataDescriptor.DataDescriptorOrBuilder> dataDescriptorBuilder_;
      /**
       * <code>optional .vwr.pb.DataDescriptor data_descriptor = 5;</code>
       */
      public boolean hasDataDescriptor() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional .vwr.pb.DataDescriptor data_descriptor = 5;</code>
       */
      public MessageDataDescriptor.DataDescriptor getDataDescriptor() {
        // Reads from whichever holder is active.
        if (dataDescriptorBuilder_ == null) {
          return dataDescriptor_;
        } else {
          return dataDescriptorBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.DataDescriptor data_descriptor = 5;</code>
       */
      public Builder setDataDescriptor(MessageDataDescriptor.DataDescriptor value) {
        // Sets presence even for the default instance, so the field is still written out.
        if (dataDescriptorBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          dataDescriptor_ = value;
          onChanged();
        } else {
          dataDescriptorBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .vwr.pb.DataDescriptor data_descriptor = 5;</code>
       */
      public Builder setDataDescriptor(
          MessageDataDescriptor.DataDescriptor.Builder builderForValue) {
        // Builds the given builder now, so later edits to it do not reach this field. build()
        // throws if that value lacks its required fields.
        if (dataDescriptorBuilder_ == null) {
          dataDescriptor_ = builderForValue.build();
          onChanged();
        } else {
          dataDescriptorBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .vwr.pb.DataDescriptor data_descriptor = 5;</code>
       */
      public Builder mergeDataDescriptor(MessageDataDescriptor.DataDescriptor value) {
        // Merges into the existing value only if the field is present and not the shared default.
        // Otherwise value replaces it outright, which avoids copying an empty message. Presence is
        // set in both cases.
        if (dataDescriptorBuilder_ == null) {
          if (((bitField0_ & 0x00000010) == 0x00000010) &&
              dataDescriptor_ != MessageDataDescriptor.DataDescriptor.getDefaultInstance()) {
            dataDescriptor_ =
              MessageDataDescriptor.DataDescriptor.newBuilder(dataDescriptor_).mergeFrom(value).buildPartial();
          } else {
            dataDescriptor_ = value;
          }
          onChanged();
        } else {
          dataDescriptorBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .vwr.pb.DataDescriptor data_descriptor = 5;</code>
       */
      public Builder clearDataDescriptor() {
        // Restores the default and clears presence. An existing nested builder is emptied rather
        // than discarded.
        if (dataDescriptorBuilder_ == null) {
          dataDescriptor_ = MessageDataDescriptor.DataDescriptor.getDefaultInstance();
          onChanged();
        } else {
          dataDescriptorBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }
      /**
       * <code>optional .vwr.pb.DataDescriptor data_descriptor = 5;</code>
       */
      public MessageDataDescriptor.DataDescriptor.Builder getDataDescriptorBuilder() {
        // Marks the field present before handing out the nested builder, because edits made
        // through that builder cannot set this bit. The field stays present even if the builder is
        // never touched.
        bitField0_ |= 0x00000010;
        onChanged();
        return getDataDescriptorFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.DataDescriptor data_descriptor = 5;</code>
       */
      public MessageDataDescriptor.DataDescriptorOrBuilder getDataDescriptorOrBuilder() {
        // Returns the live nested builder's view when one exists, so reads see edits that have not
        // been built yet.
        if (dataDescriptorBuilder_ != null) {
          return dataDescriptorBuilder_.getMessageOrBuilder();
        } else {
          return dataDescriptor_;
        }
      }
      /**
       * <code>optional .vwr.pb.DataDescriptor data_descriptor = 5;</code>
       */
      private SingleFieldBuilder<
          MessageDataDescriptor.DataDescriptor, MessageDataDescriptor.DataDescriptor.Builder, MessageDataDescriptor.DataDescriptorOrBuilder> 
          getDataDescriptorFieldBuilder() {
        // Creates the SingleFieldBuilder on first use, seeded with the current value and linked to
        // this builder as its parent. dataDescriptor_ is then nulled, so the wrapper is the single
        // holder that every accessor consults.
        if (dataDescriptorBuilder_ == null) {
          dataDescriptorBuilder_ = new SingleFieldBuilder<
              MessageDataDescriptor.DataDescriptor, MessageDataDescriptor.DataDescriptor.Builder, MessageDataDescriptor.DataDescriptorOrBuilder>(
                  dataDescriptor_,
                  getParentForChildren(),
                  isClean());
          dataDescriptor_ = null;
        }
        return dataDescriptorBuilder_;
      }

      /**
       * georeference uses the same two-holder scheme as data_descriptor: a plain message until
       * getGeoreferenceFieldBuilder hands the value to georeferenceBuilder_.
       */
      private ComponentGeoreference.GeoReference georeference_ = ComponentGeoreference.GeoReference.getDefaultInstance();
      private SingleFieldBuilder<
          ComponentGeoreference.GeoReference, ComponentGeoreference.GeoReference.Builder, ComponentGeoreference.GeoReferenceOrBuilder> georeferenceBuilder_;
      /**
       * <code>optional .vwr.pb.GeoReference georeference = 6;</code>
       */
      public boolean hasGeoreference() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional .vwr.pb.GeoReference georeference = 6;</code>
       */
      public ComponentGeoreference.GeoReference getGeoreference() {
        if (georeferenceBuilder_ == null) {
          return georeference_;
        } else {
          return georeferenceBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.GeoReference georeference = 6;</code>
       */
      public Builder setGeoreference(ComponentGeoreference.GeoReference value) {
        if (georeferenceBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          georeference_ = value;
          onChanged();
        } else {
          georeferenceBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <code>optional .vwr.pb.GeoReference georeference = 6;</code>
       */
      public Builder setGeoreference(
          ComponentGeoreference.GeoReference.Builder builderForValue) {
        if (georeferenceBuilder_ == null) {
          georeference_ = builderForValue.build();
          onChanged();
        } else {
          georeferenceBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <code>optional .vwr.pb.GeoReference georeference = 6;</code>
       */
      public Builder mergeGeoreference(ComponentGeoreference.GeoReference value) {
        // Same merge rule as mergeDataDescriptor: merges only into a present value that is not the
        // shared default.
        if (georeferenceBuilder_ == null) {
          if (((bitField0_ & 0x00000020) == 0x00000020) &&
              georeference_ != ComponentGeoreference.GeoReference.getDefaultInstance()) {
            georeference_ =
              ComponentGeoreference.GeoReference.newBuilder(georeference_).mergeFrom(value).buildPartial();
          } else {
            georeference_ = value;
          }
          onChanged();
        } else {
          georeferenceBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <code>optional .vwr.pb.GeoReference georeference = 6;</code>
       */
      public Builder clearGeoreference() {
        if (georeferenceBuilder_ == null) {
          georeference_ = ComponentGeoreference.GeoReference.getDefaultInstance();
          onChanged();
        } else {
          georeferenceBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }
      /**
       * <code>optional .vwr.pb.GeoReference georeference = 6;</code>
       */
      public ComponentGeoreference.GeoReference.Builder getGeoreferenceBuilder() {
        // As with getDataDescriptorBuilder, presence is set before the nested builder is returned.
        bitField0_ |= 0x00000020;
        onChanged();
        return getGeoreferenceFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.GeoReference georeference = 6;</code>
       */
      public ComponentGeoreference.GeoReferenceOrBuilder getGeoreferenceOrBuilder() {
        if (georeferenceBuilder_ != null) {
          return georeferenceBuilder_.getMessageOrBuilder();
        } else {
          return georeference_;
        }
      }
      /**
       * <code>optional .vwr.pb.GeoReference georeference = 6;</code>
       */
      private SingleFieldBuilder<
          ComponentGeoreference.GeoReference, ComponentGeoreference.GeoReference.Builder, ComponentGeoreference.GeoReferenceOrBuilder> 
          getGeoreferenceFieldBuilder() {
        // Same handover as the data_descriptor wrapper: georeference_ is null once this exists.
        if (georeferenceBuilder_ == null) {
          georeferenceBuilder_ = new SingleFieldBuilder<
              ComponentGeoreference.GeoReference, ComponentGeoreference.GeoReference.Builder, ComponentGeoreference.GeoReferenceOrBuilder>(
                  georeference_,
                  getParentForChildren(),
                  isClean());
          georeference_ = null;
        }
        return georeferenceBuilder_;
      }

      /**
       * frame uses the same two-holder scheme as data_descriptor and georeference.
       */
      private ComponentDataBuffer.DataBuffer frame_ = ComponentDataBuffer.DataBuffer.getDefaultInstance();
      private SingleFieldBuilder<
          ComponentDataBuffer.DataBuffer, ComponentDataBuffer.DataBuffer.Builder, ComponentDataBuffer.DataBufferOrBuilder> frameBuilder_;
      /**
       * <code>optional .vwr.pb.DataBuffer frame = 7;</code>
       */
      public boolean hasFrame() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional .vwr.pb.DataBuffer frame = 7;</code>
       */
      public ComponentDataBuffer.DataBuffer getFrame() {
        if (frameBuilder_ == null) {
          return frame_;
        } else {
          return frameBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.DataBuffer frame = 7;</code>
       */
      public Builder setFrame(ComponentDataBuffer.DataBuffer value) {
        if (frameBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          frame_ = value;
          onChanged();
        } else {
          frameBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .vwr.pb.DataBuffer frame = 7;</code>
       */
      public Builder setFrame(
          ComponentDataBuffer.DataBuffer.Builder builderForValue) {
        if (frameBuilder_ == null) {
          frame_ = builderForValue.build();
          onChanged();
        } else {
          frameBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .vwr.pb.DataBuffer frame = 7;</code>
       */
      public Builder mergeFrame(ComponentDataBuffer.DataBuffer value) {
        // Same merge rule as mergeDataDescriptor, applied to frame.
        if (frameBuilder_ == null) {
          if (((bitField0_ & 0x00000040) == 0x00000040) &&
              frame_ != ComponentDataBuffer.DataBuffer.getDefaultInstance()) {
            frame_ =
              ComponentDataBuffer.DataBuffer.newBuilder(frame_).mergeFrom(value).buildPartial();
          } else {
            frame_ = value;
          }
          onChanged();
        } else {
          frameBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .vwr.pb.DataBuffer frame = 7;</code>
       */
      public Builder clearFrame() {
        if (frameBuilder_ == null) {
          frame_ = ComponentDataBuffer.DataBuffer.getDefaultInstance();
          onChanged();
        } else {
          frameBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }
      /**
       * <code>optional .vwr.pb.DataBuffer frame = 7;</code>
       */
      public ComponentDataBuffer.DataBuffer.Builder getFrameBuilder() {
        // Presence is set up front, as for the other nested builders.
        bitField0_ |= 0x00000040;
        onChanged();
        return getFrameFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.DataBuffer frame = 7;</code>
       */
      public ComponentDataBuffer.DataBufferOrBuilder getFrameOrBuilder() {
        if (frameBuilder_ != null) {
          return frameBuilder_.getMessageOrBuilder();
        } else {
          return frame_;
        }
      }
      /**
       * <code>optional .vwr.pb.DataBuffer frame = 7;</code>
       */
      private SingleFieldBuilder<
          ComponentDataBuffer.DataBuffer, ComponentDataBuffer.DataBuffer.Builder, ComponentDataBuffer.DataBufferOrBuilder> 
          getFrameFieldBuilder() {
        // Same handover: frame_ is null once frameBuilder_ exists.
        if (frameBuilder_ == null) {
          frameBuilder_ = new SingleFieldBuilder<
              ComponentDataBuffer.DataBuffer, ComponentDataBuffer.DataBuffer.Builder, ComponentDataBuffer.DataBufferOrBuilder>(
                  frame_,
                  getParentForChildren(),
                  isClean());
          frame_ = null;
        }
        return frameBuilder_;
      }

      // @@protoc_insertion_point(builder_scope:vwr.pb.RasterData)
    }

    static {
      // Built with the no-init constructor and then filled by initFields. Its presence bits stay
      // 0.
      defaultInstance = new RasterData(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:vwr.pb.RasterData)
  }

  /**
   * Both are set only by the assigner in the static block below.
   */
  private static Descriptors.Descriptor
    internal_static_vwr_pb_RasterData_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_vwr_pb_RasterData_fieldAccessorTable;

  /**
   * File-level descriptor, filled by the assigner below.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // The schema of this file as an encoded descriptor, split across string pieces.
    // internalBuildGeneratedFileFrom parses it, and it must agree with the field numbers and types
    // used by the code above.
    String[] descriptorData = {
      "\n\033component_raster_data.proto\022\006vwr.pb\032\020dat" +
      "a_scale.proto\032\037component_data_descriptor" +
      ".proto\032\034component_georeference.proto\032\033com" +
      "ponent_data_buffer.proto\"\362\002\n\nRasterData\022" +
      "*\n\004type\030\001 \001(\0162\034.vwr.pb.RasterData.FrameT" +
      "ype\022\023\n\013custom_type\030\002 \001(\t\022\r\n\005width\030\003 \002(\r\022" +
      "\016\n\006height\030\004 \002(\r\022/\n\017data_descriptor\030\005 \001(\013" +
      "2\026.vwr.pb.DataDescriptor\022*\n\014georeference" +
      "\030\006 \001(\0132\024.vwr.pb.GeoReference\022!\n\005frame\030\007 " +
      "\001(\0132\022.vwr.pb.DataBuffer\"\203\001\n\tFrameType\022\020\n" +
      "\014UNKNOWN_TYPE\020\000\022\017\n\013CUSTOM_TYPE\020\001\022\021\n\rCEN" +
      "TRAL_PANEL\020\002\022\r\n\tTOP_PANEL\020\003\022\017\n\013RIGHT_PAN" +
      "EL\020\004\022\016\n\nLEFT_PANEL\020\005\022\020\n\014BOTTOM_PANEL\020\006B\034" +
      "\n\032com.landetia.fire.protobuf"
    };
    // Called once the file descriptor is built. It stores the descriptor, takes RasterData as
    // message type 0, and creates the reflective accessor table.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            internal_static_vwr_pb_RasterData_descriptor =
              getDescriptor().getMessageTypes().get(0);
            // These names, in field order, are matched to accessor methods such as getCustomType
            // and hasWidth, so they must line up with the seven fields.
            internal_static_vwr_pb_RasterData_fieldAccessorTable = new
              GeneratedMessage.FieldAccessorTable(
                internal_static_vwr_pb_RasterData_descriptor,
                new String[] { "Type", "CustomType", "Width", "Height", "DataDescriptor", "Georeference", "Frame", });
            // Returns no extension registry, because this file declares no extensions.
            return null;
          }
        };
    // Descriptors of the four imported files are obtained first, which runs their own static
    // initialization, and the new file descriptor links to them as dependencies.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          MessageDataScale.getDescriptor(),
          MessageDataDescriptor.getDescriptor(),
          ComponentGeoreference.getDescriptor(),
          ComponentDataBuffer.getDescriptor(),
        }, assigner);
  }

  // @@protoc_insertion_point(outer_class_scope)
}
