/*
 * Binds one billing row per passenger bill in a RecyclerView. onCreateViewHolder inflates the row
 * layout, PassengerHolder looks up its views once, and onBindViewHolder fills them from the
 * PaxBillsItem at that position. The adapter keeps the list it was given, so changes to that list
 * show only after the caller notifies the adapter.
 */
package `in`.redbus.greenride.tripsummary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.util.DateUtils
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.PaxBillsItem
import `in`.redbus.greenride.utils.setImageToImageView

class PassengerAdapter(val passengerList: ArrayList<PaxBillsItem>) :
    RecyclerView.Adapter<PassengerAdapter.PassengerHolder>() {
    override fun getItemCount() = passengerList.size

    /**
     * user and the addresses fall back to null or empty text. paxData, startTime and totalSeat are
     * force-unwrapped, though, so a bill missing any of them throws NullPointerException during
     * binding.
     */
    override fun onBindViewHolder(holder: PassengerHolder, position: Int) {
        val data = passengerList[position]
        val context = holder.itemView.context
        holder.username.text = data.user?.name
        // A null address appends empty text, for example " - Station Rd".
        holder.sourcedestination.text = (StringBuilder().append("")
            .append(data.paxData?.srcAddress?.addressDetails ?: "").append(" - ")
            .append(data.paxData?.destAddress?.addressDetails ?: "")).toString()
        // startTime is a count of minutes, which DateUtils.convertMinutesToTime turns into display
        // text.
        holder.passengerstarttime.text =
            DateUtils.convertMinutesToTime(data.paxData!!.startTime!!)
        // Distance is formatted to two decimals in the default locale, so 3.14159 becomes 3.14.
        holder.passengerdistance.text =
            context.getString(R.string.distance_km,
                "${String.format("%.2f", data.paxData!!.pxDistance)}")
        // totalSeat is both the plural quantity and the format argument, so 1 and 3 seats can pick
        // different plural forms.
        holder.passengerseat.text =
            " - ${context.resources.getQuantityString(R.plurals.seat_count_with_value_plural, data.paxData!!.totalSeat!!, data.paxData!!.totalSeat)}"
        holder.fare.text = context.getString(
            R.string.rpool_rupee_with_value_float_with_no_decimal,
            data.paxData!!.rideFare
        )
        setImageToImageView(holder.userimage.context,
            holder.userimage,
            data.user?.image,
            data.user?.gender == 0
        )
        // Visibility is set in both cases because a recycled holder keeps the previous row's
        // state.
        holder.warningMsg.visibility = if (data.paxData!!.isFraudTrip) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerHolder {
        val itemview = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_passenger_billing_row, parent, false)
        return PassengerHolder(this, itemview)

    }

    class PassengerHolder(private val adapter: PassengerAdapter, itemview: View) :
        RecyclerView.ViewHolder(itemview) {
        val userimage = itemView.findViewById<ImageView>(`in`.redbus.android.greenride.R.id.userimage)
        val username: TextView = itemview.findViewById<TextView>(`in`.redbus.android.greenride.R.id.username)
        val sourcedestination: TextView = itemview.findViewById<TextView>(R.id.sourcedestination)
        val passengerstarttime: TextView = itemview.findViewById<TextView>(R.id.passengerstarttime)
        val passengerdistance: TextView = itemview.findViewById<TextView>(R.id.passengerdistance)
        val passengerseat: TextView = itemview.findViewById<TextView>(R.id.passengerseat)
        val fare: TextView = itemview.findViewById<TextView>(`in`.redbus.android.greenride.R.id.fare)
        val warningMsg: TextView = itemview.findViewById<TextView>(R.id.warning_msg)
    }

}
