/*
 * Defines an immutable protocol buffers message, DataDescriptor, with a mutable Builder and two
 * number-coded enums. The message carries six optional fields: two enums, three strings and a
 * nested DataScale message. Bytes come in through PARSER, whose private constructor reads tag
 * after tag into fields and presence bits. Bytes go out through writeTo, which emits only the
 * fields whose bit is set, followed by any preserved unknown fields. Builder keeps its own copies
 * of the same fields and bits, and buildPartial copies them into a new message. The outer class's
 * static initializer must run before any reflection call, because it fills the descriptor and
 * accessor-table fields that those calls read.
 */
package com.landetia.fire.protobuf.input;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

/**
 * Holder class that cannot be instantiated. It owns the file-level descriptor and the static
 * descriptor fields that the nested message type and its Builder read for reflection.
 */
public final class CompDataDescriptor {
  private CompDataDescriptor() {}
  /**
   * The schema here declares no extensions, so the registry passed in is left unchanged. The
   * method exists so callers can register every schema file the same way.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by the immutable message and its Builder, so reading code works with
   * either. Each has-method reports a presence bit. Each getter still returns a default value when
   * that bit is clear, because both implementations start every field at its default.
   */
  public interface DataDescriptorOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // optional .vwr.pb.input.DataDescriptor.DataType data_type = 2;
    boolean hasDataType();
    com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.DataType getDataType();

    // optional string custom_data_type = 3;
    boolean hasCustomDataType();
    String getCustomDataType();
    /**
     * Returns the UTF-8 bytes of the field. Both implementations cache this form in place of the
     * String, so a later String read decodes it again.
     */
    ByteString
        getCustomDataTypeBytes();

    // optional .vwr.pb.input.DataDescriptor.DataUnit data_unit = 6;
    boolean hasDataUnit();
    com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.DataUnit getDataUnit();

    // optional string custom_data_unit = 7;
    boolean hasCustomDataUnit();
    String getCustomDataUnit();
    ByteString
        getCustomDataUnitBytes();

    // optional string label = 8;
    boolean hasLabel();
    String getLabel();
    ByteString
        getLabelBytes();

    // optional .vwr.pb.input.DataScale scale = 9;
    boolean hasScale();
    com.landetia.fire.protobuf.input.CompDataScale.DataScale getScale();
    /**
     * Lets a Builder return its live nested builder as a read view without first building a
     * message. The immutable message simply returns the stored message.
     */
    com.landetia.fire.protobuf.input.CompDataScale.DataScaleOrBuilder getScaleOrBuilder();
  }
  public static final class DataDescriptor extends
      com.google.protobuf.GeneratedMessage
      implements DataDescriptorOrBuilder {
    // Use DataDescriptor.newBuilder() to construct.
    private DataDescriptor(GeneratedMessage.Builder<?> builder) {
      // The builder's field values and presence bits are copied in afterwards by
      // Builder.buildPartial; this constructor only takes the builder's unknown fields.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only to create the default instance. It skips initFields, so the static block at the
     * end of the class calls initFields separately.
     */
    private DataDescriptor(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared all-defaults instance with every presence bit clear. Builder.mergeFrom compares
     * against its identity to skip merging an empty message.
     */
    private static final DataDescriptor defaultInstance;
    public static DataDescriptor getDefaultInstance() {
      return defaultInstance;
    }

    public DataDescriptor getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Keeps tags the parser did not recognize, and enum numbers with no matching constant, so they
     * survive a parse-then-write round trip.
     */
    private final com.google.protobuf.UnknownFieldSet unknownFields;
    public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }
    /**
     * Parsing constructor, used by PARSER. It reads tags until tag 0, which marks the end of
     * input, or until parseUnknownField returns false on an end-group tag. A tag is the field
     * number shifted left by three, OR'd with the wire type. For example, field 2 as a varint
     * gives 2<<3|0 = 16, and field 3 as length-delimited gives 3<<3|2 = 26.
     */
    private DataDescriptor(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Sets defaults before reading, so a field missing from the input still reads as its default
      // rather than null.
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // In a Java switch the position of a case label does not matter. The default branch runs
          // only when no numbered case matches, even though it is written first.
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unrecognized tags are copied into the local unknown-field builder, which the
              // finally block stores on the message.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Field 2, wire tag 16. If the field appears more than once, the last valid value
            // wins, because each occurrence overwrites dataType_.
            case 16: {
              int rawValue = input.readEnum();
              com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.DataType value = com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.DataType.valueOf(rawValue);
              // A number with no DataType constant, such as 99, is not dropped. It is stored in
              // the unknown fields under field number 2 and hasDataType stays false, so writeTo
              // still re-emits it through getUnknownFields.
              if (value == null) {
                unknownFields.mergeVarintField(2, rawValue);
              } else {
                bitField0_ |= 0x00000001;
                dataType_ = value;
              }
              break;
            }
            // Field 3, wire tag 26 (3<<3|2). The raw bytes are stored without decoding; UTF-8
            // conversion is put off until getCustomDataType is called.
            case 26: {
              bitField0_ |= 0x00000002;
              customDataType_ = input.readBytes();
              break;
            }
            // Field 6, wire tag 48 (6<<3|0). Unknown numbers are handled the same way as for field
            // 2, but recorded under field number 6.
            case 48: {
              int rawValue = input.readEnum();
              com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.DataUnit value = com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.DataUnit.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(6, rawValue);
              } else {
                bitField0_ |= 0x00000004;
                dataUnit_ = value;
              }
              break;
            }
            // Field 7, wire tag 58 (7<<3|2), stored as raw bytes.
            case 58: {
              bitField0_ |= 0x00000008;
              customDataUnit_ = input.readBytes();
              break;
            }
            // Field 8, wire tag 66 (8<<3|2), stored as raw bytes.
            case 66: {
              bitField0_ |= 0x00000010;
              label_ = input.readBytes();
              break;
            }
            // Field 9, wire tag 74 (9<<3|2). A second occurrence in the same input is merged into
            // the first instead of replacing it. The earlier value becomes a builder, the new
            // value is merged on top, and the result is rebuilt. For example, if the first
            // occurrence sets one inner field and the second sets another, both are kept, and a
            // scalar set in both takes the later value.
            case 74: {
              com.landetia.fire.protobuf.input.CompDataScale.DataScale.Builder subBuilder = null;
              if (((bitField0_ & 0x00000020) == 0x00000020)) {
                subBuilder = scale_.toBuilder();
              }
              scale_ = input.readMessage(com.landetia.fire.protobuf.input.CompDataScale.DataScale.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(scale_);
                scale_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000020;
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches the partly filled message to the error, so callers such as Builder.mergeFrom
        // can keep what was read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are rewrapped, so callers catch a single exception type that also
        // carries the partial message.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs in finally, so the unknown fields are attached even when parsing fails. After this
        // the message state is frozen.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Returns the message descriptor that the outer class's static initializer assigns.
      return com.landetia.fire.protobuf.input.CompDataDescriptor.internal_static_vwr_pb_input_DataDescriptor_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Reflection table. On first use it is bound to this class and to Builder, and it pairs the
      // property names given in the static initializer with their has, get and set methods.
      return com.landetia.fire.protobuf.input.CompDataDescriptor.internal_static_vwr_pb_input_DataDescriptor_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.class, com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.Builder.class);
    }

    /**
     * Shared parser whose parsePartialFrom runs the parsing constructor. The library's non-partial
     * parseFrom entry points also reject a result that fails isInitialized.
     */
    public static com.google.protobuf.Parser<DataDescriptor> PARSER =
        new com.google.protobuf.AbstractParser<DataDescriptor>() {
      public DataDescriptor parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new DataDescriptor(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<DataDescriptor> getParserForType() {
      // Lets generic library code parse this type without naming the class.
      return PARSER;
    }

    /**
     * Protobuf enum {@code vwr.pb.input.DataDescriptor.DataType}
     */
    public enum DataType
        implements com.google.protobuf.ProtocolMessageEnum {
      /**
       * <code>UNKNOWN_TYPE = 0;</code>
       */
      UNKNOWN_TYPE(0, 0),
      /**
       * <code>CUSTOM_TYPE = 1;</code>
       */
      CUSTOM_TYPE(1, 1),
      /**
       * <code>REFLECTIVITY = 2;</code>
       */
      REFLECTIVITY(2, 2),
      /**
       * <code>RADIAL_VELOCITY = 3;</code>
       */
      RADIAL_VELOCITY(3, 3),
      /**
       * <code>UNFOLDED_RADIAL_VELOCITY = 4;</code>
       */
      UNFOLDED_RADIAL_VELOCITY(4, 4),
      /**
       * <code>WIND_SHEAR = 5;</code>
       */
      WIND_SHEAR(5, 5),
      /**
       * <code>SPECTRAL_WIDTH = 6;</code>
       */
      SPECTRAL_WIDTH(6, 6),
      /**
       * <code>VERTICALLY_INTEGRATED_LIQUID = 7;</code>
       */
      VERTICALLY_INTEGRATED_LIQUID(7, 7),
      /**
       * <code>VERTICALLY_INTEGRATED_LIQUID_DENSITY = 8;</code>
       */
      VERTICALLY_INTEGRATED_LIQUID_DENSITY(8, 8),
      /**
       * <code>VERTICALLY_INTEGRATED_REFLECTIVITY = 9;</code>
       */
      VERTICALLY_INTEGRATED_REFLECTIVITY(9, 9),
      /**
       * <code>HEIGHT = 10;</code>
       */
      HEIGHT(10, 10),
      /**
       * <code>CORRELATION = 11;</code>
       */
      CORRELATION(11, 11),
      /**
       * <code>KDP = 12;</code>
       */
      KDP(12, 12),
      /**
       * <code>ZDR = 13;</code>
       */
      ZDR(13, 13),
      /**
       * <code>PHI = 14;</code>
       */
      PHI(14, 14),
      /**
       * <code>LDR = 15;</code>
       */
      LDR(15, 15),
      /**
       * <code>RAINFALL_RATE = 16;</code>
       */
      RAINFALL_RATE(16, 16),
      /**
       * <code>SIGNAL_QUALITY_INDEX = 17;</code>
       */
      SIGNAL_QUALITY_INDEX(17, 17),
      /**
       * <code>SIGNAL_TO_NOISE_RATIO = 18;</code>
       */
      SIGNAL_TO_NOISE_RATIO(18, 18),
      /**
       * <code>HORIZONTAL_WIND_DIRECTION = 19;</code>
       */
      HORIZONTAL_WIND_DIRECTION(19, 19),
      /**
       * <code>VERTICAL_VELOCITY = 20;</code>
       */
      VERTICAL_VELOCITY(20, 20),
      /**
       * <code>HORIZONTAL_VELOCITY = 21;</code>
       */
      HORIZONTAL_VELOCITY(21, 21),
      /**
       * <code>HYDRO_CLASS = 22;</code>
       */
      HYDRO_CLASS(22, 22),
      /**
       * <code>AXIS_OF_DILATATION = 23;</code>
       */
      AXIS_OF_DILATATION(23, 23),
      /**
       * <code>DEFORMATION = 24;</code>
       */
      DEFORMATION(24, 24),
      /**
       * <code>DIVERGENCE = 25;</code>
       */
      DIVERGENCE(25, 25),
      /**
       * <code>FLOATING_LIQUID = 26;</code>
       */
      FLOATING_LIQUID(26, 26),
      /**
       * <code>TIME = 27;</code>
       */
      TIME(27, 27),
      /**
       * <code>PMI = 28;</code>
       */
      PMI(28, 28),
      /**
       * <code>LOG = 29;</code>
       */
      LOG(29, 29),
      /**
       * <code>CSR = 30;</code>
       */
      CSR(30, 30),
      /**
       * <code>XCOR = 31;</code>
       */
      XCOR(31, 31),
      /**
       * <code>AH = 32;</code>
       */
      AH(32, 32),
      /**
       * <code>AV = 33;</code>
       */
      AV(33, 33),
      /**
       * <code>AZDR = 34;</code>
       */
      AZDR(34, 34),
      /**
       * Ends the constant list. Each constant passes (index, value): index is its position in the
       * descriptor's value list, and value is its wire number. For all 35 constants, numbered 0 to
       * 34, the two are equal.
       */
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
       * Wire number used by writeTo and getSerializedSize, not the ordinal or index.
       */
      public final int getNumber() { return value; }

      /**
       * Maps a wire number to its constant. It returns null for any number outside 0 to 34. The
       * parsing constructor relies on that null to send unknown numbers into unknown fields
       * instead of failing.
       */
      public static DataType valueOf(int value) {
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
        // Library-facing lookup. It delegates to valueOf, so it follows the same null-for-unknown
        // rule.
        return internalValueMap;
      }
      private static com.google.protobuf.Internal.EnumLiteMap<DataType>
          internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<DataType>() {
              public DataType findValueByNumber(int number) {
                return DataType.valueOf(number);
              }
            };

      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        // Looks up by index, not by wire number. This only works while the constant order matches
        // the descriptor's value order.
        return getDescriptor().getValues().get(index);
      }
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        // Index 0 is the first enum type declared inside the message descriptor; DataUnit uses
        // index 1. Reordering the enums in the descriptor would swap these lookups.
        return com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * Cached once, because values() builds a new array on every call.
       */
      private static final DataType[] VALUES = values();

      /**
       * Reverse of getValueDescriptor. A descriptor from another enum type is rejected, so its
       * index cannot pick a constant from this enum.
       */
      public static DataType valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        // Uses the descriptor's index as an array position, which relies on declaration order
        // matching the descriptor.
        return VALUES[desc.getIndex()];
      }

      private final int index;
      /**
       * Wire number, returned by getNumber.
       */
      private final int value;

      private DataType(int index, int value) {
        this.index = index;
        this.value = value;
      }
    }

    /**
     * Protobuf enum {@code vwr.pb.input.DataDescriptor.DataUnit}
     */
    public enum DataUnit
        implements com.google.protobuf.ProtocolMessageEnum {
      /**
       * <code>UNKNOWN_UNIT = 0;</code>
       */
      UNKNOWN_UNIT(0, 0),
      /**
       * <code>CUSTOM_UNIT = 1;</code>
       */
      CUSTOM_UNIT(1, 1),
      /**
       * <code>KILOMETERS = 2;</code>
       */
      KILOMETERS(2, 2),
      /**
       * <code>DEGREES_PER_KILOMETER = 3;</code>
       */
      DEGREES_PER_KILOMETER(3, 3),
      /**
       * <code>MILLIMETERS = 4;</code>
       */
      MILLIMETERS(4, 4),
      /**
       * <code>MILLIMETERS_PER_KILOMETER = 5;</code>
       */
      MILLIMETERS_PER_KILOMETER(5, 5),
      /**
       * <code>DBZ_TIMES_KM = 6;</code>
       */
      DBZ_TIMES_KM(6, 6),
      /**
       * <code>MILLIMETERS_PER_HOUR = 7;</code>
       */
      MILLIMETERS_PER_HOUR(7, 7),
      /**
       * <code>CORRELATION_COEFFICIENT = 8;</code>
       */
      CORRELATION_COEFFICIENT(8, 8),
      /**
       * <code>DBZ = 9;</code>
       */
      DBZ(9, 9),
      /**
       * <code>METERS_PER_SECOND_PER_KILOMETER = 10;</code>
       */
      METERS_PER_SECOND_PER_KILOMETER(10, 10),
      /**
       * <code>METERS_PER_SECOND = 11;</code>
       */
      METERS_PER_SECOND(11, 11),
      /**
       * <code>DB = 12;</code>
       */
      DB(12, 12),
      /**
       * <code>DEGREES = 13;</code>
       */
      DEGREES(13, 13),
      /**
       * <code>DEGREES_PER_METER = 14;</code>
       */
      DEGREES_PER_METER(14, 14),
      /**
       * <code>RATIO = 15;</code>
       */
      RATIO(15, 15),
      /**
       * <code>HCLASS = 16;</code>
       */
      HCLASS(16, 16),
      /**
       * <code>SQI = 17;</code>
       */
      SQI(17, 17),
      /**
       * Ends the constant list: 18 constants numbered 0 to 17, with index equal to wire number for
       * each.
       */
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
       * Wire number written to the stream for field 6.
       */
      public final int getNumber() { return value; }

      /**
       * Returns null for numbers outside 0 to 17, which routes them into unknown fields during
       * parsing.
       */
      public static DataUnit valueOf(int value) {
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
      private static com.google.protobuf.Internal.EnumLiteMap<DataUnit>
          internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<DataUnit>() {
              public DataUnit findValueByNumber(int number) {
                // Delegates to valueOf, so unknown numbers also give null here.
                return DataUnit.valueOf(number);
              }
            };

      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        return getDescriptor().getValues().get(index);
      }
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        // Second enum type in the message descriptor, after DataType at index 0.
        return com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.getDescriptor().getEnumTypes().get(1);
      }

      private static final DataUnit[] VALUES = values();

      public static DataUnit valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // Rejects descriptors of another enum type before their index is used on VALUES.
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }

      private final int index;
      private final int value;

      private DataUnit(int index, int value) {
        this.index = index;
        this.value = value;
      }
    }

    /**
     * Presence bits: 0x01 data_type, 0x02 custom_data_type, 0x04 data_unit, 0x08 custom_data_unit,
     * 0x10 label, 0x20 scale. For example, 0x21 means only data_type and scale are present.
     */
    private int bitField0_;
    // optional .vwr.pb.input.DataDescriptor.DataType data_type = 2;
    public static final int DATA_TYPE_FIELD_NUMBER = 2;
    private com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.DataType dataType_;
    public boolean hasDataType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Never null here, because initFields sets UNKNOWN_TYPE and the Builder only stores non-null
     * values. When hasDataType is false this returns that default.
     */
    public com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.DataType getDataType() {
      return dataType_;
    }

    // optional string custom_data_type = 3;
    public static final int CUSTOM_DATA_TYPE_FIELD_NUMBER = 3;
    /**
     * Holds either a String or a ByteString, whichever form was last requested; both getters below
     * swap the cached form.
     */
    private Object customDataType_;
    public boolean hasCustomDataType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * When the field holds bytes, decodes them as UTF-8. It caches the String only when the bytes
     * are valid UTF-8. Invalid bytes are therefore decoded again on every call, and
     * getCustomDataTypeBytes keeps returning the original bytes unchanged.
     */
    public String getCustomDataType() {
      Object ref = customDataType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          customDataType_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a String once and caches the bytes in its place, so getSerializedSize and writeTo
     * reuse the same encoding. A later getCustomDataType call then decodes again.
     */
    public ByteString
        getCustomDataTypeBytes() {
      Object ref = customDataType_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        customDataType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional .vwr.pb.input.DataDescriptor.DataUnit data_unit = 6;
    public static final int DATA_UNIT_FIELD_NUMBER = 6;
    private com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.DataUnit dataUnit_;
    public boolean hasDataUnit() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.DataUnit getDataUnit() {
      return dataUnit_;
    }

    // optional string custom_data_unit = 7;
    public static final int CUSTOM_DATA_UNIT_FIELD_NUMBER = 7;
    /**
     * Same String-or-ByteString caching scheme as customDataType_.
     */
    private Object customDataUnit_;
    public boolean hasCustomDataUnit() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * Caches the decoded String only when the stored bytes are valid UTF-8.
     */
    public String getCustomDataUnit() {
      Object ref = customDataUnit_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          customDataUnit_ = s;
        }
        return s;
      }
    }
    /**
     * Replaces a cached String with its UTF-8 bytes, as used by serialization.
     */
    public ByteString
        getCustomDataUnitBytes() {
      Object ref = customDataUnit_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        customDataUnit_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional string label = 8;
    public static final int LABEL_FIELD_NUMBER = 8;
    /**
     * Same String-or-ByteString caching scheme as the other string fields.
     */
    private Object label_;
    public boolean hasLabel() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * Decodes the stored bytes; invalid UTF-8 stays stored as bytes, so the exact wire form is
     * kept.
     */
    public String getLabel() {
      Object ref = label_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          label_ = s;
        }
        return s;
      }
    }
    public ByteString
        getLabelBytes() {
      Object ref = label_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        label_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional .vwr.pb.input.DataScale scale = 9;
    public static final int SCALE_FIELD_NUMBER = 9;
    /**
     * Never null in the message; it starts as the DataScale default instance, so getScale is
     * usable even when hasScale is false.
     */
    private com.landetia.fire.protobuf.input.CompDataScale.DataScale scale_;
    public boolean hasScale() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public com.landetia.fire.protobuf.input.CompDataScale.DataScale getScale() {
      return scale_;
    }
    public com.landetia.fire.protobuf.input.CompDataScale.DataScaleOrBuilder getScaleOrBuilder() {
      // The stored message is its own read view, so no builder is involved.
      return scale_;
    }

    /**
     * Sets field defaults for both the parsing constructor and the default instance. The string
     * defaults are stored as Strings, so the first read needs no decoding.
     */
    private void initFields() {
      dataType_ = com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.DataType.UNKNOWN_TYPE;
      customDataType_ = "";
      dataUnit_ = com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.DataUnit.UNKNOWN_UNIT;
      customDataUnit_ = "";
      label_ = "";
      scale_ = com.landetia.fire.protobuf.input.CompDataScale.DataScale.getDefaultInstance();
    }
    /**
     * -1 means not yet computed, 0 means false, 1 means true. The cache holds because field values
     * do not change after construction; the string caching only swaps representation.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // The only requirement checked: a present scale must itself be initialized. None of the six
      // fields of this message is required.
      if (hasScale()) {
        if (!getScale().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Computes the size first, so the nested message's size is memoized before writeMessage
      // writes its length prefix. Fields are then written in ascending field-number order, and
      // unknown fields come last.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(2, dataType_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(3, getCustomDataTypeBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeEnum(6, dataUnit_.getNumber());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(7, getCustomDataUnitBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(8, getLabelBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        // Written only when the presence bit is set, even though scale_ is always non-null.
        output.writeMessage(9, scale_);
      }
      // Re-emits unrecognized tags and unknown enum numbers kept during parsing.
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; afterwards the value is reused by writeTo and by any enclosing
     * message.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: with only data_type = REFLECTIVITY (number 2) set, computeEnumSize gives one tag
      // byte plus one varint byte, so the size is 2 with no unknown fields.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(2, dataType_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, getCustomDataTypeBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(6, dataUnit_.getNumber());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(7, getCustomDataUnitBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(8, getLabelBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(9, scale_);
      }
      // Counts the unknown fields too, because writeTo writes them.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      // Delegates to the superclass, so Java serialization writes the object it returns instead of
      // this instance's fields.
      return super.writeReplace();
    }

    public static com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Every parseFrom and parseDelimitedFrom overload delegates to PARSER. Unlike
      // parsePartialFrom, these throw when the result fails isInitialized.
      return PARSER.parseFrom(data);
    }
    public static com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint length prefix and then exactly that many bytes, so several messages can
      // follow one another on one stream.
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      // Reads from a stream the caller already positioned; the stream may hold more data after
      // this message.
      return PARSER.parseFrom(input);
    }
    public static com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Fresh builder with every field at its default and no presence bits set.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor prototype) {
      // Copies a prototype through mergeFrom. Passing the default instance gives an empty builder,
      // because mergeFrom returns early on that identity.
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Later edits to the returned builder do not affect this message.
     */
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // Builder attached to a parent, so edits made through an enclosing builder's nested accessor
      // notify that parent via onChanged.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code vwr.pb.input.DataDescriptor}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptorOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        // Same descriptor the message class returns, assigned by the outer static initializer.
        return com.landetia.fire.protobuf.input.CompDataDescriptor.internal_static_vwr_pb_input_DataDescriptor_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.landetia.fire.protobuf.input.CompDataDescriptor.internal_static_vwr_pb_input_DataDescriptor_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.class, com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.Builder.class);
      }

      // Construct using com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.newBuilder()
      private Builder() {
        // May create the nested field builder eagerly; see maybeForceBuilderInitialization.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the library's global flag is set, the scale field builder is created at once
        // instead of on first use.
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getScaleFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every field to its default and clears its bit. A nested field builder that already
       * exists is cleared rather than dropped, so references already handed out see the reset.
       */
      public Builder clear() {
        super.clear();
        dataType_ = com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.DataType.UNKNOWN_TYPE;
        bitField0_ = (bitField0_ & ~0x00000001);
        customDataType_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        dataUnit_ = com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.DataUnit.UNKNOWN_UNIT;
        bitField0_ = (bitField0_ & ~0x00000004);
        customDataUnit_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        label_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        if (scaleBuilder_ == null) {
          scale_ = com.landetia.fire.protobuf.input.CompDataScale.DataScale.getDefaultInstance();
        } else {
          scaleBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }

      public Builder clone() {
        // Copies through buildPartial, so an uninitialized nested scale is copied without being
        // rejected.
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.landetia.fire.protobuf.input.CompDataDescriptor.internal_static_vwr_pb_input_DataDescriptor_descriptor;
      }

      public com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor getDefaultInstanceForType() {
        return com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.getDefaultInstance();
      }

      public com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor build() {
        com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor result = buildPartial();
        // The only way this fails is a present scale that is not itself initialized.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Field values are copied even when their bit is clear, and those are then defaults. Only
       * the set bits go into the result's bitField0_. Strings are copied in whichever form is
       * cached at the time.
       */
      public com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor buildPartial() {
        com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor result = new com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.dataType_ = dataType_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.customDataType_ = customDataType_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.dataUnit_ = dataUnit_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.customDataUnit_ = customDataUnit_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.label_ = label_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        // Once a field builder exists, it owns the nested value and scale_ is null, so the message
        // is taken from the builder.
        if (scaleBuilder_ == null) {
          result.scale_ = scale_;
        } else {
          result.scale_ = scaleBuilder_.build();
        }
        // Bits are assigned after all copies, so the result reports exactly the builder's set
        // fields.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        // Same-type messages take the typed merge below; any other message goes through the
        // library's descriptor-based merge.
        if (other instanceof com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor) {
          return mergeFrom((com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merge rules: each field present in other overwrites this builder's value, scale is merged
       * field by field through mergeScale, absent fields are left alone, and unknown fields are
       * appended.
       */
      public Builder mergeFrom(com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor other) {
        // Identity shortcut: the default instance has no bits set, so merging it would change
        // nothing.
        if (other == com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.getDefaultInstance()) return this;
        if (other.hasDataType()) {
          setDataType(other.getDataType());
        }
        if (other.hasCustomDataType()) {
          bitField0_ |= 0x00000002;
          // Copies other's stored form, String or ByteString, without decoding it.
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
          // Merges rather than replaces, which matches how repeated occurrences are combined
          // during parsing.
          mergeScale(other.getScale());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Not memoized, because the builder can still change.
       */
      public final boolean isInitialized() {
        if (hasScale()) {
          if (!getScale().isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On a parse error, whatever was read before the failure is still merged by the finally
          // block, and then the error is rethrown. The builder may therefore be partly updated.
          parsedMessage = (com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message's bitField0_.
       */
      private int bitField0_;

      // optional .vwr.pb.input.DataDescriptor.DataType data_type = 2;
      private com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.DataType dataType_ = com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.DataType.UNKNOWN_TYPE;
      public boolean hasDataType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.DataType getDataType() {
        return dataType_;
      }
      /**
       * Rejects null. It sets the bit even when the value equals the default, so an explicit
       * UNKNOWN_TYPE is still written out.
       */
      public Builder setDataType(com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.DataType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        dataType_ = value;
        onChanged();
        return this;
      }
      public Builder clearDataType() {
        // Clears the bit and restores the default, so buildPartial leaves the field absent.
        bitField0_ = (bitField0_ & ~0x00000001);
        dataType_ = com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.DataType.UNKNOWN_TYPE;
        onChanged();
        return this;
      }

      // optional string custom_data_type = 3;
      private Object customDataType_ = "";
      public boolean hasCustomDataType() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Unlike the message getter, this caches the decoded String unconditionally, even when the
       * bytes were not valid UTF-8.
       */
      public String getCustomDataType() {
        Object ref = customDataType_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          customDataType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getCustomDataTypeBytes() {
        // Caches the encoded bytes in place of the String.
        Object ref = customDataType_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          customDataType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Stores the String as given; encoding waits until bytes are requested or the message is
       * serialized.
       */
      public Builder setCustomDataType(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        customDataType_ = value;
        onChanged();
        return this;
      }
      public Builder clearCustomDataType() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Resets to the default instance's value and clears the bit, so the field is absent after
        // building.
        customDataType_ = getDefaultInstance().getCustomDataType();
        onChanged();
        return this;
      }
      /**
       * Stores the bytes without any UTF-8 check; getCustomDataType decodes them later.
       */
      public Builder setCustomDataTypeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        customDataType_ = value;
        onChanged();
        return this;
      }

      // optional .vwr.pb.input.DataDescriptor.DataUnit data_unit = 6;
      private com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.DataUnit dataUnit_ = com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.DataUnit.UNKNOWN_UNIT;
      public boolean hasDataUnit() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.DataUnit getDataUnit() {
        return dataUnit_;
      }
      /**
       * Rejects null and sets the bit, so even UNKNOWN_UNIT is written out when set explicitly.
       */
      public Builder setDataUnit(com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.DataUnit value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        dataUnit_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears the bit and restores UNKNOWN_UNIT.
       */
      public Builder clearDataUnit() {
        bitField0_ = (bitField0_ & ~0x00000004);
        dataUnit_ = com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.DataUnit.UNKNOWN_UNIT;
        onChanged();
        return this;
      }

      // optional string custom_data_unit = 7;
      private Object customDataUnit_ = "";
      public boolean hasCustomDataUnit() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * Decodes and caches unconditionally, the same as the other builder string getters.
       */
      public String getCustomDataUnit() {
        Object ref = customDataUnit_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          customDataUnit_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getCustomDataUnitBytes() {
        Object ref = customDataUnit_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          customDataUnit_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is rejected; the String is stored as given.
       */
      public Builder setCustomDataUnit(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        customDataUnit_ = value;
        onChanged();
        return this;
      }
      public Builder clearCustomDataUnit() {
        bitField0_ = (bitField0_ & ~0x00000008);
        // Resets from the default instance and clears the presence bit.
        customDataUnit_ = getDefaultInstance().getCustomDataUnit();
        onChanged();
        return this;
      }
      /**
       * Bytes are stored without UTF-8 validation.
       */
      public Builder setCustomDataUnitBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        customDataUnit_ = value;
        onChanged();
        return this;
      }

      // optional string label = 8;
      private Object label_ = "";
      public boolean hasLabel() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * Caches the decoded String even when the bytes were not valid UTF-8.
       */
      public String getLabel() {
        Object ref = label_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          label_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getLabelBytes() {
        Object ref = label_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          label_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is rejected; the String is stored as given.
       */
      public Builder setLabel(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        label_ = value;
        onChanged();
        return this;
      }
      public Builder clearLabel() {
        bitField0_ = (bitField0_ & ~0x00000010);
        // Resets from the default instance and clears the presence bit.
        label_ = getDefaultInstance().getLabel();
        onChanged();
        return this;
      }
      /**
       * Bytes are stored without UTF-8 validation.
       */
      public Builder setLabelBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        label_ = value;
        onChanged();
        return this;
      }

      // optional .vwr.pb.input.DataScale scale = 9;
      private com.landetia.fire.protobuf.input.CompDataScale.DataScale scale_ = com.landetia.fire.protobuf.input.CompDataScale.DataScale.getDefaultInstance();
      /**
       * Created lazily. Once it exists it owns the nested value and scale_ is null, so every scale
       * accessor checks it first.
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.input.CompDataScale.DataScale, com.landetia.fire.protobuf.input.CompDataScale.DataScale.Builder, com.landetia.fire.protobuf.input.CompDataScale.DataScaleOrBuilder> scaleBuilder_;
      public boolean hasScale() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public com.landetia.fire.protobuf.input.CompDataScale.DataScale getScale() {
        // Without a field builder the stored message is returned; otherwise the field builder
        // supplies the current message.
        if (scaleBuilder_ == null) {
          return scale_;
        } else {
          return scaleBuilder_.getMessage();
        }
      }
      /**
       * Replaces the whole nested value and sets the presence bit. Null is rejected on the direct
       * path.
       */
      public Builder setScale(com.landetia.fire.protobuf.input.CompDataScale.DataScale value) {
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
       * Builds builderForValue right away; later changes to that builder are not seen here.
       */
      public Builder setScale(
          com.landetia.fire.protobuf.input.CompDataScale.DataScale.Builder builderForValue) {
        if (scaleBuilder_ == null) {
          scale_ = builderForValue.build();
          onChanged();
        } else {
          scaleBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * Merges field by field only when scale is already present and is not the shared default
       * instance. Otherwise the value is stored as is. For example, with the bit clear, a merged
       * value is adopted unchanged.
       */
      public Builder mergeScale(com.landetia.fire.protobuf.input.CompDataScale.DataScale value) {
        if (scaleBuilder_ == null) {
          // The identity check avoids building a merged copy when the current value is only the
          // default.
          if (((bitField0_ & 0x00000020) == 0x00000020) &&
              scale_ != com.landetia.fire.protobuf.input.CompDataScale.DataScale.getDefaultInstance()) {
            scale_ =
              com.landetia.fire.protobuf.input.CompDataScale.DataScale.newBuilder(scale_).mergeFrom(value).buildPartial();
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
       * Restores the default, or clears the field builder in place, and clears the presence bit.
       */
      public Builder clearScale() {
        if (scaleBuilder_ == null) {
          scale_ = com.landetia.fire.protobuf.input.CompDataScale.DataScale.getDefaultInstance();
          onChanged();
        } else {
          scaleBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }
      /**
       * Marks scale present even if the caller never changes it. Building afterwards therefore
       * writes a scale field, possibly an empty one.
       */
      public com.landetia.fire.protobuf.input.CompDataScale.DataScale.Builder getScaleBuilder() {
        bitField0_ |= 0x00000020;
        onChanged();
        return getScaleFieldBuilder().getBuilder();
      }
      public com.landetia.fire.protobuf.input.CompDataScale.DataScaleOrBuilder getScaleOrBuilder() {
        // Returns the live builder view when one exists, so reads reflect edits that have not been
        // built yet.
        if (scaleBuilder_ != null) {
          return scaleBuilder_.getMessageOrBuilder();
        } else {
          return scale_;
        }
      }
      /**
       * Creates the field builder on first use. It is seeded with the current scale_ and parented
       * to this builder, so nested edits notify this one; isClean gives its initial state.
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.input.CompDataScale.DataScale, com.landetia.fire.protobuf.input.CompDataScale.DataScale.Builder, com.landetia.fire.protobuf.input.CompDataScale.DataScaleOrBuilder> 
          getScaleFieldBuilder() {
        if (scaleBuilder_ == null) {
          scaleBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.input.CompDataScale.DataScale, com.landetia.fire.protobuf.input.CompDataScale.DataScale.Builder, com.landetia.fire.protobuf.input.CompDataScale.DataScaleOrBuilder>(
                  scale_,
                  getParentForChildren(),
                  isClean());
          // Hands ownership of the value to the field builder, so the two never hold diverging
          // copies.
          scale_ = null;
        }
        return scaleBuilder_;
      }
    }

    static {
      // Runs once when the class loads. The no-init constructor is followed by initFields, giving
      // every field its default with all presence bits clear.
      defaultInstance = new DataDescriptor(true);
      defaultInstance.initFields();
    }
  }

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // File-level descriptor, set by the assigner callback in the static block below.
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized schema descriptor embedded as an escaped string literal and parsed by the library
    // when the class loads. Field numbers, field order and enum order in it must match the
    // accessor code and index lookups in this class.
    java.lang.String[] descriptorData = {
      "\n\032comp_data_descriptor.proto\022\014vwr.pb.inpu" +
      "t\032\017comp_uuid.proto\032\025comp_data_scale.proto" +
      "\"\341\t\n\016DataDescriptor\0228\n\tdata_type\030\002 \001(\0162%" +
      ".vwr.pb.input.DataDescriptor.DataType\022\030\n" +
      "\020custom_data_type\030\003 \001(\t\0228\n\tdata_unit\030\006 \001" +
      "(\0162%.vwr.pb.input.DataDescriptor.DataUni" +
      "t\022\030\n\020custom_data_unit\030\007 \001(\t\022\r\n\005label\030\010 \001" +
      "(\t\022&\n\005scale\030\t \001(\0132\027.vwr.pb.input.DataSca" +
      "le\"\212\005\n\010DataType\022\020\n\014UNKNOWN_TYPE\020\000\022\017\n\013CUS" +
      "TOM_TYPE\020\001\022\020\n\014REFLECTIVITY\020\002\022\023\n\017RADIAL_" +
      "VELOCITY\020\003\022\034\n\030UNFOLDED_RADIAL_VELOCITY\020\004" +
      "\022\016\n\nWIND_SHEAR\020\005\022\022\n\016SPECTRAL_WIDTH\020\006\022 \n\034" +
      "VERTICALLY_INTEGRATED_LIQUID\020\007\022(\n$VERTIC" +
      "ALLY_INTEGRATED_LIQUID_DENSITY\020\010\022&\n\"VERT" +
      "ICALLY_INTEGRATED_REFLECTIVITY\020\t\022\n\n\006HEIGH" +
      "T\020\n\022\017\n\013CORRELATION\020\013\022\007\n\003KDP\020\014\022\007\n\003ZDR\020\r\022\007\n" +
      "\003PHI\020\016\022\007\n\003LDR\020\017\022\021\n\rRAINFALL_RATE\020\020\022\030\n\024SIG" +
      "NAL_QUALITY_INDEX\020\021\022\031\n\025SIGNAL_TO_NOISE_R" +
      "ATIO\020\022\022\035\n\031HORIZONTAL_WIND_DIRECTION\020\023\022\025\n\021" +
      "VERTICAL_VELOCITY\020\024\022\027\n\023HORIZONTAL_VELOCI" +
      "TY\020\025\022\017\n\013HYDRO_CLASS\020\026\022\026\n\022AXIS_OF_DILATAT" +
      "ION\020\027\022\017\n\013DEFORMATION\020\030\022\016\n\nDIVERGENCE\020\031\022\023" +
      "\n\017FLOATING_LIQUID\020\032\022\010\n\004TIME\020\033\022\007\n\003PMI\020\034\022\007\n" +
      "\003LOG\020\035\022\007\n\003CSR\020\036\022\010\n\004XCOR\020\037\022\006\n\002AH\020 \022\006\n\002AV\020!\022" +
      "\010\n\004AZDR\020\"\"\342\002\n\010DataUnit\022\020\n\014UNKNOWN_UNIT\020\000" +
      "\022\017\n\013CUSTOM_UNIT\020\001\022\016\n\nKILOMETERS\020\002\022\031\n\025DEG" +
      "REES_PER_KILOMETER\020\003\022\017\n\013MILLIMETERS\020\004\022\035\n" +
      "\031MILLIMETERS_PER_KILOMETER\020\005\022\020\n\014DBZ_TIME" +
      "S_KM\020\006\022\030\n\024MILLIMETERS_PER_HOUR\020\007\022\033\n\027CORRE" +
      "LATION_COEFFICIENT\020\010\022\007\n\003DBZ\020\t\022#\n\037METERS_" +
      "PER_SECOND_PER_KILOMETER\020\n\022\025\n\021METERS_PER" +
      "_SECOND\020\013\022\006\n\002DB\020\014\022\013\n\007DEGREES\020\r\022\025\n\021DEGREE" +
      "S_PER_METER\020\016\022\t\n\005RATIO\020\017\022\n\n\006HCLASS\020\020\022\007\n\003S" +
      "QI\020\021B\042\n\040com.landetia.fire.protobuf.input"
    };
    // Callback the library invokes with the built file descriptor. It stores that descriptor,
    // takes the first message type, and creates the accessor table. It returns null because there
    // are no extensions to register.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_vwr_pb_input_DataDescriptor_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // Property names in field order; the reflection table pairs each one with its has, get
          // and set methods on the message and Builder.
          internal_static_vwr_pb_input_DataDescriptor_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_vwr_pb_input_DataDescriptor_descriptor,
              new String[] { "DataType", "CustomDataType", "DataUnit", "CustomDataUnit", "Label", "Scale", });
          return null;
        }
      };
    // Builds the file descriptor from the embedded data and the two dependency descriptors.
    // Calling their getDescriptor loads those classes first, so their descriptors exist before
    // this one resolves its references.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.landetia.fire.protobuf.input.CompUuid.getDescriptor(),
          com.landetia.fire.protobuf.input.CompDataScale.getDescriptor(),
        }, assigner);
  }
  /**
   * Written once by the assigner callback and read by the getDescriptor methods of the message and
   * Builder.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_vwr_pb_input_DataDescriptor_descriptor;
  /**
   * Written once by the assigner callback; internalGetFieldAccessorTable binds it to the concrete
   * classes on first use.
   */
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_vwr_pb_input_DataDescriptor_fieldAccessorTable;
}
