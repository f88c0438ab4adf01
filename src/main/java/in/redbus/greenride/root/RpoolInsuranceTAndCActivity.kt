package `in`.redbus.greenride.root

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.events.BusEvents
import `in`.redbus.greenride.R

/**
 * The rides insurance terms screen. Nothing in this version holds the terms' text or address, so it shows
 * only its title.
 */
class RpoolInsuranceTAndCActivity : SplitBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusEvents.gaOpenScreenWithEvdezo(RpoolInsuranceTAndCActivity::class.java.simpleName)
        setContentView(R.layout.activity_rpool_web_page)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.insurance)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
