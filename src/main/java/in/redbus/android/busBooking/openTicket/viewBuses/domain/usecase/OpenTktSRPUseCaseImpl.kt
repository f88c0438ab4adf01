/*
 * Implements OpenTktSRPUseCase by forwarding every call straight to OpenTktSRPRepository with the
 * same arguments and returning its result unchanged. No validation, threading or error mapping
 * happens here. Each method therefore behaves exactly as the repository does, including whether
 * the getters return null.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.domain.usecase

import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTktBoardingPoint
import `in`.redbus.android.busBooking.openTicket.viewBuses.data.repository.OpenTktSRPRepository
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.model.BoardingPointImages
import com.lorralin.core.entities.velrenia.BusFeatureMetaResponse
import `in`.redbus.android.data.objects.orderdetails.OrderDetails
import `in`.redbus.android.data.objects.searchv3model.SearchResponse
import io.reactivex.Single
import java.util.HashMap

/**
 * The repository comes from whoever constructs this class and is its only collaborator; the class
 * holds no state of its own.
 */
class OpenTktSRPUseCaseImpl constructor(
        private val openTktSRPRepository: OpenTktSRPRepository
) : OpenTktSRPUseCase{
    override fun getAllBoardingPointImages(): BoardingPointImages? {
        return openTktSRPRepository.getAllBoardingPointImages()
    }

    override fun getBoardingPointImages(bpId: String): Single<Result<BoardingPointImages>> {
        return openTktSRPRepository.getBoardingPointImages(bpId)
    }

    override fun getAllBoardingPoint(): List<OpenTktBoardingPoint>? {
        return openTktSRPRepository.getAllBoardingPoint()
    }

    /**
     * Maps to the repository's getBoardingPointDetails, not to a method named after a list.
     */
    override fun getBoardingPointList(srcId: String, destinationId: String, dateOfJourney: String): Single<Result<OpenTktBoardingPoint?>> {
        return openTktSRPRepository.getBoardingPointDetails(srcId, destinationId, dateOfJourney)
    }

    override fun getDistanceBetweenUserAndBP(bpList: List<OpenTktBoardingPoint>, userLat: String, userLong: String): HashMap<String, String> {
        return openTktSRPRepository.getDistanceBetweenUserAndBP(bpList, userLat, userLong)
    }

    override fun getOpenTicketBuses(srcId: String, destinationId: String, dateOfJourney: String, srcName: String, destinationName: String, boardingPointId: String, limit: Int): Single<Result<SearchResponse>> {
        return openTktSRPRepository.getOpenTicketBuses(srcId, destinationId, dateOfJourney, srcName, destinationName, boardingPointId, limit)
    }

    /**
     * A null uuId is passed on without a check.
     */
    override fun getOrderDetails(uuId: String?): Single<Result<OrderDetails>> {
        return openTktSRPRepository.getOrderDetails(uuId)
    }

    override fun getSafetyMeasuresDetails(uuid: String, safetyAmenities: List<Int>): Single<Result<BusFeatureMetaResponse>> {
        return openTktSRPRepository.getSafetyMeasuresDetails(uuid, safetyAmenities)
    }

    /**
     * Forwards to putAllBoardingPoint; only the method name differs from the interface, not the
     * arguments.
     */
    override fun putBoardingPointInfo(bpList: List<OpenTktBoardingPoint>) {
        openTktSRPRepository.putAllBoardingPoint(bpList)
    }


}
