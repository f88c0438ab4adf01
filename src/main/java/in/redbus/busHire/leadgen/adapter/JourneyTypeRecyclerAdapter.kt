/*
 * Lists journey-type cards, each with a title, description and image, and keeps a single selection
 * among them. The selection lives in each JourneyInfo's isSelected flag. A card click clears every
 * flag and marks the clicked item. It then redraws all rows so only that item's selector image
 * shows, and passes the item's title to the callback.
 */
package `in`.redbus.busHire.leadgen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.busHire.R
import `in`.redbus.busHire.leadgen.model.JourneyInfo

class JourneyTypeRecyclerAdapter(
    private val journeyInfoItems: ArrayList<JourneyInfo>,
    private val tripClickCallback: (String) -> Unit
) :
    RecyclerView.Adapter<JourneyTypeRecyclerAdapter.JourneyViewHolder>() {

    private fun resetSelection() {
        journeyInfoItems.forEach {
            it.isSelected = false
        }
    }

    override fun getItemCount(): Int {
        return journeyInfoItems.size
    }

    /**
     * Replaces the contents of the adapter's own list, not its reference, so the list given to the
     * constructor ends up holding the new items.
     */
    fun setData(journeyInfoItems: ArrayList<JourneyInfo>) {
        this.journeyInfoItems.clear()
        this.journeyInfoItems.addAll(journeyInfoItems)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: JourneyViewHolder, position: Int) {
        holder.setModel(journeyInfoItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JourneyViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.lead_gen_journey_type_card_layout, parent, false)
        return JourneyViewHolder(itemView)
    }

    inner class JourneyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        fun setModel(journeyInfo: JourneyInfo) {
            itemView.findViewById<TextView>(R.id.journey_title_tv).text = journeyInfo.title
            itemView.findViewById<TextView>(R.id.journey_description_tv).text = journeyInfo.description
            itemView.findViewById<ImageView>(R.id.journey_type_image).setImageResource(journeyInfo.resId)
            // Both branches set visibility because holders are recycled; without the else branch,
            // a row reused after showing a selected item would keep its selector visible.
            if (journeyInfo.isSelected) {
                itemView.findViewById<ImageView>(R.id.selector_image).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.selector_image).visibility = View.GONE
            }
            // A new listener is attached on every bind and captures the item bound at that time,
            // so a recycled card always reports its current item.
            itemView.findViewById<CardView>(R.id.journey_card_view).setOnClickListener {
                resetSelection()
                journeyInfo.isSelected = true
                notifyDataSetChanged()
                tripClickCallback(journeyInfo.title)
            }


        }
    }
}
