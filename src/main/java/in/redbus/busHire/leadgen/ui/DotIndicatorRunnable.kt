/*
 * Runnable that sets a dot indicator adapter's dot count from how many rows are fully visible in a
 * RecyclerView with a LinearLayoutManager.
 */
package `in`.redbus.busHire.leadgen.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.busHire.srp.adapter.RouteDotIndicatorAdapter

internal class DotIndicatorRunnable(private val dotRecyclerView: RecyclerView, private val dotListAdapter: RouteDotIndicatorAdapter):Runnable{
    override fun run() {
        (dotRecyclerView.layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition()?.also {
            if (it != RecyclerView.NO_POSITION) {
                // Positions are zero-based, so last fully visible index 3 gives 4 dots;
                // NO_POSITION skips the update.
                dotListAdapter.setNumberOfDots(it+1)
            }
        }
    }
}
