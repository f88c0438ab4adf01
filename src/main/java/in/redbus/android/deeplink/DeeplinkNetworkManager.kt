/*
 * Runs the deeplink lookups and hands their results to caller callbacks on the main thread. SEO
 * data and city-id data go through RxJava Singles. Station data runs two coroutine lookups in
 * parallel and merges them into one StationInfo. The Rx subscriptions and the coroutine scope are
 * kept as fields so calcelApiCall can stop the SEO and station work. Each public method stands
 * alone, so no call order is needed.
 */
package `in`.redbus.android.deeplink

import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import `in`.redbus.android.App
import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.SeoGetCityIdResponse
import `in`.redbus.android.data.objects.SeoResponse
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.rails.data.SearchResultPojo
import `in`.redbus.android.rails.data.StationInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeeplinkNetworkManager {
    private val deeplinkNetworkService by lazyAndroid { DeeplinkNetworkService() }
    lateinit var disposable: Disposable
    private val compositeDisposable: CompositeDisposable by lazyAndroid { CompositeDisposable() }
    /**
     * SupervisorJob keeps one failed launch from cancelling the whole scope. Because calcelApiCall
     * uses cancelChildren, the scope itself stays open, so later fetchStationData calls still run.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val deeplinkApiService: DeeplinkApiService by lazyAndroid {
        App.appComponent.provideBusRetrofit()
            .create(DeeplinkApiService::class.java)
    }

   /**
    * Both async blocks start at once, and each execute() blocks its own IO thread. If either
    * throws, withContext cancels the other and rethrows to fetchStationData. Retrofit's body() is
    * null for a non-2xx reply, which puts a null into the pair.
    */
   private suspend fun fetchStationDataAsync(source:String,destination:String)= withContext(Dispatchers.IO) {
        val sourceToStationDeferred = async { deeplinkApiService.fetchStationData (source).execute().body()}
        val destinationToStationDeferred = async { deeplinkApiService.fetchStationData(destination).execute().body() }

        // Await both results
        val fromStationInfo= sourceToStationDeferred.await()
        val  toStationInfo = destinationToStationDeferred.await()

        // Both branches have completed successfully.
        return@withContext Pair<SearchResultPojo?,SearchResultPojo?>(fromStationInfo,toStationInfo)
    }

    /**
     * disposable is lateinit, so it is skipped if fetchSEOData has never been called. It cancels
     * the latest fetchSEOData call and any running station lookups, and leaves getCityIdData
     * subscriptions running.
     */
    fun calcelApiCall() {
        // Only the running children are cancelled; the scope's job is left active.
        coroutineScope.coroutineContext.cancelChildren()
        if (::disposable.isInitialized && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    fun fetchSEOData(
        source: String, destination: String, apicallback: ApiCommunicator<SeoResponse>
    ) {

        // Each call overwrites the stored disposable with the newest subscription.
        disposable = deeplinkApiService.fetchSEOData(source, destination)
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                object : NetworkCallSingleObserver<SeoResponse>() {
                    override fun onCallSuccess(response: SeoResponse?) {
                        // A null body reaches neither onSuccess nor onError, so the caller gets no
                        // callback.
                        response?.apply {
                            apicallback.onSuccess(this)
                        }
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        apicallback.onError(networkErrorType)
                    }

                    override fun onNoInternet() {
                        apicallback.onInternetFailure()
                    }
                })
    }

    fun fetchStationData(
        source: String, destination: String,apicallback: ApiCommunicator<StationInfo>
    ) {
        // The lookups run on the IO dispatcher; the callback runs on the main thread, where callers open screens.
        coroutineScope.launch {

                try {
                    val result = fetchStationDataAsync(source,destination)

                    // Both branches have completed successfully.
                    val fromStationInfo= result.first
                    val  toStationInfo =result.second
                    // If either side came back null, no callback fires at all. Name and code come
                    // from the first doc only, so three source matches yield the first match's
                    // fields.
                    if(fromStationInfo!=null && toStationInfo!=null) {
                        apicallback.onSuccess(
                            StationInfo(
                            sourceStationName = fromStationInfo.response.docs.first().stationName,
                            sourceStationCode = fromStationInfo.response.docs.first().stationCode,
                            destinationStationCode =toStationInfo.response.docs.first().stationCode,
                            destinationStationName = toStationInfo.response.docs.first().stationName)
                        )
                    }
                }

                catch (
                    e: Exception
                )
                {
                    // Every exception other than cancellation, including a parse or empty-result
                    // failure, is reported as an internet failure.
                    if (e is CancellationException) throw e
                    // Cancellation is rethrown before this point, so calling calcelApiCall does
                    // not also produce an internet-failure callback.
                    apicallback.onInternetFailure()
                }


        }
    }

    /**
     * businessUnit has a default, but languageCode and callBack come after it. Callers that leave
     * out businessUnit must therefore pass those two by name.
     */
    fun getCityIdData(
        idString: String, businessUnit: BusinessUnit = BusinessUnit.BUS,
        languageCode: String, callBack: CityIdCallback
    ) {
        val headerMap = HashMap<String, Any>()
        headerMap["Channel"] = "MOBILE_APP"
        headerMap["Country"] = AppUtils.getAppCountryISO()
        headerMap["BusinessUnit"] = businessUnit.name
        headerMap["auth_key"] = "YOUR_AUTH_KEY"
        headerMap["Language"] = languageCode

        headerMap["HasCustomHeader"] = true

        // The request runs on the IO scheduler and results arrive on the main thread. Adding each
        // subscription to compositeDisposable lets several lookups stay alive at once instead of
        // replacing one another.
        compositeDisposable.add(
            RbNetworkRxAdapter.getResponseAsSingle(deeplinkNetworkService.fetchSeoData(headerMap,idString))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<SeoGetCityIdResponse>() {
                override fun onCallSuccess(response: SeoGetCityIdResponse?) {
                    // As in fetchSEOData, a null response triggers no callback.
                    response?.let {
                        callBack.success(it)
                    }
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    callBack.networkError(networkErrorType)
                }

                override fun onNoInternet() {
                    callBack.noInternet()
                }
            }))
    }
}
