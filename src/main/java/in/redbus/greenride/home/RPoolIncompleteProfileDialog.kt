/*
 * Shows a bottom sheet listing the rPool profile-completion steps (personal details, photo upload,
 * profile verification) and opens the screen for whichever step comes next. onViewCreated builds
 * the sheet in order: it hides the offer-related views, reads the user status passed in the
 * arguments to mark finished steps and reveal the next step's button, wires the three step
 * buttons, and fills the header texts. onCreateDialog makes the sheet open fully expanded rather
 * than at its peek height. Every helper reads views through requireView(), so each must run only
 * after onCreateView has returned a view.
 */
package `in`.redbus.greenride.home

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.redbus.android.root.Model
import `in`.redbus.android.rpool.RpoolUtils
import `in`.redbus.android.util.Utils
import `in`.redbus.greenride.R
import `in`.redbus.greenride.home.offers.offeritem.DismissClickListner
import `in`.redbus.greenride.models.CreateProfileData
import `in`.redbus.greenride.models.RpoolUserStatusResponse
import `in`.redbus.greenride.utils.navigateToOfficeRegistration
import `in`.redbus.greenride.utils.navigateToPhotoActivity
import `in`.redbus.greenride.utils.navigateToRideRegisterFlow

class RPoolIncompleteProfileDialog: BottomSheetDialogFragment(), DismissClickListner {

    /**
     * Inflates without attaching to the container; the fragment manager attaches the returned
     * view, and the container only supplies layout params.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.view_rpool_profile_incomplete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the text setup below, so the almost-set label is already visible when its
        // text and size are changed.
        hideOffersDetail()
        // Step styling depends only on the status bundle; with no arguments the layout's default
        // step display stays as inflated.
        setUpDialogState()
        setupClickListener()
        requireView().findViewById<AppCompatTextView>(R.id.text_earn_points).text =
            Utils.getDecodedString(getString(R.string.text_complete_the_profile_and_earn_points))
        // The header uses the first space-separated word of the display name, e.g. "A B" gives
        // "A"; a null or empty name falls back to the fixed label.
        val primaryPassengerData = Model.getPrimaryPassengerData()
        val userNameHeader = if (primaryPassengerData.displayName.isNullOrEmpty()) {
            "rPool User"
        } else {
            primaryPassengerData.displayName.split(" ")[0]
        }
        // Overrides the layout's text and shrinks it; setTextSize(float) takes sp units.
        requireView().findViewById<AppCompatTextView>(R.id.text_almost_set).text = getString(R.string.complete_the_profile)
        requireView().findViewById<AppCompatTextView>(R.id.text_almost_set).textSize = 10F
        // The format string takes the chosen name as its single argument.
        requireView().findViewById<AppCompatTextView>(R.id.tv_user_name).text =
            getString(R.string.text_home_screen_title, userNameHeader)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog in its super
        // implementation.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // open the sheet fully expanded
        dialog.setOnShowListener { dialogInterface ->
            val parentLayout = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // design_bottom_sheet is the Material container that wraps this fragment's view; it
            // exists once the dialog is shown, and a missing view would throw here.
            val behaviour = BottomSheetBehavior.from(parentLayout!!)
            // Forcing STATE_EXPANDED skips the collapsed peek state, so the whole step list is
            // visible at once.
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    /**
     * Shows the almost-set label and hides the earn-points text, the view-offers link and the gift
     * image.
     */
    private fun hideOffersDetail() {
        requireView().findViewById<AppCompatTextView>(R.id.text_almost_set).visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView>(R.id.text_earn_points).visibility = View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.text_view_offers).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.image_gift).visibility = View.GONE
    }

    /**
     * Only the unverified status changes the layout. With a photo already uploaded, steps one and
     * two are marked done and step three is opened; otherwise only step one is marked done and
     * step two is opened.
     */
    private fun setUpDialogState() {
        arguments?.let {
            // The key must match the one the caller uses when it puts the status into the
            // arguments bundle.
            var rpoolUserStatusResponse = it.get("RPOOL_USER_STATUS_DATA") as RpoolUserStatusResponse
            if (rpoolUserStatusResponse.userStatus == RpoolUtils.USER_ACTIVATION_STATUS.USER_UNVERIFIED.statusCode) {
                if (rpoolUserStatusResponse.isPhotoUpdated) {
                    showVerifyProfileView()
                } else {
                    showAddPhotoView()
                }
            }
        }
    }

    /**
     * Each button opens one flow; the visibility set by setUpDialogState decides which of them the
     * user can actually reach.
     */
    private fun setupClickListener() {
        requireView().findViewById<Button>(R.id.btn_open_personal_registration).setOnClickListener {
            navigateToRideRegisterFlow()
        }

        requireView().findViewById<Button>(R.id.btn_open_upload_photo).setOnClickListener {
            navigateToPhotoActivity()
        }

        requireView().findViewById<Button>(R.id.btn_open_office_details).setOnClickListener {
            navigateToOfficeRegistration()
        }
    }

    /**
     * The inner call resolves to the imported top-level function because this member takes no
     * arguments; it passes a newly constructed CreateProfileData.
     */
    private fun navigateToPhotoActivity() {
        navigateToPhotoActivity(
            requireContext(),
            CreateProfileData()
        )
    }

    /**
     * Same pattern as navigateToPhotoActivity, but it opens the office-registration screen.
     */
    private fun navigateToOfficeRegistration() {
        navigateToOfficeRegistration(
            requireContext(),
            CreateProfileData()
        )
    }

    /**
     * Calls the imported overload that takes only a Context.
     */
    private fun navigateToRideRegisterFlow() {
        navigateToRideRegisterFlow(requireContext())
    }

    /**
     * Marks step one as done and makes step two current: the number is swapped for a tick, the
     * label is restyled, and the status chip gets a green background. Step two's number is then
     * highlighted, and its description and upload button are shown.
     */
    private fun showAddPhotoView() {
        //verify personal details
        requireView().findViewById<AppCompatTextView>(R.id.tv_one).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.img_one_tick).visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView>(R.id.tv_complete_profile).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                2131100013
            )
        )
        requireView().findViewById<AppCompatTextView>(R.id.tv_complete_profile).textSize = 12F
        requireView().findViewById<AppCompatTextView>(R.id.tv_personal_details_status)
            .setText(2131886906)
        requireView().findViewById<AppCompatTextView>(R.id.tv_personal_details_status)
            .setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.green_38
                )
            )
        requireView().findViewById<AppCompatTextView>(R.id.tv_personal_description).visibility =
            View.GONE
        requireView().findViewById<Button>(R.id.btn_open_personal_registration).visibility =
            View.GONE

        //upload photo
        requireView().findViewById<AppCompatTextView>(R.id.tv_two)
            .setTextColor(Color.WHITE)
        // Uses the same drawable as step three's number in showVerifyProfileView, marking
        // whichever step is current.
        requireView().findViewById<AppCompatTextView>(R.id.tv_two).background =
            ContextCompat.getDrawable(requireContext(), 2131230955)
        requireView().findViewById<AppCompatTextView>(R.id.text_upload_photo).textSize = 14F
        requireView().findViewById<AppCompatTextView>(R.id.tv_photo_upload_description).visibility =
            View.VISIBLE
        requireView().findViewById<Button>(R.id.btn_open_upload_photo).visibility = View.VISIBLE
    }

    /**
     * Marks steps one and two as done and makes step three current. The step-one block repeats
     * showAddPhotoView line for line, so any change to that styling must be made in both methods.
     */
    private fun showVerifyProfileView() {
        //verify personal details
        requireView().findViewById<AppCompatTextView>(R.id.tv_one).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.img_one_tick).visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView>(R.id.tv_complete_profile).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                2131100013
            )
        )
        requireView().findViewById<AppCompatTextView>(R.id.tv_complete_profile).textSize = 12F
        requireView().findViewById<AppCompatTextView>(R.id.tv_personal_details_status)
            .setText(2131886906)
        requireView().findViewById<AppCompatTextView>(R.id.tv_personal_details_status)
            .setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.green_38
                )
            )
        requireView().findViewById<AppCompatTextView>(R.id.tv_personal_description).visibility =
            View.GONE
        requireView().findViewById<Button>(R.id.btn_open_personal_registration).visibility =
            View.GONE

        //upload photo
        requireView().findViewById<AppCompatTextView>(R.id.tv_two).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.img_two_tick).visibility = View.VISIBLE

        requireView().findViewById<AppCompatTextView>(R.id.text_upload_photo)
            .setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    2131100013
                )
            )
        requireView().findViewById<AppCompatTextView>(R.id.text_upload_photo).textSize = 12F
        // Only the photo chip is resized here; the personal-details chip keeps its layout size.
        requireView().findViewById<AppCompatTextView>(R.id.tv_photo_upload_status).textSize = 10F
        requireView().findViewById<AppCompatTextView>(R.id.tv_photo_upload_status)
            .setText(2131886906)
        requireView().findViewById<AppCompatTextView>(R.id.tv_photo_upload_status)
            .setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.green_38
                )
            )
        requireView().findViewById<AppCompatTextView>(R.id.tv_photo_upload_description).visibility =
            View.GONE
        requireView().findViewById<Button>(R.id.btn_open_upload_photo).visibility = View.GONE

        requireView().findViewById<AppCompatTextView>(R.id.tv_three)
            .setTextColor(Color.WHITE)
        requireView().findViewById<AppCompatTextView>(R.id.tv_three).background =
            ContextCompat.getDrawable(requireContext(), 2131230955)
        requireView().findViewById<AppCompatTextView>(R.id.tv_verify_profile).textSize = 14F
        requireView().findViewById<AppCompatTextView>(R.id.tv_verify_profile_description).visibility =
            View.VISIBLE
        // Personal and upload buttons are hidden above, so after this method the office-details
        // button is the only one of the three that is shown.
        requireView().findViewById<Button>(R.id.btn_open_office_details).visibility = View.VISIBLE
    }

    /**
     * Implements the listener callback by closing this sheet through the fragment's own dismiss.
     */
    override fun onDismiss() {
        this.dismiss()
    }

    /**
     * Adds nothing beyond the superclass teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
