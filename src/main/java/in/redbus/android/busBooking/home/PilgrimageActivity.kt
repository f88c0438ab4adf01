package `in`.redbus.android.busBooking.home

import android.os.Bundle
import `in`.redbus.android.R
import `in`.redbus.android.databinding.PilgrimageActivityBinding
import `in`.redbus.android.root.RedbusActionBarActivity

/**
 * Pilgrimage (package) home, opened from the bus home's category grid and after a package booking:
 * the toolbar of pilgrimage_activity over PilgrimageHomeFragment in frag_container. The intent's
 * extras are handed to the fragment as its arguments.
 */
class PilgrimageActivity : RedbusActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PilgrimageActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialiseToolBar(binding.toolbarPilgrimage.customAppBarLayout, "", "", "")
        val fragment = PilgrimageHomeFragment().apply { arguments = intent.extras }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.frag_container, fragment, "PILGRIMAGE")
        if (!isFinishing) {
            transaction.commitAllowingStateLoss()
        }
    }
}
