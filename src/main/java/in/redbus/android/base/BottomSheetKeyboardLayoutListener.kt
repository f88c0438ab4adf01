package `in`.redbus.android.base

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Keeps a bottom sheet dialog above the soft keyboard: whenever the keyboard takes a visible part
 * of the screen, the sheet is expanded so its content moves up with it. The type only labels the
 * base class that uses it (1 BaseBottomSheetDialogFragment, 2 BaseDialogFragmentVB and
 * BaseBottomSheetDialogFragmentVB).
 */
class BottomSheetKeyboardLayoutListener(
    private val fragment: DialogFragment,
    private val type: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val dialog = fragment.dialog as? BottomSheetDialog ?: return
        val rootView = fragment.view?.rootView ?: return
        val visibleFrame = Rect()
        rootView.getWindowVisibleDisplayFrame(visibleFrame)
        val keyboardHeight = rootView.height - visibleFrame.bottom
        // A keyboard takes more than a seventh of the screen; less is the navigation bar.
        if (keyboardHeight > rootView.height / 7) {
            val sheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout ?: return
            BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
