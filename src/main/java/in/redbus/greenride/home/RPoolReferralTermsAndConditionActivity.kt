/*
 * Shows the referral terms and conditions as a vertical list. Each line comes from the rPool
 * messages in the cached common config and is rendered by RpoolOfferDetailAdapter.
 */
package `in`.redbus.greenride.home

import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.events.BusEvents
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.greenride.R
import `in`.redbus.greenride.home.offers.offeritem.RpoolOfferDetailAdapter

class RPoolReferralTermsAndConditionActivity : SplitBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_terms_and_condition)
        setupToolbar()
        setupUI()
    }
    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupUI() {
        // When the config has no terms list, an empty list is used, so the screen shows no rows
        // instead of failing.
        val list =
            MemCache.getCommonConfig().rPoolMessages.referralTermsAndConditions?.toMutableList()
                ?: mutableListOf()

        findViewById<RecyclerView>(R.id.offers_long_description).apply {
            layoutManager = LinearLayoutManager(this@RPoolReferralTermsAndConditionActivity)
            adapter = RpoolOfferDetailAdapter(list)
            // With nested scrolling off, the list does not pass scroll events to an enclosing
            // scrolling parent.
            isNestedScrollingEnabled = false
        }
    }

    /**
     * The toolbar's up arrow behaves the same as the system back action.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onStart() {
        super.onStart()
        // Logged on every onStart, including each return to this screen.
        BusEvents.gaOpenScreenWithEvdezo("RpoolReferralT&CScreen")
    }

}
