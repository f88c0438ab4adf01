/*
 * Gathers the journey and ticket data calls behind one class. Most methods forward straight to
 * JourneyNetworkDataSource, a few call JourneyApiService directly, and several wrap local tasks or
 * analytics in Rx Completables. The Rx methods build their work when called but run it only when
 * subscribed. The suspend methods return the data source's results, and only two of them move onto
 * the injected dispatcher. Feature flags read from MemCache gate one-time-booking removal, the
 * return offer and crowd sourcing; when a flag is off, the method returns an already completed or
 * failed stream instead of doing the work.
 */
package `in`.redbus.android.busBooking.velrenia.data.journey

import android.content.Context
import com.lorralin.core.entities.velrenia.AmenitiesRatedCheckPoko
import com.lorralin.core.entities.velrenia.AmenityPoko
import com.lorralin.core.entities.velrenia.VelreNiaItemRulesResponse
import com.lorralin.core.entities.velrenia.BusFeatureMetaRequestBody
import com.lorralin.core.entities.velrenia.CoPassengersPhNumberRequestBody
import com.lorralin.core.entities.velrenia.InitiatePatchCallBody
import com.lorralin.core.entities.velrenia.PackageCancellationPolicyRequestPoko
import com.lorralin.core.entities.velrenia.PartnerOfferRequestBody
import com.lorralin.core.entities.velrenia.ReturnOfferPoko
import com.lorralin.core.entities.velrenia.SubmitCTAsFeedbackRequestBody
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.velrenia.UpdateWakeUpCallStatusBody
import com.lorralin.core.entities.common.custinfo.AddonListingRequest
import com.lorralin.core.entities.redtv.RedTvFeedRequest
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.cancellation.entities.poko.RefundStatusRequestBody
import `in`.redbus.android.busBooking.home.BusHomeApiNetworkService
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.persistance.AppMemCache
import `in`.redbus.android.persistance.DbHelper
import `in`.redbus.android.util.Constants
import `in`.redbus.android.util.SharedPreferenceManager
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher is Dispatchers.IO unless another is passed in. context is public and is the one
 * handed to DbHelper when removing an old ticket.
 */
class JourneyRepository(
    private val journeyApiService: JourneyApiService, private val journeyNetworkDataSource: JourneyNetworkDataSource,
    val context: Context, private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * The feature flag and Firebase card count are read at call time, not at subscription, so a
     * later change to either does not affect an already built Completable.
     */
    fun removeObsoleteOneTimeBooking(ticketDetailPoko: TicketDetailPoko): Completable {
        return if (MemCache.getFeatureConfig().isOTBEnabled && AppMemCache.getFirebaseCards().size > 0) {
            // Builds REMOVE_OBSOLETE_OTB/source/destination. For example, sourceId 12 and
            // destinationId 45 give REMOVE_OBSOLETE_OTB + "/12/45". The toString applies to
            // sourceId, and destinationId is joined by string concatenation.
            val url = Constants.REMOVE_OBSOLETE_OTB + "/" + ticketDetailPoko.sourceId
                .toString() + "/" + ticketDetailPoko.destinationId
            journeyApiService.removeObsoleteOneTimeBooking(url)
        } else {
            // Either the flag is off or no Firebase cards are cached, so the stream finishes
            // without a network call.
            Completable.complete()
        }
    }

    @Deprecated(message = "Replaced with Return trip redDeal")
    fun getReturnTicketOffer(): Single<Result<ReturnOfferPoko>> {
        if (MemCache.getFeatureConfig() != null && MemCache.getFeatureConfig()
                .isBookReturnWithTinOfferEnabled
        ) {
            // Only a config with isBookReturnWithTinOfferEnabled set reaches the offers request.
            // Otherwise the Single below fails at once with "FeatureConfig disabled".
            return journeyApiService.getReturnTicketOffers()
                .map({ returnOffers: List<ReturnOfferPoko> ->
                    if (returnOffers.isNotEmpty()) {
                        // first throws NoSuchElementException when the list is non-empty but has
                        // no offer with category returnCategoryNumber. That exception is thrown
                        // inside map, so onErrorReturn turns it into a failed Result.
                        Result.success(returnOffers.first { it.categoryNumber == returnCategoryNumber })
                    } else {
                        Result.failure(Exception("No offers available"))
                    }
                }).onErrorReturn {
                    // Request errors also become a failed Result rather than an error signal, so
                    // subscribers only ever see onSuccess from this Single.
                    Result.failure(it as Exception)
                }
        }
        return Single.just(Result.failure(Exception("FeatureConfig disabled")))
    }



    /**
     * The task object is created immediately with this repository, the ticket and the argument 0.
     * Completable.fromCallable runs it only on subscription, and again on each new subscription.
     */
    fun scheduleJourneyReminderNotification(ticketDetailPoko: TicketDetailPoko): Completable {
        return Completable.fromCallable(
            JourneyScheduledTask(
                this,
                ticketDetailPoko,
                0
            )
        )
    }

    // Category number of the return-trip offer to pick
    private val returnCategoryNumber = "3"

    /**
     * Unpacks requestId, orderId and customerNo from the body and passes them after country. The
     * body fields are passed on in that order.
     */
    suspend fun checkCallStatus(
        initiatePatchCallBody: InitiatePatchCallBody, country
        : String

    ) = journeyNetworkDataSource.checkCallStatus(
        country,
        initiatePatchCallBody.requestId, initiatePatchCallBody.orderId,
        initiatePatchCallBody.customerNo
    )


    suspend fun submitFeedback(
        initiatePatchCallBody: InitiatePatchCallBody,
        country: String
    ) = journeyNetworkDataSource.submitFeedback(initiatePatchCallBody, country)

    suspend fun requestRescheduleCall(
        initiatePatchCallBody: InitiatePatchCallBody,
        country: String
    ) = journeyNetworkDataSource.requestRescheduleCall(initiatePatchCallBody, country)

    // The tags live at the configured ybFeedbackUrl (as the core live-tracking repository reads it).
    fun getVehicleTrackingFeedbackTags() =
        journeyApiService.getVehicleTrackingFeedbackTags(MemCache.getURLConfig().ybFeedbackUrl ?: "")

    /**
     * The data source result is converted with toObservable, so callers receive a single emission
     * followed by completion.
     */
    fun getTicketDetailsFromNetwork(
        tin: String, uuid: String?,
    ): Observable<NetworkResponse<TicketDetailPoko, Error>> {
        return journeyNetworkDataSource.getTicketDetails(tin, uuid).toObservable()
    }

    fun getVelreNiaTicketDetailsFromNetwork(
        tin: String, uuid: String?, email: String?, screen: String?, meta: Boolean,
    ): Observable<NetworkResponse<TicketDetailPoko, Error>> {
        return journeyNetworkDataSource.getTicketDetailsV2(
            tin,
            uuid,
            email,
            screen,
            meta
        ).toObservable()
    }

    /**
     * This suspend overload takes only the TIN and is one of two methods here that switch to the
     * dispatcher. The other suspend calls run in the caller's coroutine context.
     */
    suspend fun getTicketDetailsFromNetwork(
        tin: String,
    ): NetworkResponse<TicketDetailPoko, Error> {
        return withContext(dispatcher) {
            journeyNetworkDataSource.getTicketDetails(tin)
        }
    }

    suspend fun validateStudent() = journeyNetworkDataSource.validateStudent()

    suspend fun getTTDCrossSellData(
        destinationId: String,
    ) = journeyNetworkDataSource.getTTDCrossSellData(destinationId)

    suspend fun getScratchCardDetail() = journeyNetworkDataSource.getScratchCardDetail()

    suspend fun updateDroppingPointAlarm(
        updateWakeUpCallStatusBody: UpdateWakeUpCallStatusBody,
    ) = journeyNetworkDataSource.updateDroppingPointAlarm(updateWakeUpCallStatusBody)

    suspend fun submitCoPassengerContactDetails(
        coPassengersPhNumberRequestBody: CoPassengersPhNumberRequestBody,
    ) = journeyNetworkDataSource.submitCoPassengersContactDetails(coPassengersPhNumberRequestBody)

    /**
     * Like the suspend ticket fetch, this call is moved onto the dispatcher with withContext.
     */
    suspend fun getNpsLinkStatus(uuid: String) = withContext(dispatcher) {
        journeyNetworkDataSource.getNpsLinkStatus(uuid)
    }


    suspend fun getBoardingPointImages(
        uuid: String,
    ) = journeyNetworkDataSource.getBoardingPointImages(uuid)

    suspend fun getBusFeaturesMeta(busFeatureMetaRequestBody: BusFeatureMetaRequestBody) = journeyNetworkDataSource.getBusFeaturesMeta(busFeatureMetaRequestBody)

    suspend fun isTripRated(
        uuid: String,
    ) = journeyNetworkDataSource.isTripRated(uuid)

    suspend fun getAllianceOffers() = journeyNetworkDataSource.getAllianceOffers()

    suspend fun submitSelectedPartnerOffer(
        partnerOfferRequestBody: PartnerOfferRequestBody,
    ) = journeyNetworkDataSource.submitSelectedPartnerOfferDetails(partnerOfferRequestBody)

    suspend fun checkIfCTAFeedback(
        uuid: String,
        type: Int, subType: Int,
    ) = journeyNetworkDataSource.checkIfCTAFeedback(uuid, type, subType)

    suspend fun checkIfUserGivenBpFeedback(
        uuid: String,
    ) = journeyNetworkDataSource.checkIfUserGivenBpFeedback(uuid)

    suspend fun getQuestionForCTAFeedBack(
        uuid: String,
        type: Int, subType: Int,
    ) = journeyNetworkDataSource.getQuestionForCTAFeedBack(uuid, type, subType)

    suspend fun submitCTAFeedBackUserAction(
        submitCTAsFeedbackRequestBody: SubmitCTAsFeedbackRequestBody,
    ) = journeyNetworkDataSource.submitCTAFeedBackUserAction(submitCTAsFeedbackRequestBody)

    /**
     * The map is passed to the data source as given, with nullable values kept.
     */
    suspend fun submitBpFeedBackUserAction(
        map:
        HashMap<String, String?>,

        ) = journeyNetworkDataSource.submitBpFeedBackUserAction(map)

    /**
     * Differs from sendPrimoRbAnalyticsEvent only in the second argument, 0 here and 1 there. The
     * ticket fields, including routeId.toInt(), are read when this method is called, not when the
     * Completable is subscribed.
     */
    fun sendRbAnalyticsEvent555(ticketDetailPoko: TicketDetailPoko): Completable {
        return Completable.fromCallable(
            AnalyticsEventTask(
                ticketDetailPoko.routeId
                    .toInt(), 0, ticketDetailPoko.source, ticketDetailPoko.destination,
                ticketDetailPoko.travelsName, ticketDetailPoko.journeyDate
            )
        )
    }

    fun sendPrimoRbAnalyticsEvent(ticketDetailPoko: TicketDetailPoko): Completable {
        return Completable.fromCallable(
            AnalyticsEventTask(
                ticketDetailPoko.routeId.toInt(),
                1,
                ticketDetailPoko.source,
                ticketDetailPoko.destination,
                ticketDetailPoko.travelsName,
                ticketDetailPoko.journeyDate
            )
        )
    }

    /**
     * Same shape as the reminder scheduling, but the task gets the argument 2.
     */
    fun scheduleLocalPushForUgc(ticketDetailPoko: TicketDetailPoko): Completable {
        return Completable.fromCallable(
            JourneyScheduledTask(
                this,
                ticketDetailPoko,
                2
            )
        )
    }

    /**
     * Uses the JourneyScheduledTask constructor that takes the ticket first and the repository
     * second, with no number argument.
     */
    fun scheduleLocalPushForAmenities(ticketDetailPoko: TicketDetailPoko): Completable {
        return Completable.fromCallable(
            JourneyScheduledTask(
                ticketDetailPoko,
                this
            )
        )
    }


    /**
     * Loads the amenity list and whether this trip's amenities are already rated, and pairs them.
     * Only a failure of the list fetch reaches onErrorReturn (a failure keeping only its message),
     * because a failed rated-check has already been turned into false.
     */
    fun getAllTheAvailableAmenities(uuid: String): Single<Result<Pair<List<AmenityPoko>, Boolean>>> = journeyNetworkDataSource.let {
        // Both sources are only assembled here. Single.zip subscribes to them and emits once both
        // succeed, combining their values through ListAmenitiesZipper.
        val allAmenitiesList = it.getAllTheAvailableAmenities()
        // A failed rated-check counts as not yet rated
        val amenitiesUserRated =
            it.getIfUserHasGivenFeedbackForAmenities(uuid).onErrorResumeNext {
                Single.just(AmenitiesRatedCheckPoko(false))
            }

        return@let Single.zip(
            allAmenitiesList, amenitiesUserRated,
            ListAmenitiesZipper()
        ).map {
            // The zipper's output is cast to the pair type that the method's return type requires.
            Result.success(it as Pair<List<AmenityPoko>, Boolean>)
        }.onErrorReturn { Result.failure(Exception(it.message)) }
    }

    /**
     * Looks up by user id and rest stop id, not by trip uuid like the other feedback checks.
     */
    suspend fun getIfUserHasGivenFeedbackForARestStop(
        userId: String,
        restStopId: Int,
    ) = journeyNetworkDataSource.getIfUserHasGivenFeedbackForARestStop(userId, restStopId)

    suspend fun getRestStops(routeId: String, dateOfJourney: String) =
        journeyNetworkDataSource.getRestStops(routeId, dateOfJourney)

    suspend fun getRestStopsGeos(routeId: String, dateOfJourney: String, boardingTime: String) =
        journeyNetworkDataSource.getRestStopsGeos(routeId, dateOfJourney, boardingTime)

    /**
     * When isCrowdSourcingEnabled is false, the Completable finishes at once and nothing is built.
     */
    fun scheduleCrowdSourcing(ticketDetailPoko: TicketDetailPoko): Completable {
        return if (MemCache.getFeatureConfig().isCrowdSourcingEnabled) {
            Completable.fromCallable(androidx.work.impl.utils.a_2(this, 4))
        } else {
            Completable.complete()
        }
    }

    /**
     * The database work sits inside the fromCallable lambda, so it runs on the subscribing thread
     * each time the Completable is subscribed.
     */
    fun removeOldTicketFromLocalDb(oldTicketNumber: String): Completable {
        // The replaced ticket's stored summary is marked cancelled.
        return Completable.fromCallable {
            DbHelper.a(oldTicketNumber, context)
        }
    }

    /**
     * ignoreElement discards the response once doOnSuccess has run, so callers see only completion
     * or the request's error.
     */
    fun hitPreferenceApi(): Completable {
        // Fresh personalised home cards (not the cached copy) replace the saved ones, so the home
        // no longer shows the changed trip; cards without an id are dropped as on the home.
        return RbNetworkRxAdapter.getResponseAsSingle(
            BusHomeApiNetworkService().getBusPreference(
                HashMap(), MemCache.getURLConfig().busPersonalizedUrl, null
            )
        ).doOnSuccess { response ->
            if (response.success && response.allBusPreference.isNotEmpty()) {
                // Cards with cardId 0 are dropped before saving. For example, ids 5, 0 and 8 save
                // only 5 and 8. An unsuccessful or empty response saves nothing, so the previously
                // stored preferences stay.
                SharedPreferenceManager.saveBusPreference(response.allBusPreference.filter { it.cardId != 0 })
            }
        }.ignoreElement()
    }

    suspend fun getPackageCancellationPolicy(requestPackage: PackageCancellationPolicyRequestPoko
    ) = journeyNetworkDataSource.getPackageCancellationPolicy(requestPackage)

    suspend fun getCancelReschedulePolicyForTicket(
        tin: String,
        email: String?
    ) = journeyNetworkDataSource.getCancelReschedulePolicyForTicket(tin, email)

    suspend fun getRefundStatus(
        refundStatusRequestBody: RefundStatusRequestBody
    ) = journeyNetworkDataSource.getRefundStatus(refundStatusRequestBody)

    suspend fun getPostFunnelAddons(
        deviceName: String, listingRequest:
        AddonListingRequest
    ) = journeyNetworkDataSource.getPostFunnelAddons(deviceName, listingRequest)

    /**
     * Unlike the V2 ticket fetch, this returns the data source's Single without converting it to
     * an Observable.
     */
    fun getItemRules(
        tin: String,
        uuid: String?,
        email: String?,
        screen: String?
    ): Single<NetworkResponse<VelreNiaItemRulesResponse, Error>> {
        return journeyNetworkDataSource.getItemRules(tin,
            uuid,
            email,
            screen)
    }

    /**
     * Passes offset and limit through unchanged, so the data source or server handles the paging.
     */
    suspend fun getRedTvContent(
        origin: String,
        offset: Int,
        limit: Int,
        requestBody: RedTvFeedRequest
    ) = journeyNetworkDataSource.getRedTvContent(
        origin,
        offset,
        limit,
        requestBody
    )
}
