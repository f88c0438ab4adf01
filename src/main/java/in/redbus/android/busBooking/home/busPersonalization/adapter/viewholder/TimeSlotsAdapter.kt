/*
 * Lists selectable time slots as text chips and keeps the selection inside the slot objects
 * themselves through their isSelected flag. A tap on a slot with services is passed to the
 * listener as an adapter position. updateTimeSlotSelection turns such a position into a single
 * selection and refreshes the list. setSelectedTimeSlot marks a slot chosen elsewhere by matching
 * its slotId. getSelectedSlot and isSlotSelected read the flags back. The isShortRouteDialogView
 * flag chooses full-width or wrap-width chips and is also sent with the selection analytics event.
 */
package `in`.redbus.android.busBooking.home.busPersonalization.adapter.viewholder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.lorralin.core.entities.srp.routes.ShortRouteShuttleMeta.ShortRouteSlotInfoList

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher

/**
 * The adapter does not copy shuttleMeta. Selection changes are written into the caller's slot
 * objects, so the caller sees them too.
 */
class TimeSlotsAdapter(
    private val listener: OnTimeSlotClickListener,
    private val shuttleMeta: List<ShortRouteSlotInfoList?>,
    private val isShortRouteDialogView : Boolean = true
) : RecyclerView.Adapter<TimeSlotsAdapter.SlotViewHolder>() {

    override fun onBindViewHolder(holder: SlotViewHolder, position: Int) {
        // Entries may be declared nullable, but any position that gets bound must hold a non-null
        // slot, or this throws.
        holder.bindView(shuttleMeta[position]!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_time_slot, parent, false)
        return SlotViewHolder(listener, itemView)
    }

    override fun getItemCount(): Int {
        return shuttleMeta.size
    }

    /**
     * Scans from the start, so if several slots are flagged, the first one in list order is
     * returned.
     */
    fun getSelectedSlot(): ShortRouteSlotInfoList? {
        if(shuttleMeta.isNotEmpty()){
            for (i in shuttleMeta.indices) {
                if (shuttleMeta[i]?.isSelected == true) {
                   return shuttleMeta[i]
                }
            }
        }
        return null
    }

    /**
     * Verifies that there is a slot selected for the short route.
     * Returns true if a slot is selected, and false if it is not.
     */
    fun isSlotSelected(): Boolean {
        if (shuttleMeta.isNotEmpty()){
            for (i in shuttleMeta.indices) {
                if (shuttleMeta[i]?.isSelected == true) {
                    return true
                }
            }
        }
        return false
    }

    fun setSelectedTimeSlot(shortRouteSlotInfoList: ShortRouteSlotInfoList?){
        if (shortRouteSlotInfoList != null) {
            if (shuttleMeta.isNotEmpty()){
                for (i in shuttleMeta.indices) {
                    // Only the first slot with a matching slotId is selected. Other flags are left
                    // as they are, so an earlier selection stays unless it was cleared first.
                    if (shuttleMeta[i]?.slotId == shortRouteSlotInfoList.slotId){
                        shuttleMeta[i]?.isSelected = true
                        notifyDataSetChanged()
                        break
                    }
                }
            }
        }
    }

    fun updateTimeSlotSelection(position: Int) {
        if (shuttleMeta.isNullOrEmpty() || position >= shuttleMeta.size) return

        // Deselect all items
        shuttleMeta.forEach { it?.isSelected = false }

        // Every flag was just cleared, so the toggle always sets this slot to true, leaving
        // exactly one slot selected. The `!!` means a null entry at this position throws.
        shuttleMeta[position]?.isSelected = !shuttleMeta[position]?.isSelected!!
        // A missing display text is reported as an empty string. The second argument is true when
        // the adapter is not used in the dialog.
        RBAnalyticsEventDispatcher.getInstance().getIntShortRoutesEvents().sendTimeSlotSelectedEvent(shuttleMeta[position]?.slotDisplay ?: "", !isShortRouteDialogView)
        notifyDataSetChanged()
    }

    inner class SlotViewHolder(
        private val listener: OnTimeSlotClickListener,
        adapterItemView: View
    ) : RecyclerView.ViewHolder(adapterItemView), View.OnClickListener {
        private val slotItemView: View = adapterItemView

        fun bindView(shuttleData: ShortRouteSlotInfoList) {
            // Dialog lists stretch each chip across the row, while other lists size chips to their
            // text.
            if (isShortRouteDialogView){
                val layoutParams = slotItemView.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                slotItemView.layoutParams = layoutParams
            } else {
                val layoutParams = slotItemView.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                slotItemView.layoutParams = layoutParams
            }

            slotItemView.setOnClickListener(this)
            // The slot is kept in the view's tag so that onClick can check its service count
            // without looking it up by position.
            slotItemView.tag = shuttleData
            // The root of item_time_slot must itself be the TextView, or this cast fails.
            val textView = slotItemView as TextView
            textView.text = shuttleData.slotDisplay ?: ""
            // A slot with no services is styled as unavailable even when its isSelected flag is
            // set, because this check comes before the selected style.
            if (shuttleData.slotServicesCount == 0) {
                textView.setTextColor(ResourcesCompat.getColor(itemView.resources, R.color.very_light_grey, null))
                textView.setBackgroundResource(R.drawable.bg_light_grey_rounded_corner)
                textView.setTypeface(textView.typeface, Typeface.NORMAL)
            } else if (shuttleData.isSelected) {
                textView.setTextColor(ResourcesCompat.getColor(itemView.resources, R.color.white, null))
                textView.setBackgroundResource(R.drawable.bg_black_reounded_corner)
                textView.setTypeface(textView.typeface, Typeface.BOLD)
            } else {
                textView.setTextColor(ResourcesCompat.getColor(itemView.resources, R.color.track_sub_text, null))

                val backgroundDrawable = ContextCompat.getDrawable(textView.context, R.drawable.rectangle_white_bg_corner_4)
                backgroundDrawable?.setTint(ContextCompat.getColor(textView.context, R.color.light_blue_fill))
                textView.background = backgroundDrawable

                textView.setTypeface(textView.typeface, Typeface.NORMAL)
            }
        }

        override fun onClick(v: View?) {
            // The id check ties clicks to the textTimeSlot view. Slots with a service count of 0
            // or less are ignored, so they can never be passed to the listener.
            if (v?.id == R.id.textTimeSlot && v.tag is ShortRouteSlotInfoList) {
                val slotInfoList = v.tag as ShortRouteSlotInfoList
                if (slotInfoList.slotServicesCount > 0) {
                    listener.onTimeSlotClicked(adapterPosition)
                }
            }
        }
    }

    interface OnTimeSlotClickListener {
        fun onTimeSlotClicked(position: Int)
    }
}
