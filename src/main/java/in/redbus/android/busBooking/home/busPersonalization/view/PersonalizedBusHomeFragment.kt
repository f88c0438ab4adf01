package `in`.redbus.android.busBooking.home.busPersonalization.view

import android.content.Context
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.BusBookingFlow
import `in`.redbus.android.busBooking.BusBookingFlowInterface
import `in`.redbus.android.busBooking.home.BusHomeFragmentInterface
import `in`.redbus.android.busBooking.home.BusHomeFragmentPresenter
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedBusOffersAdapter
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedRecentSearchAdapter
import `in`.redbus.android.busBooking.home.busPersonalization.data.PersonalizedBusPreference
import `in`.redbus.android.busBooking.otbBooking.view.OTBCardView
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.DateOfJourneyData
import `in`.redbus.android.data.objects.Events
import `in`.redbus.android.data.objects.Offer
import `in`.redbus.android.data.objects.bpdSearch.CityData
import `in`.redbus.android.data.objects.mytrips.ticketDetails.MyBooking
import `in`.redbus.android.data.objects.rbnow.UserCityData
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.myBookings.model.BookingModel
import `in`.redbus.android.rbfirebase.RBFirebaseController
import `in`.redbus.android.root.RedbusFragment
import `in`.redbus.android.util.MPermission
import `in`.redbus.android.util.SharedPreferenceManager
import io.evdezo.pebbletracesdk.EvdezoCrashReporter
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint
import java.util.Calendar
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import android.widget.ProgressBar
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedBusUpcomingTripsAdapter
import java.util.HashMap

/**
 * Home screen for bus booking. It is the presenter's view and also receives callbacks from the
 * offers list, recent searches, the OTB card, the app bar and the bookings model. Every override
 * first asks EvdezoCrashReporter for a patch; when one exists and does not ask for super, the
 * patch runs instead of the body.
 */
@EvdezoInclude
class PersonalizedBusHomeFragment : RedbusFragment(), View.OnClickListener,
    BusHomeFragmentInterface.BusHomeView, PersonalizedBusOffersAdapter.BusOfferClick,
    AppBarLayout.OnOffsetChangedListener, PersonalizedRecentSearchAdapter.PersonalizedRecentSearchCallback, OTBCardView.OTBCardListener,
    BookingModel.GetMyBookingsCallback<List<MyBooking>> {

    private lateinit var presenter: BusHomeFragmentInterface.Presenter
    private var busBookingFlow: BusBookingFlowInterface? = null
    private var permission: MPermission? = null
    /**
     * Set in onCreate and read in onResume, so onCreate must run first.
     */
    private lateinit var restoreSession: RestoreSessionView
    /**
     * Set in onViewCreated; onResume passes it to updateDateViews, so a view must have been
     * created before resume.
     */
    private lateinit var calendar: Calendar
    private var source: CityData? = null
    private var destination: CityData? = null
    private var offers: ArrayList<Offer>? = null
    private lateinit var dateOfJourney: DateOfJourneyData
    private var userCityData: UserCityData? = null
    private var isAppBarCollapsed: Boolean = false
    private var selectedPreference: PersonalizedBusPreference.Data? = null
    private val className = this.javaClass.simpleName
    private val layoutId = 1

    private var dayOfMonth: Int = 0
    private var month: Int = 0
    private var year: Int = 0
    private var cardIndex = 0
    private var cardOrder = ""
    private val params = HashMap<String, String>()

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "onCreateView", LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java)
        return if (patch != null) {
            if (!patch.callSuper()) {
                // When a patch asks for super, only the superclass method runs and the inflation
                // below is skipped.
                patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOf(inflater, container, savedInstanceState)).toPatchJoinPoint()) as View?
            }
            else {
                super.onCreateView(inflater, container, savedInstanceState)
            }
        }
        else {
            val v = when {
                // Without a container nothing is inflated, and the fragment has no view.
                container == null -> null
                else -> inflate(container, R.layout.personalized_bus_home_fragment)
            }
            v
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        var patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "onCreate", Bundle::class.java)
        if (patch != null) {
            // As in onCreateView, a patch that asks for super skips the presenter and session
            // setup below. Later methods then meet uninitialised lateinit fields.
            if (!patch.callSuper()) {
                patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOf(savedInstanceState)).toPatchJoinPoint())
            }
            else {
                super.onCreate(savedInstanceState)
            }
        }
        else {
            super.onCreate(savedInstanceState)
            // The presenter must exist before the preference order is requested on the next line.
            presenter = BusHomeFragmentPresenter(this)
            presenter.getPreferenceOrder(BookingDataStore.getInstance().shouldHitPreferenceAPI())
            // The cast needs the fragment to be attached; a null activity throws here.
            restoreSession = RestoreSessionView(activity as Context)
            // Without a saved session, busBookingFlow stays null.
            if (SharedPreferenceManager.getSession() != null)
                busBookingFlow = BusBookingFlow.getInstance()
            scheduleRatingPrompt()
        }
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        var patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "onViewCreated", View::class.java, Bundle::class.java)
        // Unlike onCreate, a patch that asks for super still runs the normal body here.
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOf(view, savedInstanceState)).toPatchJoinPoint())
        }
        else {
            restoreBookingCities()
            calendar = Calendar.getInstance()
            bindClickListeners()
            refreshViews()
            checkUserLocation()
            BusEvents.sendBusHomeLoadedEvent()
            // The cast holds because onCreate always assigns a BusHomeFragmentPresenter. The false
            // flag is passed through unchanged.
            inflatePersonalizedViews((presenter as BusHomeFragmentPresenter).dataFromAvailSource, false)
        }
    }

    override fun onStart() {
        var patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "onStart", null)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOf()).toPatchJoinPoint())
        }
        else {
            super.onStart()
            BusEvents.sendScreenStartEvent(this.javaClass.simpleName)
        }
    }

    override fun onResume() {
        var patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "onResume", null)
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOf()).toPatchJoinPoint())
            }
            else {
                super.onResume()
            }
        }
        else {
            super.onResume()
            // Every resume resets the booking type to NORMAL, so a type set elsewhere does not
            // carry back into this screen.
            BookingDataStore.getInstance().bookingType = BookingDataStore.BookingType.NORMAL
            // The preference order is fetched again only when the data store asks for it.
            if (BookingDataStore.getInstance().shouldHitPreferenceAPI()) {
                presenter.getPreferenceOrder(BookingDataStore.getInstance().shouldHitPreferenceAPI())
            }
            updateRecentSearch()
            updateDateViews(calendar)
            checkOtbError()
            if (SharedPreferenceManager.getSession() == null)
                restoreSession.hideSession()
        }
    }

    private fun checkOtbError() {
        var patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "a", null)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOf()).toPatchJoinPoint())
        }
        else {
            if (activity != null) {
                // The card name is reported before clearAllData runs, because clearing first would
                // lose it.
                if (activity!!.intent.getBooleanExtra("OTB_ERROR", false)) {
                    RBFirebaseController.onOtbCardError(BookingDataStore.getInstance().cardName)
                    BookingDataStore.getInstance().clearAllData()
                    updateFireBaseCards()
                }
            }
        }
    }

    companion object

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, i: Int) {
        var patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "onOffsetChanged", AppBarLayout::class.java, Int::class.java)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOf(appBarLayout, i)).toPatchJoinPoint())
        }
        else {
            appBarLayout?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                // Called when the collapsing toolbar layout's state changed.
                override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                    // Here javaClass and the patch target refer to the anonymous listener, not to
                    // the fragment.
                    var patch = EvdezoCrashReporter.getPatch(javaClass, "onOffsetChanged", AppBarLayout::class.java, Int::class.java)
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOf(appBarLayout, verticalOffset)).toPatchJoinPoint())
                    }
                    else {
                        // Collapsed is set only at full scroll and expanded only at zero. Any
                        // offset in between keeps the last state. With totalScrollRange 300, -300
                        // collapses, -150 changes nothing and 0 expands.
                        if (Math.abs(verticalOffset) == appBarLayout!!.totalScrollRange) {
                            isAppBarCollapsed = true
                        }
                        else if (verticalOffset == 0) {
                            isAppBarCollapsed = false
                        }
                    }
                }
            })
        }
    }

    fun onEventMainThread(userLocationUpdated: Events.UserLocationUpdated) {
        var patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "onEventMainThread", Events.UserLocationUpdated::class.java)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOf(userLocationUpdated)).toPatchJoinPoint())
        }
        else {
            // Handles Events.UserLocationUpdated by passing the event's city data to
            // applyUserCity.
            applyUserCity(userLocationUpdated.userCityData)
        }
    }

    private var sourceCity: CityData? = null
    private var destCity: CityData? = null
    /**
     * Hides the loading indicator, clears the previous cards and builds new ones from
     * preferencesList.
     */
    override fun inflatePersonalizedViews(preferencesList: List<PersonalizedBusPreference>,isRefresh:Boolean) {

        // A callback that arrives after the fragment is detached does nothing.
        if (isAdded) {

            val progressBar = view?.findViewById<LinearLayout>(R.id.personalizedContainer)
                ?.findViewById<ProgressBar>(R.id.progressbar)
            progressBar?.visibility = View.GONE

            // remove all cards
            val cardContainer = requireView().findViewById<LinearLayout>(R.id.personalizedContainer)
            // With a single child nothing is removed, so the hidden progress bar stays and new
            // cards are appended after it. removeAllViewsInLayout clears the children without
            // requesting a layout pass.
            if (cardContainer.childCount > 1) {
                cardContainer.removeAllViewsInLayout()
            }

            addPersonalizedCards(preferencesList)
        }

    }

    // Concatenates the card ids in the given order.
    fun getViewOrder(preferencesList: List<PersonalizedBusPreference>): String {
        var orderString = ""
        for (item in preferencesList) {

            orderString += item.cardId

        }
        return orderString
    }

    /**
     * Each card id maps to one card, its params key and its add routine. Every add routine
     * inflates or creates the card, adds it to the container, tags it and then fills it.
     */
    private fun addPersonalizedCards(list: List<PersonalizedBusPreference>){
        for (item in list) {

            // Cards are added in list order. Unknown ids are skipped without a card or a params
            // entry. A repeated id adds a second card and overwrites that key's score in params.
            when (item.cardId) {

                1 -> {
                    cardOrder = cardOrder+item.cardId
                    addOffersCard()
                    params.put("OFFERS", item.score)
                }
                5 -> {
                    cardOrder = cardOrder+item.cardId
                    showRestoreSession()
                    params.put("RESTORE_SESSION", item.score)
                }

                20 -> {
                    cardOrder = cardOrder+item.cardId
                    addUpcomingTrips(item.data)
                    params.put("UPCOMING_TRIPS", item.score)
                }
                3 ->{
                    cardOrder = cardOrder+item.cardId
                    addRecentSearchCard()
                    params.put("RECENT_SEARCH", item.score)
                }
                2 ->{
                    cardOrder = cardOrder+item.cardId
                    addFeaturePromotion(item.data)
                    params.put("FEATURE_PROMOTION", item.score)
                }
                4 ->{
                    cardOrder = cardOrder+item.cardId
                    addRecommendedBusCard()
                    params.put("RECOMMENDED_BUS", item.score)
                }
                21 ->{
                    cardOrder = cardOrder+item.cardId
                    addBookReturnCard(item.data)
                    params.put("BOOK_RETURN", item.score)
                }
                22 ->{
                    cardOrder = cardOrder+item.cardId
                    addWalletCard(item.data)
                    params.put("WALLET", item.score)
                }

            }
        }
    }

    private fun showRestoreSession() {
        if (restoreSession.isSessionRestoreAvail) {
            restoreSession.setPresenter(presenter as BusHomeFragmentPresenter)
            // The booking data is cleared only when a session can be restored. The presenter is
            // set on the view before the view is attached to the container.
            BookingDataStore.getInstance().clearAllData()
            addRestoreSessionView()
        }
    }

    private fun addRestoreSessionView() {
        val layout =
            requireView().findViewById<LinearLayout>(R.id.personalizedContainer)
        layout.addView(restoreSession)

        showRestoreSession2()
    }

    // Shows the first trip when there are upcoming trips, otherwise hides the card.
    private fun showUpcomingTrips(list: List<PersonalizedBusPreference.Data>?) {

        val cardContainer = view?.findViewById<LinearLayout>(R.id.personalizedContainer)
        // This lookup relies on the tag set in addUpcomingTrips. showUpcomingTrips must run after
        // that tag is assigned, or the card is not found and nothing changes.
        val upcomingTripCard = cardContainer?.findViewWithTag<View>("UPCOMING_TRIPS")
        if (upcomingTripCard != null){
            if (list != null && list.isNotEmpty()) {
                var trips = filterUpcoming(list)
                if (trips.size > 0) {
                    // Setup runs only when the layout is present in the card.
                    upcomingTripCard.findViewById<LinearLayout>(R.id.upcomingTripsLayout)
                        ?.let {
                        setupSnapList(upcomingTripCard.findViewById(R.id.rv_UpcomingTrips), false)
                        upcomingTripCard.findViewById<LinearLayout>(R.id.upcomingTripsLayout).visibility = View.VISIBLE
                        upcomingTripCard.findViewById<RecyclerView>(R.id.rv_UpcomingTrips).adapter =
                            PersonalizedBusUpcomingTripsAdapter(list.subList(0,1)) {
                                openTripsWithTin(it)
                            }
                        bounceView(upcomingTripCard.findViewById<LinearLayout>(R.id.upcomingTripsLayout))
                        }

                }else{
                    upcomingTripCard.findViewById<LinearLayout>(R.id.upcomingTripsLayout).visibility = View.GONE
                }

            }else{
                upcomingTripCard.findViewById<LinearLayout>(R.id.upcomingTripsLayout).visibility = View.GONE
            }
        }
    }

    private fun addOffersCard() {
        val layout =
            requireView().findViewById<LinearLayout>(R.id.personalizedContainer)
        val offersCard = inflate(layout, R.layout.personalized_bus_offers_layout)
        layout.addView(offersCard)
        // findViewById on the container returns the first match, so a repeated card id tags the
        // earlier card again rather than the one just added.
        val card = layout.findViewById<LinearLayout>(R.id.offersLayout)
        card.tag = "OFFERS"
        loadOffers()
    }


    private fun addUpcomingTrips(list: List<PersonalizedBusPreference.Data>) {
        val layout =
            requireView().findViewById<LinearLayout>(R.id.personalizedContainer)
        val upcomingTripsCard = inflate(layout, R.layout.personalized_bus_upcoming_trips_layout)
        layout.addView(upcomingTripsCard)
        val upcomingTripsLayout = layout.findViewById<LinearLayout>(R.id.upcomingTripsLayout)
        upcomingTripsLayout.tag = "UPCOMING_TRIPS"
        showUpcomingTrips(list)
    }

    private fun addFeaturePromotion(list: List<PersonalizedBusPreference.Data>) {
        val layout =
            requireView().findViewById<LinearLayout>(R.id.personalizedContainer)
        val featurePromotionCard = inflate(layout, R.layout.personalized_bus_feature_promotion_layout)
        layout.addView(featurePromotionCard)
        val featurePromotionLayout = layout.findViewById<LinearLayout>(R.id.featurePromotionLayout)
        featurePromotionLayout.tag = "FEATURE_PROMOTION"
        updateFeaturePromotion(list)
    }

    private fun addRecentSearchCard() {
        val layout =
            requireView().findViewById<LinearLayout>(R.id.personalizedContainer)
        val recentSearchCard = inflate(layout, R.layout.personalized_bus_recent_search_layout)
        layout.addView(recentSearchCard)
        val recentSearchLayout = layout.findViewById<LinearLayout>(R.id.recentSearchLayout)
        recentSearchLayout.tag = "RECENT_SEARCH"
        updateRecentSearch()
    }

    private fun addRecommendedBusCard() {
        val layout =
            requireView().findViewById<LinearLayout>(R.id.personalizedContainer)
        val recommendedBusCard = inflate(layout, R.layout.personalized_bus_recommended_layout)
        layout.addView(recommendedBusCard)
        val recommendedBusLayout = layout.findViewById<LinearLayout>(R.id.recommendedBusLayout)
        recommendedBusLayout.tag = "RECOMMENDED_BUS"
        showRecommendedBus()
    }

    private fun addBookReturnCard(list: List<PersonalizedBusPreference.Data>) {
        val layout =
            requireView().findViewById<LinearLayout>(R.id.personalizedContainer)
        val bookReturnCard = inflate(layout, R.layout.personalized_book_return)
        layout.addView(bookReturnCard)
        val bookReturnLayout =
            layout.findViewById<LinearLayout>(R.id.bookReturnLayout)
        bookReturnLayout.tag = "BOOK_RETURN"
        showBookReturn(list)
    }

    private fun addWalletCard(list: List<PersonalizedBusPreference.Data>) {
        val context = activity
        // This throws if the fragment is no longer attached to an activity.
        val walletInfoCard = WalletExpirationView(context!!)
        requireView().findViewById<LinearLayout>(R.id.personalizedContainer)
            .addView(walletInfoCard)
        walletInfoCard.tag = "WALLET"
        // The RECENT_SEARCH score is only in params if a card with id 3 came earlier in the list.
        // Otherwise get returns null and toString passes the text "null". list[0] throws when the
        // wallet data list is empty.
        walletInfoCard.bindWalletInfo(list[0],params.get("RECENT_SEARCH").toString())
    }
}
