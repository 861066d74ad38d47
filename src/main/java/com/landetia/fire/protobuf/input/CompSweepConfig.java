/*
 * Defines the SweepConfig protocol buffer message, which carries an optional sweep type, a fixed
 * angle, a StepScale sector and a RayConfig, and converts it to and from the protobuf wire format.
 * Bytes come in through the static parseFrom methods, which pass them to PARSER; its parsing
 * constructor fills the fields and a has-bit mask. writeTo and getSerializedSize emit only fields
 * whose bit is set, followed by any unknown fields kept from parsing. A built message never
 * changes, so edits go through Builder, which keeps its own copy of the fields and bits and makes
 * a new message with build or buildPartial. The static initializer at the end of the outer class
 * builds the file descriptor that getDescriptor, reflection and the field accessor table rely on.
 */
package com.landetia.fire.protobuf.input;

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

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Holds the message type, its read-only interface and the descriptor state; the private
 * constructor keeps the holder itself from being instantiated.
 */
public final class CompSweepConfig {
private CompSweepConfig() {}
/**
 * Does nothing because this file declares no extensions, so there is nothing to add to the
 * registry.
 */
public static void registerAllExtensions(
    ExtensionRegistry registry) {
}

/**
 * Protobuf type {@code vwr.pb.input.SweepConfig}
 */
public static final class SweepConfig extends
GeneratedMessage implements SweepConfigOrBuilder {
  // Use SweepConfig.newBuilder() to construct.
  private SweepConfig(GeneratedMessage.Builder<?> builder) {
    // Only the unknown fields are taken from the builder here; Builder.buildPartial copies the
    // field values and has-bits after this constructor returns.
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only to create the default instance in the static block; it assigns no field values, so
   * initFields has to be called right after it.
   */
  private SweepConfig(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared empty message returned by getDefaultInstance; Builder.mergeFrom and the merge methods
   * compare against it by identity.
   */
  private static final SweepConfig defaultInstance;
  public static SweepConfig getDefaultInstance() {
    return defaultInstance;
  }

  public SweepConfig getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Holds fields this type does not recognise, including unrecognised enum numbers, so that
   * writeTo can write them back and a parse-then-write round trip keeps them.
   */
  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until readTag returns 0 at end of input, or until parseUnknownField reports the end
   * of a group. Each tag is the field number shifted left three bits, plus the wire type: 16 is
   * field 2 as a varint, 25 is field 3 as a 64-bit double, and 34 and 42 are fields 4 and 5 as
   * length-delimited messages. Any other tag is kept as an unknown field. If a field appears
   * twice, the last scalar wins and message fields are merged.
   */
  private SweepConfig(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starting from defaults means a field missing from the input reads as PPI, 0, or the nested
    // default instance.
    initFields();
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 16: {
            int rawValue = input.readEnum();
            SweepType value = SweepType.valueOf(rawValue);
            // A number outside 0 to 3 leaves type unset and is kept as unknown varint field 2; for
            // example, a raw 7 is written back out as field 2 with value 7 instead of being
            // dropped.
            if (value == null) {
              unknownFields.mergeVarintField(2, rawValue);
            } else {
              bitField0_ |= 0x00000001;
              type_ = value;
            }
            break;
          }
          case 25: {
            bitField0_ |= 0x00000002;
            // Wire type 1 carries exactly eight bytes, which are read as a double.
            fixedAngle_ = input.readDouble();
            break;
          }
          case 34: {
            CompStepScale.StepScale.Builder subBuilder = null;
            // If a sector was already read earlier in the same input, the new occurrence is merged
            // over it instead of replacing it: fields set in the later copy win, and the others
            // keep their earlier values.
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = sector_.toBuilder();
            }
            sector_ = input.readMessage(CompStepScale.StepScale.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(sector_);
              sector_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
          case 42: {
            CompRayConfig.RayConfig.Builder subBuilder = null;
            // Follows the same merge rule as the sector case, applied to field 5.
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
              subBuilder = rayConfig_.toBuilder();
            }
            rayConfig_ = input.readMessage(CompRayConfig.RayConfig.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(rayConfig_);
              rayConfig_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000008;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so that a caller such as Builder.mergeFrom can still
      // use what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are wrapped so that this constructor throws only
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so the unfinished message carried by an exception
      // still has its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return com.landetia.fire.protobuf.input.CompSweepConfig.internal_static_vwr_pb_input_SweepConfig_descriptor;
  }

  /**
   * Binds the reflection accessors listed in the static table to this class and to Builder the
   * first time they are needed.
   */
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return com.landetia.fire.protobuf.input.CompSweepConfig.internal_static_vwr_pb_input_SweepConfig_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            SweepConfig.class, Builder.class);
  }

  /**
   * Every parseFrom and parseDelimitedFrom overload goes through this parser. parsePartialFrom
   * itself does not check isInitialized; the inherited parseFrom paths do that after it returns.
   */
  public static Parser<SweepConfig> PARSER =
      new AbstractParser<SweepConfig>() {
    public SweepConfig parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new SweepConfig(input, extensionRegistry);
    }
  };

  @Override
  public Parser<SweepConfig> getParserForType() {
    return PARSER;
  }

  /**
   * Protobuf enum {@code vwr.pb.input.SweepConfig.SweepType}
   */
  public enum SweepType
      implements ProtocolMessageEnum {
    /**
     * <code>PPI = 0;</code>
     */
    PPI(0, 0),
    /**
     * <code>RHI = 1;</code>
     */
    RHI(1, 1),
    /**
     * <code>MANUAL = 2;</code>
     */
    MANUAL(2, 2),
    /**
     * <code>POINTING = 3;</code>
     */
    POINTING(3, 3),
    ;

    /**
     * <code>PPI = 0;</code>
     */
    public static final int PPI_VALUE = 0;
    /**
     * <code>RHI = 1;</code>
     */
    public static final int RHI_VALUE = 1;
    /**
     * <code>MANUAL = 2;</code>
     */
    public static final int MANUAL_VALUE = 2;
    /**
     * <code>POINTING = 3;</code>
     */
    public static final int POINTING_VALUE = 3;


    /**
     * This is the wire number that writeTo and getSerializedSize emit for the enum.
     */
    public final int getNumber() { return value; }

    /**
     * Maps a wire number to a constant and returns null for any other number; the parsing
     * constructor relies on that null to send the value to unknown fields.
     */
    public static SweepType valueOf(int value) {
      switch (value) {
        case 0: return PPI;
        case 1: return RHI;
        case 2: return MANUAL;
        case 3: return POINTING;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<SweepType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * The protobuf runtime uses this lookup, which just delegates to valueOf(int).
     */
    private static Internal.EnumLiteMap<SweepType>
        internalValueMap =
          new Internal.EnumLiteMap<SweepType>() {
            public SweepType findValueByNumber(int number) {
              return SweepType.valueOf(number);
            }
          };

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Uses index, the constant's position in the descriptor's value list, rather than its wire
      // number; the two are equal for every constant here.
      return getDescriptor().getValues().get(index);
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // The enum descriptor is the first enum type nested in the SweepConfig message descriptor,
      // so it is only available once the outer static initializer has run.
      return com.landetia.fire.protobuf.input.CompSweepConfig.SweepConfig.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached copy of values(), indexed by descriptor index in valueOf(EnumValueDescriptor) so that
     * values() is not copied on every call.
     */
    private static final SweepType[] VALUES = values();

    public static SweepType valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // Rejects a value descriptor that belongs to another enum type, since its index would point
      // into the wrong list.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * index is the position among the declared values, and value is the wire number.
     */
    private final int index;
    private final int value;

    private SweepType(int index, int value) {
      this.index = index;
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:vwr.pb.input.SweepConfig.SweepType)
  }

  /**
   * Has-bits for the four optional fields: 0x1 for type, 0x2 for fixed_angle, 0x4 for sector and
   * 0x8 for ray_config. Getters return a default when a bit is clear, so only the has methods tell
   * a set field from an unset one; an explicitly set angle of 0.0 has bit 0x2, while an unset one
   * does not.
   */
  private int bitField0_;
  public static final int TYPE_FIELD_NUMBER = 2;
  private SweepType type_;
  /**
   * <code>optional .vwr.pb.input.SweepConfig.SweepType type = 2;</code>
   */
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>optional .vwr.pb.input.SweepConfig.SweepType type = 2;</code>
   */
  public SweepType getType() {
    // Returns PPI when the field is unset, because initFields assigns that value.
    return type_;
  }

  public static final int FIXED_ANGLE_FIELD_NUMBER = 3;
  private double fixedAngle_;
  /**
   * <code>optional double fixed_angle = 3;</code>
   */
  public boolean hasFixedAngle() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * <code>optional double fixed_angle = 3;</code>
   */
  public double getFixedAngle() {
    return fixedAngle_;
  }

  public static final int SECTOR_FIELD_NUMBER = 4;
  private CompStepScale.StepScale sector_;
  /**
   * <code>optional .vwr.pb.input.StepScale sector = 4;</code>
   */
  public boolean hasSector() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * <code>optional .vwr.pb.input.StepScale sector = 4;</code>
   */
  public CompStepScale.StepScale getSector() {
    // Never returns null; when unset, the field reads as the StepScale default instance.
    return sector_;
  }
  /**
   * <code>optional .vwr.pb.input.StepScale sector = 4;</code>
   */
  public CompStepScale.StepScaleOrBuilder getSectorOrBuilder() {
    // The immutable message doubles as its own read-only view.
    return sector_;
  }

  public static final int RAY_CONFIG_FIELD_NUMBER = 5;
  private CompRayConfig.RayConfig rayConfig_;
  /**
   * <code>optional .vwr.pb.input.RayConfig ray_config = 5;</code>
   */
  public boolean hasRayConfig() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  /**
   * <code>optional .vwr.pb.input.RayConfig ray_config = 5;</code>
   */
  public CompRayConfig.RayConfig getRayConfig() {
    return rayConfig_;
  }
  /**
   * <code>optional .vwr.pb.input.RayConfig ray_config = 5;</code>
   */
  public CompRayConfig.RayConfigOrBuilder getRayConfigOrBuilder() {
    return rayConfig_;
  }

  /**
   * Gives every field its default value. It is called before parsing and for the default instance,
   * and its values must match the defaults that Builder.clear restores.
   */
  private void initFields() {
    type_ = SweepType.PPI;
    fixedAngle_ = 0D;
    sector_ = CompStepScale.StepScale.getDefaultInstance();
    rayConfig_ = CompRayConfig.RayConfig.getDefaultInstance();
  }
  /**
   * Caches the isInitialized result: -1 means not yet computed, 0 means false and 1 means true.
   * Caching works because a built message cannot change.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Only ray_config is checked, and only when it is present; an absent ray_config never makes
    // the message uninitialized.
    if (hasRayConfig()) {
      if (!getRayConfig().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Computes and caches sizes before any bytes are written, because each nested message is
    // preceded by its length.
    getSerializedSize();
    // Fields are written in field-number order, each one only when its has-bit is set.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeEnum(2, type_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeDouble(3, fixedAngle_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(4, sector_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeMessage(5, rayConfig_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Caches the byte count, which stays -1 until first computed. Only set fields and unknown fields
   * are counted. For example, with type RHI and fixed_angle set, the size is 2 + 9 = 11: one tag
   * byte each, plus one varint byte and eight double bytes.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeEnumSize(2, type_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeDoubleSize(3, fixedAngle_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeMessageSize(4, sector_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeMessageSize(5, rayConfig_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Hands Java serialization over to the superclass's replacement object.
   */
  @Override
  protected Object writeReplace()
      throws ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * The parseFrom overloads differ only in their input source and extension registry; all of them
   * delegate to PARSER, which throws if the result fails isInitialized.
   */
  public static SweepConfig parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static SweepConfig parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SweepConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static SweepConfig parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SweepConfig parseFrom(InputStream input)
      throws IOException {
    return PARSER.parseFrom(input);
  }
  public static SweepConfig parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then only that many bytes, so several messages can be
   * read one after another from the same stream.
   */
  public static SweepConfig parseDelimitedFrom(InputStream input)
      throws IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static SweepConfig parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static SweepConfig parseFrom(
      CodedInputStream input)
      throws IOException {
    return PARSER.parseFrom(input);
  }
  public static SweepConfig parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Builder newBuilder() { return Builder.create(); }
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * The new builder starts from defaults and takes only the fields set in prototype, through
   * Builder.mergeFrom.
   */
  public static Builder newBuilder(SweepConfig prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Builder toBuilder() { return newBuilder(this); }

  /**
   * Used by the runtime when this message sits inside a parent builder, so that edits made here
   * notify the parent.
   */
  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code vwr.pb.input.SweepConfig}
   */
  public static final class Builder extends
      GeneratedMessage.Builder<Builder> implements SweepConfigOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return com.landetia.fire.protobuf.input.CompSweepConfig.internal_static_vwr_pb_input_SweepConfig_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.landetia.fire.protobuf.input.CompSweepConfig.internal_static_vwr_pb_input_SweepConfig_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              SweepConfig.class, Builder.class);
    }

    // Construct using com.landetia.fire.protobuf.input.CompSweepConfig.SweepConfig.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When the runtime's alwaysUseFieldBuilders flag is on, creates both nested field builders at
     * construction instead of on first use.
     */
    private void maybeForceBuilderInitialization() {
      if (SweepConfig.alwaysUseFieldBuilders) {
        getSectorFieldBuilder();
        getRayConfigFieldBuilder();
      }
    }
    private static Builder create() {
      return new Builder();
    }

    /**
     * Restores the defaults from initFields and clears all four has-bits. A nested field that
     * already has a field builder is cleared through that builder, because once the builder exists
     * the plain field is null.
     */
    public Builder clear() {
      super.clear();
      type_ = SweepType.PPI;
      bitField0_ = (bitField0_ & ~0x00000001);
      fixedAngle_ = 0D;
      bitField0_ = (bitField0_ & ~0x00000002);
      if (sectorBuilder_ == null) {
        sector_ = CompStepScale.StepScale.getDefaultInstance();
      } else {
        sectorBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000004);
      if (rayConfigBuilder_ == null) {
        rayConfig_ = CompRayConfig.RayConfig.getDefaultInstance();
      } else {
        rayConfigBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000008);
      return this;
    }

    /**
     * Copies the builder by building its current state without the initialization check and
     * merging that into a fresh builder, so only set fields carry over.
     */
    public Builder clone() {
      return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor
        getDescriptorForType() {
      return com.landetia.fire.protobuf.input.CompSweepConfig.internal_static_vwr_pb_input_SweepConfig_descriptor;
    }

    public SweepConfig getDefaultInstanceForType() {
      return SweepConfig.getDefaultInstance();
    }

    /**
     * Works like buildPartial but throws when ray_config is present and is itself uninitialized.
     */
    public SweepConfig build() {
      SweepConfig result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Copies every value whatever its has-bit says. An unset field still holds its default in the
     * builder, and only the set bits are carried into result.bitField0_.
     */
    public SweepConfig buildPartial() {
      SweepConfig result = new SweepConfig(this);
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
        to_bitField0_ |= 0x00000001;
      }
      result.type_ = type_;
      if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
        to_bitField0_ |= 0x00000002;
      }
      result.fixedAngle_ = fixedAngle_;
      if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
        to_bitField0_ |= 0x00000004;
      }
      // A nested value lives either in sector_ or in its field builder, never in both, so it is
      // read from whichever one is in use.
      if (sectorBuilder_ == null) {
        result.sector_ = sector_;
      } else {
        result.sector_ = sectorBuilder_.build();
      }
      if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
        to_bitField0_ |= 0x00000008;
      }
      if (rayConfigBuilder_ == null) {
        result.rayConfig_ = rayConfig_;
      } else {
        result.rayConfig_ = rayConfigBuilder_.build();
      }
      result.bitField0_ = to_bitField0_;
      // Lets the runtime record that a message has been built from this builder's current state.
      onBuilt();
      return result;
    }

    /**
     * A message of this exact type gets the field-by-field merge below; any other message goes to
     * the superclass's reflection-based merge.
     */
    public Builder mergeFrom(Message other) {
      if (other instanceof SweepConfig) {
        return mergeFrom((SweepConfig)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Scalars set in other overwrite the ones here, nested messages are merged field by field, and
     * fields unset in other are left alone. For example, a builder with fixed_angle 1.5 merged
     * with a message whose fixed_angle is 2.0 ends up with 2.0. Merging the default instance does
     * nothing, and that case is detected by identity.
     */
    public Builder mergeFrom(SweepConfig other) {
      if (other == SweepConfig.getDefaultInstance()) return this;
      if (other.hasType()) {
        setType(other.getType());
      }
      if (other.hasFixedAngle()) {
        setFixedAngle(other.getFixedAngle());
      }
      if (other.hasSector()) {
        mergeSector(other.getSector());
      }
      if (other.hasRayConfig()) {
        mergeRayConfig(other.getRayConfig());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      return this;
    }

    /**
     * Applies the same rule as the message's isInitialized, but without caching, since a builder
     * can still change.
     */
    public final boolean isInitialized() {
      if (hasRayConfig()) {
        if (!getRayConfig().isInitialized()) {
          return false;
        }
      }
      return true;
    }

    /**
     * Parses into a separate message and then merges it. If parsing fails, whatever was read
     * before the error is still merged in the finally block, and then the exception propagates.
     */
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      SweepConfig parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (SweepConfig) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * The builder's own has-bits, laid out like the message's: 0x1 for type, 0x2 for fixed_angle,
     * 0x4 for sector and 0x8 for ray_config.
     */
    private int bitField0_;

    private SweepType type_ = SweepType.PPI;
    /**
     * <code>optional .vwr.pb.input.SweepConfig.SweepType type = 2;</code>
     */
    public boolean hasType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional .vwr.pb.input.SweepConfig.SweepType type = 2;</code>
     */
    public SweepType getType() {
      return type_;
    }
    /**
     * <code>optional .vwr.pb.input.SweepConfig.SweepType type = 2;</code>
     */
    public Builder setType(SweepType value) {
      // Null is rejected because the enum field has no null state; clearType is the way to unset
      // it.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      type_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>optional .vwr.pb.input.SweepConfig.SweepType type = 2;</code>
     */
    public Builder clearType() {
      // Resets the value to PPI as well as clearing the bit, so buildPartial copies the default.
      bitField0_ = (bitField0_ & ~0x00000001);
      type_ = SweepType.PPI;
      onChanged();
      return this;
    }

    private double fixedAngle_;
    /**
     * <code>optional double fixed_angle = 3;</code>
     */
    public boolean hasFixedAngle() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional double fixed_angle = 3;</code>
     */
    public double getFixedAngle() {
      return fixedAngle_;
    }
    /**
     * <code>optional double fixed_angle = 3;</code>
     */
    public Builder setFixedAngle(double value) {
      // Accepts any double with no range check, and setting 0.0 still marks the field as present.
      bitField0_ |= 0x00000002;
      fixedAngle_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>optional double fixed_angle = 3;</code>
     */
    public Builder clearFixedAngle() {
      bitField0_ = (bitField0_ & ~0x00000002);
      fixedAngle_ = 0D;
      onChanged();
      return this;
    }

    /**
     * Holds the sector value until getSectorFieldBuilder creates sectorBuilder_; after that it is
     * null and the field builder owns the value.
     */
    private CompStepScale.StepScale sector_ = CompStepScale.StepScale.getDefaultInstance();
    private SingleFieldBuilder<
        CompStepScale.StepScale, CompStepScale.StepScale.Builder, CompStepScale.StepScaleOrBuilder> sectorBuilder_;
    /**
     * <code>optional .vwr.pb.input.StepScale sector = 4;</code>
     */
    public boolean hasSector() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional .vwr.pb.input.StepScale sector = 4;</code>
     */
    public CompStepScale.StepScale getSector() {
      // Reads from whichever of sector_ or sectorBuilder_ currently owns the value.
      if (sectorBuilder_ == null) {
        return sector_;
      } else {
        return sectorBuilder_.getMessage();
      }
    }
    /**
     * <code>optional .vwr.pb.input.StepScale sector = 4;</code>
     */
    public Builder setSector(CompStepScale.StepScale value) {
      // Without a field builder, the value is stored directly and null is rejected here; with one,
      // setMessage takes the value instead.
      if (sectorBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        sector_ = value;
        onChanged();
      } else {
        sectorBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000004;
      return this;
    }
    /**
     * <code>optional .vwr.pb.input.StepScale sector = 4;</code>
     */
    public Builder setSector(
        CompStepScale.StepScale.Builder builderForValue) {
      // Builds the given builder right away, so later changes to that builder do not reach this
      // field.
      if (sectorBuilder_ == null) {
        sector_ = builderForValue.build();
        onChanged();
      } else {
        sectorBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000004;
      return this;
    }
    /**
     * <code>optional .vwr.pb.input.StepScale sector = 4;</code>
     */
    public Builder mergeSector(CompStepScale.StepScale value) {
      if (sectorBuilder_ == null) {
        // Merges into the existing sector only when it is set and is not the default instance;
        // otherwise value simply replaces it. For example, a set sector merged with a value that
        // sets only some fields keeps its other fields.
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            sector_ != CompStepScale.StepScale.getDefaultInstance()) {
          sector_ =
            CompStepScale.StepScale.newBuilder(sector_).mergeFrom(value).buildPartial();
        } else {
          sector_ = value;
        }
        onChanged();
      } else {
        sectorBuilder_.mergeFrom(value);
      }
      bitField0_ |= 0x00000004;
      return this;
    }
    /**
     * <code>optional .vwr.pb.input.StepScale sector = 4;</code>
     */
    public Builder clearSector() {
      // Resets to the default instance, or clears the field builder if one exists, and then drops
      // the has-bit.
      if (sectorBuilder_ == null) {
        sector_ = CompStepScale.StepScale.getDefaultInstance();
        onChanged();
      } else {
        sectorBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000004);
      return this;
    }
    /**
     * <code>optional .vwr.pb.input.StepScale sector = 4;</code>
     */
    public CompStepScale.StepScale.Builder getSectorBuilder() {
      // Marks sector as present before handing out a mutable nested builder, so even a nested
      // builder that is never touched yields a set, empty sector in the built message.
      bitField0_ |= 0x00000004;
      onChanged();
      return getSectorFieldBuilder().getBuilder();
    }
    /**
     * <code>optional .vwr.pb.input.StepScale sector = 4;</code>
     */
    public CompStepScale.StepScaleOrBuilder getSectorOrBuilder() {
      // Returns the field builder's live view when one exists, so reads reflect edits that have
      // not been built yet.
      if (sectorBuilder_ != null) {
        return sectorBuilder_.getMessageOrBuilder();
      } else {
        return sector_;
      }
    }
    /**
     * <code>optional .vwr.pb.input.StepScale sector = 4;</code>
     */
    private SingleFieldBuilder<
        CompStepScale.StepScale, CompStepScale.StepScale.Builder, CompStepScale.StepScaleOrBuilder>
        getSectorFieldBuilder() {
      // Created on first need, seeded with the current sector_ and this builder's parent. sector_
      // is then set to null so the value has a single owner, and from then on every sector
      // accessor goes through the field builder.
      if (sectorBuilder_ == null) {
        sectorBuilder_ = new SingleFieldBuilder<
            CompStepScale.StepScale, CompStepScale.StepScale.Builder, CompStepScale.StepScaleOrBuilder>(
                sector_,
                getParentForChildren(),
                isClean());
        sector_ = null;
      }
      return sectorBuilder_;
    }

    /**
     * Follows the same ownership rule as sector_: it holds the value until
     * getRayConfigFieldBuilder creates rayConfigBuilder_, and is null after that.
     */
    private CompRayConfig.RayConfig rayConfig_ = CompRayConfig.RayConfig.getDefaultInstance();
    private SingleFieldBuilder<
        CompRayConfig.RayConfig, CompRayConfig.RayConfig.Builder, CompRayConfig.RayConfigOrBuilder> rayConfigBuilder_;
    /**
     * <code>optional .vwr.pb.input.RayConfig ray_config = 5;</code>
     */
    public boolean hasRayConfig() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional .vwr.pb.input.RayConfig ray_config = 5;</code>
     */
    public CompRayConfig.RayConfig getRayConfig() {
      if (rayConfigBuilder_ == null) {
        return rayConfig_;
      } else {
        return rayConfigBuilder_.getMessage();
      }
    }
    /**
     * <code>optional .vwr.pb.input.RayConfig ray_config = 5;</code>
     */
    public Builder setRayConfig(CompRayConfig.RayConfig value) {
      // Stores directly when there is no field builder, rejecting null, and otherwise passes the
      // value to the field builder; either way the has-bit is set.
      if (rayConfigBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        rayConfig_ = value;
        onChanged();
      } else {
        rayConfigBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000008;
      return this;
    }
    /**
     * <code>optional .vwr.pb.input.RayConfig ray_config = 5;</code>
     */
    public Builder setRayConfig(
        CompRayConfig.RayConfig.Builder builderForValue) {
      if (rayConfigBuilder_ == null) {
        rayConfig_ = builderForValue.build();
        onChanged();
      } else {
        rayConfigBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000008;
      return this;
    }
    /**
     * <code>optional .vwr.pb.input.RayConfig ray_config = 5;</code>
     */
    public Builder mergeRayConfig(CompRayConfig.RayConfig value) {
      if (rayConfigBuilder_ == null) {
        // Uses the same merge-or-replace rule as mergeSector: a set, non-default ray_config is
        // merged field by field, and otherwise value replaces it.
        if (((bitField0_ & 0x00000008) == 0x00000008) &&
            rayConfig_ != CompRayConfig.RayConfig.getDefaultInstance()) {
          rayConfig_ =
            CompRayConfig.RayConfig.newBuilder(rayConfig_).mergeFrom(value).buildPartial();
        } else {
          rayConfig_ = value;
        }
        onChanged();
      } else {
        rayConfigBuilder_.mergeFrom(value);
      }
      bitField0_ |= 0x00000008;
      return this;
    }
    /**
     * <code>optional .vwr.pb.input.RayConfig ray_config = 5;</code>
     */
    public Builder clearRayConfig() {
      if (rayConfigBuilder_ == null) {
        rayConfig_ = CompRayConfig.RayConfig.getDefaultInstance();
        onChanged();
      } else {
        rayConfigBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000008);
      return this;
    }
    /**
     * <code>optional .vwr.pb.input.RayConfig ray_config = 5;</code>
     */
    public CompRayConfig.RayConfig.Builder getRayConfigBuilder() {
      // Sets the has-bit up front, so from then on build checks the nested ray config and throws
      // if it is left uninitialized.
      bitField0_ |= 0x00000008;
      onChanged();
      return getRayConfigFieldBuilder().getBuilder();
    }
    /**
     * <code>optional .vwr.pb.input.RayConfig ray_config = 5;</code>
     */
    public CompRayConfig.RayConfigOrBuilder getRayConfigOrBuilder() {
      if (rayConfigBuilder_ != null) {
        return rayConfigBuilder_.getMessageOrBuilder();
      } else {
        return rayConfig_;
      }
    }
    /**
     * <code>optional .vwr.pb.input.RayConfig ray_config = 5;</code>
     */
    private SingleFieldBuilder<
        CompRayConfig.RayConfig, CompRayConfig.RayConfig.Builder, CompRayConfig.RayConfigOrBuilder>
        getRayConfigFieldBuilder() {
      // Created on first need from the current rayConfig_, which is then set to null so the field
      // builder alone owns the value.
      if (rayConfigBuilder_ == null) {
        rayConfigBuilder_ = new SingleFieldBuilder<
            CompRayConfig.RayConfig, CompRayConfig.RayConfig.Builder, CompRayConfig.RayConfigOrBuilder>(
                rayConfig_,
                getParentForChildren(),
                isClean());
        rayConfig_ = null;
      }
      return rayConfigBuilder_;
    }

    // @@protoc_insertion_point(builder_scope:vwr.pb.input.SweepConfig)
  }

  static {
    // Runs after the static fields above have been assigned. The default instance comes from the
    // no-init constructor, gets its defaults from initFields, and has no has-bits set.
    defaultInstance = new SweepConfig(true);
    defaultInstance.initFields();
  }

  // @@protoc_insertion_point(class_scope:vwr.pb.input.SweepConfig)
}

/**
 * Read-only view implemented by both the message and its Builder, so code can read either one
 * without building.
 */
public interface SweepConfigOrBuilder extends
    MessageOrBuilder {

  /**
   * <code>optional .vwr.pb.input.SweepConfig.SweepType type = 2;</code>
   */
  boolean hasType();
  /**
   * <code>optional .vwr.pb.input.SweepConfig.SweepType type = 2;</code>
   */
  SweepConfig.SweepType getType();

  /**
   * <code>optional double fixed_angle = 3;</code>
   */
  boolean hasFixedAngle();
  /**
   * <code>optional double fixed_angle = 3;</code>
   */
  double getFixedAngle();

  /**
   * <code>optional .vwr.pb.input.StepScale sector = 4;</code>
   */
  boolean hasSector();
  /**
   * <code>optional .vwr.pb.input.StepScale sector = 4;</code>
   */
  CompStepScale.StepScale getSector();
  /**
   * <code>optional .vwr.pb.input.StepScale sector = 4;</code>
   */
  CompStepScale.StepScaleOrBuilder getSectorOrBuilder();

  /**
   * <code>optional .vwr.pb.input.RayConfig ray_config = 5;</code>
   */
  boolean hasRayConfig();
  /**
   * <code>optional .vwr.pb.input.RayConfig ray_config = 5;</code>
   */
  CompRayConfig.RayConfig getRayConfig();
  /**
   * <code>optional .vwr.pb.input.RayConfig ray_config = 5;</code>
   */
  CompRayConfig.RayConfigOrBuilder getRayConfigOrBuilder();
}

/**
 * Assigned by the assigner in the static block below and null until that block runs.
 */
private static Descriptors.Descriptor
    internal_static_vwr_pb_input_SweepConfig_descriptor;
/**
 * Lists the reflection accessors for the four fields; the message and Builder bind it to their
 * classes on first use.
 */
private static
    GeneratedMessage.FieldAccessorTable
      internal_static_vwr_pb_input_SweepConfig_fieldAccessorTable;

public static Descriptors.FileDescriptor
    getDescriptor() {
  return descriptor;
}
private static Descriptors.FileDescriptor
    descriptor;
static {
  // Serialized form of this file's descriptor, split into string pieces;
  // internalBuildGeneratedFileFrom parses it, and no other code here reads it.
  String[] descriptorData = {
    "\n\027comp_sweep_config.proto\022\014vwr.pb.input\032\025" +
    "comp_step_scale.proto\032\025comp_ray_config.pr" +
    "oto\"\344\001\n\013SweepConfig\0221\n\004type\030\002 \001(\0162#.vwr.p" +
    "b.input.SweepConfig.SweepType\022\023\n\013fixed_an" +
    "gle\030\003 \001(\001\022\'\n\006sector\030\004 \001(\0132\027.vwr.pb.input." +
    "StepScale\022+\n\nray_config\030\005 \001(\0132\027.vwr.pb.i" +
    "nput.RayConfig\"\067\n\tSweepType\022\007\n\003PPI\020\000\022\007\n\003" +
    "RHI\020\001\022\n\n\006MANUAL\020\002\022\014\n\010POINTING\020\003B\042\n\040com.landetia.fire.pro" +
    "tobuf.input"
  };
  // Called back once the file descriptor is built, to store it and to derive the message
  // descriptor and the accessor table from it.
  Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          // Index 0 because SweepConfig is the first message type in the file; the SweepType enum
          // descriptor is reached through it.
          internal_static_vwr_pb_input_SweepConfig_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // These are the camel-case field names, and reflection finds methods such as getType,
          // hasFixedAngle and setSector by adding prefixes to them, so they must match the
          // accessors and follow the field order.
          internal_static_vwr_pb_input_SweepConfig_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
                internal_static_vwr_pb_input_SweepConfig_descriptor,
                new String[] { "Type", "FixedAngle", "Sector", "RayConfig", });
          // Returning null means there are no extensions to register.
          return null;
        }
      };
  // The two dependency descriptors are passed in because the sector and ray_config fields refer to
  // their types; calling their getDescriptor runs their own static setup first.
  Descriptors.FileDescriptor
    .internalBuildGeneratedFileFrom(descriptorData,
      new Descriptors.FileDescriptor[] {
        com.landetia.fire.protobuf.input.CompStepScale.getDescriptor(),
        com.landetia.fire.protobuf.input.CompRayConfig.getDescriptor(),
      }, assigner);
}

// @@protoc_insertion_point(outer_class_scope)
}
