/*
 * Binds a list of review details into RecyclerView rows, one row per entry, choosing either the
 * detail-page layout or the card layout for every row from isReviewDetailPage. Each bind looks
 * views up by id and fills route, formatted journey date, operator, helpful and view counts,
 * review text and a read-only rating.
 */
package `in`.redbus.android.feedback

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.ugc.tripFeedback.UgcReviewCardResponse
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.inflate
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.view.RatingView

class ReviewProfileCardAdapter(val reviewdetails: List<UgcReviewCardResponse.Reviewdetail>, val isReviewDetailPage: Boolean) :
    RecyclerView.Adapter<ReviewProfileCardAdapter.ViewHolder>() {


    /**
     * The holder keeps no view references, so every bind repeats findViewById for each field.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return reviewdetails.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            parent.inflate(
                if (isReviewDetailPage == true) R.layout.review_profile_detail_card_item
                else R.layout.review_profile_card_item
            )
        )
    }

    @SuppressLint("StringFormatMatches")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val reviewdetail = reviewdetails.get(position)
        val context = holder.itemView.findViewById<TextView>(R.id.route_text).context
        holder.itemView.findViewById<TextView>(R.id.route_text).text = reviewdetail.srcdst
        // doj is read with the SDF_YYYY_MM_DD_HH_MM_SS pattern and rewritten with
        // SDF_EEEE_DD_MMM_YY_HH_MM_A; a value in another format depends on how
        // DateUtils.formatDate handles it.
        holder.itemView.findViewById<TextView>(R.id.date_text).text = DateUtils.formatDate(
            reviewdetail.doj, DateUtils.SDF_YYYY_MM_DD_HH_MM_SS, DateUtils.SDF_EEEE_DD_MMM_YY_HH_MM_A
        )
        holder.itemView.findViewById<TextView>(R.id.travels_text).text =
            reviewdetail.operatorname
        // Counts are passed to the format strings as text, and the StringFormatMatches suppression
        // on this method silences lint about those arguments.
        holder.itemView.findViewById<TextView>(R.id.helped_text).text = context.getString(
            R.string.helped_count, reviewdetail.helpfulcount.toString()
        )
        holder.itemView.findViewById<TextView>(R.id.viewed_text).text =
            context.getString(R.string.viewed_count, reviewdetail.viewcount.toString())


        holder.itemView.findViewById<TextView>(R.id.review_text).text = reviewdetail.review
        holder.itemView.findViewById<RatingView>(R.id.rating_view)
            .setSize(holder.itemView.findViewById<RatingView>(R.id.rating_view).SIZE_MEDIUM_SMALL)
        // Disabling the view keeps the displayed rating from being changed by touch; the stored
        // rating is converted to Float for display.
        holder.itemView.findViewById<RatingView>(R.id.rating_view).isEnabled = false
        holder.itemView.findViewById<RatingView>(R.id.rating_view).rating = reviewdetail.rating.toFloat()
    }

}
