/*
 * Reads and writes a single stored LocationProtoV2 for a DataStore; when no data exists yet, the
 * all-default instance from defaultValue is returned.
 */
package com.lorralin.feature.locationpicker.repository.data

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.lorralin.LocationProtoV2
import java.io.InputStream
import java.io.OutputStream

object LocationProtoSerializer : Serializer<LocationProtoV2> {
    override val defaultValue: LocationProtoV2 = LocationProtoV2.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): LocationProtoV2 {
        @Suppress("TooGenericExceptionCaught", "SwallowedException")
        try {
            return LocationProtoV2.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Rethrowing as CorruptionException marks the file as corrupt rather than as a plain
            // I/O failure, so DataStore can let a configured handler reset it.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: LocationProtoV2, output: OutputStream) = t.writeTo(output)

}
