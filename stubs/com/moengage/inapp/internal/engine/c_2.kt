// Stand-in for an R8-merged runnable class of the MoEngage SDK's in-app package (no registry here serves MoEngage).
// The app's bottom sheets (custInfo ui/theme BottomSheetShowListener kinds 12 and 14) post it on the sticky button they
// have just added to the sheet's container; the merged body is not in the tree. As the sticky-button sheets of the tree
// do (searchv3 DialogShowListener), the coordinator's bottom margin becomes the button's height, so the sheet content
// ends above the pinned button.
package com.moengage.inapp.internal.engine

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

class c_2(
    private val coordinator: CoordinatorLayout?,
    private val sheet: Any,
    private val kind: Int,
    private val container: FrameLayout?
) : Runnable {
    override fun run() {
        // The sticky button is the view the sheet added last to the container.
        val button = container?.getChildAt(container.childCount - 1) ?: return
        (coordinator?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = button.height
        container.requestLayout()
    }
}
