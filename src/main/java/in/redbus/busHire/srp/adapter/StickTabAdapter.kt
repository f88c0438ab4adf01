/*
 * Shows a row of text tabs, styling the tab at selectedTabPosition as selected (dark background,
 * white text) and every other tab as unselected. selectedTabPosition is shared state:
 * setSelectedTab and taps on a tab both change it, and a tap also reports the tab's text to the
 * QuoteDetailListener. Each row's button and card are found through the id-lookup extension
 * properties declared at the end of the file.
 */
package `in`.redbus.busHire.srp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.busHire.R
import android.widget.TextView
import androidx.cardview.widget.CardView

class StickTabAdapter(private val tabItems: ArrayList<String>, var selectedTabPosition: Int, private val listener: QuoteDetailListener) : RecyclerView.Adapter<StickTabAdapter.CategoryViewHolder>() {


    override fun getItemCount() = tabItems.size

    /**
     * Clears and refills the list passed to the constructor, so whoever holds that list sees the
     * new items as well.
     */
    fun setData(items: ArrayList<String>) {
        tabItems.clear()
        tabItems.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Matches tabs by their text; indexOf gives -1 when the text is absent, so no tab is drawn as
     * selected.
     */
    fun setSelectedTab(selectedTab: String) {
        selectedTabPosition = tabItems.indexOf(selectedTab)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.setModel()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.quoute_detail_info_type_cell, parent, false)
        return CategoryViewHolder(v)
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setModel() {
            itemView.info_type_btn.text = tabItems[adapterPosition]
            if (adapterPosition == selectedTabPosition) {
                itemView.info_type_btn.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_black_rounded_corner_rectangle_with_large_radius_bh)
                itemView.info_type_btn.setTextColor(ContextCompat.getColor(itemView.context, R.color.white_bh))
                itemView.info_type_card.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.charcoal_grey_bh))
            } else {
                itemView.info_type_btn.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_pinkish_white_rounded_rectangle_with_black_outline_bh)
                itemView.info_type_btn.setTextColor(ContextCompat.getColor(itemView.context, R.color.steel_bh))
                itemView.info_type_card.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white_bh))
            }
            // A tap on the selected tab does nothing. Any other tap moves selectedTabPosition and
            // passes the tab text to the listener, but the adapter does not rebind here, so both
            // tabs keep their old styles until setSelectedTab or setData redraws the list.
            itemView.info_type_btn.setOnClickListener {
                if (adapterPosition != selectedTabPosition) {
                    selectedTabPosition = adapterPosition
                    listener.onTabClick(tabItems[adapterPosition])
                }
            }
        }
    }
}

// Views of quoute_detail_info_type_cell, looked up by id in place of the synthetic view properties.
private val View.info_type_btn get() = findViewById<TextView>(R.id.info_type_btn)
private val View.info_type_card get() = findViewById<CardView>(R.id.info_type_card)
