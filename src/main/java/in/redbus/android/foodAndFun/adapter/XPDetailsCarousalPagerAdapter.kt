/*
 * Feeds image URLs to a carousel and builds one ImageView in code for each URL instead of
 * inflating a layout. clear empties the list and redraws, so no images remain.
 */
package `in`.redbus.android.foodandfun.adapter

import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.foodandfun.ui.viewholder.XPDetailsImageViewHolder

internal class XPDetailsCarousalPagerAdapter(initList: List<String>) : RecyclerView.Adapter<XPDetailsImageViewHolder>() {

    private var imageUrls: List<String> = initList

    fun clear() {
        imageUrls = emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return imageUrls.size
    }

    override fun onBindViewHolder(viewHolder: XPDetailsImageViewHolder, i: Int) {
        viewHolder.bindView(imageUrls[i])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): XPDetailsImageViewHolder {
        // Created without layout params; the holder receives this bare view and binds the URL into
        // it.
        val imageView = ImageView(viewGroup.context)
        return XPDetailsImageViewHolder(imageView)
    }
}
