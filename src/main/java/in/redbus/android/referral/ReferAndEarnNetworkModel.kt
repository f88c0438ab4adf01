/*
 * Runs the referral network calls for a presenter and reports results back through its callbacks.
 * Each request shows the progress bar, delivers on the main thread, and hides the bar before
 * passing on a response, a network error or a no-internet event. Every subscription goes into one
 * CompositeDisposable, so cancelRequest stops all pending calls at once. The injected service is
 * filled during construction, before any request can use it.
 */
package `in`.redbus.android.referral

import `in`.redbus.android.App
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.constants.UrlConstants
import `in`.redbus.android.data.objects.referral.ReferralData
import `in`.redbus.android.data.objects.referral.ReferredList
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.mvp.interfaces.CommonPresenterActions
import `in`.redbus.android.referral.latam.RbReferrerDetails
import `in`.redbus.android.root.Model

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class ReferAndEarnNetworkModel(var presenterCallbacks: ReferAndEarnContract.PresenterCallbacks) : CommonPresenterActions {

    @Inject
    lateinit var referNEarnService: ReferNEarnService

    private val disposables: CompositeDisposable
    /**
     * Read once when the model is built; later changes to the primary passenger's country do not
     * reach requests made by this instance.
     */
    private val country = Model.getPrimaryPassengerData().userCountry
    private val remindReferralService: RemindReferralService


    init {
        disposables = CompositeDisposable()
        this.remindReferralService = RemindReferralService()
        // Must run before any request, since reading the lateinit referNEarnService before
        // injection throws UninitializedPropertyAccessException.
        App.getAppComponent().inject(this)

    }

    override fun cancelRequest() {
        // A disposed CompositeDisposable disposes anything added afterwards at once, so requests
        // made on this instance after cancelling never deliver callbacks.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    fun getReferNEarnDetails(bookingType: String) {
        presenterCallbacks.showProgressBar()
        val disposable = referNEarnService.getReferNEarnDetails(country, bookingType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<RbReferrerDetails>() {
                    override fun onCallSuccess(response: RbReferrerDetails) {
                        presenterCallbacks.hideProgressBar()
                        presenterCallbacks.getRbReferrerDetailsResponse(response)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        presenterCallbacks.hideProgressBar()
                        presenterCallbacks.onFailure(networkErrorType)
                    }

                    override fun onNoInternet() {
                        presenterCallbacks.hideProgressBar()
                        presenterCallbacks.onNoNetwork()
                    }
                })

        disposables.add(disposable)
    }

    fun getReferralDetails(businessUnit: String?, pageNum: String, filter: String, showReferralDetails: Boolean, bookingType: String) {
        presenterCallbacks.showProgressBar()
        var obj = HashMap<String, Any>()
        // A null business unit is sent as ALL; an empty string is sent unchanged.
        businessUnit?.let {
            obj["BusinessUnit"] = it
        } ?: run {
            obj["BusinessUnit"] = "ALL"
        }

        obj["PageNumber"] = pageNum
        obj["Filter"] = filter
        // Page size is fixed at five, as in onRemindReferral. ShowRefToLst is sent as a boolean
        // while the paging values are strings.
        obj["PageSize"] = "5"
        obj["ShowRefToLst"] = showReferralDetails
        obj["BookingType"] = bookingType

        val disposable = referNEarnService.getReferralDetails(country, obj)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<ReferralData>() {
                    override fun onCallSuccess(response: ReferralData) {
                        presenterCallbacks.hideProgressBar()
                        presenterCallbacks.getReferralDetailsResponse(response)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        presenterCallbacks.hideProgressBar()
                        presenterCallbacks.onFailure(networkErrorType)
                    }

                    override fun onNoInternet() {
                        presenterCallbacks.hideProgressBar()
                        presenterCallbacks.onNoNetwork()
                    }
                })

        disposables.add(disposable)

    }

    fun onRemindReferral(referredData: ReferredList, pageNum: String) {
        presenterCallbacks.showProgressBar()
        var obj = HashMap<String, Any>()
        obj["pageNumber"] = pageNum
        // Null name, id or mobile number are sent as empty strings, so every key is always
        // present; status is passed as it stands.
        obj["userName"] = referredData.userName ?: ""
        obj["userId"] = referredData.userId ?: ""
        obj["mobileNo"] = referredData.mobileNo ?: ""
        obj["pageSize"] = "5"
        obj["status"] = referredData.status
        val url = UrlConstants.Rpool.REMIND_REFFERAL
        // Unlike the other two requests, this goes through RemindReferralService with a fixed URL
        // constant, and RbNetworkRxAdapter wraps the call as a Single.
        val disposable = RbNetworkRxAdapter.getResponseAsSingle(remindReferralService.remindReferral(url, obj))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : RBNetworkCallSingleObserver<Any>() {

                    override fun onCallSuccess(response: Any?) {
                        // Only a non-null response hides the progress bar and reports the
                        // reminder; a null response triggers no callback at all.
                        response?.let {
                            presenterCallbacks.hideProgressBar()
                            presenterCallbacks.getRemindReferralResponse()
                        }
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        presenterCallbacks.hideProgressBar()
                        presenterCallbacks.onFailure(networkErrorType)
                    }

                    override fun onNoInternet() {
                        presenterCallbacks.hideProgressBar()
                        presenterCallbacks.onNoNetwork()
                    }

                })
        disposables.add(disposable)
    }

}
