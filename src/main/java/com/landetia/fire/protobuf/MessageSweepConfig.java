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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageSweepConfig {
    private static final Descriptors.Descriptor internal_static_vwr_pb_SweepConfig_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_vwr_pb_SweepConfig_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = new String[]{"\n\u0012sweep_config.proto\u0012\u0006vwr.pb\u001a\u0014component_uuid.proto\u001a\u001acomponent_step_scale.proto\"\u00dc\u0001\n\u000bSweepConfig\u0012\u001a\n\u0004uuid\u0018\u0001 \u0001(\u000b2\f.vwr.pb.UUID\u0012+\n\u0004type\u0018\u0002 \u0001(\u000e2\u001d.vwr.pb.SweepConfig.SweepType\u0012!\n\u0006sector\u0018\u0003 \u0001(\u000b2\u0011.vwr.pb.StepScale\u0012$\n\u000eray_config_ref\u0018\u0004 \u0003(\u000b2\f.vwr.pb.UUID\";\n\tSweepType\u0012\r\n\tPPI_SWEEP\u0010\0\u0012\r\n\tRHI_SWEEP\u0010\u0001\u0012\u0010\n\fMANUAL_SWEEP\u0010\u0002B/\n\u0019com.vaisala.fire.protobufB\u0012MessageSweepConfig"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{ComponentUuid.getDescriptor(), ComponentStepScale.getDescriptor()});
        internal_static_vwr_pb_SweepConfig_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
        internal_static_vwr_pb_SweepConfig_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_vwr_pb_SweepConfig_descriptor, new String[]{"Uuid", "Type", "Sector", "RayConfigRef"});
        ComponentUuid.getDescriptor();
        ComponentStepScale.getDescriptor();
    }

    private MessageSweepConfig() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface SweepConfigOrBuilder extends MessageOrBuilder {
        boolean hasUuid();

        ComponentUuid.UUID getUuid();

        ComponentUuid.UUIDOrBuilder getUuidOrBuilder();

        boolean hasType();

        MessageSweepConfig.SweepConfig.SweepType getType();

        boolean hasSector();

        ComponentStepScale.StepScale getSector();

        ComponentStepScale.StepScaleOrBuilder getSectorOrBuilder();

        List<ComponentUuid.UUID> getRayConfigRefList();

        ComponentUuid.UUID getRayConfigRef(int index);

        int getRayConfigRefCount();

        List<? extends ComponentUuid.UUIDOrBuilder> getRayConfigRefOrBuilderList();

        ComponentUuid.UUIDOrBuilder getRayConfigRefOrBuilder(int index);
    }

    public static final class SweepConfig extends GeneratedMessageV3 implements MessageSweepConfig.SweepConfigOrBuilder {
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        public static final int UUID_FIELD_NUMBER = 1;
        private ComponentUuid.UUID uuid_;
        public static final int TYPE_FIELD_NUMBER = 2;
        private int type_;
        public static final int SECTOR_FIELD_NUMBER = 3;
        private ComponentStepScale.StepScale sector_;
        public static final int RAY_CONFIG_REF_FIELD_NUMBER = 4;
        private List<ComponentUuid.UUID> rayConfigRef_;
        private byte memoizedIsInitialized;
        private static final MessageSweepConfig.SweepConfig DEFAULT_INSTANCE = new MessageSweepConfig.SweepConfig();
        @Deprecated
        public static final Parser<MessageSweepConfig.SweepConfig> PARSER = new AbstractParser<MessageSweepConfig.SweepConfig>() {
            public MessageSweepConfig.SweepConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new MessageSweepConfig.SweepConfig(input, extensionRegistry);
            }
        };

        private SweepConfig(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private SweepConfig() {
            this.memoizedIsInitialized = -1;
            this.type_ = 0;
            this.rayConfigRef_ = Collections.emptyList();
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new MessageSweepConfig.SweepConfig();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private SweepConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            } else {
                int mutable_bitField0_ = 0;
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

                try {
                    boolean done = false;

                    while(!done) {
                        int tag;
                        switch(tag = input.readTag()) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            ComponentUuid.UUID.Builder subBuilder = null;
                            if ((this.bitField0_ & 1) != 0) {
                                subBuilder = this.uuid_.toBuilder();
                            }

                            this.uuid_ = (ComponentUuid.UUID)input.readMessage(ComponentUuid.UUID.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.uuid_);
                                this.uuid_ = subBuilder.buildPartial();
                            }

                            this.bitField0_ |= 1;
                            break;
                        }
                        case 16:
                            int rawValue = input.readEnum();
                            MessageSweepConfig.SweepConfig.SweepType value = MessageSweepConfig.SweepConfig.SweepType.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(2, rawValue);
                            } else {
                                this.bitField0_ |= 2;
                                this.type_ = rawValue;
                            }
                            break;
                        case 26: {
                            ComponentStepScale.StepScale.Builder subBuilder = null;
                            if ((this.bitField0_ & 4) != 0) {
                                subBuilder = this.sector_.toBuilder();
                            }

                            this.sector_ = (ComponentStepScale.StepScale)input.readMessage(ComponentStepScale.StepScale.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.sector_);
                                this.sector_ = subBuilder.buildPartial();
                            }

                            this.bitField0_ |= 4;
                            break;
                        }
                        case 34:
                            if ((mutable_bitField0_ & 8) == 0) {
                                this.rayConfigRef_ = new ArrayList();
                                mutable_bitField0_ |= 8;
                            }

                            this.rayConfigRef_.add(input.readMessage(ComponentUuid.UUID.PARSER, extensionRegistry));
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                } finally {
                    if ((mutable_bitField0_ & 8) != 0) {
                        this.rayConfigRef_ = Collections.unmodifiableList(this.rayConfigRef_);
                    }

                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                }

            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MessageSweepConfig.internal_static_vwr_pb_SweepConfig_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageSweepConfig.internal_static_vwr_pb_SweepConfig_fieldAccessorTable.ensureFieldAccessorsInitialized(MessageSweepConfig.SweepConfig.class, MessageSweepConfig.SweepConfig.Builder.class);
        }

        public boolean hasUuid() {
            return (this.bitField0_ & 1) != 0;
        }

        public ComponentUuid.UUID getUuid() {
            return this.uuid_ == null ? ComponentUuid.UUID.getDefaultInstance() : this.uuid_;
        }

        public ComponentUuid.UUIDOrBuilder getUuidOrBuilder() {
            return this.uuid_ == null ? ComponentUuid.UUID.getDefaultInstance() : this.uuid_;
        }

        public boolean hasType() {
            return (this.bitField0_ & 2) != 0;
        }

        public MessageSweepConfig.SweepConfig.SweepType getType() {
            MessageSweepConfig.SweepConfig.SweepType result = MessageSweepConfig.SweepConfig.SweepType.valueOf(this.type_);
            return result == null ? MessageSweepConfig.SweepConfig.SweepType.PPI_SWEEP : result;
        }

        public boolean hasSector() {
            return (this.bitField0_ & 4) != 0;
        }

        public ComponentStepScale.StepScale getSector() {
            return this.sector_ == null ? ComponentStepScale.StepScale.getDefaultInstance() : this.sector_;
        }

        public ComponentStepScale.StepScaleOrBuilder getSectorOrBuilder() {
            return this.sector_ == null ? ComponentStepScale.StepScale.getDefaultInstance() : this.sector_;
        }

        public List<ComponentUuid.UUID> getRayConfigRefList() {
            return this.rayConfigRef_;
        }

        public List<? extends ComponentUuid.UUIDOrBuilder> getRayConfigRefOrBuilderList() {
            return this.rayConfigRef_;
        }

        public int getRayConfigRefCount() {
            return this.rayConfigRef_.size();
        }

        public ComponentUuid.UUID getRayConfigRef(int index) {
            return (ComponentUuid.UUID)this.rayConfigRef_.get(index);
        }

        public ComponentUuid.UUIDOrBuilder getRayConfigRefOrBuilder(int index) {
            return (ComponentUuid.UUIDOrBuilder)this.rayConfigRef_.get(index);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else if (this.hasUuid() && !this.getUuid().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                for(int i = 0; i < this.getRayConfigRefCount(); ++i) {
                    if (!this.getRayConfigRef(i).isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    }
                }

                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, this.getUuid());
            }

            if ((this.bitField0_ & 2) != 0) {
                output.writeEnum(2, this.type_);
            }

            if ((this.bitField0_ & 4) != 0) {
                output.writeMessage(3, this.getSector());
            }

            for(int i = 0; i < this.rayConfigRef_.size(); ++i) {
                output.writeMessage(4, this.rayConfigRef_.get(i));
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) != 0) {
                    size += CodedOutputStream.computeMessageSize(1, this.getUuid());
                }

                if ((this.bitField0_ & 2) != 0) {
                    size += CodedOutputStream.computeEnumSize(2, this.type_);
                }

                if ((this.bitField0_ & 4) != 0) {
                    size += CodedOutputStream.computeMessageSize(3, this.getSector());
                }

                for(int i = 0; i < this.rayConfigRef_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(4, this.rayConfigRef_.get(i));
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof MessageSweepConfig.SweepConfig)) {
                return super.equals(obj);
            } else {
                MessageSweepConfig.SweepConfig other = (MessageSweepConfig.SweepConfig)obj;
                if (this.hasUuid() != other.hasUuid()) {
                    return false;
                } else if (this.hasUuid() && !this.getUuid().equals(other.getUuid())) {
                    return false;
                } else if (this.hasType() != other.hasType()) {
                    return false;
                } else if (this.hasType() && this.type_ != other.type_) {
                    return false;
                } else if (this.hasSector() != other.hasSector()) {
                    return false;
                } else if (this.hasSector() && !this.getSector().equals(other.getSector())) {
                    return false;
                } else if (!this.getRayConfigRefList().equals(other.getRayConfigRefList())) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                if (this.hasUuid()) {
                    hash = 37 * hash + 1;
                    hash = 53 * hash + this.getUuid().hashCode();
                }

                if (this.hasType()) {
                    hash = 37 * hash + 2;
                    hash = 53 * hash + this.type_;
                }

                if (this.hasSector()) {
                    hash = 37 * hash + 3;
                    hash = 53 * hash + this.getSector().hashCode();
                }

                if (this.getRayConfigRefCount() > 0) {
                    hash = 37 * hash + 4;
                    hash = 53 * hash + this.getRayConfigRefList().hashCode();
                }

                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static MessageSweepConfig.SweepConfig parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (MessageSweepConfig.SweepConfig)PARSER.parseFrom(data);
        }

        public static MessageSweepConfig.SweepConfig parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MessageSweepConfig.SweepConfig)PARSER.parseFrom(data, extensionRegistry);
        }

        public static MessageSweepConfig.SweepConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (MessageSweepConfig.SweepConfig)PARSER.parseFrom(data);
        }

        public static MessageSweepConfig.SweepConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MessageSweepConfig.SweepConfig)PARSER.parseFrom(data, extensionRegistry);
        }

        public static MessageSweepConfig.SweepConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (MessageSweepConfig.SweepConfig)PARSER.parseFrom(data);
        }

        public static MessageSweepConfig.SweepConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MessageSweepConfig.SweepConfig)PARSER.parseFrom(data, extensionRegistry);
        }

        public static MessageSweepConfig.SweepConfig parseFrom(InputStream input) throws IOException {
            return (MessageSweepConfig.SweepConfig)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static MessageSweepConfig.SweepConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MessageSweepConfig.SweepConfig)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static MessageSweepConfig.SweepConfig parseDelimitedFrom(InputStream input) throws IOException {
            return (MessageSweepConfig.SweepConfig)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static MessageSweepConfig.SweepConfig parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MessageSweepConfig.SweepConfig)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static MessageSweepConfig.SweepConfig parseFrom(CodedInputStream input) throws IOException {
            return (MessageSweepConfig.SweepConfig)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static MessageSweepConfig.SweepConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MessageSweepConfig.SweepConfig)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public MessageSweepConfig.SweepConfig.Builder newBuilderForType() {
            return newBuilder();
        }

        public static MessageSweepConfig.SweepConfig.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static MessageSweepConfig.SweepConfig.Builder newBuilder(MessageSweepConfig.SweepConfig prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public MessageSweepConfig.SweepConfig.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new MessageSweepConfig.SweepConfig.Builder() : (new MessageSweepConfig.SweepConfig.Builder()).mergeFrom(this);
        }

        protected MessageSweepConfig.SweepConfig.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            MessageSweepConfig.SweepConfig.Builder builder = new MessageSweepConfig.SweepConfig.Builder(parent);
            return builder;
        }

        public static MessageSweepConfig.SweepConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MessageSweepConfig.SweepConfig> parser() {
            return PARSER;
        }

        public Parser<MessageSweepConfig.SweepConfig> getParserForType() {
            return PARSER;
        }

        public MessageSweepConfig.SweepConfig getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static enum SweepType implements ProtocolMessageEnum {
            PPI_SWEEP(0),
            RHI_SWEEP(1),
            MANUAL_SWEEP(2);

            public static final int PPI_SWEEP_VALUE = 0;
            public static final int RHI_SWEEP_VALUE = 1;
            public static final int MANUAL_SWEEP_VALUE = 2;
            private static final Internal.EnumLiteMap<MessageSweepConfig.SweepConfig.SweepType> internalValueMap = new Internal.EnumLiteMap<MessageSweepConfig.SweepConfig.SweepType>() {
                public MessageSweepConfig.SweepConfig.SweepType findValueByNumber(int number) {
                    return MessageSweepConfig.SweepConfig.SweepType.forNumber(number);
                }
            };
            private static final MessageSweepConfig.SweepConfig.SweepType[] VALUES = values();
            private final int value;

            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static MessageSweepConfig.SweepConfig.SweepType valueOf(int value) {
                return forNumber(value);
            }

            public static MessageSweepConfig.SweepConfig.SweepType forNumber(int value) {
                switch (value) {
                    case 0:
                        return PPI_SWEEP;
                    case 1:
                        return RHI_SWEEP;
                    case 2:
                        return MANUAL_SWEEP;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<MessageSweepConfig.SweepConfig.SweepType> internalGetValueMap() {
                return internalValueMap;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor)MessageSweepConfig.SweepConfig.getDescriptor().getEnumTypes().get(0);
            }

            public static MessageSweepConfig.SweepConfig.SweepType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                } else {
                    return VALUES[desc.getIndex()];
                }
            }

            private SweepType(int value) {
                this.value = value;
            }
        }

        public static final class Builder extends GeneratedMessageV3.Builder<MessageSweepConfig.SweepConfig.Builder> implements MessageSweepConfig.SweepConfigOrBuilder {
            private int bitField0_;
            private ComponentUuid.UUID uuid_;
            private SingleFieldBuilderV3<ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder> uuidBuilder_;
            private int type_;
            private ComponentStepScale.StepScale sector_;
            private SingleFieldBuilderV3<ComponentStepScale.StepScale, ComponentStepScale.StepScale.Builder, ComponentStepScale.StepScaleOrBuilder> sectorBuilder_;
            private List<ComponentUuid.UUID> rayConfigRef_;
            private RepeatedFieldBuilderV3<ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder> rayConfigRefBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return MessageSweepConfig.internal_static_vwr_pb_SweepConfig_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return MessageSweepConfig.internal_static_vwr_pb_SweepConfig_fieldAccessorTable.ensureFieldAccessorsInitialized(MessageSweepConfig.SweepConfig.class, MessageSweepConfig.SweepConfig.Builder.class);
            }

            private Builder() {
                this.type_ = 0;
                this.rayConfigRef_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.type_ = 0;
                this.rayConfigRef_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (MessageSweepConfig.SweepConfig.alwaysUseFieldBuilders) {
                    this.getUuidFieldBuilder();
                    this.getSectorFieldBuilder();
                    this.getRayConfigRefFieldBuilder();
                }

            }

            public MessageSweepConfig.SweepConfig.Builder clear() {
                super.clear();
                if (this.uuidBuilder_ == null) {
                    this.uuid_ = null;
                } else {
                    this.uuidBuilder_.clear();
                }

                this.bitField0_ &= -2;
                this.type_ = 0;
                this.bitField0_ &= -3;
                if (this.sectorBuilder_ == null) {
                    this.sector_ = null;
                } else {
                    this.sectorBuilder_.clear();
                }

                this.bitField0_ &= -5;
                if (this.rayConfigRefBuilder_ == null) {
                    this.rayConfigRef_ = Collections.emptyList();
                    this.bitField0_ &= -9;
                } else {
                    this.rayConfigRefBuilder_.clear();
                }

                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return MessageSweepConfig.internal_static_vwr_pb_SweepConfig_descriptor;
            }

            public MessageSweepConfig.SweepConfig getDefaultInstanceForType() {
                return MessageSweepConfig.SweepConfig.getDefaultInstance();
            }

            public MessageSweepConfig.SweepConfig build() {
                MessageSweepConfig.SweepConfig result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public MessageSweepConfig.SweepConfig buildPartial() {
                MessageSweepConfig.SweepConfig result = new MessageSweepConfig.SweepConfig(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    if (this.uuidBuilder_ == null) {
                        result.uuid_ = this.uuid_;
                    } else {
                        result.uuid_ = (ComponentUuid.UUID)this.uuidBuilder_.build();
                    }

                    to_bitField0_ |= 1;
                }

                if ((from_bitField0_ & 2) != 0) {
                    to_bitField0_ |= 2;
                }

                result.type_ = this.type_;
                if ((from_bitField0_ & 4) != 0) {
                    if (this.sectorBuilder_ == null) {
                        result.sector_ = this.sector_;
                    } else {
                        result.sector_ = (ComponentStepScale.StepScale)this.sectorBuilder_.build();
                    }

                    to_bitField0_ |= 4;
                }

                if (this.rayConfigRefBuilder_ == null) {
                    if ((this.bitField0_ & 8) != 0) {
                        this.rayConfigRef_ = Collections.unmodifiableList(this.rayConfigRef_);
                        this.bitField0_ &= -9;
                    }

                    result.rayConfigRef_ = this.rayConfigRef_;
                } else {
                    result.rayConfigRef_ = this.rayConfigRefBuilder_.build();
                }

                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public MessageSweepConfig.SweepConfig.Builder clone() {
                return (MessageSweepConfig.SweepConfig.Builder)super.clone();
            }

            public MessageSweepConfig.SweepConfig.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (MessageSweepConfig.SweepConfig.Builder)super.setField(field, value);
            }

            public MessageSweepConfig.SweepConfig.Builder clearField(Descriptors.FieldDescriptor field) {
                return (MessageSweepConfig.SweepConfig.Builder)super.clearField(field);
            }

            public MessageSweepConfig.SweepConfig.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (MessageSweepConfig.SweepConfig.Builder)super.clearOneof(oneof);
            }

            public MessageSweepConfig.SweepConfig.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (MessageSweepConfig.SweepConfig.Builder)super.setRepeatedField(field, index, value);
            }

            public MessageSweepConfig.SweepConfig.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (MessageSweepConfig.SweepConfig.Builder)super.addRepeatedField(field, value);
            }

            public MessageSweepConfig.SweepConfig.Builder mergeFrom(Message other) {
                if (other instanceof MessageSweepConfig.SweepConfig) {
                    return this.mergeFrom((MessageSweepConfig.SweepConfig)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public MessageSweepConfig.SweepConfig.Builder mergeFrom(MessageSweepConfig.SweepConfig other) {
                if (other == MessageSweepConfig.SweepConfig.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasUuid()) {
                        this.mergeUuid(other.getUuid());
                    }

                    if (other.hasType()) {
                        this.setType(other.getType());
                    }

                    if (other.hasSector()) {
                        this.mergeSector(other.getSector());
                    }

                    if (this.rayConfigRefBuilder_ == null) {
                        if (!other.rayConfigRef_.isEmpty()) {
                            if (this.rayConfigRef_.isEmpty()) {
                                this.rayConfigRef_ = other.rayConfigRef_;
                                this.bitField0_ &= -9;
                            } else {
                                this.ensureRayConfigRefIsMutable();
                                this.rayConfigRef_.addAll(other.rayConfigRef_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.rayConfigRef_.isEmpty()) {
                        if (this.rayConfigRefBuilder_.isEmpty()) {
                            this.rayConfigRefBuilder_.dispose();
                            this.rayConfigRefBuilder_ = null;
                            this.rayConfigRef_ = other.rayConfigRef_;
                            this.bitField0_ &= -9;
                            this.rayConfigRefBuilder_ = MessageSweepConfig.SweepConfig.alwaysUseFieldBuilders ? this.getRayConfigRefFieldBuilder() : null;
                        } else {
                            this.rayConfigRefBuilder_.addAllMessages(other.rayConfigRef_);
                        }
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                if (this.hasUuid() && !this.getUuid().isInitialized()) {
                    return false;
                } else {
                    for(int i = 0; i < this.getRayConfigRefCount(); ++i) {
                        if (!this.getRayConfigRef(i).isInitialized()) {
                            return false;
                        }
                    }

                    return true;
                }
            }

            public MessageSweepConfig.SweepConfig.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                MessageSweepConfig.SweepConfig parsedMessage = null;

                try {
                    parsedMessage = (MessageSweepConfig.SweepConfig)MessageSweepConfig.SweepConfig.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MessageSweepConfig.SweepConfig)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasUuid() {
                return (this.bitField0_ & 1) != 0;
            }

            public ComponentUuid.UUID getUuid() {
                if (this.uuidBuilder_ == null) {
                    return this.uuid_ == null ? ComponentUuid.UUID.getDefaultInstance() : this.uuid_;
                } else {
                    return (ComponentUuid.UUID)this.uuidBuilder_.getMessage();
                }
            }

            public MessageSweepConfig.SweepConfig.Builder setUuid(ComponentUuid.UUID value) {
                if (this.uuidBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.uuid_ = value;
                    this.onChanged();
                } else {
                    this.uuidBuilder_.setMessage(value);
                }

                this.bitField0_ |= 1;
                return this;
            }

            public MessageSweepConfig.SweepConfig.Builder setUuid(ComponentUuid.UUID.Builder builderForValue) {
                if (this.uuidBuilder_ == null) {
                    this.uuid_ = (ComponentUuid.UUID)builderForValue.build();
                    this.onChanged();
                } else {
                    this.uuidBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 1;
                return this;
            }

            public MessageSweepConfig.SweepConfig.Builder mergeUuid(ComponentUuid.UUID value) {
                if (this.uuidBuilder_ == null) {
                    if ((this.bitField0_ & 1) != 0 && this.uuid_ != null && this.uuid_ != ComponentUuid.UUID.getDefaultInstance()) {
                        this.uuid_ = ComponentUuid.UUID.newBuilder(this.uuid_).mergeFrom(value).buildPartial();
                    } else {
                        this.uuid_ = value;
                    }

                    this.onChanged();
                } else {
                    this.uuidBuilder_.mergeFrom(value);
                }

                this.bitField0_ |= 1;
                return this;
            }

            public MessageSweepConfig.SweepConfig.Builder clearUuid() {
                if (this.uuidBuilder_ == null) {
                    this.uuid_ = null;
                    this.onChanged();
                } else {
                    this.uuidBuilder_.clear();
                }

                this.bitField0_ &= -2;
                return this;
            }

            public ComponentUuid.UUID.Builder getUuidBuilder() {
                this.bitField0_ |= 1;
                this.onChanged();
                return (ComponentUuid.UUID.Builder)this.getUuidFieldBuilder().getBuilder();
            }

            public ComponentUuid.UUIDOrBuilder getUuidOrBuilder() {
                if (this.uuidBuilder_ != null) {
                    return (ComponentUuid.UUIDOrBuilder)this.uuidBuilder_.getMessageOrBuilder();
                } else {
                    return this.uuid_ == null ? ComponentUuid.UUID.getDefaultInstance() : this.uuid_;
                }
            }

            private SingleFieldBuilderV3<ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder> getUuidFieldBuilder() {
                if (this.uuidBuilder_ == null) {
                    this.uuidBuilder_ = new SingleFieldBuilderV3(this.getUuid(), this.getParentForChildren(), this.isClean());
                    this.uuid_ = null;
                }

                return this.uuidBuilder_;
            }

            public boolean hasType() {
                return (this.bitField0_ & 2) != 0;
            }

            public MessageSweepConfig.SweepConfig.SweepType getType() {
                MessageSweepConfig.SweepConfig.SweepType result = MessageSweepConfig.SweepConfig.SweepType.valueOf(this.type_);
                return result == null ? MessageSweepConfig.SweepConfig.SweepType.PPI_SWEEP : result;
            }

            public MessageSweepConfig.SweepConfig.Builder setType(MessageSweepConfig.SweepConfig.SweepType value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2;
                    this.type_ = value.getNumber();
                    this.onChanged();
                    return this;
                }
            }

            public MessageSweepConfig.SweepConfig.Builder clearType() {
                this.bitField0_ &= -3;
                this.type_ = 0;
                this.onChanged();
                return this;
            }

            public boolean hasSector() {
                return (this.bitField0_ & 4) != 0;
            }

            public ComponentStepScale.StepScale getSector() {
                if (this.sectorBuilder_ == null) {
                    return this.sector_ == null ? ComponentStepScale.StepScale.getDefaultInstance() : this.sector_;
                } else {
                    return (ComponentStepScale.StepScale)this.sectorBuilder_.getMessage();
                }
            }

            public MessageSweepConfig.SweepConfig.Builder setSector(ComponentStepScale.StepScale value) {
                if (this.sectorBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.sector_ = value;
                    this.onChanged();
                } else {
                    this.sectorBuilder_.setMessage(value);
                }

                this.bitField0_ |= 4;
                return this;
            }

            public MessageSweepConfig.SweepConfig.Builder setSector(ComponentStepScale.StepScale.Builder builderForValue) {
                if (this.sectorBuilder_ == null) {
                    this.sector_ = (ComponentStepScale.StepScale)builderForValue.build();
                    this.onChanged();
                } else {
                    this.sectorBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 4;
                return this;
            }

            public MessageSweepConfig.SweepConfig.Builder mergeSector(ComponentStepScale.StepScale value) {
                if (this.sectorBuilder_ == null) {
                    if ((this.bitField0_ & 4) != 0 && this.sector_ != null && this.sector_ != ComponentStepScale.StepScale.getDefaultInstance()) {
                        this.sector_ = ComponentStepScale.StepScale.newBuilder(this.sector_).mergeFrom(value).buildPartial();
                    } else {
                        this.sector_ = value;
                    }

                    this.onChanged();
                } else {
                    this.sectorBuilder_.mergeFrom(value);
                }

                this.bitField0_ |= 4;
                return this;
            }

            public MessageSweepConfig.SweepConfig.Builder clearSector() {
                if (this.sectorBuilder_ == null) {
                    this.sector_ = null;
                    this.onChanged();
                } else {
                    this.sectorBuilder_.clear();
                }

                this.bitField0_ &= -5;
                return this;
            }

            public ComponentStepScale.StepScale.Builder getSectorBuilder() {
                this.bitField0_ |= 4;
                this.onChanged();
                return (ComponentStepScale.StepScale.Builder)this.getSectorFieldBuilder().getBuilder();
            }

            public ComponentStepScale.StepScaleOrBuilder getSectorOrBuilder() {
                if (this.sectorBuilder_ != null) {
                    return (ComponentStepScale.StepScaleOrBuilder)this.sectorBuilder_.getMessageOrBuilder();
                } else {
                    return this.sector_ == null ? ComponentStepScale.StepScale.getDefaultInstance() : this.sector_;
                }
            }

            private SingleFieldBuilderV3<ComponentStepScale.StepScale, ComponentStepScale.StepScale.Builder, ComponentStepScale.StepScaleOrBuilder> getSectorFieldBuilder() {
                if (this.sectorBuilder_ == null) {
                    this.sectorBuilder_ = new SingleFieldBuilderV3(this.getSector(), this.getParentForChildren(), this.isClean());
                    this.sector_ = null;
                }

                return this.sectorBuilder_;
            }

            private void ensureRayConfigRefIsMutable() {
                if ((this.bitField0_ & 8) == 0) {
                    this.rayConfigRef_ = new ArrayList(this.rayConfigRef_);
                    this.bitField0_ |= 8;
                }

            }

            public List<ComponentUuid.UUID> getRayConfigRefList() {
                return this.rayConfigRefBuilder_ == null ? Collections.unmodifiableList(this.rayConfigRef_) : this.rayConfigRefBuilder_.getMessageList();
            }

            public int getRayConfigRefCount() {
                return this.rayConfigRefBuilder_ == null ? this.rayConfigRef_.size() : this.rayConfigRefBuilder_.getCount();
            }

            public ComponentUuid.UUID getRayConfigRef(int index) {
                return this.rayConfigRefBuilder_ == null ? (ComponentUuid.UUID)this.rayConfigRef_.get(index) : (ComponentUuid.UUID)this.rayConfigRefBuilder_.getMessage(index);
            }

            public MessageSweepConfig.SweepConfig.Builder setRayConfigRef(int index, ComponentUuid.UUID value) {
                if (this.rayConfigRefBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureRayConfigRefIsMutable();
                    this.rayConfigRef_.set(index, value);
                    this.onChanged();
                } else {
                    this.rayConfigRefBuilder_.setMessage(index, value);
                }

                return this;
            }

            public MessageSweepConfig.SweepConfig.Builder setRayConfigRef(int index, ComponentUuid.UUID.Builder builderForValue) {
                if (this.rayConfigRefBuilder_ == null) {
                    this.ensureRayConfigRefIsMutable();
                    this.rayConfigRef_.set(index, (ComponentUuid.UUID)builderForValue.build());
                    this.onChanged();
                } else {
                    this.rayConfigRefBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public MessageSweepConfig.SweepConfig.Builder addRayConfigRef(ComponentUuid.UUID value) {
                if (this.rayConfigRefBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureRayConfigRefIsMutable();
                    this.rayConfigRef_.add(value);
                    this.onChanged();
                } else {
                    this.rayConfigRefBuilder_.addMessage(value);
                }

                return this;
            }

            public MessageSweepConfig.SweepConfig.Builder addRayConfigRef(int index, ComponentUuid.UUID value) {
                if (this.rayConfigRefBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureRayConfigRefIsMutable();
                    this.rayConfigRef_.add(index, value);
                    this.onChanged();
                } else {
                    this.rayConfigRefBuilder_.addMessage(index, value);
                }

                return this;
            }

            public MessageSweepConfig.SweepConfig.Builder addRayConfigRef(ComponentUuid.UUID.Builder builderForValue) {
                if (this.rayConfigRefBuilder_ == null) {
                    this.ensureRayConfigRefIsMutable();
                    this.rayConfigRef_.add((ComponentUuid.UUID)builderForValue.build());
                    this.onChanged();
                } else {
                    this.rayConfigRefBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public MessageSweepConfig.SweepConfig.Builder addRayConfigRef(int index, ComponentUuid.UUID.Builder builderForValue) {
                if (this.rayConfigRefBuilder_ == null) {
                    this.ensureRayConfigRefIsMutable();
                    this.rayConfigRef_.add(index, (ComponentUuid.UUID)builderForValue.build());
                    this.onChanged();
                } else {
                    this.rayConfigRefBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public MessageSweepConfig.SweepConfig.Builder addAllRayConfigRef(Iterable<? extends ComponentUuid.UUID> values) {
                if (this.rayConfigRefBuilder_ == null) {
                    this.ensureRayConfigRefIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.rayConfigRef_);
                    this.onChanged();
                } else {
                    this.rayConfigRefBuilder_.addAllMessages(values);
                }

                return this;
            }

            public MessageSweepConfig.SweepConfig.Builder clearRayConfigRef() {
                if (this.rayConfigRefBuilder_ == null) {
                    this.rayConfigRef_ = Collections.emptyList();
                    this.bitField0_ &= -9;
                    this.onChanged();
                } else {
                    this.rayConfigRefBuilder_.clear();
                }

                return this;
            }

            public MessageSweepConfig.SweepConfig.Builder removeRayConfigRef(int index) {
                if (this.rayConfigRefBuilder_ == null) {
                    this.ensureRayConfigRefIsMutable();
                    this.rayConfigRef_.remove(index);
                    this.onChanged();
                } else {
                    this.rayConfigRefBuilder_.remove(index);
                }

                return this;
            }

            public ComponentUuid.UUID.Builder getRayConfigRefBuilder(int index) {
                return (ComponentUuid.UUID.Builder)this.getRayConfigRefFieldBuilder().getBuilder(index);
            }

            public ComponentUuid.UUIDOrBuilder getRayConfigRefOrBuilder(int index) {
                return this.rayConfigRefBuilder_ == null ? (ComponentUuid.UUIDOrBuilder)this.rayConfigRef_.get(index) : (ComponentUuid.UUIDOrBuilder)this.rayConfigRefBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends ComponentUuid.UUIDOrBuilder> getRayConfigRefOrBuilderList() {
                return this.rayConfigRefBuilder_ != null ? this.rayConfigRefBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.rayConfigRef_);
            }

            public ComponentUuid.UUID.Builder addRayConfigRefBuilder() {
                return (ComponentUuid.UUID.Builder)this.getRayConfigRefFieldBuilder().addBuilder(ComponentUuid.UUID.getDefaultInstance());
            }

            public ComponentUuid.UUID.Builder addRayConfigRefBuilder(int index) {
                return (ComponentUuid.UUID.Builder)this.getRayConfigRefFieldBuilder().addBuilder(index, ComponentUuid.UUID.getDefaultInstance());
            }

            public List<ComponentUuid.UUID.Builder> getRayConfigRefBuilderList() {
                return this.getRayConfigRefFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<ComponentUuid.UUID, ComponentUuid.UUID.Builder, ComponentUuid.UUIDOrBuilder> getRayConfigRefFieldBuilder() {
                if (this.rayConfigRefBuilder_ == null) {
                    this.rayConfigRefBuilder_ = new RepeatedFieldBuilderV3(this.rayConfigRef_, (this.bitField0_ & 8) != 0, this.getParentForChildren(), this.isClean());
                    this.rayConfigRef_ = null;
                }

                return this.rayConfigRefBuilder_;
            }

            public final MessageSweepConfig.SweepConfig.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (MessageSweepConfig.SweepConfig.Builder)super.setUnknownFields(unknownFields);
            }

            public final MessageSweepConfig.SweepConfig.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (MessageSweepConfig.SweepConfig.Builder)super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
