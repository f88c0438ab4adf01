/*
 * Reads and writes a single RouteProto as protobuf bytes for a DataStore.
 */
package `in`.redbus.android.data.repository.location

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.lorralin.RouteProto
import java.io.InputStream
import java.io.OutputStream

object RouteProtoSerializer : Serializer<RouteProto> {

    /**
     * Missing data reads as the default route, whose source and destination are default protos.
     */
    override val defaultValue: RouteProto = RouteProto.getDefaultInstance()

    override suspend fun writeTo(t: RouteProto, output: OutputStream) {
        t.writeTo(output)
    }

    override suspend fun readFrom(input: InputStream): RouteProto {
        try {
            return RouteProto.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Invalid bytes are rethrown as CorruptionException so DataStore reports the file as
            // corrupt.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }
}
