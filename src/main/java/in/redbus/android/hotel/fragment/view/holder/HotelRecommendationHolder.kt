/*
 * Holds the views of one hotel row. They are looked up once, when the holder is created, so
 * onBindViewHolder can fill them on every rebind without searching again. The whole row is the
 * click target. A tap passes the holder's current adapterPosition to the CrossSellListener
 * supplied by the adapter, which can map it back to a hotel through getHotelRecommendedHotel.
 */
package `in`.redbus.android.hotel.fragment.view.holder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R
import `in`.redbus.android.hotel.fragment.listners.CrossSellListener

class HotelRecommendationHolder(itemView: View, crossSellListener: CrossSellListener): RecyclerView.ViewHolder(itemView), View.OnClickListener {

    private val listener : CrossSellListener = crossSellListener

    /**
     * Kotlin runs initializers in declaration order, so this block runs before the view lookups
     * below. It needs only itemView, which the superclass already holds.
     */
    init {
        itemView.setOnClickListener(this)
    }

    val crossSellImg: ImageView = itemView.findViewById(R.id.crosssellimg)
    val hotelName: TextView = itemView.findViewById(R.id.hotelname)
    val hotelAddress: TextView = itemView.findViewById(R.id.hoteldetail)
    /**
     * The adapter hides this wrapper on every bind, so the amenity images inside it never show.
     */
    val amenitiesWrapper: LinearLayout = itemView.findViewById(R.id.amenitieswrapper)
    private val amenitiesImg1: ImageView = itemView.findViewById(R.id.amenitiesimg1)
    private val amenitiesImg2: ImageView = itemView.findViewById(R.id.amenitiesimg2)
    private val amenitiesImg3: ImageView = itemView.findViewById(R.id.amenitiesimg3)
    private val amenitiesImg4: ImageView = itemView.findViewById(R.id.amenitiesimg4)
    private val amenitiesImg5: ImageView = itemView.findViewById(R.id.amenitiesimg5)
    val distanceAway: TextView = itemView.findViewById(R.id.distanceaway)
    val redHotelImg: ImageView = itemView.findViewById(R.id.redhotellogo)
    val hotelRating: TextView = itemView.findViewById(R.id.rating)
    val reviewCount: TextView = itemView.findViewById(R.id.reviewCount)
    val offerPrice: TextView = itemView.findViewById(R.id.tvOfferPrice)
    val basePrice: TextView = itemView.findViewById(R.id.tvBasePrice)
    val discPercentage: TextView = itemView.findViewById(R.id.tvOfferPercentage)
    val imgDistance: ImageView = itemView.findViewById(R.id.imgDistance)

    override fun onClick(v: View?) {
        // adapterPosition is read at tap time, not bind time, so it follows the item if the list
        // has shifted since binding. RecyclerView reports NO_POSITION while a layout update is
        // pending.
        listener.onCrossSellSelected(adapterPosition)
    }
}
