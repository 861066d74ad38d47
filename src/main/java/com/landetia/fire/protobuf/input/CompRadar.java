/*
 * Defines a protocol-buffers message holding a radar site's location, tower height, three text
 * labels and a list of radar ids, along with the builder that produces it and the descriptor
 * machinery behind reflection. Bytes enter through PARSER, whose parsing constructor fills the
 * fields of an immutable Radar and records each field it sees as a bit in bitField0_. Builders
 * collect values in their own fields, then buildPartial copies them into a new Radar, and build
 * also enforces the required fields. Writing goes the other way: getSerializedSize memoizes the
 * encoded length, and writeTo emits each present field in field-number order. The outer class's
 * static initializer must run before any descriptor or accessor-table lookup, because those
 * lookups read the static fields it assigns.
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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder class that cannot be instantiated; it carries the nested message, builder and
 * interface types plus the file-level descriptor state.
 */
public final class CompRadar {
  private CompRadar() {}
  /**
   * The body is empty, so a registry passed here is returned to the caller unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Protobuf type {@code vwr.pb.input.Radar}
   */
  public static final class Radar extends
      GeneratedMessage
      implements RadarOrBuilder {
    // Use Radar.newBuilder() to construct.
    private Radar(GeneratedMessage.Builder<?> builder) {
      // Takes the builder's unknown fields so that data carried through a merge or parse survives
      // into the built message; buildPartial assigns every other field directly afterwards.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only to create defaultInstance; the static block calls initFields afterwards, so the
     * fields are not set by this constructor itself.
     */
    private Radar(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared, immutable instance with no presence bits set, so every getter returns its default
     * (for example getName returns "UNKNOWN" and getTowerHeight returns 0.0).
     */
    private static final Radar defaultInstance;
    public static Radar getDefaultInstance() {
      return defaultInstance;
    }

    public Radar getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Final, yet assigned in the parsing constructor's finally block, which runs exactly once per
     * construction whether or not parsing succeeds.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses one message from the stream: each tag is read and dispatched until tag 0 (end of
     * input) or an end-group marker. Each wire tag is fieldNumber << 3 | wireType, so 18 = 2<<3|2
     * (location, length-delimited), 25 = 3<<3|1 (tower_height, 64-bit double), and 34, 42, 50, 58
     * are fields 4 to 7 as length-delimited values.
     */
    private Radar(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults must be in place before reading, because fields absent from the input keep these
      // values and their presence bits stay clear.
      initFields();
      // Local flag, separate from bitField0_, that records whether radarId_ was swapped for a
      // fresh ArrayList, so that the finally block knows to freeze it.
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
              // Unrecognised tags are kept in unknownFields and written back out by writeTo; a
              // false return signals an end-group tag, which ends this message.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // If location appears more than once in the input, the second copy is merged into the
            // first instead of replacing it; a later scalar sub-field overwrites and a repeated
            // one appends.
            case 18: {
              CompLocation.Location.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = location_.toBuilder();
              }
              // readMessage reads a length prefix and parses that many bytes as a nested Location.
              location_ = input.readMessage(CompLocation.Location.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(location_);
                location_ = subBuilder.buildPartial();
              }
              // Presence is set after the value is stored; hasLocation and writeTo rely on this
              // bit, not on location_ being non-default.
              bitField0_ |= 0x00000001;
              break;
            }
            case 25: {
              bitField0_ |= 0x00000002;
              // Reads eight little-endian bytes as an IEEE double; a repeated occurrence
              // overwrites the earlier value.
              towerHeight_ = input.readDouble();
              break;
            }
            case 34: {
              bitField0_ |= 0x00000004;
              // Stored as raw bytes; getName decodes them lazily and caches the String only if the
              // bytes are valid UTF-8.
              name_ = input.readBytes();
              break;
            }
            case 42: {
              bitField0_ |= 0x00000008;
              manufacturer_ = input.readBytes();
              break;
            }
            case 50: {
              bitField0_ |= 0x00000010;
              model_ = input.readBytes();
              break;
            }
            case 58: {
              // The first radar_id entry replaces the shared empty list with a private ArrayList;
              // each later entry appends to it, so three entries yield a list of size 3 in wire
              // order.
              if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                radarId_ = new java.util.ArrayList<CompRadarId.RadarId>();
                mutable_bitField0_ |= 0x00000020;
              }
              radarId_.add(input.readMessage(CompRadarId.RadarId.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message to the exception so a caller such as
        // Builder.mergeFrom(CodedInputStream) can still merge whatever was read before the
        // failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other I/O failure is rethrown as InvalidProtocolBufferException carrying the same
        // message text and the unfinished message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so the list a caller sees, even through an
        // unfinished message, is always read-only.
        if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
          radarId_ = java.util.Collections.unmodifiableList(radarId_);
        }
        this.unknownFields = unknownFields.build();
        // Inherited step that seals any extension storage in the message; it runs last so the
        // message is complete before it can be shared.
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the message descriptor assigned by the outer class's static initializer; it is null
     * if called before that initializer has run.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return CompRadar.internal_static_vwr_pb_input_Radar_descriptor;
    }

    /**
     * Binds the reflective accessor table to this class and its Builder on first use; later calls
     * reuse the already-initialised table.
     */
    @Override
	protected FieldAccessorTable internalGetFieldAccessorTable() {
      return CompRadar.internal_static_vwr_pb_input_Radar_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Radar.class, Builder.class);
    }

    /**
     * Entry point used by every static parseFrom overload; parsePartialFrom does not check
     * required fields, while the inherited parseFrom variants do and throw if they are missing.
     */
    public static Parser<Radar> PARSER =
        new AbstractParser<Radar>() {
      @Override
	public Radar parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Radar(input, extensionRegistry);
      }
    };

    @Override
	public Parser<Radar> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x01 location, 0x02 tower_height, 0x04 name, 0x08 manufacturer, 0x10 model.
     * The repeated field has no presence bit; its emptiness stands in for presence.
     */
    private int bitField0_;
    // required .vwr.pb.input.Location location = 2;
    public static final int LOCATION_FIELD_NUMBER = 2;
    /**
     * Never null: initFields installs the default Location, and parsing or building replaces it
     * with a non-null message.
     */
    private CompLocation.Location location_;
    /**
     * <code>required .vwr.pb.input.Location location = 2;</code>
     */
    @Override
	public boolean hasLocation() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required .vwr.pb.input.Location location = 2;</code>
     */
    @Override
	public CompLocation.Location getLocation() {
      return location_;
    }
    /**
     * <code>required .vwr.pb.input.Location location = 2;</code>
     */
    @Override
	public CompLocation.LocationOrBuilder getLocationOrBuilder() {
      return location_;
    }

    // required double tower_height = 3;
    public static final int TOWER_HEIGHT_FIELD_NUMBER = 3;
    private double towerHeight_;
    /**
     * <code>required double tower_height = 3;</code>
     */
    @Override
	public boolean hasTowerHeight() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required double tower_height = 3;</code>
     */
    @Override
	public double getTowerHeight() {
      return towerHeight_;
    }

    // optional string name = 4 [default = "UNKNOWN"];
    public static final int NAME_FIELD_NUMBER = 4;
    /**
     * Holds either a String or a ByteString, whichever form was last produced; the two getters
     * below convert between them and cache the result.
     */
    private Object name_;
    /**
     * <code>optional string name = 4 [default = "UNKNOWN"];</code>
     */
    @Override
	public boolean hasName() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string name = 4 [default = "UNKNOWN"];</code>
     */
    @Override
	public String getName() {
      // When the cached value is already a String it is returned as is; otherwise the bytes are
      // decoded, and the String replaces the bytes only if they are valid UTF-8, so invalid input
      // is still written out byte for byte.
      Object ref = name_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          name_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string name = 4 [default = "UNKNOWN"];</code>
     */
    @Override
	public ByteString
        getNameBytes() {
      Object ref = name_;
      // Encodes the String once and caches the ByteString, so writeTo and getSerializedSize, which
      // both call this, share the encoding.
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        name_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional string manufacturer = 5 [default = "UNKNOWN"];
    public static final int MANUFACTURER_FIELD_NUMBER = 5;
    /**
     * Same String-or-ByteString caching scheme as name_.
     */
    private Object manufacturer_;
    /**
     * <code>optional string manufacturer = 5 [default = "UNKNOWN"];</code>
     */
    @Override
	public boolean hasManufacturer() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string manufacturer = 5 [default = "UNKNOWN"];</code>
     */
    @Override
	public String getManufacturer() {
      // Decodes lazily and keeps the decoded String only for valid UTF-8.
      Object ref = manufacturer_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          manufacturer_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string manufacturer = 5 [default = "UNKNOWN"];</code>
     */
    @Override
	public ByteString
        getManufacturerBytes() {
      Object ref = manufacturer_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        manufacturer_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional string model = 6 [default = "UNKNOWN"];
    public static final int MODEL_FIELD_NUMBER = 6;
    /**
     * Same String-or-ByteString caching scheme as name_.
     */
    private Object model_;
    /**
     * <code>optional string model = 6 [default = "UNKNOWN"];</code>
     */
    @Override
	public boolean hasModel() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional string model = 6 [default = "UNKNOWN"];</code>
     */
    @Override
	public String getModel() {
      Object ref = model_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          model_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string model = 6 [default = "UNKNOWN"];</code>
     */
    @Override
	public ByteString
        getModelBytes() {
      Object ref = model_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        model_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // repeated .vwr.pb.input.RadarId radar_id = 7;
    public static final int RADAR_ID_FIELD_NUMBER = 7;
    /**
     * Read-only once the message is built: it is either the shared empty list or a list wrapped
     * unmodifiable by parsing or buildPartial.
     */
    private List<CompRadarId.RadarId> radarId_;
    /**
     * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
     */
    @Override
	public List<CompRadarId.RadarId> getRadarIdList() {
      // Returns the internal list itself, without a copy; that list is read-only for the reasons
      // noted on the field.
      return radarId_;
    }
    /**
     * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
     */
    @Override
	public List<? extends CompRadarId.RadarIdOrBuilder> 
        getRadarIdOrBuilderList() {
      return radarId_;
    }
    /**
     * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
     */
    @Override
	public int getRadarIdCount() {
      return radarId_.size();
    }
    /**
     * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
     */
    @Override
	public CompRadarId.RadarId getRadarId(int index) {
      return radarId_.get(index);
    }
    /**
     * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
     */
    @Override
	public CompRadarId.RadarIdOrBuilder getRadarIdOrBuilder(
        int index) {
      return radarId_.get(index);
    }

    /**
     * Sets the protocol defaults: the empty Location, 0.0 height, "UNKNOWN" for the three strings
     * and no ids. It does not touch bitField0_, so nothing counts as present.
     */
    private void initFields() {
      location_ = CompLocation.Location.getDefaultInstance();
      towerHeight_ = 0D;
      name_ = "UNKNOWN";
      manufacturer_ = "UNKNOWN";
      model_ = "UNKNOWN";
      radarId_ = Collections.emptyList();
    }
    /**
     * Three-state cache: -1 not yet computed, 0 false, 1 true. It is valid because a Radar never
     * changes after construction.
     */
    private byte memoizedIsInitialized = -1;
    @Override
	public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // Missing required fields fail first; a message with only tower_height set returns false at
      // this check.
      if (!hasLocation()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasTowerHeight()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // A present Location must itself have all its required fields, checked recursively.
      if (!getLocation().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // Each RadarId is checked in order, and the first uninitialised entry makes the whole
      // message uninitialised.
      for (int i = 0; i < getRadarIdCount(); i++) {
        if (!getRadarId(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
	public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Called for its side effect: it memoizes this message's size and, through
      // computeMessageSize, the sizes of nested messages, which writeMessage needs as length
      // prefixes.
      getSerializedSize();
      // Only fields whose presence bit is set are written, so a name left at its default "UNKNOWN"
      // is not written at all.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(2, location_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeDouble(3, towerHeight_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(4, getNameBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(5, getManufacturerBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(6, getModelBytes());
      }
      // Each RadarId is written as its own length-delimited field 7 record, so the list order is
      // kept on the wire.
      for (int i = 0; i < radarId_.size(); i++) {
        output.writeMessage(7, radarId_.get(i));
      }
      // Unknown fields kept from parsing are appended after the known ones.
      getUnknownFields().writeTo(output);
    }

    /**
     * Cached byte length, -1 until first computed; caching is possible because the message is
     * immutable.
     */
    private int memoizedSerializedSize = -1;
    @Override
	public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Cached value returned at once. For example, a message with only tower_height set costs 1
      // tag byte plus 8 data bytes, giving 9.
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(2, location_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeDoubleSize(3, towerHeight_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(4, getNameBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(5, getManufacturerBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(6, getModelBytes());
      }
      for (int i = 0; i < radarId_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(7, radarId_.get(i));
      }
      // Unknown fields count toward the total so that the size matches exactly what writeTo emits.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Delegates Java serialization to the superclass, which supplies the object written in place
     * of this instance.
     */
    @Override
	protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Like all parseFrom overloads below, this parses the whole input and throws if a required
     * field is missing.
     */
    public static Radar parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Radar parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Radar parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Radar parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Radar parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static Radar parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix followed by that many message bytes, so several messages can be
     * read one after another from a single stream.
     */
    public static Radar parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static Radar parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Radar parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static Radar parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Each call returns a new, independent builder with every field unset.
     */
    public static Builder newBuilder() { return Builder.create(); }
    @Override
	public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from a copy of the prototype's present fields; fields absent from the prototype stay
     * unset in the builder.
     */
    public static Builder newBuilder(Radar prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
	public Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder linked to a parent builder, so edits here can mark the parent as changed.
     */
    @Override
	protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code vwr.pb.input.Radar}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements RadarOrBuilder {
      /**
       * Returns the same descriptor as Radar.getDescriptor.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return CompRadar.internal_static_vwr_pb_input_Radar_descriptor;
      }

      @Override
	protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CompRadar.internal_static_vwr_pb_input_Radar_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Radar.class, Builder.class);
      }

      // Construct using CompRadar.Radar.newBuilder()
      private Builder() {
        // May create the nested field builders at once; otherwise they are created only when a
        // nested builder accessor is first called.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the library-wide flag alwaysUseFieldBuilders is set, the location and radar_id field
       * builders are created eagerly instead of on demand.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getLocationFieldBuilder();
          getRadarIdFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every field to its default and clears its presence bit. When a nested field builder
       * exists, it is cleared in place rather than discarded, so builders already handed out stay
       * attached.
       */
      @Override
	public Builder clear() {
        super.clear();
        if (locationBuilder_ == null) {
          location_ = CompLocation.Location.getDefaultInstance();
        } else {
          locationBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        towerHeight_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000002);
        name_ = "UNKNOWN";
        bitField0_ = (bitField0_ & ~0x00000004);
        manufacturer_ = "UNKNOWN";
        bitField0_ = (bitField0_ & ~0x00000008);
        model_ = "UNKNOWN";
        bitField0_ = (bitField0_ & ~0x00000010);
        // Bit 0x20 means "radarId_ is this builder's own ArrayList", not field presence; clearing
        // it here makes the next edit copy into a fresh list.
        if (radarIdBuilder_ == null) {
          radarId_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
        } else {
          radarIdBuilder_.clear();
        }
        return this;
      }

      /**
       * Copies by building a partial message and merging it into a new builder; a side effect is
       * that buildPartial freezes this builder's radarId_ list, so its next edit copies the list.
       */
      @Override
	public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
	public Descriptors.Descriptor
          getDescriptorForType() {
        return CompRadar.internal_static_vwr_pb_input_Radar_descriptor;
      }

      @Override
	public Radar getDefaultInstanceForType() {
        return Radar.getDefaultInstance();
      }

      /**
       * Throws an uninitialized-message exception when location or tower_height is missing, or
       * when a nested message lacks its own required fields.
       */
      @Override
	public Radar build() {
        Radar result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies values into a new Radar without checking required fields. Presence bits are carried
       * over one by one, so result.bitField0_ only ever contains bits 0x01 to 0x10.
       */
      @Override
	public Radar buildPartial() {
        Radar result = new Radar(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // A nested field builder, once present, owns the current value, so it is built here;
        // otherwise the stored message is shared as is.
        if (locationBuilder_ == null) {
          result.location_ = location_;
        } else {
          result.location_ = locationBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.towerHeight_ = towerHeight_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.manufacturer_ = manufacturer_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.model_ = model_;
        // The list is wrapped read-only and bit 0x20 cleared, so the result and this builder share
        // one read-only list, and any later builder edit copies it through ensureRadarIdIsMutable.
        if (radarIdBuilder_ == null) {
          if (((bitField0_ & 0x00000020) == 0x00000020)) {
            radarId_ = Collections.unmodifiableList(radarId_);
            bitField0_ = (bitField0_ & ~0x00000020);
          }
          result.radarId_ = radarId_;
        } else {
          result.radarId_ = radarIdBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        // Lets the library know the builder has produced a message, which it uses for its change
        // notifications.
        onBuilt();
        return result;
      }

      /**
       * A Radar argument takes the typed, field-by-field path; any other Message is merged by the
       * superclass through descriptor-based reflection.
       */
      @Override
	public Builder mergeFrom(Message other) {
        if (other instanceof Radar) {
          return mergeFrom((Radar)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Present scalar and string fields in other overwrite this builder's values; location is
       * merged recursively; radar ids are appended; unknown fields are combined.
       */
      public Builder mergeFrom(Radar other) {
        // Merging the default instance changes nothing, because it has no fields present and no
        // ids.
        if (other == Radar.getDefaultInstance()) return this;
        if (other.hasLocation()) {
          mergeLocation(other.getLocation());
        }
        if (other.hasTowerHeight()) {
          setTowerHeight(other.getTowerHeight());
        }
        // The raw name_ object (String or ByteString) is copied as is, which skips any conversion;
        // both forms are immutable, so sharing is harmless.
        if (other.hasName()) {
          bitField0_ |= 0x00000004;
          name_ = other.name_;
          onChanged();
        }
        if (other.hasManufacturer()) {
          bitField0_ |= 0x00000008;
          manufacturer_ = other.manufacturer_;
          onChanged();
        }
        if (other.hasModel()) {
          bitField0_ |= 0x00000010;
          model_ = other.model_;
          onChanged();
        }
        // With no field builder, the plain radarId_ list is used directly.
        if (radarIdBuilder_ == null) {
          if (!other.radarId_.isEmpty()) {
            // When this builder has no ids, it adopts other's read-only list without copying and
            // clears bit 0x20; if it already holds ids, for example 2, and other has 3, it copies
            // its own list and appends to reach 5.
            if (radarId_.isEmpty()) {
              radarId_ = other.radarId_;
              bitField0_ = (bitField0_ & ~0x00000020);
            } else {
              ensureRadarIdIsMutable();
              radarId_.addAll(other.radarId_);
            }
            onChanged();
          }
        } else {
          // Nothing is done when other has no ids, so merging an empty list leaves the field
          // builder untouched.
          if (!other.radarId_.isEmpty()) {
            // An empty field builder is disposed and other's list is adopted directly; a new field
            // builder is made again only if the library flag requires one.
            if (radarIdBuilder_.isEmpty()) {
              radarIdBuilder_.dispose();
              radarIdBuilder_ = null;
              radarId_ = other.radarId_;
              bitField0_ = (bitField0_ & ~0x00000020);
              radarIdBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getRadarIdFieldBuilder() : null;
            } else {
              radarIdBuilder_.addAllMessages(other.radarId_);
            }
          }
        }
        // Unknown fields from other are merged into this builder's unknown-field set.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Same checks as Radar.isInitialized, without the cache, because a builder can change
       * between calls.
       */
      @Override
	public final boolean isInitialized() {
        if (!hasLocation()) {
          
          return false;
        }
        if (!hasTowerHeight()) {
          
          return false;
        }
        if (!getLocation().isInitialized()) {
          
          return false;
        }
        for (int i = 0; i < getRadarIdCount(); i++) {
          if (!getRadarId(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      /**
       * Parses a whole message from the stream, then merges it into this builder. On a parse error
       * the partly read message is still merged in the finally block before the exception
       * propagates.
       */
      @Override
	public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Radar parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Recovers the message the parsing constructor attached through setUnfinishedMessage.
          parsedMessage = (Radar) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bits 0x01 to 0x10 mirror Radar's presence bits; 0x20 marks radarId_ as privately mutable.
       */
      private int bitField0_;

      // required .vwr.pb.input.Location location = 2;
      private CompLocation.Location location_ = CompLocation.Location.getDefaultInstance();
      /**
       * Null until a nested builder is requested; once created, it owns the location value and
       * location_ is set to null.
       */
      private SingleFieldBuilder<
          CompLocation.Location, CompLocation.Location.Builder, CompLocation.LocationOrBuilder> locationBuilder_;
      /**
       * <code>required .vwr.pb.input.Location location = 2;</code>
       */
      public boolean hasLocation() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required .vwr.pb.input.Location location = 2;</code>
       */
      public CompLocation.Location getLocation() {
        // Reads from whichever holder currently owns the value, the plain field or the field
        // builder.
        if (locationBuilder_ == null) {
          return location_;
        } else {
          return locationBuilder_.getMessage();
        }
      }
      /**
       * <code>required .vwr.pb.input.Location location = 2;</code>
       */
      public Builder setLocation(CompLocation.Location value) {
        // Null is rejected at once on the plain path; on the field-builder path the null check is
        // left to that builder.
        if (locationBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          location_ = value;
          onChanged();
        } else {
          locationBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>required .vwr.pb.input.Location location = 2;</code>
       */
      public Builder setLocation(
          CompLocation.Location.Builder builderForValue) {
        // The supplied builder is built immediately, so later changes to it do not affect this
        // field.
        if (locationBuilder_ == null) {
          location_ = builderForValue.build();
          onChanged();
        } else {
          locationBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>required .vwr.pb.input.Location location = 2;</code>
       */
      public Builder mergeLocation(CompLocation.Location value) {
        // Merges into an existing non-default Location field by field; if the field is unset or
        // still the default instance, value replaces it without a merge.
        if (locationBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              location_ != CompLocation.Location.getDefaultInstance()) {
            location_ =
              CompLocation.Location.newBuilder(location_).mergeFrom(value).buildPartial();
          } else {
            location_ = value;
          }
          onChanged();
        } else {
          locationBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>required .vwr.pb.input.Location location = 2;</code>
       */
      public Builder clearLocation() {
        // Restores the default Location and clears presence, so build will fail until a location
        // is set again.
        if (locationBuilder_ == null) {
          location_ = CompLocation.Location.getDefaultInstance();
          onChanged();
        } else {
          locationBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * <code>required .vwr.pb.input.Location location = 2;</code>
       */
      public CompLocation.Location.Builder getLocationBuilder() {
        // Presence is set before the nested builder is returned, because any edits made through it
        // are meant to count as setting location.
        bitField0_ |= 0x00000001;
        onChanged();
        return getLocationFieldBuilder().getBuilder();
      }
      /**
       * <code>required .vwr.pb.input.Location location = 2;</code>
       */
      public CompLocation.LocationOrBuilder getLocationOrBuilder() {
        if (locationBuilder_ != null) {
          return locationBuilder_.getMessageOrBuilder();
        } else {
          return location_;
        }
      }
      /**
       * <code>required .vwr.pb.input.Location location = 2;</code>
       */
      private SingleFieldBuilder<
          CompLocation.Location, CompLocation.Location.Builder, CompLocation.LocationOrBuilder> 
          getLocationFieldBuilder() {
        // Hands the current value to a new field builder, linked to this builder as its parent,
        // and nulls location_; every later access goes through locationBuilder_.
        if (locationBuilder_ == null) {
          locationBuilder_ = new SingleFieldBuilder<
              CompLocation.Location, CompLocation.Location.Builder, CompLocation.LocationOrBuilder>(
                  location_,
                  getParentForChildren(),
                  isClean());
          location_ = null;
        }
        return locationBuilder_;
      }

      // required double tower_height = 3;
      private double towerHeight_ ;
      /**
       * <code>required double tower_height = 3;</code>
       */
      @Override
	public boolean hasTowerHeight() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required double tower_height = 3;</code>
       */
      @Override
	public double getTowerHeight() {
        return towerHeight_;
      }
      /**
       * <code>required double tower_height = 3;</code>
       */
      public Builder setTowerHeight(double value) {
        // Any double, including 0.0 or NaN, is stored and marked present; presence does not depend
        // on the value.
        bitField0_ |= 0x00000002;
        towerHeight_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required double tower_height = 3;</code>
       */
      public Builder clearTowerHeight() {
        bitField0_ = (bitField0_ & ~0x00000002);
        towerHeight_ = 0D;
        onChanged();
        return this;
      }

      // optional string name = 4 [default = "UNKNOWN"];
      private Object name_ = "UNKNOWN";
      /**
       * <code>optional string name = 4 [default = "UNKNOWN"];</code>
       */
      @Override
	public boolean hasName() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional string name = 4 [default = "UNKNOWN"];</code>
       */
      @Override
	public String getName() {
        // Decodes cached bytes and caches the resulting String whether or not the bytes are valid
        // UTF-8.
        Object ref = name_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          name_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string name = 4 [default = "UNKNOWN"];</code>
       */
      @Override
	public ByteString
          getNameBytes() {
        // Encodes and caches as a ByteString, replacing the cached String.
        Object ref = name_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          name_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string name = 4 [default = "UNKNOWN"];</code>
       */
      public Builder setName(
          String value) {
        // A null name is rejected before presence is set, so a failed call leaves the builder
        // unchanged.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        name_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string name = 4 [default = "UNKNOWN"];</code>
       */
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~0x00000004);
        // Resets to the default instance's value, "UNKNOWN", as set by initFields.
        name_ = getDefaultInstance().getName();
        onChanged();
        return this;
      }
      /**
       * <code>optional string name = 4 [default = "UNKNOWN"];</code>
       */
      public Builder setNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        name_ = value;
        onChanged();
        return this;
      }

      // optional string manufacturer = 5 [default = "UNKNOWN"];
      private Object manufacturer_ = "UNKNOWN";
      /**
       * <code>optional string manufacturer = 5 [default = "UNKNOWN"];</code>
       */
      @Override
	public boolean hasManufacturer() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional string manufacturer = 5 [default = "UNKNOWN"];</code>
       */
      @Override
	public String getManufacturer() {
        Object ref = manufacturer_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          manufacturer_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string manufacturer = 5 [default = "UNKNOWN"];</code>
       */
      @Override
	public ByteString
          getManufacturerBytes() {
        Object ref = manufacturer_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          manufacturer_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string manufacturer = 5 [default = "UNKNOWN"];</code>
       */
      public Builder setManufacturer(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        manufacturer_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string manufacturer = 5 [default = "UNKNOWN"];</code>
       */
      public Builder clearManufacturer() {
        bitField0_ = (bitField0_ & ~0x00000008);
        manufacturer_ = getDefaultInstance().getManufacturer();
        onChanged();
        return this;
      }
      /**
       * <code>optional string manufacturer = 5 [default = "UNKNOWN"];</code>
       */
      public Builder setManufacturerBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        manufacturer_ = value;
        onChanged();
        return this;
      }

      // optional string model = 6 [default = "UNKNOWN"];
      private Object model_ = "UNKNOWN";
      /**
       * <code>optional string model = 6 [default = "UNKNOWN"];</code>
       */
      @Override
	public boolean hasModel() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional string model = 6 [default = "UNKNOWN"];</code>
       */
      @Override
	public String getModel() {
        Object ref = model_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          model_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string model = 6 [default = "UNKNOWN"];</code>
       */
      @Override
	public ByteString
          getModelBytes() {
        Object ref = model_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          model_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string model = 6 [default = "UNKNOWN"];</code>
       */
      public Builder setModel(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        model_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string model = 6 [default = "UNKNOWN"];</code>
       */
      public Builder clearModel() {
        bitField0_ = (bitField0_ & ~0x00000010);
        model_ = getDefaultInstance().getModel();
        onChanged();
        return this;
      }
      /**
       * <code>optional string model = 6 [default = "UNKNOWN"];</code>
       */
      public Builder setModelBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        model_ = value;
        onChanged();
        return this;
      }

      // repeated .vwr.pb.input.RadarId radar_id = 7;
      private List<CompRadarId.RadarId> radarId_ =
        Collections.emptyList();
      /**
       * Copy-on-write: the first edit after the list was shared (the empty default, adopted from a
       * merge, or frozen by buildPartial) copies it into a private ArrayList and sets bit 0x20;
       * later edits skip the copy.
       */
      private void ensureRadarIdIsMutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          radarId_ = new ArrayList<CompRadarId.RadarId>(radarId_);
          bitField0_ |= 0x00000020;
         }
      }

      /**
       * Null until a nested RadarId builder is requested; once created, it owns the list and
       * radarId_ is set to null.
       */
      private RepeatedFieldBuilder<
          CompRadarId.RadarId, CompRadarId.RadarId.Builder, CompRadarId.RadarIdOrBuilder> radarIdBuilder_;

      /**
       * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
       */
      public List<CompRadarId.RadarId> getRadarIdList() {
        // Returns a read-only view, so callers cannot change the builder's list without going
        // through its methods.
        if (radarIdBuilder_ == null) {
          return Collections.unmodifiableList(radarId_);
        } else {
          return radarIdBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
       */
      public int getRadarIdCount() {
        if (radarIdBuilder_ == null) {
          return radarId_.size();
        } else {
          return radarIdBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
       */
      public CompRadarId.RadarId getRadarId(int index) {
        if (radarIdBuilder_ == null) {
          return radarId_.get(index);
        } else {
          return radarIdBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
       */
      public Builder setRadarId(
          int index, CompRadarId.RadarId value) {
        // An index outside 0 to count-1 throws from the underlying list's set, after the list may
        // already have been copied.
        if (radarIdBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRadarIdIsMutable();
          radarId_.set(index, value);
          onChanged();
        } else {
          radarIdBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
       */
      public Builder setRadarId(
          int index, CompRadarId.RadarId.Builder builderForValue) {
        // The supplied builder is built immediately and does not require its own required fields
        // to be set.
        if (radarIdBuilder_ == null) {
          ensureRadarIdIsMutable();
          radarId_.set(index, builderForValue.build());
          onChanged();
        } else {
          radarIdBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
       */
      public Builder addRadarId(CompRadarId.RadarId value) {
        if (radarIdBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRadarIdIsMutable();
          radarId_.add(value);
          onChanged();
        } else {
          radarIdBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
       */
      public Builder addRadarId(
          int index, CompRadarId.RadarId value) {
        if (radarIdBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRadarIdIsMutable();
          radarId_.add(index, value);
          onChanged();
        } else {
          radarIdBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
       */
      public Builder addRadarId(
          CompRadarId.RadarId.Builder builderForValue) {
        if (radarIdBuilder_ == null) {
          ensureRadarIdIsMutable();
          radarId_.add(builderForValue.build());
          onChanged();
        } else {
          radarIdBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
       */
      public Builder addRadarId(
          int index, CompRadarId.RadarId.Builder builderForValue) {
        if (radarIdBuilder_ == null) {
          ensureRadarIdIsMutable();
          radarId_.add(index, builderForValue.build());
          onChanged();
        } else {
          radarIdBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
       */
      public Builder addAllRadarId(
          Iterable<? extends CompRadarId.RadarId> values) {
        // Copies the list if needed, then appends every value in the iterable's order through the
        // library's addAll helper.
        if (radarIdBuilder_ == null) {
          ensureRadarIdIsMutable();
          GeneratedMessage.Builder.addAll(
              values, radarId_);
          onChanged();
        } else {
          radarIdBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
       */
      public Builder clearRadarId() {
        // Shares the empty list again and clears bit 0x20, so the next add allocates a fresh
        // ArrayList.
        if (radarIdBuilder_ == null) {
          radarId_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
          onChanged();
        } else {
          radarIdBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
       */
      public Builder removeRadarId(int index) {
        if (radarIdBuilder_ == null) {
          ensureRadarIdIsMutable();
          radarId_.remove(index);
          onChanged();
        } else {
          radarIdBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
       */
      public CompRadarId.RadarId.Builder getRadarIdBuilder(
          int index) {
        // Forces the field builder into existence, so from then on the list lives in
        // radarIdBuilder_ and edits to the returned builder show up in later builds.
        return getRadarIdFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
       */
      public CompRadarId.RadarIdOrBuilder getRadarIdOrBuilder(
          int index) {
        if (radarIdBuilder_ == null) {
          return radarId_.get(index);  } else {
          return radarIdBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
       */
      public List<? extends CompRadarId.RadarIdOrBuilder> 
           getRadarIdOrBuilderList() {
        if (radarIdBuilder_ != null) {
          return radarIdBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(radarId_);
        }
      }
      /**
       * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
       */
      public CompRadarId.RadarId.Builder addRadarIdBuilder() {
        // Appends an entry starting from the default RadarId and returns its builder for in-place
        // editing.
        return getRadarIdFieldBuilder().addBuilder(
            CompRadarId.RadarId.getDefaultInstance());
      }
      /**
       * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
       */
      public CompRadarId.RadarId.Builder addRadarIdBuilder(
          int index) {
        return getRadarIdFieldBuilder().addBuilder(
            index, CompRadarId.RadarId.getDefaultInstance());
      }
      /**
       * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
       */
      public List<CompRadarId.RadarId.Builder> 
           getRadarIdBuilderList() {
        return getRadarIdFieldBuilder().getBuilderList();
      }
      /**
       * Moves the list into a RepeatedFieldBuilder, passing bit 0x20 so it knows whether it may
       * change the list in place or must copy it first.
       */
      private RepeatedFieldBuilder<
          CompRadarId.RadarId, CompRadarId.RadarId.Builder, CompRadarId.RadarIdOrBuilder> 
          getRadarIdFieldBuilder() {
        if (radarIdBuilder_ == null) {
          radarIdBuilder_ = new RepeatedFieldBuilder<
              CompRadarId.RadarId, CompRadarId.RadarId.Builder, CompRadarId.RadarIdOrBuilder>(
                  radarId_,
                  ((bitField0_ & 0x00000020) == 0x00000020),
                  getParentForChildren(),
                  isClean());
          // After the handover, every list accessor takes the radarIdBuilder_ branch.
          radarId_ = null;
        }
        return radarIdBuilder_;
      }

      // @@protoc_insertion_point(builder_scope:vwr.pb.input.Radar)
    }

    static {
      // Runs once when the class loads: it builds the shared default instance and applies the
      // defaults from initFields.
      defaultInstance = new Radar(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:vwr.pb.input.Radar)
  }

  /**
   * Read-only view shared by Radar and Radar.Builder, so code can inspect either one without
   * building a message.
   */
  public interface RadarOrBuilder extends
      MessageOrBuilder {

    // required .vwr.pb.input.Location location = 2;
    /**
     * <code>required .vwr.pb.input.Location location = 2;</code>
     */
    boolean hasLocation();
    /**
     * <code>required .vwr.pb.input.Location location = 2;</code>
     */
    CompLocation.Location getLocation();
    /**
     * <code>required .vwr.pb.input.Location location = 2;</code>
     */
    CompLocation.LocationOrBuilder getLocationOrBuilder();

    // required double tower_height = 3;
    /**
     * <code>required double tower_height = 3;</code>
     */
    boolean hasTowerHeight();
    /**
     * <code>required double tower_height = 3;</code>
     */
    double getTowerHeight();

    // optional string name = 4 [default = "UNKNOWN"];
    /**
     * <code>optional string name = 4 [default = "UNKNOWN"];</code>
     */
    boolean hasName();
    /**
     * <code>optional string name = 4 [default = "UNKNOWN"];</code>
     */
    String getName();
    /**
     * <code>optional string name = 4 [default = "UNKNOWN"];</code>
     */
    ByteString
        getNameBytes();

    // optional string manufacturer = 5 [default = "UNKNOWN"];
    /**
     * <code>optional string manufacturer = 5 [default = "UNKNOWN"];</code>
     */
    boolean hasManufacturer();
    /**
     * <code>optional string manufacturer = 5 [default = "UNKNOWN"];</code>
     */
    String getManufacturer();
    /**
     * <code>optional string manufacturer = 5 [default = "UNKNOWN"];</code>
     */
    ByteString
        getManufacturerBytes();

    // optional string model = 6 [default = "UNKNOWN"];
    /**
     * <code>optional string model = 6 [default = "UNKNOWN"];</code>
     */
    boolean hasModel();
    /**
     * <code>optional string model = 6 [default = "UNKNOWN"];</code>
     */
    String getModel();
    /**
     * <code>optional string model = 6 [default = "UNKNOWN"];</code>
     */
    ByteString
        getModelBytes();

    // repeated .vwr.pb.input.RadarId radar_id = 7;
    /**
     * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
     */
    List<CompRadarId.RadarId> getRadarIdList();
    /**
     * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
     */
    CompRadarId.RadarId getRadarId(int index);
    /**
     * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
     */
    int getRadarIdCount();
    /**
     * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
     */
    List<? extends CompRadarId.RadarIdOrBuilder>
        getRadarIdOrBuilderList();
    /**
     * <code>repeated .vwr.pb.input.RadarId radar_id = 7;</code>
     */
    CompRadarId.RadarIdOrBuilder getRadarIdOrBuilder(
        int index);
  }
  /**
   * Both of these are assigned only by the assigner callback in the static initializer below.
   */
  private static Descriptors.Descriptor
    internal_static_vwr_pb_input_Radar_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_vwr_pb_input_Radar_fieldAccessorTable;

  /**
   * File-level descriptor, used by other descriptors that depend on this one.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized description of the message schema, stored as string fragments and read only by
    // the descriptor-building call below.
    String[] descriptorData = {
      "\n\020comp_radar.proto\022\014vwr.pb.input\032\023comp_l" +
      "ocation.proto\032\023comp_radar_id.proto\"\276\001\n\005R" +
      "adar\022(\n\010location\030\002 \002(\0132\026.vwr.pb.input.Lo" +
      "cation\022\024\n\014tower_height\030\003 \002(\001\022\025\n\004name\030\004 " +
      "\001(\t:\007UNKNOWN\022\035\n\014manufacturer\030\005 \001(\t:\007UNK" +
      "NOWN\022\026\n\005model\030\006 \001(\t:\007UNKNOWN\022\'\n\010radar_i" +
      "d\030\007 \003(\0132\025.vwr.pb.input.RadarIdB!\n\037com.va" +
      "isala.fire.protobuf.input"
    };
    // Callback the library runs once the file descriptor is built; it fills the static fields that
    // the descriptor getters and accessor tables read.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        @Override
	public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          // The file descriptor is assigned first, because the next statement reads it back
          // through getDescriptor.
          descriptor = root;
          internal_static_vwr_pb_input_Radar_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The camel-case names follow field order and are matched by reflection to methods such
          // as getTowerHeight and setTowerHeight, so renaming an accessor breaks this table.
          internal_static_vwr_pb_input_Radar_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_vwr_pb_input_Radar_descriptor,
              new String[] { "Location", "TowerHeight", "Name", "Manufacturer", "Model", "RadarId", });
          // A null return means no extensions need registering.
          return null;
        }
      };
    // The two dependency descriptors come from their own classes' getDescriptor calls, so those
    // classes are initialised before this descriptor can be built.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          CompLocation.getDescriptor(),
          CompRadarId.getDescriptor(),
        }, assigner);
  }

  // @@protoc_insertion_point(outer_class_scope)
}
