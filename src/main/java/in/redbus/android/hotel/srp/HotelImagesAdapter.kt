package `in`.redbus.android.hotel.srp

import androidx.viewpager.widget.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.squareup.picasso.Picasso
import `in`.redbus.android.R

/**
 * Image pages of a hotel row on the hotel lists (the list and the alternate hotels). Each page opens
 * the hotel through the row's click listener (as R.id.layoutParentRedHotelImage) and passes touches
 * to the row's touch listener when one is given.
 */
class HotelImagesAdapter(
    private val imageUrls: List<String>?,
    private val clickListener: View.OnClickListener,
    private val touchListener: View.OnTouchListener?
) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = LayoutInflater.from(container.context).inflate(R.layout.pager_adapter_hotel_image, container, false)
        itemView.id = R.id.layoutParentRedHotelImage
        Picasso.with(container.context)
            .load(imageUrls!![position])
            .placeholder(R.drawable.ic_no_hotel_image_placeholder)
            .error(R.drawable.ic_no_hotel_image_placeholder)
            .into(itemView.findViewById<ImageView>(R.id.hotelImage))
        itemView.setOnClickListener(clickListener)
        touchListener?.let { itemView.setOnTouchListener(it) }
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun getCount(): Int = imageUrls?.size ?: 0

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item
}
