/*
 * Loads one ticket's details by trying the network first and falling back to the local trip store,
 * then reports a single result to a listener on the main thread. The network reply is turned into
 * a Result and, when it succeeds, saved through tripRepository before being passed on. Every
 * subscription is kept in one CompositeDisposable that onDestroy disposes, which also stops
 * delivery of pending results.
 */
package `in`.redbus.android.airporttransfers.wrappers

import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.common.kotlinesque.DataResponse
import `in`.redbus.android.data.repository.trip.TripRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ATTicketDetailsNetworkRepositoryWrapper(
    private val journeyRepository: JourneyRepository,
    private val tripRepository: TripRepository,
) {
    private val compositeDisposable = CompositeDisposable()
    private var callbacks: ATTicketDetailsNetworkRepositoryWrapperCallbacks? = null

    fun getTicketDetails(ticketNumber: String) {

        // The network fetch runs on the io scheduler, and its reply (which the network module
        // delivers on the main thread) is handled there too, so the database write below stays off
        // the main thread. Every NetworkResponse variant is mapped to a
        // Result, so server, network and internal errors travel as values, not as stream errors.
        val networkSourceResult =
            journeyRepository.getTicketDetailsFromNetwork(ticketNumber, null).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map { networkResponse ->
                    when (networkResponse) {
                        is NetworkResponse.Success -> {
                            Result.success(networkResponse.body)
                        }
                        is NetworkResponse.ServerError -> {
                            // The server's error body becomes the exception message.
                            Result.failure(Exception(networkResponse.body))
                        }
                        is NetworkResponse.NetworkError -> {
                            ActivityDetailsUtils.networkErrorResult(networkResponse)
                        }
                        is NetworkResponse.InternalError -> {
                            ActivityDetailsUtils.internalErrorResult(networkResponse)
                        }
                    }
                }.doOnNext {
                    // Cache a successfully fetched ticket locally
                    it.getOrNull()?.let { ticketPoko ->
                        tripRepository.insertTrip(ticketPoko)
                    }
                }
        // Defined here but only subscribed if the network stream itself errors.
        // DataResponse.Initial and Full both count as success, and only Error becomes a failure
        // Result.
        val ticketFromDB = tripRepository.getTicketDetailPoko(ticketNumber)
            .map { dataResponse ->
                when (dataResponse) {
                    is DataResponse.Initial -> Result.success(dataResponse.body)
                    is DataResponse.Full -> Result.success(dataResponse.body)
                    is DataResponse.Error -> {
                        Result.failure(dataResponse.error)
                    }
                }
            }

        // A failure Result from the network is an ordinary value, so it reaches the listener as an
        // error and does not trigger the database fallback. Only an error thrown in the network
        // stream switches to ticketFromDB, and if that also errors, onErrorReturn turns the error
        // into a failure Result.
        val disposable = networkSourceResult
            .onErrorResumeNext(ticketFromDB)
            .onErrorReturn { e ->
                e.printStackTrace()
                // Only the message is kept; the original exception type and stack are dropped.
                val exception = Exception(e.localizedMessage)
                ActivityDetailsUtils.exceptionResult(exception)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val exception = it.exceptionOrNull()
                if (exception == null) {
                    callbacks?.onSuccess(it.getOrThrow())
                } else {
                    // The failure is wrapped in a new Exception, so the listener sees the original
                    // as its cause.
                    callbacks?.onError(Exception(exception))
                }

            }
        compositeDisposable.add(disposable)
    }

    fun onDestroy() {
        if (!compositeDisposable.isDisposed) {
            // A disposed CompositeDisposable immediately disposes anything added later, so a
            // getTicketDetails call after this delivers nothing.
            compositeDisposable.dispose()
            callbacks = null
        }
    }

    fun setCallBacks(callbacks: ATTicketDetailsNetworkRepositoryWrapperCallbacks) {
        this.callbacks = callbacks
    }

    interface ATTicketDetailsNetworkRepositoryWrapperCallbacks{
        fun onSuccess(ticketDetails: TicketDetailPoko)
        fun onError(exception: Exception)
    }
}
