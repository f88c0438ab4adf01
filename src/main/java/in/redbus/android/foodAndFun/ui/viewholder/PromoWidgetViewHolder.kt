/*
 * Binds a search activity to a promo card: a resized cover image, title, struck-through MRP,
 * per-person offer price and a layout that depends on whether the card is shown among recent
 * items. Each bind resets visibility and title margins, since recycled cards keep whatever the
 * previous item set. Tapping the card records its adapter position on the item before invoking the
 * callback. In the recent layout the deal text and chevron forward their taps to the card's own
 * click listener. Views are found by id through the extension properties at the end of the file.
 */
package `in`.redbus.android.foodandfun.ui.viewholder

import android.graphics.Paint
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.foodmodel.search.response.SearchActivity
import android.widget.TextView
import android.widget.ImageView

class PromoWidgetViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        val layoutId = R.layout.item_promo_widget
    }

    open fun bindViews(
        isFromRecent: Boolean,
        item: SearchActivity,
        callback: (SearchActivity) -> Unit
    ) {
        loadLogo(item)
        bindTexts(item)
        applyRatingLayout(isFromRecent, item)
        itemView.setOnClickListener {
            // Read at tap time, so the callback sees the row's current position rather than the
            // one it had at bind time.
            item.adapterPosition = adapterPosition
            callback.invoke(item)
        }
    }

    private fun loadLogo(activity: SearchActivity) {
        val height = view.logoImage.context.resources.getDimension(R.dimen.height_promo_image).toInt()
        val width = view.logoImage.context.resources.getDimension(R.dimen.width_promo_image).toInt()
        // The image is scaled down to fit the promo dimensions but never enlarged, and the
        // placeholder also shows if loading fails.
        Picasso.with(view.logoImage.context).load(activity.coverImageURL).resize(width, height)
            .onlyScaleDown()
            .error(R.drawable.ic_placeholder)
            .placeholder(R.drawable.ic_placeholder).into(view.logoImage)
    }

    private fun bindTexts(activity: SearchActivity) {
        view.title.text = activity.title
        view.actualPriceText.text = "${view.resources.getString(R.string.text_rupees)}${activity.mrp?.toInt()}"
        // When MRP is null, the text would read the rupee sign followed by null, so the view is
        // hidden instead.
        view.actualPriceText.visibility = if (activity.mrp == null) View.GONE else View.VISIBLE
        // The strike-through flag is OR-ed into the existing paint flags, so setting it again on a
        // recycled row leaves it unchanged.
        view.actualPriceText.paintFlags = view.actualPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        view.offerPriceText.text = "${view.resources.getString(R.string.text_rupees)}" +
                "${activity.discountedPrice?.toInt()} ${view.resources.getString(R.string.text_per_person)}"
        view.offerPriceText.visibility = if (activity.discountedPrice == null) View.GONE else View.VISIBLE
    }

    private fun applyRatingLayout(isFromRecent: Boolean, activity: SearchActivity) {
        if (isFromRecent) {
            //hide Rating view
            view.ratingView.visibility = View.GONE

            //show Get this deal view & chevron
            view.getThisDeal.visibility = View.VISIBLE
            view.chevronRight.visibility = View.VISIBLE
            view.getThisDeal.setOnClickListener {
                // Forwarding through performClick reuses the listener set in bindViews, including
                // its position update.
                itemView.performClick()
            }
            view.chevronRight.setOnClickListener {
                itemView.performClick()
            }


            //set title top margin as 8dp
            val paddingMini = view.logoImage.context.resources.getDimension(R.dimen._8sdp).toInt()
            val param = view.title.layoutParams as ConstraintLayout.LayoutParams
            param.setMargins(0, paddingMini, 0, 0)
            view.title.layoutParams = param
        }
        else {
            //Hide Get this deal view & chevron
            view.getThisDeal.visibility = View.GONE
            view.chevronRight.visibility = View.GONE

            //show Rating view if rating is greater than zero
            val rating = activity?.starRating
            // A rating of zero or less is treated as absent: for example, 0.0 hides the badge
            // while 4.2 shows it.
            if (rating != null && rating > 0) {
                view.ratingView.visibility = View.VISIBLE
                view.ratingView.text = rating.toString()
            } else {
                view.ratingView.visibility = View.GONE
            }

            //set title top margin as 8dp and right margin as 20dp
            val paddingMini = view.logoImage.context.resources.getDimension(R.dimen._8sdp).toInt()
            val paddingLarge = view.logoImage.context.resources.getDimension(R.dimen._20sdp).toInt()
            val param = view.title.layoutParams as ConstraintLayout.LayoutParams
            // Unlike the recent layout, this one also sets a right margin. Both branches set all
            // four margins, so nothing lingers from the other layout on a recycled card.
            param.setMargins(0, paddingMini, paddingLarge, 0)
            view.title.layoutParams = param
        }
    }

}

// Views of item_promo_widget, looked up by id in place of the synthetic view properties.
private val View.actualPriceText get() = findViewById<TextView>(R.id.actualPriceText)
private val View.chevronRight get() = findViewById<View>(R.id.chevronRight)
private val View.getThisDeal get() = findViewById<View>(R.id.getThisDeal)
private val View.logoImage get() = findViewById<ImageView>(R.id.logoImage)
private val View.offerPriceText get() = findViewById<TextView>(R.id.offerPriceText)
private val View.ratingView get() = findViewById<TextView>(R.id.ratingView)
/**
 * Internal rather than private, so this title lookup is visible to other files in the module.
 */
internal val View.title get() = findViewById<TextView>(R.id.title)
