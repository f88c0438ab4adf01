/*
 * Defers a call to one of several screens, dialogs or view models by pairing an object with an
 * integer tag, so one Runnable type can be posted to a Handler for all of them.
 * CODLiveTrackingPresenter posts it with tag 0 to reconnect its socket.
 */
package `in`.redbus.android.payment.bus.cod

import android.widget.Toast

import `in`.redbus.android.payment.bus.voucher.OfflineVoucherActivity
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.UpiProgressBottomSheetDialog
import `in`.redbus.android.payment.paymentv3.viewmodel.AddCardViewModel
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel
import `in`.redbus.android.payment.refund.ui.RefundStatusActivity
import `in`.redbus.android.payment.tng.PaymentAppLinkRedirectionActivity
import `in`.redbus.android.root.RedbusActionBarActivity
import `in`.redbus.android.root.SettingsScreen

import `in`.redbus.android.payment.bus.PubSubClient.PubSubClientListener as StatusReceiver

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.DisposableHandle

// Runs a deferred action on the target, chosen by tag.
class DeferredActionRunnable(
    val target: Any,
    val tag: Int,
) : Runnable {

    override fun run() {
        // The tag must match the target's type: each branch casts target, and a mismatch throws
        // ClassCastException when the runnable runs, not when it is created.
        when (tag) {
            0 -> {
                (target as CODLiveTrackingPresenter).reconnectToSocket()
            }
            1 -> {
                (target as CODLiveTrackingView).showErrorToastStatic()
            }
            2 -> {
                (target as OfflineVoucherActivity).pollOrderStatus()
            }
            3 -> {
                (target as UpiProgressBottomSheetDialog).showPaymentConfirmMessage()
            }
            4 -> {
                (target as AddCardViewModel).postOptionalFieldErrors()
            }
            5 -> {
                (target as PaymentScreenViewModel).processPendingUserAction()
            }
            6 -> {
                (target as RefundStatusActivity).fetchRefundStatus()
            }
            7 -> {
                (target as PaymentAppLinkRedirectionActivity).showPaymentStatusViewOnUi()
            }
            8 -> {
                (target as RedbusActionBarActivity).loadScreen()
            }
            9 -> {
                // Changes the download snackbar's text, dismisses it, and then shows a short toast
                // using the screen's context.
                val screen = target as SettingsScreen
                screen.downloadTicketSnack.setText("Ticket Downloaded...")
                screen.downloadTicketSnack.dismiss()
                Toast.makeText(screen.context, "Ticket Added", Toast.LENGTH_SHORT).show()
            }
            // Tag 10 reports a failed status to the pub-sub status listener.
            10 -> {
                (target as StatusReceiver).updateStatus("FAILED")
            }
            else -> {
                // Every tag outside 0 to 10 lands here, so the target must be a Ref.ObjectRef
                // holding a DisposableHandle; a null element means nothing is disposed.
                val disposable = (target as Ref.ObjectRef<DisposableHandle?>).element
                disposable?.dispose()
            }
        }
    }

}
