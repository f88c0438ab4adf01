/*
 * Builds each row in code as a vertical LinearLayout holding a name TextView and a RatingView.
 * Binding reads the stored rating from the shared map, so a recycled row shows the right value,
 * and the row's listener writes every change back. The screen reads the results through
 * getRatings.
 */
package `in`.redbus.greenride.triprating

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.view.RatingView
import `in`.redbus.greenride.models.PaxBillsItem

/**
 * The driver's rating of each passenger of the trip: the passenger's name and a star rating; getRatings
 * gives the ratings set, keyed by the passenger's userKey.
 */
class TripRatingAdapter(private val paxBills: List<PaxBillsItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keyed by userKey, so passengers whose userKey is missing share a single entry.
     */
    private val ratings = HashMap<String, Float>()

    /**
     * Returns the live map and not a copy, so ratings set later are visible through the same
     * reference.
     */
    fun getRatings(): Map<String, Float> = ratings

    override fun getItemCount(): Int = paxBills.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.VERTICAL
        row.addView(TextView(parent.context))
        row.addView(RatingView(parent.context))
        // onBindViewHolder depends on this child order: index 0 is the name and index 1 is the
        // rating.
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as LinearLayout
        val userKey = paxBills[position].paxData?.userKey ?: ""
        (row.getChildAt(0) as TextView).text = paxBills[position].user?.name
        val ratingView = row.getChildAt(1) as RatingView
        // A passenger not yet rated shows 0 stars.
        ratingView.setRating(ratings[userKey] ?: 0f)
        // The listener is replaced on every bind, so a recycled row writes under the passenger it
        // now shows.
        ratingView.setRatingViewListener(RatingView.OnRatingViewListener { rating, _ -> ratings[userKey] = rating })
    }
}
