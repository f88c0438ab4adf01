/*
 * DialogFragment that shows one rider's profile, full screen. newInstance puts the user id into
 * the arguments. onViewCreated reads it back, builds a presenter and starts the request. The
 * presenter then calls showUserDetails, which fills the inflated views through the findViewById
 * properties at the end of the file. Dismissing the dialog cancels any pending call.
 */
package `in`.redbus.greenride.profile

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.kotlinExtensionFunctions.ternary
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.greenride.R
import `in`.redbus.greenride.intercity.PreferenceViewPrefillsAdapter
import `in`.redbus.greenride.models.UserDetailsResponse
import `in`.redbus.greenride.utils.getDrawableForRating
import `in`.redbus.greenride.utils.setImageToImageView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView

class RpoolProfileDetailsDialog :DialogFragment(),ProfileDetailsContract.View {
    private lateinit var profileDetailsPresenter: ProfileDetailsContract.Presenter
    /**
     * Set only from the arguments in onViewCreated, and read right after that.
     */
    private lateinit var userIdCallingFor:String

    companion object {
        const val BUNDLE_USER_ID ="user_id"

        @JvmStatic
        fun newInstance(userId:String) = RpoolProfileDetailsDialog().apply {
            val bundle = Bundle().apply {
                putString(BUNDLE_USER_ID,userId)
            }
            this.arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_profile_details,container,false)
        // Removing the title has to happen here because window features must be requested before
        // the dialog's content is set, and DialogFragment sets the content after onCreateView
        // returns.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Clearing the call first means no callback can reach this view after the dialog closes.
        profileDetailsPresenter.cancelApiCalls()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        BusEvents.gaOpenScreenWithEvdezo(javaClass.simpleName)
        // Set in onStart, once the dialog's window is showing, so the dialog fills the screen
        // instead of using the default dialog size.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.arguments?.apply {
            // The arguments must carry this key, as newInstance ensures. If the key is missing,
            // reading the lateinit field below throws. If it holds null, the !! throws.
            if(containsKey(BUNDLE_USER_ID)){
                userIdCallingFor = getString(BUNDLE_USER_ID)!!
            }
        }

        // A new presenter is made each time the view is created.
        profileDetailsPresenter = ProfileDetailsPresenter(this)
        var userToPass:String? = userIdCallingFor.isEmpty().ternary(null)
        // The elvis falls back to the stored id whenever the ternary call yields null.
        userToPass = userToPass ?:userIdCallingFor

        profileDetailsPresenter.getUserDetails(userToPass)
    }

    override fun showUserDetails(userDetailsResponse: UserDetailsResponse) {
        val userDetailResponse = userDetailsResponse.user
        tv_user_name.setText(userDetailResponse.userName)
        tv_total_rides.setText(userDetailResponse.totalCompletedTrips.toString())
        tv_ride_taken.setText(userDetailResponse.totalRidesTaken.toString())
        tv_ride_given.setText(userDetailResponse.totalRidesGiven.toString())
        // Each value goes into a format string resource, so the unit text comes from resources.
        tv_fuel_saved.setText(getString(R.string.ltr_with_value,userDetailResponse.totalFuelSaved))
        tv_co2_saved.setText(getString(R.string.kg_with_value,userDetailResponse.totalEcoMeterScore))
        tv_shared_km.setText(getString(R.string.km_with_value,userDetailResponse.totalKmsShared))
        // The count view is filled and made visible only for a positive count. At 0 it keeps
        // whatever visibility the layout gives it.
        if(userDetailResponse.rtCnt>0){

            tv_user_rating_count.setText((userDetailResponse.rtCnt).toString())
            // The icon sits on the start side. If the fragment has no activity, the drawable is
            // null and no icon shows.
            tv_user_rating_count.setCompoundDrawablesWithIntrinsicBounds(activity?.let { ContextCompat.getDrawable(it,R.drawable.ic_user_management) },null,null,null)
            tv_user_rating_count.visibility= View.VISIBLE
        }


        // The photo is loaded only for a non-null, non-empty URL. activity!! throws if the
        // fragment has already been detached.
        if (userDetailResponse.imageUrl!=null && userDetailResponse.imageUrl.isNotEmpty()) {

            setImageToImageView(activity!!, imgvw_user_pic,userDetailResponse.imageUrl,userDetailResponse.gender==0)
        }

        // For a positive rating, for example 4, the text reads "4" and the container's background
        // comes from getDrawableForRating for that rating.
        if(userDetailResponse.rating>0) {
            ll_user_rating_start_container.visibility = View.VISIBLE
            tv_user_star_rating.text = userDetailResponse.rating.toString()
            ll_user_rating_start_container.visibility = View.VISIBLE
            ll_user_rating_start_container.background = activity?.let {
                ContextCompat.getDrawable(it,getDrawableForRating(userDetailResponse.rating))
            }
        }

        // If userVerifiedBy is 1, the company row shows only when a company name exists. A value
        // of 2 sets the government-ID text instead. Any other case changes neither view; for
        // example, 1 with an empty name matches no branch.
        if (userDetailResponse.companyName.isNotEmpty() && userDetailResponse.userVerifiedBy == 1) {
            tv_user_company_name.text = userDetailResponse.companyName
            tv_user_company_name.visible()
            im_company.visible()
        } else if (userDetailResponse.userVerifiedBy == 2){
            tv_verified_by.text = getString(R.string.govt_id_verified)
        }

        // Null or empty preferences hide both the heading and the list.
        if (userDetailResponse.userRidePreferences.isNullOrEmpty()) {
            text_preference_interests.visibility = View.GONE
            rv_ride_preference_list.visibility = View.GONE
        } else {

            // Only each entry's value is passed to the adapter.
            val userRidePreferences = userDetailResponse.userRidePreferences.map { it.value }
            val adapter = PreferenceViewPrefillsAdapter(requireContext(), userRidePreferences)
            rv_ride_preference_list.adapter = adapter
            val layoutManager = FlexboxLayoutManager(requireContext())
            // Row direction with wrapping makes the preference items flow across the line and onto
            // new lines, as chips.
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.flexWrap = FlexWrap.WRAP
            rv_ride_preference_list.layoutManager = layoutManager
            rv_ride_preference_list.isFocusable = false
            rv_ride_preference_list.requestFocus()
        }

        // The close button gets its click listener only here, so it responds only after details
        // have been shown.
        img_cross.setOnClickListener{this.dismiss()}
    }

    override fun showUserDetailsError(networkErrorType: NetworkErrorType) {
    }

    override fun showProgressLoader() {
    }

    override fun hideProgressLoader() {
    }

    override fun showInternetError() {
    }
}

// Views of dialog_profile_details, looked up by id in place of the synthetic view properties.
private val RpoolProfileDetailsDialog.im_company get() = requireView().findViewById<View>(R.id.im_company)
/**
 * Each of these properties calls findViewById on requireView every time it is read. They throw if
 * read before onCreateView returns a view or after the view is destroyed.
 */
private val RpoolProfileDetailsDialog.img_cross get() = requireView().findViewById<View>(R.id.img_cross)
private val RpoolProfileDetailsDialog.imgvw_user_pic get() = requireView().findViewById<ImageView>(R.id.imgvw_user_pic)
private val RpoolProfileDetailsDialog.ll_user_rating_start_container get() = requireView().findViewById<LinearLayout>(R.id.ll_user_rating_start_container)
private val RpoolProfileDetailsDialog.rv_ride_preference_list get() = requireView().findViewById<RecyclerView>(R.id.rv_ride_preference_list)
private val RpoolProfileDetailsDialog.text_preference_interests get() = requireView().findViewById<TextView>(R.id.text_preference_interests)
private val RpoolProfileDetailsDialog.tv_co2_saved get() = requireView().findViewById<TextView>(R.id.tv_co2_saved)
private val RpoolProfileDetailsDialog.tv_fuel_saved get() = requireView().findViewById<TextView>(R.id.tv_fuel_saved)
private val RpoolProfileDetailsDialog.tv_ride_given get() = requireView().findViewById<TextView>(R.id.tv_ride_given)
private val RpoolProfileDetailsDialog.tv_ride_taken get() = requireView().findViewById<TextView>(R.id.tv_ride_taken)
private val RpoolProfileDetailsDialog.tv_shared_km get() = requireView().findViewById<TextView>(R.id.tv_shared_km)
private val RpoolProfileDetailsDialog.tv_total_rides get() = requireView().findViewById<TextView>(R.id.tv_total_rides)
private val RpoolProfileDetailsDialog.tv_user_company_name get() = requireView().findViewById<TextView>(R.id.tv_user_company_name)
private val RpoolProfileDetailsDialog.tv_user_name get() = requireView().findViewById<TextView>(R.id.tv_user_name)
private val RpoolProfileDetailsDialog.tv_user_rating_count get() = requireView().findViewById<TextView>(R.id.tv_user_rating_count)
private val RpoolProfileDetailsDialog.tv_user_star_rating get() = requireView().findViewById<TextView>(R.id.tv_user_star_rating)
private val RpoolProfileDetailsDialog.tv_verified_by get() = requireView().findViewById<TextView>(R.id.tv_verified_by)
