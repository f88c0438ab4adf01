/*
 * Shows a sort chooser with three radio options and returns the chosen option to the caller as a
 * result. The current choice comes in as a "sortOrder" extra and the matching radio is pre-checked
 * in onCreate. Checking a radio finishes the screen with RESULT_OK and the chosen Sort under the
 * same "sortOrder" key, and may log an analytics event tagged with the "isLongRoute" extra. The
 * close icon finishes with RESULT_CANCELED and no data.
 */
package `in`.redbus.android.busBooking.intShortRoutes.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseActivityVB
import `in`.redbus.android.busBooking.intShortRoutes.IntShortRoutesSRPViewModel.Sort
import `in`.redbus.android.databinding.LayoutSrpSortActivityBinding

class SRPSortActivity : BaseActivityVB<LayoutSrpSortActivityBinding>(LayoutSrpSortActivityBinding::inflate), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The radio is pre-checked before any listener is attached below, so showing the incoming
        // choice does not fire onCheckedChanged and close the screen at once.
        if (intent.hasExtra("sortOrder")) {
            // The extra must hold a Sort, because the unchecked cast throws on any other type, and
            // a null value fails the cast as well.
            when (intent.getSerializableExtra("sortOrder") as Sort) {
                Sort.FARE -> {
                    binding.radioPrice.isChecked = true
                }
                Sort.DISTANCE -> {
                    binding.radioDistance.isChecked = true
                }
                Sort.BUSESCOUNT -> {
                    binding.radioBusAvailable.isChecked = true
                }
                else -> {}
            }
        }
        binding.imgCross.setOnClickListener(this)
        binding.radioPrice.setOnCheckedChangeListener(this)
        binding.radioBusAvailable.setOnCheckedChangeListener(this)
        binding.radioDistance.setOnCheckedChangeListener(this)
    }

    /**
     * The result uses the same "sortOrder" key that onCreate reads, so the caller can pass the
     * returned value straight back in on its next launch.
     */
    fun finishWithSort(sort: Sort) {
        val intent = Intent().putExtra("sortOrder", sort)
        this.setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Unchecking a radio also calls this method; only the branch with isChecked true ends the
     * screen, so the one option checked inside this group decides the result.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val id = buttonView?.id
        if (id == binding.radioPrice.id) {
            if (isChecked) {
                finishWithSort(Sort.FARE)
                RBAnalyticsEventDispatcher.getInstance().getIntShortRoutesEvents().onSortOptionSelected("fare", intent.getBooleanExtra("isLongRoute", false))
            }
        } else if (id == binding.radioDistance.id) {
            if (isChecked) {
                finishWithSort(Sort.DISTANCE)
            }
            RBAnalyticsEventDispatcher.getInstance().getIntShortRoutesEvents().onSortOptionSelected("distance", intent.getBooleanExtra("isLongRoute", false))
        } else if (id == binding.radioBusAvailable.id) {
            if (isChecked) {
                finishWithSort(Sort.BUSESCOUNT)
                RBAnalyticsEventDispatcher.getInstance().getIntShortRoutesEvents().onSortOptionSelected("fare", intent.getBooleanExtra("isLongRoute", false))
            }
        }

    }

    override fun onClick(v: View?) {
        val id = v?.id
        if(id == R.id.imgCross) {
            // Cancelling returns no intent, so the caller gets no "sortOrder" and keeps its
            // current sort.
            setResult(RESULT_CANCELED)
            finish()
        }
    }

}
