/*
 * Requests an MRI session id from the server, keeps it in App, and sends device details for the
 * current session. Both calls build a request, run it on the io scheduler and handle its result on
 * the main thread. Every callback logs the outcome and then disposes the subscription. The two
 * calls share one disposable field. pushDFDParam sends whatever session id App holds when it runs,
 * so what it sends depends on whether generateId has already stored an id.
 */
package `in`.redbus.android.appConfig

import android.os.Build
import com.lorralin.core.utils.location.RbLocation
import `in`.redbus.android.App
import `in`.redbus.android.data.mri.DFD
import `in`.redbus.android.data.mri.DFDPayload
import `in`.redbus.android.data.objects.MriSessionData
import `in`.redbus.android.mri.MriApiService
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.network.networkmodue.utils.LogUtils
import `in`.redbus.android.util.L
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class MriSessionCommunicator {
    /**
     * Holds only the latest subscription. Each call overwrites it, so disposeRequest can only
     * reach the request started last.
     */
    private var disposable: Disposable? = null
    /**
     * Public and mutable, so the builder that generateId asks for its request can be swapped out.
     */
    var mriSessionService: MriSessionService = MriSessionService()

    /**
     * A null field means nothing was subscribed. The isDisposed check keeps an already finished
     * subscription from being disposed a second time.
     */
    private fun disposeRequest() {
        disposable?.let { if (!it.isDisposed) it.dispose() }
    }

    /**
     * Sends the device details (DFD) of the current MRI session, with the last known location when
     * there is one. The answer carries nothing the app keeps; failures are only logged.
     */
    fun pushDFDParam() {
        // When no location is cached this is null, and lat_lng is then sent as null rather than as
        // "lat,lng".
        val location = RbLocation.getStaleLocation()
        val payload = DFDPayload(
            mriSessionId = App.getMriSessionId(),
            eventSource = "Android",
            deviceId = SharedPreferenceManager.getLastMriClientID(),
            appVersion = App.getVersionName(),
            appVersionCode = App.getVersionNumber().toString(),
            pigeonDID = null,
            google_Aid = App.getGoogleAdvId(),
            device_language = Locale.getDefault().language,
            osVersion = Build.VERSION.RELEASE,
            manufacturer = Build.MANUFACTURER,
            model = Build.MODEL,
            sdk_Version = Build.VERSION.SDK_INT.toString(),
            device_network = Utils.getNetworkType(App.getContext()),
            lat_lng = location?.let { "${it.latitude},${it.longitude}" },
            appInfo = null,
            fcmToken = null,
            clientIp = null
        )
        // Sends exactly one DFD event, stamped with the current time in epoch milliseconds.
        val request = MriApiService().buildDFDRequestObject(listOf(DFD(payload, "DFD", System.currentTimeMillis())))
        disposable = RbNetworkRxAdapter.getResponseAsSingle(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<MriSessionData?>() {
                override fun onCallSuccess(success: MriSessionData?) {
                    L.d("DFD sent")
                    // All three outcomes dispose here, so no subscription stays held after a
                    // result arrives.
                    disposeRequest()
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    L.e("DFD failed " + networkErrorType.getErrorMessageOrDeafult(App.getContext()))
                    disposeRequest()
                }

                override fun onNoInternet() {
                    L.e("DFD failed - No Network")
                    disposeRequest()
                }
            })
    }

    fun generateId() {
        disposable = RbNetworkRxAdapter.getResponseAsSingle(mriSessionService.generateMriId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<MriSessionData?>() {
                override fun onCallSuccess(success: MriSessionData?) {
                    // A null body stores no id and leaves the log config alone. The subscription
                    // is still disposed below.
                    success?.let {
                        L.d("Session id Generated - ", it.getMRIId())
                        App.initMriSessionId(it.getMRIId())
                        // Runs only after the new id is stored, so the log config is refreshed
                        // once App has the id.
                        LogUtils.updateLogConfig()
                    }
                    disposeRequest()
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    L.e("Session id Failed " + networkErrorType.getErrorMessageOrDeafult(App.getContext()))
                    disposeRequest()
                }

                override fun onNoInternet() {
                    // No retry happens here. Another call to generateId is needed to try again.
                    L.e("Session id Failed - No Notwork")
                    disposeRequest()
                }
            })
    }
}
