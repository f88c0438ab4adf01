/*
 * Shows one bare CheckBox per passenger and reflects each passenger's IsConfirmed flag. A user's
 * change updates the passenger object in the shared list directly and is also sent to the
 * callback.
 */
package `in`.redbus.greenride.tripsummary

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.greenride.models.RidePaxData

/**
 * The trip's passengers at trip end, one check box each (checked = travelled, RidePaxData.IsConfirmed);
 * every change is reported to the callback with the updated passenger.
 */
class AcknowledgePassengersListOnTripEndAdapter(
    private val passengers: List<RidePaxData>,
    private val callBack: AcknowledgePassengersCallBack
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface AcknowledgePassengersCallBack {
        fun onPassengerCheckOrUnCheck(ridePax: RidePaxData, isChecked: Boolean)
    }

    override fun getItemCount(): Int = passengers.size

    /**
     * The row view is the CheckBox itself; onBindViewHolder casts itemView back to it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(CheckBox(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val checkBox = holder.itemView as CheckBox
        val ridePax = passengers[position]
        // Removing the old listener first stops the next line from firing a recycled row's
        // callback for another passenger when no user changed anything.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.text = ridePax.UserData.name
        checkBox.isChecked = ridePax.IsConfirmed
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            ridePax.IsConfirmed = isChecked
            callBack.onPassengerCheckOrUnCheck(ridePax, isChecked)
        }
    }
}
