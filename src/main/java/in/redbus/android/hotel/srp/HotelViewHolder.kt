/*
 * Fills one recycled search-result row from a HotelsInCity: the name, a rating badge, the
 * location, the review count, prices, up to four amenity icons and an offer label. Each optional
 * piece is explicitly shown or hidden on every bind, so nothing from the hotel this row showed
 * before carries over. Views are found with findViewById each time they are used.
 */
package `in`.redbus.android.hotel.srp

import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.hotel.model.HotelsInCity
import `in`.redbus.android.hotel.utils.HotelUtils

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude

import java.util.Arrays

@EvdezoInclude
open class HotelViewHolder(private val hotelItemView: View) : RecyclerView.ViewHolder(hotelItemView) {

    /**
     * Known amenity names in priority order; this order, not the hotel's, decides which icons fill
     * the slots first. Matching is exact string equality via retainAll.
     */
    private var amenities = arrayOf(
        "Free Internet",
        "Internet",
        "Bathkit",
        "Air Conditioning",
        "Lift",
        "Bus/Train/Airport Pick Up",
        "Restaurant/Coffee Shop",
        "Laundry Service",
        "Laundry",
        "Room Service",
        "Daily Room Cleaning",
        "Iron & Iron Board",
        "Ironing Facility",
        "Parking Facility",
        "Luggage Storage",
        "Swimming Pool",
        "Front Desk",
        "24-hour front desk",
        "Travel Assistance",
        "Travel Desk",
        "Differently Abled",
        "Facilities for disabled guests",
        "Fitness Centre",
        "Health - Spa",
        "Spa",
        "Spa and Wellness centre",
        "Bar / Lounge",
        "Business Services"
    )

    /**
     * Expects hotelInfo, its rating, its rating count and fm to be non-null, since each is
     * dereferenced with !! and throws otherwise.
     */
    fun bind(hotelsInCity: HotelsInCity, onClickListener: View.OnClickListener){
       val hotelInfo = hotelsInCity.hotelInfo
        hotelItemView.findViewById<TextView>(R.id.tvHotelName).text = hotelInfo?.hotelName
       // The badge appears only for a rating above 0, and its background colour is chosen from the
       // rating by HotelUtils.
       if(hotelInfo?.getgoIbiboRating()!! > 0 ){
           hotelItemView.findViewById<TextView>(R.id.tvHotelRating).visibility = View.VISIBLE
           hotelItemView.findViewById<TextView>(R.id.tvHotelRating).text = hotelInfo?.getgoIbiboRating()?.toString()?:null
           hotelItemView.findViewById<TextView>(R.id.tvHotelRating).setBackgroundResource(HotelUtils.getColorForGoRating(hotelInfo?.getgoIbiboRating()))
       }else{
           hotelItemView.findViewById<TextView>(R.id.tvHotelRating).visibility = View.GONE
       }
        hotelItemView.findViewById<TextView>(R.id.tvHotelAddress).text = hotelInfo?.location
        // The text is the count, a space, then the localized reviews string.
        if(hotelInfo?.goIbiboRatingCount!!>0) {
            hotelItemView.findViewById<TextView>(R.id.tvReviewsCount).visibility = View.VISIBLE
            hotelItemView.findViewById<TextView>(R.id.tvReviewsCount).text = "${hotelInfo?.goIbiboRatingCount!!.toString()} ${App.getContext().getString(R.string.reviews)}"
        }else{
            hotelItemView.findViewById<TextView>(R.id.tvReviewsCount).visibility = View.GONE
        }
        // Strike-through is added to the view's existing paint flags.
        hotelItemView.findViewById<View>(R.id.includeHotelChargeDetail).findViewById<TextView>(R.id.tvBasePrice).apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        hotelItemView.findViewById<View>(R.id.includeHotelChargeDetail).findViewById<TextView>(R.id.tvOfferPrice).text = hotelsInCity.chg?.minimumPrice?.toString()
        // The struck-through original price is hidden when it equals the minimum price, including
        // when both are null, so only discounted rows show two prices.
        if(hotelsInCity.chg?.minimumPrice==hotelsInCity.chg?.orp){
            hotelItemView.findViewById<View>(R.id.includeHotelChargeDetail).findViewById<TextView>(R.id.tvBasePrice).visibility=View.GONE
        }else{
            hotelItemView.findViewById<View>(R.id.includeHotelChargeDetail).findViewById<TextView>(R.id.tvBasePrice).visibility=View.VISIBLE
            // Only the original price gets the currency symbol; the offer price above is the bare
            // number.
            hotelItemView.findViewById<View>(R.id.includeHotelChargeDetail).findViewById<TextView>(R.id.tvBasePrice).text = "${App.getAppCurrencyUnicode()} ${hotelsInCity.chg?.orp?.toString()}"
        }

        // All slots and their container start hidden so that icons from a previous bind are
        // cleared.
        hotelItemView.findViewById<ImageView>(R.id.imgAmenityOne).visibility=View.GONE
        hotelItemView.findViewById<ImageView>(R.id.imgAmenityTwo).visibility=View.GONE
        hotelItemView.findViewById<ImageView>(R.id.imgAmenityThree).visibility=View.GONE
        hotelItemView.findViewById<ImageView>(R.id.imgAmenityFour).visibility=View.GONE
        hotelItemView.findViewById<RelativeLayout>(R.id.layoutAmenitiesList).visibility=View.GONE
        // Arrays.asList is fixed-size, so it is copied to let retainAll remove entries while
        // keeping the array's order; e.g. facilities [Spa, Lift, Gym] leave [Lift, Spa].
        val amenitiesToDisplay = ArrayList(Arrays.asList(*amenities))
        amenitiesToDisplay.retainAll(hotelInfo?.fm!!)

        // When both are listed, plain Internet is dropped so only Free Internet can take a slot.
        if (amenitiesToDisplay.contains("Free Internet")) {
            amenitiesToDisplay.remove("Internet")
        }
        // Show at most four amenities that have their own icon
        if (amenitiesToDisplay.isNotEmpty()) {
            // amenityCount is the next slot to fill, from 1 to 4; the loop ends at 5 or when the
            // candidates run out.
            var amenityCount = 1
            var i = 0
            while (amenityCount < 5 && i < amenitiesToDisplay.size) {
                val amenityRes = HotelUtils.getInstance().getAmenityDrawable(amenitiesToDisplay.get(i))
                // Names that map to the default drawable use no slot; e.g. if only the second of
                // two candidates has its own icon, it goes into slot one.
                if (amenityRes != R.drawable.ic_default_amenities) {
                    when (amenityCount) {
                        1 -> {
                            hotelItemView.findViewById<ImageView>(R.id.imgAmenityOne).setImageResource(amenityRes)
                            hotelItemView.findViewById<ImageView>(R.id.imgAmenityOne).visibility=View.VISIBLE
                            hotelItemView.findViewById<RelativeLayout>(R.id.layoutAmenitiesList).visibility=View.VISIBLE
                            amenityCount++
                        }
                        2 -> {
                            hotelItemView.findViewById<ImageView>(R.id.imgAmenityTwo).setImageResource(amenityRes)
                            hotelItemView.findViewById<ImageView>(R.id.imgAmenityTwo).visibility=View.VISIBLE
                            hotelItemView.findViewById<RelativeLayout>(R.id.layoutAmenitiesList).visibility=View.VISIBLE
                            amenityCount++
                        }
                        3 -> {
                            hotelItemView.findViewById<ImageView>(R.id.imgAmenityThree).setImageResource(amenityRes)
                            hotelItemView.findViewById<ImageView>(R.id.imgAmenityThree).visibility=View.VISIBLE
                            hotelItemView.findViewById<RelativeLayout>(R.id.layoutAmenitiesList).visibility=View.VISIBLE
                            amenityCount++
                        }
                        4 -> {
                            hotelItemView.findViewById<ImageView>(R.id.imgAmenityFour).setImageResource(amenityRes)
                            hotelItemView.findViewById<ImageView>(R.id.imgAmenityFour).visibility=View.VISIBLE
                            hotelItemView.findViewById<RelativeLayout>(R.id.layoutAmenitiesList).visibility=View.VISIBLE
                            amenityCount++
                        }
                    }
                }
                // i moves past every candidate, while amenityCount grows only for the ones shown.
                i++
            }
        }

        // A null or empty txt hides the offer label.
        if(hotelsInCity.chg?.txt?.isNotEmpty() == true){
            hotelItemView.findViewById<TextView>(R.id.tvOfferPercentage).visibility=View.VISIBLE
            hotelItemView.findViewById<TextView>(R.id.tvOfferPercentage).text=hotelsInCity.chg?.txt
        }else{
            hotelItemView.findViewById<TextView>(R.id.tvOfferPercentage).visibility=View.GONE
        }
        // The caller's listener covers the whole row and replaces any listener set by an earlier
        // bind.
        hotelItemView.setOnClickListener(onClickListener)
    }
}
