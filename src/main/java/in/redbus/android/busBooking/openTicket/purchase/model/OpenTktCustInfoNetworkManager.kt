/*
 * Thin pass-through layer over the injected open-ticket service, so callers depend on this manager
 * rather than on Retrofit directly. Each method forwards its arguments unchanged, in the same
 * order, to the matching service call and returns the resulting Single untouched. Nothing is
 * subscribed here, so no request starts until the caller subscribes. No state is kept besides the
 * service reference.
 */
package `in`.redbus.android.busBooking.openTicket.purchase.model

import `in`.redbus.android.App
import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTktBPResponse
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

class OpenTktCustInfoNetworkManager @Inject constructor(private val openTktCustInfoService: OpenTktCusInfoService) {
    init {
        // Asks the application-wide component to inject into this instance during construction.
        App.getAppComponent().inject(this)
    }

    fun getAllBoardingPointsForSelectedRoutes(srcId: String, destinationId: String, dateOfJourney: String): Single<Response<OpenTktBPResponse>> = openTktCustInfoService.getBoardingPointsList(srcId, destinationId, dateOfJourney)
    /**
     * The boarding point id becomes the {bpId} path segment of the details URL.
     */
    fun getOpenTktDetailsForSelectedRoutes(srcId: String, destId: String, boardingPoint: String, dateOfJourney: String): Single<Response<OpenTktIntroDetails>> = openTktCustInfoService.getOpenTktSelectedRoutesDetails(srcId, destId, boardingPoint, dateOfJourney)
    fun getOpenTktMPaxAttributes(srcId: String, destId: String, doj: String): Single<Response<OpenTktMPaxAttribute>> = openTktCustInfoService.getOpenTktMPaxAttributes(srcId, destId, doj)
    /**
     * The return type is inferred as Single<Response<OpenTktBusFeaturesMeta>> from the service
     * method.
     */
    fun getOpenTktTestimonialsDetails(request: OpenTktBusFeaturesMetaRequest) = openTktCustInfoService.getOpenTktTestimonialsDetails(request)
}
