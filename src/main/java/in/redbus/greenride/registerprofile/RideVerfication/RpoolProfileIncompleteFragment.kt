/*
 * Shows a three-step registration checklist (personal details, photo upload, office verification),
 * with a greeting and an optional offers link. onCreateView inflates the layout, and onViewCreated
 * sets the texts, wires the three step buttons and creates the presenter, which loads offers and
 * calls showViewOffers back. onActivityCreated then restyles the steps from the status object
 * passed in the arguments. The presenter exists from onViewCreated until onDestroyView, where its
 * resources are released.
 */
package `in`.redbus.greenride.registerprofile.RideVerfication

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.root.Model
import `in`.redbus.android.rpool.RpoolUtils
import `in`.redbus.android.util.Utils
import `in`.redbus.greenride.R
import `in`.redbus.greenride.home.offers.RpoolOfferDetailBSDialog
import `in`.redbus.greenride.models.CreateProfileData
import `in`.redbus.greenride.models.RpoolOfferItem
import `in`.redbus.greenride.models.RpoolUserStatusResponse
import `in`.redbus.greenride.utils.navigateToOfficeRegistration
import `in`.redbus.greenride.utils.navigateToPhotoActivity
import `in`.redbus.greenride.utils.navigateToRideRegisterFlow

/**
 * Shows the remaining profile registration steps for an unverified rPool user.
 */
class RpoolProfileIncompleteFragment : Fragment(), View.OnClickListener, RpoolProfileIncompleteContract.View {

    /**
     * Runs after onViewCreated, so the view is already inflated and requireView() can find the
     * step widgets.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments != null) {
            // The argument must hold an RpoolUserStatusResponse under this key; the cast fails on
            // any other type.
            val data = arguments!!.get("RPOOL_USER_STATUS_DATA") as RpoolUserStatusResponse
            val profileStatus = data.userStatus
            // Only an unverified user changes the layout. A photo already uploaded moves the user
            // on to the verify step; otherwise the photo step is next. Any other status, or no
            // arguments at all, leaves the default layout.
            if (profileStatus == RpoolUtils.USER_ACTIVATION_STATUS.USER_UNVERIFIED.statusCode) {
                if (data.isPhotoUpdated) {
                    showVerifyProfileView()
                } else {
                    showAddPhotoView()
                }
            }
        }
    }

    /**
     * Marks step one done: it hides the number, shows the tick, shrinks the title to 12sp and
     * gives the status label a green background. It then makes step two the active step with a
     * white number on its drawable, a 14sp title, and a visible description and button.
     */
    private fun showAddPhotoView() {
        requireView().findViewById<AppCompatTextView>(R.id.tv_one).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.img_one_tick).visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView>(R.id.tv_complete_profile).setTextColor(ContextCompat.getColor(requireContext(), 2131100013))
        requireView().findViewById<AppCompatTextView>(R.id.tv_complete_profile).textSize = 12f
        requireView().findViewById<AppCompatTextView>(R.id.tv_personal_details_status).textSize = 10f
        requireView().findViewById<AppCompatTextView>(R.id.tv_personal_details_status).setText(2131886906)
        requireView().findViewById<AppCompatTextView>(R.id.tv_personal_details_status).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green_38))
        requireView().findViewById<AppCompatTextView>(R.id.tv_personal_description).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btn_open_personal_registration).visibility = View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.tv_two).setTextColor(Color.WHITE)
        requireView().findViewById<AppCompatTextView>(R.id.tv_two).background = ContextCompat.getDrawable(requireContext(), 2131230955)
        requireView().findViewById<AppCompatTextView>(R.id.text_upload_photo).textSize = 14f
        requireView().findViewById<AppCompatTextView>(R.id.tv_photo_upload_description).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.btn_open_upload_photo).visibility = View.VISIBLE
    }

    /**
     * Marks steps one and two done in the same way as showAddPhotoView, then makes step three, the
     * office-details button, the active step.
     */
    private fun showVerifyProfileView() {
        requireView().findViewById<AppCompatTextView>(R.id.tv_one).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.img_one_tick).visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView>(R.id.tv_complete_profile).setTextColor(ContextCompat.getColor(requireContext(), 2131100013))
        requireView().findViewById<AppCompatTextView>(R.id.tv_complete_profile).textSize = 12f
        requireView().findViewById<AppCompatTextView>(R.id.tv_personal_details_status).textSize = 10f
        requireView().findViewById<AppCompatTextView>(R.id.tv_personal_details_status).setText(2131886906)
        requireView().findViewById<AppCompatTextView>(R.id.tv_personal_details_status).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green_38))
        requireView().findViewById<AppCompatTextView>(R.id.tv_personal_description).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btn_open_personal_registration).visibility = View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.tv_two).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.img_two_tick).visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView>(R.id.text_upload_photo).setTextColor(ContextCompat.getColor(requireContext(), 2131100013))
        requireView().findViewById<AppCompatTextView>(R.id.text_upload_photo).textSize = 12f
        requireView().findViewById<AppCompatTextView>(R.id.tv_photo_upload_status).textSize = 10f
        requireView().findViewById<AppCompatTextView>(R.id.tv_photo_upload_status).setText(2131886906)
        requireView().findViewById<AppCompatTextView>(R.id.tv_photo_upload_status).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green_38))
        requireView().findViewById<AppCompatTextView>(R.id.tv_photo_upload_description).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btn_open_upload_photo).visibility = View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.tv_three).setTextColor(Color.WHITE)
        requireView().findViewById<AppCompatTextView>(R.id.tv_three).background = ContextCompat.getDrawable(requireContext(), 2131230955)
        requireView().findViewById<AppCompatTextView>(R.id.tv_verify_profile).textSize = 14f
        requireView().findViewById<AppCompatTextView>(R.id.tv_verify_profile_description).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.btn_open_office_details).visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.view_rpool_profile_incomplete, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatTextView>(R.id.text_earn_points).text = Utils.getDecodedString(getString(R.string.text_complete_the_profile_and_earn_points))

        // A missing or empty display name falls back to "rPool User"; otherwise only the first
        // space-separated word is used, so "first last" gives "first".
        var name = Model.getPrimaryPassengerData().displayName
        name = if (name.isNullOrEmpty()) {
            "rPool User"
        } else {
            name.split(" ")[0]
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_user_name).text = getString(R.string.text_home_screen_title, name)



        requireView().findViewById<Button>(R.id.btn_open_personal_registration).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_open_upload_photo).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_open_office_details).setOnClickListener(this)
        //get rpool offers
        presenter = RpoolProfileIncompletePresenter(this)
        presenter.getRpoolOffers()
    }


    /**
     * Lateinit; it is read before assignment only if onDestroyView runs without onViewCreated
     * having run.
     */
    private lateinit var presenter: RpoolProfileIncompleteContract.Presenter

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.btn_open_personal_registration -> navigateToRideRegisterFlow(requireContext())
            // The photo and office screens each receive a fresh, empty CreateProfileData.
            R.id.btn_open_upload_photo -> {
                navigateToPhotoActivity(requireContext(), CreateProfileData())
            }
            R.id.btn_open_office_details -> navigateToOfficeRegistration(requireContext(), CreateProfileData())
        }
    }

    override fun showViewOffers(offers: List<RpoolOfferItem>) {
        requireView().findViewById<AppCompatTextView>(R.id.text_view_offers).visibility = View.VISIBLE
        // The offers link stays hidden until the presenter delivers offers; tapping it opens the
        // offers bottom sheet at index 0.
        requireView().findViewById<AppCompatTextView>(R.id.text_view_offers).setOnClickListener {
            val offersDialog = RpoolOfferDetailBSDialog.newInstance(0, offers)
            val fragmentManager = activity?.supportFragmentManager
            // With no host activity, the fragment manager is null and the dialog is not shown.
            fragmentManager?.let { manager -> offersDialog.show(manager, "offersdialog") }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the presenter together with the view, because the presenter's callbacks touch
        // this view.
        presenter.clearResources()
    }

    override fun onStart() {
        // Passes the class's simple name to gaOpenScreen on every start, so it fires again each
        // time the fragment returns to the foreground.
        BusEvents.gaOpenScreen(RpoolProfileIncompleteFragment::class.java.simpleName)
        super.onStart()
    }

}
