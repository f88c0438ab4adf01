package `in`.redbus.android.printer

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit GET of Ticket/v1/HTML/{tin}, emitting the raw HTTP response with its body left
 * unparsed.
 */
internal interface DownloadTicketInHTMLApiService {
    @GET("Ticket/v1/HTML/{tin}")
    fun downloadTicketHTML(@Path("tin") tin: String): Single<Response<ResponseBody>>
}
