/*
 * Binds route review records into the shared reviews_classification_row layout, one row per list
 * entry, filling name, rating, tip text and journey date through ReviewClassHolder. The list is
 * fixed at construction and never changed here.
 */
package `in`.redbus.android.busBooking.ratingsclassification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.capi_mmr.mmrforroute.IndividualBusReview
import `in`.redbus.android.util.Utils

class FallbackRatingsAdapter(private val reviews: ArrayList<IndividualBusReview>) : RecyclerView.Adapter<ReviewClassHolder>() {
    override fun onBindViewHolder(holder: ReviewClassHolder, position: Int) {
        holder.reviewername.text = reviews.get(position).pname
        holder.reviewrating.text = reviews.get(position).wrating
        // The rating text is parsed as a number, and the color resource that
        // Utils.getColorForRating picks for it is painted behind the rating.
        holder.reviewrating.setBackgroundColor(ContextCompat.getColor(holder.reviewername.context, Utils.getColorForRating((reviews.get(position).wrating.toFloat()).toDouble())))
        holder.reviewcontent.text = reviews.get(position).tips
        holder.reviewdate.text = reviews.get(position).doj

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewClassHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.reviews_classification_row, parent, false)
        return ReviewClassHolder(view)
    }

    override fun getItemCount() = reviews.size
}
