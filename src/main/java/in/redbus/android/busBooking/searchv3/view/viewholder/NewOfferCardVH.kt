/*
 * Fills a new-user offer card from the interstitialCardNewOffer held by the BookingDataStore
 * singleton, setting its margins, title, subtitle, offer code and click handler. When that offer
 * is null nothing is set, so a recycled holder keeps whatever its previous bind left.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.busBooking.ratingAndReview.view.DispatchingClickListener
import `in`.redbus.android.busBooking.searchv3.view.adapter.SrpAdapter
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.databinding.ItemNewUserOfferCardBinding
import `in`.redbus.android.util.Utils

class NewOfferCardVH(val binding: ItemNewUserOfferCardBinding):
    RecyclerView.ViewHolder(binding.root) {

    fun bind(clickListener: SrpAdapter.RecyclerItemClickListener)
    {
        val interstitialCardNewOffer = BookingDataStore.getInstance().interstitialCardNewOffer
        if (interstitialCardNewOffer != null) {
            val lp =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // The card spans the full width, wraps its height, and has 16dp of space above and 5dp
            // below.
            lp.setMargins(0, Utils.dp2px(16.toFloat()), 0, Utils.dp2px(5.toFloat()))
            binding.root.layoutParams = lp
            binding.offerTitle.text = Utils.getBoldTextBetweenHashtags(binding.offerLayout.context, interstitialCardNewOffer.title)
            binding.offerSubTitle.text = interstitialCardNewOffer.subTitle
            binding.offerCode.text = interstitialCardNewOffer.offerCode
            // The whole offer layout is the click target, not only the code text.
            binding.offerLayout.setOnClickListener(DispatchingClickListener(interstitialCardNewOffer,5))
        }
    }
}
