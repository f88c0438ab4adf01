/*
 * Runs the offline bank-transfer voucher screen's logic. Screen requests go to the injected
 * network manager, and the manager's replies come back to this object, which are then passed to
 * the attached view. The view lives in a nullable field that setView fills and resetView clears,
 * and every view call is null-safe, so a reply that arrives after reset is dropped. A payment
 * status pushed over the socket is turned into a voucher status response whose state is GFT,
 * CONFIRM or EXPIRED. Order details feed only analytics events.
 */
package `in`.redbus.android.payment.bus.dbt

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import com.lorralin.core.entities.velrenia.BoardingPointImagesPoko
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse
import com.lorralin.core.entities.payment.voucher.OfflineVoucherBankDetails
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.payment.bus.PubSubContract
import java.net.MalformedURLException
import java.net.URISyntaxException
import java.net.URL
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class DBTPresenterImpl @Inject constructor(var networkManager: OfflineVoucherNetworkManager) :
    DBTContract.DBTPresenter,
    OfflineVoucherOrderDetailsCallback {
    /**
     * setView sets this field and resetView clears it. While it is null, results and progress
     * updates are skipped without error.
     */
    private var view: DBTContract.DBTView? = null

    init {
        // This object registers as the manager's callback at construction, before any request can
        // run, so every reply reaches the show and socket methods below.
        networkManager.setCallbacks(this)
    }

    override fun resetView() {
        view = null
    }

    override fun setView(dbtView: DBTContract.DBTView) {
        this.view = dbtView
    }

    override fun getOfflineVoucherBankDetails(orderID: String) {
        view?.showProgressBar()
        networkManager.getOfflineVoucherBankDetails(orderID)
    }

    /**
     * The flag picks between a bottom-sheet progress display and the plain progress bar, and
     * initPubSub makes the same choice.
     */
    override fun getOrderStatus(orderId: String, openProgressBottomSheet: Boolean) {
        if (openProgressBottomSheet)
            view?.showProgressBottomSheet()
        else
            view?.showProgressBar()
        networkManager.getOrderStatus(orderId)
    }

    override fun showOrderDetails(orderDetails: OrderDetails) {
        sendVoucherTimeEvent(orderDetails)
    }

    override fun showBankDetails(offlineVoucherBankDetails: OfflineVoucherBankDetails) {
        // The details are drawn before the progress bar is hidden, whereas showOrderStatus hides
        // the bar first.
        view?.showOfflineVoucherDetails(offlineVoucherBankDetails)
        view?.hideProgressBar()
    }

    override fun showOrderStatus(voucherStatus: DBTVoucherStatusResponse) {
        view?.hideProgressBar()
        view?.showOrderStatus(voucherStatus)
    }

    override fun showNetworkError() {
        // A network error is reported and then the screen is left by navigating home.
        view?.showNetworkError()
        view?.navigateToHomeScreen()
    }

    override fun voucherDataError() {

    }

    override fun showNoNetworkError() {
        view?.showNoInternet()
    }

    override fun initPubSub(
        orderID: String,
        openProgressBottomSheet: Boolean,
        paymentToken: String,
        isBusPass: Boolean
    ) {
        if (openProgressBottomSheet)
            view?.showProgressBottomSheet()
        else
            view?.showProgressBar()
        // This opens the socket subscription, and pushed payment results come back through
        // onSocketResponse.
        networkManager.initiatePubSub(orderID, paymentToken, isBusPass)
    }

    override fun initOfflineVoucherPubSub(orderID: String, paymentToken: String) {
        // This opens the same subscription without showing any progress indicator and always
        // passes isBusPass as false.
        networkManager.initiatePubSub(orderID, paymentToken, false)
    }

    override fun onPubInitFailure(orderId: String) {
    }

    override fun onSocketResponse(status: PubSubContract?) {
        // The socket callback arrives off the main thread; the view is updated on it.
        Handler(Looper.getMainLooper()).post {
            val paymentStatus = status?.getPaymentStatus()
            val redirectionUrl = status?.getRedirectionUrl()
            // Uppercasing the whole URL lets the uppercase query keys below match whatever case
            // the server used, and the values come back uppercased too. A null redirection URL
            // becomes "", which URL rejects, so tin and onwardItemUuid end up null.
            val uri = redirectionUrl?.uppercase() ?: ""
            // A malformed URL here, or a URI syntax error on the next line, yields null instead of
            // throwing.
            val url = try { URL(uri) } catch (e: MalformedURLException) { null }
            val url1 = try { url?.let { Uri.parse(it.toURI().toString()) } } catch (e: URISyntaxException) { null }
            val tin = url1?.getQueryParameter("TIN")
            val onwardItemUuid = url1?.getQueryParameter("ONWARDITEMUUID")
            // The payment status is compared exactly and is case-sensitive. Any value other than
            // SUCCESS or FAILURE, including null, shows nothing.
            if (paymentStatus == "SUCCESS") {
                // Kotlin's nullable equals treats a null onward status as not GFT, so that case
                // falls through to CONFIRM.
                if (status?.getOnwardStatus().equals("GFT", ignoreCase = true)) {
                    // The TIN taken from the redirect URL is preferred, and the status's onward
                    // TIN is used only when the URL gave none.
                    view?.showOrderStatus(
                        DBTVoucherStatusResponse(
                            tin ?: status!!.getOnwardTIN(),
                            status!!.getReturnTIN(),
                            "",
                            "GFT", false, false, onwardItemUuid, null, null
                        )
                    )
                } else {
                    view?.showOrderStatus(
                        DBTVoucherStatusResponse(
                            tin ?: status!!.getOnwardTIN(),
                            status!!.getReturnTIN(),
                            "",
                            "CONFIRM", false, false, onwardItemUuid, null, null
                        )
                    )
                }
            } else if (paymentStatus == "FAILURE") {
                // A failure first records an error analytics event, then shows the voucher as
                // EXPIRED.
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                    .sendVoucherErrorEvent()
                view?.showOrderStatus(
                    DBTVoucherStatusResponse(
                        tin ?: status!!.getOnwardTIN(),
                        status!!.getReturnTIN(),
                        "",
                        "EXPIRED", false, false, onwardItemUuid, null, null
                    )
                )
            }
        }
    }

    override fun onBpImagesDownloaded(bpImages: BoardingPointImagesPoko) {
    }

    override fun closeWebSocket() {
        networkManager.closeWebSocket()
    }

    override fun cancelRequest() {
        // This uses the same manager call as onDestroy; it cancels pending calls but does not
        // close the socket.
        networkManager.cancelCalls()
    }

    override fun onDestroy() {
        networkManager.cancelCalls()
    }

    private fun sendVoucherTimeEvent(orderDetails: OrderDetails?) {
        try {
            // The creation time is split on spaces and only the last token is sent, so "day 14:30"
            // sends "14:30". A null time gives an empty list, and the index lookup then throws and
            // is caught below.
            val timeStamp =
                orderDetails?.orderdetails?.ordercreationtime?.split(" ") ?: emptyList()
            // Only the first trip is read. An empty trips list throws and is caught, and missing
            // fields are sent as "".
            val operatorId = orderDetails?.trips?.get(0)?.operatorid ?: ""
            val routeId = orderDetails?.trips?.get(0)?.routeid ?: ""
            val busName = orderDetails?.trips?.get(0)?.travelsname ?: ""
            RBAnalyticsEventDispatcher.getInstance()
                .getBusScreenEvents().sendVoucherTimeEvent(timeStamp[timeStamp.size - 1])
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                .sendVoucherOperatorEvent(operatorId, routeId, busName)
        } catch (e: Exception) {
            // Any failure is logged and never passed on, so analytics cannot interrupt
            // showOrderDetails.
            Log.e("sendVoucherTimeEvent error", "" + e.message)
        }
    }

    companion object {
        // The posted task of onSocketResponse, for bpdpSelection's DispatchRunnable (kind 14).
        @JvmStatic
        fun handleSocketResponse(status: PubSubContract?, presenter: DBTPresenterImpl) {
            // This applies the same status mapping as the block posted in onSocketResponse, but it
            // runs on the caller's thread and reaches the presenter's private view directly. The
            // two copies must be kept in step.
            val paymentStatus = status?.getPaymentStatus()
            val redirectionUrl = status?.getRedirectionUrl()
            val uri = redirectionUrl?.uppercase() ?: ""
            val url = try { URL(uri) } catch (e: MalformedURLException) { null }
            val url1 = try { url?.let { Uri.parse(it.toURI().toString()) } } catch (e: URISyntaxException) { null }
            val tin = url1?.getQueryParameter("TIN")
            val onwardItemUuid = url1?.getQueryParameter("ONWARDITEMUUID")
            if (paymentStatus == "SUCCESS") {
                if (status?.getOnwardStatus().equals("GFT", ignoreCase = true)) {
                    presenter.view?.showOrderStatus(
                        DBTVoucherStatusResponse(
                            tin ?: status!!.getOnwardTIN(),
                            status!!.getReturnTIN(),
                            "",
                            "GFT", false, false, onwardItemUuid, null, null
                        )
                    )
                } else {
                    presenter.view?.showOrderStatus(
                        DBTVoucherStatusResponse(
                            tin ?: status!!.getOnwardTIN(),
                            status!!.getReturnTIN(),
                            "",
                            "CONFIRM", false, false, onwardItemUuid, null, null
                        )
                    )
                }
            } else if (paymentStatus == "FAILURE") {
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                    .sendVoucherErrorEvent()
                presenter.view?.showOrderStatus(
                    DBTVoucherStatusResponse(
                        tin ?: status!!.getOnwardTIN(),
                        status!!.getReturnTIN(),
                        "",
                        "EXPIRED", false, false, onwardItemUuid, null, null
                    )
                )
            }
        }
    }
}
