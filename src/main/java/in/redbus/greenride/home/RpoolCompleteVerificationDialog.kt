/*
 * Shows a bottom sheet that cannot be dismissed by tapping outside, asking a carpool user to
 * finish verification, with its text picked from fragment arguments. onCreate applies the theme,
 * onCreateDialog pins the sheet open once it is shown, onCreateView inflates the layout, and
 * onViewCreated hands off to setUpDialogState. That method reads the arguments, fills the text
 * through one of three branches (seeding, intercity or default) and wires both buttons. The
 * "complete now" button goes through navigateToProfileCompletionActivity, which picks the next
 * screen from the user's status.
 */
package `in`.redbus.greenride.home

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.redbus.android.kotlinExtensionFunctions.ternary
import `in`.redbus.android.root.Model
import `in`.redbus.android.rpool.RpoolUtils
import `in`.redbus.android.util.Utils
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.CreateProfileData
import `in`.redbus.greenride.models.RpoolUserStatusResponse
import `in`.redbus.greenride.utils.navigateToOfficeRegistration
import `in`.redbus.greenride.utils.navigateToPhotoActivity
import `in`.redbus.greenride.utils.navigateToRideRegisterFlow
import `in`.redbus.greenride.views.ProfileCompletionStatesView

class RpoolCompleteVerificationDialog : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style must be in place before onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet container only exists once the dialog is shown, so all sheet tweaks happen in
        // this listener rather than right after creation.
        dialog.setOnShowListener { dI ->
            val dialogI = dI as BottomSheetDialog
            val bottomSheet =
                dialogI.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // The non-null assertion relies on the Material bottom sheet layout always containing
            // design_bottom_sheet.
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
            // Starting expanded and turning off hiding means a downward swipe cannot collapse the
            // sheet out of view.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(bottomSheet).isHideable =
                false
            val lp = bottomSheet.layoutParams
            // Wrap content makes the sheet as tall as the inflated layout rather than a fixed peek
            // height.
            lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Taps outside the sheet must not dismiss it
            this.dialog?.window?.decorView?.findViewById<View>(com.google.android.material.R.id.touch_outside)
                ?.setOnClickListener(null)
            // Marking the fragment not cancelable also stops the back button from closing it, so
            // only "not now" or navigation leaves the sheet.
            this.isCancelable = false
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // All views looked up later with requireView come from this layout, so it must hold every
        // id used below.
        return inflater.inflate(R.layout.view_srp_verification_flow, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpDialogState()
    }

    private fun setUpDialogState() {
        val primaryPassengerData = Model.getPrimaryPassengerData()
        val userStatusResponse =
            arguments?.get("RPOOL_USER_STATUS_DATA") as RpoolUserStatusResponse
        // getInt and getFloat return 0 for a missing key, so these are null only when there are no
        // arguments, which the ?: defaults below cover.
        val rideCount = arguments?.getInt("RPOOL_SRP_COUNT")
        val potentialEarning = arguments?.getFloat("TOTAL_EARNING_POTENTIAL")
        val isDriver = arguments?.getBoolean("IS_IT_DRIVER",false)?:false
        val isSeeding = arguments?.getBoolean("IS_SEEDING", false) ?: false
        val isInterCity = arguments?.getBoolean("IS_INTERCITY", false) ?: false
        // Keeps only the first whitespace-separated word; trimming first stops leading spaces from
        // producing an empty first token, so " Ravi Kumar" greets "Ravi".
        val name = if (primaryPassengerData.displayName.isNullOrEmpty()) "" else primaryPassengerData.displayName.trim()
            .split("\\s".toRegex())[0]

        requireView().findViewById<TextView>(R.id.txt_hi).text = getString(R.string.hey_name,name)
        requireView().findViewById<ProfileCompletionStatesView>(R.id.view_profile_completion_status)
            .setStatus(userStatusResponse)

        // Seeding takes priority: if both seeding and intercity flags are set, only the seeding
        // text is applied.
        if (isSeeding)
            setSeedingText(isDriver)
        else if (isInterCity)
            initializeInterCityUiElement(isDriver)
        else
            initializeUiElement(rideCount ?: 0, potentialEarning ?: 0f, isDriver)
        // Skipped for intercity because initializeInterCityUiElement writes its own text and
        // visibility for this view.
        if (!isInterCity) requireView().findViewById<TextView>(R.id.txt_verified_user_desc).text =
            isDriver.ternary(getString(R.string.text_offer_driver))?:getString(R.string.offer_text_passenger)
        // onClick
        requireView().findViewById<Button>(R.id.btn_complete_now).setOnClickListener {
            navigateToProfileCompletionActivity(userStatusResponse)
        }

        requireView().findViewById<TextView>(R.id.txt_not_now).setOnClickListener {
            // Allowing state loss avoids an exception if the click arrives after the host has
            // saved its state.
            dismissAllowingStateLoss()
        }
    }

    private fun initializeUiElement(
        rideCount: Int,
        potentialEarning: Float,
        isDriver: Boolean
    ) {
        // With zero or one ride the count line is hidden, leaving only the earning line; for
        // example, rideCount 5 for a driver shows the driver count string formatted with 5.
        if (rideCount == 0 || rideCount == 1) {
            requireView().findViewById<TextView>(R.id.there_are_verified_users).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.complete_verification_and_earn).text =
                isDriver.ternary(getString(R.string.complete_verification_and_earn, potentialEarning))
                    ?: getString(R.string.complete_verification_and_take, potentialEarning)

        }
        else {
            if (isDriver) {
                requireView().findViewById<TextView>(R.id.there_are_verified_users).text =
                    Utils.getDecodedString(getString(R.string.there_are_verified_user_driver, rideCount))
                requireView().findViewById<TextView>(R.id.complete_verification_and_earn).text =
                    getString(R.string.complete_verification_and_earn, potentialEarning)
            } else {
                requireView().findViewById<TextView>(R.id.there_are_verified_users).text =
                    Utils.getDecodedString(getString(R.string.there_are_verified_user_pax, rideCount))
                requireView().findViewById<TextView>(R.id.complete_verification_and_earn).text =
                    getString(R.string.complete_verification_and_take, potentialEarning)
            }
        }
    }

    /**
     * Intercity text has no counts or amounts; drivers see the description and not the "enjoy
     * ride" line, passengers the reverse.
     */
    private fun initializeInterCityUiElement(isDriver: Boolean) {
        requireView().findViewById<TextView>(R.id.there_are_verified_users).text =
            isDriver.ternary(
                getString(R.string.unverified_there_are_verified_user_driver)
            ) ?: getString(R.string.unverified_there_are_verified_user_pax)
        requireView().findViewById<TextView>(R.id.complete_verification_and_earn).text =
            isDriver.ternary(
                getString(R.string.unverified_complete_verification__user_driver)
            ) ?: getString(R.string.unverified_complete_verification_user_pax)
        requireView().findViewById<TextView>(R.id.txt_enjoy_ride).visibility =
            isDriver.ternary(View.GONE) ?: View.VISIBLE
        requireView().findViewById<TextView>(R.id.txt_verified_user_desc).visibility =
            isDriver.ternary(View.VISIBLE) ?: View.GONE
        requireView().findViewById<TextView>(R.id.txt_verified_user_desc).text =
            Utils.getDecodedString(getString(R.string.unverified_complete_signup_offer_giver))
    }

    /**
     * Seeding hides the earning line and reuses the verified-users line for the signup offer; the
     * description is still set afterwards by setUpDialogState.
     */
    private fun setSeedingText(isDriver: Boolean) {
        requireView().findViewById<TextView>(R.id.complete_verification_and_earn).visibility =
            View.GONE
        requireView().findViewById<TextView>(R.id.there_are_verified_users).text =
            isDriver.ternary(
                getString(R.string.complete_signup_offer_giver)
            ) ?: getString(R.string.complete_signup_offer_taker)

    }

    /**
     * For users in review the button returns early, so the sheet stays open and nothing opens.
     */
    private fun navigateToProfileCompletionActivity(userStatusResponse: RpoolUserStatusResponse) {
        if (userStatusResponse.userStatus == RpoolUtils.USER_ACTIVATION_STATUS.USER_IN_REVIEW.statusCode)
            return

        // Unverified users without an updated photo go to the photo step first, otherwise straight
        // to office registration, each starting with a fresh CreateProfileData.
        if (userStatusResponse.userStatus == RpoolUtils.USER_ACTIVATION_STATUS.USER_UNVERIFIED.statusCode) {
            if (userStatusResponse.isPhotoUpdated)
                navigateToOfficeRegistration(requireContext(), CreateProfileData())
            else
                navigateToPhotoActivity(requireContext(), CreateProfileData())
        } else {
            // Any other status goes to the ride registration flow.
            navigateToRideRegisterFlow(requireContext())
        }

    }

    /**
     * Only defers to the base class; there is no extra teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
