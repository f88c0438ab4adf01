/*
 * Requests a share code for a ride option from the flywheel service and hands the outcome to an
 * ApiCommunicator. The network call runs on the IO scheduler, and its result is delivered on the
 * Android main thread, so the communicator's callbacks can touch views directly. Each subscription
 * is added to compositeDisposable.
 */
package `in`.redbus.greenride.flywheel

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.greenride.models.CodeToShareFlywheelResponse
import `in`.redbus.greenride.network.NetworkProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class FlywheelInteractor : FlywheelContract.Interactor {

    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    private var service: FlywheelService =
        NetworkProvider.retrofitService.create(FlywheelService::class.java)

    override fun getShareCode(
        rideOptionId: String,
        apiCommunicator: ApiCommunicator<CodeToShareFlywheelResponse>
    ) {
        // The map is sent as the POST body, so the request carries a single rideOptionId entry.
        val params = mutableMapOf<String, String>()
        params["rideOptionId"] = rideOptionId

        compositeDisposable.add(service.getFlywheelCode(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                object :
                    NetworkCallSingleObserver<CodeToShareFlywheelResponse>() {
                    // Each of the three overrides routes one outcome of NetworkCallSingleObserver
                    // to the matching communicator method.
                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    override fun onCallSuccess(response: CodeToShareFlywheelResponse?) {
                        apiCommunicator.onSuccess(response!!)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        apiCommunicator.onError(networkErrorType!!)
                    }
                }
            ))
    }

}
