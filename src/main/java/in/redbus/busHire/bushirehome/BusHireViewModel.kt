/*
 * Runs the bus hire screen's repository requests off the main thread and publishes their results
 * through LiveData. Most requests write into one shared BusHireScreenState by copying its current
 * value, so each result changes only its own fields plus loading and the shared exception. A later
 * result from any request overwrites exception and, for several of them, responseBody. Some
 * fetches return early once their field in that state is filled, so clearBusHireScreenState is
 * what lets them run again. Other results go to separate LiveData: the per-quote trip list, the
 * safety plus list and flag, the in-trip feedback questions, and the offer and customer-detail
 * outcome flags.
 */
package `in`.redbus.busHire.bushirehome

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.github.kittinunf.result.Result

import `in`.redbus.android.base.BaseViewModelK
import `in`.redbus.android.util.L
import `in`.redbus.busHire.R
import `in`.redbus.busHire.bushirehome.data.BushireRepository
import `in`.redbus.busHire.bushirehome.model.SafetyPlusInfo
import `in`.redbus.busHire.bushirehome.model.SafetyPlusStatusResponse
import `in`.redbus.busHire.bushirehome.poko.CompletedTripRatingPoko
import `in`.redbus.busHire.bushirehome.poko.CreateOrderRequestPoko
import `in`.redbus.busHire.bushirehome.poko.CustomerDetailsPoko
import `in`.redbus.busHire.bushirehome.poko.InTripIssueInfo
import `in`.redbus.busHire.bushirehome.poko.IntripFeedback
import `in`.redbus.busHire.bushirehome.poko.IntripFeedbackQuestionsPoko
import `in`.redbus.busHire.bushirehome.poko.OfferCodeRequestPoko
import `in`.redbus.busHire.bushirehome.poko.PaymentInstrumentResponse
import `in`.redbus.busHire.bushirehome.poko.QuoteDetailsPoko
import `in`.redbus.busHire.bushirehome.poko.TripDetailsPoko
import `in`.redbus.busHire.bushirehome.poko.createorderdataobject.CreateOrderResponsePoko
import `in`.redbus.busHire.bushirehome.poko.mytripsdataobject.MyTripsHomePagePoko
import `in`.redbus.busHire.bushirehome.poko.offercodedataobject.OfferCodeResponsePoko
import `in`.redbus.busHire.bushirehome.poko.ratingsdata.RatingsDataPoko

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

/**
 * Depending on the method, requests subscribe either on the injected ioScheduler or directly on
 * Schedulers.io(). Every request observes on postExecutionScheduler. Almost every callback uses
 * setValue, which LiveData allows only on the main thread, so postExecutionScheduler has to
 * deliver there.
 */
class BusHireViewModel(private val bushireRepository: BushireRepository,
                       private val ioScheduler: Scheduler,
                       private val computationScheduler: Scheduler,
                       private val postExecutionScheduler: Scheduler) : BaseViewModelK() {

    /**
     * Holds the single shared screen state. It is set in init and replaced by
     * clearBusHireScreenState. Every callback updates it through value?.copy, which relies on the
     * value never being null, because a null value would simply stay null.
     */
    private val busHireScreenState = MutableLiveData<BusHireScreenState>()
    val state: LiveData<BusHireScreenState>
        get() = busHireScreenState

    /**
     * Declared as var, but the two read-only views below re-read it in their getters on every
     * access, so both expose whichever instance this field currently holds.
     */
    private var inTripFeedBackQuestionsLD = MutableLiveData<IntripFeedbackQuestionsPoko>()
    private val inTripFeedBackQuestionsState: LiveData<IntripFeedbackQuestionsPoko>
        get() = inTripFeedBackQuestionsLD
    /**
     * Chains through inTripFeedBackQuestionsState to the same MutableLiveData. Only
     * getInTripFeedbackStatus feeds it, and only on success.
     */
    val inTripFeedbackStatusLD: LiveData<IntripFeedbackQuestionsPoko>
        get() = inTripFeedBackQuestionsState
    val complaint = MutableLiveData<ResponseBody>()


    /**
     * It grows by one for each successful getMyUpcomingTripDetailForQuoteCode call, and
     * clearBusHireScreenState empties it in place, without notifying, before a refetch.
     */
    private val myTripsListLD = MutableLiveData<ArrayList<MyTripsHomePagePoko>>()
    /**
     * Exposes the same list instance that getMyUpcomingTripDetailForQuoteCode appends to, so an
     * observer that keeps the reference sees later appends and clears even without a fresh
     * notification.
     */
    val myTripsState: LiveData<ArrayList<MyTripsHomePagePoko>>
        get() = myTripsListLD

    /**
     * Filled on the calling thread by getSafetyPlusInfo, not by a network request.
     */
    private val safetyPlusMeasuresLD = MutableLiveData<ArrayList<SafetyPlusInfo>>()

    /**
     * Written only by fetchSafetyPlusStatus. False stands both for a disabled feature and for a
     * failed or incomplete response.
     */
    private val safetyPlusStatusFeatureLD = MutableLiveData<Boolean>()
    val safetyPlusFeatureStatusLDState: LiveData<Boolean>
        get() = safetyPlusStatusFeatureLD
    val safetyPlusMeasuresLDState: LiveData<ArrayList<SafetyPlusInfo>>
        get() = safetyPlusMeasuresLD

    /**
     * Unset until setCustomerDetailsForUpdate first finishes; after that, each result replaces the
     * previous true or false.
     */
    private val customerDetailsLD = MutableLiveData<Boolean>()
    val customerDetailsState: LiveData<Boolean>
        get() = customerDetailsLD

    /**
     * Unset until validateOffer first finishes; true means the last validation succeeded and false
     * means it failed.
     */
    private val offerDetailsLD = MutableLiveData<Boolean>()
    val offerDetailsState: LiveData<Boolean>
        get() = offerDetailsLD

    init {
        L.d("BusHireViewModel","Init...")
        // No request method sets loading back to true, so after the first result it stays false
        // until the state is replaced.
        busHireScreenState.value = BusHireScreenState(loading = true)
    }

    /**
     * Builds the fixed five-item safety list in display order, pairing each drawable with its
     * localized text, and publishes a new list on every call. The Context is used only to resolve
     * strings. It must run on the main thread because it uses setValue.
     */
    fun getSafetyPlusInfo(context: Context) {
        val safetyPlusInfoList = ArrayList<SafetyPlusInfo>()

        var messageInText = context.getString(R.string.masks_worn_by_all_the_staff_bus_hire)
        safetyPlusInfoList.add(SafetyPlusInfo(R.drawable.ic_bushire_safety_plus_mask_24dp, messageInText))

        messageInText = context.getString(R.string.deep_cleaning_of_vehicles_bus_hire)
        safetyPlusInfoList.add(SafetyPlusInfo(R.drawable.ic_bushire_safety_plus_cleaned_24dp, messageInText))

        messageInText = context.getString(R.string.no_blankets_or_linen_provided_bus_hire)
        safetyPlusInfoList.add(SafetyPlusInfo(R.drawable.ic_bushire_safety_plus_blanket_24dp, messageInText))

        messageInText = context.getString(R.string.hand_sanitizers_in_all_vehicles_bus_hire)
        safetyPlusInfoList.add(SafetyPlusInfo(R.drawable.ic_bushire_safety_plus_sanitizer_24dp, messageInText))

        messageInText = context.getString(R.string.mandatory_staff_body_temperature_checks_bus_hire)
        safetyPlusInfoList.add(SafetyPlusInfo(R.drawable.ic_bushire_safety_plus_thermometer_24dp, messageInText))

        safetyPlusMeasuresLD.value = safetyPlusInfoList

    }

    /**
     * This replaces the state with a default-constructed one. The cached fields that the guarded
     * fetches check are all reset, so those fetches run again on their next call. The per-quote
     * trip list is emptied too, so the refetched trips are counted afresh.
     */
    fun clearBusHireScreenState() {
        busHireScreenState.value = BusHireScreenState()
        // When nothing was ever appended, the value is null and the safe call does nothing.
        myTripsListLD.value?.clear()
    }

    /**
     * This has no guard, so every call places a new order request. The last response to arrive is
     * the one held in createOrderResponse.
     */
    fun createOrderRequest(createOrderRequestPoko: CreateOrderRequestPoko){
        // This uses Schedulers.io() rather than the injected ioScheduler, so swapping ioScheduler
        // does not change where this request runs.
        addDisposable(
            bushireRepository.createOrderRequest(createOrderRequestPoko).subscribeOn(Schedulers.io())
                .observeOn(
                    postExecutionScheduler
                ).subscribe { result: Result<CreateOrderResponsePoko, Exception> ->
                    L.d("BusHireViewModel", "result = ${result.component1()}")

                    when (result) {
                        is Result.Success -> {
                            val response = result.value
                            // A success keeps responseBody, while a failure below nulls it. A
                            // createOrderResponse from an earlier success survives a later
                            // failure, so observers should check exception before acting on it.
                            busHireScreenState.value = busHireScreenState.value?.copy(
                                loading = false,
                                exception = null,
                                createOrderResponse = response
                            )
                        }
                        is Result.Failure -> {
                            result.error.printStackTrace()
                            busHireScreenState.value = busHireScreenState.value?.copy(
                                loading = false,
                                responseBody = null,
                                exception = result.error
                            )
                        }
                    }
                })
    }

    fun getBushirePaymentInstruments(){
        // Returns early once a payment instrument response is stored. The check reads only the
        // stored value, so a second call made before the first response arrives starts another
        // request.
        if((busHireScreenState.value?.paymentInstrumentResponsePoko) != null) {
            return
        }

        addDisposable(
            bushireRepository.getPaymentInstrumentResponse().subscribeOn(ioScheduler)
                .observeOn(
                    postExecutionScheduler
                ).subscribe { result: Result<PaymentInstrumentResponse, Exception> ->
                    L.d("BusHireViewModel", "result = ${result.component1()}")

                    when (result) {
                        is Result.Success -> {
                            val response = result.value
                            busHireScreenState.value = busHireScreenState.value?.copy(
                                loading = false,
                                exception = null,
                                paymentInstrumentResponsePoko = response
                            )
                        }
                        is Result.Failure -> {
                            result.error.printStackTrace()
                            // Unlike the order and feedback failures, this failure leaves
                            // responseBody as it was.
                            busHireScreenState.value = busHireScreenState.value?.copy(
                                loading = false,
                                exception = result.error
                            )
                        }
                    }
                })
    }

    /**
     * A failure sets quoteDetailException as well as the shared error. A later success of
     * another call clears error but leaves this field, so observers can still tell that the quote
     * fetch failed.
     */
    fun getQuoteDetails() {
        // getCompletedTripDetails and getUpcomingTripDetails fill this same field, so after either
        // of them succeeds, this method returns without fetching.
        if((busHireScreenState.value?.quoteDetailsPoko) != null) {
            return
        }

        addDisposable(
            bushireRepository.getQuoteDetails().subscribeOn(ioScheduler).observeOn(
                postExecutionScheduler
            ).subscribe { result: Result<QuoteDetailsPoko, Exception> ->
                L.d("BusHireViewModel", "result = ${result.component1()}")

                when (result) {
                    is Result.Success -> {
                        val response = result.value

                        busHireScreenState.value = busHireScreenState.value?.copy(
                            loading = false,
                            quoteDetailsPoko = response,
                            exception = null,
                            quoteDetailException = null
                        )
                    }
                    is Result.Failure -> {
                        result.error.printStackTrace()
                        busHireScreenState.value = busHireScreenState.value?.copy(
                            loading = false,
                            quoteDetailException = result.error,
                            exception = result.error
                        )
                    }
                }
            })
    }

    /**
     * Unguarded, and it writes quoteDetailsPoko, the same field used by getQuoteDetails and
     * getUpcomingTripDetails, so whichever response lands last wins.
     */
    fun getCompletedTripDetails() {
        addDisposable(
            bushireRepository.getMyCompletedTripDetails().subscribeOn(ioScheduler).observeOn(
                postExecutionScheduler
            ).subscribe { result: Result<QuoteDetailsPoko, Exception> ->
                L.d("BusHireViewModel", "result = ${result.component1()}")

                when (result) {
                    is Result.Success -> {
                        val response = result.value

                        busHireScreenState.value = busHireScreenState.value?.copy(
                            loading = false,
                            quoteDetailsPoko = response,
                            exception = null
                        )
                    }
                    is Result.Failure -> {
                        result.error.printStackTrace()
                        // Unlike getQuoteDetails, this failure does not set quoteDetailException,
                        // and the success above does not clear it.
                        busHireScreenState.value = busHireScreenState.value?.copy(
                            loading = false,
                            exception = result.error
                        )
                    }
                }
            })

    }

    /**
     * Works like getCompletedTripDetails but reads the upcoming trips endpoint. It fills
     * quoteDetailsPoko, not tripDetailsPoko, so it has no effect on the trip detail guards.
     */
    fun getUpcomingTripDetails() {
        addDisposable(
            bushireRepository.getMyUpcomingTripDetails().subscribeOn(ioScheduler).observeOn(
                postExecutionScheduler
            ).subscribe { result: Result<QuoteDetailsPoko, Exception> ->
                L.d("BusHireViewModel", "result = ${result.component1()}")

                when (result) {
                    is Result.Success -> {
                        val response = result.value

                        busHireScreenState.value = busHireScreenState.value?.copy(
                            loading = false,
                            quoteDetailsPoko = response,
                            exception = null
                        )
                    }
                    is Result.Failure -> {
                        result.error.printStackTrace()
                        busHireScreenState.value = busHireScreenState.value?.copy(
                            loading = false,
                            exception = result.error
                        )
                    }
                }
            })

    }

    /**
     * Guarded on tripDetailsPoko, which it shares with getMyUpcomingTripDetails. Whichever method
     * fills that field first stops both from fetching until the state is cleared.
     */
    fun getUpcomingTripDetailsForHomePage() {
        if((busHireScreenState.value?.tripDetailsPoko) != null) {
            return
        }
        addDisposable(
            bushireRepository.getUpcomingTripDetailsForHomePage().subscribeOn(ioScheduler).observeOn(
                postExecutionScheduler
            ).subscribe { result: Result<TripDetailsPoko, Exception> ->
                L.d("BusHireViewModel", "result = ${result.component1()}")

                when (result) {
                    is Result.Success -> {
                        val response = result.value
                        // No quotes for the home page, fall back to the upcoming trip details
                        if(response.response?.quoteData.isNullOrEmpty()) {
                            // Example: a response whose quoteData is an empty list leaves
                            // tripDetailsPoko null, so the guard in getMyUpcomingTripDetails
                            // passes and that request runs. This branch writes nothing to the
                            // state, not even loading.
                            getMyUpcomingTripDetails()
                            return@subscribe
                        }

                        // This path leaves isUpComingTrip unchanged, so it keeps its earlier
                        // value; only the fallback request sets it to true.
                        busHireScreenState.value = busHireScreenState.value?.copy(
                            loading = false,
                            tripDetailsPoko = response,
                            exception = null,
                            tripDetailAPIException = null
                        )
                    }
                    is Result.Failure -> {
                        result.error.printStackTrace()
                        busHireScreenState.value = busHireScreenState.value?.copy(
                            loading = false,
                            tripDetailAPIException = result.error,
                            exception = result.error
                        )
                    }
                }
            })
    }

    fun getMyUpcomingTripDetails() {
        if((busHireScreenState.value?.tripDetailsPoko) != null) {
            return
        }
        addDisposable(bushireRepository.getUpcomingTripDetails().subscribeOn(ioScheduler).observeOn(
            postExecutionScheduler
        ).subscribe { result: Result<TripDetailsPoko, Exception> ->
            L.d("BusHireViewModel", "result = ${result.component1()}")

            when (result) {
                is Result.Success -> {
                    val myTripResponse = result.value
                    // isUpComingTrip = true marks that tripDetailsPoko came from this endpoint
                    // rather than the home page one.
                    busHireScreenState.value = busHireScreenState.value?.copy(
                            loading = false,
                            tripDetailsPoko = myTripResponse,
                            exception = null,
                            tripDetailAPIException = null,
                            isUpComingTrip = true
                        )
                }
                is Result.Failure -> {
                    val error = result.error
                    error.printStackTrace()
                    busHireScreenState.value = busHireScreenState.value?.copy(
                        loading = false,
                        tripDetailAPIException = error,
                        exception = error
                    )
                }
            }
        }
        )

    }

    /**
     * Stores one trip in myTripsHomePagePoko and returns early once it is set, whatever quoteCode
     * is passed. A call with a different quote code therefore fetches nothing until
     * clearBusHireScreenState runs.
     */
    fun getMyUpcomingTripDetailsByQuoteCode(quoteCode: String?) {
        if((busHireScreenState.value?.myTripsHomePagePoko) != null) {
            return
        }
        addDisposable(
            bushireRepository.getMyUpComingTripDetailsByQuoteCode(quoteCode).subscribeOn(ioScheduler).observeOn(
                postExecutionScheduler
            ).subscribe { result: Result<MyTripsHomePagePoko, Exception> ->
                L.d("BusHireViewModel", "result = ${result.component1()}")

                when (result) {
                    is Result.Success -> {
                        val response = result.value
                        busHireScreenState.value = busHireScreenState.value?.copy(
                            loading = false,
                            myTripsHomePagePoko = response,
                            exception = null
                        )
                    }
                    is Result.Failure -> {
                        result.error.printStackTrace()
                        busHireScreenState.value = busHireScreenState.value?.copy(
                            loading = false,
                            exception = result.error
                        )
                    }
                }
            })

    }

    /**
     * Unguarded counterpart that appends each result to myTripsListLD instead of the shared state.
     * The list follows the order in which responses arrive, which need not match call order.
     */
    fun getMyUpcomingTripDetailForQuoteCode(quoteCode: String?) {
        addDisposable(
            bushireRepository.getMyUpComingTripDetailsByQuoteCode(quoteCode).subscribeOn(ioScheduler)
                .observeOn(
                    postExecutionScheduler
                ).subscribe { result: Result<MyTripsHomePagePoko, Exception> ->
                L.d("BusHireViewModel", "result = ${result.component1()}")

                when (result) {
                    is Result.Success -> {
                        val myTripResponse = result.value

                        // Example: after a clear the list is empty, so the first result builds a
                        // new one-item list. A second result is added to that same list, giving
                        // size 2. Reassigning the same instance still notifies observers because
                        // setValue always dispatches.
                        myTripsListLD.value =
                            if ((myTripsListLD.value).isNullOrEmpty())
                                arrayListOf(myTripResponse)
                            else myTripsListLD.value?.apply { add(myTripResponse) }
                    }
                    is Result.Failure -> {
                        val error = result.error
                        error.printStackTrace()
                        // Failures go to the shared state, not the list, and remove no items from
                        // it.
                        busHireScreenState.value = busHireScreenState.value?.copy(
                            loading = false,
                            exception = result.error
                        )
                    }
                }
            })
    }

    fun getRatingDataForHomePage() {
        // Returns early once ratings are stored; the fetch runs again only after
        // clearBusHireScreenState.
        if((busHireScreenState.value?.ratingsDataPoko) != null) {
            return
        }
        addDisposable(
            bushireRepository.getRatingsDataForHomePage().subscribeOn(ioScheduler)
                .observeOn(postExecutionScheduler).subscribe { result: Result<RatingsDataPoko, Exception> ->
                L.d("BusHireViewModel", "result = ${result.component1()}")

                when (result) {
                    is Result.Success -> {
                        val response = result.value

                        busHireScreenState.value = busHireScreenState.value?.copy(
                            loading = false,
                            ratingsDataPoko = response,
                            exception = null
                        )
                    }
                    is Result.Failure -> {
                        val error = result.error
                        error.printStackTrace()
                        busHireScreenState.value = busHireScreenState.value?.copy(
                            loading = false,
                            exception = result.error
                        )
                    }
                }
            })

    }

    /**
     * Passes the cipher unchanged to the repository. A success uses postValue, which also works
     * off the main thread. A failure only prints the trace, so observers get no signal and keep
     * any earlier questions.
     */
    fun getInTripFeedbackStatus(cipher: String?) {

        addDisposable(
            bushireRepository.getInTripFeedbackStatus(cipher).subscribeOn(ioScheduler)
                .observeOn(postExecutionScheduler)
                .subscribe { result: Result<IntripFeedbackQuestionsPoko, Exception> ->
                    L.d("BusHireViewModel", "result = ${result.component1()}")

                    when (result) {
                        is Result.Success -> {
                            val response = result.value
                            inTripFeedBackQuestionsLD.postValue(response)
                        }
                        is Result.Failure -> {
                            val error = result.error
                            error.printStackTrace()

                        }
                    }
                })

    }

    /**
     * Inside this method, complaint names the parameter, not the complaint field.
     */
    fun setIntripFeedbackForRunningTrip(complaint: IntripFeedback) {

        addDisposable(
            bushireRepository.setIntripFeedback(complaint).subscribeOn(Schedulers.io()).observeOn(
                postExecutionScheduler
            ).subscribe { result: Result<ResponseBody, Exception> ->
                L.d("BusHireViewModel", "result = ${result.component1()}")

                when (result) {
                    is Result.Success -> {
                        val response = result.value
                        // responseBody is shared with submitRating, setCustomerDetailsForUpdate
                        // and setInTripIssueFeedbackForRunningTrip, so an observer cannot tell
                        // from it alone which request produced it.
                        busHireScreenState.value = busHireScreenState.value?.copy(
                            loading = false,
                            responseBody = response,
                            exception = null
                        )
                    }
                    is Result.Failure -> {
                        val error = result.error
                        error.printStackTrace()
                        busHireScreenState.value = busHireScreenState.value?.copy(
                            loading = false,
                            responseBody = null,
                            exception = result.error
                        )
                    }
                }
            })

    }

    fun fetchSafetyPlusStatus() {

        addDisposable(
            bushireRepository.getSafetyPlusStatus().subscribeOn(Schedulers.io()).observeOn(
                postExecutionScheduler
            ).subscribe { result: Result<SafetyPlusStatusResponse, Exception> ->
                L.d("BusHireViewModel", "result = ${result.component1()}")

                when (result) {
                    is Result.Success -> {
                        val response = result.value
                        // A missing feature block or a missing flag counts as false, so false
                        // cannot be told apart from the failure branch below.
                        safetyPlusStatusFeatureLD.value = response.feature?.covid19SafetyPlus ?: false
                    }
                    is Result.Failure -> {
                        val error = result.error
                        error.printStackTrace()
                        safetyPlusStatusFeatureLD.value = false
                    }
                }
            })

    }

    fun submitRating(rating: CompletedTripRatingPoko) {

        // Unguarded: each call submits the rating again, and the result replaces responseBody and
        // exception like the other feedback calls.
        addDisposable(
            bushireRepository.submitCompletedTriprating(rating).subscribeOn(Schedulers.io()).observeOn(
                postExecutionScheduler
            ).subscribe { result: Result<ResponseBody, Exception> ->
                L.d("BusHireViewModel", "result = ${result.component1()}")

                when (result) {
                    is Result.Success -> {
                        val response = result.value
                        busHireScreenState.value = busHireScreenState.value?.copy(
                            loading = false,
                            responseBody = response,
                            exception = null
                        )
                    }
                    is Result.Failure -> {
                        val error = result.error
                        error.printStackTrace()
                        busHireScreenState.value = busHireScreenState.value?.copy(
                            loading = false,
                            responseBody = null,
                            exception = result.error
                        )
                    }
                }
            })

    }

    fun validateOffer(offerCodeRequestPoko: OfferCodeRequestPoko) {

        addDisposable(
            bushireRepository.validateOffer(offerCodeRequestPoko).subscribeOn(Schedulers.io()).observeOn(
                postExecutionScheduler
            ).subscribe { result: Result<OfferCodeResponsePoko, Exception> ->
                L.d("BusHireViewModel", "result = ${result.component1()}")

                when (result) {
                    is Result.Success -> {
                        val response = result.value
                        // On success, the state is updated before offerDetailsLD, so an observer
                        // of offerDetailsState already finds offerCodeResponsePoko in the state.
                        busHireScreenState.value = busHireScreenState.value?.copy(
                            loading = false,
                            exception = null,
                            offerCodeResponsePoko = response
                        )
                        offerDetailsLD.value = true
                    }
                    is Result.Failure -> {
                        val error = result.error
                        error.printStackTrace()
                        // On failure, the flag fires first, before exception is set, and an
                        // earlier offerCodeResponsePoko is left in place.
                        offerDetailsLD.value = false
                        busHireScreenState.value = busHireScreenState.value?.copy(
                            loading = false,
                            responseBody = null,
                            exception = result.error
                        )
                    }
                }
            })

    }

    fun setCustomerDetailsForUpdate(customerDetailsPoko: CustomerDetailsPoko) {
        addDisposable(
            bushireRepository.setCustomerDetailsForUpdate(customerDetailsPoko)
                .subscribeOn(Schedulers.io()).observeOn(
                postExecutionScheduler
            ).subscribe { result: Result<ResponseBody, Exception> ->
                L.d("BusHireViewModel", "result = ${result.component1()}")

                when (result) {
                    is Result.Success -> {
                        val response = result.value
                        // In both branches the flag is set before the state, so an observer of
                        // customerDetailsState that reads the state at that moment still sees the
                        // previous responseBody and exception.
                        customerDetailsLD.value = true
                        busHireScreenState.value = busHireScreenState.value?.copy(
                            loading = false,
                            responseBody = response,
                            exception = null
                        )
                    }
                    is Result.Failure -> {
                        val error = result.error
                        error.printStackTrace()
                        customerDetailsLD.value = false
                        busHireScreenState.value = busHireScreenState.value?.copy(
                            loading = false,
                            responseBody = null,
                            exception = result.error
                        )
                    }
                }
            })

    }

    fun setInTripIssueFeedbackForRunningTrip(inTripIssueInfo: InTripIssueInfo) {
        // Follows the same pattern as setIntripFeedbackForRunningTrip with a different payload.
        // Its result lands only in the shared responseBody and exception.
        addDisposable(
            bushireRepository.setInTripIssueInfo(inTripIssueInfo).subscribeOn(Schedulers.io())
                .observeOn(
                    postExecutionScheduler
                ).subscribe { result: Result<ResponseBody, Exception> ->
                    L.d("BusHireViewModel", "result = ${result.component1()}")

                    when (result) {
                        is Result.Success -> {
                            val response = result.value
                            busHireScreenState.value = busHireScreenState.value?.copy(
                                loading = false,
                                responseBody = response,
                                exception = null
                            )
                        }
                        is Result.Failure -> {
                            val error = result.error
                            error.printStackTrace()
                            busHireScreenState.value = busHireScreenState.value?.copy(
                                loading = false,
                                responseBody = null,
                                exception = result.error
                            )
                        }
                    }
                })

    }

}
