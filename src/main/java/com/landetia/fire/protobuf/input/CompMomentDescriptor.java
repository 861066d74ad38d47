/*
 * Defines a protocol buffer message with two optional sub-messages, a data descriptor at field 2
 * and a range mask at field 3, as an immutable message class plus a mutable builder. Parsing goes
 * from the static PARSER into a private stream constructor that loops over wire tags, and writing
 * goes through writeTo after getSerializedSize has cached sizes. A presence bit field is kept in
 * both classes, with bit 0x1 for the data descriptor and bit 0x2 for the range mask. The outer
 * static block builds the schema descriptor from an embedded serialized form and two dependency
 * descriptors, and every descriptor and reflection lookup reads the fields it assigns.
 */
package com.landetia.fire.protobuf.input;

public final class CompMomentDescriptor {
	private CompMomentDescriptor() {
	}

	/**
	 * The body is empty, so calling this adds nothing to the registry.
	 */
	public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
	}

	/**
	 * Read-only view implemented by both the message and its builder, so code that only inspects
	 * the two fields can accept either.
	 */
	public interface MomentDescriptorOrBuilder
	      extends com.google.protobuf.MessageOrBuilder {
	
	    boolean hasDataDescriptor();
	    com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor getDataDescriptor();
	    com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptorOrBuilder getDataDescriptorOrBuilder();

	    boolean hasRangeMask();
	    com.landetia.fire.protobuf.input.CompRangeMask.RangeMask getRangeMask();
	    com.landetia.fire.protobuf.input.CompRangeMask.RangeMaskOrBuilder getRangeMaskOrBuilder();
	}
	public static final class MomentDescriptor extends
	      com.google.protobuf.GeneratedMessage
	      implements MomentDescriptorOrBuilder {
	  // Use MomentDescriptor.newBuilder() to construct.
	  private MomentDescriptor(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
	    super(builder);
	    // Only unknown fields are taken from the builder here; buildPartial assigns the field
	    // values and presence bits directly after this constructor returns.
	    this.unknownFields = builder.getUnknownFields();
	  }
	  /**
	   * Used only to create the default instance in the static block; the field values stay null
	   * until initFields runs there.
	   */
	  private MomentDescriptor(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }
	  
	  /**
	   * Shared empty message; mergeFrom and the field merge methods compare against it by identity
	   * to skip needless work.
	   */
	  private static final MomentDescriptor defaultInstance;
	  public static MomentDescriptor getDefaultInstance() {
	    return defaultInstance;
	  }
	  
	  public MomentDescriptor getDefaultInstanceForType() {
	    return defaultInstance;
	  }
	  
	  private final com.google.protobuf.UnknownFieldSet unknownFields;
	  @Override
	  public final com.google.protobuf.UnknownFieldSet
	      getUnknownFields() {
	    return this.unknownFields;
	  }
	  /**
	   * Reads one encoded message: each loop pass consumes a tag and dispatches on it, and the
	   * loop ends at tag 0 (end of input) or when parseUnknownField returns false.
	   */
	  private MomentDescriptor(
	      com.google.protobuf.CodedInputStream input,
	      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	      throws com.google.protobuf.InvalidProtocolBufferException {
	    // Runs before any tag is read so that a field absent from the input reads as its default
	    // instance, not null.
	    initFields();
	    int mutable_bitField0_ = 0;
	    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
	        com.google.protobuf.UnknownFieldSet.newBuilder();
	    try {
	      boolean done = false;
	      while (!done) {
	        int tag = input.readTag();
	        switch (tag) {
	          case 0:
	            done = true;
	            break;
	          default: {
	            // Tags this class does not handle are kept in the unknown field set, so they are
	            // written out again by writeTo.
	            if (!parseUnknownField(input, unknownFields,
	                                   extensionRegistry, tag)) {
	              done = true;
	            }
	            break;
	          }
	          // 18 is (field 2 << 3) | wire type 2, the length-delimited encoding used for the
	          // data descriptor sub-message.
	          case 18: {
	        	com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.Builder subBuilder = null;
	            // If field 2 occurs more than once in the input, the later occurrence is merged
	            // into the earlier one instead of replacing it; the bit is set only after the
	            // first read.
	            if (((bitField0_ & 0x00000001) == 0x00000001)) {
	              subBuilder = dataDescriptor_.toBuilder();
	            }
	            dataDescriptor_ = input.readMessage(com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.PARSER, extensionRegistry);
	            if (subBuilder != null) {
	              subBuilder.mergeFrom(dataDescriptor_);
	              dataDescriptor_ = subBuilder.buildPartial();
	            }
	            bitField0_ |= 0x00000001;
	            break;
	          }
	          // 26 is (field 3 << 3) | wire type 2, the length-delimited encoding used for the
	          // range mask sub-message.
	          case 26: {
	            com.landetia.fire.protobuf.input.CompRangeMask.RangeMask.Builder subBuilder = null;
	            // Same merge-on-repeat handling as field 2, keyed on bit 0x2.
	            if (((bitField0_ & 0x00000002) == 0x00000002)) {
	              subBuilder = rangeMask_.toBuilder();
	            }
	            rangeMask_= input.readMessage(com.landetia.fire.protobuf.input.CompRangeMask.RangeMask.PARSER, extensionRegistry);
	            if (subBuilder != null) {
	              subBuilder.mergeFrom(rangeMask_);
	              rangeMask_ = subBuilder.buildPartial();
	            }
	            bitField0_ |= 0x00000002;
	            break;
	          }
	        }
	      }
	    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
	      // Attaching the partly built message lets Builder.mergeFrom recover whatever fields were
	      // read before the error.
	      throw e.setUnfinishedMessage(this);
	    } catch (java.io.IOException e) {
	      // Plain I/O failures are rethrown as the protobuf parse exception, also carrying the
	      // unfinished message.
	      throw new com.google.protobuf.InvalidProtocolBufferException(
	          e.getMessage()).setUnfinishedMessage(this);
	    } finally {
	      // Runs on success and on failure, so even an unfinished message carries the unknown
	      // fields read so far.
	      this.unknownFields = unknownFields.build();
	      makeExtensionsImmutable();
	    }
	  }
	  public static final com.google.protobuf.Descriptors.Descriptor
	      getDescriptor() {
	    // Assigned by the outer static block once the schema descriptor has been built.
	    return internal_static_vwr_pb_input_MomentDescriptor_descriptor;
	  }
	
	  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
	      internalGetFieldAccessorTable() {
	    // The table is created with the property names "DataDescriptor" and "RangeMask"; binding
	    // them to the accessor methods of these two classes happens lazily on first use.
	    return internal_static_vwr_pb_input_MomentDescriptor_fieldAccessorTable
	          .ensureFieldAccessorsInitialized(
	              MomentDescriptor.class, MomentDescriptor.Builder.class);
	  }  
	  /**
	   * Every static parseFrom overload delegates here; parsePartialFrom skips the initialization
	   * check, which AbstractParser's parseFrom methods apply afterwards.
	   */
	  public static com.google.protobuf.Parser<MomentDescriptor> PARSER =
	          new com.google.protobuf.AbstractParser<MomentDescriptor>() {
	    public MomentDescriptor parsePartialFrom(
	        com.google.protobuf.CodedInputStream input,
	        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	        throws com.google.protobuf.InvalidProtocolBufferException {
	      return new MomentDescriptor(input, extensionRegistry);
	    }
	  };  
	  @Override
	  public com.google.protobuf.Parser<MomentDescriptor> getParserForType() {
	    return PARSER;
	  }  
	  /**
	   * Presence bits: 0x1 means field 2 was set, 0x2 means field 3 was set; fields are written
	   * only when their bit is on.
	   */
	  private int bitField0_;
	  // optional .vwr.pb.input.DataDescriptor data_descriptor = 2;
	  public static final int DATA_DESCRIPTOR_FIELD_NUMBER = 2;
	  private com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor dataDescriptor_;
	  /**
	   * Presence comes from the bit alone, so a field explicitly set to an empty sub-message still
	   * counts as present.
	   */
	  public boolean hasDataDescriptor() {
	    return ((bitField0_ & 0x00000001) == 0x00000001);
	  }
	  /**
	   * When the field is absent this returns the default instance from initFields rather than
	   * null.
	   */
	  public com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor getDataDescriptor() {
	    return dataDescriptor_;
	  }
	  public  com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptorOrBuilder getDataDescriptorOrBuilder() {
	    return dataDescriptor_;
	  }
	
	  // optional .vwr.pb.input.RangeMask range_mask = 3;
	  public static final int RANGE_MASK_FIELD_NUMBER = 3;
	  private com.landetia.fire.protobuf.input.CompRangeMask.RangeMask rangeMask_;
	  public boolean hasRangeMask() {
	    return ((bitField0_ & 0x00000002) == 0x00000002);
	  }
	  public com.landetia.fire.protobuf.input.CompRangeMask.RangeMask getRangeMask() {
	    return rangeMask_;
	  }
	  public  com.landetia.fire.protobuf.input.CompRangeMask.RangeMaskOrBuilder getRangeMaskOrBuilder() {
	    return rangeMask_;
	  }	  
	  private void initFields() {
		dataDescriptor_ = com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.getDefaultInstance();
	    rangeMask_ = com.landetia.fire.protobuf.input.CompRangeMask.RangeMask.getDefaultInstance();
	  }
	  /**
	   * -1 means not yet computed, 0 false, 1 true; the cache stays valid because the fields never
	   * change after construction.
	   */
	  private byte memoizedIsInitialized = -1;
	  public final boolean isInitialized() {
	    byte isInitialized = memoizedIsInitialized;
	    if (isInitialized != -1) return isInitialized == 1;
	    // The result depends only on the data descriptor, and only when it is present; an absent
	    // field passes.
	    if (hasDataDescriptor()) {
	      if (!getDataDescriptor().isInitialized()) {
	        memoizedIsInitialized = 0;
	        return false;
	      }
	    }
	        
	    memoizedIsInitialized = 1;
	    return true;
	  }
	
	  public void writeTo(com.google.protobuf.CodedOutputStream output)
	                      throws java.io.IOException {
	    // Computing the size first fills the cached sizes of this message and its sub-messages,
	    // which the length prefixes written by writeMessage then reuse.
	    getSerializedSize();
	    // Fields are written in field-number order, followed by any unknown fields kept from
	    // parsing.
	    if (((bitField0_ & 0x00000001) == 0x00000001)) {
	      output.writeMessage(2, dataDescriptor_);
	    }
	    if (((bitField0_ & 0x00000002) == 0x00000002)) {
	      output.writeMessage(3, rangeMask_);
	    }
	    getUnknownFields().writeTo(output);
	  }
	  private int memoizedSerializedSize = -1;
	  /**
	   * Computed once and cached in memoizedSerializedSize. Example: a present data descriptor
	   * whose own encoding is 5 bytes adds 1 tag byte (18), 1 length byte and 5 bytes, so 7 in
	   * total.
	   */
	  public int getSerializedSize() {
	    int size = memoizedSerializedSize;
	    if (size != -1) return size;
	    size = 0;
	    if (((bitField0_ & 0x00000001) == 0x00000001)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeMessageSize(2, dataDescriptor_);
	    }
	    if (((bitField0_ & 0x00000002) == 0x00000002)) {
	      size += com.google.protobuf.CodedOutputStream
			.computeMessageSize(3, rangeMask_);
	    }    
	    size += getUnknownFields().getSerializedSize();
	    memoizedSerializedSize = size;
	    return size;
	  }  
	  private static final long serialVersionUID = 0L;
	  @Override
	  protected java.lang.Object writeReplace()
	      throws java.io.ObjectStreamException {
	    return super.writeReplace();
	  }
	  
	  /**
	   * Each parseFrom variant delegates to PARSER; byte array and ByteString inputs throw only
	   * InvalidProtocolBufferException, while stream inputs can also throw IOException.
	   */
	  public static MomentDescriptor parseFrom(
	      com.google.protobuf.ByteString data)
	      throws com.google.protobuf.InvalidProtocolBufferException {
	    return PARSER.parseFrom(data);
	  }
	  public static MomentDescriptor parseFrom(
	      com.google.protobuf.ByteString data,
	      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	      throws com.google.protobuf.InvalidProtocolBufferException {
	    return PARSER.parseFrom(data, extensionRegistry);
	  }
	  public static MomentDescriptor parseFrom(byte[] data)
	      throws com.google.protobuf.InvalidProtocolBufferException {
	    return PARSER.parseFrom(data);
	  }
	  public static MomentDescriptor parseFrom(
	      byte[] data,
	      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	      throws com.google.protobuf.InvalidProtocolBufferException {
	    return PARSER.parseFrom(data, extensionRegistry);
	  }
	  public static MomentDescriptor parseFrom(java.io.InputStream input)
	      throws java.io.IOException {
	    return PARSER.parseFrom(input);
	  }
	  public static MomentDescriptor parseFrom(
	      java.io.InputStream input,
	      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	      throws java.io.IOException {
	    return PARSER.parseFrom(input, extensionRegistry);
	  }
	  /**
	   * Reads a varint length prefix and then that many bytes; if the stream is already at its
	   * end, null is returned instead of a message.
	   */
	  public static MomentDescriptor parseDelimitedFrom(java.io.InputStream input)
	      throws java.io.IOException {
	    return PARSER.parseDelimitedFrom(input);
	  }
	  public static MomentDescriptor parseDelimitedFrom(
	      java.io.InputStream input,
	      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	      throws java.io.IOException {
	    return PARSER.parseDelimitedFrom(input, extensionRegistry);
	  }
	  public static MomentDescriptor parseFrom(
	      com.google.protobuf.CodedInputStream input)
	      throws java.io.IOException {
	    return PARSER.parseFrom(input);
	  }
	  public static MomentDescriptor parseFrom(
	      com.google.protobuf.CodedInputStream input,
		  com.google.protobuf.ExtensionRegistryLite extensionRegistry)
		  throws java.io.IOException {
		    return PARSER.parseFrom(input, extensionRegistry);
		  }
	  
	  public static com.landetia.fire.protobuf.input.CompMomentDescriptor.MomentDescriptor.Builder newBuilder() { return com.landetia.fire.protobuf.input.CompMomentDescriptor.MomentDescriptor.Builder.create(); }
	  public com.landetia.fire.protobuf.input.CompMomentDescriptor.MomentDescriptor.Builder newBuilderForType() { return newBuilder(); }
	  /**
	   * Merging a prototype into a fresh empty builder produces a copy of its present fields and
	   * unknown fields.
	   */
	  public static com.landetia.fire.protobuf.input.CompMomentDescriptor.MomentDescriptor.Builder newBuilder(com.landetia.fire.protobuf.input.CompMomentDescriptor.MomentDescriptor prototype) {
	    return newBuilder().mergeFrom(prototype);
	  }
	  public com.landetia.fire.protobuf.input.CompMomentDescriptor.MomentDescriptor.Builder toBuilder() { return newBuilder(this); }
	
	  /**
	   * The parent passed here is notified when this nested builder changes, so an enclosing
	   * builder sees edits made through it.
	   */
	  @Override
	  protected com.landetia.fire.protobuf.input.CompMomentDescriptor.MomentDescriptor.Builder newBuilderForType(
	      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
	    Builder builder = new Builder(parent);
	    return builder;
	  }
	  /**
	   * Mutable counterpart of the message. Each field is held either as a plain message value or,
	   * once a nested builder has been requested, inside a SingleFieldBuilder with the plain value
	   * set to null, and every accessor branches on which holder is active.
	   */
	  public static final class Builder extends
	        com.google.protobuf.GeneratedMessage.Builder<com.landetia.fire.protobuf.input.CompMomentDescriptor.MomentDescriptor.Builder>
	       implements MomentDescriptorOrBuilder {
	    public static final com.google.protobuf.Descriptors.Descriptor
	        getDescriptor() {
	      return internal_static_vwr_pb_input_MomentDescriptor_descriptor;
	    }
	
	    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
	        internalGetFieldAccessorTable() {
	      return internal_static_vwr_pb_input_MomentDescriptor_fieldAccessorTable
	          .ensureFieldAccessorsInitialized(
	              com.landetia.fire.protobuf.input.CompMomentDescriptor.MomentDescriptor.class, com.landetia.fire.protobuf.input.CompMomentDescriptor.MomentDescriptor.Builder.class);
	    }
	
	    private Builder() {
	      maybeForceBuilderInitialization();
	    }
	
	    private Builder(
	        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
	      super(parent);
	      maybeForceBuilderInitialization();
	    }
	    /**
	     * alwaysUseFieldBuilders is a GeneratedMessage flag; when it is set both field builders
	     * are created eagerly, so the plain values are never used.
	     */
	    private void maybeForceBuilderInitialization() {
	      if (com.landetia.fire.protobuf.input.CompMomentDescriptor.MomentDescriptor.alwaysUseFieldBuilders) {
			getDataDescriptorFieldBuilder();
			getRangeMaskFieldBuilder();
	      }
	    }
	    private static Builder create() {
	      return new Builder();
	    }
	
	    /**
	     * Resets both fields and both bits; an existing field builder is cleared in place rather
	     * than dropped, so it stays the active holder.
	     */
	    public Builder clear() {
	      super.clear();

	      if (dataDescriptorBuilder_ == null) {
	    	  dataDescriptor_ = com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.getDefaultInstance();
	      } else {
	    	  dataDescriptorBuilder_.clear();
	      }
	      bitField0_ = (bitField0_ & ~0x00000001);
	      
	      if (rangeMaskBuilder_ == null) {
			rangeMask_ = com.landetia.fire.protobuf.input.CompRangeMask.RangeMask.getDefaultInstance();
	      } else {
	    	rangeMaskBuilder_.clear();
	      }
	      bitField0_ = (bitField0_ & ~0x00000002);
	      
	      return this;
	    }
	
	    /**
	     * Uses buildPartial, so even a builder whose data descriptor is not initialized can be
	     * copied without an exception.
	     */
	    public Builder clone() {
	      return create().mergeFrom(buildPartial());
	    }
	
	    public com.google.protobuf.Descriptors.Descriptor
	        getDescriptorForType() {
	      return com.landetia.fire.protobuf.input.CompMomentDescriptor.internal_static_vwr_pb_input_MomentDescriptor_descriptor;
	    }
	    public com.landetia.fire.protobuf.input.CompMomentDescriptor.MomentDescriptor getDefaultInstanceForType() {
	      return com.landetia.fire.protobuf.input.CompMomentDescriptor.MomentDescriptor.getDefaultInstance();
	    }
	
	    /**
	     * Throws when isInitialized fails on the result, while buildPartial returns the same
	     * message without that check.
	     */
	    public com.landetia.fire.protobuf.input.CompMomentDescriptor.MomentDescriptor build() {
	      com.landetia.fire.protobuf.input.CompMomentDescriptor.MomentDescriptor result = buildPartial();
	      if (!result.isInitialized()) {
	        throw newUninitializedMessageException(result);
	      }
	      return result;
	    }
	
	    /**
	     * Presence bits are copied one by one, but field values are copied whether or not their
	     * bit is set; an unset field carries the builder's default value into the message.
	     */
	    public com.landetia.fire.protobuf.input.CompMomentDescriptor.MomentDescriptor buildPartial() {
	      com.landetia.fire.protobuf.input.CompMomentDescriptor.MomentDescriptor result = new com.landetia.fire.protobuf.input.CompMomentDescriptor.MomentDescriptor(this);
	      int from_bitField0_ = bitField0_;
	      int to_bitField0_ = 0;
	      if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
		    to_bitField0_ |= 0x00000001;
	      }
	      if (dataDescriptorBuilder_ == null) {
		    result.dataDescriptor_ = dataDescriptor_;
	      } else {
		    result.dataDescriptor_ = dataDescriptorBuilder_.build();
	      }
	      if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
			to_bitField0_ |= 0x00000002;
	      }
	      if (rangeMaskBuilder_ == null) {
			result.rangeMask_ = rangeMask_;
	      } else {
			result.rangeMask_ = rangeMaskBuilder_.build();
	      }
	      result.bitField0_ = to_bitField0_;
	      onBuilt();
	      return result;
	    }
	
	    /**
	     * A message of this exact type takes the typed merge below; any other message is merged
	     * field by field through reflection in the base class.
	     */
	    public Builder mergeFrom(com.google.protobuf.Message other) {
	      if (other instanceof com.landetia.fire.protobuf.input.CompMomentDescriptor.MomentDescriptor) {
	        return mergeFrom((com.landetia.fire.protobuf.input.CompMomentDescriptor.MomentDescriptor)other);
	      } else {
	        super.mergeFrom(other);
	        return this;
	      }
	    }
	
	    /**
	     * Present fields of other are merged into this builder recursively, absent ones leave this
	     * builder unchanged, and unknown fields are appended; merging the default instance returns
	     * at once.
	     */
	    public Builder mergeFrom(com.landetia.fire.protobuf.input.CompMomentDescriptor.MomentDescriptor other) {
	      if (other == com.landetia.fire.protobuf.input.CompMomentDescriptor.MomentDescriptor.getDefaultInstance()) return this;
	      if (other.hasDataDescriptor()) {
	        mergeDataDescriptor(other.getDataDescriptor());
	      }
	      if (other.hasRangeMask()) {
			mergeRangeMask(other.getRangeMask());
	      }
	      this.mergeUnknownFields(other.getUnknownFields());
	      return this;
	    }
	
	    /**
	     * Not cached, unlike the message version, because the builder's fields can still change.
	     */
	    public final boolean isInitialized() {
	      if (hasDataDescriptor()) {
	        if (!getDataDescriptor().isInitialized()) {
	          
	          return false;
	        }
	      }
	      return true;
	    }
	
	    /**
	     * Parses one whole message from the stream and merges it. If parsing fails, the partly
	     * read message is still merged in the finally block before the exception reaches the
	     * caller, so a stream cut off after field 2 leaves that field merged.
	     */
	    public Builder mergeFrom(
	        com.google.protobuf.CodedInputStream input,
	        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	        throws java.io.IOException {
	      com.landetia.fire.protobuf.input.CompMomentDescriptor.MomentDescriptor parsedMessage = null;
	      try {
	        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
	      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
	        parsedMessage = (com.landetia.fire.protobuf.input.CompMomentDescriptor.MomentDescriptor) e.getUnfinishedMessage();
	        throw e;
	      } finally {
	        if (parsedMessage != null) {
	          mergeFrom(parsedMessage);
	        }
	      }
	      return this;
	    }
	    private int bitField0_;
	    
		// optional .vwr.pb.input.DataDescriptor data_descriptor = 2;
	    private com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor dataDescriptor_ = com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.getDefaultInstance();
	    /**
	     * Stays null until getDataDescriptorFieldBuilder runs; after that it owns the value and
	     * dataDescriptor_ is null.
	     */
	    private com.google.protobuf.SingleFieldBuilder<
	    		com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor, com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.Builder, com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptorOrBuilder> dataDescriptorBuilder_;
	    public boolean hasDataDescriptor() {
	      return ((bitField0_ & 0x00000001) == 0x00000001);
	    }
	    
	    /**
	     * Reads from whichever holder is active, so the result reflects edits made through a
	     * nested builder.
	     */
	    public com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor getDataDescriptor() {
	      if (dataDescriptorBuilder_ == null) {
	        return dataDescriptor_;
	      } else {
	        return dataDescriptorBuilder_.getMessage();
	      }
	    }
	    /**
	     * A null value is rejected with NullPointerException on the plain path; in both paths the
	     * presence bit is set, and onChanged notifies any parent builder.
	     */
	    public Builder setDataDescriptor(com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor value) {
	      if (dataDescriptorBuilder_ == null) {
	        if (value == null) {
	          throw new NullPointerException();
	        }
	        dataDescriptor_ = value;
	        onChanged();
	      } else {
	        dataDescriptorBuilder_.setMessage(value);
	      }
	      bitField0_ |= 0x00000001;
	      return this;
	    }
	    /**
	     * The value is built immediately, so later edits to builderForValue do not reach this
	     * builder; build throws if that value is not initialized.
	     */
	    public Builder setDataDescriptor(
	    		com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.Builder builderForValue) {
	      if (dataDescriptorBuilder_ == null) {
		    dataDescriptor_ = builderForValue.build();
	        onChanged();
	      } else {
	        dataDescriptorBuilder_.setMessage(builderForValue.build());
	      }
	      bitField0_ |= 0x00000001;
	      return this;
	    }
	    /**
	     * When the field is already present and not the shared default, the two messages are
	     * merged field by field into a new one; otherwise value simply replaces the field.
	     * Example: current has only field A, value has only field B, and the result holds both A
	     * and B.
	     */
	    public Builder mergeDataDescriptor(com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor value) {
	      if (dataDescriptorBuilder_ == null) {
	        if (((bitField0_ & 0x00000001) == 0x00000001) &&
	        		dataDescriptor_ != com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.getDefaultInstance()) {
	          // buildPartial lets the merged value stay uninitialized here; the check is left to
	          // build on the outer builder.
	          dataDescriptor_ =
	        		  com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.newBuilder(dataDescriptor_).mergeFrom(value).buildPartial();
	        } else {
	          dataDescriptor_ = value;
	        }
	        onChanged();
	      } else {
	        dataDescriptorBuilder_.mergeFrom(value);
	      }
	      bitField0_ |= 0x00000001;
	      return this;
	    }
	    /**
	     * Restores the default instance and clears bit 0x1, so the field is left out of the next
	     * built message.
	     */
	    public Builder clearDataDescriptor() {
	      if (dataDescriptorBuilder_ == null) {
	    	dataDescriptor_ = com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.getDefaultInstance();
	        onChanged();
	      } else {
	    	dataDescriptorBuilder_.clear();
	      }
	      bitField0_ = (bitField0_ & ~0x00000001);
	      return this;
	    }
	    /**
	     * Marks the field present before any edit, so even an untouched nested builder makes the
	     * field serialize as an empty sub-message: tag 18 plus length 0, 2 bytes.
	     */
	    public com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.Builder getDataDescriptorBuilder() {
	      bitField0_ |= 0x00000001;
	      onChanged();
	      return getDataDescriptorFieldBuilder().getBuilder();
	    }
	    /**
	     * Returns a read-only view without forcing creation of the nested field builder.
	     */
	    public com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptorOrBuilder getDataDescriptorOrBuilder() {
	      if (dataDescriptorBuilder_ != null) {
	        return dataDescriptorBuilder_.getMessageOrBuilder();
	      } else {
	        return dataDescriptor_;
	      }
	    }
	    /**
	     * Created lazily and seeded with the current plain value, with this builder as parent so
	     * nested changes propagate; isClean tells it whether this builder has changed since it was
	     * last built.
	     */
	    private com.google.protobuf.SingleFieldBuilder<
	    		com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor, com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.Builder, com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptorOrBuilder> 
	  		getDataDescriptorFieldBuilder() {
	      if (dataDescriptorBuilder_ == null) {
	        dataDescriptorBuilder_ = new com.google.protobuf.SingleFieldBuilder<
	        		com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor, com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptor.Builder, com.landetia.fire.protobuf.input.CompDataDescriptor.DataDescriptorOrBuilder>(
	        		dataDescriptor_,
	                getParentForChildren(),
	                isClean());
	        // Clearing the plain value leaves a single holder, which the builder-null checks in
	        // every accessor rely on.
	        dataDescriptor_ = null;
	      }
	      return dataDescriptorBuilder_;
	    }
	    
	    // optional .vwr.pb.input.RangeMask range_mask = 3;
	    private com.landetia.fire.protobuf.input.CompRangeMask.RangeMask rangeMask_ = com.landetia.fire.protobuf.input.CompRangeMask.RangeMask.getDefaultInstance();
	    /**
	     * Same role as dataDescriptorBuilder_, for the range mask under bit 0x2.
	     */
	    private com.google.protobuf.SingleFieldBuilder<
	    	com.landetia.fire.protobuf.input.CompRangeMask.RangeMask, com.landetia.fire.protobuf.input.CompRangeMask.RangeMask.Builder, com.landetia.fire.protobuf.input.CompRangeMask.RangeMaskOrBuilder> rangeMaskBuilder_;
	    public boolean hasRangeMask() {
	      return ((bitField0_ & 0x00000002) == 0x00000002);
	    }
	    /**
	     * Reads from the field builder when one exists, otherwise from the plain value.
	     */
	    public com.landetia.fire.protobuf.input.CompRangeMask.RangeMask getRangeMask() {
	      if (rangeMaskBuilder_ == null) {
	        return rangeMask_;
	      } else {
	        return rangeMaskBuilder_.getMessage();
	      }
	    }
	    /**
	     * Mirrors setDataDescriptor: null is rejected on the plain path and bit 0x2 is set in both
	     * paths.
	     */
	    public Builder setRangeMask(com.landetia.fire.protobuf.input.CompRangeMask.RangeMask value) {
	      if (rangeMaskBuilder_ == null) {
	        if (value == null) {
	          throw new NullPointerException();
	        }
	        rangeMask_ = value;
	        onChanged();
	      } else {
	        rangeMaskBuilder_.setMessage(value);
	      }
	      bitField0_ |= 0x00000002;
	      return this;
	    }
	    /**
	     * The value is built at once, so later edits to builderForValue do not affect this
	     * builder.
	     */
	    public Builder setRangeMask(
	    		com.landetia.fire.protobuf.input.CompRangeMask.RangeMask.Builder builderForValue) {
	      if (rangeMaskBuilder_ == null) {
	    	rangeMask_ = builderForValue.build();
	        onChanged();
	      } else {
	        rangeMaskBuilder_.setMessage(builderForValue.build());
	      }
	      bitField0_ |= 0x00000002;
	      return this;
	    }
	    /**
	     * Merges into an existing non-default range mask, or replaces the field when it is absent
	     * or still the shared default, then sets bit 0x2.
	     */
	    public Builder mergeRangeMask(com.landetia.fire.protobuf.input.CompRangeMask.RangeMask value) {
	      if (rangeMaskBuilder_ == null) {
	        if (((bitField0_ & 0x00000002) == 0x00000002) &&
	        		rangeMask_ != com.landetia.fire.protobuf.input.CompRangeMask.RangeMask.getDefaultInstance()) {
	          rangeMask_ =
	            com.landetia.fire.protobuf.input.CompRangeMask.RangeMask.newBuilder(rangeMask_).mergeFrom(value).buildPartial();
	        } else {
	          rangeMask_ = value;
	        }
	        onChanged();
	      } else {
	        rangeMaskBuilder_.mergeFrom(value);
	      }
	      bitField0_ |= 0x00000002;
	      return this;
	    }
	    /**
	     * Resets the range mask to its default and clears bit 0x2.
	     */
	    public Builder clearRangeMask() {
	      if (rangeMaskBuilder_ == null) {
	        rangeMask_ = com.landetia.fire.protobuf.input.CompRangeMask.RangeMask.getDefaultInstance();
	        onChanged();
	      } else {
	    	rangeMaskBuilder_.clear();
	      }
	      bitField0_ = (bitField0_ & ~0x00000002);
	      return this;
	    }
	    /**
	     * Sets bit 0x2 before returning the nested builder, so the field counts as present even if
	     * it is never edited.
	     */
	    public com.landetia.fire.protobuf.input.CompRangeMask.RangeMask.Builder getRangeMaskBuilder() {
	      bitField0_ |= 0x00000002;
	      onChanged();
	      return getRangeMaskFieldBuilder().getBuilder();
	    }
	    /**
	     * Read-only view from the active holder, without creating a field builder.
	     */
	    public com.landetia.fire.protobuf.input.CompRangeMask.RangeMaskOrBuilder getRangeMaskOrBuilder() {
	      if (rangeMaskBuilder_ != null) {
	        return rangeMaskBuilder_.getMessageOrBuilder();
	      } else {
	        return rangeMask_;
	      }
	    }
	    /**
	     * Lazily wraps the current range mask in a field builder, then nulls the plain value so
	     * only one holder remains.
	     */
	    private com.google.protobuf.SingleFieldBuilder<
	        com.landetia.fire.protobuf.input.CompRangeMask.RangeMask, com.landetia.fire.protobuf.input.CompRangeMask.RangeMask.Builder, com.landetia.fire.protobuf.input.CompRangeMask.RangeMaskOrBuilder> 
	          getRangeMaskFieldBuilder() {
	      if (rangeMaskBuilder_ == null) {
	        rangeMaskBuilder_ = new com.google.protobuf.SingleFieldBuilder<
	            com.landetia.fire.protobuf.input.CompRangeMask.RangeMask, com.landetia.fire.protobuf.input.CompRangeMask.RangeMask.Builder, com.landetia.fire.protobuf.input.CompRangeMask.RangeMaskOrBuilder>(
	        		rangeMask_,
	                getParentForChildren(),
	                isClean());
	        rangeMask_ = null;
	      }
	      return rangeMaskBuilder_;
	    }
}
	  
	static {
	  // The no-init constructor leaves the fields null, so initFields must follow to give the
	  // default instance default sub-messages; no presence bits are set.
	  defaultInstance = new MomentDescriptor(true);
	  defaultInstance.initFields();
	}
	}
	/**
	 * Assigned only inside the descriptor assigner below; message, builder and reflection lookups
	 * all read these.
	 */
	private static com.google.protobuf.Descriptors.Descriptor
	    internal_static_vwr_pb_input_MomentDescriptor_descriptor;
	private static
	  com.google.protobuf.GeneratedMessage.FieldAccessorTable
	    internal_static_vwr_pb_input_MomentDescriptor_fieldAccessorTable;
	
	public static com.google.protobuf.Descriptors.FileDescriptor
	  getDescriptor() {
		return descriptor;
	}
	private static com.google.protobuf.Descriptors.FileDescriptor
	  descriptor;
	static {
		// Serialized schema for this message, parsed together with the two dependency descriptors
		// passed below.
		String[] descriptorData = {
		  "\n\034comp_moment_descriptor.proto\022\014vwr.pb.i" +
		  "nput\032\032comp_data_descriptor.proto\032\025comp_r" +
		  "ange_mask.proto\"v\n\020MomentDescriptor\0225\n\017" +
		  "data_descriptor\030\002 \001(\0132\034.vwr.pb.input.Dat" +
		  "aDescriptor\022+\n\nrange_mask\030\003 \001(\0132\027.vwr.pb" +
		  ".input.RangeMaskB\042\n\040com.landetia.fire.prot" +
		  "obuf.input"};
		// Called with the built file descriptor: it stores it, takes the first message type as
		// this message's descriptor, and builds the accessor table from the two property names.
		com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
		new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public com.google.protobuf.ExtensionRegistry assignDescriptors(
			com.google.protobuf.Descriptors.FileDescriptor root) {
			  descriptor = root;
			  internal_static_vwr_pb_input_MomentDescriptor_descriptor =
			    getDescriptor().getMessageTypes().get(0);
			  internal_static_vwr_pb_input_MomentDescriptor_fieldAccessorTable = new
			    com.google.protobuf.GeneratedMessage.FieldAccessorTable(
			      internal_static_vwr_pb_input_MomentDescriptor_descriptor,
			      new String[] { "DataDescriptor", "RangeMask", });
			      // Returning null means no extensions have to be registered for this schema.
			      return null;
			  }
		};
		// The dependency descriptors are fetched first, which initializes their outer classes
		// before this schema is linked against them.
		com.google.protobuf.Descriptors.FileDescriptor
		  .internalBuildGeneratedFileFrom(descriptorData,
		    new com.google.protobuf.Descriptors.FileDescriptor[] {
			com.landetia.fire.protobuf.input.CompDataDescriptor.getDescriptor(),
			com.landetia.fire.protobuf.input.CompRangeMask.getDescriptor()
		  }, assigner);
	}
	// @@protoc_insertion_point(outer_class_scope)
}
