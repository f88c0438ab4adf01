/*
 * Gathers the passenger data that the customer-info step of a bus booking needs. It builds each
 * request from the shared BookingDataStore singleton, runs it as an RxJava Single observed on the
 * Android main thread, and forwards the success, network-error or no-internet outcome to a
 * NetworkCallBack. Co-passengers are downloaded once per instance and cached in mpaxPassengerList
 * behind a completion flag. When that list is empty, the code falls back to passengers saved in
 * shared preferences, then to one built from the signed-in user's profile. Edited passengers are
 * saved locally; for signed-in users with co-travellers enabled, new or changed entries are
 * serialized to JSON and handed to a WorkManager job that waits for network.
 */
package `in`.redbus.android.busBooking.custInfo

import androidx.collection.ArrayMap
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.lorralin.core.entities.custinfo.MealTypeResponse
import com.lorralin.core.entities.seat.CancelPolicyV2
import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.custInfo.model.CustInfoScreenRequestBuilder
import `in`.redbus.android.busBooking.custInfo.model.OfferRequest
import `in`.redbus.android.busBooking.custInfo.model.OfferResponse
import `in`.redbus.android.common.NetworkCallBack
import `in`.redbus.android.data.objects.BookingDataStore
import com.lorralin.core.entities.personalization.CoTraveller
import `in`.redbus.android.data.objects.CoTravellerData
import `in`.redbus.android.data.objects.MPaxRTRequestPoko
import `in`.redbus.android.data.objects.MPaxResponse
import `in`.redbus.android.data.objects.Value
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.mvp.network.SeatLayoutRequestBuilder
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest.Passenger
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils

import io.reactivex.android.schedulers.AndroidSchedulers

import java.lang.reflect.Type

/**
 * Holds per-instance request state. The injected mapper turns downloaded co-travellers into
 * Passenger objects and supplies the list that addOrUpDateCoPassengerData matches edits against.
 */
class CoPassengerDataModel(
    private val coTravellerToPassengerMapper: CoTravellerToPassengerMapper,
) {

    /**
     * Holds the passengers mapped from the last successful co-traveller download, or an empty list
     * after a network error. Because it is lateinit, it is read only after
     * coPassengerDownloadComplete is true or behind an isInitialized check. getPassengers may
     * append the profile passenger to it.
     */
    private lateinit var mpaxPassengerList: MutableList<Passenger>

    /**
     * Observer of the latest mpax attribute request from either the one-way or the round-trip
     * method. Each call replaces it, so only the newest request can be disposed.
     */
    private lateinit var getmPaxObserver: RBNetworkCallSingleObserver<MPaxResponse>

    /**
     * Becomes true after a co-traveller download succeeds or fails with a network error, so later
     * getCoPassengersData calls answer from the cache. A no-internet result resets it to false so
     * the next call retries.
     */
    private var coPassengerDownloadComplete = false
    private val custInfoScreenRequestBuilder = CustInfoScreenRequestBuilder()
    private val seatLayoutRequestBuilder = SeatLayoutRequestBuilder()

    /**
     * Requires getMpaxAttributes or getMpaxAttributesForRoundTrip to have run first, because
     * getmPaxObserver is lateinit. The meal, offer and cancellation-policy requests keep no
     * observer and are not affected.
     */
    fun cancelGetMpaxCall() {
        if (!getmPaxObserver.isDisposed) {
            getmPaxObserver.dispose()
        }
    }

    fun isCoPassengerDownLoadComplete(): Boolean {
        return coPassengerDownloadComplete
    }


    fun getMpaxAttributes(
        maxSeatFare: Double,
        networkCallBack: NetworkCallBack<MPaxResponse>
    ) {
        val bookingDataStore = BookingDataStore.getInstance()
        var isOfflineBooking = false
        val passOrderDetails = bookingDataStore.passOrderDetails
        // Counts as offline only when a pass type is present and equals "OFFLINE" ignoring case.
        // So "offline" gives true, while a null or empty pass type gives false.
        isOfflineBooking = (!passOrderDetails?.passDetails?.passType.isNullOrEmpty()
                && bookingDataStore.passOrderDetails.passDetails.passType.equals(
            "OFFLINE",
            true
        ))


        // subscribeWith returns the observer itself, which is kept so cancelGetMpaxCall can
        // dispose it. observeOn delivers the callbacks on the main thread, so networkCallBack may
        // touch UI. A missing operator, boarding or dropping point is sent as 0, and the
        // senior-citizen flag is sent as the text "SENIOR_CITIZEN" or an empty string.
        getmPaxObserver = RbNetworkRxAdapter.getResponseAsSingle(
            custInfoScreenRequestBuilder.getMpaxAttributes(
                bookingDataStore.selectedBus.routeId.toInt(),
                bookingDataStore.dateOfJourneyData.getDateOfJourney(3),
                bookingDataStore.selectedBus?.operatorId ?: 0,
                bookingDataStore.boardingPoint?.boardingPointId ?: 0,
                bookingDataStore.droppingPoint?.boardingPointId ?: 0,
                bookingDataStore.isSingleLadiesAvail,
                if (bookingDataStore.isSeniorCitizenAvail) "SENIOR_CITIZEN" else "",
                bookingDataStore.isCatCardCitizenAvail,
                maxSeatFare,
                isOfflineBooking
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<MPaxResponse>() {
                // Each outcome is forwarded to the callback unchanged; no state of this class is
                // touched.
                override fun onCallSuccess(response: MPaxResponse) {
                    networkCallBack.onSuccess(response)
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    networkCallBack.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    networkCallBack.onNoInternet()
                }
            })
    }

    /**
     * Follows the same request pattern as the mpax call, but the observer is not stored, so this
     * request cannot be cancelled from this class.
     */
    fun getMealTypeList(networkCallBack: NetworkCallBack<MealTypeResponse>) {
        val bookingDataStore = BookingDataStore.getInstance()
        RbNetworkRxAdapter.getResponseAsSingle(
            custInfoScreenRequestBuilder.getMealTypeDetails(
                bookingDataStore.selectedBus.routeId.toInt(),
                bookingDataStore.dateOfJourneyData.getDateOfJourney(3),
                bookingDataStore.selectedBus?.operatorId ?: 0
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<MealTypeResponse>() {
                override fun onCallSuccess(response: MealTypeResponse) {
                    networkCallBack.onSuccess(response)
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    networkCallBack.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    networkCallBack.onNoInternet()
                }
            })
    }

    fun getCoPassengersData(callBack: NetworkCallBack<MutableList<Passenger>?>) {
        // Co-travellers come from the server only for signed-in users with the feature enabled.
        // Otherwise the else branch uses only locally saved passengers.
        if (AuthUtils.isUserSignedIn() && MemCache.getFeatureConfig().shouldDisplayCoTravellers()) {
            // Cached path: the flag is only set after mpaxPassengerList has been assigned, in both
            // the success and network-error handlers, so reading the lateinit field here cannot
            // hit an uninitialized value.
            if (coPassengerDownloadComplete) {
                callBack.onSuccess(mpaxPassengerList)
                return
            }
            RbNetworkRxAdapter.getResponseAsSingle(custInfoScreenRequestBuilder.getCoTravellers(true))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : RBNetworkCallSingleObserver<CoTravellerData>() {
                    override fun onCallSuccess(response: CoTravellerData) {

                        mpaxPassengerList =
                            coTravellerToPassengerMapper.mapCoTravellersToPassenger(response.coTraveller)
                        coPassengerDownloadComplete = true

                        // When the server has no co-travellers, the caller gets the locally saved
                        // list instead. If that list is null or empty and the user is signed in, a
                        // passenger built from the login profile is added; a null list is first
                        // replaced by a new one so the add has a target.
                        if (mpaxPassengerList.isEmpty()) {
                            var list = getLocallySavedPassengerDetails()
                            if (AuthUtils.isUserSignedIn() && (list.isNullOrEmpty())) {
                                if (list == null) {
                                    list = mutableListOf()
                                }
                                addPassengerFromLogin(list)
                            }
                            callBack.onSuccess(list)
                        } else {
                            callBack.onSuccess(mpaxPassengerList)
                            // The analytics event is sent only when server co-travellers are
                            // shown, and only after the callback has run.
                            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendCustInfoCoPassengerEditEvent("Show")
                        }
                    }

                    // A network error is treated like an empty server result. The cache is set
                    // empty and marked complete, and the caller still gets onSuccess with the
                    // local or profile-based list, never onError.
                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        mpaxPassengerList = mutableListOf()
                        coPassengerDownloadComplete = true
                        var list = getLocallySavedPassengerDetails()
                        if (AuthUtils.isUserSignedIn() && (list.isNullOrEmpty())) {
                            if (list == null) {
                                list = mutableListOf()
                            }
                            addPassengerFromLogin(list)
                        }
                        callBack.onSuccess(list)
                    }

                    // This is the only path that leaves the flag false, so the next call repeats
                    // the download; mpaxPassengerList keeps whatever it held before.
                    override fun onNoInternet() {
                        coPassengerDownloadComplete = false
                        callBack.onNoInternet()
                    }
                })
        } else {
            // Uses the local list only. The profile passenger is still added when the user is
            // signed in but the co-traveller feature is off and nothing is saved locally.
            var list = getLocallySavedPassengerDetails()
            if ((AuthUtils.isUserSignedIn()
                        && AuthUtils.isUserSignedIn() && (list.isNullOrEmpty()))
            ) {
                if (list == null) {
                    list = mutableListOf()
                }
                addPassengerFromLogin(list)
            }
            callBack.onSuccess(list)
        }
    }

    /**
     * Returns the list kept by SharedPreferenceManager, which addOrUpDateCoPassengerData writes. A
     * null result is passed through to the callers' null checks.
     */
    fun getLocallySavedPassengerDetails(): MutableList<Passenger>? {
        return SharedPreferenceManager.getPassengerDetails()
    }

    fun addOrUpDateCoPassengerData(
        passengers: List<Passenger>,
        values: ArrayList<Value>
    ) {
        // All passengers are saved locally first, whatever the sign-in state, so the fallback
        // paths in getCoPassengersData see the latest edits.
        SharedPreferenceManager.savePassengerDetails(passengers)
        if (AuthUtils.isUserSignedIn() && MemCache.getFeatureConfig().shouldDisplayCoTravellers()) {
            val coTravellerListToUpdated = mutableListOf<CoTraveller>()
            for (passenger in passengers) {
                // Passengers without a paxList are skipped for the server update.
                if (passenger.paxList != null) {
                    // Builds the match key by joining the "27" and "28" values; for example,
                    // "Asha" and "Rao" give "AshaRao". When both are missing or empty, the "4"
                    // value is used instead.
                    val combinedEticket =
                        (passenger.paxList["27"] as String? ?: "") + (passenger.paxList["28"] as String?
                            ?: "")
                    val coTravellerMatched = combinedEticket
                        .ifEmpty { (passenger.paxList["4"] as String? ?: "") }

                    // A co-traveller matches when its own joined "27"/"28" text, or its "4" value,
                    // equals the key. indexOfFirst returns -1 when none matches.
                    val indexOfCoTravellerMatched =
                        coTravellerToPassengerMapper.getCoTravellersList()
                            .indexOfFirst { "${it.paxList["27"]}${it.paxList["28"]}" == coTravellerMatched || it.paxList["4"] == coTravellerMatched }

                    if (indexOfCoTravellerMatched > -1) {
                        val coTraveller =
                            coTravellerToPassengerMapper.getCoTravellersList()[indexOfCoTravellerMatched]
                        // Both sides are converted with the same id and values, so only passenger
                        // data can differ in the comparison. An unchanged passenger is therefore
                        // not sent again.
                        val newCoTraveller = passenger.toCoTraveller(
                            (coTraveller.paxList["Id"] as String?)?.toInt() ?: 0,
                            passenger.isPrimaryPassenger,
                            values
                        )
                        val oldCoTraveller = coTraveller.toCoTraveller(
                            (coTraveller.paxList["Id"] as String?)?.toInt() ?: 0,
                            coTraveller.isPrimaryPassenger,
                            values
                        )
                        if ((newCoTraveller to oldCoTraveller).let { (new, old) -> new != old }) {
                            // The update carries the matched co-traveller's "Id" parsed to an Int,
                            // or 0 when that entry is absent.
                            coTravellerListToUpdated.add(
                                passenger.toCoTraveller(
                                    (coTraveller.paxList["Id"] as String?)?.toInt() ?: 0,
                                    passenger.isPrimaryPassenger,
                                    values
                                )
                            )
                        }
                    } else {
                        // With no match, the passenger is queued with id 0.
                        coTravellerListToUpdated.add(
                            passenger.toCoTraveller(
                                0,
                                passenger.isPrimaryPassenger,
                                values
                            )
                        )
                    }
                }
            }
            // Work is queued only when something changed. The CONNECTED constraint makes
            // WorkManager hold the job until a network is available, so edits made offline are
            // sent later.
            if (coTravellerListToUpdated.isNotEmpty()) {
                val constraints: Constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                val updateCoTravellerBuilder =
                    OneTimeWorkRequest.Builder(SubmitCoTravellerWorker::class.java)
                        .setConstraints(constraints)

                // The TypeToken gives Gson the generic list type for serialization.
                // SubmitCoTravellerWorker receives the JSON under the "CO_TRAVELLER_DATA" input
                // key, so the worker must read that same key.
                val type: Type = object : TypeToken<List<CoTraveller?>?>() {}.type
                val coTravellerListToJsonString: String =
                    Gson().toJson(coTravellerListToUpdated, type)
                val dataBuilder: Data.Builder =
                    Data.Builder().putString("CO_TRAVELLER_DATA", coTravellerListToJsonString)
                val updateCoTravellerWorkRequest =
                    updateCoTravellerBuilder.setInputData(dataBuilder.build()).build()
                WorkManager.getInstance().enqueue(updateCoTravellerWorkRequest)
            }
        }
    }

    fun getCancellationPolicy(networkCallBack: NetworkCallBack<CancelPolicyV2>) {
        val bookingDataStore = BookingDataStore.getInstance()
        val selectedBus = bookingDataStore.selectedBus
        // Sets the zero-cancellation-fee flag and duration. A zeroCancellationFeeTime of 120 sends
        // IsZcafeAvail=true and Zcafedur=120, while 0 or a missing p42 sends false and 0.
        val isZcafeAvail = (selectedBus?.p42?.zeroCancellationFeeTime ?: 0) > 0
        val bestcafeDur = if (isZcafeAvail) selectedBus?.p42?.zeroCancellationFeeTime ?: 0 else 0

        val queryMap = ArrayMap<String, Any>()
        queryMap["OperatorId"] = bookingDataStore.selectedBus?.operatorId.toString()
        queryMap["cancelpolicy"] = bookingDataStore.selectedBus?.cancellationPolicy ?: ""
        queryMap["bpTime"] = DateUtils.getTimeInMinsFromDateCancelPolicy(bookingDataStore.selectedBus?.firstBpTime)
        queryMap["doj"] = bookingDataStore.dateOfJourneyData.getDateOfJourney(3)
        queryMap["ServiceStartTime"] = bookingDataStore.selectedBus?.firstBpTime ?: ""
        queryMap["IsZcafeAvail"] = isZcafeAvail
        queryMap["Zcafedur"] = bestcafeDur
        // Source and destination ids are added only when those cities are set, so the query may
        // lack SrcId or DstId.
        if (BookingDataStore.getInstance().sourceCity != null) {
            queryMap["SrcId"] = BookingDataStore.getInstance().sourceCity.cityIdStr
        }
        if (BookingDataStore.getInstance().destCity != null) {
            queryMap["DstId"] = BookingDataStore.getInstance().destCity.cityIdStr
        }
        queryMap["isPC"] = bookingDataStore.selectedBus?.isPartialCancellation ?: false
        try {
            // fareList is copied into a new ArrayList. If it is not an ArrayList, the cast throws,
            // the catch swallows the exception, and the query goes out without "fares".
            bookingDataStore.selectedBus?.fareList?.let { queryMap["fares"] = ArrayList(it as ArrayList<Double>) }
        } catch (e: Exception) {
        }
        // As with meal types, the observer is not kept, so this request cannot be cancelled from
        // this class.
        RbNetworkRxAdapter.getResponseAsSingle(seatLayoutRequestBuilder.getCancellationPolicyData(queryMap))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<CancelPolicyV2>() {
                override fun onCallSuccess(response: CancelPolicyV2) {
                    networkCallBack.onSuccess(response)
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    networkCallBack.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    networkCallBack.onNoInternet()
                }
            })
    }

    fun getMpaxAttributesForRoundTrip(
        onwardMaxSeatFare: Double,
        returnMaxSeatFare: Double,
        networkCallBack: NetworkCallBack<MPaxResponse>
    ) {
        val bookingDataStore = BookingDataStore.getInstance()
        val onwardBusDataStore = BookingDataStore.getRoundTripBookingDataStore()

        // The order of entries matters. The first entry comes from BookingDataStore.getInstance()
        // with onwardMaxSeatFare, and the second from getRoundTripBookingDataStore() with
        // returnMaxSeatFare. Unlike the one-way call, no senior-citizen or offline flag is sent.
        val list = arrayListOf(
            MPaxRTRequestPoko(
                bookingDataStore.selectedBus.operatorId.toInt(),
                bookingDataStore.droppingPoint?.boardingPointId ?: 0,
                bookingDataStore.isSingleLadiesAvail,
                bookingDataStore.isCatCardCitizenAvail,
                bookingDataStore.dateOfJourneyData.getDateOfJourney(3),
                bookingDataStore.selectedBus.routeId.toInt(),
                bookingDataStore.boardingPoint.boardingPointId,
                onwardMaxSeatFare
            ),
            MPaxRTRequestPoko(
                onwardBusDataStore.selectedBus.operatorId.toInt(),
                onwardBusDataStore.droppingPoint?.boardingPointId ?: 0,
                onwardBusDataStore.isSingleLadiesAvail,
                onwardBusDataStore.isCatCardCitizenAvail,
                onwardBusDataStore.dateOfJourneyData.getDateOfJourney(3),
                onwardBusDataStore.selectedBus.routeId.toInt(),
                onwardBusDataStore.boardingPoint.boardingPointId,
                returnMaxSeatFare
            )
        )

        // Stored in the same field as the one-way call, so cancelGetMpaxCall disposes whichever of
        // the two ran last.
        getmPaxObserver = RbNetworkRxAdapter.getResponseAsSingle(
            custInfoScreenRequestBuilder.getMpaxAttributesForRoundTrip(list)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<MPaxResponse>() {
                override fun onCallSuccess(response: MPaxResponse) {
                    networkCallBack.onSuccess(response)
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    networkCallBack.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    networkCallBack.onNoInternet()
                }
            })
    }

    fun getOfferDetails(
        maxSeatFare: Double,
        networkCallBack: NetworkCallBack<OfferResponse>
    ) {
        val bookingDataStore = BookingDataStore.getInstance()
        // The seat count is the number of selected seats, and the fare is truncated by toInt, so
        // 849.99 is sent as 849.
        val offerRequest = OfferRequest(
            bookingDataStore.sourceCity.cityId.toInt(),
            bookingDataStore.destCity.cityId.toInt(),
            bookingDataStore.selectedBus.operatorId.toInt(),
            bookingDataStore.dateOfJourneyData.getDateOfJourney(3),
            bookingDataStore.selectedSeats.size,
            false,
            maxSeatFare.toInt()
        )
        RbNetworkRxAdapter.getResponseAsSingle(custInfoScreenRequestBuilder.getOfferDetails(offerRequest))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<OfferResponse>() {
                override fun onCallSuccess(response: OfferResponse) {
                    networkCallBack.onSuccess(response)
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    networkCallBack.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    networkCallBack.onNoInternet()
                }
            })
    }

    fun getPassengers(): MutableList<Passenger> {
        // Signed-out callers get mpaxPassengerList as set by getCoPassengersData, or an empty
        // list when it was never set; signed-in
        // callers get the profile passenger added when the list is missing or empty, and a filled
        // list stops a second add.
        if (AuthUtils.isUserSignedIn() && (!::mpaxPassengerList.isInitialized || mpaxPassengerList.isEmpty())) {
            if (!::mpaxPassengerList.isInitialized) {
                mpaxPassengerList = mutableListOf()
            }
            addPassengerFromLogin(mpaxPassengerList)
        }

        // When the user is signed out and the field was never set, a fresh list is returned
        // without being stored, so changes the caller makes to it are not kept.
        return if (::mpaxPassengerList.isInitialized) mpaxPassengerList else mutableListOf()
    }

    private fun addPassengerFromLogin(passengerList: MutableList<Passenger>?) {
        // No passenger is added when there is no primary passenger data or its display name is
        // empty.
        if (Model.getPrimaryPassengerData() == null) {
            return
        }
        val primaryPassenger = Model.getPrimaryPassengerData()
        val displayName: String = primaryPassenger.displayName
        if (displayName.isEmpty()) {
            return
        }
        val gender: Int = primaryPassenger.gender
        var age = 0
        try {
            age = Utils.getAge(
                Model.getPrimaryPassengerData().dateOfBirth,
                "yyyy-MM-dd'T'HH:mm:ss"
            )
        } catch (ignore: Exception) {
        }
        val passenger = Passenger()
        // The display name is stored under both "4" and "27", two of the keys
        // addOrUpDateCoPassengerData uses for matching.
        val paxList: MutableMap<String, String> = hashMapOf(
            "4" to displayName,
            "27" to displayName
        )
        // Age stays 0 when the birth date cannot be parsed with the pattern above, and 0 is
        // written as an empty string, so a failed parse gives "1" mapped to "".
        paxList["1"] = if (age == 0) "" else age.toString()
        // Gender 0 adds a localized label under "22" and gender 1 adds one under "23"; any other
        // value adds no gender entry.
        if (gender == 0) {
            paxList["22"] = App.getContext().getString(R.string.male)
        } else if (gender == 1) {
            paxList["23"] = App.getContext().getString(R.string.female)
        }
        passenger.setPaxList(paxList)
        // A null list is left unchanged, so the built passenger is dropped.
        passengerList?.add(passenger)
    }
}
