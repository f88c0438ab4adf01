/*
 * Shows a waiting message while a socket reports the outcome of an order's payment, with a
 * countdown in the toolbar subtitle. onCreate reads the order id, payment token and remaining time
 * from the intent, starts a one-second CountDownTimer and then opens the socket client with this
 * screen as its listener. Listener callbacks are posted to the main-looper handler before they
 * touch views or start screens. A failure opens the payment failure screen, a confirmed ticket
 * opens the ticket screen, and running out of time opens the time-out screen. Whatever the exit,
 * onDestroy cancels the timer and closes the socket, and closeSocket can run more than once.
 */
package `in`.redbus.android.payment

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import com.lorralin.core.entities.velrenia.VelreNiaV3LaunchInfo
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.bpdpSelection.DispatchRunnable
import `in`.redbus.android.databinding.LayoutSdkPubSubBinding
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.payment.bus.BusPaymentFailureActivity
import `in`.redbus.android.payment.bus.PubSubClient
import `in`.redbus.android.payment.polling.PollingTimeOutActivity
import `in`.redbus.android.root.RedbusActionBarActivity
import com.lorralin.core.utils.AppUtils
import java.net.URI
import org.java_websocket.drafts.Draft_6455

/**
 * Waits for a payment SDK's payment status over the payment pub-sub socket until the remaining
 * session time runs out. AmazonPayV1Activity starts it with order_id, payment_token and
 * remaining_time (ms); the socket is opened as BusPaymentWebViewActivity opens it.
 */
class SDKPubSubScreen : RedbusActionBarActivity(), PubSubClient.PubSubClientListener {

    private lateinit var binding: LayoutSdkPubSubBinding
    private var orderId: String? = null
    /**
     * Milliseconds left. Each tick overwrites it, so the failure screen receives the time that was
     * left when the failure arrived, in one-second steps.
     */
    private var remainingTime = 0L
    private var pubSubClient: PubSubClient? = null
    private var sessionTimer: CountDownTimer? = null
    /**
     * Main-looper handler through which every listener callback reaches the views and starts the
     * next screen.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutSdkPubSubBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)
        binding.paymentStatus.setText(R.string.pub_sub_payment_wait)
        orderId = intent.getStringExtra("order_id")
        remainingTime = intent.getLongExtra("remaining_time", 0L)
        // Ticks once a second. A remaining time of 0, which is also the default when the extra is
        // absent, makes start() call onFinish at once, so the screen goes straight to the time-out
        // screen.
        sessionTimer = object : CountDownTimer(remainingTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                remainingTime = millisUntilFinished
                // The subtitle shows whole seconds as minutes and seconds, for example 125000 ms
                // becomes 125 s, shown as "02:05".
                setSubtitle(DateUtils.formatElapsedTime(millisUntilFinished / 1000))
            }

            override fun onFinish() {
                remainingTime = 0L
                // Closes the socket before leaving, so no status arrives for a screen that is
                // finishing.
                closeSocket()
                startActivity(Intent(this@SDKPubSubScreen, PollingTimeOutActivity::class.java))
                finish()
            }
        }.start()
        // A missing token becomes an empty id. The socket is opened after the timer has started,
        // so a connection that fails still ends on the time-out screen.
        startWebSocket(intent.getStringExtra("payment_token") ?: "")
    }

    private fun startWebSocket(paymentToken: String) {
        try {
            // The token is percent-encoded, so characters such as & or = cannot break the id query
            // parameter.
            val uri = URI("wss://pubsub.booking.example/api/WebSocket?id=" + android.net.Uri.encode(paymentToken))
            // The extra header asks for WebSocket version 13, which is the version Draft_6455
            // implements, and this screen is passed in as the listener.
            pubSubClient = PubSubClient(uri, Draft_6455(), mapOf("Sec-WebSocket-Version" to "13"), Int.MAX_VALUE, orderId, this)
            pubSubClient?.connect()
        } catch (e: Exception) {
            com.lorralin.core.utils.L.e(e)
        }
    }

    private fun closeSocket() {
        try {
            pubSubClient?.close()
        } catch (e: Exception) {
            com.lorralin.core.utils.L.e(e)
        }
        // Clearing the reference turns any later call from onFinish, onDestroy or the ticket path
        // into a no-op.
        pubSubClient = null
    }

    // This screen is the status view.
    override fun showPaymentStatusView() {}

    override fun updateStatus(status: String) {
        // Posts the text together with the screen to DispatchRunnable, so the view changes on the
        // main looper whichever thread reports the status.
        handler.post(DispatchRunnable(11, this, status))
    }

    // The socket is dropped; the timer still ends on the time-out screen.
    override fun closeSocketOnException() {
        closeSocket()
    }

    override fun openFailureScreen(orderId: String?, status: String?, msg: String?) {
        handler.post {
            // Stops the countdown first, so onFinish cannot open the time-out screen over the
            // failure screen.
            sessionTimer?.cancel()
            val intent = Intent(this, BusPaymentFailureActivity::class.java)
            // Passes on the last ticked remaining time. The failure reference is the orderId
            // argument, not the field of the same name.
            intent.putExtra("remaining_time", remainingTime)
            intent.putExtra("payment_failure_reference", orderId)
            intent.putExtra("payment_failure_type", status)
            startActivity(intent)
            finish()
        }
    }

    override fun openTicketConfirmationScreen(onwardTin: String?, returnTin: String?, onwardTicketUuid: String?, returnTicketUuid: String?) {
        // Posted like the other callbacks, so navigation runs on the main looper.
        handler.post { dispatchBrowserBackPress(this, onwardTin, returnTin, onwardTicketUuid, returnTicketUuid) }
    }

    override fun onClose(isRemote: Boolean) {}

    override fun onDestroy() {
        // Cancelled before the socket is closed, so a pending finish cannot start the time-out
        // screen from a destroyed activity.
        sessionTimer?.cancel()
        closeSocket()
        super.onDestroy()
    }

    companion object {
        // The posted status text of updateStatus, for bpdpSelection's DispatchRunnable (kind 11).
        @JvmStatic
        fun handlePubSubMessage(screen: SDKPubSubScreen, message: String) {
            // Reads binding, so it may only run after onCreate has inflated it.
            screen.binding.paymentStatus.text = message
        }

        // GUESS: androidx.work.impl.d kind 5 posts this with four Strings, which only the ticket
        // confirmation carries (onward/return TIN, onward/return item uuid).
        @JvmStatic
        fun dispatchBrowserBackPress(screen: SDKPubSubScreen, onwardTin: String?, returnTin: String?, onwardUuid: String?, returnUuid: String?) {
            // Stops the countdown and the socket before navigating, so neither the time-out screen
            // nor another status can follow the ticket screen.
            screen.sessionTimer?.cancel()
            screen.closeSocket()
            Navigator.navigateToVelreNiaScreen(
                screen,
                VelreNiaV3LaunchInfo(onwardTin, true, false, AppUtils.getAppCountryISO(), false, false, returnTin, false, "payments", "", onwardUuid, returnUuid)
            )
            screen.finish()
        }
    }
}
