/*
 * Lets DataStore store a LocationListProto as protobuf bytes; it is the serializer behind the
 * three recent-location files.
 */
package `in`.redbus.android.data.repository.location

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.lorralin.LocationListProto
import java.io.InputStream
import java.io.OutputStream

object LocationListProtoSerializer : Serializer<LocationListProto> {

    /**
     * Used when the file does not exist yet, so a first read gives an empty list instead of
     * failing.
     */
    override val defaultValue: LocationListProto = LocationListProto.getDefaultInstance()

    override suspend fun writeTo(t: LocationListProto, output: OutputStream) {
        t.writeTo(output)
    }

    override suspend fun readFrom(input: InputStream): LocationListProto {
        try {
            return LocationListProto.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Wrapping the parse error lets DataStore recognise a corrupt file; the delegates set
            // no corruption handler, so the read fails with this exception.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }
}
