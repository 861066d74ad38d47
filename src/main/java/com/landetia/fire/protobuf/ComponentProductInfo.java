package com.landetia.fire.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.OneofDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.landetia.fire.protobuf.ComponentCappiInfo.ProductCappiInfo;
import com.landetia.fire.protobuf.ComponentCappiInfo.ProductCappiInfoOrBuilder;
import com.landetia.fire.protobuf.ComponentCrossInfo.ProductCrossInfo;
import com.landetia.fire.protobuf.ComponentCrossInfo.ProductCrossInfoOrBuilder;
import com.landetia.fire.protobuf.ComponentEventsInfo.ProductEventsInfo;
import com.landetia.fire.protobuf.ComponentEventsInfo.ProductEventsInfoOrBuilder;
import com.landetia.fire.protobuf.ComponentPpiInfo.ProductPpiInfo;
import com.landetia.fire.protobuf.ComponentPpiInfo.ProductPpiInfoOrBuilder;
import com.landetia.fire.protobuf.ComponentRhiInfo.ProductRhiInfo;
import com.landetia.fire.protobuf.ComponentRhiInfo.ProductRhiInfoOrBuilder;
import com.landetia.fire.protobuf.ComponentTopsInfo.ProductTopsInfo;
import com.landetia.fire.protobuf.ComponentTopsInfo.ProductTopsInfoOrBuilder;

public final class ComponentProductInfo {

	private static final Descriptor internal_static_vwr_pb_ProductSpecificInfo_descriptor;
	private static final FieldAccessorTable internal_static_vwr_pb_ProductSpecificInfo_fieldAccessorTable;

	private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

	private ComponentProductInfo() {
	}

	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {
		registerAllExtensions((ExtensionRegistryLite) registry);
	}

	public static final class ProductSpecificInfo extends GeneratedMessageV3 implements ProductSpecificInfoOrBuilder {

		private static final long serialVersionUID = 0L;

		private ProductSpecificInfo(Builder builder) {
			super(builder);
		}

		private ProductSpecificInfo() {
		}

		@Override
		protected Object newInstance(UnusedPrivateParameter unused) {
			return new ProductSpecificInfo();
		}

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return unknownFields;
		}

		private ProductSpecificInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			this();
			if (extensionRegistry == null) {
				throw new NullPointerException();
			}
			int mutable_bitField0_ = 0;
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					case 10: {
						ProductPpiInfo.Builder subBuilder = null;
						if ((bitField0_ & 0x00000001) != 0) {
							subBuilder = ppi_.toBuilder();
						}
						ppi_ = input.readMessage(ProductPpiInfo.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(ppi_);
							ppi_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000001;
						break;
					}
					case 18: {
						ProductRhiInfo.Builder subBuilder = null;
						if ((bitField0_ & 0x00000002) != 0) {
							subBuilder = rhi_.toBuilder();
						}
						rhi_ = input.readMessage(ProductRhiInfo.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(rhi_);
							rhi_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000002;
						break;
					}
					case 26: {
						ProductCappiInfo.Builder subBuilder = null;
						if ((bitField0_ & 0x00000004) != 0) {
							subBuilder = cappi_.toBuilder();
						}
						cappi_ = input.readMessage(ProductCappiInfo.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(cappi_);
							cappi_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000004;
						break;
					}
					case 34: {
						ProductCrossInfo.Builder subBuilder = null;
						if ((bitField0_ & 0x00000008) != 0) {
							subBuilder = xsect_.toBuilder();
						}
						xsect_ = input.readMessage(ProductCrossInfo.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(xsect_);
							xsect_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000008;
						break;
					}
					case 42: {
						ProductTopsInfo.Builder subBuilder = null;
						if ((bitField0_ & 0x00000010) != 0) {
							subBuilder = tops_.toBuilder();
						}
						tops_ = input.readMessage(ProductTopsInfo.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(tops_);
							tops_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000010;
						break;
					}
					case 50: {
						ProductEventsInfo.Builder subBuilder = null;
						if ((bitField0_ & 0x00000020) != 0) {
							subBuilder = events_.toBuilder();
						}
						events_ = input.readMessage(ProductEventsInfo.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(events_);
							events_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000020;
						break;
					}
					default: {
						if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
			} finally {
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptor getDescriptor() {
			return ComponentProductInfo.internal_static_vwr_pb_ProductSpecificInfo_descriptor;
		}

		@Override
		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return ComponentProductInfo.internal_static_vwr_pb_ProductSpecificInfo_fieldAccessorTable
					.ensureFieldAccessorsInitialized(ProductSpecificInfo.class, Builder.class);
		}

		private int bitField0_;

		public static final int PPI_FIELD_NUMBER = 1;

		private ProductPpiInfo ppi_;

		@Override
		public boolean hasPpi() {
			return ((bitField0_ & 0x00000001) != 0);
		}

		@Override
		public ProductPpiInfo getPpi() {
			return ppi_ == null ? ProductPpiInfo.getDefaultInstance() : ppi_;
		}

		@Override
		public ProductPpiInfoOrBuilder getPpiOrBuilder() {
			return ppi_ == null ? ProductPpiInfo.getDefaultInstance() : ppi_;
		}

		public static final int RHI_FIELD_NUMBER = 2;

		private ProductRhiInfo rhi_;

		@Override
		public boolean hasRhi() {
			return ((bitField0_ & 0x00000002) != 0);
		}

		@Override
		public ProductRhiInfo getRhi() {
			return rhi_ == null ? ProductRhiInfo.getDefaultInstance() : rhi_;
		}

		@Override
		public ProductRhiInfoOrBuilder getRhiOrBuilder() {
			return rhi_ == null ? ProductRhiInfo.getDefaultInstance() : rhi_;
		}

		public static final int CAPPI_FIELD_NUMBER = 3;

		private ProductCappiInfo cappi_;

		@Override
		public boolean hasCappi() {
			return ((bitField0_ & 0x00000004) != 0);
		}

		@Override
		public ProductCappiInfo getCappi() {
			return cappi_ == null ? ProductCappiInfo.getDefaultInstance() : cappi_;
		}

		@Override
		public ProductCappiInfoOrBuilder getCappiOrBuilder() {
			return cappi_ == null ? ProductCappiInfo.getDefaultInstance() : cappi_;
		}

		public static final int XSECT_FIELD_NUMBER = 4;

		private ProductCrossInfo xsect_;

		@Override
		public boolean hasXsect() {
			return ((bitField0_ & 0x00000008) != 0);
		}

		@Override
		public ProductCrossInfo getXsect() {
			return xsect_ == null ? ProductCrossInfo.getDefaultInstance() : xsect_;
		}

		@Override
		public ProductCrossInfoOrBuilder getXsectOrBuilder() {
			return xsect_ == null ? ProductCrossInfo.getDefaultInstance() : xsect_;
		}

		public static final int TOPS_FIELD_NUMBER = 5;

		private ProductTopsInfo tops_;

		@Override
		public boolean hasTops() {
			return ((bitField0_ & 0x00000010) != 0);
		}

		@Override
		public ProductTopsInfo getTops() {
			return tops_ == null ? ProductTopsInfo.getDefaultInstance() : tops_;
		}

		@Override
		public ProductTopsInfoOrBuilder getTopsOrBuilder() {
			return tops_ == null ? ProductTopsInfo.getDefaultInstance() : tops_;
		}

		public static final int EVENTS_FIELD_NUMBER = 6;

		private ProductEventsInfo events_;

		@Override
		public boolean hasEvents() {
			return ((bitField0_ & 0x00000020) != 0);
		}

		@Override
		public ProductEventsInfo getEvents() {
			return events_ == null ? ProductEventsInfo.getDefaultInstance() : events_;
		}

		@Override
		public ProductEventsInfoOrBuilder getEventsOrBuilder() {
			return events_ == null ? ProductEventsInfo.getDefaultInstance() : events_;
		}

		private byte memoizedIsInitialized = -1;

		@Override
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1)
				return true;
			if (isInitialized == 0)
				return false;

			memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public void writeTo(CodedOutputStream output) throws java.io.IOException {
			if (((bitField0_ & 0x00000001) != 0)) {
				output.writeMessage(1, getPpi());
			}
			if (((bitField0_ & 0x00000002) != 0)) {
				output.writeMessage(2, getRhi());
			}
			if (((bitField0_ & 0x00000004) != 0)) {
				output.writeMessage(3, getCappi());
			}
			if (((bitField0_ & 0x00000008) != 0)) {
				output.writeMessage(4, getXsect());
			}
			if (((bitField0_ & 0x00000010) != 0)) {
				output.writeMessage(5, getTops());
			}
			if (((bitField0_ & 0x00000020) != 0)) {
				output.writeMessage(6, getEvents());
			}
			unknownFields.writeTo(output);
		}

		@Override
		public int getSerializedSize() {
			int size = memoizedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) != 0)) {
				size += CodedOutputStream.computeMessageSize(1, getPpi());
			}
			if (((bitField0_ & 0x00000002) != 0)) {
				size += CodedOutputStream.computeMessageSize(2, getRhi());
			}
			if (((bitField0_ & 0x00000004) != 0)) {
				size += CodedOutputStream.computeMessageSize(3, getCappi());
			}
			if (((bitField0_ & 0x00000008) != 0)) {
				size += CodedOutputStream.computeMessageSize(4, getXsect());
			}
			if (((bitField0_ & 0x00000010) != 0)) {
				size += CodedOutputStream.computeMessageSize(5, getTops());
			}
			if (((bitField0_ & 0x00000020) != 0)) {
				size += CodedOutputStream.computeMessageSize(6, getEvents());
			}
			size += unknownFields.getSerializedSize();
			memoizedSize = size;
			return size;
		}

		@Override
		public boolean equals(final Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof ProductSpecificInfo)) {
				return super.equals(obj);
			}
			ProductSpecificInfo other = (ProductSpecificInfo) obj;

			if (hasPpi() != other.hasPpi())
				return false;
			if (hasPpi()) {
				if (!getPpi().equals(other.getPpi()))
					return false;
			}
			if (hasRhi() != other.hasRhi())
				return false;
			if (hasRhi()) {
				if (!getRhi().equals(other.getRhi()))
					return false;
			}
			if (hasCappi() != other.hasCappi())
				return false;
			if (hasCappi()) {
				if (!getCappi().equals(other.getCappi()))
					return false;
			}
			if (hasXsect() != other.hasXsect())
				return false;
			if (hasXsect()) {
				if (!getXsect().equals(other.getXsect()))
					return false;
			}
			if (hasTops() != other.hasTops())
				return false;
			if (hasTops()) {
				if (!getTops().equals(other.getTops()))
					return false;
			}
			if (hasEvents() != other.hasEvents())
				return false;
			if (hasEvents()) {
				if (!getEvents().equals(other.getEvents()))
					return false;
			}
			if (!unknownFields.equals(other.unknownFields))
				return false;
			return true;
		}

		@Override
		public int hashCode() {
			if (memoizedHashCode != 0) {
				return memoizedHashCode;
			}
			int hash = 41;
			hash = (19 * hash) + getDescriptor().hashCode();
			if (hasPpi()) {
				hash = (37 * hash) + PPI_FIELD_NUMBER;
				hash = (53 * hash) + getPpi().hashCode();
			}
			if (hasRhi()) {
				hash = (37 * hash) + RHI_FIELD_NUMBER;
				hash = (53 * hash) + getRhi().hashCode();
			}
			if (hasCappi()) {
				hash = (37 * hash) + CAPPI_FIELD_NUMBER;
				hash = (53 * hash) + getCappi().hashCode();
			}
			if (hasXsect()) {
				hash = (37 * hash) + XSECT_FIELD_NUMBER;
				hash = (53 * hash) + getXsect().hashCode();
			}
			if (hasTops()) {
				hash = (37 * hash) + TOPS_FIELD_NUMBER;
				hash = (53 * hash) + getTops().hashCode();
			}
			if (hasEvents()) {
				hash = (37 * hash) + EVENTS_FIELD_NUMBER;
				hash = (53 * hash) + getEvents().hashCode();
			}
			hash = (29 * hash) + unknownFields.hashCode();
			memoizedHashCode = hash;
			return hash;
		}

		public static ProductSpecificInfo parseFrom(java.nio.ByteBuffer data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static ProductSpecificInfo parseFrom(java.nio.ByteBuffer data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static ProductSpecificInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static ProductSpecificInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static ProductSpecificInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static ProductSpecificInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static ProductSpecificInfo parseFrom(java.io.InputStream input) throws java.io.IOException {
			return GeneratedMessageV3.parseWithIOException(PARSER, input);
		}

		public static ProductSpecificInfo parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
		}

		public static ProductSpecificInfo parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
			return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
		}

		public static ProductSpecificInfo parseDelimitedFrom(java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
			return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
		}

		public static ProductSpecificInfo parseFrom(CodedInputStream input) throws java.io.IOException {
			return GeneratedMessageV3.parseWithIOException(PARSER, input);
		}

		public static ProductSpecificInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
		}

		@Override
		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}

		public static Builder newBuilder(ProductSpecificInfo prototype) {
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		@Override
		public Builder toBuilder() {
			return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
		}

		@Override
		protected Builder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder>
				implements ProductSpecificInfoOrBuilder {

			public static final Descriptor getDescriptor() {
				return ComponentProductInfo.internal_static_vwr_pb_ProductSpecificInfo_descriptor;
			}

			@Override
			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return ComponentProductInfo.internal_static_vwr_pb_ProductSpecificInfo_fieldAccessorTable
						.ensureFieldAccessorsInitialized(ProductSpecificInfo.class, Builder.class);
			}

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (ProductSpecificInfo.alwaysUseFieldBuilders) {
					getPpiFieldBuilder();
					getRhiFieldBuilder();
					getCappiFieldBuilder();
					getXsectFieldBuilder();
					getTopsFieldBuilder();
					getEventsFieldBuilder();
				}
			}

			@Override
			public Builder clear() {
				super.clear();
				if (ppiBuilder_ == null) {
					ppi_ = null;
				} else {
					ppiBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000001);
				if (rhiBuilder_ == null) {
					rhi_ = null;
				} else {
					rhiBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000002);
				if (cappiBuilder_ == null) {
					cappi_ = null;
				} else {
					cappiBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000004);
				if (xsectBuilder_ == null) {
					xsect_ = null;
				} else {
					xsectBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000008);
				if (topsBuilder_ == null) {
					tops_ = null;
				} else {
					topsBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000010);
				if (eventsBuilder_ == null) {
					events_ = null;
				} else {
					eventsBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000020);
				return this;
			}

			@Override
			public Descriptor getDescriptorForType() {
				return ComponentProductInfo.internal_static_vwr_pb_ProductSpecificInfo_descriptor;
			}

			@Override
			public ProductSpecificInfo getDefaultInstanceForType() {
				return ProductSpecificInfo.getDefaultInstance();
			}

			@Override
			public ProductSpecificInfo build() {
				ProductSpecificInfo result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public ProductSpecificInfo buildPartial() {
				ProductSpecificInfo result = new ProductSpecificInfo(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) != 0)) {
					if (ppiBuilder_ == null) {
						result.ppi_ = ppi_;
					} else {
						result.ppi_ = ppiBuilder_.build();
					}
					to_bitField0_ |= 0x00000001;
				}
				if (((from_bitField0_ & 0x00000002) != 0)) {
					if (rhiBuilder_ == null) {
						result.rhi_ = rhi_;
					} else {
						result.rhi_ = rhiBuilder_.build();
					}
					to_bitField0_ |= 0x00000002;
				}
				if (((from_bitField0_ & 0x00000004) != 0)) {
					if (cappiBuilder_ == null) {
						result.cappi_ = cappi_;
					} else {
						result.cappi_ = cappiBuilder_.build();
					}
					to_bitField0_ |= 0x00000004;
				}
				if (((from_bitField0_ & 0x00000008) != 0)) {
					if (xsectBuilder_ == null) {
						result.xsect_ = xsect_;
					} else {
						result.xsect_ = xsectBuilder_.build();
					}
					to_bitField0_ |= 0x00000008;
				}
				if (((from_bitField0_ & 0x00000010) != 0)) {
					if (topsBuilder_ == null) {
						result.tops_ = tops_;
					} else {
						result.tops_ = topsBuilder_.build();
					}
					to_bitField0_ |= 0x00000010;
				}
				if (((from_bitField0_ & 0x00000020) != 0)) {
					if (eventsBuilder_ == null) {
						result.events_ = events_;
					} else {
						result.events_ = eventsBuilder_.build();
					}
					to_bitField0_ |= 0x00000020;
				}
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			@Override
			public Builder clone() {
				return super.clone();
			}

			@Override
			public Builder setField(FieldDescriptor field, Object value) {
				return super.setField(field, value);
			}

			@Override
			public Builder clearField(FieldDescriptor field) {
				return super.clearField(field);
			}

			@Override
			public Builder clearOneof(OneofDescriptor oneof) {
				return super.clearOneof(oneof);
			}

			@Override
			public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
				return super.setRepeatedField(field, index, value);
			}

			@Override
			public Builder addRepeatedField(FieldDescriptor field, Object value) {
				return super.addRepeatedField(field, value);
			}

			@Override
			public Builder mergeFrom(Message other) {
				if (other instanceof ProductSpecificInfo) {
					return mergeFrom((ProductSpecificInfo) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(ProductSpecificInfo other) {
				if (other == ProductSpecificInfo.getDefaultInstance())
					return this;
				if (other.hasPpi()) {
					mergePpi(other.getPpi());
				}
				if (other.hasRhi()) {
					mergeRhi(other.getRhi());
				}
				if (other.hasCappi()) {
					mergeCappi(other.getCappi());
				}
				if (other.hasXsect()) {
					mergeXsect(other.getXsect());
				}
				if (other.hasTops()) {
					mergeTops(other.getTops());
				}
				if (other.hasEvents()) {
					mergeEvents(other.getEvents());
				}
				this.mergeUnknownFields(other.unknownFields);
				onChanged();
				return this;
			}

			@Override
			public final boolean isInitialized() {
				return true;
			}

			@Override
			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				ProductSpecificInfo parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (ProductSpecificInfo) e.getUnfinishedMessage();
					throw e.unwrapIOException();
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private int bitField0_;

			private ProductPpiInfo ppi_;
			private SingleFieldBuilderV3<ProductPpiInfo, ProductPpiInfo.Builder, ProductPpiInfoOrBuilder> ppiBuilder_;

			@Override
			public boolean hasPpi() {
				return ((bitField0_ & 0x00000001) != 0);
			}

			@Override
			public ProductPpiInfo getPpi() {
				if (ppiBuilder_ == null) {
					return ppi_ == null ? ProductPpiInfo.getDefaultInstance() : ppi_;
				} else {
					return ppiBuilder_.getMessage();
				}
			}

			public Builder setPpi(ProductPpiInfo value) {
				if (ppiBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ppi_ = value;
					onChanged();
				} else {
					ppiBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000001;
				return this;
			}

			public Builder setPpi(ProductPpiInfo.Builder builderForValue) {
				if (ppiBuilder_ == null) {
					ppi_ = builderForValue.build();
					onChanged();
				} else {
					ppiBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000001;
				return this;
			}

			public Builder mergePpi(ProductPpiInfo value) {
				if (ppiBuilder_ == null) {
					if (((bitField0_ & 0x00000001) != 0) && ppi_ != null
							&& ppi_ != ProductPpiInfo.getDefaultInstance()) {
						ppi_ = ProductPpiInfo.newBuilder(ppi_).mergeFrom(value).buildPartial();
					} else {
						ppi_ = value;
					}
					onChanged();
				} else {
					ppiBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000001;
				return this;
			}

			public Builder clearPpi() {
				if (ppiBuilder_ == null) {
					ppi_ = null;
					onChanged();
				} else {
					ppiBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000001);
				return this;
			}

			public ProductPpiInfo.Builder getPpiBuilder() {
				bitField0_ |= 0x00000001;
				onChanged();
				return getPpiFieldBuilder().getBuilder();
			}

			@Override
			public ProductPpiInfoOrBuilder getPpiOrBuilder() {
				if (ppiBuilder_ != null) {
					return ppiBuilder_.getMessageOrBuilder();
				} else {
					return ppi_ == null ? ProductPpiInfo.getDefaultInstance() : ppi_;
				}
			}

			private SingleFieldBuilderV3<ProductPpiInfo, ProductPpiInfo.Builder, ProductPpiInfoOrBuilder> getPpiFieldBuilder() {
				if (ppiBuilder_ == null) {
					ppiBuilder_ = new SingleFieldBuilderV3<>(getPpi(), getParentForChildren(), isClean());
					ppi_ = null;
				}
				return ppiBuilder_;
			}

			private ProductRhiInfo rhi_;
			private SingleFieldBuilderV3<ProductRhiInfo, ProductRhiInfo.Builder, ProductRhiInfoOrBuilder> rhiBuilder_;

			@Override
			public boolean hasRhi() {
				return ((bitField0_ & 0x00000002) != 0);
			}

			@Override
			public ProductRhiInfo getRhi() {
				if (rhiBuilder_ == null) {
					return rhi_ == null ? ProductRhiInfo.getDefaultInstance() : rhi_;
				} else {
					return rhiBuilder_.getMessage();
				}
			}

			public Builder setRhi(ProductRhiInfo value) {
				if (rhiBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					rhi_ = value;
					onChanged();
				} else {
					rhiBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000002;
				return this;
			}

			public Builder setRhi(ProductRhiInfo.Builder builderForValue) {
				if (rhiBuilder_ == null) {
					rhi_ = builderForValue.build();
					onChanged();
				} else {
					rhiBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000002;
				return this;
			}

			public Builder mergeRhi(ProductRhiInfo value) {
				if (rhiBuilder_ == null) {
					if (((bitField0_ & 0x00000002) != 0) && rhi_ != null
							&& rhi_ != ProductRhiInfo.getDefaultInstance()) {
						rhi_ = ProductRhiInfo.newBuilder(rhi_).mergeFrom(value).buildPartial();
					} else {
						rhi_ = value;
					}
					onChanged();
				} else {
					rhiBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000002;
				return this;
			}

			public Builder clearRhi() {
				if (rhiBuilder_ == null) {
					rhi_ = null;
					onChanged();
				} else {
					rhiBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000002);
				return this;
			}

			public ProductRhiInfo.Builder getRhiBuilder() {
				bitField0_ |= 0x00000002;
				onChanged();
				return getRhiFieldBuilder().getBuilder();
			}

			@Override
			public ProductRhiInfoOrBuilder getRhiOrBuilder() {
				if (rhiBuilder_ != null) {
					return rhiBuilder_.getMessageOrBuilder();
				} else {
					return rhi_ == null ? ProductRhiInfo.getDefaultInstance() : rhi_;
				}
			}

			private SingleFieldBuilderV3<ProductRhiInfo, ProductRhiInfo.Builder, ProductRhiInfoOrBuilder> getRhiFieldBuilder() {
				if (rhiBuilder_ == null) {
					rhiBuilder_ = new SingleFieldBuilderV3<>(getRhi(), getParentForChildren(), isClean());
					rhi_ = null;
				}
				return rhiBuilder_;
			}

			private ProductCappiInfo cappi_;
			private SingleFieldBuilderV3<ProductCappiInfo, ProductCappiInfo.Builder, ProductCappiInfoOrBuilder> cappiBuilder_;

			@Override
			public boolean hasCappi() {
				return ((bitField0_ & 0x00000004) != 0);
			}

			@Override
			public ProductCappiInfo getCappi() {
				if (cappiBuilder_ == null) {
					return cappi_ == null ? ProductCappiInfo.getDefaultInstance() : cappi_;
				} else {
					return cappiBuilder_.getMessage();
				}
			}

			public Builder setCappi(ProductCappiInfo value) {
				if (cappiBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					cappi_ = value;
					onChanged();
				} else {
					cappiBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000004;
				return this;
			}

			public Builder setCappi(ProductCappiInfo.Builder builderForValue) {
				if (cappiBuilder_ == null) {
					cappi_ = builderForValue.build();
					onChanged();
				} else {
					cappiBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000004;
				return this;
			}

			public Builder mergeCappi(ProductCappiInfo value) {
				if (cappiBuilder_ == null) {
					if (((bitField0_ & 0x00000004) != 0) && cappi_ != null
							&& cappi_ != ProductCappiInfo.getDefaultInstance()) {
						cappi_ = ProductCappiInfo.newBuilder(cappi_).mergeFrom(value).buildPartial();
					} else {
						cappi_ = value;
					}
					onChanged();
				} else {
					cappiBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000004;
				return this;
			}

			public Builder clearCappi() {
				if (cappiBuilder_ == null) {
					cappi_ = null;
					onChanged();
				} else {
					cappiBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000004);
				return this;
			}

			public ProductCappiInfo.Builder getCappiBuilder() {
				bitField0_ |= 0x00000004;
				onChanged();
				return getCappiFieldBuilder().getBuilder();
			}

			@Override
			public ProductCappiInfoOrBuilder getCappiOrBuilder() {
				if (cappiBuilder_ != null) {
					return cappiBuilder_.getMessageOrBuilder();
				} else {
					return cappi_ == null ? ProductCappiInfo.getDefaultInstance() : cappi_;
				}
			}

			private SingleFieldBuilderV3<ProductCappiInfo, ProductCappiInfo.Builder, ProductCappiInfoOrBuilder> getCappiFieldBuilder() {
				if (cappiBuilder_ == null) {
					cappiBuilder_ = new SingleFieldBuilderV3<>(getCappi(), getParentForChildren(), isClean());
					cappi_ = null;
				}
				return cappiBuilder_;
			}

			private ProductCrossInfo xsect_;
			private SingleFieldBuilderV3<ProductCrossInfo, ProductCrossInfo.Builder, ProductCrossInfoOrBuilder> xsectBuilder_;

			@Override
			public boolean hasXsect() {
				return ((bitField0_ & 0x00000008) != 0);
			}

			@Override
			public ProductCrossInfo getXsect() {
				if (xsectBuilder_ == null) {
					return xsect_ == null ? ProductCrossInfo.getDefaultInstance() : xsect_;
				} else {
					return xsectBuilder_.getMessage();
				}
			}

			public Builder setXsect(ProductCrossInfo value) {
				if (xsectBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					xsect_ = value;
					onChanged();
				} else {
					xsectBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000008;
				return this;
			}

			public Builder setXsect(ProductCrossInfo.Builder builderForValue) {
				if (xsectBuilder_ == null) {
					xsect_ = builderForValue.build();
					onChanged();
				} else {
					xsectBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000008;
				return this;
			}

			public Builder mergeXsect(ProductCrossInfo value) {
				if (xsectBuilder_ == null) {
					if (((bitField0_ & 0x00000008) != 0) && xsect_ != null
							&& xsect_ != ProductCrossInfo.getDefaultInstance()) {
						xsect_ = ProductCrossInfo.newBuilder(xsect_).mergeFrom(value).buildPartial();
					} else {
						xsect_ = value;
					}
					onChanged();
				} else {
					xsectBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000008;
				return this;
			}

			public Builder clearXsect() {
				if (xsectBuilder_ == null) {
					xsect_ = null;
					onChanged();
				} else {
					xsectBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000008);
				return this;
			}

			public ProductCrossInfo.Builder getXsectBuilder() {
				bitField0_ |= 0x00000008;
				onChanged();
				return getXsectFieldBuilder().getBuilder();
			}

			@Override
			public ProductCrossInfoOrBuilder getXsectOrBuilder() {
				if (xsectBuilder_ != null) {
					return xsectBuilder_.getMessageOrBuilder();
				} else {
					return xsect_ == null ? ProductCrossInfo.getDefaultInstance() : xsect_;
				}
			}

			private SingleFieldBuilderV3<ProductCrossInfo, ProductCrossInfo.Builder, ProductCrossInfoOrBuilder> getXsectFieldBuilder() {
				if (xsectBuilder_ == null) {
					xsectBuilder_ = new SingleFieldBuilderV3<>(getXsect(), getParentForChildren(), isClean());
					xsect_ = null;
				}
				return xsectBuilder_;
			}

			private ProductTopsInfo tops_;
			private SingleFieldBuilderV3<ProductTopsInfo, ProductTopsInfo.Builder, ProductTopsInfoOrBuilder> topsBuilder_;

			@Override
			public boolean hasTops() {
				return ((bitField0_ & 0x00000010) != 0);
			}

			@Override
			public ProductTopsInfo getTops() {
				if (topsBuilder_ == null) {
					return tops_ == null ? ProductTopsInfo.getDefaultInstance() : tops_;
				} else {
					return topsBuilder_.getMessage();
				}
			}

			public Builder setTops(ProductTopsInfo value) {
				if (topsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					tops_ = value;
					onChanged();
				} else {
					topsBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000010;
				return this;
			}

			public Builder setTops(ProductTopsInfo.Builder builderForValue) {
				if (topsBuilder_ == null) {
					tops_ = builderForValue.build();
					onChanged();
				} else {
					topsBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000010;
				return this;
			}

			public Builder mergeTops(ProductTopsInfo value) {
				if (topsBuilder_ == null) {
					if (((bitField0_ & 0x00000010) != 0) && tops_ != null
							&& tops_ != ProductTopsInfo.getDefaultInstance()) {
						tops_ = ProductTopsInfo.newBuilder(tops_).mergeFrom(value).buildPartial();
					} else {
						tops_ = value;
					}
					onChanged();
				} else {
					topsBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000010;
				return this;
			}

			public Builder clearTops() {
				if (topsBuilder_ == null) {
					tops_ = null;
					onChanged();
				} else {
					topsBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000010);
				return this;
			}

			public ProductTopsInfo.Builder getTopsBuilder() {
				bitField0_ |= 0x00000010;
				onChanged();
				return getTopsFieldBuilder().getBuilder();
			}

			@Override
			public ProductTopsInfoOrBuilder getTopsOrBuilder() {
				if (topsBuilder_ != null) {
					return topsBuilder_.getMessageOrBuilder();
				} else {
					return tops_ == null ? ProductTopsInfo.getDefaultInstance() : tops_;
				}
			}

			private SingleFieldBuilderV3<ProductTopsInfo, ProductTopsInfo.Builder, ProductTopsInfoOrBuilder> getTopsFieldBuilder() {
				if (topsBuilder_ == null) {
					topsBuilder_ = new SingleFieldBuilderV3<>(getTops(), getParentForChildren(), isClean());
					tops_ = null;
				}
				return topsBuilder_;
			}

			private ProductEventsInfo events_;
			private SingleFieldBuilderV3<ProductEventsInfo, ProductEventsInfo.Builder, ProductEventsInfoOrBuilder> eventsBuilder_;

			@Override
			public boolean hasEvents() {
				return ((bitField0_ & 0x00000020) != 0);
			}

			@Override
			public ProductEventsInfo getEvents() {
				if (eventsBuilder_ == null) {
					return events_ == null ? ProductEventsInfo.getDefaultInstance() : events_;
				} else {
					return eventsBuilder_.getMessage();
				}
			}

			public Builder setEvents(ProductEventsInfo value) {
				if (eventsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					events_ = value;
					onChanged();
				} else {
					eventsBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000020;
				return this;
			}

			public Builder setEvents(ProductEventsInfo.Builder builderForValue) {
				if (eventsBuilder_ == null) {
					events_ = builderForValue.build();
					onChanged();
				} else {
					eventsBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000020;
				return this;
			}

			public Builder mergeEvents(ProductEventsInfo value) {
				if (eventsBuilder_ == null) {
					if (((bitField0_ & 0x00000020) != 0) && events_ != null
							&& events_ != ProductEventsInfo.getDefaultInstance()) {
						events_ = ProductEventsInfo.newBuilder(events_).mergeFrom(value).buildPartial();
					} else {
						events_ = value;
					}
					onChanged();
				} else {
					eventsBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000020;
				return this;
			}

			public Builder clearEvents() {
				if (eventsBuilder_ == null) {
					events_ = null;
					onChanged();
				} else {
					eventsBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000020);
				return this;
			}

			public ProductEventsInfo.Builder getEventsBuilder() {
				bitField0_ |= 0x00000020;
				onChanged();
				return getEventsFieldBuilder().getBuilder();
			}

			@Override
			public ProductEventsInfoOrBuilder getEventsOrBuilder() {
				if (eventsBuilder_ != null) {
					return eventsBuilder_.getMessageOrBuilder();
				} else {
					return events_ == null ? ProductEventsInfo.getDefaultInstance() : events_;
				}
			}

			private SingleFieldBuilderV3<ProductEventsInfo, ProductEventsInfo.Builder, ProductEventsInfoOrBuilder> getEventsFieldBuilder() {
				if (eventsBuilder_ == null) {
					eventsBuilder_ = new SingleFieldBuilderV3<>(getEvents(), getParentForChildren(), isClean());
					events_ = null;
				}
				return eventsBuilder_;
			}

			@Override
			public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
				return super.setUnknownFields(unknownFields);
			}

			@Override
			public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
				return super.mergeUnknownFields(unknownFields);
			}

		}

		private static final ProductSpecificInfo DEFAULT_INSTANCE;
		static {
			DEFAULT_INSTANCE = new ProductSpecificInfo();
		}

		public static ProductSpecificInfo getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		@Deprecated
		public static final Parser<ProductSpecificInfo> PARSER = new AbstractParser<ProductSpecificInfo>() {
			@Override
			public ProductSpecificInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new ProductSpecificInfo(input, extensionRegistry);
			}
		};

		public static Parser<ProductSpecificInfo> parser() {
			return PARSER;
		}

		@Override
		public Parser<ProductSpecificInfo> getParserForType() {
			return PARSER;
		}

		@Override
		public ProductSpecificInfo getDefaultInstanceForType() {
			return DEFAULT_INSTANCE;
		}

	}

	public interface ProductSpecificInfoOrBuilder extends MessageOrBuilder {

		boolean hasPpi();

		ProductPpiInfo getPpi();

		ProductPpiInfoOrBuilder getPpiOrBuilder();

		boolean hasRhi();

		ProductRhiInfo getRhi();

		ProductRhiInfoOrBuilder getRhiOrBuilder();

		boolean hasCappi();

		ProductCappiInfo getCappi();

		ProductCappiInfoOrBuilder getCappiOrBuilder();

		boolean hasXsect();

		ProductCrossInfo getXsect();

		ProductCrossInfoOrBuilder getXsectOrBuilder();

		boolean hasTops();

		ProductTopsInfo getTops();

		ProductTopsInfoOrBuilder getTopsOrBuilder();

		boolean hasEvents();

		ProductEventsInfo getEvents();

		ProductEventsInfoOrBuilder getEventsOrBuilder();
	}

	public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	static {
		String[] descriptorData = { "\n\u001ccomponent_product_info.proto\u0012\u0006vwr.pb\u001a\u0018compon"
				+ "ent_ppi_info.proto\u001a\u0018component_rhi_info."
				+ "proto\u001a\u001acomponent_cappi_info.proto\u001a\u001acompone"
				+ "nt_cross_info.proto\u001a\u0019component_tops_inf" + "o.proto\u001a\u0019component_rain_info.proto\u001a"
				+ "\u0018component_vvp_info.proto\u001a\u0018component_vil" + "_info.proto\u001a\u001acomponent_shear_info.prot"
				+ "o\u001a\u001bcomponent_events_info.proto\u001a\u001acompone" + "nt_catch_info.proto\u001a\u0018component_rti_inf"
				+ "o.proto\u001a\u0018component_max_info.proto\u001a" + "\u001acomponent_sline_info.proto\u001a\u0019compon"
				+ "ent_wind_info.proto\u001a\u0019component_beam_in" + "fo.proto\u001a\u0018component_mvf_info.proto\u001a"
				+ "\u0019component_ndop_info.proto\u001a\u001acompone"
				+ "nt_dwell_info.proto\u001a\u0018component_sri_info." + "proto\u001a\u0018component_vad_info.proto\u001a\u0018"
				+ "component_sat_info.proto\u001a\u001acomponent_" + "mlhgt_info.proto\"\u0083\u0002\n\u0013ProductSp"
				+ "ecificInfo\u0012#\n\u0003ppi\u0018\u0001 \u0001(\u000b2" + "\u0016.vwr.pb.ProductPpiInfo\u0012#\n\u0003rhi\u0018\u0002"
				+ " \u0001(\u000b2\u0016.vwr.pb.ProductRhiInfo\u0012'\n\u0005" + "cappi\u0018\u0003 \u0001(\u000b2\u0018.vwr.pb.Produc"
				+ "tCappiInfo\u0012'\n\u0005xsect\u0018\u0004 \u0001(\u000b2" + "\u0018.vwr.pb.ProductCrossInfo\u0012%\n\u0004to"
				+ "ps\u0018\u0005 \u0001(\u000b2\u0017.vwr.pb.ProductTopsIn" + "fo\u0012)\n\u0006events\u0018\u0006 \u0001(\u000b2\u0019.vwr"
				+ ".pb.ProductEventsInfoB\u001b\n\u0019com.vaisa" + "la.fire.protobuf" };
		descriptor = com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
				new com.google.protobuf.Descriptors.FileDescriptor[] {
						ComponentPpiInfo.getDescriptor(),
						ComponentRhiInfo.getDescriptor(),
						ComponentCappiInfo.getDescriptor(),
						ComponentCrossInfo.getDescriptor(),
						ComponentTopsInfo.getDescriptor(),
						ComponentRainInfo.getDescriptor(),
						ComponentVvpInfo.getDescriptor(),
						ComponentVilInfo.getDescriptor(),
						ComponentShearInfo.getDescriptor(),
						ComponentEventsInfo.getDescriptor(),
						ComponentCatchInfo.getDescriptor(),
						ComponentRtiInfo.getDescriptor(),
						ComponentMaxInfo.getDescriptor(),
						ComponentSlineInfo.getDescriptor(),
						ComponentWindInfo.getDescriptor(),
						ComponentBeamInfo.getDescriptor(),
						ComponentMvfInfo.getDescriptor(),
						ComponentNdopInfo.getDescriptor(),
						ComponentDwellInfo.getDescriptor(),
						ComponentSriInfo.getDescriptor(),
						ComponentVadInfo.getDescriptor(),
						ComponentSatInfo.getDescriptor(),
						ComponentMlhgtInfo.getDescriptor(), });
		internal_static_vwr_pb_ProductSpecificInfo_descriptor = getDescriptor().getMessageTypes().get(0);
		internal_static_vwr_pb_ProductSpecificInfo_fieldAccessorTable = new FieldAccessorTable(
				internal_static_vwr_pb_ProductSpecificInfo_descriptor, new java.lang.String[] { "Ppi", "Rhi", "Cappi",
						"Xsect", "Tops", "Events", });
		ComponentPpiInfo.getDescriptor();
		ComponentRhiInfo.getDescriptor();
		ComponentCappiInfo.getDescriptor();
		ComponentCrossInfo.getDescriptor();
		ComponentTopsInfo.getDescriptor();
		ComponentRainInfo.getDescriptor();
		ComponentVvpInfo.getDescriptor();
		ComponentVilInfo.getDescriptor();
		ComponentShearInfo.getDescriptor();
		ComponentEventsInfo.getDescriptor();
		ComponentCatchInfo.getDescriptor();
		ComponentRtiInfo.getDescriptor();
		ComponentMaxInfo.getDescriptor();
		ComponentSlineInfo.getDescriptor();
		ComponentWindInfo.getDescriptor();
		ComponentBeamInfo.getDescriptor();
		ComponentMvfInfo.getDescriptor();
		ComponentNdopInfo.getDescriptor();
		ComponentDwellInfo.getDescriptor();
		ComponentSriInfo.getDescriptor();
		ComponentVadInfo.getDescriptor();
		ComponentSatInfo.getDescriptor();
		ComponentMlhgtInfo.getDescriptor();
	}

}
