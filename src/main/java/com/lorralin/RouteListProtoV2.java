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
 * The recently searched routes of one travel type, second version (protobuf lite message): routes = 1.
 */
public final class RouteListProtoV2 extends GeneratedMessageLite<RouteListProtoV2, RouteListProtoV2.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private static final RouteListProtoV2 DEFAULT_INSTANCE = new RouteListProtoV2();
    private static volatile Parser<RouteListProtoV2> PARSER;
    private Internal.ProtobufList<RouteProtoV2> routes_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(RouteListProtoV2.class, DEFAULT_INSTANCE);
    }

    private RouteListProtoV2() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RouteListProtoV2, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder addAllRoutes(Iterable<? extends RouteProtoV2> values) {
            copyOnWrite();
            RouteListProtoV2 message = instance;
            if (!message.routes_.isModifiable()) {
                message.routes_ = GeneratedMessageLite.mutableCopy(message.routes_);
            }
            AbstractMessageLite.addAll(values, message.routes_);
            return this;
        }
    }

    public static RouteListProtoV2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static RouteListProtoV2 parseFrom(InputStream inputStream) throws IOException, InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public final List<RouteProtoV2> getRoutesList() {
        return routes_;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RouteListProtoV2();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"routes_", RouteProtoV2.class};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RouteListProtoV2> parser = PARSER;
                if (parser == null) {
                    synchronized (RouteListProtoV2.class) {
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
