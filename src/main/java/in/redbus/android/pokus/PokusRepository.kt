/*
 * Starts the experiment-assignment network call and stores the parsed result in MemCache, where
 * PokusDataStore's lookups read it. The call runs on the io scheduler, and its callbacks run on
 * the Android main thread. A caller can pass an optional listener that is told of success or
 * failure. The parameterless overload builds the user attributes itself and passes no listener.
 * Each call replaces the stored subscription, and each observer disposes itself once it finishes.
 */
package `in`.redbus.android.pokus

import com.lorralin.core.entities.common.PokusResponse
import com.lorralin.core.utils.L
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.ternary
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.SharedPreferenceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PokusRepository() {
    /**
     * Holds the subscription from the latest load. Each load overwrites it, so only the newest
     * subscription is referenced here.
     */
    lateinit var disposable: Disposable

    fun getAbExperiments(additionalParams: HashMap<String, String>, callback : ExperimentsDownloadListener ) {
        loadExperiments(additionalParams,callback)
    }

    fun getAbExperiments() {
        val attributes : java.util.HashMap<String, String> = java.util.HashMap();
        // "NEW" is chosen only when the stored flag is exactly true; a missing or false entry
        // gives "RETURNING".
        val isNewUser : String = if (SharedPreferenceManager.getIsNewUserMap()["isNewUser"] == true)
            "NEW"
        else
            "RETURNING"
        // When ternary yields null, the user type falls back to "GUEST".
        attributes["UserType"] = ternary(AuthUtils.isUserSignedIn(), isNewUser) ?: "GUEST"
        // Region is sent only when region data exists; if that data has no regionName entry, an
        // empty string is sent.
        if (SharedPreferenceManager.getUserRegionData() != null) attributes["Region"] = SharedPreferenceManager.getUserRegionData()?.get(
            "regionName") ?: ""
        attributes["mobileOS"] = "ANDROID"
        // No listener is passed, so the result is visible only through MemCache.
        loadExperiments(attributes, null)
    }

    private fun loadExperiments(additionalParams: HashMap<String, String>, listener : ExperimentsDownloadListener?) {
        val sessionIdFetchApi =
            RbNetworkRxAdapter.getResponseAsSingle(
                PokusDataStore.getAbExperiments(additionalParams)
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    RBNetworkCallSingleObserver<PokusResponse>() {
                    override fun onCallSuccess(response: PokusResponse?) {
                        MemCache.setPokusResponse(response)
                        listener?.onExperimentDownloaded()
                        // The isInitialized check avoids an exception if this callback runs before
                        // the assignment below. The identity check makes sure an older observer
                        // never disposes a newer load's subscription.
                        if (this@PokusRepository::disposable.isInitialized && disposable === this && !disposable.isDisposed) {
                            disposable.dispose()
                        }
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        L.e(
                            "Session id Failed " + networkErrorType.getErrorMessageOrDeafult(
                                App.getContext()
                            )
                        )
                        listener?.onError()
                        if (this@PokusRepository::disposable.isInitialized && disposable === this && !disposable.isDisposed) {
                            disposable.dispose()
                        }
                    }

                    override fun onNoInternet() {
                        L.e("Session id Failed - No Notwork")
                        listener?.onError()
                        if (this@PokusRepository::disposable.isInitialized && disposable === this && !disposable.isDisposed) {
                            disposable.dispose()
                        }
                    }
                })
        // Stores this load's subscription so that its own callbacks can match themselves against
        // it and dispose it.
        disposable = sessionIdFetchApi
    }

    /**
     * On each load, one of these methods is called: onExperimentDownloaded after the response is
     * cached, or onError for a network error or no internet.
     */
    interface ExperimentsDownloadListener {
        fun onExperimentDownloaded()
        fun onError()
    }
}
