/*
 * Shows the dot column, giving it a LinearLayoutManager and a fresh RouteDotIndicatorAdapter.
 * Sizing is deferred until layout has run, so the dot count matches the space available.
 */
package `in`.redbus.busHire.leadgen.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.adapter.RouteDotIndicatorAdapter

internal class AirportPickupSetupRunnable(private val fragment: AirportLeadGenFragment) : Runnable {
    override fun run() {
        fragment.requireView().findViewById<RecyclerView>(R.id.dot_recyclerview).visibility =
            View.VISIBLE
        // The same adapter instance is captured by the posted block below and resized there.
        val dotadaptor = RouteDotIndicatorAdapter()
        fragment.requireView().findViewById<RecyclerView>(R.id.dot_recyclerview).layoutManager =
            LinearLayoutManager(fragment.requireView().findViewById<RecyclerView>(R.id.dot_recyclerview).context)
        fragment.requireView().findViewById<RecyclerView>(R.id.dot_recyclerview).adapter = dotadaptor
        // Once laid out, show as many dots as fit completely
        fragment.requireView().findViewById<RecyclerView>(R.id.dot_recyclerview).post {

            val lastCompletelyVisibleItemPosition =
                (fragment.requireView().findViewById<RecyclerView>(R.id.dot_recyclerview).layoutManager as? LinearLayoutManager)
                    ?.findLastCompletelyVisibleItemPosition()
            // -1 means no item fits fully, and then setNumberOfDots is not called. Example: if
            // position 5 is the last fully visible one, six dots are set.
            if (lastCompletelyVisibleItemPosition != null && lastCompletelyVisibleItemPosition != -1) {
                dotadaptor.setNumberOfDots(lastCompletelyVisibleItemPosition + 1)
            }
        }
    }
}
