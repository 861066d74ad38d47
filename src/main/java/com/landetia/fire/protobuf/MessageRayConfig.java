/*
 * Defines the RayConfig protocol-buffer message of package vwr.pb: one optional UUID, two optional
 * doubles, one optional PulseSequence, one optional uint32 count and two repeated UUID lists, plus
 * a mutable Builder that assembles it. Bytes come in through the static parseFrom methods, which
 * pass a CodedInputStream to PARSER and so to the private parsing constructor. writeTo and
 * getSerializedSize send the fields back out in field-number order. Both the message and the
 * Builder record presence in an int bit mask, and buildPartial copies it across. A static block at
 * the end builds the descriptor that reflective access depends on.
 */
package com.landetia.fire.protobuf;

/**
 * Holds the message type, its Builder and the file-level descriptor; the private constructor stops
 * outside code from creating instances, so everything here is reached through static members.
 */
public final class MessageRayConfig {
  private MessageRayConfig() {}
  /**
   * The body is empty, so nothing is added to the registry that is passed in.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast picks the ExtensionRegistryLite overload instead of calling this method again, so
    // both kinds of registry end in the same empty body.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view that both RayConfig and its Builder implement, so code that only reads fields
   * can take either one. The plain getters return zero or a default instance when a field is
   * unset, so the has-methods are the only way to tell presence for the optional fields.
   */
  public interface RayConfigOrBuilder extends
      // @@protoc_insertion_point(interface_extends:vwr.pb.RayConfig)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>optional .vwr.pb.UUID uuid = 1;</code>
     * @return Whether the uuid field is set.
     */
    boolean hasUuid();
    /**
     * <code>optional .vwr.pb.UUID uuid = 1;</code>
     * @return The uuid.
     */
    com.landetia.fire.protobuf.ComponentUuid.UUID getUuid();
    /**
     * <code>optional .vwr.pb.UUID uuid = 1;</code>
     */
    com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getUuidOrBuilder();

    /**
     * <code>optional double unamb_velocity = 2;</code>
     * @return Whether the unambVelocity field is set.
     */
    boolean hasUnambVelocity();
    /**
     * <code>optional double unamb_velocity = 2;</code>
     * @return The unambVelocity.
     */
    double getUnambVelocity();

    /**
     * <code>optional double unamb_range = 3;</code>
     * @return Whether the unambRange field is set.
     */
    boolean hasUnambRange();
    /**
     * <code>optional double unamb_range = 3;</code>
     * @return The unambRange.
     */
    double getUnambRange();

    /**
     * <code>optional .vwr.pb.PulseSequence pulse_sequence = 4;</code>
     * @return Whether the pulseSequence field is set.
     */
    boolean hasPulseSequence();
    /**
     * <code>optional .vwr.pb.PulseSequence pulse_sequence = 4;</code>
     * @return The pulseSequence.
     */
    com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequence getPulseSequence();
    /**
     * <code>optional .vwr.pb.PulseSequence pulse_sequence = 4;</code>
     */
    com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequenceOrBuilder getPulseSequenceOrBuilder();

    /**
     * <code>optional uint32 pulse_count = 5;</code>
     * @return Whether the pulseCount field is set.
     */
    boolean hasPulseCount();
    /**
     * <code>optional uint32 pulse_count = 5;</code>
     * @return The pulseCount.
     */
    int getPulseCount();

    /**
     * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
     */
    java.util.List<com.landetia.fire.protobuf.ComponentUuid.UUID> 
        getPulseSequenceRefList();
    /**
     * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
     */
    com.landetia.fire.protobuf.ComponentUuid.UUID getPulseSequenceRef(int index);
    /**
     * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
     */
    int getPulseSequenceRefCount();
    /**
     * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
     */
    java.util.List<? extends com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> 
        getPulseSequenceRefOrBuilderList();
    /**
     * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
     */
    com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getPulseSequenceRefOrBuilder(
        int index);

    /**
     * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
     */
    java.util.List<com.landetia.fire.protobuf.ComponentUuid.UUID> 
        getMomentDescriptorRefList();
    /**
     * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
     */
    com.landetia.fire.protobuf.ComponentUuid.UUID getMomentDescriptorRef(int index);
    /**
     * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
     */
    int getMomentDescriptorRefCount();
    /**
     * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
     */
    java.util.List<? extends com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> 
        getMomentDescriptorRefOrBuilderList();
    /**
     * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
     */
    com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getMomentDescriptorRefOrBuilder(
        int index);
  }
  /**
   * Protobuf type {@code vwr.pb.RayConfig}
   */
  public  static final class RayConfig extends
      com.google.protobuf.GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:vwr.pb.RayConfig)
      RayConfigOrBuilder {
  /**
   * A RayConfig does not change after construction, and several methods below rely on that:
   * isInitialized, getSerializedSize and hashCode each compute their result once and cache it.
   */
  private static final long serialVersionUID = 0L;
    // Use RayConfig.newBuilder() to construct.
    private RayConfig(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // Only superclass state is set here; Builder.buildPartial then writes each private field and
      // bitField0_ directly on the new object.
      super(builder);
    }
    /**
     * Used for DEFAULT_INSTANCE, by newInstance and at the start of parsing; starting both lists
     * as shared empty immutable lists means the repeated getters return an empty list rather than
     * null when no references were given.
     */
    private RayConfig() {
      pulseSequenceRef_ = java.util.Collections.emptyList();
      momentDescriptorRef_ = java.util.Collections.emptyList();
    }

    @java.lang.Override
    @SuppressWarnings({"unused"})
    protected java.lang.Object newInstance(
        UnusedPrivateParameter unused) {
      // Hook through which the library's reflection creates a blank instance; the parameter type
      // only limits who is able to call it.
      return new RayConfig();
    }

    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      // Unknown fields are the tag/value pairs that parsing did not match to a known case; keeping
      // them lets writeTo emit them again, so data from a newer schema survives a parse and
      // re-serialize.
      return this.unknownFields;
    }
    private RayConfig(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // this() runs first so that fields absent from the input still hold valid empty lists and
      // defaults.
      this();
      // A null registry is rejected before any input is read, rather than failing partway through
      // a nested readMessage.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      // Local mask, separate from the presence mask: bit 0x20 or 0x40 means pulseSequenceRef_ or
      // momentDescriptorRef_ has already been swapped for a fresh ArrayList, so later elements
      // reuse that list, and the finally block knows which lists to freeze.
      int mutable_bitField0_ = 0;
      // Gathers entries with unrecognised field numbers, and also entries whose field number is
      // known but whose wire type matches no case below.
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // Each tag packs the field number and wire type as (number << 3) | type; readTag returns
          // 0 at end of input, which is what ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
            case 10: {
              com.landetia.fire.protobuf.ComponentUuid.UUID.Builder subBuilder = null;
              // If uuid already occurred earlier in the same input, the new occurrence is merged
              // into the earlier value instead of replacing it, which is how the protobuf format
              // treats a singular message field that appears more than once.
              if (((bitField0_ & 0x00000001) != 0)) {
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
            // Tag 17 = (2 << 3) | 1, field 2 as a fixed 64-bit value. If the field appears twice,
            // the last value read is kept. A field 2 sent with any other wire type goes to the
            // default branch and is kept as an unknown field.
            case 17: {
              bitField0_ |= 0x00000002;
              unambVelocity_ = input.readDouble();
              break;
            }
            // Tag 25 = (3 << 3) | 1, field 3 as a fixed 64-bit double; as with field 2, a later
            // occurrence overwrites an earlier one.
            case 25: {
              bitField0_ |= 0x00000004;
              unambRange_ = input.readDouble();
              break;
            }
            // Tag 34 = (4 << 3) | 2; repeated occurrences of pulse_sequence are merged the same
            // way as uuid above.
            case 34: {
              com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequence.Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) != 0)) {
                subBuilder = pulseSequence_.toBuilder();
              }
              pulseSequence_ = input.readMessage(com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequence.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(pulseSequence_);
                pulseSequence_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
              break;
            }
            // Tag 40 = (5 << 3) | 0, a varint.
            case 40: {
              bitField0_ |= 0x00000010;
              // readUInt32 keeps the low 32 bits in a signed int, so a wire value of 4294967295 is
              // stored and later returned as -1; Integer.toUnsignedLong recovers the unsigned
              // value.
              pulseCount_ = input.readUInt32();
              break;
            }
            // Tag 50 = (6 << 3) | 2; each occurrence appends one UUID, so list order is the order
            // on the wire.
            case 50: {
              // The first element replaces the shared empty list with a new ArrayList; later
              // elements find the bit set and append to that list.
              if (!((mutable_bitField0_ & 0x00000020) != 0)) {
                pulseSequenceRef_ = new java.util.ArrayList<com.landetia.fire.protobuf.ComponentUuid.UUID>();
                mutable_bitField0_ |= 0x00000020;
              }
              pulseSequenceRef_.add(
                  input.readMessage(com.landetia.fire.protobuf.ComponentUuid.UUID.PARSER, extensionRegistry));
              break;
            }
            // Tag 66 = (8 << 3) | 2 for field 8. There is no case for field 7, so an entry with
            // field number 7 is stored in unknownFields.
            case 66: {
              if (!((mutable_bitField0_ & 0x00000040) != 0)) {
                momentDescriptorRef_ = new java.util.ArrayList<com.landetia.fire.protobuf.ComponentUuid.UUID>();
                mutable_bitField0_ |= 0x00000040;
              }
              momentDescriptorRef_.add(
                  input.readMessage(com.landetia.fire.protobuf.ComponentUuid.UUID.PARSER, extensionRegistry));
              break;
            }
            default: {
              // parseUnknownField stores the entry and returns true, or returns false on an
              // end-group tag, which ends parsing of this message.
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaching the partly filled message lets a caller recover the fields read before the
        // failure through getUnfinishedMessage.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Plain I/O errors are wrapped, so a failure leaving this constructor comes out as
        // InvalidProtocolBufferException carrying the partial message.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike: filled lists are wrapped as unmodifiable, so even
        // a partial message handed out through an exception cannot be changed through its getters.
        if (((mutable_bitField0_ & 0x00000020) != 0)) {
          pulseSequenceRef_ = java.util.Collections.unmodifiableList(pulseSequenceRef_);
        }
        if (((mutable_bitField0_ & 0x00000040) != 0)) {
          momentDescriptorRef_ = java.util.Collections.unmodifiableList(momentDescriptorRef_);
        }
        // Unknown fields and extensions are frozen here as well, so a message left by an early
        // stop is as complete as one from a full parse.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Reads the static descriptor field filled by the outer class's static block; it is null
      // until that block has run.
      return com.landetia.fire.protobuf.MessageRayConfig.internal_static_vwr_pb_RayConfig_descriptor;
    }

    @java.lang.Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // ensureFieldAccessorsInitialized binds the table to the message and Builder classes the
      // first time reflection needs it, and returns the same table on later calls.
      return com.landetia.fire.protobuf.MessageRayConfig.internal_static_vwr_pb_RayConfig_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.landetia.fire.protobuf.MessageRayConfig.RayConfig.class, com.landetia.fire.protobuf.MessageRayConfig.RayConfig.Builder.class);
    }

    /**
     * Presence bits: 0x01 uuid, 0x02 unambVelocity, 0x04 unambRange, 0x08 pulseSequence, 0x10
     * pulseCount. The two repeated fields have no bit; an empty list counts as absent.
     */
    private int bitField0_;
    public static final int UUID_FIELD_NUMBER = 1;
    private com.landetia.fire.protobuf.ComponentUuid.UUID uuid_;
    /**
     * <code>optional .vwr.pb.UUID uuid = 1;</code>
     * @return Whether the uuid field is set.
     */
    @java.lang.Override
    public boolean hasUuid() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional .vwr.pb.UUID uuid = 1;</code>
     * @return The uuid.
     */
    @java.lang.Override
    public com.landetia.fire.protobuf.ComponentUuid.UUID getUuid() {
      // uuid_ stays null when the field was not set, so the default instance is returned in its
      // place; only hasUuid tells whether the field was present.
      return uuid_ == null ? com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance() : uuid_;
    }
    /**
     * <code>optional .vwr.pb.UUID uuid = 1;</code>
     */
    @java.lang.Override
    public com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getUuidOrBuilder() {
      return uuid_ == null ? com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance() : uuid_;
    }

    public static final int UNAMB_VELOCITY_FIELD_NUMBER = 2;
    /**
     * Holds 0.0 when unset; hasUnambVelocity is what separates an explicit 0.0 from a missing
     * value.
     */
    private double unambVelocity_;
    /**
     * <code>optional double unamb_velocity = 2;</code>
     * @return Whether the unambVelocity field is set.
     */
    @java.lang.Override
    public boolean hasUnambVelocity() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional double unamb_velocity = 2;</code>
     * @return The unambVelocity.
     */
    @java.lang.Override
    public double getUnambVelocity() {
      return unambVelocity_;
    }

    public static final int UNAMB_RANGE_FIELD_NUMBER = 3;
    private double unambRange_;
    /**
     * <code>optional double unamb_range = 3;</code>
     * @return Whether the unambRange field is set.
     */
    @java.lang.Override
    public boolean hasUnambRange() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional double unamb_range = 3;</code>
     * @return The unambRange.
     */
    @java.lang.Override
    public double getUnambRange() {
      return unambRange_;
    }

    public static final int PULSE_SEQUENCE_FIELD_NUMBER = 4;
    private com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequence pulseSequence_;
    /**
     * <code>optional .vwr.pb.PulseSequence pulse_sequence = 4;</code>
     * @return Whether the pulseSequence field is set.
     */
    @java.lang.Override
    public boolean hasPulseSequence() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional .vwr.pb.PulseSequence pulse_sequence = 4;</code>
     * @return The pulseSequence.
     */
    @java.lang.Override
    public com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequence getPulseSequence() {
      return pulseSequence_ == null ? com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequence.getDefaultInstance() : pulseSequence_;
    }
    /**
     * <code>optional .vwr.pb.PulseSequence pulse_sequence = 4;</code>
     */
    @java.lang.Override
    public com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequenceOrBuilder getPulseSequenceOrBuilder() {
      return pulseSequence_ == null ? com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequence.getDefaultInstance() : pulseSequence_;
    }

    public static final int PULSE_COUNT_FIELD_NUMBER = 5;
    /**
     * A uint32 held in a Java int, so values above 2147483647 read back as negative numbers.
     */
    private int pulseCount_;
    /**
     * <code>optional uint32 pulse_count = 5;</code>
     * @return Whether the pulseCount field is set.
     */
    @java.lang.Override
    public boolean hasPulseCount() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional uint32 pulse_count = 5;</code>
     * @return The pulseCount.
     */
    @java.lang.Override
    public int getPulseCount() {
      return pulseCount_;
    }

    public static final int PULSE_SEQUENCE_REF_FIELD_NUMBER = 6;
    /**
     * Holds either the shared empty list or an unmodifiable list, so the list handed out by the
     * getters cannot be used to change this message.
     */
    private java.util.List<com.landetia.fire.protobuf.ComponentUuid.UUID> pulseSequenceRef_;
    /**
     * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
     */
    @java.lang.Override
    public java.util.List<com.landetia.fire.protobuf.ComponentUuid.UUID> getPulseSequenceRefList() {
      return pulseSequenceRef_;
    }
    /**
     * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
     */
    @java.lang.Override
    public java.util.List<? extends com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> 
        getPulseSequenceRefOrBuilderList() {
      // Returns the very same list object as getPulseSequenceRefList, typed as read-only OrBuilder
      // views.
      return pulseSequenceRef_;
    }
    /**
     * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
     */
    @java.lang.Override
    public int getPulseSequenceRefCount() {
      return pulseSequenceRef_.size();
    }
    /**
     * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
     */
    @java.lang.Override
    public com.landetia.fire.protobuf.ComponentUuid.UUID getPulseSequenceRef(int index) {
      // The index is not checked here; one outside 0 to count-1 throws IndexOutOfBoundsException
      // from the list.
      return pulseSequenceRef_.get(index);
    }
    /**
     * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
     */
    @java.lang.Override
    public com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getPulseSequenceRefOrBuilder(
        int index) {
      return pulseSequenceRef_.get(index);
    }

    public static final int MOMENT_DESCRIPTOR_REF_FIELD_NUMBER = 8;
    /**
     * Same storage rule as pulseSequenceRef_: the shared empty list or an unmodifiable list,
     * filled in wire order.
     */
    private java.util.List<com.landetia.fire.protobuf.ComponentUuid.UUID> momentDescriptorRef_;
    /**
     * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
     */
    @java.lang.Override
    public java.util.List<com.landetia.fire.protobuf.ComponentUuid.UUID> getMomentDescriptorRefList() {
      return momentDescriptorRef_;
    }
    /**
     * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
     */
    @java.lang.Override
    public java.util.List<? extends com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> 
        getMomentDescriptorRefOrBuilderList() {
      return momentDescriptorRef_;
    }
    /**
     * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
     */
    @java.lang.Override
    public int getMomentDescriptorRefCount() {
      return momentDescriptorRef_.size();
    }
    /**
     * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
     */
    @java.lang.Override
    public com.landetia.fire.protobuf.ComponentUuid.UUID getMomentDescriptorRef(int index) {
      return momentDescriptorRef_.get(index);
    }
    /**
     * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
     */
    @java.lang.Override
    public com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getMomentDescriptorRefOrBuilder(
        int index) {
      return momentDescriptorRef_.get(index);
    }

    /**
     * Three-state cache: -1 not yet computed, 0 false, 1 true; storing the answer is valid because
     * the message's fields do not change.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Checks the uuid sub-message if present, then each element of both reference lists; the
      // first one that reports false stores 0 and ends the check. The double and uint32 fields
      // need no check.
      if (hasUuid()) {
        if (!getUuid().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getPulseSequenceRefCount(); i++) {
        if (!getPulseSequenceRef(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getMomentDescriptorRefCount(); i++) {
        if (!getMomentDescriptorRef(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fields go out in ascending field-number order, each one only when its presence bit is set.
      // A set field holding 0 or 0.0 is still written, which is how presence survives a round trip
      // through bytes.
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getUuid());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeDouble(2, unambVelocity_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeDouble(3, unambRange_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeMessage(4, getPulseSequence());
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        output.writeUInt32(5, pulseCount_);
      }
      // Each element becomes its own tagged entry with field number 6; an empty list writes
      // nothing at all.
      for (int i = 0; i < pulseSequenceRef_.size(); i++) {
        output.writeMessage(6, pulseSequenceRef_.get(i));
      }
      for (int i = 0; i < momentDescriptorRef_.size(); i++) {
        output.writeMessage(8, momentDescriptorRef_.get(i));
      }
      // Unknown fields are written last, after every known field.
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // -1 means not yet computed; the first call works out the size and caches it in
      // memoizedSize.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Each term is tag bytes plus payload. A message field also carries a length prefix before
      // the nested message's own bytes, so its size depends on the nested message's size.
      if (((bitField0_ & 0x00000001) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getUuid());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        // For example computeDoubleSize(2, x) is 1 tag byte plus 8 value bytes, 9 in total,
        // whatever x is.
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(2, unambVelocity_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(3, unambRange_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, getPulseSequence());
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        // The unsigned value is sized as a varint: a pulseCount of 300 needs 2 bytes plus 1 tag
        // byte, while -1 (4294967295 unsigned) needs 5 bytes plus the tag byte.
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(5, pulseCount_);
      }
      for (int i = 0; i < pulseSequenceRef_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, pulseSequenceRef_.get(i));
      }
      for (int i = 0; i < momentDescriptorRef_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(8, momentDescriptorRef_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.landetia.fire.protobuf.MessageRayConfig.RayConfig)) {
        return super.equals(obj);
      }
      com.landetia.fire.protobuf.MessageRayConfig.RayConfig other = (com.landetia.fire.protobuf.MessageRayConfig.RayConfig) obj;

      // Presence is compared before values, so an unset field and a field explicitly set to its
      // default value make two messages unequal.
      if (hasUuid() != other.hasUuid()) return false;
      if (hasUuid()) {
        if (!getUuid()
            .equals(other.getUuid())) return false;
      }
      if (hasUnambVelocity() != other.hasUnambVelocity()) return false;
      if (hasUnambVelocity()) {
        // Doubles are compared by bit pattern: NaN equals NaN, while 0.0 and -0.0 differ. hashCode
        // uses the same bit pattern, which keeps the two methods consistent.
        if (java.lang.Double.doubleToLongBits(getUnambVelocity())
            != java.lang.Double.doubleToLongBits(
                other.getUnambVelocity())) return false;
      }
      if (hasUnambRange() != other.hasUnambRange()) return false;
      if (hasUnambRange()) {
        if (java.lang.Double.doubleToLongBits(getUnambRange())
            != java.lang.Double.doubleToLongBits(
                other.getUnambRange())) return false;
      }
      if (hasPulseSequence() != other.hasPulseSequence()) return false;
      if (hasPulseSequence()) {
        if (!getPulseSequence()
            .equals(other.getPulseSequence())) return false;
      }
      if (hasPulseCount() != other.hasPulseCount()) return false;
      if (hasPulseCount()) {
        if (getPulseCount()
            != other.getPulseCount()) return false;
      }
      // Lists are compared element by element in order, so [a, b] and [b, a] are unequal.
      if (!getPulseSequenceRefList()
          .equals(other.getPulseSequenceRefList())) return false;
      if (!getMomentDescriptorRefList()
          .equals(other.getMomentDescriptorRefList())) return false;
      // Unknown fields count too: two messages with the same known fields but different
      // unrecognised entries are unequal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      // 0 means not yet computed; the result is cached in memoizedHashCode since the fields do not
      // change.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // Mixing in the descriptor's hash separates messages of different types that hold equal
      // field values.
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasUuid()) {
        // Each present field adds its field number and then its value, so the same value in
        // different fields gives a different hash; unset fields add nothing, which matches equals.
        hash = (37 * hash) + UUID_FIELD_NUMBER;
        hash = (53 * hash) + getUuid().hashCode();
      }
      if (hasUnambVelocity()) {
        hash = (37 * hash) + UNAMB_VELOCITY_FIELD_NUMBER;
        // Hashes the same bit pattern that equals compares, so NaN values hash alike and 0.0 and
        // -0.0 may hash apart.
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            java.lang.Double.doubleToLongBits(getUnambVelocity()));
      }
      if (hasUnambRange()) {
        hash = (37 * hash) + UNAMB_RANGE_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            java.lang.Double.doubleToLongBits(getUnambRange()));
      }
      if (hasPulseSequence()) {
        hash = (37 * hash) + PULSE_SEQUENCE_FIELD_NUMBER;
        hash = (53 * hash) + getPulseSequence().hashCode();
      }
      if (hasPulseCount()) {
        hash = (37 * hash) + PULSE_COUNT_FIELD_NUMBER;
        hash = (53 * hash) + getPulseCount();
      }
      if (getPulseSequenceRefCount() > 0) {
        hash = (37 * hash) + PULSE_SEQUENCE_REF_FIELD_NUMBER;
        hash = (53 * hash) + getPulseSequenceRefList().hashCode();
      }
      if (getMomentDescriptorRefCount() > 0) {
        hash = (37 * hash) + MOMENT_DESCRIPTOR_REF_FIELD_NUMBER;
        hash = (53 * hash) + getMomentDescriptorRefList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static com.landetia.fire.protobuf.MessageRayConfig.RayConfig parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // The ByteBuffer, ByteString and byte[] overloads all go through PARSER, whose library parse
      // method rejects bad bytes and also a result whose isInitialized is false, throwing
      // InvalidProtocolBufferException in both cases.
      return PARSER.parseFrom(data);
    }
    public static com.landetia.fire.protobuf.MessageRayConfig.RayConfig parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.MessageRayConfig.RayConfig parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.landetia.fire.protobuf.MessageRayConfig.RayConfig parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.MessageRayConfig.RayConfig parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.landetia.fire.protobuf.MessageRayConfig.RayConfig parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.MessageRayConfig.RayConfig parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      // The stream variants use parseWithIOException, so an I/O failure from the stream reaches
      // the caller as its original IOException rather than wrapped.
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.landetia.fire.protobuf.MessageRayConfig.RayConfig parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.MessageRayConfig.RayConfig parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint length first and then exactly that many bytes, so several messages written
      // with writeDelimitedTo can follow one another in one stream.
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.landetia.fire.protobuf.MessageRayConfig.RayConfig parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.MessageRayConfig.RayConfig parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.landetia.fire.protobuf.MessageRayConfig.RayConfig parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // DEFAULT_INSTANCE.toBuilder returns a blank Builder, so this starts with nothing set.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.landetia.fire.protobuf.MessageRayConfig.RayConfig prototype) {
      // Starts blank and copies every present field of prototype into it, using the same merge
      // rules as Builder.mergeFrom.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so merging is skipped for it.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // Builder used when this message is edited as a nested field inside another builder; its
      // changes are reported to that parent.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code vwr.pb.RayConfig}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:vwr.pb.RayConfig)
        com.landetia.fire.protobuf.MessageRayConfig.RayConfigOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.landetia.fire.protobuf.MessageRayConfig.internal_static_vwr_pb_RayConfig_descriptor;
      }

      @java.lang.Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.landetia.fire.protobuf.MessageRayConfig.internal_static_vwr_pb_RayConfig_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.landetia.fire.protobuf.MessageRayConfig.RayConfig.class, com.landetia.fire.protobuf.MessageRayConfig.RayConfig.Builder.class);
      }

      // Construct using com.landetia.fire.protobuf.MessageRayConfig.RayConfig.newBuilder()
      private Builder() {
        // maybeForceBuilderInitialization creates all four field builders up front only when the
        // library's alwaysUseFieldBuilders flag is set; otherwise each is made on first demand.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getUuidFieldBuilder();
          getPulseSequenceFieldBuilder();
          getPulseSequenceRefFieldBuilder();
          getMomentDescriptorRefFieldBuilder();
        }
      }
      @java.lang.Override
      public Builder clear() {
        // Resets every field and clears every presence bit. A field that already has a field
        // builder is cleared through it, so nested builders handed out earlier stay attached to
        // this builder.
        super.clear();
        if (uuidBuilder_ == null) {
          uuid_ = null;
        } else {
          uuidBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        unambVelocity_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000002);
        unambRange_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000004);
        if (pulseSequenceBuilder_ == null) {
          pulseSequence_ = null;
        } else {
          pulseSequenceBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        pulseCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        // Clearing bit 0x20 marks pulseSequenceRef_ as the shared empty list again, so the next
        // edit allocates a fresh ArrayList.
        if (pulseSequenceRefBuilder_ == null) {
          pulseSequenceRef_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
        } else {
          pulseSequenceRefBuilder_.clear();
        }
        if (momentDescriptorRefBuilder_ == null) {
          momentDescriptorRef_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000040);
        } else {
          momentDescriptorRefBuilder_.clear();
        }
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.landetia.fire.protobuf.MessageRayConfig.internal_static_vwr_pb_RayConfig_descriptor;
      }

      @java.lang.Override
      public com.landetia.fire.protobuf.MessageRayConfig.RayConfig getDefaultInstanceForType() {
        return com.landetia.fire.protobuf.MessageRayConfig.RayConfig.getDefaultInstance();
      }

      @java.lang.Override
      public com.landetia.fire.protobuf.MessageRayConfig.RayConfig build() {
        // Adds the initialization check on top of buildPartial and throws an
        // UninitializedMessageException when a nested UUID reports itself incomplete.
        com.landetia.fire.protobuf.MessageRayConfig.RayConfig result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public com.landetia.fire.protobuf.MessageRayConfig.RayConfig buildPartial() {
        // The message is created first, and its private fields are then set directly, without
        // going through any setters.
        com.landetia.fire.protobuf.MessageRayConfig.RayConfig result = new com.landetia.fire.protobuf.MessageRayConfig.RayConfig(this);
        // Only bits set in the builder are carried over; to_bitField0_ collects them and is stored
        // once at the end, so the message never holds the list bits 0x20 and 0x40.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          // With a field builder in place, its build() produces the nested message, including
          // edits made through getUuidBuilder.
          if (uuidBuilder_ == null) {
            result.uuid_ = uuid_;
          } else {
            result.uuid_ = uuidBuilder_.build();
          }
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.unambVelocity_ = unambVelocity_;
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.unambRange_ = unambRange_;
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          if (pulseSequenceBuilder_ == null) {
            result.pulseSequence_ = pulseSequence_;
          } else {
            result.pulseSequence_ = pulseSequenceBuilder_.build();
          }
          to_bitField0_ |= 0x00000008;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.pulseCount_ = pulseCount_;
          to_bitField0_ |= 0x00000010;
        }
        if (pulseSequenceRefBuilder_ == null) {
          // Freezing the list and clearing bit 0x20 hands it to the message. The next edit on this
          // builder finds the bit clear and copies into a new ArrayList, so later builder edits do
          // not reach the built message.
          if (((bitField0_ & 0x00000020) != 0)) {
            pulseSequenceRef_ = java.util.Collections.unmodifiableList(pulseSequenceRef_);
            bitField0_ = (bitField0_ & ~0x00000020);
          }
          result.pulseSequenceRef_ = pulseSequenceRef_;
        } else {
          result.pulseSequenceRef_ = pulseSequenceRefBuilder_.build();
        }
        if (momentDescriptorRefBuilder_ == null) {
          if (((bitField0_ & 0x00000040) != 0)) {
            momentDescriptorRef_ = java.util.Collections.unmodifiableList(momentDescriptorRef_);
            bitField0_ = (bitField0_ & ~0x00000040);
          }
          result.momentDescriptorRef_ = momentDescriptorRef_;
        } else {
          result.momentDescriptorRef_ = momentDescriptorRefBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        // onBuilt marks the builder clean, so that a later change is reported to a parent builder
        // again.
        onBuilt();
        return result;
      }

      @java.lang.Override
      public Builder clone() {
        return super.clone();
      }
      @java.lang.Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.setField(field, value);
      }
      @java.lang.Override
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @java.lang.Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @java.lang.Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, java.lang.Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @java.lang.Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.addRepeatedField(field, value);
      }
      @java.lang.Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        // Another RayConfig takes the typed path below; any other Message is merged by the
        // superclass through descriptors.
        if (other instanceof com.landetia.fire.protobuf.MessageRayConfig.RayConfig) {
          return mergeFrom((com.landetia.fire.protobuf.MessageRayConfig.RayConfig)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.landetia.fire.protobuf.MessageRayConfig.RayConfig other) {
        // Merging the default instance changes nothing, so the method returns at once.
        if (other == com.landetia.fire.protobuf.MessageRayConfig.RayConfig.getDefaultInstance()) return this;
        // Scalars overwrite and singular messages merge recursively: if this builder has
        // pulseCount 3 and other has 7, the result is 7. Fields unset in other are left as they
        // are.
        if (other.hasUuid()) {
          mergeUuid(other.getUuid());
        }
        if (other.hasUnambVelocity()) {
          setUnambVelocity(other.getUnambVelocity());
        }
        if (other.hasUnambRange()) {
          setUnambRange(other.getUnambRange());
        }
        if (other.hasPulseSequence()) {
          mergePulseSequence(other.getPulseSequence());
        }
        if (other.hasPulseCount()) {
          setPulseCount(other.getPulseCount());
        }
        if (pulseSequenceRefBuilder_ == null) {
          // When this list is empty, other's unmodifiable list is shared outright with bit 0x20
          // cleared instead of being copied, and the next edit copies it. A non-empty list is made
          // mutable and gets other's elements appended after its own.
          if (!other.pulseSequenceRef_.isEmpty()) {
            if (pulseSequenceRef_.isEmpty()) {
              pulseSequenceRef_ = other.pulseSequenceRef_;
              bitField0_ = (bitField0_ & ~0x00000020);
            } else {
              ensurePulseSequenceRefIsMutable();
              pulseSequenceRef_.addAll(other.pulseSequenceRef_);
            }
            onChanged();
          }
        } else {
          if (!other.pulseSequenceRef_.isEmpty()) {
            // An empty field builder is disposed of and other's list is taken directly; the field
            // builder is created again only if alwaysUseFieldBuilders requires it. A non-empty one
            // appends other's elements.
            if (pulseSequenceRefBuilder_.isEmpty()) {
              pulseSequenceRefBuilder_.dispose();
              pulseSequenceRefBuilder_ = null;
              pulseSequenceRef_ = other.pulseSequenceRef_;
              bitField0_ = (bitField0_ & ~0x00000020);
              pulseSequenceRefBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getPulseSequenceRefFieldBuilder() : null;
            } else {
              pulseSequenceRefBuilder_.addAllMessages(other.pulseSequenceRef_);
            }
          }
        }
        if (momentDescriptorRefBuilder_ == null) {
          if (!other.momentDescriptorRef_.isEmpty()) {
            if (momentDescriptorRef_.isEmpty()) {
              momentDescriptorRef_ = other.momentDescriptorRef_;
              bitField0_ = (bitField0_ & ~0x00000040);
            } else {
              ensureMomentDescriptorRefIsMutable();
              momentDescriptorRef_.addAll(other.momentDescriptorRef_);
            }
            onChanged();
          }
        } else {
          if (!other.momentDescriptorRef_.isEmpty()) {
            if (momentDescriptorRefBuilder_.isEmpty()) {
              momentDescriptorRefBuilder_.dispose();
              momentDescriptorRefBuilder_ = null;
              momentDescriptorRef_ = other.momentDescriptorRef_;
              bitField0_ = (bitField0_ & ~0x00000040);
              momentDescriptorRefBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getMomentDescriptorRefFieldBuilder() : null;
            } else {
              momentDescriptorRefBuilder_.addAllMessages(other.momentDescriptorRef_);
            }
          }
        }
        // Unknown fields from other are merged in as well, so unrecognised data survives the
        // merge.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        // Same checks as the message's isInitialized, but worked out on every call, since the
        // builder can still change.
        if (hasUuid()) {
          if (!getUuid().isInitialized()) {
            return false;
          }
        }
        for (int i = 0; i < getPulseSequenceRefCount(); i++) {
          if (!getPulseSequenceRef(i).isInitialized()) {
            return false;
          }
        }
        for (int i = 0; i < getMomentDescriptorRefCount(); i++) {
          if (!getMomentDescriptorRef(i).isInitialized()) {
            return false;
          }
        }
        return true;
      }

      @java.lang.Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.landetia.fire.protobuf.MessageRayConfig.RayConfig parsedMessage = null;
        try {
          // A whole separate message is parsed and then merged in, so parsing twice into one
          // builder gives the same result as merging the two messages.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On failure, the part read before the error is kept, merged into this builder by the
          // finally block, and the exception then propagates, unwrapped to the underlying
          // IOException when there is one.
          parsedMessage = (com.landetia.fire.protobuf.MessageRayConfig.RayConfig) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Uses the same presence bits 0x01 to 0x10 as the message, plus 0x20 and 0x40, which mean
       * the two reference lists are private ArrayLists that may be changed in place.
       */
      private int bitField0_;

      private com.landetia.fire.protobuf.ComponentUuid.UUID uuid_;
      /**
       * Null until getUuidFieldBuilder runs; from then on it holds the value and uuid_ stays null,
       * so every uuid accessor checks this field first.
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> uuidBuilder_;
      /**
       * <code>optional .vwr.pb.UUID uuid = 1;</code>
       * @return Whether the uuid field is set.
       */
      public boolean hasUuid() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional .vwr.pb.UUID uuid = 1;</code>
       * @return The uuid.
       */
      public com.landetia.fire.protobuf.ComponentUuid.UUID getUuid() {
        // Reads from whichever store is current, with the default instance standing in for an
        // unset plain field.
        if (uuidBuilder_ == null) {
          return uuid_ == null ? com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance() : uuid_;
        } else {
          return uuidBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.UUID uuid = 1;</code>
       */
      public Builder setUuid(com.landetia.fire.protobuf.ComponentUuid.UUID value) {
        if (uuidBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          // Replaces the whole sub-message rather than merging; onChanged lets a parent builder
          // know about the change.
          uuid_ = value;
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
        if (uuidBuilder_ == null) {
          // The given builder is built once, here; later edits to that builder do not reach this
          // field.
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
        if (uuidBuilder_ == null) {
          // Merges only into a real existing value; if the field is unset, null or the default
          // instance, value is stored as given. Otherwise the result keeps fields from both, with
          // value winning where both are set.
          if (((bitField0_ & 0x00000001) != 0) &&
            uuid_ != null &&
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
       * <code>optional .vwr.pb.UUID uuid = 1;</code>
       */
      public Builder clearUuid() {
        if (uuidBuilder_ == null) {
          // On the field-builder path the builder is emptied but stays in charge; it is not
          // released.
          uuid_ = null;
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
        // Requesting the nested builder marks the field present even before anything is written
        // into it, so an untouched builder still yields a uuid, equal to the default instance,
        // after build.
        bitField0_ |= 0x00000001;
        onChanged();
        return getUuidFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.UUID uuid = 1;</code>
       */
      public com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getUuidOrBuilder() {
        if (uuidBuilder_ != null) {
          return uuidBuilder_.getMessageOrBuilder();
        } else {
          return uuid_ == null ?
              com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance() : uuid_;
        }
      }
      /**
       * <code>optional .vwr.pb.UUID uuid = 1;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> 
          getUuidFieldBuilder() {
        if (uuidBuilder_ == null) {
          // The current value moves into the new SingleFieldBuilderV3 and uuid_ is nulled, after
          // which the accessors read and write through the field builder.
          uuidBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder>(
                  getUuid(),
                  getParentForChildren(),
                  isClean());
          uuid_ = null;
        }
        return uuidBuilder_;
      }

      private double unambVelocity_ ;
      /**
       * <code>optional double unamb_velocity = 2;</code>
       * @return Whether the unambVelocity field is set.
       */
      public boolean hasUnambVelocity() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional double unamb_velocity = 2;</code>
       * @return The unambVelocity.
       */
      public double getUnambVelocity() {
        return unambVelocity_;
      }
      /**
       * <code>optional double unamb_velocity = 2;</code>
       * @param value The unambVelocity to set.
       * @return This builder for chaining.
       */
      public Builder setUnambVelocity(double value) {
        // Setting 0.0 still sets bit 0x02, so the value is written on the wire; only
        // clearUnambVelocity makes the field absent.
        bitField0_ |= 0x00000002;
        unambVelocity_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double unamb_velocity = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearUnambVelocity() {
        bitField0_ = (bitField0_ & ~0x00000002);
        unambVelocity_ = 0D;
        onChanged();
        return this;
      }

      private double unambRange_ ;
      /**
       * <code>optional double unamb_range = 3;</code>
       * @return Whether the unambRange field is set.
       */
      public boolean hasUnambRange() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional double unamb_range = 3;</code>
       * @return The unambRange.
       */
      public double getUnambRange() {
        return unambRange_;
      }
      /**
       * <code>optional double unamb_range = 3;</code>
       * @param value The unambRange to set.
       * @return This builder for chaining.
       */
      public Builder setUnambRange(double value) {
        // As with unambVelocity, any value including 0.0 marks the field present; NaN is stored as
        // given.
        bitField0_ |= 0x00000004;
        unambRange_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double unamb_range = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearUnambRange() {
        bitField0_ = (bitField0_ & ~0x00000004);
        unambRange_ = 0D;
        onChanged();
        return this;
      }

      private com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequence pulseSequence_;
      /**
       * Same two-store scheme as uuid: once pulseSequenceBuilder_ exists it holds the value and
       * pulseSequence_ stays null.
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequence, com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequence.Builder, com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequenceOrBuilder> pulseSequenceBuilder_;
      /**
       * <code>optional .vwr.pb.PulseSequence pulse_sequence = 4;</code>
       * @return Whether the pulseSequence field is set.
       */
      public boolean hasPulseSequence() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>optional .vwr.pb.PulseSequence pulse_sequence = 4;</code>
       * @return The pulseSequence.
       */
      public com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequence getPulseSequence() {
        if (pulseSequenceBuilder_ == null) {
          return pulseSequence_ == null ? com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequence.getDefaultInstance() : pulseSequence_;
        } else {
          return pulseSequenceBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.PulseSequence pulse_sequence = 4;</code>
       */
      public Builder setPulseSequence(com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequence value) {
        if (pulseSequenceBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          pulseSequence_ = value;
          onChanged();
        } else {
          pulseSequenceBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .vwr.pb.PulseSequence pulse_sequence = 4;</code>
       */
      public Builder setPulseSequence(
          com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequence.Builder builderForValue) {
        if (pulseSequenceBuilder_ == null) {
          pulseSequence_ = builderForValue.build();
          onChanged();
        } else {
          pulseSequenceBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .vwr.pb.PulseSequence pulse_sequence = 4;</code>
       */
      public Builder mergePulseSequence(com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequence value) {
        if (pulseSequenceBuilder_ == null) {
          // Merges into an existing non-default value; otherwise value is stored as given and the
          // presence bit is set.
          if (((bitField0_ & 0x00000008) != 0) &&
            pulseSequence_ != null &&
            pulseSequence_ != com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequence.getDefaultInstance()) {
            pulseSequence_ =
              com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequence.newBuilder(pulseSequence_).mergeFrom(value).buildPartial();
          } else {
            pulseSequence_ = value;
          }
          onChanged();
        } else {
          pulseSequenceBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .vwr.pb.PulseSequence pulse_sequence = 4;</code>
       */
      public Builder clearPulseSequence() {
        if (pulseSequenceBuilder_ == null) {
          pulseSequence_ = null;
          onChanged();
        } else {
          pulseSequenceBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      /**
       * <code>optional .vwr.pb.PulseSequence pulse_sequence = 4;</code>
       */
      public com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequence.Builder getPulseSequenceBuilder() {
        // Marks pulseSequence present before returning the nested builder, so the field is written
        // even if the caller leaves the builder untouched.
        bitField0_ |= 0x00000008;
        onChanged();
        return getPulseSequenceFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.PulseSequence pulse_sequence = 4;</code>
       */
      public com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequenceOrBuilder getPulseSequenceOrBuilder() {
        if (pulseSequenceBuilder_ != null) {
          return pulseSequenceBuilder_.getMessageOrBuilder();
        } else {
          return pulseSequence_ == null ?
              com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequence.getDefaultInstance() : pulseSequence_;
        }
      }
      /**
       * <code>optional .vwr.pb.PulseSequence pulse_sequence = 4;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequence, com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequence.Builder, com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequenceOrBuilder> 
          getPulseSequenceFieldBuilder() {
        if (pulseSequenceBuilder_ == null) {
          pulseSequenceBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequence, com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequence.Builder, com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequenceOrBuilder>(
                  getPulseSequence(),
                  getParentForChildren(),
                  isClean());
          // Nulling the plain field leaves pulseSequenceBuilder_ as the only store.
          pulseSequence_ = null;
        }
        return pulseSequenceBuilder_;
      }

      private int pulseCount_ ;
      /**
       * <code>optional uint32 pulse_count = 5;</code>
       * @return Whether the pulseCount field is set.
       */
      public boolean hasPulseCount() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * <code>optional uint32 pulse_count = 5;</code>
       * @return The pulseCount.
       */
      public int getPulseCount() {
        return pulseCount_;
      }
      /**
       * <code>optional uint32 pulse_count = 5;</code>
       * @param value The pulseCount to set.
       * @return This builder for chaining.
       */
      public Builder setPulseCount(int value) {
        // Any int is accepted; negative values stand for uint32 values above 2147483647 and are
        // written on the wire as such.
        bitField0_ |= 0x00000010;
        pulseCount_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional uint32 pulse_count = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearPulseCount() {
        bitField0_ = (bitField0_ & ~0x00000010);
        pulseCount_ = 0;
        onChanged();
        return this;
      }

      /**
       * Starts as the shared immutable empty list; with bit 0x20 clear it has to be copied before
       * any change.
       */
      private java.util.List<com.landetia.fire.protobuf.ComponentUuid.UUID> pulseSequenceRef_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write: the first change copies the current contents into a new ArrayList and sets
       * 0x20; later changes skip the copy. This keeps lists shared with built or merged-in
       * messages unchanged.
       */
      private void ensurePulseSequenceRefIsMutable() {
        if (!((bitField0_ & 0x00000020) != 0)) {
          pulseSequenceRef_ = new java.util.ArrayList<com.landetia.fire.protobuf.ComponentUuid.UUID>(pulseSequenceRef_);
          bitField0_ |= 0x00000020;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> pulseSequenceRefBuilder_;

      /**
       * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
       */
      public java.util.List<com.landetia.fire.protobuf.ComponentUuid.UUID> getPulseSequenceRefList() {
        if (pulseSequenceRefBuilder_ == null) {
          // The wrapper stops callers from editing the builder's list through the returned value.
          return java.util.Collections.unmodifiableList(pulseSequenceRef_);
        } else {
          return pulseSequenceRefBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
       */
      public int getPulseSequenceRefCount() {
        if (pulseSequenceRefBuilder_ == null) {
          return pulseSequenceRef_.size();
        } else {
          return pulseSequenceRefBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
       */
      public com.landetia.fire.protobuf.ComponentUuid.UUID getPulseSequenceRef(int index) {
        if (pulseSequenceRefBuilder_ == null) {
          return pulseSequenceRef_.get(index);
        } else {
          return pulseSequenceRefBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
       */
      public Builder setPulseSequenceRef(
          int index, com.landetia.fire.protobuf.ComponentUuid.UUID value) {
        // The index must lie within 0 to count-1; ArrayList.set throws IndexOutOfBoundsException
        // otherwise.
        if (pulseSequenceRefBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePulseSequenceRefIsMutable();
          pulseSequenceRef_.set(index, value);
          onChanged();
        } else {
          pulseSequenceRefBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
       */
      public Builder setPulseSequenceRef(
          int index, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder builderForValue) {
        if (pulseSequenceRefBuilder_ == null) {
          ensurePulseSequenceRefIsMutable();
          // The builder argument is built once here; later edits to it do not reach the list.
          pulseSequenceRef_.set(index, builderForValue.build());
          onChanged();
        } else {
          pulseSequenceRefBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
       */
      public Builder addPulseSequenceRef(com.landetia.fire.protobuf.ComponentUuid.UUID value) {
        if (pulseSequenceRefBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePulseSequenceRefIsMutable();
          pulseSequenceRef_.add(value);
          onChanged();
        } else {
          pulseSequenceRefBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
       */
      public Builder addPulseSequenceRef(
          int index, com.landetia.fire.protobuf.ComponentUuid.UUID value) {
        // The index may equal the count, which appends; ArrayList.add shifts later elements one
        // place to the right.
        if (pulseSequenceRefBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePulseSequenceRefIsMutable();
          pulseSequenceRef_.add(index, value);
          onChanged();
        } else {
          pulseSequenceRefBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
       */
      public Builder addPulseSequenceRef(
          com.landetia.fire.protobuf.ComponentUuid.UUID.Builder builderForValue) {
        if (pulseSequenceRefBuilder_ == null) {
          ensurePulseSequenceRefIsMutable();
          pulseSequenceRef_.add(builderForValue.build());
          onChanged();
        } else {
          pulseSequenceRefBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
       */
      public Builder addPulseSequenceRef(
          int index, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder builderForValue) {
        if (pulseSequenceRefBuilder_ == null) {
          ensurePulseSequenceRefIsMutable();
          pulseSequenceRef_.add(index, builderForValue.build());
          onChanged();
        } else {
          pulseSequenceRefBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
       */
      public Builder addAllPulseSequenceRef(
          java.lang.Iterable<? extends com.landetia.fire.protobuf.ComponentUuid.UUID> values) {
        if (pulseSequenceRefBuilder_ == null) {
          ensurePulseSequenceRefIsMutable();
          // The library helper adds each element in turn and rejects null elements.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, pulseSequenceRef_);
          onChanged();
        } else {
          pulseSequenceRefBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
       */
      public Builder clearPulseSequenceRef() {
        if (pulseSequenceRefBuilder_ == null) {
          // Goes back to the shared empty list rather than clearing in place, because the current
          // list may be the one a built message holds.
          pulseSequenceRef_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
          onChanged();
        } else {
          pulseSequenceRefBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
       */
      public Builder removePulseSequenceRef(int index) {
        if (pulseSequenceRefBuilder_ == null) {
          ensurePulseSequenceRefIsMutable();
          // remove shifts the later elements one place to the left.
          pulseSequenceRef_.remove(index);
          onChanged();
        } else {
          pulseSequenceRefBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
       */
      public com.landetia.fire.protobuf.ComponentUuid.UUID.Builder getPulseSequenceRefBuilder(
          int index) {
        // Forces the switch to the field builder, after which pulseSequenceRef_ is no longer used.
        return getPulseSequenceRefFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
       */
      public com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getPulseSequenceRefOrBuilder(
          int index) {
        if (pulseSequenceRefBuilder_ == null) {
          return pulseSequenceRef_.get(index);  } else {
          return pulseSequenceRefBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
       */
      public java.util.List<? extends com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> 
           getPulseSequenceRefOrBuilderList() {
        if (pulseSequenceRefBuilder_ != null) {
          return pulseSequenceRefBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(pulseSequenceRef_);
        }
      }
      /**
       * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
       */
      public com.landetia.fire.protobuf.ComponentUuid.UUID.Builder addPulseSequenceRefBuilder() {
        // Appends a new element that starts as the default UUID and returns its builder, through
        // which that element can then be filled in.
        return getPulseSequenceRefFieldBuilder().addBuilder(
            com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance());
      }
      /**
       * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
       */
      public com.landetia.fire.protobuf.ComponentUuid.UUID.Builder addPulseSequenceRefBuilder(
          int index) {
        return getPulseSequenceRefFieldBuilder().addBuilder(
            index, com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance());
      }
      /**
       * <code>repeated .vwr.pb.UUID pulse_sequence_ref = 6;</code>
       */
      public java.util.List<com.landetia.fire.protobuf.ComponentUuid.UUID.Builder> 
           getPulseSequenceRefBuilderList() {
        return getPulseSequenceRefFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> 
          getPulseSequenceRefFieldBuilder() {
        if (pulseSequenceRefBuilder_ == null) {
          // Hands the current list and its ownership bit to a new RepeatedFieldBuilderV3, so it
          // knows whether it may change that list in place or must copy it first.
          pulseSequenceRefBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder>(
                  pulseSequenceRef_,
                  ((bitField0_ & 0x00000020) != 0),
                  getParentForChildren(),
                  isClean());
          // After the hand-over the plain list is nulled and every accessor goes through the field
          // builder.
          pulseSequenceRef_ = null;
        }
        return pulseSequenceRefBuilder_;
      }

      /**
       * Same copy-on-write scheme as pulseSequenceRef_, guarded by bit 0x40 instead of 0x20.
       */
      private java.util.List<com.landetia.fire.protobuf.ComponentUuid.UUID> momentDescriptorRef_ =
        java.util.Collections.emptyList();
      /**
       * The first change copies into a new ArrayList and sets 0x40; the bit is cleared again by
       * buildPartial, clear and merging in a shared list.
       */
      private void ensureMomentDescriptorRefIsMutable() {
        if (!((bitField0_ & 0x00000040) != 0)) {
          momentDescriptorRef_ = new java.util.ArrayList<com.landetia.fire.protobuf.ComponentUuid.UUID>(momentDescriptorRef_);
          bitField0_ |= 0x00000040;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> momentDescriptorRefBuilder_;

      /**
       * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
       */
      public java.util.List<com.landetia.fire.protobuf.ComponentUuid.UUID> getMomentDescriptorRefList() {
        if (momentDescriptorRefBuilder_ == null) {
          return java.util.Collections.unmodifiableList(momentDescriptorRef_);
        } else {
          return momentDescriptorRefBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
       */
      public int getMomentDescriptorRefCount() {
        if (momentDescriptorRefBuilder_ == null) {
          return momentDescriptorRef_.size();
        } else {
          return momentDescriptorRefBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
       */
      public com.landetia.fire.protobuf.ComponentUuid.UUID getMomentDescriptorRef(int index) {
        if (momentDescriptorRefBuilder_ == null) {
          return momentDescriptorRef_.get(index);
        } else {
          return momentDescriptorRefBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
       */
      public Builder setMomentDescriptorRef(
          int index, com.landetia.fire.protobuf.ComponentUuid.UUID value) {
        // The index must lie within 0 to count-1; ArrayList.set throws IndexOutOfBoundsException
        // otherwise.
        if (momentDescriptorRefBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMomentDescriptorRefIsMutable();
          momentDescriptorRef_.set(index, value);
          onChanged();
        } else {
          momentDescriptorRefBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
       */
      public Builder setMomentDescriptorRef(
          int index, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder builderForValue) {
        if (momentDescriptorRefBuilder_ == null) {
          ensureMomentDescriptorRefIsMutable();
          momentDescriptorRef_.set(index, builderForValue.build());
          onChanged();
        } else {
          momentDescriptorRefBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
       */
      public Builder addMomentDescriptorRef(com.landetia.fire.protobuf.ComponentUuid.UUID value) {
        if (momentDescriptorRefBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMomentDescriptorRefIsMutable();
          momentDescriptorRef_.add(value);
          onChanged();
        } else {
          momentDescriptorRefBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
       */
      public Builder addMomentDescriptorRef(
          int index, com.landetia.fire.protobuf.ComponentUuid.UUID value) {
        // The index may equal the count, which appends at the end.
        if (momentDescriptorRefBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMomentDescriptorRefIsMutable();
          momentDescriptorRef_.add(index, value);
          onChanged();
        } else {
          momentDescriptorRefBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
       */
      public Builder addMomentDescriptorRef(
          com.landetia.fire.protobuf.ComponentUuid.UUID.Builder builderForValue) {
        if (momentDescriptorRefBuilder_ == null) {
          ensureMomentDescriptorRefIsMutable();
          momentDescriptorRef_.add(builderForValue.build());
          onChanged();
        } else {
          momentDescriptorRefBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
       */
      public Builder addMomentDescriptorRef(
          int index, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder builderForValue) {
        if (momentDescriptorRefBuilder_ == null) {
          ensureMomentDescriptorRefIsMutable();
          momentDescriptorRef_.add(index, builderForValue.build());
          onChanged();
        } else {
          momentDescriptorRefBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
       */
      public Builder addAllMomentDescriptorRef(
          java.lang.Iterable<? extends com.landetia.fire.protobuf.ComponentUuid.UUID> values) {
        if (momentDescriptorRefBuilder_ == null) {
          ensureMomentDescriptorRefIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, momentDescriptorRef_);
          onChanged();
        } else {
          momentDescriptorRefBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
       */
      public Builder clearMomentDescriptorRef() {
        if (momentDescriptorRefBuilder_ == null) {
          // Goes back to the shared empty list with bit 0x40 cleared, leaving any list a built
          // message holds as it was.
          momentDescriptorRef_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000040);
          onChanged();
        } else {
          momentDescriptorRefBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
       */
      public Builder removeMomentDescriptorRef(int index) {
        if (momentDescriptorRefBuilder_ == null) {
          ensureMomentDescriptorRefIsMutable();
          momentDescriptorRef_.remove(index);
          onChanged();
        } else {
          momentDescriptorRefBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
       */
      public com.landetia.fire.protobuf.ComponentUuid.UUID.Builder getMomentDescriptorRefBuilder(
          int index) {
        // Forces the switch to the field builder, after which momentDescriptorRef_ is no longer
        // used.
        return getMomentDescriptorRefFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
       */
      public com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getMomentDescriptorRefOrBuilder(
          int index) {
        if (momentDescriptorRefBuilder_ == null) {
          return momentDescriptorRef_.get(index);  } else {
          return momentDescriptorRefBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
       */
      public java.util.List<? extends com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> 
           getMomentDescriptorRefOrBuilderList() {
        if (momentDescriptorRefBuilder_ != null) {
          return momentDescriptorRefBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(momentDescriptorRef_);
        }
      }
      /**
       * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
       */
      public com.landetia.fire.protobuf.ComponentUuid.UUID.Builder addMomentDescriptorRefBuilder() {
        // Appends a new element that starts as the default UUID and returns its builder.
        return getMomentDescriptorRefFieldBuilder().addBuilder(
            com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance());
      }
      /**
       * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
       */
      public com.landetia.fire.protobuf.ComponentUuid.UUID.Builder addMomentDescriptorRefBuilder(
          int index) {
        return getMomentDescriptorRefFieldBuilder().addBuilder(
            index, com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance());
      }
      /**
       * <code>repeated .vwr.pb.UUID moment_descriptor_ref = 8;</code>
       */
      public java.util.List<com.landetia.fire.protobuf.ComponentUuid.UUID.Builder> 
           getMomentDescriptorRefBuilderList() {
        return getMomentDescriptorRefFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> 
          getMomentDescriptorRefFieldBuilder() {
        if (momentDescriptorRefBuilder_ == null) {
          // Hands the list and its ownership bit 0x40 to the new field builder, then nulls the
          // plain list.
          momentDescriptorRefBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder>(
                  momentDescriptorRef_,
                  ((bitField0_ & 0x00000040) != 0),
                  getParentForChildren(),
                  isClean());
          momentDescriptorRef_ = null;
        }
        return momentDescriptorRefBuilder_;
      }
      @java.lang.Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:vwr.pb.RayConfig)
    }

    // @@protoc_insertion_point(class_scope:vwr.pb.RayConfig)
    private static final com.landetia.fire.protobuf.MessageRayConfig.RayConfig DEFAULT_INSTANCE;
    static {
      // One shared empty message created when the class initializes; toBuilder and
      // Builder.mergeFrom recognise it by identity.
      DEFAULT_INSTANCE = new com.landetia.fire.protobuf.MessageRayConfig.RayConfig();
    }

    public static com.landetia.fire.protobuf.MessageRayConfig.RayConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Marked deprecated; parser() and getParserForType() return this same object.
     */
    @java.lang.Deprecated public static final com.google.protobuf.Parser<RayConfig>
        PARSER = new com.google.protobuf.AbstractParser<RayConfig>() {
      @java.lang.Override
      public RayConfig parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // Runs the private parsing constructor; the isInitialized check is left to the library's
        // parse methods that call this.
        return new RayConfig(input, extensionRegistry);
      }
    };

    public static com.google.protobuf.Parser<RayConfig> parser() {
      // Returns the same object as PARSER.
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<RayConfig> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public com.landetia.fire.protobuf.MessageRayConfig.RayConfig getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Set by the static block below; getDescriptor, getDescriptorForType and the accessor-table
   * lookups read these fields.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_vwr_pb_RayConfig_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_vwr_pb_RayConfig_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned in the static block; getDescriptor returns it for reflection and for other
   * descriptors that depend on this one.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized description of this schema, read only by the protobuf library when it builds the
    // descriptor.
    java.lang.String[] descriptorData = {
      "\n\020ray_config.proto\022\006vwr.pb\032\024component_uu" +
      "id.proto\032\036component_pulse_sequence.proto" +
      "\"\357\001\n\tRayConfig\022\032\n\004uuid\030\001 \001(\0132\014.vwr.pb.UU" +
      "ID\022\026\n\016unamb_velocity\030\002 \001(\001\022\023\n\013unamb_rang" +
      "e\030\003 \001(\001\022-\n\016pulse_sequence\030\004 \001(\0132\025.vwr.pb" +
      ".PulseSequence\022\023\n\013pulse_count\030\005 \001(\r\022(\n\022p" +
      "ulse_sequence_ref\030\006 \003(\0132\014.vwr.pb.UUID\022+" +
      "\n\025moment_descriptor_ref\030\010 \003(\0132\014.vwr.pb.U" +
      "UIDB.\n\032com.landetia.fire.protobufB\020Messag" +
      "eRayConfig"
    };
    // Links the serialized description to the already-built descriptors of ComponentUuid and
    // ComponentPulseSequence, so the UUID and PulseSequence field types resolve; both of those
    // classes must load for this one to initialize.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.landetia.fire.protobuf.ComponentUuid.getDescriptor(),
          com.landetia.fire.protobuf.ComponentPulseSequence.getDescriptor(),
        });
    // The message type at index 0 of the built file descriptor is taken as RayConfig's descriptor.
    internal_static_vwr_pb_RayConfig_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Property names are listed in field order and are the suffixes of the accessor methods
    // (getUuid, hasUuid, setUuid and so on), which the table finds by name; renaming an accessor
    // without updating this list would break reflective access.
    internal_static_vwr_pb_RayConfig_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_vwr_pb_RayConfig_descriptor,
        new java.lang.String[] { "Uuid", "UnambVelocity", "UnambRange", "PulseSequence", "PulseCount", "PulseSequenceRef", "MomentDescriptorRef", });
    com.landetia.fire.protobuf.ComponentUuid.getDescriptor();
    com.landetia.fire.protobuf.ComponentPulseSequence.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
