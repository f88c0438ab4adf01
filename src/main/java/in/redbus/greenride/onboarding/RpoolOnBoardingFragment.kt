/*
 * Shows an onboarding pager for the ride feature with an activate button, and registers the user
 * through the presenter once they are signed in. A user who is not signed in is sent to the login
 * activity first, and a successful result comes back through onActivityResult to the same
 * registration call. The presenter reports outcomes through the view callbacks. Success swaps the
 * pager for a landing or home fragment added in a child fragment transaction, while barred,
 * in-review and failed states open one shared dialog that carries a status code. The presenter is
 * built in onActivityCreated and cleared in onDestroyView.
 */
package `in`.redbus.greenride.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import `in`.redbus.android.analytics.rpool.RpoolNordaliaEvent
import `in`.redbus.android.data.objects.wheels.RideRegisterationView
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.hotel.fragment.ProgressDialogFragment
import `in`.redbus.android.root.SplitBaseFragment
import `in`.redbus.android.rpool.RpoolUtils
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.view.PagerIndicatorScrolling
import `in`.redbus.android.view.RbSnackbar
import `in`.redbus.greenride.R
import `in`.redbus.greenride.home.RPoolUnderVerificationOrFailDialog
import `in`.redbus.greenride.models.RpoolUserStatusResponse
import `in`.redbus.greenride.utils.navigateToRideRegisterFlow

class RpoolOnBoardingFragment : SplitBaseFragment(), OnBoardingContract.View, RideRegisterationView {
    /**
     * Request code that separates the ride login result from results meant for the child fragment.
     */
    private val RIDE_LOGIN_REQ_CODE = 0x08
    /**
     * Assigned in onActivityCreated and used by onDestroyView, so it must be set before the view
     * is destroyed.
     */
    private lateinit var presenter: OnBoardingContract.Presenter
    /**
     * Set by showProgress; hideProgress checks isInitialized first, so hiding before any show does
     * nothing.
     */
    lateinit var progressDialogFragment: ProgressDialogFragment

    override fun getViewContext(): Context {
        return context!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<ViewPager>(R.id.promopager).adapter = OnBoardingPagerAdapter()
        // The indicator is bound to the same pager after its adapter is set.
        requireView().findViewById<PagerIndicatorScrolling>(R.id.pagerindicatorimages).setViewPager(requireView().findViewById(R.id.promopager))
        // The fragment is passed twice, as the onboarding view and as the registration view.
        presenter = GoGreenOnBoardingPresenter(this, this)
        requireView().findViewById<Button>(R.id.activateaccount).setOnClickListener {
            // Signed-in users register at once; others log in first and resume in
            // onActivityResult.
            if (AuthUtils.isUserSignedIn())
                presenter.addRideUser()
            else {
                // The login activity is loaded by class name at runtime, and the extra marks this
                // login as part of the ride flow.
                val signInIntent = Intent(context, Class.forName("in.redbus.auth.login.LoginActivity"))
                signInIntent.putExtra("IS_RIDE_FLOW", true)
                startActivityForResult(signInIntent, RIDE_LOGIN_REQ_CODE)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful ride login is consumed here; everything else goes to the child fragment
        if (requestCode == RIDE_LOGIN_REQ_CODE && resultCode == Activity.RESULT_OK && AuthUtils.isUserSignedIn()) {
            presenter.addRideUser()
            return
        }
        // Results not consumed above go to whatever child fragment sits in the placeholder, such
        // as the landing or home fragment added below; nothing happens if none is attached.
        val fragment = childFragmentManager.findFragmentById(`in`.redbus.android.greenride.R.id.fragmentplaceholder)
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_go_green_boarding, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.clearResources()
    }

    override fun onStart() {
        // Screen-open analytics and an onboarding event are sent on every start, before the
        // superclass runs.
        BusEvents.gaOpenScreenWithEvdezo(javaClass.simpleName)
        RpoolNordaliaEvent.sendEventForOnBoardingToNordalia("20")
        super.onStart()
    }

    override fun addUserSuccess() {
        // The isAdded check stops a late presenter callback from touching views after the fragment
        // is detached.
        if (isAdded)
            navigateToLandingScreen()
    }

    override fun navigateToCompanyScreen(rpoolUserStatusResponse: RpoolUserStatusResponse) {
        if (isAdded) {
        }
    }

    override fun navigateToLandingScreen() {
        // Hiding the wrapper and showing the placeholder swaps the pager out for the child
        // fragment.
        requireView().findViewById<RelativeLayout>(R.id.viewwrapper).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.fragmentplaceholder).visibility = View.VISIBLE
        val fragmentTransaction = childFragmentManager.beginTransaction()
        val fragment = Fragment.instantiate(context!!, "in.redbus.greenride.home.RpoolLandingFragment")
        fragmentTransaction.add(`in`.redbus.android.greenride.R.id.fragmentplaceholder, fragment)
        // Adding to the back stack under "GoGreen" lets back navigation pop the child fragment.
        fragmentTransaction.addToBackStack("GoGreen")
        fragmentTransaction.commit()
    }

    /**
     * Same steps as navigateToLandingScreen, but with the home fragment and no isAdded check.
     */
    override fun navigateToRideHomeScreen() {
        requireView().findViewById<RelativeLayout>(R.id.viewwrapper).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.fragmentplaceholder).visibility = View.VISIBLE
        val fragmentTransaction = childFragmentManager.beginTransaction()
        val fragment = Fragment.instantiate(context!!, "in.redbus.greenride.home.RpoolHomeFragment")
        fragmentTransaction.add(`in`.redbus.android.greenride.R.id.fragmentplaceholder, fragment)
        fragmentTransaction.addToBackStack("GoGreen")
        fragmentTransaction.commit()
    }

    override fun navigateToRideRegisterationFlow(rpoolUserStatusResponse: RpoolUserStatusResponse) {
        if (isAdded) {
            // Registration is handed to a shared helper; the status response is not used here.
            navigateToRideRegisterFlow(context!!)
        }
    }

    override fun navigateToUserBarred() {
        if (isAdded) {
            val bundleArgs = Bundle()
            // The status code tells the shared dialog which case to present: barred, in review or
            // verification failed.
            bundleArgs.putInt("BUNDLE_RIDE_IS_VERIFICATION_TYPE_FAILED", RpoolUtils.USER_ACTIVATION_STATUS.USER_BARRED.statusCode)
            val dialog = RPoolUnderVerificationOrFailDialog().apply {
                arguments = bundleArgs
            }
            // The dialog goes on the parent fragment manager, not the child one.
            dialog.show(fragmentManager!!, "RPoolUnderVerificationOrFailDialog")
        }
    }

    override fun navigateToUserUnderReview() {
        if (isAdded) {
            val bundleArgs = Bundle()
            bundleArgs.putInt("BUNDLE_RIDE_IS_VERIFICATION_TYPE_FAILED", RpoolUtils.USER_ACTIVATION_STATUS.USER_IN_REVIEW.statusCode)
            val dialog = RPoolUnderVerificationOrFailDialog().apply {
                arguments = bundleArgs
            }
            fragmentManager?.let {
                dialog.show(it, "RPoolUnderVerificationOrFailDialog")
            }
        }
    }

    override fun navigateToUserVerificationFailed() {
        if (isAdded) {
            val bundleArgs = Bundle()
            bundleArgs.putInt("BUNDLE_RIDE_IS_VERIFICATION_TYPE_FAILED", RpoolUtils.USER_ACTIVATION_STATUS.USER_VERIFICATION_FAILED.statusCode)
            val dialog = RPoolUnderVerificationOrFailDialog().apply {
                arguments = bundleArgs
            }
            fragmentManager?.let {
                dialog.show(it, "RPoolUnderVerificationOrFailDialog")
            }
        }
    }

    override fun showProgress() {
        // Each call creates a new dialog and replaces the field, so hideProgress dismisses only
        // the latest one.
        progressDialogFragment = ProgressDialogFragment.newInstance(getString(R.string.text_activating_your_account))
        // Shown on the activity's fragment manager and skipped if the fragment has no activity.
        activity?.supportFragmentManager?.let {
            progressDialogFragment.show(it, ProgressDialogFragment::class.java.name)
        }
    }


    override fun unableToLoginOrSignUp() {
        // Errors appear as a snackbar anchored on the root frame layout, with zero passed as the
        // last argument.
        RbSnackbar.displaySnackbarError(requireView().findViewById<FrameLayout>(R.id.root), getString(R.string.unable_to_do_ride_login), 0)
    }

    override fun unableToAddUser(msg: String) {
        RbSnackbar.displaySnackbarError(requireView().findViewById<FrameLayout>(R.id.root), msg, 0)
    }


    override fun hideProgress() {
        // Does nothing when the fragment is detached or when showProgress never ran.
        if (isAdded) {
            if (::progressDialogFragment.isInitialized)
                progressDialogFragment.dismiss()
        }
    }

}
