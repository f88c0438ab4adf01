/*
 * Shows each string in values as one row of HTML-formatted text with tappable links, one row per
 * list entry.
 */
package `in`.redbus.greenride.intercity

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.greenride.R

class InterCityGuidelineAdapter(private val context: Context, private val values: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return this.values.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe only because onCreateViewHolder always returns this adapter's ViewHolder; any other
        // holder type would throw a ClassCastException.
        holder as ViewHolder
        holder.prefillText.text = Html.fromHtml(values[position])
        // Without LinkMovementMethod, links in the parsed HTML would render but not respond to
        // taps.
        holder.prefillText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.view_travel_guideline_row, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val prefillText: TextView = itemView.findViewById(R.id.tv_guideline_subText)
    }
}
