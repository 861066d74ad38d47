/*
 * Defines the Volume protocol buffer message and its Builder. A Volume may carry a UUID, a name
 * that reads as "DEFAULT" until set, start and end times, one required radar and any number of
 * sweeps. Bytes enter through the static parseFrom overloads, which pass a CodedInputStream to
 * PARSER; its parsing constructor reads tags until end of input and records each optional field
 * that arrived in a presence bit field. Volume has no setters, so all changes go through Builder,
 * which keeps the same fields with its own presence bits and can move each message field into a
 * nested field builder on demand. The static initializer at the bottom builds the descriptor and
 * accessor table that getDescriptor and the reflective accessors read.
 */
package com.landetia.fire.protobuf.input;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the Volume type and the file-level descriptor; the private constructor stops
 * instantiation, so every member is reached statically.
 */
public final class MessageVolume {
  private MessageVolume() {
  }

  /**
   * The body is empty, so the registry passed in is left unchanged and even a null argument has no
   * effect here.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * Widens the full registry to its lite supertype and delegates, so both overloads behave the
   * same way.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite) registry);
  }

  /**
   * Read-only view shared by Volume and Volume.Builder, so code that only inspects fields can
   * accept either a finished message or one still being assembled. Each singular message field has
   * has, get and OrBuilder getters; the repeated sweep field has list, indexed, count and
   * OrBuilder forms.
   */
  public interface VolumeOrBuilder extends
      // @@protoc_insertion_point(interface_extends:vwr.pb.input.Volume)
      MessageOrBuilder {

    /**
     * optional .vwr.pb.input.UUID uuid = 1;
     *
     * @return Whether the uuid field is set.
     */
    boolean hasUuid();

    /**
     * optional .vwr.pb.input.UUID uuid = 1;
     *
     * @return The uuid.
     */
    CompUuid.UUID getUuid();

    /**
     * optional .vwr.pb.input.UUID uuid = 1;
     */
    CompUuid.UUIDOrBuilder getUuidOrBuilder();

    /**
     * optional string name = 2 [default = "DEFAULT"];
     *
     * @return Whether the name field is set.
     */
    boolean hasName();

    /**
     * optional string name = 2 [default = "DEFAULT"];
     *
     * @return The name.
     */
    String getName();

    /**
     * optional string name = 2 [default = "DEFAULT"];
     *
     * @return The bytes for name.
     */
    ByteString
    getNameBytes();

    /**
     * optional .vwr.pb.input.Time start_time = 3;
     *
     * @return Whether the startTime field is set.
     */
    boolean hasStartTime();

    /**
     * optional .vwr.pb.input.Time start_time = 3;
     *
     * @return The startTime.
     */
    CompTime.Time getStartTime();

    /**
     * optional .vwr.pb.input.Time start_time = 3;
     */
    CompTime.TimeOrBuilder getStartTimeOrBuilder();

    /**
     * optional .vwr.pb.input.Time end_time = 4;
     *
     * @return Whether the endTime field is set.
     */
    boolean hasEndTime();

    /**
     * optional .vwr.pb.input.Time end_time = 4;
     *
     * @return The endTime.
     */
    CompTime.Time getEndTime();

    /**
     * optional .vwr.pb.input.Time end_time = 4;
     */
    CompTime.TimeOrBuilder getEndTimeOrBuilder();

    /**
     * required .vwr.pb.input.Radar radar = 5;
     *
     * @return Whether the radar field is set.
     */
    boolean hasRadar();

    /**
     * required .vwr.pb.input.Radar radar = 5;
     *
     * @return The radar.
     */
    CompRadar.Radar getRadar();

    /**
     * required .vwr.pb.input.Radar radar = 5;
     */
    CompRadar.RadarOrBuilder getRadarOrBuilder();

    /**
     * repeated .vwr.pb.input.Sweep sweep = 6;
     */
    List<CompSweep.Sweep>
    getSweepList();

    /**
     * repeated .vwr.pb.input.Sweep sweep = 6;
     */
    CompSweep.Sweep getSweep(int index);

    /**
     * repeated .vwr.pb.input.Sweep sweep = 6;
     */
    int getSweepCount();

    /**
     * repeated .vwr.pb.input.Sweep sweep = 6;
     */
    List<? extends CompSweep.SweepOrBuilder>
    getSweepOrBuilderList();

    /**
     * repeated .vwr.pb.input.Sweep sweep = 6;
     */
    CompSweep.SweepOrBuilder getSweepOrBuilder(
        int index);
  }

  /**
   * Protobuf type {@code vwr.pb.input.Volume}
   */
  public static final class Volume extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:vwr.pb.input.Volume)
      VolumeOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use Volume.newBuilder() to construct.
    private Volume(GeneratedMessageV3.Builder<?> builder) {
      // Only Builder.buildPartial calls this; it hands the builder to the base class, and
      // buildPartial then copies each declared field and the presence bits into the new object.
      super(builder);
    }

    /**
     * Serves DEFAULT_INSTANCE, newInstance and the first step of the parsing constructor. name
     * starts as the String "DEFAULT" and sweep_ as the shared empty list, so their getters never
     * see null; the singular message fields stay null and their getters substitute default
     * instances.
     */
    private Volume() {
      name_ = "DEFAULT";
      sweep_ = Collections.emptyList();
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      // Gives the base class a blank Volume with the same starting values as the private
      // no-argument constructor.
      return new Volume();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Reads one Volume from the stream tag by tag, stopping at tag 0 or when parseUnknownField
     * returns false. Each tag is the field number shifted left by three bits, ORed with the wire
     * type; every declared field here is length-delimited (wire type 2), so field 1 arrives as
     * 1<<3|2 = 10 and field 6 as 6<<3|2 = 50.
     */
    private Volume(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Running the no-argument constructor first gives name and sweep their starting values, so
      // fields absent from the input keep them.
      this();
      // A null registry is rejected before any byte is read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Local to this parse: bit 0x20 is set once sweep_ has been replaced by a private ArrayList,
      // so only the first sweep allocates and the finally block knows whether to seal the list.
      int mutable_bitField0_ = 0;
      // Gathers fields whose tags this type does not declare, so they are written back out
      // unchanged by writeTo.
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            // readTag reports 0 at the end of the input or at a length limit, which ends the loop
            // normally.
            case 0:
              done = true;
              break;
            // Field 1, uuid. If a uuid already arrived earlier in the same input, the new
            // occurrence is merged onto it rather than replacing it, following the protobuf rule
            // that repeated occurrences of a singular message field combine.
            case 10: {
              CompUuid.UUID.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) != 0)) {
                subBuilder = uuid_.toBuilder();
              }
              uuid_ = input.readMessage(CompUuid.UUID.PARSER, extensionRegistry);
              if (subBuilder != null) {
                // Merging the freshly read value onto a builder of the earlier one lets its set
                // fields override and its repeated fields append; buildPartial skips the
                // required-field check, which is left to isInitialized.
                subBuilder.mergeFrom(uuid_);
                uuid_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            // Field 2, name (2<<3|2 = 18). The raw bytes are stored without UTF-8 decoding, which
            // getName does lazily; a later name tag overwrites an earlier one.
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              name_ = bs;
              break;
            }
            // Field 3, start_time (3<<3|2 = 26), combined with any earlier occurrence exactly as
            // uuid is.
            case 26: {
              CompTime.Time.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) != 0)) {
                subBuilder = startTime_.toBuilder();
              }
              startTime_ = input.readMessage(CompTime.Time.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(startTime_);
                startTime_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            // Field 4, end_time (4<<3|2 = 34), same merge-on-repeat handling.
            case 34: {
              CompTime.Time.Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) != 0)) {
                subBuilder = endTime_.toBuilder();
              }
              endTime_ = input.readMessage(CompTime.Time.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(endTime_);
                endTime_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
              break;
            }
            // Field 5, the required radar (5<<3|2 = 42). If this tag never appears the parse
            // itself still completes, but bit 0x10 stays clear, so isInitialized is false and the
            // parseFrom entry points reject the result as uninitialized.
            case 42: {
              CompRadar.Radar.Builder subBuilder = null;
              if (((bitField0_ & 0x00000010) != 0)) {
                subBuilder = radar_.toBuilder();
              }
              radar_ = input.readMessage(CompRadar.Radar.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(radar_);
                radar_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000010;
              break;
            }
            // Field 6 (6<<3|2 = 50): each occurrence appends one Sweep in wire order. sweep_
            // starts as the shared empty list from the no-argument constructor, so the first entry
            // must swap in a private ArrayList before anything is added.
            case 50: {
              if (!((mutable_bitField0_ & 0x00000020) != 0)) {
                sweep_ = new ArrayList<CompSweep.Sweep>();
                mutable_bitField0_ |= 0x00000020;
              }
              sweep_.add(
                  input.readMessage(CompSweep.Sweep.PARSER, extensionRegistry));
              break;
            }
            // Undeclared tags are stored in unknownFields by parseUnknownField; a false return
            // ends parsing at this point.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching this partly filled object lets callers such as
        // Builder.mergeFrom(CodedInputStream, ExtensionRegistryLite) recover the fields read
        // before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O failures are wrapped so callers see one exception type that still carries the
        // partial message.
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Runs after success and failure alike, so even a partial message exposes a read-only
        // sweep list, a built unknown field set and immutable extensions.
        if (((mutable_bitField0_ & 0x00000020) != 0)) {
          sweep_ = Collections.unmodifiableList(sweep_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    /**
     * Returns the message descriptor that MessageVolume's static initializer takes as the first
     * message type of the file.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
      return MessageVolume.internal_static_vwr_pb_input_Volume_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      // Binds the accessor table to Volume and Builder on first use; reflective calls such as
      // getField and hasField go through it.
      return MessageVolume.internal_static_vwr_pb_input_Volume_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Volume.class, Builder.class);
    }

    /**
     * Presence bits for the singular fields: 0x01 uuid, 0x02 name, 0x04 start_time, 0x08 end_time,
     * 0x10 radar. The repeated sweep field has no bit here; an empty list stands for absence.
     */
    private int bitField0_;
    public static final int UUID_FIELD_NUMBER = 1;
    /**
     * Null until a uuid is parsed or copied in by buildPartial; the getters substitute the UUID
     * default instance.
     */
    private CompUuid.UUID uuid_;

    /**
     * optional .vwr.pb.input.UUID uuid = 1;
     *
     * @return Whether the uuid field is set.
     */
    @Override
    public boolean hasUuid() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * optional .vwr.pb.input.UUID uuid = 1;
     *
     * @return The uuid.
     */
    @Override
    public CompUuid.UUID getUuid() {
      // An unset uuid reads as the default UUID rather than null, so hasUuid is the only way to
      // tell absent from empty.
      return uuid_ == null ? CompUuid.UUID.getDefaultInstance() : uuid_;
    }

    /**
     * optional .vwr.pb.input.UUID uuid = 1;
     */
    @Override
    public CompUuid.UUIDOrBuilder getUuidOrBuilder() {
      return uuid_ == null ? CompUuid.UUID.getDefaultInstance() : uuid_;
    }

    public static final int NAME_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString: parsing stores bytes, and each getter converts and
     * caches the form it returns. volatile lets a form cached by one thread be seen whole by
     * another.
     */
    private volatile Object name_;

    /**
     * optional string name = 2 [default = "DEFAULT"];
     *
     * @return Whether the name field is set.
     */
    @Override
    public boolean hasName() {
      return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * optional string name = 2 [default = "DEFAULT"];
     *
     * @return The name.
     */
    @Override
    public String getName() {
      // Decodes stored bytes on first call. Only valid UTF-8 is cached back as a String; invalid
      // bytes are decoded again on each call with replacement characters, which leaves the
      // original bytes in name_ for getNameBytes and writeTo.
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
     * optional string name = 2 [default = "DEFAULT"];
     *
     * @return The bytes for name.
     */
    @Override
    public ByteString
    getNameBytes() {
      // Encodes a cached String to UTF-8 and caches the ByteString in its place, so the next
      // getName decodes again; for the starting value "DEFAULT" this yields seven bytes.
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

    public static final int START_TIME_FIELD_NUMBER = 3;
    private CompTime.Time startTime_;

    /**
     * optional .vwr.pb.input.Time start_time = 3;
     *
     * @return Whether the startTime field is set.
     */
    @Override
    public boolean hasStartTime() {
      // Presence comes only from bit 0x04; getStartTime returns a default Time whether or not this
      // is set.
      return ((bitField0_ & 0x00000004) != 0);
    }

    /**
     * optional .vwr.pb.input.Time start_time = 3;
     *
     * @return The startTime.
     */
    @Override
    public CompTime.Time getStartTime() {
      return startTime_ == null ? CompTime.Time.getDefaultInstance() : startTime_;
    }

    /**
     * optional .vwr.pb.input.Time start_time = 3;
     */
    @Override
    public CompTime.TimeOrBuilder getStartTimeOrBuilder() {
      return startTime_ == null ? CompTime.Time.getDefaultInstance() : startTime_;
    }

    public static final int END_TIME_FIELD_NUMBER = 4;
    private CompTime.Time endTime_;

    /**
     * optional .vwr.pb.input.Time end_time = 4;
     *
     * @return Whether the endTime field is set.
     */
    @Override
    public boolean hasEndTime() {
      return ((bitField0_ & 0x00000008) != 0);
    }

    /**
     * optional .vwr.pb.input.Time end_time = 4;
     *
     * @return The endTime.
     */
    @Override
    public CompTime.Time getEndTime() {
      return endTime_ == null ? CompTime.Time.getDefaultInstance() : endTime_;
    }

    /**
     * optional .vwr.pb.input.Time end_time = 4;
     */
    @Override
    public CompTime.TimeOrBuilder getEndTimeOrBuilder() {
      return endTime_ == null ? CompTime.Time.getDefaultInstance() : endTime_;
    }

    public static final int RADAR_FIELD_NUMBER = 5;
    private CompRadar.Radar radar_;

    /**
     * required .vwr.pb.input.Radar radar = 5;
     *
     * @return Whether the radar field is set.
     */
    @Override
    public boolean hasRadar() {
      // radar is the only required field, and this bit is the first thing isInitialized checks.
      return ((bitField0_ & 0x00000010) != 0);
    }

    /**
     * required .vwr.pb.input.Radar radar = 5;
     *
     * @return The radar.
     */
    @Override
    public CompRadar.Radar getRadar() {
      // An unset radar reads as the Radar default instance; isInitialized still rejects the
      // message because hasRadar is false.
      return radar_ == null ? CompRadar.Radar.getDefaultInstance() : radar_;
    }

    /**
     * required .vwr.pb.input.Radar radar = 5;
     */
    @Override
    public CompRadar.RadarOrBuilder getRadarOrBuilder() {
      return radar_ == null ? CompRadar.Radar.getDefaultInstance() : radar_;
    }

    public static final int SWEEP_FIELD_NUMBER = 6;
    /**
     * The getters hand this list out as is, so it must already be read-only when the message is
     * created: the parsing constructor wraps it in its finally block, and Builder.buildPartial
     * wraps its own copy before sharing it.
     */
    private List<CompSweep.Sweep> sweep_;

    /**
     * repeated .vwr.pb.input.Sweep sweep = 6;
     */
    @Override
    public List<CompSweep.Sweep> getSweepList() {
      return sweep_;
    }

    /**
     * repeated .vwr.pb.input.Sweep sweep = 6;
     */
    @Override
    public List<? extends CompSweep.SweepOrBuilder>
    getSweepOrBuilderList() {
      return sweep_;
    }

    /**
     * repeated .vwr.pb.input.Sweep sweep = 6;
     */
    @Override
    public int getSweepCount() {
      return sweep_.size();
    }

    /**
     * repeated .vwr.pb.input.Sweep sweep = 6;
     */
    @Override
    public CompSweep.Sweep getSweep(int index) {
      // An index outside 0 to getSweepCount()-1 makes the underlying list throw.
      return sweep_.get(index);
    }

    /**
     * repeated .vwr.pb.input.Sweep sweep = 6;
     */
    @Override
    public CompSweep.SweepOrBuilder getSweepOrBuilder(
        int index) {
      return sweep_.get(index);
    }

    /**
     * Cache for isInitialized: -1 not yet computed, 0 something required is missing, 1 complete.
     * Caching holds because Volume has no setters that could change the answer.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Checks radar presence first, then that each present nested message, the radar and every
     * sweep is itself initialized; the first failure stores 0 so later calls answer at once.
     */
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) {
        return true;
      }
      if (isInitialized == 0) {
        return false;
      }

      if (!hasRadar()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // Optional sub-messages are checked only when present, since an absent one is represented by
      // a default instance that writeTo does not emit.
      if (hasUuid()) {
        if (!getUuid().isInitialized()) {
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
      if (hasEndTime()) {
        if (!getEndTime().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      // Reached only with radar present, so this checks the radar's own required contents.
      if (!getRadar().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      for (int i = 0; i < getSweepCount(); i++) {
        if (!getSweep(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Emits fields in ascending field-number order, each only when its presence bit is set, then
     * every sweep in list order, then the unknown fields kept from parsing. name goes through
     * writeString, which accepts either form held in name_, so bytes kept from parsing go out
     * unchanged.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getUuid());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        GeneratedMessageV3.writeString(output, 2, name_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeMessage(3, getStartTime());
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeMessage(4, getEndTime());
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        output.writeMessage(5, getRadar());
      }
      for (int i = 0; i < sweep_.size(); i++) {
        output.writeMessage(6, sweep_.get(i));
      }
      unknownFields.writeTo(output);
    }

    /**
     * Adds up exactly the parts writeTo emits and caches the total in memoizedSize, where -1 means
     * not yet computed; the two methods must stay in step, because toByteArray, for example,
     * allocates exactly this many bytes.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += CodedOutputStream
            .computeMessageSize(1, getUuid());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        // computeStringSize, like writeString, accepts either the String or the ByteString form of
        // name_.
        size += GeneratedMessageV3.computeStringSize(2, name_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += CodedOutputStream
            .computeMessageSize(3, getStartTime());
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += CodedOutputStream
            .computeMessageSize(4, getEndTime());
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += CodedOutputStream
            .computeMessageSize(5, getRadar());
      }
      // Each sweep costs a one-byte tag (50 fits in a single varint byte), a length prefix and its
      // body; an empty list adds nothing.
      for (int i = 0; i < sweep_.size(); i++) {
        size += CodedOutputStream
            .computeMessageSize(6, sweep_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Two Volumes are equal when every singular field has the same presence and, if present, equal
     * values, their sweep lists are equal element by element in order, and their unknown fields
     * match. A name explicitly set to "DEFAULT" differs from an unset name, because presence is
     * compared before value.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof Volume)) {
        // Objects that are not Volumes are passed to the base class comparison instead of being
        // rejected outright.
        return super.equals(obj);
      }
      Volume other = (Volume) obj;

      if (hasUuid() != other.hasUuid()) {
        return false;
      }
      if (hasUuid()) {
        if (!getUuid()
            .equals(other.getUuid())) {
          return false;
        }
      }
      if (hasName() != other.hasName()) {
        return false;
      }
      if (hasName()) {
        if (!getName()
            .equals(other.getName())) {
          return false;
        }
      }
      if (hasStartTime() != other.hasStartTime()) {
        return false;
      }
      if (hasStartTime()) {
        if (!getStartTime()
            .equals(other.getStartTime())) {
          return false;
        }
      }
      if (hasEndTime() != other.hasEndTime()) {
        return false;
      }
      if (hasEndTime()) {
        if (!getEndTime()
            .equals(other.getEndTime())) {
          return false;
        }
      }
      if (hasRadar() != other.hasRadar()) {
        return false;
      }
      if (hasRadar()) {
        if (!getRadar()
            .equals(other.getRadar())) {
          return false;
        }
      }
      // List equality makes both count and order of sweeps matter.
      if (!getSweepList()
          .equals(other.getSweepList())) {
        return false;
      }
      if (!unknownFields.equals(other.unknownFields)) {
        return false;
      }
      return true;
    }

    /**
     * Mixes the descriptor hash, then each present field's number and value hash, then the unknown
     * fields, so it agrees with equals by reading only present fields. A memoizedHashCode of 0
     * means not computed, so a message whose hash genuinely works out to 0 is recomputed on each
     * call.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasUuid()) {
        hash = (37 * hash) + UUID_FIELD_NUMBER;
        hash = (53 * hash) + getUuid().hashCode();
      }
      if (hasName()) {
        hash = (37 * hash) + NAME_FIELD_NUMBER;
        hash = (53 * hash) + getName().hashCode();
      }
      if (hasStartTime()) {
        hash = (37 * hash) + START_TIME_FIELD_NUMBER;
        hash = (53 * hash) + getStartTime().hashCode();
      }
      if (hasEndTime()) {
        hash = (37 * hash) + END_TIME_FIELD_NUMBER;
        hash = (53 * hash) + getEndTime().hashCode();
      }
      if (hasRadar()) {
        hash = (37 * hash) + RADAR_FIELD_NUMBER;
        hash = (53 * hash) + getRadar().hashCode();
      }
      // Sweeps feed the hash only when the list is non-empty, matching equals, which treats any
      // two empty lists as equal.
      if (getSweepCount() > 0) {
        hash = (37 * hash) + SWEEP_FIELD_NUMBER;
        hash = (53 * hash) + getSweepList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * The byte-based overloads delegate to PARSER and throw InvalidProtocolBufferException for
     * malformed input or for a result that lacks required fields.
     */
    public static Volume parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static Volume parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Volume parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static Volume parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Volume parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static Volume parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream overloads go through parseWithIOException, which reports genuine I/O failures as
     * IOException instead of wrapping them as protocol errors.
     */
    public static Volume parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }

    public static Volume parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several Volumes can follow
     * each other in one stream; a stream already at its end yields null.
     */
    public static Volume parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static Volume parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Volume parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }

    public static Volume parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * An empty Builder, because toBuilder on the default instance skips the merge.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * A fresh Builder with every present field of prototype copied in through mergeFrom(Volume).
     */
    public static Builder newBuilder(Volume prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
      // The identity check skips a pointless merge when this is the default instance.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // Used when this Volume is nested inside another message's builder; changes made here are
      // reported to parent.
      Builder builder = new Builder(parent);
      return builder;
    }

    /**
     * Protobuf type {@code vwr.pb.input.Volume}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:vwr.pb.input.Volume)
        VolumeOrBuilder {
      /**
       * Same 0x01 to 0x10 presence layout as Volume, plus 0x20 meaning sweep_ is an ArrayList
       * owned by this builder. Without 0x20, sweep_ may be shared with a built message or with
       * another Volume and must be copied before any change.
       */
      private int bitField0_;

      public static final Descriptors.Descriptor
      getDescriptor() {
        return MessageVolume.internal_static_vwr_pb_input_Volume_descriptor;
      }

      @Override
      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return MessageVolume.internal_static_vwr_pb_input_Volume_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Volume.class, Builder.class);
      }

      // Construct using MessageVolume.Volume.newBuilder()
      private Builder() {
        // With alwaysUseFieldBuilders set, every message field gets its nested field builder up
        // front; otherwise each is created lazily on first need.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
            .alwaysUseFieldBuilders) {
          getUuidFieldBuilder();
          getStartTimeFieldBuilder();
          getEndTimeFieldBuilder();
          getRadarFieldBuilder();
          getSweepFieldBuilder();
        }
      }

      /**
       * Resets every field and clears its presence bit. Fields with a nested builder are cleared
       * through it, so child builders handed out earlier remain attached; name returns to
       * "DEFAULT" and sweep to the shared empty list.
       */
      @Override
      public Builder clear() {
        super.clear();
        if (uuidBuilder_ == null) {
          uuid_ = null;
        } else {
          uuidBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        name_ = "DEFAULT";
        bitField0_ = (bitField0_ & ~0x00000002);
        if (startTimeBuilder_ == null) {
          startTime_ = null;
        } else {
          startTimeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        if (endTimeBuilder_ == null) {
          endTime_ = null;
        } else {
          endTimeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        if (radarBuilder_ == null) {
          radar_ = null;
        } else {
          radarBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        if (sweepBuilder_ == null) {
          sweep_ = Collections.emptyList();
          // Clearing 0x20 marks the empty list as shared, so the next change copies it first.
          bitField0_ = (bitField0_ & ~0x00000020);
        } else {
          sweepBuilder_.clear();
        }
        return this;
      }

      @Override
      public Descriptors.Descriptor
      getDescriptorForType() {
        return MessageVolume.internal_static_vwr_pb_input_Volume_descriptor;
      }

      @Override
      public Volume getDefaultInstanceForType() {
        return Volume.getDefaultInstance();
      }

      /**
       * Throws an uninitialized-message exception when radar is unset or any nested message is
       * incomplete; buildPartial returns the same object without this check.
       */
      @Override
      public Volume build() {
        Volume result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies each field into a new Volume and turns builder bits into message presence bits; for
       * a message field with a nested builder, that builder's build result is copied instead of
       * the plain field.
       */
      @Override
      public Volume buildPartial() {
        Volume result = new Volume(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          if (uuidBuilder_ == null) {
            result.uuid_ = uuid_;
          } else {
            result.uuid_ = uuidBuilder_.build();
          }
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          to_bitField0_ |= 0x00000002;
        }
        // name is copied whatever its bit says, so an unset name still carries its text and
        // getName on the result returns it.
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000004) != 0)) {
          if (startTimeBuilder_ == null) {
            result.startTime_ = startTime_;
          } else {
            result.startTime_ = startTimeBuilder_.build();
          }
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          if (endTimeBuilder_ == null) {
            result.endTime_ = endTime_;
          } else {
            result.endTime_ = endTimeBuilder_.build();
          }
          to_bitField0_ |= 0x00000008;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          if (radarBuilder_ == null) {
            result.radar_ = radar_;
          } else {
            result.radar_ = radarBuilder_.build();
          }
          to_bitField0_ |= 0x00000010;
        }
        // Without a nested builder, the builder's own ArrayList is sealed and handed to the
        // message, and 0x20 is cleared so a later edit on this builder copies first instead of
        // changing the list the message now holds.
        if (sweepBuilder_ == null) {
          if (((bitField0_ & 0x00000020) != 0)) {
            sweep_ = Collections.unmodifiableList(sweep_);
            bitField0_ = (bitField0_ & ~0x00000020);
          }
          result.sweep_ = sweep_;
        } else {
          result.sweep_ = sweepBuilder_.build();
        }
        // Only the bits 0x01 to 0x10 of copied fields reach the message; 0x20 is builder-only
        // state.
        result.bitField0_ = to_bitField0_;
        // Lets the base class reset its change tracking now that the state has been handed out.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }

      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }

      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }

      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }

      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }

      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }

      /**
       * A Volume takes the typed field-by-field merge; any other Message goes through the base
       * class's descriptor-driven merge.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof Volume) {
          return mergeFrom((Volume) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Overlays other onto this builder: present singular message fields merge recursively, a
       * present name replaces this one, other's sweeps are appended after the existing ones and
       * unknown fields are merged. Merging the default instance returns at once.
       */
      public Builder mergeFrom(Volume other) {
        if (other == Volume.getDefaultInstance()) {
          return this;
        }
        if (other.hasUuid()) {
          mergeUuid(other.getUuid());
        }
        if (other.hasName()) {
          bitField0_ |= 0x00000002;
          name_ = other.name_;
          onChanged();
        }
        if (other.hasStartTime()) {
          mergeStartTime(other.getStartTime());
        }
        if (other.hasEndTime()) {
          mergeEndTime(other.getEndTime());
        }
        if (other.hasRadar()) {
          mergeRadar(other.getRadar());
        }
        if (sweepBuilder_ == null) {
          if (!other.sweep_.isEmpty()) {
            // When this list is empty, other's list is shared rather than copied, and 0x20 is
            // cleared to mark it as not owned. Example: merging a Volume with 3 sweeps into an
            // empty builder shares those 3; merging it into a builder holding 2 makes a private
            // list of 5.
            if (sweep_.isEmpty()) {
              sweep_ = other.sweep_;
              bitField0_ = (bitField0_ & ~0x00000020);
            } else {
              ensureSweepIsMutable();
              sweep_.addAll(other.sweep_);
            }
            onChanged();
          }
        } else {
          if (!other.sweep_.isEmpty()) {
            // An empty nested list builder is thrown away and other's list is shared directly, so
            // no child builder is made per element; the nested builder is recreated only when
            // alwaysUseFieldBuilders is set.
            if (sweepBuilder_.isEmpty()) {
              sweepBuilder_.dispose();
              sweepBuilder_ = null;
              sweep_ = other.sweep_;
              bitField0_ = (bitField0_ & ~0x00000020);
              sweepBuilder_ =
                  GeneratedMessageV3.alwaysUseFieldBuilders ?
                      getSweepFieldBuilder() : null;
            } else {
              sweepBuilder_.addAllMessages(other.sweep_);
            }
          }
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Same checks as Volume.isInitialized but recomputed on each call, because builder state can
       * change between calls.
       */
      @Override
      public final boolean isInitialized() {
        if (!hasRadar()) {
          return false;
        }
        if (hasUuid()) {
          if (!getUuid().isInitialized()) {
            return false;
          }
        }
        if (hasStartTime()) {
          if (!getStartTime().isInitialized()) {
            return false;
          }
        }
        if (hasEndTime()) {
          if (!getEndTime().isInitialized()) {
            return false;
          }
        }
        if (!getRadar().isInitialized()) {
          return false;
        }
        for (int i = 0; i < getSweepCount(); i++) {
          if (!getSweep(i).isInitialized()) {
            return false;
          }
        }
        return true;
      }

      /**
       * Parses a complete Volume and merges it into this builder. On a parse error, the fields
       * read before the failure are still merged by the finally block before the exception leaves,
       * so the builder can end up partly updated; unwrapIOException rethrows the underlying I/O
       * error where there is one.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Volume parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Volume) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Plain uuid value used while uuidBuilder_ is null; once getUuidFieldBuilder creates the
       * nested builder, that builder holds the value and this field is set to null. Every uuid
       * accessor branches on which of the two is active.
       */
      private CompUuid.UUID uuid_;
      private SingleFieldBuilderV3<
          CompUuid.UUID, CompUuid.UUID.Builder, CompUuid.UUIDOrBuilder>
          uuidBuilder_;

      /**
       * optional .vwr.pb.input.UUID uuid = 1;
       *
       * @return Whether the uuid field is set.
       */
      public boolean hasUuid() {
        return ((bitField0_ & 0x00000001) != 0);
      }

      /**
       * optional .vwr.pb.input.UUID uuid = 1;
       *
       * @return The uuid.
       */
      public CompUuid.UUID getUuid() {
        if (uuidBuilder_ == null) {
          return uuid_ == null ? CompUuid.UUID.getDefaultInstance() : uuid_;
        } else {
          return uuidBuilder_.getMessage();
        }
      }

      /**
       * optional .vwr.pb.input.UUID uuid = 1;
       */
      public Builder setUuid(CompUuid.UUID value) {
        // The null check covers only the plain-field path; in nested-builder mode value goes
        // straight to setMessage.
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
       * optional .vwr.pb.input.UUID uuid = 1;
       */
      public Builder setUuid(
          CompUuid.UUID.Builder builderForValue) {
        // builderForValue is built at once, so later changes to it do not reach this builder;
        // build applies that type's own required-field check.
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
       * optional .vwr.pb.input.UUID uuid = 1;
       */
      public Builder mergeUuid(CompUuid.UUID value) {
        // Merges field by field only when a non-default uuid is already present; otherwise value
        // is stored as is. Either way the field ends up marked present.
        if (uuidBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0) &&
              uuid_ != null &&
              uuid_ != CompUuid.UUID.getDefaultInstance()) {
            uuid_ =
                CompUuid.UUID.newBuilder(uuid_).mergeFrom(value).buildPartial();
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
       * optional .vwr.pb.input.UUID uuid = 1;
       */
      public Builder clearUuid() {
        if (uuidBuilder_ == null) {
          uuid_ = null;
          onChanged();
        } else {
          uuidBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      /**
       * optional .vwr.pb.input.UUID uuid = 1;
       */
      public CompUuid.UUID.Builder getUuidBuilder() {
        // Marks uuid present even if the caller never touches the returned builder, and switches
        // this field to nested-builder mode, which nothing here switches back.
        bitField0_ |= 0x00000001;
        onChanged();
        return getUuidFieldBuilder().getBuilder();
      }

      /**
       * optional .vwr.pb.input.UUID uuid = 1;
       */
      public CompUuid.UUIDOrBuilder getUuidOrBuilder() {
        if (uuidBuilder_ != null) {
          return uuidBuilder_.getMessageOrBuilder();
        } else {
          return uuid_ == null ?
              CompUuid.UUID.getDefaultInstance() : uuid_;
        }
      }

      /**
       * optional .vwr.pb.input.UUID uuid = 1;
       */
      private SingleFieldBuilderV3<
          CompUuid.UUID, CompUuid.UUID.Builder, CompUuid.UUIDOrBuilder>
      getUuidFieldBuilder() {
        // Seeds the nested builder with the current value or the default instance, then nulls
        // uuid_ so only one place holds the state; isClean tells the nested builder whether
        // changes still need to be reported to a parent.
        if (uuidBuilder_ == null) {
          uuidBuilder_ = new SingleFieldBuilderV3<
              CompUuid.UUID, CompUuid.UUID.Builder, CompUuid.UUIDOrBuilder>(
              getUuid(),
              getParentForChildren(),
              isClean());
          uuid_ = null;
        }
        return uuidBuilder_;
      }

      /**
       * Same String-or-ByteString caching as Volume's name_, starting from the default text.
       */
      private Object name_ = "DEFAULT";

      /**
       * optional string name = 2 [default = "DEFAULT"];
       *
       * @return Whether the name field is set.
       */
      public boolean hasName() {
        return ((bitField0_ & 0x00000002) != 0);
      }

      /**
       * optional string name = 2 [default = "DEFAULT"];
       *
       * @return The name.
       */
      public String getName() {
        // Same lazy decoding as Volume.getName: only valid UTF-8 is cached as a String.
        Object ref = name_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            name_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }

      /**
       * optional string name = 2 [default = "DEFAULT"];
       *
       * @return The bytes for name.
       */
      public ByteString
      getNameBytes() {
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
       * optional string name = 2 [default = "DEFAULT"];
       *
       * @param value The name to set.
       * @return This builder for chaining.
       */
      public Builder setName(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        // The String is stored as given; getNameBytes encodes it to UTF-8 when first asked.
        name_ = value;
        onChanged();
        return this;
      }

      /**
       * optional string name = 2 [default = "DEFAULT"];
       *
       * @return This builder for chaining.
       */
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Restores the text from the default instance, so an unset name still reads as "DEFAULT".
        name_ = getDefaultInstance().getName();
        onChanged();
        return this;
      }

      /**
       * optional string name = 2 [default = "DEFAULT"];
       *
       * @param value The bytes for name to set.
       * @return This builder for chaining.
       */
      public Builder setNameBytes(
          ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        // The bytes are stored without a UTF-8 check; if they are invalid, getName decodes them
        // with replacement characters on each call, while writeTo emits the bytes unchanged.
        name_ = value;
        onChanged();
        return this;
      }

      /**
       * Same plain-value versus nested-builder split as uuid_.
       */
      private CompTime.Time startTime_;
      private SingleFieldBuilderV3<
          CompTime.Time, CompTime.Time.Builder, CompTime.TimeOrBuilder>
          startTimeBuilder_;

      /**
       * optional .vwr.pb.input.Time start_time = 3;
       *
       * @return Whether the startTime field is set.
       */
      public boolean hasStartTime() {
        return ((bitField0_ & 0x00000004) != 0);
      }

      /**
       * optional .vwr.pb.input.Time start_time = 3;
       *
       * @return The startTime.
       */
      public CompTime.Time getStartTime() {
        // In nested-builder mode this returns the built message of the nested builder rather than
        // startTime_, which is null by then.
        if (startTimeBuilder_ == null) {
          return startTime_ == null ? CompTime.Time.getDefaultInstance() : startTime_;
        } else {
          return startTimeBuilder_.getMessage();
        }
      }

      /**
       * optional .vwr.pb.input.Time start_time = 3;
       */
      public Builder setStartTime(CompTime.Time value) {
        if (startTimeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          startTime_ = value;
          onChanged();
        } else {
          startTimeBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }

      /**
       * optional .vwr.pb.input.Time start_time = 3;
       */
      public Builder setStartTime(
          CompTime.Time.Builder builderForValue) {
        if (startTimeBuilder_ == null) {
          startTime_ = builderForValue.build();
          onChanged();
        } else {
          startTimeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }

      /**
       * optional .vwr.pb.input.Time start_time = 3;
       */
      public Builder mergeStartTime(CompTime.Time value) {
        // Example: with start_time already set, merging a Time that sets only some of its fields
        // overwrites just those fields and keeps the rest; with start_time unset, value is stored
        // directly.
        if (startTimeBuilder_ == null) {
          if (((bitField0_ & 0x00000004) != 0) &&
              startTime_ != null &&
              startTime_ != CompTime.Time.getDefaultInstance()) {
            startTime_ =
                CompTime.Time.newBuilder(startTime_).mergeFrom(value).buildPartial();
          } else {
            startTime_ = value;
          }
          onChanged();
        } else {
          startTimeBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }

      /**
       * optional .vwr.pb.input.Time start_time = 3;
       */
      public Builder clearStartTime() {
        if (startTimeBuilder_ == null) {
          startTime_ = null;
          onChanged();
        } else {
          startTimeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * optional .vwr.pb.input.Time start_time = 3;
       */
      public CompTime.Time.Builder getStartTimeBuilder() {
        bitField0_ |= 0x00000004;
        onChanged();
        return getStartTimeFieldBuilder().getBuilder();
      }

      /**
       * optional .vwr.pb.input.Time start_time = 3;
       */
      public CompTime.TimeOrBuilder getStartTimeOrBuilder() {
        // In nested-builder mode the view comes from the nested builder, so it reflects edits made
        // through getStartTimeBuilder.
        if (startTimeBuilder_ != null) {
          return startTimeBuilder_.getMessageOrBuilder();
        } else {
          return startTime_ == null ?
              CompTime.Time.getDefaultInstance() : startTime_;
        }
      }

      /**
       * optional .vwr.pb.input.Time start_time = 3;
       */
      private SingleFieldBuilderV3<
          CompTime.Time, CompTime.Time.Builder, CompTime.TimeOrBuilder>
      getStartTimeFieldBuilder() {
        if (startTimeBuilder_ == null) {
          startTimeBuilder_ = new SingleFieldBuilderV3<
              CompTime.Time, CompTime.Time.Builder, CompTime.TimeOrBuilder>(
              getStartTime(),
              getParentForChildren(),
              isClean());
          startTime_ = null;
        }
        return startTimeBuilder_;
      }

      /**
       * Same plain-value versus nested-builder split as uuid_.
       */
      private CompTime.Time endTime_;
      private SingleFieldBuilderV3<
          CompTime.Time, CompTime.Time.Builder, CompTime.TimeOrBuilder>
          endTimeBuilder_;

      /**
       * optional .vwr.pb.input.Time end_time = 4;
       *
       * @return Whether the endTime field is set.
       */
      public boolean hasEndTime() {
        return ((bitField0_ & 0x00000008) != 0);
      }

      /**
       * optional .vwr.pb.input.Time end_time = 4;
       *
       * @return The endTime.
       */
      public CompTime.Time getEndTime() {
        if (endTimeBuilder_ == null) {
          return endTime_ == null ? CompTime.Time.getDefaultInstance() : endTime_;
        } else {
          return endTimeBuilder_.getMessage();
        }
      }

      /**
       * optional .vwr.pb.input.Time end_time = 4;
       */
      public Builder setEndTime(CompTime.Time value) {
        if (endTimeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          endTime_ = value;
          onChanged();
        } else {
          endTimeBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }

      /**
       * optional .vwr.pb.input.Time end_time = 4;
       */
      public Builder setEndTime(
          CompTime.Time.Builder builderForValue) {
        if (endTimeBuilder_ == null) {
          endTime_ = builderForValue.build();
          onChanged();
        } else {
          endTimeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
      }

      /**
       * optional .vwr.pb.input.Time end_time = 4;
       */
      public Builder mergeEndTime(CompTime.Time value) {
        if (endTimeBuilder_ == null) {
          if (((bitField0_ & 0x00000008) != 0) &&
              endTime_ != null &&
              endTime_ != CompTime.Time.getDefaultInstance()) {
            endTime_ =
                CompTime.Time.newBuilder(endTime_).mergeFrom(value).buildPartial();
          } else {
            endTime_ = value;
          }
          onChanged();
        } else {
          endTimeBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }

      /**
       * optional .vwr.pb.input.Time end_time = 4;
       */
      public Builder clearEndTime() {
        // In nested-builder mode the child is cleared in place rather than dropped, so builders
        // handed out earlier by getEndTimeBuilder still belong to this field.
        if (endTimeBuilder_ == null) {
          endTime_ = null;
          onChanged();
        } else {
          endTimeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      /**
       * optional .vwr.pb.input.Time end_time = 4;
       */
      public CompTime.Time.Builder getEndTimeBuilder() {
        bitField0_ |= 0x00000008;
        onChanged();
        return getEndTimeFieldBuilder().getBuilder();
      }

      /**
       * optional .vwr.pb.input.Time end_time = 4;
       */
      public CompTime.TimeOrBuilder getEndTimeOrBuilder() {
        if (endTimeBuilder_ != null) {
          return endTimeBuilder_.getMessageOrBuilder();
        } else {
          return endTime_ == null ?
              CompTime.Time.getDefaultInstance() : endTime_;
        }
      }

      /**
       * optional .vwr.pb.input.Time end_time = 4;
       */
      private SingleFieldBuilderV3<
          CompTime.Time, CompTime.Time.Builder, CompTime.TimeOrBuilder>
      getEndTimeFieldBuilder() {
        if (endTimeBuilder_ == null) {
          endTimeBuilder_ = new SingleFieldBuilderV3<
              CompTime.Time, CompTime.Time.Builder, CompTime.TimeOrBuilder>(
              getEndTime(),
              getParentForChildren(),
              isClean());
          endTime_ = null;
        }
        return endTimeBuilder_;
      }

      /**
       * Required field: build fails until setRadar, mergeRadar or getRadarBuilder sets bit 0x10.
       */
      private CompRadar.Radar radar_;
      private SingleFieldBuilderV3<
          CompRadar.Radar, CompRadar.Radar.Builder, CompRadar.RadarOrBuilder>
          radarBuilder_;

      /**
       * required .vwr.pb.input.Radar radar = 5;
       *
       * @return Whether the radar field is set.
       */
      public boolean hasRadar() {
        return ((bitField0_ & 0x00000010) != 0);
      }

      /**
       * required .vwr.pb.input.Radar radar = 5;
       *
       * @return The radar.
       */
      public CompRadar.Radar getRadar() {
        if (radarBuilder_ == null) {
          return radar_ == null ? CompRadar.Radar.getDefaultInstance() : radar_;
        } else {
          return radarBuilder_.getMessage();
        }
      }

      /**
       * required .vwr.pb.input.Radar radar = 5;
       */
      public Builder setRadar(CompRadar.Radar value) {
        if (radarBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          radar_ = value;
          onChanged();
        } else {
          radarBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }

      /**
       * required .vwr.pb.input.Radar radar = 5;
       */
      public Builder setRadar(
          CompRadar.Radar.Builder builderForValue) {
        if (radarBuilder_ == null) {
          radar_ = builderForValue.build();
          onChanged();
        } else {
          radarBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000010;
        return this;
      }

      /**
       * required .vwr.pb.input.Radar radar = 5;
       */
      public Builder mergeRadar(CompRadar.Radar value) {
        // Merging into an unset radar stores value directly and marks the field present, which
        // also satisfies the required-field check.
        if (radarBuilder_ == null) {
          if (((bitField0_ & 0x00000010) != 0) &&
              radar_ != null &&
              radar_ != CompRadar.Radar.getDefaultInstance()) {
            radar_ =
                CompRadar.Radar.newBuilder(radar_).mergeFrom(value).buildPartial();
          } else {
            radar_ = value;
          }
          onChanged();
        } else {
          radarBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }

      /**
       * required .vwr.pb.input.Radar radar = 5;
       */
      public Builder clearRadar() {
        // After this, build throws until radar is set again, while buildPartial still succeeds.
        if (radarBuilder_ == null) {
          radar_ = null;
          onChanged();
        } else {
          radarBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      /**
       * required .vwr.pb.input.Radar radar = 5;
       */
      public CompRadar.Radar.Builder getRadarBuilder() {
        // Setting the bit here means a builder fetched but left empty still counts as having a
        // radar; build then depends only on that empty Radar's own isInitialized.
        bitField0_ |= 0x00000010;
        onChanged();
        return getRadarFieldBuilder().getBuilder();
      }

      /**
       * required .vwr.pb.input.Radar radar = 5;
       */
      public CompRadar.RadarOrBuilder getRadarOrBuilder() {
        if (radarBuilder_ != null) {
          return radarBuilder_.getMessageOrBuilder();
        } else {
          return radar_ == null ?
              CompRadar.Radar.getDefaultInstance() : radar_;
        }
      }

      /**
       * required .vwr.pb.input.Radar radar = 5;
       */
      private SingleFieldBuilderV3<
          CompRadar.Radar, CompRadar.Radar.Builder, CompRadar.RadarOrBuilder>
      getRadarFieldBuilder() {
        if (radarBuilder_ == null) {
          radarBuilder_ = new SingleFieldBuilderV3<
              CompRadar.Radar, CompRadar.Radar.Builder, CompRadar.RadarOrBuilder>(
              getRadar(),
              getParentForChildren(),
              isClean());
          radar_ = null;
        }
        return radarBuilder_;
      }

      /**
       * Starts as the shared immutable empty list; bit 0x20 tells whether it has been replaced by
       * an ArrayList this builder owns.
       */
      private List<CompSweep.Sweep> sweep_ =
          Collections.emptyList();

      /**
       * Copy-on-write: the first change after construction, after sharing in mergeFrom or after
       * buildPartial copies the current list into a new ArrayList; later changes reuse it.
       * Example: once buildPartial has handed a 4-element list to a message, the next addSweep
       * copies those 4 into a new list and appends a fifth, leaving the message's list untouched.
       */
      private void ensureSweepIsMutable() {
        if (!((bitField0_ & 0x00000020) != 0)) {
          sweep_ = new ArrayList<CompSweep.Sweep>(sweep_);
          bitField0_ |= 0x00000020;
        }
      }

      /**
       * Once created, this replaces sweep_ (set to null) as the only store of the list and makes a
       * child builder for each element on demand.
       */
      private RepeatedFieldBuilderV3<
          CompSweep.Sweep, CompSweep.Sweep.Builder, CompSweep.SweepOrBuilder>
          sweepBuilder_;

      /**
       * repeated .vwr.pb.input.Sweep sweep = 6;
       */
      public List<CompSweep.Sweep> getSweepList() {
        // The unmodifiable wrapper is a view, not a copy, so it shows later changes made to this
        // builder.
        if (sweepBuilder_ == null) {
          return Collections.unmodifiableList(sweep_);
        } else {
          return sweepBuilder_.getMessageList();
        }
      }

      /**
       * repeated .vwr.pb.input.Sweep sweep = 6;
       */
      public int getSweepCount() {
        if (sweepBuilder_ == null) {
          return sweep_.size();
        } else {
          return sweepBuilder_.getCount();
        }
      }

      /**
       * repeated .vwr.pb.input.Sweep sweep = 6;
       */
      public CompSweep.Sweep getSweep(int index) {
        if (sweepBuilder_ == null) {
          return sweep_.get(index);
        } else {
          return sweepBuilder_.getMessage(index);
        }
      }

      /**
       * repeated .vwr.pb.input.Sweep sweep = 6;
       */
      public Builder setSweep(
          int index, CompSweep.Sweep value) {
        // Replaces one element; index must lie within 0 to getSweepCount()-1, or the list throws.
        if (sweepBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSweepIsMutable();
          sweep_.set(index, value);
          onChanged();
        } else {
          sweepBuilder_.setMessage(index, value);
        }
        return this;
      }

      /**
       * repeated .vwr.pb.input.Sweep sweep = 6;
       */
      public Builder setSweep(
          int index, CompSweep.Sweep.Builder builderForValue) {
        if (sweepBuilder_ == null) {
          ensureSweepIsMutable();
          sweep_.set(index, builderForValue.build());
          onChanged();
        } else {
          sweepBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * repeated .vwr.pb.input.Sweep sweep = 6;
       */
      public Builder addSweep(CompSweep.Sweep value) {
        if (sweepBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSweepIsMutable();
          sweep_.add(value);
          onChanged();
        } else {
          sweepBuilder_.addMessage(value);
        }
        return this;
      }

      /**
       * repeated .vwr.pb.input.Sweep sweep = 6;
       */
      public Builder addSweep(
          int index, CompSweep.Sweep value) {
        // Inserts at index and shifts later sweeps right; an index equal to getSweepCount()
        // appends.
        if (sweepBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSweepIsMutable();
          sweep_.add(index, value);
          onChanged();
        } else {
          sweepBuilder_.addMessage(index, value);
        }
        return this;
      }

      /**
       * repeated .vwr.pb.input.Sweep sweep = 6;
       */
      public Builder addSweep(
          CompSweep.Sweep.Builder builderForValue) {
        if (sweepBuilder_ == null) {
          ensureSweepIsMutable();
          sweep_.add(builderForValue.build());
          onChanged();
        } else {
          sweepBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      /**
       * repeated .vwr.pb.input.Sweep sweep = 6;
       */
      public Builder addSweep(
          int index, CompSweep.Sweep.Builder builderForValue) {
        if (sweepBuilder_ == null) {
          ensureSweepIsMutable();
          sweep_.add(index, builderForValue.build());
          onChanged();
        } else {
          sweepBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * repeated .vwr.pb.input.Sweep sweep = 6;
       */
      public Builder addAllSweep(
          Iterable<? extends CompSweep.Sweep> values) {
        // The library helper appends each element in iteration order and rejects null elements.
        if (sweepBuilder_ == null) {
          ensureSweepIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, sweep_);
          onChanged();
        } else {
          sweepBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * repeated .vwr.pb.input.Sweep sweep = 6;
       */
      public Builder clearSweep() {
        // Drops the owned list and returns to the shared empty list, clearing 0x20 so the next
        // change copies again.
        if (sweepBuilder_ == null) {
          sweep_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
          onChanged();
        } else {
          sweepBuilder_.clear();
        }
        return this;
      }

      /**
       * repeated .vwr.pb.input.Sweep sweep = 6;
       */
      public Builder removeSweep(int index) {
        if (sweepBuilder_ == null) {
          ensureSweepIsMutable();
          // Removes one element and shifts later sweeps left; an out-of-range index makes the list
          // throw.
          sweep_.remove(index);
          onChanged();
        } else {
          sweepBuilder_.remove(index);
        }
        return this;
      }

      /**
       * repeated .vwr.pb.input.Sweep sweep = 6;
       */
      public CompSweep.Sweep.Builder getSweepBuilder(
          int index) {
        // Switches to nested-builder mode; the returned child builder edits that element in place,
        // and its changes appear in the next build.
        return getSweepFieldBuilder().getBuilder(index);
      }

      /**
       * repeated .vwr.pb.input.Sweep sweep = 6;
       */
      public CompSweep.SweepOrBuilder getSweepOrBuilder(
          int index) {
        if (sweepBuilder_ == null) {
          return sweep_.get(index);
        } else {
          return sweepBuilder_.getMessageOrBuilder(index);
        }
      }

      /**
       * repeated .vwr.pb.input.Sweep sweep = 6;
       */
      public List<? extends CompSweep.SweepOrBuilder>
      getSweepOrBuilderList() {
        if (sweepBuilder_ != null) {
          return sweepBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(sweep_);
        }
      }

      /**
       * repeated .vwr.pb.input.Sweep sweep = 6;
       */
      public CompSweep.Sweep.Builder addSweepBuilder() {
        // Appends a default Sweep and returns its builder; that element is checked by
        // isInitialized like any other.
        return getSweepFieldBuilder().addBuilder(
            CompSweep.Sweep.getDefaultInstance());
      }

      /**
       * repeated .vwr.pb.input.Sweep sweep = 6;
       */
      public CompSweep.Sweep.Builder addSweepBuilder(
          int index) {
        return getSweepFieldBuilder().addBuilder(
            index, CompSweep.Sweep.getDefaultInstance());
      }

      /**
       * repeated .vwr.pb.input.Sweep sweep = 6;
       */
      public List<CompSweep.Sweep.Builder>
      getSweepBuilderList() {
        return getSweepFieldBuilder().getBuilderList();
      }

      private RepeatedFieldBuilderV3<
          CompSweep.Sweep, CompSweep.Sweep.Builder, CompSweep.SweepOrBuilder>
      getSweepFieldBuilder() {
        // Hands the current list to the nested builder together with whether this builder owns it,
        // so a shared list gets copied before the nested builder changes it, then nulls sweep_.
        if (sweepBuilder_ == null) {
          sweepBuilder_ = new RepeatedFieldBuilderV3<
              CompSweep.Sweep, CompSweep.Sweep.Builder, CompSweep.SweepOrBuilder>(
              sweep_,
              ((bitField0_ & 0x00000020) != 0),
              getParentForChildren(),
              isClean());
          sweep_ = null;
        }
        return sweepBuilder_;
      }

      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:vwr.pb.input.Volume)
    }

    // @@protoc_insertion_point(class_scope:vwr.pb.input.Volume)
    private static final Volume DEFAULT_INSTANCE;

    static {
      // Shared empty Volume used as the prototype for newBuilder and returned by
      // getDefaultInstance; it has no radar, so its isInitialized is false.
      DEFAULT_INSTANCE = new Volume();
    }

    public static Volume getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Every parse entry point ends here and builds a Volume through the parsing constructor; the
     * field is marked deprecated, and parser() and getParserForType return the same object.
     */
    @Deprecated
    public static final Parser<Volume>
        PARSER = new AbstractParser<Volume>() {
      @Override
      public Volume parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Volume(input, extensionRegistry);
      }
    };

    public static Parser<Volume> parser() {
      return PARSER;
    }

    @Override
    public Parser<Volume> getParserForType() {
      return PARSER;
    }

    @Override
    public Volume getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Both fields are assigned once in the static block below, which must finish before any
   * descriptor or reflective access.
   */
  private static final Descriptors.Descriptor
      internal_static_vwr_pb_input_Volume_descriptor;
  private static final
  GeneratedMessageV3.FieldAccessorTable
      internal_static_vwr_pb_input_Volume_fieldAccessorTable;

  public static Descriptors.FileDescriptor
  getDescriptor() {
    return descriptor;
  }

  private static Descriptors.FileDescriptor
      descriptor;

  static {
    // Serialized schema split into string pieces and parsed when the class initializes; it must
    // stay consistent with the field numbers and accessor names used above.
    String[] descriptorData = {
        "\n" +
            "\fvolume.proto\022\fvwr.pb.input\032\017comp_uuid." +
            "proto\032\017comp_time.proto\032\020comp_radar.proto" +
            "\032\020comp_sweep.proto\"\327\001\n" +
            "\006Volume\022 \n" +
            "\004uuid\030\001 \001(\0132\022.vwr.pb.input.UUID\022\025\n" +
            "\004name\030\002 \001(\t:\007DEFAULT\022&\n" +
            "\n" +
            "start_time\030\003 \001(\0132\022.vwr.pb.input.Time\022$\n" +
            "\bend_time\030\004 \001(\0132\022.vwr.pb.input.Time\022\"\n" +
            "\005radar\030\005 \002(\0132\023.vwr.pb.input.Radar\022\"\n" +
            "\005sweep\030\006 \003(\0132\023.vwr.pb.input.SweepB\061\n" +
            "\040com.landetia.fire.protobuf.inputB\rMessag" +
            "eVolume"
    };
    // Builds the file descriptor and resolves its references against the four dependency
    // descriptors; each getDescriptor call initializes that dependency's class first.
    descriptor = Descriptors.FileDescriptor
        .internalBuildGeneratedFileFrom(descriptorData,
            new Descriptors.FileDescriptor[]{
                CompUuid.getDescriptor(),
                CompTime.getDescriptor(),
                CompRadar.getDescriptor(),
                CompSweep.getDescriptor(),
            });
    // Volume is taken as the message at index 0, so this index must follow the schema's message
    // order.
    internal_static_vwr_pb_input_Volume_descriptor =
        getDescriptor().getMessageTypes().get(0);
    // Names are matched by position to the descriptor's fields and used by reflection to find
    // methods such as getUuid and hasUuid, so renaming those methods breaks the lookup.
    internal_static_vwr_pb_input_Volume_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(
        internal_static_vwr_pb_input_Volume_descriptor,
        new String[]{"Uuid", "Name", "StartTime", "EndTime", "Radar", "Sweep",});
    CompUuid.getDescriptor();
    CompTime.getDescriptor();
    CompRadar.getDescriptor();
    CompSweep.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
