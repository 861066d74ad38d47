/*
 * Defines a protocol-buffer message for a pulse definition: an optional UUID sub-message, two
 * optional doubles, two optional polarization enum values, and a repeated list of calibration
 * messages. Immutable PulseDefinition instances come from two paths: PARSER runs the stream
 * constructor over wire bytes, and the mutable Builder copies its fields and presence bits into a
 * new instance in buildPartial. Each optional field's presence is one bit of bitField0_ (0x01
 * through 0x10), and writeTo, getSerializedSize, equals and hashCode all consult those bits before
 * looking at values. The static block at the bottom builds the file descriptor, which every
 * descriptor and reflection accessor here reads, so it must run before any of them are used.
 */
package com.landetia.fire.protobuf;

/**
 * Outer holder class with a private constructor; it only groups the message class, the message's
 * read interface and the descriptor state that both share.
 */
public final class MessagePulseDefinition {
  private MessagePulseDefinition() {}
  /**
   * Adds nothing to the registry because the body is empty, so calling it is harmless and has no
   * effect on parsing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // Casts to the lite registry so both registry kinds go through the single lite overload above.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * <pre>
   * PulseDefinition message
   * </pre>
   *
   * Protobuf type {@code vwr.pb.PulseDefinition}
   */
  public static final class PulseDefinition extends
      com.google.protobuf.GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:vwr.pb.PulseDefinition)
      PulseDefinitionOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use PulseDefinition.newBuilder() to construct.
    private PulseDefinition(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // Lets the superclass take what it needs from the builder; every field of this message is
      // left at its Java default here and is then filled in by Builder.buildPartial before the
      // instance is returned.
      super(builder);
    }
    /**
     * No-argument form used for the default instance, newInstance and the start of parsing; it
     * gives every field a usable starting value.
     */
    private PulseDefinition() {
      // Both polarization ints start at 0, the number of HORIZONTAL, so an unset field reads back
      // as HORIZONTAL through the getters.
      txPolarization_ = 0;
      rxPolarization_ = 0;
      // An empty list rather than null, so getCalibrationCount, writeTo and hashCode can iterate
      // the list without a null check even when nothing was parsed or built.
      calibration_ = java.util.Collections.emptyList();
    }

    @java.lang.Override
    protected java.lang.Object newInstance(
        UnusedPrivateParameter unused) {
      // Called by the runtime to obtain a fresh, empty instance of this type.
      return new PulseDefinition();
    }

    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      // Returns the set of tags that parsing did not recognise, which writeTo writes back out so
      // they survive a round trip.
      return this.unknownFields;
    }
    private PulseDefinition(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Runs the no-argument constructor first so that every field holds its default before any
      // tag from the stream overwrites it.
      this();
      // A null registry is rejected at once, before any bytes are read from the stream.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      // Local flag, separate from the presence bits: bit 0x20 records that calibration_ has
      // already been replaced by a private ArrayList during this parse.
      int mutable_bitField0_ = 0;
      // Collects every tag this message does not know, plus enum numbers outside the known range,
      // so that none of them are lost.
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // Each tag packs the field number and the wire type as (field << 3) | type; readTag
          // returns 0 when the input is used up.
          int tag = input.readTag();
          switch (tag) {
            // Tag 0 marks the end of the input and ends the loop normally.
            case 0:
              done = true;
              break;
            // Tag 10 is (1 << 3) | 2: field 1 with a length-delimited payload, which holds the
            // UUID message.
            case 10: {
              ComponentUuid.UUID.Builder subBuilder = null;
              // When a UUID was already read, the second occurrence is merged into the first
              // instead of replacing it, so split occurrences of the sub-message combine field by
              // field.
              if (((bitField0_ & 0x00000001) != 0)) {
                subBuilder = uuid_.toBuilder();
              }
              uuid_ = input.readMessage(ComponentUuid.UUID.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(uuid_);
                uuid_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            // Tag 17 is (2 << 3) | 1: field 2 as a fixed 64-bit value, read as the pulse width
            // double.
            case 17: {
              bitField0_ |= 0x00000002;
              pulseWidth_ = input.readDouble();
              break;
            }
            // Tag 25 is (3 << 3) | 1: field 3, the RF frequency, also a fixed 64-bit double.
            case 25: {
              bitField0_ |= 0x00000004;
              rfFrequency_ = input.readDouble();
              break;
            }
            // Tag 32 is (4 << 3) | 0: field 4 as a varint holding the transmit polarization
            // number.
            case 32: {
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
              PolarizationType value = PolarizationType.valueOf(rawValue);
              // A number outside 0..3, for example 7, is kept under field 4 in the unknown fields
              // so that it is written back out, while hasTxPolarization stays false.
              if (value == null) {
                unknownFields.mergeVarintField(4, rawValue);
              } else {
                bitField0_ |= 0x00000008;
                txPolarization_ = rawValue;
              }
              break;
            }
            // Tag 40 is (5 << 3) | 0: field 5, the receive polarization, handled exactly like
            // field 4.
            case 40: {
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
              PolarizationType value = PolarizationType.valueOf(rawValue);
              if (value == null) {
                // The unknown number is recorded under field 5 so that it stays separate from the
                // transmit value.
                unknownFields.mergeVarintField(5, rawValue);
              } else {
                bitField0_ |= 0x00000010;
                rxPolarization_ = rawValue;
              }
              break;
            }
            // Tag 50 is (6 << 3) | 2: one length-delimited calibration message; each occurrence
            // adds one list element, in stream order.
            case 50: {
              // The first element swaps the shared empty list for a new ArrayList; the local flag
              // stops later elements from allocating again.
              if (!((mutable_bitField0_ & 0x00000020) != 0)) {
                calibration_ = new java.util.ArrayList<ComponentCalibration.Calibration>();
                mutable_bitField0_ |= 0x00000020;
              }
              calibration_.add(
                  input.readMessage(ComponentCalibration.Calibration.PARSER, extensionRegistry));
              break;
            }
            // Any other tag goes to parseUnknownField, which stores it; a false return, such as
            // for an end-group tag, stops the loop.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches the half-read message to the exception so that callers such as
        // Builder.mergeFrom can keep the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are wrapped in the same exception type, again carrying the unfinished
        // message.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so neither the finished message nor an unfinished
        // one ever exposes the parser's mutable list.
        if (((mutable_bitField0_ & 0x00000020) != 0)) {
          calibration_ = java.util.Collections.unmodifiableList(calibration_);
        }
        // Freezes the collected unknown fields into the message; this happens in finally so even
        // an unfinished message carries them.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Returns the descriptor that the outer static block stores, so it is only valid after that
      // block has run.
      return com.landetia.fire.protobuf.MessagePulseDefinition.internal_static_vwr_pb_PulseDefinition_descriptor;
    }

    @java.lang.Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The accessor table is bound to the message and builder classes on first reflective use
      // rather than at load time.
      return com.landetia.fire.protobuf.MessagePulseDefinition.internal_static_vwr_pb_PulseDefinition_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition.class, com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition.Builder.class);
    }

    /**
     * <pre>
     * Polarization type
     * </pre>
     *
     * Protobuf enum {@code vwr.pb.PulseDefinition.PolarizationType}
     */
    public enum PolarizationType
      implements com.google.protobuf.ProtocolMessageEnum {
      /**
       * <pre>
       * Horizontal polarization
       * </pre>
       *
       * <code>HORIZONTAL = 0;</code>
       */
      HORIZONTAL(0),
      /**
       * <pre>
       * Vertical polarization
       * </pre>
       *
       * <code>VERTICAL = 1;</code>
       */
      VERTICAL(1),
      /**
       * <pre>
       * Simultaneous horizontal and vertical polarization
       * </pre>
       *
       * <code>SIMULTANEOUS = 2;</code>
       */
      SIMULTANEOUS(2),
      /**
       * <pre>
       * Alternating horizontal and vertical polarization
       * </pre>
       *
       * <code>ALTERNATING = 3;</code>
       */
      ALTERNATING(3),
      ;

      /**
       * <pre>
       * Horizontal polarization
       * </pre>
       *
       * <code>HORIZONTAL = 0;</code>
       */
      public static final int HORIZONTAL_VALUE = 0;
      /**
       * <pre>
       * Vertical polarization
       * </pre>
       *
       * <code>VERTICAL = 1;</code>
       */
      public static final int VERTICAL_VALUE = 1;
      /**
       * <pre>
       * Simultaneous horizontal and vertical polarization
       * </pre>
       *
       * <code>SIMULTANEOUS = 2;</code>
       */
      public static final int SIMULTANEOUS_VALUE = 2;
      /**
       * <pre>
       * Alternating horizontal and vertical polarization
       * </pre>
       *
       * <code>ALTERNATING = 3;</code>
       */
      public static final int ALTERNATING_VALUE = 3;


      /**
       * Returns the wire number, not the ordinal; the two happen to match here, with 0 through 3
       * in declaration order.
       */
      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static PolarizationType valueOf(int value) {
        // Kept for callers of the older name; it gives exactly the same result as forNumber.
        return forNumber(value);
      }

      /**
       * Maps a wire number to a constant, or to null for any number outside 0..3, for example 4;
       * parsing and the getters treat that null as unknown.
       */
      public static PolarizationType forNumber(int value) {
        switch (value) {
          case 0: return HORIZONTAL;
          case 1: return VERTICAL;
          case 2: return SIMULTANEOUS;
          case 3: return ALTERNATING;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<PolarizationType>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Lets the runtime turn numbers into constants through forNumber without reflection.
       */
      private static final com.google.protobuf.Internal.EnumLiteMap<
          PolarizationType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<PolarizationType>() {
              public PolarizationType findValueByNumber(int number) {
                return PolarizationType.forNumber(number);
              }
            };

      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        // Uses the ordinal as an index into the descriptor's value list, which relies on the
        // constants being declared in the same order as in the schema.
        return getDescriptor().getValues().get(ordinal());
      }
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        // This enum is the first enum nested in the PulseDefinition descriptor, hence index 0.
        return com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * Cached once because values() returns a new array on every call.
       */
      private static final PolarizationType[] VALUES = values();

      public static PolarizationType valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // A value descriptor from any other enum type is refused rather than being looked up by a
        // meaningless index.
        if (desc.getType() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        // The descriptor's index picks the constant in declaration order, the same rule that
        // getValueDescriptor relies on.
        return VALUES[desc.getIndex()];
      }

      /**
       * Wire number of the constant, set once by the constructor and returned by getNumber.
       */
      private final int value;

      private PolarizationType(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:vwr.pb.PulseDefinition.PolarizationType)
    }

    /**
     * Presence bits: 0x01 uuid, 0x02 pulse width, 0x04 RF frequency, 0x08 transmit polarization,
     * 0x10 receive polarization. They are set only by the parse constructor and buildPartial.
     */
    private int bitField0_;
    public static final int UUID_FIELD_NUMBER = 1;
    /**
     * Null when no UUID is present; the getters return the default instance in that case instead.
     */
    private ComponentUuid.UUID uuid_;
    /**
     * <pre>
     * Unique identification
     * </pre>
     *
     * <code>optional .vwr.pb.UUID uuid = 1;</code>
     */
    public boolean hasUuid() {
      // Presence comes from the bit, not from a null check, because the getters never return null.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * Unique identification
     * </pre>
     *
     * <code>optional .vwr.pb.UUID uuid = 1;</code>
     */
    public ComponentUuid.UUID getUuid() {
      // Never returns null: an absent UUID reads as the UUID default instance, so hasUuid is the
      // only way to tell the two apart.
      return uuid_ == null ? ComponentUuid.UUID.getDefaultInstance() : uuid_;
    }
    /**
     * <pre>
     * Unique identification
     * </pre>
     *
     * <code>optional .vwr.pb.UUID uuid = 1;</code>
     */
    public ComponentUuid.UUIDOrBuilder getUuidOrBuilder() {
      return uuid_ == null ? ComponentUuid.UUID.getDefaultInstance() : uuid_;
    }

    public static final int PULSE_WIDTH_FIELD_NUMBER = 2;
    /**
     * Holds 0.0 when unset; hasPulseWidth is the only way to tell an unset width from one
     * explicitly set to 0.0.
     */
    private double pulseWidth_;
    /**
     * <pre>
     * Pulse width
     * </pre>
     *
     * <code>optional double pulse_width = 2;</code>
     */
    public boolean hasPulseWidth() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     * Pulse width
     * </pre>
     *
     * <code>optional double pulse_width = 2;</code>
     */
    public double getPulseWidth() {
      // Returns 0.0 when the field is absent, with no check of the presence bit.
      return pulseWidth_;
    }

    public static final int RF_FREQUENCY_FIELD_NUMBER = 3;
    /**
     * Like pulseWidth_, it reads 0.0 when unset, and only hasRfFrequency separates unset from
     * zero.
     */
    private double rfFrequency_;
    /**
     * <pre>
     * RF frequency
     * </pre>
     *
     * <code>optional double rf_frequency = 3;</code>
     */
    public boolean hasRfFrequency() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <pre>
     * RF frequency
     * </pre>
     *
     * <code>optional double rf_frequency = 3;</code>
     */
    public double getRfFrequency() {
      return rfFrequency_;
    }

    public static final int TX_POLARIZATION_FIELD_NUMBER = 4;
    /**
     * Stored as the int wire number rather than the enum; the parse path only stores numbers that
     * forNumber accepts.
     */
    private int txPolarization_;
    /**
     * <pre>
     * Transmit polarization
     * </pre>
     *
     * <code>optional .vwr.pb.PulseDefinition.PolarizationType tx_polarization = 4 [default = HORIZONTAL];</code>
     */
    public boolean hasTxPolarization() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <pre>
     * Transmit polarization
     * </pre>
     *
     * <code>optional .vwr.pb.PulseDefinition.PolarizationType tx_polarization = 4 [default = HORIZONTAL];</code>
     */
    public PolarizationType getTxPolarization() {
      // Looks up the stored number and falls back to HORIZONTAL when the lookup gives null, which
      // matches the schema default.
      @SuppressWarnings("deprecation")
      PolarizationType result = PolarizationType.valueOf(txPolarization_);
      return result == null ? PolarizationType.HORIZONTAL : result;
    }

    public static final int RX_POLARIZATION_FIELD_NUMBER = 5;
    /**
     * Same int encoding as txPolarization_, with 0 (HORIZONTAL) when unset.
     */
    private int rxPolarization_;
    /**
     * <pre>
     * Receive polarization
     * </pre>
     *
     * <code>optional .vwr.pb.PulseDefinition.PolarizationType rx_polarization = 5 [default = HORIZONTAL];</code>
     */
    public boolean hasRxPolarization() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <pre>
     * Receive polarization
     * </pre>
     *
     * <code>optional .vwr.pb.PulseDefinition.PolarizationType rx_polarization = 5 [default = HORIZONTAL];</code>
     */
    public PolarizationType getRxPolarization() {
      // Same lookup as getTxPolarization, with HORIZONTAL as the fallback.
      @SuppressWarnings("deprecation")
      PolarizationType result = PolarizationType.valueOf(rxPolarization_);
      return result == null ? PolarizationType.HORIZONTAL : result;
    }

    public static final int CALIBRATION_FIELD_NUMBER = 6;
    /**
     * Never null on a parsed or built instance: it is either the shared empty list or a list
     * handed over by the parser or by buildPartial.
     */
    private java.util.List<ComponentCalibration.Calibration> calibration_;
    /**
     * <pre>
     * Calibrations
     * </pre>
     *
     * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
     */
    public java.util.List<ComponentCalibration.Calibration> getCalibrationList() {
      // Returns the stored list itself without copying; the parser and buildPartial wrap any list
      // they own as unmodifiable before it gets here.
      return calibration_;
    }
    /**
     * <pre>
     * Calibrations
     * </pre>
     *
     * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
     */
    public java.util.List<? extends ComponentCalibration.CalibrationOrBuilder> 
        getCalibrationOrBuilderList() {
      return calibration_;
    }
    /**
     * <pre>
     * Calibrations
     * </pre>
     *
     * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
     */
    public int getCalibrationCount() {
      // Size of the stored list; 0 for a message with no calibrations.
      return calibration_.size();
    }
    /**
     * <pre>
     * Calibrations
     * </pre>
     *
     * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
     */
    public ComponentCalibration.Calibration getCalibration(int index) {
      // A bad index fails inside List.get with an index exception; no range check is done here.
      return calibration_.get(index);
    }
    /**
     * <pre>
     * Calibrations
     * </pre>
     *
     * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
     */
    public ComponentCalibration.CalibrationOrBuilder getCalibrationOrBuilder(
        int index) {
      // Same element as getCalibration, returned under the read-only interface type.
      return calibration_.get(index);
    }

    /**
     * Cache of the result: -1 not yet computed, 0 not initialized, 1 initialized.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      // Cached answers are reused; this works because the message's fields never change after
      // construction.
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Only the UUID sub-message is checked, and only when it is present; the doubles and enums
      // have nothing to check.
      if (hasUuid()) {
        if (!getUuid().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      // Stores the positive answer so that later calls return at once.
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fields are written in field-number order, and each optional field only when its presence
      // bit is set.
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getUuid());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeDouble(2, pulseWidth_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeDouble(3, rfFrequency_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        // Writes the raw stored int; because only known numbers set the bit, this is always 0..3.
        output.writeEnum(4, txPolarization_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        output.writeEnum(5, rxPolarization_);
      }
      // Each element is written as its own field-6 record, in list order, so a reader rebuilds the
      // same order.
      for (int i = 0; i < calibration_.size(); i++) {
        output.writeMessage(6, calibration_.get(i));
      }
      // Unknown fields go last, including any out-of-range enum numbers kept during parsing.
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      // memoizedSize of -1 means not yet computed; after the first call the stored total is
      // returned directly.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getUuid());
      }
      // Each double costs a one-byte tag plus 8 fixed bytes, so computeDoubleSize(2, x) adds 9
      // whatever x is.
      if (((bitField0_ & 0x00000002) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(2, pulseWidth_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(3, rfFrequency_);
      }
      // Enum sizes depend on the varint length; numbers 0..3 take one byte, so with the tag each
      // enum adds 2.
      if (((bitField0_ & 0x00000008) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(4, txPolarization_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(5, rxPolarization_);
      }
      // Adds the size of every calibration element, including each element's own tag and length
      // prefix.
      for (int i = 0; i < calibration_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, calibration_.get(i));
      }
      size += unknownFields.getSerializedSize();
      // Caching is valid because the fields never change after construction; writeTo and this
      // method must stay in step field by field.
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      // Same reference: equal without comparing fields.
      if (obj == this) {
       return true;
      }
      // Objects of any other type are handed to the superclass comparison instead of being cast.
      if (!(obj instanceof com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition)) {
        return super.equals(obj);
      }
      com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition other = (com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition) obj;

      // Presence is compared before value, so an unset field and one set to its default differ:
      // unset pulse width versus 0.0 gives false.
      if (hasUuid() != other.hasUuid()) return false;
      if (hasUuid()) {
        if (!getUuid()
            .equals(other.getUuid())) return false;
      }
      if (hasPulseWidth() != other.hasPulseWidth()) return false;
      if (hasPulseWidth()) {
        // Compares bit patterns, so NaN equals NaN while 0.0 and -0.0 are unequal.
        if (java.lang.Double.doubleToLongBits(getPulseWidth())
            != java.lang.Double.doubleToLongBits(
                other.getPulseWidth())) return false;
      }
      if (hasRfFrequency() != other.hasRfFrequency()) return false;
      if (hasRfFrequency()) {
        if (java.lang.Double.doubleToLongBits(getRfFrequency())
            != java.lang.Double.doubleToLongBits(
                other.getRfFrequency())) return false;
      }
      if (hasTxPolarization() != other.hasTxPolarization()) return false;
      if (hasTxPolarization()) {
        // Compares the raw stored numbers rather than the enum getters, which map unknown numbers
        // to HORIZONTAL.
        if (txPolarization_ != other.txPolarization_) return false;
      }
      if (hasRxPolarization() != other.hasRxPolarization()) return false;
      if (hasRxPolarization()) {
        if (rxPolarization_ != other.rxPolarization_) return false;
      }
      // List equality is element by element and order matters, so the same calibrations in a
      // different order are unequal.
      if (!getCalibrationList()
          .equals(other.getCalibrationList())) return false;
      // Unknown fields also take part, so two messages that differ only in unrecognised data are
      // unequal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      // 0 means not yet computed; a hash that really came out as 0 would simply be recomputed on
      // every call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // Mixing in the descriptor's hash keeps messages of different types with the same field
      // values apart.
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasUuid()) {
        // The field number is mixed in before the value, so equal values in different fields
        // produce different hashes.
        hash = (37 * hash) + UUID_FIELD_NUMBER;
        hash = (53 * hash) + getUuid().hashCode();
      }
      if (hasPulseWidth()) {
        hash = (37 * hash) + PULSE_WIDTH_FIELD_NUMBER;
        // Hashes the same bit pattern that equals compares, keeping hashCode consistent with
        // equals for NaN and -0.0.
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            java.lang.Double.doubleToLongBits(getPulseWidth()));
      }
      if (hasRfFrequency()) {
        hash = (37 * hash) + RF_FREQUENCY_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            java.lang.Double.doubleToLongBits(getRfFrequency()));
      }
      if (hasTxPolarization()) {
        hash = (37 * hash) + TX_POLARIZATION_FIELD_NUMBER;
        // Mixes in the raw stored number, the same value equals compares.
        hash = (53 * hash) + txPolarization_;
      }
      if (hasRxPolarization()) {
        hash = (37 * hash) + RX_POLARIZATION_FIELD_NUMBER;
        hash = (53 * hash) + rxPolarization_;
      }
      // An empty list adds nothing, which keeps the hash the same for every message that equals
      // treats as having no calibrations.
      if (getCalibrationCount() > 0) {
        hash = (37 * hash) + CALIBRATION_FIELD_NUMBER;
        hash = (53 * hash) + getCalibrationList().hashCode();
      }
      // Unknown fields are mixed in last, matching their part in equals.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Every byte-based parseFrom goes through PARSER, which rejects malformed input and, unlike
      // parsePartialFrom, messages that fail isInitialized.
      return PARSER.parseFrom(data);
    }
    public static com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Stream variants go through parseWithIOException so that plain I/O failures surface as
      // IOException rather than wrapped.
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint length prefix first and then exactly that many bytes, so several messages
      // can follow one another on a single stream.
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Starts from the default instance, so the new builder holds no fields.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition prototype) {
      // Creates an empty builder and merges the prototype in, so only fields set in the prototype
      // are set on the builder.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so the merge step is skipped for it.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      // The parent builder is told about changes made through this nested builder.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * <pre>
     * PulseDefinition message
     * </pre>
     *
     * Protobuf type {@code vwr.pb.PulseDefinition}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:vwr.pb.PulseDefinition)
        com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinitionOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        // Same descriptor the message returns, read from the outer static field.
        return com.landetia.fire.protobuf.MessagePulseDefinition.internal_static_vwr_pb_PulseDefinition_descriptor;
      }

      @java.lang.Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.landetia.fire.protobuf.MessagePulseDefinition.internal_static_vwr_pb_PulseDefinition_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition.class, com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition.Builder.class);
      }

      // Construct using com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition.newBuilder()
      private Builder() {
        // Usually does nothing; the nested field builders are otherwise created only when a nested
        // builder is first asked for.
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // With this runtime flag on, the UUID and calibration field builders are created at once
        // instead of lazily.
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getUuidFieldBuilder();
          getCalibrationFieldBuilder();
        }
      }
      @java.lang.Override
      public Builder clear() {
        super.clear();
        // A nested builder that exists is cleared in place rather than dropped, so references
        // callers already hold stay attached.
        if (uuidBuilder_ == null) {
          uuid_ = null;
        } else {
          uuidBuilder_.clear();
        }
        // Every presence bit is cleared next to its value, so each has* getter reports false
        // afterwards.
        bitField0_ = (bitField0_ & ~0x00000001);
        pulseWidth_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000002);
        rfFrequency_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000004);
        txPolarization_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        rxPolarization_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        if (calibrationBuilder_ == null) {
          calibration_ = java.util.Collections.emptyList();
          // Clearing bit 0x20 means the next add copies the shared empty list into a new ArrayList
          // instead of writing to it.
          bitField0_ = (bitField0_ & ~0x00000020);
        } else {
          calibrationBuilder_.clear();
        }
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.landetia.fire.protobuf.MessagePulseDefinition.internal_static_vwr_pb_PulseDefinition_descriptor;
      }

      @java.lang.Override
      public com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition getDefaultInstanceForType() {
        return com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition.getDefaultInstance();
      }

      /**
       * Like buildPartial, but throws when a present UUID is itself not initialized.
       */
      @java.lang.Override
      public com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition build() {
        com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition buildPartial() {
        // Builds the message through the builder constructor, then copies each field across below.
        com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition result = new com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition(this);
        // The builder bits are read into a separate word because builder bit 0x20 has a different
        // meaning and must not become a message presence bit.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          if (uuidBuilder_ == null) {
            result.uuid_ = uuid_;
          } else {
            // When a nested builder owns the UUID, its current state is built into a message here.
            result.uuid_ = uuidBuilder_.build();
          }
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.pulseWidth_ = pulseWidth_;
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.rfFrequency_ = rfFrequency_;
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          // Only the bit is guarded; the int below is copied regardless and holds 0 whenever the
          // bit is clear.
          to_bitField0_ |= 0x00000008;
        }
        result.txPolarization_ = txPolarization_;
        if (((from_bitField0_ & 0x00000010) != 0)) {
          to_bitField0_ |= 0x00000010;
        }
        result.rxPolarization_ = rxPolarization_;
        if (calibrationBuilder_ == null) {
          if (((bitField0_ & 0x00000020) != 0)) {
            // Wrapping the list and clearing bit 0x20 lets the built message and this builder
            // share it; the next builder change copies it first and leaves the message untouched.
            calibration_ = java.util.Collections.unmodifiableList(calibration_);
            bitField0_ = (bitField0_ & ~0x00000020);
          }
          result.calibration_ = calibration_;
        } else {
          // When the field builder owns the list, it produces the list the message receives.
          result.calibration_ = calibrationBuilder_.build();
        }
        // Only the five presence bits reach the message.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      @java.lang.Override
      public Builder clone() {
        // This and the overrides below just call the superclass, narrowing the return type to this
        // Builder so calls can be chained.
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
        // A PulseDefinition takes the typed merge below; any other message goes through the
        // superclass's reflection-based merge.
        if (other instanceof com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition) {
          return mergeFrom((com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition other) {
        // The default instance has no fields set, so merging it changes nothing and returns
        // straight away.
        if (other == com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition.getDefaultInstance()) return this;
        if (other.hasUuid()) {
          // The UUID is merged into any existing one instead of replacing it.
          mergeUuid(other.getUuid());
        }
        if (other.hasPulseWidth()) {
          // A scalar overwrites this builder's value only when it is set in other; unset fields
          // there leave this builder alone.
          setPulseWidth(other.getPulseWidth());
        }
        if (other.hasRfFrequency()) {
          setRfFrequency(other.getRfFrequency());
        }
        if (other.hasTxPolarization()) {
          // Other's bit is only set for known numbers, so the enum getter here never falls back to
          // HORIZONTAL.
          setTxPolarization(other.getTxPolarization());
        }
        if (other.hasRxPolarization()) {
          setRxPolarization(other.getRxPolarization());
        }
        if (calibrationBuilder_ == null) {
          if (!other.calibration_.isEmpty()) {
            // An empty builder list takes over other's list without copying, with bit 0x20 cleared
            // so any later change copies it first.
            if (calibration_.isEmpty()) {
              calibration_ = other.calibration_;
              bitField0_ = (bitField0_ & ~0x00000020);
            } else {
              // Otherwise the list is made private and other's elements are appended after the
              // existing ones, keeping both orders.
              ensureCalibrationIsMutable();
              calibration_.addAll(other.calibration_);
            }
            onChanged();
          }
        } else {
          if (!other.calibration_.isEmpty()) {
            // An empty field builder is disposed of and other's list is taken directly, and the
            // field builder is recreated only when the runtime flag demands one.
            if (calibrationBuilder_.isEmpty()) {
              calibrationBuilder_.dispose();
              calibrationBuilder_ = null;
              calibration_ = other.calibration_;
              bitField0_ = (bitField0_ & ~0x00000020);
              calibrationBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getCalibrationFieldBuilder() : null;
            } else {
              // A non-empty field builder appends other's elements after its own.
              calibrationBuilder_.addAllMessages(other.calibration_);
            }
          }
        }
        // Unknown fields from other are merged in as well, so merged data is not lost.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        // Not memoized, unlike the message, because builder fields can change between calls.
        if (hasUuid()) {
          if (!getUuid().isInitialized()) {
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
        com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition parsedMessage = null;
        try {
          // Parses a whole message first and merges it afterwards, rather than writing into this
          // builder field by field.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On failure the partial message is kept and merged in the finally block, so the fields
          // read before the error still reach this builder before the I/O exception is rethrown.
          parsedMessage = (com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same presence bits as the message, plus 0x20, which means calibration_ is an ArrayList
       * owned by this builder.
       */
      private int bitField0_;

      /**
       * While uuidBuilder_ is null, uuid_ holds the value; once the field builder exists, uuid_ is
       * null and the field builder holds the state.
       */
      private ComponentUuid.UUID uuid_;
      private com.google.protobuf.SingleFieldBuilderV3<
          ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder> uuidBuilder_;
      /**
       * <pre>
       * Unique identification
       * </pre>
       *
       * <code>optional .vwr.pb.UUID uuid = 1;</code>
       */
      public boolean hasUuid() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <pre>
       * Unique identification
       * </pre>
       *
       * <code>optional .vwr.pb.UUID uuid = 1;</code>
       */
      public ComponentUuid.UUID getUuid() {
        // Asks whichever side currently owns the value, returning the default instance rather than
        // null when there is no value.
        if (uuidBuilder_ == null) {
          return uuid_ == null ? ComponentUuid.UUID.getDefaultInstance() : uuid_;
        } else {
          return uuidBuilder_.getMessage();
        }
      }
      /**
       * <pre>
       * Unique identification
       * </pre>
       *
       * <code>optional .vwr.pb.UUID uuid = 1;</code>
       */
      public Builder setUuid(ComponentUuid.UUID value) {
        // Replaces the value outright, with no merging; a null value is rejected here on the plain
        // path.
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
      /**
       * <pre>
       * Unique identification
       * </pre>
       *
       * <code>optional .vwr.pb.UUID uuid = 1;</code>
       */
      public Builder setUuid(
          ComponentUuid.UUID.Builder builderForValue) {
        if (uuidBuilder_ == null) {
          // The given builder is built at once, so later edits to it do not reach this field.
          uuid_ = builderForValue.build();
          onChanged();
        } else {
          uuidBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <pre>
       * Unique identification
       * </pre>
       *
       * <code>optional .vwr.pb.UUID uuid = 1;</code>
       */
      public Builder mergeUuid(ComponentUuid.UUID value) {
        if (uuidBuilder_ == null) {
          // Merges field by field only when a real, non-default UUID is already present; otherwise
          // the value is stored as given.
          if (((bitField0_ & 0x00000001) != 0) &&
              uuid_ != null &&
              uuid_ != ComponentUuid.UUID.getDefaultInstance()) {
            uuid_ = ComponentUuid.UUID.newBuilder(uuid_).mergeFrom(value).buildPartial();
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
       * <pre>
       * Unique identification
       * </pre>
       *
       * <code>optional .vwr.pb.UUID uuid = 1;</code>
       */
      public Builder clearUuid() {
        if (uuidBuilder_ == null) {
          // Resets the owning side and clears bit 0x01, so hasUuid reports false and getUuid
          // returns the default instance.
          uuid_ = null;
          onChanged();
        } else {
          uuidBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * <pre>
       * Unique identification
       * </pre>
       *
       * <code>optional .vwr.pb.UUID uuid = 1;</code>
       */
      public ComponentUuid.UUID.Builder getUuidBuilder() {
        // Marks the UUID present even if the caller never edits it, so a message built afterwards
        // reports hasUuid true with a default UUID.
        bitField0_ |= 0x00000001;
        onChanged();
        return getUuidFieldBuilder().getBuilder();
      }
      /**
       * <pre>
       * Unique identification
       * </pre>
       *
       * <code>optional .vwr.pb.UUID uuid = 1;</code>
       */
      public ComponentUuid.UUIDOrBuilder getUuidOrBuilder() {
        if (uuidBuilder_ != null) {
          // The field builder's live view can reflect edits that have not yet been built into a
          // message.
          return uuidBuilder_.getMessageOrBuilder();
        } else {
          return uuid_ == null ?
              ComponentUuid.UUID.getDefaultInstance() : uuid_;
        }
      }
      /**
       * <pre>
       * Unique identification
       * </pre>
       *
       * <code>optional .vwr.pb.UUID uuid = 1;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder> 
          getUuidFieldBuilder() {
        // Created on first request and seeded with the current UUID; uuid_ is then nulled so there
        // is only one copy of the state.
        if (uuidBuilder_ == null) {
          uuidBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder>(
                  getUuid(),
                  getParentForChildren(),
                  isClean());
          uuid_ = null;
        }
        return uuidBuilder_;
      }

      /**
       * Builder copy of the pulse width; 0.0 when unset, matching the message.
       */
      private double pulseWidth_ ;
      /**
       * <pre>
       * Pulse width
       * </pre>
       *
       * <code>optional double pulse_width = 2;</code>
       */
      public boolean hasPulseWidth() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <pre>
       * Pulse width
       * </pre>
       *
       * <code>optional double pulse_width = 2;</code>
       */
      public double getPulseWidth() {
        return pulseWidth_;
      }
      /**
       * <pre>
       * Pulse width
       * </pre>
       *
       * <code>optional double pulse_width = 2;</code>
       */
      public Builder setPulseWidth(double value) {
        // Sets the presence bit and the value together, so even setPulseWidth(0.0) makes
        // hasPulseWidth true.
        bitField0_ |= 0x00000002;
        pulseWidth_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * Pulse width
       * </pre>
       *
       * <code>optional double pulse_width = 2;</code>
       */
      public Builder clearPulseWidth() {
        // Clears the bit and resets to 0.0, so a built message neither writes the field nor
        // reports it present.
        bitField0_ = (bitField0_ & ~0x00000002);
        pulseWidth_ = 0D;
        onChanged();
        return this;
      }

      private double rfFrequency_ ;
      /**
       * <pre>
       * RF frequency
       * </pre>
       *
       * <code>optional double rf_frequency = 3;</code>
       */
      public boolean hasRfFrequency() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <pre>
       * RF frequency
       * </pre>
       *
       * <code>optional double rf_frequency = 3;</code>
       */
      public double getRfFrequency() {
        return rfFrequency_;
      }
      /**
       * <pre>
       * RF frequency
       * </pre>
       *
       * <code>optional double rf_frequency = 3;</code>
       */
      public Builder setRfFrequency(double value) {
        // Like setPulseWidth: any value, 0.0 included, marks the field present.
        bitField0_ |= 0x00000004;
        rfFrequency_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * RF frequency
       * </pre>
       *
       * <code>optional double rf_frequency = 3;</code>
       */
      public Builder clearRfFrequency() {
        // Clears presence and resets the value to 0.0.
        bitField0_ = (bitField0_ & ~0x00000004);
        rfFrequency_ = 0D;
        onChanged();
        return this;
      }

      /**
       * Stored as the wire number; 0 is HORIZONTAL.
       */
      private int txPolarization_ = 0;
      /**
       * <pre>
       * Transmit polarization
       * </pre>
       *
       * <code>optional .vwr.pb.PulseDefinition.PolarizationType tx_polarization = 4 [default = HORIZONTAL];</code>
       */
      public boolean hasTxPolarization() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <pre>
       * Transmit polarization
       * </pre>
       *
       * <code>optional .vwr.pb.PulseDefinition.PolarizationType tx_polarization = 4 [default = HORIZONTAL];</code>
       */
      public PolarizationType getTxPolarization() {
        @SuppressWarnings("deprecation")
        PolarizationType result = PolarizationType.valueOf(txPolarization_);
        return result == null ? PolarizationType.HORIZONTAL : result;
      }
      /**
       * <pre>
       * Transmit polarization
       * </pre>
       *
       * <code>optional .vwr.pb.PulseDefinition.PolarizationType tx_polarization = 4 [default = HORIZONTAL];</code>
       */
      public Builder setTxPolarization(PolarizationType value) {
        // Null is refused because the stored int has to come from a real constant.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        // Stores the constant's wire number, for example VERTICAL gives 1.
        txPolarization_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <pre>
       * Transmit polarization
       * </pre>
       *
       * <code>optional .vwr.pb.PulseDefinition.PolarizationType tx_polarization = 4 [default = HORIZONTAL];</code>
       */
      public Builder clearTxPolarization() {
        bitField0_ = (bitField0_ & ~0x00000008);
        // Back to 0, the HORIZONTAL number, with the presence bit cleared.
        txPolarization_ = 0;
        onChanged();
        return this;
      }

      private int rxPolarization_ = 0;
      /**
       * <pre>
       * Receive polarization
       * </pre>
       *
       * <code>optional .vwr.pb.PulseDefinition.PolarizationType rx_polarization = 5 [default = HORIZONTAL];</code>
       */
      public boolean hasRxPolarization() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * <pre>
       * Receive polarization
       * </pre>
       *
       * <code>optional .vwr.pb.PulseDefinition.PolarizationType rx_polarization = 5 [default = HORIZONTAL];</code>
       */
      public PolarizationType getRxPolarization() {
        @SuppressWarnings("deprecation")
        PolarizationType result = PolarizationType.valueOf(rxPolarization_);
        return result == null ? PolarizationType.HORIZONTAL : result;
      }
      /**
       * <pre>
       * Receive polarization
       * </pre>
       *
       * <code>optional .vwr.pb.PulseDefinition.PolarizationType rx_polarization = 5 [default = HORIZONTAL];</code>
       */
      public Builder setRxPolarization(PolarizationType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        // Stores the constant's wire number in the same way as the transmit setter.
        rxPolarization_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <pre>
       * Receive polarization
       * </pre>
       *
       * <code>optional .vwr.pb.PulseDefinition.PolarizationType rx_polarization = 5 [default = HORIZONTAL];</code>
       */
      public Builder clearRxPolarization() {
        bitField0_ = (bitField0_ & ~0x00000010);
        rxPolarization_ = 0;
        onChanged();
        return this;
      }

      /**
       * Starts as the shared immutable empty list with bit 0x20 clear, so the first change makes a
       * private copy.
       */
      private java.util.List<ComponentCalibration.Calibration> calibration_ =
        java.util.Collections.emptyList();
      /**
       * Copies the list at most once: after buildPartial shares a two-element list, an add copies
       * both elements and appends, leaving the builder with 3 and the built message with 2.
       */
      private void ensureCalibrationIsMutable() {
        if (!((bitField0_ & 0x00000020) != 0)) {
          calibration_ = new java.util.ArrayList<ComponentCalibration.Calibration>(calibration_);
          bitField0_ |= 0x00000020;
         }
      }

      /**
       * When non-null, the field builder owns the elements and calibration_ is null; every
       * accessor checks which side is in charge.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          ComponentCalibration.Calibration, ComponentCalibration.Calibration.Builder, ComponentCalibration.CalibrationOrBuilder> calibrationBuilder_;

      /**
       * <pre>
       * Calibrations
       * </pre>
       *
       * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
       */
      public java.util.List<ComponentCalibration.Calibration> getCalibrationList() {
        if (calibrationBuilder_ == null) {
          // Returns a read-only view so callers cannot change the list without going through the
          // builder's methods.
          return java.util.Collections.unmodifiableList(calibration_);
        } else {
          return calibrationBuilder_.getMessageList();
        }
      }
      /**
       * <pre>
       * Calibrations
       * </pre>
       *
       * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
       */
      public int getCalibrationCount() {
        if (calibrationBuilder_ == null) {
          return calibration_.size();
        } else {
          return calibrationBuilder_.getCount();
        }
      }
      /**
       * <pre>
       * Calibrations
       * </pre>
       *
       * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
       */
      public ComponentCalibration.Calibration getCalibration(int index) {
        if (calibrationBuilder_ == null) {
          return calibration_.get(index);
        } else {
          return calibrationBuilder_.getMessage(index);
        }
      }
      /**
       * <pre>
       * Calibrations
       * </pre>
       *
       * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
       */
      public Builder setCalibration(
          int index, ComponentCalibration.Calibration value) {
        if (calibrationBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCalibrationIsMutable();
          // Index must be below the current size; List.set throws otherwise.
          calibration_.set(index, value);
          onChanged();
        } else {
          calibrationBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <pre>
       * Calibrations
       * </pre>
       *
       * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
       */
      public Builder setCalibration(
          int index, ComponentCalibration.Calibration.Builder builderForValue) {
        if (calibrationBuilder_ == null) {
          ensureCalibrationIsMutable();
          // The given builder is built once here, and later edits to it are not seen.
          calibration_.set(index, builderForValue.build());
          onChanged();
        } else {
          calibrationBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <pre>
       * Calibrations
       * </pre>
       *
       * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
       */
      public Builder addCalibration(ComponentCalibration.Calibration value) {
        if (calibrationBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCalibrationIsMutable();
          calibration_.add(value);
          onChanged();
        } else {
          calibrationBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <pre>
       * Calibrations
       * </pre>
       *
       * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
       */
      public Builder addCalibration(
          int index, ComponentCalibration.Calibration value) {
        if (calibrationBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCalibrationIsMutable();
          // Inserts at index and shifts later elements up, so an index equal to the size appends.
          calibration_.add(index, value);
          onChanged();
        } else {
          calibrationBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <pre>
       * Calibrations
       * </pre>
       *
       * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
       */
      public Builder addCalibration(
          ComponentCalibration.Calibration.Builder builderForValue) {
        if (calibrationBuilder_ == null) {
          ensureCalibrationIsMutable();
          calibration_.add(builderForValue.build());
          onChanged();
        } else {
          calibrationBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <pre>
       * Calibrations
       * </pre>
       *
       * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
       */
      public Builder addCalibration(
          int index, ComponentCalibration.Calibration.Builder builderForValue) {
        if (calibrationBuilder_ == null) {
          ensureCalibrationIsMutable();
          calibration_.add(index, builderForValue.build());
          onChanged();
        } else {
          calibrationBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <pre>
       * Calibrations
       * </pre>
       *
       * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
       */
      public Builder addAllCalibration(
          Iterable<? extends ComponentCalibration.Calibration> values) {
        if (calibrationBuilder_ == null) {
          ensureCalibrationIsMutable();
          // Copies the elements into the builder-owned list, after the existing ones.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, calibration_);
          onChanged();
        } else {
          calibrationBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <pre>
       * Calibrations
       * </pre>
       *
       * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
       */
      public Builder clearCalibration() {
        if (calibrationBuilder_ == null) {
          // Returns to the shared empty list and clears bit 0x20, so later adds copy afresh.
          calibration_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
          onChanged();
        } else {
          calibrationBuilder_.clear();
        }
        return this;
      }
      /**
       * <pre>
       * Calibrations
       * </pre>
       *
       * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
       */
      public Builder removeCalibration(int index) {
        if (calibrationBuilder_ == null) {
          ensureCalibrationIsMutable();
          // Removes one element and shifts later elements down by one.
          calibration_.remove(index);
          onChanged();
        } else {
          calibrationBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <pre>
       * Calibrations
       * </pre>
       *
       * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
       */
      public ComponentCalibration.Calibration.Builder getCalibrationBuilder(
          int index) {
        // Asking for an element builder moves the whole list into field-builder mode from then on.
        return getCalibrationFieldBuilder().getBuilder(index);
      }
      /**
       * <pre>
       * Calibrations
       * </pre>
       *
       * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
       */
      public ComponentCalibration.CalibrationOrBuilder getCalibrationOrBuilder(
          int index) {
        if (calibrationBuilder_ == null) {
          return calibration_.get(index);
        } else {
          return calibrationBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <pre>
       * Calibrations
       * </pre>
       *
       * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
       */
      public java.util.List<? extends ComponentCalibration.CalibrationOrBuilder> 
           getCalibrationOrBuilderList() {
        if (calibrationBuilder_ != null) {
          return calibrationBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(calibration_);
        }
      }
      /**
       * <pre>
       * Calibrations
       * </pre>
       *
       * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
       */
      public ComponentCalibration.Calibration.Builder addCalibrationBuilder() {
        // Appends a default calibration and returns its builder; edits to that builder change the
        // appended element in place.
        return getCalibrationFieldBuilder().addBuilder(
            ComponentCalibration.Calibration.getDefaultInstance());
      }
      /**
       * <pre>
       * Calibrations
       * </pre>
       *
       * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
       */
      public ComponentCalibration.Calibration.Builder addCalibrationBuilder(
          int index) {
        // Inserts a default element at index and returns its builder.
        return getCalibrationFieldBuilder().addBuilder(
            index, ComponentCalibration.Calibration.getDefaultInstance());
      }
      /**
       * <pre>
       * Calibrations
       * </pre>
       *
       * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
       */
      public java.util.List<ComponentCalibration.Calibration.Builder> 
           getCalibrationBuilderList() {
        // Moves the list into field-builder mode and returns a builder for each element.
        return getCalibrationFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          ComponentCalibration.Calibration, ComponentCalibration.Calibration.Builder, ComponentCalibration.CalibrationOrBuilder> 
          getCalibrationFieldBuilder() {
        if (calibrationBuilder_ == null) {
          // Created on first request from the current list and bit 0x20, which tells it whether
          // the list is already private to this builder; calibration_ is then nulled.
          calibrationBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              ComponentCalibration.Calibration, ComponentCalibration.Calibration.Builder, ComponentCalibration.CalibrationOrBuilder>(
                  calibration_,
                  ((bitField0_ & 0x00000020) != 0),
                  getParentForChildren(),
                  isClean());
          calibration_ = null;
        }
        return calibrationBuilder_;
      }
      @java.lang.Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        // Calls the superclass; overridden only to narrow the return type to this Builder.
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:vwr.pb.PulseDefinition)
    }

    // @@protoc_insertion_point(class_scope:vwr.pb.PulseDefinition)
    private static final com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition DEFAULT_INSTANCE;
    static {
      // Built with the no-argument constructor, so every field is unset and the calibration list
      // is empty.
      DEFAULT_INSTANCE = new com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition();
    }

    public static com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * The shared parser, which creates messages through the stream constructor; parser() and
     * getParserForType return this same object.
     */
    @java.lang.Deprecated public static final com.google.protobuf.Parser<PulseDefinition>
        PARSER = new com.google.protobuf.AbstractParser<PulseDefinition>() {
      @java.lang.Override
      public PulseDefinition parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // Leaves the isInitialized check to the parseFrom paths, so a partial parse may return a
        // message with an uninitialized UUID.
        return new PulseDefinition(input, extensionRegistry);
      }
    };

    public static com.google.protobuf.Parser<PulseDefinition> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<PulseDefinition> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public com.landetia.fire.protobuf.MessagePulseDefinition.PulseDefinition getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only interface shared by the message and its Builder, so code can read fields from either
   * without knowing which one it has.
   */
  public interface PulseDefinitionOrBuilder extends
      // @@protoc_insertion_point(interface_extends:vwr.pb.PulseDefinition)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <pre>
     * Unique identification
     * </pre>
     *
     * <code>optional .vwr.pb.UUID uuid = 1;</code>
     */
    boolean hasUuid();
    /**
     * <pre>
     * Unique identification
     * </pre>
     *
     * <code>optional .vwr.pb.UUID uuid = 1;</code>
     */
    ComponentUuid.UUID getUuid();
    /**
     * <pre>
     * Unique identification
     * </pre>
     *
     * <code>optional .vwr.pb.UUID uuid = 1;</code>
     */
    ComponentUuid.UUIDOrBuilder getUuidOrBuilder();

    /**
     * <pre>
     * Pulse width
     * </pre>
     *
     * <code>optional double pulse_width = 2;</code>
     */
    boolean hasPulseWidth();
    /**
     * <pre>
     * Pulse width
     * </pre>
     *
     * <code>optional double pulse_width = 2;</code>
     */
    double getPulseWidth();

    /**
     * <pre>
     * RF frequency
     * </pre>
     *
     * <code>optional double rf_frequency = 3;</code>
     */
    boolean hasRfFrequency();
    /**
     * <pre>
     * RF frequency
     * </pre>
     *
     * <code>optional double rf_frequency = 3;</code>
     */
    double getRfFrequency();

    /**
     * <pre>
     * Transmit polarization
     * </pre>
     *
     * <code>optional .vwr.pb.PulseDefinition.PolarizationType tx_polarization = 4 [default = HORIZONTAL];</code>
     */
    boolean hasTxPolarization();
    /**
     * <pre>
     * Transmit polarization
     * </pre>
     *
     * <code>optional .vwr.pb.PulseDefinition.PolarizationType tx_polarization = 4 [default = HORIZONTAL];</code>
     */
    PulseDefinition.PolarizationType getTxPolarization();

    /**
     * <pre>
     * Receive polarization
     * </pre>
     *
     * <code>optional .vwr.pb.PulseDefinition.PolarizationType rx_polarization = 5 [default = HORIZONTAL];</code>
     */
    boolean hasRxPolarization();
    /**
     * <pre>
     * Receive polarization
     * </pre>
     *
     * <code>optional .vwr.pb.PulseDefinition.PolarizationType rx_polarization = 5 [default = HORIZONTAL];</code>
     */
    PulseDefinition.PolarizationType getRxPolarization();

    /**
     * <pre>
     * Calibrations
     * </pre>
     *
     * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
     */
    java.util.List<ComponentCalibration.Calibration> 
        getCalibrationList();
    /**
     * <pre>
     * Calibrations
     * </pre>
     *
     * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
     */
    ComponentCalibration.Calibration getCalibration(int index);
    /**
     * <pre>
     * Calibrations
     * </pre>
     *
     * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
     */
    int getCalibrationCount();
    /**
     * <pre>
     * Calibrations
     * </pre>
     *
     * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
     */
    java.util.List<? extends ComponentCalibration.CalibrationOrBuilder> 
        getCalibrationOrBuilderList();
    /**
     * <pre>
     * Calibrations
     * </pre>
     *
     * <code>repeated .vwr.pb.Calibration calibration = 6;</code>
     */
    ComponentCalibration.CalibrationOrBuilder getCalibrationOrBuilder(
        int index);
  }

  /**
   * Assigned once in the static block below and read by both getDescriptor methods.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_vwr_pb_PulseDefinition_descriptor;
  /**
   * Maps field names to accessor methods for reflection; filled in the static block.
   */
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_vwr_pb_PulseDefinition_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final because it is assigned inside the static block rather than at its declaration.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The schema in serialized form, split into string pieces; only the runtime call below reads
    // it.
    java.lang.String[] descriptorData = {
      "\n\026pulse_definition.proto\022\006vwr.pb\032\024compon" +
      "ent_uuid.proto\032\033component_calibration.pr" +
      "oto\"\365\002\n\017PulseDefinition\022\032\n\004uuid\030\001 \001(\0132\014." +
      "vwr.pb.UUID\022\023\n\013pulse_width\030\002 \001(\001\022\024\n\014rf_f" +
      "requency\030\003 \001(\001\022M\n\017tx_polarization\030\004 \001(\0162(" +
      ".vwr.pb.PulseDefinition.PolarizationType" +
      ":\nHORIZONTAL\022M\n\017rx_polarization\030\005 \001(\0162(." +
      "vwr.pb.PulseDefinition.PolarizationType:" +
      "\nHORIZONTAL\022(\n\013calibration\030\006 \003(\0132\023.vwr.p" +
      "b.Calibration\"S\n\020PolarizationType\022\016\n\nHOR" +
      "IZONTAL\020\000\022\014\n\010VERTICAL\020\001\022\020\n\014SIMULTANEOUS" +
      "\020\002\022\017\n\013ALTERNATING\020\003B\064\n\032com.landetia.fire." +
      "protobufB\026MessagePulseDefinition"
    };
    // Builds the file descriptor from the data and the two dependency descriptors, in that order;
    // getDescriptor() on them makes sure those classes are initialized first.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.landetia.fire.protobuf.ComponentUuid.getDescriptor(),
          com.landetia.fire.protobuf.ComponentCalibration.getDescriptor(),
        });
    // The pulse definition is the first and only message type in this file's descriptor.
    internal_static_vwr_pb_PulseDefinition_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names must follow field-number order; each name is tied to the matching has, get and set
    // methods by reflection.
    internal_static_vwr_pb_PulseDefinition_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_vwr_pb_PulseDefinition_descriptor,
        new java.lang.String[] { "Uuid", "PulseWidth", "RfFrequency", "TxPolarization", "RxPolarization", "Calibration", });
    // Both return values are discarded, so these two calls matter only for the
    // class-initialization effect on the dependency classes.
    com.landetia.fire.protobuf.ComponentUuid.getDescriptor();
    com.landetia.fire.protobuf.ComponentCalibration.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
