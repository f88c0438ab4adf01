package `in`.redbus.greenride.riderprofile.vehiclesettings

import android.os.Bundle
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.greenride.R

/**
 * Hosts VehicleFragment with the launch's extras ("IS_BIKE_ENABLED"); the fragment returns the saved
 * vehicle as this screen's result.
 */
class RpoolVehicleConfigrationScreen : SplitBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_genric)
        if (savedInstanceState == null) {
            val fragment = VehicleFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().add(R.id.container, fragment).commit()
        }
    }
}
