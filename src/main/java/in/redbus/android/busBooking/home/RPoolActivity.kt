package `in`.redbus.android.busBooking.home

import android.os.Bundle
import `in`.redbus.android.R
import `in`.redbus.android.root.BottomNavigationFragments.GoGreenHolderFragment
import `in`.redbus.android.root.RedbusActionBarActivity

/**
 * The rides home as a screen of its own (greenride Navigator opens it in place of HomeScreen when the
 * v3 home is on): the rides holder fragment, which picks onboarding, home or verification status.
 */
class RPoolActivity : RedbusActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_genric)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, GoGreenHolderFragment()).commit()
        }
    }
}
