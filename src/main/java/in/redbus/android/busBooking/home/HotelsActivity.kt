/*
 * Hosts the hotels home screen: it puts HotelPersonalizedHomeFragment in the frame container,
 * titles the toolbar and manages a shortlist icon in the app bar. updateShortListIcon runs from
 * onResume. It sets the filled icon and tag 1 when SnappyDbHelper holds any saved hotel, and the
 * empty icon and tag 0 otherwise. The click listener reads that tag to either open
 * ShortListedCitiesListActivity or explain the empty shortlist. That explanation is a one-time
 * TapTargetView tutorial, remembered in SharedPreferenceManager, and a snackbar on every later
 * tap.
 */
package `in`.redbus.android.busBooking.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.appbar.AppBarLayout
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.events.hotels.HotelAnalytics
import `in`.redbus.android.hotel.activity.ShortListedCitiesListActivity
import `in`.redbus.android.hotel.home.HotelPersonalizedHomeFragment
import `in`.redbus.android.persistance.SnappyDbHelper
import `in`.redbus.android.root.RedbusActionBarActivity
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.view.RbSnackbar

class HotelsActivity : RedbusActionBarActivity() {

    /**
     * This is nullable because it is only found after setContentView, and every access uses safe
     * calls.
     */
    private var shortListView: ImageView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hotels_activity)
        // initialiseToolBar gets empty strings. The title is then set directly on the returned
        // view's title TextView, which is found through the com.tune R id.
        val title = initialiseToolBar(findViewById<AppBarLayout>(R.id.customAppBarLayout), "", "", "")
                .findViewById<TextView>(com.tune.R.id.title)
        title.text = getString(R.string.hotels_cc)
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // replace removes any fragment already in frag_container. The "HOTEL" tag identifies this
        // fragment for findFragmentByTag.
        fragmentTransaction.replace(R.id.frag_container, HotelPersonalizedHomeFragment(), "HOTEL")
        // The commit is skipped when the activity is already finishing. commitAllowingStateLoss
        // avoids the IllegalStateException that a commit after state saving throws, at the cost of
        // the transaction possibly being lost on restore.
        if (!this@HotelsActivity.isFinishing) {
            fragmentTransaction.commitAllowingStateLoss()
        }
        shortListView = findViewById<ImageView>(R.id.img_shortlist_hotels)

        shortListView?.visibility = View.VISIBLE
        shortListView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The tag holds whatever updateShortListIcon last set. 1 means at least one hotel
                // is shortlisted; 0 or a null tag goes to showShortListInfo.
                if (v?.tag == 1) {
                    showShortListedHotels()
                } else {
                    showShortListInfo()
                }
            }
        })
        // Bus Home Hotels icon event
        RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.sendBusHomeHotelsEvent()

        // Both analytics events fire on each onCreate, so recreating the activity, for example on
        // a configuration change, sends them again.
        HotelAnalytics.sendNordaliaHotelHomeOpenEvent()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first after onCreate, so the icon and tag follow
        // shortlist changes made in other screens.
        updateShortListIcon()
    }

    private fun showShortListTutorial(view: ImageView?, title: String, description: String) {
        TapTargetView.showFor(this, TapTarget.forView(view, title, description).outerCircleColor(R.color.turotial_outer_color).outerCircleAlpha(0.96f))
        // The flag is set as soon as the tutorial is shown, not when it is dismissed. The next tap
        // on an empty shortlist therefore shows the snackbar.
        SharedPreferenceManager.setShortListTutorialShown(true)
    }

    private fun updateShortListIcon() {
        // A saved hotel in any city counts: a single hotel is enough to give the filled icon and
        // tag 1.
        if (SnappyDbHelper.getSnappyDbHelper().getAllHotelsInAllCities(this).size > 0) {
            shortListView?.setImageResource(R.drawable.shortlist_hearder_filled)
            shortListView?.tag = 1
        } else {
            shortListView?.setImageResource(R.drawable.shortlist_white)
            shortListView?.tag = 0
        }
    }

    private fun showShortListInfo() {
        if (SharedPreferenceManager.isShortListTutorialShown()) {
            RbSnackbar.displaySnackBarLong(shortListView, getString(R.string.text_shortlist_empty_error))
        } else {
            val title = getString(R.string.text_intro_shortlist)
            val description = getString(R.string.text_search_add_shortlist)
            showShortListTutorial(shortListView, title, description)
        }
    }

    private fun showShortListedHotels() {

        // The tap event is sent before the cities list opens with the slide-in-from-right
        // transition.
        RBAnalyticsEventDispatcher.getInstance().hotelHomePageEvents.sendHotelsShortListTapEvent()

        val intent = Intent(this, ShortListedCitiesListActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}
