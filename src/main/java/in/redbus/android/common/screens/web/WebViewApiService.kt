package `in`.redbus.android.common.screens.web

import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.data.objects.WebViewURLRequest
import `in`.redbus.android.data.objects.WebViewURLResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Resolves the short link a web page is opened with to its full URL.
 */
interface WebViewApiService {

    @POST("Redbuddy/v1/GetFullUrl")
    fun fetchFullUrl(@Body request: WebViewURLRequest): Single<NetworkResponse<WebViewURLResponse, Error>>
}
