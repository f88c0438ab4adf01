package `in`.redbus.greenride.intercity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.PreferenceValues

/**
 * The options of one preference question as chips (the chat chip row, as ChatPrefillsAdapter shows
 * it); one chip is chosen at a time. GUESS: the value reported is the option's key as a number, else
 * its position.
 */
class PreferenceChipPrefillsAdapter(
    private val context: Context,
    private val values: List<PreferenceValues>,
    private val preferenceKey: String,
    private var selectedPosition: Int,
    private val preferenceType: Int,
    private val listener: OnChipSelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val chipText = itemView.findViewById<View>(R.id.tv_chip_msg) as TextView
    }

    override fun getItemCount(): Int = values.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        viewHolder.chipText.text = values[position].text
        viewHolder.itemView.isSelected = position == selectedPosition
        viewHolder.itemView.setOnClickListener {
            selectedPosition = viewHolder.adapterPosition
            notifyDataSetChanged()
            listener.onChipSelected(preferenceKey, (values[selectedPosition].key as? Number)?.toInt() ?: selectedPosition, preferenceType)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_chat_chips, parent, false))

    interface OnChipSelectionListener {
        fun onChipSelected(chipKey: String, selectedChipValue: Int, preferenceType: Int)
    }
}
