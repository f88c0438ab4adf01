/*
 * Reads and writes a single LocationProto as protobuf bytes for a DataStore.
 */
package `in`.redbus.android.data.repository.location

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.lorralin.LocationProto
import java.io.InputStream
import java.io.OutputStream

object LocationProtoSerializer : Serializer<LocationProto> {

    /**
     * A missing file reads as the empty default proto, whose fields hold protobuf defaults.
     */
    override val defaultValue: LocationProto = LocationProto.getDefaultInstance()

    override suspend fun writeTo(t: LocationProto, output: OutputStream) {
        t.writeTo(output)
    }

    override suspend fun readFrom(input: InputStream): LocationProto {
        try {
            return LocationProto.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // A parse failure becomes CorruptionException, the type DataStore treats as a corrupt
            // file rather than an I/O error.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }
}
