/*
 * Shows a hotel's reviews as a three-page pager (all, positive, negative) and keeps a radio group
 * in step with the visible page. onCreate reads the hotel id and payable total from intent extras
 * and builds one review-list fragment per filter. It gives the fragments to the pager with titles
 * from a string array. Tapping a radio button sends an analytics event and moves the pager to that
 * index. Swiping to a page checks the matching radio button through checkReviewRadio, which sends
 * the same event.
 */
package `in`.redbus.android.hotel.details

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.appcompat.app.AppCompatActivity
import android.view.MenuItem
import android.widget.RadioGroup
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.hotel.adapter.PagerAdapterWithTitleAndFragment
import `in`.redbus.android.kotlinExtensionFunctions.then
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import android.widget.CompoundButton
import androidx.appcompat.widget.Toolbar

/**
 * Views come from the extension getters at the bottom of this file, so none can be reached before
 * setContentView has run.
 */
@EvdezoInclude
class RedHotelReviewsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_redhotel_reviews)
        title = "Reviews"

        setupToolbar()

        // then() yields null when the extra is absent
        val totalPayableAmt: String? = intent.hasExtra("bundle_updated_total_payable")
                .then(intent.getStringExtra("bundle_updated_total_payable"))

        // A missing extra becomes an empty string, so the fragment always gets a non-null total.
        val totalPayable = totalPayableAmt ?: ""

        var hotelIdAsVoyagerId: String? = intent.hasExtra("bundle_hotel_id")
                .then(intent.getStringExtra("bundle_hotel_id"))

        // An absent hotel id becomes "" rather than null, because newInstance is handed a non-null
        // id below.
        if (hotelIdAsVoyagerId == null)
            hotelIdAsVoyagerId = ""

        val fragmentList = ArrayList<Fragment>()
        // List order fixes the page indexes: 0 is "all", 1 is "pos" and 2 is "neg". These must
        // match the radio ids in the group listener and the positions in checkReviewRadio. Only
        // the "all" page receives the payable total.
        fragmentList.add(RedHotelReviewsListFragment().newInstance("all", hotelIdAsVoyagerId, totalPayable))
        fragmentList.add(RedHotelReviewsListFragment().newInstance("pos", hotelIdAsVoyagerId))
        fragmentList.add(RedHotelReviewsListFragment().newInstance("neg", hotelIdAsVoyagerId))

        // Titles are paired by index with fragmentList, so the string array must list its titles
        // in the same order as the fragments.
        val pagerAdapter = PagerAdapterWithTitleAndFragment(supportFragmentManager,
                resources.getStringArray(R.array.red_hotel_reviews_titles), fragmentList as List<Fragment>)
        // An offscreen limit of 2 with three pages keeps every review fragment alive, so switching
        // tabs does not rebuild a list.
        viewpager_reviews.adapter = pagerAdapter as PagerAdapter?
        viewpager_reviews.offscreenPageLimit = 2

        // Maps each radio id to a page index. Ids outside these three are ignored.
        radio_group_review_category.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.rdo_btn_all_review -> {
                        RBAnalyticsEventDispatcher.getInstance().getRedHotelEvents().sendAllReviewsEvent()
                        viewpager_reviews.setCurrentItem(0,true)
                    }
                    R.id.rdo_btn_positive_review ->{
                        RBAnalyticsEventDispatcher.getInstance().getRedHotelEvents().sendPositiveReviewsEvent()
                        viewpager_reviews.setCurrentItem(1,true)
                    }
                    R.id.rdo_btn_negative_review -> {
                        RBAnalyticsEventDispatcher.getInstance().getRedHotelEvents().sendNegativeReviewsEvent()
                        viewpager_reviews.setCurrentItem(2,true)
                    }
                }
            }
        })

        // Only onPageSelected acts. Scroll progress and state changes are ignored.
        viewpager_reviews.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                checkReviewRadio(position)
            }
        })
    }

    /**
     * Called after setContentView, because toolbar_hotel_reviews is looked up by id in the
     * inflated layout.
     */
    private fun setupToolbar() {
        setSupportActionBar(toolbar_hotel_reviews)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
    }

    /**
     * The toolbar's up arrow behaves like back. The method returns false whichever branch runs.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> onBackPressed()
            else -> super.onOptionsItemSelected(item)
        }
        return false
    }

    /**
     * finish() is called before overridePendingTransition, so the slide-out animation applies to
     * this activity's exit.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        super.onBackPressed()
    }

    /**
     * Positions other than 0–2 change nothing.
     */
    private fun checkReviewRadio(position: Int) {
        when (position) {
            0 -> {
                RBAnalyticsEventDispatcher.getInstance().getRedHotelEvents().sendAllReviewsEvent()
                rdo_btn_all_review.isChecked = true
            }
            1 -> {
                RBAnalyticsEventDispatcher.getInstance().getRedHotelEvents().sendPositiveReviewsEvent()
                rdo_btn_positive_review.isChecked = true
            }
            2 -> {
                RBAnalyticsEventDispatcher.getInstance().getRedHotelEvents().sendNegativeReviewsEvent()
                rdo_btn_negative_review.isChecked = true

            }
        }
    }
}

// Views of activity_redhotel_reviews, looked up by id in place of the synthetic view properties.
private val RedHotelReviewsActivity.radio_group_review_category get() = findViewById<RadioGroup>(R.id.radio_group_review_category)
/**
 * Each getter calls findViewById on every access and caches nothing.
 */
private val RedHotelReviewsActivity.rdo_btn_all_review get() = findViewById<CompoundButton>(R.id.rdo_btn_all_review)
private val RedHotelReviewsActivity.rdo_btn_negative_review get() = findViewById<CompoundButton>(R.id.rdo_btn_negative_review)
private val RedHotelReviewsActivity.rdo_btn_positive_review get() = findViewById<CompoundButton>(R.id.rdo_btn_positive_review)
private val RedHotelReviewsActivity.toolbar_hotel_reviews get() = findViewById<Toolbar>(R.id.toolbar_hotel_reviews)
private val RedHotelReviewsActivity.viewpager_reviews get() = findViewById<ViewPager>(R.id.viewpager_reviews)
