/*
 * Hosts a driver-mode search results fragment inside a bottom sheet and forwards every
 * SRPViewsClickListener callback to that fragment. initiateBottomSheet must run first. It gives
 * the fragment its arguments, adds it to the R.id.main container, binds the sheet behaviour,
 * collapses the sheet to a 140dp peek, and fades the header views as the sheet slides. collapseSRP
 * and getDriverSRPState read the behaviour that is set there.
 */
package `in`.redbus.greenride.views

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager

import `in`.redbus.android.util.Utils
import `in`.redbus.android.view.ViewPagerBottomSheetBehavior
import `in`.redbus.greenride.R
import `in`.redbus.greenride.srp.RpoolSRPFragment
import `in`.redbus.greenride.srp.SRPViewsClickListener

class DriverSRPBottomSheetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : CoordinatorLayout(context, attrs, defStyleAttr), SRPViewsClickListener {

    private lateinit var fragmentManager: FragmentManager
    private lateinit var sheetBehaviour: ViewPagerBottomSheetBehavior<View>
    /**
     * Created with the view but attached only in initiateBottomSheet; the forwarding callbacks
     * below reach this instance whether or not it has been added yet.
     */
    private val mainFragment: RpoolSRPFragment = RpoolSRPFragment()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_passenger_request_list_for_driver, this, true)
    }

    /**
     * interface implementation calls to the fragment.
     */

    override fun onAddPreferenceClick() {
        mainFragment?.onAddPreferenceClick()
    }

    override fun onBackClick() {
        mainFragment?.onBackClick()
    }

    override fun onCovidBannerClick() {
        mainFragment?.onCovidBannerClick()
    }

    override fun onLoadMoreKnownRidersClick() {
        mainFragment?.onLoadMoreKnownRidersClick()
    }

    override fun onMenuClick() {
        mainFragment?.onMenuClick()
    }

    override fun onMessageClick() {
        mainFragment?.onMessageClick()
    }

    override fun onOfferPanelClick() {
        mainFragment?.onOfferPanelClick()
    }

    override fun onRemindClick(to: List<String>) {
        mainFragment?.onRemindClick(to)
    }

    override fun onRequestNow() {
        mainFragment?.onRequestNow()
    }

    override fun onRiderActionClick(actionType: Int, requestKey: String, responseKey: String) {
        mainFragment?.onRiderActionClick(actionType, requestKey, responseKey)
    }

    override fun onSRPCardClick(requestKey: String, responseKey: String, patchStatus: Int, isInvited: Boolean) {
        mainFragment?.onSRPCardClick(requestKey, responseKey, patchStatus, isInvited)
    }

    override fun onViewAllRequestedClick() {
        mainFragment?.onViewAllRequestedClick()
    }

    override fun refreshSRP(showLoader: Boolean) {
        mainFragment?.refreshSRP(showLoader)
    }

    override fun hideViews() {
        mainFragment?.hideViews()
    }

    override fun showViews() {
        mainFragment?.showViews()
    }

    fun collapseSRP() {
        // Converts 140dp to pixels for this device's density before setting the peek height, so
        // the collapsed sheet shows the same physical height on every screen.
        sheetBehaviour.setPeekHeight(Utils.dpToPx(140, context))
        sheetBehaviour.state = 4 // collapsed state
    }

    /**
     * Returns the raw state code of the sheet behaviour, e.g. 4 right after collapseSRP.
     */
    fun getDriverSRPState(): Int {
        return sheetBehaviour.state
    }

    /**
     * Must be called before collapseSRP or getDriverSRPState, because sheetBehaviour is lateinit
     * and those methods would throw UninitializedPropertyAccessException before it is assigned
     * here.
     */
    fun initiateBottomSheet(fragmentManager: FragmentManager, rideOptionId: String, view: View) {
        this.fragmentManager = fragmentManager
        val args = Bundle()
        args.putBoolean("IS_DRIVER_SRP", true)
        args.putString("DRIVER_RIDE_OPTION_ID", rideOptionId)
        // Arguments are set before the add transaction, so the fragment sees the driver flag and
        // ride option id when it is created.
        mainFragment?.arguments = args
        fragmentManager.beginTransaction()
                .add(R.id.main, mainFragment)
                .commit()
        // The behaviour is looked up on the inflated container, so this line needs the layout
        // inflated in init.
        sheetBehaviour = ViewPagerBottomSheetBehavior.from<View>(findViewById<CoordinatorLayout>(R.id.layout_srp_driver_container))
        collapseSRP()
        sheetBehaviour.setBottomSheetCallback(object : ViewPagerBottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {}
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Alpha falls as the sheet slides. A slideOffset of 0 gives alpha 1 (fully shown),
                // and 0.8 gives alpha 0.2.
                val alpha = 1 - slideOffset
                findViewById<ImageView>(R.id.drop_shadow).alpha = alpha
                findViewById<LinearLayout>(R.id.layout_srp_driver).alpha = alpha
                view.alpha = alpha
                // Below 0.3 the shadow, the header and the caller's view are set to GONE instead
                // of staying faint, e.g. alpha 0.2 hides them and 0.5 shows them again.
                if (alpha < 0.3F) {
                    findViewById<ImageView>(R.id.drop_shadow).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layout_srp_driver).visibility = View.GONE
                    view.visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.drop_shadow).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.layout_srp_driver).visibility = View.VISIBLE
                    view.visibility = View.VISIBLE
                }
            }
        })
    }
}
