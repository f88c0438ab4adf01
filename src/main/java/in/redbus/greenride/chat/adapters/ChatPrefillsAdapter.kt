/*
 * Shows a fixed list of prefilled chat messages as tappable chips. A tap passes the chip's text to
 * OnChipSelectionListener. The list is set in the constructor and never reassigned, so the
 * position captured in each click listener still points at the chip that was bound.
 */
package `in`.redbus.greenride.chat.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.greenride.R

class ChatPrefillsAdapter(private val context: Context, private val chips: List<String> ,private val onChipSelected: OnChipSelectionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val prefillMsg = itemView.findViewById<View>(R.id.tv_chip_msg) as TextView
    }

    override fun getItemCount(): Int {
        return chips.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        viewHolder.prefillMsg.text = chips[position]
        // The position is captured at bind time, and the listener reads chips at that index when
        // the chip is tapped.
        viewHolder.itemView.setOnClickListener {
            onChipSelected.onChipSelected(chips[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.view_chat_chips, parent, false)
        return ViewHolder(view)
    }

    /**
     * Implemented by the screen that receives the chosen prefill text.
     */
    interface OnChipSelectionListener {
        fun onChipSelected(message: String)
    }
}
