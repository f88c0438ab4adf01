package com.lorralin;

/**
 * Read-only view shared by the message and its Builder, so callers can read fields from either.
 * Only rank tracks presence through hasRank. Every other getter returns the field's default when
 * unset, so an unset id or name cannot be told apart from one set to zero or empty. Each Bytes
 * getter returns the UTF-8 encoding of its string.
 */
public interface LocationProtoV2OrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.lorralin.LocationProtoV2)
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int64 id = 1;</code>
     * @return The id.
     */
    long getId();

    /**
     * <code>string name = 2;</code>
     * @return The name.
     */
    java.lang.String getName();
    /**
     * <code>string name = 2;</code>
     * @return The bytes for name.
     */
    com.google.protobuf.ByteString
    getNameBytes();

    /**
     * <code>string locationType = 3;</code>
     * @return The locationType.
     */
    java.lang.String getLocationType();
    /**
     * <code>string locationType = 3;</code>
     * @return The bytes for locationType.
     */
    com.google.protobuf.ByteString
    getLocationTypeBytes();

    /**
     * <code>int64 parentLocationId = 4;</code>
     * @return The parentLocationId.
     */
    long getParentLocationId();

    /**
     * <code>string parentLocationName = 5;</code>
     * @return The parentLocationName.
     */
    java.lang.String getParentLocationName();
    /**
     * <code>string parentLocationName = 5;</code>
     * @return The bytes for parentLocationName.
     */
    com.google.protobuf.ByteString
    getParentLocationNameBytes();

    /**
     * <code>string countryCode = 6;</code>
     * @return The countryCode.
     */
    java.lang.String getCountryCode();
    /**
     * <code>string countryCode = 6;</code>
     * @return The bytes for countryCode.
     */
    com.google.protobuf.ByteString
    getCountryCodeBytes();

    /**
     * <code>optional int32 rank = 7;</code>
     * @return Whether the rank field is set.
     */
    boolean hasRank();
    /**
     * <code>optional int32 rank = 7;</code>
     * @return The rank.
     */
    int getRank();

    /**
     * <code>string region = 8;</code>
     * @return The region.
     */
    java.lang.String getRegion();
    /**
     * <code>string region = 8;</code>
     * @return The bytes for region.
     */
    com.google.protobuf.ByteString
    getRegionBytes();
}
