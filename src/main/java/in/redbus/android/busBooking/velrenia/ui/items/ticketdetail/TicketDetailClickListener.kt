/*
 * Handles clicks on a ticket detail item by sending a QR-related action through the model's
 * dispatchAction. For positions other than 0, it reads the model's state as TicketDetailItemState
 * and chooses between the single QR dialog and the multiple-QR screen, or sends nothing.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items.ticketdetail

import android.view.View

import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

class TicketDetailClickListener(
    private val model: VelreNiaTicketDetailItemModel,
    private val position: Int,
) : View.OnClickListener {

    // position 0 always opens the multiple QR code screen; any other value picks by the available QR data
    override fun onClick(view: View?) {
        when (position) {
            0 -> {
                with(model) {
                    dispatchAction.invoke(
                        VelreNiaAction.ShowMultipleQRCodeDetailsScreenAction,
                    )
                }
            }

            else -> {
                with(model) {
                    // The cast throws ClassCastException when the model's state is not a
                    // TicketDetailItemState.
                    val shouldShowDialog = with(state as VelreNiaItemState.TicketDetailItemState) {
                        qrCodeUrl.isNullOrEmpty().not()
                    }
                    // This is kept as a lambda so the first passenger is read only when qrCodeUrl
                    // is null or empty; passengers.first() throws on an empty list.
                    val shouldShowQRBottomSheet = {
                        with(state as VelreNiaItemState.TicketDetailItemState) {
                            passengers.first().run {
                                busQRCodes.isNullOrEmpty().not() ||
                                        terminalQRCodes.isNullOrEmpty().not() ||
                                        connectingServiceQrs.isNullOrEmpty().not()
                            }
                        }
                    }
                    when {
                        // A non-empty qrCodeUrl takes precedence over passenger codes. For
                        // example, qrCodeUrl = "" with a bus QR on the first passenger opens the
                        // multiple-QR screen, and with neither present no action is dispatched.
                        shouldShowDialog -> {
                            dispatchAction.invoke(
                                VelreNiaAction.ShowQrCodeDialogAction,
                            )
                        }

                        shouldShowQRBottomSheet() -> {
                            dispatchAction.invoke(
                                VelreNiaAction.ShowMultipleQRCodeDetailsScreenAction,
                            )
                        }
                    }
                }
            }
        }
    }

}
