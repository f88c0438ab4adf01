/*
 * Shows a ride-profile status screen whose title, subtitle, image and action button are chosen
 * from an integer status code passed in the fragment arguments. The private isFailed flag is the
 * state shared by setup, the presenter callbacks and the button listener. Each status setter or
 * callback sets it, and at click time it decides whether the button opens office registration or
 * asks the presenter to check the profile status again. Presenter callbacks either redraw this
 * screen for a new status or navigate away from it. Setup runs in onActivityCreated, after the
 * view exists, because every setter dereferences view!!.
 */
package `in`.redbus.greenride.registerprofile.RideVerfication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import `in`.redbus.android.SplitBaseFragment
import `in`.redbus.android.data.objects.wheels.RideRegisterationView
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.rpool.RpoolUtils
import `in`.redbus.android.util.Utils
import `in`.redbus.android.view.RbSnackbar
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.RpoolUserStatusResponse
import `in`.redbus.greenride.utils.navigateToOfficeRegistration
import `in`.redbus.greenride.utils.navigateToRideRegisterFlow

class RpoolRideProfileUnderVerficationOrFailFragment : SplitBaseFragment(), RideProfileUnderVerficationOrFailContract.View, RideRegisterationView {
    /**
     * Assigned in onActivityCreated; as a lateinit, any use before then throws.
     */
    private lateinit var presenter: RideProfileUnderVerficationOrFailContract.Presenter
    /**
     * True only while the failed-verification state is shown.
     */
    private var isFailed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.activity_ride_profile_verfication, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This fragment is passed in both of its roles, as the contract view and as the
        // RideRegisterationView.
        presenter = RideProfileUnderVerficationOrFailPresenter(this, this)
        // With no arguments, or a code matching no branch, the layout's default texts stay and
        // isFailed stays false, so the button calls checkProfileStatus.
        if (arguments != null) {
            // Bundle.getInt returns 0 for an absent key, which falls to else unless some
            // statusCode is 0. For example, a value equal to USER_VERIFICATION_FAILED's statusCode
            // sets isFailed to true and shows the failed texts and image.
            when (requireArguments().getInt("BUNDLE_RIDE_IS_VERIFICATION_TYPE_FAILED")) {
                RpoolUtils.USER_ACTIVATION_STATUS.USER_VERIFICATION_FAILED.statusCode -> {
                    isFailed = true
                    setUserFailedVerification()
                }
                RpoolUtils.USER_ACTIVATION_STATUS.USER_IN_REVIEW.statusCode -> {
                    isFailed = false
                    setUserUnderReview()
                }
                RpoolUtils.USER_ACTIVATION_STATUS.USER_UNVERIFIED.statusCode -> {
                    isFailed = false
                    setUserCompanyVerificationRequired()
                }
                RpoolUtils.USER_ACTIVATION_STATUS.USER_DETAILS_INCOMPLETE.statusCode -> {
                    isFailed = false
                    setUserCompanyInCompleteProfile()
                }
                RpoolUtils.USER_ACTIVATION_STATUS.USER_BARRED.statusCode -> {
                    isFailed = false
                    setUserBarred()
                }
                else -> {
                }
            }
        }
        // isFailed is read at click time, not at registration, so later presenter callbacks that
        // change it also change what the button does.
        view!!.findViewById<Button>(R.id.action).setOnClickListener {
            if (isFailed) {
                navigateToOfficeRegistration(requireContext(), null)
            } else {
                presenter.checkProfileStatus()
            }
        }
    }

    override fun onStart() {
        // A screen-open analytics event is named after this class's simple name and sent before
        // super.onStart.
        BusEvents.gaOpenScreenWithEvdezo(RpoolRideProfileUnderVerficationOrFailFragment::class.java.simpleName)
        super.onStart()
    }

    private fun setUserBarred() {
        view!!.findViewById<TextView>(R.id.statusmsg).text = getString(R.string.text_title_barred)
        view!!.findViewById<TextView>(R.id.statussubmsg).text = Utils.getDecodedString(getString(R.string.text_subtitle_barred))
        view!!.findViewById<ImageView>(R.id.statusimg).setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_img_barred))
        view!!.findViewById<Button>(R.id.action).text = getString(R.string.text_activate)
        // A barred user gets no action button
        view!!.findViewById<Button>(R.id.action).visibility = View.GONE
    }

    private fun setUserUnderReview() {
        view!!.findViewById<TextView>(R.id.statusmsg).text = getString(R.string.text_title_under_review)
        view!!.findViewById<TextView>(R.id.statussubmsg).text = getString(R.string.text_subtitle_under_review)
        view!!.findViewById<ImageView>(R.id.statusimg).setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_review))
        view!!.findViewById<Button>(R.id.action).text = getString(R.string.text_check_status)
    }

    private fun setUserFailedVerification() {
        view!!.findViewById<TextView>(R.id.statusmsg).text = getString(R.string.text_title_failed)
        view!!.findViewById<TextView>(R.id.statussubmsg).text = getString(R.string.text_subtitle_failed)
        view!!.findViewById<ImageView>(R.id.statusimg).setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_review_fail))
        view!!.findViewById<Button>(R.id.action).text = getString(R.string.text_reupload)
    }

    /**
     * Uses the same image as the failed state, but isFailed stays false, so the button rechecks
     * status instead of opening registration.
     */
    private fun setUserCompanyVerificationRequired() {
        view!!.findViewById<TextView>(R.id.statusmsg).text = getString(R.string.text_title_verification)
        view!!.findViewById<TextView>(R.id.statussubmsg).text = getString(R.string.text_subtitle_verification)
        view!!.findViewById<ImageView>(R.id.statusimg).setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_review_fail))
        view!!.findViewById<Button>(R.id.action).text = getString(R.string.text_user_unverfied)

    }


    /**
     * Shares the text_activate label with the barred state, but the button stays visible here.
     */
    private fun setUserCompanyInCompleteProfile() {
        view!!.findViewById<TextView>(R.id.statusmsg).text = getString(R.string.text_title_incomplete)
        view!!.findViewById<TextView>(R.id.statussubmsg).text = getString(R.string.text_subtitle_incomplete)
        view!!.findViewById<ImageView>(R.id.statusimg).setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_review_fail))
        view!!.findViewById<Button>(R.id.action).text = getString(R.string.text_activate)

    }

    /**
     * Gives the presenter a context; requireContext throws if the fragment is detached.
     */
    override fun viewGetContext() = requireContext()

    override fun onProfileAPIStatusFail(msg: String) {
        // The error snackbar is anchored to the main constraint layout.
        RbSnackbar.displaySnackbarError(requireView().findViewById<ConstraintLayout>(R.id.constraint), msg, 0)
    }

    /**
     * The response is not read; office registration always opens with a null second argument.
     */
    override fun navigateToCompanyScreen(rpoolUserStatusResponse: RpoolUserStatusResponse) {
        isFailed = false
        navigateToOfficeRegistration(requireContext(), null)
    }

    override fun navigateToLandingScreen() {
    }

    /**
     * The response is not read here either.
     */
    override fun navigateToRideRegisterationFlow(rpoolUserStatusResponse: RpoolUserStatusResponse) {
        isFailed = false
        navigateToRideRegisterFlow(requireContext())
    }

    /**
     * Redraws this same screen in the failed state, which also makes the button open office
     * registration.
     */
    override fun navigateToUserVerificationFailed() {
        isFailed = true
        setUserFailedVerification()
    }

    override fun navigateToUserUnderReview() {
        isFailed = false
        setUserUnderReview()
    }

    override fun navigateToUserBarred() {
        isFailed = false
        setUserBarred()
    }

    /**
     * Overlays the home fragment in a child container instead of leaving this fragment. Because
     * Fragment.instantiate takes a class name as a string, a wrong name fails only at runtime.
     */
    override fun navigateToRideHomeScreen() {
        isFailed = false
        childFragmentManager.beginTransaction().let {
            val baseFragment = Fragment.instantiate(requireContext(), "in.redbus.greenride.home.RpoolHomeFragment")
            // This container id comes from a different R class than the other ids in this file.
            it.replace(`in`.redbus.android.greenride.R.id.container_for_registered_user, baseFragment)
            it.addToBackStack("GoGreen")
            // commitAllowingStateLoss avoids the exception a plain commit throws after state is
            // saved, and the back-stack entry lets back pop the home fragment.
            it.commitAllowingStateLoss()
        }
        // The container is made visible only after the transaction is scheduled.
        view!!.findViewById<FrameLayout>(R.id.container_for_registered_user).visibility = View.VISIBLE
    }

    /**
     * Progress and content are always toggled together, so exactly one of them is visible.
     */
    override fun hideProgress() {
        view!!.findViewById<ConstraintLayout>(R.id.constraint).visibility = View.VISIBLE
        view!!.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
    }

    override fun showProgress() {
        view!!.findViewById<ConstraintLayout>(R.id.constraint).visibility = View.GONE
        view!!.findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE

    }

    override fun noInternet() {
        // The snackbar uses the same anchor as onProfileAPIStatusFail.
        RbSnackbar.displaySnackbarError(view!!.findViewById<ConstraintLayout>(R.id.constraint), getString(2131887767), 0)
    }
}
