/*
 * Defines the operations the open-ticket bus screens use for boarding points, their images and
 * distances, buses, order details and safety measures. Methods that return plain values return at
 * once on the calling thread. Methods that return Single run only when subscribed and report
 * success or failure through Result.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.domain.usecase

import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTktBoardingPoint
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.model.BoardingPointImages
import com.lorralin.core.entities.velrenia.BusFeatureMetaResponse
import `in`.redbus.android.data.objects.orderdetails.OrderDetails
import `in`.redbus.android.data.objects.searchv3model.SearchResponse
import io.reactivex.Single
import java.util.HashMap

interface OpenTktSRPUseCase {
    fun getAllBoardingPointImages() : BoardingPointImages?
    fun getBoardingPointImages(bpId: String) : Single<Result<BoardingPointImages>>
    fun getAllBoardingPoint() : List<OpenTktBoardingPoint>?
    fun putBoardingPointInfo(bpList: List<OpenTktBoardingPoint>)
    /**
     * Despite the List name, it emits one nullable OpenTktBoardingPoint wrapped in Result.
     */
    fun getBoardingPointList(srcId: String, destinationId: String, dateOfJourney: String): Single<Result<OpenTktBoardingPoint?>>
    fun getDistanceBetweenUserAndBP(bpList: List<OpenTktBoardingPoint>, userLat: String, userLong: String) : HashMap<String, String>
    fun getOpenTicketBuses(srcId: String, destinationId: String, dateOfJourney: String, srcName: String, destinationName: String, boardingPointId: String, limit: Int): Single<Result<SearchResponse>>
    /**
     * uuId is nullable, so callers may ask for details without an id.
     */
    fun getOrderDetails(uuId: String?) : Single<Result<OrderDetails>>
    fun getSafetyMeasuresDetails(uuid : String, safetyAmenities : List<Int>) : Single<Result<BusFeatureMetaResponse>>
}
