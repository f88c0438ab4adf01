/*
 * Binds one similar-activity item into a row: cover image, title, optional star rating, price,
 * struck-through MRP and discount badge. All child views and format strings are looked up once in
 * the constructor, and bindViews then writes every field. Views that can be hidden or struck
 * through are set in both branches, because a recycled holder still carries the previous item's
 * state.
 */
package `in`.redbus.android.foodandfun.ui.viewholder

import android.graphics.Paint
import android.graphics.drawable.PaintDrawable
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPSimilarActivity
import `in`.redbus.android.util.SpannableUtils

class XPSimilarActivityViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var img = itemView.findViewById<ImageView>(R.id.img)

    /**
     * The rounded green background is built once per holder, not on each bind.
     */
    var ratingContainer = itemView.findViewById<View>(R.id.ratingContainer).apply container@{

        background = PaintDrawable(ContextCompat.getColor(this.context, R.color.rating_green_color)).apply  {

            setCornerRadius(this@container.resources.getDimension(R.dimen._2sdp))
        }
    }

    var rating = itemView.findViewById<TextView>(R.id.rating)
    var title = itemView.findViewById<TextView>(R.id.title)
    var payText = itemView.findViewById<TextView>(R.id.pay_text)
    var mrp = itemView.findViewById<TextView>(R.id.mrpText)
    var discIcon = itemView.findViewById<ImageView>(R.id.discIcon)
    var discPercent = itemView.findViewById<TextView>(R.id.discPercent)
    val discountText = itemView.context.getString(R.string.xp_similar_activity_disc_perc)
    private val ratingFormat = itemView.context.getString(R.string.xp_srp_rating_amt)
    private val amountFormat = itemView.context.getString(R.string.xp_srp_amt_text)
    /**
     * Bolding runs from this index to the end of the formatted amount, so the amount and any text
     * after the first placeholder are bold. indexOf gives -1 if the format has no '%'.
     */
    private val percentIndex = amountFormat.indexOf('%')

    fun bindViews(item: XPSimilarActivity, onClick: (XPSimilarActivity) -> Unit) {

        // The pre-draw pass runs after measuring, so Picasso gets real sizes: width from the whole
        // row, height from the image. The listener removes itself, so it loads once per bind.
        itemView.viewTreeObserver.addOnPreDrawListener(object: ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {

                Picasso.with(itemView.context)
                    .load(item.coverImageURL)
                    .resize(itemView.measuredWidth, img.measuredHeight)
                    ?.centerCrop()
                    ?.into(img)
                itemView.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })
        itemView.setOnClickListener {
            onClick(item)
        }

        title.text = item.title

        // This strips a dot followed only by zeros, so a formatted "4.0" becomes "4", while "4.5"
        // is unchanged.
        val regex = "\\.0+".toRegex()
        // For a zero or negative rating the old text is left as it was, and the container hidden
        // below keeps it from showing.
        if (item.starRating > 0) {

            rating.text = regex.replace(String.format(ratingFormat, item.starRating), "")
        }

        ratingContainer.visibility = if(item.starRating > 0) View.VISIBLE else View.GONE


        val amtText = String.format(amountFormat, item.displayPrice)
        payText.text= SpannableUtils.boldText(amtText, percentIndex, amtText.length)

        // The MRP shows only when it exceeds the display price by at least 2. With MRP 500 and
        // price 499 it is blanked, and the strike flag is cleared for reuse.
        if (item.mrp - item.displayPrice >= 2) {

            mrp.text = String.format(amountFormat, item.mrp)
            mrp.paintFlags = (mrp.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
        } else {
            mrp.text = ""
            mrp.paintFlags = (mrp.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv())
        }
        // With fractional prices, MRP 400 and display price 300 give 25. The badge shows only
        // above 5.
        val discPerc = ((item.mrp - item.displayPrice) / item.mrp * 100)
        if (discPerc > 5) {
            discIcon.visibility = View.VISIBLE
            discPercent.visibility = View.VISIBLE

            discPercent.text = String.format(discountText, discPerc)
        } else {
            discIcon.visibility = View.GONE
            discPercent.visibility = View.GONE
        }

    }
}
