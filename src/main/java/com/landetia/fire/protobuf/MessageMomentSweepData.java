/*
 * Defines a Protocol Buffers message holding three optional nested messages: two UUID references
 * and one DataBuffer payload, stored as fields 1, 2 and 3. The outer class builds the file
 * descriptor once in a static block; the message class and its Builder reach that descriptor and a
 * reflection accessor table through it. Bytes enter through PARSER, which runs the private stream
 * constructor. Code builds values through Builder and turns them into immutable messages with
 * build or buildPartial. Both classes track field presence in a bit mask, one bit per field, and
 * serialization writes only the fields whose bit is set.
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
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Namespace holder for the message type, its read interface and the shared file descriptor; the
 * private constructor keeps it from being instantiated.
 */
public final class MessageMomentSweepData {
    private MessageMomentSweepData() {}
    
    /**
     * The descriptor declares no extensions, so there is nothing to add to the registry and the
     * call leaves it unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {}
    
    /**
     * Immutable message value; every field is final in practice once construction, parsing or
     * buildPartial has assigned it, which lets isInitialized and getSerializedSize cache their
     * answers.
     */
    public static final class MomentSweepData extends GeneratedMessage implements
            MomentSweepDataOrBuilder {
        
        /**
         * Shared empty message, created in the static block at the end of this class; mergeFrom
         * compares against it by identity to skip needless work.
         */
        private static final MomentSweepData defaultInstance;
        /**
         * Fields read from the wire whose tag this type does not know; they are kept and written
         * back out by writeTo, so unknown data survives a parse and reserialize round trip.
         */
        private final UnknownFieldSet unknownFields;
        
        /**
         * Used by Builder.buildPartial; the superclass records the builder, and the unknown fields
         * are taken from it, while the typed fields and presence bits are assigned afterwards by
         * buildPartial.
         */
        private MomentSweepData(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        
        /**
         * Only used for the default instance; the nested fields stay null here and are filled by
         * initFields in the static block, so this object must not be read before that block
         * finishes.
         */
        private MomentSweepData(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }
        
        
        public static MomentSweepData getDefaultInstance() {
            return defaultInstance;
        }
        
        public MomentSweepData getDefaultInstanceForType() {
            return defaultInstance;
        }
        
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }
        
        /**
         * Parses one message from the stream by reading tags until end of input or an end-group
         * tag, filling fields and presence bits as it goes.
         */
        private MomentSweepData(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Starts every nested field at its type's default instance, so a field absent from the
            // input reads as that default instead of null.
            initFields();
            int mutable_bitField0_ = 0;
            // Collects tags this type does not recognise; it is built into the final field in the
            // finally block even when parsing fails.
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input, which the first case turns into
                    // the loop's exit.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // A tag is the field number shifted left three bits ORed with the wire
                        // type; for field 1 with length-delimited type 2 that is (1 << 3) | 2 =
                        // 10.
                        case 10: {
                            com.landetia.fire.protobuf.ComponentUuid.UUID.Builder subBuilder = null;
                            // A field may occur more than once in the input; if field 1 was
                            // already read, the earlier value is turned into a builder and the new
                            // one merged into it rather than replacing it.
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = sweepRef_.toBuilder();
                            }
                            sweepRef_ = input.readMessage(
                                    com.landetia.fire.protobuf.ComponentUuid.UUID.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(sweepRef_);
                                sweepRef_ = subBuilder.buildPartial();
                            }
                            // Marks field 1 as present so hasSweepRef, writeTo and
                            // getSerializedSize include it.
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        // Field 2, length-delimited: (2 << 3) | 2 = 18; repeated occurrences merge
                        // the same way as field 1 and set presence bit 0x2.
                        case 18: {
                            com.landetia.fire.protobuf.ComponentUuid.UUID.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                                subBuilder = momentDescriptorRef_.toBuilder();
                            }
                            momentDescriptorRef_ = input.readMessage(
                                    com.landetia.fire.protobuf.ComponentUuid.UUID.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(momentDescriptorRef_);
                                momentDescriptorRef_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        // Field 3, length-delimited: (3 << 3) | 2 = 26; the nested DataBuffer is
                        // merged on repeats and presence bit 0x4 is set.
                        case 26: {
                            com.landetia.fire.protobuf.ComponentDataBuffer.DataBuffer.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                                subBuilder = data_.toBuilder();
                            }
                            data_ = input.readMessage(
                                    com.landetia.fire.protobuf.ComponentDataBuffer.DataBuffer.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(data_);
                                data_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000004;
                            break;
                        }
                        // parseUnknownField stores unrecognised tags in the unknown set and
                        // returns false on an end-group tag, which also stops the loop.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly filled object to the exception, so a caller such as
                // Builder.mergeFrom can still keep the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other read failure is rethrown as a protocol buffer exception carrying the
                // partial message, so callers handle a single exception type.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so even a partial message has its unknown fields
                // set and its extensions frozen.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        
        /**
         * Returns the message descriptor that the outer class's static block assigns; it is null
         * if read before that block has run.
         */
        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return com.landetia.fire.protobuf.MessageMomentSweepData.internal_static_vwr_pb_MomentSweepData_descriptor;
        }
        
        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds the accessor table to this class and its Builder on first use; the
            // descriptor-driven reflection methods of the superclass depend on it.
            return com.landetia.fire.protobuf.MessageMomentSweepData.internal_static_vwr_pb_MomentSweepData_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(MomentSweepData.class, MomentSweepData.Builder.class);
        }
        
        /**
         * Entry point for every static parseFrom and parseDelimitedFrom overload; parsePartialFrom
         * returns the message without checking isInitialized, and the library's parseFrom variants
         * add that check.
         */
        public static Parser<MomentSweepData> PARSER = new AbstractParser<MomentSweepData>() {
            public MomentSweepData parsePartialFrom(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new MomentSweepData(input, extensionRegistry);
            }
        };
        
        @Override
        public Parser<MomentSweepData> getParserForType() {
            return PARSER;
        }
        
        /**
         * Presence mask: bit 0x1 is sweepRef, 0x2 momentDescriptorRef, 0x4 data; a field whose bit
         * is clear is neither serialized nor counted in the size.
         */
        private int bitField0_;
        public static final int SWEEP_REF_FIELD_NUMBER = 1;
        private com.landetia.fire.protobuf.ComponentUuid.UUID sweepRef_;
        /**
         * Presence is judged from the bit, not the value, so a field set explicitly to an empty
         * UUID still reports true.
         */
        @Override
        public boolean hasSweepRef() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        
        @Override
        public com.landetia.fire.protobuf.ComponentUuid.UUID getSweepRef() {
            // Never null on a parsed or built message: an absent field holds the UUID default
            // instance set by initFields or copied from the builder.
            return sweepRef_;
        }
        
        @Override
        public com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getSweepRefOrBuilder() {
            // The stored message itself is the read view, so this returns the same object as
            // getSweepRef.
            return sweepRef_;
        }
        
        /**
         * Wire number of the second UUID reference; its value and presence bit 0x2 follow the same
         * rules as field 1.
         */
        public static final int MOMENT_DESCRIPTOR_REF_FIELD_NUMBER = 2;
        private com.landetia.fire.protobuf.ComponentUuid.UUID momentDescriptorRef_;
        @Override
        public boolean hasMomentDescriptorRef() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        
        @Override
        public com.landetia.fire.protobuf.ComponentUuid.UUID getMomentDescriptorRef() {
            return momentDescriptorRef_;
        }
        
        @Override
        public com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getMomentDescriptorRefOrBuilder() {
            return momentDescriptorRef_;
        }
        
        /**
         * Wire number of the DataBuffer payload, tracked by presence bit 0x4.
         */
        public static final int DATA_FIELD_NUMBER = 3;
        private com.landetia.fire.protobuf.ComponentDataBuffer.DataBuffer data_;
        @Override
        public boolean hasData() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        
        @Override
        public com.landetia.fire.protobuf.ComponentDataBuffer.DataBuffer getData() {
            return data_;
        }
        
        @Override
        public com.landetia.fire.protobuf.ComponentDataBuffer.DataBufferOrBuilder getDataOrBuilder() {
            return data_;
        }
        
        /**
         * Resets every nested field to its type's default instance; it is called by the parsing
         * constructor and by the static block that prepares the default instance.
         */
        private void initFields() {
            sweepRef_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
            momentDescriptorRef_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
            data_ = com.landetia.fire.protobuf.ComponentDataBuffer.DataBuffer.getDefaultInstance();
        }
        
        /**
         * Cache for isInitialized: -1 means not yet computed, 0 false, 1 true; caching is sound
         * because the message does not change after construction.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;
                
            // Each present UUID must itself be initialized; an absent field is skipped, and the
            // data field is not consulted here.
            if (hasSweepRef()) {
                if (!getSweepRef().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasMomentDescriptorRef()) {
                if (!getMomentDescriptorRef().isInitialized()) {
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
            // Computes and caches the total size before any bytes are written, so the nested sizes
            // needed for length prefixes are already known.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, sweepRef_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeMessage(2, momentDescriptorRef_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeMessage(3, data_);
            }
            // Unknown fields go last, after the known fields in ascending field-number order.
            getUnknownFields().writeTo(output);
        }
        
        /**
         * Cache for the encoded size, with -1 meaning not yet computed; writeTo depends on it
         * being filled first.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;
                
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // computeMessageSize counts the tag, the varint length prefix and the nested
                // bytes; a 16-byte UUID as field 1 takes 1 + 1 + 16 = 18 bytes.
                size += CodedOutputStream
                        .computeMessageSize(1, sweepRef_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeMessageSize(2, momentDescriptorRef_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeMessageSize(3, data_);
            }
            // Bytes of preserved unknown fields are added so the total matches exactly what
            // writeTo emits.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }
        
        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            // Java serialization is handed to the superclass's writeReplace, which supplies the
            // replacement object written to the stream.
            return super.writeReplace();
        }
        
        /**
         * Each parseFrom overload hands its input to PARSER; the overloads differ only in the
         * input type and in whether an extension registry is passed.
         */
        public static MomentSweepData parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        
        public static MomentSweepData parseFrom(ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        
        public static MomentSweepData parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        
        public static MomentSweepData parseFrom(byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        
        public static MomentSweepData parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        
        public static MomentSweepData parseFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        
        /**
         * Reads a varint length prefix first and then exactly that many bytes as one message, so
         * several messages can follow one another on the same stream.
         */
        public static MomentSweepData parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        
        public static MomentSweepData parseDelimitedFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        
        public static MomentSweepData parseFrom(CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        
        public static MomentSweepData parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        
        /**
         * Fresh builder with no presence bits set and every nested field at its default instance.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }
        
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }
        
        /**
         * Copies the prototype into a new builder by merging it, so only fields present in the
         * prototype become present in the builder.
         */
        public static Builder newBuilder(MomentSweepData prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        
        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }
        
        /**
         * Builder whose changes are reported to the given parent, used when this message is edited
         * as a nested field of another builder.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        
        /**
         * Mutable counterpart of the message; each nested field is kept either as a plain message
         * or, once a nested builder has been requested, inside a SingleFieldBuilder, never both at
         * once.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements
                MomentSweepDataOrBuilder {
            
            public static final Descriptors.Descriptor getDescriptor() {
                return com.landetia.fire.protobuf.MessageMomentSweepData.internal_static_vwr_pb_MomentSweepData_descriptor;
            }
            
            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return com.landetia.fire.protobuf.MessageMomentSweepData.internal_static_vwr_pb_MomentSweepData_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(MomentSweepData.class, MomentSweepData.Builder.class);
            }
            
            /**
             * Standalone builder; the inherited alwaysUseFieldBuilders flag decides whether the
             * nested field builders are created up front.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }
            
            /**
             * Builder attached to a parent; edits made here notify that parent through the
             * inherited change tracking.
             */
            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            
            /**
             * When the superclass flag is set, creates all three nested field builders at once,
             * which moves each field out of its plain slot and into its builder.
             */
            private void maybeForceBuilderInitialization() {
                if (MomentSweepData.alwaysUseFieldBuilders) {
                    getSweepRefFieldBuilder();
                    getMomentDescriptorRefFieldBuilder();
                    getDataFieldBuilder();
                }
            }
            
            private static Builder create() {
                return new Builder();
            }
            
            /**
             * Returns every field to its default and clears all three presence bits; a field
             * already held in a SingleFieldBuilder is cleared in place so the builder stays in
             * use.
             */
            @Override
            public Builder clear() {
                super.clear();
                if (sweepRefBuilder_ == null) {
                    sweepRef_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
                } else {
                    sweepRefBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                if (momentDescriptorRefBuilder_ == null) {
                    momentDescriptorRef_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
                } else {
                    momentDescriptorRefBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                if (dataBuilder_ == null) {
                    data_ = com.landetia.fire.protobuf.ComponentDataBuffer.DataBuffer.getDefaultInstance();
                } else {
                    dataBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }
            
            /**
             * Snapshots the current state with buildPartial and merges it into a new builder, so
             * the copy shares no mutable nested builders with this one.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }
            
            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return com.landetia.fire.protobuf.MessageMomentSweepData.internal_static_vwr_pb_MomentSweepData_descriptor;
            }
            
            @Override
            public MomentSweepData getDefaultInstanceForType() {
                return MomentSweepData.getDefaultInstance();
            }
            
            @Override
            public MomentSweepData build() {
                MomentSweepData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            
            @Override
            public MomentSweepData buildPartial() {
                MomentSweepData result =
                    new MomentSweepData(this);
                // The presence bits are copied one by one into a fresh mask, so the message gets
                // exactly the bits set in this builder.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // With no nested builder the plain field is shared with the result, which is fine
                // because messages are immutable.
                if (sweepRefBuilder_ == null) {
                    result.sweepRef_ = sweepRef_;
                } else {
                    result.sweepRef_ = sweepRefBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                if (momentDescriptorRefBuilder_ == null) {
                    result.momentDescriptorRef_ = momentDescriptorRef_;
                } else {
                    result.momentDescriptorRef_ = momentDescriptorRefBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                if (dataBuilder_ == null) {
                    result.data_ = data_;
                } else {
                    result.data_ = dataBuilder_.build();
                }
                // Presence bits are set on the result only after all fields are assigned.
                result.bitField0_ = to_bitField0_;
                // Tells the superclass a message was built, so later edits are reported to the
                // parent again.
                onBuilt();
                return result;
            }
            
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof MomentSweepData) {
                    return mergeFrom((MomentSweepData)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }
            
            /**
             * Merges only the fields present in other, nested field by nested field, then appends
             * its unknown fields; absent fields leave this builder's values unchanged.
             */
            public Builder mergeFrom(MomentSweepData other) {
                // Merging the default instance would change nothing, so it returns at once; the
                // test is by identity, not by equality.
                if (other == MomentSweepData.getDefaultInstance())
                    return this;
                if (other.hasSweepRef()) {
                    mergeSweepRef(other.getSweepRef());
                }
                if (other.hasMomentDescriptorRef()) {
                    mergeMomentDescriptorRef(other.getMomentDescriptorRef());
                }
                if (other.hasData()) {
                    mergeData(other.getData());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }
            
            /**
             * Same check as the message's isInitialized but not cached, because the builder can
             * still change.
             */
            @Override
            public final boolean isInitialized() {
                if (hasSweepRef()) {
                    if (!getSweepRef().isInitialized()) {
                        
                        return false;
                    }
                }
                if (hasMomentDescriptorRef()) {
                    if (!getMomentDescriptorRef().isInitialized()) {
                        
                        return false;
                    }
                }
                return true;
            }
            
            /**
             * Parses from the stream and merges the result into this builder; on a parse error the
             * partial message carried by the exception is still merged before the exception
             * propagates.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                MomentSweepData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Keeps the fields read before the failure; the finally block merges them and
                    // the exception is then rethrown.
                    parsedMessage = (MomentSweepData)e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // parsedMessage stays null only if the failure left no partial message, in
                    // which case nothing is merged.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            
            /**
             * Presence bits for the builder, using the same layout as the message: 0x1, 0x2 and
             * 0x4.
             */
            private int bitField0_;
            
            /**
             * Plain slot for field 1; it is set to null once sweepRefBuilder_ exists, after which
             * every read goes through the builder.
             */
            private com.landetia.fire.protobuf.ComponentUuid.UUID sweepRef_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
            private SingleFieldBuilder<com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> sweepRefBuilder_;
            
            @Override
            public boolean hasSweepRef() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            
            @Override
            public com.landetia.fire.protobuf.ComponentUuid.UUID getSweepRef() {
                // Reads from whichever store currently holds the field: the plain slot, or the
                // SingleFieldBuilder once it has been created.
                if (sweepRefBuilder_ == null) {
                    return sweepRef_;
                } else {
                    return sweepRefBuilder_.getMessage();
                }
            }
            
            /**
             * Replaces the field and marks it present; null is rejected here with a
             * NullPointerException when the plain slot is in use.
             */
            public Builder setSweepRef(com.landetia.fire.protobuf.ComponentUuid.UUID value) {
                if (sweepRefBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    sweepRef_ = value;
                    onChanged();
                } else {
                    sweepRefBuilder_.setMessage(value);
                }
                // The bit is set whichever store took the value, so hasSweepRef turns true after
                // any set.
                bitField0_ |= 0x00000001;
                return this;
            }
            
            /**
             * Builds the given builder right away and stores the resulting message; later changes
             * to that builder are not seen here.
             */
            public Builder setSweepRef(com.landetia.fire.protobuf.ComponentUuid.UUID.Builder builderForValue) {
                if (sweepRefBuilder_ == null) {
                    sweepRef_ = builderForValue.build();
                    onChanged();
                } else {
                    sweepRefBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000001;
                return this;
            }
            
            /**
             * Field-wise merge of value into the current sweepRef, marking it present whatever its
             * prior state.
             */
            public Builder mergeSweepRef(com.landetia.fire.protobuf.ComponentUuid.UUID value) {
                if (sweepRefBuilder_ == null) {
                    // Merges only when the field is present and not the shared default; otherwise
                    // value replaces it, for example a first merge onto an empty builder simply
                    // stores value.
                    if (((bitField0_ & 0x00000001) == 0x00000001) &&
                            sweepRef_ != com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance()) {
                        sweepRef_ =
                                com.landetia.fire.protobuf.ComponentUuid.UUID.newBuilder(sweepRef_).mergeFrom(value).buildPartial();
                    } else {
                        sweepRef_ = value;
                    }
                    onChanged();
                } else {
                    sweepRefBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }
            
            /**
             * Returns field 1 to its default and clears bit 0x1; an existing nested builder is
             * kept and cleared rather than dropped.
             */
            public Builder clearSweepRef() {
                if (sweepRefBuilder_ == null) {
                    sweepRef_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
                    onChanged();
                } else {
                    sweepRefBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }
            
            /**
             * Marks field 1 present before returning the nested builder, so hasSweepRef is true
             * even if the caller never edits it.
             */
            public com.landetia.fire.protobuf.ComponentUuid.UUID.Builder getSweepRefBuilder() {
                bitField0_ |= 0x00000001;
                onChanged();
                return getSweepRefFieldBuilder().getBuilder();
            }
            
            /**
             * Returns the nested builder's live view when one exists, otherwise the plain message.
             */
            @Override
            public com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getSweepRefOrBuilder() {
                if (sweepRefBuilder_ != null) {
                    return sweepRefBuilder_.getMessageOrBuilder();
                } else {
                    return sweepRef_;
                }
            }
            
            /**
             * Creates the SingleFieldBuilder on first call, seeding it with the current message
             * and the parent link, then empties the plain slot so the field has one owner.
             */
            private SingleFieldBuilder<com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> getSweepRefFieldBuilder() {
                if (sweepRefBuilder_ == null) {
                    sweepRefBuilder_ = new SingleFieldBuilder<com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder>(
                            sweepRef_,
                            getParentForChildren(),
                            isClean());
                    // Clearing the plain slot keeps the invariant that exactly one of sweepRef_
                    // and sweepRefBuilder_ holds the field.
                    sweepRef_ = null;
                }
                return sweepRefBuilder_;
            }
            
            /**
             * Plain slot for field 2, following the same one-store-at-a-time rule as sweepRef_,
             * with bit 0x2.
             */
            private com.landetia.fire.protobuf.ComponentUuid.UUID momentDescriptorRef_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
            private SingleFieldBuilder<com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> momentDescriptorRefBuilder_;
            
            @Override
            public boolean hasMomentDescriptorRef() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            
            @Override
            public com.landetia.fire.protobuf.ComponentUuid.UUID getMomentDescriptorRef() {
                if (momentDescriptorRefBuilder_ == null) {
                    return momentDescriptorRef_;
                } else {
                    return momentDescriptorRefBuilder_.getMessage();
                }
            }
            
            public Builder setMomentDescriptorRef(com.landetia.fire.protobuf.ComponentUuid.UUID value) {
                if (momentDescriptorRefBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    momentDescriptorRef_ = value;
                    onChanged();
                } else {
                    momentDescriptorRefBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            
            public Builder setMomentDescriptorRef(com.landetia.fire.protobuf.ComponentUuid.UUID.Builder builderForValue) {
                if (momentDescriptorRefBuilder_ == null) {
                    momentDescriptorRef_ = builderForValue.build();
                    onChanged();
                } else {
                    momentDescriptorRefBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            
            /**
             * Same merge rule as mergeSweepRef: combine with a present non-default value,
             * otherwise replace, then set bit 0x2.
             */
            public Builder mergeMomentDescriptorRef(com.landetia.fire.protobuf.ComponentUuid.UUID value) {
                if (momentDescriptorRefBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) == 0x00000002) &&
                            momentDescriptorRef_ != com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance()) {
                        momentDescriptorRef_ =
                                com.landetia.fire.protobuf.ComponentUuid.UUID.newBuilder(momentDescriptorRef_).mergeFrom(value).buildPartial();
                    } else {
                        momentDescriptorRef_ = value;
                    }
                    onChanged();
                } else {
                    momentDescriptorRefBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            
            public Builder clearMomentDescriptorRef() {
                if (momentDescriptorRefBuilder_ == null) {
                    momentDescriptorRef_ = com.landetia.fire.protobuf.ComponentUuid.UUID.getDefaultInstance();
                    onChanged();
                } else {
                    momentDescriptorRefBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }
            
            /**
             * Sets bit 0x2 and hands out the nested builder, creating it and moving the value into
             * it on first use.
             */
            public com.landetia.fire.protobuf.ComponentUuid.UUID.Builder getMomentDescriptorRefBuilder() {
                bitField0_ |= 0x00000002;
                onChanged();
                return getMomentDescriptorRefFieldBuilder().getBuilder();
            }
            
            @Override
            public com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getMomentDescriptorRefOrBuilder() {
                if (momentDescriptorRefBuilder_ != null) {
                    return momentDescriptorRefBuilder_.getMessageOrBuilder();
                } else {
                    return momentDescriptorRef_;
                }
            }
            
            /**
             * Lazily moves field 2 from its plain slot into a SingleFieldBuilder, then nulls the
             * plain slot.
             */
            private SingleFieldBuilder<com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder> getMomentDescriptorRefFieldBuilder() {
                if (momentDescriptorRefBuilder_ == null) {
                    momentDescriptorRefBuilder_ = new SingleFieldBuilder<com.landetia.fire.protobuf.ComponentUuid.UUID, com.landetia.fire.protobuf.ComponentUuid.UUID.Builder, com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder>(
                            momentDescriptorRef_,
                            getParentForChildren(),
                            isClean());
                    momentDescriptorRef_ = null;
                }
                return momentDescriptorRefBuilder_;
            }
            
            /**
             * Plain slot for field 3, the DataBuffer payload, under presence bit 0x4 and the same
             * single-owner rule.
             */
            private com.landetia.fire.protobuf.ComponentDataBuffer.DataBuffer data_ = com.landetia.fire.protobuf.ComponentDataBuffer.DataBuffer.getDefaultInstance();
            private SingleFieldBuilder<com.landetia.fire.protobuf.ComponentDataBuffer.DataBuffer, com.landetia.fire.protobuf.ComponentDataBuffer.DataBuffer.Builder, com.landetia.fire.protobuf.ComponentDataBuffer.DataBufferOrBuilder> dataBuilder_;
            
            @Override
            public boolean hasData() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            
            @Override
            public com.landetia.fire.protobuf.ComponentDataBuffer.DataBuffer getData() {
                if (dataBuilder_ == null) {
                    return data_;
                } else {
                    return dataBuilder_.getMessage();
                }
            }
            
            public Builder setData(com.landetia.fire.protobuf.ComponentDataBuffer.DataBuffer value) {
                if (dataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    data_ = value;
                    onChanged();
                } else {
                    dataBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            
            public Builder setData(com.landetia.fire.protobuf.ComponentDataBuffer.DataBuffer.Builder builderForValue) {
                if (dataBuilder_ == null) {
                    data_ = builderForValue.build();
                    onChanged();
                } else {
                    dataBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            
            /**
             * Combines with a present non-default payload, otherwise replaces it, and always sets
             * bit 0x4.
             */
            public Builder mergeData(com.landetia.fire.protobuf.ComponentDataBuffer.DataBuffer value) {
                if (dataBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) == 0x00000004) &&
                            data_ != com.landetia.fire.protobuf.ComponentDataBuffer.DataBuffer.getDefaultInstance()) {
                        data_ =
                                com.landetia.fire.protobuf.ComponentDataBuffer.DataBuffer.newBuilder(data_).mergeFrom(value).buildPartial();
                    } else {
                        data_ = value;
                    }
                    onChanged();
                } else {
                    dataBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            
            public Builder clearData() {
                if (dataBuilder_ == null) {
                    data_ = com.landetia.fire.protobuf.ComponentDataBuffer.DataBuffer.getDefaultInstance();
                    onChanged();
                } else {
                    dataBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }
            
            /**
             * Marks the payload present and returns its nested builder, moving the value into that
             * builder on first use.
             */
            public com.landetia.fire.protobuf.ComponentDataBuffer.DataBuffer.Builder getDataBuilder() {
                bitField0_ |= 0x00000004;
                onChanged();
                return getDataFieldBuilder().getBuilder();
            }
            
            @Override
            public com.landetia.fire.protobuf.ComponentDataBuffer.DataBufferOrBuilder getDataOrBuilder() {
                if (dataBuilder_ != null) {
                    return dataBuilder_.getMessageOrBuilder();
                } else {
                    return data_;
                }
            }
            
            /**
             * Creates the payload's SingleFieldBuilder once, from the current value and the parent
             * link, and clears the plain slot.
             */
            private SingleFieldBuilder<com.landetia.fire.protobuf.ComponentDataBuffer.DataBuffer, com.landetia.fire.protobuf.ComponentDataBuffer.DataBuffer.Builder, com.landetia.fire.protobuf.ComponentDataBuffer.DataBufferOrBuilder> getDataFieldBuilder() {
                if (dataBuilder_ == null) {
                    dataBuilder_ = new SingleFieldBuilder<com.landetia.fire.protobuf.ComponentDataBuffer.DataBuffer, com.landetia.fire.protobuf.ComponentDataBuffer.DataBuffer.Builder, com.landetia.fire.protobuf.ComponentDataBuffer.DataBufferOrBuilder>(
                            data_,
                            getParentForChildren(),
                            isClean());
                    data_ = null;
                }
                return dataBuilder_;
            }
            
        }
        
        static {
            // The no-init constructor leaves the nested fields null, so initFields must run
            // immediately after it for the default instance to hold default sub-messages.
            defaultInstance = new MomentSweepData(true);
            defaultInstance.initFields();
        }
    }
    
    /**
     * Read-only view shared by the message and its Builder, so code can inspect either one through
     * the same has and get methods.
     */
    public interface MomentSweepDataOrBuilder extends MessageOrBuilder {
        
        boolean hasSweepRef();
        
        com.landetia.fire.protobuf.ComponentUuid.UUID getSweepRef();
        
        com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getSweepRefOrBuilder();
        
        boolean hasMomentDescriptorRef();
        
        com.landetia.fire.protobuf.ComponentUuid.UUID getMomentDescriptorRef();
        
        com.landetia.fire.protobuf.ComponentUuid.UUIDOrBuilder getMomentDescriptorRefOrBuilder();
        
        boolean hasData();
        
        com.landetia.fire.protobuf.ComponentDataBuffer.DataBuffer getData();
        
        com.landetia.fire.protobuf.ComponentDataBuffer.DataBufferOrBuilder getDataOrBuilder();
    }
    
    /**
     * Both fields are assigned inside the descriptor callback at class initialization and are read
     * by getDescriptor and the accessor-table lookups.
     */
    private static Descriptors.Descriptor internal_static_vwr_pb_MomentSweepData_descriptor;
    private static
            GeneratedMessage.FieldAccessorTable internal_static_vwr_pb_MomentSweepData_fieldAccessorTable;
                
    public static com.google.protobuf.Descriptors.FileDescriptor
            getDescriptor() {
        return descriptor;
    }
    
    /**
     * Root file descriptor, set by the assigner during the static block below.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor descriptor;
    static {
        // Serialized descriptor of the defining schema file; it is passed unchanged to the
        // library, which parses and checks it against the dependency descriptors.
        java.lang.String[] descriptorData = {"\n" +
                                             "\027moment_sweep_data.proto\022\006vwr.pb\032\024component_uuid.proto\032\033component_data_buffer.proto" +
                                             "\"\201\001\n\017MomentSweepData\022\037\n\tsweep_ref\030\001 \001(\013" +
                                             "2\014.vwr.pb.UUID\022+\n\025moment_descriptor_ref\030\002 \001" +
                                             "(\0132\014.vwr.pb.UUID\022 \n\004data\030\003 \001(\0132\022.vwr.pb.D" +
                                             "ataBufferB\064\n\032com.landetia.fire.protobufB\026MessageMomentSweepData"};
        // Called back by the library once the file descriptor is built, to publish it and the
        // message-level descriptor into the static fields.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                MessageMomentSweepData.descriptor = root;
                internal_static_vwr_pb_MomentSweepData_descriptor =
                        MessageMomentSweepData.getDescriptor().getMessageTypes().get(0);
                // The camel-case names line up, in order, with fields 1, 2 and 3 and are used to
                // reach the matching accessor methods by name.
                internal_static_vwr_pb_MomentSweepData_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                        internal_static_vwr_pb_MomentSweepData_descriptor,
                        new String[] { "SweepRef", "MomentDescriptorRef", "Data", });
                // Returning null signals that no extension registry is needed to resolve this
                // file.
                return null;
            }
        };
        // Builds the file descriptor from the serialized data, first loading the UUID and
        // DataBuffer file descriptors it depends on, then invokes the assigner.
        com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new com.google.protobuf.Descriptors.FileDescriptor[] { ComponentUuid.getDescriptor(),
                                                                       ComponentDataBuffer.getDescriptor(), }, assigner);
    }
}
