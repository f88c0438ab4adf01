/*
 * Wraps the remote service for the open-ticket intro screens, with one call for the routes list
 * and one for the route metadata. The service comes through the injected constructor, and the init
 * block also has the app component inject into this instance.
 */
package `in`.redbus.android.busBooking.openTicket.educate.model

import `in`.redbus.android.App

import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Response

class OpenTktIntroNetworkManager @Inject constructor(private val openTktIntroService: OpenTktIntroRemoteService) {

    init {
        App.getAppComponent().inject(this)
    }

    fun getAllOpenTktRoutesDetails(srcId: String, doj: String): Single<Response<OpenTicketRoutesResponse>> {
        // An absolute URL from ReleaseUrls.atServer goes to the @Url parameter, so this request
        // skips the Retrofit base URL.
        return openTktIntroService.getAllOpenTktRoutesDetails(com.lorralin.rbkeystore.urlprovider.ReleaseUrls.atServer("https://api.ticketing.example/openticket/api/getAllSDFares"), srcId, doj)
    }

    /**
     * The ids and date are passed through unchanged and become path segments of the meta request.
     */
    fun getOpenTktDetails(srcId: String, destId: String, dateOfJourney: String): Single<Response<OpenTktEducateDetailsResponse>> {
        return openTktIntroService.getOpenTktDetails(srcId, destId, dateOfJourney)
    }
}
