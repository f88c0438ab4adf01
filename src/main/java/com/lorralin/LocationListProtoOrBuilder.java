/*
 * Read accessors for an ordered LocationProto list, implemented by both LocationListProto and its
 * Builder.
 */
package com.lorralin;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface LocationListProtoOrBuilder extends MessageLiteOrBuilder {
    LocationProto getLocations(int index);

    int getLocationsCount();

    List<LocationProto> getLocationsList();
}
