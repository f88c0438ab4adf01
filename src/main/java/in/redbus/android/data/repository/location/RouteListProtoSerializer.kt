/*
 * Converts a RouteListProto to and from protobuf bytes; the three recent-route files use it.
 */
package `in`.redbus.android.data.repository.location

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.lorralin.RouteListProto
import java.io.InputStream
import java.io.OutputStream

object RouteListProtoSerializer : Serializer<RouteListProto> {

    /**
     * An absent file yields an empty route list, which getRecentRoutes maps to an empty list
     * rather than null.
     */
    override val defaultValue: RouteListProto = RouteListProto.getDefaultInstance()

    override suspend fun writeTo(t: RouteListProto, output: OutputStream) {
        t.writeTo(output)
    }

    override suspend fun readFrom(input: InputStream): RouteListProto {
        try {
            return RouteListProto.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Unparsable bytes surface as CorruptionException, and with no handler in the
            // delegates the read fails.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }
}
