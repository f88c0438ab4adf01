/*
 * Reports the adapter position of the view that a PagerSnapHelper snaps to. Behavior chooses
 * whether this happens on every scroll callback or only when scrolling settles to idle. The
 * listener is called only when that position differs from the last one reported.
 */
package `in`.redbus.greenride.detail

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class SnapOnScrollListener(private val snapHelper: PagerSnapHelper,
                           private var behavior: Behavior = Behavior.NOTIFY_ON_SCROLL,
                           private var onSnapPositionChangeListener: OnSnapPositionChangeListener
) : RecyclerView.OnScrollListener() {
    /**
     * Starts at -1 so that the first position found differs and is reported.
     */
    private var snapPosition = -1

    private fun notifySnapPositionChange(recyclerView: RecyclerView) {
        snapHelper.findSnapView(recyclerView.layoutManager)?.let { snapView ->
            val snapPosition = recyclerView.layoutManager?.getPosition(
                    snapView
            ) ?: 0
            // A null layout manager maps the position to 0. This check stops repeated callbacks
            // while the same item stays snapped.
            if (this.snapPosition != snapPosition) {
                onSnapPositionChangeListener.onSnapPositionChange(snapPosition)
                this.snapPosition = snapPosition
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifySnapPositionChange(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL) {
            notifySnapPositionChange(recyclerView)
        }
    }

    enum class Behavior {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    public interface OnSnapPositionChangeListener {
        fun onSnapPositionChange(position: Int)
    }
}
