/*
 * Read-only field view shared by LocationProto and its Builder; each string getter has a Bytes
 * twin returning its UTF-8 encoding.
 */
package com.lorralin;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LocationProtoOrBuilder extends MessageLiteOrBuilder {
    String getCountryCode();

    ByteString getCountryCodeBytes();

    long getId();

    String getLocationType();

    ByteString getLocationTypeBytes();

    String getName();

    ByteString getNameBytes();

    long getParentLocationId();

    String getParentLocationName();

    ByteString getParentLocationNameBytes();

    int getRank();

    String getRegion();

    ByteString getRegionBytes();

    /**
     * Only rank tracks presence, so a rank set to zero can be told apart from an unset one.
     */
    boolean hasRank();
}
