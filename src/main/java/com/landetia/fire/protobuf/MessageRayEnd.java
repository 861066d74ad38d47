/*
 * Defines one protobuf message with a required uuid submessage and an optional end-time
 * submessage: an immutable message class, a mutable Builder, and a read-only interface that both
 * implement. Bytes come in through PARSER, whose parsing constructor fills the two fields and a
 * presence bit mask; output goes through writeTo, which relies on a cached size. The Builder holds
 * each field either as a plain message or, once a nested builder is asked for, inside a
 * SingleFieldBuilder, and buildPartial copies whichever holds the value, plus the presence bits,
 * into a new message. The outer class's static initializer builds the file descriptor and sets the
 * message descriptor and the reflective accessor table that both getDescriptor and
 * internalGetFieldAccessorTable methods return.
 */
package com.landetia.fire.protobuf;

import com.google.protobuf.AbstractParser;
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
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.InputStream;

/**
 * Holder for the message type, its interface and its descriptors; the private constructor below
 * keeps it from being instantiated, so only static members are used.
 */
public final class MessageRayEnd {
    private MessageRayEnd() {
    }
    /**
     * The body is empty, so passing a registry here adds nothing to it.
     */
    public static void registerAllExtensions(final com.google.protobuf.ExtensionRegistry registry) {
    }
    /** Protobuf type {@code vwr.pb.RayEnd} */
    public static final class RayEnd extends GeneratedMessage implements RayEndOrBuilder {
        // Use RayEnd.newBuilder() to construct.
        private RayEnd(final GeneratedMessage.Builder<?> builder) {
            // Only unknown fields are taken from the builder here; field values and the presence
            // bits are assigned afterwards by Builder.buildPartial.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Used only by the static initializer to make the default instance; the fields stay null
         * until initFields runs on it.
         */
        private RayEnd(final boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }
        /**
         * Assigned once in the static block at the end of this class.
         */
        private static final RayEnd defaultInstance;
        public static RayEnd getDefaultInstance() {
            return defaultInstance;
        }
        @Override
        public RayEnd getDefaultInstanceForType() {
            return defaultInstance;
        }
        /**
         * Final, yet the parsing constructor assigns it in its finally block, so it is set even
         * when parsing throws.
         */
        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Reads tags until end of input or an end-group tag, filling uuid and endTime and setting
         * a presence bit for each one seen.
         */
        private RayEnd(final com.google.protobuf.CodedInputStream input, final com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Sets both fields to their default instances first, so a field absent from the input
            // reads as an empty message rather than null.
            initFields();
            int mutableBitField0 = 0;
            final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at end of input; any other tag packs the field number and
                    // the wire type as (number << 3) | type.
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Java matches switch labels by value, so this default sitting above the
                        // cases does not shadow them; parseUnknownField keeps unrecognized fields
                        // and returns false on an end-group tag, which ends the loop.
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is (1 << 3) | 2: field 1, the uuid, in length-delimited form.
                        case 10: {
                            com.landetia.fire.protobuf.ComponentUuid.UUID.Builder subBuilder = null;
                            // If uuid already appeared earlier in the input, the new occurrence is
                            // merged into the earlier value instead of replacing it, following
                            // protobuf's rule for a repeated singular message field.
                            if ((this.bitField0 & 0x00000001) == 0x00000001) {
                                subBuilder = this.uuid.toBuilder();
                            }
                            this.uuid = input.readMessage(com.landetia.fire.protobuf.ComponentUuid.UUID.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.uuid);
                                this.uuid = subBuilder.buildPartial();
                            }
                            this.bitField0 |= 0x00000001;
                            break;
                        }
                        // Tag 18 is (2 << 3) | 2: field 2, the end time, in length-delimited form.
                        case 18: {
                            com.landetia.fire.protobuf.ComponentTime.Time.Builder subBuilder = null;
                            // Same merge-on-repeat handling as for uuid, using bit 0x2.
                            if ((this.bitField0 & 0x00000002) == 0x00000002) {
                                subBuilder = this.endTime.toBuilder();
                            }
                            this.endTime = input.readMessage(com.landetia.fire.protobuf.ComponentTime.Time.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.endTime);
                                this.endTime = subBuilder.buildPartial();
                            }
                            this.bitField0 |= 0x00000002;
                            break;
                        }
                    }
                }
            } catch (final com.google.protobuf.InvalidProtocolBufferException e) {
                // Attaches the partly filled message so a caller such as Builder.mergeFrom can
                // still keep the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (final java.io.IOException e) {
                // Any other I/O failure is rewrapped as a protobuf exception that carries the same
                // partial message.
                throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so the unknown fields gathered so far are always
                // stored before the message leaves this constructor.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor getDescriptor() {
            return MessageRayEnd.internal_static_vwr_pb_RayEnd_descriptor;
        }
        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageRayEnd.internal_static_vwr_pb_RayEnd_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(RayEnd.class, Builder.class);
        }
        /**
         * Every static parseFrom and parseDelimitedFrom below delegates here; parsePartialFrom
         * skips the required-field check, while AbstractParser's parseFrom runs it and throws if
         * uuid is missing.
         */
        public static Parser<RayEnd> PARSER = new AbstractParser<RayEnd>() {
            @Override
            public MessageRayEnd.RayEnd parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new RayEnd(input, extensionRegistry);
            }
        };
        @Override
        public Parser<RayEnd> getParserForType() {
            return PARSER;
        }
        /**
         * Presence mask: bit 0x1 means uuid was set, bit 0x2 means endTime was set; it is needed
         * because the getters return a default instance, not null, for an absent field.
         */
        private int bitField0;
        public static final int UUID_FIELD_NUMBER = 1;
        private com.landetia.fire.protobuf.ComponentUuid.UUID uuid;
        /** <code>required .vwr.pb.UUID uuid = 1;</code> */
        public boolean hasUuid() {
            return (this.bitField0 & 0x00000001) == 0x00000001;
        }
        /** <code>required .vwr.pb.UUID uuid = 1;</code> */
        public com.landetia.fire.protobuf.ComponentUuid.UUID getUuid() {
            // When hasUuid is false this is the default UUID instance rather than null.
            return this.uuid;
        }
        /** <code>required .vwr.pb.UUID uuid = 1;</code> */
        @Override
        public com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getUuidOrBuilder() {
            return this.uuid;
        }
        public static final int END_TIME_FIELD_NUMBER = 2;
        private com.landetia.fire.protobuf.ComponentTime.Time endTime;
        /** <code>optional .vwr.pb.Time end_time = 2;</code> */
        public boolean hasEndTime() {
            return (this.bitField0 & 0x00000002) == 0x00000002;
        }
        /** <code>optional .vwr.pb.Time end_time = 2;</code> */
        public com.landetia.fire.protobuf.ComponentTime.Time getEndTime() {
            // When hasEndTime is false this is the default Time instance rather than null.
            return this.endTime;
        }
        /** <code>optional .vwr.pb.Time end_time = 2;</code> */
        @Override
        public com.landetia.fire.protobuf.ComponentTime.TimeOrBuilder getEndTimeOrBuilder() {
            return this.endTime;
        }
        private void initFields() {
            this.uuid = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
            this.endTime = com.landetia.fire.protobuf.ComponentTime.Time.getDefaultInstance();
        }
        /**
         * Tri-state cache: -1 not yet computed, 0 false, 1 true; caching holds because the fields
         * do not change after construction.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            // uuid is required, so its absence alone makes the message incomplete.
            if (!hasUuid()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            // A present uuid must itself be complete.
            if (!getUuid().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            // endTime is optional: it is checked only when present, so an absent endTime never
            // fails the check.
            if (hasEndTime()) {
                if (!getEndTime().isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }
        @Override
        public void writeTo(final CodedOutputStream output) throws java.io.IOException {
            // Computes and caches the sizes up front; writeMessage writes each submessage's length
            // prefix from that submessage's size, which is then already known.
            getSerializedSize();
            if ((this.bitField0 & 0x00000001) == 0x00000001) {
                // Only fields whose presence bit is set are written, so an unset endTime produces
                // no bytes.
                output.writeMessage(1, this.uuid);
            }
            if ((this.bitField0 & 0x00000002) == 0x00000002) {
                output.writeMessage(2, this.endTime);
            }
            // Unknown fields are written back out, so data this type does not recognize survives a
            // parse and reserialize.
            getUnknownFields().writeTo(output);
        }
        /**
         * -1 means not yet computed; the message is immutable, so the first result stays valid.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0 & 0x00000001) == 0x00000001) {
                // Each present field costs its tag, a varint length and the body: a 16-byte uuid
                // body adds 1 + 1 + 16 = 18 bytes.
                size += CodedOutputStream.computeMessageSize(1, this.uuid);
            }
            if ((this.bitField0 & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeMessageSize(2, this.endTime);
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            // Delegates to the superclass, which replaces this object with its serialized protobuf
            // form during Java serialization.
            return super.writeReplace();
        }
        /**
         * Each parseFrom overload hands its input to PARSER, so each one throws if the required
         * uuid is absent.
         */
        public static RayEnd parseFrom(final com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static RayEnd parseFrom(final com.google.protobuf.ByteString data, final com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static RayEnd parseFrom(final byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static RayEnd parseFrom(final byte[] data, final com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static RayEnd parseFrom(final InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static RayEnd parseFrom(final InputStream input, final com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then that many bytes; returns null when the stream is
         * already at its end.
         */
        public static RayEnd parseDelimitedFrom(final InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static RayEnd parseDelimitedFrom(final InputStream input, final com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static RayEnd parseFrom(final CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static RayEnd parseFrom(final CodedInputStream input, final com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static Builder newBuilder() {
            return Builder.create();
        }
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }
        public static Builder newBuilder(final MessageRayEnd.RayEnd prototype) {
            // Starts from an empty builder and merges the prototype, so only fields present in the
            // prototype get their presence bits set.
            return newBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }
        @Override
        protected Builder newBuilderForType(final BuilderParent parent) {
            final Builder builder = new Builder(parent);
            return builder;
        }
        /** Protobuf type {@code vwr.pb.RayEnd} */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements MessageRayEnd.RayEndOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return MessageRayEnd.internal_static_vwr_pb_RayEnd_descriptor;
            }
            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return MessageRayEnd.internal_static_vwr_pb_RayEnd_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(RayEnd.class, Builder.class);
            }
            // Construct using MessageRayEnd.RayEnd.newBuilder()
            private Builder() {
                // alwaysUseFieldBuilders is a static flag on GeneratedMessage; when it is set,
                // both nested field builders are created at once rather than lazily.
                maybeForceBuilderInitialization();
            }
            private Builder(final BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getUuidFieldBuilder();
                    getEndTimeFieldBuilder();
                }
            }
            private static Builder create() {
                return new Builder();
            }
            @Override
            public Builder clear() {
                // Resets each field to its default and clears its presence bit; an existing field
                // builder is cleared in place rather than replaced.
                super.clear();
                if (this.uuidBuilder == null) {
                    this.uuid = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
                } else {
                    this.uuidBuilder.clear();
                }
                this.bitField0 = (this.bitField0 & ~0x00000001);
                if (this.endTimeBuilder == null) {
                    this.endTime = com.landetia.fire.protobuf.ComponentTime.Time.getDefaultInstance();
                } else {
                    this.endTimeBuilder.clear();
                }
                this.bitField0 = (this.bitField0 & ~0x00000002);
                return this;
            }
            @Override
            public Builder clone() {
                // Snapshots the current state through buildPartial, so the copy shares no nested
                // builder with this one.
                return create().mergeFrom(buildPartial());
            }
            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return MessageRayEnd.internal_static_vwr_pb_RayEnd_descriptor;
            }
            @Override
            public MessageRayEnd.RayEnd getDefaultInstanceForType() {
                return MessageRayEnd.RayEnd.getDefaultInstance();
            }
            @Override
            public MessageRayEnd.RayEnd build() {
                // Throws an UninitializedMessageException when uuid is missing or incomplete, e.g.
                // after newBuilder().build() with nothing set.
                final MessageRayEnd.RayEnd result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            @Override
            public MessageRayEnd.RayEnd buildPartial() {
                // The field values are copied whether or not their bits are set, but only set bits
                // are carried over: a builder with only uuid set gives a message with mask 0x1,
                // and endTime holds the default instance.
                final MessageRayEnd.RayEnd result = new RayEnd(this);
                int from_bitField0 = this.bitField0;
                int to_bitField0 = 0;
                if ((from_bitField0 & 0x00000001) == 0x00000001) {
                    to_bitField0 |= 0x00000001;
                }
                if (this.uuidBuilder == null) {
                    result.uuid = this.uuid;
                } else {
                    // With a nested builder active, its current contents are built into an
                    // immutable message here.
                    result.uuid = this.uuidBuilder.build();
                }
                if ((from_bitField0 & 0x00000002) == 0x00000002) {
                    to_bitField0 |= 0x00000002;
                }
                if (this.endTimeBuilder == null) {
                    result.endTime = this.endTime;
                } else {
                    result.endTime = this.endTimeBuilder.build();
                }
                result.bitField0 = to_bitField0;
                // Marks this builder clean, so the next change again notifies a parent builder.
                onBuilt();
                return result;
            }
            @Override
            public Builder mergeFrom(final Message other) {
                // Same-type input takes the typed merge below; any other Message goes through the
                // superclass's descriptor-based merge.
                if (other instanceof MessageRayEnd.RayEnd) {
                    return mergeFrom((MessageRayEnd.RayEnd)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }
            public Builder mergeFrom(final MessageRayEnd.RayEnd other) {
                // Identity check against the default instance: it has no fields set, so there is
                // nothing to merge.
                if (other == MessageRayEnd.RayEnd.getDefaultInstance()) {
                    return this;
                }
                // Only fields present in the other message are merged, so an absent field there
                // never clears a value here.
                if (other.hasUuid()) {
                    mergeUuid(other.getUuid());
                }
                if (other.hasEndTime()) {
                    mergeEndTime(other.getEndTime());
                }
                // Unknown fields are combined as well, so the merged result keeps unrecognized
                // data from both.
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }
            @Override
            public final boolean isInitialized() {
                // Same checks as the message's isInitialized, but uncached, since a builder can
                // keep changing.
                if (!hasUuid()) {
                    return false;
                }
                if (!getUuid().isInitialized()) {
                    return false;
                }
                if (hasEndTime()) {
                    if (!getEndTime().isInitialized()) {
                        return false;
                    }
                }
                return true;
            }
            @Override
            public Builder mergeFrom(final com.google.protobuf.CodedInputStream input,
                    final com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
                // Parses a complete message and merges it into this builder; parsing stops at end
                // of input or at an end-group tag.
                MessageRayEnd.RayEnd parsedMessage = null;
                try {
                    parsedMessage = MessageRayEnd.RayEnd.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (final com.google.protobuf.InvalidProtocolBufferException e) {
                    // On a parse error, whatever was read before the error is kept and merged in
                    // the finally block before the exception propagates.
                    parsedMessage = (MessageRayEnd.RayEnd)e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // null only when the parser threw something other than
                    // InvalidProtocolBufferException, in which case nothing is merged.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Same bit layout as in the message: 0x1 for uuid, 0x2 for endTime.
             */
            private int bitField0;
            /**
             * Holds the value while no uuidBuilder exists; once getUuidFieldBuilder runs, this is
             * null and uuidBuilder holds the value instead.
             */
            private com.landetia.fire.protobuf.ComponentUuid.UUID uuid = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
            private SingleFieldBuilder<
                    com.landetia.fire.protobuf.ComponentUuid.UUID,
                    com.landetia.fire.protobuf.ComponentUuid.UUID.Builder,
                    com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> uuidBuilder;
            /** <code>required .vwr.pb.UUID uuid = 1;</code> */
            public boolean hasUuid() {
                return (this.bitField0 & 0x00000001) == 0x00000001;
            }
            /** <code>required .vwr.pb.UUID uuid = 1;</code> */
            public com.landetia.fire.protobuf.ComponentUuid.UUID getUuid() {
                // Reads from whichever of the two holders is active.
                if (this.uuidBuilder == null) {
                    return this.uuid;
                } else {
                    return this.uuidBuilder.getMessage();
                }
            }
            /** <code>required .vwr.pb.UUID uuid = 1;</code> */
            public Builder setUuid(final com.landetia.fire.protobuf.ComponentUuid.UUID value) {
                // Without a field builder, a null value is rejected here before it is stored.
                if (this.uuidBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.uuid = value;
                    onChanged();
                } else {
                    this.uuidBuilder.setMessage(value);
                }
                this.bitField0 |= 0x00000001;
                return this;
            }
            /** <code>required .vwr.pb.UUID uuid = 1;</code> */
            public Builder setUuid(final com.landetia.fire.protobuf.ComponentUuid.UUID.Builder builderForValue) {
                if (this.uuidBuilder == null) {
                    // The value is built right away, so later changes to builderForValue do not
                    // reach this builder.
                    this.uuid = builderForValue.build();
                    onChanged();
                } else {
                    this.uuidBuilder.setMessage(builderForValue.build());
                }
                this.bitField0 |= 0x00000001;
                return this;
            }
            /** <code>required .vwr.pb.UUID uuid = 1;</code> */
            public Builder mergeUuid(final com.landetia.fire.protobuf.ComponentUuid.UUID value) {
                // Merges into the current value rather than replacing it; if uuid is unset the
                // argument is stored as is, otherwise its set fields are laid over a copy of the
                // current value.
                if (this.uuidBuilder == null) {
                    // Merging into the default instance would only reproduce the argument, so that
                    // case takes the plain assignment below.
                    if ((this.bitField0 & 0x00000001) == 0x00000001 && this.uuid != com.landetia.fire.protobuf.ComponentUuid.UUID
                            .getDefaultInstance()) {
                        this.uuid = com.landetia.fire.protobuf.ComponentUuid.UUID.newBuilder(this.uuid).mergeFrom(value).buildPartial();
                    } else {
                        this.uuid = value;
                    }
                    onChanged();
                } else {
                    this.uuidBuilder.mergeFrom(value);
                }
                this.bitField0 |= 0x00000001;
                return this;
            }
            /** <code>required .vwr.pb.UUID uuid = 1;</code> */
            public Builder clearUuid() {
                if (this.uuidBuilder == null) {
                    this.uuid = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
                    onChanged();
                } else {
                    this.uuidBuilder.clear();
                }
                // Clears the presence bit as well, so hasUuid is false and build would fail until
                // uuid is set again.
                this.bitField0 = (this.bitField0 & ~0x00000001);
                return this;
            }
            /** <code>required .vwr.pb.UUID uuid = 1;</code> */
            public com.landetia.fire.protobuf.ComponentUuid.UUID.Builder getUuidBuilder() {
                // Marks uuid as present even if the caller changes nothing, so the built message
                // will have uuid set, possibly as an empty UUID.
                this.bitField0 |= 0x00000001;
                onChanged();
                return getUuidFieldBuilder().getBuilder();
            }
            /** <code>required .vwr.pb.UUID uuid = 1;</code> */
            public com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getUuidOrBuilder() {
                // Avoids creating a nested builder just to read the value.
                if (this.uuidBuilder != null) {
                    return this.uuidBuilder.getMessageOrBuilder();
                } else {
                    return this.uuid;
                }
            }
            /** <code>required .vwr.pb.UUID uuid = 1;</code> */
            private SingleFieldBuilder<
                    com.landetia.fire.protobuf.ComponentUuid.UUID,
                    com.landetia.fire.protobuf.ComponentUuid.UUID.Builder,
                    com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> getUuidFieldBuilder() {
                // Lazily moves the value into a SingleFieldBuilder, passing the parent and isClean
                // so changes made through the nested builder notify this one.
                if (this.uuidBuilder == null) {
                    this.uuidBuilder = new SingleFieldBuilder<
                            com.landetia.fire.protobuf.ComponentUuid.UUID,
                            com.landetia.fire.protobuf.ComponentUuid.UUID.Builder,
                            com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder>(this.uuid, getParentForChildren(), isClean());
                    // From here on uuidBuilder holds the value; clearing the plain field leaves a
                    // single place that holds it.
                    this.uuid = null;
                }
                return this.uuidBuilder;
            }
            /**
             * Holds the value while no endTimeBuilder exists; getEndTimeFieldBuilder sets it to
             * null when it moves the value into endTimeBuilder.
             */
            private com.landetia.fire.protobuf.ComponentTime.Time endTime = com.landetia.fire.protobuf.ComponentTime.Time.getDefaultInstance();
            private SingleFieldBuilder<
                    com.landetia.fire.protobuf.ComponentTime.Time,
                    com.landetia.fire.protobuf.ComponentTime.Time.Builder,
                    com.landetia.fire.protobuf.ComponentTime.TimeOrBuilder> endTimeBuilder;
            /** <code>optional .vwr.pb.Time end_time = 2;</code> */
            public boolean hasEndTime() {
                return (this.bitField0 & 0x00000002) == 0x00000002;
            }
            /** <code>optional .vwr.pb.Time end_time = 2;</code> */
            public com.landetia.fire.protobuf.ComponentTime.Time getEndTime() {
                // Reads from whichever of the two holders is active, as for uuid.
                if (this.endTimeBuilder == null) {
                    return this.endTime;
                } else {
                    return this.endTimeBuilder.getMessage();
                }
            }
            /** <code>optional .vwr.pb.Time end_time = 2;</code> */
            public Builder setEndTime(final com.landetia.fire.protobuf.ComponentTime.Time value) {
                // Without a field builder, a null value is rejected before it is stored.
                if (this.endTimeBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.endTime = value;
                    onChanged();
                } else {
                    this.endTimeBuilder.setMessage(value);
                }
                this.bitField0 |= 0x00000002;
                return this;
            }
            /** <code>optional .vwr.pb.Time end_time = 2;</code> */
            public Builder setEndTime(final com.landetia.fire.protobuf.ComponentTime.Time.Builder builderForValue) {
                if (this.endTimeBuilder == null) {
                    // Builds the argument immediately, so later changes to builderForValue have no
                    // effect here.
                    this.endTime = builderForValue.build();
                    onChanged();
                } else {
                    this.endTimeBuilder.setMessage(builderForValue.build());
                }
                this.bitField0 |= 0x00000002;
                return this;
            }
            /** <code>optional .vwr.pb.Time end_time = 2;</code> */
            public Builder mergeEndTime(final com.landetia.fire.protobuf.ComponentTime.Time value) {
                // Merges rather than replaces: an unset or default endTime is replaced by the
                // argument, otherwise the argument's set fields are laid over a copy.
                if (this.endTimeBuilder == null) {
                    if ((this.bitField0 & 0x00000002) == 0x00000002 && this.endTime != com.landetia.fire.protobuf.ComponentTime.Time
                            .getDefaultInstance()) {
                        this.endTime = com.landetia.fire.protobuf.ComponentTime.Time.newBuilder(this.endTime).mergeFrom(value).buildPartial();
                    } else {
                        this.endTime = value;
                    }
                    onChanged();
                } else {
                    this.endTimeBuilder.mergeFrom(value);
                }
                this.bitField0 |= 0x00000002;
                return this;
            }
            /** <code>optional .vwr.pb.Time end_time = 2;</code> */
            public Builder clearEndTime() {
                if (this.endTimeBuilder == null) {
                    this.endTime = com.landetia.fire.protobuf.ComponentTime.Time.getDefaultInstance();
                    onChanged();
                } else {
                    this.endTimeBuilder.clear();
                }
                // With bit 0x2 cleared, writeTo skips field 2 and isInitialized no longer checks
                // it.
                this.bitField0 = (this.bitField0 & ~0x00000002);
                return this;
            }
            /** <code>optional .vwr.pb.Time end_time = 2;</code> */
            public com.landetia.fire.protobuf.ComponentTime.Time.Builder getEndTimeBuilder() {
                // Sets the presence bit up front, so asking for the nested builder alone makes
                // endTime present in the built message.
                this.bitField0 |= 0x00000002;
                onChanged();
                return getEndTimeFieldBuilder().getBuilder();
            }
            /** <code>optional .vwr.pb.Time end_time = 2;</code> */
            public com.landetia.fire.protobuf.ComponentTime.TimeOrBuilder getEndTimeOrBuilder() {
                // Reads without forcing a nested builder into existence.
                if (this.endTimeBuilder != null) {
                    return this.endTimeBuilder.getMessageOrBuilder();
                } else {
                    return this.endTime;
                }
            }
            /** <code>optional .vwr.pb.Time end_time = 2;</code> */
            private SingleFieldBuilder<
                    com.landetia.fire.protobuf.ComponentTime.Time,
                    com.landetia.fire.protobuf.ComponentTime.Time.Builder,
                    com.landetia.fire.protobuf.ComponentTime.TimeOrBuilder> getEndTimeFieldBuilder() {
                // Same lazy switch as for uuid: after this, endTime is null and endTimeBuilder
                // holds the value.
                if (this.endTimeBuilder == null) {
                    this.endTimeBuilder = new SingleFieldBuilder<
                            com.landetia.fire.protobuf.ComponentTime.Time,
                            com.landetia.fire.protobuf.ComponentTime.Time.Builder,
                            com.landetia.fire.protobuf.ComponentTime.TimeOrBuilder>(this.endTime, getParentForChildren(), isClean());
                    this.endTime = null;
                }
                return this.endTimeBuilder;
            }
            // @@protoc_insertion_point(builder_scope:vwr.pb.RayEnd)
        }
        static {
            // Built with the constructor that skips field setup, then initFields gives it default
            // submessages; its mask stays 0, so hasUuid is false and its isInitialized returns
            // false.
            defaultInstance = new RayEnd(true);
            defaultInstance.initFields();
        }
        // @@protoc_insertion_point(class_scope:vwr.pb.RayEnd)
    }
    /**
     * Read-only view implemented by both RayEnd and its Builder, so code can read either one
     * without knowing which it holds.
     */
    public interface RayEndOrBuilder extends MessageOrBuilder {
        /** <code>required .vwr.pb.UUID uuid = 1;</code> */
        boolean hasUuid();
        /** <code>required .vwr.pb.UUID uuid = 1;</code> */
        com.landetia.fire.protobuf.ComponentUuid.UUID getUuid();
        /** <code>required .vwr.pb.UUID uuid = 1;</code> */
        com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getUuidOrBuilder();
        /** <code>optional .vwr.pb.Time end_time = 2;</code> */
        boolean hasEndTime();
        /** <code>optional .vwr.pb.Time end_time = 2;</code> */
        com.landetia.fire.protobuf.ComponentTime.Time getEndTime();
        /** <code>optional .vwr.pb.Time end_time = 2;</code> */
        com.landetia.fire.protobuf.ComponentTime.TimeOrBuilder getEndTimeOrBuilder();
    }
    /**
     * These three descriptor fields are null until the assigner in the static block below runs.
     */
    private static Descriptors.Descriptor internal_static_vwr_pb_RayEnd_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_vwr_pb_RayEnd_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
    // @formatter:off
    static {
        // Serialized form of this file's descriptor, split into string literals that join into one
        // constant; it is passed as is to the descriptor builder below.
        final String[] descriptorData = { "\n\rray_end.proto\022\006vwr.pb\032\024component_uuid.pro" + "to\032\024component_time.proto\"D\n\006RayEnd\022\032\n\004" + "uuid\030\001 \002(\0132\014.vwr.pb.UUID\022\036\n\010end_time\030\002" + " \001(\0132\014.vwr.pb.TimeB+\n\032com.landetia.fire.p" + "rotobufB\rMessageRayEnd" };
        // @formatter:on
        final Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(final Descriptors.FileDescriptor root) {
                // Stores the built file descriptor first, because the next line reads it back
                // through getDescriptor.
                descriptor = root;
                // Takes the first message type declared in the file descriptor as this message's
                // descriptor.
                internal_static_vwr_pb_RayEnd_descriptor = getDescriptor().getMessageTypes().get(0);
                // The names Uuid and EndTime are matched against accessor methods such as getUuid
                // and setEndTime on RayEnd and Builder, in the order the fields appear in the
                // descriptor.
                internal_static_vwr_pb_RayEnd_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                        internal_static_vwr_pb_RayEnd_descriptor, new String[] { "Uuid", "EndTime", });
                // Returning null means no extension registry is needed for this file.
                return null;
            }
        };
        // The two dependency descriptors are passed so the field types referenced in the
        // serialized data can be resolved; reading them also initializes those classes first.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(
                        descriptorData,
                        new Descriptors.FileDescriptor[] {
                                com.landetia.fire.protobuf.ComponentUuid.getDescriptor(),
                                com.landetia.fire.protobuf.ComponentTime.getDescriptor()
                        }, assigner);
    }
}
