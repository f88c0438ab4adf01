/*
 * Stores the voucher reminder session through SharedPreferenceManager under a country and currency
 * pair, and checks the order over the network before returning that session. Save and clear write
 * to preferences and then notify the optional callback, and the local fetch only reads
 * preferences. The remote fetch asks OrderStatusNetworkService about the order and delivers
 * results on the main thread. The stored session is dropped and null is returned, with session
 * time set to -1, when the order ID is empty or the order already has an onward TIN. On a network
 * failure or no connection, the fetch falls back to the stored session.
 */
package `in`.redbus.android.session

import com.lorralin.core.entities.common.voucher.VoucherReminderModel

import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.voucher_reminder.VoucherTicketReminderState
import `in`.redbus.android.common.NetworkCallSingleObserver
import com.lorralin.core.entities.orderdetails.OrderStatus
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.android.payment.boost.OrderStatusNetworkService
import `in`.redbus.android.util.SharedPreferenceManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class VoucherReminderSessionManagerImpl : VoucherReminderSessionManager {

    @Inject
    lateinit var voucherOrderStatusService: OrderStatusNetworkService

    /**
     * Holds the order-status subscriptions started by fetchVoucherReminderSession.
     */
    private val compositeDisposable = CompositeDisposable()

    init {
        App.getAppComponent().inject(this)
    }

    override fun saveVoucherReminderSession(
        voucherReminderModel: VoucherReminderModel,
        sessionStateCallback: VoucherTicketReminderState.Callback?,
        country: String,
        selectedCurrency: String
    ) {
        SharedPreferenceManager.saveVoucherSession(voucherReminderModel, country, selectedCurrency)
        sessionStateCallback?.onSessionSaved()
    }

    override fun clearVoucherReminderSession(
        sessionStateCallback: VoucherTicketReminderState.Callback?,
        country: String,
        selectedCurrency: String
    ) {
        // Clearing writes a null session and leaves the saved session time alone, unlike the reset
        // paths in fetchVoucherReminderSession, which also set the time to -1.
        SharedPreferenceManager.saveVoucherSession(null, country, selectedCurrency)
        sessionStateCallback?.onSessionCleared()
    }

    override fun fetchVoucherReminderSession(
        orderID: String?,
        sessionStateCallback: VoucherTicketReminderState.Callback,
        country: String,
        selectedCurrency: String
    ) {
        // isNullOrEmpty smart-casts orderID to non-null, so the network call below gets a String;
        // both null and "" take the reset branch.
        if (!orderID.isNullOrEmpty()) {
            // Results are delivered on the main thread, so the callback and the preference reads
            // and writes in it run there.
            voucherOrderStatusService.getOrderStatus(orderID, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<OrderStatus>() {
                    override fun onCallSuccess(response: OrderStatus?) {
                        val onwardTIN = response?.OnwardTIN
                        // With no onward TIN the stored session is returned unchanged and status
                        // events are sent; a null response reaches this path too, and its events
                        // then carry an empty status.
                        if (onwardTIN.isNullOrEmpty()) {
                            sessionStateCallback.onSessionFetched(SharedPreferenceManager.getVoucherSession(country, selectedCurrency))
                            sendVoucherStatusEvent(response)
                        } else {
                            // A present TIN clears both stored values before calling back, so
                            // anything reading preferences from onSessionFetched sees the reset
                            // state.
                            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherErrorEvent()
                            SharedPreferenceManager.saveVoucherSessionTime(-1, country, selectedCurrency)
                            SharedPreferenceManager.saveVoucherSession(null, country, selectedCurrency)
                            sessionStateCallback.onSessionFetched(null)
                        }
                    }

                    // Failures keep the stored session and still send the voucher error event.
                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherErrorEvent()
                        sessionStateCallback.onSessionFetched(SharedPreferenceManager.getVoucherSession(country, selectedCurrency))
                    }

                    override fun onNoInternet() {
                        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherErrorEvent()
                        sessionStateCallback.onSessionFetched(SharedPreferenceManager.getVoucherSession(country, selectedCurrency))
                    }
                }).addToCompositeDisposable(compositeDisposable)
        } else {
            // Same reset as the onward-TIN case, but without the analytics error event, since no
            // request was made.
            SharedPreferenceManager.saveVoucherSessionTime(-1, country, selectedCurrency)
            SharedPreferenceManager.saveVoucherSession(null, country, selectedCurrency)
            sessionStateCallback.onSessionFetched(null)
        }

    }


    override fun fetchLocalVoucherReminderSession(
        sessionStateCallback: VoucherTicketReminderState.Callback,
        country: String,
        selectedCurrency: String
    ) {
        sessionStateCallback.onSessionFetched(SharedPreferenceManager.getVoucherSession(country, selectedCurrency))
    }

    /**
     * Sends both events with the same status, using an empty string when the model or its status
     * is null.
     */
    private fun sendVoucherStatusEvent(model: OrderStatus?) {
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherStatusEvent(model?.status ?: "")
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherCompleteAfterEvent(model?.status ?: "")
    }
}
