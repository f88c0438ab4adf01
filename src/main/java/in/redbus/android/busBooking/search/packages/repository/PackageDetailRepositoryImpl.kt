/*
 * Fetches package trip data from PackageService and hands each result to a caller-supplied
 * callback: a cancellation policy, bus details merged with boarding and dropping point data, and
 * itinerary details. Every request runs on the IO scheduler and reports on the Android main
 * thread, so callbacks never run on the IO thread. Failures are wrapped in PackageExceptionImpl
 * with a message taken from app string resources. For bus details two requests run side by side;
 * each records its outcome in the shared flag fields and then calls checkResponse, which decides
 * when the combined result is ready. All subscriptions share one CompositeDisposable that
 * cancelRequest disposes.
 */
package `in`.redbus.android.busBooking.search.packages.repository

import android.content.Context

import com.lorralin.core.entities.common.RouteBpDpResponse
import com.lorralin.core.entities.seat.CancelPolicyV2

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.ratingAndReview.interactor_RatingReview.ExceptionType
import `in`.redbus.android.busBooking.search.packages.interactor.PackageDetailRepository
import `in`.redbus.android.busBooking.search.packages.interactor.PackageException
import `in`.redbus.android.busBooking.search.packages.repository.mapper.PackageMapper
import `in`.redbus.android.busBooking.search.packages.repository.model.BusDetail
import `in`.redbus.android.busBooking.search.packages.repository.model.ItineraryResponse
import `in`.redbus.android.busBooking.search.packages.repository.remote.PackageService
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * The init block sets the application context and injects packageService, so both are ready before
 * any fetch method can be called.
 */
class PackageDetailRepositoryImpl(context: Context) : PackageDetailRepository {

    @Inject
    lateinit var packageService: PackageService
    /**
     * The fields from here to bpdpNoInternet hold the state of the latest fetchBusDetail call: one
     * received response or one outcome flag per request, read by checkResponse.
     */
    var busDetail: BusDetail? = null
    var routeBpDpResponse: RouteBpDpResponse? = null
    var busDetailNetworkError: Boolean = false
    var busDetailNoInternet: Boolean = false
    var isBusDetailEmpty: Boolean = false
    var isBpDpEmpty: Boolean = false
    var bpdpNetworkError: Boolean = false
    var bpdpNoInternet: Boolean = false
    /**
     * Holds every subscription made by this repository so that one cancelRequest call can stop
     * them all.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Taken from context.applicationContext in init and used only to look up error message
     * strings.
     */
    private val applicationContext: Context

    override fun fetchCancellationPolicy(
        operatorId: Int,
        cancellationPolicy: String,
        boardingPointTime: Int,
        dateOfJourney: String,
        maxFare: Double,
        serviceStartTime: String?,
        zeroCancellationFeeTime: Int,
        callback: PackageDetailRepository.CancellationPolicyCallback?
    ) {
        // Zero or negative durations become 0, which also turns the availability flag off: -5
        // gives Zcafedur 0 and IsZcafeAvail false, while 30 gives 30 and true.
        val zcDuration = if (zeroCancellationFeeTime <= 0) 0 else zeroCancellationFeeTime
        val isZcafeAvail = zcDuration != 0

        // Operator id and boarding time go in as strings, fares as a one-element array, and a null
        // service start time as an empty string.
        val param = HashMap<String, Any>().apply {
            put("OperatorId", operatorId.toString())
            put("cancelpolicy", cancellationPolicy)
            put("bpTime", "$boardingPointTime")
            put("doj", dateOfJourney)
            put("fares", arrayOf(maxFare))
            put("ServiceStartTime", serviceStartTime ?: "")
            put("IsZcafeAvail", isZcafeAvail)
            put("Zcafedur", zcDuration)
        }
        packageService.getCancellationPolicyData(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<CancelPolicyV2>() {
                    // A null body is reported as a PARSING failure; any other body is mapped to an
                    // entity before success is reported.
                    override fun onCallSuccess(response: CancelPolicyV2?) {
                        when (response) {
                            null -> callback?.cancellationPolicyFailure(PackageExceptionImpl(ExceptionType.PARSING, applicationContext.resources.getString(R.string.oops_something_went_wrong), NullPointerException()))
                            else -> callback?.cancellationPolicySuccess(PackageMapper().mapToEntity(response))
                        }
                    }

                    // Uses the message carried by the error type if there is one, else a generic
                    // fallback string.
                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        callback?.cancellationPolicyFailure(PackageExceptionImpl(ExceptionType.NETWORK, networkErrorType?.getErrorMessageOrDeafult(applicationContext) ?: applicationContext.resources.getString(R.string.something_wrong), IllegalAccessException()))
                    }

                    override fun onNoInternet() {
                        callback?.cancellationPolicyFailure(PackageExceptionImpl(ExceptionType.NETWORK, applicationContext.resources.getString(R.string.please_check_your_internet_connection), IllegalAccessException()))
                    }
                }).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * All shared fields are cleared first so that a response or flag left over from an earlier
     * call cannot satisfy checkResponse for this one.
     */
    override fun fetchBusDetail(operatorId: Int, sourceId: Int, destinationId: Int, dateOfJourney: String, routeId: Long, callback: PackageDetailRepository.BusDetailCallback?) {
        busDetail = null; routeBpDpResponse = null
        busDetailNetworkError = false; busDetailNoInternet = false; isBusDetailEmpty = false
        isBpDpEmpty = false; bpdpNetworkError = false; bpdpNoInternet = false
        // This request and the boarding/dropping request below run at the same time and may finish
        // in either order, so neither handler reports to the callback directly.
        packageService.getBusDetails(sourceId, destinationId, routeId, dateOfJourney)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<BusDetail>() {
                    // A null body counts as the empty outcome rather than an error; either way
                    // checkResponse runs next.
                    override fun onCallSuccess(response: BusDetail?) {
                        when {
                            response == null -> isBusDetailEmpty = true
                            else -> busDetail = response
                        }
                        checkResponse(operatorId, dateOfJourney, callback)
                    }

                    // Each outcome handler sets its own flag before checking, so checkResponse
                    // always sees this request as finished.
                    override fun onNoInternet() {
                        busDetailNoInternet = true
                        checkResponse(operatorId, dateOfJourney, callback)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        busDetailNetworkError = true
                        checkResponse(operatorId, dateOfJourney, callback)
                    }

                }).addToCompositeDisposable(compositeDisposable)

        packageService.getBpDpDetails(sourceId, destinationId, routeId, dateOfJourney)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<RouteBpDpResponse>() {
                    // Mirrors the bus detail handlers, writing to the boarding/dropping fields
                    // instead.
                    override fun onCallSuccess(response: RouteBpDpResponse?) {
                        when {
                            response == null -> isBpDpEmpty = true
                            else -> routeBpDpResponse = response
                        }
                        checkResponse(operatorId, dateOfJourney, callback)
                    }

                    override fun onNoInternet() {
                        bpdpNoInternet = true
                        checkResponse(operatorId, dateOfJourney, callback)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        bpdpNetworkError = true
                        checkResponse(operatorId, dateOfJourney, callback)
                    }
                }).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Only the itinerary id goes to the service; the date, source, destination and route ids are
     * passed straight to the mapper to build the entity.
     */
    override fun fetchItineraryDetail(dateOfJourney: String, sourceId: Int, destinationId: Int, routeId: Long, itineraryId: Int, callback: PackageDetailRepository.ItineraryDetailCallback?) {
        packageService.getItineraryDetails(itineraryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<ItineraryResponse>() {
                    override fun onCallSuccess(response: ItineraryResponse?) {
                        when {
                            // A response counts as failed when it is null, not marked successful,
                            // or has no itinerary data, and all three cases give the same PARSING
                            // error.
                            response == null || !response.isSuccess || response.itineraryData == null -> callback?.packageDetailFailure(PackageExceptionImpl(ExceptionType.PARSING, applicationContext.resources.getString(R.string.oops_something_went_wrong), NullPointerException()))
                            else -> callback?.packageDetailSuccess(PackageMapper().mapToEntity(dateOfJourney, sourceId, destinationId, routeId, itineraryId, response))
                        }

                    }

                    override fun onNoInternet() {
                        callback?.packageDetailFailure(PackageExceptionImpl(ExceptionType.NETWORK, applicationContext.resources.getString(R.string.please_check_your_internet_connection), IllegalAccessException()))
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        callback?.packageDetailFailure(PackageExceptionImpl(ExceptionType.NETWORK, networkErrorType?.getErrorMessageOrDeafult(applicationContext) ?: applicationContext.resources.getString(R.string.something_wrong), IllegalAccessException()))
                    }

                }).addToCompositeDisposable(compositeDisposable)
    }

    // Reports success as soon as either response has data and the other one is done; fails only when both failed.
    private fun checkResponse(operatorId: Int, dateOfJourney: String, callback: PackageDetailRepository.BusDetailCallback?) {
        // Nothing is reported while one request is still pending and the other has not given data.
        // For example, bus detail arrives first and no branch matches; if the boarding/dropping
        // request then hits a network error, the second branch reports success. If both requests
        // fail, the last branch reports failure.
        when {
            busDetail != null && routeBpDpResponse != null -> callback?.busDetailSuccess(PackageMapper().mapToEntity(dateOfJourney, operatorId, busDetail, routeBpDpResponse))
            // The boarding/dropping response is still null in this branch and the next one leaves
            // bus detail null, so the mapper has to accept a missing side.
            busDetail != null && (isBpDpEmpty || bpdpNetworkError || bpdpNoInternet) -> callback?.busDetailSuccess(PackageMapper().mapToEntity(dateOfJourney, operatorId, busDetail, routeBpDpResponse))
            routeBpDpResponse != null && (busDetailNetworkError || busDetailNoInternet || isBusDetailEmpty) -> callback?.busDetailSuccess(PackageMapper().mapToEntity(dateOfJourney, operatorId, busDetail, routeBpDpResponse))
            (isBpDpEmpty || bpdpNetworkError || bpdpNoInternet) && (busDetailNetworkError || busDetailNoInternet || isBusDetailEmpty) -> callback?.busDetailFailure(PackageExceptionImpl(ExceptionType.PARSING, applicationContext.resources.getString(R.string.oops_something_went_wrong), NullPointerException()))
        }
    }

    /**
     * A plain holder that returns the error type, message and cause given to it through the
     * PackageException getters.
     */
    class PackageExceptionImpl(val exceptionType1: ExceptionType, val message1: String, val cause1: Exception) : PackageException {
        override fun getExceptionType(): ExceptionType = exceptionType1
        override fun getMessage(): String = message1
        override fun getCause(): Exception = cause1
    }


    /**
     * Disposing stops every pending request made so far, so none of their callbacks will be
     * called.
     */
    override fun cancelRequest() {
        compositeDisposable.dispose()
    }

    /**
     * Runs after the disposable field is created, and both assignments here must finish before any
     * fetch can use packageService or the context.
     */
    init {
        applicationContext = context.applicationContext
        App.getAppComponent().inject(this)
    }
}
