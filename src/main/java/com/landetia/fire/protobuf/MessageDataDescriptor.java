/*
 * Defines one protobuf message type with seven optional fields (two enums with free-text
 * alternatives, a label, a nested DataScale and a UUID reference), plus its Builder, its read-only
 * interface and the file descriptor. Bytes come in through PARSER, whose parsePartialFrom runs the
 * stream constructor tag by tag, and go out through writeTo; both are keyed on the same presence
 * bits in bitField0_. Built messages never change their field values, so size, hash and
 * initialization results are cached on first use. All edits go through Builder, which keeps its
 * own values and presence bits and copies them into a new message in buildPartial. The static
 * block at the end builds the descriptors that getDescriptor, the enum descriptor lookups and
 * reflective access all read, so it must run before any of them are used.
 */
package com.landetia.fire.protobuf;

/**
 * Outer holder for the message class, its read-only interface and the file-level descriptor; the
 * private constructor keeps it from being instantiated, so everything here is reached statically.
 */
public final class MessageDataDescriptor {
  private MessageDataDescriptor() {}
  /**
   * The body is empty, so the registry comes back unchanged; the full-registry overload below
   * routes here as well.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast picks the lite overload rather than calling this method again, which works because
    // ExtensionRegistry is a subtype of ExtensionRegistryLite.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Protobuf type {@code vwr.pb.DataDescriptor}
   */
  public  static final class DataDescriptor extends
      com.google.protobuf.GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:vwr.pb.DataDescriptor)
      DataDescriptorOrBuilder {
  /**
   * Instances change no field values after construction: fields are set only by the parsing
   * constructor or by Builder.buildPartial writing into a fresh instance. After that, only the
   * lazily converted string forms and the memoized size, hash and initialization flags are
   * written.
   */
  private static final long serialVersionUID = 0L;
    // Use DataDescriptor.newBuilder() to construct.
    private DataDescriptor(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // Leaves every field at its Java default; Builder.buildPartial assigns the fields and
      // presence bits directly on the new instance right after this call.
      super(builder);
    }
    /**
     * Puts each field at its default: both enum numbers at 0, which forNumber maps to UNKNOWN_TYPE
     * and UNKNOWN_UNIT, the three strings at their default value, and the two message fields left
     * null so their getters substitute default instances.
     */
    private DataDescriptor() {
      dataType_ = 0;
      customDataType_ = "";
      dataUnit_ = 0;
      customDataUnit_ = "";
      label_ = "";
    }

    @Override
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      // Returns a new default-valued instance whenever the base message class asks for one; the
      // parameter carries no data.
      return new DataDescriptor();
    }

    @Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      // Holds every tag the parser could not map to a field, including enum numbers with no
      // constant, so that writeTo re-emits them and the data survives a parse-and-write round
      // trip.
      return this.unknownFields;
    }
    /**
     * Reads one message from the stream, starting from defaults via this() and then setting each
     * recognised field with its presence bit. The loop ends when readTag returns 0 or
     * parseUnknownField returns false. A repeated scalar or string field overwrites the earlier
     * value, while a repeated sub-message field is merged into the earlier one.
     */
    private DataDescriptor(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      this();
      // A null registry is rejected before any byte is read, rather than failing later inside a
      // nested readMessage call.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      int mutable_bitField0_ = 0;
      // Collects unmatched fields locally; the finally block turns it into this.unknownFields
      // whether parsing succeeds or throws.
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // Each tag packs the field number and wire type as (number << 3) | type. For example 16
          // is field 2 with type 0 (varint), and 26 is field 3 with type 2 (length-delimited).
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of the input, so the loop ends there without error.
            case 0:
              done = true;
              break;
            // Any tag not listed below lands here, including a known field sent with a different
            // wire type: field 2 as length-delimited arrives as tag 18, matches no case, and is
            // kept as unknown data. A false return from parseUnknownField ends the message.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 16: {
              // The enum arrives as a raw int and is checked against DataType. A number with no
              // constant, such as 35, goes to the unknown fields under field 2, and dataType_ and
              // its presence bit stay as they were.
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
              DataType value = DataType.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(2, rawValue);
              } else {
                bitField0_ |= 0x00000001;
                dataType_ = rawValue;
              }
              break;
            }
            case 26: {
              // The bytes are stored undecoded; the UTF-8 conversion and validity check are put
              // off until getCustomDataType is first called.
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              customDataType_ = bs;
              break;
            }
            case 48: {
              // Tag 48 is field 6 with wire type 0 (6 << 3 = 48). An unknown number such as 18 is
              // stored under unknown field 6 and leaves dataUnit_ unchanged.
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
              DataUnit value = DataUnit.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(6, rawValue);
              } else {
                bitField0_ |= 0x00000004;
                dataUnit_ = rawValue;
              }
              break;
            }
            case 58: {
              // Tag 58 is field 7, length-delimited (7 << 3 | 2 = 58); as with field 3, the bytes
              // are stored raw.
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              customDataUnit_ = bs;
              break;
            }
            case 66: {
              // Tag 66 is field 8, length-delimited (8 << 3 | 2 = 66); the raw bytes are kept
              // until getLabel decodes them.
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              label_ = bs;
              break;
            }
            case 74: {
              // Tag 74 is field 9, length-delimited (9 << 3 | 2). If a scale was already read, it
              // is turned into a builder and the new value is merged into it. Two occurrences
              // therefore combine field by field instead of the second replacing the first.
              MessageDataScale.DataScale.Builder subBuilder = null;
              if (((bitField0_ & 0x00000020) != 0)) {
                subBuilder = scale_.toBuilder();
              }
              scale_ = input.readMessage(MessageDataScale.DataScale.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(scale_);
                scale_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000020;
              break;
            }
            case 82: {
              // Tag 82 is field 10, length-delimited (10 << 3 | 2 = 82); a second occurrence is
              // merged into the first, as for scale.
              ComponentUuid.UUID.Builder subBuilder = null;
              if (((bitField0_ & 0x00000040) != 0)) {
                subBuilder = dataScaleRef_.toBuilder();
              }
              dataScaleRef_ = input.readMessage(ComponentUuid.UUID.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(dataScaleRef_);
                dataScaleRef_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000040;
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches this partly filled instance to the exception, so a caller such as
        // Builder.mergeFrom can still take the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is wrapped, so this constructor only ever throws
        // InvalidProtocolBufferException, again carrying the partial message.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so a partial message handed out through an exception
        // still has its unknown fields set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Reading this static field of the outer class triggers its class initialization, so the
      // static block has built the descriptor before the value is returned.
      return MessageDataDescriptor.internal_static_vwr_pb_DataDescriptor_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The table maps field names to reflective accessors on both the message and Builder
      // classes. ensureFieldAccessorsInitialized fills it on first use and then returns the same
      // table.
      return MessageDataDescriptor.internal_static_vwr_pb_DataDescriptor_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DataDescriptor.class, Builder.class);
    }

    /**
     * Number and declaration order both matter here: writeTo and setDataType use the number from
     * getNumber, while getValueDescriptor and valueOf(descriptor) index by position. The constants
     * must therefore stay in the same order as the values in the file descriptor.
     */
    public enum DataType
        implements com.google.protobuf.ProtocolMessageEnum {
      /**
       * <code>UNKNOWN_TYPE = 0;</code>
       */
      UNKNOWN_TYPE(0),
      /**
       * <code>CUSTOM_TYPE = 1;</code>
       */
      CUSTOM_TYPE(1),
      /**
       * <code>REFLECTIVITY = 2;</code>
       */
      REFLECTIVITY(2),
      /**
       * <code>RADIAL_VELOCITY = 3;</code>
       */
      RADIAL_VELOCITY(3),
      /**
       * <code>UNFOLDED_RADIAL_VELOCITY = 4;</code>
       */
      UNFOLDED_RADIAL_VELOCITY(4),
      /**
       * <code>WIND_SHEAR = 5;</code>
       */
      WIND_SHEAR(5),
      /**
       * <code>SPECTRAL_WIDTH = 6;</code>
       */
      SPECTRAL_WIDTH(6),
      /**
       * <code>VERTICALLY_INTEGRATED_LIQUID = 7;</code>
       */
      VERTICALLY_INTEGRATED_LIQUID(7),
      /**
       * <code>VERTICALLY_INTEGRATED_LIQUID_DENSITY = 8;</code>
       */
      VERTICALLY_INTEGRATED_LIQUID_DENSITY(8),
      /**
       * <code>VERTICALLY_INTEGRATED_REFLECTIVITY = 9;</code>
       */
      VERTICALLY_INTEGRATED_REFLECTIVITY(9),
      /**
       * <code>HEIGHT = 10;</code>
       */
      HEIGHT(10),
      /**
       * <code>CORRELATION = 11;</code>
       */
      CORRELATION(11),
      /**
       * <code>KDP = 12;</code>
       */
      KDP(12),
      /**
       * <code>ZDR = 13;</code>
       */
      ZDR(13),
      /**
       * <code>PHI = 14;</code>
       */
      PHI(14),
      /**
       * <code>LDR = 15;</code>
       */
      LDR(15),
      /**
       * <code>RAINFALL_RATE = 16;</code>
       */
      RAINFALL_RATE(16),
      /**
       * <code>SIGNAL_QUALITY_INDEX = 17;</code>
       */
      SIGNAL_QUALITY_INDEX(17),
      /**
       * <code>SIGNAL_TO_NOISE_RATIO = 18;</code>
       */
      SIGNAL_TO_NOISE_RATIO(18),
      /**
       * <code>HORIZONTAL_WIND_DIRECTION = 19;</code>
       */
      HORIZONTAL_WIND_DIRECTION(19),
      /**
       * <code>VERTICAL_VELOCITY = 20;</code>
       */
      VERTICAL_VELOCITY(20),
      /**
       * <code>HORIZONTAL_VELOCITY = 21;</code>
       */
      HORIZONTAL_VELOCITY(21),
      /**
       * <code>HYDRO_CLASS = 22;</code>
       */
      HYDRO_CLASS(22),
      /**
       * <code>AXIS_OF_DILATATION = 23;</code>
       */
      AXIS_OF_DILATATION(23),
      /**
       * <code>DEFORMATION = 24;</code>
       */
      DEFORMATION(24),
      /**
       * <code>DIVERGENCE = 25;</code>
       */
      DIVERGENCE(25),
      /**
       * <code>FLOATING_LIQUID = 26;</code>
       */
      FLOATING_LIQUID(26),
      /**
       * <code>TIME = 27;</code>
       */
      TIME(27),
      /**
       * <code>PMI = 28;</code>
       */
      PMI(28),
      /**
       * <code>LOG = 29;</code>
       */
      LOG(29),
      /**
       * <code>CSR = 30;</code>
       */
      CSR(30),
      /**
       * <code>XCOR = 31;</code>
       */
      XCOR(31),
      /**
       * <code>AH = 32;</code>
       */
      AH(32),
      /**
       * <code>AV = 33;</code>
       */
      AV(33),
      /**
       * <code>AZDR = 34;</code>
       */
      AZDR(34),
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
       * <code>REFLECTIVITY = 2;</code>
       */
      public static final int REFLECTIVITY_VALUE = 2;
      /**
       * <code>RADIAL_VELOCITY = 3;</code>
       */
      public static final int RADIAL_VELOCITY_VALUE = 3;
      /**
       * <code>UNFOLDED_RADIAL_VELOCITY = 4;</code>
       */
      public static final int UNFOLDED_RADIAL_VELOCITY_VALUE = 4;
      /**
       * <code>WIND_SHEAR = 5;</code>
       */
      public static final int WIND_SHEAR_VALUE = 5;
      /**
       * <code>SPECTRAL_WIDTH = 6;</code>
       */
      public static final int SPECTRAL_WIDTH_VALUE = 6;
      /**
       * <code>VERTICALLY_INTEGRATED_LIQUID = 7;</code>
       */
      public static final int VERTICALLY_INTEGRATED_LIQUID_VALUE = 7;
      /**
       * <code>VERTICALLY_INTEGRATED_LIQUID_DENSITY = 8;</code>
       */
      public static final int VERTICALLY_INTEGRATED_LIQUID_DENSITY_VALUE = 8;
      /**
       * <code>VERTICALLY_INTEGRATED_REFLECTIVITY = 9;</code>
       */
      public static final int VERTICALLY_INTEGRATED_REFLECTIVITY_VALUE = 9;
      /**
       * <code>HEIGHT = 10;</code>
       */
      public static final int HEIGHT_VALUE = 10;
      /**
       * <code>CORRELATION = 11;</code>
       */
      public static final int CORRELATION_VALUE = 11;
      /**
       * <code>KDP = 12;</code>
       */
      public static final int KDP_VALUE = 12;
      /**
       * <code>ZDR = 13;</code>
       */
      public static final int ZDR_VALUE = 13;
      /**
       * <code>PHI = 14;</code>
       */
      public static final int PHI_VALUE = 14;
      /**
       * <code>LDR = 15;</code>
       */
      public static final int LDR_VALUE = 15;
      /**
       * <code>RAINFALL_RATE = 16;</code>
       */
      public static final int RAINFALL_RATE_VALUE = 16;
      /**
       * <code>SIGNAL_QUALITY_INDEX = 17;</code>
       */
      public static final int SIGNAL_QUALITY_INDEX_VALUE = 17;
      /**
       * <code>SIGNAL_TO_NOISE_RATIO = 18;</code>
       */
      public static final int SIGNAL_TO_NOISE_RATIO_VALUE = 18;
      /**
       * <code>HORIZONTAL_WIND_DIRECTION = 19;</code>
       */
      public static final int HORIZONTAL_WIND_DIRECTION_VALUE = 19;
      /**
       * <code>VERTICAL_VELOCITY = 20;</code>
       */
      public static final int VERTICAL_VELOCITY_VALUE = 20;
      /**
       * <code>HORIZONTAL_VELOCITY = 21;</code>
       */
      public static final int HORIZONTAL_VELOCITY_VALUE = 21;
      /**
       * <code>HYDRO_CLASS = 22;</code>
       */
      public static final int HYDRO_CLASS_VALUE = 22;
      /**
       * <code>AXIS_OF_DILATATION = 23;</code>
       */
      public static final int AXIS_OF_DILATATION_VALUE = 23;
      /**
       * <code>DEFORMATION = 24;</code>
       */
      public static final int DEFORMATION_VALUE = 24;
      /**
       * <code>DIVERGENCE = 25;</code>
       */
      public static final int DIVERGENCE_VALUE = 25;
      /**
       * <code>FLOATING_LIQUID = 26;</code>
       */
      public static final int FLOATING_LIQUID_VALUE = 26;
      /**
       * <code>TIME = 27;</code>
       */
      public static final int TIME_VALUE = 27;
      /**
       * <code>PMI = 28;</code>
       */
      public static final int PMI_VALUE = 28;
      /**
       * <code>LOG = 29;</code>
       */
      public static final int LOG_VALUE = 29;
      /**
       * <code>CSR = 30;</code>
       */
      public static final int CSR_VALUE = 30;
      /**
       * <code>XCOR = 31;</code>
       */
      public static final int XCOR_VALUE = 31;
      /**
       * <code>AH = 32;</code>
       */
      public static final int AH_VALUE = 32;
      /**
       * <code>AV = 33;</code>
       */
      public static final int AV_VALUE = 33;
      /**
       * <code>AZDR = 34;</code>
       */
      public static final int AZDR_VALUE = 34;


      /**
       * Returns the number used on the wire, not the ordinal. They happen to coincide here because
       * the constants run from 0 to 34 in order, but only this value is stored in dataType_.
       */
      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static DataType valueOf(int value) {
        // Gives the same result as forNumber, including null for an unknown number; the parser and
        // the getters call it under a deprecation suppression.
        return forNumber(value);
      }

      public static DataType forNumber(int value) {
        // Returns null rather than throwing for numbers outside 0 to 34, leaving the fallback to
        // the caller. The parser moves such values into unknown fields, and getDataType
        // substitutes UNKNOWN_TYPE.
        switch (value) {
          case 0: return UNKNOWN_TYPE;
          case 1: return CUSTOM_TYPE;
          case 2: return REFLECTIVITY;
          case 3: return RADIAL_VELOCITY;
          case 4: return UNFOLDED_RADIAL_VELOCITY;
          case 5: return WIND_SHEAR;
          case 6: return SPECTRAL_WIDTH;
          case 7: return VERTICALLY_INTEGRATED_LIQUID;
          case 8: return VERTICALLY_INTEGRATED_LIQUID_DENSITY;
          case 9: return VERTICALLY_INTEGRATED_REFLECTIVITY;
          case 10: return HEIGHT;
          case 11: return CORRELATION;
          case 12: return KDP;
          case 13: return ZDR;
          case 14: return PHI;
          case 15: return LDR;
          case 16: return RAINFALL_RATE;
          case 17: return SIGNAL_QUALITY_INDEX;
          case 18: return SIGNAL_TO_NOISE_RATIO;
          case 19: return HORIZONTAL_WIND_DIRECTION;
          case 20: return VERTICAL_VELOCITY;
          case 21: return HORIZONTAL_VELOCITY;
          case 22: return HYDRO_CLASS;
          case 23: return AXIS_OF_DILATATION;
          case 24: return DEFORMATION;
          case 25: return DIVERGENCE;
          case 26: return FLOATING_LIQUID;
          case 27: return TIME;
          case 28: return PMI;
          case 29: return LOG;
          case 30: return CSR;
          case 31: return XCOR;
          case 32: return AH;
          case 33: return AV;
          case 34: return AZDR;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<DataType>
          internalGetValueMap() {
        // Lets library code look constants up by number through the lite map interface; the map
        // delegates to forNumber, so both paths agree on null for unknown numbers.
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          DataType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<DataType>() {
              public DataType findValueByNumber(int number) {
                return DataType.forNumber(number);
              }
            };

      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        // Finds this constant's descriptor by ordinal, which only works while the declaration
        // order above matches the order of values in the descriptor.
        return getDescriptor().getValues().get(ordinal());
      }
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        // DataType is the first enum nested in the message descriptor, hence index 0; DataUnit
        // reads index 1.
        return DataDescriptor.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * Cached copy of values(), so valueOf(descriptor) does not allocate a fresh array on each
       * call.
       */
      private static final DataType[] VALUES = values();

      public static DataType valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // Rejects descriptors that belong to another enum; a matching descriptor's index then
        // selects the constant, so index 2 yields REFLECTIVITY.
        if (desc.getType() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }

      private final int value;

      private DataType(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:vwr.pb.DataDescriptor.DataType)
    }

    /**
     * Works like DataType, with numbers 0 to 17; forNumber, getValueDescriptor and
     * valueOf(descriptor) follow the same number and position rules.
     */
    public enum DataUnit
        implements com.google.protobuf.ProtocolMessageEnum {
      /**
       * <code>UNKNOWN_UNIT = 0;</code>
       */
      UNKNOWN_UNIT(0),
      /**
       * <code>CUSTOM_UNIT = 1;</code>
       */
      CUSTOM_UNIT(1),
      /**
       * <code>KILOMETERS = 2;</code>
       */
      KILOMETERS(2),
      /**
       * <code>DEGREES_PER_KILOMETER = 3;</code>
       */
      DEGREES_PER_KILOMETER(3),
      /**
       * <code>MILLIMETERS = 4;</code>
       */
      MILLIMETERS(4),
      /**
       * <code>MILLIMETERS_PER_KILOMETER = 5;</code>
       */
      MILLIMETERS_PER_KILOMETER(5),
      /**
       * <code>DBZ_TIMES_KM = 6;</code>
       */
      DBZ_TIMES_KM(6),
      /**
       * <code>MILLIMETERS_PER_HOUR = 7;</code>
       */
      MILLIMETERS_PER_HOUR(7),
      /**
       * <code>CORRELATION_COEFFICIENT = 8;</code>
       */
      CORRELATION_COEFFICIENT(8),
      /**
       * <code>DBZ = 9;</code>
       */
      DBZ(9),
      /**
       * <code>METERS_PER_SECOND_PER_KILOMETER = 10;</code>
       */
      METERS_PER_SECOND_PER_KILOMETER(10),
      /**
       * <code>METERS_PER_SECOND = 11;</code>
       */
      METERS_PER_SECOND(11),
      /**
       * <code>DB = 12;</code>
       */
      DB(12),
      /**
       * <code>DEGREES = 13;</code>
       */
      DEGREES(13),
      /**
       * <code>DEGREES_PER_METER = 14;</code>
       */
      DEGREES_PER_METER(14),
      /**
       * <code>RATIO = 15;</code>
       */
      RATIO(15),
      /**
       * <code>HCLASS = 16;</code>
       */
      HCLASS(16),
      /**
       * <code>SQI = 17;</code>
       */
      SQI(17),
      ;

      /**
       * <code>UNKNOWN_UNIT = 0;</code>
       */
      public static final int UNKNOWN_UNIT_VALUE = 0;
      /**
       * <code>CUSTOM_UNIT = 1;</code>
       */
      public static final int CUSTOM_UNIT_VALUE = 1;
      /**
       * <code>KILOMETERS = 2;</code>
       */
      public static final int KILOMETERS_VALUE = 2;
      /**
       * <code>DEGREES_PER_KILOMETER = 3;</code>
       */
      public static final int DEGREES_PER_KILOMETER_VALUE = 3;
      /**
       * <code>MILLIMETERS = 4;</code>
       */
      public static final int MILLIMETERS_VALUE = 4;
      /**
       * <code>MILLIMETERS_PER_KILOMETER = 5;</code>
       */
      public static final int MILLIMETERS_PER_KILOMETER_VALUE = 5;
      /**
       * <code>DBZ_TIMES_KM = 6;</code>
       */
      public static final int DBZ_TIMES_KM_VALUE = 6;
      /**
       * <code>MILLIMETERS_PER_HOUR = 7;</code>
       */
      public static final int MILLIMETERS_PER_HOUR_VALUE = 7;
      /**
       * <code>CORRELATION_COEFFICIENT = 8;</code>
       */
      public static final int CORRELATION_COEFFICIENT_VALUE = 8;
      /**
       * <code>DBZ = 9;</code>
       */
      public static final int DBZ_VALUE = 9;
      /**
       * <code>METERS_PER_SECOND_PER_KILOMETER = 10;</code>
       */
      public static final int METERS_PER_SECOND_PER_KILOMETER_VALUE = 10;
      /**
       * <code>METERS_PER_SECOND = 11;</code>
       */
      public static final int METERS_PER_SECOND_VALUE = 11;
      /**
       * <code>DB = 12;</code>
       */
      public static final int DB_VALUE = 12;
      /**
       * <code>DEGREES = 13;</code>
       */
      public static final int DEGREES_VALUE = 13;
      /**
       * <code>DEGREES_PER_METER = 14;</code>
       */
      public static final int DEGREES_PER_METER_VALUE = 14;
      /**
       * <code>RATIO = 15;</code>
       */
      public static final int RATIO_VALUE = 15;
      /**
       * <code>HCLASS = 16;</code>
       */
      public static final int HCLASS_VALUE = 16;
      /**
       * <code>SQI = 17;</code>
       */
      public static final int SQI_VALUE = 17;


      /**
       * Returns the wire number that setDataUnit stores in dataUnit_ and writeTo emits for field
       * 6.
       */
      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static DataUnit valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Returns null for numbers outside 0 to 17. For example, 18 makes the parser keep the raw
       * value in unknown field 6, and getDataUnit reports UNKNOWN_UNIT for an unmatched stored
       * number.
       */
      public static DataUnit forNumber(int value) {
        switch (value) {
          case 0: return UNKNOWN_UNIT;
          case 1: return CUSTOM_UNIT;
          case 2: return KILOMETERS;
          case 3: return DEGREES_PER_KILOMETER;
          case 4: return MILLIMETERS;
          case 5: return MILLIMETERS_PER_KILOMETER;
          case 6: return DBZ_TIMES_KM;
          case 7: return MILLIMETERS_PER_HOUR;
          case 8: return CORRELATION_COEFFICIENT;
          case 9: return DBZ;
          case 10: return METERS_PER_SECOND_PER_KILOMETER;
          case 11: return METERS_PER_SECOND;
          case 12: return DB;
          case 13: return DEGREES;
          case 14: return DEGREES_PER_METER;
          case 15: return RATIO;
          case 16: return HCLASS;
          case 17: return SQI;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<DataUnit>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          DataUnit> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<DataUnit>() {
              public DataUnit findValueByNumber(int number) {
                return DataUnit.forNumber(number);
              }
            };

      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
      }
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        // Index 1 because DataUnit is the second enum nested in the message descriptor, after
        // DataType.
        return DataDescriptor.getDescriptor().getEnumTypes().get(1);
      }

      private static final DataUnit[] VALUES = values();

      public static DataUnit valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        // After the type check, the descriptor's index picks the constant from the cached array;
        // index 9, for instance, yields DBZ.
        return VALUES[desc.getIndex()];
      }

      private final int value;

      private DataUnit(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:vwr.pb.DataDescriptor.DataUnit)
    }

    /**
     * Presence bits, one per optional field: 0x01 data_type, 0x02 custom_data_type, 0x04
     * data_unit, 0x08 custom_data_unit, 0x10 label, 0x20 scale and 0x40 data_scale_ref. A field
     * whose bit is clear is skipped by writeTo, getSerializedSize, equals and hashCode, whatever
     * value is stored.
     */
    private int bitField0_;
    public static final int DATA_TYPE_FIELD_NUMBER = 2;
    /**
     * Holds the raw wire number rather than the constant, so writeTo and equals work on ints; the
     * parser stores only numbers that forNumber recognises.
     */
    private int dataType_;
    /**
     * <code>optional .vwr.pb.DataDescriptor.DataType data_type = 2;</code>
     */
    public boolean hasDataType() {
      // Presence is tracked apart from the value: data_type explicitly set to UNKNOWN_TYPE reports
      // true here and is written out, while a never-set field reports false even though both hold
      // 0.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional .vwr.pb.DataDescriptor.DataType data_type = 2;</code>
     */
    public DataType getDataType() {
      @SuppressWarnings("deprecation")
      DataType result = DataType.valueOf(dataType_);
      // Falls back to UNKNOWN_TYPE when the stored number has no constant; an unset field also
      // returns UNKNOWN_TYPE, because its stored number is 0.
      return result == null ? DataType.UNKNOWN_TYPE : result;
    }

    public static final int CUSTOM_DATA_TYPE_FIELD_NUMBER = 3;
    /**
     * Holds either a String or a ByteString, and the getters below swap one for the other. It is
     * volatile, so a swap made by one thread is seen by other threads reading the same instance.
     */
    private volatile Object customDataType_;
    /**
     * <code>optional string custom_data_type = 3;</code>
     */
    public boolean hasCustomDataType() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional string custom_data_type = 3;</code>
     */
    public String getCustomDataType() {
      // Decodes the bytes on first call and caches the String only if the bytes are valid UTF-8.
      // Invalid input keeps its original bytes for writeTo, and every later call decodes again,
      // with malformed sequences replaced.
      Object ref = customDataType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          customDataType_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string custom_data_type = 3;</code>
     */
    public com.google.protobuf.ByteString
        getCustomDataTypeBytes() {
      // The reverse conversion: encodes the String to UTF-8 once and caches the ByteString.
      // Alternating calls to the two getters flip the stored form back and forth without changing
      // the value.
      Object ref = customDataType_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        customDataType_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int DATA_UNIT_FIELD_NUMBER = 6;
    /**
     * Raw wire number of the unit, stored only for numbers that DataUnit.forNumber recognises; its
     * presence bit is 0x04.
     */
    private int dataUnit_;
    /**
     * <code>optional .vwr.pb.DataDescriptor.DataUnit data_unit = 6;</code>
     */
    public boolean hasDataUnit() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional .vwr.pb.DataDescriptor.DataUnit data_unit = 6;</code>
     */
    public DataUnit getDataUnit() {
      @SuppressWarnings("deprecation")
      DataUnit result = DataUnit.valueOf(dataUnit_);
      // An unset field and an unmatched stored number both come back as UNKNOWN_UNIT; use
      // hasDataUnit to tell an explicit UNKNOWN_UNIT from an absent field.
      return result == null ? DataUnit.UNKNOWN_UNIT : result;
    }

    public static final int CUSTOM_DATA_UNIT_FIELD_NUMBER = 7;
    /**
     * Same String-or-ByteString storage as customDataType_, guarded by presence bit 0x08 and
     * written as field 7.
     */
    private volatile Object customDataUnit_;
    /**
     * <code>optional string custom_data_unit = 7;</code>
     */
    public boolean hasCustomDataUnit() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional string custom_data_unit = 7;</code>
     */
    public String getCustomDataUnit() {
      // Lazy decode as in getCustomDataType: the String is cached only for valid UTF-8, so invalid
      // bytes stay in place for serialization.
      Object ref = customDataUnit_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          customDataUnit_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string custom_data_unit = 7;</code>
     */
    public com.google.protobuf.ByteString
        getCustomDataUnitBytes() {
      // Encodes and caches the UTF-8 bytes when the field currently holds a String; otherwise it
      // returns the stored ByteString as is.
      Object ref = customDataUnit_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        customDataUnit_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int LABEL_FIELD_NUMBER = 8;
    /**
     * Same String-or-ByteString storage as the other text fields, guarded by presence bit 0x10 and
     * written as field 8.
     */
    private volatile Object label_;
    /**
     * <code>optional string label = 8;</code>
     */
    public boolean hasLabel() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional string label = 8;</code>
     */
    public String getLabel() {
      // Returns the cached String, or decodes the bytes and caches the result when they are valid
      // UTF-8.
      Object ref = label_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          label_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string label = 8;</code>
     */
    public com.google.protobuf.ByteString
        getLabelBytes() {
      // Converts a stored String to UTF-8 bytes once and keeps them for later writes and calls.
      Object ref = label_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        label_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int SCALE_FIELD_NUMBER = 9;
    /**
     * Null until a scale is parsed or set. The getters substitute DataScale's default instance, so
     * callers get a non-null object even when the field is absent.
     */
    private MessageDataScale.DataScale scale_;
    /**
     * <code>optional .vwr.pb.DataScale scale = 9;</code>
     */
    public boolean hasScale() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional .vwr.pb.DataScale scale = 9;</code>
     */
    public MessageDataScale.DataScale getScale() {
      // Returns the default instance when no scale is present; only hasScale tells an absent scale
      // apart from one explicitly set to default values.
      return scale_ == null ? MessageDataScale.DataScale.getDefaultInstance() : scale_;
    }
    /**
     * <code>optional .vwr.pb.DataScale scale = 9;</code>
     */
    public MessageDataScale.DataScaleOrBuilder getScaleOrBuilder() {
      // The message holds no field builders, so the OrBuilder view is the same stored message or
      // default instance that getScale returns.
      return scale_ == null ? MessageDataScale.DataScale.getDefaultInstance() : scale_;
    }

    public static final int DATA_SCALE_REF_FIELD_NUMBER = 10;
    /**
     * Null until a reference is parsed or set; getters substitute UUID's default instance, and
     * hasDataScaleRef reports presence through bit 0x40.
     */
    private ComponentUuid.UUID dataScaleRef_;
    /**
     * <code>optional .vwr.pb.UUID data_scale_ref = 10;</code>
     */
    public boolean hasDataScaleRef() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>optional .vwr.pb.UUID data_scale_ref = 10;</code>
     */
    public ComponentUuid.UUID getDataScaleRef() {
      // Returns the stored reference or UUID's default instance, never null.
      return dataScaleRef_ == null ? ComponentUuid.UUID.getDefaultInstance() : dataScaleRef_;
    }
    /**
     * <code>optional .vwr.pb.UUID data_scale_ref = 10;</code>
     */
    public ComponentUuid.UUIDOrBuilder getDataScaleRefOrBuilder() {
      return dataScaleRef_ == null ? ComponentUuid.UUID.getDefaultInstance() : dataScaleRef_;
    }

    /**
     * Cached result of isInitialized: -1 not yet computed, 0 false, 1 true. It can be cached
     * because field values never change after construction.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Only the present sub-messages are checked, so the message is initialized exactly when each
      // present nested message is; absent nested fields count as initialized.
      if (hasScale()) {
        if (!getScale().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasDataScaleRef()) {
        if (!getDataScaleRef().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Writes the present fields in ascending field-number order and the unknown fields last. An
      // unmatched enum value read earlier is therefore emitted after all known fields.
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeEnum(2, dataType_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        // writeString takes the stored Object, so it handles either the String or the ByteString
        // form without forcing a decode into the cache.
        com.google.protobuf.GeneratedMessageV3.writeString(output, 3, customDataType_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeEnum(6, dataUnit_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 7, customDataUnit_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 8, label_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        output.writeMessage(9, getScale());
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        output.writeMessage(10, getDataScaleRef());
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize is -1 until the first call. Every branch here must mirror writeTo, or the
      // length prefixes that enclosing messages write from this size would not match the bytes
      // actually emitted.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        // For example, data_type REFLECTIVITY costs one tag byte (16) plus one varint byte (2),
        // for 2 bytes in total.
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(2, dataType_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(3, customDataType_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(6, dataUnit_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(7, customDataUnit_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(8, label_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        // The message size includes the tag, the length prefix and the nested body; for example, a
        // nested body of 5 bytes adds 1 + 1 + 5 = 7.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(9, getScale());
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(10, getDataScaleRef());
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // Identity short-circuits to true, and other message types are passed to the superclass's
      // comparison. The field checks then compare presence before value, so an unset field differs
      // from one explicitly set to its default.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof DataDescriptor)) {
        return super.equals(obj);
      }
      DataDescriptor other = (DataDescriptor) obj;

      if (hasDataType() != other.hasDataType()) return false;
      if (hasDataType()) {
        // Enums are compared by raw number, so no lookup through forNumber is needed.
        if (dataType_ != other.dataType_) return false;
      }
      if (hasCustomDataType() != other.hasCustomDataType()) return false;
      if (hasCustomDataType()) {
        // Strings are compared after decoding, so the same text stored as a String in one message
        // and as a ByteString in the other still matches.
        if (!getCustomDataType()
            .equals(other.getCustomDataType())) return false;
      }
      if (hasDataUnit() != other.hasDataUnit()) return false;
      if (hasDataUnit()) {
        if (dataUnit_ != other.dataUnit_) return false;
      }
      if (hasCustomDataUnit() != other.hasCustomDataUnit()) return false;
      if (hasCustomDataUnit()) {
        if (!getCustomDataUnit()
            .equals(other.getCustomDataUnit())) return false;
      }
      if (hasLabel() != other.hasLabel()) return false;
      if (hasLabel()) {
        if (!getLabel()
            .equals(other.getLabel())) return false;
      }
      if (hasScale() != other.hasScale()) return false;
      if (hasScale()) {
        if (!getScale()
            .equals(other.getScale())) return false;
      }
      if (hasDataScaleRef() != other.hasDataScaleRef()) return false;
      if (hasDataScaleRef()) {
        if (!getDataScaleRef()
            .equals(other.getDataScaleRef())) return false;
      }
      // Unknown fields take part too, so two messages that differ only in an unmatched enum number
      // such as 35 are unequal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 marks the hash as not yet computed; a hash that really comes out as 0 is recomputed on
      // every call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Each present field mixes in its number with 37 and its value with 53, in int arithmetic
      // that may overflow. With only data_type 2 set and descriptor hash d, the steps are 779 + d,
      // then 37 times that plus 2, then 53 times that plus 2.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasDataType()) {
        hash = (37 * hash) + DATA_TYPE_FIELD_NUMBER;
        hash = (53 * hash) + dataType_;
      }
      if (hasCustomDataType()) {
        hash = (37 * hash) + CUSTOM_DATA_TYPE_FIELD_NUMBER;
        hash = (53 * hash) + getCustomDataType().hashCode();
      }
      if (hasDataUnit()) {
        hash = (37 * hash) + DATA_UNIT_FIELD_NUMBER;
        hash = (53 * hash) + dataUnit_;
      }
      if (hasCustomDataUnit()) {
        hash = (37 * hash) + CUSTOM_DATA_UNIT_FIELD_NUMBER;
        hash = (53 * hash) + getCustomDataUnit().hashCode();
      }
      if (hasLabel()) {
        hash = (37 * hash) + LABEL_FIELD_NUMBER;
        hash = (53 * hash) + getLabel().hashCode();
      }
      if (hasScale()) {
        hash = (37 * hash) + SCALE_FIELD_NUMBER;
        hash = (53 * hash) + getScale().hashCode();
      }
      if (hasDataScaleRef()) {
        hash = (37 * hash) + DATA_SCALE_REF_FIELD_NUMBER;
        hash = (53 * hash) + getDataScaleRef().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static DataDescriptor parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // The buffer, ByteString and byte-array forms delegate straight to PARSER and report bad
      // input as InvalidProtocolBufferException.
      return PARSER.parseFrom(data);
    }
    public static DataDescriptor parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DataDescriptor parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DataDescriptor parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DataDescriptor parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DataDescriptor parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DataDescriptor parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      // The stream forms declare IOException and go through parseWithIOException, so an I/O
      // failure from the underlying stream reaches the caller as an IOException.
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static DataDescriptor parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static DataDescriptor parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint length prefix and then exactly that many bytes, so several messages can be
      // read one after another from a single stream.
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static DataDescriptor parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static DataDescriptor parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static DataDescriptor parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Calling toBuilder on the default instance yields an empty Builder without a merge.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(DataDescriptor prototype) {
      // Starts empty and copies in only the fields the prototype marks present, merging its nested
      // messages and unknown fields.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so it skips the merge; any other instance is
      // copied field by field through mergeFrom.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // A builder with a parent reports its changes to that parent, which applies when this
      // message is edited as a nested field inside another builder.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code vwr.pb.DataDescriptor}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:vwr.pb.DataDescriptor)
        DataDescriptorOrBuilder {
      /**
       * Builder keeps mutable copies of the seven fields and its own presence bits in the same
       * layout; buildPartial writes them into a new message, and build adds the nested
       * initialization check. Its descriptor is the same one the message returns.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return MessageDataDescriptor.internal_static_vwr_pb_DataDescriptor_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return MessageDataDescriptor.internal_static_vwr_pb_DataDescriptor_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                DataDescriptor.class, Builder.class);
      }

      // Construct using MessageDataDescriptor.DataDescriptor.newBuilder()
      private Builder() {
        // Reached only through newBuilder and toBuilder; it may create the nested field builders
        // at once, depending on the library flag.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        // The parent passed to the superclass receives change notifications from this builder.
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the library's alwaysUseFieldBuilders flag is on, both nested field builders are
        // created right away. Otherwise scale_ and dataScaleRef_ hold plain messages until a
        // getXBuilder call first needs a field builder.
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getScaleFieldBuilder();
          getDataScaleRefFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        // Resets every value and presence bit. For a nested field that already has a field
        // builder, that builder is cleared rather than replaced, because once it exists it, not
        // the plain field, holds the value.
        super.clear();
        dataType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        customDataType_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        dataUnit_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        customDataUnit_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        label_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        if (scaleBuilder_ == null) {
          scale_ = null;
        } else {
          scaleBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        if (dataScaleRefBuilder_ == null) {
          dataScaleRef_ = null;
        } else {
          dataScaleRefBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return MessageDataDescriptor.internal_static_vwr_pb_DataDescriptor_descriptor;
      }

      @Override
      public DataDescriptor getDefaultInstanceForType() {
        return DataDescriptor.getDefaultInstance();
      }

      @Override
      public DataDescriptor build() {
        // Throws the exception from newUninitializedMessageException when a present nested message
        // is not initialized; buildPartial does the same copy without that check.
        DataDescriptor result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public DataDescriptor buildPartial() {
        // Copies the presence bits one at a time into a fresh int, so builder bits 0x21 (data_type
        // and scale) become result bits 0x21. Enum and string values are copied whether or not
        // their bit is set. A nested message is copied only when its bit is set, otherwise the
        // result keeps null and its getter returns the default instance.
        DataDescriptor result = new DataDescriptor(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          to_bitField0_ |= 0x00000001;
        }
        result.dataType_ = dataType_;
        if (((from_bitField0_ & 0x00000002) != 0)) {
          to_bitField0_ |= 0x00000002;
        }
        // The stored Object is shared between builder and message as is, String or ByteString,
        // with no decode at build time.
        result.customDataType_ = customDataType_;
        if (((from_bitField0_ & 0x00000004) != 0)) {
          to_bitField0_ |= 0x00000004;
        }
        result.dataUnit_ = dataUnit_;
        if (((from_bitField0_ & 0x00000008) != 0)) {
          to_bitField0_ |= 0x00000008;
        }
        result.customDataUnit_ = customDataUnit_;
        if (((from_bitField0_ & 0x00000010) != 0)) {
          to_bitField0_ |= 0x00000010;
        }
        result.label_ = label_;
        // With a field builder active, the nested value is taken from it; otherwise the plain
        // scale_ reference is shared with the result.
        if (((from_bitField0_ & 0x00000020) != 0)) {
          if (scaleBuilder_ == null) {
            result.scale_ = scale_;
          } else {
            result.scale_ = scaleBuilder_.build();
          }
          to_bitField0_ |= 0x00000020;
        }
        if (((from_bitField0_ & 0x00000040) != 0)) {
          if (dataScaleRefBuilder_ == null) {
            result.dataScaleRef_ = dataScaleRef_;
          } else {
            result.dataScaleRef_ = dataScaleRefBuilder_.build();
          }
          to_bitField0_ |= 0x00000040;
        }
        // The result's presence is exactly the set of bits copied above, whatever bits the new
        // message had before.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * These overrides only narrow the return type to Builder, so chained calls keep access to
       * the typed setters; the behaviour is that of the base class.
       */
      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        // A DataDescriptor takes the field-aware path below; any other Message goes through the
        // base class merge, which works field by field through descriptors.
        if (other instanceof DataDescriptor) {
          return mergeFrom((DataDescriptor)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(DataDescriptor other) {
        // Merging the default instance would change nothing, so the method returns early without
        // calling onChanged.
        if (other == DataDescriptor.getDefaultInstance()) return this;
        if (other.hasDataType()) {
          // Passes the enum constant, which setDataType turns back into a number; the value copied
          // is getDataType's result, so a stored number with no constant would arrive as
          // UNKNOWN_TYPE.
          setDataType(other.getDataType());
        }
        if (other.hasCustomDataType()) {
          bitField0_ |= 0x00000002;
          // Copies the raw stored Object, String or ByteString, so no UTF-8 conversion happens
          // during a merge; present text fields simply overwrite this builder's.
          customDataType_ = other.customDataType_;
          onChanged();
        }
        if (other.hasDataUnit()) {
          setDataUnit(other.getDataUnit());
        }
        if (other.hasCustomDataUnit()) {
          bitField0_ |= 0x00000008;
          customDataUnit_ = other.customDataUnit_;
          onChanged();
        }
        if (other.hasLabel()) {
          bitField0_ |= 0x00000010;
          label_ = other.label_;
          onChanged();
        }
        if (other.hasScale()) {
          // Nested messages are merged into any existing value instead of replacing it, matching
          // how the parser treats a nested field that appears twice.
          mergeScale(other.getScale());
        }
        if (other.hasDataScaleRef()) {
          mergeDataScaleRef(other.getDataScaleRef());
        }
        // Unknown fields from the other message are added to this builder's rather than replacing
        // them.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // Same rule as the message's isInitialized, but recomputed on each call, since builder
        // fields can change between calls.
        if (hasScale()) {
          if (!getScale().isInitialized()) {
            return false;
          }
        }
        if (hasDataScaleRef()) {
          if (!getDataScaleRef().isInitialized()) {
            return false;
          }
        }
        return true;
      }

      @Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // Parses into a separate message and merges it in. If parsing fails, the finally block
        // still merges the partially read message before the exception leaves, so this builder
        // keeps whatever was read. unwrapIOException rethrows the underlying IOException when the
        // stream itself failed.
        DataDescriptor parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (DataDescriptor) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence bits, with the same layout as the message's bitField0_, copied over one
       * by one in buildPartial.
       */
      private int bitField0_;

      private int dataType_ = 0;
      /**
       * <code>optional .vwr.pb.DataDescriptor.DataType data_type = 2;</code>
       */
      public boolean hasDataType() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional .vwr.pb.DataDescriptor.DataType data_type = 2;</code>
       */
      public DataType getDataType() {
        @SuppressWarnings("deprecation")
        DataType result = DataType.valueOf(dataType_);
        // Same fallback as the message getter: an unmatched or unset stored number reads as
        // UNKNOWN_TYPE.
        return result == null ? DataType.UNKNOWN_TYPE : result;
      }
      /**
       * <code>optional .vwr.pb.DataDescriptor.DataType data_type = 2;</code>
       */
      public Builder setDataType(DataType value) {
        // Null is rejected, since the field stores a number; the presence bit is set even for
        // UNKNOWN_TYPE, so the value 0 is still written out.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        dataType_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .vwr.pb.DataDescriptor.DataType data_type = 2;</code>
       */
      public Builder clearDataType() {
        // Clears the bit and restores the number 0, so buildPartial, which copies the value
        // regardless, hands the message its default.
        bitField0_ = (bitField0_ & ~0x00000001);
        dataType_ = 0;
        onChanged();
        return this;
      }

      /**
       * Holds a String from setCustomDataType, or a ByteString from setCustomDataTypeBytes or a
       * merge; the getters convert lazily, as in the message.
       */
      private Object customDataType_ = "";
      /**
       * <code>optional string custom_data_type = 3;</code>
       */
      public boolean hasCustomDataType() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional string custom_data_type = 3;</code>
       */
      public String getCustomDataType() {
        // Decodes stored bytes and caches the String only when they are valid UTF-8, leaving
        // invalid bytes as they are for buildPartial.
        Object ref = customDataType_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            customDataType_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string custom_data_type = 3;</code>
       */
      public com.google.protobuf.ByteString
          getCustomDataTypeBytes() {
        Object ref = customDataType_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          customDataType_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string custom_data_type = 3;</code>
       */
      public Builder setCustomDataType(
          String value) {
        // Rejects null before touching the presence bit, so a failed call leaves the builder
        // unchanged.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        customDataType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string custom_data_type = 3;</code>
       */
      public Builder clearCustomDataType() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Clears the bit and restores the default instance's value, so a later build copies the
        // default string.
        customDataType_ = getDefaultInstance().getCustomDataType();
        onChanged();
        return this;
      }
      /**
       * <code>optional string custom_data_type = 3;</code>
       */
      public Builder setCustomDataTypeBytes(
          com.google.protobuf.ByteString value) {
        // Stores the bytes as given; getCustomDataType decodes them later and caches a String only
        // if they are valid UTF-8.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        customDataType_ = value;
        onChanged();
        return this;
      }

      private int dataUnit_ = 0;
      /**
       * <code>optional .vwr.pb.DataDescriptor.DataUnit data_unit = 6;</code>
       */
      public boolean hasDataUnit() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional .vwr.pb.DataDescriptor.DataUnit data_unit = 6;</code>
       */
      public DataUnit getDataUnit() {
        @SuppressWarnings("deprecation")
        DataUnit result = DataUnit.valueOf(dataUnit_);
        // An unset field or a number with no constant reads as UNKNOWN_UNIT.
        return result == null ? DataUnit.UNKNOWN_UNIT : result;
      }
      /**
       * <code>optional .vwr.pb.DataDescriptor.DataUnit data_unit = 6;</code>
       */
      public Builder setDataUnit(DataUnit value) {
        // Rejects null, marks bit 0x04 and stores the constant's number; for example,
        // METERS_PER_SECOND stores 11.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        dataUnit_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .vwr.pb.DataDescriptor.DataUnit data_unit = 6;</code>
       */
      public Builder clearDataUnit() {
        // Clears bit 0x04 and puts the number back to 0.
        bitField0_ = (bitField0_ & ~0x00000004);
        dataUnit_ = 0;
        onChanged();
        return this;
      }

      /**
       * String-or-ByteString holder for field 7, set by the two setters or a merge and converted
       * lazily by the getters.
       */
      private Object customDataUnit_ = "";
      /**
       * <code>optional string custom_data_unit = 7;</code>
       */
      public boolean hasCustomDataUnit() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>optional string custom_data_unit = 7;</code>
       */
      public String getCustomDataUnit() {
        // Caches the decoded String only for valid UTF-8 bytes.
        Object ref = customDataUnit_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            customDataUnit_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string custom_data_unit = 7;</code>
       */
      public com.google.protobuf.ByteString
          getCustomDataUnitBytes() {
        Object ref = customDataUnit_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          customDataUnit_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string custom_data_unit = 7;</code>
       */
      public Builder setCustomDataUnit(
          String value) {
        // A null value throws before the bit is set; otherwise bit 0x08 is marked and the String
        // stored.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        customDataUnit_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string custom_data_unit = 7;</code>
       */
      public Builder clearCustomDataUnit() {
        bitField0_ = (bitField0_ & ~0x00000008);
        // Restores the default instance's value along with clearing bit 0x08.
        customDataUnit_ = getDefaultInstance().getCustomDataUnit();
        onChanged();
        return this;
      }
      /**
       * <code>optional string custom_data_unit = 7;</code>
       */
      public Builder setCustomDataUnitBytes(
          com.google.protobuf.ByteString value) {
        // Stores the bytes without checking them; the check happens only when they are read back
        // as a String.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        customDataUnit_ = value;
        onChanged();
        return this;
      }

      /**
       * String-or-ByteString holder for field 8, with presence bit 0x10.
       */
      private Object label_ = "";
      /**
       * <code>optional string label = 8;</code>
       */
      public boolean hasLabel() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * <code>optional string label = 8;</code>
       */
      public String getLabel() {
        // Decodes stored bytes and keeps the String only when the bytes are valid UTF-8.
        Object ref = label_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            label_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string label = 8;</code>
       */
      public com.google.protobuf.ByteString
          getLabelBytes() {
        Object ref = label_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          label_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string label = 8;</code>
       */
      public Builder setLabel(
          String value) {
        // Rejects null, then marks bit 0x10 and stores the String.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        label_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string label = 8;</code>
       */
      public Builder clearLabel() {
        bitField0_ = (bitField0_ & ~0x00000010);
        // Restores the default instance's value and clears bit 0x10.
        label_ = getDefaultInstance().getLabel();
        onChanged();
        return this;
      }
      /**
       * <code>optional string label = 8;</code>
       */
      public Builder setLabelBytes(
          com.google.protobuf.ByteString value) {
        // Stores the bytes unchecked; getLabel decides later whether a String can be cached.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        label_ = value;
        onChanged();
        return this;
      }

      /**
       * Only one of scale_ and scaleBuilder_ holds the value at a time: scale_ until
       * getScaleFieldBuilder first runs, after which scaleBuilder_ holds it and scale_ stays null.
       */
      private MessageDataScale.DataScale scale_;
      private com.google.protobuf.SingleFieldBuilderV3<
          MessageDataScale.DataScale, MessageDataScale.DataScale.Builder, MessageDataScale.DataScaleOrBuilder> scaleBuilder_;
      /**
       * <code>optional .vwr.pb.DataScale scale = 9;</code>
       */
      public boolean hasScale() {
        return ((bitField0_ & 0x00000020) != 0);
      }
      /**
       * <code>optional .vwr.pb.DataScale scale = 9;</code>
       */
      public MessageDataScale.DataScale getScale() {
        // Reads from whichever holder is active, returning the default instance when the plain
        // field is null.
        if (scaleBuilder_ == null) {
          return scale_ == null ? MessageDataScale.DataScale.getDefaultInstance() : scale_;
        } else {
          return scaleBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.DataScale scale = 9;</code>
       */
      public Builder setScale(MessageDataScale.DataScale value) {
        // The null check happens only on the plain path; with a field builder active, the value
        // goes straight to setMessage.
        if (scaleBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          scale_ = value;
          onChanged();
        } else {
          scaleBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <code>optional .vwr.pb.DataScale scale = 9;</code>
       */
      public Builder setScale(
          MessageDataScale.DataScale.Builder builderForValue) {
        if (scaleBuilder_ == null) {
          // Calls build() on the given builder, so an uninitialized DataScale builder fails here
          // rather than at this message's build.
          scale_ = builderForValue.build();
          onChanged();
        } else {
          scaleBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <code>optional .vwr.pb.DataScale scale = 9;</code>
       */
      public Builder mergeScale(MessageDataScale.DataScale value) {
        if (scaleBuilder_ == null) {
          // Merges into the existing scale only when one is present and is not the default
          // instance; otherwise it adopts the given value as is. With an existing scale, the
          // result keeps the existing fields and takes every field the new value sets.
          if (((bitField0_ & 0x00000020) != 0) &&
              scale_ != null &&
              scale_ != MessageDataScale.DataScale.getDefaultInstance()) {
            scale_ =
              MessageDataScale.DataScale.newBuilder(scale_).mergeFrom(value).buildPartial();
          } else {
            scale_ = value;
          }
          onChanged();
        } else {
          scaleBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <code>optional .vwr.pb.DataScale scale = 9;</code>
       */
      public Builder clearScale() {
        // Drops the value from whichever holder is active and clears bit 0x20, so buildPartial
        // leaves the result's scale null.
        if (scaleBuilder_ == null) {
          scale_ = null;
          onChanged();
        } else {
          scaleBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }
      /**
       * <code>optional .vwr.pb.DataScale scale = 9;</code>
       */
      public MessageDataScale.DataScale.Builder getScaleBuilder() {
        // Marks scale present right away, even if the returned builder is never changed, so the
        // next build includes a scale, possibly with all defaults.
        bitField0_ |= 0x00000020;
        onChanged();
        return getScaleFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.DataScale scale = 9;</code>
       */
      public MessageDataScale.DataScaleOrBuilder getScaleOrBuilder() {
        if (scaleBuilder_ != null) {
          // Returns a live view from the field builder when one exists, without building a
          // message.
          return scaleBuilder_.getMessageOrBuilder();
        } else {
          return scale_ == null ?
              MessageDataScale.DataScale.getDefaultInstance() : scale_;
        }
      }
      /**
       * <code>optional .vwr.pb.DataScale scale = 9;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          MessageDataScale.DataScale, MessageDataScale.DataScale.Builder, MessageDataScale.DataScaleOrBuilder> 
          getScaleFieldBuilder() {
        // Creates the field builder on first use, seeded with the current scale and linked to this
        // builder for change notifications. It then nulls scale_, so the field builder is the only
        // holder from then on.
        if (scaleBuilder_ == null) {
          scaleBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              MessageDataScale.DataScale, MessageDataScale.DataScale.Builder, MessageDataScale.DataScaleOrBuilder>(
                  getScale(),
                  getParentForChildren(),
                  isClean());
          scale_ = null;
        }
        return scaleBuilder_;
      }

      /**
       * Same pairing as for scale: dataScaleRef_ holds the value until getDataScaleRefFieldBuilder
       * creates dataScaleRefBuilder_, after which only the latter holds it.
       */
      private ComponentUuid.UUID dataScaleRef_;
      private com.google.protobuf.SingleFieldBuilderV3<
          ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder> dataScaleRefBuilder_;
      /**
       * <code>optional .vwr.pb.UUID data_scale_ref = 10;</code>
       */
      public boolean hasDataScaleRef() {
        return ((bitField0_ & 0x00000040) != 0);
      }
      /**
       * <code>optional .vwr.pb.UUID data_scale_ref = 10;</code>
       */
      public ComponentUuid.UUID getDataScaleRef() {
        // Reads the active holder and substitutes UUID's default instance when the plain field is
        // null.
        if (dataScaleRefBuilder_ == null) {
          return dataScaleRef_ == null ? ComponentUuid.UUID.getDefaultInstance() : dataScaleRef_;
        } else {
          return dataScaleRefBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.UUID data_scale_ref = 10;</code>
       */
      public Builder setDataScaleRef(ComponentUuid.UUID value) {
        // Null is rejected on the plain path; with a field builder active, the value is handed to
        // setMessage.
        if (dataScaleRefBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          dataScaleRef_ = value;
          onChanged();
        } else {
          dataScaleRefBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .vwr.pb.UUID data_scale_ref = 10;</code>
       */
      public Builder setDataScaleRef(
          ComponentUuid.UUID.Builder builderForValue) {
        if (dataScaleRefBuilder_ == null) {
          // Builds the given UUID builder at once, so any build failure surfaces in this call.
          dataScaleRef_ = builderForValue.build();
          onChanged();
        } else {
          dataScaleRefBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .vwr.pb.UUID data_scale_ref = 10;</code>
       */
      public Builder mergeDataScaleRef(ComponentUuid.UUID value) {
        if (dataScaleRefBuilder_ == null) {
          // Merges into an existing, non-default reference; when none is present, the given UUID
          // is stored as is.
          if (((bitField0_ & 0x00000040) != 0) &&
              dataScaleRef_ != null &&
              dataScaleRef_ != ComponentUuid.UUID.getDefaultInstance()) {
            dataScaleRef_ =
              ComponentUuid.UUID.newBuilder(dataScaleRef_).mergeFrom(value).buildPartial();
          } else {
            dataScaleRef_ = value;
          }
          onChanged();
        } else {
          dataScaleRefBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .vwr.pb.UUID data_scale_ref = 10;</code>
       */
      public Builder clearDataScaleRef() {
        // Clears the active holder and bit 0x40, so the next build leaves the reference absent.
        if (dataScaleRefBuilder_ == null) {
          dataScaleRef_ = null;
          onChanged();
        } else {
          dataScaleRefBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }
      /**
       * <code>optional .vwr.pb.UUID data_scale_ref = 10;</code>
       */
      public ComponentUuid.UUID.Builder getDataScaleRefBuilder() {
        // Sets bit 0x40 before handing out the nested builder, so the reference counts as present
        // even if the caller never edits it.
        bitField0_ |= 0x00000040;
        onChanged();
        return getDataScaleRefFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.UUID data_scale_ref = 10;</code>
       */
      public ComponentUuid.UUIDOrBuilder getDataScaleRefOrBuilder() {
        if (dataScaleRefBuilder_ != null) {
          // With a field builder active, returns its live view; otherwise returns the plain value
          // or the default instance.
          return dataScaleRefBuilder_.getMessageOrBuilder();
        } else {
          return dataScaleRef_ == null ?
              ComponentUuid.UUID.getDefaultInstance() : dataScaleRef_;
        }
      }
      /**
       * <code>optional .vwr.pb.UUID data_scale_ref = 10;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder> 
          getDataScaleRefFieldBuilder() {
        // Seeds the new field builder with the current reference, links it to this builder's
        // parent chain, and clears dataScaleRef_ so the two holders never both carry a value.
        if (dataScaleRefBuilder_ == null) {
          dataScaleRefBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder>(
                  getDataScaleRef(),
                  getParentForChildren(),
                  isClean());
          dataScaleRef_ = null;
        }
        return dataScaleRefBuilder_;
      }
      @Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        // Narrows the return type to Builder; the unknown-field handling is the base class's.
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:vwr.pb.DataDescriptor)
    }

    // @@protoc_insertion_point(class_scope:vwr.pb.DataDescriptor)
    private static final DataDescriptor DEFAULT_INSTANCE;
    static {
      // A single shared empty instance from the no-arg constructor. toBuilder and mergeFrom
      // compare against it by identity to skip needless copying.
      DEFAULT_INSTANCE = new DataDescriptor();
    }

    public static DataDescriptor getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * parsePartialFrom runs the stream constructor and does not call isInitialized itself.
     * parser() and getParserForType hand out this same object.
     */
    @Deprecated public static final com.google.protobuf.Parser<DataDescriptor>
        PARSER = new com.google.protobuf.AbstractParser<DataDescriptor>() {
      @Override
      public DataDescriptor parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new DataDescriptor(input, extensionRegistry);
      }
    };

    public static com.google.protobuf.Parser<DataDescriptor> parser() {
      return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<DataDescriptor> getParserForType() {
      return PARSER;
    }

    @Override
    public DataDescriptor getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view shared by the message and its Builder, so code that only reads fields can
   * accept either one; each field has a has-method next to its getters.
   */
  public interface DataDescriptorOrBuilder extends
      // @@protoc_insertion_point(interface_extends:vwr.pb.DataDescriptor)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>optional .vwr.pb.DataDescriptor.DataType data_type = 2;</code>
     */
    boolean hasDataType();
    /**
     * <code>optional .vwr.pb.DataDescriptor.DataType data_type = 2;</code>
     */
    DataDescriptor.DataType getDataType();

    /**
     * <code>optional string custom_data_type = 3;</code>
     */
    boolean hasCustomDataType();
    /**
     * <code>optional string custom_data_type = 3;</code>
     */
    String getCustomDataType();
    /**
     * <code>optional string custom_data_type = 3;</code>
     */
    com.google.protobuf.ByteString
        getCustomDataTypeBytes();

    /**
     * <code>optional .vwr.pb.DataDescriptor.DataUnit data_unit = 6;</code>
     */
    boolean hasDataUnit();
    /**
     * <code>optional .vwr.pb.DataDescriptor.DataUnit data_unit = 6;</code>
     */
    DataDescriptor.DataUnit getDataUnit();

    /**
     * <code>optional string custom_data_unit = 7;</code>
     */
    boolean hasCustomDataUnit();
    /**
     * <code>optional string custom_data_unit = 7;</code>
     */
    String getCustomDataUnit();
    /**
     * <code>optional string custom_data_unit = 7;</code>
     */
    com.google.protobuf.ByteString
        getCustomDataUnitBytes();

    /**
     * <code>optional string label = 8;</code>
     */
    boolean hasLabel();
    /**
     * <code>optional string label = 8;</code>
     */
    String getLabel();
    /**
     * <code>optional string label = 8;</code>
     */
    com.google.protobuf.ByteString
        getLabelBytes();

    /**
     * <code>optional .vwr.pb.DataScale scale = 9;</code>
     */
    boolean hasScale();
    /**
     * <code>optional .vwr.pb.DataScale scale = 9;</code>
     */
    MessageDataScale.DataScale getScale();
    /**
     * <code>optional .vwr.pb.DataScale scale = 9;</code>
     */
    MessageDataScale.DataScaleOrBuilder getScaleOrBuilder();

    /**
     * <code>optional .vwr.pb.UUID data_scale_ref = 10;</code>
     */
    boolean hasDataScaleRef();
    /**
     * <code>optional .vwr.pb.UUID data_scale_ref = 10;</code>
     */
    ComponentUuid.UUID getDataScaleRef();
    /**
     * <code>optional .vwr.pb.UUID data_scale_ref = 10;</code>
     */
    ComponentUuid.UUIDOrBuilder getDataScaleRefOrBuilder();
  }

  /**
   * Assigned once in the static block below; reading it from nested classes triggers that block
   * first.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_vwr_pb_DataDescriptor_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_vwr_pb_DataDescriptor_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // Returns the file descriptor that the static block builds from the serialized data and the
    // two dependency files.
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The literal is the serialized file descriptor that internalBuildGeneratedFileFrom parses.
    // The field numbers, enum numbers and enum order used above must agree with it, since
    // reflection and the index-based enum lookups read from the descriptors built from it.
    String[] descriptorData = {
      "\n\037component_data_descriptor.proto\022\006vwr.p" +
      "b\032\024component_uuid.proto\032\020data_scale.prot" +
      "o\"\365\t\n\016DataDescriptor\0222\n\tdata_type\030\002 \001(\0162" +
      "\037.vwr.pb.DataDescriptor.DataType\022\030\n\020cust" +
      "om_data_type\030\003 \001(\t\0222\n\tdata_unit\030\006 \001(\0162\037" +
      ".vwr.pb.DataDescriptor.DataUnit\022\030\n\020custo" +
      "m_data_unit\030\007 \001(\t\022\r\n\005label\030\010 \001(\t\022 \n\005scal" +
      "e\030\t \001(\0132\021.vwr.pb.DataScale\022$\n\016data_scale" +
      "_ref\030\n \001(\0132\014.vwr.pb.UUID\"\212\005\n\010DataType\022\020\n" +
      "\014UNKNOWN_TYPE\020\000\022\017\n\013CUSTOM_TYPE\020\001\022\020\n\014REFL" +
      "ECTIVITY\020\002\022\023\n\017RADIAL_VELOCITY\020\003\022\034\n\030UNFOL" +
      "DED_RADIAL_VELOCITY\020\004\022\016\n\nWIND_SHEAR\020\005\022\022\n" +
      "\016SPECTRAL_WIDTH\020\006\022 \n\034VERTICALLY_INTEGRAT" +
      "ED_LIQUID\020\007\022(\n$VERTICALLY_INTEGRATED_LIQ" +
      "UID_DENSITY\020\010\022&\n\"VERTICALLY_INTEGRATED_R" +
      "EFLECTIVITY\020\t\022\n\n\006HEIGHT\020\n\022\017\n\013CORRELATION" +
      "\020\013\022\007\n\003KDP\020\014\022\007\n\003ZDR\020\r\022\007\n\003PHI\020\016\022\007\n\003LDR\020\017\022\021\n" +
      "\rRAINFALL_RATE\020\020\022\030\n\024SIGNAL_QUALITY_INDEX" +
      "\020\021\022\031\n\025SIGNAL_TO_NOISE_RATIO\020\022\022\035\n\031HORIZON" +
      "TAL_WIND_DIRECTION\020\023\022\025\n\021VERTICAL_VELOCIT" +
      "Y\020\024\022\027\n\023HORIZONTAL_VELOCITY\020\025\022\017\n\013HYDRO_CL" +
      "ASS\020\026\022\026\n\022AXIS_OF_DILATATION\020\027\022\017\n\013DEFORMAT" +
      "ION\020\030\022\016\n\nDIVERGENCE\020\031\022\023\n\017FLOATING_LIQUID" +
      "\020\032\022\010\n\004TIME\020\033\022\007\n\003PMI\020\034\022\007\n\003LOG\020\035\022\007\n\003CSR\020\036\022\010" +
      "\n\004XCOR\020\037\022\006\n\002AH\020 \022\006\n\002AV\020!\022\010\n\004AZDR\020\"\"\342\002\n\010" +
      "DataUnit\022\020\n\014UNKNOWN_UNIT\020\000\022\017\n\013CUSTOM_UNI" +
      "T\020\001\022\016\n\nKILOMETERS\020\002\022\031\n\025DEGREES_PER_KILOM" +
      "ETER\020\003\022\017\n\013MILLIMETERS\020\004\022\035\n\031MILLIMETERS_P" +
      "ER_KILOMETER\020\005\022\020\n\014DBZ_TIMES_KM\020\006\022\030\n\024MILL" +
      "IMETERS_PER_HOUR\020\007\022\033\n\027CORRELATION_COEFFI" +
      "CIENT\020\010\022\007\n\003DBZ\020\t\022#\n\037METERS_PER_SECOND_PE" +
      "R_KILOMETER\020\n\022\025\n\021METERS_PER_SECOND\020\013\022\006\n\002" +
      "DB\020\014\022\013\n\007DEGREES\020\r\022\025\n\021DEGREES_PER_METER\020\016\022" +
      "\t\n\005RATIO\020\017\022\n\n\006HCLASS\020\020\022\007\n\003SQI\020\021B2\n\031com.va" +
      "isala.fire.protobufB\025MessageDataDescript" +
      "or"
    };
    // The message's nested fields refer to types from two other files, so their file descriptors
    // are passed in as dependencies; calling their getDescriptor methods initializes those classes
    // first.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          ComponentUuid.getDescriptor(),
          MessageDataScale.getDescriptor(),
        });
    // DataDescriptor is the first message type of the file, hence index 0; the message and Builder
    // getDescriptor methods return this value.
    internal_static_vwr_pb_DataDescriptor_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Names are listed in field-number order, and each one is resolved against the has, get and
    // set methods of the message and Builder. Renaming an accessor therefore needs the matching
    // entry changed here.
    internal_static_vwr_pb_DataDescriptor_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_vwr_pb_DataDescriptor_descriptor,
        new String[] { "DataType", "CustomDataType", "DataUnit", "CustomDataUnit", "Label", "Scale", "DataScaleRef", });
    // These calls repeat the dependency initialization from above; their results are discarded.
    ComponentUuid.getDescriptor();
    MessageDataScale.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
