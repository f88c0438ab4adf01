/*
 * Runs the two COD requests on the injected service and relays each outcome to the presenter
 * callbacks on the main thread. setPresenterCallbacks must be called before either request,
 * because the callbacks field is lateinit. Each request shows the progress bar, and each outcome
 * (success, network error or no internet) hides it before forwarding the result. All subscriptions
 * go into one composite, so cancelRequest stops them together.
 */
package `in`.redbus.android.payment.cod

import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.mvp.interfaces.CommonPresenterActions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

internal class CODUserDetailsNetworkManager(var codNetworkService: CODUserDetailsNetworkService) : CommonPresenterActions {

    /**
     * Reading this before setPresenterCallbacks has been called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenterCallbacks: CODContract.PresenterCallBacks

    private val compositeDisposable = CompositeDisposable()

    /**
     * A disposed composite cannot be reused: RxJava disposes any subscription added later at once,
     * so requests made after cancelling deliver no callbacks.
     */
    override fun cancelRequest() {
        if (!compositeDisposable.isDisposed)
            compositeDisposable.dispose()
    }

    fun getCityList(cityListRequestData: CityListRequestData) {
        presenterCallbacks.showProgressBar()
        compositeDisposable.add(codNetworkService.getCityList(cityListRequestData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<List<CityList>>() {

                    override fun onCallSuccess(response: List<CityList>) {
                        presenterCallbacks.hideProgressBar()
                        presenterCallbacks.getCityList(response)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        presenterCallbacks.hideProgressBar()
                        presenterCallbacks.onGetCityListOnFailure(networkErrorType)
                    }

                    override fun onNoInternet() {
                        presenterCallbacks.hideProgressBar()
                        presenterCallbacks.onNoNetwork()
                    }
                })
        )
    }

    fun getServicableAreas(requestBody: ServiceableAreaRequestData) {
        presenterCallbacks.showProgressBar()
        compositeDisposable.add(codNetworkService.getServicableAreas(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<ServicableAreas>() {
                    override fun onCallSuccess(response: ServicableAreas) {
                        presenterCallbacks.hideProgressBar()
                        presenterCallbacks.getLocations(response)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        presenterCallbacks.hideProgressBar()
                        // A failed area lookup is reported through onGetServiceableCityFailure,
                        // which the presenter turns into the view's area-failure callback.
                        presenterCallbacks.onGetServiceableCityFailure(networkErrorType)
                    }

                    override fun onNoInternet() {
                        presenterCallbacks.hideProgressBar()
                        presenterCallbacks.onNoNetwork()
                    }
                })
        )

    }

    fun setPresenterCallbacks(callBack: CODContract.PresenterCallBacks) {
        this.presenterCallbacks = callBack
    }
}
