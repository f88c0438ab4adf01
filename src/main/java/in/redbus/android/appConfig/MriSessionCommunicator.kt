package `in`.redbus.android.appConfig

import `in`.redbus.android.App
import `in`.redbus.android.data.objects.MriSessionData
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.network.networkmodue.utils.LogUtils
import `in`.redbus.android.util.L

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Requests an MRI session id and stores it app-wide; every outcome disposes the request, and
 * failures are only logged, never retried.
 */
class MriSessionCommunicator {
    private var disposable: Disposable? = null
    var mriSessionService: MriSessionService = MriSessionService()

    private fun disposeRequest() {
        disposable?.let { if (!it.isDisposed) it.dispose() }
    }

    fun generateId() {
        // The request runs on the IO scheduler and callbacks run on the main thread, so the id is
        // stored there.
        disposable = RbNetworkRxAdapter.getResponseAsSingle(mriSessionService.generateMriId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<MriSessionData?>() {
                override fun onCallSuccess(success: MriSessionData?) {
                    // A null body leaves the stored id unchanged but still disposes the request.
                    success?.let {
                        L.d("Session id Generated - ", it.getMRIId())
                        App.initMriSessionId(it.getMRIId())
                        LogUtils.updateLogConfig()
                    }
                    disposeRequest()
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    L.e("Session id Failed " + networkErrorType.getErrorMessageOrDeafult(App.getContext()))
                    disposeRequest()
                }

                override fun onNoInternet() {
                    L.e("Session id Failed - No Notwork")
                    disposeRequest()
                }
            })
    }
}
