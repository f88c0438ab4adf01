/*
 * Binds each rest-stop display item to one rest_stop_details_item row. A row shows the arrival
 * text, the stoppage time coloured by length, an optional address, and optional groups of liked
 * and disliked tags. The holder looks up its views once. onBindViewHolder sets the visibility of
 * every optional view on each bind, because holders are reused for other items.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R
import `in`.redbus.android.customviews.TagView
import `in`.redbus.android.data.objects.reststops.RSDisplayDataMapper

class RestStopAdapter(val restStopDetails: List<RSDisplayDataMapper>) : RecyclerView.Adapter<RestStopAdapter.ItemViewHolder>() {


    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val rsDetail = restStopDetails[position]

        // The text is the localized arrives_at string, then a space, then arrivalTime as it comes
        // in the item.
        holder.arrivalTime.text = "${holder.itemView.context.getString(R.string.arrives_at)} ${rsDetail.arrivalTime}"
        // A duration of zero or less hides both the stoppage time and the short-stop label.
        if(rsDetail.duration > 0) {
            holder.stoppageTime.visibility = View.VISIBLE
            holder.stoppageTime.text = holder.itemView.context.getString(R.string.rs_stoppage_time, rsDetail.duration)
            // A duration of 1 to 5 is shown in yellow with the short-stop label. A duration of 6
            // or more is shown in green without it. For example, 5 is yellow and 6 is green.
            if(rsDetail.duration <=5) {
                holder.stoppageTime.setTextColor(holder.stoppageTime.context.resources.getColor(R.color.OTG_Yellow))
                holder.shortStop.visibility = View.VISIBLE
            } else {
                holder.stoppageTime.setTextColor(holder.stoppageTime.context.resources.getColor(R.color.track_green_dark))
                holder.shortStop.visibility = View.GONE
            }
        }else{
            holder.stoppageTime.visibility = View.GONE
            holder.shortStop.visibility = View.GONE
        }

        holder.restStopName.text = rsDetail.restStopName
        val restStopAddress = rsDetail.address

        // Both null and empty addresses hide the view. A recycled row therefore never shows the
        // address of an earlier item.
        if(restStopAddress.isNullOrEmpty()) {
            holder.restStopAddress.visibility = View.GONE
        } else {
            holder.restStopAddress.visibility = View.VISIBLE
            holder.restStopAddress.text = restStopAddress
        }

        // Every feedback view is hidden first. Neither branch below hides feedbackLabel again, so
        // this reset is what hides it when both tag lists are null or empty. It becomes visible if
        // either list has tags.
        holder.feedbackLabel.visibility = View.GONE
        holder.labelLiked.visibility = View.GONE
        holder.labelDisliked.visibility = View.GONE
        holder.restStopLikeTagLayout.visibility = View.GONE
        holder.restStopDislikeTagLayout.visibility = View.GONE

        if (rsDetail.rsLikeTags != null && rsDetail.rsLikeTags.size > 0) {
            holder.feedbackLabel.visibility = View.VISIBLE
            holder.labelLiked.visibility = View.VISIBLE
            holder.restStopLikeTagLayout.visibility = View.VISIBLE
            holder.restStopLikeTagLayout.addTags(rsDetail.rsLikeTags)
        } else {
            holder.labelLiked.visibility = View.GONE
            holder.restStopLikeTagLayout.visibility = View.GONE
        }

        if (rsDetail.rsDislikeTags != null && rsDetail.rsDislikeTags.size > 0) {
            holder.feedbackLabel.visibility = View.VISIBLE
            holder.labelDisliked.visibility = View.VISIBLE
            holder.restStopDislikeTagLayout.visibility = View.VISIBLE
            holder.restStopDislikeTagLayout.addTags(rsDetail.rsDislikeTags)
        } else {
            holder.labelDisliked.visibility = View.GONE
            holder.restStopDislikeTagLayout.visibility = View.GONE
        }
    }

    /**
     * Views are looked up once per holder and reused on every bind.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val arrivalTime: TextView = view.findViewById(R.id.tv_rs_arrival_time)
        val stoppageTime: TextView = view.findViewById(R.id.tv_stoppage_time)
        val restStopName: TextView = view.findViewById(R.id.tv_rest_stop_name)
        val restStopAddress: TextView = view.findViewById(R.id.tv_rest_stop_address)
        val feedbackLabel: TextView = view.findViewById(R.id.tv_feedback_label)
        val labelLiked: TextView = view.findViewById(R.id.tv_label_liked)
        val labelDisliked: TextView = view.findViewById(R.id.tv_label_disliked)
        val restStopLikeTagLayout: TagView = view.findViewById(R.id.rest_stop_like_tag_layout)
        val restStopDislikeTagLayout: TagView = view.findViewById(R.id.rest_stop_dislike_tag_layout)
        val shortStop: TextView = view.findViewById(R.id.tv_short_stop)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.rest_stop_details_item, parent, false)
        return ItemViewHolder(itemView)
    }

    /**
     * The count follows the list given to the constructor.
     */
    override fun getItemCount() = restStopDetails.size

}
