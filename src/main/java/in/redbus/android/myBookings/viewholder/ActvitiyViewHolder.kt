/*
 * Holds the text views of one activity row in a RecyclerView list. Each view is looked up by
 * resource id once, when the holder is created, so that binding code can set validity, name and
 * status without further lookups.
 */
package `in`.redbus.android.myBookings.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R

class ActvitiyViewHolder(view: View): RecyclerView.ViewHolder(view) {
    var img_BusinessUnit: ImageView? = null
    var tvValidity: TextView? = null
    var tvActivityName: TextView? = null
    var tvBookingStatus: TextView? = null

    init {
        tvValidity = view.findViewById<View>(R.id.validity_desc) as TextView
        tvActivityName = view.findViewById<View>(R.id.activity_name) as TextView
        tvBookingStatus = view.findViewById<View>(R.id.booking_status) as TextView
    }

}
