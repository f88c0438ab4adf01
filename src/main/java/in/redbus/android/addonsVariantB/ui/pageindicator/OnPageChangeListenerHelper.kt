/*
 * Turns raw pager scroll callbacks into a selected and next page pair plus an offset for
 * subclasses. It also tells them which pages to reset once the scroll has moved past them.
 * Subclasses supply pageCount and both hooks, and the last pair seen is kept between calls.
 */
package `in`.redbus.android.addonsVariantB.ui.pageindicator

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
abstract class OnPageChangeListenerHelper {
    internal abstract val pageCount: Int
    /**
     * A value of -1 means no scroll has been handled yet, so the first call resets nothing.
     */
    private var lastSelectedPosition = -1
    private var lastNextPosition = -1
    fun onPageScrolled(position: Int, positionOffset: Float) {
        var currentPosition = position + positionOffset
        val maxPosition = (pageCount - 1).toFloat()
        // Keep the last page selected instead of rolling over to a next page that doesn't exist.
        if (currentPosition == maxPosition) {
            currentPosition = maxPosition - 0.0001f
        }
        val selectedPosition = currentPosition.toInt()
        val nextPosition = selectedPosition + 1
        // With one page, maxPosition is 0, selected is 0 and next is 1, so nothing is reported.
        if (nextPosition > maxPosition || selectedPosition == -1) {
            return
        }
        // Fractional part: 2.75 gives offset 0.75 between pages 2 and 3.
        val newPositionOffset = currentPosition % 1
        onPageScrolled(selectedPosition, nextPosition, newPositionOffset)
        if (lastSelectedPosition != -1) {
            if (selectedPosition > lastSelectedPosition) {
                // Moving forward from 1 to 3 resets pages 1 and 2.
                for (i in lastSelectedPosition until selectedPosition) {
                    resetPosition(i)
                }
            }
            // Moving backward resets the old next page and any pages after the new next one.
            if (nextPosition < lastNextPosition) {
                resetPosition(lastNextPosition)
                for (i in nextPosition + 1..lastNextPosition) {
                    resetPosition(i)
                }
            }
        }
        lastSelectedPosition = selectedPosition
        lastNextPosition = nextPosition
    }

    internal abstract fun onPageScrolled(selectedPosition: Int, nextPosition: Int, positionOffset: Float)
    internal abstract fun resetPosition(position: Int)
}
