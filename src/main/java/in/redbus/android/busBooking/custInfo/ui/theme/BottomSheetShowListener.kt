/*
 * Finishes setting up one of three bottom-sheet fragments when its dialog appears, choosing the
 * fragment by the integer screenType given at construction. Types 0 and 1 look up the dialog's
 * coordinator and container views, pin a sticky view to the bottom of the container, and post a
 * Runnable built from those views onto that sticky view. Type 1 also raises the sheet's peek
 * height first. Every other value hands the dialog to
 * GFTRebookBottomSheetDialog.configureBottomSheet. The fragment passed in must be the class that
 * matches screenType, or the cast throws ClassCastException.
 */
package `in`.redbus.android.busBooking.custInfo.ui.theme

import android.content.DialogInterface
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.moengage.inapp.internal.engine.c_2
import `in`.redbus.android.R
import `in`.redbus.android.busDetailV2.ui.BusDetailBottomSheetV2
import `in`.redbus.android.databinding.LayoutCancelRescheduleStickyButtonBinding
import `in`.redbus.android.payment.gft.ui.dialog.GFTRebookBottomSheetDialog

/**
 * Attaches the sticky bottom views of the supported bottom sheets once their dialog is shown.
 */
class BottomSheetShowListener(
    private val dialog: BottomSheetDialog,
    private val fragment: BottomSheetDialogFragment,
    private val screenType: Int
) : DialogInterface.OnShowListener {

    /**
     * Runs each time the dialog is shown. For types 0 and 1, dialogInterface is cast to
     * BottomSheetDialog, so it must be one.
     */
    override fun onShow(dialogInterface: DialogInterface?) {
        when (screenType) {
            0 -> { // CustInfoCancelRescheduleBottomSheet
                val sheet = fragment as CustInfoCancelRescheduleBottomSheet
                try {
                    val bottomSheetLayout = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                } catch (e: Exception) {
                    // ignored
                }
                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                val coordinator = bottomSheetDialog.findViewById<CoordinatorLayout>(R.id.coordinator)
                val container = bottomSheetDialog.findViewById<FrameLayout>(R.id.container)
                // A fresh binding is inflated on every show and stored on the sheet, replacing any
                // earlier one, so the gotItButton listener below is set again each time.
                sheet.bindingButtom = LayoutCancelRescheduleStickyButtonBinding.inflate(LayoutInflater.from(sheet.activity))
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                // The params are set before addView, so the sticky view is attached already pinned
                // to the container's bottom at full width.
                params.gravity = Gravity.BOTTOM
                sheet.bindingButtom.root.layoutParams = params
                // If the container isn't found, the sticky view is not attached, but the Runnable
                // below is still posted with a null container.
                container?.addView(sheet.bindingButtom.root)
                // post defers the Runnable to the main message queue, so it runs after this onShow
                // has returned.
                sheet.bindingButtom.root.post(c_2(coordinator, sheet, 12, container))
                // Screen type 1 selects the else branch of SheetDismissClickListener, which
                // dismisses the sheet.
                sheet.bindingButtom.gotItButton.setOnClickListener(SheetDismissClickListener(sheet, 1))
            }

            1 -> { // BusDetailBottomSheetV2
                val busDetailSheet = fragment as BusDetailBottomSheetV2
                // Any exception here is swallowed, leaving the default peek height, while the
                // sticky view below is still attached.
                try {
                    val bottomSheetLayout = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    if (bottomSheetLayout != null) {
                        val behavior = BottomSheetBehavior.from(bottomSheetLayout)
                        val metrics = DisplayMetrics()
                        busDetailSheet.requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
                        // Peek height is 80% of the display height in pixels, truncated: a
                        // 2000-pixel display gives (2000 * 0.8).toInt() = 1600.
                        behavior.peekHeight = (metrics.heightPixels * 0.8).toInt()
                    }
                } catch (e: Exception) {
                    // ignored
                }
                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                val coordinator = bottomSheetDialog.findViewById<CoordinatorLayout>(R.id.coordinator)
                val container = bottomSheetDialog.findViewById<FrameLayout>(R.id.container)
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                params.gravity = Gravity.BOTTOM
                // Unlike type 0, this reuses the sheet's existing bottomNavigationBinding instead
                // of inflating a new one.
                busDetailSheet.bottomNavigationBinding.root.layoutParams = params
                container?.addView(busDetailSheet.bottomNavigationBinding.root)
                busDetailSheet.bottomNavigationBinding.root.post(c_2(coordinator, busDetailSheet, 14, container))
            }

            else -> { // GFTRebookBottomSheetDialog
                // Any screenType other than 0 or 1 lands here, including negative values.
                GFTRebookBottomSheetDialog.configureBottomSheet(
                    dialog,
                    fragment as GFTRebookBottomSheetDialog,
                    dialogInterface
                )
            }
        }
    }
}
