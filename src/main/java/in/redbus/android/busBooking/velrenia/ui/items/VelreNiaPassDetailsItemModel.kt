/*
 * Shows a bus pass summary card with its validity text, the rides left or "EXPIRED", and an active
 * or expired background gradient. isPassActive decides between the two states by parsing the
 * state's validity string with a fixed pattern. It also requires at least one pending ride.
 * Optional purchase-again controls and the view-details controls get click listeners that carry
 * this model and a number.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class VelreNiaPassDetailsItemModel(view: View) : BaseItemModel<VelreNiaItemState.VelreNiaPassDetailsItemState>(view) {
    private val rideLeft by bind<TextView>(R.id.ride_left)
    private val validity by bind<TextView>(R.id.validity)
    private val viewDetails by bind<TextView>(R.id.view_details)
    private val infoContainer by bind<ConstraintLayout>(R.id.info_container)
    private val purchaseAgain by bind<TextView>(R.id.purchase_again)
    private val purchaseIcon by bind<AppCompatImageView>(R.id.purchase_icon)
    private val viewDetailsIcon by bind<AppCompatImageView>(R.id.view_details_icon)

    override fun bind() {
        // When the flag is false, the purchase controls are neither shown nor given listeners
        // here.
        if (state.buyBusPassAgain) {
            purchaseAgain.visible()
            purchaseIcon.visible()
            // The second argument selects which click action the listener performs
            purchaseAgain.setOnClickListener(VelreNiaPassDetailsClickListener(this, 0))
            purchaseIcon.setOnClickListener(VelreNiaPassDetailsClickListener(this, 1))

        }

        validity.text = state.validityString

        // Both conditions must hold. A validity that is not yet past but has zero pending rides
        // still shows "EXPIRED" with the expired gradient.
        if (isPassActive(state.validity, state.pendingTripsVal)) {
            rideLeft.text = state.pendingTrips
            infoContainer.setBackgroundResource(R.drawable.bus_pass_active_card_gradient)
        } else {
            rideLeft.text = "EXPIRED"
            infoContainer.setBackgroundResource(R.drawable.bus_pass_expired_card_gradient)
        }

        viewDetails.setOnClickListener(VelreNiaPassDetailsClickListener(this, 2))
        viewDetailsIcon.setOnClickListener(VelreNiaPassDetailsClickListener(this, 3))
    }

    /**
     * The pattern expects a 12-hour time with an AM/PM marker. The English locale lets that marker
     * parse whatever the device language is. parse throws ParseException when the text does not
     * match the pattern from its start. The parsed time goes to DateUtils.isNotPastDate, and the
     * result is combined with the ride count.
     */
    fun isPassActive(validity: String, pendingRides: Int): Boolean {
        val inputDateFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH)
        val date = inputDateFormat.parse(validity)
        val calendar = Calendar.getInstance()
        calendar.time = date
        return DateUtils.isNotPastDate(calendar) && pendingRides > 0
    }


    override fun unbind() {

    }

    companion object {
        /**
         * Inflates the card without attaching it, leaving attachment to the parent list.
         */
        fun create(parent: ViewGroup) = VelreNiaPassDetailsItemModel(
                LayoutInflater.from(parent.context).inflate(R.layout.thank_you_pass_summary, parent, false)
        )
    }

}
