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

public final class LocationListProto extends GeneratedMessageLite<LocationListProto, LocationListProto.Builder> implements LocationListProtoOrBuilder {
    private static final LocationListProto DEFAULT_INSTANCE = new LocationListProto();
    public static final int LOCATIONS_FIELD_NUMBER = 1;
    private static volatile Parser<LocationListProto> PARSER;
    private Internal.ProtobufList<LocationProto> locations_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(LocationListProto.class, DEFAULT_INSTANCE);
    }

    private LocationListProto() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LocationListProto, Builder> implements LocationListProtoOrBuilder {
        public Builder(int i10) {
            this();
        }

        public final Builder addAllLocations(Iterable<? extends LocationProto> iterable) {
            copyOnWrite();
            LocationListProto.addAllLocations2(this.instance, iterable);
            return this;
        }

        public final Builder addLocations(LocationProto locationProto) {
            copyOnWrite();
            LocationListProto.addLocation(this.instance, locationProto);
            return this;
        }

        public final Builder clearLocations() {
            copyOnWrite();
            LocationListProto.clearLocations2(this.instance);
            return this;
        }

        @Override // com.lorralin.LocationListProtoOrBuilder
        public final LocationProto getLocations(int index) {
            return this.instance.getLocations(index);
        }

        @Override // com.lorralin.LocationListProtoOrBuilder
        public final int getLocationsCount() {
            return this.instance.getLocationsCount();
        }

        @Override // com.lorralin.LocationListProtoOrBuilder
        public final List<LocationProto> getLocationsList() {
            return Collections.unmodifiableList(this.instance.getLocationsList());
        }

        public final Builder removeLocations(int index) {
            copyOnWrite();
            LocationListProto.removeLocation(this.instance, index);
            return this;
        }

        public final Builder setLocations(int index, LocationProto locationProto) {
            copyOnWrite();
            LocationListProto.setLocationAt(this.instance, index, locationProto);
            return this;
        }

        private Builder() {
            super(LocationListProto.getDefaultInstanceForBuilder());
        }

        public final Builder addLocations(int index, LocationProto locationProto) {
            copyOnWrite();
            LocationListProto.insertLocation(this.instance, index, locationProto);
            return this;
        }

        public final Builder addLocations(LocationProto.Builder builder) {
            copyOnWrite();
            LocationListProto.addLocation(this.instance, builder.build());
            return this;
        }

        public final Builder addLocations(int index, LocationProto.Builder builder) {
            copyOnWrite();
            LocationListProto.insertLocation(this.instance, index, builder.build());
            return this;
        }

        public final Builder setLocations(int index, LocationProto.Builder builder) {
            copyOnWrite();
            LocationListProto.setLocationAt(this.instance, index, builder.build());
            return this;
        }
    }

    public static LocationListProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LocationListProto getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<LocationListProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LocationListProto locationListProto) {
        return DEFAULT_INSTANCE.createBuilder(locationListProto);
    }

    public static LocationListProto parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LocationListProto parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public final void ensureLocationsMutable() {
        Internal.ProtobufList<LocationProto> protobufList = this.locations_;
        if (protobufList.isModifiable()) {
            return;
        }
        this.locations_ = GeneratedMessageLite.mutableCopy(protobufList);
    }

    public static LocationListProto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LocationListProto parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static LocationListProto parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static LocationListProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static LocationListProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LocationListProto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LocationListProto parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LocationListProto parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static LocationListProto parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static LocationListProto parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static void addLocation(LocationListProto locationListProto, LocationProto locationProto) {
        locationListProto.getClass();
        locationProto.getClass();
        locationListProto.ensureLocationsMutable();
        locationListProto.locations_.add(locationProto);
    }

    public static void insertLocation(LocationListProto locationListProto, int index, LocationProto locationProto) {
        locationListProto.getClass();
        locationProto.getClass();
        locationListProto.ensureLocationsMutable();
        locationListProto.locations_.add(index, locationProto);
    }

    public static void addAllLocations2(LocationListProto locationListProto, Iterable iterable) {
        locationListProto.ensureLocationsMutable();
        AbstractMessageLite.addAll(iterable, locationListProto.locations_);
    }

    public static void clearLocations2(LocationListProto locationListProto) {
        locationListProto.getClass();
        locationListProto.locations_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static void removeLocation(LocationListProto locationListProto, int index) {
        locationListProto.ensureLocationsMutable();
        locationListProto.locations_.remove(index);
    }

    public static void setLocationAt(LocationListProto locationListProto, int index, LocationProto locationProto) {
        locationListProto.getClass();
        locationProto.getClass();
        locationListProto.ensureLocationsMutable();
        locationListProto.locations_.set(index, locationProto);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LocationListProto();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"locations_", LocationProto.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LocationListProto> parser = PARSER;
                if (parser == null) {
                    synchronized (LocationListProto.class) {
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

    @Override // com.lorralin.LocationListProtoOrBuilder
    public final LocationProto getLocations(int index) {
        return this.locations_.get(index);
    }

    @Override // com.lorralin.LocationListProtoOrBuilder
    public final int getLocationsCount() {
        return this.locations_.size();
    }

    @Override // com.lorralin.LocationListProtoOrBuilder
    public final List<LocationProto> getLocationsList() {
        return this.locations_;
    }

    public final LocationProtoOrBuilder getLocationsOrBuilder(int index) {
        return this.locations_.get(index);
    }

    public final List<? extends LocationProtoOrBuilder> getLocationsOrBuilderList() {
        return this.locations_;
    }
}
