package com.lorralin;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/*
LocationProto: protobuf lite message for a location. It holds the location's ID, name, type, parent location ID and name, country code, rank and region.
*/

public final class LocationProto extends GeneratedMessageLite<LocationProto, LocationProto.Builder> implements LocationProtoOrBuilder {
    public static final int COUNTRYCODE_FIELD_NUMBER = 6;
    private static final LocationProto DEFAULT_INSTANCE;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int LOCATIONTYPE_FIELD_NUMBER = 3;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int PARENTLOCATIONID_FIELD_NUMBER = 4;
    public static final int PARENTLOCATIONNAME_FIELD_NUMBER = 5;
    private static volatile Parser<LocationProto> PARSER = null;
    public static final int RANK_FIELD_NUMBER = 7;
    public static final int REGION_FIELD_NUMBER = 8;
    private int bitField0_;
    private long id_;
    private long parentLocationId_;
    private int rank_;
    private String name_ = "";
    private String locationType_ = "";
    private String parentLocationName_ = "";
    private String countryCode_ = "";
    private String region_ = "";

    private LocationProto() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LocationProto, Builder> implements LocationProtoOrBuilder {
        public Builder(int ignored) {
            this();
        }

        private Builder() {
            super(LocationProto.defaultInstance());
        }

        @Override
        public long getId() {
            return this.instance.getId();
        }

        public Builder setId(long value) {
            copyOnWrite();
            LocationProto.setId(this.instance, value);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            LocationProto.clearId(this.instance);
            return this;
        }

        @Override
        public String getName() {
            return this.instance.getName();
        }

        @Override
        public ByteString getNameBytes() {
            return this.instance.getNameBytes();
        }

        public Builder setName(String value) {
            copyOnWrite();
            LocationProto.setName(this.instance, value);
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            LocationProto.clearName(this.instance);
            return this;
        }

        public Builder setNameBytes(ByteString value) {
            copyOnWrite();
            LocationProto.setNameBytes(this.instance, value);
            return this;
        }

        @Override
        public String getLocationType() {
            return this.instance.getLocationType();
        }

        @Override
        public ByteString getLocationTypeBytes() {
            return this.instance.getLocationTypeBytes();
        }

        public Builder setLocationType(String value) {
            copyOnWrite();
            LocationProto.setLocationType(this.instance, value);
            return this;
        }

        public Builder clearLocationType() {
            copyOnWrite();
            LocationProto.clearLocationType(this.instance);
            return this;
        }

        public Builder setLocationTypeBytes(ByteString value) {
            copyOnWrite();
            LocationProto.setLocationTypeBytes(this.instance, value);
            return this;
        }

        @Override
        public long getParentLocationId() {
            return this.instance.getParentLocationId();
        }

        public Builder setParentLocationId(long value) {
            copyOnWrite();
            LocationProto.setParentLocationId(this.instance, value);
            return this;
        }

        public Builder clearParentLocationId() {
            copyOnWrite();
            LocationProto.clearParentLocationId(this.instance);
            return this;
        }

        @Override
        public String getParentLocationName() {
            return this.instance.getParentLocationName();
        }

        @Override
        public ByteString getParentLocationNameBytes() {
            return this.instance.getParentLocationNameBytes();
        }

        public Builder setParentLocationName(String value) {
            copyOnWrite();
            LocationProto.setParentLocationName(this.instance, value);
            return this;
        }

        public Builder clearParentLocationName() {
            copyOnWrite();
            LocationProto.clearParentLocationName(this.instance);
            return this;
        }

        public Builder setParentLocationNameBytes(ByteString value) {
            copyOnWrite();
            LocationProto.setParentLocationNameBytes(this.instance, value);
            return this;
        }

        @Override
        public String getCountryCode() {
            return this.instance.getCountryCode();
        }

        @Override
        public ByteString getCountryCodeBytes() {
            return this.instance.getCountryCodeBytes();
        }

        public Builder setCountryCode(String value) {
            copyOnWrite();
            LocationProto.setCountryCode(this.instance, value);
            return this;
        }

        public Builder clearCountryCode() {
            copyOnWrite();
            LocationProto.clearCountryCode(this.instance);
            return this;
        }

        public Builder setCountryCodeBytes(ByteString value) {
            copyOnWrite();
            LocationProto.setCountryCodeBytes(this.instance, value);
            return this;
        }

        @Override
        public int getRank() {
            return this.instance.getRank();
        }

        @Override
        public boolean hasRank() {
            return this.instance.hasRank();
        }

        public Builder setRank(int value) {
            copyOnWrite();
            LocationProto.setRank(value, this.instance);
            return this;
        }

        public Builder clearRank() {
            copyOnWrite();
            LocationProto.clearRank(this.instance);
            return this;
        }

        @Override
        public String getRegion() {
            return this.instance.getRegion();
        }

        @Override
        public ByteString getRegionBytes() {
            return this.instance.getRegionBytes();
        }

        public Builder setRegion(String value) {
            copyOnWrite();
            LocationProto.setRegion(this.instance, value);
            return this;
        }

        public Builder clearRegion() {
            copyOnWrite();
            LocationProto.clearRegion(this.instance);
            return this;
        }

        public Builder setRegionBytes(ByteString value) {
            copyOnWrite();
            LocationProto.setRegionBytes(this.instance, value);
            return this;
        }
    }

    public static LocationProto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LocationProto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LocationProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LocationProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LocationProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LocationProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LocationProto parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LocationProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LocationProto parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LocationProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LocationProto parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LocationProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LocationProto prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public long getId() {
        return this.id_;
    }

    public static void setId(LocationProto proto, long value) {
        proto.id_ = value;
    }

    public static void clearId(LocationProto proto) {
        proto.id_ = 0;
    }

    @Override
    public String getName() {
        return this.name_;
    }

    @Override
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    public static void setName(LocationProto proto, String value) {
        value.getClass();
        proto.name_ = value;
    }

    public static void clearName(LocationProto proto) {
        proto.name_ = getDefaultInstance().getName();
    }

    public static void setNameBytes(LocationProto proto, ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        proto.name_ = value.toStringUtf8();
    }

    @Override
    public String getLocationType() {
        return this.locationType_;
    }

    @Override
    public ByteString getLocationTypeBytes() {
        return ByteString.copyFromUtf8(this.locationType_);
    }

    public static void setLocationType(LocationProto proto, String value) {
        value.getClass();
        proto.locationType_ = value;
    }

    public static void clearLocationType(LocationProto proto) {
        proto.locationType_ = getDefaultInstance().getLocationType();
    }

    public static void setLocationTypeBytes(LocationProto proto, ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        proto.locationType_ = value.toStringUtf8();
    }

    @Override
    public long getParentLocationId() {
        return this.parentLocationId_;
    }

    public static void setParentLocationId(LocationProto proto, long value) {
        proto.parentLocationId_ = value;
    }

    public static void clearParentLocationId(LocationProto proto) {
        proto.parentLocationId_ = 0;
    }

    @Override
    public String getParentLocationName() {
        return this.parentLocationName_;
    }

    @Override
    public ByteString getParentLocationNameBytes() {
        return ByteString.copyFromUtf8(this.parentLocationName_);
    }

    public static void setParentLocationName(LocationProto proto, String value) {
        value.getClass();
        proto.parentLocationName_ = value;
    }

    public static void clearParentLocationName(LocationProto proto) {
        proto.parentLocationName_ = getDefaultInstance().getParentLocationName();
    }

    public static void setParentLocationNameBytes(LocationProto proto, ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        proto.parentLocationName_ = value.toStringUtf8();
    }

    @Override
    public String getCountryCode() {
        return this.countryCode_;
    }

    @Override
    public ByteString getCountryCodeBytes() {
        return ByteString.copyFromUtf8(this.countryCode_);
    }

    public static void setCountryCode(LocationProto proto, String value) {
        value.getClass();
        proto.countryCode_ = value;
    }

    public static void clearCountryCode(LocationProto proto) {
        proto.countryCode_ = getDefaultInstance().getCountryCode();
    }

    public static void setCountryCodeBytes(LocationProto proto, ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        proto.countryCode_ = value.toStringUtf8();
    }

    @Override
    public int getRank() {
        return this.rank_;
    }

    @Override
    public boolean hasRank() {
        return (this.bitField0_ & 1) != 0;
    }

    public static void setRank(int value, LocationProto proto) {
        proto.bitField0_ |= 1;
        proto.rank_ = value;
    }

    public static void clearRank(LocationProto proto) {
        proto.bitField0_ &= -2;
        proto.rank_ = 0;
    }

    @Override
    public String getRegion() {
        return this.region_;
    }

    @Override
    public ByteString getRegionBytes() {
        return ByteString.copyFromUtf8(this.region_);
    }

    public static void setRegion(LocationProto proto, String value) {
        value.getClass();
        proto.region_ = value;
    }

    public static void clearRegion(LocationProto proto) {
        proto.region_ = getDefaultInstance().getRegion();
    }

    public static void setRegionBytes(LocationProto proto, ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        proto.region_ = value.toStringUtf8();
    }

    public static LocationProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LocationProto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<LocationProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LocationProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"bitField0_", "id_", "name_", "locationType_", "parentLocationId_", "parentLocationName_", "countryCode_", "rank_", "region_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\0\b\0\u0001\u0001\b\b\0\0\0\u0001\u0002\u0002\u0208\u0003\u0208\u0004\u0002\u0005\u0208\u0006\u0208\u0007\u1004\0\b\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LocationProto> parser = PARSER;
                if (parser == null) {
                    synchronized (LocationProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        LocationProto defaultInstance = new LocationProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LocationProto.class, defaultInstance);
    }
}
