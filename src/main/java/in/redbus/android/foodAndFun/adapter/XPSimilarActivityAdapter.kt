/*
 * Shows similar activities as cards inflated from item_xp_details_similar_card and gives every
 * holder the constructor listener for taps.
 */
package `in`.redbus.android.foodandfun.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPSimilarActivity
import `in`.redbus.android.foodandfun.ui.viewholder.XPSimilarActivityViewHolder

class XPSimilarActivityAdapter(initList: List<XPSimilarActivity>, val listener: (XPSimilarActivity) -> Unit) :
    RecyclerView.Adapter<XPSimilarActivityViewHolder>() {
    /**
     * Public and mutable, but assigning it sends no change notice, so a caller that replaces it
     * must notify the adapter itself.
     */
    var list: List<XPSimilarActivity> = initList

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: XPSimilarActivityViewHolder, position: Int) {
        holder.bindViews(list[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): XPSimilarActivityViewHolder {
        // Inflated with no parent view; RecyclerView attaches the returned view itself.
        return XPSimilarActivityViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_xp_details_similar_card, null))
    }
}
