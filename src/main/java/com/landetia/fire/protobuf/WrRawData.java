/*
 * Defines two immutable protocol buffer message types with their builders. Payload carries an
 * optional PayloadType tag plus sixteen optional sub-message fields, and PayloadList holds a
 * repeated list of Payload entries under field 1. Bytes enter through each type's PARSER, whose
 * parsing constructor reads tags in a loop, fills fields, sets one presence bit per field in
 * bitField0_ and then freezes the result. Builders collect edits either in plain fields or, once
 * asked, in nested field builders, and buildPartial copies that state into a fresh message. The
 * static block at the end builds the file descriptor from serialized data and sixteen dependency
 * descriptors, then fills the descriptor and accessor-table statics that getDescriptor and
 * reflection read.
 */
package com.landetia.fire.protobuf;

/**
 * Outer holder class whose private constructor keeps it from being instantiated from outside. It
 * only groups the nested message types with the static descriptor state they share, which the
 * static block at the end of the class fills in when the class is loaded.
 */
public final class WrRawData {
  private WrRawData() {}
  /**
   * The body is empty, so the registry passed in is left unchanged; a caller that registers
   * extensions for a series of schema classes can still call it, with no effect.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }

/**
 * Immutable message with a single repeated field, payload, number 1, holding Payload entries in
 * the order they were added or read. Instances come from PARSER, from Builder.buildPartial, or as
 * the shared default instance. None of them changes after construction, which is what allows the
 * size and initialization results below to be cached.
 */
public static final class PayloadList extends
      com.google.protobuf.GeneratedMessage
      implements PayloadListOrBuilder {
    // Use PayloadList.newBuilder() to construct.
    private PayloadList(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      // Builder path: the superclass takes the builder's state and the builder's unknown fields
      // are kept, so fields this schema does not know survive a build. The payload_ list itself is
      // assigned afterwards by Builder.buildPartial, not here.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block at the end of PayloadList to create the default instance. It
     * skips initFields, so payload_ stays null until that block calls initFields right after.
     */
    private PayloadList(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty message. mergeFrom compares against it by identity to skip work, so there must
     * be exactly one such instance, created in the static block below.
     */
    private static final PayloadList defaultInstance;
    public static PayloadList getDefaultInstance() {
      return defaultInstance;
    }

    public PayloadList getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Holds every field whose tag the parsing loop did not recognize. It is written back out after
     * the known fields, so unknown data round-trips through parse and write.
     */
    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor reached through PARSER. It reads tag after tag until the input ends or
     * an end-group tag arrives, appending each field-1 entry to payload_ and sending every other
     * tag to the unknown-field set. On failure it still freezes what it has read and attaches
     * itself to the exception as the unfinished message.
     */
    private PayloadList(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Starts payload_ as the shared empty list, so input without any field 1 yields a message
      // whose list is empty rather than null.
      initFields();
      // Bit 0x1 records that payload_ has been replaced by a private ArrayList; the finally block
      // uses it to know that the list needs wrapping.
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input; any other value packs the field number and
          // the wire type as (number << 3) | type.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Unrecognized tags are stored in the unknown-field builder. parseUnknownField returns
            // false on an end-group tag, which also ends this message.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2, length-delimited: 1 << 3 gives 8, plus 2 gives
            // 10.
            case 10: {
              // The shared empty list cannot be added to, so the first payload entry swaps in a
              // fresh ArrayList and sets the bit; later entries reuse that list.
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                payload_ = new java.util.ArrayList<com.landetia.fire.protobuf.WrRawData.Payload>();
                mutable_bitField0_ |= 0x00000001;
              }
              // Each occurrence appends one Payload, so duplicate entries are kept and the list
              // follows stream order. readMessage limits the nested parse to the length prefix of
              // the entry.
              payload_.add(input.readMessage(com.landetia.fire.protobuf.WrRawData.Payload.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaching this partly filled message lets mergeFrom callers recover everything that was
        // read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Stream failures other than malformed data are rewrapped as
        // InvalidProtocolBufferException, so callers see a single exception type that still
        // carries the partial message.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike. A list allocated during parsing is wrapped
        // read-only, so the message stays immutable even when it escapes through an exception.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          payload_ = java.util.Collections.unmodifiableList(payload_);
        }
        // The unknown fields gathered so far are frozen here for the same reason, whether or not
        // parsing finished.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the message descriptor held in a static field of WrRawData, which that class's
     * static initializer assigns through the assigner callback at its end.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.landetia.fire.protobuf.WrRawData.internal_static_vwr_pb_PayloadList_descriptor;
    }

    /**
     * Gives reflection-based accessors their table. ensureFieldAccessorsInitialized binds the
     * table to the message and builder classes the first time it is needed, and later calls return
     * the same table.
     */
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.landetia.fire.protobuf.WrRawData.internal_static_vwr_pb_PayloadList_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.landetia.fire.protobuf.WrRawData.PayloadList.class, com.landetia.fire.protobuf.WrRawData.PayloadList.Builder.class);
    }

    /**
     * Entry point for every static parseFrom below. parsePartialFrom only builds the message
     * through the parsing constructor; the inherited parseFrom methods also check isInitialized
     * and throw for an incomplete result.
     */
    public static com.google.protobuf.Parser<PayloadList> PARSER =
        new com.google.protobuf.AbstractParser<PayloadList>() {
      public PayloadList parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new PayloadList(input, extensionRegistry);
      }
    };

    @Override
    public com.google.protobuf.Parser<PayloadList> getParserForType() {
      return PARSER;
    }

    // repeated .vwr.pb.Payload payload = 1;
    public static final int PAYLOAD_FIELD_NUMBER = 1;
    private java.util.List<com.landetia.fire.protobuf.WrRawData.Payload> payload_;
    /**
     * <code>repeated .vwr.pb.Payload payload = 1;</code>
     */
    public java.util.List<com.landetia.fire.protobuf.WrRawData.Payload> getPayloadList() {
      // Returns the stored list itself. It is read-only because each path that sets payload_
      // (initFields, the parsing constructor and Builder.buildPartial in both of its forms) stores
      // an empty or unmodifiable list.
      return payload_;
    }
    /**
     * <code>repeated .vwr.pb.Payload payload = 1;</code>
     */
    public java.util.List<? extends com.landetia.fire.protobuf.WrRawData.PayloadOrBuilder>
        getPayloadOrBuilderList() {
      // The same list serves as the OrBuilder view, since each Payload is also a PayloadOrBuilder.
      return payload_;
    }
    /**
     * <code>repeated .vwr.pb.Payload payload = 1;</code>
     */
    public int getPayloadCount() {
      return payload_.size();
    }
    /**
     * <code>repeated .vwr.pb.Payload payload = 1;</code>
     */
    public com.landetia.fire.protobuf.WrRawData.Payload getPayload(int index) {
      // Throws IndexOutOfBoundsException for an index below 0, or for one at or beyond
      // getPayloadCount().
      return payload_.get(index);
    }
    /**
     * <code>repeated .vwr.pb.Payload payload = 1;</code>
     */
    public com.landetia.fire.protobuf.WrRawData.PayloadOrBuilder getPayloadOrBuilder(
        int index) {
      return payload_.get(index);
    }

    /**
     * Called first by the parsing constructor, and by the static block for the default instance.
     * It gives payload_ its empty starting value.
     */
    private void initFields() {
      payload_ = java.util.Collections.emptyList();
    }
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true. Caching
     * is valid because the message does not change after construction.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // The list is complete only if each entry is. The first incomplete entry stops the scan and
      // the false result is cached. An empty list passes.
      for (int i = 0; i < getPayloadCount(); i++) {
        if (!getPayload(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes field 1 once per entry and then the unknown fields. The leading getSerializedSize
     * call computes and caches the sizes first, and writeMessage needs those sizes for each
     * entry's length prefix.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      for (int i = 0; i < payload_.size(); i++) {
        output.writeMessage(1, payload_.get(i));
      }
      // Unknown fields go last, after the known ones, so data this code cannot interpret is passed
      // through unchanged.
      getUnknownFields().writeTo(output);
    }

    /**
     * Size cache, holding -1 until the first computation.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < payload_.size(); i++) {
        // computeMessageSize counts the tag byte, the length varint and the body of the entry.
        // Example: an entry with a 5-byte body adds 1 + 1 + 5 = 7 bytes; one with a 200-byte body
        // adds 1 + 2 + 200 = 203 bytes, because 200 needs a two-byte varint.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, payload_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization goes through the replacement object supplied by the superclass, rather
     * than through this class's own fields.
     */
    @Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Each parseFrom overload delegates to PARSER and differs only in its input type and in
     * whether an extension registry is passed. Malformed or incomplete input raises
     * InvalidProtocolBufferException.
     */
    public static com.landetia.fire.protobuf.WrRawData.PayloadList parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.landetia.fire.protobuf.WrRawData.PayloadList parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.WrRawData.PayloadList parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.landetia.fire.protobuf.WrRawData.PayloadList parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * With an InputStream the whole remaining stream is read as one message, so this form reads
     * one PayloadList per stream.
     */
    public static com.landetia.fire.protobuf.WrRawData.PayloadList parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.landetia.fire.protobuf.WrRawData.PayloadList parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * The delimited form first reads a varint length and then exactly that many bytes, which lets
     * several messages follow one another in a single stream. It returns null when the stream is
     * already at its end.
     */
    public static com.landetia.fire.protobuf.WrRawData.PayloadList parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.landetia.fire.protobuf.WrRawData.PayloadList parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.WrRawData.PayloadList parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.landetia.fire.protobuf.WrRawData.PayloadList parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * A new builder starts empty. The prototype form fills it by merging a message into it.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Merging into an empty builder adopts the prototype's read-only list without copying it; the
     * builder copies the list only when it is first edited.
     */
    public static Builder newBuilder(com.landetia.fire.protobuf.WrRawData.PayloadList prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Starts from this message's content, so later changes to the builder leave this message
     * untouched.
     */
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Used when a PayloadList is edited as a nested field of another builder. The parent is passed
     * in so that changes here can be reported to it.
     */
    @Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code vwr.pb.PayloadList}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.landetia.fire.protobuf.WrRawData.PayloadListOrBuilder {
      /**
       * Builder keeps the payload field in one of two forms. In list form it is a plain list in
       * payload_, and bit 0x1 of bitField0_ says whether that list is private and mutable. In
       * field-builder form, after getPayloadFieldBuilder has run, a RepeatedFieldBuilder in
       * payloadBuilder_ holds the entries and payload_ is null. Each accessor below checks
       * payloadBuilder_ first to pick the form. This method returns the same descriptor as the
       * message class.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.landetia.fire.protobuf.WrRawData.internal_static_vwr_pb_PayloadList_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.landetia.fire.protobuf.WrRawData.internal_static_vwr_pb_PayloadList_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.landetia.fire.protobuf.WrRawData.PayloadList.class, com.landetia.fire.protobuf.WrRawData.PayloadList.Builder.class);
      }

      // Construct using com.landetia.fire.protobuf.WrRawData.PayloadList.newBuilder()
      private Builder() {
        // Both constructors go through maybeForceBuilderInitialization, so the field builder
        // exists from the start when the library flag asks for it.
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // alwaysUseFieldBuilders is a library-wide switch. When it is set, the field builder is
        // created here and edits go through it rather than through the plain list.
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getPayloadFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets the builder to an empty list. In list form it restores the shared empty list and
       * clears the mutable bit; in field-builder form it empties the field builder in place, so
       * any parent link stays intact.
       */
      public Builder clear() {
        super.clear();
        if (payloadBuilder_ == null) {
          payload_ = java.util.Collections.emptyList();
          // Clearing the bit means the next edit copies into a new list instead of writing into
          // the shared empty one.
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          payloadBuilder_.clear();
        }
        return this;
      }

      /**
       * Copies through buildPartial, so an incomplete builder can still be cloned. buildPartial
       * freezes the list before the merge, so the copy and this builder share no list they would
       * change in place.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.landetia.fire.protobuf.WrRawData.internal_static_vwr_pb_PayloadList_descriptor;
      }

      public com.landetia.fire.protobuf.WrRawData.PayloadList getDefaultInstanceForType() {
        return com.landetia.fire.protobuf.WrRawData.PayloadList.getDefaultInstance();
      }

      /**
       * Same as buildPartial, but throws UninitializedMessageException when any entry is
       * incomplete.
       */
      public com.landetia.fire.protobuf.WrRawData.PayloadList build() {
        com.landetia.fire.protobuf.WrRawData.PayloadList result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Hands the current list to a new message. In list form the list is first wrapped read-only
       * and the mutable bit cleared, so a later edit here copies the list instead of changing the
       * built message. In field-builder form the field builder produces the list.
       */
      public com.landetia.fire.protobuf.WrRawData.PayloadList buildPartial() {
        com.landetia.fire.protobuf.WrRawData.PayloadList result = new com.landetia.fire.protobuf.WrRawData.PayloadList(this);
        int from_bitField0_ = bitField0_;
        if (payloadBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            payload_ = java.util.Collections.unmodifiableList(payload_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.payload_ = payload_;
        } else {
          result.payload_ = payloadBuilder_.build();
        }
        onBuilt();
        return result;
      }

      /**
       * Takes the typed merge when other is a PayloadList; any other message type goes through the
       * reflective merge of the superclass.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.landetia.fire.protobuf.WrRawData.PayloadList) {
          return mergeFrom((com.landetia.fire.protobuf.WrRawData.PayloadList)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.landetia.fire.protobuf.WrRawData.PayloadList other) {
        // Merging the default instance changes nothing, so it returns at once; the identity check
        // also skips merging unknown fields.
        if (other == com.landetia.fire.protobuf.WrRawData.PayloadList.getDefaultInstance()) return this;
        // Appends other's entries after this builder's entries; nothing is replaced or removed as
        // a duplicate. Example: this builder holds [a, b] and other holds [c], which gives [a, b,
        // c].
        if (payloadBuilder_ == null) {
          if (!other.payload_.isEmpty()) {
            if (payload_.isEmpty()) {
              // When this builder's list is empty it shares other's read-only list. The cleared
              // bit makes the next edit copy that list first.
              payload_ = other.payload_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              // Otherwise the list is made private and other's entries are appended to it.
              ensurePayloadIsMutable();
              payload_.addAll(other.payload_);
            }
            // onChanged reports the change to a parent builder, if one is attached. It runs only
            // when entries were actually added.
            onChanged();
          }
        } else {
          if (!other.payload_.isEmpty()) {
            // An empty field builder is dropped and other's list adopted directly, which avoids
            // holding a builder per entry. The field builder is recreated at once only when the
            // library flag forces field builders.
            if (payloadBuilder_.isEmpty()) {
              payloadBuilder_.dispose();
              payloadBuilder_ = null;
              payload_ = other.payload_;
              bitField0_ = (bitField0_ & ~0x00000001);
              payloadBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getPayloadFieldBuilder() : null;
            } else {
              // A non-empty field builder gets other's entries appended as messages.
              payloadBuilder_.addAllMessages(other.payload_);
            }
          }
        }
        // Unknown fields from other are merged too, so data this code does not interpret is kept.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Not cached, because the builder can change between calls. An empty list counts as
       * complete.
       */
      public final boolean isInitialized() {
        for (int i = 0; i < getPayloadCount(); i++) {
          if (!getPayload(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      /**
       * Parses a PayloadList from the stream and merges it in. The finally block merges whatever
       * was read even when parsing fails partway, and the exception is still rethrown, so after an
       * error the builder holds the entries read before the fault.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.landetia.fire.protobuf.WrRawData.PayloadList parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.landetia.fire.protobuf.WrRawData.PayloadList) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Only bit 0x1 is used; it is set when payload_ is a private ArrayList that this builder may
       * change in place.
       */
      private int bitField0_;

      // repeated .vwr.pb.Payload payload = 1;
      private java.util.List<com.landetia.fire.protobuf.WrRawData.Payload> payload_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write guard that runs before each in-place change. Example: after adopting a
       * shared list of 3 entries, the first addPayload copies those 3 into a new ArrayList, sets
       * the bit and appends a fourth; later edits skip the copy.
       */
      private void ensurePayloadIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          payload_ = new java.util.ArrayList<com.landetia.fire.protobuf.WrRawData.Payload>(payload_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Null until getPayloadFieldBuilder creates it. After that, and until mergeFrom may drop it,
       * it holds the list and payload_ is null.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          com.landetia.fire.protobuf.WrRawData.Payload, com.landetia.fire.protobuf.WrRawData.Payload.Builder, com.landetia.fire.protobuf.WrRawData.PayloadOrBuilder> payloadBuilder_;

      /**
       * <code>repeated .vwr.pb.Payload payload = 1;</code>
       */
      public java.util.List<com.landetia.fire.protobuf.WrRawData.Payload> getPayloadList() {
        if (payloadBuilder_ == null) {
          // In list form callers get a read-only view, so they cannot bypass
          // ensurePayloadIsMutable and change a list that may be shared with built messages.
          return java.util.Collections.unmodifiableList(payload_);
        } else {
          return payloadBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .vwr.pb.Payload payload = 1;</code>
       */
      public int getPayloadCount() {
        if (payloadBuilder_ == null) {
          // Counts entries in whichever form is active.
          return payload_.size();
        } else {
          return payloadBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .vwr.pb.Payload payload = 1;</code>
       */
      public com.landetia.fire.protobuf.WrRawData.Payload getPayload(int index) {
        if (payloadBuilder_ == null) {
          return payload_.get(index);
        } else {
          return payloadBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .vwr.pb.Payload payload = 1;</code>
       */
      public Builder setPayload(
          int index, com.landetia.fire.protobuf.WrRawData.Payload value) {
        // Replaces the entry at index, which must already exist (0 to count - 1); otherwise the
        // list throws IndexOutOfBoundsException.
        if (payloadBuilder_ == null) {
          // In list form a null entry is refused with NullPointerException before the list is
          // touched.
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePayloadIsMutable();
          payload_.set(index, value);
          onChanged();
        } else {
          payloadBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.Payload payload = 1;</code>
       */
      public Builder setPayload(
          int index, com.landetia.fire.protobuf.WrRawData.Payload.Builder builderForValue) {
        if (payloadBuilder_ == null) {
          ensurePayloadIsMutable();
          // build() rather than buildPartial() is called on the given builder, so an incomplete
          // Payload is rejected with UninitializedMessageException before it enters the list.
          payload_.set(index, builderForValue.build());
          onChanged();
        } else {
          payloadBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.Payload payload = 1;</code>
       */
      public Builder addPayload(com.landetia.fire.protobuf.WrRawData.Payload value) {
        // Appends at the end. In list form the list is made private first, since it may be shared
        // with a built message.
        if (payloadBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePayloadIsMutable();
          payload_.add(value);
          onChanged();
        } else {
          payloadBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.Payload payload = 1;</code>
       */
      public Builder addPayload(
          int index, com.landetia.fire.protobuf.WrRawData.Payload value) {
        // Inserts at index and shifts later entries up by one; an index equal to the count
        // appends. Example: inserting x at 1 into [a, b] gives [a, x, b].
        if (payloadBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePayloadIsMutable();
          payload_.add(index, value);
          onChanged();
        } else {
          payloadBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.Payload payload = 1;</code>
       */
      public Builder addPayload(
          com.landetia.fire.protobuf.WrRawData.Payload.Builder builderForValue) {
        // The given builder is built once, at the time of the call, so later changes to that
        // builder do not reach this list.
        if (payloadBuilder_ == null) {
          ensurePayloadIsMutable();
          payload_.add(builderForValue.build());
          onChanged();
        } else {
          payloadBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.Payload payload = 1;</code>
       */
      public Builder addPayload(
          int index, com.landetia.fire.protobuf.WrRawData.Payload.Builder builderForValue) {
        if (payloadBuilder_ == null) {
          ensurePayloadIsMutable();
          payload_.add(index, builderForValue.build());
          onChanged();
        } else {
          payloadBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.Payload payload = 1;</code>
       */
      public Builder addAllPayload(
          java.lang.Iterable<? extends com.landetia.fire.protobuf.WrRawData.Payload> values) {
        // Appends the elements of values in iteration order, after making the list private.
        if (payloadBuilder_ == null) {
          ensurePayloadIsMutable();
          super.addAll(values, payload_);
          onChanged();
        } else {
          payloadBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.Payload payload = 1;</code>
       */
      public Builder clearPayload() {
        if (payloadBuilder_ == null) {
          // Goes back to the shared empty list and clears the bit, so the old list, which may be
          // shared with a built message, is left alone.
          payload_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          payloadBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.Payload payload = 1;</code>
       */
      public Builder removePayload(int index) {
        // Removes one entry and shifts later ones down by one; the list is made private first
        // because it may be shared.
        if (payloadBuilder_ == null) {
          ensurePayloadIsMutable();
          payload_.remove(index);
          onChanged();
        } else {
          payloadBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .vwr.pb.Payload payload = 1;</code>
       */
      public com.landetia.fire.protobuf.WrRawData.Payload.Builder getPayloadBuilder(
          int index) {
        // Switches this builder to field-builder form and returns a live builder for the entry at
        // index; edits to that builder show up in this builder's list.
        return getPayloadFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .vwr.pb.Payload payload = 1;</code>
       */
      public com.landetia.fire.protobuf.WrRawData.PayloadOrBuilder getPayloadOrBuilder(
          int index) {
        // Returns the stored message in list form, or in field-builder form whichever of the
        // entry's message or builder is current, without building anything.
        if (payloadBuilder_ == null) {
          return payload_.get(index);  } else {
          return payloadBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .vwr.pb.Payload payload = 1;</code>
       */
      public java.util.List<? extends com.landetia.fire.protobuf.WrRawData.PayloadOrBuilder>
           getPayloadOrBuilderList() {
        // In field-builder form the view lists builders where they exist and messages elsewhere;
        // in list form it is a read-only view of the plain list.
        if (payloadBuilder_ != null) {
          return payloadBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(payload_);
        }
      }
      /**
       * <code>repeated .vwr.pb.Payload payload = 1;</code>
       */
      public com.landetia.fire.protobuf.WrRawData.Payload.Builder addPayloadBuilder() {
        // Appends a default Payload and returns its builder, so the caller fills in the new entry
        // in place; this switches to field-builder form.
        return getPayloadFieldBuilder().addBuilder(
            com.landetia.fire.protobuf.WrRawData.Payload.getDefaultInstance());
      }
      /**
       * <code>repeated .vwr.pb.Payload payload = 1;</code>
       */
      public com.landetia.fire.protobuf.WrRawData.Payload.Builder addPayloadBuilder(
          int index) {
        return getPayloadFieldBuilder().addBuilder(
            index, com.landetia.fire.protobuf.WrRawData.Payload.getDefaultInstance());
      }
      /**
       * <code>repeated .vwr.pb.Payload payload = 1;</code>
       */
      public java.util.List<com.landetia.fire.protobuf.WrRawData.Payload.Builder>
           getPayloadBuilderList() {
        // Returns the entries as builders through the field builder, which switches this builder
        // to field-builder form.
        return getPayloadFieldBuilder().getBuilderList();
      }
      /**
       * Creates the field builder from the current list, telling it whether that list is already
       * private (bit 0x1), which parent to notify and whether this builder is clean. payload_ is
       * then set to null, so the field builder holds the only copy of the entries.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          com.landetia.fire.protobuf.WrRawData.Payload, com.landetia.fire.protobuf.WrRawData.Payload.Builder, com.landetia.fire.protobuf.WrRawData.PayloadOrBuilder>
          getPayloadFieldBuilder() {
        if (payloadBuilder_ == null) {
          payloadBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              com.landetia.fire.protobuf.WrRawData.Payload, com.landetia.fire.protobuf.WrRawData.Payload.Builder, com.landetia.fire.protobuf.WrRawData.PayloadOrBuilder>(
                  payload_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          payload_ = null;
        }
        return payloadBuilder_;
      }
    }

    static {
      // Default instance: made with the constructor that skips initialization, after which
      // initFields gives it the empty list.
      defaultInstance = new PayloadList(true);
      defaultInstance.initFields();
    }
  }

/**
 * Read interface shared by PayloadList and its Builder, so code that only reads the entries can
 * accept either one.
 */
public interface PayloadListOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // repeated .vwr.pb.Payload payload = 1;
    /**
     * <code>repeated .vwr.pb.Payload payload = 1;</code>
     */
    java.util.List<com.landetia.fire.protobuf.WrRawData.Payload>
        getPayloadList();
    /**
     * <code>repeated .vwr.pb.Payload payload = 1;</code>
     */
    com.landetia.fire.protobuf.WrRawData.Payload getPayload(int index);
    /**
     * <code>repeated .vwr.pb.Payload payload = 1;</code>
     */
    int getPayloadCount();
    /**
     * <code>repeated .vwr.pb.Payload payload = 1;</code>
     */
    java.util.List<? extends com.landetia.fire.protobuf.WrRawData.PayloadOrBuilder>
        getPayloadOrBuilderList();
    /**
     * <code>repeated .vwr.pb.Payload payload = 1;</code>
     */
    com.landetia.fire.protobuf.WrRawData.PayloadOrBuilder getPayloadOrBuilder(
        int index);
  }

/**
 * Read interface shared by Payload and its Builder. For each optional field, the has method
 * reports whether it was set, while the plain getter returns the stored value or the field's
 * default when unset.
 */
public interface PayloadOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // optional .vwr.pb.Payload.PayloadType type = 1;
    /**
     * <code>optional .vwr.pb.Payload.PayloadType type = 1;</code>
     */
    boolean hasType();
    /**
     * <code>optional .vwr.pb.Payload.PayloadType type = 1;</code>
     */
    com.landetia.fire.protobuf.WrRawData.Payload.PayloadType getType();

    // optional .vwr.pb.VolumeConfig volume_config = 2;
    /**
     * <code>optional .vwr.pb.VolumeConfig volume_config = 2;</code>
     */
    boolean hasVolumeConfig();
    /**
     * <code>optional .vwr.pb.VolumeConfig volume_config = 2;</code>
     */
    com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfig getVolumeConfig();
    /**
     * <code>optional .vwr.pb.VolumeConfig volume_config = 2;</code>
     */
    com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfigOrBuilder getVolumeConfigOrBuilder();

    // optional .vwr.pb.VolumeHeader volume_header = 3;
    /**
     * <code>optional .vwr.pb.VolumeHeader volume_header = 3;</code>
     */
    boolean hasVolumeHeader();
    /**
     * <code>optional .vwr.pb.VolumeHeader volume_header = 3;</code>
     */
    com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeader getVolumeHeader();
    /**
     * <code>optional .vwr.pb.VolumeHeader volume_header = 3;</code>
     */
    com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeaderOrBuilder getVolumeHeaderOrBuilder();

    // optional .vwr.pb.VolumeEnd volume_end = 4;
    /**
     * <code>optional .vwr.pb.VolumeEnd volume_end = 4;</code>
     */
    boolean hasVolumeEnd();
    /**
     * <code>optional .vwr.pb.VolumeEnd volume_end = 4;</code>
     */
    com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEnd getVolumeEnd();
    /**
     * <code>optional .vwr.pb.VolumeEnd volume_end = 4;</code>
     */
    com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEndOrBuilder getVolumeEndOrBuilder();

    // optional .vwr.pb.SweepConfig sweep_config = 5;
    /**
     * <code>optional .vwr.pb.SweepConfig sweep_config = 5;</code>
     */
    boolean hasSweepConfig();
    /**
     * <code>optional .vwr.pb.SweepConfig sweep_config = 5;</code>
     */
    com.landetia.fire.protobuf.MessageSweepConfig.SweepConfig getSweepConfig();
    /**
     * <code>optional .vwr.pb.SweepConfig sweep_config = 5;</code>
     */
    com.landetia.fire.protobuf.MessageSweepConfig.SweepConfigOrBuilder getSweepConfigOrBuilder();

    // optional .vwr.pb.SweepHeader sweep_header = 6;
    /**
     * <code>optional .vwr.pb.SweepHeader sweep_header = 6;</code>
     */
    boolean hasSweepHeader();
    /**
     * <code>optional .vwr.pb.SweepHeader sweep_header = 6;</code>
     */
    com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader getSweepHeader();
    /**
     * <code>optional .vwr.pb.SweepHeader sweep_header = 6;</code>
     */
    com.landetia.fire.protobuf.MessageSweepHeader.SweepHeaderOrBuilder getSweepHeaderOrBuilder();

    // optional .vwr.pb.SweepEnd sweep_end = 7;
    /**
     * <code>optional .vwr.pb.SweepEnd sweep_end = 7;</code>
     */
    boolean hasSweepEnd();
    /**
     * <code>optional .vwr.pb.SweepEnd sweep_end = 7;</code>
     */
    com.landetia.fire.protobuf.MessageSweepEnd.SweepEnd getSweepEnd();
    /**
     * <code>optional .vwr.pb.SweepEnd sweep_end = 7;</code>
     */
    com.landetia.fire.protobuf.MessageSweepEnd.SweepEndOrBuilder getSweepEndOrBuilder();

    // optional .vwr.pb.RayConfig ray_config = 8;
    /**
     * <code>optional .vwr.pb.RayConfig ray_config = 8;</code>
     */
    boolean hasRayConfig();
    /**
     * <code>optional .vwr.pb.RayConfig ray_config = 8;</code>
     */
    com.landetia.fire.protobuf.MessageRayConfig.RayConfig getRayConfig();
    /**
     * <code>optional .vwr.pb.RayConfig ray_config = 8;</code>
     */
    com.landetia.fire.protobuf.MessageRayConfig.RayConfigOrBuilder getRayConfigOrBuilder();

    // optional .vwr.pb.RayHeader ray_header = 9;
    /**
     * <code>optional .vwr.pb.RayHeader ray_header = 9;</code>
     */
    boolean hasRayHeader();
    /**
     * <code>optional .vwr.pb.RayHeader ray_header = 9;</code>
     */
    com.landetia.fire.protobuf.MessageRayHeader.RayHeader getRayHeader();
    /**
     * <code>optional .vwr.pb.RayHeader ray_header = 9;</code>
     */
    com.landetia.fire.protobuf.MessageRayHeader.RayHeaderOrBuilder getRayHeaderOrBuilder();

    // optional .vwr.pb.RayEnd ray_end = 10;
    /**
     * <code>optional .vwr.pb.RayEnd ray_end = 10;</code>
     */
    boolean hasRayEnd();
    /**
     * <code>optional .vwr.pb.RayEnd ray_end = 10;</code>
     */
    com.landetia.fire.protobuf.MessageRayEnd.RayEnd getRayEnd();
    /**
     * <code>optional .vwr.pb.RayEnd ray_end = 10;</code>
     */
    com.landetia.fire.protobuf.MessageRayEnd.RayEndOrBuilder getRayEndOrBuilder();

    // optional .vwr.pb.MomentRayData moment_ray_data = 11;
    /**
     * <code>optional .vwr.pb.MomentRayData moment_ray_data = 11;</code>
     */
    boolean hasMomentRayData();
    /**
     * <code>optional .vwr.pb.MomentRayData moment_ray_data = 11;</code>
     */
    com.landetia.fire.protobuf.MessageMomentRayData.MomentRayData getMomentRayData();
    /**
     * <code>optional .vwr.pb.MomentRayData moment_ray_data = 11;</code>
     */
    com.landetia.fire.protobuf.MessageMomentRayData.MomentRayDataOrBuilder getMomentRayDataOrBuilder();

    // optional .vwr.pb.MomentSweepData moment_sweep_data = 12;
    /**
     * <code>optional .vwr.pb.MomentSweepData moment_sweep_data = 12;</code>
     */
    boolean hasMomentSweepData();
    /**
     * <code>optional .vwr.pb.MomentSweepData moment_sweep_data = 12;</code>
     */
    com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepData getMomentSweepData();
    /**
     * <code>optional .vwr.pb.MomentSweepData moment_sweep_data = 12;</code>
     */
    com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepDataOrBuilder getMomentSweepDataOrBuilder();

    // optional .vwr.pb.MomentDescriptor moment_descriptor = 13;
    /**
     * <code>optional .vwr.pb.MomentDescriptor moment_descriptor = 13;</code>
     */
    boolean hasMomentDescriptor();
    /**
     * <code>optional .vwr.pb.MomentDescriptor moment_descriptor = 13;</code>
     */
    com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptor getMomentDescriptor();
    /**
     * <code>optional .vwr.pb.MomentDescriptor moment_descriptor = 13;</code>
     */
    com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptorOrBuilder getMomentDescriptorOrBuilder();

    // optional .vwr.pb.DataScale data_scale = 14;
    /**
     * <code>optional .vwr.pb.DataScale data_scale = 14;</code>
     */
    boolean hasDataScale();
    /**
     * <code>optional .vwr.pb.DataScale data_scale = 14;</code>
     */
    com.landetia.fire.protobuf.MessageDataScale.DataScale getDataScale();
    /**
     * <code>optional .vwr.pb.DataScale data_scale = 14;</code>
     */
    com.landetia.fire.protobuf.MessageDataScale.DataScaleOrBuilder getDataScaleOrBuilder();

    // optional .vwr.pb.RangeMask range_mask = 15;
    /**
     * <code>optional .vwr.pb.RangeMask range_mask = 15;</code>
     */
    boolean hasRangeMask();
    /**
     * <code>optional .vwr.pb.RangeMask range_mask = 15;</code>
     */
    com.landetia.fire.protobuf.MessageRangeMask.RangeMask getRangeMask();
    /**
     * <code>optional .vwr.pb.RangeMask range_mask = 15;</code>
     */
    com.landetia.fire.protobuf.MessageRangeMask.RangeMaskOrBuilder getRangeMaskOrBuilder();

    // optional .vwr.pb.Radar radar = 16;
    /**
     * <code>optional .vwr.pb.Radar radar = 16;</code>
     */
    boolean hasRadar();
    /**
     * <code>optional .vwr.pb.Radar radar = 16;</code>
     */
    com.landetia.fire.protobuf.MessageRadar.Radar getRadar();
    /**
     * <code>optional .vwr.pb.Radar radar = 16;</code>
     */
    com.landetia.fire.protobuf.MessageRadar.RadarOrBuilder getRadarOrBuilder();

    // optional .vwr.pb.Product product = 17;
    /**
     * <code>optional .vwr.pb.Product product = 17;</code>
     */
    boolean hasProduct();
    /**
     * <code>optional .vwr.pb.Product product = 17;</code>
     */
    com.landetia.fire.protobuf.MessageProduct.Product getProduct();
    /**
     * <code>optional .vwr.pb.Product product = 17;</code>
     */
    com.landetia.fire.protobuf.MessageProduct.ProductOrBuilder getProductOrBuilder();
  }

/**
 * Immutable message with seventeen optional fields: type, an enum with number 1, and sixteen
 * sub-messages numbered 2 to 17. Presence is kept in bitField0_, where field n uses bit 1 << (n -
 * 1), so field 5, sweep_config, uses 0x10. Unset fields hold their default value, so the has
 * methods, not the getters, tell set from unset.
 */
public static final class Payload extends
      com.google.protobuf.GeneratedMessage
      implements PayloadOrBuilder {
    // Use Payload.newBuilder() to construct.
    private Payload(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance; its fields stay null until the static block runs
     * initFields.
     */
    private Payload(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final Payload defaultInstance;
    public static Payload getDefaultInstance() {
      return defaultInstance;
    }

    public Payload getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor: reads tags until the input ends or an end-group tag arrives, setting
     * each recognized field and its presence bit, while unknown tags go to the unknown-field set.
     * As in PayloadList, a failure attaches the partial message to the exception.
     */
    private Payload(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Puts defaults in place first, so a field missing from the input reads as its default
      // rather than as null.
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
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 with wire type 0, a varint: 1 << 3 gives 8.
            case 8: {
              int rawValue = input.readEnum();
              // valueOf returns null for any number outside 0 to 17.
              com.landetia.fire.protobuf.WrRawData.Payload.PayloadType value = com.landetia.fire.protobuf.WrRawData.Payload.PayloadType.valueOf(rawValue);
              if (value == null) {
                // An unknown enum number is kept as an unknown varint under field 1 instead of
                // being dropped, and type stays unset. Example: a raw value of 42 leaves hasType()
                // false and getType() returning UNKNOWN_PAYLOAD, while 42 is written back out with
                // the unknown fields.
                unknownFields.mergeVarintField(1, rawValue);
              } else {
                // The presence bit is set only for a recognized number, so a known value 0
                // (UNKNOWN_PAYLOAD) still counts as set.
                bitField0_ |= 0x00000001;
                type_ = value;
              }
              break;
            }
            // Tag 18 is field 2, length-delimited: 2 << 3 | 2.
            case 18: {
              com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfig.Builder subBuilder = null;
              // A second occurrence of the same field does not replace the first: the earlier
              // value becomes a builder here, and the new one is merged into it below. Example:
              // two volume_config entries with different subfields give one value holding both; a
              // scalar subfield set in both takes the later value.
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = volumeConfig_.toBuilder();
              }
              volumeConfig_ = input.readMessage(com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfig.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(volumeConfig_);
                // buildPartial keeps an incomplete merged value instead of throwing; completeness
                // is judged later by isInitialized.
                volumeConfig_ = subBuilder.buildPartial();
              }
              // The bit is set only after the read succeeds, so a read that throws leaves the
              // field marked unset.
              bitField0_ |= 0x00000002;
              break;
            }
            // Tag 26 is field 3, volume_header (3 << 3 | 2); the merge-on-repeat steps match those
            // of field 2.
            case 26: {
              com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeader.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = volumeHeader_.toBuilder();
              }
              volumeHeader_ = input.readMessage(com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeader.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(volumeHeader_);
                volumeHeader_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            // Tag 34 is field 4, volume_end (4 << 3 | 2), with presence bit 0x8.
            case 34: {
              com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEnd.Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) == 0x00000008)) {
                subBuilder = volumeEnd_.toBuilder();
              }
              volumeEnd_ = input.readMessage(com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEnd.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(volumeEnd_);
                volumeEnd_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
              break;
            }
            // Tag 42 is field 5, sweep_config (5 << 3 | 2), with presence bit 0x10.
            case 42: {
              com.landetia.fire.protobuf.MessageSweepConfig.SweepConfig.Builder subBuilder = null;
              if (((bitField0_ & 0x00000010) == 0x00000010)) {
                subBuilder = sweepConfig_.toBuilder();
              }
              sweepConfig_ = input.readMessage(com.landetia.fire.protobuf.MessageSweepConfig.SweepConfig.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(sweepConfig_);
                sweepConfig_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000010;
              break;
            }
            // Tag 50 is field 6, sweep_header (6 << 3 | 2), with presence bit 0x20.
            case 50: {
              com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader.Builder subBuilder = null;
              if (((bitField0_ & 0x00000020) == 0x00000020)) {
                subBuilder = sweepHeader_.toBuilder();
              }
              sweepHeader_ = input.readMessage(com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(sweepHeader_);
                sweepHeader_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000020;
              break;
            }
            // Tag 58 is field 7, sweep_end (7 << 3 | 2), with presence bit 0x40.
            case 58: {
              com.landetia.fire.protobuf.MessageSweepEnd.SweepEnd.Builder subBuilder = null;
              if (((bitField0_ & 0x00000040) == 0x00000040)) {
                subBuilder = sweepEnd_.toBuilder();
              }
              sweepEnd_ = input.readMessage(com.landetia.fire.protobuf.MessageSweepEnd.SweepEnd.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(sweepEnd_);
                sweepEnd_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000040;
              break;
            }
            // Tag 66 is field 8, ray_config (8 << 3 | 2), with presence bit 0x80.
            case 66: {
              com.landetia.fire.protobuf.MessageRayConfig.RayConfig.Builder subBuilder = null;
              if (((bitField0_ & 0x00000080) == 0x00000080)) {
                subBuilder = rayConfig_.toBuilder();
              }
              rayConfig_ = input.readMessage(com.landetia.fire.protobuf.MessageRayConfig.RayConfig.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(rayConfig_);
                rayConfig_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000080;
              break;
            }
            // Tag 74 is field 9, ray_header (9 << 3 | 2), with presence bit 0x100.
            case 74: {
              com.landetia.fire.protobuf.MessageRayHeader.RayHeader.Builder subBuilder = null;
              if (((bitField0_ & 0x00000100) == 0x00000100)) {
                subBuilder = rayHeader_.toBuilder();
              }
              rayHeader_ = input.readMessage(com.landetia.fire.protobuf.MessageRayHeader.RayHeader.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(rayHeader_);
                rayHeader_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000100;
              break;
            }
            // Tag 82 is field 10, ray_end (10 << 3 | 2), with presence bit 0x200.
            case 82: {
              com.landetia.fire.protobuf.MessageRayEnd.RayEnd.Builder subBuilder = null;
              if (((bitField0_ & 0x00000200) == 0x00000200)) {
                subBuilder = rayEnd_.toBuilder();
              }
              rayEnd_ = input.readMessage(com.landetia.fire.protobuf.MessageRayEnd.RayEnd.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(rayEnd_);
                rayEnd_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000200;
              break;
            }
            // Tag 90 is field 11, moment_ray_data (11 << 3 | 2), with presence bit 0x400.
            case 90: {
              com.landetia.fire.protobuf.MessageMomentRayData.MomentRayData.Builder subBuilder = null;
              if (((bitField0_ & 0x00000400) == 0x00000400)) {
                subBuilder = momentRayData_.toBuilder();
              }
              momentRayData_ = input.readMessage(com.landetia.fire.protobuf.MessageMomentRayData.MomentRayData.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(momentRayData_);
                momentRayData_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000400;
              break;
            }
            // Tag 98 is field 12, moment_sweep_data (12 << 3 | 2), with presence bit 0x800.
            case 98: {
              com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepData.Builder subBuilder = null;
              if (((bitField0_ & 0x00000800) == 0x00000800)) {
                subBuilder = momentSweepData_.toBuilder();
              }
              momentSweepData_ = input.readMessage(com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepData.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(momentSweepData_);
                momentSweepData_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000800;
              break;
            }
            // Tag 106 is field 13, moment_descriptor (13 << 3 | 2), with presence bit 0x1000.
            case 106: {
              com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptor.Builder subBuilder = null;
              if (((bitField0_ & 0x00001000) == 0x00001000)) {
                subBuilder = momentDescriptor_.toBuilder();
              }
              momentDescriptor_ = input.readMessage(com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptor.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(momentDescriptor_);
                momentDescriptor_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00001000;
              break;
            }
            // Tag 114 is field 14, data_scale (14 << 3 | 2), with presence bit 0x2000.
            case 114: {
              com.landetia.fire.protobuf.MessageDataScale.DataScale.Builder subBuilder = null;
              if (((bitField0_ & 0x00002000) == 0x00002000)) {
                subBuilder = dataScale_.toBuilder();
              }
              dataScale_ = input.readMessage(com.landetia.fire.protobuf.MessageDataScale.DataScale.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(dataScale_);
                dataScale_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00002000;
              break;
            }
            // Tag 122 is field 15, range_mask (15 << 3 | 2), with presence bit 0x4000; it is the
            // last tag that fits in one varint byte.
            case 122: {
              com.landetia.fire.protobuf.MessageRangeMask.RangeMask.Builder subBuilder = null;
              if (((bitField0_ & 0x00004000) == 0x00004000)) {
                subBuilder = rangeMask_.toBuilder();
              }
              rangeMask_ = input.readMessage(com.landetia.fire.protobuf.MessageRangeMask.RangeMask.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(rangeMask_);
                rangeMask_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00004000;
              break;
            }
            // Tag 130 is field 16, radar (16 << 3 | 2). Being above 127, it takes two bytes on the
            // wire, though readTag returns it as one int. Presence bit 0x8000.
            case 130: {
              com.landetia.fire.protobuf.MessageRadar.Radar.Builder subBuilder = null;
              if (((bitField0_ & 0x00008000) == 0x00008000)) {
                subBuilder = radar_.toBuilder();
              }
              radar_ = input.readMessage(com.landetia.fire.protobuf.MessageRadar.Radar.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(radar_);
                radar_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00008000;
              break;
            }
            // Tag 138 is field 17, product (17 << 3 | 2), with presence bit 0x10000, the highest
            // bit in use.
            case 138: {
              com.landetia.fire.protobuf.MessageProduct.Product.Builder subBuilder = null;
              if (((bitField0_ & 0x00010000) == 0x00010000)) {
                subBuilder = product_.toBuilder();
              }
              product_ = input.readMessage(com.landetia.fire.protobuf.MessageProduct.Product.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(product_);
                product_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00010000;
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Unknown fields are frozen whether or not parsing ended normally; this message has no
        // list that needs wrapping.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.landetia.fire.protobuf.WrRawData.internal_static_vwr_pb_Payload_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.landetia.fire.protobuf.WrRawData.internal_static_vwr_pb_Payload_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.landetia.fire.protobuf.WrRawData.Payload.class, com.landetia.fire.protobuf.WrRawData.Payload.Builder.class);
    }

    /**
     * Same role as PayloadList.PARSER: parsePartialFrom builds without checking completeness, and
     * the inherited parseFrom methods add that check.
     */
    public static com.google.protobuf.Parser<Payload> PARSER =
        new com.google.protobuf.AbstractParser<Payload>() {
      public Payload parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new Payload(input, extensionRegistry);
      }
    };

    @Override
    public com.google.protobuf.Parser<Payload> getParserForType() {
      return PARSER;
    }

    /**
     * Protobuf enum {@code vwr.pb.Payload.PayloadType}
     */
    public enum PayloadType
        implements com.google.protobuf.ProtocolMessageEnum {
      /**
       * <code>UNKNOWN_PAYLOAD = 0;</code>
       */
      UNKNOWN_PAYLOAD(0, 0),
      /**
       * <code>ERROR = 1;</code>
       */
      ERROR(1, 1),
      /**
       * <code>VOLUME_CONFIG = 2;</code>
       */
      VOLUME_CONFIG(2, 2),
      /**
       * <code>VOLUME_HEADER = 3;</code>
       */
      VOLUME_HEADER(3, 3),
      /**
       * <code>VOLUME_END = 4;</code>
       */
      VOLUME_END(4, 4),
      /**
       * <code>SWEEP_CONFIG = 5;</code>
       */
      SWEEP_CONFIG(5, 5),
      /**
       * <code>SWEEP_HEADER = 6;</code>
       */
      SWEEP_HEADER(6, 6),
      /**
       * <code>SWEEP_END = 7;</code>
       */
      SWEEP_END(7, 7),
      /**
       * <code>RAY_CONFIG = 8;</code>
       */
      RAY_CONFIG(8, 8),
      /**
       * <code>RAY_HEADER = 9;</code>
       */
      RAY_HEADER(9, 9),
      /**
       * <code>RAY_END = 10;</code>
       */
      RAY_END(10, 10),
      /**
       * <code>MOMENT_RAY_DATA = 11;</code>
       */
      MOMENT_RAY_DATA(11, 11),
      /**
       * <code>MOMENT_SWEEP_DATA = 12;</code>
       */
      MOMENT_SWEEP_DATA(12, 12),
      /**
       * <code>MOMENT_DESCRIPTOR = 13;</code>
       */
      MOMENT_DESCRIPTOR(13, 13),
      /**
       * <code>DATA_SCALE = 14;</code>
       */
      DATA_SCALE(14, 14),
      /**
       * <code>RANGE_MASK = 15;</code>
       */
      RANGE_MASK(15, 15),
      /**
       * <code>RADAR = 16;</code>
       */
      RADAR(16, 16),
      /**
       * <code>PRODUCT = 17;</code>
       */
      PRODUCT(17, 17),
      /**
       * Each constant passes (index, value): index is its position among the descriptor's values,
       * and value is its wire number. getValueDescriptor uses index and getNumber uses value, so
       * the two play different roles even though they match here, running 0 to 17 in step.
       */
      ;

      /**
       * <code>UNKNOWN_PAYLOAD = 0;</code>
       */
      public static final int UNKNOWN_PAYLOAD_VALUE = 0;
      /**
       * <code>ERROR = 1;</code>
       */
      public static final int ERROR_VALUE = 1;
      /**
       * <code>VOLUME_CONFIG = 2;</code>
       */
      public static final int VOLUME_CONFIG_VALUE = 2;
      /**
       * <code>VOLUME_HEADER = 3;</code>
       */
      public static final int VOLUME_HEADER_VALUE = 3;
      /**
       * <code>VOLUME_END = 4;</code>
       */
      public static final int VOLUME_END_VALUE = 4;
      /**
       * <code>SWEEP_CONFIG = 5;</code>
       */
      public static final int SWEEP_CONFIG_VALUE = 5;
      /**
       * <code>SWEEP_HEADER = 6;</code>
       */
      public static final int SWEEP_HEADER_VALUE = 6;
      /**
       * <code>SWEEP_END = 7;</code>
       */
      public static final int SWEEP_END_VALUE = 7;
      /**
       * <code>RAY_CONFIG = 8;</code>
       */
      public static final int RAY_CONFIG_VALUE = 8;
      /**
       * <code>RAY_HEADER = 9;</code>
       */
      public static final int RAY_HEADER_VALUE = 9;
      /**
       * <code>RAY_END = 10;</code>
       */
      public static final int RAY_END_VALUE = 10;
      /**
       * <code>MOMENT_RAY_DATA = 11;</code>
       */
      public static final int MOMENT_RAY_DATA_VALUE = 11;
      /**
       * <code>MOMENT_SWEEP_DATA = 12;</code>
       */
      public static final int MOMENT_SWEEP_DATA_VALUE = 12;
      /**
       * <code>MOMENT_DESCRIPTOR = 13;</code>
       */
      public static final int MOMENT_DESCRIPTOR_VALUE = 13;
      /**
       * <code>DATA_SCALE = 14;</code>
       */
      public static final int DATA_SCALE_VALUE = 14;
      /**
       * <code>RANGE_MASK = 15;</code>
       */
      public static final int RANGE_MASK_VALUE = 15;
      /**
       * <code>RADAR = 16;</code>
       */
      public static final int RADAR_VALUE = 16;
      /**
       * <code>PRODUCT = 17;</code>
       */
      public static final int PRODUCT_VALUE = 17;


      /**
       * Number written on the wire for this constant, as used by Payload.writeTo and
       * getSerializedSize.
       */
      public final int getNumber() { return value; }

      /**
       * Maps a wire number back to a constant; a number with no constant gives null, which the
       * parsing constructor treats as unknown.
       */
      public static PayloadType valueOf(int value) {
        switch (value) {
          case 0: return UNKNOWN_PAYLOAD;
          case 1: return ERROR;
          case 2: return VOLUME_CONFIG;
          case 3: return VOLUME_HEADER;
          case 4: return VOLUME_END;
          case 5: return SWEEP_CONFIG;
          case 6: return SWEEP_HEADER;
          case 7: return SWEEP_END;
          case 8: return RAY_CONFIG;
          case 9: return RAY_HEADER;
          case 10: return RAY_END;
          case 11: return MOMENT_RAY_DATA;
          case 12: return MOMENT_SWEEP_DATA;
          case 13: return MOMENT_DESCRIPTOR;
          case 14: return DATA_SCALE;
          case 15: return RANGE_MASK;
          case 16: return RADAR;
          case 17: return PRODUCT;
          default: return null;
        }
      }

      /**
       * Lookup object the library uses to resolve enum numbers. It delegates to valueOf(int), so
       * the same null-for-unknown rule applies.
       */
      public static com.google.protobuf.Internal.EnumLiteMap<PayloadType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static com.google.protobuf.Internal.EnumLiteMap<PayloadType>
          internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<PayloadType>() {
              public PayloadType findValueByNumber(int number) {
                return PayloadType.valueOf(number);
              }
            };

      /**
       * Looks up this constant's descriptor in the enum's value list by index, not by wire number.
       */
      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        return getDescriptor().getValues().get(index);
      }
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        // The enum descriptor is the first enum type declared inside Payload's message descriptor.
        return com.landetia.fire.protobuf.WrRawData.Payload.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * values() returns a fresh array on each call, so the array is kept once for the index
       * lookups below.
       */
      private static final PayloadType[] VALUES = values();

      /**
       * Maps a reflective value descriptor to its constant; a descriptor from a different enum
       * type is rejected with IllegalArgumentException.
       */
      public static PayloadType valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        // The descriptor's index picks the constant by declaration order, which lines up with the
        // index each constant passes.
        return VALUES[desc.getIndex()];
      }

      private final int index;
      private final int value;

      /**
       * Stores the declared position and the wire number passed by each constant above.
       */
      private PayloadType(int index, int value) {
        this.index = index;
        this.value = value;
      }
    }

    /**
     * Presence bits for the seventeen fields, from 0x1 for type up to 0x10000 for product. They
     * are set by the parsing constructor for parsed messages and by Builder.buildPartial for built
     * ones.
     */
    private int bitField0_;
    // optional .vwr.pb.Payload.PayloadType type = 1;
    public static final int TYPE_FIELD_NUMBER = 1;
    private com.landetia.fire.protobuf.WrRawData.Payload.PayloadType type_;
    /**
     * <code>optional .vwr.pb.Payload.PayloadType type = 1;</code>
     */
    public boolean hasType() {
      // True only if type was read or set; a type of UNKNOWN_PAYLOAD that was set or read
      // explicitly still reports true.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional .vwr.pb.Payload.PayloadType type = 1;</code>
     */
    public com.landetia.fire.protobuf.WrRawData.Payload.PayloadType getType() {
      // Returns UNKNOWN_PAYLOAD when unset, since initFields puts that value there.
      return type_;
    }

    // optional .vwr.pb.VolumeConfig volume_config = 2;
    public static final int VOLUME_CONFIG_FIELD_NUMBER = 2;
    private com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfig volumeConfig_;
    /**
     * <code>optional .vwr.pb.VolumeConfig volume_config = 2;</code>
     */
    public boolean hasVolumeConfig() {
      // Bit 0x2 marks volume_config as present: field 2 maps to 1 << 1.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional .vwr.pb.VolumeConfig volume_config = 2;</code>
     */
    public com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfig getVolumeConfig() {
      // An unset field returns the VolumeConfig default instance rather than null, so call
      // hasVolumeConfig to tell an unset field from a set but empty one.
      return volumeConfig_;
    }
    /**
     * <code>optional .vwr.pb.VolumeConfig volume_config = 2;</code>
     */
    public com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfigOrBuilder getVolumeConfigOrBuilder() {
      // The message doubles as its own OrBuilder view, so the same object is returned.
      return volumeConfig_;
    }

    // optional .vwr.pb.VolumeHeader volume_header = 3;
    public static final int VOLUME_HEADER_FIELD_NUMBER = 3;
    private com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeader volumeHeader_;
    /**
     * <code>optional .vwr.pb.VolumeHeader volume_header = 3;</code>
     */
    public boolean hasVolumeHeader() {
      // Bit 0x4 marks volume_header (field 3, 1 << 2).
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional .vwr.pb.VolumeHeader volume_header = 3;</code>
     */
    public com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeader getVolumeHeader() {
      // Like getVolumeConfig, this returns the default VolumeHeader when the field is unset.
      return volumeHeader_;
    }
    /**
     * <code>optional .vwr.pb.VolumeHeader volume_header = 3;</code>
     */
    public com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeaderOrBuilder getVolumeHeaderOrBuilder() {
      return volumeHeader_;
    }

    // optional .vwr.pb.VolumeEnd volume_end = 4;
    public static final int VOLUME_END_FIELD_NUMBER = 4;
    private com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEnd volumeEnd_;
    /**
     * <code>optional .vwr.pb.VolumeEnd volume_end = 4;</code>
     */
    public boolean hasVolumeEnd() {
      // Bit 0x8 marks volume_end (field 4, 1 << 3).
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional .vwr.pb.VolumeEnd volume_end = 4;</code>
     */
    public com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEnd getVolumeEnd() {
      return volumeEnd_;
    }
    /**
     * <code>optional .vwr.pb.VolumeEnd volume_end = 4;</code>
     */
    public com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEndOrBuilder getVolumeEndOrBuilder() {
      return volumeEnd_;
    }

    // optional .vwr.pb.SweepConfig sweep_config = 5;
    public static final int SWEEP_CONFIG_FIELD_NUMBER = 5;
    private com.landetia.fire.protobuf.MessageSweepConfig.SweepConfig sweepConfig_;
    /**
     * <code>optional .vwr.pb.SweepConfig sweep_config = 5;</code>
     */
    public boolean hasSweepConfig() {
      // Bit 0x10 marks sweep_config (field 5, 1 << 4).
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional .vwr.pb.SweepConfig sweep_config = 5;</code>
     */
    public com.landetia.fire.protobuf.MessageSweepConfig.SweepConfig getSweepConfig() {
      return sweepConfig_;
    }
    /**
     * <code>optional .vwr.pb.SweepConfig sweep_config = 5;</code>
     */
    public com.landetia.fire.protobuf.MessageSweepConfig.SweepConfigOrBuilder getSweepConfigOrBuilder() {
      return sweepConfig_;
    }

    // optional .vwr.pb.SweepHeader sweep_header = 6;
    public static final int SWEEP_HEADER_FIELD_NUMBER = 6;
    private com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader sweepHeader_;
    /**
     * <code>optional .vwr.pb.SweepHeader sweep_header = 6;</code>
     */
    public boolean hasSweepHeader() {
      // Bit 0x20 marks sweep_header (field 6, 1 << 5).
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional .vwr.pb.SweepHeader sweep_header = 6;</code>
     */
    public com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader getSweepHeader() {
      return sweepHeader_;
    }
    /**
     * <code>optional .vwr.pb.SweepHeader sweep_header = 6;</code>
     */
    public com.landetia.fire.protobuf.MessageSweepHeader.SweepHeaderOrBuilder getSweepHeaderOrBuilder() {
      return sweepHeader_;
    }

    // optional .vwr.pb.SweepEnd sweep_end = 7;
    public static final int SWEEP_END_FIELD_NUMBER = 7;
    private com.landetia.fire.protobuf.MessageSweepEnd.SweepEnd sweepEnd_;
    /**
     * <code>optional .vwr.pb.SweepEnd sweep_end = 7;</code>
     */
    public boolean hasSweepEnd() {
      // Bit 0x40 marks sweep_end (field 7, 1 << 6).
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional .vwr.pb.SweepEnd sweep_end = 7;</code>
     */
    public com.landetia.fire.protobuf.MessageSweepEnd.SweepEnd getSweepEnd() {
      return sweepEnd_;
    }
    /**
     * <code>optional .vwr.pb.SweepEnd sweep_end = 7;</code>
     */
    public com.landetia.fire.protobuf.MessageSweepEnd.SweepEndOrBuilder getSweepEndOrBuilder() {
      return sweepEnd_;
    }

    // optional .vwr.pb.RayConfig ray_config = 8;
    public static final int RAY_CONFIG_FIELD_NUMBER = 8;
    private com.landetia.fire.protobuf.MessageRayConfig.RayConfig rayConfig_;
    /**
     * <code>optional .vwr.pb.RayConfig ray_config = 8;</code>
     */
    public boolean hasRayConfig() {
      // Bit 0x80 marks ray_config (field 8, 1 << 7).
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional .vwr.pb.RayConfig ray_config = 8;</code>
     */
    public com.landetia.fire.protobuf.MessageRayConfig.RayConfig getRayConfig() {
      return rayConfig_;
    }
    /**
     * <code>optional .vwr.pb.RayConfig ray_config = 8;</code>
     */
    public com.landetia.fire.protobuf.MessageRayConfig.RayConfigOrBuilder getRayConfigOrBuilder() {
      return rayConfig_;
    }

    // optional .vwr.pb.RayHeader ray_header = 9;
    public static final int RAY_HEADER_FIELD_NUMBER = 9;
    private com.landetia.fire.protobuf.MessageRayHeader.RayHeader rayHeader_;
    /**
     * <code>optional .vwr.pb.RayHeader ray_header = 9;</code>
     */
    public boolean hasRayHeader() {
      // Bit 0x100 marks ray_header (field 9, 1 << 8).
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional .vwr.pb.RayHeader ray_header = 9;</code>
     */
    public com.landetia.fire.protobuf.MessageRayHeader.RayHeader getRayHeader() {
      return rayHeader_;
    }
    /**
     * <code>optional .vwr.pb.RayHeader ray_header = 9;</code>
     */
    public com.landetia.fire.protobuf.MessageRayHeader.RayHeaderOrBuilder getRayHeaderOrBuilder() {
      return rayHeader_;
    }

    // optional .vwr.pb.RayEnd ray_end = 10;
    public static final int RAY_END_FIELD_NUMBER = 10;
    private com.landetia.fire.protobuf.MessageRayEnd.RayEnd rayEnd_;
    /**
     * <code>optional .vwr.pb.RayEnd ray_end = 10;</code>
     */
    public boolean hasRayEnd() {
      // Bit 0x200 marks ray_end (field 10, 1 << 9).
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional .vwr.pb.RayEnd ray_end = 10;</code>
     */
    public com.landetia.fire.protobuf.MessageRayEnd.RayEnd getRayEnd() {
      return rayEnd_;
    }
    /**
     * <code>optional .vwr.pb.RayEnd ray_end = 10;</code>
     */
    public com.landetia.fire.protobuf.MessageRayEnd.RayEndOrBuilder getRayEndOrBuilder() {
      return rayEnd_;
    }

    // optional .vwr.pb.MomentRayData moment_ray_data = 11;
    public static final int MOMENT_RAY_DATA_FIELD_NUMBER = 11;
    private com.landetia.fire.protobuf.MessageMomentRayData.MomentRayData momentRayData_;
    /**
     * <code>optional .vwr.pb.MomentRayData moment_ray_data = 11;</code>
     */
    public boolean hasMomentRayData() {
      // Bit 0x400 marks moment_ray_data (field 11, 1 << 10).
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional .vwr.pb.MomentRayData moment_ray_data = 11;</code>
     */
    public com.landetia.fire.protobuf.MessageMomentRayData.MomentRayData getMomentRayData() {
      return momentRayData_;
    }
    /**
     * <code>optional .vwr.pb.MomentRayData moment_ray_data = 11;</code>
     */
    public com.landetia.fire.protobuf.MessageMomentRayData.MomentRayDataOrBuilder getMomentRayDataOrBuilder() {
      return momentRayData_;
    }

    // optional .vwr.pb.MomentSweepData moment_sweep_data = 12;
    public static final int MOMENT_SWEEP_DATA_FIELD_NUMBER = 12;
    private com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepData momentSweepData_;
    /**
     * <code>optional .vwr.pb.MomentSweepData moment_sweep_data = 12;</code>
     */
    public boolean hasMomentSweepData() {
      // Bit 0x800 marks moment_sweep_data (field 12, 1 << 11).
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    /**
     * <code>optional .vwr.pb.MomentSweepData moment_sweep_data = 12;</code>
     */
    public com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepData getMomentSweepData() {
      return momentSweepData_;
    }
    /**
     * <code>optional .vwr.pb.MomentSweepData moment_sweep_data = 12;</code>
     */
    public com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepDataOrBuilder getMomentSweepDataOrBuilder() {
      return momentSweepData_;
    }

    // optional .vwr.pb.MomentDescriptor moment_descriptor = 13;
    public static final int MOMENT_DESCRIPTOR_FIELD_NUMBER = 13;
    private com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptor momentDescriptor_;
    /**
     * <code>optional .vwr.pb.MomentDescriptor moment_descriptor = 13;</code>
     */
    public boolean hasMomentDescriptor() {
      // Bit 0x1000 marks moment_descriptor (field 13, 1 << 12).
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    /**
     * <code>optional .vwr.pb.MomentDescriptor moment_descriptor = 13;</code>
     */
    public com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptor getMomentDescriptor() {
      return momentDescriptor_;
    }
    /**
     * <code>optional .vwr.pb.MomentDescriptor moment_descriptor = 13;</code>
     */
    public com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptorOrBuilder getMomentDescriptorOrBuilder() {
      return momentDescriptor_;
    }

    // optional .vwr.pb.DataScale data_scale = 14;
    public static final int DATA_SCALE_FIELD_NUMBER = 14;
    private com.landetia.fire.protobuf.MessageDataScale.DataScale dataScale_;
    /**
     * <code>optional .vwr.pb.DataScale data_scale = 14;</code>
     */
    public boolean hasDataScale() {
      // Bit 0x2000 marks data_scale (field 14, 1 << 13).
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    /**
     * <code>optional .vwr.pb.DataScale data_scale = 14;</code>
     */
    public com.landetia.fire.protobuf.MessageDataScale.DataScale getDataScale() {
      return dataScale_;
    }
    /**
     * <code>optional .vwr.pb.DataScale data_scale = 14;</code>
     */
    public com.landetia.fire.protobuf.MessageDataScale.DataScaleOrBuilder getDataScaleOrBuilder() {
      return dataScale_;
    }

    // optional .vwr.pb.RangeMask range_mask = 15;
    public static final int RANGE_MASK_FIELD_NUMBER = 15;
    private com.landetia.fire.protobuf.MessageRangeMask.RangeMask rangeMask_;
    /**
     * <code>optional .vwr.pb.RangeMask range_mask = 15;</code>
     */
    public boolean hasRangeMask() {
      // Bit 0x4000 marks range_mask (field 15, 1 << 14).
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    /**
     * <code>optional .vwr.pb.RangeMask range_mask = 15;</code>
     */
    public com.landetia.fire.protobuf.MessageRangeMask.RangeMask getRangeMask() {
      return rangeMask_;
    }
    /**
     * <code>optional .vwr.pb.RangeMask range_mask = 15;</code>
     */
    public com.landetia.fire.protobuf.MessageRangeMask.RangeMaskOrBuilder getRangeMaskOrBuilder() {
      return rangeMask_;
    }

    // optional .vwr.pb.Radar radar = 16;
    public static final int RADAR_FIELD_NUMBER = 16;
    private com.landetia.fire.protobuf.MessageRadar.Radar radar_;
    /**
     * <code>optional .vwr.pb.Radar radar = 16;</code>
     */
    public boolean hasRadar() {
      // Bit 0x8000 marks radar (field 16, 1 << 15).
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    /**
     * <code>optional .vwr.pb.Radar radar = 16;</code>
     */
    public com.landetia.fire.protobuf.MessageRadar.Radar getRadar() {
      return radar_;
    }
    /**
     * <code>optional .vwr.pb.Radar radar = 16;</code>
     */
    public com.landetia.fire.protobuf.MessageRadar.RadarOrBuilder getRadarOrBuilder() {
      return radar_;
    }

    // optional .vwr.pb.Product product = 17;
    public static final int PRODUCT_FIELD_NUMBER = 17;
    private com.landetia.fire.protobuf.MessageProduct.Product product_;
    /**
     * <code>optional .vwr.pb.Product product = 17;</code>
     */
    public boolean hasProduct() {
      // Bit 0x10000 marks product (field 17, 1 << 16), the last bit in use.
      return ((bitField0_ & 0x00010000) == 0x00010000);
    }
    /**
     * <code>optional .vwr.pb.Product product = 17;</code>
     */
    public com.landetia.fire.protobuf.MessageProduct.Product getProduct() {
      return product_;
    }
    /**
     * <code>optional .vwr.pb.Product product = 17;</code>
     */
    public com.landetia.fire.protobuf.MessageProduct.ProductOrBuilder getProductOrBuilder() {
      return product_;
    }

    /**
     * Gives each field its default: UNKNOWN_PAYLOAD for type and each sub-message type's shared
     * default instance. It runs before parsing and for the default instance, so getters do not
     * return null for fields that were not read.
     */
    private void initFields() {
      type_ = com.landetia.fire.protobuf.WrRawData.Payload.PayloadType.UNKNOWN_PAYLOAD;
      volumeConfig_ = com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfig.getDefaultInstance();
      volumeHeader_ = com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeader.getDefaultInstance();
      volumeEnd_ = com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEnd.getDefaultInstance();
      sweepConfig_ = com.landetia.fire.protobuf.MessageSweepConfig.SweepConfig.getDefaultInstance();
      sweepHeader_ = com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader.getDefaultInstance();
      sweepEnd_ = com.landetia.fire.protobuf.MessageSweepEnd.SweepEnd.getDefaultInstance();
      rayConfig_ = com.landetia.fire.protobuf.MessageRayConfig.RayConfig.getDefaultInstance();
      rayHeader_ = com.landetia.fire.protobuf.MessageRayHeader.RayHeader.getDefaultInstance();
      rayEnd_ = com.landetia.fire.protobuf.MessageRayEnd.RayEnd.getDefaultInstance();
      momentRayData_ = com.landetia.fire.protobuf.MessageMomentRayData.MomentRayData.getDefaultInstance();
      momentSweepData_ = com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepData.getDefaultInstance();
      momentDescriptor_ = com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptor.getDefaultInstance();
      dataScale_ = com.landetia.fire.protobuf.MessageDataScale.DataScale.getDefaultInstance();
      rangeMask_ = com.landetia.fire.protobuf.MessageRangeMask.RangeMask.getDefaultInstance();
      radar_ = com.landetia.fire.protobuf.MessageRadar.Radar.getDefaultInstance();
      product_ = com.landetia.fire.protobuf.MessageProduct.Product.getDefaultInstance();
    }
    /**
     * Same cache scheme as in PayloadList: -1 unknown, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // Only present fields are checked; absent ones hold default instances and are skipped. type
      // is not checked, since an enum value has no parts to be missing. The first failing field
      // ends the scan and caches false.
      if (hasVolumeConfig()) {
        if (!getVolumeConfig().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasVolumeHeader()) {
        if (!getVolumeHeader().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasVolumeEnd()) {
        if (!getVolumeEnd().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasSweepConfig()) {
        if (!getSweepConfig().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasSweepHeader()) {
        if (!getSweepHeader().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasSweepEnd()) {
        if (!getSweepEnd().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasRayConfig()) {
        if (!getRayConfig().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasRayHeader()) {
        if (!getRayHeader().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasRayEnd()) {
        if (!getRayEnd().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasMomentRayData()) {
        if (!getMomentRayData().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasMomentSweepData()) {
        if (!getMomentSweepData().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasMomentDescriptor()) {
        if (!getMomentDescriptor().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasDataScale()) {
        if (!getDataScale().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasRangeMask()) {
        if (!getRangeMask().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasRadar()) {
        if (!getRadar().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasProduct()) {
        if (!getProduct().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      // Reached when each present sub-message passed, which includes the case where none is set.
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes the present fields in ascending field number, then the unknown fields. Absent fields
     * write nothing, so a Payload with nothing set and no unknown fields encodes to zero bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size caches of this message and its sub-messages first, so the length prefixes
      // written below come from cache.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // The enum is written as its number, so renaming a constant does not change the encoding.
        output.writeEnum(1, type_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, volumeConfig_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, volumeHeader_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, volumeEnd_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeMessage(5, sweepConfig_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeMessage(6, sweepHeader_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeMessage(7, sweepEnd_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeMessage(8, rayConfig_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeMessage(9, rayHeader_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeMessage(10, rayEnd_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeMessage(11, momentRayData_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeMessage(12, momentSweepData_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeMessage(13, momentDescriptor_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeMessage(14, dataScale_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeMessage(15, rangeMask_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        output.writeMessage(16, radar_);
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        output.writeMessage(17, product_);
      }
      // Unknown fields, including unrecognized type numbers kept by the parser, follow the known
      // fields.
      getUnknownFields().writeTo(output);
    }

    /**
     * Size cache, -1 until the first call and then reused; reuse is valid because the message is
     * immutable.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // An enum field costs one tag byte plus its number as a varint. Example: type RADAR (16)
        // takes 1 + 1 = 2 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, type_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Each present sub-message costs its tag, a length varint and its body. Example: a
        // VolumeConfig with a 10-byte body adds 1 + 1 + 10 = 12 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, volumeConfig_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, volumeHeader_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, volumeEnd_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, sweepConfig_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, sweepHeader_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(7, sweepEnd_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(8, rayConfig_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(9, rayHeader_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(10, rayEnd_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(11, momentRayData_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(12, momentSweepData_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(13, momentDescriptor_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(14, dataScale_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(15, rangeMask_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        // Fields 16 and 17 have tags 130 and 138, each needing two varint bytes. Example: an empty
        // Radar marked present still adds 2 + 1 + 0 = 3 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(16, radar_);
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(17, product_);
      }
      // The size of the unknown fields is added last, matching the order writeTo uses.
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
     * Each parseFrom overload hands off to PARSER, which rejects a result with an incomplete
     * present sub-message by throwing InvalidProtocolBufferException.
     */
    public static com.landetia.fire.protobuf.WrRawData.Payload parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.landetia.fire.protobuf.WrRawData.Payload parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.WrRawData.Payload parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.landetia.fire.protobuf.WrRawData.Payload parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.WrRawData.Payload parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.landetia.fire.protobuf.WrRawData.Payload parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then one Payload of that length, so several can be read in
     * turn from one stream; it returns null at the end of the stream.
     */
    public static com.landetia.fire.protobuf.WrRawData.Payload parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.landetia.fire.protobuf.WrRawData.Payload parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.landetia.fire.protobuf.WrRawData.Payload parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.landetia.fire.protobuf.WrRawData.Payload parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * A new builder starts with every field unset and its default in place.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies a prototype by merging it into a new builder. Since nothing is present yet, each set
     * sub-message is adopted as it is rather than merged.
     */
    public static Builder newBuilder(com.landetia.fire.protobuf.WrRawData.Payload prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * The builder copy lets the caller change fields without affecting this message.
     */
    public Builder toBuilder() { return newBuilder(this); }

    @Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      // Builder for use as a nested field of another builder; it reports its changes to parent.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code vwr.pb.Payload}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.landetia.fire.protobuf.WrRawData.PayloadOrBuilder {
      /**
       * Payload.Builder holds a plain field for each of the seventeen fields plus an optional
       * SingleFieldBuilder for each sub-message. A sub-message stays in its plain field until its
       * FieldBuilder getter runs; after that the plain field is null and only the
       * SingleFieldBuilder holds the value. Presence bits in bitField0_ use the same layout as the
       * message. This method returns the same descriptor as Payload.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.landetia.fire.protobuf.WrRawData.internal_static_vwr_pb_Payload_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.landetia.fire.protobuf.WrRawData.internal_static_vwr_pb_Payload_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.landetia.fire.protobuf.WrRawData.Payload.class, com.landetia.fire.protobuf.WrRawData.Payload.Builder.class);
      }

      // Construct using com.landetia.fire.protobuf.WrRawData.Payload.newBuilder()
      private Builder() {
        // Both constructors call maybeForceBuilderInitialization, which creates all sixteen field
        // builders up front when the library flag asks for it.
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // With alwaysUseFieldBuilders set, each sub-message starts in field-builder form;
        // otherwise each one switches only when its builder is requested.
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getVolumeConfigFieldBuilder();
          getVolumeHeaderFieldBuilder();
          getVolumeEndFieldBuilder();
          getSweepConfigFieldBuilder();
          getSweepHeaderFieldBuilder();
          getSweepEndFieldBuilder();
          getRayConfigFieldBuilder();
          getRayHeaderFieldBuilder();
          getRayEndFieldBuilder();
          getMomentRayDataFieldBuilder();
          getMomentSweepDataFieldBuilder();
          getMomentDescriptorFieldBuilder();
          getDataScaleFieldBuilder();
          getRangeMaskFieldBuilder();
          getRadarFieldBuilder();
          getProductFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every field and clears its presence bit. Sub-messages in plain form go back to
       * their default instance; those in field-builder form have their field builder cleared in
       * place, which keeps its parent link.
       */
      public Builder clear() {
        super.clear();
        // type has no field builder, so it is reset directly to UNKNOWN_PAYLOAD.
        type_ = com.landetia.fire.protobuf.WrRawData.Payload.PayloadType.UNKNOWN_PAYLOAD;
        bitField0_ = (bitField0_ & ~0x00000001);
        if (volumeConfigBuilder_ == null) {
          volumeConfig_ = com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfig.getDefaultInstance();
        } else {
          volumeConfigBuilder_.clear();
        }
        // The bit is cleared after either branch so the field reads as unset; the same pairing
        // repeats for each sub-message below.
        bitField0_ = (bitField0_ & ~0x00000002);
        if (volumeHeaderBuilder_ == null) {
          volumeHeader_ = com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeader.getDefaultInstance();
        } else {
          volumeHeaderBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        if (volumeEndBuilder_ == null) {
          volumeEnd_ = com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEnd.getDefaultInstance();
        } else {
          volumeEndBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        if (sweepConfigBuilder_ == null) {
          sweepConfig_ = com.landetia.fire.protobuf.MessageSweepConfig.SweepConfig.getDefaultInstance();
        } else {
          sweepConfigBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        if (sweepHeaderBuilder_ == null) {
          sweepHeader_ = com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader.getDefaultInstance();
        } else {
          sweepHeaderBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        if (sweepEndBuilder_ == null) {
          sweepEnd_ = com.landetia.fire.protobuf.MessageSweepEnd.SweepEnd.getDefaultInstance();
        } else {
          sweepEndBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        if (rayConfigBuilder_ == null) {
          rayConfig_ = com.landetia.fire.protobuf.MessageRayConfig.RayConfig.getDefaultInstance();
        } else {
          rayConfigBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000080);
        if (rayHeaderBuilder_ == null) {
          rayHeader_ = com.landetia.fire.protobuf.MessageRayHeader.RayHeader.getDefaultInstance();
        } else {
          rayHeaderBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000100);
        if (rayEndBuilder_ == null) {
          rayEnd_ = com.landetia.fire.protobuf.MessageRayEnd.RayEnd.getDefaultInstance();
        } else {
          rayEndBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000200);
        if (momentRayDataBuilder_ == null) {
          momentRayData_ = com.landetia.fire.protobuf.MessageMomentRayData.MomentRayData.getDefaultInstance();
        } else {
          momentRayDataBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000400);
        if (momentSweepDataBuilder_ == null) {
          momentSweepData_ = com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepData.getDefaultInstance();
        } else {
          momentSweepDataBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000800);
        if (momentDescriptorBuilder_ == null) {
          momentDescriptor_ = com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptor.getDefaultInstance();
        } else {
          momentDescriptorBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00001000);
        if (dataScaleBuilder_ == null) {
          dataScale_ = com.landetia.fire.protobuf.MessageDataScale.DataScale.getDefaultInstance();
        } else {
          dataScaleBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00002000);
        if (rangeMaskBuilder_ == null) {
          rangeMask_ = com.landetia.fire.protobuf.MessageRangeMask.RangeMask.getDefaultInstance();
        } else {
          rangeMaskBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00004000);
        if (radarBuilder_ == null) {
          radar_ = com.landetia.fire.protobuf.MessageRadar.Radar.getDefaultInstance();
        } else {
          radarBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00008000);
        if (productBuilder_ == null) {
          product_ = com.landetia.fire.protobuf.MessageProduct.Product.getDefaultInstance();
        } else {
          productBuilder_.clear();
        }
        // 0x10000 is the last of the seventeen bits, belonging to product.
        bitField0_ = (bitField0_ & ~0x00010000);
        return this;
      }

      /**
       * Clones by building a partial message and merging it into a fresh builder; sub-messages are
       * carried over as the same immutable values, not deep copies.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.landetia.fire.protobuf.WrRawData.internal_static_vwr_pb_Payload_descriptor;
      }

      public com.landetia.fire.protobuf.WrRawData.Payload getDefaultInstanceForType() {
        return com.landetia.fire.protobuf.WrRawData.Payload.getDefaultInstance();
      }

      /**
       * Throws UninitializedMessageException if a present sub-message is incomplete, where
       * buildPartial would return the message anyway.
       */
      public com.landetia.fire.protobuf.WrRawData.Payload build() {
        com.landetia.fire.protobuf.WrRawData.Payload result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Builds a new message from the current state. Each field's presence bit is copied into
       * to_bitField0_, and its value is taken from the plain field or from its field builder; the
       * bits are stored on the result at the end.
       */
      public com.landetia.fire.protobuf.WrRawData.Payload buildPartial() {
        com.landetia.fire.protobuf.WrRawData.Payload result = new com.landetia.fire.protobuf.WrRawData.Payload(this);
        int from_bitField0_ = bitField0_;
        // Collects bits only for the result, so the builder's own bits stay as they are.
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // The value is copied even when unset, since the message needs its default in place.
        result.type_ = type_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        // A plain value is shared with the result, which works because messages are immutable; a
        // field builder instead builds a message for the result.
        if (volumeConfigBuilder_ == null) {
          result.volumeConfig_ = volumeConfig_;
        } else {
          result.volumeConfig_ = volumeConfigBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        if (volumeHeaderBuilder_ == null) {
          result.volumeHeader_ = volumeHeader_;
        } else {
          result.volumeHeader_ = volumeHeaderBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        if (volumeEndBuilder_ == null) {
          result.volumeEnd_ = volumeEnd_;
        } else {
          result.volumeEnd_ = volumeEndBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        if (sweepConfigBuilder_ == null) {
          result.sweepConfig_ = sweepConfig_;
        } else {
          result.sweepConfig_ = sweepConfigBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        if (sweepHeaderBuilder_ == null) {
          result.sweepHeader_ = sweepHeader_;
        } else {
          result.sweepHeader_ = sweepHeaderBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        if (sweepEndBuilder_ == null) {
          result.sweepEnd_ = sweepEnd_;
        } else {
          result.sweepEnd_ = sweepEndBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        if (rayConfigBuilder_ == null) {
          result.rayConfig_ = rayConfig_;
        } else {
          result.rayConfig_ = rayConfigBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        if (rayHeaderBuilder_ == null) {
          result.rayHeader_ = rayHeader_;
        } else {
          result.rayHeader_ = rayHeaderBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        if (rayEndBuilder_ == null) {
          result.rayEnd_ = rayEnd_;
        } else {
          result.rayEnd_ = rayEndBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        if (momentRayDataBuilder_ == null) {
          result.momentRayData_ = momentRayData_;
        } else {
          result.momentRayData_ = momentRayDataBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        if (momentSweepDataBuilder_ == null) {
          result.momentSweepData_ = momentSweepData_;
        } else {
          result.momentSweepData_ = momentSweepDataBuilder_.build();
        }
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        if (momentDescriptorBuilder_ == null) {
          result.momentDescriptor_ = momentDescriptor_;
        } else {
          result.momentDescriptor_ = momentDescriptorBuilder_.build();
        }
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00002000;
        }
        if (dataScaleBuilder_ == null) {
          result.dataScale_ = dataScale_;
        } else {
          result.dataScale_ = dataScaleBuilder_.build();
        }
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00004000;
        }
        if (rangeMaskBuilder_ == null) {
          result.rangeMask_ = rangeMask_;
        } else {
          result.rangeMask_ = rangeMaskBuilder_.build();
        }
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00008000;
        }
        if (radarBuilder_ == null) {
          result.radar_ = radar_;
        } else {
          result.radar_ = radarBuilder_.build();
        }
        if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
          to_bitField0_ |= 0x00010000;
        }
        if (productBuilder_ == null) {
          result.product_ = product_;
        } else {
          result.product_ = productBuilder_.build();
        }
        // The presence bits are stored once all values are in place.
        result.bitField0_ = to_bitField0_;
        // onBuilt marks the builder as clean, so a later change notifies the parent again.
        onBuilt();
        return result;
      }

      /**
       * Takes the typed merge when other is a Payload; other message types go through the
       * reflective merge of the superclass.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.landetia.fire.protobuf.WrRawData.Payload) {
          return mergeFrom((com.landetia.fire.protobuf.WrRawData.Payload)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merges other into this builder field by field: a set type overwrites this builder's type,
       * while each set sub-message is merged into the existing one through its merge method.
       * Fields left unset in other keep this builder's values.
       */
      public Builder mergeFrom(com.landetia.fire.protobuf.WrRawData.Payload other) {
        // The default instance has nothing set, so merging it is skipped by an identity check.
        if (other == com.landetia.fire.protobuf.WrRawData.Payload.getDefaultInstance()) return this;
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasVolumeConfig()) {
          mergeVolumeConfig(other.getVolumeConfig());
        }
        if (other.hasVolumeHeader()) {
          mergeVolumeHeader(other.getVolumeHeader());
        }
        if (other.hasVolumeEnd()) {
          mergeVolumeEnd(other.getVolumeEnd());
        }
        if (other.hasSweepConfig()) {
          mergeSweepConfig(other.getSweepConfig());
        }
        if (other.hasSweepHeader()) {
          mergeSweepHeader(other.getSweepHeader());
        }
        if (other.hasSweepEnd()) {
          mergeSweepEnd(other.getSweepEnd());
        }
        if (other.hasRayConfig()) {
          mergeRayConfig(other.getRayConfig());
        }
        if (other.hasRayHeader()) {
          mergeRayHeader(other.getRayHeader());
        }
        if (other.hasRayEnd()) {
          mergeRayEnd(other.getRayEnd());
        }
        if (other.hasMomentRayData()) {
          mergeMomentRayData(other.getMomentRayData());
        }
        if (other.hasMomentSweepData()) {
          mergeMomentSweepData(other.getMomentSweepData());
        }
        if (other.hasMomentDescriptor()) {
          mergeMomentDescriptor(other.getMomentDescriptor());
        }
        if (other.hasDataScale()) {
          mergeDataScale(other.getDataScale());
        }
        if (other.hasRangeMask()) {
          mergeRangeMask(other.getRangeMask());
        }
        if (other.hasRadar()) {
          mergeRadar(other.getRadar());
        }
        if (other.hasProduct()) {
          mergeProduct(other.getProduct());
        }
        // Unknown fields are merged last, after the known fields have been handled.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Same checks as in the message, but not cached, because the builder can change.
       */
      public final boolean isInitialized() {
        if (hasVolumeConfig()) {
          if (!getVolumeConfig().isInitialized()) {
            
            return false;
          }
        }
        if (hasVolumeHeader()) {
          if (!getVolumeHeader().isInitialized()) {
            
            return false;
          }
        }
        if (hasVolumeEnd()) {
          if (!getVolumeEnd().isInitialized()) {
            
            return false;
          }
        }
        if (hasSweepConfig()) {
          if (!getSweepConfig().isInitialized()) {
            
            return false;
          }
        }
        if (hasSweepHeader()) {
          if (!getSweepHeader().isInitialized()) {
            
            return false;
          }
        }
        if (hasSweepEnd()) {
          if (!getSweepEnd().isInitialized()) {
            
            return false;
          }
        }
        if (hasRayConfig()) {
          if (!getRayConfig().isInitialized()) {
            
            return false;
          }
        }
        if (hasRayHeader()) {
          if (!getRayHeader().isInitialized()) {
            
            return false;
          }
        }
        if (hasRayEnd()) {
          if (!getRayEnd().isInitialized()) {
            
            return false;
          }
        }
        if (hasMomentRayData()) {
          if (!getMomentRayData().isInitialized()) {
            
            return false;
          }
        }
        if (hasMomentSweepData()) {
          if (!getMomentSweepData().isInitialized()) {
            
            return false;
          }
        }
        if (hasMomentDescriptor()) {
          if (!getMomentDescriptor().isInitialized()) {
            
            return false;
          }
        }
        if (hasDataScale()) {
          if (!getDataScale().isInitialized()) {
            
            return false;
          }
        }
        if (hasRangeMask()) {
          if (!getRangeMask().isInitialized()) {
            
            return false;
          }
        }
        if (hasRadar()) {
          if (!getRadar().isInitialized()) {
            
            return false;
          }
        }
        if (hasProduct()) {
          if (!getProduct().isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      /**
       * Parses one Payload and merges it in. On failure the finally block still merges the part
       * read before the error, and then the exception propagates.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.landetia.fire.protobuf.WrRawData.Payload parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.landetia.fire.protobuf.WrRawData.Payload) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Presence bits for the builder, with the same layout as Payload.bitField0_; buildPartial
       * copies them to the result.
       */
      private int bitField0_;

      // optional .vwr.pb.Payload.PayloadType type = 1;
      private com.landetia.fire.protobuf.WrRawData.Payload.PayloadType type_ = com.landetia.fire.protobuf.WrRawData.Payload.PayloadType.UNKNOWN_PAYLOAD;
      /**
       * <code>optional .vwr.pb.Payload.PayloadType type = 1;</code>
       */
      public boolean hasType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional .vwr.pb.Payload.PayloadType type = 1;</code>
       */
      public com.landetia.fire.protobuf.WrRawData.Payload.PayloadType getType() {
        return type_;
      }
      /**
       * <code>optional .vwr.pb.Payload.PayloadType type = 1;</code>
       */
      public Builder setType(com.landetia.fire.protobuf.WrRawData.Payload.PayloadType value) {
        // Null is refused. To unset the field use clearType, which also restores UNKNOWN_PAYLOAD.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        type_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional .vwr.pb.Payload.PayloadType type = 1;</code>
       */
      public Builder clearType() {
        // Clears presence and puts back the default, so hasType returns false and getType returns
        // UNKNOWN_PAYLOAD.
        bitField0_ = (bitField0_ & ~0x00000001);
        type_ = com.landetia.fire.protobuf.WrRawData.Payload.PayloadType.UNKNOWN_PAYLOAD;
        onChanged();
        return this;
      }

      // optional .vwr.pb.VolumeConfig volume_config = 2;
      private com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfig volumeConfig_ = com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfig.getDefaultInstance();
      /**
       * Null until getVolumeConfigFieldBuilder runs. Once set, it holds the field's value and
       * volumeConfig_ is null, so each accessor checks it first.
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfig, com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfig.Builder, com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfigOrBuilder> volumeConfigBuilder_;
      /**
       * <code>optional .vwr.pb.VolumeConfig volume_config = 2;</code>
       */
      public boolean hasVolumeConfig() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional .vwr.pb.VolumeConfig volume_config = 2;</code>
       */
      public com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfig getVolumeConfig() {
        // Reads whichever form is active; in field-builder form getMessage returns the builder's
        // current value as a message.
        if (volumeConfigBuilder_ == null) {
          return volumeConfig_;
        } else {
          return volumeConfigBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.VolumeConfig volume_config = 2;</code>
       */
      public Builder setVolumeConfig(com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfig value) {
        // Replaces any existing value. In plain form a null value throws NullPointerException; in
        // both forms bit 0x2 is then set.
        if (volumeConfigBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          volumeConfig_ = value;
          onChanged();
        } else {
          volumeConfigBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .vwr.pb.VolumeConfig volume_config = 2;</code>
       */
      public Builder setVolumeConfig(
          com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfig.Builder builderForValue) {
        // Builds the given builder with build(), so an incomplete VolumeConfig throws
        // UninitializedMessageException here; later changes to that builder are not seen.
        if (volumeConfigBuilder_ == null) {
          volumeConfig_ = builderForValue.build();
          onChanged();
        } else {
          volumeConfigBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .vwr.pb.VolumeConfig volume_config = 2;</code>
       */
      public Builder mergeVolumeConfig(com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfig value) {
        // Merges value into the current one if volume_config is already set to something other
        // than the default; otherwise value is stored as it is. Example: if the current value sets
        // subfield a and value sets b, the result holds both; if the field was unset, value simply
        // becomes the field.
        if (volumeConfigBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              volumeConfig_ != com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfig.getDefaultInstance()) {
            // newBuilder(...).mergeFrom(value).buildPartial() makes a new merged message, so the
            // old value, which may be shared, is left unchanged.
            volumeConfig_ =
              com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfig.newBuilder(volumeConfig_).mergeFrom(value).buildPartial();
          } else {
            volumeConfig_ = value;
          }
          onChanged();
        } else {
          volumeConfigBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .vwr.pb.VolumeConfig volume_config = 2;</code>
       */
      public Builder clearVolumeConfig() {
        // Restores the default and clears bit 0x2; in field-builder form the field builder is
        // emptied instead, keeping its links.
        if (volumeConfigBuilder_ == null) {
          volumeConfig_ = com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfig.getDefaultInstance();
          onChanged();
        } else {
          volumeConfigBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * <code>optional .vwr.pb.VolumeConfig volume_config = 2;</code>
       */
      public com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfig.Builder getVolumeConfigBuilder() {
        // Asking for the builder marks the field present before anything changes, so a Payload
        // built right after reports hasVolumeConfig even if the caller never edits the returned
        // builder.
        bitField0_ |= 0x00000002;
        onChanged();
        return getVolumeConfigFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.VolumeConfig volume_config = 2;</code>
       */
      public com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfigOrBuilder getVolumeConfigOrBuilder() {
        // Avoids building: returns the field builder's current message-or-builder view, or else
        // the plain value.
        if (volumeConfigBuilder_ != null) {
          return volumeConfigBuilder_.getMessageOrBuilder();
        } else {
          return volumeConfig_;
        }
      }
      /**
       * <code>optional .vwr.pb.VolumeConfig volume_config = 2;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfig, com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfig.Builder, com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfigOrBuilder> 
          getVolumeConfigFieldBuilder() {
        // The first call moves volumeConfig_ into a new SingleFieldBuilder, linked to this builder
        // as parent and told whether this builder is clean, then nulls volumeConfig_ so the two
        // copies cannot drift apart.
        if (volumeConfigBuilder_ == null) {
          volumeConfigBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfig, com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfig.Builder, com.landetia.fire.protobuf.MessageVolumeConfig.VolumeConfigOrBuilder>(
                  volumeConfig_,
                  getParentForChildren(),
                  isClean());
          volumeConfig_ = null;
        }
        return volumeConfigBuilder_;
      }

      // optional .vwr.pb.VolumeHeader volume_header = 3;
      private com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeader volumeHeader_ = com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeader.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeader, com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeader.Builder, com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeaderOrBuilder> volumeHeaderBuilder_;
      /**
       * <code>optional .vwr.pb.VolumeHeader volume_header = 3;</code>
       */
      public boolean hasVolumeHeader() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional .vwr.pb.VolumeHeader volume_header = 3;</code>
       */
      public com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeader getVolumeHeader() {
        if (volumeHeaderBuilder_ == null) {
          return volumeHeader_;
        } else {
          return volumeHeaderBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.VolumeHeader volume_header = 3;</code>
       */
      public Builder setVolumeHeader(com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeader value) {
        // Stores value as volume_header and sets bit 0x4; with a field builder active, setMessage
        // replaces that builder's contents instead.
        if (volumeHeaderBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          volumeHeader_ = value;
          onChanged();
        } else {
          volumeHeaderBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .vwr.pb.VolumeHeader volume_header = 3;</code>
       */
      public Builder setVolumeHeader(
          com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeader.Builder builderForValue) {
        // build() on the given builder rejects an incomplete VolumeHeader before anything is
        // stored.
        if (volumeHeaderBuilder_ == null) {
          volumeHeader_ = builderForValue.build();
          onChanged();
        } else {
          volumeHeaderBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .vwr.pb.VolumeHeader volume_header = 3;</code>
       */
      public Builder mergeVolumeHeader(com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeader value) {
        // Merges into an existing non-default volume_header, or adopts value when the field is
        // unset or holds the shared default; the identity comparison with getDefaultInstance() is
        // what detects the default.
        if (volumeHeaderBuilder_ == null) {
          if (((bitField0_ & 0x00000004) == 0x00000004) &&
              volumeHeader_ != com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeader.getDefaultInstance()) {
            volumeHeader_ =
              com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeader.newBuilder(volumeHeader_).mergeFrom(value).buildPartial();
          } else {
            volumeHeader_ = value;
          }
          onChanged();
        } else {
          volumeHeaderBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .vwr.pb.VolumeHeader volume_header = 3;</code>
       */
      public Builder clearVolumeHeader() {
        // Unsets volume_header: the default goes back in place and bit 0x4 is cleared.
        if (volumeHeaderBuilder_ == null) {
          volumeHeader_ = com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeader.getDefaultInstance();
          onChanged();
        } else {
          volumeHeaderBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      /**
       * <code>optional .vwr.pb.VolumeHeader volume_header = 3;</code>
       */
      public com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeader.Builder getVolumeHeaderBuilder() {
        // Marks volume_header present, notifies any parent and returns a live builder; the plain
        // field is null from here on.
        bitField0_ |= 0x00000004;
        onChanged();
        return getVolumeHeaderFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.VolumeHeader volume_header = 3;</code>
       */
      public com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeaderOrBuilder getVolumeHeaderOrBuilder() {
        if (volumeHeaderBuilder_ != null) {
          return volumeHeaderBuilder_.getMessageOrBuilder();
        } else {
          return volumeHeader_;
        }
      }
      /**
       * <code>optional .vwr.pb.VolumeHeader volume_header = 3;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeader, com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeader.Builder, com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeaderOrBuilder> 
          getVolumeHeaderFieldBuilder() {
        // Moves volumeHeader_ into a SingleFieldBuilder on the first call; later calls return that
        // same field builder.
        if (volumeHeaderBuilder_ == null) {
          volumeHeaderBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeader, com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeader.Builder, com.landetia.fire.protobuf.MessageVolumeHeader.VolumeHeaderOrBuilder>(
                  volumeHeader_,
                  getParentForChildren(),
                  isClean());
          volumeHeader_ = null;
        }
        return volumeHeaderBuilder_;
      }

      // optional .vwr.pb.VolumeEnd volume_end = 4;
      private com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEnd volumeEnd_ = com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEnd.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEnd, com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEnd.Builder, com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEndOrBuilder> volumeEndBuilder_;
      /**
       * <code>optional .vwr.pb.VolumeEnd volume_end = 4;</code>
       */
      public boolean hasVolumeEnd() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional .vwr.pb.VolumeEnd volume_end = 4;</code>
       */
      public com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEnd getVolumeEnd() {
        if (volumeEndBuilder_ == null) {
          return volumeEnd_;
        } else {
          return volumeEndBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.VolumeEnd volume_end = 4;</code>
       */
      public Builder setVolumeEnd(com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEnd value) {
        // Replaces volume_end and sets bit 0x8, the bit for field 4.
        if (volumeEndBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          volumeEnd_ = value;
          onChanged();
        } else {
          volumeEndBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .vwr.pb.VolumeEnd volume_end = 4;</code>
       */
      public Builder setVolumeEnd(
          com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEnd.Builder builderForValue) {
        if (volumeEndBuilder_ == null) {
          volumeEnd_ = builderForValue.build();
          onChanged();
        } else {
          volumeEndBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .vwr.pb.VolumeEnd volume_end = 4;</code>
       */
      public Builder mergeVolumeEnd(com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEnd value) {
        // Same merge rule for volume_end. Example: with bit 0x8 clear, value is stored directly
        // and no merge is done.
        if (volumeEndBuilder_ == null) {
          if (((bitField0_ & 0x00000008) == 0x00000008) &&
              volumeEnd_ != com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEnd.getDefaultInstance()) {
            volumeEnd_ =
              com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEnd.newBuilder(volumeEnd_).mergeFrom(value).buildPartial();
          } else {
            volumeEnd_ = value;
          }
          onChanged();
        } else {
          volumeEndBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .vwr.pb.VolumeEnd volume_end = 4;</code>
       */
      public Builder clearVolumeEnd() {
        if (volumeEndBuilder_ == null) {
          volumeEnd_ = com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEnd.getDefaultInstance();
          onChanged();
        } else {
          volumeEndBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      /**
       * <code>optional .vwr.pb.VolumeEnd volume_end = 4;</code>
       */
      public com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEnd.Builder getVolumeEndBuilder() {
        // Sets bit 0x8 as soon as the builder is requested, even if the returned builder is never
        // changed.
        bitField0_ |= 0x00000008;
        onChanged();
        return getVolumeEndFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.VolumeEnd volume_end = 4;</code>
       */
      public com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEndOrBuilder getVolumeEndOrBuilder() {
        if (volumeEndBuilder_ != null) {
          return volumeEndBuilder_.getMessageOrBuilder();
        } else {
          return volumeEnd_;
        }
      }
      /**
       * <code>optional .vwr.pb.VolumeEnd volume_end = 4;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEnd, com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEnd.Builder, com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEndOrBuilder> 
          getVolumeEndFieldBuilder() {
        // Transfers volumeEnd_ into the field builder and clears the plain field, so only the
        // field builder holds the value.
        if (volumeEndBuilder_ == null) {
          volumeEndBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEnd, com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEnd.Builder, com.landetia.fire.protobuf.MessageVolumeEnd.VolumeEndOrBuilder>(
                  volumeEnd_,
                  getParentForChildren(),
                  isClean());
          volumeEnd_ = null;
        }
        return volumeEndBuilder_;
      }

      // optional .vwr.pb.SweepConfig sweep_config = 5;
      private com.landetia.fire.protobuf.MessageSweepConfig.SweepConfig sweepConfig_ = com.landetia.fire.protobuf.MessageSweepConfig.SweepConfig.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageSweepConfig.SweepConfig, com.landetia.fire.protobuf.MessageSweepConfig.SweepConfig.Builder, com.landetia.fire.protobuf.MessageSweepConfig.SweepConfigOrBuilder> sweepConfigBuilder_;
      /**
       * <code>optional .vwr.pb.SweepConfig sweep_config = 5;</code>
       */
      public boolean hasSweepConfig() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional .vwr.pb.SweepConfig sweep_config = 5;</code>
       */
      public com.landetia.fire.protobuf.MessageSweepConfig.SweepConfig getSweepConfig() {
        if (sweepConfigBuilder_ == null) {
          return sweepConfig_;
        } else {
          return sweepConfigBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.SweepConfig sweep_config = 5;</code>
       */
      public Builder setSweepConfig(com.landetia.fire.protobuf.MessageSweepConfig.SweepConfig value) {
        // Replaces sweep_config and sets bit 0x10; a null value in plain form throws
        // NullPointerException.
        if (sweepConfigBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          sweepConfig_ = value;
          onChanged();
        } else {
          sweepConfigBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .vwr.pb.SweepConfig sweep_config = 5;</code>
       */
      public Builder setSweepConfig(
          com.landetia.fire.protobuf.MessageSweepConfig.SweepConfig.Builder builderForValue) {
        if (sweepConfigBuilder_ == null) {
          sweepConfig_ = builderForValue.build();
          onChanged();
        } else {
          sweepConfigBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .vwr.pb.SweepConfig sweep_config = 5;</code>
       */
      public Builder mergeSweepConfig(com.landetia.fire.protobuf.MessageSweepConfig.SweepConfig value) {
        // Merge rule for sweep_config: merge when bit 0x10 is set and the value is not the default
        // instance, otherwise adopt. In field-builder form the merge goes into the live builder.
        if (sweepConfigBuilder_ == null) {
          if (((bitField0_ & 0x00000010) == 0x00000010) &&
              sweepConfig_ != com.landetia.fire.protobuf.MessageSweepConfig.SweepConfig.getDefaultInstance()) {
            sweepConfig_ =
              com.landetia.fire.protobuf.MessageSweepConfig.SweepConfig.newBuilder(sweepConfig_).mergeFrom(value).buildPartial();
          } else {
            sweepConfig_ = value;
          }
          onChanged();
        } else {
          sweepConfigBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .vwr.pb.SweepConfig sweep_config = 5;</code>
       */
      public Builder clearSweepConfig() {
        // Unsets sweep_config; in field-builder form the builder is cleared rather than discarded.
        if (sweepConfigBuilder_ == null) {
          sweepConfig_ = com.landetia.fire.protobuf.MessageSweepConfig.SweepConfig.getDefaultInstance();
          onChanged();
        } else {
          sweepConfigBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }
      /**
       * <code>optional .vwr.pb.SweepConfig sweep_config = 5;</code>
       */
      public com.landetia.fire.protobuf.MessageSweepConfig.SweepConfig.Builder getSweepConfigBuilder() {
        // Marks sweep_config present and returns its live builder; edits to it appear in this
        // builder's getSweepConfig.
        bitField0_ |= 0x00000010;
        onChanged();
        return getSweepConfigFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.SweepConfig sweep_config = 5;</code>
       */
      public com.landetia.fire.protobuf.MessageSweepConfig.SweepConfigOrBuilder getSweepConfigOrBuilder() {
        if (sweepConfigBuilder_ != null) {
          return sweepConfigBuilder_.getMessageOrBuilder();
        } else {
          return sweepConfig_;
        }
      }
      /**
       * <code>optional .vwr.pb.SweepConfig sweep_config = 5;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageSweepConfig.SweepConfig, com.landetia.fire.protobuf.MessageSweepConfig.SweepConfig.Builder, com.landetia.fire.protobuf.MessageSweepConfig.SweepConfigOrBuilder> 
          getSweepConfigFieldBuilder() {
        // Creates the sweep_config field builder from the current value on first use and nulls
        // sweepConfig_.
        if (sweepConfigBuilder_ == null) {
          sweepConfigBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.MessageSweepConfig.SweepConfig, com.landetia.fire.protobuf.MessageSweepConfig.SweepConfig.Builder, com.landetia.fire.protobuf.MessageSweepConfig.SweepConfigOrBuilder>(
                  sweepConfig_,
                  getParentForChildren(),
                  isClean());
          sweepConfig_ = null;
        }
        return sweepConfigBuilder_;
      }

      // optional .vwr.pb.SweepHeader sweep_header = 6;
      private com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader sweepHeader_ = com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader, com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader.Builder, com.landetia.fire.protobuf.MessageSweepHeader.SweepHeaderOrBuilder> sweepHeaderBuilder_;
      /**
       * <code>optional .vwr.pb.SweepHeader sweep_header = 6;</code>
       */
      public boolean hasSweepHeader() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional .vwr.pb.SweepHeader sweep_header = 6;</code>
       */
      public com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader getSweepHeader() {
        if (sweepHeaderBuilder_ == null) {
          return sweepHeader_;
        } else {
          return sweepHeaderBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.SweepHeader sweep_header = 6;</code>
       */
      public Builder setSweepHeader(com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader value) {
        // Replaces sweep_header and sets bit 0x20, the bit for field 6.
        if (sweepHeaderBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          sweepHeader_ = value;
          onChanged();
        } else {
          sweepHeaderBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <code>optional .vwr.pb.SweepHeader sweep_header = 6;</code>
       */
      public Builder setSweepHeader(
          com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader.Builder builderForValue) {
        if (sweepHeaderBuilder_ == null) {
          sweepHeader_ = builderForValue.build();
          onChanged();
        } else {
          sweepHeaderBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <code>optional .vwr.pb.SweepHeader sweep_header = 6;</code>
       */
      public Builder mergeSweepHeader(com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader value) {
        // Example for sweep_header: with bit 0x20 set and a non-default current value, a value
        // setting different subfields yields a merged message holding both sets.
        if (sweepHeaderBuilder_ == null) {
          if (((bitField0_ & 0x00000020) == 0x00000020) &&
              sweepHeader_ != com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader.getDefaultInstance()) {
            sweepHeader_ =
              com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader.newBuilder(sweepHeader_).mergeFrom(value).buildPartial();
          } else {
            sweepHeader_ = value;
          }
          onChanged();
        } else {
          sweepHeaderBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <code>optional .vwr.pb.SweepHeader sweep_header = 6;</code>
       */
      public Builder clearSweepHeader() {
        if (sweepHeaderBuilder_ == null) {
          sweepHeader_ = com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader.getDefaultInstance();
          onChanged();
        } else {
          sweepHeaderBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }
      /**
       * <code>optional .vwr.pb.SweepHeader sweep_header = 6;</code>
       */
      public com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader.Builder getSweepHeaderBuilder() {
        // Asking for the builder sets bit 0x20 first, so the field counts as present from then on.
        bitField0_ |= 0x00000020;
        onChanged();
        return getSweepHeaderFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.SweepHeader sweep_header = 6;</code>
       */
      public com.landetia.fire.protobuf.MessageSweepHeader.SweepHeaderOrBuilder getSweepHeaderOrBuilder() {
        if (sweepHeaderBuilder_ != null) {
          return sweepHeaderBuilder_.getMessageOrBuilder();
        } else {
          return sweepHeader_;
        }
      }
      /**
       * <code>optional .vwr.pb.SweepHeader sweep_header = 6;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader, com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader.Builder, com.landetia.fire.protobuf.MessageSweepHeader.SweepHeaderOrBuilder> 
          getSweepHeaderFieldBuilder() {
        // Moves sweepHeader_ into the field builder once; the plain field stays null afterwards.
        if (sweepHeaderBuilder_ == null) {
          sweepHeaderBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader, com.landetia.fire.protobuf.MessageSweepHeader.SweepHeader.Builder, com.landetia.fire.protobuf.MessageSweepHeader.SweepHeaderOrBuilder>(
                  sweepHeader_,
                  getParentForChildren(),
                  isClean());
          sweepHeader_ = null;
        }
        return sweepHeaderBuilder_;
      }

      // optional .vwr.pb.SweepEnd sweep_end = 7;
      private com.landetia.fire.protobuf.MessageSweepEnd.SweepEnd sweepEnd_ = com.landetia.fire.protobuf.MessageSweepEnd.SweepEnd.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageSweepEnd.SweepEnd, com.landetia.fire.protobuf.MessageSweepEnd.SweepEnd.Builder, com.landetia.fire.protobuf.MessageSweepEnd.SweepEndOrBuilder> sweepEndBuilder_;
      /**
       * <code>optional .vwr.pb.SweepEnd sweep_end = 7;</code>
       */
      public boolean hasSweepEnd() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional .vwr.pb.SweepEnd sweep_end = 7;</code>
       */
      public com.landetia.fire.protobuf.MessageSweepEnd.SweepEnd getSweepEnd() {
        if (sweepEndBuilder_ == null) {
          return sweepEnd_;
        } else {
          return sweepEndBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.SweepEnd sweep_end = 7;</code>
       */
      public Builder setSweepEnd(com.landetia.fire.protobuf.MessageSweepEnd.SweepEnd value) {
        // Replaces sweep_end and sets bit 0x40, the bit for field 7.
        if (sweepEndBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          sweepEnd_ = value;
          onChanged();
        } else {
          sweepEndBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .vwr.pb.SweepEnd sweep_end = 7;</code>
       */
      public Builder setSweepEnd(
          com.landetia.fire.protobuf.MessageSweepEnd.SweepEnd.Builder builderForValue) {
        if (sweepEndBuilder_ == null) {
          sweepEnd_ = builderForValue.build();
          onChanged();
        } else {
          sweepEndBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .vwr.pb.SweepEnd sweep_end = 7;</code>
       */
      public Builder mergeSweepEnd(com.landetia.fire.protobuf.MessageSweepEnd.SweepEnd value) {
        // Merges into the existing sweep_end or adopts value, following the same rule as the
        // fields above.
        if (sweepEndBuilder_ == null) {
          if (((bitField0_ & 0x00000040) == 0x00000040) &&
              sweepEnd_ != com.landetia.fire.protobuf.MessageSweepEnd.SweepEnd.getDefaultInstance()) {
            sweepEnd_ =
              com.landetia.fire.protobuf.MessageSweepEnd.SweepEnd.newBuilder(sweepEnd_).mergeFrom(value).buildPartial();
          } else {
            sweepEnd_ = value;
          }
          onChanged();
        } else {
          sweepEndBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .vwr.pb.SweepEnd sweep_end = 7;</code>
       */
      public Builder clearSweepEnd() {
        // Clears bit 0x40 and restores the default, so hasSweepEnd returns false again.
        if (sweepEndBuilder_ == null) {
          sweepEnd_ = com.landetia.fire.protobuf.MessageSweepEnd.SweepEnd.getDefaultInstance();
          onChanged();
        } else {
          sweepEndBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }
      /**
       * <code>optional .vwr.pb.SweepEnd sweep_end = 7;</code>
       */
      public com.landetia.fire.protobuf.MessageSweepEnd.SweepEnd.Builder getSweepEndBuilder() {
        bitField0_ |= 0x00000040;
        onChanged();
        return getSweepEndFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.SweepEnd sweep_end = 7;</code>
       */
      public com.landetia.fire.protobuf.MessageSweepEnd.SweepEndOrBuilder getSweepEndOrBuilder() {
        if (sweepEndBuilder_ != null) {
          return sweepEndBuilder_.getMessageOrBuilder();
        } else {
          return sweepEnd_;
        }
      }
      /**
       * <code>optional .vwr.pb.SweepEnd sweep_end = 7;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageSweepEnd.SweepEnd, com.landetia.fire.protobuf.MessageSweepEnd.SweepEnd.Builder, com.landetia.fire.protobuf.MessageSweepEnd.SweepEndOrBuilder> 
          getSweepEndFieldBuilder() {
        // Creates the sweep_end field builder on first use; later calls return the same object.
        if (sweepEndBuilder_ == null) {
          sweepEndBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.MessageSweepEnd.SweepEnd, com.landetia.fire.protobuf.MessageSweepEnd.SweepEnd.Builder, com.landetia.fire.protobuf.MessageSweepEnd.SweepEndOrBuilder>(
                  sweepEnd_,
                  getParentForChildren(),
                  isClean());
          sweepEnd_ = null;
        }
        return sweepEndBuilder_;
      }

      // optional .vwr.pb.RayConfig ray_config = 8;
      private com.landetia.fire.protobuf.MessageRayConfig.RayConfig rayConfig_ = com.landetia.fire.protobuf.MessageRayConfig.RayConfig.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageRayConfig.RayConfig, com.landetia.fire.protobuf.MessageRayConfig.RayConfig.Builder, com.landetia.fire.protobuf.MessageRayConfig.RayConfigOrBuilder> rayConfigBuilder_;
      /**
       * <code>optional .vwr.pb.RayConfig ray_config = 8;</code>
       */
      public boolean hasRayConfig() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional .vwr.pb.RayConfig ray_config = 8;</code>
       */
      public com.landetia.fire.protobuf.MessageRayConfig.RayConfig getRayConfig() {
        if (rayConfigBuilder_ == null) {
          return rayConfig_;
        } else {
          return rayConfigBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.RayConfig ray_config = 8;</code>
       */
      public Builder setRayConfig(com.landetia.fire.protobuf.MessageRayConfig.RayConfig value) {
        // Replaces ray_config and sets bit 0x80, the bit for field 8.
        if (rayConfigBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          rayConfig_ = value;
          onChanged();
        } else {
          rayConfigBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000080;
        return this;
      }
      /**
       * <code>optional .vwr.pb.RayConfig ray_config = 8;</code>
       */
      public Builder setRayConfig(
          com.landetia.fire.protobuf.MessageRayConfig.RayConfig.Builder builderForValue) {
        if (rayConfigBuilder_ == null) {
          rayConfig_ = builderForValue.build();
          onChanged();
        } else {
          rayConfigBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000080;
        return this;
      }
      /**
       * <code>optional .vwr.pb.RayConfig ray_config = 8;</code>
       */
      public Builder mergeRayConfig(com.landetia.fire.protobuf.MessageRayConfig.RayConfig value) {
        // Merge rule for ray_config: an unset field or one holding the default adopts value; a set
        // field gets a newly merged message.
        if (rayConfigBuilder_ == null) {
          if (((bitField0_ & 0x00000080) == 0x00000080) &&
              rayConfig_ != com.landetia.fire.protobuf.MessageRayConfig.RayConfig.getDefaultInstance()) {
            rayConfig_ =
              com.landetia.fire.protobuf.MessageRayConfig.RayConfig.newBuilder(rayConfig_).mergeFrom(value).buildPartial();
          } else {
            rayConfig_ = value;
          }
          onChanged();
        } else {
          rayConfigBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000080;
        return this;
      }
      /**
       * <code>optional .vwr.pb.RayConfig ray_config = 8;</code>
       */
      public Builder clearRayConfig() {
        if (rayConfigBuilder_ == null) {
          rayConfig_ = com.landetia.fire.protobuf.MessageRayConfig.RayConfig.getDefaultInstance();
          onChanged();
        } else {
          rayConfigBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
      }
      /**
       * <code>optional .vwr.pb.RayConfig ray_config = 8;</code>
       */
      public com.landetia.fire.protobuf.MessageRayConfig.RayConfig.Builder getRayConfigBuilder() {
        // Returns a live ray_config builder after setting bit 0x80 and notifying any parent.
        bitField0_ |= 0x00000080;
        onChanged();
        return getRayConfigFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.RayConfig ray_config = 8;</code>
       */
      public com.landetia.fire.protobuf.MessageRayConfig.RayConfigOrBuilder getRayConfigOrBuilder() {
        if (rayConfigBuilder_ != null) {
          return rayConfigBuilder_.getMessageOrBuilder();
        } else {
          return rayConfig_;
        }
      }
      /**
       * <code>optional .vwr.pb.RayConfig ray_config = 8;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageRayConfig.RayConfig, com.landetia.fire.protobuf.MessageRayConfig.RayConfig.Builder, com.landetia.fire.protobuf.MessageRayConfig.RayConfigOrBuilder> 
          getRayConfigFieldBuilder() {
        // Transfers rayConfig_ into a SingleFieldBuilder and nulls the plain field.
        if (rayConfigBuilder_ == null) {
          rayConfigBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.MessageRayConfig.RayConfig, com.landetia.fire.protobuf.MessageRayConfig.RayConfig.Builder, com.landetia.fire.protobuf.MessageRayConfig.RayConfigOrBuilder>(
                  rayConfig_,
                  getParentForChildren(),
                  isClean());
          rayConfig_ = null;
        }
        return rayConfigBuilder_;
      }

      // optional .vwr.pb.RayHeader ray_header = 9;
      private com.landetia.fire.protobuf.MessageRayHeader.RayHeader rayHeader_ = com.landetia.fire.protobuf.MessageRayHeader.RayHeader.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageRayHeader.RayHeader, com.landetia.fire.protobuf.MessageRayHeader.RayHeader.Builder, com.landetia.fire.protobuf.MessageRayHeader.RayHeaderOrBuilder> rayHeaderBuilder_;
      /**
       * <code>optional .vwr.pb.RayHeader ray_header = 9;</code>
       */
      public boolean hasRayHeader() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * <code>optional .vwr.pb.RayHeader ray_header = 9;</code>
       */
      public com.landetia.fire.protobuf.MessageRayHeader.RayHeader getRayHeader() {
        if (rayHeaderBuilder_ == null) {
          return rayHeader_;
        } else {
          return rayHeaderBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.RayHeader ray_header = 9;</code>
       */
      public Builder setRayHeader(com.landetia.fire.protobuf.MessageRayHeader.RayHeader value) {
        // Replaces ray_header and sets bit 0x100, the bit for field 9.
        if (rayHeaderBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          rayHeader_ = value;
          onChanged();
        } else {
          rayHeaderBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000100;
        return this;
      }
      /**
       * <code>optional .vwr.pb.RayHeader ray_header = 9;</code>
       */
      public Builder setRayHeader(
          com.landetia.fire.protobuf.MessageRayHeader.RayHeader.Builder builderForValue) {
        if (rayHeaderBuilder_ == null) {
          rayHeader_ = builderForValue.build();
          onChanged();
        } else {
          rayHeaderBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000100;
        return this;
      }
      /**
       * <code>optional .vwr.pb.RayHeader ray_header = 9;</code>
       */
      public Builder mergeRayHeader(com.landetia.fire.protobuf.MessageRayHeader.RayHeader value) {
        // Merges into an existing ray_header or adopts value; bit 0x100 ends up set either way.
        if (rayHeaderBuilder_ == null) {
          if (((bitField0_ & 0x00000100) == 0x00000100) &&
              rayHeader_ != com.landetia.fire.protobuf.MessageRayHeader.RayHeader.getDefaultInstance()) {
            rayHeader_ =
              com.landetia.fire.protobuf.MessageRayHeader.RayHeader.newBuilder(rayHeader_).mergeFrom(value).buildPartial();
          } else {
            rayHeader_ = value;
          }
          onChanged();
        } else {
          rayHeaderBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000100;
        return this;
      }
      /**
       * <code>optional .vwr.pb.RayHeader ray_header = 9;</code>
       */
      public Builder clearRayHeader() {
        if (rayHeaderBuilder_ == null) {
          rayHeader_ = com.landetia.fire.protobuf.MessageRayHeader.RayHeader.getDefaultInstance();
          onChanged();
        } else {
          rayHeaderBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
      }
      /**
       * <code>optional .vwr.pb.RayHeader ray_header = 9;</code>
       */
      public com.landetia.fire.protobuf.MessageRayHeader.RayHeader.Builder getRayHeaderBuilder() {
        // Asking for the ray_header builder sets bit 0x100 even before any edit.
        bitField0_ |= 0x00000100;
        onChanged();
        return getRayHeaderFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.RayHeader ray_header = 9;</code>
       */
      public com.landetia.fire.protobuf.MessageRayHeader.RayHeaderOrBuilder getRayHeaderOrBuilder() {
        if (rayHeaderBuilder_ != null) {
          return rayHeaderBuilder_.getMessageOrBuilder();
        } else {
          return rayHeader_;
        }
      }
      /**
       * <code>optional .vwr.pb.RayHeader ray_header = 9;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageRayHeader.RayHeader, com.landetia.fire.protobuf.MessageRayHeader.RayHeader.Builder, com.landetia.fire.protobuf.MessageRayHeader.RayHeaderOrBuilder> 
          getRayHeaderFieldBuilder() {
        // Creates the ray_header field builder on first use and nulls rayHeader_.
        if (rayHeaderBuilder_ == null) {
          rayHeaderBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.MessageRayHeader.RayHeader, com.landetia.fire.protobuf.MessageRayHeader.RayHeader.Builder, com.landetia.fire.protobuf.MessageRayHeader.RayHeaderOrBuilder>(
                  rayHeader_,
                  getParentForChildren(),
                  isClean());
          rayHeader_ = null;
        }
        return rayHeaderBuilder_;
      }

      // optional .vwr.pb.RayEnd ray_end = 10;
      private com.landetia.fire.protobuf.MessageRayEnd.RayEnd rayEnd_ = com.landetia.fire.protobuf.MessageRayEnd.RayEnd.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageRayEnd.RayEnd, com.landetia.fire.protobuf.MessageRayEnd.RayEnd.Builder, com.landetia.fire.protobuf.MessageRayEnd.RayEndOrBuilder> rayEndBuilder_;
      /**
       * <code>optional .vwr.pb.RayEnd ray_end = 10;</code>
       */
      public boolean hasRayEnd() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      /**
       * <code>optional .vwr.pb.RayEnd ray_end = 10;</code>
       */
      public com.landetia.fire.protobuf.MessageRayEnd.RayEnd getRayEnd() {
        if (rayEndBuilder_ == null) {
          return rayEnd_;
        } else {
          return rayEndBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.RayEnd ray_end = 10;</code>
       */
      public Builder setRayEnd(com.landetia.fire.protobuf.MessageRayEnd.RayEnd value) {
        // Replaces ray_end and sets bit 0x200, the bit for field 10.
        if (rayEndBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          rayEnd_ = value;
          onChanged();
        } else {
          rayEndBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000200;
        return this;
      }
      /**
       * <code>optional .vwr.pb.RayEnd ray_end = 10;</code>
       */
      public Builder setRayEnd(
          com.landetia.fire.protobuf.MessageRayEnd.RayEnd.Builder builderForValue) {
        if (rayEndBuilder_ == null) {
          rayEnd_ = builderForValue.build();
          onChanged();
        } else {
          rayEndBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000200;
        return this;
      }
      /**
       * <code>optional .vwr.pb.RayEnd ray_end = 10;</code>
       */
      public Builder mergeRayEnd(com.landetia.fire.protobuf.MessageRayEnd.RayEnd value) {
        // Merge rule for ray_end: merge when bit 0x200 is set and the value is not the default,
        // otherwise adopt.
        if (rayEndBuilder_ == null) {
          if (((bitField0_ & 0x00000200) == 0x00000200) &&
              rayEnd_ != com.landetia.fire.protobuf.MessageRayEnd.RayEnd.getDefaultInstance()) {
            rayEnd_ =
              com.landetia.fire.protobuf.MessageRayEnd.RayEnd.newBuilder(rayEnd_).mergeFrom(value).buildPartial();
          } else {
            rayEnd_ = value;
          }
          onChanged();
        } else {
          rayEndBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000200;
        return this;
      }
      /**
       * <code>optional .vwr.pb.RayEnd ray_end = 10;</code>
       */
      public Builder clearRayEnd() {
        // Unsets ray_end by restoring its default and clearing bit 0x200.
        if (rayEndBuilder_ == null) {
          rayEnd_ = com.landetia.fire.protobuf.MessageRayEnd.RayEnd.getDefaultInstance();
          onChanged();
        } else {
          rayEndBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
      }
      /**
       * <code>optional .vwr.pb.RayEnd ray_end = 10;</code>
       */
      public com.landetia.fire.protobuf.MessageRayEnd.RayEnd.Builder getRayEndBuilder() {
        bitField0_ |= 0x00000200;
        onChanged();
        return getRayEndFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.RayEnd ray_end = 10;</code>
       */
      public com.landetia.fire.protobuf.MessageRayEnd.RayEndOrBuilder getRayEndOrBuilder() {
        if (rayEndBuilder_ != null) {
          return rayEndBuilder_.getMessageOrBuilder();
        } else {
          return rayEnd_;
        }
      }
      /**
       * <code>optional .vwr.pb.RayEnd ray_end = 10;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageRayEnd.RayEnd, com.landetia.fire.protobuf.MessageRayEnd.RayEnd.Builder, com.landetia.fire.protobuf.MessageRayEnd.RayEndOrBuilder> 
          getRayEndFieldBuilder() {
        // Moves rayEnd_ into the field builder on first use; from then on getRayEnd reads through
        // the field builder.
        if (rayEndBuilder_ == null) {
          rayEndBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.MessageRayEnd.RayEnd, com.landetia.fire.protobuf.MessageRayEnd.RayEnd.Builder, com.landetia.fire.protobuf.MessageRayEnd.RayEndOrBuilder>(
                  rayEnd_,
                  getParentForChildren(),
                  isClean());
          rayEnd_ = null;
        }
        return rayEndBuilder_;
      }

      // optional .vwr.pb.MomentRayData moment_ray_data = 11;
      private com.landetia.fire.protobuf.MessageMomentRayData.MomentRayData momentRayData_ = com.landetia.fire.protobuf.MessageMomentRayData.MomentRayData.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageMomentRayData.MomentRayData, com.landetia.fire.protobuf.MessageMomentRayData.MomentRayData.Builder, com.landetia.fire.protobuf.MessageMomentRayData.MomentRayDataOrBuilder> momentRayDataBuilder_;
      /**
       * <code>optional .vwr.pb.MomentRayData moment_ray_data = 11;</code>
       */
      public boolean hasMomentRayData() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      /**
       * <code>optional .vwr.pb.MomentRayData moment_ray_data = 11;</code>
       */
      public com.landetia.fire.protobuf.MessageMomentRayData.MomentRayData getMomentRayData() {
        if (momentRayDataBuilder_ == null) {
          return momentRayData_;
        } else {
          return momentRayDataBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.MomentRayData moment_ray_data = 11;</code>
       */
      public Builder setMomentRayData(com.landetia.fire.protobuf.MessageMomentRayData.MomentRayData value) {
        // Replaces moment_ray_data and sets bit 0x400, the bit for field 11.
        if (momentRayDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          momentRayData_ = value;
          onChanged();
        } else {
          momentRayDataBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000400;
        return this;
      }
      /**
       * <code>optional .vwr.pb.MomentRayData moment_ray_data = 11;</code>
       */
      public Builder setMomentRayData(
          com.landetia.fire.protobuf.MessageMomentRayData.MomentRayData.Builder builderForValue) {
        if (momentRayDataBuilder_ == null) {
          momentRayData_ = builderForValue.build();
          onChanged();
        } else {
          momentRayDataBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000400;
        return this;
      }
      /**
       * <code>optional .vwr.pb.MomentRayData moment_ray_data = 11;</code>
       */
      public Builder mergeMomentRayData(com.landetia.fire.protobuf.MessageMomentRayData.MomentRayData value) {
        // Merges into an existing moment_ray_data through a fresh builder, so the previous value,
        // possibly shared with a built message, stays unchanged.
        if (momentRayDataBuilder_ == null) {
          if (((bitField0_ & 0x00000400) == 0x00000400) &&
              momentRayData_ != com.landetia.fire.protobuf.MessageMomentRayData.MomentRayData.getDefaultInstance()) {
            momentRayData_ =
              com.landetia.fire.protobuf.MessageMomentRayData.MomentRayData.newBuilder(momentRayData_).mergeFrom(value).buildPartial();
          } else {
            momentRayData_ = value;
          }
          onChanged();
        } else {
          momentRayDataBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000400;
        return this;
      }
      /**
       * <code>optional .vwr.pb.MomentRayData moment_ray_data = 11;</code>
       */
      public Builder clearMomentRayData() {
        if (momentRayDataBuilder_ == null) {
          momentRayData_ = com.landetia.fire.protobuf.MessageMomentRayData.MomentRayData.getDefaultInstance();
          onChanged();
        } else {
          momentRayDataBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
      }
      /**
       * <code>optional .vwr.pb.MomentRayData moment_ray_data = 11;</code>
       */
      public com.landetia.fire.protobuf.MessageMomentRayData.MomentRayData.Builder getMomentRayDataBuilder() {
        // Sets bit 0x400 and returns the live moment_ray_data builder.
        bitField0_ |= 0x00000400;
        onChanged();
        return getMomentRayDataFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.MomentRayData moment_ray_data = 11;</code>
       */
      public com.landetia.fire.protobuf.MessageMomentRayData.MomentRayDataOrBuilder getMomentRayDataOrBuilder() {
        if (momentRayDataBuilder_ != null) {
          return momentRayDataBuilder_.getMessageOrBuilder();
        } else {
          return momentRayData_;
        }
      }
      /**
       * <code>optional .vwr.pb.MomentRayData moment_ray_data = 11;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageMomentRayData.MomentRayData, com.landetia.fire.protobuf.MessageMomentRayData.MomentRayData.Builder, com.landetia.fire.protobuf.MessageMomentRayData.MomentRayDataOrBuilder> 
          getMomentRayDataFieldBuilder() {
        // Creates the moment_ray_data field builder once and nulls the plain field.
        if (momentRayDataBuilder_ == null) {
          momentRayDataBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.MessageMomentRayData.MomentRayData, com.landetia.fire.protobuf.MessageMomentRayData.MomentRayData.Builder, com.landetia.fire.protobuf.MessageMomentRayData.MomentRayDataOrBuilder>(
                  momentRayData_,
                  getParentForChildren(),
                  isClean());
          momentRayData_ = null;
        }
        return momentRayDataBuilder_;
      }

      // optional .vwr.pb.MomentSweepData moment_sweep_data = 12;
      private com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepData momentSweepData_ = com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepData.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepData, com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepData.Builder, com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepDataOrBuilder> momentSweepDataBuilder_;
      /**
       * <code>optional .vwr.pb.MomentSweepData moment_sweep_data = 12;</code>
       */
      public boolean hasMomentSweepData() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      /**
       * <code>optional .vwr.pb.MomentSweepData moment_sweep_data = 12;</code>
       */
      public com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepData getMomentSweepData() {
        if (momentSweepDataBuilder_ == null) {
          return momentSweepData_;
        } else {
          return momentSweepDataBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.MomentSweepData moment_sweep_data = 12;</code>
       */
      public Builder setMomentSweepData(com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepData value) {
        // Replaces moment_sweep_data and sets bit 0x800, the bit for field 12.
        if (momentSweepDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          momentSweepData_ = value;
          onChanged();
        } else {
          momentSweepDataBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000800;
        return this;
      }
      /**
       * <code>optional .vwr.pb.MomentSweepData moment_sweep_data = 12;</code>
       */
      public Builder setMomentSweepData(
          com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepData.Builder builderForValue) {
        if (momentSweepDataBuilder_ == null) {
          momentSweepData_ = builderForValue.build();
          onChanged();
        } else {
          momentSweepDataBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000800;
        return this;
      }
      /**
       * <code>optional .vwr.pb.MomentSweepData moment_sweep_data = 12;</code>
       */
      public Builder mergeMomentSweepData(com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepData value) {
        // Merge rule for moment_sweep_data: merge when bit 0x800 is set and the value is not the
        // default instance, otherwise store value as it is.
        if (momentSweepDataBuilder_ == null) {
          if (((bitField0_ & 0x00000800) == 0x00000800) &&
              momentSweepData_ != com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepData.getDefaultInstance()) {
            momentSweepData_ =
              com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepData.newBuilder(momentSweepData_).mergeFrom(value).buildPartial();
          } else {
            momentSweepData_ = value;
          }
          onChanged();
        } else {
          momentSweepDataBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000800;
        return this;
      }
      /**
       * <code>optional .vwr.pb.MomentSweepData moment_sweep_data = 12;</code>
       */
      public Builder clearMomentSweepData() {
        // Unsets moment_sweep_data; in field-builder form the builder is cleared in place.
        if (momentSweepDataBuilder_ == null) {
          momentSweepData_ = com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepData.getDefaultInstance();
          onChanged();
        } else {
          momentSweepDataBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000800);
        return this;
      }
      /**
       * <code>optional .vwr.pb.MomentSweepData moment_sweep_data = 12;</code>
       */
      public com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepData.Builder getMomentSweepDataBuilder() {
        bitField0_ |= 0x00000800;
        onChanged();
        return getMomentSweepDataFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.MomentSweepData moment_sweep_data = 12;</code>
       */
      public com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepDataOrBuilder getMomentSweepDataOrBuilder() {
        if (momentSweepDataBuilder_ != null) {
          return momentSweepDataBuilder_.getMessageOrBuilder();
        } else {
          return momentSweepData_;
        }
      }
      /**
       * <code>optional .vwr.pb.MomentSweepData moment_sweep_data = 12;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepData, com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepData.Builder, com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepDataOrBuilder> 
          getMomentSweepDataFieldBuilder() {
        // Creates the moment_sweep_data field builder on first use.
        if (momentSweepDataBuilder_ == null) {
          momentSweepDataBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepData, com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepData.Builder, com.landetia.fire.protobuf.MessageMomentSweepData.MomentSweepDataOrBuilder>(
                  momentSweepData_,
                  getParentForChildren(),
                  isClean());
          momentSweepData_ = null;
        }
        return momentSweepDataBuilder_;
      }

      // optional .vwr.pb.MomentDescriptor moment_descriptor = 13;
      private com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptor momentDescriptor_ = com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptor.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptor, com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptor.Builder, com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptorOrBuilder> momentDescriptorBuilder_;
      /**
       * <code>optional .vwr.pb.MomentDescriptor moment_descriptor = 13;</code>
       */
      public boolean hasMomentDescriptor() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      /**
       * <code>optional .vwr.pb.MomentDescriptor moment_descriptor = 13;</code>
       */
      public com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptor getMomentDescriptor() {
        if (momentDescriptorBuilder_ == null) {
          return momentDescriptor_;
        } else {
          return momentDescriptorBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.MomentDescriptor moment_descriptor = 13;</code>
       */
      public Builder setMomentDescriptor(com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptor value) {
        // Replaces moment_descriptor and sets bit 0x1000, the bit for field 13.
        if (momentDescriptorBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          momentDescriptor_ = value;
          onChanged();
        } else {
          momentDescriptorBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00001000;
        return this;
      }
      /**
       * <code>optional .vwr.pb.MomentDescriptor moment_descriptor = 13;</code>
       */
      public Builder setMomentDescriptor(
          com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptor.Builder builderForValue) {
        if (momentDescriptorBuilder_ == null) {
          momentDescriptor_ = builderForValue.build();
          onChanged();
        } else {
          momentDescriptorBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00001000;
        return this;
      }
      /**
       * <code>optional .vwr.pb.MomentDescriptor moment_descriptor = 13;</code>
       */
      public Builder mergeMomentDescriptor(com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptor value) {
        // Merges into an existing moment_descriptor or adopts value; in field-builder form the
        // field builder's mergeFrom does the work.
        if (momentDescriptorBuilder_ == null) {
          if (((bitField0_ & 0x00001000) == 0x00001000) &&
              momentDescriptor_ != com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptor.getDefaultInstance()) {
            momentDescriptor_ =
              com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptor.newBuilder(momentDescriptor_).mergeFrom(value).buildPartial();
          } else {
            momentDescriptor_ = value;
          }
          onChanged();
        } else {
          momentDescriptorBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00001000;
        return this;
      }
      /**
       * <code>optional .vwr.pb.MomentDescriptor moment_descriptor = 13;</code>
       */
      public Builder clearMomentDescriptor() {
        if (momentDescriptorBuilder_ == null) {
          momentDescriptor_ = com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptor.getDefaultInstance();
          onChanged();
        } else {
          momentDescriptorBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00001000);
        return this;
      }
      /**
       * <code>optional .vwr.pb.MomentDescriptor moment_descriptor = 13;</code>
       */
      public com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptor.Builder getMomentDescriptorBuilder() {
        // Sets bit 0x1000 and returns the live moment_descriptor builder.
        bitField0_ |= 0x00001000;
        onChanged();
        return getMomentDescriptorFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.MomentDescriptor moment_descriptor = 13;</code>
       */
      public com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptorOrBuilder getMomentDescriptorOrBuilder() {
        if (momentDescriptorBuilder_ != null) {
          return momentDescriptorBuilder_.getMessageOrBuilder();
        } else {
          return momentDescriptor_;
        }
      }
      /**
       * <code>optional .vwr.pb.MomentDescriptor moment_descriptor = 13;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptor, com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptor.Builder, com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptorOrBuilder> 
          getMomentDescriptorFieldBuilder() {
        // Moves momentDescriptor_ into a SingleFieldBuilder and nulls the plain field.
        if (momentDescriptorBuilder_ == null) {
          momentDescriptorBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptor, com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptor.Builder, com.landetia.fire.protobuf.MessageMomentDescriptor.MomentDescriptorOrBuilder>(
                  momentDescriptor_,
                  getParentForChildren(),
                  isClean());
          momentDescriptor_ = null;
        }
        return momentDescriptorBuilder_;
      }

      // optional .vwr.pb.DataScale data_scale = 14;
      private com.landetia.fire.protobuf.MessageDataScale.DataScale dataScale_ = com.landetia.fire.protobuf.MessageDataScale.DataScale.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageDataScale.DataScale, com.landetia.fire.protobuf.MessageDataScale.DataScale.Builder, com.landetia.fire.protobuf.MessageDataScale.DataScaleOrBuilder> dataScaleBuilder_;
      /**
       * <code>optional .vwr.pb.DataScale data_scale = 14;</code>
       */
      public boolean hasDataScale() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      /**
       * <code>optional .vwr.pb.DataScale data_scale = 14;</code>
       */
      public com.landetia.fire.protobuf.MessageDataScale.DataScale getDataScale() {
        if (dataScaleBuilder_ == null) {
          return dataScale_;
        } else {
          return dataScaleBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.DataScale data_scale = 14;</code>
       */
      public Builder setDataScale(com.landetia.fire.protobuf.MessageDataScale.DataScale value) {
        // Replaces data_scale and sets bit 0x2000, the bit for field 14.
        if (dataScaleBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          dataScale_ = value;
          onChanged();
        } else {
          dataScaleBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00002000;
        return this;
      }
      /**
       * <code>optional .vwr.pb.DataScale data_scale = 14;</code>
       */
      public Builder setDataScale(
          com.landetia.fire.protobuf.MessageDataScale.DataScale.Builder builderForValue) {
        if (dataScaleBuilder_ == null) {
          dataScale_ = builderForValue.build();
          onChanged();
        } else {
          dataScaleBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00002000;
        return this;
      }
      /**
       * <code>optional .vwr.pb.DataScale data_scale = 14;</code>
       */
      public Builder mergeDataScale(com.landetia.fire.protobuf.MessageDataScale.DataScale value) {
        // Merge rule for data_scale: with bit 0x2000 clear, value is stored directly; otherwise it
        // is merged into the current non-default value.
        if (dataScaleBuilder_ == null) {
          if (((bitField0_ & 0x00002000) == 0x00002000) &&
              dataScale_ != com.landetia.fire.protobuf.MessageDataScale.DataScale.getDefaultInstance()) {
            dataScale_ =
              com.landetia.fire.protobuf.MessageDataScale.DataScale.newBuilder(dataScale_).mergeFrom(value).buildPartial();
          } else {
            dataScale_ = value;
          }
          onChanged();
        } else {
          dataScaleBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00002000;
        return this;
      }
      /**
       * <code>optional .vwr.pb.DataScale data_scale = 14;</code>
       */
      public Builder clearDataScale() {
        // Unsets data_scale by restoring its default and clearing bit 0x2000.
        if (dataScaleBuilder_ == null) {
          dataScale_ = com.landetia.fire.protobuf.MessageDataScale.DataScale.getDefaultInstance();
          onChanged();
        } else {
          dataScaleBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00002000);
        return this;
      }
      /**
       * <code>optional .vwr.pb.DataScale data_scale = 14;</code>
       */
      public com.landetia.fire.protobuf.MessageDataScale.DataScale.Builder getDataScaleBuilder() {
        bitField0_ |= 0x00002000;
        onChanged();
        return getDataScaleFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.DataScale data_scale = 14;</code>
       */
      public com.landetia.fire.protobuf.MessageDataScale.DataScaleOrBuilder getDataScaleOrBuilder() {
        if (dataScaleBuilder_ != null) {
          return dataScaleBuilder_.getMessageOrBuilder();
        } else {
          return dataScale_;
        }
      }
      /**
       * <code>optional .vwr.pb.DataScale data_scale = 14;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageDataScale.DataScale, com.landetia.fire.protobuf.MessageDataScale.DataScale.Builder, com.landetia.fire.protobuf.MessageDataScale.DataScaleOrBuilder> 
          getDataScaleFieldBuilder() {
        // Creates the data_scale field builder on first use and nulls dataScale_.
        if (dataScaleBuilder_ == null) {
          dataScaleBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.MessageDataScale.DataScale, com.landetia.fire.protobuf.MessageDataScale.DataScale.Builder, com.landetia.fire.protobuf.MessageDataScale.DataScaleOrBuilder>(
                  dataScale_,
                  getParentForChildren(),
                  isClean());
          dataScale_ = null;
        }
        return dataScaleBuilder_;
      }

      // optional .vwr.pb.RangeMask range_mask = 15;
      private com.landetia.fire.protobuf.MessageRangeMask.RangeMask rangeMask_ = com.landetia.fire.protobuf.MessageRangeMask.RangeMask.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageRangeMask.RangeMask, com.landetia.fire.protobuf.MessageRangeMask.RangeMask.Builder, com.landetia.fire.protobuf.MessageRangeMask.RangeMaskOrBuilder> rangeMaskBuilder_;
      /**
       * <code>optional .vwr.pb.RangeMask range_mask = 15;</code>
       */
      public boolean hasRangeMask() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      /**
       * <code>optional .vwr.pb.RangeMask range_mask = 15;</code>
       */
      public com.landetia.fire.protobuf.MessageRangeMask.RangeMask getRangeMask() {
        if (rangeMaskBuilder_ == null) {
          return rangeMask_;
        } else {
          return rangeMaskBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.RangeMask range_mask = 15;</code>
       */
      public Builder setRangeMask(com.landetia.fire.protobuf.MessageRangeMask.RangeMask value) {
        // Replaces range_mask and sets bit 0x4000, the bit for field 15.
        if (rangeMaskBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          rangeMask_ = value;
          onChanged();
        } else {
          rangeMaskBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00004000;
        return this;
      }
      /**
       * <code>optional .vwr.pb.RangeMask range_mask = 15;</code>
       */
      public Builder setRangeMask(
          com.landetia.fire.protobuf.MessageRangeMask.RangeMask.Builder builderForValue) {
        if (rangeMaskBuilder_ == null) {
          rangeMask_ = builderForValue.build();
          onChanged();
        } else {
          rangeMaskBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00004000;
        return this;
      }
      /**
       * <code>optional .vwr.pb.RangeMask range_mask = 15;</code>
       */
      public Builder mergeRangeMask(com.landetia.fire.protobuf.MessageRangeMask.RangeMask value) {
        // Merges into an existing range_mask or adopts value, under the same rule as the other
        // sub-messages.
        if (rangeMaskBuilder_ == null) {
          if (((bitField0_ & 0x00004000) == 0x00004000) &&
              rangeMask_ != com.landetia.fire.protobuf.MessageRangeMask.RangeMask.getDefaultInstance()) {
            rangeMask_ =
              com.landetia.fire.protobuf.MessageRangeMask.RangeMask.newBuilder(rangeMask_).mergeFrom(value).buildPartial();
          } else {
            rangeMask_ = value;
          }
          onChanged();
        } else {
          rangeMaskBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00004000;
        return this;
      }
      /**
       * <code>optional .vwr.pb.RangeMask range_mask = 15;</code>
       */
      public Builder clearRangeMask() {
        if (rangeMaskBuilder_ == null) {
          rangeMask_ = com.landetia.fire.protobuf.MessageRangeMask.RangeMask.getDefaultInstance();
          onChanged();
        } else {
          rangeMaskBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00004000);
        return this;
      }
      /**
       * <code>optional .vwr.pb.RangeMask range_mask = 15;</code>
       */
      public com.landetia.fire.protobuf.MessageRangeMask.RangeMask.Builder getRangeMaskBuilder() {
        // Asking for the range_mask builder sets bit 0x4000 before anything is edited.
        bitField0_ |= 0x00004000;
        onChanged();
        return getRangeMaskFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.RangeMask range_mask = 15;</code>
       */
      public com.landetia.fire.protobuf.MessageRangeMask.RangeMaskOrBuilder getRangeMaskOrBuilder() {
        if (rangeMaskBuilder_ != null) {
          return rangeMaskBuilder_.getMessageOrBuilder();
        } else {
          return rangeMask_;
        }
      }
      /**
       * <code>optional .vwr.pb.RangeMask range_mask = 15;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageRangeMask.RangeMask, com.landetia.fire.protobuf.MessageRangeMask.RangeMask.Builder, com.landetia.fire.protobuf.MessageRangeMask.RangeMaskOrBuilder> 
          getRangeMaskFieldBuilder() {
        // Moves rangeMask_ into the field builder on first use.
        if (rangeMaskBuilder_ == null) {
          rangeMaskBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.MessageRangeMask.RangeMask, com.landetia.fire.protobuf.MessageRangeMask.RangeMask.Builder, com.landetia.fire.protobuf.MessageRangeMask.RangeMaskOrBuilder>(
                  rangeMask_,
                  getParentForChildren(),
                  isClean());
          rangeMask_ = null;
        }
        return rangeMaskBuilder_;
      }

      // optional .vwr.pb.Radar radar = 16;
      private com.landetia.fire.protobuf.MessageRadar.Radar radar_ = com.landetia.fire.protobuf.MessageRadar.Radar.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageRadar.Radar, com.landetia.fire.protobuf.MessageRadar.Radar.Builder, com.landetia.fire.protobuf.MessageRadar.RadarOrBuilder> radarBuilder_;
      /**
       * <code>optional .vwr.pb.Radar radar = 16;</code>
       */
      public boolean hasRadar() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }
      /**
       * <code>optional .vwr.pb.Radar radar = 16;</code>
       */
      public com.landetia.fire.protobuf.MessageRadar.Radar getRadar() {
        if (radarBuilder_ == null) {
          return radar_;
        } else {
          return radarBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.Radar radar = 16;</code>
       */
      public Builder setRadar(com.landetia.fire.protobuf.MessageRadar.Radar value) {
        // Replaces radar and sets bit 0x8000, the bit for field 16.
        if (radarBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          radar_ = value;
          onChanged();
        } else {
          radarBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00008000;
        return this;
      }
      /**
       * <code>optional .vwr.pb.Radar radar = 16;</code>
       */
      public Builder setRadar(
          com.landetia.fire.protobuf.MessageRadar.Radar.Builder builderForValue) {
        if (radarBuilder_ == null) {
          radar_ = builderForValue.build();
          onChanged();
        } else {
          radarBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00008000;
        return this;
      }
      /**
       * <code>optional .vwr.pb.Radar radar = 16;</code>
       */
      public Builder mergeRadar(com.landetia.fire.protobuf.MessageRadar.Radar value) {
        // Merge rule for radar: merge when bit 0x8000 is set and the value is not the default,
        // otherwise adopt value.
        if (radarBuilder_ == null) {
          if (((bitField0_ & 0x00008000) == 0x00008000) &&
              radar_ != com.landetia.fire.protobuf.MessageRadar.Radar.getDefaultInstance()) {
            radar_ =
              com.landetia.fire.protobuf.MessageRadar.Radar.newBuilder(radar_).mergeFrom(value).buildPartial();
          } else {
            radar_ = value;
          }
          onChanged();
        } else {
          radarBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00008000;
        return this;
      }
      /**
       * <code>optional .vwr.pb.Radar radar = 16;</code>
       */
      public Builder clearRadar() {
        // Unsets radar; the default instance goes back and bit 0x8000 is cleared.
        if (radarBuilder_ == null) {
          radar_ = com.landetia.fire.protobuf.MessageRadar.Radar.getDefaultInstance();
          onChanged();
        } else {
          radarBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00008000);
        return this;
      }
      /**
       * <code>optional .vwr.pb.Radar radar = 16;</code>
       */
      public com.landetia.fire.protobuf.MessageRadar.Radar.Builder getRadarBuilder() {
        bitField0_ |= 0x00008000;
        onChanged();
        return getRadarFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.Radar radar = 16;</code>
       */
      public com.landetia.fire.protobuf.MessageRadar.RadarOrBuilder getRadarOrBuilder() {
        if (radarBuilder_ != null) {
          return radarBuilder_.getMessageOrBuilder();
        } else {
          return radar_;
        }
      }
      /**
       * <code>optional .vwr.pb.Radar radar = 16;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageRadar.Radar, com.landetia.fire.protobuf.MessageRadar.Radar.Builder, com.landetia.fire.protobuf.MessageRadar.RadarOrBuilder> 
          getRadarFieldBuilder() {
        // Creates the radar field builder once and nulls radar_.
        if (radarBuilder_ == null) {
          radarBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.MessageRadar.Radar, com.landetia.fire.protobuf.MessageRadar.Radar.Builder, com.landetia.fire.protobuf.MessageRadar.RadarOrBuilder>(
                  radar_,
                  getParentForChildren(),
                  isClean());
          radar_ = null;
        }
        return radarBuilder_;
      }

      // optional .vwr.pb.Product product = 17;
      private com.landetia.fire.protobuf.MessageProduct.Product product_ = com.landetia.fire.protobuf.MessageProduct.Product.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageProduct.Product, com.landetia.fire.protobuf.MessageProduct.Product.Builder, com.landetia.fire.protobuf.MessageProduct.ProductOrBuilder> productBuilder_;
      /**
       * <code>optional .vwr.pb.Product product = 17;</code>
       */
      public boolean hasProduct() {
        return ((bitField0_ & 0x00010000) == 0x00010000);
      }
      /**
       * <code>optional .vwr.pb.Product product = 17;</code>
       */
      public com.landetia.fire.protobuf.MessageProduct.Product getProduct() {
        if (productBuilder_ == null) {
          return product_;
        } else {
          return productBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .vwr.pb.Product product = 17;</code>
       */
      public Builder setProduct(com.landetia.fire.protobuf.MessageProduct.Product value) {
        // Replaces product and sets bit 0x10000, the bit for field 17.
        if (productBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          product_ = value;
          onChanged();
        } else {
          productBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00010000;
        return this;
      }
      /**
       * <code>optional .vwr.pb.Product product = 17;</code>
       */
      public Builder setProduct(
          com.landetia.fire.protobuf.MessageProduct.Product.Builder builderForValue) {
        if (productBuilder_ == null) {
          product_ = builderForValue.build();
          onChanged();
        } else {
          productBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00010000;
        return this;
      }
      /**
       * <code>optional .vwr.pb.Product product = 17;</code>
       */
      public Builder mergeProduct(com.landetia.fire.protobuf.MessageProduct.Product value) {
        // Merges into an existing product or adopts value; bit 0x10000 ends up set either way.
        if (productBuilder_ == null) {
          if (((bitField0_ & 0x00010000) == 0x00010000) &&
              product_ != com.landetia.fire.protobuf.MessageProduct.Product.getDefaultInstance()) {
            product_ =
              com.landetia.fire.protobuf.MessageProduct.Product.newBuilder(product_).mergeFrom(value).buildPartial();
          } else {
            product_ = value;
          }
          onChanged();
        } else {
          productBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00010000;
        return this;
      }
      /**
       * <code>optional .vwr.pb.Product product = 17;</code>
       */
      public Builder clearProduct() {
        // Unsets product by restoring its default and clearing bit 0x10000.
        if (productBuilder_ == null) {
          product_ = com.landetia.fire.protobuf.MessageProduct.Product.getDefaultInstance();
          onChanged();
        } else {
          productBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00010000);
        return this;
      }
      /**
       * <code>optional .vwr.pb.Product product = 17;</code>
       */
      public com.landetia.fire.protobuf.MessageProduct.Product.Builder getProductBuilder() {
        // Sets bit 0x10000 and returns the live product builder.
        bitField0_ |= 0x00010000;
        onChanged();
        return getProductFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .vwr.pb.Product product = 17;</code>
       */
      public com.landetia.fire.protobuf.MessageProduct.ProductOrBuilder getProductOrBuilder() {
        if (productBuilder_ != null) {
          return productBuilder_.getMessageOrBuilder();
        } else {
          return product_;
        }
      }
      /**
       * <code>optional .vwr.pb.Product product = 17;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.landetia.fire.protobuf.MessageProduct.Product, com.landetia.fire.protobuf.MessageProduct.Product.Builder, com.landetia.fire.protobuf.MessageProduct.ProductOrBuilder> 
          getProductFieldBuilder() {
        // Moves product_ into the field builder on first use; later calls return the same one.
        if (productBuilder_ == null) {
          productBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.landetia.fire.protobuf.MessageProduct.Product, com.landetia.fire.protobuf.MessageProduct.Product.Builder, com.landetia.fire.protobuf.MessageProduct.ProductOrBuilder>(
                  product_,
                  getParentForChildren(),
                  isClean());
          product_ = null;
        }
        return productBuilder_;
      }
    }

    static {
      // Default instance: made with the constructor that skips initialization, after which
      // initFields fills every field with its default.
      defaultInstance = new Payload(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Descriptor and accessor table for Payload and PayloadList. They stay null until the static
   * block below assigns them, and each message class reads them through getDescriptor and
   * internalGetFieldAccessorTable.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_vwr_pb_Payload_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_vwr_pb_Payload_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_vwr_pb_PayloadList_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_vwr_pb_PayloadList_fieldAccessorTable;

  /**
   * Returns the file descriptor built by the static block below.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor split into concatenated string pieces; it is passed unchanged to
    // internalBuildGeneratedFileFrom. Its contents have to agree with the field numbers, names and
    // accessor names used in this class.
    String[] descriptorData = {
      "\n\021wr_raw_data.proto\022\006vwr.pb\032\023volume_conf" +
      "ig.proto\032\023volume_header.proto\032\020volume_en" +
      "d.proto\032\022sweep_config.proto\032\022sweep_header" +
      ".proto\032\017sweep_end.proto\032\020ray_config.proto" +
      "\032\020ray_header.proto\032\rray_end.proto\032\025momen" +
      "t_ray_data.proto\032\027moment_sweep_data.proto" +
      "\032\027moment_descriptor.proto\032\020data_scale.pr" +
      "oto\032\020range_mask.proto\032\013radar.proto\032\rprod" +
      "uct.proto\"\207\010\n\007Payload\022)\n\004type\030\001 \001(\0162\033.v" +
      "wr.pb.Payload.PayloadType\022+\n\rvolume_conf" +
      "ig\030\002 \001(\0132\024.vwr.pb.VolumeConfig\022+\n\rvolume" +
      "_header\030\003 \001(\0132\024.vwr.pb.VolumeHeader\022%\n\nv" +
      "olume_end\030\004 \001(\0132\021.vwr.pb.VolumeEnd\022)\n\014sw" +
      "eep_config\030\005 \001(\0132\023.vwr.pb.SweepConfig\022)\n" +
      "\014sweep_header\030\006 \001(\0132\023.vwr.pb.SweepHeader" +
      "\022#\n\tsweep_end\030\007 \001(\0132\020.vwr.pb.SweepEnd\022%\n" +
      "\nray_config\030\010 \001(\0132\021.vwr.pb.RayConfig\022%\n\n" +
      "ray_header\030\t \001(\0132\021.vwr.pb.RayHeader\022\037\n\007r" +
      "ay_end\030\n \001(\0132\016.vwr.pb.RayEnd\022.\n\017moment_r" +
      "ay_data\030\013 \001(\0132\025.vwr.pb.MomentRayData\0222\n\021" +
      "moment_sweep_data\030\014 \001(\0132\027.vwr.pb.MomentS" +
      "weepData\0223\n\021moment_descriptor\030\r \001(\0132\030.vw" +
      "r.pb.MomentDescriptor\022%\n\ndata_scale\030\016 \001(" +
      "\0132\021.vwr.pb.DataScale\022%\n\nrange_mask\030\017 \001(\013" +
      "2\021.vwr.pb.RangeMask\022\034\n\005radar\030\020 \001(\0132\r.vwr" +
      ".pb.Radar\022 \n\007product\030\021 \001(\0132\017.vwr.pb.Pro" +
      "duct\"\276\002\n\013PayloadType\022\023\n\017UNKNOWN_PAYLOAD\020" +
      "\000\022\t\n\005ERROR\020\001\022\021\n\rVOLUME_CONFIG\020\002\022\021\n\rVOLU" +
      "ME_HEADER\020\003\022\016\n\nVOLUME_END\020\004\022\020\n\014SWEEP_CON" +
      "FIG\020\005\022\020\n\014SWEEP_HEADER\020\006\022\r\n\tSWEEP_END\020\007\022\016" +
      "\n\nRAY_CONFIG\020\010\022\016\n\nRAY_HEADER\020\t\022\013\n\007RAY_EN" +
      "D\020\n\022\023\n\017MOMENT_RAY_DATA\020\013\022\025\n\021MOMENT_SWEEP" +
      "_DATA\020\014\022\025\n\021MOMENT_DESCRIPTOR\020\r\022\016\n\nDATA_S" +
      "CALE\020\016\022\016\n\nRANGE_MASK\020\017\022\t\n\005RADAR\020\020\022\013\n\007PRO" +
      "DUCT\020\021\"/\n\013PayloadList\022 \n\007payload\030\001 \003(\0132\017" +
      ".vwr.pb.PayloadB\034\n\032com.landetia.fire.prot" +
      "obuf"
    };
    // Callback the library runs once the file descriptor is built: it stores the root, looks up
    // each message descriptor by position and builds the accessor tables from them.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          // Position 0 of the file's message types is taken as Payload and position 1 as
          // PayloadList, so the order of message types in the descriptor must match these indices.
          internal_static_vwr_pb_Payload_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The names are camel-case field names in field-number order. Reflection finds the
          // accessor methods by these names (for instance getType and hasVolumeConfig), so they
          // must match the method names above.
          internal_static_vwr_pb_Payload_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_vwr_pb_Payload_descriptor,
              new java.lang.String[] { "Type", "VolumeConfig", "VolumeHeader", "VolumeEnd", "SweepConfig", "SweepHeader", "SweepEnd", "RayConfig", "RayHeader", "RayEnd", "MomentRayData", "MomentSweepData", "MomentDescriptor", "DataScale", "RangeMask", "Radar", "Product", });
          internal_static_vwr_pb_PayloadList_descriptor =
            getDescriptor().getMessageTypes().get(1);
          internal_static_vwr_pb_PayloadList_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_vwr_pb_PayloadList_descriptor,
              new java.lang.String[] { "Payload", });
          // Returning null means no extension registry is supplied, matching the empty
          // registerAllExtensions.
          return null;
        }
      };
    // Builds the descriptor from the data above plus the sixteen dependency file descriptors,
    // whose getDescriptor calls run their own static setup first; the assigner then fills the
    // statics. If a dependency fails to load, this class fails to initialize.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.landetia.fire.protobuf.MessageVolumeConfig.getDescriptor(),
          com.landetia.fire.protobuf.MessageVolumeHeader.getDescriptor(),
          com.landetia.fire.protobuf.MessageVolumeEnd.getDescriptor(),
          com.landetia.fire.protobuf.MessageSweepConfig.getDescriptor(),
          com.landetia.fire.protobuf.MessageSweepHeader.getDescriptor(),
          com.landetia.fire.protobuf.MessageSweepEnd.getDescriptor(),
          com.landetia.fire.protobuf.MessageRayConfig.getDescriptor(),
          com.landetia.fire.protobuf.MessageRayHeader.getDescriptor(),
          com.landetia.fire.protobuf.MessageRayEnd.getDescriptor(),
          com.landetia.fire.protobuf.MessageMomentRayData.getDescriptor(),
          com.landetia.fire.protobuf.MessageMomentSweepData.getDescriptor(),
          com.landetia.fire.protobuf.MessageMomentDescriptor.getDescriptor(),
          com.landetia.fire.protobuf.MessageDataScale.getDescriptor(),
          com.landetia.fire.protobuf.MessageRangeMask.getDescriptor(),
          com.landetia.fire.protobuf.MessageRadar.getDescriptor(),
          com.landetia.fire.protobuf.MessageProduct.getDescriptor(),
        }, assigner);
  }
}
