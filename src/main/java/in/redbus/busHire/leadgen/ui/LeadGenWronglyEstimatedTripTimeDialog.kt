/*
 * A bottom sheet showing two texts formatted by the caller: an estimated trip time and a minimum
 * required time. It logs the popup event and turns off cancelling, so only its two buttons close
 * it. Each button sends RESULT_OK with should_launch_end_time_dialog to the target fragment, true
 * to choose another drop time and false on close, then dismisses.
 */
package `in`.redbus.busHire.leadgen.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseBottomSheetDialogFragment
import `in`.redbus.busHire.R

class LeadGenWronglyEstimatedTripTimeDialog : BaseBottomSheetDialogFragment() {

    companion object {
        fun newInstance(estimatedTripTime: String, minimumTimeRequired: String): LeadGenWronglyEstimatedTripTimeDialog {
            val dialogFragment = LeadGenWronglyEstimatedTripTimeDialog()
            val args = Bundle()
            args.putString("estimated_trip_time", estimatedTripTime)
            args.putString("minimum_time_required", minimumTimeRequired)
            dialogFragment.arguments = args
            return dialogFragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.lead_gen_estimated_trip_time_issue_layout
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogWithAdjustResizeTheme
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendTimeErrorPopupDialogEvent()
        // Back presses and outside taps no longer close the sheet; only the two buttons do.
        isCancelable = false
        initViews()
    }

    private fun initViews() {
        (requireView().findViewById<TextView>(R.id.estimated_trip_time_tv)).also {
            it.text = arguments?.getString("estimated_trip_time")
        }

        (requireView().findViewById<TextView>(R.id.minimum_time_required_tv)).also {
            it.text = arguments?.getString("minimum_time_required")
        }

        (requireView().findViewById<Button>(R.id.select_different_drop_down_time_tv)).setOnClickListener {
            val intent = Intent()
            intent.putExtra("should_launch_end_time_dialog", true)
            // With no target fragment, no result is delivered, but the sheet still closes.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            dismissDialog()

        }

        (requireView().findViewById<ImageView>(R.id.close_image)).setOnClickListener {
            val intent = Intent()
            intent.putExtra("should_launch_end_time_dialog", false)
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            dismissDialog()

        }
        expandDialog()
    }

    override fun onResume() {
        super.onResume()
        // Added on each resume, so the window keeps a translucent status bar.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}
