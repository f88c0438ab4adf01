/*
 * Shows the flexible ticket details screen. The reschedule title and the reschedule section become
 * visible only when the launching intent carries an isReschedulable extra set to true.
 */
package `in`.redbus.android.rescheduleDetailsView

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import `in`.redbus.android.R
import `in`.redbus.android.databinding.ActivityFlexiDetailsBinding
import `in`.redbus.android.root.RedbusActionBarActivity

class FlexiDetailsActivity : RedbusActionBarActivity() {

    lateinit var binding: ActivityFlexiDetailsBinding
    /**
     * Intent extra key that onCreate reads; when the extra is missing or false, both reschedule
     * views are left untouched.
     */
    private val reschedulableExtraKey = "isReschedulable"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityFlexiDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.flexible_ticket)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        if(intent.hasExtra(reschedulableExtraKey) && intent.getBooleanExtra(reschedulableExtraKey, false)) {
            binding.rescheduleTitle.visibility = View.VISIBLE
            binding.rescheduleLayout.visibility = View.VISIBLE
        }


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow works like the back button and consumes the event; any other
            // item goes to the superclass.
            android.R.id.home -> {
                super.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
