/*
 * Shows classified reviews in the same row layout as the fallback adapter, and lets the caller
 * swap the shown list through addFilteredItems. The adapter keeps and changes the very list passed
 * to its constructor.
 */
package `in`.redbus.android.busBooking.ratingsclassification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.RatingsClassification.Review
import `in`.redbus.android.util.Utils

class RatingsClassificationAdapter(private val reviews: ArrayList<Review>) : RecyclerView.Adapter<ReviewClassHolder>() {
    override fun onBindViewHolder(holder: ReviewClassHolder, position: Int) {
        holder.reviewername.text=reviews.get(position).passengerName
        holder.reviewrating.text=reviews.get(position).avgRating
        // A blank or whitespace-only rating skips parsing and clears the background, because a
        // recycled row may still carry the previous row's color.
        if (!reviews.get(position).avgRating.trim().isNullOrEmpty()){
            holder.reviewrating.setBackgroundColor(ContextCompat.getColor(holder.reviewername.context, Utils.getColorForRating((reviews.get(position).avgRating.toFloat()).toDouble())))
        } else {
            holder.reviewrating.setBackgroundResource(0)
        }
        holder.reviewcontent.text=reviews.get(position).review
        holder.reviewdate.text=reviews.get(position).dateOfJourney
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewClassHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.reviews_classification_row, parent, false)
        return ReviewClassHolder(view)
     }

    /**
     * Clears and refills the constructor's list in place, so any outside holder of that list sees
     * the change too, then redraws all rows since no per-item diff is computed.
     */
    fun addFilteredItems(reviews: List<Review>) {
        this.reviews.clear()
        this.reviews.addAll(reviews)
        notifyDataSetChanged()
    }
    override fun getItemCount() = reviews.size

}
