package com.lorralin;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * A recently searched route (protobuf lite message): source = 1, destination = 2 (LocationProto),
 * dateTimeInMilliSeconds = 3 (int64).
 */
public final class RouteProto extends GeneratedMessageLite<RouteProto, RouteProto.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private static final RouteProto DEFAULT_INSTANCE = new RouteProto();
    private static volatile Parser<RouteProto> PARSER;
    private LocationProto source_;
    private LocationProto destination_;
    private long dateTimeInMilliSeconds_;

    static {
        GeneratedMessageLite.registerDefaultInstance(RouteProto.class, DEFAULT_INSTANCE);
    }

    private RouteProto() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RouteProto, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder setSource(LocationProto value) {
            copyOnWrite();
            value.getClass();
            instance.source_ = value;
            return this;
        }

        public final Builder setDestination(LocationProto value) {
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

    public static RouteProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static RouteProto parseFrom(InputStream inputStream) throws IOException, InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public final LocationProto getSource() {
        return source_ == null ? LocationProto.getDefaultInstance() : source_;
    }

    public final LocationProto getDestination() {
        return destination_ == null ? LocationProto.getDefaultInstance() : destination_;
    }

    public final long getDateTimeInMilliSeconds() {
        return dateTimeInMilliSeconds_;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RouteProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"source_", "destination_", "dateTimeInMilliSeconds_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\t\u0002\t\u0003\u0002", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RouteProto> parser = PARSER;
                if (parser == null) {
                    synchronized (RouteProto.class) {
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
