package com.landetia.fire.protobuf;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ComponentGeoreference {
    private static final Descriptors.Descriptor
            internal_static_vwr_pb_GeoReference_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_vwr_pb_GeoReference_fieldAccessorTable;

    static {
        String[] descriptorData = {
                "\n\u001ccomponent_georeference.proto\u0012\u0006vwr" +
                        ".pb\u001a\u001acomponent_projection.proto\u001a\u001cc" +
                        "omponent_bounding_box.proto\u001a\u0015componen" +
                        "t_geoid.proto\"\u007f\n\fGeoReference\u0012&\n\npr" +
                        "ojection\u0018\u0001 \u0002(\u000b2\u0012.vwr.pb.Projectio" +
                        "n\u0012\u001c\n\u0005geoid\u0018\u0002 \u0002(\u000b2\r.vwr.pb.Ge" +
                        "oid\u0012)\n\fbounding_box\u0018\u0003 \u0002(\u000b2\u0013.vwr" +
                        ".pb.BoundingBoxB\034\n\032com.landetia.fire.p" +
                        "rotobuf"
        };
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                        ComponentProjection.getDescriptor(),
                        ComponentBoundingBox.getDescriptor(),
                        ComponentGeoid.getDescriptor(),
                });
        internal_static_vwr_pb_GeoReference_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_vwr_pb_GeoReference_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_vwr_pb_GeoReference_descriptor,
                new String[]{"Projection", "Geoid", "BoundingBox",});
        ComponentProjection.getDescriptor();
        ComponentBoundingBox.getDescriptor();
        ComponentGeoid.getDescriptor();
    }

    private static Descriptors.FileDescriptor descriptor;

    private ComponentGeoreference() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class GeoReference extends GeneratedMessageV3
            implements GeoReferenceOrBuilder {
        public static final int PROJECTION_FIELD_NUMBER = 1;
        public static final int GEOID_FIELD_NUMBER = 2;
        public static final int BOUNDING_BOX_FIELD_NUMBER = 3;
        @Deprecated
        public static final Parser<GeoReference> PARSER =
                new AbstractParser<GeoReference>() {
                    public GeoReference parsePartialFrom(CodedInputStream input,
                                                         ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new GeoReference(input, extensionRegistry);
                    }
                };
        private static final long serialVersionUID = 0L;
        private static final GeoReference DEFAULT_INSTANCE =
                new GeoReference();
        private int bitField0_;
        private ComponentProjection.Projection projection_;
        private ComponentGeoid.Geoid geoid_;
        private ComponentBoundingBox.BoundingBox boundingBox_;
        private byte memoizedIsInitialized = -1;

        private GeoReference(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private GeoReference() {
        }

        protected Object newInstance(
                UnusedPrivateParameter unused) {
            return new GeoReference();
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private GeoReference(CodedInputStream input,
                             ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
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
                            continue;
                        case 10: {
                            ComponentProjection.Projection.Builder subBuilder =
                                    null;
                            if (((bitField0_ & 0x00000001) != 0)) {
                                subBuilder = projection_.toBuilder();
                            }
                            projection_ =
                                    input.readMessage(ComponentProjection.Projection.PARSER,
                                            extensionRegistry
                                    );
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(projection_);
                                projection_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            continue;
                        }
                        case 18: {
                            ComponentGeoid.Geoid.Builder subBuilder =
                                    null;
                            if (((bitField0_ & 0x00000002) != 0)) {
                                subBuilder = geoid_.toBuilder();
                            }
                            geoid_ = input.readMessage(ComponentGeoid.Geoid.PARSER,
                                    extensionRegistry
                            );
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(geoid_);
                                geoid_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            continue;
                        }
                        case 26: {
                            ComponentBoundingBox.BoundingBox.Builder subBuilder =
                                    null;
                            if (((bitField0_ & 0x00000004) != 0)) {
                                subBuilder = boundingBox_.toBuilder();
                            }
                            boundingBox_ =
                                    input.readMessage(ComponentBoundingBox.BoundingBox.PARSER,
                                            extensionRegistry
                                    );
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(boundingBox_);
                                boundingBox_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000004;
                            continue;
                        }
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry,
                                    tag)) {
                                done = true;
                            }
                            continue;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_vwr_pb_GeoReference_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_vwr_pb_GeoReference_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(GeoReference.class, Builder.class);
        }

        public boolean hasProjection() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        public ComponentProjection.Projection getProjection() {
            return projection_ == null ? ComponentProjection.Projection.getDefaultInstance() : projection_;
        }

        public ComponentProjection.ProjectionOrBuilder getProjectionOrBuilder() {
            return projection_ == null ? ComponentProjection.Projection.getDefaultInstance() : projection_;
        }

        public boolean hasGeoid() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        public ComponentGeoid.Geoid getGeoid() {
            return geoid_ == null ? ComponentGeoid.Geoid.getDefaultInstance() : geoid_;
        }

        public ComponentGeoid.GeoidOrBuilder getGeoidOrBuilder() {
            return geoid_ == null ? ComponentGeoid.Geoid.getDefaultInstance() : geoid_;
        }

        public boolean hasBoundingBox() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        public ComponentBoundingBox.BoundingBox getBoundingBox() {
            return boundingBox_ == null ? ComponentBoundingBox.BoundingBox.getDefaultInstance() : boundingBox_;
        }

        public ComponentBoundingBox.BoundingBoxOrBuilder getBoundingBoxOrBuilder() {
            return boundingBox_ == null ? ComponentBoundingBox.BoundingBox.getDefaultInstance() : boundingBox_;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            if (!hasProjection()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasGeoid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasBoundingBox()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!getProjection().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!getBoundingBox().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeMessage(1, getProjection());
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeMessage(2, getGeoid());
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                output.writeMessage(3, getBoundingBox());
            }
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += CodedOutputStream
                        .computeMessageSize(1, getProjection());
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += CodedOutputStream
                        .computeMessageSize(2, getGeoid());
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += CodedOutputStream
                        .computeMessageSize(3, getBoundingBox());
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GeoReference)) {
                return super.equals(obj);
            }
            GeoReference other = (GeoReference)obj;

            if (hasProjection() != other.hasProjection()) {
                return false;
            }
            if (hasProjection()) {
                if (!getProjection()
                        .equals(other.getProjection())) {
                    return false;
                }
            }
            if (hasGeoid() != other.hasGeoid()) {
                return false;
            }
            if (hasGeoid()) {
                if (!getGeoid()
                        .equals(other.getGeoid())) {
                    return false;
                }
            }
            if (hasBoundingBox() != other.hasBoundingBox()) {
                return false;
            }
            if (hasBoundingBox()) {
                if (!getBoundingBox()
                        .equals(other.getBoundingBox())) {
                    return false;
                }
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasProjection()) {
                hash = (37 * hash) + PROJECTION_FIELD_NUMBER;
                hash = (53 * hash) + getProjection()
                        .hashCode();
            }
            if (hasGeoid()) {
                hash = (37 * hash) + GEOID_FIELD_NUMBER;
                hash = (53 * hash) + getGeoid().hashCode();
            }
            if (hasBoundingBox()) {
                hash = (37 * hash) + BOUNDING_BOX_FIELD_NUMBER;
                hash = (53 * hash) + getBoundingBox().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static GeoReference parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GeoReference parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GeoReference parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GeoReference parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GeoReference parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GeoReference parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GeoReference parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static GeoReference parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static GeoReference parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static GeoReference parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static GeoReference parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static GeoReference parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GeoReference prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static GeoReference getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GeoReference> parser() {
            return PARSER;
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        public Parser<GeoReference> getParserForType() {
            return PARSER;
        }

        public GeoReference getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        protected Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder>
                implements
                GeoReferenceOrBuilder {
            private int bitField0_;
            private ComponentProjection.Projection projection_;
            private SingleFieldBuilderV3<
                    ComponentProjection.Projection, ComponentProjection.Projection.Builder, ComponentProjection.ProjectionOrBuilder> projectionBuilder_;
            private ComponentGeoid.Geoid geoid_;
            private SingleFieldBuilderV3<
                    ComponentGeoid.Geoid, ComponentGeoid.Geoid.Builder, ComponentGeoid.GeoidOrBuilder> geoidBuilder_;
            private ComponentBoundingBox.BoundingBox boundingBox_;
            private SingleFieldBuilderV3<
                    ComponentBoundingBox.BoundingBox, ComponentBoundingBox.BoundingBox.Builder, ComponentBoundingBox.BoundingBoxOrBuilder> boundingBoxBuilder_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return internal_static_vwr_pb_GeoReference_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_vwr_pb_GeoReference_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(GeoReference.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeoReference.alwaysUseFieldBuilders) {
                    getProjectionFieldBuilder();
                    getGeoidFieldBuilder();
                    getBoundingBoxFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                if (projectionBuilder_ == null) {
                    projection_ = null;
                } else {
                    projectionBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                if (geoidBuilder_ == null) {
                    geoid_ = null;
                } else {
                    geoidBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                if (boundingBoxBuilder_ == null) {
                    boundingBox_ = null;
                } else {
                    boundingBoxBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return internal_static_vwr_pb_GeoReference_descriptor;
            }

            public GeoReference getDefaultInstanceForType() {
                return GeoReference.getDefaultInstance();
            }

            public GeoReference build() {
                GeoReference result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public GeoReference buildPartial() {
                GeoReference result = new GeoReference(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    if (projectionBuilder_ == null) {
                        result.projection_ = projection_;
                    } else {
                        result.projection_ = projectionBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    if (geoidBuilder_ == null) {
                        result.geoid_ = geoid_;
                    } else {
                        result.geoid_ = geoidBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    if (boundingBoxBuilder_ == null) {
                        result.boundingBox_ = boundingBox_;
                    } else {
                        result.boundingBox_ = boundingBoxBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000004;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof GeoReference) {
                    return mergeFrom((GeoReference)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(GeoReference other) {
                if (other == GeoReference.getDefaultInstance()) {
                    return this;
                }
                if (other.hasProjection()) {
                    mergeProjection(other.getProjection());
                }
                if (other.hasGeoid()) {
                    mergeGeoid(other.getGeoid());
                }
                if (other.hasBoundingBox()) {
                    mergeBoundingBox(other.getBoundingBox());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                if (!hasProjection()) {
                    return false;
                }
                if (!hasGeoid()) {
                    return false;
                }
                if (!hasBoundingBox()) {
                    return false;
                }
                if (!getProjection()
                        .isInitialized()) {
                    return false;
                }
                if (!getBoundingBox()
                        .isInitialized()) {
                    return false;
                }
                return true;
            }

            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                GeoReference parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (GeoReference)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasProjection() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            public ComponentProjection.Projection getProjection() {
                if (projectionBuilder_ == null) {
                    return projection_ == null ? ComponentProjection.Projection.getDefaultInstance() : projection_;
                } else {
                    return projectionBuilder_.getMessage();
                }
            }

            public Builder setProjection(ComponentProjection.Projection value) {
                if (projectionBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    projection_ = value;
                    onChanged();
                } else {
                    projectionBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            public Builder setProjection(
                    ComponentProjection.Projection.Builder builderForValue) {
                if (projectionBuilder_ == null) {
                    projection_ = builderForValue.build();
                    onChanged();
                } else {
                    projectionBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            public Builder mergeProjection(ComponentProjection.Projection value) {
                if (projectionBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) != 0) && projection_ != null && projection_ != ComponentProjection.Projection.getDefaultInstance()) {
                        projection_ = ComponentProjection.Projection.newBuilder(projection_)
                                .mergeFrom(value)
                                .buildPartial();
                    } else {
                        projection_ = value;
                    }
                    onChanged();
                } else {
                    projectionBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            public Builder clearProjection() {
                if (projectionBuilder_ == null) {
                    projection_ = null;
                    onChanged();
                } else {
                    projectionBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public ComponentProjection.Projection.Builder getProjectionBuilder() {
                bitField0_ |= 0x00000001;
                onChanged();
                return getProjectionFieldBuilder().getBuilder();
            }

            public ComponentProjection.ProjectionOrBuilder getProjectionOrBuilder() {
                if (projectionBuilder_ != null) {
                    return projectionBuilder_.getMessageOrBuilder();
                } else {
                    return projection_ == null ? ComponentProjection.Projection.getDefaultInstance() : projection_;
                }
            }

            private SingleFieldBuilderV3<
                    ComponentProjection.Projection, ComponentProjection.Projection.Builder, ComponentProjection.ProjectionOrBuilder>
            getProjectionFieldBuilder() {
                if (projectionBuilder_ == null) {
                    projectionBuilder_ = new SingleFieldBuilderV3<
                            ComponentProjection.Projection, ComponentProjection.Projection.Builder, ComponentProjection.ProjectionOrBuilder>(getProjection(),
                            getParentForChildren(),
                            isClean()
                    );
                    projection_ = null;
                }
                return projectionBuilder_;
            }

            public boolean hasGeoid() {
                return ((bitField0_ & 0x00000002) != 0);
            }

            public ComponentGeoid.Geoid getGeoid() {
                if (geoidBuilder_ == null) {
                    return geoid_ == null ? ComponentGeoid.Geoid.getDefaultInstance() : geoid_;
                } else {
                    return geoidBuilder_.getMessage();
                }
            }

            public Builder setGeoid(ComponentGeoid.Geoid value) {
                if (geoidBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    geoid_ = value;
                    onChanged();
                } else {
                    geoidBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            public Builder setGeoid(
                    ComponentGeoid.Geoid.Builder builderForValue) {
                if (geoidBuilder_ == null) {
                    geoid_ = builderForValue.build();
                    onChanged();
                } else {
                    geoidBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            public Builder mergeGeoid(ComponentGeoid.Geoid value) {
                if (geoidBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) != 0) && geoid_ != null && geoid_ != ComponentGeoid.Geoid.getDefaultInstance()) {
                        geoid_ = ComponentGeoid.Geoid.newBuilder(geoid_)
                                .mergeFrom(value)
                                .buildPartial();
                    } else {
                        geoid_ = value;
                    }
                    onChanged();
                } else {
                    geoidBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            public Builder clearGeoid() {
                if (geoidBuilder_ == null) {
                    geoid_ = null;
                    onChanged();
                } else {
                    geoidBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            public ComponentGeoid.Geoid.Builder getGeoidBuilder() {
                bitField0_ |= 0x00000002;
                onChanged();
                return getGeoidFieldBuilder().getBuilder();
            }

            public ComponentGeoid.GeoidOrBuilder getGeoidOrBuilder() {
                if (geoidBuilder_ != null) {
                    return geoidBuilder_.getMessageOrBuilder();
                } else {
                    return geoid_ == null ? ComponentGeoid.Geoid.getDefaultInstance() : geoid_;
                }
            }

            private SingleFieldBuilderV3<
                    ComponentGeoid.Geoid, ComponentGeoid.Geoid.Builder, ComponentGeoid.GeoidOrBuilder>
            getGeoidFieldBuilder() {
                if (geoidBuilder_ == null) {
                    geoidBuilder_ = new SingleFieldBuilderV3<
                            ComponentGeoid.Geoid, ComponentGeoid.Geoid.Builder, ComponentGeoid.GeoidOrBuilder>(getGeoid(),
                            getParentForChildren(),
                            isClean()
                    );
                    geoid_ = null;
                }
                return geoidBuilder_;
            }

            public boolean hasBoundingBox() {
                return ((bitField0_ & 0x00000004) != 0);
            }

            public ComponentBoundingBox.BoundingBox getBoundingBox() {
                if (boundingBoxBuilder_ == null) {
                    return boundingBox_ == null ? ComponentBoundingBox.BoundingBox.getDefaultInstance() : boundingBox_;
                } else {
                    return boundingBoxBuilder_.getMessage();
                }
            }

            public Builder setBoundingBox(ComponentBoundingBox.BoundingBox value) {
                if (boundingBoxBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    boundingBox_ = value;
                    onChanged();
                } else {
                    boundingBoxBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            public Builder setBoundingBox(
                    ComponentBoundingBox.BoundingBox.Builder builderForValue) {
                if (boundingBoxBuilder_ == null) {
                    boundingBox_ = builderForValue.build();
                    onChanged();
                } else {
                    boundingBoxBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            public Builder mergeBoundingBox(ComponentBoundingBox.BoundingBox value) {
                if (boundingBoxBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) != 0) && boundingBox_ != null && boundingBox_ != ComponentBoundingBox.BoundingBox.getDefaultInstance()) {
                        boundingBox_ = ComponentBoundingBox.BoundingBox.newBuilder(boundingBox_)
                                .mergeFrom(value)
                                .buildPartial();
                    } else {
                        boundingBox_ = value;
                    }
                    onChanged();
                } else {
                    boundingBoxBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            public Builder clearBoundingBox() {
                if (boundingBoxBuilder_ == null) {
                    boundingBox_ = null;
                    onChanged();
                } else {
                    boundingBoxBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            public ComponentBoundingBox.BoundingBox.Builder getBoundingBoxBuilder() {
                bitField0_ |= 0x00000004;
                onChanged();
                return getBoundingBoxFieldBuilder().getBuilder();
            }

            public ComponentBoundingBox.BoundingBoxOrBuilder getBoundingBoxOrBuilder() {
                if (boundingBoxBuilder_ != null) {
                    return boundingBoxBuilder_.getMessageOrBuilder();
                } else {
                    return boundingBox_ == null ? ComponentBoundingBox.BoundingBox.getDefaultInstance() : boundingBox_;
                }
            }

            private SingleFieldBuilderV3<
                    ComponentBoundingBox.BoundingBox, ComponentBoundingBox.BoundingBox.Builder, ComponentBoundingBox.BoundingBoxOrBuilder>
            getBoundingBoxFieldBuilder() {
                if (boundingBoxBuilder_ == null) {
                    boundingBoxBuilder_ = new SingleFieldBuilderV3<
                            ComponentBoundingBox.BoundingBox, ComponentBoundingBox.BoundingBox.Builder, ComponentBoundingBox.BoundingBoxOrBuilder>(getBoundingBox(),
                            getParentForChildren(),
                            isClean()
                    );
                    boundingBox_ = null;
                }
                return boundingBoxBuilder_;
            }

            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface GeoReferenceOrBuilder extends
            MessageOrBuilder {
        boolean hasProjection();

        ComponentProjection.Projection getProjection();

        ComponentProjection.ProjectionOrBuilder getProjectionOrBuilder();

        boolean hasGeoid();

        ComponentGeoid.Geoid getGeoid();

        ComponentGeoid.GeoidOrBuilder getGeoidOrBuilder();

        boolean hasBoundingBox();

        ComponentBoundingBox.BoundingBox getBoundingBox();

        ComponentBoundingBox.BoundingBoxOrBuilder getBoundingBoxOrBuilder();
    }
}
