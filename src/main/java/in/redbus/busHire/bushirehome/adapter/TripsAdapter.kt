/*
 * Shows one trip card per quote entry in a RecyclerView, pairing the quote at each position with
 * the first trip record of the same position in myTripsData. Each card gets its source and
 * destination cities from the quote. Its title, subtitle and button text come from a status label
 * that getTripStatus derives from the trip's bus-and-driver status. A tap on the card passes both
 * records to the listener.
 */
package `in`.redbus.busHire.bushirehome.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.busHire.R
import `in`.redbus.busHire.bushirehome.poko.TripDetailsPoko
import `in`.redbus.busHire.bushirehome.poko.mytripsdataobject.Data
import `in`.redbus.busHire.bushirehome.poko.mytripsdataobject.MyTripsHomePagePoko

/**
 * The two lists are read by position, so myTripsData must hold at least as many entries as
 * quoteData or binding a row throws IndexOutOfBoundsException.
 */
class TripsAdapter(
    private val myTripsData: ArrayList<MyTripsHomePagePoko>,
    private val quoteData: ArrayList<TripDetailsPoko.Response.QuoteData>,
    val listener: TripListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The row count follows quoteData alone. myTripsData is only indexed at the positions that
     * count allows.
     */
    override fun getItemCount(): Int {
        return quoteData.size
    }

    inner class TripViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * myTripData is null when that position's trip list is empty. The card then takes the
         * default vehicle-booked texts and the listener receives null.
         */
        fun setModel(myTripData: Data?, quoteData: TripDetailsPoko.Response.QuoteData) {
            itemView.findViewById<TextView>(R.id.mytrips_src_city).text = quoteData.srcCity
            itemView.findViewById<TextView>(R.id.mytrips_dest_city).text = quoteData.destCityName
            // This runs after the city texts are set and overwrites the progress title, subtitle
            // and button text that the layout starts with.
            setCardInfoBasedOnTripStatus(myTripData);
            // The listener is set again on every bind, so a recycled view reports the records of
            // its latest position, not the one it first showed.
            itemView.setOnClickListener {
                listener.onTripClick(myTripData, quoteData)
            }
        }

        private fun setBusAndDriverDetail(myTripData: Data?) {
            if ((myTripData?.busAndDriverData) != null) {
                itemView.findViewById<TextView>(R.id.mytrips_trip_progress_text).text =
                    itemView.context.getString(R.string.driver_and_vehicle_bh)
                itemView.findViewById<TextView>(R.id.mytrips_trip_progress_subtext).text =
                    String.format(
                        "%s %s",
                        myTripData.busAndDriverData.driverName,
                        itemView.context.getString(R.string.driver_name_bh)
                    )
                itemView.findViewById<TextView>(R.id.next_text).text =
                    itemView.context.getString(R.string.next_info_2_bh)
            }
        }

        private fun setTripDetail(quoteData: TripDetailsPoko.Response.QuoteData, myTripData: Data?) {
            itemView.findViewById<TextView>(R.id.mytrips_src_city).text = quoteData.srcCity
            itemView.findViewById<TextView>(R.id.mytrips_dest_city).text = quoteData.destCityName
            itemView.findViewById<TextView>(R.id.mytrips_trip_progress_text).text =
                itemView.context.getString(R.string.bus_booked_bh)
            itemView.findViewById<TextView>(R.id.mytrips_trip_progress_subtext).text =
                itemView.context.getString(R.string.your_bus_is_booked_bh)
            itemView.findViewById<TextView>(R.id.next_text).text =
                itemView.context.getString(R.string.next_info_1_bh)
        }

        private fun setOTPDetail(myTripData: Data?) {
            if ((myTripData?.otpData) != null) {
                itemView.findViewById<TextView>(R.id.mytrips_trip_progress_subtext).text =
                    itemView.context.getString(R.string.check_otp_bh)
                itemView.findViewById<TextView>(R.id.mytrips_trip_progress_text).text =
                    itemView.context.getString(R.string.trip_details_bh)
                itemView.findViewById<TextView>(R.id.next_text).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.next_text_header).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.next_layout).visibility = View.GONE
            }
        }

        private fun setCardInfoBasedOnTripStatus(myTripData: Data?) {
            // The when below compares against the exact label strings that getTripStatus returns,
            // so renaming a label on either side sends that status to the else branch.
            val status: String = getTripStatus(myTripData)
            var tripTitle: String
            var tripSubtitle: String
            var buttonText: String
            when (status) {
                "Vehicle Booked" -> {
                    tripTitle = itemView.context.getString(R.string.vehicle_booked_bh)
                    tripSubtitle =
                        itemView.context.getString(R.string.your_bus_is_booked_tap_to_rack_your_booking_status_here_bh)
                    buttonText = itemView.context.getString(R.string.view_details_bh)
                }

                "Operator Assigned" -> {
                    // The operator name is written before the fixed text, for example "Acme is
                    // your operator…" when opName is Acme.
                    tripTitle = itemView.context.getString(R.string.operator_assigned_bh)
                    tripSubtitle = String.format(
                        "%s %s",
                        myTripData?.opName,
                        itemView.context.getString(R.string.is_your_operator_tap_to_see_details_bh)
                    )
                    buttonText = itemView.context.getString(R.string.view_details_bh)
                }

                "Driver Assigned" -> {
                    // The driver name comes first, followed by a period and the fixed text.
                    tripTitle = itemView.context.getString(R.string.driver_assigned_bh)
                    tripSubtitle = String.format(
                        "%s. %s",
                        myTripData?.busAndDriverData?.driverName,
                        itemView.context.getString(R.string.will_be_your_driver_tap_to_see_details_bh)
                    )
                    buttonText = itemView.context.getString(R.string.view_details_bh)
                }

                "Driver on the way" -> {
                    // This status and "Trip Ongoing" both label the button for live tracking
                    // rather than view details.
                    tripTitle = itemView.context.getString(R.string.driver_on_the_way_bh)
                    tripSubtitle = String.format(
                        "%s. %s",
                        myTripData?.busAndDriverData?.driverName,
                        itemView.context.getString(R.string.is_on_his_way_to_your_pickup_location_bh)
                    )
                    buttonText = itemView.context.getString(R.string.live_tracking_bh)
                }

                "Trip Complete" -> {
                    // This is the only status whose button asks for feedback.
                    tripTitle = itemView.context.getString(R.string.trip_complete_bh)
                    tripSubtitle = String.format(
                        "%s. %s",
                        myTripData?.busAndDriverData?.driverName,
                        itemView.context.getString(
                            R.string.we_hope_you_had_a_great_journey_please_help_us_with_your_overall_experience_bh
                        )
                    )
                    buttonText = itemView.context.getString(R.string.give_feedback_bh)
                }

                "Trip Ongoing" -> {
                    tripTitle = itemView.context.getString(R.string.trip_ongoing_bh)
                    tripSubtitle = String.format(
                        "%s. %s",
                        myTripData?.busAndDriverData?.driverName,
                        itemView.context.getString(R.string.has_started_the_trip_rate_your_experience_bh)
                    )
                    buttonText = itemView.context.getString(R.string.live_tracking_bh)
                }

                else -> {
                    // Any label without its own case lands here, including "Booking Cancelled"
                    // from getTripStatus, and shows the same texts as "Vehicle Booked".
                    tripTitle = itemView.context.getString(R.string.vehicle_booked_bh)
                    tripSubtitle =
                        itemView.context.getString(R.string.your_bus_is_booked_tap_to_rack_your_booking_status_here_bh)
                    buttonText = itemView.context.getString(R.string.view_details_bh)
                }
            }
            // The three views are looked up again on each bind instead of being cached in the
            // holder.
            itemView.findViewById<TextView>(R.id.mytrips_trip_progress_text).text = tripTitle
            itemView.findViewById<TextView>(R.id.mytrips_trip_progress_subtext).text = tripSubtitle
            itemView.findViewById<TextView>(R.id.view_details_btn).text = buttonText
        }

    }

    /**
     * Turns the raw tripStatus into a display label. With no bus-and-driver data the subject is
     * the empty string, so only the final branch can apply.
     */
    private fun getTripStatus(myTripData: Data?): String {
        // Matching is exact and case-sensitive. "completed" in lower case reaches the else branch.
        return when (if (myTripData?.busAndDriverData != null) myTripData.busAndDriverData.tripStatus else "") {
            "COMPLETED" -> "Trip Complete"
            "ONTHEWAY" -> "Driver on the way"
            "RUNNING" -> "Trip Ongoing"

            "UPCOMING" -> if (myTripData?.busAndDriverData != null) "Driver Assigned" else "Vehicle Booked"

            "CANCELLED" -> "Booking Cancelled"
            else -> if ((myTripData?.isAggregator
                    ?: 0.0).toInt() == 0 && myTripData?.opName != null
            ) "Operator Assigned" else "Vehicle Booked"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false for attachToRoot uses the parent only for layout parameters and leaves it
        // to RecyclerView to add the view.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.upcoming_trip_card, parent, false)
        return TripViewHolder(view)
    }

    /**
     * The safe cast skips binding for any holder that is not a TripViewHolder. onCreateViewHolder
     * only creates TripViewHolder, so every holder it produced gets bound.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as? TripViewHolder)?.setModel(
            myTripData = myTripsData[position].response.myTripsData.firstOrNull(),
            quoteData = quoteData[position]
        )
    }
}
