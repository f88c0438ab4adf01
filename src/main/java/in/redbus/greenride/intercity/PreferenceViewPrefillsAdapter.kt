/*
 * Shows a list of strings in a RecyclerView with one row per entry, each inflated from
 * view_preference_detail_row, and puts the string at that position into the row's preferenceText
 * view; the row count follows the list size.
 */
package `in`.redbus.greenride.intercity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.greenride.R

class PreferenceViewPrefillsAdapter constructor(
        private val context: Context, private val values: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = values.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        holder as ViewHolder
        holder.prefillText.text = values[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_preference_detail_row, parent, false))
    }

    inner class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val prefillText: TextView = itemView.findViewById(R.id.preferenceText)
    }

}
