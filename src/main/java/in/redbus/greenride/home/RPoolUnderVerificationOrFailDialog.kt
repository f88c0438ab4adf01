/*
 * Shows a bottom sheet that tells the rider why their account is not active yet: failed
 * verification, under review, company unverified, incomplete profile or barred. The state comes
 * from an integer code in the fragment arguments and fills one shared title, subtitle, image and
 * action button. The isFailed flag decides what a click on the action button does: it either opens
 * office registration directly or asks the presenter to re-check the profile. The presenter
 * reports back through the View callbacks below, which show progress or errors, open another
 * screen, or redraw the sheet for the new state.
 */
package `in`.redbus.greenride.home

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.android.data.objects.wheels.RideRegisterationView
import `in`.redbus.android.rpool.RpoolUtils
import `in`.redbus.android.util.Utils
import `in`.redbus.android.view.RbSnackbar
import `in`.redbus.greenride.R
import `in`.redbus.greenride.home.offers.offeritem.DismissClickListner
import `in`.redbus.greenride.models.RpoolUserStatusResponse
import `in`.redbus.greenride.registerprofile.RideVerfication.RideProfileUnderVerficationOrFailContract
import `in`.redbus.greenride.registerprofile.RideVerfication.RideProfileUnderVerficationOrFailPresenter
import `in`.redbus.greenride.utils.navigateToOfficeRegistration
import `in`.redbus.greenride.utils.navigateToRideRegisterFlow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.ProgressBar
import android.widget.ImageView

class RPoolUnderVerificationOrFailDialog : BottomSheetDialogFragment(),DismissClickListner,RideProfileUnderVerficationOrFailContract.View,RideRegisterationView {

    private lateinit var presenter : RideProfileUnderVerficationOrFailContract.Presenter
    /**
     * True only while the failed-verification state is shown; it makes the action button skip the
     * presenter and go straight to office registration.
     */
    private var isFailed = false
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The listener runs once the sheet is shown and its Material frame exists; forcing
        // STATE_EXPANDED opens the sheet at full height rather than the peek height, and the !!
        // fails if that frame is absent.
        dialog.setOnShowListener { dialog ->
            val dialog = dialog as BottomSheetDialog
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Besides the status views, this layout holds container_for_registered_user, which
        // navigateToRideHomeScreen later fills with a child fragment.
        val view = inflater.inflate(R.layout.activity_ride_profile_verfication, container, false)

        return view
    }

    /**
     * Each setUser* method rewrites the same four views, so the most recent call decides what the
     * sheet shows; all of them need the view to exist already.
     */
    private fun setUserFailedVerification(){
        statusmsg.text = getString(R.string.text_title_failed)
        statussubmsg.text = getString(R.string.text_subtitle_failed)
        statusimg.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_review_fail))
        action.text = getString(R.string.text_reupload)
    }

    private fun setUserBarred(){
        statusmsg.text = getString(R.string.text_title_barred)
        // Only this subtitle is passed through Utils.getDecodedString before being shown.
        statussubmsg.text = Utils.getDecodedString(getString(R.string.text_subtitle_barred))
        statusimg.setImageDrawable(ContextCompat.getDrawable(context!!,R.drawable.ic_img_barred))
        action.text = getString(R.string.text_activate)
        // The barred state hides the action button, and no other setter makes it visible again, so
        // after this no click reaches the presenter.
        action.visibility = View.GONE
    }

    private fun setUserCompanyVerificationRequired(){
        statusmsg.text = getString(R.string.text_title_verification)
        statussubmsg.text = getString(R.string.text_subtitle_verification)
        statusimg.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_review_fail))
        action.text = getString(R.string.text_user_unverfied)
    }

    private fun setUserCompanyInCompleteProfile(){
        statusmsg.text = getString(R.string.text_title_incomplete)
        statussubmsg.text = getString(R.string.text_subtitle_incomplete)
        statusimg.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_review_fail))
        action.text = getString(R.string.text_activate)
    }

    private fun setUserUnderReview(){
        statusmsg.text = getString(R.string.text_title_under_review)
        statussubmsg.text = getString(R.string.text_subtitle_under_review)
        statusimg.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_review))
        action.text = getString(R.string.text_check_status)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment is passed twice because it implements both the presenter's view contract
        // and RideRegisterationView; the presenter is built here so it exists before the first
        // click.
        presenter = RideProfileUnderVerficationOrFailPresenter(this,this)
        if(arguments != null){
            // Bundle.getInt returns 0 when the key is missing; a code that matches none of the
            // branches leaves the layout's default content and isFailed false.
            val mode = requireArguments().getInt("BUNDLE_RIDE_IS_VERIFICATION_TYPE_FAILED")
            if(mode == RpoolUtils.USER_ACTIVATION_STATUS.USER_VERIFICATION_FAILED.statusCode){
                //user verification failed
                isFailed = true
                setUserFailedVerification()
            } else if(mode == RpoolUtils.USER_ACTIVATION_STATUS.USER_IN_REVIEW.statusCode) {
                isFailed = false
                setUserUnderReview()
            } else if(mode == RpoolUtils.USER_ACTIVATION_STATUS.USER_UNVERIFIED.statusCode) {
                //user company unverified
                isFailed = false
                setUserCompanyVerificationRequired()
            }else if(mode == RpoolUtils.USER_ACTIVATION_STATUS.USER_DETAILS_INCOMPLETE.statusCode) {
                //user profile details not complete
                isFailed = false
                setUserCompanyInCompleteProfile()
            }else if(mode == RpoolUtils.USER_ACTIVATION_STATUS.USER_BARRED.statusCode) {
                isFailed = false
                setUserBarred()
            }
        }
        // A click in the failed state opens office registration at once; in every other state the
        // presenter checks the status and then calls one of the navigate or error callbacks.
        action.setOnClickListener {
            //navigate to respective screens
            if(isFailed){
               navigateToOfficeRegistration(requireContext(),null)
            }else{
               presenter.checkProfileStatus()
            }
        }
    }

    override fun onDismiss() {
        dismiss()
    }

    /**
     * While the presenter works, the whole content block is swapped for the spinner; hideProgress
     * reverses the swap.
     */
    override fun showProgress() {
        constraint.visibility = View.GONE
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        constraint.visibility = View.VISIBLE
        progress.visibility = View.GONE
    }

    override fun noInternet() {
        RbSnackbar.displaySnackbarError(constraint,
                getString(2131887767), Toast.LENGTH_SHORT
        )
    }

    /**
     * The message comes from the presenter as-is and is shown briefly on the content view.
     */
    override fun onProfileAPIStatusFail(msg: String) {
        RbSnackbar.displaySnackbarError(constraint,
                msg, Toast.LENGTH_SHORT
        )
    }

    /**
     * The home fragment is placed inside this dialog's own layout through childFragmentManager,
     * not in the hosting activity. commitAllowingStateLoss keeps the commit from throwing if the
     * state has already been saved, and the hidden container is revealed only after the
     * transaction is queued.
     */
    override fun navigateToRideHomeScreen() {
        isFailed = false
        val fragmentTransaction = childFragmentManager.beginTransaction()
        val fragment = Fragment.instantiate(requireContext(), RpoolHomeFragment::class.java.getName())
        fragmentTransaction.replace(`in`.redbus.android.greenride.R.id.container_for_registered_user, fragment)
        fragmentTransaction.addToBackStack("GoGreen")
        fragmentTransaction.commitAllowingStateLoss()
        container_for_registered_user.visibility = View.VISIBLE
    }

    /**
     * Hands the presenter the fragment's context; this throws if the fragment is no longer
     * attached.
     */
    override fun viewGetContext(): Context {
       return requireContext()
    }

    /**
     * The response argument is not used here; office registration opens with no extra data.
     */
    override fun navigateToCompanyScreen(rpoolUserStatusResponse: RpoolUserStatusResponse) {
        isFailed = false
        navigateToOfficeRegistration(requireContext(),null)
    }

    override fun navigateToLandingScreen() {
    }

    override fun navigateToRideRegisterationFlow(rpoolUserStatusResponse: RpoolUserStatusResponse) {
        isFailed = false
        navigateToRideRegisterFlow(requireContext())
    }

    /**
     * Unlike the other state callbacks, this one leaves isFailed unchanged.
     */
    override fun navigateToUserBarred() {
        setUserBarred()
    }

    override fun navigateToUserUnderReview() {
        isFailed = false
        setUserUnderReview()
    }

    /**
     * Setting isFailed makes the next click go straight to office registration without asking the
     * presenter again.
     */
    override fun navigateToUserVerificationFailed() {
        isFailed = true
        setUserFailedVerification()
    }
}

// Views of activity_ride_profile_verfication, looked up by id in place of the synthetic view properties.
private val RPoolUnderVerificationOrFailDialog.action get() = requireView().findViewById<TextView>(R.id.action)
/**
 * Each access runs a new findViewById on requireView(), so these getters throw before onCreateView
 * has returned or after onDestroyView, and repeated use repeats the lookup.
 */
private val RPoolUnderVerificationOrFailDialog.constraint get() = requireView().findViewById<ConstraintLayout>(R.id.constraint)
private val RPoolUnderVerificationOrFailDialog.container_for_registered_user get() = requireView().findViewById<FrameLayout>(R.id.container_for_registered_user)
private val RPoolUnderVerificationOrFailDialog.progress get() = requireView().findViewById<ProgressBar>(R.id.progress)
private val RPoolUnderVerificationOrFailDialog.statusimg get() = requireView().findViewById<ImageView>(R.id.statusimg)
private val RPoolUnderVerificationOrFailDialog.statusmsg get() = requireView().findViewById<TextView>(R.id.statusmsg)
private val RPoolUnderVerificationOrFailDialog.statussubmsg get() = requireView().findViewById<TextView>(R.id.statussubmsg)
