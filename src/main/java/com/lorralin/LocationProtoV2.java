package com.lorralin;

/**
 * Protobuf type {@code com.lorralin.LocationProtoV2}
 */
public final class LocationProtoV2 extends
        com.google.protobuf.GeneratedMessageLite<
                LocationProtoV2, LocationProtoV2.Builder> implements
        // @@protoc_insertion_point(message_implements:com.lorralin.LocationProtoV2)
        LocationProtoV2OrBuilder {
    private LocationProtoV2() {
        name_ = "";
        locationType_ = "";
        parentLocationName_ = "";
        countryCode_ = "";
        region_ = "";
    }
    private int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    private long id_;
    /**
     * <code>int64 id = 1;</code>
     * @return The id.
     */
    @java.lang.Override
    public long getId() {
        return id_;
    }
    /**
     * <code>int64 id = 1;</code>
     * @param message The message to change.
     * @param value The id to set.
     */
    public static void setId(LocationProtoV2 message, long value) {

        message.id_ = value;
    }
    /**
     * <code>int64 id = 1;</code>
     * @param message The message to change.
     */
    public static void clearId(LocationProtoV2 message) {

        message.id_ = 0L;
    }

    public static final int NAME_FIELD_NUMBER = 2;
    private java.lang.String name_;
    /**
     * <code>string name = 2;</code>
     * @return The name.
     */
    @java.lang.Override
    public java.lang.String getName() {
        return name_;
    }
    /**
     * <code>string name = 2;</code>
     * @return The bytes for name.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }
    /**
     * <code>string name = 2;</code>
     * @param message The message to change.
     * @param value The name to set.
     */
    public static void setName(LocationProtoV2 message,
            java.lang.String value) {
        java.lang.Class<?> valueClass = value.getClass();

        message.name_ = value;
    }
    /**
     * <code>string name = 2;</code>
     * @param message The message to change.
     */
    public static void clearName(LocationProtoV2 message) {

        message.name_ = getDefaultInstance().getName();
    }
    /**
     * <code>string name = 2;</code>
     * @param message The message to change.
     * @param value The bytes for name to set.
     */
    public static void setNameBytes(LocationProtoV2 message,
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        message.name_ = value.toStringUtf8();

    }

    public static final int LOCATIONTYPE_FIELD_NUMBER = 3;
    private java.lang.String locationType_;
    /**
     * <code>string locationType = 3;</code>
     * @return The locationType.
     */
    @java.lang.Override
    public java.lang.String getLocationType() {
        return locationType_;
    }
    /**
     * <code>string locationType = 3;</code>
     * @return The bytes for locationType.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getLocationTypeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(locationType_);
    }
    /**
     * <code>string locationType = 3;</code>
     * @param message The message to change.
     * @param value The locationType to set.
     */
    public static void setLocationType(LocationProtoV2 message,
            java.lang.String value) {
        java.lang.Class<?> valueClass = value.getClass();

        message.locationType_ = value;
    }
    /**
     * <code>string locationType = 3;</code>
     * @param message The message to change.
     */
    public static void clearLocationType(LocationProtoV2 message) {

        message.locationType_ = getDefaultInstance().getLocationType();
    }
    /**
     * <code>string locationType = 3;</code>
     * @param message The message to change.
     * @param value The bytes for locationType to set.
     */
    public static void setLocationTypeBytes(LocationProtoV2 message,
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        message.locationType_ = value.toStringUtf8();

    }

    public static final int PARENTLOCATIONID_FIELD_NUMBER = 4;
    private long parentLocationId_;
    /**
     * <code>int64 parentLocationId = 4;</code>
     * @return The parentLocationId.
     */
    @java.lang.Override
    public long getParentLocationId() {
        return parentLocationId_;
    }
    /**
     * <code>int64 parentLocationId = 4;</code>
     * @param message The message to change.
     * @param value The parentLocationId to set.
     */
    public static void setParentLocationId(LocationProtoV2 message, long value) {

        message.parentLocationId_ = value;
    }
    /**
     * <code>int64 parentLocationId = 4;</code>
     * @param message The message to change.
     */
    public static void clearParentLocationId(LocationProtoV2 message) {

        message.parentLocationId_ = 0L;
    }

    public static final int PARENTLOCATIONNAME_FIELD_NUMBER = 5;
    private java.lang.String parentLocationName_;
    /**
     * <code>string parentLocationName = 5;</code>
     * @return The parentLocationName.
     */
    @java.lang.Override
    public java.lang.String getParentLocationName() {
        return parentLocationName_;
    }
    /**
     * <code>string parentLocationName = 5;</code>
     * @return The bytes for parentLocationName.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getParentLocationNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(parentLocationName_);
    }
    /**
     * <code>string parentLocationName = 5;</code>
     * @param message The message to change.
     * @param value The parentLocationName to set.
     */
    public static void setParentLocationName(LocationProtoV2 message,
            java.lang.String value) {
        java.lang.Class<?> valueClass = value.getClass();

        message.parentLocationName_ = value;
    }
    /**
     * <code>string parentLocationName = 5;</code>
     * @param message The message to change.
     */
    public static void clearParentLocationName(LocationProtoV2 message) {

        message.parentLocationName_ = getDefaultInstance().getParentLocationName();
    }
    /**
     * <code>string parentLocationName = 5;</code>
     * @param message The message to change.
     * @param value The bytes for parentLocationName to set.
     */
    public static void setParentLocationNameBytes(LocationProtoV2 message,
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        message.parentLocationName_ = value.toStringUtf8();

    }

    public static final int COUNTRYCODE_FIELD_NUMBER = 6;
    private java.lang.String countryCode_;
    /**
     * <code>string countryCode = 6;</code>
     * @return The countryCode.
     */
    @java.lang.Override
    public java.lang.String getCountryCode() {
        return countryCode_;
    }
    /**
     * <code>string countryCode = 6;</code>
     * @return The bytes for countryCode.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getCountryCodeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(countryCode_);
    }
    /**
     * <code>string countryCode = 6;</code>
     * @param message The message to change.
     * @param value The countryCode to set.
     */
    public static void setCountryCode(LocationProtoV2 message,
            java.lang.String value) {
        java.lang.Class<?> valueClass = value.getClass();

        message.countryCode_ = value;
    }
    /**
     * <code>string countryCode = 6;</code>
     * @param message The message to change.
     */
    public static void clearCountryCode(LocationProtoV2 message) {

        message.countryCode_ = getDefaultInstance().getCountryCode();
    }
    /**
     * <code>string countryCode = 6;</code>
     * @param message The message to change.
     * @param value The bytes for countryCode to set.
     */
    public static void setCountryCodeBytes(LocationProtoV2 message,
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        message.countryCode_ = value.toStringUtf8();

    }

    public static final int RANK_FIELD_NUMBER = 7;
    private int rank_;
    /**
     * <code>optional int32 rank = 7;</code>
     * @return Whether the rank field is set.
     */
    @java.lang.Override
    public boolean hasRank() {
        return ((bitField0_ & 1) != 0);
    }
    /**
     * <code>optional int32 rank = 7;</code>
     * @return The rank.
     */
    @java.lang.Override
    public int getRank() {
        return rank_;
    }
    /**
     * <code>optional int32 rank = 7;</code>
     * @param value The rank to set.
     * @param message The message to change.
     */
    public static void setRank(int value, LocationProtoV2 message) {
        message.bitField0_ |= 0x00000001;
        message.rank_ = value;
    }
    /**
     * <code>optional int32 rank = 7;</code>
     * @param message The message to change.
     */
    public static void clearRank(LocationProtoV2 message) {
        message.bitField0_ = (message.bitField0_ & ~0x00000001);
        message.rank_ = 0;
    }

    public static final int REGION_FIELD_NUMBER = 8;
    private java.lang.String region_;
    /**
     * <code>string region = 8;</code>
     * @return The region.
     */
    @java.lang.Override
    public java.lang.String getRegion() {
        return region_;
    }
    /**
     * <code>string region = 8;</code>
     * @return The bytes for region.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getRegionBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(region_);
    }
    /**
     * <code>string region = 8;</code>
     * @param message The message to change.
     * @param value The region to set.
     */
    public static void setRegion(LocationProtoV2 message,
            java.lang.String value) {
        java.lang.Class<?> valueClass = value.getClass();

        message.region_ = value;
    }
    /**
     * <code>string region = 8;</code>
     * @param message The message to change.
     */
    public static void clearRegion(LocationProtoV2 message) {

        message.region_ = getDefaultInstance().getRegion();
    }
    /**
     * <code>string region = 8;</code>
     * @param message The message to change.
     * @param value The bytes for region to set.
     */
    public static void setRegionBytes(LocationProtoV2 message,
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        message.region_ = value.toStringUtf8();

    }

    public static LocationProtoV2 parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static LocationProtoV2 parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LocationProtoV2 parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static LocationProtoV2 parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LocationProtoV2 parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static LocationProtoV2 parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LocationProtoV2 parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static LocationProtoV2 parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LocationProtoV2 parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static LocationProtoV2 parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LocationProtoV2 parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static LocationProtoV2 parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(LocationProtoV2 prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code com.lorralin.LocationProtoV2}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    LocationProtoV2, Builder> implements
            // @@protoc_insertion_point(builder_implements:com.lorralin.LocationProtoV2)
            LocationProtoV2OrBuilder {
        // Public entry used by dynamicMethod; the argument is ignored.
        public Builder(int ignored) {
            this();
        }

        // Construct using com.lorralin.LocationProtoV2.newBuilder()
        private Builder() {
            super(LocationProtoV2.defaultInstance());
        }


        /**
         * <code>int64 id = 1;</code>
         * @return The id.
         */
        @java.lang.Override
        public long getId() {
            return instance.getId();
        }
        /**
         * <code>int64 id = 1;</code>
         * @param value The id to set.
         * @return This builder for chaining.
         */
        public Builder setId(long value) {
            copyOnWrite();
            LocationProtoV2.setId(instance, value);
            return this;
        }
        /**
         * <code>int64 id = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearId() {
            copyOnWrite();
            LocationProtoV2.clearId(instance);
            return this;
        }

        /**
         * <code>string name = 2;</code>
         * @return The name.
         */
        @java.lang.Override
        public java.lang.String getName() {
            return instance.getName();
        }
        /**
         * <code>string name = 2;</code>
         * @return The bytes for name.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getNameBytes() {
            return instance.getNameBytes();
        }
        /**
         * <code>string name = 2;</code>
         * @param value The name to set.
         * @return This builder for chaining.
         */
        public Builder setName(
                java.lang.String value) {
            copyOnWrite();
            LocationProtoV2.setName(instance, value);
            return this;
        }
        /**
         * <code>string name = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearName() {
            copyOnWrite();
            LocationProtoV2.clearName(instance);
            return this;
        }
        /**
         * <code>string name = 2;</code>
         * @param value The bytes for name to set.
         * @return This builder for chaining.
         */
        public Builder setNameBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            LocationProtoV2.setNameBytes(instance, value);
            return this;
        }

        /**
         * <code>string locationType = 3;</code>
         * @return The locationType.
         */
        @java.lang.Override
        public java.lang.String getLocationType() {
            return instance.getLocationType();
        }
        /**
         * <code>string locationType = 3;</code>
         * @return The bytes for locationType.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getLocationTypeBytes() {
            return instance.getLocationTypeBytes();
        }
        /**
         * <code>string locationType = 3;</code>
         * @param value The locationType to set.
         * @return This builder for chaining.
         */
        public Builder setLocationType(
                java.lang.String value) {
            copyOnWrite();
            LocationProtoV2.setLocationType(instance, value);
            return this;
        }
        /**
         * <code>string locationType = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearLocationType() {
            copyOnWrite();
            LocationProtoV2.clearLocationType(instance);
            return this;
        }
        /**
         * <code>string locationType = 3;</code>
         * @param value The bytes for locationType to set.
         * @return This builder for chaining.
         */
        public Builder setLocationTypeBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            LocationProtoV2.setLocationTypeBytes(instance, value);
            return this;
        }

        /**
         * <code>int64 parentLocationId = 4;</code>
         * @return The parentLocationId.
         */
        @java.lang.Override
        public long getParentLocationId() {
            return instance.getParentLocationId();
        }
        /**
         * <code>int64 parentLocationId = 4;</code>
         * @param value The parentLocationId to set.
         * @return This builder for chaining.
         */
        public Builder setParentLocationId(long value) {
            copyOnWrite();
            LocationProtoV2.setParentLocationId(instance, value);
            return this;
        }
        /**
         * <code>int64 parentLocationId = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearParentLocationId() {
            copyOnWrite();
            LocationProtoV2.clearParentLocationId(instance);
            return this;
        }

        /**
         * <code>string parentLocationName = 5;</code>
         * @return The parentLocationName.
         */
        @java.lang.Override
        public java.lang.String getParentLocationName() {
            return instance.getParentLocationName();
        }
        /**
         * <code>string parentLocationName = 5;</code>
         * @return The bytes for parentLocationName.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getParentLocationNameBytes() {
            return instance.getParentLocationNameBytes();
        }
        /**
         * <code>string parentLocationName = 5;</code>
         * @param value The parentLocationName to set.
         * @return This builder for chaining.
         */
        public Builder setParentLocationName(
                java.lang.String value) {
            copyOnWrite();
            LocationProtoV2.setParentLocationName(instance, value);
            return this;
        }
        /**
         * <code>string parentLocationName = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearParentLocationName() {
            copyOnWrite();
            LocationProtoV2.clearParentLocationName(instance);
            return this;
        }
        /**
         * <code>string parentLocationName = 5;</code>
         * @param value The bytes for parentLocationName to set.
         * @return This builder for chaining.
         */
        public Builder setParentLocationNameBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            LocationProtoV2.setParentLocationNameBytes(instance, value);
            return this;
        }

        /**
         * <code>string countryCode = 6;</code>
         * @return The countryCode.
         */
        @java.lang.Override
        public java.lang.String getCountryCode() {
            return instance.getCountryCode();
        }
        /**
         * <code>string countryCode = 6;</code>
         * @return The bytes for countryCode.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getCountryCodeBytes() {
            return instance.getCountryCodeBytes();
        }
        /**
         * <code>string countryCode = 6;</code>
         * @param value The countryCode to set.
         * @return This builder for chaining.
         */
        public Builder setCountryCode(
                java.lang.String value) {
            copyOnWrite();
            LocationProtoV2.setCountryCode(instance, value);
            return this;
        }
        /**
         * <code>string countryCode = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearCountryCode() {
            copyOnWrite();
            LocationProtoV2.clearCountryCode(instance);
            return this;
        }
        /**
         * <code>string countryCode = 6;</code>
         * @param value The bytes for countryCode to set.
         * @return This builder for chaining.
         */
        public Builder setCountryCodeBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            LocationProtoV2.setCountryCodeBytes(instance, value);
            return this;
        }

        /**
         * <code>optional int32 rank = 7;</code>
         * @return Whether the rank field is set.
         */
        @java.lang.Override
        public boolean hasRank() {
            return instance.hasRank();
        }
        /**
         * <code>optional int32 rank = 7;</code>
         * @return The rank.
         */
        @java.lang.Override
        public int getRank() {
            return instance.getRank();
        }
        /**
         * <code>optional int32 rank = 7;</code>
         * @param value The rank to set.
         * @return This builder for chaining.
         */
        public Builder setRank(int value) {
            copyOnWrite();
            LocationProtoV2.setRank(value, instance);
            return this;
        }
        /**
         * <code>optional int32 rank = 7;</code>
         * @return This builder for chaining.
         */
        public Builder clearRank() {
            copyOnWrite();
            LocationProtoV2.clearRank(instance);
            return this;
        }

        /**
         * <code>string region = 8;</code>
         * @return The region.
         */
        @java.lang.Override
        public java.lang.String getRegion() {
            return instance.getRegion();
        }
        /**
         * <code>string region = 8;</code>
         * @return The bytes for region.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getRegionBytes() {
            return instance.getRegionBytes();
        }
        /**
         * <code>string region = 8;</code>
         * @param value The region to set.
         * @return This builder for chaining.
         */
        public Builder setRegion(
                java.lang.String value) {
            copyOnWrite();
            LocationProtoV2.setRegion(instance, value);
            return this;
        }
        /**
         * <code>string region = 8;</code>
         * @return This builder for chaining.
         */
        public Builder clearRegion() {
            copyOnWrite();
            LocationProtoV2.clearRegion(instance);
            return this;
        }
        /**
         * <code>string region = 8;</code>
         * @param value The bytes for region to set.
         * @return This builder for chaining.
         */
        public Builder setRegionBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            LocationProtoV2.setRegionBytes(instance, value);
            return this;
        }

    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new LocationProtoV2();
            }
            case NEW_BUILDER: {
                return new Builder(0);
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                        "bitField0_",
                        "id_",
                        "name_",
                        "locationType_",
                        "parentLocationId_",
                        "parentLocationName_",
                        "countryCode_",
                        "rank_",
                        "region_",
                };
                java.lang.String info =
                        "\u0000\b\u0000\u0001\u0001\b\b\u0000\u0000\u0000\u0001\u0002\u0002\u0208" +
                                "\u0003\u0208\u0004\u0002\u0005\u0208\u0006\u0208\u0007\u1004\u0000\b\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<LocationProtoV2> parser = PARSER;
                if (parser == null) {
                    synchronized (LocationProtoV2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser =
                                    new DefaultInstanceBasedParser<LocationProtoV2>(
                                            DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:com.lorralin.LocationProtoV2)
    private static final LocationProtoV2 DEFAULT_INSTANCE;
    static {
        LocationProtoV2 defaultInstance = new LocationProtoV2();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                LocationProtoV2.class, defaultInstance);
    }

    public static LocationProtoV2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Default instance that new builders start from.
     */
    public static LocationProtoV2 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LocationProtoV2> PARSER;

    public static com.google.protobuf.Parser<LocationProtoV2> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
