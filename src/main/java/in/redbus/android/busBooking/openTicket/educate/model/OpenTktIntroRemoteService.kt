/*
 * Retrofit API for open-ticket data. Both calls return Single<Response<...>>, so a non-2xx reply
 * still arrives as a Response and callers must check it themselves.
 */
package `in`.redbus.android.busBooking.openTicket.educate.model

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface OpenTktIntroRemoteService {

    /**
     * The absolute url (the routes host's getAllSDFares) overrides the Retrofit base URL.
     */
    @GET
    fun getAllOpenTktRoutesDetails(@Url url: String, @Query("srcId") srcId: String, @Query("doj") doj: String):
            Single<Response<OpenTicketRoutesResponse>>

    /**
     * This relative path resolves against the Retrofit base URL, and the three arguments fill its
     * path segments.
     */
    @GET("Bus/v3/open-ticket/search/{srcId}/{destId}/{doj}/meta")
    fun getOpenTktDetails(
        @Path("srcId") srcId: String, @Path("destId") destId: String, @Path("doj") doj: String
    ): Single<Response<OpenTktEducateDetailsResponse>>
}
