/*
 * Shows a bottom sheet that prompts the user to finish their profile. It is driven by a
 * RpoolUserStatusResponse read from the fragment arguments under RPOOL_USER_STATUS_DATA.
 * onViewCreated passes that response to the status view and wires the complete-now and cross
 * buttons. Complete now routes by user status, and only the cross button dismisses the sheet.
 */
package `in`.redbus.greenride.unverified

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.redbus.android.rpool.RpoolUtils
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.CreateProfileData
import `in`.redbus.greenride.models.RpoolUserStatusResponse
import `in`.redbus.greenride.utils.navigateToOfficeRegistration
import `in`.redbus.greenride.utils.navigateToPhotoActivity
import `in`.redbus.greenride.utils.navigateToRideRegisterFlow
import `in`.redbus.greenride.views.ProfileCompletionStatesView

class RPoolVerificationOfferFlowDialog : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    /**
     * In review returns without navigating, so the sheet stays open. Unverified goes to office
     * registration when isPhotoUpdated is true and to the photo screen otherwise. Every other
     * status code goes to the ride register flow.
     */
    private fun navigateToProfileCompletionActivity(userStatusResponse: RpoolUserStatusResponse) {
        if (userStatusResponse.userStatus == RpoolUtils.USER_ACTIVATION_STATUS.USER_IN_REVIEW.statusCode) {
            return
        } else if (userStatusResponse.userStatus == RpoolUtils.USER_ACTIVATION_STATUS.USER_UNVERIFIED.statusCode) {
            if (userStatusResponse.isPhotoUpdated) {
                navigateToOfficeRegistration(requireContext(), CreateProfileData())
            } else {
                navigateToPhotoActivity(requireContext(), CreateProfileData())
            }
        } else {
            navigateToRideRegisterFlow(requireContext())
        }
    }

    private fun setUpDialogState() {
        // The cast throws if the arguments are absent or hold nothing of this type under the key,
        // so callers must set it before the sheet is shown.
        val userStatusResponse = this.arguments?.get("RPOOL_USER_STATUS_DATA") as RpoolUserStatusResponse
        requireView().findViewById<ProfileCompletionStatesView>(R.id.view_profile_completion_status)
            .setStatus(userStatusResponse)

        // Navigation here never dismisses the sheet.
        requireView().findViewById<Button>(R.id.btn_complete_now).setOnClickListener {
            navigateToProfileCompletionActivity(userStatusResponse)
        }
        requireView().findViewById<ImageView>(R.id.img_cross).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet opens expanded, cannot be dragged away and wraps its content height; the !!
        // throws if design_bottom_sheet is not found.
        dialog.setOnShowListener {
            (it as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!.let { bottomSheet ->
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isHideable = false
                bottomSheet.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // Outside taps do not dismiss the sheet
            this@RPoolVerificationOfferFlowDialog.dialog?.window?.decorView?.findViewById<View>(R.id.touch_outside)?.setOnClickListener(null)
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.view_unverified_offer_bs, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after onCreateView, since setUpDialogState reads views and arguments through
        // requireView and the cast above.
        setUpDialogState()
    }

    /**
     * Only calls the superclass; nothing extra is released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
