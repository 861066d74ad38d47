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

import java.io.InputStream;
import java.io.ObjectStreamException;

public final class MessageMomentDescriptor {
    private static Descriptors.Descriptor
            internal_static_vwr_pb_MomentDescriptor_descriptor;
    private static GeneratedMessage.FieldAccessorTable
            internal_static_vwr_pb_MomentDescriptor_fieldAccessorTable;
    private static Descriptors.FileDescriptor
            descriptor;

    // Builds the file descriptor for moment_descriptor.proto from its serialized form.
    static {
        String[] descriptorData = {
                "\n\u0017moment_descriptor.proto\u0012\u0006vwr.pb\u001a\u0014component_uuid.proto\u001a\u001fcomponent_data_descriptor.proto\"\u0085\u0001\n\u0010MomentDescriptor\u0012\u001a\n\u0004uuid\u0018\u0001 \u0001(\u000b2\f.vwr.pb.UUID\u0012/\n\u000fdata_descriptor\u0018\u0002 \u0001(\u000b2\u0016.vwr.pb.DataDescriptor\u0012$\n\u000erange_mask_ref\u0018\u0003 \u0001(\u000b2\f.vwr.pb.UUIDB4\n\u0019com.vaisala.fire.protobufB\u0017MessageMomentDescriptor"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        internal_static_vwr_pb_MomentDescriptor_descriptor =
                                getDescriptor().getMessageTypes().get(0);
                        internal_static_vwr_pb_MomentDescriptor_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_vwr_pb_MomentDescriptor_descriptor,
                                new String[] { "Uuid", "DataDescriptor", "RangeMaskRef", });
                        return null;
                    }
                };
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                                ComponentUuid.getDescriptor(),
                                MessageDataDescriptor.getDescriptor(),
                        }, assigner);
    }

    private MessageMomentDescriptor() {}

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    public interface MomentDescriptorOrBuilder extends
            MessageOrBuilder {

        // optional .vwr.pb.UUID uuid = 1;
        boolean hasUuid();
        ComponentUuid.UUID getUuid();
        ComponentUuid.UUIDOrBuilder getUuidOrBuilder();

        // optional .vwr.pb.DataDescriptor data_descriptor = 2;
        boolean hasDataDescriptor();
        MessageDataDescriptor.DataDescriptor getDataDescriptor();
        MessageDataDescriptor.DataDescriptorOrBuilder getDataDescriptorOrBuilder();

        // optional .vwr.pb.UUID range_mask_ref = 3;
        boolean hasRangeMaskRef();
        ComponentUuid.UUID getRangeMaskRef();
        ComponentUuid.UUIDOrBuilder getRangeMaskRefOrBuilder();
    }

    /**
     * Protobuf type {@code vwr.pb.MomentDescriptor}
     */
    public static final class MomentDescriptor extends
            GeneratedMessage implements
            MomentDescriptorOrBuilder {
        // Use MomentDescriptor.newBuilder() to construct.
        private MomentDescriptor(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        private MomentDescriptor(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

        private static final MomentDescriptor defaultInstance;
        public static MomentDescriptor getDefaultInstance() {
            return defaultInstance;
        }

        public MomentDescriptor getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        private MomentDescriptor(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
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
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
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
                            MessageDataDescriptor.DataDescriptor.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                                subBuilder = dataDescriptor_.toBuilder();
                            }
                            dataDescriptor_ = input.readMessage(MessageDataDescriptor.DataDescriptor.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(dataDescriptor_);
                                dataDescriptor_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        case 26: {
                            ComponentUuid.UUID.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                                subBuilder = rangeMaskRef_.toBuilder();
                            }
                            rangeMaskRef_ = input.readMessage(ComponentUuid.UUID.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(rangeMaskRef_);
                                rangeMaskRef_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000004;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return MessageMomentDescriptor.internal_static_vwr_pb_MomentDescriptor_descriptor;
        }

        @Override protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return MessageMomentDescriptor.internal_static_vwr_pb_MomentDescriptor_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            MomentDescriptor.class, MomentDescriptor.Builder.class);
        }

        public static Parser<MomentDescriptor> PARSER =
                new AbstractParser<MomentDescriptor>() {
                    public MomentDescriptor parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new MomentDescriptor(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<MomentDescriptor> getParserForType() {
            return PARSER;
        }

        private int bitField0_;
        // optional .vwr.pb.UUID uuid = 1;
        public static final int UUID_FIELD_NUMBER = 1;
        private ComponentUuid.UUID uuid_;
        /**
         * <pre>
         * descriptor UUID
         * </pre>
         */
        @Override
        public boolean hasUuid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <pre>
         * descriptor UUID
         * </pre>
         */
        @Override
        public ComponentUuid.UUID getUuid() {
            return uuid_;
        }
        /**
         * <pre>
         * descriptor UUID
         * </pre>
         */
        @Override
        public ComponentUuid.UUIDOrBuilder getUuidOrBuilder() {
            return uuid_;
        }

        // optional .vwr.pb.DataDescriptor data_descriptor = 2;
        public static final int DATA_DESCRIPTOR_FIELD_NUMBER = 2;
        private MessageDataDescriptor.DataDescriptor dataDescriptor_;
        /**
         * <pre>
         * the component data descriptor
         * </pre>
         */
        @Override
        public boolean hasDataDescriptor() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <pre>
         * the component data descriptor
         * </pre>
         */
        @Override
        public MessageDataDescriptor.DataDescriptor getDataDescriptor() {
            return dataDescriptor_;
        }
        /**
         * <pre>
         * the component data descriptor
         * </pre>
         */
        @Override
        public MessageDataDescriptor.DataDescriptorOrBuilder getDataDescriptorOrBuilder() {
            return dataDescriptor_;
        }

        // optional .vwr.pb.UUID range_mask_ref = 3;
        public static final int RANGE_MASK_REF_FIELD_NUMBER = 3;
        private ComponentUuid.UUID rangeMaskRef_;
        /**
         * <pre>
         * optional reference to a range mask component
         * </pre>
         */
        @Override
        public boolean hasRangeMaskRef() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <pre>
         * optional reference to a range mask component
         * </pre>
         */
        @Override
        public ComponentUuid.UUID getRangeMaskRef() {
            return rangeMaskRef_;
        }
        /**
         * <pre>
         * optional reference to a range mask component
         * </pre>
         */
        @Override
        public ComponentUuid.UUIDOrBuilder getRangeMaskRefOrBuilder() {
            return rangeMaskRef_;
        }

        private void initFields() {
            uuid_ = ComponentUuid.UUID.getDefaultInstance();
            dataDescriptor_ = MessageDataDescriptor.DataDescriptor.getDefaultInstance();
            rangeMaskRef_ = ComponentUuid.UUID.getDefaultInstance();
        }
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (hasUuid()) {
                if (!getUuid().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasDataDescriptor()) {
                if (!getDataDescriptor().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasRangeMaskRef()) {
                if (!getRangeMaskRef().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, uuid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeMessage(2, dataDescriptor_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeMessage(3, rangeMaskRef_);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;
        @Override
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
                        .computeMessageSize(2, dataDescriptor_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeMessageSize(3, rangeMaskRef_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static MomentDescriptor parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static MomentDescriptor parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static MomentDescriptor parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static MomentDescriptor parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static MomentDescriptor parseFrom(InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static MomentDescriptor parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static MomentDescriptor parseDelimitedFrom(InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static MomentDescriptor parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static MomentDescriptor parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static MomentDescriptor parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static MomentDescriptor.Builder newBuilder() { return MomentDescriptor.Builder.create(); }
        @Override
        public MomentDescriptor.Builder newBuilderForType() { return newBuilder(); }
        public static MomentDescriptor.Builder newBuilder(MomentDescriptor prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        @Override
        public MomentDescriptor.Builder toBuilder() { return newBuilder(this); }

        @Override
        protected MomentDescriptor.Builder newBuilderForType(
                BuilderParent parent) {
            MomentDescriptor.Builder builder = new MomentDescriptor.Builder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code vwr.pb.MomentDescriptor}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<MomentDescriptor.Builder> implements
                MomentDescriptorOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return MessageMomentDescriptor.internal_static_vwr_pb_MomentDescriptor_descriptor;
            }

            @Override protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return MessageMomentDescriptor.internal_static_vwr_pb_MomentDescriptor_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                MomentDescriptor.class, MomentDescriptor.Builder.class);
            }


            // Construct using com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptor.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (MomentDescriptor.alwaysUseFieldBuilders) {
                    getUuidFieldBuilder();
                    getDataDescriptorFieldBuilder();
                    getRangeMaskRefFieldBuilder();
                }
            }
            private static MomentDescriptor.Builder create() {
                return new Builder();
            }

            @Override
            public MomentDescriptor.Builder clear() {
                super.clear();
                if (uuidBuilder_ == null) {
                    uuid_ = ComponentUuid.UUID.getDefaultInstance();
                } else {
                    uuidBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                if (dataDescriptorBuilder_ == null) {
                    dataDescriptor_ = MessageDataDescriptor.DataDescriptor.getDefaultInstance();
                } else {
                    dataDescriptorBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                if (rangeMaskRefBuilder_ == null) {
                    rangeMaskRef_ = ComponentUuid.UUID.getDefaultInstance();
                } else {
                    rangeMaskRefBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            @Override
            public MomentDescriptor.Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return MessageMomentDescriptor.internal_static_vwr_pb_MomentDescriptor_descriptor;
            }

            @Override
            public MomentDescriptor getDefaultInstanceForType() {
                return MomentDescriptor.getDefaultInstance();
            }

            @Override
            public MomentDescriptor build() {
                MomentDescriptor result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public MomentDescriptor buildPartial() {
                MomentDescriptor result = new MomentDescriptor(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                if (uuidBuilder_ == null) {
                    result.uuid_ = uuid_;
                } else {
                    result.uuid_ = uuidBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                if (dataDescriptorBuilder_ == null) {
                    result.dataDescriptor_ = dataDescriptor_;
                } else {
                    result.dataDescriptor_ = dataDescriptorBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                if (rangeMaskRefBuilder_ == null) {
                    result.rangeMaskRef_ = rangeMaskRef_;
                } else {
                    result.rangeMaskRef_ = rangeMaskRefBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public MomentDescriptor.Builder mergeFrom(Message other) {
                if (other instanceof MomentDescriptor) {
                    return mergeFrom((MomentDescriptor)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public MomentDescriptor.Builder mergeFrom(MomentDescriptor other) {
                if (other == MomentDescriptor.getDefaultInstance()) return this;
                if (other.hasUuid()) {
                    mergeUuid(other.getUuid());
                }
                if (other.hasDataDescriptor()) {
                    mergeDataDescriptor(other.getDataDescriptor());
                }
                if (other.hasRangeMaskRef()) {
                    mergeRangeMaskRef(other.getRangeMaskRef());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                if (hasUuid()) {
                    if (!getUuid().isInitialized()) {

                        return false;
                    }
                }
                if (hasDataDescriptor()) {
                    if (!getDataDescriptor().isInitialized()) {

                        return false;
                    }
                }
                if (hasRangeMaskRef()) {
                    if (!getRangeMaskRef().isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            @Override
            public MomentDescriptor.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                MomentDescriptor parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MomentDescriptor) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

            // optional .vwr.pb.UUID uuid = 1;
            private ComponentUuid.UUID uuid_ = ComponentUuid.UUID.getDefaultInstance();
            private SingleFieldBuilder<
                    ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder> uuidBuilder_;
            /**
             * <pre>
             * descriptor UUID
             * </pre>
             */
            public boolean hasUuid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            /**
             * <pre>
             * descriptor UUID
             * </pre>
             */
            public ComponentUuid.UUID getUuid() {
                if (uuidBuilder_ == null) {
                    return uuid_;
                } else {
                    return uuidBuilder_.getMessage();
                }
            }
            /**
             * <pre>
             * descriptor UUID
             * </pre>
             */
            public MomentDescriptor.Builder setUuid(ComponentUuid.UUID value) {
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
             * descriptor UUID
             * </pre>
             */
            public MomentDescriptor.Builder setUuid(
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
             * <pre>
             * descriptor UUID
             * </pre>
             */
            public MomentDescriptor.Builder mergeUuid(ComponentUuid.UUID value) {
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
            /**
             * <pre>
             * descriptor UUID
             * </pre>
             */
            public MomentDescriptor.Builder clearUuid() {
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
             * <pre>
             * descriptor UUID
             * </pre>
             */
            public ComponentUuid.UUID.Builder getUuidBuilder() {
                bitField0_ |= 0x00000001;
                onChanged();
                return getUuidFieldBuilder().getBuilder();
            }
            /**
             * <pre>
             * descriptor UUID
             * </pre>
             */
            public ComponentUuid.UUIDOrBuilder getUuidOrBuilder() {
                if (uuidBuilder_ != null) {
                    return uuidBuilder_.getMessageOrBuilder();
                } else {
                    return uuid_;
                }
            }
            /**
             * <pre>
             * descriptor UUID
             * </pre>
             */
            private SingleFieldBuilder<
                    ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder>
            getUuidFieldBuilder() {
                if (uuidBuilder_ == null) {
                    uuidBuilder_ = new SingleFieldBuilder<>(
                            uuid_,
                            getParentForChildren(),
                            isClean());
                    uuid_ = null;
                }
                return uuidBuilder_;
            }

            // optional .vwr.pb.DataDescriptor data_descriptor = 2;
            private MessageDataDescriptor.DataDescriptor dataDescriptor_ = MessageDataDescriptor.DataDescriptor.getDefaultInstance();
            private SingleFieldBuilder<
                    MessageDataDescriptor.DataDescriptor, MessageDataDescriptor.DataDescriptor.Builder, MessageDataDescriptor.DataDescriptorOrBuilder> dataDescriptorBuilder_;
            /**
             * <pre>
             * the component data descriptor
             * </pre>
             */
            public boolean hasDataDescriptor() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            /**
             * <pre>
             * the component data descriptor
             * </pre>
             */
            public MessageDataDescriptor.DataDescriptor getDataDescriptor() {
                if (dataDescriptorBuilder_ == null) {
                    return dataDescriptor_;
                } else {
                    return dataDescriptorBuilder_.getMessage();
                }
            }
            /**
             * <pre>
             * the component data descriptor
             * </pre>
             */
            public MomentDescriptor.Builder setDataDescriptor(MessageDataDescriptor.DataDescriptor value) {
                if (dataDescriptorBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    dataDescriptor_ = value;
                    onChanged();
                } else {
                    dataDescriptorBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * <pre>
             * the component data descriptor
             * </pre>
             */
            public MomentDescriptor.Builder setDataDescriptor(
                    MessageDataDescriptor.DataDescriptor.Builder builderForValue) {
                if (dataDescriptorBuilder_ == null) {
                    dataDescriptor_ = builderForValue.build();
                    onChanged();
                } else {
                    dataDescriptorBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * <pre>
             * the component data descriptor
             * </pre>
             */
            public MomentDescriptor.Builder mergeDataDescriptor(MessageDataDescriptor.DataDescriptor value) {
                if (dataDescriptorBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) == 0x00000002) &&
                            dataDescriptor_ != MessageDataDescriptor.DataDescriptor.getDefaultInstance()) {
                        dataDescriptor_ =
                                MessageDataDescriptor.DataDescriptor.newBuilder(dataDescriptor_).mergeFrom(value).buildPartial();
                    } else {
                        dataDescriptor_ = value;
                    }
                    onChanged();
                } else {
                    dataDescriptorBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * <pre>
             * the component data descriptor
             * </pre>
             */
            public MomentDescriptor.Builder clearDataDescriptor() {
                if (dataDescriptorBuilder_ == null) {
                    dataDescriptor_ = MessageDataDescriptor.DataDescriptor.getDefaultInstance();
                    onChanged();
                } else {
                    dataDescriptorBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }
            /**
             * <pre>
             * the component data descriptor
             * </pre>
             */
            public MessageDataDescriptor.DataDescriptor.Builder getDataDescriptorBuilder() {
                bitField0_ |= 0x00000002;
                onChanged();
                return getDataDescriptorFieldBuilder().getBuilder();
            }
            /**
             * <pre>
             * the component data descriptor
             * </pre>
             */
            public MessageDataDescriptor.DataDescriptorOrBuilder getDataDescriptorOrBuilder() {
                if (dataDescriptorBuilder_ != null) {
                    return dataDescriptorBuilder_.getMessageOrBuilder();
                } else {
                    return dataDescriptor_;
                }
            }
            /**
             * <pre>
             * the component data descriptor
             * </pre>
             */
            private SingleFieldBuilder<
                    MessageDataDescriptor.DataDescriptor, MessageDataDescriptor.DataDescriptor.Builder, MessageDataDescriptor.DataDescriptorOrBuilder>
            getDataDescriptorFieldBuilder() {
                if (dataDescriptorBuilder_ == null) {
                    dataDescriptorBuilder_ = new SingleFieldBuilder<>(
                            dataDescriptor_,
                            getParentForChildren(),
                            isClean());
                    dataDescriptor_ = null;
                }
                return dataDescriptorBuilder_;
            }

            // optional .vwr.pb.UUID range_mask_ref = 3;
            private ComponentUuid.UUID rangeMaskRef_ = ComponentUuid.UUID.getDefaultInstance();
            private SingleFieldBuilder<
                    ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder> rangeMaskRefBuilder_;
            /**
             * <pre>
             * optional reference to a range mask component
             * </pre>
             */
            public boolean hasRangeMaskRef() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            /**
             * <pre>
             * optional reference to a range mask component
             * </pre>
             */
            public ComponentUuid.UUID getRangeMaskRef() {
                if (rangeMaskRefBuilder_ == null) {
                    return rangeMaskRef_;
                } else {
                    return rangeMaskRefBuilder_.getMessage();
                }
            }
            /**
             * <pre>
             * optional reference to a range mask component
             * </pre>
             */
            public MomentDescriptor.Builder setRangeMaskRef(ComponentUuid.UUID value) {
                if (rangeMaskRefBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    rangeMaskRef_ = value;
                    onChanged();
                } else {
                    rangeMaskRefBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            /**
             * <pre>
             * optional reference to a range mask component
             * </pre>
             */
            public MomentDescriptor.Builder setRangeMaskRef(
                    ComponentUuid.UUID.Builder builderForValue) {
                if (rangeMaskRefBuilder_ == null) {
                    rangeMaskRef_ = builderForValue.build();
                    onChanged();
                } else {
                    rangeMaskRefBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            /**
             * <pre>
             * optional reference to a range mask component
             * </pre>
             */
            public MomentDescriptor.Builder mergeRangeMaskRef(ComponentUuid.UUID value) {
                if (rangeMaskRefBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) == 0x00000004) &&
                            rangeMaskRef_ != ComponentUuid.UUID.getDefaultInstance()) {
                        rangeMaskRef_ =
                                ComponentUuid.UUID.newBuilder(rangeMaskRef_).mergeFrom(value).buildPartial();
                    } else {
                        rangeMaskRef_ = value;
                    }
                    onChanged();
                } else {
                    rangeMaskRefBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            /**
             * <pre>
             * optional reference to a range mask component
             * </pre>
             */
            public MomentDescriptor.Builder clearRangeMaskRef() {
                if (rangeMaskRefBuilder_ == null) {
                    rangeMaskRef_ = ComponentUuid.UUID.getDefaultInstance();
                    onChanged();
                } else {
                    rangeMaskRefBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }
            /**
             * <pre>
             * optional reference to a range mask component
             * </pre>
             */
            public ComponentUuid.UUID.Builder getRangeMaskRefBuilder() {
                bitField0_ |= 0x00000004;
                onChanged();
                return getRangeMaskRefFieldBuilder().getBuilder();
            }
            /**
             * <pre>
             * optional reference to a range mask component
             * </pre>
             */
            public ComponentUuid.UUIDOrBuilder getRangeMaskRefOrBuilder() {
                if (rangeMaskRefBuilder_ != null) {
                    return rangeMaskRefBuilder_.getMessageOrBuilder();
                } else {
                    return rangeMaskRef_;
                }
            }
            /**
             * <pre>
             * optional reference to a range mask component
             * </pre>
             */
            private SingleFieldBuilder<
                    ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder>
            getRangeMaskRefFieldBuilder() {
                if (rangeMaskRefBuilder_ == null) {
                    rangeMaskRefBuilder_ = new SingleFieldBuilder<>(
                            rangeMaskRef_,
                            getParentForChildren(),
                            isClean());
                    rangeMaskRef_ = null;
                }
                return rangeMaskRefBuilder_;
            }
        }

        static {
            defaultInstance = new MomentDescriptor(true);
            defaultInstance.initFields();
        }
    }
}
