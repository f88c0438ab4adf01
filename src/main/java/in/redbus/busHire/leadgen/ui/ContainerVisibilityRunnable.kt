package `in`.redbus.busHire.leadgen.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import `in`.redbus.busHire.R

internal class ContainerVisibilityRunnable(private val task: InitViewsRunnable) : Runnable {

    /**
     * Reveals the form and hides the progress bar; skipped if the fragment's view is gone.
     */
    override fun run() {
        val root = task.fragment.view ?: return
        root.findViewById<LinearLayout>(R.id.container_layout).visibility=View.VISIBLE
        root.findViewById<ProgressBar>(R.id.progress_bar).visibility=View.GONE
    }
}
