package `in`.redbus.greenride.srp

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.events.BusEvents
import `in`.redbus.greenride.R

/**
 * The SRP of a ride created where rides are still being seeded ("RIDE_OPTION_ID", "ROUTE_PLAN_ID",
 * "RIDE_TYPE" 1 = driver, 2 = passenger): no rides are listed there yet.
 */
class RpoolSeedSRP : SplitBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusEvents.gaOpenScreenWithEvdezo(RpoolSeedSRP::class.java.simpleName)
        setContentView(R.layout.activity_rpool_message)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.tv_message).text = getString(R.string.rpool_no_rides_found)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
