/*
 * Defines the VolumeHeader protocol buffer message and its Builder. The message has four singular
 * nested-message fields (uuid, volume config ref, start time and a required radar ref) and a
 * repeated list of sweep headers. Bytes come in through the static parseFrom methods, which pass
 * through PARSER to a private constructor that reads tags one at a time into fields and sets
 * presence bits. writeTo and getSerializedSize walk the same fields back out in field-number
 * order. A Builder holds mutable state, can switch any field over to a nested field builder, and
 * buildPartial copies that state into a new immutable message; the static block at the end builds
 * the descriptor and accessor table that reflective calls need.
 */
package com.landetia.fire.protobuf;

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
 * Static holder for the message class and the file-level descriptor state. It cannot be
 * instantiated, and its static initializer at the bottom fills the descriptor fields that both
 * VolumeHeader and its Builder read.
 */
public final class MessageVolumeHeader {
    /**
     * Private so that the holder is only ever used through its static members.
     */
    private MessageVolumeHeader() {
    }

    /**
     * The body is empty because no extensions are declared for this file, so callers can pass any
     * registry and nothing is added to it.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Widens the full registry to its lite supertype and delegates, so both overloads share the
     * same empty behaviour.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }
    /**
     * Read-only view shared by the immutable message and its Builder, so code that only reads
     * fields can accept either one. Each singular field has a has/get/getOrBuilder trio, and the
     * repeated field has list, count, indexed and OrBuilder variants.
     */
    public interface VolumeHeaderOrBuilder extends MessageOrBuilder{
        /**
         * <pre>
         * Unique id for the Volume Header
         * </pre>
         *
         * <code>optional .vwr.pb.UUID uuid = 1;</code>
         */
        boolean hasUuid();
        /**
         * <pre>
         * Unique id for the Volume Header
         * </pre>
         *
         * <code>optional .vwr.pb.UUID uuid = 1;</code>
         */
        ComponentUuid.UUID getUuid();
        /**
         * <pre>
         * Unique id for the Volume Header
         * </pre>
         *
         * <code>optional .vwr.pb.UUID uuid = 1;</code>
         */
        ComponentUuid.UUIDOrBuilder getUuidOrBuilder();

        /**
         * <pre>
         * Reference to VolumeConfiguration
         * </pre>
         *
         * <code>optional .vwr.pb.UUID volume_config_ref = 2;</code>
         */
        boolean hasVolumeConfigRef();
        /**
         * <pre>
         * Reference to VolumeConfiguration
         * </pre>
         *
         * <code>optional .vwr.pb.UUID volume_config_ref = 2;</code>
         */
        ComponentUuid.UUID getVolumeConfigRef();
        /**
         * <pre>
         * Reference to VolumeConfiguration
         * </pre>
         *
         * <code>optional .vwr.pb.UUID volume_config_ref = 2;</code>
         */
        ComponentUuid.UUIDOrBuilder getVolumeConfigRefOrBuilder();

        /**
         * <pre>
         * Start time
         * </pre>
         *
         * <code>optional .vwr.pb.Time start_time = 3;</code>
         */
        boolean hasStartTime();
        /**
         * <pre>
         * Start time
         * </pre>
         *
         * <code>optional .vwr.pb.Time start_time = 3;</code>
         */
        ComponentTime.Time getStartTime();
        /**
         * <pre>
         * Start time
         * </pre>
         *
         * <code>optional .vwr.pb.Time start_time = 3;</code>
         */
        ComponentTime.TimeOrBuilder getStartTimeOrBuilder();

        /**
         * <pre>
         * Reference to Radar
         * </pre>
         *
         * <code>required .vwr.pb.UUID radar_ref = 4;</code>
         */
        boolean hasRadarRef();
        /**
         * <pre>
         * Reference to Radar
         * </pre>
         *
         * <code>required .vwr.pb.UUID radar_ref = 4;</code>
         */
        ComponentUuid.UUID getRadarRef();
        /**
         * <pre>
         * Reference to Radar
         * </pre>
         *
         * <code>required .vwr.pb.UUID radar_ref = 4;</code>
         */
        ComponentUuid.UUIDOrBuilder getRadarRefOrBuilder();

        /**
         * <pre>
         * Sweep headers of the volume.
         * </pre>
         *
         * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
         */
        List<MessageSweepHeader.SweepHeader>
        getSweepHeaderList();
        /**
         * <pre>
         * Sweep headers of the volume.
         * </pre>
         *
         * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
         */
        MessageSweepHeader.SweepHeader getSweepHeader(int index);
        /**
         * <pre>
         * Sweep headers of the volume.
         * </pre>
         *
         * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
         */
        int getSweepHeaderCount();
        /**
         * <pre>
         * Sweep headers of the volume.
         * </pre>
         *
         * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
         */
        List<? extends MessageSweepHeader.SweepHeaderOrBuilder>
        getSweepHeaderOrBuilderList();
        /**
         * <pre>
         * Sweep headers of the volume.
         * </pre>
         *
         * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
         */
        MessageSweepHeader.SweepHeaderOrBuilder getSweepHeaderOrBuilder(
                int index);
    }
    /**
     * <pre>
     * VWR Volume Header
     * </pre>
     *
     * Protobuf type {@code vwr.pb.VolumeHeader}
     */
    public  static final class VolumeHeader extends
            GeneratedMessageV3 implements
            VolumeHeaderOrBuilder {
        /**
         * Fixed at zero; the message relies on the Java serialization support of its protobuf base
         * class rather than on field-by-field default serialization.
         */
        private static final long serialVersionUID = 0L;
        // Use VolumeHeader.newBuilder() to construct.
        private VolumeHeader(GeneratedMessageV3.Builder<?> builder) {
            // The base constructor takes the builder's unknown fields, and buildPartial then
            // copies the known fields and presence bits into this instance.
            super(builder);
        }
        private VolumeHeader() {
            // Used for the default instance and as the first step of parsing. Only the list needs
            // setting here, to a shared empty immutable list; the singular fields stay null, and
            // their getters map null to the nested type's default instance.
            sweepHeader_ = Collections.emptyList();
        }

        @Override
        protected Object newInstance(UnusedPrivateParameter unused) {
            // Lets the protobuf runtime create a blank instance reflectively without going through
            // a public constructor.
            return new VolumeHeader();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            // Returns the unknown fields captured during parsing or copied from the builder, so
            // unrecognized data survives a parse-and-write round trip.
            return this.unknownFields;
        }
        /**
         * Parsing constructor, reached only from PARSER.parsePartialFrom. It reads until end of
         * input or an end-group tag and does not check required fields; build() or the parse
         * helpers do that later.
         */
        private VolumeHeader(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // Rejects a null registry early, before any bytes are consumed.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Local flag word used only during this parse. Bit 0x10 records whether sweepHeader_
            // has already been replaced by a private ArrayList, so the shared empty list is never
            // modified and the list is frozen once in the finally block.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 when the input is exhausted, which the case below turns
                    // into a normal end of the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unrecognized tags are stored in the local unknown-field builder; a
                            // false return means an end-group tag was read, which also ends this
                            // message.
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2 (length-delimited), since 1 shifted
                        // left by 3, OR 2, gives 10; the other cases follow the same rule, for
                        // example field 4 gives 34.
                        case 10: {
                            ComponentUuid.UUID.Builder subBuilder = null;
                            // If uuid has already appeared earlier in the same input, the new
                            // occurrence is merged into the old one rather than replacing it, as
                            // the wire format requires for repeated occurrences of a singular
                            // message field.
                            if (((bitField0_ & 0x00000001) != 0)) {
                                subBuilder = uuid_.toBuilder();
                            }
                            uuid_ = input.readMessage(ComponentUuid.UUID.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(uuid_);
                                uuid_ = subBuilder.buildPartial();
                            }
                            // Presence bit for uuid; hasUuid, writeTo, getSerializedSize, equals
                            // and hashCode all test this bit rather than checking uuid_ for null.
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        // Tag 18 is field 2 (volume_config_ref); it uses the same merge-on-repeat
                        // rule and sets presence bit 0x2.
                        case 18: {
                            ComponentUuid.UUID.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000002) != 0)) {
                                subBuilder = volumeConfigRef_.toBuilder();
                            }
                            volumeConfigRef_ = input.readMessage(ComponentUuid.UUID.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(volumeConfigRef_);
                                volumeConfigRef_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        // Tag 26 is field 3 (start_time); it is parsed with the Time parser and
                        // sets presence bit 0x4.
                        case 26: {
                            ComponentTime.Time.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000004) != 0)) {
                                subBuilder = startTime_.toBuilder();
                            }
                            startTime_ = input.readMessage(ComponentTime.Time.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(startTime_);
                                startTime_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000004;
                            break;
                        }
                        // Tag 34 is field 4 (radar_ref), the required field that isInitialized
                        // checks; it sets presence bit 0x8.
                        case 34: {
                            ComponentUuid.UUID.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000008) != 0)) {
                                subBuilder = radarRef_.toBuilder();
                            }
                            radarRef_ = input.readMessage(ComponentUuid.UUID.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(radarRef_);
                                radarRef_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000008;
                            break;
                        }
                        // Tag 42 is field 5; each occurrence adds one SweepHeader to the end of
                        // the list, so the list keeps the order in which elements appear on the
                        // wire.
                        case 42: {
                            // On the first element, swaps the shared empty list for a fresh
                            // ArrayList; later elements reuse it.
                            if (!((mutable_bitField0_ & 0x00000010) != 0)) {
                                sweepHeader_ = new ArrayList<MessageSweepHeader.SweepHeader>();
                                mutable_bitField0_ |= 0x00000010;
                            }
                            sweepHeader_.add(
                                    input.readMessage(MessageSweepHeader.SweepHeader.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so that callers such as Builder.mergeFrom can
                // still recover whatever was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O failures are wrapped so the constructor only throws
                // InvalidProtocolBufferException, again carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so even a partial message handed out through an
                // exception has a read-only list and built unknown fields.
                if (((mutable_bitField0_ & 0x00000010) != 0)) {
                    sweepHeader_ = Collections.unmodifiableList(sweepHeader_);
                }
                // Replaces the base class's unknown fields with those gathered during this parse.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        /**
         * Returns the VolumeHeader message descriptor that the outer class's static initializer
         * built.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return MessageVolumeHeader.internal_static_vwr_pb_VolumeHeader_descriptor;
        }

        /**
         * Supplies the reflection table; ensureFieldAccessorsInitialized binds the accessor names
         * to the message and Builder classes on first use.
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return MessageVolumeHeader.internal_static_vwr_pb_VolumeHeader_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            VolumeHeader.class, VolumeHeader.Builder.class);
        }

        /**
         * Presence bits for the singular fields: 0x1 uuid, 0x2 volume config ref, 0x4 start time
         * and 0x8 radar ref. The list has no presence bit here because an empty list means it is
         * absent.
         */
        private int bitField0_;
        public static final int UUID_FIELD_NUMBER = 1;
        private ComponentUuid.UUID uuid_;
        /**
         * <pre>
         * Unique id for the Volume Header
         * </pre>
         *
         * <code>optional .vwr.pb.UUID uuid = 1;</code>
         */
        @Override
        public boolean hasUuid() {
            // Presence comes only from the bit, so a field that was explicitly set to a
            // default-valued UUID still reports true.
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <pre>
         * Unique id for the Volume Header
         * </pre>
         *
         * <code>optional .vwr.pb.UUID uuid = 1;</code>
         */
        @Override
        public ComponentUuid.UUID getUuid() {
            // Never returns null: an absent field yields the UUID default instance, so callers
            // must use hasUuid to tell an unset field from a default one.
            return uuid_ == null ? ComponentUuid.UUID.getDefaultInstance() : uuid_;
        }
        /**
         * <pre>
         * Unique id for the Volume Header
         * </pre>
         *
         * <code>optional .vwr.pb.UUID uuid = 1;</code>
         */
        @Override
        public ComponentUuid.UUIDOrBuilder getUuidOrBuilder() {
            // Same value as getUuid, typed as the OrBuilder view the interface requires.
            return uuid_ == null ? ComponentUuid.UUID.getDefaultInstance() : uuid_;
        }

        public static final int VOLUME_CONFIG_REF_FIELD_NUMBER = 2;
        private ComponentUuid.UUID volumeConfigRef_;
        /**
         * <pre>
         * Reference to VolumeConfiguration
         * </pre>
         *
         * <code>optional .vwr.pb.UUID volume_config_ref = 2;</code>
         */
        @Override
        public boolean hasVolumeConfigRef() {
            // Tests bit 0x2, which is set by parsing tag 18 or copied over by buildPartial.
            return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * <pre>
         * Reference to VolumeConfiguration
         * </pre>
         *
         * <code>optional .vwr.pb.UUID volume_config_ref = 2;</code>
         */
        @Override
        public ComponentUuid.UUID getVolumeConfigRef() {
            // Falls back to the UUID default instance when absent, following the same null rule as
            // getUuid.
            return volumeConfigRef_ == null ? ComponentUuid.UUID.getDefaultInstance() : volumeConfigRef_;
        }
        /**
         * <pre>
         * Reference to VolumeConfiguration
         * </pre>
         *
         * <code>optional .vwr.pb.UUID volume_config_ref = 2;</code>
         */
        @Override
        public ComponentUuid.UUIDOrBuilder getVolumeConfigRefOrBuilder() {
            return volumeConfigRef_ == null ? ComponentUuid.UUID.getDefaultInstance() : volumeConfigRef_;
        }

        public static final int START_TIME_FIELD_NUMBER = 3;
        private ComponentTime.Time startTime_;
        /**
         * <pre>
         * Start time
         * </pre>
         *
         * <code>optional .vwr.pb.Time start_time = 3;</code>
         */
        @Override
        public boolean hasStartTime() {
            // Tests bit 0x4 for start_time.
            return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * <pre>
         * Start time
         * </pre>
         *
         * <code>optional .vwr.pb.Time start_time = 3;</code>
         */
        @Override
        public ComponentTime.Time getStartTime() {
            // Returns the Time default instance rather than null when start_time was never set.
            return startTime_ == null ? ComponentTime.Time.getDefaultInstance() : startTime_;
        }
        /**
         * <pre>
         * Start time
         * </pre>
         *
         * <code>optional .vwr.pb.Time start_time = 3;</code>
         */
        @Override
        public ComponentTime.TimeOrBuilder getStartTimeOrBuilder() {
            return startTime_ == null ? ComponentTime.Time.getDefaultInstance() : startTime_;
        }

        public static final int RADAR_REF_FIELD_NUMBER = 4;
        /**
         * Required on the wire: a message lacking it fails isInitialized, and Builder.build throws
         * for it.
         */
        private ComponentUuid.UUID radarRef_;
        /**
         * <pre>
         * Reference to Radar
         * </pre>
         *
         * <code>required .vwr.pb.UUID radar_ref = 4;</code>
         */
        @Override
        public boolean hasRadarRef() {
            // Tests bit 0x8; this check is the first one isInitialized makes.
            return ((bitField0_ & 0x00000008) != 0);
        }
        /**
         * <pre>
         * Reference to Radar
         * </pre>
         *
         * <code>required .vwr.pb.UUID radar_ref = 4;</code>
         */
        @Override
        public ComponentUuid.UUID getRadarRef() {
            // Can return the UUID default instance on a partial message built with buildPartial or
            // parsePartialFrom even though the field is required.
            return radarRef_ == null ? ComponentUuid.UUID.getDefaultInstance() : radarRef_;
        }
        /**
         * <pre>
         * Reference to Radar
         * </pre>
         *
         * <code>required .vwr.pb.UUID radar_ref = 4;</code>
         */
        @Override
        public ComponentUuid.UUIDOrBuilder getRadarRefOrBuilder() {
            return radarRef_ == null ? ComponentUuid.UUID.getDefaultInstance() : radarRef_;
        }

        public static final int SWEEP_HEADER_FIELD_NUMBER = 5;
        /**
         * Holds the parsed or built sweep headers; after construction it is either a shared empty
         * list or a list wrapped as read-only.
         */
        private List<MessageSweepHeader.SweepHeader> sweepHeader_;
        /**
         * <pre>
         * Sweep headers of the volume.
         * </pre>
         *
         * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
         */
        @Override
        public List<MessageSweepHeader.SweepHeader> getSweepHeaderList() {
            // Returns the stored list itself with no copy, so callers cannot change it through
            // this reference.
            return sweepHeader_;
        }
        /**
         * <pre>
         * Sweep headers of the volume.
         * </pre>
         *
         * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
         */
        @Override
        public List<? extends MessageSweepHeader.SweepHeaderOrBuilder>
        getSweepHeaderOrBuilderList() {
            // The same list object as getSweepHeaderList, widened to the OrBuilder element type.
            return sweepHeader_;
        }
        /**
         * <pre>
         * Sweep headers of the volume.
         * </pre>
         *
         * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
         */
        @Override
        public int getSweepHeaderCount() {
            // Zero for the default instance and for a message parsed with no tag 42.
            return sweepHeader_.size();
        }
        /**
         * <pre>
         * Sweep headers of the volume.
         * </pre>
         *
         * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
         */
        @Override
        public MessageSweepHeader.SweepHeader getSweepHeader(int index) {
            // Throws IndexOutOfBoundsException for an index outside zero to count minus one.
            return sweepHeader_.get(index);
        }
        /**
         * <pre>
         * Sweep headers of the volume.
         * </pre>
         *
         * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
         */
        @Override
        public MessageSweepHeader.SweepHeaderOrBuilder getSweepHeaderOrBuilder(
                int index) {
            return sweepHeader_.get(index);
        }

        /**
         * Caches the result of isInitialized: -1 means not yet computed, 0 false and 1 true. This
         * is valid because the message never changes after construction.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // Checks the one required field before looking inside any nested message.
            if (!hasRadarRef()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // Optional nested fields are checked only when present, since an absent field stands
            // for a default instance that is not validated here.
            if (hasUuid()) {
                if (!getUuid().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasVolumeConfigRef()) {
                if (!getVolumeConfigRef().isInitialized()) {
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
            // Radar ref presence is already known at this point, so this checks that its own
            // required contents are complete.
            if (!getRadarRef().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // Every sweep header must be initialized in turn; the first failure caches false.
            for (int i = 0; i < getSweepHeaderCount(); i++) {
                if (!getSweepHeader(i).isInitialized()) {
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
            // Fields are written in ascending field-number order and only when their presence bit
            // is set, so an unset optional field adds no bytes.
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeMessage(1, getUuid());
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeMessage(2, getVolumeConfigRef());
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                output.writeMessage(3, getStartTime());
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                output.writeMessage(4, getRadarRef());
            }
            // Each list element is written as a separate field-5 record, which the parser reads
            // back into the same order.
            for (int i = 0; i < sweepHeader_.size(); i++) {
                output.writeMessage(5, sweepHeader_.get(i));
            }
            // Unknown fields are written last, keeping data this code does not understand for
            // readers that do.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize is -1 until computed; the result is cached because the message is
            // immutable.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // Must count exactly the same fields as writeTo, or callers that preallocate buffers
            // from this size would get the wrong length.
            if (((bitField0_ & 0x00000001) != 0)) {
                size += CodedOutputStream
                        .computeMessageSize(1, getUuid());
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += CodedOutputStream
                        .computeMessageSize(2, getVolumeConfigRef());
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += CodedOutputStream
                        .computeMessageSize(3, getStartTime());
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                size += CodedOutputStream
                        .computeMessageSize(4, getRadarRef());
            }
            for (int i = 0; i < sweepHeader_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(5, sweepHeader_.get(i));
            }
            // Adds the byte length of preserved unknown fields, matching the last step of writeTo.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            // Identity shortcut before any field comparison.
            if (obj == this) {
                return true;
            }
            // A message of another class, such as a reflective representation of the same type, is
            // passed to the base comparison instead.
            if (!(obj instanceof VolumeHeader)) {
                return super.equals(obj);
            }
            VolumeHeader other = (VolumeHeader) obj;

            // Presence must match first; a field set to its default and an unset field therefore
            // compare unequal.
            if (hasUuid() != other.hasUuid()) return false;
            if (hasUuid()) {
                if (!getUuid()
                        .equals(other.getUuid())) return false;
            }
            if (hasVolumeConfigRef() != other.hasVolumeConfigRef()) return false;
            if (hasVolumeConfigRef()) {
                if (!getVolumeConfigRef()
                        .equals(other.getVolumeConfigRef())) return false;
            }
            if (hasStartTime() != other.hasStartTime()) return false;
            if (hasStartTime()) {
                if (!getStartTime()
                        .equals(other.getStartTime())) return false;
            }
            if (hasRadarRef() != other.hasRadarRef()) return false;
            if (hasRadarRef()) {
                if (!getRadarRef()
                        .equals(other.getRadarRef())) return false;
            }
            // List equality compares elements pairwise in order, so the same headers in a
            // different order are not equal.
            if (!getSweepHeaderList()
                    .equals(other.getSweepHeaderList())) return false;
            // Unknown fields take part in equality, so two messages whose known fields match can
            // still differ.
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Zero means not yet computed; a hash that really comes out as zero is recomputed on
            // each call but stays correct.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Mixes in each present field number and value. For example, with only radar ref set
            // and no unknown fields, hash goes 41, then 19 times 41 (779) plus the descriptor
            // hash, then 37 times that plus 4, then 53 times that plus the radar ref hash, and
            // finally 29 times that plus the unknown-field hash.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasUuid()) {
                hash = (37 * hash) + UUID_FIELD_NUMBER;
                hash = (53 * hash) + getUuid().hashCode();
            }
            if (hasVolumeConfigRef()) {
                hash = (37 * hash) + VOLUME_CONFIG_REF_FIELD_NUMBER;
                hash = (53 * hash) + getVolumeConfigRef().hashCode();
            }
            if (hasStartTime()) {
                hash = (37 * hash) + START_TIME_FIELD_NUMBER;
                hash = (53 * hash) + getStartTime().hashCode();
            }
            if (hasRadarRef()) {
                hash = (37 * hash) + RADAR_REF_FIELD_NUMBER;
                hash = (53 * hash) + getRadarRef().hashCode();
            }
            // An empty list adds nothing, which agrees with equals treating two empty lists as
            // equal.
            if (getSweepHeaderCount() > 0) {
                hash = (37 * hash) + SWEEP_HEADER_FIELD_NUMBER;
                hash = (53 * hash) + getSweepHeaderList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * The byte-source overloads delegate to PARSER, which parses and then throws if radar ref
         * or any nested required field is missing.
         */
        public static VolumeHeader parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static VolumeHeader parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static VolumeHeader parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static VolumeHeader parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static VolumeHeader parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static VolumeHeader parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        /**
         * Stream overloads use parseWithIOException so that I/O failures reach the caller as
         * IOException instead of a wrapped protocol exception.
         */
        public static VolumeHeader parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static VolumeHeader parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix first and parses only that many bytes, so several messages
         * can be read one after another from the same stream.
         */
        public static VolumeHeader parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static VolumeHeader parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * For a CodedInputStream the caller controls position and limits; parsing stops at end of
         * input or at an end-group tag.
         */
        public static VolumeHeader parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static VolumeHeader parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Instance-level builder factory that ignores this message's contents and starts empty.
         */
        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * The default instance has no field data, so toBuilder gives a fresh empty Builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Starts empty and merges the prototype, so present fields are copied and the list
         * elements are carried over.
         */
        public static Builder newBuilder(VolumeHeader prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() {
            // Skips the merge for the default instance, since merging it would add nothing.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // Builder tied to a parent builder so that changes made here notify the enclosing
            // message builder.
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * <pre>
         * VWR Volume Header
         * </pre>
         *
         * Protobuf type {@code vwr.pb.VolumeHeader}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                VolumeHeaderOrBuilder {
            /**
             * Same descriptor as VolumeHeader.getDescriptor, exposed on the Builder for reflective
             * callers.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return MessageVolumeHeader.internal_static_vwr_pb_VolumeHeader_descriptor;
            }

            /**
             * Binds the accessor table to the Builder class so reflective setField calls reach the
             * typed setters below.
             */
            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return MessageVolumeHeader.internal_static_vwr_pb_VolumeHeader_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                VolumeHeader.class, Builder.class);
            }

            // Construct using com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeader.newBuilder()
            private Builder() {
                // Plain Builder from newBuilder or toBuilder; field builders are created up front
                // only when the library flag calls for it.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                // The parent is notified through onChanged whenever this builder is modified.
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                // alwaysUseFieldBuilders is a library-wide switch; when set, every field starts in
                // nested-builder mode instead of holding plain values.
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getUuidFieldBuilder();
                    getVolumeConfigRefFieldBuilder();
                    getStartTimeFieldBuilder();
                    getRadarRefFieldBuilder();
                    getSweepHeaderFieldBuilder();
                }
            }
            @Override
            public Builder clear() {
                // Resets the unknown fields in the base class, then each field; a nested field
                // builder is cleared in place instead of being dropped, so existing child builders
                // stay attached.
                super.clear();
                if (uuidBuilder_ == null) {
                    uuid_ = null;
                } else {
                    uuidBuilder_.clear();
                }
                // The presence bit is cleared whichever storage mode the field was in.
                bitField0_ = (bitField0_ & ~0x00000001);
                if (volumeConfigRefBuilder_ == null) {
                    volumeConfigRef_ = null;
                } else {
                    volumeConfigRefBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                if (startTimeBuilder_ == null) {
                    startTime_ = null;
                } else {
                    startTimeBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                if (radarRefBuilder_ == null) {
                    radarRef_ = null;
                } else {
                    radarRefBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000008);
                // Clearing the mutable bit along with the list means the next add makes a fresh
                // ArrayList instead of writing into the shared empty list.
                if (sweepHeaderBuilder_ == null) {
                    sweepHeader_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000010);
                } else {
                    sweepHeaderBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return MessageVolumeHeader.internal_static_vwr_pb_VolumeHeader_descriptor;
            }

            @Override
            public VolumeHeader getDefaultInstanceForType() {
                return VolumeHeader.getDefaultInstance();
            }

            @Override
            public VolumeHeader build() {
                // Unlike buildPartial, throws UninitializedMessageException if radar ref is
                // missing or any present nested message is incomplete.
                VolumeHeader result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public VolumeHeader buildPartial() {
                // Copies state into a new message without checking required fields, so it can
                // return a message that fails isInitialized.
                VolumeHeader result = new VolumeHeader(this);
                // Builder bit positions match the message bit positions for the four singular
                // fields, so each bit is copied across only when that field is present.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // A field in builder mode is built now, so later edits to the nested builder do
                // not affect this result.
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    if (uuidBuilder_ == null) {
                        result.uuid_ = uuid_;
                    } else {
                        result.uuid_ = uuidBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    if (volumeConfigRefBuilder_ == null) {
                        result.volumeConfigRef_ = volumeConfigRef_;
                    } else {
                        result.volumeConfigRef_ = volumeConfigRefBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    if (startTimeBuilder_ == null) {
                        result.startTime_ = startTime_;
                    } else {
                        result.startTime_ = startTimeBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000004;
                }
                if (((from_bitField0_ & 0x00000008) != 0)) {
                    if (radarRefBuilder_ == null) {
                        result.radarRef_ = radarRef_;
                    } else {
                        result.radarRef_ = radarRefBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000008;
                }
                // In plain-list mode the list is frozen and then shared with the result; clearing
                // bit 0x10 makes the next builder change copy it, so the built message is not
                // affected.
                if (sweepHeaderBuilder_ == null) {
                    if (((bitField0_ & 0x00000010) != 0)) {
                        sweepHeader_ = Collections.unmodifiableList(sweepHeader_);
                        bitField0_ = (bitField0_ & ~0x00000010);
                    }
                    result.sweepHeader_ = sweepHeader_;
                } else {
                    // In builder mode the repeated field builder produces its own list of built
                    // elements.
                    result.sweepHeader_ = sweepHeaderBuilder_.build();
                }
                // Bit 0x10 is not copied because the message has no presence bit for the list.
                result.bitField0_ = to_bitField0_;
                // Marks the builder as clean, so nested builders stop forwarding change notices
                // until something changes again.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                // These overrides only narrow the return type to Builder so calls can be chained;
                // the base class does the work.
                return (Builder) super.clone();
            }
            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.setField(field, value);
            }
            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }
            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }
            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }
            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }
            @Override
            public Builder mergeFrom(Message other) {
                // A VolumeHeader takes the typed merge path; any other Message goes through the
                // reflective merge in the base class, which can throw if the descriptor types
                // differ.
                if (other instanceof VolumeHeader) {
                    return mergeFrom((VolumeHeader)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(VolumeHeader other) {
                // Merging the default instance would change nothing, so it returns at once without
                // calling onChanged.
                if (other == VolumeHeader.getDefaultInstance()) return this;
                // Singular fields present in other are merged with this builder's existing values
                // through the mergeXxx methods, not overwritten.
                if (other.hasUuid()) {
                    mergeUuid(other.getUuid());
                }
                if (other.hasVolumeConfigRef()) {
                    mergeVolumeConfigRef(other.getVolumeConfigRef());
                }
                if (other.hasStartTime()) {
                    mergeStartTime(other.getStartTime());
                }
                if (other.hasRadarRef()) {
                    mergeRadarRef(other.getRadarRef());
                }
                // Repeated elements from other are appended after the existing ones; an empty list
                // in other leaves this list as it was.
                if (sweepHeaderBuilder_ == null) {
                    if (!other.sweepHeader_.isEmpty()) {
                        if (sweepHeader_.isEmpty()) {
                            // When this list is empty it borrows other's read-only list and clears
                            // the mutable bit, so a copy is made only if this builder later
                            // changes it.
                            sweepHeader_ = other.sweepHeader_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                        } else {
                            ensureSweepHeaderIsMutable();
                            sweepHeader_.addAll(other.sweepHeader_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.sweepHeader_.isEmpty()) {
                        if (sweepHeaderBuilder_.isEmpty()) {
                            // An empty repeated field builder is dropped and other's list adopted
                            // directly; the builder is recreated only when the library flag
                            // requires builder mode.
                            sweepHeaderBuilder_.dispose();
                            sweepHeaderBuilder_ = null;
                            sweepHeader_ = other.sweepHeader_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                            sweepHeaderBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getSweepHeaderFieldBuilder() : null;
                        } else {
                            sweepHeaderBuilder_.addAllMessages(other.sweepHeader_);
                        }
                    }
                }
                // Unknown fields from other are merged into this builder's unknown-field set.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Same checks as the message version but not cached, because the builder can
                // change between calls.
                if (!hasRadarRef()) {
                    return false;
                }
                if (hasUuid()) {
                    if (!getUuid().isInitialized()) {
                        return false;
                    }
                }
                if (hasVolumeConfigRef()) {
                    if (!getVolumeConfigRef().isInitialized()) {
                        return false;
                    }
                }
                if (hasStartTime()) {
                    if (!getStartTime().isInitialized()) {
                        return false;
                    }
                }
                // When radar ref is present, its own required contents must also be complete.
                if (!getRadarRef().isInitialized()) {
                    return false;
                }
                for (int i = 0; i < getSweepHeaderCount(); i++) {
                    if (!getSweepHeader(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                VolumeHeader parsedMessage = null;
                try {
                    // parsePartialFrom does not enforce required fields, so input lacking radar
                    // ref still merges here.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error, whatever was read so far is kept for the finally block
                    // before the exception is thrown.
                    parsedMessage = (VolumeHeader) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        // Runs on success and on failure, so a failed parse still merges the
                        // fields read before the error.
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Builder flags: bits 0x1 to 0x8 mark presence like the message's bits, and bit 0x10
             * marks that sweepHeader_ is this builder's own mutable list.
             */
            private int bitField0_;

            /**
             * Each singular field is stored either here as a plain value or in its field builder
             * below; once the field builder exists this value is set to null and only the builder
             * is used.
             */
            private ComponentUuid.UUID uuid_;
            private SingleFieldBuilderV3<
                    ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder> uuidBuilder_;
            /**
             * <pre>
             * Unique id for the Volume Header
             * </pre>
             *
             * <code>optional .vwr.pb.UUID uuid = 1;</code>
             */
            @Override
            public boolean hasUuid() {
                return ((bitField0_ & 0x00000001) != 0);
            }
            /**
             * <pre>
             * Unique id for the Volume Header
             * </pre>
             *
             * <code>optional .vwr.pb.UUID uuid = 1;</code>
             */
            @Override
            public ComponentUuid.UUID getUuid() {
                // Reads from whichever storage mode is active, returning the UUID default instance
                // when nothing is stored.
                if (uuidBuilder_ == null) {
                    return uuid_ == null ? ComponentUuid.UUID.getDefaultInstance() : uuid_;
                } else {
                    return uuidBuilder_.getMessage();
                }
            }
            /**
             * <pre>
             * Unique id for the Volume Header
             * </pre>
             *
             * <code>optional .vwr.pb.UUID uuid = 1;</code>
             */
            public Builder setUuid(ComponentUuid.UUID value) {
                // Replaces any existing uuid outright; null is rejected before the presence bit is
                // set.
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
             * Unique id for the Volume Header
             * </pre>
             *
             * <code>optional .vwr.pb.UUID uuid = 1;</code>
             */
            public Builder setUuid(
                    ComponentUuid.UUID.Builder builderForValue) {
                // The given builder is built straight away, so later changes to it do not reach
                // this builder.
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
             * <pre>
             * Unique id for the Volume Header
             * </pre>
             *
             * <code>optional .vwr.pb.UUID uuid = 1;</code>
             */
            public Builder mergeUuid(ComponentUuid.UUID value) {
                // Merges into the current value only when uuid is present and not the default
                // instance; otherwise the incoming value replaces it. For example, merging into an
                // unset uuid just stores value.
                if (uuidBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) != 0) &&
                            uuid_ != null &&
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
            /**
             * <pre>
             * Unique id for the Volume Header
             * </pre>
             *
             * <code>optional .vwr.pb.UUID uuid = 1;</code>
             */
            public Builder clearUuid() {
                // Empties the field and clears bit 0x1, so getUuid returns the default instance
                // and writeTo skips the field.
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
             * <pre>
             * Unique id for the Volume Header
             * </pre>
             *
             * <code>optional .vwr.pb.UUID uuid = 1;</code>
             */
            public ComponentUuid.UUID.Builder getUuidBuilder() {
                // Marks uuid present even if the caller never edits the returned builder, so an
                // untouched call still causes an empty field 1 to be written.
                bitField0_ |= 0x00000001;
                onChanged();
                return getUuidFieldBuilder().getBuilder();
            }
            /**
             * <pre>
             * Unique id for the Volume Header
             * </pre>
             *
             * <code>optional .vwr.pb.UUID uuid = 1;</code>
             */
            @Override
            public ComponentUuid.UUIDOrBuilder getUuidOrBuilder() {
                // In builder mode returns the field builder's live view, which reflects later
                // edits made through getUuidBuilder.
                if (uuidBuilder_ != null) {
                    return uuidBuilder_.getMessageOrBuilder();
                } else {
                    return uuid_ == null ?
                            ComponentUuid.UUID.getDefaultInstance() : uuid_;
                }
            }
            /**
             * <pre>
             * Unique id for the Volume Header
             * </pre>
             *
             * <code>optional .vwr.pb.UUID uuid = 1;</code>
             */
            private SingleFieldBuilderV3<
                    ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder>
            getUuidFieldBuilder() {
                // Switches uuid to builder mode once, seeding the field builder with the current
                // value and this builder as the parent to notify.
                if (uuidBuilder_ == null) {
                    uuidBuilder_ = new SingleFieldBuilderV3<
                            ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder>(
                            getUuid(),
                            getParentForChildren(),
                            isClean());
                    // The plain value is dropped so that the field builder is the only copy and
                    // the two cannot disagree.
                    uuid_ = null;
                }
                return uuidBuilder_;
            }

            /**
             * Storage for volume config ref, using presence bit 0x2 and the same two-mode scheme
             * as uuid.
             */
            private ComponentUuid.UUID volumeConfigRef_;
            private SingleFieldBuilderV3<
                    ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder> volumeConfigRefBuilder_;
            /**
             * <pre>
             * Reference to VolumeConfiguration
             * </pre>
             *
             * <code>optional .vwr.pb.UUID volume_config_ref = 2;</code>
             */
            @Override
            public boolean hasVolumeConfigRef() {
                return ((bitField0_ & 0x00000002) != 0);
            }
            /**
             * <pre>
             * Reference to VolumeConfiguration
             * </pre>
             *
             * <code>optional .vwr.pb.UUID volume_config_ref = 2;</code>
             */
            @Override
            public ComponentUuid.UUID getVolumeConfigRef() {
                if (volumeConfigRefBuilder_ == null) {
                    return volumeConfigRef_ == null ? ComponentUuid.UUID.getDefaultInstance() : volumeConfigRef_;
                } else {
                    return volumeConfigRefBuilder_.getMessage();
                }
            }
            /**
             * <pre>
             * Reference to VolumeConfiguration
             * </pre>
             *
             * <code>optional .vwr.pb.UUID volume_config_ref = 2;</code>
             */
            public Builder setVolumeConfigRef(ComponentUuid.UUID value) {
                // Replaces volume config ref outright and sets bit 0x2; null is rejected in plain
                // mode.
                if (volumeConfigRefBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    volumeConfigRef_ = value;
                    onChanged();
                } else {
                    volumeConfigRefBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * <pre>
             * Reference to VolumeConfiguration
             * </pre>
             *
             * <code>optional .vwr.pb.UUID volume_config_ref = 2;</code>
             */
            public Builder setVolumeConfigRef(
                    ComponentUuid.UUID.Builder builderForValue) {
                if (volumeConfigRefBuilder_ == null) {
                    volumeConfigRef_ = builderForValue.build();
                    onChanged();
                } else {
                    volumeConfigRefBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * <pre>
             * Reference to VolumeConfiguration
             * </pre>
             *
             * <code>optional .vwr.pb.UUID volume_config_ref = 2;</code>
             */
            public Builder mergeVolumeConfigRef(ComponentUuid.UUID value) {
                // Merges only into an existing non-default value that is marked present; otherwise
                // stores value as given.
                if (volumeConfigRefBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) != 0) &&
                            volumeConfigRef_ != null &&
                            volumeConfigRef_ != ComponentUuid.UUID.getDefaultInstance()) {
                        volumeConfigRef_ =
                                ComponentUuid.UUID.newBuilder(volumeConfigRef_).mergeFrom(value).buildPartial();
                    } else {
                        volumeConfigRef_ = value;
                    }
                    onChanged();
                } else {
                    volumeConfigRefBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * <pre>
             * Reference to VolumeConfiguration
             * </pre>
             *
             * <code>optional .vwr.pb.UUID volume_config_ref = 2;</code>
             */
            public Builder clearVolumeConfigRef() {
                if (volumeConfigRefBuilder_ == null) {
                    volumeConfigRef_ = null;
                    onChanged();
                } else {
                    volumeConfigRefBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }
            /**
             * <pre>
             * Reference to VolumeConfiguration
             * </pre>
             *
             * <code>optional .vwr.pb.UUID volume_config_ref = 2;</code>
             */
            public ComponentUuid.UUID.Builder getVolumeConfigRefBuilder() {
                // Sets bit 0x2 before returning the nested builder, so the field counts as present
                // from then on.
                bitField0_ |= 0x00000002;
                onChanged();
                return getVolumeConfigRefFieldBuilder().getBuilder();
            }
            /**
             * <pre>
             * Reference to VolumeConfiguration
             * </pre>
             *
             * <code>optional .vwr.pb.UUID volume_config_ref = 2;</code>
             */
            @Override
            public ComponentUuid.UUIDOrBuilder getVolumeConfigRefOrBuilder() {
                if (volumeConfigRefBuilder_ != null) {
                    return volumeConfigRefBuilder_.getMessageOrBuilder();
                } else {
                    return volumeConfigRef_ == null ?
                            ComponentUuid.UUID.getDefaultInstance() : volumeConfigRef_;
                }
            }
            /**
             * <pre>
             * Reference to VolumeConfiguration
             * </pre>
             *
             * <code>optional .vwr.pb.UUID volume_config_ref = 2;</code>
             */
            private SingleFieldBuilderV3<
                    ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder>
            getVolumeConfigRefFieldBuilder() {
                // Moves volume config ref into builder mode and nulls the plain value so only one
                // copy remains.
                if (volumeConfigRefBuilder_ == null) {
                    volumeConfigRefBuilder_ = new SingleFieldBuilderV3<
                            ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder>(
                            getVolumeConfigRef(),
                            getParentForChildren(),
                            isClean());
                    volumeConfigRef_ = null;
                }
                return volumeConfigRefBuilder_;
            }

            /**
             * Storage for start time, a Time message rather than a UUID, with presence bit 0x4.
             */
            private ComponentTime.Time startTime_;
            private SingleFieldBuilderV3<
                    ComponentTime.Time, ComponentTime.Time.Builder, ComponentTime.TimeOrBuilder> startTimeBuilder_;
            /**
             * <pre>
             * Start time
             * </pre>
             *
             * <code>optional .vwr.pb.Time start_time = 3;</code>
             */
            @Override
            public boolean hasStartTime() {
                return ((bitField0_ & 0x00000004) != 0);
            }
            /**
             * <pre>
             * Start time
             * </pre>
             *
             * <code>optional .vwr.pb.Time start_time = 3;</code>
             */
            @Override
            public ComponentTime.Time getStartTime() {
                if (startTimeBuilder_ == null) {
                    return startTime_ == null ? ComponentTime.Time.getDefaultInstance() : startTime_;
                } else {
                    return startTimeBuilder_.getMessage();
                }
            }
            /**
             * <pre>
             * Start time
             * </pre>
             *
             * <code>optional .vwr.pb.Time start_time = 3;</code>
             */
            public Builder setStartTime(ComponentTime.Time value) {
                // Replaces start time and sets bit 0x4; null is rejected in plain mode.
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
             * <pre>
             * Start time
             * </pre>
             *
             * <code>optional .vwr.pb.Time start_time = 3;</code>
             */
            public Builder setStartTime(
                    ComponentTime.Time.Builder builderForValue) {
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
             * <pre>
             * Start time
             * </pre>
             *
             * <code>optional .vwr.pb.Time start_time = 3;</code>
             */
            public Builder mergeStartTime(ComponentTime.Time value) {
                // Same merge rule as the other singular fields, applied to Time values.
                if (startTimeBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) != 0) &&
                            startTime_ != null &&
                            startTime_ != ComponentTime.Time.getDefaultInstance()) {
                        startTime_ =
                                ComponentTime.Time.newBuilder(startTime_).mergeFrom(value).buildPartial();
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
             * <pre>
             * Start time
             * </pre>
             *
             * <code>optional .vwr.pb.Time start_time = 3;</code>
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
             * <pre>
             * Start time
             * </pre>
             *
             * <code>optional .vwr.pb.Time start_time = 3;</code>
             */
            public ComponentTime.Time.Builder getStartTimeBuilder() {
                // Marks start time present and switches it into builder mode.
                bitField0_ |= 0x00000004;
                onChanged();
                return getStartTimeFieldBuilder().getBuilder();
            }
            /**
             * <pre>
             * Start time
             * </pre>
             *
             * <code>optional .vwr.pb.Time start_time = 3;</code>
             */
            @Override
            public ComponentTime.TimeOrBuilder getStartTimeOrBuilder() {
                if (startTimeBuilder_ != null) {
                    return startTimeBuilder_.getMessageOrBuilder();
                } else {
                    return startTime_ == null ?
                            ComponentTime.Time.getDefaultInstance() : startTime_;
                }
            }
            /**
             * <pre>
             * Start time
             * </pre>
             *
             * <code>optional .vwr.pb.Time start_time = 3;</code>
             */
            private SingleFieldBuilderV3<
                    ComponentTime.Time, ComponentTime.Time.Builder, ComponentTime.TimeOrBuilder>
            getStartTimeFieldBuilder() {
                // Seeds the Time field builder from the current value and releases the plain
                // reference.
                if (startTimeBuilder_ == null) {
                    startTimeBuilder_ = new SingleFieldBuilderV3<
                            ComponentTime.Time, ComponentTime.Time.Builder, ComponentTime.TimeOrBuilder>(
                            getStartTime(),
                            getParentForChildren(),
                            isClean());
                    startTime_ = null;
                }
                return startTimeBuilder_;
            }

            /**
             * Storage for the required radar ref, with presence bit 0x8; build() fails while this
             * bit is clear.
             */
            private ComponentUuid.UUID radarRef_;
            private SingleFieldBuilderV3<
                    ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder> radarRefBuilder_;
            /**
             * <pre>
             * Reference to Radar
             * </pre>
             *
             * <code>required .vwr.pb.UUID radar_ref = 4;</code>
             */
            @Override
            public boolean hasRadarRef() {
                return ((bitField0_ & 0x00000008) != 0);
            }
            /**
             * <pre>
             * Reference to Radar
             * </pre>
             *
             * <code>required .vwr.pb.UUID radar_ref = 4;</code>
             */
            @Override
            public ComponentUuid.UUID getRadarRef() {
                if (radarRefBuilder_ == null) {
                    return radarRef_ == null ? ComponentUuid.UUID.getDefaultInstance() : radarRef_;
                } else {
                    return radarRefBuilder_.getMessage();
                }
            }
            /**
             * <pre>
             * Reference to Radar
             * </pre>
             *
             * <code>required .vwr.pb.UUID radar_ref = 4;</code>
             */
            public Builder setRadarRef(ComponentUuid.UUID value) {
                // Sets the one required field; this or mergeRadarRef or getRadarRefBuilder must be
                // called before build() succeeds.
                if (radarRefBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    radarRef_ = value;
                    onChanged();
                } else {
                    radarRefBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000008;
                return this;
            }
            /**
             * <pre>
             * Reference to Radar
             * </pre>
             *
             * <code>required .vwr.pb.UUID radar_ref = 4;</code>
             */
            public Builder setRadarRef(
                    ComponentUuid.UUID.Builder builderForValue) {
                if (radarRefBuilder_ == null) {
                    radarRef_ = builderForValue.build();
                    onChanged();
                } else {
                    radarRefBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000008;
                return this;
            }
            /**
             * <pre>
             * Reference to Radar
             * </pre>
             *
             * <code>required .vwr.pb.UUID radar_ref = 4;</code>
             */
            public Builder mergeRadarRef(ComponentUuid.UUID value) {
                // Merges into an existing non-default radar ref, or stores value when the field is
                // absent.
                if (radarRefBuilder_ == null) {
                    if (((bitField0_ & 0x00000008) != 0) &&
                            radarRef_ != null &&
                            radarRef_ != ComponentUuid.UUID.getDefaultInstance()) {
                        radarRef_ =
                                ComponentUuid.UUID.newBuilder(radarRef_).mergeFrom(value).buildPartial();
                    } else {
                        radarRef_ = value;
                    }
                    onChanged();
                } else {
                    radarRefBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000008;
                return this;
            }
            /**
             * <pre>
             * Reference to Radar
             * </pre>
             *
             * <code>required .vwr.pb.UUID radar_ref = 4;</code>
             */
            public Builder clearRadarRef() {
                if (radarRefBuilder_ == null) {
                    radarRef_ = null;
                    onChanged();
                } else {
                    radarRefBuilder_.clear();
                }
                // Once bit 0x8 is clear, build() throws until radar ref is set again.
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }
            /**
             * <pre>
             * Reference to Radar
             * </pre>
             *
             * <code>required .vwr.pb.UUID radar_ref = 4;</code>
             */
            public ComponentUuid.UUID.Builder getRadarRefBuilder() {
                // Sets bit 0x8, so build() passes the presence check even if the nested UUID is
                // left empty, though that UUID's own isInitialized check still applies.
                bitField0_ |= 0x00000008;
                onChanged();
                return getRadarRefFieldBuilder().getBuilder();
            }
            /**
             * <pre>
             * Reference to Radar
             * </pre>
             *
             * <code>required .vwr.pb.UUID radar_ref = 4;</code>
             */
            @Override
            public ComponentUuid.UUIDOrBuilder getRadarRefOrBuilder() {
                if (radarRefBuilder_ != null) {
                    return radarRefBuilder_.getMessageOrBuilder();
                } else {
                    return radarRef_ == null ?
                            ComponentUuid.UUID.getDefaultInstance() : radarRef_;
                }
            }
            /**
             * <pre>
             * Reference to Radar
             * </pre>
             *
             * <code>required .vwr.pb.UUID radar_ref = 4;</code>
             */
            private SingleFieldBuilderV3<
                    ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder>
            getRadarRefFieldBuilder() {
                // Seeds the radar ref field builder from the current value and drops the plain
                // reference.
                if (radarRefBuilder_ == null) {
                    radarRefBuilder_ = new SingleFieldBuilderV3<
                            ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder>(
                            getRadarRef(),
                            getParentForChildren(),
                            isClean());
                    radarRef_ = null;
                }
                return radarRefBuilder_;
            }

            /**
             * Starts as the shared empty list and may later point at another message's read-only
             * list; ensureSweepHeaderIsMutable copies it before any change.
             */
            private List<MessageSweepHeader.SweepHeader> sweepHeader_ =
                    Collections.emptyList();
            /**
             * Copy-on-write: while bit 0x10 is clear the list may be shared, so it is copied into
             * a new ArrayList before any edit and the bit then marks it as owned.
             */
            private void ensureSweepHeaderIsMutable() {
                if (!((bitField0_ & 0x00000010) != 0)) {
                    sweepHeader_ = new ArrayList<MessageSweepHeader.SweepHeader>(sweepHeader_);
                    bitField0_ |= 0x00000010;
                }
            }

            /**
             * Non-null only after getSweepHeaderFieldBuilder runs; from then on it holds the
             * elements instead of sweepHeader_.
             */
            private RepeatedFieldBuilderV3<
                    MessageSweepHeader.SweepHeader, MessageSweepHeader.SweepHeader.Builder, MessageSweepHeader.SweepHeaderOrBuilder> sweepHeaderBuilder_;
            /**
             * <pre>
             * Sweep headers of the volume.
             * </pre>
             *
             * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
             */
            @Override
            public List<MessageSweepHeader.SweepHeader> getSweepHeaderList() {
                // Plain mode returns a read-only view of the current list, so callers cannot
                // bypass the change tracking.
                if (sweepHeaderBuilder_ == null) {
                    return Collections.unmodifiableList(sweepHeader_);
                } else {
                    return sweepHeaderBuilder_.getMessageList();
                }
            }
            /**
             * <pre>
             * Sweep headers of the volume.
             * </pre>
             *
             * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
             */
            @Override
            public int getSweepHeaderCount() {
                // Reports the size from whichever storage mode is active.
                if (sweepHeaderBuilder_ == null) {
                    return sweepHeader_.size();
                } else {
                    return sweepHeaderBuilder_.getCount();
                }
            }
            /**
             * <pre>
             * Sweep headers of the volume.
             * </pre>
             *
             * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
             */
            @Override
            public MessageSweepHeader.SweepHeader getSweepHeader(int index) {
                if (sweepHeaderBuilder_ == null) {
                    return sweepHeader_.get(index);
                } else {
                    return sweepHeaderBuilder_.getMessage(index);
                }
            }
            /**
             * <pre>
             * Sweep headers of the volume.
             * </pre>
             *
             * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
             */
            public Builder setSweepHeader(
                    int index, MessageSweepHeader.SweepHeader value) {
                // Replaces the element at index; an index outside the list throws, and null is
                // rejected first in plain mode.
                if (sweepHeaderBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSweepHeaderIsMutable();
                    sweepHeader_.set(index, value);
                    onChanged();
                } else {
                    sweepHeaderBuilder_.setMessage(index, value);
                }
                return this;
            }
            /**
             * <pre>
             * Sweep headers of the volume.
             * </pre>
             *
             * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
             */
            public Builder setSweepHeader(
                    int index, MessageSweepHeader.SweepHeader.Builder builderForValue) {
                if (sweepHeaderBuilder_ == null) {
                    ensureSweepHeaderIsMutable();
                    sweepHeader_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    sweepHeaderBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * <pre>
             * Sweep headers of the volume.
             * </pre>
             *
             * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
             */
            public Builder addSweepHeader(MessageSweepHeader.SweepHeader value) {
                // Appends to the end; null is rejected before the list is copied, so a failed call
                // leaves the builder unchanged.
                if (sweepHeaderBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSweepHeaderIsMutable();
                    sweepHeader_.add(value);
                    onChanged();
                } else {
                    sweepHeaderBuilder_.addMessage(value);
                }
                return this;
            }
            /**
             * <pre>
             * Sweep headers of the volume.
             * </pre>
             *
             * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
             */
            public Builder addSweepHeader(
                    int index, MessageSweepHeader.SweepHeader value) {
                // Inserts at index and shifts later elements up; index may equal the current size
                // to append.
                if (sweepHeaderBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSweepHeaderIsMutable();
                    sweepHeader_.add(index, value);
                    onChanged();
                } else {
                    sweepHeaderBuilder_.addMessage(index, value);
                }
                return this;
            }
            /**
             * <pre>
             * Sweep headers of the volume.
             * </pre>
             *
             * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
             */
            public Builder addSweepHeader(
                    MessageSweepHeader.SweepHeader.Builder builderForValue) {
                // Builds the given builder right away and appends the result.
                if (sweepHeaderBuilder_ == null) {
                    ensureSweepHeaderIsMutable();
                    sweepHeader_.add(builderForValue.build());
                    onChanged();
                } else {
                    sweepHeaderBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }
            /**
             * <pre>
             * Sweep headers of the volume.
             * </pre>
             *
             * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
             */
            public Builder addSweepHeader(
                    int index, MessageSweepHeader.SweepHeader.Builder builderForValue) {
                if (sweepHeaderBuilder_ == null) {
                    ensureSweepHeaderIsMutable();
                    sweepHeader_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    sweepHeaderBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * <pre>
             * Sweep headers of the volume.
             * </pre>
             *
             * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
             */
            public Builder addAllSweepHeader(
                    Iterable<? extends MessageSweepHeader.SweepHeader> values) {
                // Copies every element of values into the owned list, after making sure the list
                // is owned.
                if (sweepHeaderBuilder_ == null) {
                    ensureSweepHeaderIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, sweepHeader_);
                    onChanged();
                } else {
                    sweepHeaderBuilder_.addAllMessages(values);
                }
                return this;
            }
            /**
             * <pre>
             * Sweep headers of the volume.
             * </pre>
             *
             * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
             */
            public Builder clearSweepHeader() {
                // Back to the shared empty list with the ownership bit cleared, so a later add
                // allocates a new list.
                if (sweepHeaderBuilder_ == null) {
                    sweepHeader_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000010);
                    onChanged();
                } else {
                    sweepHeaderBuilder_.clear();
                }
                return this;
            }
            /**
             * <pre>
             * Sweep headers of the volume.
             * </pre>
             *
             * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
             */
            public Builder removeSweepHeader(int index) {
                // Removes the element at index and shifts later ones down; it throws for an index
                // outside the list.
                if (sweepHeaderBuilder_ == null) {
                    ensureSweepHeaderIsMutable();
                    sweepHeader_.remove(index);
                    onChanged();
                } else {
                    sweepHeaderBuilder_.remove(index);
                }
                return this;
            }
            /**
             * <pre>
             * Sweep headers of the volume.
             * </pre>
             *
             * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
             */
            public MessageSweepHeader.SweepHeader.Builder getSweepHeaderBuilder(
                    int index) {
                // Forces builder mode for the whole list and returns the live builder for one
                // element.
                return getSweepHeaderFieldBuilder().getBuilder(index);
            }
            /**
             * <pre>
             * Sweep headers of the volume.
             * </pre>
             *
             * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
             */
            @Override
            public MessageSweepHeader.SweepHeaderOrBuilder getSweepHeaderOrBuilder(
                    int index) {
                if (sweepHeaderBuilder_ == null) {
                    return sweepHeader_.get(index);  } else {
                    return sweepHeaderBuilder_.getMessageOrBuilder(index);
                }
            }
            /**
             * <pre>
             * Sweep headers of the volume.
             * </pre>
             *
             * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
             */
            @Override
            public List<? extends MessageSweepHeader.SweepHeaderOrBuilder>
            getSweepHeaderOrBuilderList() {
                // In builder mode returns views that follow edits made through element builders.
                if (sweepHeaderBuilder_ != null) {
                    return sweepHeaderBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(sweepHeader_);
                }
            }
            /**
             * <pre>
             * Sweep headers of the volume.
             * </pre>
             *
             * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
             */
            public MessageSweepHeader.SweepHeader.Builder addSweepHeaderBuilder() {
                // Appends a new element seeded from the SweepHeader default instance and returns
                // its builder for the caller to fill in.
                return getSweepHeaderFieldBuilder().addBuilder(
                        MessageSweepHeader.SweepHeader.getDefaultInstance());
            }
            /**
             * <pre>
             * Sweep headers of the volume.
             * </pre>
             *
             * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
             */
            public MessageSweepHeader.SweepHeader.Builder addSweepHeaderBuilder(
                    int index) {
                // Like the method above but inserts the new element at index.
                return getSweepHeaderFieldBuilder().addBuilder(
                        index, MessageSweepHeader.SweepHeader.getDefaultInstance());
            }
            /**
             * <pre>
             * Sweep headers of the volume.
             * </pre>
             *
             * <code>repeated .vwr.pb.SweepHeader sweep_header = 5;</code>
             */
            public List<MessageSweepHeader.SweepHeader.Builder>
            getSweepHeaderBuilderList() {
                // Forces builder mode and returns the builders for all elements in list order.
                return getSweepHeaderFieldBuilder().getBuilderList();
            }
            private RepeatedFieldBuilderV3<
                    MessageSweepHeader.SweepHeader, MessageSweepHeader.SweepHeader.Builder, MessageSweepHeader.SweepHeaderOrBuilder>
            getSweepHeaderFieldBuilder() {
                // Hands the current list and its ownership flag to the repeated field builder,
                // which uses the flag to decide whether it can change that list directly.
                if (sweepHeaderBuilder_ == null) {
                    sweepHeaderBuilder_ = new RepeatedFieldBuilderV3<
                            MessageSweepHeader.SweepHeader, MessageSweepHeader.SweepHeader.Builder, MessageSweepHeader.SweepHeaderOrBuilder>(
                            sweepHeader_,
                            ((bitField0_ & 0x00000010) != 0),
                            getParentForChildren(),
                            isClean());
                    // After the switch the plain list is nulled, and every list method checks
                    // sweepHeaderBuilder_ first.
                    sweepHeader_ = null;
                }
                return sweepHeaderBuilder_;
            }
            /**
             * Narrows the return type to Builder; the base class stores the given set.
             */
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

        }

        /**
         * Single empty message returned by getDefaultInstance; newBuilder and mergeFrom also
         * compare against it by identity.
         */
        private static final VolumeHeader DEFAULT_INSTANCE;
        static {
            // Uses the no-arg constructor, so every field is absent and the list is the shared
            // empty list.
            DEFAULT_INSTANCE = new VolumeHeader();
        }

        public static VolumeHeader getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Public parser instance that every static parseFrom method delegates to; it is marked
         * deprecated, and parser() returns the same object.
         */
        @Deprecated public static final Parser<VolumeHeader>
                PARSER = new AbstractParser<VolumeHeader>() {
            @Override
            public VolumeHeader parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Each call builds a fresh message through the parsing constructor, without
                // checking required fields; AbstractParser's parseFrom adds that check.
                return new VolumeHeader(input, extensionRegistry);
            }
        };

        /**
         * Accessor for the same parser instance as PARSER.
         */
        public static Parser<VolumeHeader> parser() {
            return PARSER;
        }

        @Override
        public Parser<VolumeHeader> getParserForType() {
            // Instance-level access to the same parser, used by generic code that has only a
            // message instance.
            return PARSER;
        }

        @Override
        public VolumeHeader getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Set once by the static initializer below and read by both VolumeHeader and its Builder.
     */
    private static final Descriptors.Descriptor
            internal_static_vwr_pb_VolumeHeader_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_vwr_pb_VolumeHeader_fieldAccessorTable;

    /**
     * File-level descriptor; it can be used only after the static block below has run.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    private static Descriptors.FileDescriptor
            descriptor;
    static {
        // Serialized descriptor for this file, kept as string pieces and decoded by the protobuf
        // runtime below.
        String[] descriptorData = {
                "\n\023volume_header.proto\022\006vwr.pb\032\024component" +
                        "_uuid.proto\032\024component_time.proto\032\022sweep_h" +
                        "eader.proto\"\301\001\n\014VolumeHeader\022\032\n\004uuid\030\001 \001" +
                        "(\0132\014.vwr.pb.UUID\022\'\n\021volume_config_ref\030\002 \001" +
                        "(\0132\014.vwr.pb.UUID\022 \n\nstart_time\030\003 \001(\0132\014.v" +
                        "wr.pb.Time\022\037\n\tradar_ref\030\004 \002(\0132\014.vwr.pb.U" +
                        "UID\022)\n\014sweep_header\030\005 \003(\0132\023.vwr.pb.SweepH" +
                        "eaderB\061\n\032com.landetia.fire.protobufB\023Messa" +
                        "geVolumeHeader"
        };
        // Builds the file descriptor against the three dependency descriptors, which must be
        // available because this file's message refers to their types.
        descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                                ComponentUuid.getDescriptor(),
                                ComponentTime.getDescriptor(),
                                MessageSweepHeader.getDescriptor(),
                        });
        // The file defines one message type, so index 0 is VolumeHeader.
        internal_static_vwr_pb_VolumeHeader_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The names, in field order, map to the getX, setX and hasX accessors that reflective
        // access calls on the message and Builder.
        internal_static_vwr_pb_VolumeHeader_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_vwr_pb_VolumeHeader_descriptor,
                new String[] { "Uuid", "VolumeConfigRef", "StartTime", "RadarRef", "SweepHeader", });
        // Calls each dependency's getDescriptor, which also makes sure those classes have been
        // initialized.
        ComponentUuid.getDescriptor();
        ComponentTime.getDescriptor();
        MessageSweepHeader.getDescriptor();
    }

}
