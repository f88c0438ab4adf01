/*
 * Hosts RedHotelDetailsFragment in a FrameLayout built in code and forwards activity results to it
 * by tag. On back press it decides whether to open the home screen, or to clear the selected hotel
 * from HotelDataStore and close.
 */
package `in`.redbus.android.hotel.details

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.view.ViewGroup
import android.widget.FrameLayout
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.events.hotels.HotelAnalytics
import `in`.redbus.android.hotel.data.HotelDataStore
import `in`.redbus.android.root.HomeScreen

class RedHotelDetailActivity : AppCompatActivity() {
    /**
     * Fixed id for the container built in code. The fragment is added into it, and restored into
     * it after recreation.
     */
    private val containerId = 10101010

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = containerId
        setContentView(container, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            val redHotelDetailsFragment = RedHotelDetailsFragment()
            fragmentManager.beginTransaction().add(containerId, redHotelDetailsFragment, "RedHotelDetailsFragment").commit()

        }

        HotelAnalytics.a("hotelsDetail")
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = fragmentManager.findFragmentByTag("RedHotelDetailsFragment")
        fragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // A launch flagged as coming from a notification, or one with launch_from equal to 2, goes
        // home instead of simply closing.
        if (intent.getBooleanExtra("is launched from notification", false) || intent.getIntExtra("launch_from", -1) == 2) {

            navigateToHome()
        } else {
            val eventDispatcher = RBAnalyticsEventDispatcher.getInstance()
            eventDispatcher.getHotelEvents().sendBackPressedEvent()
            HotelDataStore.getInstance().hotelInputData.setHotelId(null)
            HotelDataStore.getInstance().hotelInputData.setHotelName(null)
            finish()
        }

    }


    private fun navigateToHome() {
        val intent = Intent(this, HomeScreen::class.java)
        intent.putExtra("BusinessUnit", 2)
        // setFlags replaces any flags already set, then addFlags ORs in reorder-to-front. This
        // activity is not finished here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(intent)
    }

}
