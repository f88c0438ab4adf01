/*
 * Feeds a ViewPager with one page per customer review in ratingData.data. Each page is inflated
 * when the pager asks for it and shows the review text, the reviewer's name and the formatted trip
 * start date. The page view itself serves as the page key, which the pager matches by identity and
 * removes again in destroyItem.
 */
package `in`.redbus.busHire.bushirehome

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import `in`.redbus.android.util.DateUtils
import `in`.redbus.busHire.R
import `in`.redbus.busHire.bushirehome.poko.ratingsdata.RatingsDataPoko

class RatingSliderAdapter(private val context: Context, private val ratingData: RatingsDataPoko) : PagerAdapter() {

    /**
     * Removes the page view that instantiateItem returned for this position.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    /**
     * Gives one page per review entry, so an empty list produces a pager with no pages.
     */
    override fun getCount(): Int {
        return ratingData.data.size
    }


    /**
     * Inflates a new page with no parent, fills it from the entry at position, formats DOJStart
     * through DateUtils, and adds it to the pager at child index 0.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.customer_rating_slider_item, null)
        val tvCustomerReview = view.findViewById<View>(R.id.tvCustomerReview) as TextView
        val tvUserName = view.findViewById<View>(R.id.tvUserName) as TextView
        val tvDate = view.findViewById<View>(R.id.tvDate) as TextView

        tvCustomerReview.text = ratingData.data[position].Reviews
        tvUserName.text = ratingData.data[position].Name
        tvDate.text = DateUtils.getDateAsDD_MM_YYYY(ratingData.data[position].DOJStart)

        (container as ViewPager).addView(view, 0)
        // The returned view is the page key, and isViewFromObject compares it by reference.
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}
