package com.lorralin;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * The recently searched routes of one travel type (protobuf lite message): routes = 1.
 */
public final class RouteListProto extends GeneratedMessageLite<RouteListProto, RouteListProto.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private static final RouteListProto DEFAULT_INSTANCE = new RouteListProto();
    private static volatile Parser<RouteListProto> PARSER;
    private Internal.ProtobufList<RouteProto> routes_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(RouteListProto.class, DEFAULT_INSTANCE);
    }

    private RouteListProto() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RouteListProto, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder addAllRoutes(Iterable<? extends RouteProto> values) {
            copyOnWrite();
            RouteListProto message = instance;
            if (!message.routes_.isModifiable()) {
                message.routes_ = GeneratedMessageLite.mutableCopy(message.routes_);
            }
            AbstractMessageLite.addAll(values, message.routes_);
            return this;
        }
    }

    public static RouteListProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static RouteListProto parseFrom(InputStream inputStream) throws IOException, InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public final List<RouteProto> getRoutesList() {
        return routes_;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RouteListProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"routes_", RouteProto.class};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RouteListProto> parser = PARSER;
                if (parser == null) {
                    synchronized (RouteListProto.class) {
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
