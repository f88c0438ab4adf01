/*
 * Hosts the location picker screen: it inflates its layout, places a LocationPickerFragment built
 * from the launching intent into the container, and fades when finishing.
 */
package com.lorralin.locationpicker.ui

import android.os.Bundle
import com.lorralin.locationpicker.databinding.ActivityLocationPickerBinding
import `in`.redbus.android.R
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import com.lorralin.core.utils.DevUtils

class LocationPickerActivity : SplitBaseActivity() {

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val binding: ActivityLocationPickerBinding by lazyAndroid {
        ActivityLocationPickerBinding.inflate(layoutInflater)
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the fades replace the default exit transition.
        overridePendingTransition(R.anim.fade_in_activity, R.anim.fade_out_activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding another would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    binding.coordinatorLayoutFragmentContainer.id,
                    LocationPickerFragment.instance(intent),
                    LocationPickerFragment::class.simpleName
                )
                .commit()
        }
        DevUtils.showSnackBarIfBackgroundActivitiesRestricted(this)
    }

}
