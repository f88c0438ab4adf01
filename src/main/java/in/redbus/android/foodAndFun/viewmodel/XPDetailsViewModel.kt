/*
 * Holds the screen state for one activity detail page and exposes it to the UI as LiveData: the
 * detail record, rate plans, wallet balance, created order and customer info. Each fetch method
 * hands a request to XPDetailsDataParser with an observer or callback, and that callback writes
 * the result into the matching LiveData. Status changes such as progress and errors all go through
 * defaultUiLiveData as UiHelper objects. Every Rx subscription is collected in one
 * CompositeDisposable that is disposed when the ViewModel is cleared. extractDataFromIntent must
 * run first, because several methods read the lateinit params.
 */
package `in`.redbus.android.foodandfun.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import `in`.redbus.android.App
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.foodmodel.entitydictionary.EntityResponse
import `in`.redbus.android.data.objects.foodmodel.search.response.SearchActivity
import `in`.redbus.android.data.objects.foodmodel.walletbalance.WalletBalance
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPActivityDetails
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPActivityParams
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPActivityRatePlanRes
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPActivityRatePlanResponse
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCreateOrderReq
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCreateOrderRes
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCreateOrderResponse
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCustomerInfo
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPDetailScreenResponse
import `in`.redbus.android.data.objects.foodmodel.xpsearch.LocalityData
import `in`.redbus.android.data.objects.foodmodel.xpsearch.LocalityResponse
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.foodandfun.dataParser.XPDetailsDataParser
import `in`.redbus.android.foodandfun.helper.XPDetailsHelper
import `in`.redbus.android.foodandfun.helper.XPUtils
import `in`.redbus.android.foodandfun.helper.XPUtils.UiHelper
import `in`.redbus.android.foodandfun.helper.XPUtils.UiMessage
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.L
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class XPDetailsViewModel(private val dataParser: XPDetailsDataParser) : ViewModel() {

    /**
     * Single status channel for progress, loaded and error states, each carried as a UiHelper
     * code. It is public and mutable, so the UI can also write to it.
     */
    val defaultUiLiveData = MutableLiveData<UiHelper>()
    private val userInfoMutableLiveData = MutableLiveData<XPCustomerInfo>()
    val userInfoLiveData: LiveData<XPCustomerInfo> = userInfoMutableLiveData
    private val ratePlansMutableLiveData = MutableLiveData<XPActivityRatePlanRes>()
    val rateplansLiveData: LiveData<XPActivityRatePlanRes> = ratePlansMutableLiveData
    private val walletMutableLiveData = MutableLiveData<WalletBalance>()
    val walletLiveData: LiveData<WalletBalance> = walletMutableLiveData
    private val orderMutableLiveData = MutableLiveData<XPCreateOrderRes>()
    val orderLiveData: LiveData<XPCreateOrderRes> = orderMutableLiveData
    private val disposables = CompositeDisposable()
    /**
     * Set only by extractDataFromIntent. Reading it earlier, or after a bundle without
     * "navParams", throws UninitializedPropertyAccessException.
     */
    lateinit var params: XPActivityParams
    private val detailScreenMutableLiveData = MutableLiveData<XPDetailScreenResponse>()
    val detailScreenLiveData: LiveData<XPDetailScreenResponse> = detailScreenMutableLiveData

    /**
     * The show/hide helpers below each launch a main-dispatcher coroutine and set the value there.
     * This lets Rx or database callbacks on any thread update defaultUiLiveData through .value.
     */
    private fun showDetailPageLoaded() {
        val uiHelper = UiHelper(18)
        GlobalScope.launch(Dispatchers.Main) {
            defaultUiLiveData.value = uiHelper
        }
    }

    private fun showPageError() {
        val uiHelper = UiHelper(17)
        GlobalScope.launch(Dispatchers.Main) {
            defaultUiLiveData.value = uiHelper
        }
    }

    private fun showRateplanError() {
        // Is false unless the detail response has loaded and its data says it is available. A null
        // anywhere in the chain gives false.
        val isActivityAvailable = detailScreenLiveData.value?.detail?.data?.isAvailable == true
        // The message picked here depends on both availability and the freehold flag, so it reads
        // params. params must already be set when a rate plan call fails.
        val uiHelper = XPDetailsHelper.getRatePlanErrorMessage(isActivityAvailable, params.isFreeHold)
        GlobalScope.launch(Dispatchers.Main) {
            defaultUiLiveData.value = uiHelper
        }
    }

    private fun hideProgress() {
        val uiHelper = UiHelper(2)
        GlobalScope.launch(Dispatchers.Main) {
            defaultUiLiveData.value = uiHelper
        }
    }

    private fun showNetworkError(networkErrorType: NetworkErrorType?) {
        GlobalScope.launch(Dispatchers.Main) {
            // A null error type is reported as UNEXPECTED_ERROR, so the UI always gets a concrete
            // type.
            defaultUiLiveData.value = UiHelper(
                    3,
                    UiMessage.Error(networkErrorType ?: NetworkErrorType.UNEXPECTED_ERROR)
            )
        }
    }

    private fun showNoInternetError() {
        val uiHelper = UiHelper(4)
        GlobalScope.launch(Dispatchers.Main) {
            defaultUiLiveData.value = uiHelper
        }
    }

    private fun showProgress() {
        val uiHelper = UiHelper(1)
        GlobalScope.launch(Dispatchers.Main) {
            defaultUiLiveData.value = uiHelper
        }
    }

    fun checkUserLoggedIn() {
        // A signed-in user gets saved customer info, or a record built from the primary passenger
        // if none is saved. A signed-out user gets null.
        if (AuthUtils.isUserSignedIn()) {
            dataParser.getSavedCustomerInfo {
                if (it == null) {
                    val primaryPassengerData = Model.getPrimaryPassengerData()
                    // postValue is used because the database callback may run off the main thread.
                    userInfoMutableLiveData.postValue(
                            XPCustomerInfo(
                                    title = if (primaryPassengerData.gender == 0) "Mr" else "Ms",
                                    name = primaryPassengerData.displayName,
                                    mobile = primaryPassengerData.primaryMobile,
                                    email = primaryPassengerData.primaryEmail,
                                    countryCode = primaryPassengerData.phCode
                            )
                    )
                    return@getSavedCustomerInfo
                }
                userInfoMutableLiveData.postValue(it)
            }
        } else {
            // Assigned with .value, so the signed-out branch must be called on the main thread.
            userInfoMutableLiveData.value = null
        }
    }

    /**
     * The caller gets the Disposable back and can cancel it early. It is also tracked in
     * disposables, so onCleared cancels it either way.
     */
    fun createOrder(createOrderReq: XPCreateOrderReq): Disposable {
        val disposable = dataParser.createOrder(createOrderReq, object :
                NetworkCallSingleObserver<XPCreateOrderResponse>() {
            override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                showNetworkError(networkErrorType)
            }

            override fun onNoInternet() {
                showNoInternetError()
            }

            override fun onCallSuccess(response: XPCreateOrderResponse?) {
                // A null response or null data leaves orderLiveData unchanged, and no error state
                // is shown in that case.
                response?.data?.let {
                    orderMutableLiveData.value = it
                }
            }
        })
        disposables.add(disposable)
        return disposable
    }

    fun extractDataFromIntent(requireArguments: Bundle) {
        // If the key is missing, params keeps its previous value, or stays uninitialized on first
        // use.
        requireArguments.getParcelable<XPActivityParams>("navParams")?.let {
            this.params = it
        }
    }

    /**
     * When isProgressBarRequired is false, every branch skips both showProgress and hideProgress,
     * so the two stay balanced.
     */
    fun fetchActivityDetails(isProgressBarRequired: Boolean) {
        if (isProgressBarRequired) {
            showProgress()
        }
        dataParser.getDetailScreenData(params.activityId, object : SingleObserver<XPDetailScreenResponse> {
            // Shows the exception message as a toast and also marks the page as errored.
            override fun onError(e: Throwable) {
                if (isProgressBarRequired) {
                    hideProgress()
                }
                XPUtils.showXPToast(App.getContext(), e.localizedMessage)
                showPageError()
            }

            override fun onSubscribe(d: Disposable) {
                // This observer is a plain SingleObserver, so its subscription is added to
                // disposables here instead of being returned.
                disposables.add(d)
            }

            override fun onSuccess(response: XPDetailScreenResponse) {
                // A response counts as loaded only when detail.success is true and data is
                // non-null. Anything else takes the error branch.
                if (response.detail?.success == true && response.detail.data != null) {
                    response.detail.data?.let { data ->
                        if (isProgressBarRequired) {
                            hideProgress()
                        }
                        // The locality lookup runs only when the venue has a locality ID. It
                        // writes localityName onto the same data object that is posted below, and
                        // runs separately from the amenity lookup.
                        data.venueDetail?.localityID?.let { locId ->
                            dataParser.getLocalitiesForCity(
                                    cityId = data.cityID,
                                    callback = { localityData ->
                                        localityData?.data?.run {
                                            // Locality names are keyed by ID as a string. For
                                            // example, ID 42 is looked up as "42", and a missing
                                            // key sets null.
                                            data.localityName = get(locId.toString())
                                        }
                                    })
                        }

                        // get amenity dictionary from db
                        dataParser.getLocalityName {
                            // If the stored list is null or empty, or has no amenities,
                            // amenityDisplayList stays unset, but the response is still posted.
                            it?.let {
                                // pick the first entity dictionary
                                it.firstOrNull()?.data?.amenities?.let { amenitiesById ->
                                    data.amenityDisplayList = XPDetailsHelper.getAmenityMap(data, amenitiesById)
                                }
                            }
                            // The detail is posted, and the page marked loaded, only from inside
                            // this callback. So the screen depends on this database read
                            // finishing.
                            detailScreenMutableLiveData.postValue(response)
                            showDetailPageLoaded()
                        }

                    }
                } else {
                    if (isProgressBarRequired) {
                        hideProgress()
                    }
                    showPageError()
                }
            }
        })
    }

    fun fetchEntityDictionary(): Disposable {
        val disposable = dataParser.getEntityDictionary(object : NetworkCallSingleObserver<EntityResponse>() {
            // Errors in the dictionary fetch are ignored, and no UI state is changed.
            override fun onNetworkError(networkErrorType: NetworkErrorType?) {

            }

            override fun onNoInternet() {

            }

            override fun onCallSuccess(entityResponse: EntityResponse?) {
                entityResponse?.let { rs ->
                    dataParser.getAllEntityDictByList {
                        it?.run {
                            if (isNotEmpty()) {
                                rs.id = this[0].id
                                dataParser.updateEntityDict(rs)
                            } else {
                                // With no stored entry, the new row gets a random id from 0 to
                                // 999.
                                rs.id = Random().nextInt(1000)
                                dataParser.addEntityDict(rs)
                            }
                        }
                    }
                }
            }
        })
        disposables.add(disposable)
        return disposable
    }

    fun fetchLocalityListForCity(): Disposable {
        // Uses params.cityId, so params must be set before this call.
        val disposable = dataParser.getLocalityList(params.cityId, object : NetworkCallSingleObserver<LocalityResponse>() {
            override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                // hideProgress is sent on failure even though this method never shows progress
                // itself.
                hideProgress()
                showNetworkError(networkErrorType)
            }

            override fun onNoInternet() {
                hideProgress()
                showNoInternetError()
            }

            override fun onCallSuccess(response: LocalityResponse?) {
                response?.let {
                    // The locality list is saved under the city id for later use by
                    // getLocalitiesForCity. A null response is dropped.
                    dataParser.addOrUpdateLocalities(LocalityData(params.cityId, it.data))
                }
            }
        })
        disposables.add(disposable)
        return disposable
    }

    fun fetchRatePlans(activityId: String, isFreehold: Boolean, date: String?): Disposable {
        val disposable = dataParser.getRatePlans(activityId, isFreehold, date, object : NetworkCallSingleObserver<XPActivityRatePlanResponse>() {
            override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                L.d("rateplan query failed with network error: ${networkErrorType?.getErrorMessageOrDeafult(App.getContext())}")
                // Network failures show the rate plan message, not the generic network error.
                showRateplanError()
            }

            override fun onNoInternet() {
                // A missing connection shows the generic no-internet state instead.
                showNoInternetError()
            }

            override fun onCallSuccess(response: XPActivityRatePlanResponse?) {
                // A null response, null data, or an empty ratePlans list all count as failure. For
                // example, a successful call with zero plans still shows the rate plan error.
                if (response != null && response.data?.ratePlans?.isNotEmpty() == true) {
                    ratePlansMutableLiveData.value = response.data
                } else {
                    showRateplanError()
                }
            }
        })
        disposables.add(disposable)
        return disposable
    }

    /**
     * Unlike the other fetch methods, this one does not return its Disposable, so only onCleared
     * can cancel it.
     */
    fun fetchWalletBalance() {
        val disposable =
                dataParser.getWalletBalance(object : NetworkCallSingleObserver<WalletBalance>() {
                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        //no-op

                    }

                    override fun onNoInternet() {
                        //no-op
                    }

                    override fun onCallSuccess(response: WalletBalance?) {
                        // Every successful call writes the response, including null, so observers
                        // must handle a null balance.
                        walletMutableLiveData.value = response
                    }
                })
        disposables.add(disposable)
    }

    /**
     * Passes the database result straight through, so the caller gets null or an empty list
     * unchanged.
     */
    fun getAllEntityDictByList(callback: (List<EntityResponse>?) -> Unit) {
        dataParser.getAllEntityDictByList {
            callback.invoke(it)
        }
    }

    override fun onCleared() {
        // Cancels every tracked subscription. GlobalScope coroutines that are already launched are
        // not part of this.
        disposables.dispose()
    }

    /**
     * Copies the detail fields into the search model and saves it as a recent activity. Null
     * essences become an empty list.
     */
    fun updateRecentActivities(details: XPActivityDetails) {
        dataParser.addRecentActivity(
                SearchActivity(
                        id = details.id,
                        coverImageURL = details.coverImageURL,
                        displayPrice = details.displayPrice,
                        essences = details.essences ?: listOf(),
                        isAvailable = details.isAvailable,
                        isFreehold = details.isFreehold,
                        starRating = details.starRating,
                        tags = details.tags,
                        title = details.title,
                        venueDetail = details.venueDetail
                )
        )
    }
}
