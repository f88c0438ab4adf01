/*
 * Hosts a two-tab pager of boarding and dropping point pages and routes the shared bottom bar's
 * Clear and Done buttons to every registered Observer. Pages register through registerObserver,
 * then call updateClearButton and setBottomContainerVisibility, which poll all observers before
 * changing the bar. Done and back both notify observers first and then finish with RESULT_OK,
 * echoing back the incoming direct_filter extra.
 */
package `in`.redbus.android.busBooking

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.lottie.SimpleColorFilter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseActivityVB
import `in`.redbus.android.busBooking.searchv3.BpDpViewPagerAdapter
import `in`.redbus.android.busBooking.searchv3.FilterDataFragment
import `in`.redbus.android.databinding.ActivityBpDpFilterBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

class BpDpFilterActivity : BaseActivityVB<ActivityBpDpFilterBinding>(ActivityBpDpFilterBinding::inflate), View.OnClickListener, TabLayout.OnTabSelectedListener, FilterDataFragment.FilterActionListener {

    /**
     * Tab labels indexed by pager position, 0 for boarding point and 1 for dropping point; the
     * mediator reads them by position, so a page index past 1 would throw.
     */
    private val tabTitles = arrayOf(App.getContext().getString(R.string.boarding_point), App.getContext().getString(R.string.dropping_point))
    /**
     * Filled by registerObserver without duplicates and emptied in onDestroy; registration order
     * is the order in which every callback fires.
     */
    private val observers = arrayListOf<Observer>()

    interface Observer {
        fun shouldEnableClearButton(): Boolean
        fun onClearButtonClicked()
        fun onDoneButtonClicked()
        fun isUserFirstTimeVisitThisPage(): Boolean
        fun onDeviceBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.select_bp_dp_points_text)
        binding.viewPagerBpDpScreen.offscreenPageLimit = 1
        // The direct_filter extra, or -1 when absent, goes to the adapter, and the same value is
        // returned in the result intent.
        binding.viewPagerBpDpScreen.adapter= BpDpViewPagerAdapter(this,intent.getIntExtra("direct_filter",-1))
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        binding.tabLayout.addOnTabSelectedListener(this)
        TabLayoutMediator(binding.tabLayout, binding.viewPagerBpDpScreen) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
        binding.bottomContainer.clearButton.setOnClickListener(this)
        binding.bottomContainer.doneButton.setOnClickListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Tints the selected tab's icon with the brand color; a tab without an icon is skipped by
        // the safe call.
        tab.icon?.colorFilter = SimpleColorFilter(ContextCompat.getColor(this, R.color.brand_color))
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.icon?.colorFilter = SimpleColorFilter(ContextCompat.getColor(this, R.color.track_sub_text))
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        //nothing to do
    }

    /**
     * Enabling is immediate, but disabling is vetoed if any observer still reports something to
     * clear; for example, one page passes false while the other returns true from
     * shouldEnableClearButton, so the button stays enabled.
     */
    override fun updateClearButton(isEnabled: Boolean) {
        if(isEnabled) {
            binding.bottomContainer.clearButton.setBackgroundColor(ContextCompat.getColor(App.getContext(),R.color.black_3e))
            binding.bottomContainer.clearButton.isEnabled = true
            return
        }
        var enableButton = false
        observers.forEach {
            enableButton = enableButton or it.shouldEnableClearButton()
        }
        // With no observers registered the loop leaves enableButton false, so the button is
        // disabled.
        if(!enableButton) {
            binding.bottomContainer.clearButton.isEnabled = false
            binding.bottomContainer.clearButton.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.filter_disable))
        }

    }

    override fun registerObserver(observer: Observer) {
        if(!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    override fun setBottomContainerVisibility(visibility: Int) {
        when(visibility) {
            View.VISIBLE -> binding.bottomContainer.root.visible()
            // Hides the bar only when every observer reports a first-time visit; one false keeps
            // it shown, and with no observers it is hidden. Values other than VISIBLE and GONE are
            // ignored.
            View.GONE -> {
                var hide = true
                observers.forEach {
                    hide = hide and it.isUserFirstTimeVisitThisPage()
                }
                if(hide) {
                    binding.bottomContainer.root.gone()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        observers.clear()
    }

    /**
     * Clear only notifies observers; Done notifies them and then closes the screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.bottomContainer.clearButton.id -> {
                observers.forEach {
                    it.onClearButtonClicked()
                }
            }
            binding.bottomContainer.doneButton.id -> {
                observers.forEach {
                    it.onDoneButtonClicked()
                }
                finishWithResult()
            }
        }
    }

    /**
     * Back, including the toolbar home arrow routed here by onOptionsItemSelected, also returns
     * RESULT_OK rather than a cancel, after each observer handles onDeviceBackPressed.
     */
    override fun onBackPressed() {
        observers.forEach {
            it.onDeviceBackPressed()
        }
        finishWithResult()
    }

    /**
     * The result carries the original direct_filter value, or -1 if it was missing; the exit uses
     * no enter animation and slides the closing screen down.
     */
    private fun finishWithResult() {
        val backIntent = Intent()
        backIntent.putExtra("direct_filter", intent.getIntExtra("direct_filter",-1))
        setResult(Activity.RESULT_OK, backIntent)
        finish()
        overridePendingTransition(0, R.anim.slide_down)
    }
}
