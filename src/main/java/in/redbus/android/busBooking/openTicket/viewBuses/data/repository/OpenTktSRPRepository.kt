/*
 * Declares the data operations behind the open-ticket bus list: boarding points, their images,
 * distances to the user, bus search, order details and safety amenities. Network-backed calls
 * return a Single that emits a Result. The last three members read and write cached boarding-point
 * data synchronously, with no Single involved.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.data.repository

import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTktBoardingPoint
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.model.BoardingPointImages
import com.lorralin.core.entities.velrenia.BusFeatureMetaResponse
import `in`.redbus.android.data.objects.orderdetails.OrderDetails
import `in`.redbus.android.data.objects.searchv3model.SearchResponse
import io.reactivex.Single

/**
 * Failures of the remote calls are meant to travel as Result.failure inside the Single, so callers
 * check the Result instead of handling Single errors.
 */
interface OpenTktSRPRepository {

    fun getBoardingPointDetails(
        srcId: String,
        destinationId: String,
        dateOfJourney: String
    ): Single<Result<OpenTktBoardingPoint?>>

    fun getBoardingPointImages(
        bpId: String,
    ): Single<Result<BoardingPointImages>>

    /**
     * This is synchronous: it returns a map built from the user's position and the given points,
     * not a stream.
     */
    fun getDistanceBetweenUserAndBP(
        bpList: List<OpenTktBoardingPoint>,
        userLat: String,
        userLong: String
    ): HashMap<String, String>

    fun getOpenTicketBuses(
        srcId: String,
        destinationId: String,
        dateOfJourney: String,
        srcName: String,
        destinationName: String,
        boardingPointId: String,
        limit: Int
    ): Single<Result<SearchResponse>>

    /**
     * The uuid is nullable here, unlike getSafetyMeasuresDetails, and is passed on as received.
     */
    fun getOrderDetails(uuid: String?): Single<Result<OrderDetails>>

    fun getSafetyMeasuresDetails(
        uuid: String,
        safetyAmenities: List<Int>
    ): Single<Result<BusFeatureMetaResponse>>

    // for cache
    fun getAllBoardingPointImages(): BoardingPointImages?
    fun putAllBoardingPoint(bpList: List<OpenTktBoardingPoint>)
    /**
     * Returns null when nothing has been cached yet, so callers must handle null as well as an
     * empty list.
     */
    fun getAllBoardingPoint(): List<OpenTktBoardingPoint>?

}
