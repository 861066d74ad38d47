/*
 * Defines the SweepHeader Protocol Buffers message, with three optional UUID fields, an optional
 * Time field, an optional int32 index whose default is -1, and a repeated list of RayHeader
 * messages. It also defines a mutable Builder and a read-only interface that both implement.
 * Parsing runs from the static PARSER into a private stream constructor, which reads tags until
 * end of input and records presence in bitField0_. writeTo emits only the fields whose bits are
 * set, after getSerializedSize has memoized sizes. The static block at the bottom builds the file
 * descriptor and the accessor table that reflection-based library code reads.
 */
package com.landetia.fire.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder class only; its private constructor keeps it from being instantiated, and all state
 * is static descriptor data.
 */
public final class MessageSweepHeader {
  private MessageSweepHeader() {}
  /**
   * Adds nothing to the registry because the body is empty, so passing any registry, including an
   * empty one, has no effect.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Immutable message: every field is set once, either by the parsing constructor or by
   * Builder.buildPartial, and is not changed afterward. This is what makes the memoized size and
   * initialization results below stay valid.
   */
  public static final class SweepHeader extends
      com.google.protobuf.GeneratedMessage
      implements SweepHeaderOrBuilder {
    // Use SweepHeader.newBuilder() to construct.
    private SweepHeader(Builder builder) {
      // Only the unknown fields come from the builder here; buildPartial assigns every known field
      // and the presence bits right after this constructor returns.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block that creates defaultInstance, which then calls initFields so
     * every getter returns its default.
     */
    private SweepHeader(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty message; it is compared by identity in Builder.mergeFrom and in the nested
     * merge methods to skip needless work.
     */
    private static final SweepHeader defaultInstance;
    public static SweepHeader getDefaultInstance() {
      return defaultInstance;
    }

    public SweepHeader getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Holds fields whose tags this class does not recognise, so they survive a parse and are
     * written back unchanged at the end of writeTo.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads one message from the stream, filling fields as their tags appear in any order, and
     * fails with InvalidProtocolBufferException on malformed input.
     */
    private SweepHeader(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults are set first, so any field missing from the input reads as its default
      // afterward, for example index as -1 and the ray list as empty.
      initFields();
      // Local flag that records only whether rayHeader_ was replaced by a fresh ArrayList during
      // this parse; the finally block uses it to decide whether to freeze the list.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left three bits, combined with the wire type;
          // readTag returns 0 at end of input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unrecognised tags are copied into unknownFields; a false result (an end-group tag)
              // stops parsing at that point.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 (1<<3 = 8) with wire type 2 (length-delimited). If uuid appears
            // more than once, the later copy is merged into the earlier one instead of replacing
            // it.
            case 10: {
              com.landetia.fire.protobuf.ComponentUuid.UUID.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = uuid_.toBuilder();
              }
              uuid_ = input.readMessage(com.landetia.fire.protobuf.ComponentUuid.UUID.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(uuid_);
                uuid_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            // Tag 18 is field 2 (16) with wire type 2; repeated occurrences merge exactly as for
            // uuid.
            case 18: {
              com.landetia.fire.protobuf.ComponentUuid.UUID.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = volumeRef_.toBuilder();
              }
              volumeRef_ = input.readMessage(com.landetia.fire.protobuf.ComponentUuid.UUID.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(volumeRef_);
                volumeRef_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            // Tag 26 is field 3 (24) with wire type 2; repeated occurrences merge.
            case 26: {
              com.landetia.fire.protobuf.ComponentUuid.UUID.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = sweepConfigRef_.toBuilder();
              }
              sweepConfigRef_ = input.readMessage(com.landetia.fire.protobuf.ComponentUuid.UUID.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(sweepConfigRef_);
                sweepConfigRef_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            // Tag 34 is field 4 (32) with wire type 2, holding a nested Time; repeated occurrences
            // merge.
            case 34: {
              com.landetia.fire.protobuf.ComponentTime.Time.Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) == 0x00000008)) {
                subBuilder = startTime_.toBuilder();
              }
              startTime_ = input.readMessage(com.landetia.fire.protobuf.ComponentTime.Time.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(startTime_);
                startTime_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
              break;
            }
            // Tag 40 is field 5 (40) with wire type 0 (varint). A scalar does not merge, so the
            // last occurrence in the input wins.
            case 40: {
              bitField0_ |= 0x00000010;
              index_ = input.readInt32();
              break;
            }
            // Tag 50 is field 6 (48) with wire type 2. Each occurrence appends one RayHeader, and
            // the ArrayList is created only on the first one, so a message with no ray headers
            // keeps the shared empty list.
            case 50: {
              if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                rayHeader_ = new java.util.ArrayList<com.landetia.fire.protobuf.MessageRayHeader.RayHeader>();
                mutable_bitField0_ |= 0x00000020;
              }
              rayHeader_.add(input.readMessage(com.landetia.fire.protobuf.MessageRayHeader.RayHeader.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching the partly built message lets Builder.mergeFrom keep the fields read before
        // the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is rewrapped, so callers of parsePartialFrom see only
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on failure too: the list is frozen and the unknown fields are built even for an
        // unfinished message, so the partial result is still read-only.
        if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
          rayHeader_ = Collections.unmodifiableList(rayHeader_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Returns the static descriptor that the outer class's static block assigns.
      return com.landetia.fire.protobuf.MessageSweepHeader.internal_static_vwr_pb_SweepHeader_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // ensureFieldAccessorsInitialized binds the property names listed in the static block to
      // this class and its Builder the first time reflection needs them.
      return com.landetia.fire.protobuf.MessageSweepHeader.internal_static_vwr_pb_SweepHeader_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader.class, com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader.Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom below delegates here, and each parse builds a
     * new instance through the stream constructor.
     */
    public static com.google.protobuf.Parser<SweepHeader> PARSER =
        new com.google.protobuf.AbstractParser<SweepHeader>() {
      public SweepHeader parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new SweepHeader(input, extensionRegistry);
      }
    };

    @Override
    public com.google.protobuf.Parser<SweepHeader> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x01 uuid, 0x02 volumeRef, 0x04 sweepConfigRef, 0x08 startTime, 0x10 index.
     * The repeated field has no presence bit in the message; its emptiness is its state.
     */
    private int bitField0_;
    // optional .vwr.pb.UUID uuid = 1;
    public static final int UUID_FIELD_NUMBER = 1;
    /**
     * Never null once constructed, because it is either the parsed value or the UUID default
     * instance. Only hasUuid tells an absent field from a present default.
     */
    private com.landetia.fire.protobuf.ComponentUuid.UUID uuid_;
    public boolean hasUuid() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public com.landetia.fire.protobuf.ComponentUuid.UUID getUuid() {
      // Returns the default UUID when the field was not set, never null.
      return uuid_;
    }
    public com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getUuidOrBuilder() {
      return uuid_;
    }

    // optional .vwr.pb.UUID volume_ref = 2;
    public static final int VOLUME_REF_FIELD_NUMBER = 2;
    /**
     * Same scheme as uuid_, using presence bit 0x02.
     */
    private com.landetia.fire.protobuf.ComponentUuid.UUID volumeRef_;
    public boolean hasVolumeRef() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public com.landetia.fire.protobuf.ComponentUuid.UUID getVolumeRef() {
      return volumeRef_;
    }
    public com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getVolumeRefOrBuilder() {
      return volumeRef_;
    }

    // optional .vwr.pb.UUID sweep_config_ref = 3;
    public static final int SWEEP_CONFIG_REF_FIELD_NUMBER = 3;
    /**
     * Same scheme as uuid_, using presence bit 0x04.
     */
    private com.landetia.fire.protobuf.ComponentUuid.UUID sweepConfigRef_;
    public boolean hasSweepConfigRef() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public com.landetia.fire.protobuf.ComponentUuid.UUID getSweepConfigRef() {
      return sweepConfigRef_;
    }
    public com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getSweepConfigRefOrBuilder() {
      return sweepConfigRef_;
    }

    // optional .vwr.pb.Time start_time = 4;
    public static final int START_TIME_FIELD_NUMBER = 4;
    /**
     * Same scheme as uuid_, using presence bit 0x08, with the Time default instance standing in
     * when absent.
     */
    private com.landetia.fire.protobuf.ComponentTime.Time startTime_;
    public boolean hasStartTime() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public com.landetia.fire.protobuf.ComponentTime.Time getStartTime() {
      return startTime_;
    }
    public com.landetia.fire.protobuf.ComponentTime.TimeOrBuilder getStartTimeOrBuilder() {
      return startTime_;
    }

    // optional int32 index = 5 [default = -1];
    public static final int INDEX_FIELD_NUMBER = 5;
    /**
     * Holds -1 when absent, so hasIndex is the only way to tell an unset index from one explicitly
     * set to -1.
     */
    private int index_;
    public boolean hasIndex() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getIndex() {
      return index_;
    }

    // repeated .vwr.pb.RayHeader ray_header = 6;
    public static final int RAY_HEADER_FIELD_NUMBER = 6;
    /**
     * Either the shared empty list or an unmodifiable list after parsing or building, so the
     * getters below can return it directly without copying.
     */
    private java.util.List<com.landetia.fire.protobuf.MessageRayHeader.RayHeader> rayHeader_;
    public List<com.landetia.fire.protobuf.MessageRayHeader.RayHeader> getRayHeaderList() {
      return rayHeader_;
    }
    public List<? extends com.landetia.fire.protobuf.MessageRayHeader.RayHeaderOrBuilder>
        getRayHeaderOrBuilderList() {
      return rayHeader_;
    }
    public int getRayHeaderCount() {
      return rayHeader_.size();
    }
    public com.landetia.fire.protobuf.MessageRayHeader.RayHeader getRayHeader(int index) {
      // Delegates to List.get, so an index outside 0..count-1 throws IndexOutOfBoundsException.
      return rayHeader_.get(index);
    }
    public com.landetia.fire.protobuf.MessageRayHeader.RayHeaderOrBuilder getRayHeaderOrBuilder(
        int index) {
      return rayHeader_.get(index);
    }

    /**
     * Resets every field to its default; called by the parsing constructor and once for
     * defaultInstance.
     */
    private void initFields() {
      uuid_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
      volumeRef_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
      sweepConfigRef_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
      startTime_ = com.landetia.fire.protobuf.ComponentTime.Time.getDefaultInstance();
      index_ = -1;
      rayHeader_ = java.util.Collections.emptyList();
    }
    /**
     * Tri-state cache: -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * This message has no required fields of its own, so it is initialized exactly when every
     * present nested message and every ray header is initialized. The first failure found is
     * cached as 0.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (hasUuid()) {
        if (!getUuid().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasVolumeRef()) {
        if (!getVolumeRef().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasSweepConfigRef()) {
        if (!getSweepConfigRef().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasStartTime()) {
        if (!getStartTime().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getRayHeaderCount(); i++) {
        if (!getRayHeader(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Called first so that this size and the nested sizes are memoized before the
      // length-prefixed writes below use them.
      getSerializedSize();
      // Fields are written in ascending field-number order and only when their presence bit is
      // set, so an explicitly set index of -1 is still written.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, uuid_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, volumeRef_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, sweepConfigRef_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, startTime_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, index_);
      }
      for (int i = 0; i < rayHeader_.size(); i++) {
        output.writeMessage(6, rayHeader_.get(i));
      }
      // Unknown fields go last, after every known field.
      getUnknownFields().writeTo(output);
    }

    /**
     * Cached byte count; it stays valid because the message's fields do not change after
     * construction.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Sums the tag plus payload for each present field. For example, index 5 costs
      // computeInt32Size = 1 tag byte + 1 varint byte = 2 bytes, while an explicit -1 costs 1 +
      // 10, since negative int32 values are encoded as ten-byte varints.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, uuid_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, volumeRef_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, sweepConfigRef_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, startTime_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, index_);
      }
      // Each ray header is counted separately with its own tag and length prefix, matching the one
      // writeMessage call per element in writeTo.
      for (int i = 0; i < rayHeader_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, rayHeader_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization goes through the superclass's replacement object instead of these fields.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * The parseFrom variants differ only in their input source. Byte-based inputs throw
     * InvalidProtocolBufferException, and stream-based inputs throw IOException.
     */
    public static com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix before the message, so several messages can be read one after
     * another from one stream.
     */
    public static com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * A new builder starts with every field unset and its default value in place.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader prototype) {
      // Copies the prototype through mergeFrom, so fields unset in the prototype stay unset in the
      // new builder.
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Holds each nested field either as a plain value or, after its field builder is created,
     * inside that builder, with the plain field nulled. Every accessor checks which form is
     * active. bitField0_ here uses one extra bit, 0x20, meaning rayHeader_ is a private mutable
     * list.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.landetia.fire.protobuf.MessageSweepHeader.SweepHeaderOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.landetia.fire.protobuf.MessageSweepHeader.internal_static_vwr_pb_SweepHeader_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.landetia.fire.protobuf.MessageSweepHeader.internal_static_vwr_pb_SweepHeader_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader.class, com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader.Builder.class);
      }

      // Construct using com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the library's alwaysUseFieldBuilders flag is set, every nested field switches to
        // builder form at construction.
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getUuidFieldBuilder();
          getVolumeRefFieldBuilder();
          getSweepConfigRefFieldBuilder();
          getStartTimeFieldBuilder();
          getRayHeaderFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets each field to its default and clears its bit. A field already in builder form is
       * cleared inside its builder rather than replaced, so nested builders handed out earlier
       * stay attached.
       */
      public Builder clear() {
        super.clear();
        if (uuidBuilder_ == null) {
          uuid_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
        } else {
          uuidBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (volumeRefBuilder_ == null) {
          volumeRef_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
        } else {
          volumeRefBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (sweepConfigRefBuilder_ == null) {
          sweepConfigRef_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
        } else {
          sweepConfigRefBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        if (startTimeBuilder_ == null) {
          startTime_ = com.landetia.fire.protobuf.ComponentTime.Time.getDefaultInstance();
        } else {
          startTimeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        index_ = -1;
        bitField0_ = (bitField0_ & ~0x00000010);
        if (rayHeaderBuilder_ == null) {
          // Dropping bit 0x20 marks the shared empty list as not owned, so the next add copies it
          // first.
          rayHeader_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
        } else {
          rayHeaderBuilder_.clear();
        }
        return this;
      }

      public Builder clone() {
        // Copies by building the current state and merging it into a fresh builder, so later edits
        // to either builder do not affect the other.
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.landetia.fire.protobuf.MessageSweepHeader.internal_static_vwr_pb_SweepHeader_descriptor;
      }

      public com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader getDefaultInstanceForType() {
        return com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader.getDefaultInstance();
      }

      public com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader build() {
        // Throws UninitializedMessageException when any present nested message or any ray header
        // is uninitialized; use buildPartial to skip that check.
        com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Presence bits are carried over one by one into to_bitField0_, while values are copied
       * whatever their bit says. A nested field in builder form contributes its built message.
       */
      public com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader buildPartial() {
        com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader result = new com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        if (uuidBuilder_ == null) {
          result.uuid_ = uuid_;
        } else {
          result.uuid_ = uuidBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        if (volumeRefBuilder_ == null) {
          result.volumeRef_ = volumeRef_;
        } else {
          result.volumeRef_ = volumeRefBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        if (sweepConfigRefBuilder_ == null) {
          result.sweepConfigRef_ = sweepConfigRef_;
        } else {
          result.sweepConfigRef_ = sweepConfigRefBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        if (startTimeBuilder_ == null) {
          result.startTime_ = startTime_;
        } else {
          result.startTime_ = startTimeBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        // Copied even when unset, in which case it is -1 from the field initializer or from clear
        // or clearIndex.
        result.index_ = index_;
        if (rayHeaderBuilder_ == null) {
          // Freezes the builder's own list and drops bit 0x20, so the new message and this builder
          // share one unmodifiable list; a later edit copies it first through
          // ensureRayHeaderIsMutable.
          if (((bitField0_ & 0x00000020) == 0x00000020)) {
            rayHeader_ = java.util.Collections.unmodifiableList(rayHeader_);
            bitField0_ = (bitField0_ & ~0x00000020);
          }
          result.rayHeader_ = rayHeader_;
        } else {
          result.rayHeader_ = rayHeaderBuilder_.build();
        }
        // Only bits 0x01 through 0x10 reach the message, and the list-ownership bit 0x20 never
        // does.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        // Another SweepHeader takes the typed path below; any other message type goes through the
        // superclass's reflective merge.
        if (other instanceof com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader) {
          return mergeFrom((com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merge rules: nested messages merge field by field, index is overwritten when present, and
       * ray headers are appended after the existing ones. Merging the default instance returns at
       * once.
       */
      public Builder mergeFrom(com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader other) {
        if (other == com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader.getDefaultInstance()) return this;
        if (other.hasUuid()) {
          mergeUuid(other.getUuid());
        }
        if (other.hasVolumeRef()) {
          mergeVolumeRef(other.getVolumeRef());
        }
        if (other.hasSweepConfigRef()) {
          mergeSweepConfigRef(other.getSweepConfigRef());
        }
        if (other.hasStartTime()) {
          mergeStartTime(other.getStartTime());
        }
        if (other.hasIndex()) {
          setIndex(other.getIndex());
        }
        // Plain-list form. If this builder has no ray headers, it shares the other message's
        // unmodifiable list with no copy and clears bit 0x20; for example, merging a message with
        // 3 ray headers into an empty builder just points at those 3.
        if (rayHeaderBuilder_ == null) {
          if (!other.rayHeader_.isEmpty()) {
            if (rayHeader_.isEmpty()) {
              rayHeader_ = other.rayHeader_;
              bitField0_ = (bitField0_ & ~0x00000020);
            } else {
              ensureRayHeaderIsMutable();
              rayHeader_.addAll(other.rayHeader_);
            }
            onChanged();
          }
        } else {
          // Builder form. An empty field builder is disposed and replaced by the other list, and a
          // field builder is recreated only when the library flag requires one. Otherwise the
          // messages are appended into the existing field builder.
          if (!other.rayHeader_.isEmpty()) {
            if (rayHeaderBuilder_.isEmpty()) {
              rayHeaderBuilder_.dispose();
              rayHeaderBuilder_ = null;
              rayHeader_ = other.rayHeader_;
              bitField0_ = (bitField0_ & ~0x00000020);
              rayHeaderBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getRayHeaderFieldBuilder() : null;
            } else {
              rayHeaderBuilder_.addAllMessages(other.rayHeader_);
            }
          }
        }
        // Unknown fields of the other message are merged as well, so they are not lost.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Same check as the message's isInitialized, but not cached, because a builder's contents
       * can change between calls.
       */
      public final boolean isInitialized() {
        if (hasUuid()) {
          if (!getUuid().isInitialized()) {
            
            return false;
          }
        }
        if (hasVolumeRef()) {
          if (!getVolumeRef().isInitialized()) {
            
            return false;
          }
        }
        if (hasSweepConfigRef()) {
          if (!getSweepConfigRef().isInitialized()) {
            
            return false;
          }
        }
        if (hasStartTime()) {
          if (!getStartTime().isInitialized()) {
            
            return false;
          }
        }
        for (int i = 0; i < getRayHeaderCount(); i++) {
          if (!getRayHeader(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader parsedMessage = null;
        try {
          // Parses into a separate message first and then merges it, so fields already in the
          // builder combine with the input by the merge rules above.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On malformed input the fields read so far are still merged by the finally block before
          // the exception propagates.
          parsedMessage = (com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bits 0x01 to 0x10 mean presence, as in the message; 0x20 means rayHeader_ is this
       * builder's own ArrayList.
       */
      private int bitField0_;

      // optional .vwr.pb.UUID uuid = 1;
      private com.landetia.fire.protobuf.ComponentUuid.UUID uuid_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
      /**
       * Null until getUuidFieldBuilder runs; after that it owns the value and uuid_ stays null.
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> uuidBuilder_;
      public boolean hasUuid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public com.landetia.fire.protobuf.ComponentUuid.UUID getUuid() {
        if (uuidBuilder_ == null) {
          return uuid_;
        } else {
          return uuidBuilder_.getMessage();
        }
      }
      /**
       * In plain form a null value throws NullPointerException before anything changes; either
       * form sets the presence bit.
       */
      public Builder setUuid(com.landetia.fire.protobuf.ComponentUuid.UUID value) {
        if (uuidBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          uuid_ = value;
          onChanged();
        } else {
          uuidBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder setUuid(
          com.landetia.fire.protobuf.ComponentUuid.UUID.Builder builderForValue) {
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
       * Merges only when the field is present and not the shared default instance; otherwise the
       * value is stored as is. For example, with uuid unset, mergeUuid(x) simply keeps x.
       */
      public Builder mergeUuid(com.landetia.fire.protobuf.ComponentUuid.UUID value) {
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
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Restores the default UUID and clears bit 0x01, so hasUuid is false afterward.
       */
      public Builder clearUuid() {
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
       * Marks the field present even if the caller never edits it, and switches the field to
       * builder form for the rest of this builder's life.
       */
      public com.landetia.fire.protobuf.ComponentUuid.UUID.Builder getUuidBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getUuidFieldBuilder().getBuilder();
      }
      public com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getUuidOrBuilder() {
        if (uuidBuilder_ != null) {
          return uuidBuilder_.getMessageOrBuilder();
        } else {
          return uuid_;
        }
      }
      /**
       * Lazily moves the current value into a SingleFieldBuilder whose parent is this builder, so
       * edits made through the nested builder mark this builder as changed.
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> 
          getUuidFieldBuilder() {
        if (uuidBuilder_ == null) {
          uuidBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder>(
                  uuid_,
                  getParentForChildren(),
                  isClean());
          // Nulled so the field builder is the single holder of the value; accessors check the
          // builder first.
          uuid_ = null;
        }
        return uuidBuilder_;
      }

      // optional .vwr.pb.UUID volume_ref = 2;
      private com.landetia.fire.protobuf.ComponentUuid.UUID volumeRef_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
      /**
       * Same two-form scheme as uuidBuilder_, for presence bit 0x02.
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> volumeRefBuilder_;
      public boolean hasVolumeRef() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public com.landetia.fire.protobuf.ComponentUuid.UUID getVolumeRef() {
        if (volumeRefBuilder_ == null) {
          return volumeRef_;
        } else {
          return volumeRefBuilder_.getMessage();
        }
      }
      /**
       * Same rules as setUuid: null is rejected in plain form, and bit 0x02 is set.
       */
      public Builder setVolumeRef(com.landetia.fire.protobuf.ComponentUuid.UUID value) {
        if (volumeRefBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          volumeRef_ = value;
          onChanged();
        } else {
          volumeRefBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder setVolumeRef(
          com.landetia.fire.protobuf.ComponentUuid.UUID.Builder builderForValue) {
        if (volumeRefBuilder_ == null) {
          volumeRef_ = builderForValue.build();
          onChanged();
        } else {
          volumeRefBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Merges into an existing non-default value, and otherwise replaces it, as mergeUuid does.
       */
      public Builder mergeVolumeRef(com.landetia.fire.protobuf.ComponentUuid.UUID value) {
        if (volumeRefBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              volumeRef_ != com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance()) {
            volumeRef_ =
              com.landetia.fire.protobuf.ComponentUuid.UUID.newBuilder(volumeRef_).mergeFrom(value).buildPartial();
          } else {
            volumeRef_ = value;
          }
          onChanged();
        } else {
          volumeRefBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder clearVolumeRef() {
        if (volumeRefBuilder_ == null) {
          volumeRef_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
          onChanged();
        } else {
          volumeRefBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * Marks volumeRef present and switches it to builder form permanently.
       */
      public com.landetia.fire.protobuf.ComponentUuid.UUID.Builder getVolumeRefBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getVolumeRefFieldBuilder().getBuilder();
      }
      public com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getVolumeRefOrBuilder() {
        if (volumeRefBuilder_ != null) {
          return volumeRefBuilder_.getMessageOrBuilder();
        } else {
          return volumeRef_;
        }
      }
      /**
       * Moves volumeRef_ into a SingleFieldBuilder on first use and nulls the plain field.
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> 
          getVolumeRefFieldBuilder() {
        if (volumeRefBuilder_ == null) {
          volumeRefBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder>(
                  volumeRef_,
                  getParentForChildren(),
                  isClean());
          volumeRef_ = null;
        }
        return volumeRefBuilder_;
      }

      // optional .vwr.pb.UUID sweep_config_ref = 3;
      private com.landetia.fire.protobuf.ComponentUuid.UUID sweepConfigRef_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
      /**
       * Same two-form scheme as uuidBuilder_, for presence bit 0x04.
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> sweepConfigRefBuilder_;
      public boolean hasSweepConfigRef() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public com.landetia.fire.protobuf.ComponentUuid.UUID getSweepConfigRef() {
        if (sweepConfigRefBuilder_ == null) {
          return sweepConfigRef_;
        } else {
          return sweepConfigRefBuilder_.getMessage();
        }
      }
      /**
       * Same rules as setUuid, setting bit 0x04.
       */
      public Builder setSweepConfigRef(com.landetia.fire.protobuf.ComponentUuid.UUID value) {
        if (sweepConfigRefBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          sweepConfigRef_ = value;
          onChanged();
        } else {
          sweepConfigRefBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder setSweepConfigRef(
          com.landetia.fire.protobuf.ComponentUuid.UUID.Builder builderForValue) {
        if (sweepConfigRefBuilder_ == null) {
          sweepConfigRef_ = builderForValue.build();
          onChanged();
        } else {
          sweepConfigRefBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * Same merge rule as mergeUuid, for sweepConfigRef.
       */
      public Builder mergeSweepConfigRef(com.landetia.fire.protobuf.ComponentUuid.UUID value) {
        if (sweepConfigRefBuilder_ == null) {
          if (((bitField0_ & 0x00000004) == 0x00000004) &&
              sweepConfigRef_ != com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance()) {
            sweepConfigRef_ =
              com.landetia.fire.protobuf.ComponentUuid.UUID.newBuilder(sweepConfigRef_).mergeFrom(value).buildPartial();
          } else {
            sweepConfigRef_ = value;
          }
          onChanged();
        } else {
          sweepConfigRefBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder clearSweepConfigRef() {
        if (sweepConfigRefBuilder_ == null) {
          sweepConfigRef_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
          onChanged();
        } else {
          sweepConfigRefBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      /**
       * Marks sweepConfigRef present and switches it to builder form permanently.
       */
      public com.landetia.fire.protobuf.ComponentUuid.UUID.Builder getSweepConfigRefBuilder() {
        bitField0_ |= 0x00000004;
        onChanged();
        return getSweepConfigRefFieldBuilder().getBuilder();
      }
      public com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getSweepConfigRefOrBuilder() {
        if (sweepConfigRefBuilder_ != null) {
          return sweepConfigRefBuilder_.getMessageOrBuilder();
        } else {
          return sweepConfigRef_;
        }
      }
      /**
       * Moves sweepConfigRef_ into a SingleFieldBuilder on first use and nulls the plain field.
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> 
          getSweepConfigRefFieldBuilder() {
        if (sweepConfigRefBuilder_ == null) {
          sweepConfigRefBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder>(
                  sweepConfigRef_,
                  getParentForChildren(),
                  isClean());
          sweepConfigRef_ = null;
        }
        return sweepConfigRefBuilder_;
      }

      // optional .vwr.pb.Time start_time = 4;
      private com.landetia.fire.protobuf.ComponentTime.Time startTime_ = com.landetia.fire.protobuf.ComponentTime.Time.getDefaultInstance();
      /**
       * Same two-form scheme for the Time field, with presence bit 0x08.
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.ComponentTime.Time, com.landetia.fire.protobuf.ComponentTime.Time.Builder, com.landetia.fire.protobuf.ComponentTime.TimeOrBuilder> startTimeBuilder_;
      public boolean hasStartTime() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public com.landetia.fire.protobuf.ComponentTime.Time getStartTime() {
        if (startTimeBuilder_ == null) {
          return startTime_;
        } else {
          return startTimeBuilder_.getMessage();
        }
      }
      /**
       * Same rules as setUuid, setting bit 0x08.
       */
      public Builder setStartTime(com.landetia.fire.protobuf.ComponentTime.Time value) {
        if (startTimeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          startTime_ = value;
          onChanged();
        } else {
          startTimeBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      public Builder setStartTime(
          com.landetia.fire.protobuf.ComponentTime.Time.Builder builderForValue) {
        if (startTimeBuilder_ == null) {
          startTime_ = builderForValue.build();
          onChanged();
        } else {
          startTimeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * Merges into an existing non-default Time, and otherwise replaces it.
       */
      public Builder mergeStartTime(com.landetia.fire.protobuf.ComponentTime.Time value) {
        if (startTimeBuilder_ == null) {
          if (((bitField0_ & 0x00000008) == 0x00000008) &&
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
        bitField0_ |= 0x00000008;
        return this;
      }
      public Builder clearStartTime() {
        if (startTimeBuilder_ == null) {
          startTime_ = com.landetia.fire.protobuf.ComponentTime.Time.getDefaultInstance();
          onChanged();
        } else {
          startTimeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      /**
       * Marks startTime present and switches it to builder form permanently.
       */
      public com.landetia.fire.protobuf.ComponentTime.Time.Builder getStartTimeBuilder() {
        bitField0_ |= 0x00000008;
        onChanged();
        return getStartTimeFieldBuilder().getBuilder();
      }
      public com.landetia.fire.protobuf.ComponentTime.TimeOrBuilder getStartTimeOrBuilder() {
        if (startTimeBuilder_ != null) {
          return startTimeBuilder_.getMessageOrBuilder();
        } else {
          return startTime_;
        }
      }
      /**
       * Moves startTime_ into a SingleFieldBuilder on first use and nulls the plain field.
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.ComponentTime.Time, com.landetia.fire.protobuf.ComponentTime.Time.Builder, com.landetia.fire.protobuf.ComponentTime.TimeOrBuilder> 
          getStartTimeFieldBuilder() {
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

      // optional int32 index = 5 [default = -1];
      private int index_ = -1;
      public boolean hasIndex() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getIndex() {
        return index_;
      }
      /**
       * Any int is accepted, including -1, and the presence bit is set either way.
       */
      public Builder setIndex(int value) {
        bitField0_ |= 0x00000010;
        index_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears the bit and restores -1, so getIndex after clearIndex matches a never-set field.
       */
      public Builder clearIndex() {
        bitField0_ = (bitField0_ & ~0x00000010);
        index_ = -1;
        onChanged();
        return this;
      }

      // repeated .vwr.pb.RayHeader ray_header = 6;
      private java.util.List<com.landetia.fire.protobuf.MessageRayHeader.RayHeader> rayHeader_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write: the list may be the shared empty list or another message's unmodifiable
       * list, so it is copied into a new ArrayList once, and bit 0x20 records ownership.
       */
      private void ensureRayHeaderIsMutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          rayHeader_ = new java.util.ArrayList<com.landetia.fire.protobuf.MessageRayHeader.RayHeader>(rayHeader_);
          bitField0_ |= 0x00000020;
         }
      }

      /**
       * Null until a method needs per-element builders; after that it owns the list and rayHeader_
       * is null.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          com.landetia.fire.protobuf.MessageRayHeader.RayHeader, com.landetia.fire.protobuf.MessageRayHeader.RayHeader.Builder, com.landetia.fire.protobuf.MessageRayHeader.RayHeaderOrBuilder> rayHeaderBuilder_;

      public List<com.landetia.fire.protobuf.MessageRayHeader.RayHeader> getRayHeaderList() {
        if (rayHeaderBuilder_ == null) {
          // Wrapped read-only, so callers cannot edit the builder's list while bypassing onChanged
          // and the ownership bit.
          return java.util.Collections.unmodifiableList(rayHeader_);
        } else {
          return rayHeaderBuilder_.getMessageList();
        }
      }
      public int getRayHeaderCount() {
        if (rayHeaderBuilder_ == null) {
          return rayHeader_.size();
        } else {
          return rayHeaderBuilder_.getCount();
        }
      }
      public com.landetia.fire.protobuf.MessageRayHeader.RayHeader getRayHeader(int index) {
        if (rayHeaderBuilder_ == null) {
          return rayHeader_.get(index);
        } else {
          return rayHeaderBuilder_.getMessage(index);
        }
      }
      /**
       * Replaces an existing element, so the index must be within 0..count-1 or List.set throws
       * IndexOutOfBoundsException; a null value is rejected in plain form.
       */
      public Builder setRayHeader(
          int index, com.landetia.fire.protobuf.MessageRayHeader.RayHeader value) {
        if (rayHeaderBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRayHeaderIsMutable();
          rayHeader_.set(index, value);
          onChanged();
        } else {
          rayHeaderBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setRayHeader(
          int index, com.landetia.fire.protobuf.MessageRayHeader.RayHeader.Builder builderForValue) {
        if (rayHeaderBuilder_ == null) {
          ensureRayHeaderIsMutable();
          rayHeader_.set(index, builderForValue.build());
          onChanged();
        } else {
          rayHeaderBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends after the existing elements; in plain form a null value throws before the list is
       * copied.
       */
      public Builder addRayHeader(com.landetia.fire.protobuf.MessageRayHeader.RayHeader value) {
        if (rayHeaderBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRayHeaderIsMutable();
          rayHeader_.add(value);
          onChanged();
        } else {
          rayHeaderBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * Inserts at the given position and shifts later elements right; index may equal the count
       * to append.
       */
      public Builder addRayHeader(
          int index, com.landetia.fire.protobuf.MessageRayHeader.RayHeader value) {
        if (rayHeaderBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRayHeaderIsMutable();
          rayHeader_.add(index, value);
          onChanged();
        } else {
          rayHeaderBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addRayHeader(
          com.landetia.fire.protobuf.MessageRayHeader.RayHeader.Builder builderForValue) {
        if (rayHeaderBuilder_ == null) {
          ensureRayHeaderIsMutable();
          rayHeader_.add(builderForValue.build());
          onChanged();
        } else {
          rayHeaderBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addRayHeader(
          int index, com.landetia.fire.protobuf.MessageRayHeader.RayHeader.Builder builderForValue) {
        if (rayHeaderBuilder_ == null) {
          ensureRayHeaderIsMutable();
          rayHeader_.add(index, builderForValue.build());
          onChanged();
        } else {
          rayHeaderBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Copies the list into owned form first, then adds every element of values in iteration
       * order.
       */
      public Builder addAllRayHeader(
          Iterable<? extends com.landetia.fire.protobuf.MessageRayHeader.RayHeader> values) {
        if (rayHeaderBuilder_ == null) {
          ensureRayHeaderIsMutable();
          super.addAll(values, rayHeader_);
          onChanged();
        } else {
          rayHeaderBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * Goes back to the shared empty list instead of clearing in place, since the current list
       * may be shared with a built message.
       */
      public Builder clearRayHeader() {
        if (rayHeaderBuilder_ == null) {
          rayHeader_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
          onChanged();
        } else {
          rayHeaderBuilder_.clear();
        }
        return this;
      }
      /**
       * Removes one element and shifts later ones left; an out-of-range index throws.
       */
      public Builder removeRayHeader(int index) {
        if (rayHeaderBuilder_ == null) {
          ensureRayHeaderIsMutable();
          rayHeader_.remove(index);
          onChanged();
        } else {
          rayHeaderBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Switches the whole list to builder form, so edits to the returned builder show up in this
       * builder's later builds.
       */
      public com.landetia.fire.protobuf.MessageRayHeader.RayHeader.Builder getRayHeaderBuilder(
          int index) {
        return getRayHeaderFieldBuilder().getBuilder(index);
      }
      public com.landetia.fire.protobuf.MessageRayHeader.RayHeaderOrBuilder getRayHeaderOrBuilder(
          int index) {
        if (rayHeaderBuilder_ == null) {
          return rayHeader_.get(index);  } else {
          return rayHeaderBuilder_.getMessageOrBuilder(index);
        }
      }
      public List<? extends com.landetia.fire.protobuf.MessageRayHeader.RayHeaderOrBuilder>
           getRayHeaderOrBuilderList() {
        if (rayHeaderBuilder_ != null) {
          return rayHeaderBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(rayHeader_);
        }
      }
      /**
       * Appends a default RayHeader and returns its builder for editing in place.
       */
      public com.landetia.fire.protobuf.MessageRayHeader.RayHeader.Builder addRayHeaderBuilder() {
        return getRayHeaderFieldBuilder().addBuilder(
            com.landetia.fire.protobuf.MessageRayHeader.RayHeader.getDefaultInstance());
      }
      public com.landetia.fire.protobuf.MessageRayHeader.RayHeader.Builder addRayHeaderBuilder(
          int index) {
        return getRayHeaderFieldBuilder().addBuilder(
            index, com.landetia.fire.protobuf.MessageRayHeader.RayHeader.getDefaultInstance());
      }
      public List<com.landetia.fire.protobuf.MessageRayHeader.RayHeader.Builder>
           getRayHeaderBuilderList() {
        return getRayHeaderFieldBuilder().getBuilderList();
      }
      /**
       * The ownership bit is passed so the field builder knows whether it may change rayHeader_ in
       * place or must copy it first.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          com.landetia.fire.protobuf.MessageRayHeader.RayHeader, com.landetia.fire.protobuf.MessageRayHeader.RayHeader.Builder, com.landetia.fire.protobuf.MessageRayHeader.RayHeaderOrBuilder> 
          getRayHeaderFieldBuilder() {
        if (rayHeaderBuilder_ == null) {
          rayHeaderBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              com.landetia.fire.protobuf.MessageRayHeader.RayHeader, com.landetia.fire.protobuf.MessageRayHeader.RayHeader.Builder, com.landetia.fire.protobuf.MessageRayHeader.RayHeaderOrBuilder>(
                  rayHeader_,
                  ((bitField0_ & 0x00000020) == 0x00000020),
                  getParentForChildren(),
                  isClean());
          rayHeader_ = null;
        }
        return rayHeaderBuilder_;
      }
    }

    static {
      // Built with the no-init constructor and then filled by initFields, so every getter on the
      // default instance returns its default.
      defaultInstance = new SweepHeader(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read-only view shared by the message and its Builder, so code can read either one through the
   * same getters.
   */
  public interface SweepHeaderOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // optional .vwr.pb.UUID uuid = 1;
    boolean hasUuid();
    com.landetia.fire.protobuf.ComponentUuid.UUID getUuid();
    com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getUuidOrBuilder();

    // optional .vwr.pb.UUID volume_ref = 2;
    boolean hasVolumeRef();
    com.landetia.fire.protobuf.ComponentUuid.UUID getVolumeRef();
    com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getVolumeRefOrBuilder();

    // optional .vwr.pb.UUID sweep_config_ref = 3;
    boolean hasSweepConfigRef();
    com.landetia.fire.protobuf.ComponentUuid.UUID getSweepConfigRef();
    com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getSweepConfigRefOrBuilder();

    // optional .vwr.pb.Time start_time = 4;
    boolean hasStartTime();
    com.landetia.fire.protobuf.ComponentTime.Time getStartTime();
    com.landetia.fire.protobuf.ComponentTime.TimeOrBuilder getStartTimeOrBuilder();

    // optional int32 index = 5 [default = -1];
    boolean hasIndex();
    int getIndex();

    // repeated .vwr.pb.RayHeader ray_header = 6;
    List<com.landetia.fire.protobuf.MessageRayHeader.RayHeader> 
        getRayHeaderList();
    com.landetia.fire.protobuf.MessageRayHeader.RayHeader getRayHeader(int index);
    int getRayHeaderCount();
    List<? extends com.landetia.fire.protobuf.MessageRayHeader.RayHeaderOrBuilder> 
        getRayHeaderOrBuilderList();
    com.landetia.fire.protobuf.MessageRayHeader.RayHeaderOrBuilder getRayHeaderOrBuilder(
        int index);
  }
  /**
   * File-level descriptor, set by the assigner callback in the static block below.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized form of this file's descriptor, fed to the library below, which rebuilds the
    // message and field metadata from it.
    String[] descriptorData = {
      "\n\022sweep_header.proto\022\006vwr.pb\032\024component_" +
      "uuid.proto\032\024component_time.proto\032\020ray_hea" +
      "der.proto\"\317\001\n\013SweepHeader\022\032\n\004uuid\030\001 \001(\0132" +
      "\014.vwr.pb.UUID\022 \n\nvolume_ref\030\002 \001(\0132\014.vwr." +
      "pb.UUID\022&\n\020sweep_config_ref\030\003 \001(\0132\014.vwr." +
      "pb.UUID\022 \n\nstart_time\030\004 \001(\0132\014.vwr.pb.Tim" +
      "e\022\021\n\005index\030\005 \001(\005:\002-1\022%\n\nray_header\030\006 \003(\013" +
      "2\021.vwr.pb.RayHeaderB\060\n\032com.landetia.fire." +
      "protobufB\022MessageSweepHeader"
    };
    // Callback the library runs once the file descriptor is built; it stores the descriptor and
    // the message type at index 0. Returning null adds no extensions.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_vwr_pb_SweepHeader_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The names must follow the field order and match the accessor suffixes, for example
          // VolumeRef for getVolumeRef and hasVolumeRef, or reflective access fails.
          internal_static_vwr_pb_SweepHeader_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_vwr_pb_SweepHeader_descriptor,
              new String[] { "Uuid", "VolumeRef", "SweepConfigRef", "StartTime", "Index", "RayHeader", });
          return null;
        }
      };
    // The dependency descriptors are passed in, so loading this class also loads the UUID, Time
    // and RayHeader descriptor classes first.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.landetia.fire.protobuf.ComponentUuid.getDescriptor(),
          com.landetia.fire.protobuf.ComponentTime.getDescriptor(),
          com.landetia.fire.protobuf.MessageRayHeader.getDescriptor(),
        }, assigner);
  }
  /**
   * Assigned only inside the assigner callback, then read by getDescriptor and the accessor-table
   * methods of both the message and its Builder.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_vwr_pb_SweepHeader_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_vwr_pb_SweepHeader_fieldAccessorTable;
}
