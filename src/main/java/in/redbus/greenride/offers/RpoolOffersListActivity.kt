/*
 * Lists the rides offers handed in through the "OFFER_LIST" extra, using the home screen's offer
 * row layout. The activity is the adapter's click listener, and a tapped offer opens its details
 * screen.
 */
package `in`.redbus.greenride.offers

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.events.BusEvents
import `in`.redbus.greenride.R
import `in`.redbus.greenride.home.offers.RpoolOffersAdapter
import `in`.redbus.greenride.models.RpoolOfferItem
import `in`.redbus.greenride.utils.navigateToOffersDetailActivity

/**
 * All rides offers ("OFFER_LIST"), in the home screen's offer rows; a tap opens the offer's details.
 */
class RpoolOffersListActivity : SplitBaseActivity(), RpoolOffersAdapter.OfferItemClicked {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusEvents.gaOpenScreenWithEvdezo(RpoolOffersListActivity::class.java.simpleName)
        setContentView(R.layout.activity_rpool_list)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.offer_title)
        // Without the extra the list is empty and the screen shows no rows.
        val offers = intent.getParcelableArrayListExtra<RpoolOfferItem>("OFFER_LIST") ?: ArrayList()
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Passing this as the listener routes row taps to onOfferClicked.
        recyclerView.adapter = RpoolOffersAdapter(offers, this, R.layout.rpool_home_offer_row_item)
    }

    override fun onOfferClicked(position: Int, offersList: List<RpoolOfferItem>) {
        // Indexes the list the adapter passes back, so the position must belong to that list.
        navigateToOffersDetailActivity(this, offersList[position])
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
