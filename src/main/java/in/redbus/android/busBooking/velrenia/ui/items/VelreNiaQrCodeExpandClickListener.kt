/*
 * Asks for the QR code string given at construction to be expanded. Every clickType dispatches the
 * same ExpandQrCode action through the instructions model.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction

class VelreNiaQrCodeExpandClickListener(
    private val model: VelreNiaQrCodeRefInstructionsModel,
    private val qrCode: String,
    private val clickType: Int)
    : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (clickType) {
            0 -> {
                model.dispatchAction(VelreNiaAction.ExpandQrCode(qrCode))
            }
            else -> {
                model.dispatchAction(VelreNiaAction.ExpandQrCode(qrCode))
            }
        }
    }

}
