/*
 * Runs the intercity preference and state travel guideline requests through a Retrofit service
 * created once in init. Each call subscribes on the io scheduler and delivers on the Android main
 * thread. The observer's success, network-error and no-internet callbacks each forward to the
 * matching ApiCommunicator method. Every subscription is collected in the single
 * compositeDisposable.
 */
package `in`.redbus.greenride.intercity

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallMaybeObserver
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.greenride.models.IntercityPreferenceResponse
import `in`.redbus.greenride.models.StateTravelGuidelinesResponse
import `in`.redbus.greenride.network.NetworkProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class InterCityInteractor : InterCityContract.Interactor {

    /**
     * Holds every subscription started by this interactor.
     */
    private val compositeDisposable = CompositeDisposable()
    private val service: InterCityService

    init {
        val instnance = NetworkProvider.getRetrofitService()
        // Creates the service from NetworkProvider's shared Retrofit instance, once per
        // interactor.
        this.service = instnance.create(InterCityService::class.java)
    }

    /**
     * Both flags go unchanged to getIntercityPreferences, and the parsed response goes to
     * onSuccess.
     */
    override fun getInterCityPreference(getRideSetting: Boolean, getUserRidePreference: Boolean, apiCommunicator: ApiCommunicator<IntercityPreferenceResponse>) {
        compositeDisposable.add(service.getIntercityPreferences(getRideSetting, getUserRidePreference)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<IntercityPreferenceResponse>() {
                    override fun onCallSuccess(response: IntercityPreferenceResponse) {
                        return apiCommunicator.onSuccess(response)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        return apiCommunicator.onError(networkErrorType)
                    }

                    override fun onNoInternet() {
                        return apiCommunicator.onInternetFailure()
                    }
                }))
    }

    override fun addInterCityPreference(preference: Map<String, Any?>, apiCommunicator: ApiCommunicator<Void?>) {
        // Wraps the caller's map under the single key userPreferences, so {"seat": "front"} is
        // sent as {"userPreferences": {"seat": "front"}}.
        val map: HashMap<String, Any?> = hashMapOf<String, Any?>("userPreferences" to preference)
        // The first two arguments are fixed at false and true here, unlike the getter, which
        // forwards caller flags.
        compositeDisposable.add(service.updateIntercityPreferences(false, true, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallMaybeObserver<Void?>() {
                    override fun onCallSuccess(response: Void?) {
                        return apiCommunicator.onSuccess(response)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        // A null error type returns early, and the caller then gets no callback at
                        // all for that failure.
                        val validErrorType = networkErrorType ?: return
                        return apiCommunicator.onError(validErrorType)
                    }

                    override fun onNoInternet() {
                        return apiCommunicator.onInternetFailure()
                    }

                    // Completion without a value is left empty here, so nothing is sent to
                    // apiCommunicator from this override.
                    override fun onComplete() {}
                }))
    }

    /**
     * destState is passed as given to getStateTravelGuide; the response is forwarded whole to
     * onSuccess.
     */
    override fun getStateTravelGuideLine(destState: String, apiCommunicator: ApiCommunicator<StateTravelGuidelinesResponse>) {
        compositeDisposable.add(service.getStateTravelGuide(destState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<StateTravelGuidelinesResponse>() {
                    override fun onCallSuccess(response: StateTravelGuidelinesResponse) {
                        return apiCommunicator.onSuccess(response)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        return apiCommunicator.onError(networkErrorType)
                    }

                    override fun onNoInternet() {
                        return apiCommunicator.onInternetFailure()
                    }
                }))
    }
}
