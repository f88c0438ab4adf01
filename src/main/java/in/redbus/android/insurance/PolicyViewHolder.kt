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

/**
 * View holder for individual policy benefits. This holder displays the policy benefit information
 * passed to it, which include:
 * <ul>
 * <li>Benefit logo</li>
 * <li>Benefit title</li>
 * <li>Benefit subtitle</li>
 * </ul>
 *
 */
class PolicyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The root view supplies the Picasso context and carries the combined accessibility
     * description.
     */
    private val rootView = view
    private val titleView: TextView = view.findViewById(R.id.benefit_title)
    private val logoView: ImageView = view.findViewById(R.id.benefit_logo)
    private val subtitleView: TextView = view.findViewById(R.id.benefit_subtitle)

    companion object {
        val layoutId: Int
            get() = R.layout.item_policy_benefits
    }

    /**
     * This method accepts [Benefits] data class for setting the views with data for this ViewHolder.
     * @param item is [Benefits] data class from which the information is displayed in each view item.
     */
    fun bindViews(item: Benefits?) {
        titleView.text = item?.title

        // When desc is null, the subtitle text and movement method stay as they were before this
        // bind.
        item?.desc?.let {
            subtitleView.text = HtmlCompat.fromHtml(
                    it,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // Needed so links inside the HTML description respond to taps.
            subtitleView.movementMethod = LinkMovementMethod.getInstance()
        }

        Picasso.with(rootView.context)
                .load(item?.img)
                .placeholder(R.drawable.ic_placeholder)
                .into(logoView)

        // A null item or field appears as the word "null" in this string.
        rootView.contentDescription = "${item?.title} ${item?.desc}"
    }
}
