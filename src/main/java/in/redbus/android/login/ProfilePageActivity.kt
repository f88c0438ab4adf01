/*
 * Hosts ProfileFragment in the container of a layout that the base class inflates through the
 * binding.
 */
package `in`.redbus.android.login

import android.os.Bundle
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseActivityVB
import `in`.redbus.android.databinding.ActivityProfilePageBinding

/**
 * The profile screen Navigator.navigateToProfile opens: it hosts ProfileFragment.
 */
class ProfilePageActivity : BaseActivityVB<ActivityProfilePageBinding>(ActivityProfilePageBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would put a second one on top.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ProfileFragment())
                .commit()
        }
    }
}
