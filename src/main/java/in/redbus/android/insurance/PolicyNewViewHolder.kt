/*
 * Binds one Benefits entry into a row: title text, a description parsed from HTML with clickable
 * links, and a logo that Picasso loads with a placeholder. The owning adapter inflates layoutId
 * and calls bindViews on each bind.
 */
package `in`.redbus.android.insurance

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.common.custinfo.Benefits
import com.squareup.picasso.Picasso
import `in`.redbus.android.R

class PolicyNewViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
    private val title = itemView.findViewById<TextView>(R.id.new_benefit_title)
    private val logo = itemView.findViewById<ImageView>(R.id.new_benefit_logo)
    private val subtitle = itemView.findViewById<TextView>(R.id.new_benefit_subtitle)
    fun bindViews(item: Benefits?) {
        title.text = item?.title
        // A null desc leaves the subtitle as it was.
        item?.desc?.let {
            val htmlAsSpanned = HtmlCompat.fromHtml(
                it,
                0
            )
            subtitle.text = htmlAsSpanned
            // LinkMovementMethod lets links in the parsed HTML respond to taps.
            subtitle.movementMethod = LinkMovementMethod.getInstance()
        }

        // The placeholder shows while the image loads; a null img still goes through Picasso with
        // the placeholder.
        Picasso.with(itemView.context).load(item?.img).placeholder(R.drawable.ic_placeholder).into(logo)
    }

    companion object {
        /**
         * PolicyBenefitsNewAdapter inflates this layout, which must contain the three view ids
         * looked up above.
         */
        val layoutId: Int
            get() = R.layout.item_policy_new_benefits
    }

}
