/*
 * Shows hotel details on a two-page ViewPager, with photos on page 0 and amenities on page 1. The
 * data comes from intent extras read under the companion keys and is passed to
 * HotelDetailsAdapter. Tapping the photos or amenities header moves the pager to that page. The
 * page-change listener then sends an analytics event and swaps the selected and unselected header
 * labels. Going back plays a slide-out-to-the-right transition.
 */
package `in`.redbus.android.busBooking.search.packages.view

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.root.TransactionalActivity

class HotelDetailsActivity : TransactionalActivity() {

    /**
     * Extra keys that callers must use when starting this screen: photo URLs or paths as strings,
     * tags, amenity names, and amenity icon resource ids as an integer list.
     */
    companion object {
        @JvmStatic
        val PHOTOS_LIST = "photos_list"
        @JvmStatic
        val TAG_LIST = "tag_list"
        @JvmStatic
        val AMENITIES_LIST = "amenities_list"
        @JvmStatic
        val AMENITIES_ICON_LIST = "amenities_icon_list"
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super.onBackPressed so this animation replaces the default one for the
        // finishing activity.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hotel_details_activity)
        setSupportActionBar(findViewById<Toolbar>(R.id.baseToolBar))
        // Clears the action bar's own title, because the text is shown in the toolbar's custom
        // title TextView below.
        supportActionBar?.run {
            title = ""
        }
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
        }

        findViewById<Toolbar>(R.id.baseToolBar).findViewById<TextView>(R.id.title).apply {
            text = this@HotelDetailsActivity.resources.getString(R.string.hotel_details)
        }

        val bundle = intent.extras
        // With no extras the pager gets no adapter and shows nothing. The photos list falls back
        // to an empty list because HotelDetailsAdapter needs it non-null; the other three lists
        // may be null.
        bundle?.run {
            val packageBookingViewPagerAdapter = HotelDetailsAdapter(
                supportFragmentManager,
                getStringArrayList(PHOTOS_LIST) ?: arrayListOf(),
                getStringArrayList(TAG_LIST),
                getStringArrayList(AMENITIES_LIST),
                getIntegerArrayList(AMENITIES_ICON_LIST)
            )
            findViewById<ViewPager>(R.id.hotels_pager).adapter =
                packageBookingViewPagerAdapter
        }

        findViewById<ConstraintLayout>(R.id.photos_container).setOnClickListener {
            // The check skips the call when the photos page is already showing.
            if (findViewById<ViewPager>(R.id.hotels_pager).currentItem != 0)
                findViewById<ViewPager>(R.id.hotels_pager).setCurrentItem(0)
        }

        findViewById<ConstraintLayout>(R.id.amenities_container).setOnClickListener {
            // Same for the amenities page.
            if (findViewById<ViewPager>(R.id.hotels_pager).currentItem != 1)
                findViewById<ViewPager>(R.id.hotels_pager).setCurrentItem(1)
        }

        findViewById<ViewPager>(R.id.hotels_pager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Runs both on swipes and on setCurrentItem calls from the header taps, so the
            // analytics event is sent whichever way the user changes page.
            override fun onPageSelected(position: Int) {
                when (position) {
                    // Each branch shows the selected label for the current page and the unselected
                    // label for the other page, so exactly one of each pair is visible.
                    0 -> {
                        RBAnalyticsEventDispatcher.getInstance().getPackageDetailEvents().sendHotelMenuClickEvent(getString(R.string.photos))
                        findViewById<TextView>(R.id.photos_unselected_text).visibility = View.GONE
                        findViewById<TextView>(R.id.amenities_selected_text).visibility = View.GONE
                        findViewById<TextView>(R.id.photos_selected_text).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.amenities_unselected_text).visibility = View.VISIBLE
                    }
                    1 -> {
                        RBAnalyticsEventDispatcher.getInstance().getPackageDetailEvents().sendHotelMenuClickEvent(getString(R.string.amenities_text))
                        findViewById<TextView>(R.id.photos_selected_text).visibility = View.GONE
                        findViewById<TextView>(R.id.amenities_unselected_text).visibility = View.GONE
                        findViewById<TextView>(R.id.amenities_selected_text).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.photos_unselected_text).visibility = View.VISIBLE
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }
}
