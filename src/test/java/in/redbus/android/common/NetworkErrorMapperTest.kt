/*
 * Checks how NetworkErrorMapper sorts failures. An offline exception counts as no internet. HTTP
 * errors are split by status into unauthenticated, client and server kinds, with the body's Code
 * and DetailedMessage read when it is JSON. A plain IOException becomes a connectivity error, and
 * any other throwable an unexpected one.
 */
package `in`.redbus.android.common

import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.networkmodule.networkresponseerror.networkexception.UserOfflineException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

class NetworkErrorMapperTest {

    /**
     * Builds the HttpException Retrofit raises for a failed call, from a status and a JSON body.
     */
    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun failuresAreSortedByKind() {
        assertTrue(NetworkErrorMapper.isNoInternet(UserOfflineException()))
        // Only the offline exception counts as no internet; a plain IOException does not.
        assertFalse(NetworkErrorMapper.isNoInternet(IOException()))

        val unauthenticated = NetworkErrorMapper.toNetworkErrorType(httpError(401, """{"Code":"1.60","DetailedMessage":"Please login"}"""))
        assertEquals(NetworkErrorType.UNAUTHENTICATED, unauthenticated)
        assertEquals(401, unauthenticated.statusErrorCode)
        assertEquals("1.60", unauthenticated.apiErrorcode)
        assertEquals("Please login", unauthenticated.errorObject.detailedMessage)

        assertEquals(NetworkErrorType.CLIENT_ERROR, NetworkErrorMapper.toNetworkErrorType(httpError(404, "")))
        assertEquals(NetworkErrorType.SERVER_ERROR, NetworkErrorMapper.toNetworkErrorType(httpError(503, "not json")))
        // A body that is not JSON yields no error object.
        assertNull(NetworkErrorType.SERVER_ERROR.errorObject)

        val connectivity = NetworkErrorMapper.toNetworkErrorType(IOException("reset"))
        assertEquals(NetworkErrorType.CONNECTIVITY_ERROR, connectivity)
        // A connectivity failure has no HTTP status, so its code reads 0.
        assertEquals(0, connectivity.statusErrorCode)
        assertEquals(NetworkErrorType.UNEXPECTED_ERROR, NetworkErrorMapper.toNetworkErrorType(IllegalStateException()))
    }
}
