/*
 * Adjusts a bottom sheet dialog when it appears, with the integer `type` choosing what to do. Each
 * branch casts `host` to a specific class, so `type` must match the host's class or the cast
 * throws ClassCastException. Type 0 pins an apply button to the bottom of a filter sheet. Type 1
 * clears the sheet frame's background, and type 2 sets the peek height to the screen height and
 * clicks the bus pass view. Any other value stretches a bus pass sheet to window height and
 * expands it, unless its "modify" argument is 4.
 */
package `in`.redbus.android.busBooking.searchv3.view

import android.app.Dialog
import android.content.DialogInterface
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.seatlayout.SeatFlexibilityBusPassSelectionDialog
import `in`.redbus.android.buspass.views.BusPassBottomSheet
import `in`.redbus.android.databinding.IncludeApplyButtonBinding
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.util.Utils

class DialogShowListener(
    val host: View.OnCreateContextMenuListener,
    val type: Int,
) :
    DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        when (type) {
            0 -> {
                host as FilterDataBottomSheet
                val bottomSheetDialog = di as BottomSheetDialog
                //get the coordinator and the container of the bottom sheet.
                val coordinatorLayout = bottomSheetDialog.findViewById<CoordinatorLayout>(R.id.coordinator)
                // The `!!` throws NullPointerException if the dialog has no container view.
                val bottomSheetView: FrameLayout = bottomSheetDialog.findViewById(R.id.container)!!
                // the apply button is fixed at the bottom of the sheet.
                val binding = IncludeApplyButtonBinding.inflate(host.layoutInflater)
                Utils.makeCornerRounded(host.context, binding.btnApply, 8.toPx().toFloat(), R.color.brand_color, 0.0f, -1, null)
                // Taps on the apply button are handled by the host sheet itself.
                binding.btnApply.setOnClickListener(host)
                val iParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Gravity.BOTTOM keeps the button on the container's bottom edge, above the
                // scrolling content.
                iParams.gravity = Gravity.BOTTOM
                binding.root.layoutParams = iParams
                binding.root.setPadding(0, 16.toPx(), 0, 16.toPx())
                bottomSheetView.addView(binding.root)

                // Posted so this runs after the button has been laid out.
                // The sheet content then ends above the pinned button.
                binding.root.post {
                    (coordinatorLayout!!.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = binding.root.height
                    bottomSheetView.requestLayout()
                }
            }
            1 -> {
                // In this branch the host is the Dialog itself, and `di` is not used.
                host as Dialog
                val bottomSheet = host.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                bottomSheet.background = null
            }
            2 -> {
                host as SeatFlexibilityBusPassSelectionDialog
                val bottomSheetDialog: BottomSheetDialog = di as BottomSheetDialog
                val bottomSheetInternal = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(bottomSheetInternal!!)
                val displayMetrics = DisplayMetrics()
                // If the fragment is not attached, the metrics stay at their default of 0, so the
                // peek height becomes 0.
                if (host.activity != null && host.isAdded) host.requireActivity().windowManager.defaultDisplay.getMetrics(
                    displayMetrics
                )
                behavior.peekHeight = displayMetrics.heightPixels
                // Runs the bus pass view's click handler as if the user had tapped it once the
                // sheet shows.
                host.binding.busPassView.performClick()
            }
            else -> {
                host as BusPassBottomSheet
                val dialog = di as BottomSheetDialog

                // With no arguments, the comparison is null == 4, which is false, so the sheet
                // still expands. A missing key reads as 0 and also expands it.
                val modify = host.arguments?.getInt("modify") == 4
                if (!modify) {
                    val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                    val behavior = BottomSheetBehavior.from(bottomSheet!!)
                    val params = bottomSheet.layoutParams
                    val windowMetrics = DisplayMetrics()
                    if (host.activity != null && host.isAdded) host.requireActivity().windowManager.defaultDisplay.getMetrics(
                        windowMetrics
                    )
                    val windowHeight = windowMetrics.heightPixels
                    // For example, a 2000 px window makes the sheet 2000 px tall, and reassigning
                    // layoutParams applies the new height.
                    if (params != null) {
                        params.height = windowHeight
                    }
                    bottomSheet.layoutParams = params
                    // Opens the sheet fully instead of at its peek height.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

        }
    }
}
