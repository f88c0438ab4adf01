/*
 * Turns the fragment's arguments into cart and price data, fills in the customer's details and
 * places an order, exposing each result as read-only LiveData. extractDataFromIntent must run
 * first, because it sets the lateinit fields that createOrder reads. Network calls report back
 * through NetworkCallSingleObserver callbacks. Their disposables are collected in one
 * CompositeDisposable, which onCleared clears.
 */
package `in`.redbus.android.foodandfun.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCartParams
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.foodmodel.walletbalance.WalletBalance
import `in`.redbus.android.data.objects.foodmodel.xpdetails.ActivityOffer
import `in`.redbus.android.data.objects.foodmodel.xpdetails.PriceComponents
import `in`.redbus.android.data.objects.foodmodel.xpdetails.RateInventory
import `in`.redbus.android.data.objects.foodmodel.xpdetails.WalletUsageRules
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPAdditionalDetailsParams
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCreateOrderRes
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCreateOrderResponse
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCustomerInfo
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.foodandfun.dataParser.XPCustInfoDataParser
import `in`.redbus.android.foodandfun.helper.XPCustInfoHelper
import `in`.redbus.android.foodandfun.helper.XPUtils
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.L
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class XPCustInfoViewModel(val dataParser: XPCustInfoDataParser) : ViewModel() {
    /**
     * Only extractDataFromIntent sets this. createOrder also reads rateInv and params, so calling
     * it before they are set throws UninitializedPropertyAccessException.
     */
    lateinit var cartParams: XPCartParams
    private lateinit var params: XPAdditionalDetailsParams
    private lateinit var count: List<Int>
    /**
     * Stays 0.0 until extractDataFromIntent replaces it with XPUtils.calcTotal of the counts and
     * rate inventory. That total then feeds the price components and the order body.
     */
    var total: Double = 0.0
    var offer: ActivityOffer? = null
    lateinit var priceComponents: PriceComponents
    lateinit var rateInv: RateInventory
    lateinit var walletUsage: WalletUsageRules
    //localLiveData
    private val disposables = CompositeDisposable()
    private val uiHelperData = MutableLiveData<XPUtils.UiHelper?>()
    val defaultUiLiveData: LiveData<XPUtils.UiHelper?>
        get() = uiHelperData
    private val custInfoData = MutableLiveData<XPCustomerInfo?>()
    val userInfoLiveData: LiveData<XPCustomerInfo?>
        get() = custInfoData
    private val orderData = MutableLiveData<XPCreateOrderRes?>()
    val orderLiveData: LiveData<XPCreateOrderRes?>
        get() = orderData
    private val walletBalanceData = MutableLiveData<WalletBalance?>()
    val walletLiveData: LiveData<WalletBalance?>
        get() = walletBalanceData


    /**
     * Starts as id 0 with empty strings. createOrder builds its request from whatever this holds
     * at call time.
     */
    var currCustInfo = XPCustomerInfo(0, "", "", "", "", "")

    /**
     * Only a successful response updates walletLiveData. The error and no-internet callbacks emit
     * nothing.
     */
    fun fetchWalletBalance() {
        val walletBalance = dataParser.getWalletBalance(object: NetworkCallSingleObserver<WalletBalance>() {
            override fun onNetworkError(errorType: NetworkErrorType?) {
            }

            override fun onNoInternet() {
            }

            override fun onCallSuccess(response: WalletBalance?) {
                walletBalanceData.value = response
            }
        })
        disposables.add(walletBalance)
    }

    /**
     * LiveData.setValue must run on the main thread, so the update is dispatched through
     * Dispatchers.Main. A null error type is reported as UNEXPECTED_ERROR.
     */
    private fun showNetworkError(errorType: NetworkErrorType?) {
        GlobalScope.launch(Dispatchers.Main) {
            if (errorType != null) {
                uiHelperData.value = XPUtils.UiHelper(3, XPUtils.UiMessage.Error(errorType))
            } else {
                uiHelperData.value = XPUtils.UiHelper(3, XPUtils.UiMessage.Error(NetworkErrorType.UNEXPECTED_ERROR))
            }
        }
    }

    private fun showNoInternetError() {
        val data = XPUtils.UiHelper(4)
        GlobalScope.launch(Dispatchers.Main) {
            uiHelperData.value = data
        }
    }

    /**
     * For a signed-in user, the saved details are used if present. Otherwise details are built
     * from the primary passenger data, with gender 0 giving the title Mr and any other value Ms.
     * postValue is used inside the callback because it is safe off the main thread, while a
     * signed-out user gets null set directly.
     */
    fun checkUserLoggedIn() {
        if (AuthUtils.isUserSignedIn()) {
            dataParser.getSavedCustomerInfo {
                var custInfo = it
                if(it == null) {
                    val pDetails: RBLoginResponse = Model.getPrimaryPassengerData()
                    val title = if(pDetails.gender == 0) "Mr" else "Ms"
                    val name = pDetails.displayName
                    val email = pDetails.primaryEmail
                    val number = pDetails.primaryMobile
                    val countryCode = pDetails.phCode
                    custInfo = XPCustomerInfo(0, title, name, number, email, countryCode)
                }

                custInfoData.postValue(custInfo)
            }
        } else {
            custInfoData.value = null
        }
    }

    fun saveCustomerInfo(custInfo: XPCustomerInfo): Job = dataParser.saveCustomerInfo(custInfo)

    /**
     * A null response or null data leaves orderLiveData unchanged. Failures are routed to the
     * UI-helper LiveData instead.
     */
    fun createOrder() {
        val createOrderReq = XPCustInfoHelper.makeCreateOrderBody(rateInv, cartParams, currCustInfo, params, total)

        //makeNetworkCall and save to liveData
        val disposable = dataParser.createOrder(createOrderReq, object: NetworkCallSingleObserver<XPCreateOrderResponse>() {
            override fun onNetworkError(errorType: NetworkErrorType?) {
                showNetworkError(errorType)
            }

            override fun onNoInternet() {
                showNoInternetError()
            }

            override fun onCallSuccess(response: XPCreateOrderResponse?) {
                response?.let {
                    it.data?.let {
                        orderData.value = it
                        }
                }
            }
        })
        disposables.add(disposable)
    }

    fun setDefaultUiMutableLiveData(data: XPUtils.UiHelper) {
        uiHelperData.value = data
    }

    /**
     * Each step runs only if the previous key was present, so a missing rateInventory,
     * custInfoParams or totalCount leaves the later lateinit fields unset. The count list drives
     * both the cart params and the total, and the price components are derived from that total.
     */
    fun extractDataFromIntent(arguments: Bundle?) {
        arguments?.getParcelable<RateInventory>("rateInventory")?.let {
            rateInv = it

            arguments.getParcelable<XPAdditionalDetailsParams>("custInfoParams")?.let {
                params = it
                arguments.getIntegerArrayList("totalCount")
                    ?.let {
                        count = it
                        cartParams = XPCustInfoHelper.getXPCartParams(params, rateInv, count)
                        offer = params.offer
                        total = XPUtils.calcTotal(count, rateInv)
                        priceComponents = XPUtils.calcPriceComponents(total, params.offer, params.walletUsageRules, null)
                        walletUsage = params.walletUsageRules
                    }
            }
        }
    }

    /**
     * Setting the current value again makes LiveData redeliver it to active observers.
     */
    fun triggerCreateOrderObserver() {
        L.d("order liveData triggered")
        orderData.value = orderData.value
    }

    /**
     * Disposes any network calls still pending for this ViewModel.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
