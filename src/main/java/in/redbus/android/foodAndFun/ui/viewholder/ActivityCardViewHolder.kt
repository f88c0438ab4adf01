/*
 * Binds one search-result activity onto a card. The view lookups and the two format strings are
 * read once per holder. bindViews fills the image, text, rating and prices, and makes a tap on the
 * whole card call the adapter's callback with the item. Items of any other XPActivityData kind
 * leave the card as a previous bind left it, so this holder only makes sense for SearchItem
 * entries.
 */
package `in`.redbus.android.foodandfun.ui.viewholder

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.foodmodel.xpsearch.XPActivityData
import `in`.redbus.android.util.SpannableUtils

/**
 * Activity card of the search results (XPActivityData.SearchItem): cover image, title, locality,
 * rating and price, shown like the similar-activity card of the details screen.
 */
class ActivityCardViewHolder(view: View) : XPCardViewHolder(view) {

    private val img = itemView.findViewById<ImageView>(R.id.img)
    private val title = itemView.findViewById<TextView>(R.id.title)
    private val locality = itemView.findViewById<TextView>(R.id.locality)
    private val ratingContainer = itemView.findViewById<View>(R.id.ratingContainer)
    private val rating = itemView.findViewById<TextView>(R.id.rating)
    private val payText = itemView.findViewById<TextView>(R.id.pay_text)
    private val mrp = itemView.findViewById<TextView>(R.id.mrpText)
    /**
     * Both formats are read once per holder, not on every bind, and are passed to String.format
     * below.
     */
    private val ratingFormat = itemView.context.getString(R.string.xp_srp_rating_amt)
    private val amountFormat = itemView.context.getString(R.string.xp_srp_amt_text)

    override fun bindViews(item: XPActivityData, onClickListenerCallback: (XPActivityData) -> Unit) {
        if (item !is XPActivityData.SearchItem) return
        val activity = item.activity
        itemView.setOnClickListener { onClickListenerCallback(item) }
        if (!activity.coverImageURL.isNullOrEmpty()) {
            Picasso.with(itemView.context).load(activity.coverImageURL).into(img)
        } else {
            // The holder is recycled, so a load still running for an earlier card is cancelled and
            // the image cleared; otherwise an old cover could land on a card with no image.
            Picasso.with(itemView.context).cancelRequest(img)
            img.setImageDrawable(null)
        }
        title.text = activity.title
        locality.text = item.locality
        val starRating = activity.starRating ?: 0.0
        // A missing rating counts as 0.0, so the rating row is hidden for missing, zero and
        // negative ratings alike.
        ratingContainer.visibility = if (starRating > 0) View.VISIBLE else View.GONE
        if (starRating > 0) {
            // Removes a dot followed by zeros from the formatted rating: if the format yields 4.0
            // the text becomes 4, while 4.5 stays as it is.
            rating.text = "\\.0+".toRegex().replace(String.format(ratingFormat, starRating), "")
        }
        val displayPrice = activity.displayPrice ?: 0.0
        val amtText = String.format(amountFormat, displayPrice)
        // Bolding starts at the index of the first % in the format. Any prefix before the
        // placeholder stays regular, because that prefix has the same length in the formatted
        // text.
        payText.text = SpannableUtils.boldText(amtText, amountFormat.indexOf('%'), amtText.length)
        val mrpValue = activity.mrp ?: 0.0
        // Struck-through MRP only when it beats the price by at least 2, as on the similar card.
        if (mrpValue - displayPrice >= 2) {
            mrp.text = String.format(amountFormat, mrpValue)
            mrp.paintFlags = mrp.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            mrp.visibility = View.VISIBLE
        } else {
            mrp.visibility = View.GONE
        }
    }
}
