package `in`.redbus.android.buspass.views

import android.view.View
import `in`.redbus.android.data.objects.mytrips.ticketDetails.MyBookingsResponse

/**
 * Each card target gets its own instance. If the card has no eventListener, the click is dropped.
 */
class PassCardClickListener(private val cardView: BusPassCardView, private val passData: MyBookingsResponse, private val clickType: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 0 is the pass button, any other type is the card body
        when (clickType) {
            0 -> cardView.eventListener?.onPassButtonClicked(passData)
            else -> cardView.eventListener?.onItemClicked(passData)
        }
    }
}
