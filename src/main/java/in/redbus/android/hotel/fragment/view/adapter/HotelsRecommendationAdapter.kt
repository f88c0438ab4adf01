/*
 * Binds each HotelRecommendedModel to a HotelRecommendationHolder row. Each row shows name,
 * location, distance, review count, rating badge, image, prices and discount. onCreateViewHolder
 * hands the same CrossSellListener to every holder, so a tap goes straight from the holder to the
 * listener with a position. getHotelRecommendedHotel lets a caller turn that position back into
 * the model. The list given to the constructor is stored as is and is never modified here.
 */
package `in`.redbus.android.hotel.fragment.view.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.redbus.android.R
import `in`.redbus.android.hotel.fragment.listners.CrossSellListener
import `in`.redbus.android.hotel.fragment.view.holder.HotelRecommendationHolder
import `in`.redbus.android.hotel.model.HotelRecommendedModel
import `in`.redbus.android.hotel.utils.HotelUtils
import `in`.redbus.android.hotel.utils.RoundedCornersTransformation
import `in`.redbus.android.util.Utils

import java.text.DecimalFormat

class HotelsRecommendationAdapter(crossSellData: ArrayList<HotelRecommendedModel>, crossSellListener: CrossSellListener, cityId: String): RecyclerView.Adapter<HotelRecommendationHolder>() {

    private val recommendedHotels: ArrayList<HotelRecommendedModel> = crossSellData
    val cityId = cityId
    private val listener: CrossSellListener = crossSellListener

    /**
     * Rows are recycled, so every optional view gets its visibility set in both branches. Without
     * that, a row could still show a badge, price or review count left over from a hotel bound to
     * it earlier.
     */
    override fun onBindViewHolder(holder: HotelRecommendationHolder, position: Int) {
        val hotelData = recommendedHotels[position]
        // The adapter keeps no Context of its own, so it takes one from the holder's view for
        // strings, resources and Picasso.
        val context = holder.crossSellImg.context

        holder.hotelName.text = hotelData.name
        holder.hotelAddress.text = hotelData.loc
        holder.distanceAway.text = context.getString(R.string.text_kms_away, hotelData.distance)+"from your dropping point"
        // reviewCount is a string. It is shown only when it is non-empty and parses above zero,
        // and the plural resource picks its wording from the parsed number. For example, "12"
        // becomes "12 " followed by the plural text for 12, while "0" hides the view.
        if(!hotelData.reviewCount.isNullOrEmpty() && hotelData.reviewCount.toInt() > 0){
            holder.reviewCount.text = hotelData.reviewCount + " " + context.resources.getQuantityText(R.plurals.reviews_count, hotelData.reviewCount.toInt())
            holder.reviewCount.visibility = View.VISIBLE
        }else{
            holder.reviewCount.visibility = View.GONE
        }

        if(hotelData.isRedHotel){
            holder.redHotelImg.visibility = View.VISIBLE
        }else{
            holder.redHotelImg.visibility = View.GONE
        }
        holder.hotelRating.text = hotelData.goIbIBO_Rating.toString()
        // HotelUtils picks the badge background from the rating, converted to a double.
        holder.hotelRating.setBackgroundResource(HotelUtils.getColorForGoRating(hotelData.goIbIBO_Rating.toDouble()))

        // Picasso loads the image with 4dp rounded corners, resized to 250x400 pixels. It shows
        // the placeholder while loading and on error. With no URL, the placeholder is set
        // directly, which also replaces any image left from a recycled row.
        if (!hotelData.image.isNullOrEmpty()) {
            Picasso.with(context).load(hotelData.image)
                    .transform(RoundedCornersTransformation(Utils.dpToPx(4, context), 0))
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder).resize(250, 400)
                    .into(holder.crossSellImg)
        }else{
            holder.crossSellImg.setImageResource(R.drawable.ic_placeholder)
        }

        holder.offerPrice.text = hotelData.minimumPrice.toString()
        // The struck-through base price appears only when it differs from the offer price. For
        // example, a minimum of 1200 and an original of 1500 show 1200, then 1500 crossed out.
        if(hotelData.minimumPrice == hotelData.originalPrice){
            holder.basePrice.visibility = View.GONE
        }else{
            holder.basePrice.visibility = View.VISIBLE
            holder.basePrice.text = hotelData.originalPrice.toString()
            holder.basePrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        }

        if(hotelData.discPerc > 0){
            holder.discPercentage.visibility = View.VISIBLE
            // The "#" pattern prints a whole number with no decimals, so a discount of 25.6 is
            // shown as "26Off!".
            holder.discPercentage.text = DecimalFormat("#").format(hotelData.discPerc) + "Off!"
        }else{
            holder.discPercentage.visibility = View.GONE
        }

        // The distance icon is tinted black, and the amenities wrapper is hidden on every bind.
        holder.imgDistance.setColorFilter(Color.BLACK)
        holder.amenitiesWrapper.visibility = View.GONE
    }

    /**
     * pos must lie in 0 until getItemCount(), or the list lookup throws IndexOutOfBoundsException.
     */
    fun getHotelRecommendedHotel(pos: Int): HotelRecommendedModel {
        return recommendedHotels[pos]
    }

    override fun getItemCount(): Int {
        return recommendedHotels.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotelRecommendationHolder {
         // The parent is passed so the row gets its layout params, but attachToRoot is false
         // because RecyclerView adds the row itself.
         val v = LayoutInflater.from(parent.context).inflate(R.layout.bus_buddy_cross_sell_row, parent, false)
        return HotelRecommendationHolder(v, listener)
     }
}
