/*
 * Loads installment plans for payment and exposes the screen as one immutable UiState in a
 * StateFlow. fetchInstallment first switches to loading, builds an InstallmentRequest from Bundle
 * extras, POSTs it on the io scheduler and handles the result on the main thread. An empty option
 * list, a network error or no connection all end with a toast message and finishScreen set. Every
 * change copies the current UiState, so fields not named in the copy keep their earlier values.
 */
package `in`.redbus.android.payment.paymentv3.viewmodel

import android.os.Bundle

import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.bus.PaymentV3ScreenEvents
import `in`.redbus.android.base.BaseViewModelK
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.payments.v3.InstallmentRequest
import `in`.redbus.android.data.objects.payments.v3.InstallmentResponse
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.HttpHeaderInterceptor
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class KredivoInstallmentViewModel(
    val resource: ResourceRepository,
    val paymentV3ScreenEvents: PaymentV3ScreenEvents
) : BaseViewModelK() {

    /**
     * Starts from UiState defaults, with nothing loading, shown or flagged.
     */
    private val screenStateMutableState = MutableStateFlow(UiState())
    val screenState: StateFlow<UiState>
        get() = screenStateMutableState

    private fun getInstallmentUrl(): String {
        return StringBuilder()
            .append(RBUrlProvider.cApiUrl)
            .append("Payment/v1/InitiateKredivoPlan")
            .toString()
    }

    /**
     * A null bundle or missing key gives null strings. Two exceptions: seats falls back to an
     * empty string, and amount falls back to 0.0. The amount is sent as text, so 1500.0 becomes
     * "1500.0".
     */
    private fun getRequestBody(data: Bundle?): InstallmentRequest {
        val firstName = data?.getString("fName")
        val lastName = data?.getString("lName")
        val emailId = data?.getString("emailId")
        val mobileNo = data?.getString("mobileNo")
        val amount = (data?.getDouble("amount", 0.0) ?: 0.0).toString()
        val currencyCode = data?.getString("currencyCode")
        val customerId = data?.getString("customerId")
        val travelName = data?.getString("travelName")
        val seats = data?.getString("seats") ?: ""

        return InstallmentRequest(
            customerId,
            firstName,
            lastName,
            emailId,
            mobileNo,
            amount,
            currencyCode,
            travelName,
            seats
        )
    }

    /**
     * POST to the plan URL with the request body and the header interceptor, expecting an
     * InstallmentResponse.
     */
    private fun getRequestPojo(reqBody: InstallmentRequest): RequestPOJO<InstallmentResponse> {
        return RequestPOJO.Builder<InstallmentResponse>(HTTPRequestMethod.POST, getInstallmentUrl())
            .also {
                it.addResponseTypeInstance(InstallmentResponse::class.java)
                it.addRequestBody(reqBody)
                it.addInterceptor(HttpHeaderInterceptor(App.getInstance()))
            }
            .build()
    }

    /**
     * Hides both loader and content, and sets finishScreen together with the message.
     */
    private fun showErrorAndExit(msg: String?) {
        screenStateMutableState.value = screenStateMutableState.value.copy(
            showLoading = false,
            showContent = false,
            toastMsg = msg,
            finishScreen = true
        )
    }

    private fun showInstallments(response: InstallmentResponse?) {
        screenStateMutableState.value = screenStateMutableState.value.copy(
            showLoading = false,
            showContent = true,
            response = response
        )
    }

    /**
     * Stores the instrument under "instrumentData" before the request starts, so it is in the
     * state whatever the call returns.
     */
    private fun showLoading(data: Bundle?) {
        val commonPaymentInstrumentData = data?.getParcelable<CommonPaymentInstrumentData>("instrumentData")
        screenStateMutableState.value = screenStateMutableState.value.copy(
            showLoading = true,
            showContent = false,
            commonPaymentInstrumentData = commonPaymentInstrumentData
        )
    }

    fun fetchInstallment(data: Bundle?) {
        showLoading(data)
        val requestBody = getRequestBody(data)
        // The subscription is handed to addDisposable, and the plans-viewed event is sent right
        // after subscribing, before any response arrives.
        RbNetworkRxAdapter.getResponseAsSingle(getRequestPojo(requestBody))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<InstallmentResponse>() {
                override fun onCallSuccess(response: InstallmentResponse?) {
                    // A null response, or null or empty options, counts as failure and closes the
                    // screen rather than showing an empty list.
                    if (response?.options.isNullOrEmpty()) {
                        showErrorAndExit(resource.getString(R.string.oops_something_went_wrong))
                    } else {
                        showInstallments(response)
                    }
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    showErrorAndExit(resource.getString(R.string.oops_something_went_wrong))
                }

                override fun onNoInternet() {
                    showErrorAndExit(resource.getString(R.string.no_internet))
                }
            }).also { addDisposable(it) }.also { paymentV3ScreenEvents.kredivoPlansViewed() }
    }

    /**
     * navigateBackToPayment stays true afterwards, because nothing here resets it.
     */
    fun onContinueClicked() {
        screenStateMutableState.value = screenStateMutableState.value.copy(navigateBackToPayment = true)
        paymentV3ScreenEvents.kredivoPlansContinueClicked()
    }

    /**
     * Each flag is read by the screen on every emission. Because updates copy this class, a flag
     * set once, such as finishScreen, stays set until something copies it back.
     */
    data class UiState(
        val showLoading: Boolean = false,
        val showContent: Boolean = false,
        val toastMsg: String? = null,
        val finishScreen: Boolean = false,
        val response: InstallmentResponse? = null,
        val navigateBackToPayment: Boolean = false,
        val commonPaymentInstrumentData: CommonPaymentInstrumentData? = null,
    )

}
