/*
 * Defines the RayHeader protobuf message: an immutable record of seven optional fields. Three are
 * UUID references, one is an int32 index whose default is -1, two are AngInterval values and one
 * is a Time. PARSER turns bytes into a message by running the stream constructor tag by tag, and
 * Builder collects values before buildPartial copies them into a new message. Both the message and
 * the builder record which fields are present in a bit mask, and writeTo and getSerializedSize
 * emit only those fields plus any unknown fields kept from parsing. The outer class's static block
 * builds the file descriptor and the accessor table that reflection uses.
 */
package com.landetia.fire.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.InputStream;

/**
 * Holder class for the RayHeader message and its file-level descriptor state; it has only static
 * members, and the private constructor below keeps it from being instantiated.
 */
public final class MessageRayHeader {
  private MessageRayHeader() {}
  /**
   * Adds nothing to the registry because the body is empty, so any registry passed in is returned
   * to the caller unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by the message and its Builder, so callers can read either one. Each
   * message-typed field exposes has, get and getOrBuilder, while the primitive index exposes only
   * has and get. For an absent field, get returns the field's default rather than null.
   */
  public interface RayHeaderOrBuilder extends
      MessageOrBuilder {

    // optional .vwr.pb.UUID uuid = 1;
    /**
     * <code>optional .vwr.pb.UUID uuid = 1;</code>
     */
    boolean hasUuid();
    /**
     * <code>optional .vwr.pb.UUID uuid = 1;</code>
     */
    com.landetia.fire.protobuf.ComponentUuid.UUID getUuid();
    /**
     * <code>optional .vwr.pb.UUID uuid = 1;</code>
     */
    com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getUuidOrBuilder();

    // optional .vwr.pb.UUID sweep_ref = 2;
    /**
     * <code>optional .vwr.pb.UUID sweep_ref = 2;</code>
     */
    boolean hasSweepRef();
    /**
     * <code>optional .vwr.pb.UUID sweep_ref = 2;</code>
     */
    com.landetia.fire.protobuf.ComponentUuid.UUID getSweepRef();
    /**
     * <code>optional .vwr.pb.UUID sweep_ref = 2;</code>
     */
    com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getSweepRefOrBuilder();

    // optional .vwr.pb.UUID ray_config_ref = 3;
    /**
     * <code>optional .vwr.pb.UUID ray_config_ref = 3;</code>
     */
    boolean hasRayConfigRef();
    /**
     * <code>optional .vwr.pb.UUID ray_config_ref = 3;</code>
     */
    com.landetia.fire.protobuf.ComponentUuid.UUID getRayConfigRef();
    /**
     * <code>optional .vwr.pb.UUID ray_config_ref = 3;</code>
     */
    com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getRayConfigRefOrBuilder();

    // optional int32 index = 4 [default = -1];
    /**
     * <code>optional int32 index = 4 [default = -1];</code>
     */
    boolean hasIndex();
    /**
     * <code>optional int32 index = 4 [default = -1];</code>
     */
    int getIndex();

    // optional .vwr.pb.AngInterval az_range = 5;
    /**
     * <code>optional .vwr.pb.AngInterval az_range = 5;</code>
     */
    boolean hasAzRange();
    /**
     * <code>optional .vwr.pb.AngInterval az_range = 5;</code>
     */
    com.landetia.fire.protobuf.ComponentAngInterval.AngInterval getAzRange();
    /**
     * <code>optional .vwr.pb.AngInterval az_range = 5;</code>
     */
    com.landetia.fire.protobuf.ComponentAngInterval.AngIntervalOrBuilder getAzRangeOrBuilder();

    // optional .vwr.pb.AngInterval el_range = 6;
    /**
     * <code>optional .vwr.pb.AngInterval el_range = 6;</code>
     */
    boolean hasElRange();
    /**
     * <code>optional .vwr.pb.AngInterval el_range = 6;</code>
     */
    com.landetia.fire.protobuf.ComponentAngInterval.AngInterval getElRange();
    /**
     * <code>optional .vwr.pb.AngInterval el_range = 6;</code>
     */
    com.landetia.fire.protobuf.ComponentAngInterval.AngIntervalOrBuilder getElRangeOrBuilder();

    // optional .vwr.pb.Time start_time = 7;
    /**
     * <code>optional .vwr.pb.Time start_time = 7;</code>
     */
    boolean hasStartTime();
    /**
     * <code>optional .vwr.pb.Time start_time = 7;</code>
     */
    com.landetia.fire.protobuf.ComponentTime.Time getStartTime();
    /**
     * <code>optional .vwr.pb.Time start_time = 7;</code>
     */
    com.landetia.fire.protobuf.ComponentTime.TimeOrBuilder getStartTimeOrBuilder();
  }
  /**
   * Protobuf type {@code vwr.pb.RayHeader}
   */
  public static final class RayHeader extends
      GeneratedMessage
      implements RayHeaderOrBuilder {
    // Use RayHeader.newBuilder() to construct.
    private RayHeader(GeneratedMessage.Builder<?> builder) {
      // Builder-based construction used by Builder.buildPartial; the field values and bitField0_
      // are assigned by buildPartial after this constructor returns.
      super(builder);
      // Unknown fields collected while building or merging travel with the message so they are
      // written back out by writeTo.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block to create the default instance; the flag is ignored, and
     * fields stay unset until initFields runs right after.
     */
    private RayHeader(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared empty message, assigned once in the static block; Builder.mergeFrom compares against
     * it by identity to skip work.
     */
    private static final RayHeader defaultInstance;
    public static RayHeader getDefaultInstance() {
      return defaultInstance;
    }

    /**
     * Instance-level access to the same shared default, as required by the message interface.
     */
    public RayHeader getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Fields whose tags are not among 10, 18, 26, 32, 42, 50 and 58 are kept here instead of being
     * dropped, so re-serializing a parsed message keeps them.
     */
    private final UnknownFieldSet unknownFields;
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Stream constructor behind PARSER: it reads tags until end of input or an end-group tag,
     * fills fields and presence bits, and leaves the object partially filled if parsing fails.
     */
    private RayHeader(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sets every field to its default first, so a field missing from the stream reads as an
      // empty message or, for index, as -1.
      initFields();
      int mutable_bitField0_ = 0;
      // Local collector for unknown fields; it becomes the final unknownFields in the finally
      // block, even if parsing stops with an exception.
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input, which the case 0 branch turns into loop
          // exit.
          int tag = input.readTag();
          // Each tag is the field number shifted left by three, OR'd with the wire type; for
          // example, uuid is field 1 with length-delimited wire type 2, so 1<<3|2 = 10.
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // parseUnknownField stores the field in unknownFields and returns false only for an
              // end-group tag, which ends this message.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is uuid. If uuid already appeared earlier in the same stream, the new value
            // is merged into the old one rather than replacing it, following protobuf's rule for
            // repeated occurrences of a singular message field.
            case 10: {
              com.landetia.fire.protobuf.ComponentUuid.UUID.Builder subBuilder = null;
              // Bit 0x01 is set only after a previous uuid was read, so the first occurrence skips
              // the merge path and just stores the parsed value.
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = uuid_.toBuilder();
              }
              uuid_ = input.readMessage(com.landetia.fire.protobuf.ComponentUuid.UUID.PARSER, extensionRegistry);
              if (subBuilder != null) {
                // mergeFrom overlays the fields set in the newly read UUID onto the earlier one;
                // buildPartial avoids an initialization check mid-parse.
                subBuilder.mergeFrom(uuid_);
                uuid_ = subBuilder.buildPartial();
              }
              // Marks uuid present, so hasUuid, writeTo and getSerializedSize include it.
              bitField0_ |= 0x00000001;
              break;
            }
            // Tag 18 is sweep_ref (2<<3|2), handled with the same read-then-merge steps as uuid,
            // under presence bit 0x02.
            case 18: {
              com.landetia.fire.protobuf.ComponentUuid.UUID.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = sweepRef_.toBuilder();
              }
              sweepRef_ = input.readMessage(com.landetia.fire.protobuf.ComponentUuid.UUID.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(sweepRef_);
                sweepRef_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            // Tag 26 is ray_config_ref (3<<3|2), merged into any earlier occurrence and recorded
            // under bit 0x04.
            case 26: {
              com.landetia.fire.protobuf.ComponentUuid.UUID.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = rayConfigRef_.toBuilder();
              }
              rayConfigRef_ = input.readMessage(com.landetia.fire.protobuf.ComponentUuid.UUID.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(rayConfigRef_);
                rayConfigRef_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            // Tag 32 is index (4<<3|0): wire type 0 is a plain varint with no length prefix, and a
            // later occurrence simply overwrites the earlier value.
            case 32: {
              bitField0_ |= 0x00000008;
              index_ = input.readInt32();
              break;
            }
            // Tag 42 is az_range (5<<3|2), an AngInterval merged on repeats and recorded under bit
            // 0x10.
            case 42: {
              com.landetia.fire.protobuf.ComponentAngInterval.AngInterval.Builder subBuilder = null;
              if (((bitField0_ & 0x00000010) == 0x00000010)) {
                subBuilder = azRange_.toBuilder();
              }
              azRange_ = input.readMessage(com.landetia.fire.protobuf.ComponentAngInterval.AngInterval.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(azRange_);
                azRange_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000010;
              break;
            }
            // Tag 50 is el_range (6<<3|2), same handling under bit 0x20.
            case 50: {
              com.landetia.fire.protobuf.ComponentAngInterval.AngInterval.Builder subBuilder = null;
              if (((bitField0_ & 0x00000020) == 0x00000020)) {
                subBuilder = elRange_.toBuilder();
              }
              elRange_ = input.readMessage(com.landetia.fire.protobuf.ComponentAngInterval.AngInterval.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(elRange_);
                elRange_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000020;
              break;
            }
            // Tag 58 is start_time (7<<3|2), a Time merged on repeats and recorded under bit 0x40.
            case 58: {
              com.landetia.fire.protobuf.ComponentTime.Time.Builder subBuilder = null;
              if (((bitField0_ & 0x00000040) == 0x00000040)) {
                subBuilder = startTime_.toBuilder();
              }
              startTime_ = input.readMessage(com.landetia.fire.protobuf.ComponentTime.Time.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(startTime_);
                startTime_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000040;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches this partly filled message to the exception, so Builder.mergeFrom can still
        // merge whatever was read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Wraps other I/O failures in the protobuf exception type, carrying the same partial
        // message, so callers handle one exception type.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so unknownFields is never left unassigned when the
        // exception carries this object.
        this.unknownFields = unknownFields.build();
        // Freezes any extension data read during parsing, so the finished message cannot be
        // changed through it.
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the message descriptor that the outer static block assigned; it is set when the
     * outer class initializes.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.landetia.fire.protobuf.MessageRayHeader.internal_static_vwr_pb_RayHeader_descriptor;
    }

    /**
     * Reflection accessors are bound to this class and its Builder on first use; later calls
     * return the same table.
     */
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.landetia.fire.protobuf.MessageRayHeader.internal_static_vwr_pb_RayHeader_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.landetia.fire.protobuf.MessageRayHeader.RayHeader.class, com.landetia.fire.protobuf.MessageRayHeader.RayHeader.Builder.class);
    }

    /**
     * Single entry point for all parseFrom variants. parsePartialFrom builds the message without
     * checking initialization, while AbstractParser's parseFrom methods add that check on top.
     */
    public static Parser<RayHeader> PARSER =
        new AbstractParser<RayHeader>() {
      public RayHeader parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RayHeader(input, extensionRegistry);
      }
    };

    /**
     * Lets generic protobuf code obtain the parser for this type from any instance.
     */
    @Override
    public Parser<RayHeader> getParserForType() {
      return PARSER;
    }

    /**
     * Presence mask shared by all fields: 0x01 uuid, 0x02 sweep_ref, 0x04 ray_config_ref, 0x08
     * index, 0x10 az_range, 0x20 el_range, 0x40 start_time.
     */
    private int bitField0_;
    // optional .vwr.pb.UUID uuid = 1;
    public static final int UUID_FIELD_NUMBER = 1;
    /**
     * Holds the default UUID when the field is absent, because initFields or buildPartial always
     * assigns it, so getUuid does not return null.
     */
    private com.landetia.fire.protobuf.ComponentUuid.UUID uuid_;
    /**
     * <code>optional .vwr.pb.UUID uuid = 1;</code>
     */
    public boolean hasUuid() {
      // Presence comes from the bit alone, not from the value: a uuid set explicitly to an empty
      // UUID still reports true.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional .vwr.pb.UUID uuid = 1;</code>
     */
    public com.landetia.fire.protobuf.ComponentUuid.UUID getUuid() {
      return uuid_;
    }
    /**
     * <code>optional .vwr.pb.UUID uuid = 1;</code>
     */
    public com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getUuidOrBuilder() {
      // The built message is immutable, so the field itself serves as its own read-only view.
      return uuid_;
    }

    // optional .vwr.pb.UUID sweep_ref = 2;
    public static final int SWEEP_REF_FIELD_NUMBER = 2;
    /**
     * Like uuid_, this holds the default UUID when absent; presence is tracked separately by bit
     * 0x02.
     */
    private com.landetia.fire.protobuf.ComponentUuid.UUID sweepRef_;
    /**
     * <code>optional .vwr.pb.UUID sweep_ref = 2;</code>
     */
    public boolean hasSweepRef() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional .vwr.pb.UUID sweep_ref = 2;</code>
     */
    public com.landetia.fire.protobuf.ComponentUuid.UUID getSweepRef() {
      return sweepRef_;
    }
    /**
     * <code>optional .vwr.pb.UUID sweep_ref = 2;</code>
     */
    public com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getSweepRefOrBuilder() {
      return sweepRef_;
    }

    // optional .vwr.pb.UUID ray_config_ref = 3;
    public static final int RAY_CONFIG_REF_FIELD_NUMBER = 3;
    /**
     * Holds the default UUID unless ray_config_ref was set; bit 0x04 records whether it was.
     */
    private com.landetia.fire.protobuf.ComponentUuid.UUID rayConfigRef_;
    /**
     * <code>optional .vwr.pb.UUID ray_config_ref = 3;</code>
     */
    public boolean hasRayConfigRef() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional .vwr.pb.UUID ray_config_ref = 3;</code>
     */
    public com.landetia.fire.protobuf.ComponentUuid.UUID getRayConfigRef() {
      return rayConfigRef_;
    }
    /**
     * <code>optional .vwr.pb.UUID ray_config_ref = 3;</code>
     */
    public com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getRayConfigRefOrBuilder() {
      return rayConfigRef_;
    }

    // optional int32 index = 4 [default = -1];
    public static final int INDEX_FIELD_NUMBER = 4;
    /**
     * Holds -1 when absent, set by initFields, rather than Java's default of 0.
     */
    private int index_;
    /**
     * <code>optional int32 index = 4 [default = -1];</code>
     */
    public boolean hasIndex() {
      // Needed because getIndex alone cannot tell an absent index from one explicitly set to -1;
      // both return -1, but only the explicit one has bit 0x08 set.
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional int32 index = 4 [default = -1];</code>
     */
    public int getIndex() {
      return index_;
    }

    // optional .vwr.pb.AngInterval az_range = 5;
    public static final int AZ_RANGE_FIELD_NUMBER = 5;
    /**
     * Default AngInterval unless az_range was set under bit 0x10.
     */
    private com.landetia.fire.protobuf.ComponentAngInterval.AngInterval azRange_;
    /**
     * <code>optional .vwr.pb.AngInterval az_range = 5;</code>
     */
    public boolean hasAzRange() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional .vwr.pb.AngInterval az_range = 5;</code>
     */
    public com.landetia.fire.protobuf.ComponentAngInterval.AngInterval getAzRange() {
      return azRange_;
    }
    /**
     * <code>optional .vwr.pb.AngInterval az_range = 5;</code>
     */
    public com.landetia.fire.protobuf.ComponentAngInterval.AngIntervalOrBuilder getAzRangeOrBuilder() {
      return azRange_;
    }

    // optional .vwr.pb.AngInterval el_range = 6;
    public static final int EL_RANGE_FIELD_NUMBER = 6;
    /**
     * Default AngInterval unless el_range was set under bit 0x20.
     */
    private com.landetia.fire.protobuf.ComponentAngInterval.AngInterval elRange_;
    /**
     * <code>optional .vwr.pb.AngInterval el_range = 6;</code>
     */
    public boolean hasElRange() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional .vwr.pb.AngInterval el_range = 6;</code>
     */
    public com.landetia.fire.protobuf.ComponentAngInterval.AngInterval getElRange() {
      return elRange_;
    }
    /**
     * <code>optional .vwr.pb.AngInterval el_range = 6;</code>
     */
    public com.landetia.fire.protobuf.ComponentAngInterval.AngIntervalOrBuilder getElRangeOrBuilder() {
      return elRange_;
    }

    // optional .vwr.pb.Time start_time = 7;
    public static final int START_TIME_FIELD_NUMBER = 7;
    /**
     * Default Time unless start_time was set under bit 0x40.
     */
    private com.landetia.fire.protobuf.ComponentTime.Time startTime_;
    /**
     * <code>optional .vwr.pb.Time start_time = 7;</code>
     */
    public boolean hasStartTime() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional .vwr.pb.Time start_time = 7;</code>
     */
    public com.landetia.fire.protobuf.ComponentTime.Time getStartTime() {
      return startTime_;
    }
    /**
     * <code>optional .vwr.pb.Time start_time = 7;</code>
     */
    public com.landetia.fire.protobuf.ComponentTime.TimeOrBuilder getStartTimeOrBuilder() {
      return startTime_;
    }

    /**
     * Establishes the field defaults for the stream constructor and the default instance. Message
     * fields get their types' shared empty instances, and index gets -1.
     */
    private void initFields() {
      uuid_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
      sweepRef_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
      rayConfigRef_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
      index_ = -1;
      azRange_ = com.landetia.fire.protobuf.ComponentAngInterval.AngInterval.getDefaultInstance();
      elRange_ = com.landetia.fire.protobuf.ComponentAngInterval.AngInterval.getDefaultInstance();
      startTime_ = com.landetia.fire.protobuf.ComponentTime.Time.getDefaultInstance();
    }
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true. Caching
     * is valid because the message does not change after construction.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      // Returns the cached answer on every call after the first.
      if (isInitialized != -1) return isInitialized == 1;

      // Only present sub-messages are checked; an absent uuid holds the default instance and does
      // not affect the result.
      if (hasUuid()) {
        if (!getUuid().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasSweepRef()) {
        if (!getSweepRef().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasRayConfigRef()) {
        if (!getRayConfigRef().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      // az_range, el_range and index are not checked here; the result depends only on uuid,
      // sweep_ref, ray_config_ref and start_time.
      if (hasStartTime()) {
        if (!getStartTime().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      // Records success so later calls skip the checks.
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Serializes present fields in ascending field-number order, then the unknown fields; fields
     * whose bit is clear are skipped even though they hold defaults.
     */
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Computes and caches this message's total size before any bytes are written; the return
      // value is not needed here.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, uuid_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, sweepRef_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, rayConfigRef_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // A negative index is written as a ten-byte varint; for example, index -1 takes 1 tag byte
        // plus 10 value bytes, 11 bytes in all.
        output.writeInt32(4, index_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeMessage(5, azRange_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeMessage(6, elRange_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeMessage(7, startTime_);
      }
      // Unknown fields go last, after all known fields, matching the order used in
      // getSerializedSize.
      getUnknownFields().writeTo(output);
    }

    /**
     * Size cache, -1 until first computed. It is correct only because the message's contents do
     * not change after construction.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Adds the encoded size of each present field, including its tag and any length prefix, then
     * the unknown fields. For example, a message with only index = 5 gives 1 tag byte + 1 value
     * byte = 2.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(1, uuid_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeMessageSize(2, sweepRef_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(3, rayConfigRef_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, index_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeMessageSize(5, azRange_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeMessageSize(6, elRange_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeMessageSize(7, startTime_);
      }
      // Unknown fields count toward the size, because writeTo emits them too.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Fixed Java serialization version for this class.
     */
    private static final long serialVersionUID = 0L;
    /**
     * Delegates Java serialization to the superclass's replacement object, so instances are
     * serialized through that replacement.
     */
    @java.lang.Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Each parseFrom overload hands its input to PARSER, which rejects results that fail
     * isInitialized.
     */
    public static com.landetia.fire.protobuf.MessageRayHeader.RayHeader parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.landetia.fire.protobuf.MessageRayHeader.RayHeader parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.MessageRayHeader.RayHeader parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.landetia.fire.protobuf.MessageRayHeader.RayHeader parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.MessageRayHeader.RayHeader parseFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.landetia.fire.protobuf.MessageRayHeader.RayHeader parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * be read one after another from one stream.
     */
    public static com.landetia.fire.protobuf.MessageRayHeader.RayHeader parseDelimitedFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.landetia.fire.protobuf.MessageRayHeader.RayHeader parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.MessageRayHeader.RayHeader parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.landetia.fire.protobuf.MessageRayHeader.RayHeader parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Starts from an empty builder with every presence bit clear and index at -1.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies every present field of the prototype, and its unknown fields, into a fresh builder.
     */
    public static Builder newBuilder(com.landetia.fire.protobuf.MessageRayHeader.RayHeader prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Lets a built message be changed indirectly: the builder gets a copy of its state, and the
     * original message stays unchanged.
     */
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Used when this message is nested inside another builder; the parent is told about changes so
     * its own cached state can be refreshed.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code vwr.pb.RayHeader}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements com.landetia.fire.protobuf.MessageRayHeader.RayHeaderOrBuilder {
      /**
       * The builder reports the same descriptor as the message, so reflection treats both alike.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.landetia.fire.protobuf.MessageRayHeader.internal_static_vwr_pb_RayHeader_descriptor;
      }

      /**
       * Same accessor table as the message, bound for both classes so reflective get and set calls
       * reach the builder's methods.
       */
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.landetia.fire.protobuf.MessageRayHeader.internal_static_vwr_pb_RayHeader_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.landetia.fire.protobuf.MessageRayHeader.RayHeader.class, com.landetia.fire.protobuf.MessageRayHeader.RayHeader.Builder.class);
      }

      // Construct using com.landetia.fire.protobuf.MessageRayHeader.RayHeader.newBuilder()
      private Builder() {
        // Field builders are normally created lazily; this creates them at once only when the
        // library flag requests it.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        // Registers the parent that onChanged notifies whenever this nested builder is modified.
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Creates builders for the six message-typed fields when the library flag is set; index has
       * none because it is a primitive int.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getUuidFieldBuilder();
          getSweepRefFieldBuilder();
          getRayConfigRefFieldBuilder();
          getAzRangeFieldBuilder();
          getElRangeFieldBuilder();
          getStartTimeFieldBuilder();
        }
      }
      /**
       * Private factory behind newBuilder and clone.
       */
      private static Builder create() {
        return new Builder();
      }

      /**
       * Returns every field to its default and clears its presence bit. A field that already has a
       * field builder is cleared through it, because once that builder exists the plain field
       * holds null.
       */
      public Builder clear() {
        super.clear();
        if (uuidBuilder_ == null) {
          uuid_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
        } else {
          uuidBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (sweepRefBuilder_ == null) {
          sweepRef_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
        } else {
          sweepRefBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (rayConfigRefBuilder_ == null) {
          rayConfigRef_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
        } else {
          rayConfigRefBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        // Restores the declared default -1 rather than 0, so a cleared builder matches a new one.
        index_ = -1;
        bitField0_ = (bitField0_ & ~0x00000008);
        if (azRangeBuilder_ == null) {
          azRange_ = com.landetia.fire.protobuf.ComponentAngInterval.AngInterval.getDefaultInstance();
        } else {
          azRangeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        if (elRangeBuilder_ == null) {
          elRange_ = com.landetia.fire.protobuf.ComponentAngInterval.AngInterval.getDefaultInstance();
        } else {
          elRangeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        if (startTimeBuilder_ == null) {
          startTime_ = com.landetia.fire.protobuf.ComponentTime.Time.getDefaultInstance();
        } else {
          startTimeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }

      /**
       * Copies through buildPartial, so a builder whose sub-messages fail isInitialized can still
       * be cloned without an exception.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.landetia.fire.protobuf.MessageRayHeader.internal_static_vwr_pb_RayHeader_descriptor;
      }

      public com.landetia.fire.protobuf.MessageRayHeader.RayHeader getDefaultInstanceForType() {
        return com.landetia.fire.protobuf.MessageRayHeader.RayHeader.getDefaultInstance();
      }

      /**
       * Same as buildPartial, but throws if a present uuid, sweep_ref, ray_config_ref or
       * start_time sub-message fails its own isInitialized.
       */
      public com.landetia.fire.protobuf.MessageRayHeader.RayHeader build() {
        com.landetia.fire.protobuf.MessageRayHeader.RayHeader result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Creates the message and copies each value into it. A value comes from the plain field, or
       * it is built from the field builder when one exists. Presence bits are copied one by one
       * into to_bitField0_.
       */
      public com.landetia.fire.protobuf.MessageRayHeader.RayHeader buildPartial() {
        com.landetia.fire.protobuf.MessageRayHeader.RayHeader result = new com.landetia.fire.protobuf.MessageRayHeader.RayHeader(this);
        // The builder's bits are read into a local and rebuilt into to_bitField0_, which is then
        // assigned to the result in one step.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // A value is copied even when its bit is clear, so the result holds the default instance
        // rather than null for absent fields.
        if (uuidBuilder_ == null) {
          result.uuid_ = uuid_;
        } else {
          result.uuid_ = uuidBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        if (sweepRefBuilder_ == null) {
          result.sweepRef_ = sweepRef_;
        } else {
          result.sweepRef_ = sweepRefBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        if (rayConfigRefBuilder_ == null) {
          result.rayConfigRef_ = rayConfigRef_;
        } else {
          result.rayConfigRef_ = rayConfigRefBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        // index is copied regardless of its bit; for an absent index it is -1.
        result.index_ = index_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        if (azRangeBuilder_ == null) {
          result.azRange_ = azRange_;
        } else {
          result.azRange_ = azRangeBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        if (elRangeBuilder_ == null) {
          result.elRange_ = elRange_;
        } else {
          result.elRange_ = elRangeBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        if (startTimeBuilder_ == null) {
          result.startTime_ = startTime_;
        } else {
          result.startTime_ = startTimeBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        // Tells the library the builder has produced a message, so later changes go through the
        // dirty-tracking path.
        onBuilt();
        return result;
      }

      /**
       * Takes the typed path for another RayHeader; any other message type goes through the
       * superclass's reflective merge.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.landetia.fire.protobuf.MessageRayHeader.RayHeader) {
          return mergeFrom((com.landetia.fire.protobuf.MessageRayHeader.RayHeader)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merges field by field: present message fields are merged into the builder's existing
       * values, index is overwritten, and absent fields leave the builder unchanged.
       */
      public Builder mergeFrom(com.landetia.fire.protobuf.MessageRayHeader.RayHeader other) {
        // Merging the shared empty message would change nothing, so it returns at once; the check
        // compares object identity.
        if (other == com.landetia.fire.protobuf.MessageRayHeader.RayHeader.getDefaultInstance()) return this;
        if (other.hasUuid()) {
          mergeUuid(other.getUuid());
        }
        if (other.hasSweepRef()) {
          mergeSweepRef(other.getSweepRef());
        }
        if (other.hasRayConfigRef()) {
          mergeRayConfigRef(other.getRayConfigRef());
        }
        if (other.hasIndex()) {
          // index is a scalar, so merging simply replaces the value and sets bit 0x08.
          setIndex(other.getIndex());
        }
        if (other.hasAzRange()) {
          mergeAzRange(other.getAzRange());
        }
        if (other.hasElRange()) {
          mergeElRange(other.getElRange());
        }
        if (other.hasStartTime()) {
          mergeStartTime(other.getStartTime());
        }
        // Unknown fields from the other message are added to the builder's own.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Same checks as the message's isInitialized, but not cached, because the builder can still
       * change between calls.
       */
      public final boolean isInitialized() {
        if (hasUuid()) {
          if (!getUuid().isInitialized()) {
            
            return false;
          }
        }
        if (hasSweepRef()) {
          if (!getSweepRef().isInitialized()) {
            
            return false;
          }
        }
        if (hasRayConfigRef()) {
          if (!getRayConfigRef().isInitialized()) {
            
            return false;
          }
        }
        if (hasStartTime()) {
          if (!getStartTime().isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      /**
       * Parses a complete RayHeader from the stream and merges it into this builder. Because the
       * merge runs in the finally block, fields read before a failure are still merged before the
       * exception propagates.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.landetia.fire.protobuf.MessageRayHeader.RayHeader parsedMessage = null;
        try {
          // Parses without an initialization check; the merged result is checked only if build is
          // called later.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Retrieves the partly parsed message attached by the stream constructor, so the finally
          // block can merge it.
          parsedMessage = (com.landetia.fire.protobuf.MessageRayHeader.RayHeader) e.getUnfinishedMessage();
          throw e;
        } finally {
          // parsedMessage stays null only if the failure carried no unfinished message; in that
          // case nothing is merged.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder-side presence mask, using the same bit layout as the message's bitField0_;
       * buildPartial copies it across.
       */
      private int bitField0_;

      // optional .vwr.pb.UUID uuid = 1;
      private com.landetia.fire.protobuf.ComponentUuid.UUID uuid_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
      /**
       * A message-typed field is stored in one of two ways: in uuid_ until a field builder is
       * requested, then in uuidBuilder_, with uuid_ set to null. Every accessor below checks
       * uuidBuilder_ first to find where the current value lives.
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> uuidBuilder_;
      /**
       * <code>optional .vwr.pb.UUID uuid = 1;</code>
       */
      public boolean hasUuid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional .vwr.pb.UUID uuid = 1;</code>
       */
      public com.landetia.fire.protobuf.ComponentUuid.UUID getUuid() {
        // Reads from whichever of the two storage forms is active; the field builder's getMessage
        // returns its current value.
        if (uuidBuilder_ == null) {
          return uuid_;
        } else {
          return uuidBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.UUID uuid = 1;</code>
       */
      public Builder setUuid(com.landetia.fire.protobuf.ComponentUuid.UUID value) {
        // Null is rejected explicitly on the plain-field path before the value is stored.
        if (uuidBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          uuid_ = value;
          // Notifies a parent builder, if any, that this builder changed.
          onChanged();
        } else {
          uuidBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .vwr.pb.UUID uuid = 1;</code>
       */
      public Builder setUuid(
          com.landetia.fire.protobuf.ComponentUuid.UUID.Builder builderForValue) {
        // The passed builder is built once, here, so later changes to it do not affect this field.
        if (uuidBuilder_ == null) {
          uuid_ = builderForValue.build();
          onChanged();
        } else {
          uuidBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .vwr.pb.UUID uuid = 1;</code>
       */
      public Builder mergeUuid(com.landetia.fire.protobuf.ComponentUuid.UUID value) {
        // Merges into the current uuid only when it is present and not the shared default.
        // Otherwise the value replaces it outright, for example when uuid was absent or had been
        // set to the default instance.
        if (uuidBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              uuid_ != com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance()) {
            uuid_ =
              com.landetia.fire.protobuf.ComponentUuid.UUID.newBuilder(uuid_).mergeFrom(value).buildPartial();
          } else {
            uuid_ = value;
          }
          onChanged();
        } else {
          uuidBuilder_.mergeFrom(value);
        }
        // Merging always marks the field present, even if the merged value is empty.
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .vwr.pb.UUID uuid = 1;</code>
       */
      public Builder clearUuid() {
        // Resets to the default UUID and clears bit 0x01. An existing field builder is cleared and
        // kept rather than discarded, so uuid_ stays null.
        if (uuidBuilder_ == null) {
          uuid_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
          onChanged();
        } else {
          uuidBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * <code>optional .vwr.pb.UUID uuid = 1;</code>
       */
      public com.landetia.fire.protobuf.ComponentUuid.UUID.Builder getUuidBuilder() {
        // Handing out a mutable nested builder marks uuid as present at once, since the caller may
        // edit it; calling clearUuid afterwards removes the mark.
        bitField0_ |= 0x00000001;
        onChanged();
        // Switches storage to the field builder permanently, for the life of this builder.
        return getUuidFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.UUID uuid = 1;</code>
       */
      public com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getUuidOrBuilder() {
        // Returns a live view from the field builder when one exists, otherwise the stored
        // message.
        if (uuidBuilder_ != null) {
          return uuidBuilder_.getMessageOrBuilder();
        } else {
          return uuid_;
        }
      }
      /**
       * <code>optional .vwr.pb.UUID uuid = 1;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> 
          getUuidFieldBuilder() {
        // Created on first request. It moves the current value into the builder and links it to
        // this builder's parent, so changes made through the nested builder reach the notification
        // chain.
        if (uuidBuilder_ == null) {
          uuidBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder>(
                  uuid_,
                  getParentForChildren(),
                  isClean());
          // From this point, uuid_ is no longer read; all access goes through uuidBuilder_.
          uuid_ = null;
        }
        return uuidBuilder_;
      }

      // optional .vwr.pb.UUID sweep_ref = 2;
      private com.landetia.fire.protobuf.ComponentUuid.UUID sweepRef_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
      /**
       * Storage for sweep_ref switches from sweepRef_ to this field builder on first request, just
       * as for uuid.
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> sweepRefBuilder_;
      /**
       * <code>optional .vwr.pb.UUID sweep_ref = 2;</code>
       */
      public boolean hasSweepRef() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional .vwr.pb.UUID sweep_ref = 2;</code>
       */
      public com.landetia.fire.protobuf.ComponentUuid.UUID getSweepRef() {
        if (sweepRefBuilder_ == null) {
          return sweepRef_;
        } else {
          return sweepRefBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.UUID sweep_ref = 2;</code>
       */
      public Builder setSweepRef(com.landetia.fire.protobuf.ComponentUuid.UUID value) {
        // On the plain path, null is rejected before the value is stored and bit 0x02 is set.
        if (sweepRefBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          sweepRef_ = value;
          onChanged();
        } else {
          sweepRefBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .vwr.pb.UUID sweep_ref = 2;</code>
       */
      public Builder setSweepRef(
          com.landetia.fire.protobuf.ComponentUuid.UUID.Builder builderForValue) {
        if (sweepRefBuilder_ == null) {
          sweepRef_ = builderForValue.build();
          onChanged();
        } else {
          sweepRefBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .vwr.pb.UUID sweep_ref = 2;</code>
       */
      public Builder mergeSweepRef(com.landetia.fire.protobuf.ComponentUuid.UUID value) {
        if (sweepRefBuilder_ == null) {
          // An existing, non-default sweep_ref is merged with the value; an absent one, or the
          // shared default, is replaced.
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              sweepRef_ != com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance()) {
            sweepRef_ =
              com.landetia.fire.protobuf.ComponentUuid.UUID.newBuilder(sweepRef_).mergeFrom(value).buildPartial();
          } else {
            sweepRef_ = value;
          }
          onChanged();
        } else {
          sweepRefBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .vwr.pb.UUID sweep_ref = 2;</code>
       */
      public Builder clearSweepRef() {
        // Clearing keeps any existing field builder and resets it, so sweepRef_ remains null in
        // that case.
        if (sweepRefBuilder_ == null) {
          sweepRef_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
          onChanged();
        } else {
          sweepRefBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * <code>optional .vwr.pb.UUID sweep_ref = 2;</code>
       */
      public com.landetia.fire.protobuf.ComponentUuid.UUID.Builder getSweepRefBuilder() {
        // Sets bit 0x02 before returning the mutable builder, because edits made through it are
        // not tracked separately.
        bitField0_ |= 0x00000002;
        onChanged();
        return getSweepRefFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.UUID sweep_ref = 2;</code>
       */
      public com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getSweepRefOrBuilder() {
        if (sweepRefBuilder_ != null) {
          return sweepRefBuilder_.getMessageOrBuilder();
        } else {
          return sweepRef_;
        }
      }
      /**
       * <code>optional .vwr.pb.UUID sweep_ref = 2;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> 
          getSweepRefFieldBuilder() {
        // Moves sweepRef_ into the new field builder and sets the plain field to null.
        if (sweepRefBuilder_ == null) {
          sweepRefBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder>(
                  sweepRef_,
                  getParentForChildren(),
                  isClean());
          sweepRef_ = null;
        }
        return sweepRefBuilder_;
      }

      // optional .vwr.pb.UUID ray_config_ref = 3;
      private com.landetia.fire.protobuf.ComponentUuid.UUID rayConfigRef_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
      /**
       * ray_config_ref uses the same two-form storage, with bit 0x04.
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> rayConfigRefBuilder_;
      /**
       * <code>optional .vwr.pb.UUID ray_config_ref = 3;</code>
       */
      public boolean hasRayConfigRef() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional .vwr.pb.UUID ray_config_ref = 3;</code>
       */
      public com.landetia.fire.protobuf.ComponentUuid.UUID getRayConfigRef() {
        if (rayConfigRefBuilder_ == null) {
          return rayConfigRef_;
        } else {
          return rayConfigRefBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.UUID ray_config_ref = 3;</code>
       */
      public Builder setRayConfigRef(com.landetia.fire.protobuf.ComponentUuid.UUID value) {
        if (rayConfigRefBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          rayConfigRef_ = value;
          onChanged();
        } else {
          rayConfigRefBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .vwr.pb.UUID ray_config_ref = 3;</code>
       */
      public Builder setRayConfigRef(
          com.landetia.fire.protobuf.ComponentUuid.UUID.Builder builderForValue) {
        // Builds the passed builder immediately; if it lacks required data, its build call throws
        // before this field changes.
        if (rayConfigRefBuilder_ == null) {
          rayConfigRef_ = builderForValue.build();
          onChanged();
        } else {
          rayConfigRefBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .vwr.pb.UUID ray_config_ref = 3;</code>
       */
      public Builder mergeRayConfigRef(com.landetia.fire.protobuf.ComponentUuid.UUID value) {
        if (rayConfigRefBuilder_ == null) {
          // Example: if ray_config_ref was never set, bit 0x04 is clear, so the value is stored as
          // is; once set to a non-default UUID, later merges combine fields instead.
          if (((bitField0_ & 0x00000004) == 0x00000004) &&
              rayConfigRef_ != com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance()) {
            rayConfigRef_ =
              com.landetia.fire.protobuf.ComponentUuid.UUID.newBuilder(rayConfigRef_).mergeFrom(value).buildPartial();
          } else {
            rayConfigRef_ = value;
          }
          onChanged();
        } else {
          rayConfigRefBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .vwr.pb.UUID ray_config_ref = 3;</code>
       */
      public Builder clearRayConfigRef() {
        // Resets ray_config_ref to the default UUID and clears bit 0x04 in either storage form.
        if (rayConfigRefBuilder_ == null) {
          rayConfigRef_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
          onChanged();
        } else {
          rayConfigRefBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      /**
       * <code>optional .vwr.pb.UUID ray_config_ref = 3;</code>
       */
      public com.landetia.fire.protobuf.ComponentUuid.UUID.Builder getRayConfigRefBuilder() {
        // Marks ray_config_ref present before exposing a mutable builder for it.
        bitField0_ |= 0x00000004;
        onChanged();
        return getRayConfigRefFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.UUID ray_config_ref = 3;</code>
       */
      public com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getRayConfigRefOrBuilder() {
        if (rayConfigRefBuilder_ != null) {
          return rayConfigRefBuilder_.getMessageOrBuilder();
        } else {
          return rayConfigRef_;
        }
      }
      /**
       * <code>optional .vwr.pb.UUID ray_config_ref = 3;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> 
          getRayConfigRefFieldBuilder() {
        // On first call, transfers rayConfigRef_ into the field builder and nulls the plain field.
        if (rayConfigRefBuilder_ == null) {
          rayConfigRefBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder>(
                  rayConfigRef_,
                  getParentForChildren(),
                  isClean());
          rayConfigRef_ = null;
        }
        return rayConfigRefBuilder_;
      }

      // optional int32 index = 4 [default = -1];
      private int index_ = -1;
      /**
       * <code>optional int32 index = 4 [default = -1];</code>
       */
      public boolean hasIndex() {
        // Distinguishes an explicit -1 from an unset index; both read as -1 through getIndex.
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional int32 index = 4 [default = -1];</code>
       */
      public int getIndex() {
        return index_;
      }
      /**
       * <code>optional int32 index = 4 [default = -1];</code>
       */
      public Builder setIndex(int value) {
        // Any int is accepted, including -1, and the value is marked present so writeTo emits it.
        bitField0_ |= 0x00000008;
        index_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 index = 4 [default = -1];</code>
       */
      public Builder clearIndex() {
        // Clears the bit and restores -1; onChanged propagates the change to a parent builder.
        bitField0_ = (bitField0_ & ~0x00000008);
        index_ = -1;
        onChanged();
        return this;
      }

      // optional .vwr.pb.AngInterval az_range = 5;
      private com.landetia.fire.protobuf.ComponentAngInterval.AngInterval azRange_ = com.landetia.fire.protobuf.ComponentAngInterval.AngInterval.getDefaultInstance();
      /**
       * az_range storage, tracked by bit 0x10; neither isInitialized method checks this field.
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.ComponentAngInterval.AngInterval, com.landetia.fire.protobuf.ComponentAngInterval.AngInterval.Builder, com.landetia.fire.protobuf.ComponentAngInterval.AngIntervalOrBuilder> azRangeBuilder_;
      /**
       * <code>optional .vwr.pb.AngInterval az_range = 5;</code>
       */
      public boolean hasAzRange() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional .vwr.pb.AngInterval az_range = 5;</code>
       */
      public com.landetia.fire.protobuf.ComponentAngInterval.AngInterval getAzRange() {
        if (azRangeBuilder_ == null) {
          return azRange_;
        } else {
          return azRangeBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.AngInterval az_range = 5;</code>
       */
      public Builder setAzRange(com.landetia.fire.protobuf.ComponentAngInterval.AngInterval value) {
        // On the plain path, null throws before anything is stored; otherwise the value goes
        // through the field builder.
        if (azRangeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          azRange_ = value;
          onChanged();
        } else {
          azRangeBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .vwr.pb.AngInterval az_range = 5;</code>
       */
      public Builder setAzRange(
          com.landetia.fire.protobuf.ComponentAngInterval.AngInterval.Builder builderForValue) {
        if (azRangeBuilder_ == null) {
          azRange_ = builderForValue.build();
          onChanged();
        } else {
          azRangeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .vwr.pb.AngInterval az_range = 5;</code>
       */
      public Builder mergeAzRange(com.landetia.fire.protobuf.ComponentAngInterval.AngInterval value) {
        if (azRangeBuilder_ == null) {
          // Merges into a present, non-default az_range and otherwise replaces it, as for the
          // other message fields.
          if (((bitField0_ & 0x00000010) == 0x00000010) &&
              azRange_ != com.landetia.fire.protobuf.ComponentAngInterval.AngInterval.getDefaultInstance()) {
            azRange_ =
              com.landetia.fire.protobuf.ComponentAngInterval.AngInterval.newBuilder(azRange_).mergeFrom(value).buildPartial();
          } else {
            azRange_ = value;
          }
          onChanged();
        } else {
          azRangeBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .vwr.pb.AngInterval az_range = 5;</code>
       */
      public Builder clearAzRange() {
        // Restores the default AngInterval and clears bit 0x10.
        if (azRangeBuilder_ == null) {
          azRange_ = com.landetia.fire.protobuf.ComponentAngInterval.AngInterval.getDefaultInstance();
          onChanged();
        } else {
          azRangeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }
      /**
       * <code>optional .vwr.pb.AngInterval az_range = 5;</code>
       */
      public com.landetia.fire.protobuf.ComponentAngInterval.AngInterval.Builder getAzRangeBuilder() {
        // Requesting the nested builder marks az_range present and moves storage into
        // azRangeBuilder_.
        bitField0_ |= 0x00000010;
        onChanged();
        return getAzRangeFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.AngInterval az_range = 5;</code>
       */
      public com.landetia.fire.protobuf.ComponentAngInterval.AngIntervalOrBuilder getAzRangeOrBuilder() {
        if (azRangeBuilder_ != null) {
          return azRangeBuilder_.getMessageOrBuilder();
        } else {
          return azRange_;
        }
      }
      /**
       * <code>optional .vwr.pb.AngInterval az_range = 5;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.ComponentAngInterval.AngInterval, com.landetia.fire.protobuf.ComponentAngInterval.AngInterval.Builder, com.landetia.fire.protobuf.ComponentAngInterval.AngIntervalOrBuilder> 
          getAzRangeFieldBuilder() {
        // Moves azRange_ into the new field builder; the plain field is null from then on.
        if (azRangeBuilder_ == null) {
          azRangeBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.ComponentAngInterval.AngInterval, com.landetia.fire.protobuf.ComponentAngInterval.AngInterval.Builder, com.landetia.fire.protobuf.ComponentAngInterval.AngIntervalOrBuilder>(
                  azRange_,
                  getParentForChildren(),
                  isClean());
          azRange_ = null;
        }
        return azRangeBuilder_;
      }

      // optional .vwr.pb.AngInterval el_range = 6;
      private com.landetia.fire.protobuf.ComponentAngInterval.AngInterval elRange_ = com.landetia.fire.protobuf.ComponentAngInterval.AngInterval.getDefaultInstance();
      /**
       * el_range storage, tracked by bit 0x20; like az_range, it is not part of the initialization
       * check.
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.ComponentAngInterval.AngInterval, com.landetia.fire.protobuf.ComponentAngInterval.AngInterval.Builder, com.landetia.fire.protobuf.ComponentAngInterval.AngIntervalOrBuilder> elRangeBuilder_;
      /**
       * <code>optional .vwr.pb.AngInterval el_range = 6;</code>
       */
      public boolean hasElRange() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional .vwr.pb.AngInterval el_range = 6;</code>
       */
      public com.landetia.fire.protobuf.ComponentAngInterval.AngInterval getElRange() {
        if (elRangeBuilder_ == null) {
          return elRange_;
        } else {
          return elRangeBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.AngInterval el_range = 6;</code>
       */
      public Builder setElRange(com.landetia.fire.protobuf.ComponentAngInterval.AngInterval value) {
        // Null is rejected on the plain path; the value then replaces el_range and bit 0x20 is
        // set.
        if (elRangeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          elRange_ = value;
          onChanged();
        } else {
          elRangeBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <code>optional .vwr.pb.AngInterval el_range = 6;</code>
       */
      public Builder setElRange(
          com.landetia.fire.protobuf.ComponentAngInterval.AngInterval.Builder builderForValue) {
        if (elRangeBuilder_ == null) {
          elRange_ = builderForValue.build();
          onChanged();
        } else {
          elRangeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <code>optional .vwr.pb.AngInterval el_range = 6;</code>
       */
      public Builder mergeElRange(com.landetia.fire.protobuf.ComponentAngInterval.AngInterval value) {
        if (elRangeBuilder_ == null) {
          // Combines with an existing non-default el_range; otherwise the incoming value replaces
          // it.
          if (((bitField0_ & 0x00000020) == 0x00000020) &&
              elRange_ != com.landetia.fire.protobuf.ComponentAngInterval.AngInterval.getDefaultInstance()) {
            elRange_ =
              com.landetia.fire.protobuf.ComponentAngInterval.AngInterval.newBuilder(elRange_).mergeFrom(value).buildPartial();
          } else {
            elRange_ = value;
          }
          onChanged();
        } else {
          elRangeBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <code>optional .vwr.pb.AngInterval el_range = 6;</code>
       */
      public Builder clearElRange() {
        // Resets el_range to the default AngInterval and clears bit 0x20.
        if (elRangeBuilder_ == null) {
          elRange_ = com.landetia.fire.protobuf.ComponentAngInterval.AngInterval.getDefaultInstance();
          onChanged();
        } else {
          elRangeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }
      /**
       * <code>optional .vwr.pb.AngInterval el_range = 6;</code>
       */
      public com.landetia.fire.protobuf.ComponentAngInterval.AngInterval.Builder getElRangeBuilder() {
        // Marks el_range present before returning its mutable builder.
        bitField0_ |= 0x00000020;
        onChanged();
        return getElRangeFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.AngInterval el_range = 6;</code>
       */
      public com.landetia.fire.protobuf.ComponentAngInterval.AngIntervalOrBuilder getElRangeOrBuilder() {
        if (elRangeBuilder_ != null) {
          return elRangeBuilder_.getMessageOrBuilder();
        } else {
          return elRange_;
        }
      }
      /**
       * <code>optional .vwr.pb.AngInterval el_range = 6;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.ComponentAngInterval.AngInterval, com.landetia.fire.protobuf.ComponentAngInterval.AngInterval.Builder, com.landetia.fire.protobuf.ComponentAngInterval.AngIntervalOrBuilder> 
          getElRangeFieldBuilder() {
        // Transfers elRange_ into the field builder on first use and nulls the plain field.
        if (elRangeBuilder_ == null) {
          elRangeBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.ComponentAngInterval.AngInterval, com.landetia.fire.protobuf.ComponentAngInterval.AngInterval.Builder, com.landetia.fire.protobuf.ComponentAngInterval.AngIntervalOrBuilder>(
                  elRange_,
                  getParentForChildren(),
                  isClean());
          elRange_ = null;
        }
        return elRangeBuilder_;
      }

      // optional .vwr.pb.Time start_time = 7;
      private com.landetia.fire.protobuf.ComponentTime.Time startTime_ = com.landetia.fire.protobuf.ComponentTime.Time.getDefaultInstance();
      /**
       * start_time storage, tracked by bit 0x40; a present start_time must pass its own
       * isInitialized for build to succeed.
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.ComponentTime.Time, com.landetia.fire.protobuf.ComponentTime.Time.Builder, com.landetia.fire.protobuf.ComponentTime.TimeOrBuilder> startTimeBuilder_;
      /**
       * <code>optional .vwr.pb.Time start_time = 7;</code>
       */
      public boolean hasStartTime() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional .vwr.pb.Time start_time = 7;</code>
       */
      public com.landetia.fire.protobuf.ComponentTime.Time getStartTime() {
        if (startTimeBuilder_ == null) {
          return startTime_;
        } else {
          return startTimeBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.Time start_time = 7;</code>
       */
      public Builder setStartTime(com.landetia.fire.protobuf.ComponentTime.Time value) {
        // Null is rejected on the plain path before start_time is stored and bit 0x40 is set.
        if (startTimeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          startTime_ = value;
          onChanged();
        } else {
          startTimeBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .vwr.pb.Time start_time = 7;</code>
       */
      public Builder setStartTime(
          com.landetia.fire.protobuf.ComponentTime.Time.Builder builderForValue) {
        if (startTimeBuilder_ == null) {
          startTime_ = builderForValue.build();
          onChanged();
        } else {
          startTimeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .vwr.pb.Time start_time = 7;</code>
       */
      public Builder mergeStartTime(com.landetia.fire.protobuf.ComponentTime.Time value) {
        if (startTimeBuilder_ == null) {
          // Merges into a present, non-default start_time; otherwise the value replaces it.
          if (((bitField0_ & 0x00000040) == 0x00000040) &&
              startTime_ != com.landetia.fire.protobuf.ComponentTime.Time.getDefaultInstance()) {
            startTime_ =
              com.landetia.fire.protobuf.ComponentTime.Time.newBuilder(startTime_).mergeFrom(value).buildPartial();
          } else {
            startTime_ = value;
          }
          onChanged();
        } else {
          startTimeBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .vwr.pb.Time start_time = 7;</code>
       */
      public Builder clearStartTime() {
        // Resets start_time to the default Time and clears bit 0x40.
        if (startTimeBuilder_ == null) {
          startTime_ = com.landetia.fire.protobuf.ComponentTime.Time.getDefaultInstance();
          onChanged();
        } else {
          startTimeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }
      /**
       * <code>optional .vwr.pb.Time start_time = 7;</code>
       */
      public com.landetia.fire.protobuf.ComponentTime.Time.Builder getStartTimeBuilder() {
        // Marks start_time present before handing out its mutable builder.
        bitField0_ |= 0x00000040;
        onChanged();
        return getStartTimeFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.Time start_time = 7;</code>
       */
      public com.landetia.fire.protobuf.ComponentTime.TimeOrBuilder getStartTimeOrBuilder() {
        if (startTimeBuilder_ != null) {
          return startTimeBuilder_.getMessageOrBuilder();
        } else {
          return startTime_;
        }
      }
      /**
       * <code>optional .vwr.pb.Time start_time = 7;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.ComponentTime.Time, com.landetia.fire.protobuf.ComponentTime.Time.Builder, com.landetia.fire.protobuf.ComponentTime.TimeOrBuilder> 
          getStartTimeFieldBuilder() {
        // Transfers startTime_ into the field builder on first use; startTime_ is null afterwards.
        if (startTimeBuilder_ == null) {
          startTimeBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.ComponentTime.Time, com.landetia.fire.protobuf.ComponentTime.Time.Builder, com.landetia.fire.protobuf.ComponentTime.TimeOrBuilder>(
                  startTime_,
                  getParentForChildren(),
                  isClean());
          startTime_ = null;
        }
        return startTimeBuilder_;
      }

      // @@protoc_insertion_point(builder_scope:vwr.pb.RayHeader)
    }

    static {
      // Creates the shared default without parsing, then fills in defaults. It runs once, when the
      // class initializes.
      defaultInstance = new RayHeader(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:vwr.pb.RayHeader)
  }

  /**
   * Message descriptor and reflection accessor table, both assigned by the assigner callback
   * during the outer class's static initialization.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_vwr_pb_RayHeader_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_vwr_pb_RayHeader_fieldAccessorTable;

  /**
   * File-level descriptor, available once the static block below has run.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor, split across string literals and joined at compile time. It must
    // agree with the field numbers, types and accessor names used throughout this class.
    String[] descriptorData = {
      "\n\020ray_header.proto\022\006vwr.pb\032\024component_u" +
      "uid.proto\032\024component_time.proto\032\034compon" +
      "ent_ang_interval.proto\"\361\001\n\tRayHeader\022\032\n\004" +
      "uuid\030\001 \001(\0132\014.vwr.pb.UUID\022\037\n\tsweep_ref\030\002" +
      " \001(\0132\014.vwr.pb.UUID\022$\n\016ray_config_ref\030\003 \001" +
      "(\0132\014.vwr.pb.UUID\022\021\n\005index\030\004 \001(\005:\002-1\022%\n" +
      "\010az_range\030\005 \001(\0132\023.vwr.pb.AngInterval\022%\n\010" +
      "el_range\030\006 \001(\0132\023.vwr.pb.AngInterval\022 \n\nst" +
      "art_time\030\007 \001(\0132\014.vwr.pb.TimeB-\n\031com.vais" +
      "ala.fire.protobufB\020MessageRayHeader"
    };
    // Callback run once the file descriptor is built. It stores the root descriptor and derives
    // the message descriptor and accessor table from it.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          // Takes the first message type declared in the file descriptor as the RayHeader
          // descriptor.
          internal_static_vwr_pb_RayHeader_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The accessor names are listed in field-number order, 1 through 7, and each name is
          // paired with the matching getX and setX methods by reflection.
          internal_static_vwr_pb_RayHeader_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_vwr_pb_RayHeader_descriptor,
              new String[] { "Uuid", "SweepRef", "RayConfigRef", "Index", "AzRange", "ElRange", "StartTime", });
          // Returning null means no extension registry is supplied for the descriptor data.
          return null;
        }
      };
    // Builds the file descriptor from the serialized data, resolving references against the three
    // dependency descriptors passed here. Their classes are initialized first, because their
    // getDescriptor methods are called before the build.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.landetia.fire.protobuf.ComponentUuid.getDescriptor(),
          com.landetia.fire.protobuf.ComponentTime.getDescriptor(),
          com.landetia.fire.protobuf.ComponentAngInterval.getDescriptor(),
        }, assigner);
  }

  // @@protoc_insertion_point(outer_class_scope)
}
