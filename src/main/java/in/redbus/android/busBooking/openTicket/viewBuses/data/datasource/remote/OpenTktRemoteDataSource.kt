/*
 * Forwards each open ticket request to OpenTktRemoteService and returns the service's Single as it
 * comes, so subscribing, threading and error handling are up to the caller. The only work done
 * here is matching the repository's argument order and defaults to the service's signatures.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.data.datasource.remote

import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTktBPResponse
import `in`.redbus.android.busBooking.openTicket.viewBuses.data.services.OpenTktRemoteService
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.model.BoardingPointImages
import `in`.redbus.android.common.kotlinesque.NetworkResponse
import `in`.redbus.android.data.objects.orderdetails.OrderDetails
import `in`.redbus.android.data.objects.searchv3model.SearchResponse
import `in`.redbus.android.data.objects.velrenia.v3.BusFeatureMetaRequestBody
import com.lorralin.core.entities.velrenia.BusFeatureMetaResponse
import io.reactivex.Single

/**
 * The open ticket calls of OpenTktRemoteService, with the arguments in the order the repository
 * passes them.
 */
class OpenTktRemoteDataSource(private val service: OpenTktRemoteService) {

    /**
     * The arguments go to getBoardingPointList in the same order they arrive.
     */
    fun getBoardingPointDetails(
        srcId: String,
        destinationId: String,
        dateOfJourney: String
    ): Single<NetworkResponse<OpenTktBPResponse, Error>> =
        service.getBoardingPointList(srcId, destinationId, dateOfJourney)

    /**
     * bpId names one boarding point, and the images come back for that point only.
     */
    fun getBoardingPointImages(bpId: String): Single<NetworkResponse<BoardingPointImages, Error>> =
        service.getBoardingPointImages(bpId)

    /**
     * The service expects boardingPointId third, ahead of dateOfJourney and the two names, so this
     * method reorders them; because most of the arguments are Strings, a wrong order here would
     * still compile and send the wrong values.
     */
    fun getOpenTicketBuses(
        srcId: String,
        destinationId: String,
        dateOfJourney: String,
        srcName: String,
        destinationName: String,
        boardingPointId: String,
        limit: Int
    ): Single<NetworkResponse<SearchResponse, Error>> =
        service.getOpenTicketBuses(srcId, destinationId, boardingPointId, dateOfJourney, srcName, destinationName, limit)

    /**
     * The open ticket's own order: not an add-on order, with no onward item.
     */
    fun getOrderDetails(uuid: String?): Single<NetworkResponse<OrderDetails, Error>> =
        service.getOrderDetails(uuid.orEmpty(), false, "")

    /**
     * The request body is passed through untouched.
     */
    fun getSafetyMeasuresDetails(body: BusFeatureMetaRequestBody): Single<NetworkResponse<BusFeatureMetaResponse, Error>> =
        service.getSafetyMeasuresInfo(body)
}
