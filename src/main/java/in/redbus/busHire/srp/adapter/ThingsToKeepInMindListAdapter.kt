/*
 * Lists strings that may contain HTML markup, one row each, using the
 * quote_detail_things_to_keep_in_mind_row layout. Each row parses its string with HtmlCompat in
 * legacy mode and shows the styled result. It also sets LinkMovementMethod so that links in the
 * markup respond to taps.
 */
package `in`.redbus.busHire.srp.adapter

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.busHire.R
import android.widget.TextView

class ThingsToKeepInMindListAdapter(private val infoList: ArrayList<String>) : RecyclerView.Adapter<ThingsToKeepInMindListAdapter.InfoViewHolder>() {

    override fun getItemCount() = infoList.size

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        holder.setModel(infoList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.quote_detail_things_to_keep_in_mind_row, parent, false)
        return InfoViewHolder(v)
    }

    class InfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setModel(info: String) {
            itemView.info_tv.text = HtmlCompat.fromHtml(info, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Without this movement method, link spans from fromHtml would look like links but
            // ignore taps.
            itemView.info_tv.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}

// Views of quote_detail_things_to_keep_in_mind_row, looked up by id in place of the synthetic view properties.
private val View.info_tv get() = findViewById<TextView>(R.id.info_tv)
