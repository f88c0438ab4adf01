/*
 * Retrofit contract for post-booking ticket calls: a POST asking whether a ticket can be cancelled
 * or rescheduled, a GET of the ticket's journey details by uuid path segment, and a GET of its
 * cancellation policy by itemUuid query.
 */
package `in`.redbus.android.network.Reschedule

import com.lorralin.core.entities.common.cancellation.CancellationPolicyForTicketResponse
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import `in`.redbus.android.data.objects.mytrips.ticketDetails.CancellationPolicyRequestData
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RescheduleService {
    @POST("Ticket/v1/IsCancellable")
    fun getCancellationData(@Body cancellationData: CancellationPolicyRequestData): Single<Response<CancellationReschedulableData>>

    /**
     * RescheduleNetworkManager passes the ticket's tin here as the uuid.
     */
    @GET("Ticket/v1/{uuid}")
    fun getTicketDetails(@Path("uuid") uuid: String): Single<Response<JourneyFeatureData>>

    @GET("Bus/v1/GetCancelPolicyForTicket")
    fun getCancelPolicyForTicket(@Query("itemUuid") itemUuid: String): Single<Response<CancellationPolicyForTicketResponse>>

}
