/*
 * Reads and writes the stored RouteProtoV2 for a DataStore, with the all-default instance standing
 * in until anything has been written.
 */
package com.lorralin.feature.locationpicker.repository.data

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.lorralin.RouteProtoV2
import java.io.InputStream
import java.io.OutputStream

object RouteProtoSerializer : Serializer<RouteProtoV2> {
    override val defaultValue: RouteProtoV2 = RouteProtoV2.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): RouteProtoV2 {
        @Suppress("TooGenericExceptionCaught", "SwallowedException")
        try {
            return RouteProtoV2.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Wrapping the parse error as CorruptionException lets DataStore recognise unreadable
            // bytes and pass them to a configured handler to replace them.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: RouteProtoV2, output: OutputStream) = t.writeTo(output)

}
