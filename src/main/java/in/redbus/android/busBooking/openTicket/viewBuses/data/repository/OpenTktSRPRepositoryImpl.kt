/*
 * Implements the repository by sending each remote call to OpenTktRemoteDataSource and turning its
 * NetworkResponse into a Result. Success becomes Result.success, while ServerError and
 * NetworkError become Result.failure. onErrorReturn also turns thrown exceptions into failures, so
 * these Singles emit a Result instead of an error. Boarding-point and image fetches write to
 * OpenTktCacheDataSource, which the synchronous getters then read back. Because of this,
 * getAllBoardingPoint and getAllBoardingPointImages reflect whichever fetch or put ran last.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.data.repository

import `in`.redbus.android.busBooking.openTicket.common.utils.ShortRoutesMapsConfig
import `in`.redbus.android.busBooking.openTicket.viewBuses.data.datasource.cache.OpenTktCacheDataSource
import `in`.redbus.android.busBooking.openTicket.viewBuses.data.datasource.remote.OpenTktRemoteDataSource
import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTktBoardingPoint
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.model.BoardingPointImages
import `in`.redbus.android.common.kotlinesque.NetworkResponse
import `in`.redbus.android.data.objects.velrenia.v3.BusFeatureMetaRequestBody
import com.lorralin.core.entities.velrenia.BusFeatureMetaResponse
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import `in`.redbus.android.data.objects.orderdetails.OrderDetails
import `in`.redbus.android.data.objects.searchv3model.SearchResponse
import io.reactivex.Single

class OpenTktSRPRepositoryImpl(
    private val remote: OpenTktRemoteDataSource,
    private val cache: OpenTktCacheDataSource
) : OpenTktSRPRepository {

    /**
     * Scans the whole cached list and keeps the last point with isPopular set, not the first. For
     * [A popular, B, C popular] it returns C. It returns null when no point is popular or nothing
     * is cached.
     */
    private fun getDefaultBP(): OpenTktBoardingPoint? {
        var defaultBP: OpenTktBoardingPoint? = null
        // The elvis fallback turns a null cache into an empty loop, which leaves defaultBP null.
        for (bp in this.cache.getBPList() ?: listOf()) {
            if (bp.isPopular) {
                defaultBP = bp
            }
        }
        return defaultBP
    }

    override fun getAllBoardingPoint(): List<OpenTktBoardingPoint>? {
        return this.cache.getBPList()
    }

    override fun getAllBoardingPointImages(): BoardingPointImages? {
        return this.cache.getBPImages()
    }

    override fun getBoardingPointDetails(
        srcId: String,
        destinationId: String,
        dateOfJourney: String
    ): Single<Result<OpenTktBoardingPoint?>> {

        return this.remote.getBoardingPointDetails(srcId, destinationId, dateOfJourney).map {
            when (it) {
                is NetworkResponse.Success -> {
                    // If openTktBoardingPoint is null, !! throws inside map, and onErrorReturn
                    // below turns that into Result.failure. The default is chosen only after this
                    // put, from the list just stored, so a successful call may still yield
                    // success(null).
                    this.cache.putBPList(it.body.openTktBoardingPoint!!)
                    Result.success(getDefaultBP())
                }
                is NetworkResponse.ServerError -> {
                    // The Exception's message is null when the server body or its localizedMessage
                    // is null.
                    Result.failure(Exception(it.body?.localizedMessage))
                }
                is NetworkResponse.NetworkError -> {
                    Result.failure(it.error)
                }
            }
        }.onErrorReturn {
            // This catches errors from upstream as well as exceptions thrown inside the map above,
            // and emits them as a failure value.
            it.printStackTrace()
            Result.failure(Exception(it?.localizedMessage))
        }
    }

    override fun getBoardingPointImages(
        bpId: String): Single<Result<BoardingPointImages>> {
        // The cached images are cleared before the request, so getAllBoardingPointImages returns
        // null while the call is in flight. The cache stays null if the call fails.
        this.cache.putBPImages(null)

        return this.remote.getBoardingPointImages(bpId).map {
            when (it) {
                is NetworkResponse.Success -> {
                    this.cache.putBPImages(it.body)
                    Result.success(it.body)
                }
                is NetworkResponse.ServerError -> {
                    Result.failure(Exception(it.body?.localizedMessage))
                }
                is NetworkResponse.NetworkError -> {
                    Result.failure(it.error)
                }
            }
        }.onErrorReturn {
            it.printStackTrace()
            Result.failure(Exception(it?.localizedMessage))
        }
    }

    override fun getDistanceBetweenUserAndBP(
        bpList: List<OpenTktBoardingPoint>,
        userLat: String,
        userLong: String
    ): HashMap<String, String> {
        // No network call happens here; building the query map is left entirely to
        // ShortRoutesMapsConfig.
        return ShortRoutesMapsConfig.createRequestQueryMap(userLat, userLong, bpList)
    }

    override fun getOpenTicketBuses(
        srcId: String,
        destinationId: String,
        dateOfJourney: String,
        srcName: String,
        destinationName: String,
        boardingPointId: String,
        limit: Int
    ): Single<Result<SearchResponse>> {
        // The search result is passed through without touching the cache, so it is not visible
        // through any getter.
        return this.remote.getOpenTicketBuses(
            srcId,
            destinationId,
            dateOfJourney,
            srcName,
            destinationName,
            boardingPointId,
            limit
        ).map {
            when (it) {
                is NetworkResponse.Success -> {
                    Result.success(it.body)
                }
                is NetworkResponse.ServerError -> {
                    Result.failure(Exception(it.body?.localizedMessage))
                }
                is NetworkResponse.NetworkError -> {
                    Result.failure(it.error)
                }
            }
        }.onErrorReturn {
            it.printStackTrace()
            Result.failure(Exception(it?.localizedMessage))
        }
    }

    override fun getOrderDetails(uuid: String?): Single<Result<OrderDetails>> {
        // The uuid may be null and goes to the remote source unchanged.
        return this.remote.getOrderDetails(uuid).map {
            when (it) {
                is NetworkResponse.Success -> {
                    Result.success(it.body)
                }
                is NetworkResponse.ServerError -> {
                    Result.failure(Exception(it.body?.localizedMessage))
                }
                is NetworkResponse.NetworkError -> {
                    Result.failure(it.error)
                }
            }
        }.onErrorReturn {
            it.printStackTrace()
            Result.failure(Exception(it?.localizedMessage))
        }
    }

    override fun getSafetyMeasuresDetails(
        uuid: String,
        safetyAmenities: List<Int>
    ): Single<Result<BusFeatureMetaResponse>> {
        // The amenity ids are wrapped in one OperatorFeature inside the request body; the numeric
        // arguments are passed exactly as written.
        val body = BusFeatureMetaRequestBody(
            1,
            uuid,
            listOf(
                TicketDetailPoko.OperatorFeature(
                    1,
                    safetyAmenities
                )
            )
        )
        // The response is mapped the same way as the other calls and is not cached.
        return this.remote.getSafetyMeasuresDetails(body).map {
            when (it) {
                is NetworkResponse.Success -> {
                    Result.success(it.body)
                }
                is NetworkResponse.ServerError -> {
                    Result.failure(Exception(it.body?.localizedMessage))
                }
                is NetworkResponse.NetworkError -> {
                    Result.failure(it.error)
                }
            }
        }.onErrorReturn {
            it.printStackTrace()
            Result.failure(Exception(it?.localizedMessage))
        }
    }

    override fun putAllBoardingPoint(bpList: List<OpenTktBoardingPoint>) {
        // This overwrites the cached list that getAllBoardingPoint and getDefaultBP read. It is
        // the same cache slot a successful getBoardingPointDetails fills.
        this.cache.putBPList(bpList)
    }
}
