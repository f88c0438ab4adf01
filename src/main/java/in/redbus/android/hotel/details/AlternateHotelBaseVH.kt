/*
 * Binds one alternative-hotel entry into a RecyclerView row. The holder keeps the row view, and
 * its binding method fills in the name, address, prices, rating, review count and offer label,
 * then attaches the click listener. Before binding, the method asks the crash reporter for a patch
 * registered under the class, the method name and the parameter types. A patch that does not defer
 * runs in place of the default binding and receives this holder and both arguments.
 */
package `in`.redbus.android.hotel.details

import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView

import `in`.redbus.android.R
import `in`.redbus.android.hotel.model.AlternateHotelResponse
import `in`.redbus.android.hotel.utils.HotelUtils

import io.evdezo.pebbletracesdk.EvdezoCrashReporter
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint
import io.evdezo.pebbletracesdk.codepatch.patch.Patch

@EvdezoInclude
open class AlternateHotelBaseVH(alternateHotelBaseView: View) : RecyclerView.ViewHolder(alternateHotelBaseView) {
    /**
     * Row root from which every child view is looked up again with findViewById on each bind.
     */
    private val baseView: View

    init {
        baseView = alternateHotelBaseView
    }

    open fun a(hotel: AlternateHotelResponse.AlternativeHotel, listener: View.OnClickListener) {
        // A Evdezo patch registered for this method replaces the default binding unless it defers to it
        val patch: Patch? = EvdezoCrashReporter.getPatch(AlternateHotelBaseVH::class.java, "a", AlternateHotelResponse.AlternativeHotel::class.java, View.OnClickListener::class.java)
        // A null patch, or one whose callSuper returns true, falls through to the default binding
        // below.
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOf<Any>(hotel, listener)).toPatchJoinPoint());
        } else {
            baseView.findViewById<TextView>(R.id.tvHotelName).setText(hotel.hotelName)
            baseView.findViewById<TextView>(R.id.tvHotelAddress).setText(hotel.location)
            // The strike-through flag is OR-ed into the existing paint flags, so the base price
            // renders crossed out whenever it is shown below.
            baseView.findViewById<View>(R.id.includeHotelChargeDetail).findViewById<TextView>(R.id.tvBasePrice).apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
            baseView.findViewById<View>(R.id.includeHotelChargeDetail).findViewById<TextView>(R.id.tvOfferPrice).setText("" + hotel.minPrice)

            // A rating of zero or less hides the badge; otherwise the badge background comes from
            // HotelUtils for that rating.
            if (hotel.goibiboRating > 0) {
                baseView.findViewById<TextView>(R.id.tvHotelRating).setVisibility(View.VISIBLE);
                baseView.findViewById<TextView>(R.id.tvHotelRating).setText(hotel.goibiboRating.toString());
                baseView.findViewById<TextView>(R.id.tvHotelRating).setBackgroundResource(HotelUtils.getColorForGoRating(hotel.goibiboRating.toDouble()));
            } else {
                baseView.findViewById<TextView>(R.id.tvHotelRating).setVisibility(View.GONE);
            }

            if (hotel.goibiboReviewCount > 0) {
                baseView.findViewById<TextView>(R.id.tvReviewsCount).setVisibility(View.VISIBLE);
                baseView.findViewById<TextView>(R.id.tvReviewsCount).setText(baseView.getContext().getString(R.string.cars_driver_review, hotel.goibiboReviewCount))
            } else {
                baseView.findViewById<TextView>(R.id.tvReviewsCount).setVisibility(View.GONE)
            }

            // Equal prices hide the struck base price. For example, minPrice 1200 and
            // originalPrice 1500 show 1500 crossed out beside 1200.
            if (hotel.minPrice == hotel.originalPrice) {
                baseView.findViewById<View>(R.id.includeHotelChargeDetail).findViewById<TextView>(R.id.tvBasePrice).setVisibility(View.GONE)
            } else {
                baseView.findViewById<View>(R.id.includeHotelChargeDetail).findViewById<TextView>(R.id.tvBasePrice).setVisibility(View.VISIBLE)
                baseView.findViewById<View>(R.id.includeHotelChargeDetail).findViewById<TextView>(R.id.tvBasePrice).setText("" + hotel.originalPrice)
            }

            if (!hotel.recoPercentage.isNullOrEmpty()) {
                baseView.findViewById<TextView>(R.id.tvOfferPercentage).setVisibility(View.VISIBLE)
                baseView.findViewById<TextView>(R.id.tvOfferPercentage).setText("${hotel.discountPercentage} % off!")
            } else {
                baseView.findViewById<TextView>(R.id.tvOfferPercentage).setVisibility(View.GONE)
            }
            // The same listener is set on the whole row, so a tap anywhere on it triggers the
            // listener.
            baseView.setOnClickListener(listener)
        }
    }
}
