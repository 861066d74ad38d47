/*
 * Defines the VolumeConfig protocol buffer message, with its wire parser, serializer and mutable
 * Builder. The message holds a required UUID, a list of UUID references, a list of doubles and a
 * string that defaults to "DEFAULT". Parsing goes through PARSER into a private constructor that
 * reads tags until the input ends. writeTo and getSerializedSize walk the same four fields in
 * field-number order, then the unknown fields. A Builder collects values, and buildPartial copies
 * them into a new immutable message, remapping the builder's bit layout to the message's. The
 * outer static block builds the file descriptor that both message and builder use for reflection.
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
 * Outer holder for the message type and its descriptor; it has only static members and nested
 * types.
 */
public final class MessageVolumeConfig {
    /**
     * Private, so the holder is never instantiated.
     */
    private MessageVolumeConfig() {}

    /**
     * The body is empty, so calling it leaves the given registry unchanged.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
    }

    /**
     * Read-only view shared by the immutable message and its Builder, so code can read fields from
     * either one without knowing which it holds.
     */
    public interface VolumeConfigOrBuilder extends
            MessageOrBuilder {

        /**
         * <pre>
         * Identifier
         * </pre>
         *
         * <code>required .vwr.pb.UUID uuid = 1;</code>
         */
        boolean hasUuid();

        /**
         * <pre>
         * Identifier
         * </pre>
         *
         * <code>required .vwr.pb.UUID uuid = 1;</code>
         */
        ComponentUuid.UUID getUuid();

        /**
         * <pre>
         * Identifier
         * </pre>
         *
         * <code>required .vwr.pb.UUID uuid = 1;</code>
         */
        ComponentUuid.UUIDOrBuilder getUuidOrBuilder();

        // repeated .vwr.pb.UUID sweep_config_ref = 2;

        /**
         * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
         */
        List<ComponentUuid.UUID>
        getSweepConfigRefList();

        /**
         * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
         */
        ComponentUuid.UUID getSweepConfigRef(int index);

        /**
         * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
         */
        int getSweepConfigRefCount();

        /**
         * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
         */
        List<? extends ComponentUuid.UUIDOrBuilder>
        getSweepConfigRefOrBuilderList();

        /**
         * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
         */
        ComponentUuid.UUIDOrBuilder getSweepConfigRefOrBuilder(
                int index);

        /**
         * <pre>
         * Fixed angles
         * </pre>
         *
         * <code>repeated double fixed_angle = 3;</code>
         */
        List<Double> getFixedAngleList();

        /**
         * <pre>
         * Fixed angles
         * </pre>
         *
         * <code>repeated double fixed_angle = 3;</code>
         */
        int getFixedAngleCount();

        /**
         * <pre>
         * Fixed angles
         * </pre>
         *
         * <code>repeated double fixed_angle = 3;</code>
         */
        double getFixedAngle(int index);

        /**
         * <pre>
         * Name
         * </pre>
         *
         * <code>optional string name = 4 [default = "DEFAULT"];</code>
         */
        boolean hasName();

        /**
         * <pre>
         * Name
         * </pre>
         *
         * <code>optional string name = 4 [default = "DEFAULT"];</code>
         */
        String getName();

        /**
         * <pre>
         * Name
         * </pre>
         *
         * <code>optional string name = 4 [default = "DEFAULT"];</code>
         */
        ByteString
        getNameBytes();
    }

    /**
     * Immutable message. Every field is fixed after construction, apart from the lazily converted
     * name_ and the memoized isInitialized and size values.
     */
    @SuppressWarnings("serial")
    public static final class VolumeConfig extends
            GeneratedMessage implements
            VolumeConfigOrBuilder {
        // Use VolumeConfig.newBuilder() to construct.
        private VolumeConfig(GeneratedMessage.Builder<?> builder) {
            super(builder);
            // Takes the builder's unknown fields, so records the parser had no case for survive a
            // trip through a Builder.
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only for the default instance in the static block. The flag value is ignored, and
         * fields are filled by initFields afterwards.
         */
        private VolumeConfig(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Shared empty message, created when the class loads. Its bitField0_ is zero, so hasUuid
         * and hasName are false on it.
         */
        private static final VolumeConfig defaultInstance;

        public static VolumeConfig getDefaultInstance() {
            // Every call returns the same instance, so code can compare against it by reference,
            // as Builder.mergeFrom does.
            return defaultInstance;
        }

        public VolumeConfig getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Records whose tags had no case in the parser, kept so writeTo can emit them again after
         * the known fields.
         */
        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parses one message from the stream. Fields start at their defaults via initFields, then
         * each tag is dispatched until tag 0 (end of input) or an end-group tag that
         * parseUnknownField refuses. A tag is the field number shifted left by three plus the wire
         * type, so uuid (field 1, length-delimited type 2) arrives as 1<<3|2 = 10.
         */
        private VolumeConfig(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            // Local bits marking which repeated lists this parse has replaced with its own
            // ArrayList: 0x2 for sweepConfigRef_ and 0x4 for fixedAngle_. These are separate from
            // bitField0_, which records field presence.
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
                        // Any tag without its own case goes to the unknown set, including a known
                        // field number sent with an unexpected wire type. This default branch
                        // comes before the cases, but that does not change how Java matches them.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // If uuid already appeared earlier in the same input, the new
                            // occurrence is merged into the earlier value instead of replacing it.
                            // For example, two uuid records that each set a different subfield end
                            // with both subfields set.
                            ComponentUuid.UUID.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) ==
                                    0x00000001)) {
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
                            // The list starts as the shared empty list from initFields. The first
                            // element swaps in a fresh ArrayList, so that shared list is never
                            // written to.
                            if (!((mutable_bitField0_ & 0x00000002) ==
                                    0x00000002)) {
                                sweepConfigRef_ = new ArrayList<ComponentUuid.UUID>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            sweepConfigRef_.add(input.readMessage(
                                    ComponentUuid.UUID.PARSER, extensionRegistry));
                            break;
                        }
                        // Tag 25 is field 3 with wire type 1 (fixed 64-bit): one unpacked double
                        // per tag.
                        case 25: {
                            if (!((mutable_bitField0_ & 0x00000004) ==
                                    0x00000004)) {
                                fixedAngle_ = new ArrayList<Double>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            fixedAngle_.add(input.readDouble());
                            break;
                        }
                        // Tag 26 is field 3 sent length-delimited, as a packed run of doubles. The
                        // pushed limit confines reads to the run's byte length, so a length of 24
                        // yields three doubles. popLimit then restores the enclosing limit.
                        case 26: {
                            int length = input.readRawVarint32();
                            int limit = input.pushLimit(length);
                            // An empty packed run creates no list, which leaves the shared empty
                            // list in place.
                            if (!((mutable_bitField0_ & 0x00000004) ==
                                    0x00000004)
                                    && input.getBytesUntilLimit() > 0) {
                                fixedAngle_ = new ArrayList<Double>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                fixedAngle_.add(input.readDouble());
                            }
                            input.popLimit(limit);
                            break;
                        }
                        case 34: {
                            // Stores the raw bytes without decoding; getName converts them to a
                            // String on first use.
                            bitField0_ |= 0x00000002;
                            name_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the fields read so far to the exception, so callers such as
                // Builder.mergeFrom can still use them.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are rewrapped, so callers handle a single exception type that
                // also carries the partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike. Even the unfinished message attached to an
                // exception therefore holds read-only lists and the unknown fields collected up to
                // the error.
                if (((mutable_bitField0_ & 0x00000002) ==
                        0x00000002)) {
                    sweepConfigRef_ = Collections.unmodifiableList(sweepConfigRef_);
                }
                if (((mutable_bitField0_ & 0x00000004) ==
                        0x00000004)) {
                    fixedAngle_ = Collections.unmodifiableList(fixedAngle_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            // Static lookup of the message descriptor. Its value is assigned by the outer class's
            // static block.
            return MessageVolumeConfig.internal_static_vwr_pb_VolumeConfig_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds the shared reflection accessor table to this class and its Builder on first
            // use.
            return MessageVolumeConfig.internal_static_vwr_pb_VolumeConfig_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            VolumeConfig.class, VolumeConfig.Builder.class);
        }

        /**
         * Target of every parseFrom overload. parsePartialFrom runs the parsing constructor and
         * does not itself check the required uuid. AbstractParser's parseFrom methods perform that
         * isInitialized check afterwards.
         */
        public static Parser<VolumeConfig> PARSER =
                new AbstractParser<VolumeConfig>() {
                    @Override
                    public VolumeConfig parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new VolumeConfig(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<VolumeConfig> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits of the message: 0x1 for uuid and 0x2 for name. The Builder uses another
         * layout, which buildPartial translates.
         */
        private int bitField0_;
        /**
         * Wire field numbers, matching the tag arithmetic in the parser: 1, 2, 3 and 4 give the
         * tags 10, 18, 25 or 26, and 34.
         */
        public static final int UUID_FIELD_NUMBER = 1;
        /**
         * Holds the UUID default instance when the field is absent, so getUuid on a parsed or
         * default message returns that instance rather than null.
         */
        private ComponentUuid.UUID uuid_;

        /**
         * <pre>
         * Identifier
         * </pre>
         *
         * <code>required .vwr.pb.UUID uuid = 1;</code>
         */
        @Override
        public boolean hasUuid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <pre>
         * Identifier
         * </pre>
         *
         * <code>required .vwr.pb.UUID uuid = 1;</code>
         */
        @Override
        public ComponentUuid.UUID getUuid() {
            return uuid_;
        }

        /**
         * <pre>
         * Identifier
         * </pre>
         *
         * <code>required .vwr.pb.UUID uuid = 1;</code>
         */
        public ComponentUuid.UUIDOrBuilder getUuidOrBuilder() {
            // The message's UUID is already immutable, so it also serves as the read-only view.
            return uuid_;
        }

        public static final int SWEEP_CONFIG_REF_FIELD_NUMBER = 2;
        /**
         * Either the shared empty list or a list that the parser or buildPartial wrapped as
         * unmodifiable.
         */
        private List<ComponentUuid.UUID> sweepConfigRef_;

        /**
         * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
         */
        @Override
        public List<ComponentUuid.UUID> getSweepConfigRefList() {
            // Returns the stored list without copying it.
            return sweepConfigRef_;
        }

        /**
         * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
         */
        @Override
        public List<? extends ComponentUuid.UUIDOrBuilder>
        getSweepConfigRefOrBuilderList() {
            return sweepConfigRef_;
        }

        /**
         * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
         */
        @Override
        public int getSweepConfigRefCount() {
            return sweepConfigRef_.size();
        }

        /**
         * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
         */
        @Override
        public ComponentUuid.UUID getSweepConfigRef(int index) {
            // An index outside 0 to count-1 throws from List.get.
            return sweepConfigRef_.get(index);
        }

        /**
         * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
         */
        public ComponentUuid.UUIDOrBuilder getSweepConfigRefOrBuilder(
                int index) {
            return sweepConfigRef_.get(index);
        }

        public static final int FIXED_ANGLE_FIELD_NUMBER = 3;
        /**
         * Boxed doubles, held as either the shared empty list or an unmodifiable list, like
         * sweepConfigRef_.
         */
        private List<Double> fixedAngle_;

        /**
         * <pre>
         * Fixed angles
         * </pre>
         *
         * <code>repeated double fixed_angle = 3;</code>
         */
        @Override
        public List<Double>
        getFixedAngleList() {
            return fixedAngle_;
        }

        /**
         * <pre>
         * Fixed angles
         * </pre>
         *
         * <code>repeated double fixed_angle = 3;</code>
         */
        @Override
        public int getFixedAngleCount() {
            return fixedAngle_.size();
        }

        /**
         * <pre>
         * Fixed angles
         * </pre>
         *
         * <code>repeated double fixed_angle = 3;</code>
         */
        @Override
        public double getFixedAngle(int index) {
            // Unboxes the stored Double at the given index.
            return fixedAngle_.get(index);
        }

        public static final int NAME_FIELD_NUMBER = 4;
        /**
         * Holds either a String or the raw ByteString read from the wire. Each accessor converts
         * on demand and stores the converted form back.
         */
        private Object name_;

        /**
         * <pre>
         * Name
         * </pre>
         *
         * <code>optional string name = 4 [default = "DEFAULT"];</code>
         */
        @Override
        public boolean hasName() {
            // True only if the name was read or set, even when its value equals "DEFAULT". getName
            // returns "DEFAULT" either way.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <pre>
         * Name
         * </pre>
         *
         * <code>optional string name = 4 [default = "DEFAULT"];</code>
         */
        @Override
        public String getName() {
            // The String form is returned directly; a ByteString is decoded as UTF-8 first.
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                // Caches the String only when the bytes are valid UTF-8. Otherwise name_ keeps the
                // original bytes, so writeTo re-emits them unchanged, and each call decodes them
                // again.
                if (bs.isValidUtf8()) {
                    name_ = s;
                }
                return s;
            }
        }

        /**
         * <pre>
         * Name
         * </pre>
         *
         * <code>optional string name = 4 [default = "DEFAULT"];</code>
         */
        public ByteString
        getNameBytes() {
            // Encodes the name and caches the bytes. writeTo and getSerializedSize both call this,
            // so the name is encoded only once.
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
         * Sets the field defaults used before parsing and for the default instance. The presence
         * bits stay unset.
         */
        private void initFields() {
            uuid_ = ComponentUuid.UUID.getDefaultInstance();
            sweepConfigRef_ = Collections.emptyList();
            fixedAngle_ = Collections.emptyList();
            name_ = "DEFAULT";
        }

        /**
         * Memo of isInitialized: -1 means not yet computed, 0 means false and 1 means true.
         * Caching is valid because the message never changes.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            // The required uuid must be present and itself initialized, and so must every sweep
            // reference. Fixed angles and name are scalars and need no check.
            if (!hasUuid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!getUuid().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getSweepConfigRefCount(); i++) {
                if (!getSweepConfigRef(i).isInitialized()) {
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
            // Computing the total first also asks each sub-message for its size. The length
            // prefixes that writeMessage emits then come from cached values.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, uuid_);
            }
            // Each list element becomes its own field-2 record; an empty list writes nothing.
            for (int i = 0; i < sweepConfigRef_.size(); i++) {
                output.writeMessage(2, sweepConfigRef_.get(i));
            }
            for (int i = 0; i < fixedAngle_.size(); i++) {
                // Doubles are written unpacked, one tag per value, which matches the size computed
                // in getSerializedSize.
                output.writeDouble(3, fixedAngle_.get(i));
            }
            // The name is written only when its bit is set, so an unset name is omitted even
            // though getName returns "DEFAULT".
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(4, getNameBytes());
            }
            // Unknown fields go last, after every known field.
            getUnknownFields().writeTo(output);
        }

        /**
         * -1 means the size has not been computed yet. The cache holds because the message is
         * immutable.
         */
        private int memoizedSerializedSize = -1;

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeMessageSize(1, uuid_);
            }
            for (int i = 0; i < sweepConfigRef_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(2, sweepConfigRef_.get(i));
            }
            {
                // Each unpacked double costs 8 data bytes plus a 1-byte tag, since 25 fits in one
                // varint byte. For example, three angles take 3*8 + 3*1 = 27 bytes.
                int dataSize = 0;
                dataSize = 8 * getFixedAngleList().size();
                size += dataSize;
                size += 1 * getFixedAngleList().size();
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getNameBytes());
            }
            // Includes unknown fields, because writeTo emits them too.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        /**
         * Delegates Java serialization to the replacement object supplied by GeneratedMessage.
         */
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static VolumeConfig parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Each parseFrom overload delegates to PARSER. The overloads that take a registry pass
            // it on to nested message parsing.
            return PARSER.parseFrom(data);
        }

        public static VolumeConfig parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static VolumeConfig parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static VolumeConfig parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static VolumeConfig parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static VolumeConfig parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static VolumeConfig parseDelimitedFrom(
                InputStream input)
                throws IOException {
            // Reads a varint length prefix first and then exactly that many bytes, so several
            // messages can follow one another in one stream.
            return PARSER.parseDelimitedFrom(input);
        }

        public static VolumeConfig parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static VolumeConfig parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static VolumeConfig parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Starts from an empty Builder with all fields at their defaults.
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(
                VolumeConfig prototype) {
            // Merges the prototype into a new builder, so only the prototype's present fields and
            // non-empty lists are copied.
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The builder starts from this message's values. Later edits to the builder copy any
            // shared list first, so they leave this message unchanged.
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            // A builder that reports changes to the given parent, used when this message is edited
            // as a nested field of another builder.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of VolumeConfig. Plain fields hold the values until a nested field
         * builder is requested for uuid or sweepConfigRef. From then on the value lives only in
         * that SingleFieldBuilder or RepeatedFieldBuilder and the plain field is null, so every
         * accessor first checks which form is active.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<VolumeConfig.Builder>
                implements VolumeConfigOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return MessageVolumeConfig.internal_static_vwr_pb_VolumeConfig_descriptor;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return MessageVolumeConfig.internal_static_vwr_pb_VolumeConfig_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                VolumeConfig.class, VolumeConfig.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // When GeneratedMessage.alwaysUseFieldBuilders is set, both nested field builders
                // are created at once instead of on first request.
                if (VolumeConfig.alwaysUseFieldBuilders) {
                    getUuidFieldBuilder();
                    getSweepConfigRefFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                if (uuidBuilder_ == null) {
                    uuid_ = ComponentUuid.UUID.getDefaultInstance();
                } else {
                    uuidBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                if (sweepConfigRefBuilder_ == null) {
                    sweepConfigRef_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    sweepConfigRefBuilder_.clear();
                }
                fixedAngle_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
                // The name returns to "DEFAULT", and bit 0x8, which is the name's presence bit in
                // this builder, is cleared.
                name_ = "DEFAULT";
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            @Override
            public Builder clone() {
                // Copies by building a partial message and merging it into a new builder, so
                // cloning works even while the required uuid is missing.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return MessageVolumeConfig.internal_static_vwr_pb_VolumeConfig_descriptor;
            }

            @Override
            public VolumeConfig getDefaultInstanceForType() {
                return VolumeConfig.getDefaultInstance();
            }

            @Override
            public VolumeConfig build() {
                VolumeConfig result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public VolumeConfig buildPartial() {
                VolumeConfig result = new VolumeConfig(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                if (uuidBuilder_ == null) {
                    result.uuid_ = uuid_;
                } else {
                    // Building the nested builder yields an immutable UUID for the message.
                    result.uuid_ = uuidBuilder_.build();
                }
                if (sweepConfigRefBuilder_ == null) {
                    // On hand-off the list is wrapped read-only and the mutable bit is cleared.
                    // The next edit in this builder then copies the list instead of changing the
                    // built message.
                    if (((bitField0_ & 0x00000002) == 0x00000002)) {
                        sweepConfigRef_ = Collections.unmodifiableList(sweepConfigRef_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.sweepConfigRef_ = sweepConfigRef_;
                } else {
                    result.sweepConfigRef_ = sweepConfigRefBuilder_.build();
                }
                // Same hand-off for the fixed angles: wrap the list, clear bit 0x4, and share it
                // with the message.
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    fixedAngle_ = Collections.unmodifiableList(fixedAngle_);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.fixedAngle_ = fixedAngle_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.name_ = name_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Other message types go through the generic reflective merge in the superclass.
                if (other instanceof VolumeConfig) {
                    return mergeFrom((VolumeConfig) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Merges field by field. A present uuid is merged into the current one, lists are
             * appended, a present name overwrites, and unknown fields are merged. Merging the
             * default instance returns at once, since it has nothing set.
             */
            public Builder mergeFrom(VolumeConfig other) {
                if (other == VolumeConfig.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUuid()) {
                    mergeUuid(other.getUuid());
                }
                if (sweepConfigRefBuilder_ == null) {
                    if (!other.sweepConfigRef_.isEmpty()) {
                        // When this list is empty, it shares the other message's list and clears
                        // the mutable bit, so a later edit copies it first. Otherwise the list is
                        // copied before appending. For example, [] merged with [a,b] shares [a,b],
                        // while [c] merged with [a,b] becomes the new list [c,a,b].
                        if (sweepConfigRef_.isEmpty()) {
                            sweepConfigRef_ = other.sweepConfigRef_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            ensureSweepConfigRefIsMutable();
                            sweepConfigRef_.addAll(other.sweepConfigRef_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.sweepConfigRef_.isEmpty()) {
                        // An empty field builder is disposed and replaced by sharing the other
                        // list. A new field builder is created only when alwaysUseFieldBuilders
                        // requires it.
                        if (sweepConfigRefBuilder_.isEmpty()) {
                            sweepConfigRefBuilder_.dispose();
                            sweepConfigRefBuilder_ = null;
                            sweepConfigRef_ = other.sweepConfigRef_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            sweepConfigRefBuilder_ =
                                    VolumeConfig.alwaysUseFieldBuilders
                                            ? getSweepConfigRefFieldBuilder()
                                            : null;
                        } else {
                            sweepConfigRefBuilder_.addAllMessages(other.sweepConfigRef_);
                        }
                    }
                }
                if (!other.fixedAngle_.isEmpty()) {
                    // Same share-or-append rule as the references: an empty list shares the
                    // other's, and a non-empty one is copied, then extended.
                    if (fixedAngle_.isEmpty()) {
                        fixedAngle_ = other.fixedAngle_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        ensureFixedAngleIsMutable();
                        fixedAngle_.addAll(other.fixedAngle_);
                    }
                    onChanged();
                }
                if (other.hasName()) {
                    bitField0_ |= 0x00000008;
                    // Copies the raw name_ object, either a String or a ByteString, without
                    // converting it.
                    name_ = other.name_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasUuid()) {

                    return false;
                }
                if (!getUuid().isInitialized()) {

                    return false;
                }
                for (int i = 0; i < getSweepConfigRefCount(); i++) {
                    if (!getSweepConfigRef(i).isInitialized()) {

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
                VolumeConfig parsedMessage = null;
                try {
                    parsedMessage = VolumeConfig.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (VolumeConfig) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder bits: 0x1 means uuid is set, 0x2 means sweepConfigRef_ is a private mutable
             * list, 0x4 means fixedAngle_ is a private mutable list, and 0x8 means name is set.
             */
            private int bitField0_;

            /**
             * Becomes null once uuidBuilder_ exists; the value then lives in that builder.
             */
            private ComponentUuid.UUID uuid_ = ComponentUuid.UUID.getDefaultInstance();
            private SingleFieldBuilder<
                    ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder> uuidBuilder_;

            /**
             * <pre>
             * Identifier
             * </pre>
             *
             * <code>required .vwr.pb.UUID uuid = 1;</code>
             */
            public boolean hasUuid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <pre>
             * Identifier
             * </pre>
             *
             * <code>required .vwr.pb.UUID uuid = 1;</code>
             */
            public ComponentUuid.UUID getUuid() {
                // Reads from whichever form is active: the plain field or the nested builder's
                // current message.
                if (uuidBuilder_ == null) {
                    return uuid_;
                } else {
                    return uuidBuilder_.getMessage();
                }
            }

            /**
             * <pre>
             * Identifier
             * </pre>
             *
             * <code>required .vwr.pb.UUID uuid = 1;</code>
             */
            public Builder setUuid(ComponentUuid.UUID value) {
                if (uuidBuilder_ == null) {
                    // Null is rejected here in the plain-field path. When a field builder is
                    // present, setMessage receives the value instead.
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
             * Identifier
             * </pre>
             *
             * <code>required .vwr.pb.UUID uuid = 1;</code>
             */
            public Builder setUuid(
                    ComponentUuid.UUID.Builder builderForValue) {
                if (uuidBuilder_ == null) {
                    // Builds the given builder immediately, so later changes to that builder are
                    // not seen here.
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
             * Identifier
             * </pre>
             *
             * <code>required .vwr.pb.UUID uuid = 1;</code>
             */
            public Builder mergeUuid(ComponentUuid.UUID value) {
                if (uuidBuilder_ == null) {
                    // If a non-default uuid is already set, the value is merged into it field by
                    // field through a fresh UUID builder. Otherwise the value simply replaces it.
                    // buildPartial keeps a partial result from throwing.
                    if (((bitField0_ & 0x00000001) == 0x00000001)
                            && uuid_ != ComponentUuid.UUID.getDefaultInstance()) {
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
             * Identifier
             * </pre>
             *
             * <code>required .vwr.pb.UUID uuid = 1;</code>
             */
            public Builder clearUuid() {
                if (uuidBuilder_ == null) {
                    uuid_ = ComponentUuid.UUID.getDefaultInstance();
                    onChanged();
                } else {
                    uuidBuilder_.clear();
                }
                // Clearing the bit makes hasUuid false, so build() fails until a new uuid is set.
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            /**
             * <pre>
             * Identifier
             * </pre>
             *
             * <code>required .vwr.pb.UUID uuid = 1;</code>
             */
            public ComponentUuid.UUID.Builder getUuidBuilder() {
                // Sets the presence bit up front, so hasUuid is true even if the returned builder
                // is never changed.
                bitField0_ |= 0x00000001;
                onChanged();
                // From this call on, the uuid lives in uuidBuilder_, and edits made through the
                // returned builder appear in this builder's state.
                return getUuidFieldBuilder().getBuilder();
            }

            /**
             * <pre>
             * Identifier
             * </pre>
             *
             * <code>required .vwr.pb.UUID uuid = 1;</code>
             */
            public ComponentUuid.UUIDOrBuilder getUuidOrBuilder() {
                // Prefers the nested builder's live view when one exists, so callers see edits
                // still in progress.
                if (uuidBuilder_ != null) {
                    return uuidBuilder_.getMessageOrBuilder();
                } else {
                    return uuid_;
                }
            }

            /**
             * <pre>
             * Identifier
             * </pre>
             *
             * <code>required .vwr.pb.UUID uuid = 1;</code>
             */
            private SingleFieldBuilder<
                    ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder>
            getUuidFieldBuilder() {
                // Created once. The current uuid_ seeds it, and uuid_ is then nulled, so the value
                // has a single owner.
                if (uuidBuilder_ == null) {
                    uuidBuilder_ = new SingleFieldBuilder<ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder>(uuid_,
                            getParentForChildren(),
                            isClean());
                    uuid_ = null;
                }
                return uuidBuilder_;
            }

            /**
             * Starts as the shared immutable empty list. Bit 0x2 is set once it is replaced by a
             * private ArrayList.
             */
            private List<ComponentUuid.UUID> sweepConfigRef_ =
                    Collections.emptyList();

            private void ensureSweepConfigRefIsMutable() {
                // Copy on write: the current list is copied into a new ArrayList the first time it
                // is about to change, so lists shared from defaults or mergeFrom are never
                // modified. Later calls see bit 0x2 and do nothing.
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    sweepConfigRef_ = new ArrayList<ComponentUuid.UUID>(sweepConfigRef_);
                    bitField0_ |= 0x00000002;
                }
            }

            private RepeatedFieldBuilder<
                    ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder> sweepConfigRefBuilder_;

            /**
             * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
             */
            public List<ComponentUuid.UUID> getSweepConfigRefList() {
                if (sweepConfigRefBuilder_ == null) {
                    // Wrapped read-only, so changes must go through the add, set and remove
                    // methods, which keep bit 0x2 and change notification correct.
                    return Collections.unmodifiableList(sweepConfigRef_);
                } else {
                    return sweepConfigRefBuilder_.getMessageList();
                }
            }

            /**
             * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
             */
            public int getSweepConfigRefCount() {
                // The count comes from whichever storage is active, so it stays right after the
                // switch to a RepeatedFieldBuilder.
                if (sweepConfigRefBuilder_ == null) {
                    return sweepConfigRef_.size();
                } else {
                    return sweepConfigRefBuilder_.getCount();
                }
            }

            /**
             * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
             */
            public ComponentUuid.UUID getSweepConfigRef(int index) {
                if (sweepConfigRefBuilder_ == null) {
                    return sweepConfigRef_.get(index);
                } else {
                    return sweepConfigRefBuilder_.getMessage(index);
                }
            }

            /**
             * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
             */
            public Builder setSweepConfigRef(
                    int index, ComponentUuid.UUID value) {
                if (sweepConfigRefBuilder_ == null) {
                    // Null is rejected only in the plain-list path. The index must already exist,
                    // or List.set throws.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSweepConfigRefIsMutable();
                    sweepConfigRef_.set(index, value);
                    onChanged();
                } else {
                    sweepConfigRefBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
             */
            public Builder setSweepConfigRef(
                    int index, ComponentUuid.UUID.Builder builderForValue) {
                if (sweepConfigRefBuilder_ == null) {
                    // Builds the given builder now, storing a snapshot of its current state.
                    ensureSweepConfigRefIsMutable();
                    sweepConfigRef_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    sweepConfigRefBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
             */
            public Builder addSweepConfigRef(ComponentUuid.UUID value) {
                if (sweepConfigRefBuilder_ == null) {
                    // Appends to the end after making sure this builder owns a private copy of the
                    // list.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSweepConfigRefIsMutable();
                    sweepConfigRef_.add(value);
                    onChanged();
                } else {
                    sweepConfigRefBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
             */
            public Builder addSweepConfigRef(
                    int index, ComponentUuid.UUID value) {
                if (sweepConfigRefBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSweepConfigRefIsMutable();
                    // Inserts at the given index, shifting later elements up. An index above the
                    // current count throws from List.add.
                    sweepConfigRef_.add(index, value);
                    onChanged();
                } else {
                    sweepConfigRefBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
             */
            public Builder addSweepConfigRef(
                    ComponentUuid.UUID.Builder builderForValue) {
                if (sweepConfigRefBuilder_ == null) {
                    ensureSweepConfigRefIsMutable();
                    sweepConfigRef_.add(builderForValue.build());
                    onChanged();
                } else {
                    sweepConfigRefBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
             */
            public Builder addSweepConfigRef(
                    int index, ComponentUuid.UUID.Builder builderForValue) {
                if (sweepConfigRefBuilder_ == null) {
                    ensureSweepConfigRefIsMutable();
                    sweepConfigRef_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    sweepConfigRefBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
             */
            public Builder addAllSweepConfigRef(
                    Iterable<? extends ComponentUuid.UUID> values) {
                if (sweepConfigRefBuilder_ == null) {
                    // Copies the list first, then appends every value in iteration order.
                    ensureSweepConfigRefIsMutable();
                    GeneratedMessage.Builder.addAll(
                            values, sweepConfigRef_);
                    onChanged();
                } else {
                    sweepConfigRefBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
             */
            public Builder clearSweepConfigRef() {
                if (sweepConfigRefBuilder_ == null) {
                    // Returns to the shared empty list, so the next add makes a fresh copy.
                    sweepConfigRef_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                    onChanged();
                } else {
                    sweepConfigRefBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
             */
            public Builder removeSweepConfigRef(int index) {
                if (sweepConfigRefBuilder_ == null) {
                    // Removes the element at the index and shifts later ones down. An out-of-range
                    // index throws from List.remove.
                    ensureSweepConfigRefIsMutable();
                    sweepConfigRef_.remove(index);
                    onChanged();
                } else {
                    sweepConfigRefBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
             */
            public ComponentUuid.UUID.Builder getSweepConfigRefBuilder(
                    int index) {
                // Switches the field to its RepeatedFieldBuilder and returns an editable builder
                // for the element at the given index.
                return getSweepConfigRefFieldBuilder().getBuilder(index);
            }

            /**
             * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
             */
            public ComponentUuid.UUIDOrBuilder getSweepConfigRefOrBuilder(
                    int index) {
                if (sweepConfigRefBuilder_ == null) {
                    return sweepConfigRef_.get(index);
                } else {
                    return sweepConfigRefBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
             */
            public List<? extends ComponentUuid.UUIDOrBuilder>
            getSweepConfigRefOrBuilderList() {
                // Prefers the field builder's live views when it exists. Otherwise it returns a
                // read-only wrapper of the plain list.
                if (sweepConfigRefBuilder_ != null) {
                    return sweepConfigRefBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(sweepConfigRef_);
                }
            }

            /**
             * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
             */
            public ComponentUuid.UUID.Builder addSweepConfigRefBuilder() {
                // Appends a default UUID and returns its builder. Edits made to that builder show
                // up in the list.
                return getSweepConfigRefFieldBuilder().addBuilder(
                        ComponentUuid.UUID.getDefaultInstance());
            }

            /**
             * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
             */
            public ComponentUuid.UUID.Builder addSweepConfigRefBuilder(
                    int index) {
                // Same as the previous method, but inserts at the given index instead of
                // appending.
                return getSweepConfigRefFieldBuilder().addBuilder(
                        index, ComponentUuid.UUID.getDefaultInstance());
            }

            /**
             * <code>repeated .vwr.pb.UUID sweep_config_ref = 2;</code>
             */
            public List<ComponentUuid.UUID.Builder>
            getSweepConfigRefBuilderList() {
                // Forces the field builder into use and returns builders for every element.
                return getSweepConfigRefFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<
                    ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder>
            getSweepConfigRefFieldBuilder() {
                // Created once. It receives the current list, plus bit 0x2 to say whether this
                // builder owns that list as a private ArrayList, and then sweepConfigRef_ is
                // nulled.
                if (sweepConfigRefBuilder_ == null) {
                    sweepConfigRefBuilder_ = new RepeatedFieldBuilder<ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder>(
                            sweepConfigRef_,
                            ((bitField0_ & 0x00000002) == 0x00000002),
                            getParentForChildren(),
                            isClean());
                    sweepConfigRef_ = null;
                }
                return sweepConfigRefBuilder_;
            }

            /**
             * Doubles have no field builder, so this list is the only storage. Bit 0x4 marks it as
             * private and mutable.
             */
            private List<Double> fixedAngle_ = Collections.emptyList();

            private void ensureFixedAngleIsMutable() {
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    fixedAngle_ = new ArrayList<Double>(fixedAngle_);
                    bitField0_ |= 0x00000004;
                }
            }

            /**
             * <pre>
             * Fixed angles
             * </pre>
             *
             * <code>repeated double fixed_angle = 3;</code>
             */
            public List<Double>
            getFixedAngleList() {
                // Read-only wrapper, so changes must go through the methods below.
                return Collections.unmodifiableList(fixedAngle_);
            }

            /**
             * <pre>
             * Fixed angles
             * </pre>
             *
             * <code>repeated double fixed_angle = 3;</code>
             */
            public int getFixedAngleCount() {
                return fixedAngle_.size();
            }

            /**
             * <pre>
             * Fixed angles
             * </pre>
             *
             * <code>repeated double fixed_angle = 3;</code>
             */
            public double getFixedAngle(int index) {
                // Unboxes the Double at the index; an out-of-range index throws from List.get.
                return fixedAngle_.get(index);
            }

            /**
             * <pre>
             * Fixed angles
             * </pre>
             *
             * <code>repeated double fixed_angle = 3;</code>
             */
            public Builder setFixedAngle(
                    int index, double value) {
                // Copies a shared list before changing it, so a list shared with a built message
                // stays untouched.
                ensureFixedAngleIsMutable();
                fixedAngle_.set(index, value);
                onChanged();
                return this;
            }

            /**
             * <pre>
             * Fixed angles
             * </pre>
             *
             * <code>repeated double fixed_angle = 3;</code>
             */
            public Builder addFixedAngle(double value) {
                ensureFixedAngleIsMutable();
                fixedAngle_.add(value);
                onChanged();
                return this;
            }

            /**
             * <pre>
             * Fixed angles
             * </pre>
             *
             * <code>repeated double fixed_angle = 3;</code>
             */
            public Builder addAllFixedAngle(
                    Iterable<? extends Double> values) {
                // Copies the list first, then appends every value in iteration order.
                ensureFixedAngleIsMutable();
                GeneratedMessage.Builder.addAll(
                        values, fixedAngle_);
                onChanged();
                return this;
            }

            /**
             * <pre>
             * Fixed angles
             * </pre>
             *
             * <code>repeated double fixed_angle = 3;</code>
             */
            public Builder clearFixedAngle() {
                // Returns to the shared empty list and clears bit 0x4, so the next add copies
                // again.
                fixedAngle_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
                onChanged();
                return this;
            }

            /**
             * Holds a String or ByteString, like the message's name_. It starts at the default
             * value, with bit 0x8 unset.
             */
            private Object name_ = "DEFAULT";

            /**
             * <pre>
             * Name
             * </pre>
             *
             * <code>optional string name = 4 [default = "DEFAULT"];</code>
             */
            public boolean hasName() {
                // True only after setName, setNameBytes or a merge from a message that has a name.
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * <pre>
             * Name
             * </pre>
             *
             * <code>optional string name = 4 [default = "DEFAULT"];</code>
             */
            public String getName() {
                // Unlike the message's getter, this always stores the decoded String, even when
                // the bytes are not valid UTF-8.
                Object ref = name_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    name_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             * Name
             * </pre>
             *
             * <code>optional string name = 4 [default = "DEFAULT"];</code>
             */
            public ByteString
            getNameBytes() {
                Object ref = name_;
                // Encodes the name and caches the bytes, so later calls and buildPartial reuse
                // them.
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
             * <pre>
             * Name
             * </pre>
             *
             * <code>optional string name = 4 [default = "DEFAULT"];</code>
             */
            public Builder setName(
                    String value) {
                // Null is rejected before anything changes.
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bit 0x8 becomes bit 0x2 in the built message, so the name is serialized even
                // when it equals "DEFAULT".
                bitField0_ |= 0x00000008;
                name_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * Name
             * </pre>
             *
             * <code>optional string name = 4 [default = "DEFAULT"];</code>
             */
            public Builder clearName() {
                // Restores the default instance's name, "DEFAULT", and clears bit 0x8, so
                // buildPartial leaves the message's name bit unset.
                bitField0_ = (bitField0_ & ~0x00000008);
                name_ = getDefaultInstance().getName();
                onChanged();
                return this;
            }

            /**
             * <pre>
             * Name
             * </pre>
             *
             * <code>optional string name = 4 [default = "DEFAULT"];</code>
             */
            public Builder setNameBytes(
                    ByteString value) {
                if (value == null) {
                    // The bytes are stored without UTF-8 validation; getName decodes them later.
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                name_ = value;
                onChanged();
                return this;
            }
        }

        static {
            // Builds the default instance with the no-init constructor and then fills its
            // defaults. Its bitField0_ stays zero.
            defaultInstance = new VolumeConfig(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Both are assigned in the static block's assignDescriptors callback and stay null until that
     * callback runs.
     */
    private static Descriptors.Descriptor internal_static_vwr_pb_VolumeConfig_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_vwr_pb_VolumeConfig_fieldAccessorTable;

    public static Descriptors.FileDescriptor
    getDescriptor() {
        // Descriptor of the whole file, assigned by the static block below.
        return descriptor;
    }

    private static Descriptors.FileDescriptor descriptor;

    static {
        // Serialized file descriptor for this message type, turned into a FileDescriptor below.
        String[] descriptorData = {
                "\n\023volume_config.proto\022\006vwr.pb\032\024component"
                        + "_uuid.proto\"~\n\014VolumeConfig\022\032\n\004uuid\030\001 \002"
                        + "(\0132\014.vwr.pb.UUID\022&\n\020sweep_config_ref\030\002 \003"
                        + "(\0132\014.vwr.pb.UUID\022\023\n\013fixed_angle\030\003 \003(\001\022\025\n"
                        + "\004name\030\004 \001(\t:\007DEFAULTB\061\n\032com.landetia.fire."
                        + "protobufB\023MessageVolumeConfig"
        };
        // Called once the FileDescriptor is built. It records that descriptor and derives the
        // message descriptor at index 0 and its accessor table.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        internal_static_vwr_pb_VolumeConfig_descriptor =
                                getDescriptor().getMessageTypes().get(0);
                        // The names are the suffixes that GeneratedMessage's reflection uses to
                        // find accessor methods such as getUuid and setName, listed in
                        // field-number order.
                        internal_static_vwr_pb_VolumeConfig_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                                internal_static_vwr_pb_VolumeConfig_descriptor,
                                new String[] {
                                        "Uuid", "SweepConfigRef", "FixedAngle", "Name", });
                        // Returns null, so no extension registry is handed back.
                        return null;
                    }
                };
        // Builds the descriptor with the ComponentUuid file as its dependency, since the uuid and
        // sweep reference fields use that file's UUID message.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {
                        ComponentUuid.getDescriptor(),
                }, assigner);
    }
}
