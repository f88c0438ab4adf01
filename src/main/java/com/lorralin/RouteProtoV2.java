package com.lorralin;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * A recently searched route, second version (protobuf lite message): source = 1, destination = 2 (LocationProtoV2),
 * dateTimeInMilliSeconds = 3 (int64).
 */
public final class RouteProtoV2 extends GeneratedMessageLite<RouteProtoV2, RouteProtoV2.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private static final RouteProtoV2 DEFAULT_INSTANCE = new RouteProtoV2();
    private static volatile Parser<RouteProtoV2> PARSER;
    private LocationProtoV2 source_;
    private LocationProtoV2 destination_;
    private long dateTimeInMilliSeconds_;

    static {
        GeneratedMessageLite.registerDefaultInstance(RouteProtoV2.class, DEFAULT_INSTANCE);
    }

    private RouteProtoV2() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RouteProtoV2, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder setSource(LocationProtoV2 value) {
            copyOnWrite();
            value.getClass();
            instance.source_ = value;
            return this;
        }

        public final Builder setDestination(LocationProtoV2 value) {
            copyOnWrite();
            value.getClass();
            instance.destination_ = value;
            return this;
        }

        public final Builder setDateTimeInMilliSeconds(long value) {
            copyOnWrite();
            instance.dateTimeInMilliSeconds_ = value;
            return this;
        }
    }

    public static RouteProtoV2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static RouteProtoV2 parseFrom(InputStream inputStream) throws IOException, InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public final LocationProtoV2 getSource() {
        return source_ == null ? LocationProtoV2.getDefaultInstance() : source_;
    }

    public final LocationProtoV2 getDestination() {
        return destination_ == null ? LocationProtoV2.getDefaultInstance() : destination_;
    }

    public final long getDateTimeInMilliSeconds() {
        return dateTimeInMilliSeconds_;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RouteProtoV2();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"source_", "destination_", "dateTimeInMilliSeconds_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\t\u0002\t\u0003\u0002", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RouteProtoV2> parser = PARSER;
                if (parser == null) {
                    synchronized (RouteProtoV2.class) {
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
}
