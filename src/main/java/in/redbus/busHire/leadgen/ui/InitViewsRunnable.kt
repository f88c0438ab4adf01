package `in`.redbus.busHire.leadgen.ui

import android.widget.TextView
import `in`.redbus.busHire.R

/**
 * Runs the form setup steps in order, then reveals the content.
 */
internal class InitViewsRunnable(val fragment: LocalLeadGenFragment): Runnable {
    override fun run() {
        // Posted 100 ms after the form opens; nothing is set up if the view is gone by then.
        if (fragment.view == null) return
        fragment.setUpPickupAndDestinationFields()
        fragment.setUpPackage()
        fragment.setUpStartTime()
        fragment.setUpNumberOfPassengers()
        fragment.viewModel.getLocalPackages()
        // Posted 50 ms later so the container appears only after the fields above are set up.
        fragment.requireView().findViewById<TextView>(R.id.tool_bar_title_tv)
            .postDelayed(ContainerVisibilityRunnable(this), 50)
    }
}
