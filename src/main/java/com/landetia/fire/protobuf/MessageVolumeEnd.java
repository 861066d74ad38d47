/*
 * Defines the VolumeEnd protocol buffer message: an immutable value with an optional UUID
 * submessage (field 1), an optional Time submessage (field 2) and a repeated list of SweepEnd
 * messages (field 3), plus a mutable Builder and the descriptor wiring that reflection needs. Wire
 * bytes go through PARSER into a private stream constructor that fills the fields and presence
 * bits. Builders collect values, and buildPartial copies them into a new message. A static block
 * at the end builds the file descriptor from serialized data and three dependency descriptors,
 * then sets the message descriptor and field accessor table that both classes read. Presence lives
 * in bitField0_: bit 0x1 for uuid and 0x2 for end time, while in the Builder bit 0x4 means the
 * sweep list is a private mutable copy.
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
 * Outer holder for the message class and its descriptors; the private constructor keeps it from
 * being instantiated.
 */
public final class MessageVolumeEnd {
  private MessageVolumeEnd() {}
  /**
   * The body is empty, so calling this leaves the given registry unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by VolumeEnd and its Builder, so code that only reads fields can accept
   * either one.
   */
  public interface VolumeEndOrBuilder extends MessageOrBuilder {

    /**
     * The has-method reads a presence bit; the getter still returns a non-null default instance
     * when the bit is clear.
     */
    boolean hasUuid();
    ComponentUuid.UUID getUuid();
    ComponentUuid.UUIDOrBuilder getUuidOrBuilder();

    boolean hasEndTime();
    ComponentTime.Time getEndTime();
    ComponentTime.TimeOrBuilder getEndTimeOrBuilder();

    /**
     * Index-based accessors take their bounds from the backing list, so an index outside [0,
     * count) throws IndexOutOfBoundsException.
     */
    List<MessageSweepEnd.SweepEnd>
        getSweepEndList();
    MessageSweepEnd.SweepEnd getSweepEnd(int index);
    int getSweepEndCount();
    List<? extends MessageSweepEnd.SweepEndOrBuilder>
        getSweepEndOrBuilderList();
    MessageSweepEnd.SweepEndOrBuilder getSweepEndOrBuilder(
        int index);
  }
  /**
   * Immutable message; each field is assigned either in the parsing constructor or by
   * Builder.buildPartial before the instance is handed out.
   */
  public static final class VolumeEnd extends
      GeneratedMessage
      implements VolumeEndOrBuilder {
    /**
     * Only unknown fields are taken here; buildPartial assigns the declared fields and presence
     * bits right after this constructor returns.
     */
    private VolumeEnd(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static initializer to make the default instance; fields stay null until
     * initFields runs there.
     */
    private VolumeEnd(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final VolumeEnd defaultInstance;
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return MessageVolumeEnd.internal_static_vwr_pb_VolumeEnd_descriptor;
    }

    /**
     * Accessor table initialization is lazy, and it binds reflective field access to the getters
     * of both this class and Builder.
     */
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return MessageVolumeEnd.internal_static_vwr_pb_VolumeEnd_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              VolumeEnd.class, Builder.class);
    }

    public static VolumeEnd getDefaultInstance() {
      return defaultInstance;
    }

    public VolumeEnd getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }
    /**
     * Each tag is (field number << 3) | wire type, so wire type 2 gives 1<<3|2 = 10 for uuid, 18
     * for end_time and 26 for sweep_end. The loop ends on tag 0 (end of input) or when
     * parseUnknownField returns false on an end-group tag.
     */
    private VolumeEnd(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults are set first so any field missing from the input reads as a default instance or
      // an empty list, not null.
      initFields();
      // Parse-local flag (bit 0x4) recording that sweepEnd_ has been swapped for a fresh
      // ArrayList, so the list is allocated once and frozen in the finally block.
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
            // Any tag not matched by a case below is kept in unknownFields so it is written back
            // out unchanged by writeTo.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // A second occurrence of field 1 is merged into the earlier value rather than
              // replacing it: the old value seeds a builder and the new one is merged over it.
              ComponentUuid.UUID.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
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
            case 18: {
              // Same merge-on-repeat rule as uuid, tracked with presence bit 0x2.
              ComponentTime.Time.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = endTime_.toBuilder();
              }
              endTime_ = input.readMessage(ComponentTime.Time.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(endTime_);
                endTime_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            case 26: {
              // The first element allocates a growable list in place of the shared empty default;
              // each later element is appended in wire order.
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                sweepEnd_ = new ArrayList<MessageSweepEnd.SweepEnd>();
                mutable_bitField0_ |= 0x00000004;
              }
              sweepEnd_.add(input.readMessage(MessageSweepEnd.SweepEnd.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly read message is attached to the exception so Builder.mergeFrom can still
        // merge the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O failures are rethrown as the protobuf exception type, again carrying the
        // partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // The finally block runs even on failure, so a partial message still exposes an
        // unmodifiable list and built unknown fields.
        if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
          sweepEnd_ = Collections.unmodifiableList(sweepEnd_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    /**
     * Every static parseFrom and parseDelimitedFrom overload below delegates here;
     * parsePartialFrom just runs the stream constructor.
     */
    public static Parser<VolumeEnd> PARSER =
        new AbstractParser<VolumeEnd>() {
      public VolumeEnd parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new VolumeEnd(input, extensionRegistry);
      }
    };

    @Override
    public Parser<VolumeEnd> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits for the two optional fields: 0x1 uuid, 0x2 end time; the repeated field needs
     * none because an empty list means absent.
     */
    private int bitField0_;
    // optional .vwr.pb.UUID uuid = 1;
    public static final int UUID_FIELD_NUMBER = 1;
    private ComponentUuid.UUID uuid_;
    public boolean hasUuid() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public ComponentUuid.UUID getUuid() {
      return uuid_;
    }
    public ComponentUuid.UUIDOrBuilder getUuidOrBuilder() {
      return uuid_;
    }

    // optional .vwr.pb.Time end_time = 2;
    public static final int END_TIME_FIELD_NUMBER = 2;
    private ComponentTime.Time endTime_;
    public boolean hasEndTime() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public ComponentTime.Time getEndTime() {
      return endTime_;
    }
    public ComponentTime.TimeOrBuilder getEndTimeOrBuilder() {
      return endTime_;
    }

    // repeated .vwr.pb.SweepEnd sweep_end = 3;
    public static final int SWEEP_END_FIELD_NUMBER = 3;
    private List<MessageSweepEnd.SweepEnd> sweepEnd_;
    public List<MessageSweepEnd.SweepEnd> getSweepEndList() {
      return sweepEnd_;
    }
    public List<? extends MessageSweepEnd.SweepEndOrBuilder>
        getSweepEndOrBuilderList() {
      return sweepEnd_;
    }
    public int getSweepEndCount() {
      return sweepEnd_.size();
    }
    public MessageSweepEnd.SweepEnd getSweepEnd(int index) {
      return sweepEnd_.get(index);
    }
    public MessageSweepEnd.SweepEndOrBuilder getSweepEndOrBuilder(
        int index) {
      return sweepEnd_.get(index);
    }

    /**
     * Fills every field with a non-null default; both the parser and the default instance depend
     * on it.
     */
    private void initFields() {
      uuid_ = ComponentUuid.UUID.getDefaultInstance();
      endTime_ = ComponentTime.Time.getDefaultInstance();
      sweepEnd_ = Collections.emptyList();
    }
    /**
     * Cache for isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * This message has no required fields of its own, so the result depends only on the present
     * submessages and on every list element being initialized.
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
      if (hasEndTime()) {
        if (!getEndTime().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getSweepEndCount(); i++) {
        if (!getSweepEnd(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * getSerializedSize runs first so nested sizes are memoized before writeMessage writes each
     * length prefix; fields go out in number order, then unknown fields.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, uuid_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, endTime_);
      }
      for (int i = 0; i < sweepEnd_.size(); i++) {
        output.writeMessage(3, sweepEnd_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * computeMessageSize counts tag, length varint and body: a uuid whose body is 18 bytes adds 1
     * + 1 + 18 = 20. The total is cached after the first call.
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
          .computeMessageSize(2, endTime_);
      }
      for (int i = 0; i < sweepEnd_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(3, sweepEnd_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization is delegated to GeneratedMessage's replacement object rather than to this
     * class's fields.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * The parser's parseFrom methods also check isInitialized and throw
     * InvalidProtocolBufferException when a present submessage is incomplete.
     */
    public static VolumeEnd parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static VolumeEnd parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static VolumeEnd parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static VolumeEnd parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static VolumeEnd parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static VolumeEnd parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes; returns null when the stream
     * is already at its end.
     */
    public static VolumeEnd parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static VolumeEnd parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static VolumeEnd parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static VolumeEnd parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype through mergeFrom, so its unknown fields are carried over as well.
     */
    public static Builder newBuilder(VolumeEnd prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder for use as a nested child; changes to it notify the given parent.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Each field is held either in its plain field (uuid_, endTime_, sweepEnd_) or in a lazily
     * created field builder. Once a field builder exists, the plain field is set to null, and
     * every accessor branches on which holder is live.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEndOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return MessageVolumeEnd.internal_static_vwr_pb_VolumeEnd_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return MessageVolumeEnd.internal_static_vwr_pb_VolumeEnd_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                VolumeEnd.class, Builder.class);
      }

      // Construct using com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEnd.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the library flag alwaysUseFieldBuilders is set, all three field builders are
        // created up front, so only the field-builder branches run.
        if (VolumeEnd.alwaysUseFieldBuilders) {
          getUuidFieldBuilder();
          getEndTimeFieldBuilder();
          getSweepEndFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets all three fields and their presence bits. With a live sweep field builder, bit 0x4
       * is left alone because that builder then owns the list.
       */
      public Builder clear() {
        super.clear();
        if (uuidBuilder_ == null) {
          uuid_ = ComponentUuid.UUID.getDefaultInstance();
        } else {
          uuidBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (endTimeBuilder_ == null) {
          endTime_ = ComponentTime.Time.getDefaultInstance();
        } else {
          endTimeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (sweepEndBuilder_ == null) {
          sweepEnd_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          sweepEndBuilder_.clear();
        }
        return this;
      }

      /**
       * Uses buildPartial so cloning a builder with incomplete submessages does not throw.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return MessageVolumeEnd.internal_static_vwr_pb_VolumeEnd_descriptor;
      }

      public VolumeEnd getDefaultInstanceForType() {
        return VolumeEnd.getDefaultInstance();
      }

      /**
       * Throws UninitializedMessageException when any present submessage or any list element is
       * incomplete.
       */
      public VolumeEnd build() {
        VolumeEnd result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Only bits 0x1 and 0x2 go to the message; 0x4 stays internal. The sweep list is frozen and
       * 0x4 cleared, so the next edit copies it: build with two sweeps, then add a third, and the
       * message keeps two while the builder has three.
       */
      public VolumeEnd buildPartial() {
        VolumeEnd result = new VolumeEnd(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // Copied even when unset, because uuid_ then holds the default instance, keeping the
        // message's field non-null.
        if (uuidBuilder_ == null) {
          result.uuid_ = uuid_;
        } else {
          result.uuid_ = uuidBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        if (endTimeBuilder_ == null) {
          result.endTime_ = endTime_;
        } else {
          result.endTime_ = endTimeBuilder_.build();
        }
        if (sweepEndBuilder_ == null) {
          if (((bitField0_ & 0x00000004) == 0x00000004)) {
            sweepEnd_ = Collections.unmodifiableList(sweepEnd_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.sweepEnd_ = sweepEnd_;
        } else {
          result.sweepEnd_ = sweepEndBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * Typed messages take the field-aware merge below; any other message type falls back to
       * reflective merging in the superclass.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof VolumeEnd) {
          return mergeFrom((VolumeEnd)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(VolumeEnd other) {
        // Identity check: merging the shared default instance adds nothing, so it returns at once.
        if (other == VolumeEnd.getDefaultInstance()) return this;
        if (other.hasUuid()) {
          mergeUuid(other.getUuid());
        }
        if (other.hasEndTime()) {
          mergeEndTime(other.getEndTime());
        }
        if (sweepEndBuilder_ == null) {
          // An empty local list simply adopts the other message's immutable list, with 0x4 cleared
          // so a later edit copies it first; otherwise the elements are appended to a private
          // copy.
          if (!other.sweepEnd_.isEmpty()) {
            if (sweepEnd_.isEmpty()) {
              sweepEnd_ = other.sweepEnd_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureSweepEndIsMutable();
              sweepEnd_.addAll(other.sweepEnd_);
            }
            onChanged();
          }
        } else {
          if (!other.sweepEnd_.isEmpty()) {
            // An empty field builder is dropped so the other list can be adopted without copying;
            // it is re-created only if the library flag demands field builders.
            if (sweepEndBuilder_.isEmpty()) {
              sweepEndBuilder_.dispose();
              sweepEndBuilder_ = null;
              sweepEnd_ = other.sweepEnd_;
              bitField0_ = (bitField0_ & ~0x00000004);
              sweepEndBuilder_ = 
                VolumeEnd.alwaysUseFieldBuilders ?
                   getSweepEndFieldBuilder() : null;
            } else {
              sweepEndBuilder_.addAllMessages(other.sweepEnd_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Same checks as the message version but not cached, since builder contents keep changing.
       */
      public final boolean isInitialized() {
        if (hasUuid()) {
          if (!getUuid().isInitialized()) {
            
            return false;
          }
        }
        if (hasEndTime()) {
          if (!getEndTime().isInitialized()) {
            
            return false;
          }
        }
        for (int i = 0; i < getSweepEndCount(); i++) {
          if (!getSweepEnd(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      /**
       * On a parse error the fields read so far are still merged (in finally) before the exception
       * is rethrown, so the builder keeps partial data.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        VolumeEnd parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (VolumeEnd) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence bits: 0x1 uuid, 0x2 end time, 0x4 sweep list privately owned and mutable.
       */
      private int bitField0_;

      // optional .vwr.pb.UUID uuid = 1;
      private ComponentUuid.UUID uuid_ = ComponentUuid.UUID.getDefaultInstance();
      private SingleFieldBuilder<
          ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder> uuidBuilder_;
      public boolean hasUuid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public ComponentUuid.UUID getUuid() {
        if (uuidBuilder_ == null) {
          return uuid_;
        } else {
          return uuidBuilder_.getMessage();
        }
      }
      /**
       * The null check guards only the plain-field branch; the field-builder branch hands the
       * value to SingleFieldBuilder.
       */
      public Builder setUuid(ComponentUuid.UUID value) {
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
       * The given builder is built immediately, so later edits to it do not reach this field.
       */
      public Builder setUuid(
          ComponentUuid.UUID.Builder builderForValue) {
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
       * Merges field by field only when a non-default value is already present; otherwise the
       * incoming value replaces it. The comparison is by identity with the default instance.
       */
      public Builder mergeUuid(ComponentUuid.UUID value) {
        if (uuidBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              uuid_ != ComponentUuid.UUID.getDefaultInstance()) {
            uuid_ =
              ComponentUuid.UUID.newBuilder(uuid_).mergeFrom(value).buildPartial();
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
      public Builder clearUuid() {
        if (uuidBuilder_ == null) {
          uuid_ = ComponentUuid.UUID.getDefaultInstance();
          onChanged();
        } else {
          uuidBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * Marks the field present and switches it to a field builder for good; edits made through
       * the returned builder appear in later builds.
       */
      public ComponentUuid.UUID.Builder getUuidBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getUuidFieldBuilder().getBuilder();
      }
      public ComponentUuid.UUIDOrBuilder getUuidOrBuilder() {
        if (uuidBuilder_ != null) {
          return uuidBuilder_.getMessageOrBuilder();
        } else {
          return uuid_;
        }
      }
      /**
       * The field builder is seeded with the current value and clean state, then uuid_ is nulled
       * so only one holder is live.
       */
      private SingleFieldBuilder<
          ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder> 
          getUuidFieldBuilder() {
        if (uuidBuilder_ == null) {
          uuidBuilder_ = new SingleFieldBuilder<
              ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder>(
                  uuid_,
                  getParentForChildren(),
                  isClean());
          uuid_ = null;
        }
        return uuidBuilder_;
      }

      // optional .vwr.pb.Time end_time = 2;
      private ComponentTime.Time endTime_ = ComponentTime.Time.getDefaultInstance();
      private SingleFieldBuilder<
          ComponentTime.Time, ComponentTime.Time.Builder, ComponentTime.TimeOrBuilder> endTimeBuilder_;
      public boolean hasEndTime() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public ComponentTime.Time getEndTime() {
        if (endTimeBuilder_ == null) {
          return endTime_;
        } else {
          return endTimeBuilder_.getMessage();
        }
      }
      /**
       * Same null rule as setUuid: checked here only on the plain-field branch.
       */
      public Builder setEndTime(ComponentTime.Time value) {
        if (endTimeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          endTime_ = value;
          onChanged();
        } else {
          endTimeBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder setEndTime(
          ComponentTime.Time.Builder builderForValue) {
        if (endTimeBuilder_ == null) {
          endTime_ = builderForValue.build();
          onChanged();
        } else {
          endTimeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Same merge rule as mergeUuid, using presence bit 0x2 and the Time default instance.
       */
      public Builder mergeEndTime(ComponentTime.Time value) {
        if (endTimeBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              endTime_ != ComponentTime.Time.getDefaultInstance()) {
            endTime_ =
              ComponentTime.Time.newBuilder(endTime_).mergeFrom(value).buildPartial();
          } else {
            endTime_ = value;
          }
          onChanged();
        } else {
          endTimeBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder clearEndTime() {
        if (endTimeBuilder_ == null) {
          endTime_ = ComponentTime.Time.getDefaultInstance();
          onChanged();
        } else {
          endTimeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * Like getUuidBuilder: sets bit 0x2 and moves the field into its field builder for good.
       */
      public ComponentTime.Time.Builder getEndTimeBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getEndTimeFieldBuilder().getBuilder();
      }
      public ComponentTime.TimeOrBuilder getEndTimeOrBuilder() {
        if (endTimeBuilder_ != null) {
          return endTimeBuilder_.getMessageOrBuilder();
        } else {
          return endTime_;
        }
      }
      /**
       * Seeds the field builder with the current value, then nulls endTime_ so only the builder
       * holds it.
       */
      private SingleFieldBuilder<
          ComponentTime.Time, ComponentTime.Time.Builder, ComponentTime.TimeOrBuilder> 
          getEndTimeFieldBuilder() {
        if (endTimeBuilder_ == null) {
          endTimeBuilder_ = new SingleFieldBuilder<
              ComponentTime.Time, ComponentTime.Time.Builder, ComponentTime.TimeOrBuilder>(
                  endTime_,
                  getParentForChildren(),
                  isClean());
          endTime_ = null;
        }
        return endTimeBuilder_;
      }

      // repeated .vwr.pb.SweepEnd sweep_end = 3;
      private List<MessageSweepEnd.SweepEnd> sweepEnd_ =
        Collections.emptyList();
      /**
       * Copy-on-write: the list may be a shared empty list or a list frozen by buildPartial, so it
       * is copied into a new ArrayList before the first edit and bit 0x4 marks it as owned.
       */
      private void ensureSweepEndIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          sweepEnd_ = new ArrayList<MessageSweepEnd.SweepEnd>(sweepEnd_);
          bitField0_ |= 0x00000004;
         }
      }

      private RepeatedFieldBuilder<
          MessageSweepEnd.SweepEnd, MessageSweepEnd.SweepEnd.Builder, MessageSweepEnd.SweepEndOrBuilder> sweepEndBuilder_;

      /**
       * Returns a read-only view so callers cannot bypass the copy-on-write bookkeeping.
       */
      public List<MessageSweepEnd.SweepEnd> getSweepEndList() {
        if (sweepEndBuilder_ == null) {
          return Collections.unmodifiableList(sweepEnd_);
        } else {
          return sweepEndBuilder_.getMessageList();
        }
      }
      public int getSweepEndCount() {
        if (sweepEndBuilder_ == null) {
          return sweepEnd_.size();
        } else {
          return sweepEndBuilder_.getCount();
        }
      }
      public MessageSweepEnd.SweepEnd getSweepEnd(int index) {
        if (sweepEndBuilder_ == null) {
          return sweepEnd_.get(index);
        } else {
          return sweepEndBuilder_.getMessage(index);
        }
      }
      /**
       * The index must lie in [0, count); ArrayList.set throws otherwise.
       */
      public Builder setSweepEnd(
          int index, MessageSweepEnd.SweepEnd value) {
        if (sweepEndBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSweepEndIsMutable();
          sweepEnd_.set(index, value);
          onChanged();
        } else {
          sweepEndBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setSweepEnd(
          int index, MessageSweepEnd.SweepEnd.Builder builderForValue) {
        if (sweepEndBuilder_ == null) {
          ensureSweepEndIsMutable();
          sweepEnd_.set(index, builderForValue.build());
          onChanged();
        } else {
          sweepEndBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends at the end; the null check here covers only the plain-list branch.
       */
      public Builder addSweepEnd(MessageSweepEnd.SweepEnd value) {
        if (sweepEndBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSweepEndIsMutable();
          sweepEnd_.add(value);
          onChanged();
        } else {
          sweepEndBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * The index may range over [0, count], where count appends; later elements shift up by one.
       */
      public Builder addSweepEnd(
          int index, MessageSweepEnd.SweepEnd value) {
        if (sweepEndBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSweepEndIsMutable();
          sweepEnd_.add(index, value);
          onChanged();
        } else {
          sweepEndBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * The element is built from the given builder at call time, so later edits to that builder
       * are not seen.
       */
      public Builder addSweepEnd(
          MessageSweepEnd.SweepEnd.Builder builderForValue) {
        if (sweepEndBuilder_ == null) {
          ensureSweepEndIsMutable();
          sweepEnd_.add(builderForValue.build());
          onChanged();
        } else {
          sweepEndBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addSweepEnd(
          int index, MessageSweepEnd.SweepEnd.Builder builderForValue) {
        if (sweepEndBuilder_ == null) {
          ensureSweepEndIsMutable();
          sweepEnd_.add(index, builderForValue.build());
          onChanged();
        } else {
          sweepEndBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Makes the list private first, then appends the values in iteration order through the
       * superclass helper.
       */
      public Builder addAllSweepEnd(
          Iterable<? extends MessageSweepEnd.SweepEnd> values) {
        if (sweepEndBuilder_ == null) {
          ensureSweepEndIsMutable();
          super.addAll(values, sweepEnd_);
          onChanged();
        } else {
          sweepEndBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * Shares the empty default list again and clears 0x4, so the next add starts a fresh copy.
       */
      public Builder clearSweepEnd() {
        if (sweepEndBuilder_ == null) {
          sweepEnd_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          onChanged();
        } else {
          sweepEndBuilder_.clear();
        }
        return this;
      }
      /**
       * Later elements shift down by one; an index outside [0, count) throws.
       */
      public Builder removeSweepEnd(int index) {
        if (sweepEndBuilder_ == null) {
          ensureSweepEndIsMutable();
          sweepEnd_.remove(index);
          onChanged();
        } else {
          sweepEndBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Switches the list to its field builder for good and returns a live builder for that
       * element.
       */
      public MessageSweepEnd.SweepEnd.Builder getSweepEndBuilder(
          int index) {
        return getSweepEndFieldBuilder().getBuilder(index);
      }
      public MessageSweepEnd.SweepEndOrBuilder getSweepEndOrBuilder(
          int index) {
        if (sweepEndBuilder_ == null) {
          return sweepEnd_.get(index);  } else {
          return sweepEndBuilder_.getMessageOrBuilder(index);
        }
      }
      public List<? extends MessageSweepEnd.SweepEndOrBuilder>
           getSweepEndOrBuilderList() {
        if (sweepEndBuilder_ != null) {
          return sweepEndBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(sweepEnd_);
        }
      }
      /**
       * Appends a default element and returns its builder; the element is filled in through that
       * builder.
       */
      public MessageSweepEnd.SweepEnd.Builder addSweepEndBuilder() {
        return getSweepEndFieldBuilder().addBuilder(
            MessageSweepEnd.SweepEnd.getDefaultInstance());
      }
      public MessageSweepEnd.SweepEnd.Builder addSweepEndBuilder(
          int index) {
        return getSweepEndFieldBuilder().addBuilder(
            index, MessageSweepEnd.SweepEnd.getDefaultInstance());
      }
      public List<MessageSweepEnd.SweepEnd.Builder>
           getSweepEndBuilderList() {
        return getSweepEndFieldBuilder().getBuilderList();
      }
      /**
       * Passes whether the list is already owned (bit 0x4) so the field builder knows whether it
       * may edit it in place or must copy it; sweepEnd_ is then nulled.
       */
      private RepeatedFieldBuilder<
          MessageSweepEnd.SweepEnd, MessageSweepEnd.SweepEnd.Builder, MessageSweepEnd.SweepEndOrBuilder> 
          getSweepEndFieldBuilder() {
        if (sweepEndBuilder_ == null) {
          sweepEndBuilder_ = new RepeatedFieldBuilder<
              MessageSweepEnd.SweepEnd, MessageSweepEnd.SweepEnd.Builder, MessageSweepEnd.SweepEndOrBuilder>(
                  sweepEnd_,
                  ((bitField0_ & 0x00000004) == 0x00000004),
                  getParentForChildren(),
                  isClean());
          sweepEnd_ = null;
        }
        return sweepEndBuilder_;
      }

      // @@protoc_insertion_point(builder_scope:vwr.pb.VolumeEnd)
    }

    static {
      // The default instance is made without a builder, and initFields then gives it non-null
      // empty field values.
      defaultInstance = new VolumeEnd(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:vwr.pb.VolumeEnd)
  }

  /**
   * Assigned once by the descriptor assigner in the static block below; all descriptor and
   * accessor-table lookups read these.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_vwr_pb_VolumeEnd_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_vwr_pb_VolumeEnd_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor data; it is handed to the protobuf library as is and not read
    // anywhere else here.
    String[] descriptorData = {"\n\020volume_end.proto\022\006vwr.pb\032\024component_" +
      "uuid.proto\032\024component_time.proto\032\017sweep_" +
      "end.proto\"l\n\tVolumeEnd\022\032\n\004uuid\030\001 \001(\0132\014.v" +
      "wr.pb.UUID\022\036\n\010end_time\030\002 \001(\0132\014.vwr.pb.T" +
      "ime\022#\n\tsweep_end\030\003 \003(\0132\020.vwr.pb.SweepEn" +
      "dB.\n\032com.landetia.fire.protobufB\020MessageV" +
      "olumeEnd"};
    // Called by the library once the file descriptor is built. It records the descriptor, takes
    // the first message type as VolumeEnd and builds the accessor table.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_vwr_pb_VolumeEnd_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The names map in field order to the accessor methods (getUuid, getEndTime, getSweepEnd
          // and their builder forms), so reflective access depends on them.
          internal_static_vwr_pb_VolumeEnd_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_vwr_pb_VolumeEnd_descriptor,
              new String[] { "Uuid", "EndTime", "SweepEnd", });
          // Returning null registers no extensions.
          return null;
        }
      };
    // The dependency descriptors are fetched first, which runs their own static initializers,
    // because this file's fields refer to UUID, Time and SweepEnd.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.landetia.fire.protobuf.ComponentUuid.getDescriptor(),
          com.landetia.fire.protobuf.ComponentTime.getDescriptor(),
          com.landetia.fire.protobuf.MessageSweepEnd.getDescriptor(),
        }, assigner);
  }

  // @@protoc_insertion_point(outer_class_scope)
}
