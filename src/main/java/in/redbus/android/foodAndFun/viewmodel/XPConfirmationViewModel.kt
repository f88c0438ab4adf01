/*
 * Loads an order confirmation for the order id taken from an arguments bundle and publishes it,
 * signalling progress and errors through defaultUi: 1 shows progress, 2 hides it, 3 is a network
 * error and 4 is no internet, the last two carrying a message. Wallet balance is fetched
 * separately and published as received, with its failures ignored. retryConfirmation reloads using
 * the stored orderId, and both calls add their subscriptions to one CompositeDisposable.
 */
package `in`.redbus.android.foodandfun.viewmodel

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import `in`.redbus.android.App
import `in`.redbus.android.airporttransfers.viewmodels.BaseViewModel
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.common.UiHelper
import `in`.redbus.android.data.objects.foodmodel.orderconfirm.OrderConfirmResponse
import `in`.redbus.android.data.objects.foodmodel.walletbalance.WalletBalance
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.foodandfun.dataParser.XPOrderConfirmDateParser

import io.reactivex.disposables.CompositeDisposable

class XPConfirmationViewModel(private val confirmDateParser: XPOrderConfirmDateParser) : BaseViewModel() {

    private val orderConfirmationUi = MutableLiveData<OrderConfirmResponse>()
    private val defaultUi = MutableLiveData<UiHelper>()
    private val walletBalance = MutableLiveData<WalletBalance>()
    private val disposables = CompositeDisposable()
    /**
     * Stays empty until extractArgumentsFromIntent finds an "orderID" value; retries reuse
     * whatever it holds.
     */
    private var orderId: String = ""

    /**
     * Posts state 1, then on success publishes the response before state 2; on failure state 2 is
     * followed by 3 or 4, so the last state observers see is the error.
     */
    private fun loadOrderConfirmation(orderId: String) {
        showProgressBar()
        disposables.add(confirmDateParser.getOrderConfirmation(orderId, object : NetworkCallSingleObserver<OrderConfirmResponse>() {
            override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                hideProgressBar()
                showErrorState(networkErrorType)
            }

            override fun onNoInternet() {
                hideProgressBar()
                showNoInternetState()
            }

            override fun onCallSuccess(response: OrderConfirmResponse) {
                orderConfirmationUi.value = response
                hideProgressBar()
            }
        }))
    }

    val defaultUiLiveData: LiveData<UiHelper> get() = defaultUi

    val orderConfirmationResponseLiveData: LiveData<OrderConfirmResponse> get() = orderConfirmationUi

    val walletLiveData: LiveData<WalletBalance> get() = walletBalance

    private fun showProgressBar() {
        // state 1: show progress
        defaultUi.value = UiHelper(1, null)
    }

    fun hideProgressBar() {
        // state 2: hide progress
        defaultUi.value = UiHelper(2, null)
    }

    private fun showNoInternetState() {
        // state 4: no internet, with its message
        defaultUi.value = UiHelper(4, NetworkErrorType.NO_INTERNET.getErrorMessageOrDeafult(App.getContext()))
    }

    private fun showErrorState(type: NetworkErrorType?) {
        // state 3: network error, with its message
        defaultUi.value = UiHelper(3, type?.getErrorMessageOrDeafult(App.getContext()))
    }

    /**
     * A missing "orderID" key leaves orderId unchanged; an empty value sets it to empty and starts
     * no load.
     */
    fun extractArgumentsFromIntent(arguments: Bundle) {
        if (arguments.getString("orderID") != null) {
            orderId = arguments.getString("orderID") ?: ""
            if (orderId.isNotEmpty()) {
                loadOrderConfirmation(orderId)
            }
        }
    }

    /**
     * Publishes the response directly, including null; network errors and no-internet leave
     * walletBalance unchanged.
     */
    fun fetchWalletBalance() {
        disposables.add(confirmDateParser.getWalletBalance(object : NetworkCallSingleObserver<WalletBalance>() {
            override fun onCallSuccess(response: WalletBalance?) {
                walletBalance.value = response
            }

            override fun onNetworkError(networkErrorType: NetworkErrorType?) {

            }

            override fun onNoInternet() {
            }

        }))
    }

    /**
     * Loads with the current orderId as is, which is the empty string if no id was ever extracted.
     */
    fun retryConfirmation() {
        loadOrderConfirmation(orderId)
    }
}
