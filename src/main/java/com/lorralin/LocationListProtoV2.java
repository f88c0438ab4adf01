package com.lorralin;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class LocationListProtoV2 extends GeneratedMessageLite<LocationListProtoV2, LocationListProtoV2.Builder> implements LocationListProtoV2OrBuilder {
    private static final LocationListProtoV2 DEFAULT_INSTANCE = new LocationListProtoV2();
    public static final int LOCATIONS_FIELD_NUMBER = 1;
    private static volatile Parser<LocationListProtoV2> PARSER;
    private Internal.ProtobufList<LocationProtoV2> locations_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(LocationListProtoV2.class, DEFAULT_INSTANCE);
    }

    private LocationListProtoV2() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LocationListProtoV2, Builder> implements LocationListProtoV2OrBuilder {
        public Builder(int i10) {
            this();
        }

        public final Builder addAllLocations(Iterable<? extends LocationProtoV2> iterable) {
            copyOnWrite();
            LocationListProtoV2.addAllLocations3(this.instance, iterable);
            return this;
        }

        public final Builder addLocations(LocationProtoV2 locationProtoV2) {
            copyOnWrite();
            LocationListProtoV2.addLocation(this.instance, locationProtoV2);
            return this;
        }

        public final Builder clearLocations() {
            copyOnWrite();
            LocationListProtoV2.clearLocations3(this.instance);
            return this;
        }

        @Override // com.lorralin.LocationListProtoV2OrBuilder
        public final LocationProtoV2 getLocations(int index) {
            return this.instance.getLocations(index);
        }

        @Override // com.lorralin.LocationListProtoV2OrBuilder
        public final int getLocationsCount() {
            return this.instance.getLocationsCount();
        }

        @Override // com.lorralin.LocationListProtoV2OrBuilder
        public final List<LocationProtoV2> getLocationsList() {
            return Collections.unmodifiableList(this.instance.getLocationsList());
        }

        public final Builder removeLocations(int index) {
            copyOnWrite();
            LocationListProtoV2.removeLocation(this.instance, index);
            return this;
        }

        public final Builder setLocations(int index, LocationProtoV2 locationProtoV2) {
            copyOnWrite();
            LocationListProtoV2.setLocationAt(this.instance, index, locationProtoV2);
            return this;
        }

        private Builder() {
            super(LocationListProtoV2.getDefaultInstanceForBuilder());
        }

        public final Builder addLocations(int index, LocationProtoV2 locationProtoV2) {
            copyOnWrite();
            LocationListProtoV2.insertLocation(this.instance, index, locationProtoV2);
            return this;
        }

        public final Builder addLocations(LocationProtoV2.Builder builder) {
            copyOnWrite();
            LocationListProtoV2.addLocation(this.instance, builder.build());
            return this;
        }

        public final Builder addLocations(int index, LocationProtoV2.Builder builder) {
            copyOnWrite();
            LocationListProtoV2.insertLocation(this.instance, index, builder.build());
            return this;
        }

        public final Builder setLocations(int index, LocationProtoV2.Builder builder) {
            copyOnWrite();
            LocationListProtoV2.setLocationAt(this.instance, index, builder.build());
            return this;
        }
    }

    public static LocationListProtoV2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LocationListProtoV2 getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<LocationListProtoV2> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LocationListProtoV2 locationListProtoV2) {
        return DEFAULT_INSTANCE.createBuilder(locationListProtoV2);
    }

    public static LocationListProtoV2 parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LocationListProtoV2 parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public final void ensureLocationsMutable() {
        Internal.ProtobufList<LocationProtoV2> protobufList = this.locations_;
        if (protobufList.isModifiable()) {
            return;
        }
        this.locations_ = GeneratedMessageLite.mutableCopy(protobufList);
    }

    public static LocationListProtoV2 parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LocationListProtoV2 parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static LocationListProtoV2 parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static LocationListProtoV2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static LocationListProtoV2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LocationListProtoV2 parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LocationListProtoV2 parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LocationListProtoV2 parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static LocationListProtoV2 parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static LocationListProtoV2 parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static void addLocation(LocationListProtoV2 locationListProtoV2, LocationProtoV2 locationProtoV2) {
        locationListProtoV2.getClass();
        locationProtoV2.getClass();
        locationListProtoV2.ensureLocationsMutable();
        locationListProtoV2.locations_.add(locationProtoV2);
    }

    public static void insertLocation(LocationListProtoV2 locationListProtoV2, int index, LocationProtoV2 locationProtoV2) {
        locationListProtoV2.getClass();
        locationProtoV2.getClass();
        locationListProtoV2.ensureLocationsMutable();
        locationListProtoV2.locations_.add(index, locationProtoV2);
    }

    public static void addAllLocations3(LocationListProtoV2 locationListProtoV2, Iterable iterable) {
        locationListProtoV2.ensureLocationsMutable();
        AbstractMessageLite.addAll(iterable, locationListProtoV2.locations_);
    }

    public static void clearLocations3(LocationListProtoV2 locationListProtoV2) {
        locationListProtoV2.getClass();
        locationListProtoV2.locations_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static void removeLocation(LocationListProtoV2 locationListProtoV2, int index) {
        locationListProtoV2.ensureLocationsMutable();
        locationListProtoV2.locations_.remove(index);
    }

    public static void setLocationAt(LocationListProtoV2 locationListProtoV2, int index, LocationProtoV2 locationProtoV2) {
        locationListProtoV2.getClass();
        locationProtoV2.getClass();
        locationListProtoV2.ensureLocationsMutable();
        locationListProtoV2.locations_.set(index, locationProtoV2);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LocationListProtoV2();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"locations_", LocationProtoV2.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LocationListProtoV2> parser = PARSER;
                if (parser == null) {
                    synchronized (LocationListProtoV2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // com.lorralin.LocationListProtoV2OrBuilder
    public final LocationProtoV2 getLocations(int index) {
        return this.locations_.get(index);
    }

    @Override // com.lorralin.LocationListProtoV2OrBuilder
    public final int getLocationsCount() {
        return this.locations_.size();
    }

    @Override // com.lorralin.LocationListProtoV2OrBuilder
    public final List<LocationProtoV2> getLocationsList() {
        return this.locations_;
    }

    public final LocationProtoV2OrBuilder getLocationsOrBuilder(int index) {
        return this.locations_.get(index);
    }

    public final List<? extends LocationProtoV2OrBuilder> getLocationsOrBuilderList() {
        return this.locations_;
    }
}
