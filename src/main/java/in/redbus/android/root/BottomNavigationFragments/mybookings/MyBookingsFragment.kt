/*
 * Builds a tabbed bookings screen on a ViewPager backed by CustomViewPagerAdapter. A bus/hotel tab
 * is always added. Rails, auto, metro and bus-hire tabs are then appended in that order, but only
 * when the user is signed in and the feature config enables each one. Each optional tab is built
 * in its own try/catch, so a failure is logged to Crashlytics, that tab is left out and the rest
 * still load. After the tabs are added, the tab strip is hidden for a single page, custom tab
 * views are drawn from the adapter, and a page-change listener keeps them updated as the selection
 * moves.
 */
package `in`.redbus.android.root.BottomNavigationFragments.mybookings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.ondcAuto.ui.myBookings.OndcAutoBookingFragment
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.CustomViewPagerAdapter
import `in`.redbus.android.busBooking.MyBookingTabData
import `in`.redbus.android.databinding.FragmentBookingsBinding
import `in`.redbus.android.homeV2.setUpAutoModule
import `in`.redbus.android.kotlinExtensionFunctions.CLASS_NAME
import `in`.redbus.android.metroTicketing.MetroTicketingHelper
import `in`.redbus.android.rails.DordeNiaHelper
import `in`.redbus.android.root.BottomNavigationFragments.BusHotelBookingFragment
import `in`.redbus.android.root.BottomNavigationFragments.FragmentName
import `in`.redbus.android.root.BottomNavigationFragments.TabView
import `in`.redbus.android.util.AuthUtils

/**
 * Hosts other product booking screens as child pages and reports which page is selected through
 * getSelectedTab.
 */
class MyBookingsFragment : Fragment(), FragmentName, TabView {
    private lateinit var pagerAdapter: CustomViewPagerAdapter
    private var _binding: FragmentBookingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window, for
     * example calling getSelectedTab after the view is destroyed, throws a NullPointerException.
     */
    private val binding get() = _binding!!

    companion object {

        const val TAB_ID = "TAB_ID"
        const val TAB_POSITION = "TAB_POSITION"

        /**
         * Both values go into the arguments bundle. Only TAB_POSITION is read back in this class,
         * to preselect a page. The default of 0 opens the first tab, which is always the bus/hotel
         * tab.
         */
        fun getInstance(tabId: Int, tabPosition: Int = 0) = MyBookingsFragment().apply {
            val bundle = Bundle()
            bundle.putInt(TAB_ID, tabId)
            bundle.putInt(TAB_POSITION, tabPosition)
            arguments = bundle
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBookingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getTranscationName(): String {
        return "MyBooking"
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is rebuilt on every view creation and uses childFragmentManager, so the tab
        // fragments are tied to this fragment's lifecycle.
        pagerAdapter = CustomViewPagerAdapter(childFragmentManager, context);

        // Added unconditionally and first, so index 0 is always bus/hotel and the pager never has
        // fewer than one page.
        pagerAdapter.addTab(
            MyBookingTabData(
                BusHotelBookingFragment(),
                getString(R.string.redbus),
                R.drawable.ic_bus_white,
                R.drawable.ic_bus_reddish_white
            )
        )
        binding.vwPagerBookingRequest.adapter = pagerAdapter
        // Links the tab strip to the pager so tabs follow the adapter. The later
        // notifyDataSetChanged calls are what bring newly appended pages into both.
        binding.tabsBooking.setupWithViewPager(binding.vwPagerBookingRequest)

        //Add Rails bookings tab
        if (AuthUtils.isUserSignedIn() && MemCache.getFeatureConfig().isRailsEnable) {
            try {
                // If no rails communicator instance is available, the rails tab is skipped without
                // logging anything.
                DordeNiaHelper.getRailsCommunicatorInstance()?.let {
                    it.getRailsBookingFragment().let { railsFragment ->
                        val bundle = Bundle()
                        // The hosted page is told not to show its own toolbar because it is shown
                        // inside this screen's tabs. The other optional tabs pass the same flag.
                        bundle.putBoolean("should_show_tool_bar", false)
                        railsFragment.arguments = bundle
                        pagerAdapter.addTab(
                            MyBookingTabData(
                                railsFragment,
                                getString(R.string.red_rails),
                                R.drawable.ic_rails_white,
                                R.drawable.ic_rails_reddish_white
                            )
                        )
                        // Without this call, the pager and the linked tab strip would not see the
                        // new page count.
                        pagerAdapter.notifyDataSetChanged()
                    }

                }
            } catch (exp: Exception) {
                // Logs the exception message, or a fixed text when the message is null. Control
                // then moves on to the next optional tab.
                FirebaseCrashlytics.getInstance()
                    .log(exp.message ?: "Crash: Rails Booking Fragment issue")
            }
        }

        if (MemCache.getFeatureConfig().isAutoEnabled
            && AuthUtils.isUserSignedIn()
            && !App.isWalletActivationRequired()
        ) {
            try {
                // Switched to scrollable mode before the tab is built, so the mode stays
                // scrollable even if creating the fragment throws.
                binding.tabsBooking.tabMode = TabLayout.MODE_SCROLLABLE
                // The auto module is set up only when a context is attached, and this happens
                // before the auto fragment is created.
                context?.also {
                    setUpAutoModule(it)
                }
                // Reflective creation needs a public no-argument constructor. If it fails, the
                // exception is caught below and no auto tab is added.
                val fragment = OndcAutoBookingFragment::class.java.newInstance() as Fragment
                val bundle = Bundle()
                bundle.putBoolean("should_show_tool_bar", false)
                fragment.arguments = bundle
                pagerAdapter.addTab(
                    MyBookingTabData(
                        fragment,
                        getString(R.string.auto_rides),
                        R.drawable.ic_auto_white,
                        R.drawable.ic_auto_reddish
                    )
                )
                pagerAdapter.notifyDataSetChanged()
            } catch (exp: Exception) {
                FirebaseCrashlytics.getInstance()
                    .log(exp.message ?: "Crash: ${MyBookingsFragment.CLASS_NAME}")
            }
        }

        if (MemCache.getFeatureConfig().isMetroEnabled && AuthUtils.isUserSignedIn()) {
            try {
                binding.tabsBooking.tabMode = TabLayout.MODE_SCROLLABLE
                // The class is looked up by name at runtime. If it is not present, the
                // ClassNotFoundException is caught and the metro tab is omitted.
                val fragment = Class.forName("in.redbus.metroticketing.ui.myBooking.MyBookingOndcFragment")
                    .newInstance() as Fragment
                val bundle = Bundle()
                bundle.putBoolean("should_show_tool_bar", false)
                fragment.arguments = bundle
                pagerAdapter.addTab(
                    MyBookingTabData(
                        fragment,
                        getString(R.string.metro_rides),
                        R.drawable.ic_metro_white,
                        R.drawable.ic_metro_white_reddish
                    )
                )
                // The metro bookings event is sent only after the tab has been added, and only if
                // a metro communicator instance exists.
                MetroTicketingHelper.getMetroCommunicatorInstance()?.pushMyBookingMetroEvent()
                pagerAdapter.notifyDataSetChanged()
            } catch (exp: Exception) {
                FirebaseCrashlytics.getInstance().log(exp.message ?: "Crash: ${MyBookingsFragment.CLASS_NAME}")
            }
        }

        if (AuthUtils.isUserSignedIn() && MemCache.getFeatureConfig().isBusHireEnabled) {
            try {
                // Created by name, like the metro page. Unlike the auto and metro branches, this
                // one leaves the tab mode unchanged.
                val fragment = Class.forName("in.redbus.ryde.home_v2.ui.MyTripsFragment").newInstance() as androidx.fragment.app.Fragment
                val bundle = Bundle()
                bundle.putBoolean("should_show_tool_bar", false)
                fragment.arguments = bundle
                pagerAdapter.addTab(
                    MyBookingTabData(
                        fragment,
                        getString(R.string.ryde_product_text),
                        R.drawable.ic_ryde_white,
                        R.drawable.ic_ryde_reddish_white
                    )
                )
                pagerAdapter.notifyDataSetChanged()
            } catch (exp: Exception) {
                FirebaseCrashlytics.getInstance().log(exp.message ?: "Crash: ${MyBookingsFragment.CLASS_NAME}")
            }
        }

         // For example, only the bus tab gives a count of 1, so the strip is GONE. Bus plus rails
         // gives 2, so it is VISIBLE.
         if(pagerAdapter.count>1){
            binding.tabsBooking.visibility=View.VISIBLE
        }
        else{
            binding.tabsBooking.visibility=View.GONE
        }

        // Opens the page stored under TAB_POSITION. ViewPager clamps an index that is beyond the
        // page count.
        arguments?.let { binding.vwPagerBookingRequest.currentItem = it.getInt(TAB_POSITION) }
        for (i in 0 until binding.tabsBooking.tabCount) {
            val tab: TabLayout.Tab? = binding.tabsBooking.getTabAt(i)
            tab?.let {
                // Each custom view receives its own index and the current pager position, so the
                // adapter can draw it in the selected or unselected state.
                tab.customView = pagerAdapter.getView(i, getSelectedTab())
            }
        }
        binding.let {
            // Keeps up to three pages on each side of the current one alive. With all five tabs
            // present and page 0 selected, pages 1 to 3 stay loaded and page 4 does not.
            it.vwPagerBookingRequest.offscreenPageLimit = 3
        }

        arguments?.let {
            binding.vwPagerBookingRequest.currentItem= it.getInt(TAB_POSITION)
        }

        binding.vwPagerBookingRequest.addOnPageChangeListener(object :ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // On every selection, each tab's custom view is refreshed against the new position.
            // The auto-rides click event fires only when the selected tab's text matches the auto
            // rides string, so it depends on that title.
            override fun onPageSelected(position: Int) {
                for (i in 0 until binding.tabsBooking.tabCount) {
                    val tab: TabLayout.Tab? = binding.tabsBooking.getTabAt(i)
                    pagerAdapter.updateView(tab?.customView, i, position)
                    tab?.let { tvTabCustom ->
                        if (i == position && tab?.text == getString(R.string.auto_rides)) {
                            RBAnalyticsEventDispatcher.getInstance().apply { sendAutoRidesClickEvent() }
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        });
    }
    /**
     * Reads the pager's live position, so it requires the binding to be present.
     */
    override fun getSelectedTab(): Int = binding.vwPagerBookingRequest.currentItem
}
