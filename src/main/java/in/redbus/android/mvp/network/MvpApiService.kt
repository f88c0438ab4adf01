/*
 * Retrofit service whose RxJava results wrap a Response, so callers inspect the HTTP status and
 * error body themselves.
 */
package `in`.redbus.android.mvp.network

import com.lorralin.core.entities.common.mytrips.JourneyFeatureData
import `in`.redbus.android.data.objects.mytrips.ticketDetails.CancellationPolicyRequestData
import `in`.redbus.android.data.objects.mytrips.ticketDetails.CancellationResponseData
import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface MvpApiService {

    /**
     * The uuid argument is substituted into the path, and Single emits exactly one response or an
     * error.
     */
    @GET("Ticket/v1/{uuid}")
    fun downloadJourneyDetails(@Path("uuid") uuid: String): Single<Response<JourneyFeatureData>>

    /**
     * Posts to the same path as the download call, with the ticket number filling the uuid
     * segment; Maybe may complete without a value.
     */
    @POST("Ticket/v1/{uuid}")
    fun claimRefundPostJourney(@Path("uuid") tin: String, @Body cancellationPolicyParams: CancellationPolicyRequestData): Maybe<Response<CancellationResponseData>>

}
