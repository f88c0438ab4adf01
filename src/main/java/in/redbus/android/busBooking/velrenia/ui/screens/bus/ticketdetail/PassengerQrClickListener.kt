package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.ticketdetail

import android.view.View

// kind 0 switches the shown passenger, any other kind closes the screen
class PassengerQrClickListener(
    val activity: QRCodeDetailActivity,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val qrCodeViewAdapter = activity.adapter.value
                // Reading the lateinit route fields fails fast while they are not set yet
                activity.source
                activity.destination
                qrCodeViewAdapter.resetPassengerDetails(
                    activity.buildQrCodeInfoList(
                        activity.passengerDetails,
                        view!!.id,
                    ),
                )
            }
            else -> activity.onBackPressed()
        }
    }
}
