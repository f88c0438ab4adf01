/*
 * Opens the payment URL in an external app and follows the order's status over a TLS WebSocket.
 * The socket is keyed by the payment token, or by the order id when there is no token.
 * PubSubClient calls back into this listener from its own thread. Each callback is posted to the
 * main looper to update the wait text, or to move to the failure or ticket screen and finish. The
 * socket is opened before the first launch and closed on destroy.
 */
package `in`.redbus.android.payment.tng

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import com.lorralin.core.entities.velrenia.VelreNiaV3LaunchInfo
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseActivityVB
import `in`.redbus.android.databinding.PaymentApplinkRedirectionActivityBinding
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.payment.bus.BusPaymentFailureActivity
import `in`.redbus.android.payment.bus.PubSubClient
import `in`.redbus.android.payment.bus.cod.DeferredActionRunnable
import org.java_websocket.drafts.Draft_6455
import java.net.URI
import javax.net.ssl.SSLContext

/**
 * Hands the payment to the wallet app through its app link (payment_url) and follows the order's
 * payment status on the payment tracker socket, as the bus payment web screen does.
 */
class PaymentAppLinkRedirectionActivity :
    BaseActivityVB<PaymentApplinkRedirectionActivityBinding>(PaymentApplinkRedirectionActivityBinding::inflate),
    PubSubClient.PubSubClientListener {

    private var orderId: String = ""
    private var paymentUrl: String? = null
    private var pubSubClient: PubSubClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Empty when the extra is missing, which also empties the token fallback below.
        orderId = intent.getStringExtra("order_id").orEmpty()
        paymentUrl = intent.getStringExtra("payment_url")
        binding.takeToPaymentButton.setOnClickListener { openPaymentApp() }
        startWebSocket(intent.getStringExtra("payment_token") ?: orderId)
        // Only on first creation, so a recreated screen does not launch the app again; the button
        // still can.
        if (savedInstanceState == null) openPaymentApp()
    }

    private fun openPaymentApp() {
        try {
            // With no app able to handle the URL, a toast is shown and the screen stays, so the
            // socket keeps following the status.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }

    private fun startWebSocket(token: String) {
        try {
            // The token is URL-encoded so reserved characters cannot break the query string.
            val uri = URI("wss://pubsub.booking.example/api/WebSocket?id=" + Uri.encode(token))
            val client = PubSubClient(uri, Draft_6455(), hashMapOf("Sec-WebSocket-Version" to "13"), Int.MAX_VALUE, orderId, this)
            val sslContext = SSLContext.getInstance("TLS")
            // Null arguments select the platform's default key managers, trust managers and random
            // source.
            sslContext.init(null, null, null)
            // The socket must be set before connect so the connection runs over TLS.
            client.setSocket(sslContext.socketFactory.createSocket())
            client.connect()
            // Assigned only after connect returns without throwing; on failure it stays null and
            // the later close calls do nothing.
            pubSubClient = client
        } catch (e: Exception) {
            // Setup failure only shows a toast, with no retry; the user can still open the app,
            // but no status arrives.
            Toast.makeText(this, getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }

    /** The socket is open: the wait text replaces the "take me to payment" step. */
    fun showPaymentStatusViewOnUi() {
        binding.initialStateLayout.visibility = View.GONE
        binding.orText.visibility = View.GONE
        binding.completePaymentText.text = getString(R.string.pub_sub_payment_wait)
    }

    // Socket callbacks come from the socket thread, so the views are touched on the main looper.
    override fun showPaymentStatusView() {
        Handler(Looper.getMainLooper()).post(DeferredActionRunnable(this, 7))
    }

    override fun updateStatus(status: String) {
        Handler(Looper.getMainLooper()).post { updateStatusOnUi(status, this) }
    }

    override fun closeSocketOnException() {
        // Closes only the socket; the screen stays open.
        pubSubClient?.close()
    }

    override fun openFailureScreen(orderId: String, status: String, msg: String) {
        val intent = Intent(this, BusPaymentFailureActivity::class.java)
        intent.putExtra("payment_failure_reference", orderId)
        intent.putExtra("payment_failure_type", status)
        // Forwards the remaining time, defaulting to 0 when the extra is absent.
        intent.putExtra("remaining_time", this.intent.getLongExtra("remaining_time", 0))
        startActivity(intent)
        // Finishing keeps back navigation from returning to this waiting screen.
        finish()
    }

    override fun openTicketConfirmationScreen(onwardTin: String, returnTin: String?, onwardTicketUuid: String?, returnTicketUuid: String?) {
        Navigator.navigateToVelreNiaScreen(
            this,
            VelreNiaV3LaunchInfo(
                onwardTin, true, false, AppUtils.getAppCountryISO(), false, false, returnTin,
                sourceScreen = "payments", onwardUuid = onwardTicketUuid, returnUuid = returnTicketUuid
            )
        )
        finish()
    }

    /**
     * A close from either side changes nothing on screen.
     */
    override fun onClose(isRemote: Boolean) {}

    override fun onDestroy() {
        // Closing here keeps the socket from outliving the screen.
        pubSubClient?.close()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun updateStatusOnUi(successMsg: String, activity: PaymentAppLinkRedirectionActivity) {
            // Reached from updateStatus on the main looper; the status text is shown as received.
            activity.binding.completePaymentText.text = successMsg
        }
    }
}
