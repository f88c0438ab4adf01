/*
 * Hosts an RpoolOfferFragment for the offer passed under "OFFER_ITEM". The fragment sits inside a
 * generic container layout with an action-bar title, and the screen closes on the home arrow.
 */
package `in`.redbus.greenride.offers

import android.os.Bundle
import android.view.MenuItem

import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.greenride.R
import `in`.redbus.android.root.RedbusActionBarActivity
import `in`.redbus.greenride.home.offers.offeritem.RpoolOfferFragment
import `in`.redbus.greenride.models.RpoolOfferItem

class RpoolOffersDetailActivity : RedbusActionBarActivity() {

    override fun onStart() {
        BusEvents.gaOpenScreen(RpoolOffersDetailActivity::class.java.simpleName)
        super.onStart()
    }

    private fun init() {
        val offer = intent.getParcelableExtra<RpoolOfferItem>("OFFER_ITEM")
        val fragment = RpoolOfferFragment.getInstance(offer, null, true)
        supportFragmentManager.beginTransaction().add(R.id.container, fragment).commit()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.offer_title)
        setContentView(`in`.redbus.greenride.R.layout.activity_genric)

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, so adding it again would stack a duplicate.
        if (savedInstanceState == null) init()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // The home arrow finishes the activity and consumes the event; other items go to the
            // base class.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

}
