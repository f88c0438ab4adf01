/*
 * Pages through seat images given as URL strings, with one inflated layout_seat_image page per
 * entry. instantiateItem returns the page view itself as the page key, which is why
 * isViewFromObject compares the view with that key and destroyItem removes that same object.
 */
package `in`.redbus.android.seat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import `in`.redbus.android.R
import `in`.redbus.android.util.PicassoUtils

class CustomSeatImagesPagerAdapter(
        val context: Context,
        val seatImagesList: List<String>
) : PagerAdapter()
{
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast assumes the root of layout_seat_image is a ConstraintLayout.
        container.removeView(`object` as ConstraintLayout)
    }

    override fun getCount(): Int 
    {
        return seatImagesList.size
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any
    {
        val inflater = LayoutInflater.from(context)
        // It is inflated with attachToRoot false because the page is added to the container
        // explicitly below, exactly once.
        val layout =
            inflater.inflate(R.layout.layout_seat_image, collection, false)

        val seatImageView = layout.findViewById<ImageView>(R.id.seatTypeImageView)

        // The placeholder shows until PicassoUtils fills in the URL for this position.
        PicassoUtils.loadUrl(seatImageView, seatImagesList[position], R.drawable.ic_placeholder)

        collection.addView(layout)
        return layout
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
}
