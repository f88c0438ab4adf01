/*
 * Runs the three requests of the edit ride plan screen and reports them to the view. The config
 * and the update go through GoGreenHomeInteractor callbacks. The stored plan is fetched over
 * Retrofit with Rx, and that subscription is held in a CompositeDisposable. Every request shows
 * progress first and hides it in each outcome before calling the view. clearResources stops both
 * kinds of pending work, so no later callback reaches a finished view.
 */
package `in`.redbus.greenride.editrouteplan

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.CreateRoutePlan
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.greenride.R
import `in`.redbus.greenride.homescreen.GoGreenHomeInteractor
import `in`.redbus.greenride.models.CreateRoutePlanResponse
import `in`.redbus.greenride.models.LocationAndVehicleConfigResponse
import `in`.redbus.greenride.network.NetworkProvider
import `in`.redbus.greenride.srp.SRPService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Edit of a stored ride: the user's vehicles and addresses, the stored plan (route plan GET shared
 * with the ride results screen) and the update of the ride option.
 */
class RpoolEditRoutePlanPresenter(private val view: RpoolEditRoutePlanContract.View) : RpoolEditRoutePlanContract.Presenter {

    /**
     * The interactor and the disposable are both released in clearResources.
     */
    private val interactor = GoGreenHomeInteractor()
    private val service: SRPService = NetworkProvider.getRetrofitService().create(SRPService::class.java)
    private val disposable = CompositeDisposable()

    /**
     * Uses the error's message when a type is given, and the generic "something went wrong" text
     * when it is null.
     */
    private fun message(networkErrorType: NetworkErrorType?): String =
        networkErrorType?.getErrorMessageOrDeafult(view.getViewContext()) ?: view.getViewContext().getString(R.string.something_went_wrong_please_try)

    override fun getLocationAndVehicleConfig() {
        view.showProgress()
        interactor.getLocationAndVehicleConfig(object : ApiCommunicator<LocationAndVehicleConfigResponse> {
            override fun onSuccess(dataResp: LocationAndVehicleConfigResponse) {
                view.hideProgress()
                view.onLocationAndVehicleConfigSuccess(dataResp)
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.hideProgress()
                // A config failure is reported through the same view call as a failed plan fetch.
                view.unableToGetRoutePlanDetails(message(networkErrorType))
            }

            override fun onInternetFailure() {
                view.hideProgress()
                view.noInternet()
            }
        })
    }

    override fun getRoutePlanDetails(rideOptionId: String?) {
        view.showProgress()
        // A null id is sent as an empty string. The request runs on the IO scheduler and the
        // result comes back on the main thread, where the view can be touched.
        disposable.add(service.getRoutePlanDetails(rideOptionId ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallSingleObserver<CreateRoutePlan>() {
                override fun onCallSuccess(response: CreateRoutePlan?) {
                    view.hideProgress()
                    // A null response hides the progress but calls neither success nor failure on
                    // the view.
                    response?.let { view.onRoutePlanSuccess(it) }
                }

                override fun onNoInternet() {
                    view.hideProgress()
                    view.noInternet()
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    view.hideProgress()
                    view.unableToGetRoutePlanDetails(message(networkErrorType))
                }
            }))
    }

    override fun updateRideOption(rideOptionId: String, createPlan: CreateRoutePlan, confirmed: Boolean) {
        view.showProgress()
        interactor.updateRideOption(rideOptionId, createPlan, confirmed, object : ApiCommunicator<CreateRoutePlanResponse> {
            override fun onSuccess(dataResp: CreateRoutePlanResponse) {
                view.hideProgress()
                view.onUpdateRideSuccess(createPlan, dataResp)
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.hideProgress()
                // A null message from the error type becomes an empty string for onUpdateRideFail.
                view.onUpdateRideFail(networkErrorType.getErrorMessageOrDeafult(view.getViewContext()) ?: "")
            }

            override fun onInternetFailure() {
                view.hideProgress()
                view.noInternet()
            }
        })
    }

    /**
     * CompositeDisposable.clear disposes the held subscriptions and stays usable, so the presenter
     * can start new requests afterwards.
     */
    override fun clearResources() {
        interactor.clearResources()
        disposable.clear()
    }
}
