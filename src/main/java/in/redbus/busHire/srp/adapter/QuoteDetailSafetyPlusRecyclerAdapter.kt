/*
 * Lists safety items, each with an icon drawable loaded from its resource id and a line of text.
 * The first row keeps the icon's own colours. Every later row is tinted green with SRC_IN, which
 * paints the icon's opaque pixels in that single colour.
 */
package `in`.redbus.busHire.srp.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.model.quotedetail.QuoteDetailSafetyInfo

class QuoteDetailSafetyPlusRecyclerAdapter(private val safetyInfoList: ArrayList<QuoteDetailSafetyInfo>) : RecyclerView.Adapter<QuoteDetailSafetyPlusRecyclerAdapter.SafetyViewHolder>() {

    override fun getItemCount(): Int {
        return safetyInfoList.size
    }

    override fun onBindViewHolder(holder: SafetyViewHolder, position: Int) {
        holder.setModel(safetyInfoList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafetyViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.quote_detail_safety_plus_info_item_layout, parent, false)
        return SafetyViewHolder(view)
    }

    class SafetyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setModel(safetyInfo: QuoteDetailSafetyInfo) {
            itemView.findViewById<ImageView>(R.id.safety_image).setImageDrawable(ContextCompat.getDrawable(itemView.context, safetyInfo.resId));
            itemView.findViewById<TextView>(R.id.safety_text).text = safetyInfo.displayText;
            // Both branches are needed because holders are recycled. A holder tinted green at a
            // later position must have its filter and tint cleared when it is rebound at position
            // 0.
            if (adapterPosition == 0) {
                itemView.findViewById<ImageView>(R.id.safety_image).imageTintList = null;
                itemView.findViewById<ImageView>(R.id.safety_image).clearColorFilter();
            } else {
                itemView.findViewById<ImageView>(R.id.safety_image).setColorFilter(ContextCompat.getColor(itemView.context, R.color.green), PorterDuff.Mode.SRC_IN);
            }
        }

    }
}
