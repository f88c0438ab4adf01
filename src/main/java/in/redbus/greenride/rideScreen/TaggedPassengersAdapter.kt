/*
 * Shows a ride's seats as a row of slots. getItemCount picks either totalSeats or the passenger
 * count, and onBindViewHolder fills the first slots from taggedPassengersList and draws the rest
 * as empty seats. The view holder's bind styles each slot's connectors, avatar, tick and status
 * dot. A payload bind redraws one slot from a passed-in passenger. getItemCount also sets
 * lastIndexPosition, which bind reads to hide the trailing connector, and the click callback must
 * be set before a filled slot is tapped.
 */
package `in`.redbus.greenride.rideScreen

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.RidePassengerPickupAndDropDetails
import `in`.redbus.greenride.utils.setImageToImageView

/**
 * statusMap maps a passenger's paxRideOption to a colour resource id for the status dot. A
 * totalSeats of -1 means the slot count follows the list size.
 */
class TaggedPassengersAdapter(private val taggedPassengersList: ArrayList<RidePassengerPickupAndDropDetails>, private val statusMap: Map<String, Int>, private val totalSeats: Int) :
    RecyclerView.Adapter<TaggedPassengersAdapter.TaggedPassengersVH>() {

    /**
     * Captured in onCreateViewHolder and read by bind, so holders only work after being created by
     * this adapter.
     */
    private lateinit var context: Context
    /**
     * Index of the final slot, so that bind can hide its end connector. For example, totalSeats 4
     * gives 3, and totalSeats -1 with 2 passengers gives 1.
     */
    private var lastIndexPosition: Int = 0
    private lateinit var taggedPassengerCallBack: TaggedPassengerCallBack

    override fun getItemCount(): Int {

        // -1: fall back to the number of tagged passengers
        return if (totalSeats != -1) {
            lastIndexPosition = totalSeats - 1
            totalSeats
        } else {
            lastIndexPosition = taggedPassengersList.size - 1
            taggedPassengersList.size
        }
    }

    fun setTaggedPassengerCallBack(callback: TaggedPassengerCallBack) {
        taggedPassengerCallBack = callback
    }

    interface TaggedPassengerCallBack {
        fun onPassengerClick(ridePassengerPickupAndDropDetails: RidePassengerPickupAndDropDetails)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaggedPassengersVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_tagged_passengers, parent, false)
        context = parent.context
        return TaggedPassengersVH(view)
    }

    override fun onBindViewHolder(holder: TaggedPassengersVH, position: Int) {
        // Slots past the end of the list are empty seats. With totalSeats 4 and 2 passengers,
        // positions 2 and 3 take the else branch.
        if (holder.adapterPosition < taggedPassengersList.size) {
            val passengerData = taggedPassengersList[holder.adapterPosition]
            holder.bind(passengerData, holder.adapterPosition)
            // The listener is set on every bind and captures this slot's passenger.
            // taggedPassengerCallBack is lateinit, so a tap before setTaggedPassengerCallBack
            // throws.
            holder.itemView.setOnClickListener {
                taggedPassengerCallBack.onPassengerClick(passengerData)
                RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent("rPoolDriverPaxIconClick")
            }
        } else {
            // Clears any listener left from a passenger this recycled view showed before.
            holder.itemView.setOnClickListener(null)
            holder.bind(null, holder.adapterPosition)
        }
    }

    override fun onBindViewHolder(holder: TaggedPassengersVH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // With no payloads the base method calls the two-argument onBindViewHolder above,
            // doing a full bind.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the first payload is checked, and other payload types leave the view unchanged.
            // The click listener is not touched here, so it keeps the passenger from the last full
            // bind.
            if (payloads[0] is RidePassengerPickupAndDropDetails) {
                val payloadPassengerData = payloads[0] as RidePassengerPickupAndDropDetails
                holder.bind(payloadPassengerData, holder.adapterPosition)
            }
        }
    }

    inner class TaggedPassengersVH(private val passengerView: View) : RecyclerView.ViewHolder(passengerView) {
        // The layout's own image, which an empty seat shows.
        private val emptySeatImage = passengerView.findViewById<ImageView>(R.id.img_passenger_image).drawable
        fun bind(ridePassengerPickupAndDropDetails: RidePassengerPickupAndDropDetails?, adapterPosition: Int) {
            // Both connectors are reset to visible first because a recycled view may have hidden
            // them. Then the first slot loses its start connector and the last slot its end
            // connector, so a single slot loses both.
            passengerView.findViewById<View>(R.id.view_dotted_end).visibility = View.VISIBLE
            passengerView.findViewById<View>(R.id.view_dotted_start).visibility = View.VISIBLE
            if (adapterPosition == lastIndexPosition) {
                val bottomDottedView: View = passengerView.findViewById(R.id.view_dotted_end) as View
                bottomDottedView.visibility = View.GONE
            }
            if (adapterPosition == 0) {
                val bottomDottedView: View = passengerView.findViewById(R.id.view_dotted_start) as View
                bottomDottedView.visibility = View.GONE
            }
            // Empty seat: clears the name and image background, restores the layout's image, hides
            // the tick and status dot, greys both connectors and returns early.
            if (ridePassengerPickupAndDropDetails == null) {
                passengerView.findViewById<AppCompatTextView>(R.id.tv_passenger_name).text = ""
                val emptyImgView: ImageView = passengerView.findViewById(R.id.img_passenger_image) as ImageView
                emptyImgView.background = null
                emptyImgView.setImageDrawable(emptySeatImage)
                passengerView.findViewById<View>(R.id.img_green_tick).visibility = View.GONE
                passengerView.findViewById<View>(R.id.img_status_indicator).visibility = View.GONE
                val bottomDottedView: View = passengerView.findViewById(R.id.view_dotted_start) as View
                bottomDottedView.background = ContextCompat.getDrawable(context, R.drawable.grey_dotted_horizontal_line)
                val bottomDottedViewEnd: View = passengerView.findViewById(R.id.view_dotted_end) as View
                bottomDottedViewEnd.background = ContextCompat.getDrawable(context, R.drawable.grey_dotted_horizontal_line)
                return
            }
            // The last argument is whether user.gender equals 0.
            setImageToImageView(context, passengerView.findViewById(R.id.img_passenger_image) as ImageView, ridePassengerPickupAndDropDetails.user.image, ridePassengerPickupAndDropDetails.user.gender == 0)

            // A pActualStartTime of 0 gives grey connectors, no border and no tick. Any other
            // value gives green connectors, a green border and a visible tick.
            if (ridePassengerPickupAndDropDetails.dpRideDetails.pActualStartTime == 0) {
                val bottomDottedView: View = passengerView.findViewById(R.id.view_dotted_start) as View
                bottomDottedView.background = ContextCompat.getDrawable(context, R.drawable.grey_dotted_horizontal_line)
                val bottomDottedViewEnd: View = passengerView.findViewById(R.id.view_dotted_end) as View
                bottomDottedViewEnd.background = ContextCompat.getDrawable(context, R.drawable.grey_dotted_horizontal_line)
                val imgView: ImageView = passengerView.findViewById(R.id.img_passenger_image) as ImageView
                imgView.background = null
                val imgGreenTick: ImageView = passengerView.findViewById(R.id.img_green_tick)
                imgGreenTick.visibility = View.GONE
            } else {
                val bottomDottedView: View = passengerView.findViewById(R.id.view_dotted_start) as View
                bottomDottedView.background = ContextCompat.getDrawable(context, R.drawable.green_dotted_horizontal_line)
                val bottomDottedViewEnd: View = passengerView.findViewById(R.id.view_dotted_end) as View
                bottomDottedViewEnd.background = ContextCompat.getDrawable(context, R.drawable.green_dotted_horizontal_line)
                val imgView: ImageView = passengerView.findViewById(R.id.img_passenger_image) as ImageView
                imgView.background = ContextCompat.getDrawable(context, R.drawable.ic_green_border_with_corner)
                val imgGreenTick: ImageView = passengerView.findViewById(R.id.img_green_tick)
                imgGreenTick.visibility = View.VISIBLE
            }
            passengerView.findViewById<AppCompatTextView>(R.id.tv_passenger_name).text = ridePassengerPickupAndDropDetails.user.name
            // The status dot only shows for slots inside the list. Its colour comes from the list
            // entry at this position, not from a payload passenger.
            if (adapterPosition < taggedPassengersList.size) {
                // The dot's background must resolve to a GradientDrawable for this cast. A
                // paxRideOption missing from statusMap falls back to marker_color_1.
                passengerView.findViewById<View>(R.id.img_status_indicator).visibility = View.VISIBLE
                (passengerView.findViewById<View>(R.id.img_status_indicator).background.current as GradientDrawable).setColor(ContextCompat.getColor(passengerView.context, statusMap[taggedPassengersList[adapterPosition].dpRideDetails.paxRideOption] ?: R.color.marker_color_1))
            }
        }
    }
}
