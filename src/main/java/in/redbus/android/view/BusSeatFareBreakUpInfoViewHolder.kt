/*
 * Fills one seat price card with a rounded seat image, a price with the currency symbol and up to
 * two seat-property tags. Tapping the image reports the entry's position to the callback, if there
 * is one. Old tags are cleared on every bind, because RecyclerView reuses holders and would
 * otherwise keep tags from a previous item.
 */
package `in`.redbus.android.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.custInfo.CustInfoFareBreakup
import `in`.redbus.android.data.objects.seat.SeatPricePloyDescriptionData
import `in`.redbus.android.databinding.ItemBusSeatFarebreakupInfoBinding
import `in`.redbus.android.databinding.LayoutSeatTagBinding
import `in`.redbus.android.hotel.utils.RoundedCornersTransformation
import `in`.redbus.android.util.PicassoUtils

class BusSeatFareBreakUpInfoViewHolder(private val binding: ItemBusSeatFarebreakupInfoBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindData(seatPricePloyDescriptionData: SeatPricePloyDescriptionData, callback: CustInfoFareBreakup.FarebreakupCallback?) {

        val transformation = RoundedCornersTransformation(8, 8)
        PicassoUtils.loadUrlWithTransformation(binding.busSeatImageView, seatPricePloyDescriptionData.busSeatImageLink, R.drawable.ic_placeholder, transformation)
        binding.busSeatImageView.setOnClickListener { callback?.onSeatImagesClicked(seatPricePloyDescriptionData.position) }

        val price = seatPricePloyDescriptionData.price
        // A discount of zero or more wins over the price. Price 500 with discountPrice 450 shows
        // 450, with -1 shows 500, and with 0 shows 0.
        val offerValue = if (seatPricePloyDescriptionData.discountPrice >= 0) seatPricePloyDescriptionData.discountPrice else price

        binding.priceTextView.text = App.getAppCurrencyUnicode() + " " + offerValue

        binding.seatTagsLayout.removeAllViews()

        // With no properties the bind ends here, after the old tags have already been removed.
        val seatProperties = seatPricePloyDescriptionData.seatProperties ?: return
        seatProperties.take(2).forEachIndexed { index, item ->
            val tagBinding: LayoutSeatTagBinding = LayoutSeatTagBinding.inflate(LayoutInflater.from(binding.root.context))
            tagBinding.seatTagTextView.text = item
            // Only the second tag gets 8 px side margins, given as raw pixels rather than dp. The
            // first tag is added with the container's default params.
            if (index > 0) {
                val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(8, 0, 8, 0)
                tagBinding.root.layoutParams = params
            }
            binding.seatTagsLayout.addView(tagBinding.root)
        }
    }
}
