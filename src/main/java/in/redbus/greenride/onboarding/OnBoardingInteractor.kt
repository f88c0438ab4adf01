/*
 * Runs the two calls of the rides sign-up on an IO thread and delivers their results to an
 * ApiCommunicator on the main thread. addRideUser posts the location and the deep-link flag to the
 * add-profile end point. isRideUserAvail reads the rides profile status through
 * GoGreenOnBoardingService. Both subscriptions go into one CompositeDisposable, which
 * clearResources empties.
 */
package `in`.redbus.greenride.onboarding

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallMaybeObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.android.mvp.Interactor.GoGreenOnBoardingService
import `in`.redbus.greenride.models.RpoolUserStatusResponse
import `in`.redbus.greenride.network.NetworkProvider
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Signs the user up for rides and reads the rides profile status (base of the home interactor).
 * Results reach the caller on the main thread.
 */
open class OnBoardingInteractor {

    // GUESS: path and body keys of the sign-up call (no service in the tree names them).
    private interface AddRideUserService {
        /**
         * A full URL, so the base URL of NetworkProvider's Retrofit is not joined to it.
         */
        @POST("https://api.rides.example/rides/profiles/add")
        fun addRideUser(@Body body: Map<String, @JvmSuppressWildcards Any>): Maybe<Response<Void>>
    }

    /**
     * Shared by both calls. clear() in clearResources disposes whatever is pending but leaves the
     * container usable, so the same interactor can make new calls afterwards.
     */
    private val onBoardingDisposable = CompositeDisposable()

    fun addRideUser(latitude: Double, longitude: Double, isFromDeepLink: Boolean, apiCommunicator: ApiCommunicator<Void>) {
        // The body keys are "lat", "long" and "isFromDeepLink". Void has no instances, so a
        // success always hands the callback null.
        NetworkProvider.retrofitService.create(AddRideUserService::class.java)
            .addRideUser(mapOf("lat" to latitude, "long" to longitude, "isFromDeepLink" to isFromDeepLink))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallMaybeObserver<Void?>() {
                override fun onCallSuccess(response: Void?) {
                    apiCommunicator.onSuccess(response)
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    apiCommunicator.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }
            }).addToCompositeDisposable(onBoardingDisposable)
    }

    fun isRideUserAvail(apiCommunicator: ApiCommunicator<RpoolUserStatusResponse>) {
        NetworkProvider.retrofitService.create(GoGreenOnBoardingService::class.java)
            .isRideUserExists()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallMaybeObserver<RpoolUserStatusResponse?>() {
                override fun onCallSuccess(response: RpoolUserStatusResponse?) {
                    // A success with a null body calls none of the callbacks.
                    response?.let { apiCommunicator.onSuccess(it) }
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    apiCommunicator.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }
            }).addToCompositeDisposable(onBoardingDisposable)
    }

    /**
     * Open so a subclass can add its own cleanup.
     */
    open fun clearResources() {
        onBoardingDisposable.clear()
    }
}
