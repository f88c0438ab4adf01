/*
 * Pages through a list of image URLs, inflating one of two hotel image layouts per page, loading
 * the URL into it with Picasso and reporting any page tap to the supplied callback. Each page's
 * key object is its own root view, which instantiateItem adds to the container and destroyItem
 * removes.
 */
package `in`.redbus.android.hotel.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.viewpager.widget.PagerAdapter

import com.squareup.picasso.Picasso

import `in`.redbus.android.App
import `in`.redbus.android.R

class ImagePagerAdapter(private val context: Context, private val imageList: ArrayList<String>,
                        private val imageSelectionCallBack: ImageSelectionCallBack, private val isTravellerImageAdapter: Boolean) : PagerAdapter(), View.OnClickListener {
    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // An identity comparison is enough because instantiateItem returns the page view itself as
        // the key object.
        return view === `object`
    }

    override fun getCount(): Int {
        return imageList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val view = LayoutInflater.from(context).inflate(if (isTravellerImageAdapter)
            R.layout.pager_adapter_hotel_image_traveller
        else R.layout.pager_adapter_hotel_image, container, false)
        // The placeholder and the error image are the same drawable, so an image that fails to
        // load looks the same as one still loading.
        imageList[position].let { imageUrl ->
            Picasso.with(context)
            .load(imageUrl)
            .placeholder(AppCompatResources.getDrawable(App.getContext(), R.drawable.ic_no_hotel_image_placeholder))
            .error(AppCompatResources.getDrawable(App.getContext(), R.drawable.ic_no_hotel_image_placeholder))
            .into(view.findViewById<ImageView>(R.id.image_hotel))
        }
        // Every page shares this adapter as its listener, and onClick passes no position, so the
        // callback cannot tell which image was tapped.
        view.setOnClickListener(this)
        container.addView(view)
        return view
    }

    override fun onClick(view: View) {
        imageSelectionCallBack.onHotelImageTapped()
    }

    interface ImageSelectionCallBack {
        fun onHotelImageTapped()
    }
}
