/*
 * Wraps a bare ImageView as a full-size holder and loads an image from a string location into it,
 * center-cropped to the view's own measured size.
 */
package `in`.redbus.android.foodandfun.ui.viewholder

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso

class XPDetailsImageViewHolder(var img: ImageView) : RecyclerView.ViewHolder(img) {


    init {
        img.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun bindView(item: String) {
        // Posting delays the load until after layout, so measuredWidth and measuredHeight are the
        // laid-out size.
        img.post(Runnable {

            Picasso.with(img.context)
                .load(item)
                .resize(img.measuredWidth, img.measuredHeight)
                ?.centerCrop()
                ?.into(img)
        })
    }
}
