/*
 * Runs the profile request on the Retrofit service and relays its outcome to an ApiCommunicator.
 * Results are observed on the Android main thread, so callbacks can touch views directly. Each
 * subscription joins one CompositeDisposable, which cancelApiCalls empties so pending calls stop
 * delivering.
 */
package `in`.redbus.greenride.profile

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.greenride.models.UserDetailsResponse
import `in`.redbus.greenride.network.NetworkProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ProfileDetailsInteractor:ProfileDetailsContract.Interactor{

    /**
     * Built once per interactor from the shared Retrofit instance that NetworkProvider returns.
     */
    private val service = NetworkProvider.getRetrofitService().create(ProfileDetailsApiService::class.java)
    /**
     * Holds every in-flight subscription started by getUserDetails.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun cancelApiCalls() {
        if (!compositeDisposable.isDisposed){
            // clear() disposes the current calls but leaves the container open, so later
            // getUserDetails calls can still be added and run.
            compositeDisposable.clear()
        }
    }

    override fun getUserDetails(userIdCallingFor:String?,apiCommunicator: ApiCommunicator<UserDetailsResponse>) {
        val call = service.getUserDetails(userIdCallingFor)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallSingleObserver<UserDetailsResponse?>() {
                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    apiCommunicator.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }

                override fun onCallSuccess(response: UserDetailsResponse?) {
                    // A null body calls no ApiCommunicator method at all.
                    response?.let {
                        apiCommunicator.onSuccess(it)
                    }
                }
            })

        // Registering the call is what lets cancelApiCalls stop its callbacks.
        call.addToCompositeDisposable(compositeDisposable)
    }

}
