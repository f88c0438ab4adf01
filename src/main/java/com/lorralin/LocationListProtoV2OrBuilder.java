/*
 * Read accessors for an ordered LocationProtoV2 list, shared by LocationListProtoV2 and its
 * Builder.
 */
package com.lorralin;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface LocationListProtoV2OrBuilder extends MessageLiteOrBuilder {
    LocationProtoV2 getLocations(int index);

    int getLocationsCount();

    List<LocationProtoV2> getLocationsList();
}
