/*
 * Holds the four text views of a review row, looked up once per inflated view so both review
 * adapters can bind fields without repeated findViewById calls.
 */
package `in`.redbus.android.busBooking.ratingsclassification

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R

class ReviewClassHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
    val reviewername: TextView = itemView.findViewById(R.id.reviewername)
    val reviewrating : TextView = itemView.findViewById(R.id.reviewrating)
    val reviewdate : TextView = itemView.findViewById(R.id.reviewdate)
    val reviewcontent : TextView=itemView.findViewById(R.id.reviewcontent)
}
