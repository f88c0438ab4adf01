/*
 * Drives the ride-pooling home tab as the view half of an RPoolHomeScreenContract pair. It builds
 * the presenter in onViewCreated, fires the first requests, and renders whatever the presenter
 * pushes back through the View callbacks. A home-config response selects one of three layouts: the
 * find/offer entry screen, a driver blocking card or a passenger blocking card, with upcoming
 * trips, offers, a milestone banner and web cards arranged around it. Find, offer, start, end and
 * checkout all pass a GPS and location-permission gate first, and navigateFlag tells the
 * permission callbacks whether to resume the find/offer flow afterwards.
 */
package `in`.redbus.greenride.home

import android.Manifest
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import com.google.android.gms.location.LocationResult

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import `in`.redbus.android.React.ReactNativeBridge.PermissionCallback
import `in`.redbus.android.SplitBaseFragment
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.rpool.RpoolNordaliaEvent
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.GenericWebContentAdapter
import `in`.redbus.android.common.screens.web.WebViewV2Activity
import `in`.redbus.android.data.objects.CancellationDeclineData
import com.lorralin.core.entities.common.GenericWebContent
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.events.NordaliaEventsTracker
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.kotlinExtensionFunctions.ternary
import `in`.redbus.android.mvp.interfaces.BottomNavigation
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.root.BottomNavigationFragments.TabView
import `in`.redbus.android.root.Model
import `in`.redbus.android.rpool.RpoolUtils
import `in`.redbus.android.rpool.cancellationreason.CancelDeclineReasonBSDialog
import `in`.redbus.android.rpool.cancellationreason.CancelDeclineReasonUtil
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.L
import com.lorralin.core.utils.location.MPermission
import com.lorralin.core.utils.location.RbLocation
import `in`.redbus.android.util.UtilityGPSLocation
import `in`.redbus.android.util.Utils
import `in`.redbus.android.view.RbSnackbar
import `in`.redbus.greenride.R
import `in`.redbus.greenride.covid.CovidIntentData
import `in`.redbus.greenride.flywheel.FlywheelCustomView
import `in`.redbus.greenride.home.offers.RpoolOfferDetailBSDialog
import `in`.redbus.greenride.home.offers.RpoolOffersAdapter
import `in`.redbus.greenride.home.upcomingtrips.UpcomingTripAdapter
import `in`.redbus.greenride.dranetec.DraneTecUpstreamManager
import `in`.redbus.greenride.models.CreateProfileData
import `in`.redbus.greenride.models.RPoolHomeConfigResponse
import `in`.redbus.greenride.models.RidePaxData
import `in`.redbus.greenride.models.RpoolOfferItem
import `in`.redbus.greenride.models.RpoolUserStatusResponse
import `in`.redbus.greenride.models.UpcomingTrip
import `in`.redbus.greenride.root.RpoolGenricDialog
import `in`.redbus.greenride.tripsummary.RpoolAcknowledgePassengersOnTripEndBSDialog
import `in`.redbus.greenride.utils.CallbackCommunicator
import `in`.redbus.greenride.utils.navigateToOfficeRegistration
import `in`.redbus.greenride.utils.navigateToPhotoActivity
import `in`.redbus.greenride.utils.navigateToRideRegisterFlow
import `in`.redbus.greenride.utils.navigateToRPoolRideFindOrOfferRideCreationActivity
import `in`.redbus.greenride.utils.navigateToDriverRideDetails
import `in`.redbus.greenride.utils.navigateToFlywheelScreen
import `in`.redbus.greenride.utils.navigateToPassengerRideDetailsScreen
import `in`.redbus.greenride.utils.navigateToCovidSafetyActivity
import `in`.redbus.greenride.utils.navigateToTripSummaryScreen
import `in`.redbus.greenride.utils.navigateToCovidGuideScreen
import `in`.redbus.greenride.utils.navigateToOffersMilestoneActivity
import `in`.redbus.greenride.utils.navigateToChatHistory
import `in`.redbus.greenride.utils.navigateToRPoolReferral
import `in`.redbus.greenride.utils.navigateToPointsActivity
import `in`.redbus.greenride.utils.navigateToPreferences
import `in`.redbus.greenride.utils.navigateToRpoolTripsScreen
import `in`.redbus.greenride.utils.navigateToOfferListActivity
import `in`.redbus.greenride.utils.getUserCurrentLocation
import `in`.redbus.greenride.utils.sendLogInKibana

import java.util.ArrayList
import java.util.LinkedHashMap
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.ScrollView
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.greenride.views.ProfileCompletionCompactView

class RpoolHomeFragment : SplitBaseFragment(), RPoolHomeScreenContract.View, View.OnClickListener,
        PermissionCallback, RpoolOffersAdapter.OfferItemClicked, TabView, CancelDeclineReasonBSDialog.CancelDeclineReasonCallback {

    /**
     * Created in onViewCreated, not in the constructor, and onActivityCreated and every later View
     * callback rely on that. onDestroy checks isInitialized because the fragment can be destroyed
     * before any view was created.
     */
    internal lateinit var rpoolHomeScreenPresenter: RPoolHomeScreenContract.Presenter
    /**
     * Set only by onRideConfigSuccess. The ride-creation path reads its covid flags after an
     * isInitialized check, so a find or offer tap before the first config response skips both
     * covid screens.
     */
    internal lateinit var responseHomeConfig: RPoolHomeConfigResponse
    /**
     * Built in onViewCreated from the current context and used by every GPS/permission gate here.
     * onlyCheckPermission tests without prompting, while checkAndRequestPermission may show the
     * system prompt.
     */
    private lateinit var permission: MPermission
    /**
     * Becomes true only when common config enables the covid feature, and it gates both covid
     * safety branches in navigateToRPoolRideFindOrOfferRideCreation.
     */
    private var isCovidAvailable: Boolean = false

    /**
     * Length in milliseconds of the milestone progress-bar animation in showBanner.
     */
    private val ANIM_DURATION = 1000L
    private val OFFER_MILESTONE_ID = "4"
    /**
     * Passenger ride id saved when the passenger taps No. onCancellationReasonClicked reads it for
     * a passenger cancel, so it has to be set before that dialog reports back.
     */
    private lateinit var rideId: String
    /**
     * Returned unchanged by getSelectedTab.
     */
    private var RPOOL_TAB_ID = 2
    /**
     * Set to 2 by a find-ride tap and to 1 by an offer-ride tap in onClick, before the permission
     * gate runs. The default of 2 matches find.
     */
    private var rideCreationType = 2
    /**
     * Assigned by showBanner before either banner receives this fragment as click listener, so the
     * banner branch of onClick finds it set.
     */
    private lateinit var milestoneOffers: RpoolOfferItem
    /**
     * When false, the next onRequestPermissionsResult or onGranted call is consumed: it resets the
     * flag to true instead of calling getUserLocation. Trip start/end and passenger end clear it
     * so that a permission prompt they trigger does not launch the find/offer flow.
     */
    private var navigateFlag = true

    /**
     * Set by showProfileIncompleteView. The ride-creation path checks isInitialized before reading
     * it, while the profile-card click reads it only after that method has assigned it.
     */
    internal lateinit var userStatusResponse: RpoolUserStatusResponse
    /**
     * Assigned only in getUserLocation, so onDestroy detaches it only when that method ran.
     */
    internal lateinit var rbLocation: RbLocation

    /**
     * Inflates without attaching to the container; the child views are looked up later through the
     * extension properties at the bottom of the file.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_rpool_home, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onViewCreated in the fragment lifecycle, so the presenter
        // already exists when the token update is requested.
        rpoolHomeScreenPresenter.updateFCMToken()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Has to come first, because every call below and each View callback the presenter later
        // makes goes through this instance.
        rpoolHomeScreenPresenter = RPoolHomeScreenPresenter(this)
        // Starts the user-status and ride-offer config requests. Their results arrive later
        // through the View callbacks, not as return values here.
        rpoolHomeScreenPresenter.isRideUserExists()
        getRideOfferConfigCityWise()

        val featureConfig = MemCache.getFeatureConfig()
        // The milestone request is made only when the offer-slab flag is on; otherwise no
        // milestone data is asked for from here.
        if (featureConfig.isRpoolOfferSlabAvailable) {
            rpoolHomeScreenPresenter.getOfferMilestoneData(OFFER_MILESTONE_ID)
        }
        // Created before the click listeners below are set, so no tap can reach askForPermission
        // with permission still unset.
        permission = MPermission(context)

        constraint_find_ride.setOnClickListener(this)
        constraint_offer_ride.setOnClickListener(this)
        constraint_rpool_my_trips.setOnClickListener(this)
        var userName = ""
        val signInDetails = Model.getPrimaryPassengerData()
        // A null or empty displayName falls back to a fixed label. Otherwise only the text before
        // the first space is kept, so a two-word name shows just its first word and a one-word
        // name is shown whole.
        if (signInDetails.displayName.isNullOrEmpty()) {
            userName = "rPool User"
        } else {
            userName = signInDetails.displayName.split(" ")[0]
        }
        text_rpool_title.text = getString(R.string.text_home_screen_title, userName)
        constraint_my_preference.setOnClickListener(this)
        constraint_rpool_points.setOnClickListener(this)

        // With chat disabled, the chat entry and its separator are removed instead of being left
        // on screen without a listener.
        if (MemCache.getFeatureConfig().isRPoolChatEnabled) {
            constraint_my_chat_history.setOnClickListener(this)
        } else {
            middle_seprator.visibility = View.GONE
            constraint_my_chat_history.visibility = View.GONE
        }
        // The web card row is filled only for a signed-in user whose CSV config has a card list.
        // An empty list still reaches addWebContentCard, which hides the row.
        if (AuthUtils.isUserSignedIn() && MemCache.getCSVConfig() != null
                && MemCache.getCSVConfig().rPoolWebContentCard != null) {
            addWebContentCard(MemCache.getCSVConfig().rPoolWebContentCard!!)
        }
        // rPoolMessages is null-checked before its covid flag is read. When the flag is on, it is
        // recorded for the ride-creation flow and the covid banner is shown.
        if (MemCache.getCommonConfig().rPoolMessages != null && MemCache.getCommonConfig().rPoolMessages.isCovidFeatureAvailable) {
            isCovidAvailable = true
            showCovidBanner()
        }
    }

    /**
     * Asks the presenter for the ride-offer config near the last cached coarse location. With no
     * cached fix it sends 0.0, 0.0 instead of waiting for one, so the request is never skipped.
     */
    private fun getRideOfferConfigCityWise() {
        val lastCoarseLocation = RbLocation.getInstance(context).lastCoarseLocation
        if (lastCoarseLocation != null) {
            rpoolHomeScreenPresenter.getRideOfferConfig(lastCoarseLocation.latitude, lastCoarseLocation.longitude)
        } else {
            rpoolHomeScreenPresenter.getRideOfferConfig(0.0, 0.0)
        }
    }

    /**
     * Fills the horizontal web-content row, or hides it for an empty list, and the setup runs only
     * while context is non-null. A tap logs a screen event named from the 1-based position, so the
     * first card gives rPoolHomeWebCardScreen1, and then opens the card URL.
     */
    private fun addWebContentCard(webcontentList: List<GenericWebContent>) {
        if (webcontentList.isEmpty()) {
            requireView().web_card_list.visibility = View.GONE
            return
        }
        context?.apply {
            requireView().web_card_list.visibility = View.VISIBLE
            requireView().web_card_list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            requireView().web_card_list.adapter = GenericWebContentAdapter(webcontentList, object : GenericWebContentAdapter.GenericWebContentInterface {
                override fun onClick(pos: Int, data: GenericWebContent) {
                    BusEvents.gaOpenScreenWithEvdezo("rPoolHomeWebCardScreen${pos + 1}")
                    // A custom tab is used only when the feature config does not ask for the
                    // native web view and custom tabs are supported. If either test fails, control
                    // falls through to WebViewV2Activity with contentUrl and title extras.
                    if (!MemCache.getFeatureConfig().shouldShowNativeWebView()) {
                        if (Utils.isChromeCustomTabsSupported(context!!)) {
                            val intentB = CustomTabsIntent.Builder()
                            intentB.setToolbarColor(ContextCompat.getColor(context!!, R.color.faded_red))
                            val customTabsIntent = intentB.build()
                            // The custom tab carries the headers bundle under the browser-headers
                            // extra and is launched with NO_HISTORY. The return below keeps the
                            // in-app web view from opening as well.
                            customTabsIntent.intent.putExtra("com.android.browser.headers", Utils.getHeaderAsBundle())
                            customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                            customTabsIntent.launchUrl(context!!, Uri.parse(data.contentUrl))
                            return
                        }
                    }
                    val intent = Intent(activity, WebViewV2Activity::class.java)
                    intent.putExtra("contentUrl", data.contentUrl)
                    intent.putExtra("title", data.title)
                    activity?.startActivity(intent)
                }
            })
        }
    }

    /**
     * Gate for find and offer taps, with three outcomes. GPS on with permission held goes straight
     * to getUserLocation. GPS on without permission requests it, and the answer comes back through
     * onRequestPermissionsResult or onGranted. GPS off asks UtilityGPSLocation to enable it.
     */
    private fun askForPermission() {

        if (Utils.isGPSEnabled(context)) {
            if (permission.onlyCheckPermission(MPermission.Permission.LOCATION)) {
                getUserLocation()
                return
            }
        }

        // Reached when GPS is off or permission is missing. GPS is tested again to choose between
        // prompting for permission and enabling GPS.
        if (Utils.isGPSEnabled(context)) {
            permission.checkAndRequestPermission(MPermission.Permission.LOCATION)
        } else {
            val utilityGPSLocation = UtilityGPSLocation(context);
            utilityGPSLocation.enableGPS();
        }
    }

    /**
     * Ignored once the fragment is detached. Referral offers are filtered out of the list handed
     * to RpoolOffersAdapter, so the row shows only non-referral offers.
     */
    override fun showOffers(offers: List<RpoolOfferItem>) {

        if (!isAdded) return

        offerscard.visibility = View.VISIBLE
        offers_wrapper.visibility = View.VISIBLE

        // The refer-and-earn card needs rPoolMessages for its heading. Without common config or
        // messages the card is hidden, and its benefits link gets no listener.
        if (MemCache.getCommonConfig() != null && MemCache.getCommonConfig().rPoolMessages != null) {
            requireView().tv_refer_sub_heading.text = MemCache.getCommonConfig().rPoolMessages.referralLeadHeading
            requireView().tv_view_benefits.setOnClickListener(this)
        } else {
            requireView().rpool_refer_and_earn.visibility = View.GONE
        }

        requireView().txt_view_all_offers.setOnClickListener(this)
        requireView().offers_list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().offers_list.adapter = RpoolOffersAdapter(offers.filter { !it.isReferral }, this, R.layout.rpool_home_offer_row_item)

    }

    /**
     * Opens the offer detail sheet with the tapped position and the list it came from, and shows
     * it only while an activity is attached.
     */
    override fun onOfferClicked(position: Int, offersList: List<RpoolOfferItem>) {
        RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent("rPoolHomeOffersTuppleClick")
        val offerDetailDialog = RpoolOfferDetailBSDialog.newInstance(position, offersList)
        activity?.supportFragmentManager?.let { offerDetailDialog.show(it, "offersdialog") }

    }

    /**
     * Besides hiding both offer containers, this shows the end separator that closes the section
     * when there are no offers.
     */
    override fun hideOffers() {
        if (!isAdded) return
        offerscard.visibility = View.GONE
        requireView().offers_wrapper.visibility = View.GONE
        requireView().view_end_seprator.visibility = View.VISIBLE
    }

    /**
     * loaders may be missing from the layout, hence the safe calls. The shimmer starts only after
     * the view has been made visible.
     */
    override fun showOffersShimmerLoaders() {
        requireView().loaders?.visibility = View.VISIBLE
        requireView().loaders?.startShimmer()
    }

    override fun hideOffersShimmerLoaders() {
        requireView().loaders?.stopShimmer()
        requireView().loaders?.visibility = View.GONE
    }

    /**
     * Hides the upcoming card while its shimmer placeholder runs. onRideConfigSuccess shows the
     * card again when trips exist.
     */
    override fun showUpcomingShimmerLoaders() {
        upcomingcard.visibility = View.GONE
        requireView().upcoming_loaders?.visibility = View.VISIBLE
        requireView().upcoming_loaders?.startShimmer()
    }

    override fun hideUpcomingShimmerLoaders() {
        requireView().upcoming_loaders?.stopShimmer()
        requireView().upcoming_loaders?.visibility = View.GONE
    }

    /**
     * Resolves a position and hands it to navigateToRPoolRideFindOrOfferRideCreation. A cached
     * coarse fix is used at once. With none, held fine-location permission starts location
     * updates, and missing permission is requested again, which leads back here through the
     * permission callbacks.
     */
    fun getUserLocation() {
        rbLocation = RbLocation.getInstance(context)
        val userLocation = rbLocation.lastCoarseLocation
        if (userLocation == null) {
            if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Only onLocationResult is acted on here. It is taken as the point where
                // lastCoarseLocation holds a fix, which is read again and used for ride creation.
                // A failure is ignored.
                rbLocation.startLocationUpdates(object : RbLocation.RbLocationCallback {
                    override fun onLocationResult(result: LocationResult) {
                        val address: Location = rbLocation.lastCoarseLocation!!
                        navigateToRPoolRideFindOrOfferRideCreation(address.latitude, address.longitude)
                    }

                    override fun onFailure(error: Int) {}

                }, 11)
            } else {
                permission.checkAndRequestPermission(MPermission.Permission.LOCATION)
            }
        } else {

            navigateToRPoolRideFindOrOfferRideCreation(userLocation.latitude, userLocation.longitude)
        }
    }

    /**
     * Final step of find and offer. It clears the progress view and takes the first route that
     * matches: an incomplete profile goes to the register flow; a covid check runs when config and
     * feature flag require it for this rideCreationType; otherwise the creation activity opens.
     * Example: an offer tap sets type 1, and with isCovidVerificationNeededDriver and
     * isCovidAvailable both true the covid screen receives (lat, lng, 1).
     */
    internal fun navigateToRPoolRideFindOrOfferRideCreation(latitude: Double, longitude: Double) {

        hideProgress()
        // With no status response yet, the profile check is skipped and the flow continues.
        if (this::userStatusResponse.isInitialized) {
            if (userStatusResponse.userStatus == RpoolUtils.USER_ACTIVATION_STATUS.USER_DETAILS_INCOMPLETE.statusCode) {
                navigateToRideRegisterFlow(requireContext())
                return
            }
        }

        // The geofence is registered only after the profile check passes and before either covid
        // branch, so it happens on the covid route and on the direct route alike.
        registerNordaliaGeofence()

        //Driver Covid Flow
        if (this::responseHomeConfig.isInitialized && responseHomeConfig.isCovidVerificationNeededDriver && rideCreationType == 1 && isCovidAvailable) {
            showCovidSafteyQuestons(CovidIntentData(latitude, longitude, rideCreationType))
            return
        }

        //PassengerCovid Flow
        if (this::responseHomeConfig.isInitialized && responseHomeConfig.isCovidVerificationNeededPax && rideCreationType == 2 && isCovidAvailable) {
            showCovidSafteyQuestons(CovidIntentData(latitude, longitude, rideCreationType))
            return
        }

        // Reached only when no earlier branch returned, and it receives rideCreationType as set by
        // the last find or offer tap.
        navigateToRPoolRideFindOrOfferRideCreationActivity(requireContext(), rideCreationType, latitude, longitude)
    }

    /**
     * Does nothing when the fragment has no activity, and the analytics event is sent only when
     * registration was attempted.
     */
    private fun registerNordaliaGeofence() {
        if (activity != null) {
            NordaliaEventsTracker.getInstance().registerGeofence(activity)
            RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent("rPoolRegisteredGeoFence")
        }

    }

    /**
     * Logs the screen view under the class's simple name and the logged-in event, both before
     * super.onStart.
     */
    override fun onStart() {
        BusEvents.gaOpenScreenWithEvdezo(RpoolHomeFragment::class.java.simpleName)
        RpoolNordaliaEvent.sendLoggedInOnHomeEventToNordalia()
        super.onStart()
    }

    /**
     * Fetches the home page config again on every resume, so coming back from another screen
     * re-renders through onRideConfigSuccess.
     */
    override fun onResume() {
        super.onResume()
        if (isAdded) {
            rpoolHomeScreenPresenter.getRideHomePageConfig()
        }
    }

    /**
     * Only request code 1999 is handled. With GPS now on it continues into getUserLocation, and
     * otherwise it asks again to enable GPS. Other request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1999) {
            if (Utils.isGPSEnabled(context)) {
                getUserLocation()
            } else {
                UtilityGPSLocation(context).enableGPS()
            }
        }
    }

    /**
     * Renders the home state from the config and stores it for the covid checks. A null or empty
     * activeRide list shows the find/offer layout. Otherwise only the first active ride is shown:
     * as the driver card when its rideFor is 1, and as the passenger card for any other value,
     * including a null routePlan.
     */
    override fun onRideConfigSuccess(response: RPoolHomeConfigResponse) {

        if (!isAdded) return
        responseHomeConfig = response

        if (response.activeRide == null || response.activeRide.isEmpty()) {
            find_offer_layout.visibility = View.VISIBLE
            driver_not_started_trip_layout.visibility = View.GONE
            requireView().passenger_not_checked_in_out.visibility = View.GONE
        }

        if (response.activeRide != null && !response.activeRide.isEmpty()) {
            if (response.activeRide[0].routePlan?.rideFor == 1) {
                showBlockingUIForDriver(response.activeRide[0])
            } else {
                showBlockingUIForPassenger(response.activeRide[0])
            }
        } else {
            text_rpool_subtitle.text = getString(R.string.text_home_screen_subtitle)
        }

        // Runs after the blocking UI has been chosen, so a non-empty upcoming list makes
        // upcomingcard visible again even when a blocking card hid it.
        if (response.upComingTrips != null && !response.upComingTrips.isEmpty()) {
            requireView().txt_view_all.setOnClickListener(this)
            upcomingcard.visibility = View.VISIBLE
            requireView().loaders.visibility = View.GONE
            requireView().upcoming_wrapper.visibility = View.VISIBLE
            requireView().view_seprator.visibility = View.VISIBLE
            // The flywheel shortcut is wired only when the first upcoming trip has rideFor 1. Its
            // visibility comes from isInterCity.ternary(View.GONE), with VISIBLE used when that
            // yields null.
            if (response.upComingTrips[0].routePlan != null && response.upComingTrips[0].routePlan?.rideFor == 1) {
                requireView().ll_flywheel_view_in_upcoming.visibility = response.upComingTrips[0].isInterCity.ternary(View.GONE) ?: View.VISIBLE
                requireView().ll_flywheel_view_in_upcoming.setOnClickBtnListener(object : FlywheelCustomView.OnClickListenerInterface {
                    override fun onCloseView() {

                    }

                    override fun onClickNavigate() {
                        // Uses the first trip of the response captured when the listener was set,
                        // not any later config. routePlan was checked non-null at that point.
                        val upcomingTrip = response.upComingTrips[0]
                        val sourceAddress = upcomingTrip.routePlan!!.sourceAddress.addressDetails
                        val destinationAddress = upcomingTrip.routePlan!!.destinationAddress.addressDetails
                        val pickUpDate = upcomingTrip.dateInIpoc
                        RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent("rPoolInstaRideClickFromUpcomingRide")
                        navigateToFlywheelScreen(context!!, upcomingTrip.rideOptionId, sourceAddress, destinationAddress, pickUpDate)
                    }
                })
            }

            requireView().upcoming_trips.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                    false)
            requireView().upcoming_trips.adapter = UpcomingTripAdapter(response.upComingTrips)
        } else {
            requireView().upcoming_wrapper.visibility = View.GONE
            requireView().view_seprator.visibility = View.GONE
        }
    }

    /**
     * Throws when the fragment is not attached, because context is force-unwrapped.
     */
    override val viewContext: Context
        get() = context!!

    override fun noInternet() {
        RbSnackbar.displaySnackbarError(scroll_view, getString(R.string.wheels_internet_error), 0)
    }

    /**
     * Swaps the scrolling content for the progress indicator, and hideProgress reverses it. Both
     * return early when the fragment is detached.
     */
    override fun showProgress() {
        if (!isAdded) return
        scroll_view.visibility = View.GONE
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        if (!isAdded) return
        scroll_view.visibility = View.VISIBLE
        progress.visibility = View.GONE
    }

    /**
     * The null check allows for a layout without the profile-completion view.
     */
    override fun hideProfileIncompleteView() {
        if (requireView().view_profile_completion_status != null) {
            requireView().view_profile_completion_status.visibility = View.GONE
        }
    }

    /**
     * The response is stored after the click is wired. The listener reads userStatusResponse only
     * when tapped, and by then it has been set.
     */
    override fun showProfileIncompleteView(response: RpoolUserStatusResponse) {
        if (requireView().view_profile_completion_status != null) {
            requireView().view_profile_completion_status.setStatus(response)
            requireView().view_profile_completion_status.visibility = View.VISIBLE
            requireView().view_profile_completion_status.setOnClickListener {
                navigateToProfileCompletionActivity()
            }
        }
        userStatusResponse = response
    }

    /**
     * Routes by user status. In review does nothing. Unverified goes to office registration when a
     * photo is already recorded, and to the photo screen otherwise. Any other status opens the
     * register flow with the stored response.
     */
    private fun navigateToProfileCompletionActivity() {
        if (userStatusResponse.userStatus == RpoolUtils.USER_ACTIVATION_STATUS.USER_IN_REVIEW.statusCode) {

        } else if (userStatusResponse.userStatus == RpoolUtils.USER_ACTIVATION_STATUS.USER_UNVERIFIED.statusCode) {
            if (userStatusResponse.isPhotoUpdated) {
                navigateToOfficeRegistration(context!!, CreateProfileData())
            } else {
                navigateToPhotoActivity(context!!, CreateProfileData())
            }
        } else if (this::userStatusResponse.isInitialized) {
            navigateToRideRegisterFlow(context!!, userStatusResponse, true)
        }
    }

    /**
     * Replaces the home content with the driver's active-ride card. tripStatus 2 or 3 counts as
     * started, which decides the button label, the subtitle and the action the button takes;
     * status 3 also hides cancel.
     */
    private fun showBlockingUIForDriver(activeRide: UpcomingTrip) {
        upcomingcard.visibility = View.GONE
        offerscard.visibility = View.GONE
        find_offer_layout.visibility = View.GONE
        driver_not_started_trip_layout.visibility = View.VISIBLE
        requireView().ll_flywheel_view_in_blocking.visibility = activeRide.isInterCity.ternary(View.GONE) ?: View.VISIBLE
        val isTripStarted = activeRide.tripStatus == 2 || activeRide.tripStatus == 3
        BusEvents.gaOpenScreenWithEvdezo("RpoolDriverBlockingScreen")
        requireView().tv_source_name.text = activeRide.routePlan?.sourceAddress?.addressDetails
        requireView().tv_destination_name.text = activeRide.routePlan?.destinationAddress?.addressDetails
        requireView().tv_upcoming_trip_time.text = DateUtils.convertEpochToExpectedDateAndTimeFormat(activeRide.dateInIpoc, "dd MMM yyyy , hh:mm a")
        // A null and an empty rideData list both end with the passenger title and list hidden.
        activeRide.rideData?.let {
            if (activeRide.rideData.isEmpty()) {
                requireView().passenger_title.visibility = View.GONE
                requireView().passengers.visibility = View.GONE
            } else {
                // Each ride entry contributes its driverName, joined with a comma and space, so
                // two entries produce "first, second".
                val paxNames = activeRide.rideData.joinToString(", ") { it.driverName }
                requireView().passenger_title.visibility = View.VISIBLE
                requireView().passenger_title.text = getString(R.string.text_people_waiting_for_you)
                requireView().passengers.visibility = View.VISIBLE
                requireView().passengers.text = paxNames
            }
        } ?: run {
            requireView().passenger_title.visibility = View.GONE
            requireView().passengers.visibility = View.GONE
        }
        if (activeRide.tripStatus == 3) {
            requireView().cancel_active_trip.visibility = View.GONE
        }

        // isTripStarted is captured by the listeners below, so a later change to this label alone
        // does not change what the button does.
        requireView().btn_starttrip_or_endtrip.text = if (isTripStarted) getString(R.string.text_end_trip) else getString(R.string.text_start_trip)
        requireView().text_rpool_subtitle.text = if (isTripStarted) getString(R.string.text_ride_has_started) else getString(R.string.text_ride_is_delayed)

        requireView().cancel_active_trip.setOnClickListener {
            // The chosen reasons come back through onCancellationReasonClicked on this fragment.
            CancelDeclineReasonUtil.showCancellationReasonBSDialog(activeRide.rideOptionId, "", CancelDeclineReasonBSDialog.P_RIDEID_DRIDEID_FLOW, this@RpoolHomeFragment, activity?.supportFragmentManager!!, false)
        }

        // Ending a trip stops DraneTec publishing first, then passes dRideId plus rideOptionId.
        // Starting passes rideOptionId alone with a null option id. optionId is only unwrapped on
        // the end path.
        requireView().btn_starttrip_or_endtrip.setOnClickListener {
            if (isTripStarted) {
                DraneTecUpstreamManager.stopPublishingDraneTecData(requireContext())
                RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent("rPoolHomeDriverBlockingEndTripClick")
                startTripOrEndTrip(activeRide.dRideId, activeRide.rideOptionId, isTripStarted)
            } else
                startTripOrEndTrip(activeRide.rideOptionId, null, isTripStarted)
        }

        // A tap anywhere on the card opens driver ride details, passing the started flag as it was
        // computed when the card was built.
        requireView().driver_not_started_trip_layout.setOnClickListener {
            RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent("rPoolHomeDriverBlockingViewDetailsClick")
            navigateToDriverRideDetails(context!!, activeRide.dateInIpoc, activeRide.rideOptionId, activeRide.totalSeats, isTripStarted)
        }

        requireView().ll_flywheel_view_in_blocking.setOnClickBtnListener(object : FlywheelCustomView.OnClickListenerInterface {
            override fun onCloseView() {

            }

            // routePlan is force-unwrapped on tap. Both addresses and the ride's epoch date go to
            // the flywheel screen along with the ride option id.
            override fun onClickNavigate() {
                val sourceAddress = activeRide.routePlan!!.sourceAddress.addressDetails
                val destinationAddress = activeRide.routePlan!!.destinationAddress.addressDetails
                val pickUpDate = activeRide.dateInIpoc
                navigateToFlywheelScreen(context!!, activeRide.rideOptionId, sourceAddress, destinationAddress, pickUpDate)
            }
        })
    }

    /**
     * Shows the passenger acknowledgement sheet for ending a trip. The edited list goes to the
     * presenter together with the rideOptionId and location map passed in here; dismissing the
     * sheet sends nothing.
     */
    override fun displayPassengersForAckFlow(rideOptionId: String, passengers: ArrayList<RidePaxData>, loc: Map<String, Double>) {
        RpoolAcknowledgePassengersOnTripEndBSDialog.newInstance(passengers).run {
            setAcknowledgePassengersOnTripEndCallBack(object : RpoolAcknowledgePassengersOnTripEndBSDialog.AcknowledgePassengersOnTripEndCallBack {
                override fun finalPaxListWithUpdatedStatusOnEndTrip(finalRidePaxData: ArrayList<RidePaxData>) {
                    rpoolHomeScreenPresenter.sendFinalPaxListForEndTrip(rideOptionId, finalRidePaxData, loc)
                }

                override fun onDialogDismiss() {

                }
            })
            this@RpoolHomeFragment.activity?.supportFragmentManager?.let { show(it, "ackPassengerData") }
        }
    }

    /**
     * Replaces the home content with the passenger card. When rideData has entries, the first one
     * supplies the driver name for the subtitle and the pickup time, converted from minutes. With
     * no entries, both time fields show the ride's epoch date.
     */
    private fun showBlockingUIForPassenger(activeRide: UpcomingTrip) {
        upcomingcard.visibility = View.GONE
        offerscard.visibility = View.GONE
        find_offer_layout.visibility = View.GONE
        requireView().passenger_not_checked_in_out.visibility = View.VISIBLE
        BusEvents.gaOpenScreenWithEvdezo("RpoolPassengerBlockingScreen")

        text_rpool_subtitle.text = if (!activeRide.rideData.isNullOrEmpty()) getString(R.string.text_did_you_travel, activeRide.rideData[0].driverName) else getString(R.string.text_did_you_travel_in_this_ride)
        requireView().tv_passenger_blocking_time.text = if (activeRide.rideData.isNullOrEmpty()) DateUtils.convertEpochToExpectedDateAndTimeFormat(activeRide.dateInIpoc, "dd MMM yyyy , hh:mm a") else DateUtils.convertMinutesToTime(activeRide.rideData[0].pickUpAt)
        requireView().tv_upcoming_trip_time.text = if (activeRide.rideData.isNullOrEmpty()) DateUtils.convertEpochToExpectedDateAndTimeFormat(activeRide.dateInIpoc, "dd MMM yyyy , hh:mm a") else DateUtils.convertMinutesToTime(activeRide.rideData[0].pickUpAt)

        requireView().tv_passenger_source_name.text = activeRide.routePlan?.sourceAddress?.addressDetails
        requireView().tv_passenger_destination_name.text = activeRide.routePlan?.destinationAddress?.addressDetails

        requireView().rootview.setOnClickListener {
            RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent("rPoolHomePassengerBlockingViewDetailsClick")
            navigateToPassengerRideDetailsScreen(context!!, activeRide.rideOptionId)
        }


        // Passengers already checked in get a single checkout button; everyone else is asked
        // whether they travelled.
        if (activeRide.isCheckedIn)
            displayCheckOutUI(activeRide)
        else
            displayConfirmationUI(activeRide)
    }

    private fun displayConfirmationUI(activeRide: UpcomingTrip) {

        requireView().btn_checkout.visibility = View.GONE

        requireView().non_checked_ui.visibility = View.VISIBLE

        requireView().btn_yes_travelled.setOnClickListener {
            RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent("rPoolHomePassengerBlockingYesClick")
            // Yes needs rhsRideOptionId as the last argument to passengerEndTrip. When it is null
            // or empty, the ride id is logged through sendLogInKibana and the tap does nothing
            // more.
            if (activeRide.rhsRideOptionId.isNullOrEmpty()) {
                val errorMap = LinkedHashMap<String, String>()
                errorMap["REASON"] = "RhsRideOptionId is null for rideid:" + activeRide.rideId
                sendLogInKibana(errorMap)
                return@setOnClickListener;
            }
            // Passes isSilentFbUpdateRequired as true; the checkout button makes the same call
            // with false.
            passengerEndTrip(true, activeRide.rideId, activeRide.rideOptionId, activeRide.rhsRideOptionId)
        }

        requireView().btn_no_travelled.setOnClickListener {
            RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent("rPoolHomePassengerBlockingNoClick")
            // Saved before the dialog opens, because the passenger branch of
            // onCancellationReasonClicked reads it.
            rideId = activeRide.rideId
            CancelDeclineReasonUtil.showCancellationReasonBSDialog(activeRide.rideOptionId, "", 2, this@RpoolHomeFragment, activity?.supportFragmentManager!!, false)
        }
    }

    private fun displayCheckOutUI(activeRide: UpcomingTrip) {

        requireView().btn_checkout.visibility = View.VISIBLE

        requireView().non_checked_ui.visibility = View.GONE

        requireView().btn_checkout.setOnClickListener {
            RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent("rPoolHomePassengerBlockingCheckoutClick")
            passengerEndTrip(false, activeRide.rideId, activeRide.rideOptionId, activeRide.rhsRideOptionId)
        }
    }

    /**
     * Same GPS/permission gate as askForPermission, but it ends in endTripPassenger with the
     * current location. navigateFlag is cleared first so that a prompt started here does not
     * continue into find/offer. A non-empty error message is shown as a toast, and a null location
     * shows the enable-GPS text.
     */
    private fun passengerEndTrip(isSilentFbUpdateRequired: Boolean, prideId: String, pRideOptionId: String, dRideOptionId: String) {
        navigateFlag = false
        if (Utils.isGPSEnabled(context!!)) {
            if (permission.onlyCheckPermission(MPermission.Permission.LOCATION)) {
                getUserCurrentLocation(context!!,childFragmentManager,object: CallbackCommunicator<Location>{
                    override fun onError(msg: String?) {
                        if(!msg.isNullOrEmpty()){
                            L.showToastAlways(context,msg)
                        }
                    }

                    override fun onSuccess(dataResp: Location?) {
                        if(dataResp!=null)
                        rpoolHomeScreenPresenter.endTripPassenger(isSilentFbUpdateRequired, prideId, pRideOptionId, dRideOptionId, dataResp)
                        else L.showToastAlways(context,getString(R.string.enable_gps_title))
                    }

                })
                return
            }
        }

        if (Utils.isGPSEnabled(context!!)) {
            permission.checkAndRequestPermission(MPermission.Permission.LOCATION)
        } else {
            UtilityGPSLocation(context!!).enableGPS();
        }
    }

    /**
     * Continues to getUserLocation only when navigateFlag is set and every requested permission
     * was granted. An empty result array, which a cancelled prompt produces, does nothing. With
     * the flag cleared, the call only restores it.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (navigateFlag) {
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
                getUserLocation()
        } else
            navigateFlag = true
    }

    /**
     * Same rule as onRequestPermissionsResult for the PermissionCallback route: navigate only when
     * the flag is set, and otherwise reset it.
     */
    override fun onGranted() {
        if (navigateFlag)
            getUserLocation()
        else
            navigateFlag = true
    }

    /**
     * A denial leaves navigateFlag as it was.
     */
    override fun onDenied() {}

    /**
     * Gets a fresh location before calling the presenter, through the same gate as
     * passengerEndTrip, and clears navigateFlag for the same reason. On start, the device id from
     * DraneTecUpstreamManager goes along with the location, and an empty string is sent when that
     * returns null.
     */
    private fun startTripOrEndTrip(rideId: String, optionId: String?, isTripStarted: Boolean) {
        navigateFlag = false
        if (Utils.isGPSEnabled(context!!)) {
            if (permission.onlyCheckPermission(MPermission.Permission.LOCATION)) {
                getUserCurrentLocation(context!!,childFragmentManager,object: CallbackCommunicator<Location>{
                    override fun onError(msg: String?) {
                        if(!msg.isNullOrEmpty()){
                            L.showToastAlways(context,msg)
                        }
                    }

                    override fun onSuccess(dataResp: Location?) {
                        if(dataResp!=null){
                            if (isTripStarted)
                                rpoolHomeScreenPresenter.endTrip(rideId, optionId!!, dataResp)
                            else
                                rpoolHomeScreenPresenter.startTrip(rideId, DraneTecUpstreamManager.getDeviceIdFromDranetec(requireContext())
                                                ?: "", dataResp)
                        }else L.showToastAlways(context,getString(R.string.enable_gps_title))
                    }

                })
                return
            }
        }

        if (Utils.isGPSEnabled(context!!)) {
            permission.checkAndRequestPermission(MPermission.Permission.LOCATION)
        } else {
            val utilityGPSLocation = UtilityGPSLocation(context);
            utilityGPSLocation.enableGPS();
        }
    }

    /**
     * Changes only the button label. The click listener's captured isTripStarted stays false until
     * the card is rebuilt from a new config.
     */
    override fun onStartTripAllowedSuccess() {
        requireView().btn_starttrip_or_endtrip.text = getString(R.string.text_end_trip)
    }

    /**
     * An empty operation name shows nothing; otherwise the name is inserted into the invalid-token
     * message.
     */
    override fun firebaseAuthIssue(fboperation: String) {
        if (fboperation.isEmpty()) return
        RbSnackbar.displaySnackbarError(constrainLayout, getString(R.string.text_firebase_invalid_token_msg, fboperation), 0)
    }

    override fun unableToStartOrEndTrip(msg: String) {
        RbSnackbar.displaySnackbarError(scroll_view, msg, 0)
    }

    override fun unknownError() {
        RbSnackbar.displaySnackbarError(constrainLayout, getString(R.string.text_something_went_wrong), 0)
    }

    /**
     * Picks one of three milestone states. Not eligible shows the completed banner with the
     * description. Eligible with zero rides shows the plain banner with code and description.
     * Anything else shows the progress banner. currentMileStone is force-unwrapped before the
     * branches, so offerLeft is computed even when it goes unused.
     */
    override fun showBanner(offers: RpoolOfferItem) {

        if (!isAdded) return

        milestoneOffers = offers
        val offer = offers.offerMilestone
        val offerLeft = offer?.currentMileStone!!.rideTarget - offer.ridesCompleted


        if (!offer.isEligible) {
            requireView().offer_banner_completed.visibility = View.VISIBLE
            requireView().offer_banner.visibility = View.GONE
            requireView().offer_banner_availed.visibility = View.GONE
            requireView().complete_txt_milestone.text = offer.description
        } else if (offer.ridesCompleted == 0) {
            requireView().offer_banner.visibility = View.VISIBLE
            requireView().offer_banner_availed.visibility = View.GONE
            requireView().txt_milestone_title.text = offers.offerCode
            requireView().txt_extra_offer.text = offers.description
            requireView().offer_banner.setOnClickListener(this)
        } else {
            requireView().offer_banner.visibility = View.GONE
            requireView().offer_banner_availed.visibility = View.VISIBLE
            requireView().offer_banner_availed.setOnClickListener(this)
            // Tints the progress drawable a fixed colour each time this banner state is shown.
            requireView().offer_progress.progressDrawable.setColorFilter(Color.parseColor("#38b87c"), android.graphics.PorterDuff.Mode.SRC_IN)
            // Progress is scaled by 100. With 3 of 5 rides done it animates to 300 and max becomes
            // 500.
            val animation = ObjectAnimator.ofInt(requireView().offer_progress, "progress", offer.ridesCompleted * 100)
            animation.interpolator = DecelerateInterpolator()
            animation.duration = ANIM_DURATION
            animation.start()
            requireView().offer_progress.max = offer.currentMileStone.rideTarget * 100

            // Below target the count reads 3/5 and the offer line gets the amount and offerLeft,
            // here 2. At or past target, the count is followed by Seats and the completed message
            // is shown.
            if (offer.ridesCompleted < offer.currentMileStone.rideTarget) {
                requireView().txt_offer_complete.text = "${offer.ridesCompleted}/${offer.currentMileStone.rideTarget}"
                requireView().txt_avail_offer.text = getString(R.string.get_your_offer, offer?.currentMileStone?.offerAmount, offerLeft)
            } else {
                requireView().txt_offer_complete.text = "${offer.ridesCompleted} Seats"
                requireView().txt_avail_offer.text = getString(R.string.offer_completed, offer.currentMileStone.offerAmount)
            }
        }
    }

    /**
     * Handles every click this fragment registered itself for. Find and offer only record
     * rideCreationType and analytics before the shared permission gate. The other branches
     * navigate directly, several of them after an isAdded check.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            `in`.redbus.android.greenride.R.id.constraint_find_ride -> {
                this.rideCreationType = 2
                RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent("rPoolHomeFindRideClick", true)
                RpoolNordaliaEvent.sendFindRideEventToNordalia()
                askForPermission()
            }

            `in`.redbus.android.greenride.R.id.constraint_offer_ride -> {
                this.rideCreationType = 1
                RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent("rPoolHomeOfferRideClick", true)
                RpoolNordaliaEvent.sendOfferRideEventToNordalia()
                askForPermission()
            }

            `in`.redbus.android.greenride.R.id.txt_view_all_offers -> {
                if (!isAdded) return
                RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent("rPoolHomeOffersViewAllClick")
                // The cast relies on showOffers, which sets the RpoolOffersAdapter right after
                // registering this listener.
                val offersAdapter = requireView().offers_list.adapter as RpoolOffersAdapter
                navigateToOfferListActivity(context!!, offersAdapter.getAllOffersList())
            }

            `in`.redbus.android.greenride.R.id.txt_view_all -> {
                if (!isAdded) return
                RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent("rPoolHomeMyTripsViewAllClick")
                // Inside the bottom-navigation host the trips tab is selected there; anywhere else
                // a separate trips screen is launched.
                if (activity is BottomNavigation.view) {
                    (activity as BottomNavigation.view).getPresenter().getAppropriateScreen(R.id.constraint_rpool_my_trips)
                    (activity as BottomNavigation.view).showSelectedItem(R.id.constraint_rpool_my_trips)
                } else if (context != null) {
                    navigateToRpoolTripsScreen(context!!)
                }
            }

            `in`.redbus.android.greenride.R.id.constraint_my_preference -> {
                if (!isAdded) return
                RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent("rPoolHomePreferencesClick")
                navigateToPreferences(context!!)
            }

            // Same routing as txt_view_all, and it sends the same analytics event name.
            `in`.redbus.android.greenride.R.id.constraint_rpool_my_trips -> {
                if (!isAdded) return
                RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent("rPoolHomeMyTripsViewAllClick")
                if (activity is BottomNavigation.view) {
                    (activity as BottomNavigation.view).getPresenter().getAppropriateScreen(R.id.constraint_rpool_my_trips)
                    (activity as BottomNavigation.view).showSelectedItem(R.id.constraint_rpool_my_trips)
                } else if (context != null) {
                    navigateToRpoolTripsScreen(context!!)
                }
            }

            `in`.redbus.android.greenride.R.id.offer_banner, `in`.redbus.android.greenride.R.id.offer_banner_availed -> {
                navigateToOffersMilestoneActivity(context!!, milestoneOffers)
            }

            `in`.redbus.android.greenride.R.id.constraint_rpool_points -> {
                if (!isAdded) return
                RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent("rPoolHomePointsClick")
                navigateToPointsActivity(context!!)
            }

            `in`.redbus.android.greenride.R.id.constraint_my_chat_history -> {
                // Runs only while a context exists, and the analytics event is sent after
                // navigation has been started.
                context?.run {
                    navigateToChatHistory(this)
                    RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEventWithData("rPoolChatHistoryFromHomePageClick","rPoolChatHistoryFromHomePageClick","",0)
                }
            }

            `in`.redbus.android.greenride.R.id.view_profile_completion_status -> {
                // Opens the register flow without passing a status response.
                navigateToRideRegisterFlow(requireContext())
            }
            `in`.redbus.android.greenride.R.id.view_covid_saftey -> {
                navigateToCovidGuideScreen(requireContext(), "")
            }
            `in`.redbus.android.greenride.R.id.tv_view_benefits -> {
                context?.run {
                    RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent("rPoolHomeReferralCardClick")
                    navigateToRPoolReferral(this)
                }
            }
        }
    }

    /**
     * Hides only the plain milestone banner and leaves the completed and progress banners as they
     * are.
     */
    override fun hideBanner() {
        if (!isAdded) return
        offer_banner.visibility = View.GONE
    }

    override fun onCheckInFailure() {
        RbSnackbar.displaySnackbarError(scroll_view, getString(R.string.text_unable_checkin_trip), 0)
    }

    override fun onCheckedInSuccess() {
        RbSnackbar.displaySnackbarPositive(scroll_view, getString(R.string.text_checkin_success), 0)
    }

    override fun onCancelRideFailure(msg: String) {
        RbSnackbar.displaySnackbarError(scroll_view, msg, 0)
    }

    /**
     * After a cancel, both the home config and the ride-offer config are fetched again, so the
     * blocking card is replaced by the refreshed state.
     */
    override fun onCancelRideSuccess() {
        RbSnackbar.displaySnackbarPositive(scroll_view, getString(R.string.cancelled_successfully), 0)
        rpoolHomeScreenPresenter.getRideHomePageConfig()

        getRideOfferConfigCityWise()
    }

    /**
     * Both cleanups are guarded because either lateinit may be unset: rbLocation exists only after
     * getUserLocation ran, and the presenter only after onViewCreated.
     */
    override fun onDestroy() {
        if (this::rbLocation.isInitialized) {
            rbLocation.detachActivity();
        }
        if (this::rpoolHomeScreenPresenter.isInitialized) {
            rpoolHomeScreenPresenter.removeApiCalls()
        }

        super.onDestroy()
    }

    /**
     * Returns without navigating when the fragment is detached, where requireContext would throw.
     */
    private fun showCovidSafteyQuestons(covidIntentData: CovidIntentData) {

        if (!isAdded) return

        navigateToCovidSafetyActivity(requireContext(), covidIntentData)
    }

    /**
     * Registers this fragment as the listener, so a tap reaches the view_covid_saftey branch of
     * onClick and opens the covid guide.
     */
    private fun showCovidBanner() {
        view_covid_saftey.visible()
        view_covid_saftey.setOnClickListener(this)
    }

    override fun getSelectedTab(): Int {
        return RPOOL_TAB_ID
    }

    /**
     * Only forwards user status, category and previous active status to analytics, with no change
     * to the views.
     */
    override fun showProfileCompleteResponse(response: RpoolUserStatusResponse) {
        RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendEventFromAllScreens("",
                "", false, response.userStatus,  response.userCategory, response.userPreviousActiveStatus)

    }

    override fun onCancellationReasonClicked(data: CancellationDeclineData, reasons: List<Int>, otherReason: String?) {
        // A non-empty dRideOptionId marks a driver cancel, which stops DraneTec publishing
        // before the request. Anything else goes down the passenger path and uses the rideId saved
        // when No was tapped.
        if (!data.dRideOptionId.isNullOrEmpty()) {
            DraneTecUpstreamManager.stopPublishingDraneTecData(requireContext())
            rpoolHomeScreenPresenter.cancelDriverRide(data.dRideOptionId, reasons, otherReason)
        } else {
            rpoolHomeScreenPresenter.cancelPassengerRide(rideId, data.paxRideOptionId, reasons, otherReason)
        }
    }

    /**
     * Ignored when detached. The third argument to the summary screen is fixed at true.
     */
    override fun navigateToTripSummary(tripId: String, isDriver: Boolean) {
        if (!isAdded) return
        navigateToTripSummaryScreen(context!!, tripId, true, isDriver )
    }

    /**
     * OK re-renders the home screen through onRideConfigSuccess with the config passed in, so
     * nothing on screen changes until the user confirms. The negative button does nothing.
     */
    override fun displayDriverCancelledOrEndedTrip(config: RPoolHomeConfigResponse) {
        val tripDialog = RpoolGenricDialog.getInstance(getString(R.string.text_oops_no_riders), getString(R.string.text_passenger_status), getString(R.string.ride_ok),
                object : RpoolGenricDialog.RpoolGenricDialogCallback {
                    override fun onPositiveButtonClicked() {
                        onRideConfigSuccess(config)
                    }

                    override fun onNegativeButtonClick() {

                    }
                })
        activity?.supportFragmentManager?.let { tripDialog.show(it, "tripdialog") }
    }
}

// Views of fragment_rpool_home, looked up by id in place of the synthetic view properties.
private val RpoolHomeFragment.constrainLayout get() = requireView().findViewById<View>(R.id.constrainLayout)
/**
 * Each getter looks the view up again on every access, with no caching. requireView throws when
 * the fragment has no view, so these must not be read before onViewCreated or after the view is
 * gone.
 */
private val RpoolHomeFragment.constraint_find_ride get() = requireView().findViewById<View>(R.id.constraint_find_ride)
private val RpoolHomeFragment.constraint_my_chat_history get() = requireView().findViewById<View>(R.id.constraint_my_chat_history)
private val RpoolHomeFragment.constraint_my_preference get() = requireView().findViewById<View>(R.id.constraint_my_preference)
private val RpoolHomeFragment.constraint_offer_ride get() = requireView().findViewById<View>(R.id.constraint_offer_ride)
private val RpoolHomeFragment.constraint_rpool_my_trips get() = requireView().findViewById<View>(R.id.constraint_rpool_my_trips)
private val RpoolHomeFragment.constraint_rpool_points get() = requireView().findViewById<View>(R.id.constraint_rpool_points)
private val RpoolHomeFragment.driver_not_started_trip_layout get() = requireView().findViewById<View>(R.id.driver_not_started_trip_layout)
/**
 * The View-receiver twin lets requireView().driver_not_started_trip_layout resolve; it searches
 * from whichever view it is called on.
 */
private val View.driver_not_started_trip_layout get() = findViewById<View>(R.id.driver_not_started_trip_layout)
private val RpoolHomeFragment.find_offer_layout get() = requireView().findViewById<View>(R.id.find_offer_layout)
private val RpoolHomeFragment.middle_seprator get() = requireView().findViewById<View>(R.id.middle_seprator)
private val RpoolHomeFragment.offer_banner get() = requireView().findViewById<ConstraintLayout>(R.id.offer_banner)
private val View.offer_banner get() = findViewById<ConstraintLayout>(R.id.offer_banner)
private val RpoolHomeFragment.offers_wrapper get() = requireView().findViewById<View>(R.id.offers_wrapper)
private val View.offers_wrapper get() = findViewById<View>(R.id.offers_wrapper)
private val RpoolHomeFragment.offerscard get() = requireView().findViewById<View>(R.id.offerscard)
private val RpoolHomeFragment.progress get() = requireView().findViewById<View>(R.id.progress)
/**
 * A ScrollView, hidden by showProgress and used as the snackbar anchor for most error and success
 * messages here.
 */
private val RpoolHomeFragment.scroll_view get() = requireView().findViewById<ScrollView>(R.id.scroll_view)
private val RpoolHomeFragment.text_rpool_subtitle get() = requireView().findViewById<TextView>(R.id.text_rpool_subtitle)
private val View.text_rpool_subtitle get() = findViewById<TextView>(R.id.text_rpool_subtitle)
private val RpoolHomeFragment.text_rpool_title get() = requireView().findViewById<TextView>(R.id.text_rpool_title)
private val RpoolHomeFragment.upcomingcard get() = requireView().findViewById<View>(R.id.upcomingcard)
private val RpoolHomeFragment.view_covid_saftey get() = requireView().findViewById<View>(R.id.view_covid_saftey)
private val View.btn_checkout get() = findViewById<View>(R.id.btn_checkout)
private val View.btn_no_travelled get() = findViewById<View>(R.id.btn_no_travelled)
/**
 * Typed as TextView because the start/end label is set on it.
 */
private val View.btn_starttrip_or_endtrip get() = findViewById<TextView>(R.id.btn_starttrip_or_endtrip)
private val View.btn_yes_travelled get() = findViewById<View>(R.id.btn_yes_travelled)
private val View.cancel_active_trip get() = findViewById<View>(R.id.cancel_active_trip)
private val View.complete_txt_milestone get() = findViewById<TextView>(R.id.complete_txt_milestone)
/**
 * Typed as FlywheelCustomView so that setOnClickBtnListener can be called.
 */
private val View.ll_flywheel_view_in_blocking get() = findViewById<FlywheelCustomView>(R.id.ll_flywheel_view_in_blocking)
private val View.ll_flywheel_view_in_upcoming get() = findViewById<FlywheelCustomView>(R.id.ll_flywheel_view_in_upcoming)
/**
 * findViewById returns null when the id is absent, which the safe calls in the shimmer methods
 * allow for; onRideConfigSuccess calls it without a safe call.
 */
private val View.loaders get() = findViewById<ShimmerFrameLayout>(R.id.loaders)
private val View.non_checked_ui get() = findViewById<View>(R.id.non_checked_ui)
private val View.offer_banner_availed get() = findViewById<View>(R.id.offer_banner_availed)
private val View.offer_banner_completed get() = findViewById<View>(R.id.offer_banner_completed)
/**
 * Typed as ProgressBar for progressDrawable, max and the ObjectAnimator that drives progress.
 */
private val View.offer_progress get() = findViewById<ProgressBar>(R.id.offer_progress)
private val View.offers_list get() = findViewById<RecyclerView>(R.id.offers_list)
private val View.passenger_not_checked_in_out get() = findViewById<View>(R.id.passenger_not_checked_in_out)
private val View.passenger_title get() = findViewById<TextView>(R.id.passenger_title)
private val RpoolHomeFragment.passengers get() = requireView().findViewById<TextView>(R.id.passengers)
private val View.passengers get() = findViewById<TextView>(R.id.passengers)
private val View.rootview get() = findViewById<View>(R.id.rootview)
private val View.rpool_refer_and_earn get() = findViewById<View>(R.id.rpool_refer_and_earn)
private val View.tv_destination_name get() = findViewById<TextView>(R.id.tv_destination_name)
private val View.tv_passenger_blocking_time get() = findViewById<TextView>(R.id.tv_passenger_blocking_time)
private val View.tv_passenger_destination_name get() = findViewById<TextView>(R.id.tv_passenger_destination_name)
private val View.tv_passenger_source_name get() = findViewById<TextView>(R.id.tv_passenger_source_name)
private val View.tv_refer_sub_heading get() = findViewById<TextView>(R.id.tv_refer_sub_heading)
private val View.tv_source_name get() = findViewById<TextView>(R.id.tv_source_name)
private val View.tv_upcoming_trip_time get() = findViewById<TextView>(R.id.tv_upcoming_trip_time)
private val View.tv_view_benefits get() = findViewById<View>(R.id.tv_view_benefits)
private val View.txt_avail_offer get() = findViewById<TextView>(R.id.txt_avail_offer)
private val View.txt_extra_offer get() = findViewById<TextView>(R.id.txt_extra_offer)
private val View.txt_milestone_title get() = findViewById<TextView>(R.id.txt_milestone_title)
private val View.txt_offer_complete get() = findViewById<TextView>(R.id.txt_offer_complete)
private val View.txt_view_all get() = findViewById<View>(R.id.txt_view_all)
private val View.txt_view_all_offers get() = findViewById<View>(R.id.txt_view_all_offers)
private val View.upcoming_loaders get() = findViewById<ShimmerFrameLayout>(R.id.upcoming_loaders)
private val View.upcoming_trips get() = findViewById<RecyclerView>(R.id.upcoming_trips)
private val View.upcoming_wrapper get() = findViewById<View>(R.id.upcoming_wrapper)
private val View.view_end_seprator get() = findViewById<View>(R.id.view_end_seprator)
/**
 * The custom view type is needed for setStatus, and its callers null-check it first.
 */
private val View.view_profile_completion_status get() = findViewById<ProfileCompletionCompactView>(R.id.view_profile_completion_status)
private val View.view_seprator get() = findViewById<View>(R.id.view_seprator)
private val View.web_card_list get() = findViewById<RecyclerView>(R.id.web_card_list)
