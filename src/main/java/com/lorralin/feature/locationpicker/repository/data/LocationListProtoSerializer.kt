/*
 * Turns the stored LocationListProtoV2 into bytes and back for a DataStore, falling back to the
 * all-default message when nothing is stored yet.
 */
package com.lorralin.feature.locationpicker.repository.data

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.lorralin.LocationListProtoV2
import java.io.InputStream
import java.io.OutputStream

object LocationListProtoSerializer : Serializer<LocationListProtoV2> {
    override val defaultValue: LocationListProtoV2 = LocationListProtoV2.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): LocationListProtoV2 {
        @Suppress("TooGenericExceptionCaught", "SwallowedException")
        try {
            return LocationListProtoV2.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Bad bytes become a CorruptionException, the type DataStore hands to a configured
            // corruption handler so it can replace the data; without one, reads fail with it.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: LocationListProtoV2, output: OutputStream) = t.writeTo(output)

}
