/*
 * Drives a bus home screen made of a search form (source, destination, date) above a column of
 * cards. The cards are inflated into personalizedContainer in the order of a preference list and
 * tagged with names such as "OFFERS" or "RECENT_SEARCH", so later updates find a card with
 * findViewWithTag and then hide it or fill its list. The form's state lives in sourceCity,
 * destCity, calendar and dateOfJourney and is copied into the BookingDataStore singleton; city and
 * date choices come back through onActivityResult, and validateAndSearch checks the form before
 * launchSearchScreen opens SearchBuses. onCreate must run first to build the presenter and the
 * RestoreSessionView, and onViewCreated sets calendar before onResume reads it. Each card's score
 * is kept in params under its tag name and passed to that card's analytics events.
 */
package `in`.redbus.android.busBooking.home.busPersonalization.view

import android.content.Context
import android.os.Bundle
import com.google.android.material.appbar.AppBarLayout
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
import `in`.redbus.android.data.objects.personalisation.PersonalizedBusPreference
import `in`.redbus.android.busBooking.otbBooking.view.OTBCardView
import `in`.redbus.android.data.objects.BookingDataStore
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.data.objects.Events
import `in`.redbus.android.data.objects.Offer
import com.lorralin.core.entities.common.CityData
import `in`.redbus.android.data.objects.mytrips.ticketDetails.MyBooking
import `in`.redbus.android.data.objects.rbnow.UserCityData
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.myBookings.model.BookingModel
import `in`.redbus.android.rbfirebase.RBFirebaseController
import `in`.redbus.android.root.RedbusFragment
import com.lorralin.core.utils.location.MPermission
import `in`.redbus.android.util.SharedPreferenceManager
import io.evdezo.pebbletracesdk.EvdezoCrashReporter
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint
import java.util.Calendar
import androidx.recyclerview.widget.RecyclerView
import android.widget.LinearLayout
import android.widget.ProgressBar
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedBusUpcomingTripsAdapter
import java.util.HashMap
import android.content.Intent
import android.widget.TextView
import com.crashlytics.android.Crashlytics
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedBusFeaturePromotionAdapter
import `in`.redbus.android.myBookings.busBooking.NewVelreNiaActivity
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.persistance.SnappyDbHelper
import java.text.ParseException
import java.util.concurrent.TimeUnit
import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import android.widget.ImageButton
import `in`.redbus.android.busBooking.home.HomeScreenReqCode
import `in`.redbus.android.busBooking.searchv3.view.fragment.OTGBottomSheet
import com.lorralin.feature.locationpicker.repository.data.RecentJourney
import `in`.redbus.android.referral.ReferNEarnActivity
import `in`.redbus.android.root.BottomNavigationFragments.PersonalizedHomeScreenFragment
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.UserLocUpdates
import java.util.Date
import java.util.Locale
import android.os.Handler
import `in`.redbus.android.busBooking.cityBpDpSearch.CitySelectScreen
import `in`.redbus.android.busBooking.home.CalendarActivity
import `in`.redbus.android.data.objects.ErrorObject
import `in`.redbus.android.myBookings.model.UnRatedBookingsModel
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.ET
import java.util.ArrayList
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import `in`.redbus.android.busBooking.search.SearchBuses
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import `in`.redbus.android.util.Utils
import java.text.DateFormatSymbols
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.redbus.android.App
import `in`.redbus.android.data.objects.Banner
import `in`.redbus.android.data.objects.mytrips.ticketDetails.BusBooking
import `in`.redbus.android.data.objects.search.BusData
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import `in`.redbus.android.feedback.BusOperatorRatingActivity
import `in`.redbus.android.offers.OffersSliderFragment
import `in`.redbus.android.payment.bus.BusPaymentActivity
import `in`.redbus.android.view.RbSnackbar
import android.widget.Button
import `in`.redbus.android.analytics.bus.HomeScreenEvents
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedBusRecommendedAdapter
import `in`.redbus.android.busBooking.otbBooking.summary.OTBRequestParams
import `in`.redbus.android.busBooking.otbBooking.summary.OTBSummaryActivity
import `in`.redbus.android.data.objects.rbFb.cardService.Card
import `in`.redbus.android.util.animations.RBAnimationUtils
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint.PatchJoinPointBuilder
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import `in`.redbus.android.offers.OffersListActivity
import io.evdezo.pebbletracesdk.codepatch.patch.Patch
import `in`.redbus.android.di.providers.RepositoryProvider
import com.lorralin.core.entities.common.home.UrgencyData
import com.lorralin.core.entities.srp.routes.ShortRouteShuttleMeta
import `in`.redbus.android.data.objects.GenericPromotion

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

    /**
     * Assigned in onCreate. onViewCreated and showRestoreSession cast it to
     * BusHomeFragmentPresenter, so another Presenter implementation would fail those casts with
     * ClassCastException.
     */
    private lateinit var presenter: BusHomeFragmentInterface.Presenter
    /// Call back interface
    private var busBookingFlow: BusBookingFlowInterface? = null
    private var permission: MPermission? = null
    /**
     * Built once in onCreate from the host activity. The same instance is added to the card column
     * by addRestoreSessionView and hidden by onResume when the session is gone.
     */
    private lateinit var restoreSession: RestoreSessionView
    /**
     * Assigned in onViewCreated, and earlier in restoreReturnBookingCities on the return-trip
     * path. handleDateResult checks isInitialized because it can run while the view, and so this
     * field, does not yet exist; every other reader assumes it is set.
     */
    private lateinit var calendar: Calendar
    /**
     * Filled only by showOffersOnHome. The offerList getter dereferences it with !!, and the "see
     * all" listener is attached only after this is assigned.
     */
    private var offers: ArrayList<Offer>? = null
    /**
     * Rewritten by setDateFromCalendar each time updateDateViews runs, so it always mirrors the
     * last calendar drawn on screen. It is copied into BookingDataStore before a search.
     */
    private var dateOfJourney: DateOfJourneyData? = null
    /**
     * Written only by checkUserLocation, and only when location permission is granted.
     * Location-update events go to setUserCity and do not change this field. isOtgAvailable and
     * getActiveFireBaseCards read it.
     */
    private var userCityData: UserCityData? = null
    /**
     * Set to true when the app bar is fully collapsed and to false when it is fully expanded.
     * Offsets in between leave it unchanged.
     */
    private var isAppBarCollapsed: Boolean = false
    private var selectedPreference: PersonalizedBusPreference.Data? = null
    private val className = this.javaClass.simpleName
    /**
     * A val set to 0, so every calendar intent carries 0 as its "BusinessUnit" extra.
     */
    private val layoutId: Int = 0

    /**
     * dayOfMonth, month and year are overwritten together by setDateFromCalendar. updateDateViews
     * reads month from here to pick the month name, so the two must stay in that order.
     */
    private var dayOfMonth: Int = 0
    private var month: Int = 0
    private var year: Int = 0
    /**
     * Receives Calendar.DAY_OF_WEEK (1 for Sunday up to 7) in setDateFromCalendar and is passed as
     * the fourth DateOfJourneyData argument.
     */
    private var cardIndex = 0
    /**
     * Card ids are appended with no separator and the string is never reset, so a second
     * inflatePersonalizedViews call adds to the old value. For example, ids 1, 3, 20 give "1320",
     * and a repeat gives "13201320".
     */
    private var cardOrder = ""
    /**
     * Maps a card's tag name to its score as text. Analytics read it with toString(), so a missing
     * key is sent as "null". Entries are never removed; a new preference list overwrites the keys
     * it contains and leaves the others.
     */
    private val params = HashMap<String, String>()

    /**
     * With no container it returns null and the fragment has no view. Otherwise the layout is
     * inflated through inflate, which does not attach it, and the fragment framework attaches the
     * returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "onCreateView", LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java)
        return if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOf(inflater, container, savedInstanceState)).toPatchJoinPoint()) as View?
            }
            else {
                super.onCreateView(inflater, container, savedInstanceState)
            }
        }
        else {
            val v = when {
                container == null -> null
                else -> inflate(container, R.layout.personalized_bus_home_fragment)
            }
            v
        }
    }

    /**
     * When a patch asks for super, only super.onCreate runs, so the presenter, restoreSession and
     * booking flow set up below are not created on that path.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        var patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "onCreate", Bundle::class.java)
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOf(savedInstanceState)).toPatchJoinPoint())
            }
            else {
                super.onCreate(savedInstanceState)
            }
        }
        else {
            super.onCreate(savedInstanceState)
            // The presenter is created before anything else uses it; getPreferenceOrder,
            // onViewCreated and all card code read it.
            presenter = BusHomeFragmentPresenter(this, RepositoryProvider.provideBusHomeRepository(App.getAppComponent().provideBusRetrofit()))
            // The store's flag is passed straight through here. onResume calls this again only
            // when the same flag is true.
            presenter.getPreferenceOrder(BookingDataStore.getInstance().shouldHitPreferenceAPI())
            // RestoreSessionView needs a context, and the host activity is attached by the time
            // onCreate runs.
            restoreSession = RestoreSessionView(activity as Context)
            if (SharedPreferenceManager.getSession() != null)
                busBookingFlow = BusBookingFlow.getInstance()
            // Schedules the unrated-trip check; this only starts the delayed work and does not
            // wait for it.
            checkForTripsRating()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "onViewCreated", View::class.java, Bundle::class.java)
        // Unlike onCreate, a patch that asks for super here falls through to the full body below.
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOf(view, savedInstanceState)).toPatchJoinPoint())
        }
        else {
            // Runs first because it may take the cities from a return-trip intent and open the
            // calendar before the saved state is read.
            restoreReturnBookingCities()
            // A fresh calendar is set before refreshViews, which may replace it with the stored
            // journey date. onResume relies on this field being initialised.
            calendar = Calendar.getInstance()
            bindClickListeners()
            // Loads saved cities and date into the form before checkUserLocation. setUserCity
            // fills the source only while it is still null, so saved cities take priority over the
            // device location.
            refreshViews()
            checkUserLocation()
            BusEvents.sendBusHomeLoadedEvent()
            // Builds the cards from the preference data the presenter already holds, so the column
            // is drawn without waiting for a new request.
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
            // The screen name sent is the runtime class's simple name.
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
            // Every return to this screen resets the booking type to NORMAL, which undoes the OTB
            // type set in onCardSelected.
            BookingDataStore.getInstance().bookingType = BookingDataStore.BookingType.NORMAL
            if (BookingDataStore.getInstance().shouldHitPreferenceAPI()) {
                presenter.getPreferenceOrder(BookingDataStore.getInstance().shouldHitPreferenceAPI())
            }
            // Refreshes the recent-search card with journeys stored while the user was away. It
            // does nothing until that card exists.
            updateRecentSearch()
            // Redraws the date with the current calendar so the Today/Tomorrow label stays right
            // after a day change.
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
            // The flag is read from the host activity's intent and is not removed, so every resume
            // with the same intent repeats these steps.
            if (activity != null) {
                if (activity!!.intent.getBooleanExtra("OTB_ERROR", false)) {
                    RBFirebaseController.onOtbCardError(BookingDataStore.getInstance().cardName)
                    // Clears the booking store before asking the recommended cards to refresh.
                    BookingDataStore.getInstance().clearAllData()
                    updateFireBaseCards()
                }
            }
        }
    }

    // Braces keep the next line's 'override' from being read as the companion's name.
    companion object {}

    /**
     * Each time this callback fires it registers one more anonymous listener on the app bar, and
     * those added listeners update isAppBarCollapsed.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        var patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "onOffsetChanged", AppBarLayout::class.java, Int::class.java)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOf(appBarLayout, i)).toPatchJoinPoint())
        }
        else {
            appBarLayout?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                // Called when the collapsing toolbar layout's state changed.
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    // The lookup uses javaClass of the anonymous listener, not the fragment class,
                    // so a patch for this callback is keyed on the listener's class.
                    var patch = EvdezoCrashReporter.getPatch(javaClass, "onOffsetChanged", AppBarLayout::class.java, Int::class.java)
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOf(appBarLayout, verticalOffset)).toPatchJoinPoint())
                    }
                    else {
                        // verticalOffset is 0 when expanded and negative while collapsing. With
                        // totalScrollRange 300, an offset of -300 marks the bar collapsed, 0 marks
                        // it expanded, and -150 leaves the flag as it was.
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
            // The event's city fills the source only when no source city is chosen yet.
            // userCityData itself is not updated here.
            setUserCity(userLocationUpdated.userCityData)
        }
    }

    /**
     * sourceCity and destCity are the search form's cities. Not every path copies them into
     * BookingDataStore, and launchSearchScreen writes the store from its arguments.
     */
    private var sourceCity: CityData? = null
    private var destCity: CityData? = null
    /**
     * Does nothing when the fragment is not added. It hides the progress bar inside the container,
     * then clears the container only when it has two or more children; with a single child, that
     * child stays and the new cards are appended after it.
     */
    override fun inflatePersonalizedViews(preferencesList: List<PersonalizedBusPreference>,isRefresh:Boolean) {

        if (isAdded) {

            val progressBar = view?.findViewById<LinearLayout>(R.id.personalizedContainer)
                ?.findViewById<ProgressBar>(R.id.progressbar)
            progressBar?.visibility = View.GONE

            // remove all cards
            val cardContainer = requireView().findViewById<LinearLayout>(R.id.personalizedContainer)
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
     * Cards are added in list order and each known id appends to cardOrder and stores its score.
     * Unknown ids are skipped with no card and no score.
     */
    private fun addPersonalizedCards(list: List<PersonalizedBusPreference>){
        for (item in list) {

            when (item.cardId) {

                1 -> {
                    cardOrder = cardOrder+item.cardId
                    addOffersCard()
                    params.put("OFFERS", item.score.toString())
                }
                5 -> {
                    cardOrder = cardOrder+item.cardId
                    showRestoreSession()
                    params.put("RESTORE_SESSION", item.score.toString())
                }

                20 -> {
                    cardOrder = cardOrder+item.cardId
                    addUpcomingTrips(item.data)
                    params.put("UPCOMING_TRIPS", item.score.toString())
                }
                3 ->{
                    cardOrder = cardOrder+item.cardId
                    addRecentSearchCard()
                    params.put("RECENT_SEARCH", item.score.toString())
                }
                2 ->{
                    cardOrder = cardOrder+item.cardId
                    addFeaturePromotion(item.data)
                    params.put("FEATURE_PROMOTION", item.score.toString())
                }
                4 ->{
                    cardOrder = cardOrder+item.cardId
                    addRecommendedBusCard()
                    params.put("RECOMMENDED_BUS", item.score.toString())
                }
                21 ->{
                    cardOrder = cardOrder+item.cardId
                    // For BOOK_RETURN and WALLET the score is stored before the card is added
                    // because showBookReturn and addWalletCard read it while building the card.
                    params.put("BOOK_RETURN", item.score.toString())
                    addBookReturnCard(item.data)
                }
                22 ->{
                    cardOrder = cardOrder+item.cardId
                    params.put("WALLET", item.score.toString())
                    addWalletCard(item.data)
                }

            }
        }
    }

    private fun showRestoreSession() {
        // Without a restorable session, card id 5 adds nothing, but the score is still stored and
        // the id still appended to cardOrder.
        if (restoreSession.isSessionRestoreAvail()) {
            restoreSession.setPresenter(presenter as BusHomeFragmentPresenter)
            // Clearing the store here removes its cities and date. The fragment's own sourceCity,
            // destCity and dateOfJourney keep their values.
            BookingDataStore.getInstance().clearAllData()
            addRestoreSessionView()
        }
    }

    private fun addRestoreSessionView() {
        val layout =
            requireView().findViewById<LinearLayout>(R.id.personalizedContainer)
        // Adds the single RestoreSessionView built in onCreate rather than a new view, then tags
        // and binds it in showRestoreSession2.
        layout.addView(restoreSession)

        showRestoreSession2()
    }

    // Shows the first trip when there are upcoming trips, otherwise hides the card.
    private fun showUpcomingTrips(list: List<PersonalizedBusPreference.Data>?) {

        val cardContainer = view?.findViewById<LinearLayout>(R.id.personalizedContainer)
        // The tag was set just before by addUpcomingTrips. A missing tag makes this method return
        // without changing anything.
        val upcomingTripCard = cardContainer?.findViewWithTag<View>("UPCOMING_TRIPS")
        if (upcomingTripCard != null){
            if (list != null && list.isNotEmpty()) {
                // Only trips whose boarding time is still ahead are kept, and subList(0,1) shows
                // the first of them in list order. With trips [past, +2h, +5h], the +2h trip is
                // shown.
                var trips = filterUpcoming(list)
                if (trips.size > 0) {
                    upcomingTripCard.findViewById<LinearLayout>(R.id.upcomingTripsLayout)
                        ?.let {
                        // The trips list is not snappable because only one item is shown.
                        setupSnapList(upcomingTripCard.findViewById(R.id.rv_UpcomingTrips), false)
                        upcomingTripCard.findViewById<LinearLayout>(R.id.upcomingTripsLayout).visibility = View.VISIBLE
                        upcomingTripCard.findViewById<RecyclerView>(R.id.rv_UpcomingTrips).adapter =
                            PersonalizedBusUpcomingTripsAdapter(trips.subList(0,1)) {
                                openUpcomingTrip(it)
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

    /**
     * addOffersCard and the other add methods that follow inflate a layout without attaching it,
     * add it to the column, then tag the inner layout found by id. Later lookups find that tagged
     * view by tag and call findViewById on it for the same id; findViewById also matches the view
     * itself, so the lookup returns the tagged layout.
     */
    private fun addOffersCard() {
        val layout =
            requireView().findViewById<LinearLayout>(R.id.personalizedContainer)
        val offersCard = inflate(layout, R.layout.personalized_bus_offers_layout)
        layout.addView(offersCard)
        val card = layout.findViewById<LinearLayout>(R.id.offersLayout)
        card.tag = "OFFERS"
        // Either starts the offers request or hides the card; the list itself is filled later by
        // showOffersOnHome.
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
        // Needs an attached activity, because context!! throws when the fragment is detached.
        val walletInfoCard = WalletExpirationView(context!!)
        requireView().findViewById<LinearLayout>(R.id.personalizedContainer)
            .addView(walletInfoCard)
        // Unlike the other cards, the tag goes on the wallet view itself, since it is not inflated
        // from a layout.
        walletInfoCard.tag = "WALLET"
        // The WALLET score is put in params before this card is added. An empty wallet data list
        // leaves the card unbound.
        list.firstOrNull()?.let { walletInfoCard.bindWalletInfo(it, params.get("WALLET").toString()) }
    }

    /**
     * boardingTime is in seconds and is turned into milliseconds before comparing with the clock.
     * For example, with the clock at 1000 s, a trip at 1600 s is kept and one at 1000 s is
     * dropped, because only strictly later times pass.
     */
    private fun filterUpcoming(list: List<PersonalizedBusPreference.Data>): ArrayList<PersonalizedBusPreference.Data> {
        val returnValue = ArrayList<PersonalizedBusPreference.Data> ()
        try {
            for (i in list.indices) {
                val milliSeconds = TimeUnit.SECONDS.toMillis(list[i].boardingTime)
                if (System.currentTimeMillis() < milliSeconds) {
                    returnValue.add(list[i])
                }
            }
        } catch (e: ParseException) {
            // On an exception the trips gathered so far are returned, so the list may be partial.
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
            // A null inside the data is logged to Crashlytics as well as printed; the loop then
            // stops.
            Crashlytics.logException(e)
        }
        return returnValue
    }

    private fun openUpcomingTrip(data: PersonalizedBusPreference.Data) {
        activity?.let {
            val intent = Intent(it, NewVelreNiaActivity::class.java)
            // The ticket screen is opened with the trip's tin as "ticket_id" and flagged as an
            // upcoming trip from my trips.
            intent.putExtra("ticket_id", data.tin)
            intent.putExtra("isFromMyTrips", true)
            intent.putExtra("isUpcoming", true)
            startActivity(intent)
        }
        // The event is sent only when an UPCOMING_TRIPS score was stored. Its position is always
        // 0, because only one trip is shown.
        params["UPCOMING_TRIPS"]?.let { RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.personalizedBusHomeScreenEvents.sendUpcomingTripsTapEvent(0, it, getMinutesUntil(data.boardingTime)) }
    }

    /**
     * The difference in milliseconds is truncated toward zero by toMinutes. A trip 5400 s ahead
     * gives "90", one 90 s in the past gives "-1", and one 30 s ahead gives "0".
     */
    private fun getMinutesUntil(boardingTime: Long): String {
        val milliSecondsUntil = TimeUnit.SECONDS.toMillis(boardingTime) - System.currentTimeMillis()
        val minutesUntil = TimeUnit.MILLISECONDS.toMinutes(milliSecondsUntil)
        return minutesUntil.toString()
    }

    private fun loadOffers() {
        // When the feature config turns offers off, no request is made and the offers card is
        // hidden.
        if (MemCache.getFeatureConfig().isShowOfferOnHomePage) {
            presenter.fetchAllActiveOffers(null)
        } else {
            requireView().findViewById<LinearLayout>(R.id.offersLayout).visibility = View.GONE
        }
    }

    private fun showRestoreSession2() {
        // Binds whatever session is stored at this moment, then tags the view so later code can
        // find it.
        restoreSession.setupData(SharedPreferenceManager.getSession())
        restoreSession.tag = "RESTORE_SESSION"
        bounceView(restoreSession)
    }

    /**
     * Called from addRecentSearchCard and from every onResume. It returns silently until the
     * RECENT_SEARCH card exists, reads the stored journeys each time and builds a new adapter on
     * every call.
     */
    private fun updateRecentSearch(isRefresh: Boolean = false) {
        val recentSearchLayout: View = view?.findViewById<LinearLayout>(R.id.personalizedContainer)?.findViewWithTag<View>("RECENT_SEARCH")
                ?: return
        if (recentSearchLayout.findViewById<LinearLayout>(R.id.recentSearchLayout) == null) return

        if (activity == null) {
            return
        }

        val list = SnappyDbHelper.getSnappyDbHelper().getRecentJourneys(context)
        // With no stored journeys the card is hidden but stays in the column, so a later resume
        // can show it again.
        if (list == null || list.isEmpty()) {
            recentSearchLayout.findViewById<LinearLayout>(R.id.recentSearchLayout).visibility = View.GONE
            return
        }
        this.setupSnapList(recentSearchLayout.findViewById(R.id.rv_RecentSearch), false)
        recentSearchLayout.findViewById<LinearLayout>(R.id.recentSearchLayout).visibility = View.VISIBLE
        recentSearchLayout.findViewById<LinearLayout>(R.id.recentSearchLayout).findViewById<View>(R.id.headerRecentSearch).visibility = View.VISIBLE
        // Two or more journeys use the recent_search heading; exactly one uses recentsearch.
        if (list.size > 1) {
            recentSearchLayout.findViewById<LinearLayout>(R.id.recentSearchLayout).findViewById<TextView>(R.id.txtHeadingLabel).text =
                    getString(R.string.recent_search)
        } else {
            recentSearchLayout.findViewById<LinearLayout>(R.id.recentSearchLayout).findViewById<TextView>(R.id.txtHeadingLabel).text =
                    getString(R.string.recentsearch)
        }
        val adapter = PersonalizedRecentSearchAdapter(ArrayList(list), this)
        recentSearchLayout.findViewById<RecyclerView>(R.id.rv_RecentSearch).adapter = adapter

        RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.personalizedBusHomeScreenEvents.sendRecentSearchDisplayEvent(list.size)
        // Both callers in this class use the default isRefresh of false, so this card does not
        // animate.
        bounceView(recentSearchLayout.findViewById(R.id.recentSearchLayout), isRefresh)
    }

    private fun updateFeaturePromotion(list: List<PersonalizedBusPreference.Data>?) {
        val featurePromotionLayout: View = view?.findViewById<LinearLayout>(R.id.personalizedContainer)?.findViewWithTag<View>("FEATURE_PROMOTION")
                ?: return
        if (featurePromotionLayout.findViewById<LinearLayout>(R.id.featurePromotionLayout) == null) return

        if (activity == null) {
            return
        }

        // A null or empty list hides the card and skips the filters.
        if (list == null || list.isEmpty()) {
            featurePromotionLayout.findViewById<LinearLayout>(R.id.featurePromotionLayout).visibility = View.GONE
            return
        }

        if (featurePromotionLayout.findViewById<LinearLayout>(R.id.featurePromotionLayout) == null) return
        // OTG promotions are removed when the user's city has no OTG, and hidden or disabled items
        // are dropped. If nothing is left, the card is hidden.
        val filteredList = filterVisiblePreferences(list)
        if (filteredList.isNullOrEmpty()) {
            featurePromotionLayout.findViewById<LinearLayout>(R.id.featurePromotionLayout).visibility = View.GONE
            return
        }
        // Only this list uses the default snappable true, so it is the only one with a snap
        // helper.
        this.setupSnapList(featurePromotionLayout.findViewById(R.id.rvFeaturePromotion))
        featurePromotionLayout.findViewById<LinearLayout>(R.id.featurePromotionLayout).visibility = View.VISIBLE
        featurePromotionLayout.findViewById<LinearLayout>(R.id.featurePromotionLayout).findViewById<View>(R.id.headerFeaturePromotion).visibility = View.VISIBLE
        featurePromotionLayout.findViewById<LinearLayout>(R.id.featurePromotionLayout).findViewById<TextView>(R.id.txtHeadingLabel).text =
                getString(R.string.whats_new)
        featurePromotionLayout.findViewById<RecyclerView>(R.id.rvFeaturePromotion).adapter = PersonalizedBusFeaturePromotionAdapter(filteredList) {
            // Each item's id decides the action and event in trackPromotionClick.
            trackPromotionClick(it.id)
        }
        bounceView(featurePromotionLayout.findViewById(R.id.featurePromotionLayout))
    }

    /**
     * Runs the OTG filter first, then keeps only items with show set, dropping id 1 unless
     * recharge is enabled. For example, ids [1, 2, 3], all shown, with recharge off and no OTG
     * city, give [2].
     */
    private fun filterVisiblePreferences(list: List<PersonalizedBusPreference.Data>): List<PersonalizedBusPreference.Data> {
        val returnValue = ArrayList<PersonalizedBusPreference.Data>()
        val prefs = filterOtgAvailability(list)
        prefs.forEach {
            if (it.show) {
                if (it.id == 1 && !MemCache.getFeatureConfig().isRechargeEnabled) {
                    return@forEach
                }
                returnValue.add(it)
            }
        }
        return returnValue
    }

    private fun filterOtgAvailability(list: List<PersonalizedBusPreference.Data>): List<PersonalizedBusPreference.Data> {
        // When OTG is available the input list itself is returned, not a copy.
        if (isOtgAvailable()) {
            return list
        }
        val returnValue = ArrayList<PersonalizedBusPreference.Data>()
        list.forEach {
            // Only items with id 3 are removed when OTG is not available.
            if (it.id != 3) {
                returnValue.add(it)
            }
        }
        return returnValue
    }

    /**
     * True only when the user city is known and the config lists its id as text. A cityId of 122
     * matches the entry "122". Because userCityData comes only from checkUserLocation, a user
     * without location permission never sees the OTG promotion.
     */
    private fun isOtgAvailable() = userCityData?.cityData != null && MemCache.getFeatureConfig().otgAvailCities != null && MemCache.getFeatureConfig().otgAvailCities.size > 0 && MemCache.getFeatureConfig().otgAvailCities.contains(userCityData?.cityData?.cityId.toString())

    private var bookingFlowInterface: BusBookingFlowInterface? = null

    private var dayOfWeek = 0

    /**
     * Set in showBookReturn before the card's button listener that reads it is attached;
     * applyBookReturn reads it.
     */
    private lateinit var bookReturnObj: PersonalizedBusPreference.Data

    private fun trackPromotionClick(id: Int) {
        if (activity != null) {
            // Ids 1, 2 and 3 lead to recharge, refer-and-earn and the OTG sheet. Any other id does
            // nothing. The event position is the id minus one, so id 3 is sent as position 2.
            when (id) {
                1 -> {
                    notifyParentHome()
                    RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.personalizedBusHomeScreenEvents
                            .sendFeaturePromotionTapEvent(id - 1, params["FEATURE_PROMOTION"].toString(),
                                    "MobileRecharge")
                }
                2 -> {
                    openReferNEarn()
                    RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.personalizedBusHomeScreenEvents
                            .sendFeaturePromotionTapEvent(id - 1, params["FEATURE_PROMOTION"].toString(), "ReferNEarn")
                }
                3 -> {
                    showOtgBottomSheet()
                    RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.personalizedBusHomeScreenEvents
                            .sendFeaturePromotionTapEvent(id - 1, params["FEATURE_PROMOTION"].toString(), "OTG")
                }
            }
        }
    }

    private fun notifyParentHome() {
        // This only acts when the fragment is hosted inside PersonalizedHomeScreenFragment. Under any other
        // parent the click does nothing.
        if (parentFragment is PersonalizedHomeScreenFragment) {
            (parentFragment as PersonalizedHomeScreenFragment).navigateToMobileRechargeScreen()
        }
    }

    private fun openReferNEarn() {
        activity?.let {
            val intent = Intent(it, ReferNEarnActivity::class.java)
            // The activity is started from the host activity, which the let block checks is
            // present.
            it.startActivity(intent)
        }
    }

    private fun showOtgBottomSheet() {
        val sheet = OTGBottomSheet()
        // activity!! does not throw here, because trackPromotionClick, the only caller, checks
        // activity first.
        sheet.show(activity!!.supportFragmentManager, sheet.tag)
    }

    /**
     * Sets a horizontal layout. Nested scrolling is turned off so the outer scroll view handles
     * vertical drags.
     */
    private fun setupSnapList(view: RecyclerView, snappable: Boolean = true) {
        view.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false

            ViewCompat.setNestedScrollingEnabled(this, false)
            if (snappable) {
                val snapHelper = LinearSnapHelper()
                // The fling listener is cleared first because
                // LinearSnapHelper.attachToRecyclerView throws IllegalStateException when the
                // RecyclerView already has an OnFlingListener, for example when this runs again on
                // the same list.
                onFlingListener = null
                snapHelper.attachToRecyclerView(view)
            }
        }

    }

    override fun onRecentSearchItemClick(recentJourney: RecentJourney, position: Int) {
        // The stored location type is upper-cased with an English locale before valueOf, so the
        // enum lookup does not depend on the device language. An unknown type name makes valueOf
        // throw IllegalArgumentException.
        val source = CityData(recentJourney.departureIdLong,
                recentJourney.departureName,
                CityData.LocationType.valueOf(recentJourney.depLocationType.uppercase(Locale.ENGLISH)),
                recentJourney.depParentName)


        // Coordinates are copied from the cached city with the same id when one exists; otherwise
        // the CityData keeps whatever the constructor gives it.
        val sourceCity = MemCache.getCityById(source.cityId.toInt())
        if (sourceCity != null) {
            source.latitude = sourceCity.latitude
            source.longitude = sourceCity.longitude
        }

        val dest = CityData(recentJourney.destinationIdLong,
                recentJourney.destinationName,
                CityData.LocationType.valueOf(recentJourney.destLocationType.uppercase(Locale.ENGLISH)),
                recentJourney.destParentName)

        val destCity = MemCache.getCityById(dest.cityId.toInt())
        if (destCity != null) {
            dest.latitude = destCity.latitude
            dest.longitude = destCity.longitude
        }

        val date = recentJourney.date
        // Note the argument order: destination first, then source.
        setJourneyDetails(dest, source, Date(date))
        RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.personalizedBusHomeScreenEvents
                .sendBusHomeRecentSearchPositionTappedEvent(position, params["RECENT_SEARCH"].toString(), source.name, dest.name)
    }

    /**
     * A journey date that is not in the past fills the form and searches at once with index 2,
     * which keeps this date. A past date instead opens the calendar with the recent-journey code;
     * the cities are already set in the fields, so the date result handler can start the search.
     */
    private fun setJourneyDetails(dest: CityData, source: CityData, date: Date) {
        sourceCity = source
        destCity = dest

        val dojCal = Calendar.getInstance()
        dojCal.time = date

        if (DateUtils.isNotPastDate(dojCal)) {
            val cal = Calendar.getInstance(Locale.getDefault())
            cal.timeInMillis = date.time
            dateOfJourney = DateOfJourneyData(cal[Calendar.DAY_OF_MONTH],
                    cal[Calendar.MONTH],
                    cal[Calendar.YEAR],
                    cal[Calendar.DAY_OF_WEEK])

            // The store gets the date here, but not the cities; launchSearchScreen writes those.
            BookingDataStore.getInstance().setDateOfJourneyData(dateOfJourney)
            this.calendar = cal
            requireView().findViewById<TextView>(R.id.txtSource).text = source.name
            requireView().findViewById<TextView>(R.id.txtDestination).text = dest.name
            updateDateViews(this.calendar)
            validateAndSearch(2)
        } else {
            launchCalendar(HomeScreenReqCode.CHOOSE_DATE_FOR_RECENT_JOURNEY)
        }
    }

    private fun checkUserLocation() {
        // A new MPermission is made on each call, and only the location permission is checked.
        permission = MPermission(activity)
        val userLocUpdates = UserLocUpdates.getInstance(context as Activity)
        if (permission!!.hasPermission(MPermission.Permission.LOCATION)) {
            userCityData = userLocUpdates.userCityData
            if (userCityData != null) {
                // Only with permission and a known city does the source get filled, and only if it
                // is still empty.
                setUserCity(userCityData!!)
            }
        }
    }

    private fun bindClickListeners() {
        // Only the form's five controls are bound here. The offers card binds its own "see all"
        // container in showOffersOnHome, and the book-return button gets a lambda in
        // showBookReturn.
        requireView().findViewById<LinearLayout>(R.id.dateLayout).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.sourceLayout).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.destinationLayout).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.btnSearch).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.btnSwap).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.sourceLayout -> {
                // 0 and 1 tell CitySelectScreen which city is being picked; the matching request
                // code routes the result to the right handler.
                openCitySelection(0, HomeScreenReqCode.CITY_SEARCH_SOURCE)
            }
            R.id.destinationLayout -> {
                openCitySelection(1, HomeScreenReqCode.CITY_SEARCH_DESTINATION)
            }
            R.id.dateLayout -> {
                launchCalendar(HomeScreenReqCode.CHOOSE_DATE)
            }
            R.id.btnTomorrow -> {
                proceedNormalBooking(1)
            }
            R.id.btnBookReturn -> {
                applyBookReturn()
            }
            R.id.btnToday -> {
                // 0 searches for today, 1 for tomorrow; 2 (day-after button) keeps the chosen date.
                proceedNormalBooking(0)
            }
            R.id.btnDayAfter -> {
                proceedNormalBooking(2)
            }
            R.id.btnSwap -> {
                swapCitySearch()
            }
            R.id.btnSeeAll -> {
                openOffersList()
            }
        }
    }

    private fun applyBookReturn() {
        // The cities are built from the stored ids and names only, with no location type or
        // coordinates.
        sourceCity = CityData(bookReturnObj.sourceId.toLong(), bookReturnObj.source)
        destCity = CityData(bookReturnObj.destinationId.toLong(),
                bookReturnObj.destination)
        BookingDataStore.getInstance().sourceCity = sourceCity
        BookingDataStore.getInstance().destCity = destCity
        requireView().findViewById<TextView>(R.id.txtSource).text = sourceCity?.name
        requireView().findViewById<TextView>(R.id.txtDestination).text = destCity?.name
        // The date view is reset to today, and proceedNormalBooking(0) then searches for today.
        updateDateViews(Calendar.getInstance())
        proceedNormalBooking(0)
        RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.personalizedBusHomeScreenEvents
                .sendBusHomeBookReturnTapEvent(params["BOOK_RETURN"].toString())
    }

    private var appBarCollapsed = false

    private val stringParams: HashMap<String, String> = HashMap()


    /**
     * Sets the source city from the user's current city data
     */
    private fun setUserCity(userCity: UserCityData?) {
        // Acts only when the user's city is known and no source has been picked yet, so a city the
        // user chose is never replaced.
        if (null != userCity?.cityData && sourceCity == null) {
            val name = userCity.cityData.name
            if (name != null) {
                // The city is looked up by name in MemCache. When the name is not cached,
                // sourceCity stays null and the field shows nothing new.
                sourceCity = MemCache.getCityByName(name)
                if (sourceCity != null) {
                    // The cached city's coordinates are replaced with the user's current position.
                    sourceCity?.latitude = userCity.lat.toString()
                    sourceCity?.longitude = userCity.lng.toString()
                    txtSource.text = sourceCity?.name

                }
            }
        }
    }

    /**
     * Set the booking cities from saved it from intent extras, if book return
     */
    private fun restoreReturnBookingCities() {
        if (activity != null) {
            // Only an intent with the "book_return" flag takes this path; its cities are
            // parcelables under SOURCE_CITY and DESTINATION_CITY.
            if (requireActivity().intent.getBooleanExtra("book_return", false)) {
                sourceCity = requireActivity().intent.getParcelableExtra("SOURCE_CITY")
                destCity = requireActivity().intent.getParcelableExtra("DESTINATION_CITY")

                //reset calendar
                calendar = Calendar.getInstance()

                //sync with booking datastore
                BookingDataStore.getInstance().sourceCity = sourceCity
                BookingDataStore.getInstance().destCity = destCity

                // launchCalendar may call resetJourneyDateIfPast, which reads calendar, so
                // calendar is set above before this call.
                launchCalendar(HomeScreenReqCode.CHOOSE_DATE_FOR_RETURN_TRIP)
            }
        }
    }


    /**
     * Launch calendar with requestcode and extra details
     * @param requestCode request code to launch calendar
     */
    private fun launchCalendar(requestCode: Int) {
        // Both analytics events are sent before the calendar opens, even if the user leaves
        // without choosing.
        RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.personalizedBusHomeScreenEvents.sendCalendarLaunchEvent()
        ET.trackCalendarLaunchEvent()

        if (dateOfJourney == null) {
            // When no date exists yet, resetJourneyDateIfPast redraws the date, and
            // updateDateViews sets dateOfJourney, so BOARDING_DATE below is not null.
            resetJourneyDateIfPast()
        }

        val calendarIntent = Intent(activity, CalendarActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("BOARDING_DATE", dateOfJourney)
        calendarIntent.putExtras(bundle)
        calendarIntent.putExtra("req_code", requestCode)
        calendarIntent.putExtra("BusinessUnit", layoutId)
        // Started from the host activity, so the result goes to the activity's onActivityResult
        // and reaches this fragment only if the activity passes it on.
        requireActivity().startActivityForResult(calendarIntent, requestCode)
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Launch ratings dialog
     */
    private fun checkForTripsRating() {
        if (AuthUtils.isUserSignedIn()) {
            // Handler() binds to the looper of the thread running onCreate, here the main thread,
            // and runs the fetch two seconds later.
            Handler().postDelayed({ fetchUnRatedBookings() }, 2000L)
        }
    }

    /**
     * Fetches all the unrated bookings if any
     */
    private fun fetchUnRatedBookings() {
        // The fragment may have been detached during the delay, so the activity is checked again.
        if (activity != null) {
            // This fragment is the callback, so results arrive in onMyBookingsRetrieved.
            UnRatedBookingsModel(activity).getPastUnratedBusBookingsFromCache(this)
        }
    }


    /**
     * Sends the same events and builds the same intent as launchCalendar.
     */
    private fun showCalendar(requestCode: Int) {
        RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.personalizedBusHomeScreenEvents.sendCalendarLaunchEvent()
        ET.trackCalendarLaunchEvent()

        if (dateOfJourney == null) {
            resetJourneyDateIfPast()
        }


        val calendarIntent = Intent(activity, CalendarActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("BOARDING_DATE", dateOfJourney)
        calendarIntent.putExtras(bundle)
        calendarIntent.putExtra("req_code", requestCode)
        calendarIntent.putExtra("BusinessUnit", layoutId)
        requireActivity().startActivityForResult(calendarIntent, requestCode)
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

    }


    private fun openCitySelection(cityType: Int, requestCode: Int) {
        val cityIntent = Intent(activity, CitySelectScreen::class.java)
        cityIntent.putExtra("cityType", cityType)
        // Like the calendar, this is started from the host activity, so the result reaches this
        // fragment only through the activity.
        requireActivity().startActivityForResult(cityIntent, requestCode)
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result with no Intent is ignored for every request code.
        if (data != null) {
            when (requestCode) {
                // With a view, the field's error is cleared and its text updated. Without one, the
                // city is only stored, and refreshViews shows it when the view is built.
                HomeScreenReqCode.CITY_SEARCH_SOURCE -> if (view != null) {
                    txtSource.error = null
                    handleCityResult(resultCode, data, 0)
                } else {
                    storeCityResult(resultCode, data, 0)
                }
                HomeScreenReqCode.CITY_SEARCH_DESTINATION -> if (view != null) {
                    txtDestination.error = null
                    handleCityResult(resultCode, data, 1)
                } else {
                    storeCityResult(resultCode, data, 1)
                }
                // With a view, handleDateResult2 redraws the date. Without one, handleDateResult
                // only stores it and creates calendar if needed, because the view-based path
                // assumes both exist.
                HomeScreenReqCode.CHOOSE_DATE -> if (view != null) {
                    handleDateResult2(resultCode, data)
                } else {
                    handleDateResult(resultCode, data)
                }
                HomeScreenReqCode.CHOOSE_DATE_FOR_RECENT_JOURNEY -> if (view != null) {
                    handleDateResult2(resultCode, data)
                } else {
                    handleDateResult(resultCode, data)
                }
                HomeScreenReqCode.CHOOSE_DATE_FOR_RETURN_TRIP -> if (view != null) {
                    handleDateResult2(resultCode, data)
                } else {
                    handleDateResult(resultCode, data)
                }
                // Handled the same way whether or not the view exists.
                // Guess: the failed OTB summary (started with 370) returns the seat selection error.
                HomeScreenReqCode.OTB_SUMMARY_FAIL -> handleSeatSelectionError(resultCode, data)

            }

        }
    }

    private fun handleSeatSelectionError(resultCode: Int, data: Intent) {
        // Every result except RESULT_CANCELED, including RESULT_OK, is treated as a failure. The
        // intent must carry a Serializable "ERROR", or the cast throws.
        if (resultCode != Activity.RESULT_CANCELED) {
            val mError = data.getSerializableExtra("ERROR") as ErrorObject
            val cardName = data.getStringExtra("CARD_NAME")
            presenter.onSeatSelectionFailure(cardName, mError)
            // A null detailed message becomes an empty string, which showSnackMessage skips.
            showSnackMessage(mError.detailedMessage ?: "")

        }
    }

    private fun handleDateResult(resultCode: Int, data: Intent) {
        if (resultCode == Activity.RESULT_OK) {

            // Missing extras default to 0. month uses Calendar's 0-based numbering, as
            // Calendar.set expects.
            dayOfMonth = data.getIntExtra("dayOfMonth", 0)
            month = data.getIntExtra("month", 0)
            year = data.getIntExtra("year", 0)

            if (!this::calendar.isInitialized) {
                calendar = Calendar.getInstance()
            }

            calendar.set(year, month, dayOfMonth)
            setDateFromCalendar(calendar)

            // The date is set in the store, and also copied there again by validateAndSearch,
            // whichever cities are present.
            BookingDataStore.getInstance().dateOfJourneyData = dateOfJourney


            // The search starts only when both cities were already picked; otherwise the chosen
            // date just waits in the form.
            if (sourceCity != null && destCity != null) {
                //reset the booking type
                BookingDataStore.getInstance().bookingType = BookingDataStore.BookingType.NORMAL
                //initiate search
                validateAndSearch(2)

            }

        }
    }

    /**
     * Method to handle and proceed a normal booking
     */
    private fun proceedNormalBooking(dataCode: Int) {
        BookingDataStore.getInstance().bookingType = BookingDataStore.BookingType.NORMAL
        // Index 0 searches today, 1 tomorrow, and 2 keeps the chosen date; see validateAndSearch.
        validateAndSearch(dataCode)
    }

    private fun handleCityResult(resultCode: Int, data: Intent, cityType: Int) {
        if (resultCode == Activity.RESULT_OK) {
            if (cityType == 0) {
                // The result's "city" parcelable replaces the field and the store entry. A missing
                // extra sets both to null.
                sourceCity = data.getParcelableExtra("city")
                txtSource.text = sourceCity?.name
                BookingDataStore.getInstance().sourceCity = sourceCity
            } else {
                destCity = data.getParcelableExtra("city")
                txtDestination.text = destCity?.name
                BookingDataStore.getInstance().destCity = destCity
            }
        }
    }


    /**
     * Stores the selected city in BookingDataStore
     */
    private fun storeCityResult(resultCode: Int, data: Intent, cityType: Int) {
        // Same as handleCityResult but without the text views, for when the fragment has no view.
        if (resultCode == Activity.RESULT_OK) {
            if (cityType == 0) {
                sourceCity = data.getParcelableExtra("city")
                BookingDataStore.getInstance().sourceCity = sourceCity
            } else {
                destCity = data.getParcelableExtra("city")
                BookingDataStore.getInstance().destCity = destCity
            }
        }
    }

    /**
     * Checks run in order: source, then destination, then equal names ignoring case, so "Pune" and
     * "pune" are rejected. Each failure marks a text view with an error and stops. Otherwise a
     * missing or past date is reset before the search. Error display needs the view.
     */
    private fun validateAndSearch(index: Int) {
        if (sourceCity == null) {
            val command = requireView().findViewById<TextView>(R.id.txtSource)
            showFieldError("Please enter your 'From' city name.", command)

        } else if (destCity == null) {

            val command = requireView().findViewById<TextView>(R.id.txtDestination)
            showFieldError("Please enter your 'To' city name.", command)

        } else if (sourceCity?.name.equals(destCity?.name, true)) {

            val command = requireView().findViewById<TextView>(R.id.txtSource)
            showFieldError("Please enter different city names for 'From' and 'To'.", command)

        } else {
            // resetJourneyDateIfPast compares the calendar field, not dateOfJourney, and rebuilds
            // dateOfJourney from it.
            if (dateOfJourney == null || !DateUtils.isNotPastDate(dateOfJourney?.calendar)) {
                resetJourneyDateIfPast()
            }

            // 0 searches for today, 1 for tomorrow, any other index keeps the chosen date
            when (index) {
                0 -> {
                    val c = Calendar.getInstance()
                    // Index 0 redraws the date with today and index 1 with tomorrow. Both rewrite
                    // dateOfJourney through setDateFromCalendar, and launchSearchScreen later
                    // updates the calendar field from that date.
                    updateDateViews(c)
                    RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendBusHomeTodayEvent("Today")
                }
                1 -> {
                    val tomorrow = DateUtils.getNextDay()
                    updateDateViews(tomorrow)
                    RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendBusHomeTodayEvent("Tomorrow")
                }
            }
            val bookingDataStore = BookingDataStore.getInstance()
            bookingDataStore.dateOfJourneyData = dateOfJourney
            // Both cities were checked for null above, so the !! do not throw here.
            launchSearchScreen(sourceCity!!, destCity!!, dateOfJourney, null)
        }
    }

    /**
     * Validating the journey date again in here and if found before current time then setting current date and time to views.
     */
    private fun resetJourneyDateIfPast() {
        // before() compares full timestamps, so any calendar not later than now is replaced by the
        // current instant. A date later today is kept, and one from this morning becomes now.
        val calendarInstance = Calendar.getInstance(Locale.getDefault())
        this.calendar = if (calendar.before(calendarInstance))
            calendarInstance
        else
            calendar

        // Redraws the date, which also rewrites dateOfJourney from calendar. This needs the view.
        updateDateViews(calendar)
    }

    private fun handleDateResult2(requestCode: Int, data: Intent) {
        // The first argument is compared with RESULT_OK, and callers pass the result code.
        if (requestCode == Activity.RESULT_OK) {
            dayOfMonth = data.getIntExtra("dayOfMonth", 0)
            month = data.getIntExtra("month", 0)
            year = data.getIntExtra("year", 0)
            // Unlike handleDateResult, this assumes calendar is already set, which holds once
            // onViewCreated has run.
            calendar.set(year, month, dayOfMonth)
            // The date is drawn first because updateDateViews is what rewrites dateOfJourney
            // before it is stored below.
            updateDateViews(calendar)
            val dataStore = BookingDataStore.getInstance()
            dataStore.dateOfJourneyData = dateOfJourney
            if (sourceCity != null && destCity != null) {
                val bookingDataStore = BookingDataStore.getInstance()
                bookingDataStore.bookingType = BookingDataStore.BookingType.NORMAL
                validateAndSearch(2)
            }

        }


    }

    /**
     * Accepts any calendar, whatever the parameter name says. dateOfJourney and the date fields
     * are set from it first, and the text views are then drawn from them.
     */
    private fun updateDateViews(tomorrow: Calendar) {
        setDateFromCalendar(tomorrow)
        val dom = requireView().findViewById<TextView>(R.id.txtDayOfMonth)
        dom.text = "${dateOfJourney?.dayOfMonth}"
        var dayOfWeek = dateOfJourney?.localeDayOfWeekString
        // The day-of-week text is adjusted with replacements taken from string resources.
        if (dayOfWeek != null && dayOfWeek.contains(getString(R.string.text_th_caps) + " ")) {
            dayOfWeek = dayOfWeek.replace(getString(R.string.text_th_caps) + " ", getString(R.string.text_t))
        }
        val dayOfWeekView = requireView().findViewById<TextView>(R.id.txtDayOfWeek)
        dayOfWeekView.text = dayOfWeek

        // The month name comes from the default locale's DateFormatSymbols, indexed by the field
        // set just above.
        var monthString = DateFormatSymbols().months[month]

        if (monthString.contains(getString(R.string.text_month) + " ")) {
            monthString = monthString.replace(getString(R.string.text_month) + " ", getString(R.string.text_th_caps))
        }
        // Names of three letters or fewer are kept whole; longer ones are cut to three.
        // "September" becomes "Sep," and "May" stays "May,".
        if (monthString.length <= 3) {
            val textMonth = requireView().findViewById<TextView>(R.id.txtMonth)
            textMonth.text = monthString + ","
        } else {
            val textMonth = requireView().findViewById<TextView>(R.id.txtMonth)
            textMonth.text = "" + monthString.substring(0, 3) + ","
        }
        // The label reads today, tomorrow, or stays empty for any other date.
        if (Utils.isCurrentDay(dateOfJourney)) {
            val txtLabelView = requireView().findViewById<TextView>(R.id.txtToday)
            txtLabelView.text = resources.getString(R.string.today_text)
        } else if (Utils.isTommorrowDay(dateOfJourney)) {
            val txtLabelView = requireView().findViewById<TextView>(R.id.txtToday)
            txtLabelView.text = resources.getString(R.string.tomorrow)
        } else {
            val txtLabelView = requireView().findViewById<TextView>(R.id.txtToday)
            txtLabelView.text = ""
        }
    }

    private fun setDateFromCalendar(tomorrow: Calendar) {
        dayOfMonth = tomorrow[Calendar.DAY_OF_MONTH]
        month = tomorrow[Calendar.MONTH]
        year = tomorrow[Calendar.YEAR]
        // Stores Calendar.DAY_OF_WEEK, which becomes the fourth DateOfJourneyData argument below.
        cardIndex = tomorrow[Calendar.DAY_OF_WEEK]
        dateOfJourney = DateOfJourneyData(dayOfMonth, month, year, cardIndex)

    }

    private fun showFieldError(errorString: String, command: TextView) {
        // The span makes the whole error message white. The field takes focus before the error is
        // set, so the error popup shows on it.
        val fgcspan_editTexts = ForegroundColorSpan(Color.WHITE)
        val sb = StringBuilder()
        sb.append(errorString)
        val ssb = SpannableStringBuilder(sb)
        ssb.setSpan(fgcspan_editTexts, 0, sb.length, 0)
        command.requestFocus()
        command.error = ssb
        // The validation event carries the plain message text.
        RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.personalizedBusHomeScreenEvents.sendValidationErrorEvent(
            sb.toString()
        )

    }

    /**
     * A null date falls back to the store's date. One of the two must be non-null, because date!!
     * below throws otherwise.
     */
    override fun launchSearchScreen(source: CityData, destination: CityData, dateOfJourneyData: DateOfJourneyData?, returnDate: DateOfJourneyData?) {
        var date = dateOfJourneyData
        if (date == null) date = BookingDataStore.getInstance().dateOfJourneyData
        val dataStore = BookingDataStore.getInstance()
        // Clears any nearby-search metadata left from an earlier search before the store is filled
        // for this one.
        dataStore.nearByMeta = null as SearchResponse.Meta?
        val intent = Intent(activity, SearchBuses::class.java).apply {
            // Inside apply the receiver is the Intent, but these calls change only the store and
            // the fragment's calendar; the intent itself carries no extras.
            BookingDataStore.getInstance().setSourceCity(source)
            BookingDataStore.getInstance().setDestCity(destination)
            BookingDataStore.getInstance().dateOfJourneyData = date
            // Intent has no calendar property, so this assigns the fragment's field, moving it to
            // the searched date.
            calendar = date!!.calendar
        }
        startActivity(intent)
        this.activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // Restoring the search and sending analytics run on a new background thread after the
        // screen is started. Any exception there is printed and dropped.
        Thread(Runnable {
            try {
                presenter.restoreSearchInitiated(source, destination, date)
                trackSearchEvent()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }).start()
    }

    /**
     * Reads the fragment's fields, not the arguments given to launchSearchScreen. All three events
     * share one try, so a null in the third skips only that one, after the first two are sent.
     */
    private fun trackSearchEvent() {
        try {
            BusEvents.sendBusSearchEvent(sourceCity, destCity, dateOfJourney)
            BusEvents.sendBusSearchCityNamesEvent(sourceCity?.name, destCity?.name, dateOfJourney)
            RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.personalizedBusHomeScreenEvents.sendSearchEvent(
                sourceCity!!.name, destCity!!.name, dateOfJourney!!.getDateOfJourney(1),
                dateOfJourney!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun refreshViews() {
        // The store's cities win. A recent journey is loaded only when one of them is missing.
        loadSavedCities()
        val bookingDataStore = BookingDataStore.getInstance()
        // The store's date replaces the field, even with null.
        dateOfJourney = bookingDataStore.dateOfJourneyData
        if (sourceCity != null) {
            val srcTxt: TextView = requireView().findViewById(R.id.txtSource)
            srcTxt.text = sourceCity?.name ?: resources.getString(R.string.city_hint)
        }
        if (destCity != null) {
            val destTxt: TextView = requireView().findViewById(R.id.txtDestination)
            destTxt.text = destCity?.name ?: resources.getString(R.string.city_hint)
        }
        // A stored date is drawn and put into calendar, then moved to now if it is past. With no
        // stored date, calendar keeps the fresh instance from onViewCreated.
        if (dateOfJourney != null) {
            val tomorrow = dateOfJourney!!.calendar
            updateDateViews(tomorrow)
            this.calendar = dateOfJourney!!.calendar
            resetJourneyDateIfPast()
        }
    }

    private fun loadRecentJourney() {
        val currentJourney: RecentJourney? =
            SnappyDbHelper.getSnappyDbHelper().getRecentJourney(context)
        if (currentJourney != null) {
            val dateLong: Long = currentJourney.getDate()
            val date = Date(dateLong)
            val calendar: Calendar = Calendar.getInstance()
            calendar.setTime(date)
            // A journey is used only with a departure id present, a departure id of 0 or more, a
            // destination id above 0, and a date not in the past. Departure 0 and destination 5
            // pass; destination 0 does not.
            if (currentJourney.getDepartureId() != null && currentJourney.getDepartureIdLong() >= 0 && currentJourney.getDestinationIdLong() > 0 && DateUtils.isNotPastDate(
                    calendar
                )
            ) {
                // Both cities are replaced even if one came from the store, so a partial saved
                // state gives way to the whole recent journey.
                sourceCity =
                    CityData(
                        currentJourney.getDepartureIdLong(),
                        currentJourney.getDepartureName(),
                        CityData.LocationType.valueOf(
                            currentJourney.getDepLocationType()
                                .uppercase(Locale.ENGLISH)
                        ),
                        currentJourney.getDepParentName()
                    )
                destCity =
                    CityData(
                        currentJourney.getDestinationIdLong(),
                        currentJourney.getDestinationName(),
                        CityData.LocationType.valueOf(
                            currentJourney.getDestLocationType()
                                .uppercase(Locale.ENGLISH)
                        ),
                        currentJourney.getDestParentName()
                    )
                dateOfJourney =
                    DateOfJourneyData(
                        calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.DAY_OF_WEEK)
                    )
                // Only the date goes into the store; the cities stay in the fragment's fields.
                dateOfJourney?.let { BookingDataStore.getInstance().setDateOfJourneyData(it) }
            }
        }
    }

    private fun loadSavedCities() {
        val bookingDataStore: BookingDataStore = BookingDataStore.getInstance()
        val sourceCity: CityData? = bookingDataStore.getSourceCity()
        if (sourceCity != null) {
            this.sourceCity = sourceCity
        }
        val destCity: CityData? = bookingDataStore.getDestCity()
        if (destCity != null) {
            this.destCity = destCity
        }
        // Runs after the store is read, so a recent journey is used only to fill a pair the store
        // could not complete.
        if (this.sourceCity == null || this.destCity == null) {
            loadRecentJourney()
        }
    }

    override fun onMyBookingsRetrieved(list: List<MyBooking>?, ticketCount: BookingModel.TICKET_COUNT?) {
        var ticket: MyBooking? = null
        if (!list.isNullOrEmpty()) {
            // The first booking that meets every condition is chosen, so at most one rating screen
            // opens.
            for (i in list.indices) {
                val curTime = Date()
                val ticketTime = Date()
                ticketTime.time = list[i].dateOfJourney

                val difference: Long = curTime.time - ticketTime.time
                // 1000*60*60*24 is 86,400,000 ms, which fits in an Int. Division truncates, and
                // abs takes past and future trips alike. A gap of 14.9 days counts as 14 and
                // passes; 15.2 counts as 15 and fails the check against 15.
                val daysDiff: Long = Math.abs(difference / (1000 * 60 * 60 * 24))

                // The booking must not be skipped, must be a bus booking, must be under 15 days
                // away, must match the app's country, and the country must have feedback turned
                // on.
                if (!list[i].isRatingSkipped && list[i].bookingType == MyBooking.BOOKING_TYPE.BUS && daysDiff < 15 && list[i].country == App.getAppCountryISO() && App.getCountryFeatures().isFeedbackEnabled) {
                    ticket = list[i]
                    break
                }
            }
        }
        if (ticket != null) {
            openRatingScreen(ticket)
        }
    }

    private fun openRatingScreen(mybooking: MyBooking) {
        if (activity != null) {
            val orderId = mybooking.getId()
            val intent = Intent(activity, BusOperatorRatingActivity::class.java)
            intent.putExtra("launchfrom", "rating")
            intent.putExtra("isRated", false)
            intent.putExtra("ticket_id", orderId)
            // The cast to BusBooking assumes a bus booking, which the BUS type check in
            // onMyBookingsRetrieved keeps for bookings from that path.
            intent.putExtra("travels_name", (mybooking as BusBooking).travelsName)
            intent.putExtra("SOURCE_CITY",(mybooking).source)
            intent.putExtra("DESTINATION_CITY",(mybooking).destination)
            // The boarding date is formatted with DateUtils for the rating screen.
            intent.putExtra("BOARDING_DATE" ,DateUtils.getCustomDateStringForRating(mybooking.dateOfJourney))
            startActivity(intent)
        }
    }

    override fun onUserNotAuthenticated(list: List<MyBooking>?) {
    }

    override fun onNetworkNotAvailable(list: List<MyBooking>?) {
    }

    override fun onError(code: Int, message: String?) {

    }

    override fun onError() {
    }

    override fun showProgressBar() {
    }

    override fun hideProgressBar() {
    }

    override fun showSnackMessage(message: String?) {
        // Null or empty messages are not shown. The snackbar is anchored on txtSource, which needs
        // the view.
        if (!TextUtils.isEmpty(message)) RbSnackbar.showSnackbar(
            txtSource, message
        )
    }

    override fun showSnackMessage(resId: Int) {
        RbSnackbar.showSnackbarWithDuration(txtSource, getString(resId), 0)
    }

    override fun hideSnackMessage() {
        TODO("not implemented")
    }

    override fun stopInteraction(stop: Boolean) {
        TODO("not implemented")
    }

    override fun showBanner(banner: Banner?) {
        TODO("not implemented")
    }

    override fun showNormalSearch() {
        TODO("not implemented")
    }

    // Later members of the view and bookings contracts; this screen has no view for them.
    override fun showUrgencyInfo(urgencyData: UrgencyData?) {}

    override fun showGenericPromotion(genericPromotion: GenericPromotion) {}

    override fun showEmergencyCardTiles(offers: List<Offer>, message: String) {}

    override fun showServiceTimeSlots(currentPosition: Int, items: ArrayList<ShortRouteShuttleMeta.ShortRouteSlotInfoList>, sourcId: String, destId: String) {}

    override fun hideServiceTimeSlots() {}

    override fun showScratchCardPromotion(genericPromotion: GenericPromotion) {}

    override fun isPackageScreen(): Boolean = false

    override fun renderAds() {}

    //--------------------------------------OFFERS-----------------------------------------------------
    override fun onBusOfferItemClick(position: Int, offers: List<Offer>, source: String) {
        // The adapter's offers list and the source argument are not used; the slider opens on
        // position within offerList.
        showDetailOffer(position)
        val events = RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents()
        // The event carries the tapped position and the offers card score.
        events.getPersonalizedBusHomeScreenEvents().sendBusHomeOfferTapEvent(
            position,
            params["OFFERS"].toString()
        )
    }

    private fun showDetailOffer(position: Int) {
        try {
            // The list is turned into JSON with Gson, and the TypeToken keeps the ArrayList<Offer>
            // element type for reading it back. When offers were never loaded, the getter's !!
            // throws, the catch below prints it, and no dialog opens.
            val gson = Gson()
            val json = gson.toJson(
                offerList,
                object : TypeToken<ArrayList<Offer>>() {

                }.type
            )
            val offersSliderFragment = OffersSliderFragment()
            val args = Bundle()
            args.putString("offersList", json)
            args.putInt("position", position)
            offersSliderFragment.arguments = args
            offersSliderFragment.show(requireActivity().supportFragmentManager, "Dialog Fragment")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    override fun onRestoreSessionBusSelected(busData: BusData?) {
        // Each restore-session callback hands the step to the booking flow and does nothing when
        // no flow was created in onCreate.
        busBookingFlow?.onBusSelected(activity as Activity?, busData, null, 0, null, null, false)
    }

    override fun onRestoreSessionSeatSelected(
        seatLayoutData: SeatLayoutDataV2?,
        seatDataList: ArrayList<SeatData>?,
        busData: BusData?
    ) {
        busBookingFlow?.onSeatSelected(activity as Activity?, seatLayoutData, seatDataList, busData, false, null, null)
    }

    override fun onRestoreSessionBpDpSelected() {
        busBookingFlow?.onBpDpSelected(activity as Activity?, false)
    }

    override fun onRestoreSessionLaunchPaymentScreen(orderID: String?) {
        // The payment screen opens with the order id whether or not a booking flow exists.
        val intent = Intent(activity, BusPaymentActivity::class.java)
        intent.putExtra("orderId", orderID)
        startActivity(intent)
    }


    private var busBookingFlowInterface: BusBookingFlowInterface? = null

    //OTB
    override fun showOTBSummaryScreen(card: Card?, otbRequestParams: OTBRequestParams?) {
        val patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "showOTBSummaryScreen", Card::class.java, OTBRequestParams::class.java)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.methodForPatch).setTarget(this).setArguments(arrayOf(card, otbRequestParams)).toPatchJoinPoint())
        }else{
            activity?.let {
                val otbIntent = Intent(activity, OTBSummaryActivity::class.java)
                otbIntent.putExtra("CARD_SELECTED", card)
                otbIntent.putExtra("REQUEST_PARAM", otbRequestParams)
                // Started from the fragment itself, so the result returns to this fragment's
                // onActivityResult without the activity passing it on.
                this@PersonalizedBusHomeFragment.startActivityForResult(otbIntent, 370)
            }
        }
    }

    override fun showRecommendedBus() {/* recommend cards  */
        val patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "showRecommendedBus", null)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.methodForPatch).setTarget(this).setArguments(arrayOf()).toPatchJoinPoint())
        }else{


            val personalizedContainer = view?.findViewById<LinearLayout>(R.id.personalizedContainer)

            val recommendedBusLayout = personalizedContainer?.findViewWithTag<View?>("RECOMMENDED_BUS")
            if (null != recommendedBusLayout) {


                // Cards are fetched for the user's city; userCityData is null without location
                // permission.
                val recommendedCards = presenter.getActiveFireBaseCards(userCityData)
                if (recommendedCards.size == 0) {
                    val recommendedBusLayout1 = recommendedBusLayout.findViewById<LinearLayout>(R.id.recommendedBusLayout)
                    recommendedBusLayout1.visibility = View.GONE
                } else {
                    val recmdBusLayout = recommendedBusLayout.findViewById<LinearLayout>(R.id.recommendedBusLayout)
                    if (recmdBusLayout != null) {
                        val rvRecommendedBus: RecyclerView = recommendedBusLayout.findViewById<RecyclerView>(R.id.rv_RecommendedBus)
                        // bounceView gets no animate flag, so nothing animates.
                        bounceView(rvRecommendedBus)



                        val recmdBusLayout1 = recommendedBusLayout.findViewById<LinearLayout>(R.id.recommendedBusLayout)
                        recmdBusLayout1.visibility = View.VISIBLE

                        val header = recmdBusLayout1.findViewById<View>(R.id.headerRecommendedBus)
                        header.visibility = View.VISIBLE



                        val txtRecommendedHeading = recmdBusLayout1.findViewById<TextView>(R.id.txtHeadingLabel)
                        txtRecommendedHeading.text = getString(R.string.otb_intro)

                        // The adapter gets this fragment as its listener, so card taps and
                        // dismissals come back to onCardSelected and onCardDismiss.
                        val personalizedAdapter = PersonalizedBusRecommendedAdapter(recommendedCards, this)
                        rvRecommendedBus.adapter = personalizedAdapter
                    }
                    val size = recommendedCards.size
                    // Every card returned is tracked with true as the last argument, even when the
                    // inner layout was not found. Three cards send three events with positions 0,
                    // 1 and 2.
                    for (i in 0 until size) {
                        val card = recommendedCards[i]
                        trackRecommendedBusClick(card, i, true)
                    }
                }
            }
        }
    }

    /*  Book Return */
    private fun showBookReturn(recentSearchList: List<PersonalizedBusPreference.Data>?) {
        val patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "k", List::class.java)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.methodForPatch).setTarget(this).setArguments(arrayOf(recentSearchList)).toPatchJoinPoint())
        }else{
            val personalizedContainer = view?.findViewById<LinearLayout>(R.id.personalizedContainer)
            val bookReturnLayout = personalizedContainer?.findViewWithTag<View?>("BOOK_RETURN")
            if (bookReturnLayout != null) {
                // A null or empty list hides the card.
                if (recentSearchList == null || recentSearchList.isEmpty()) {
                    val bookReturnLayout1 = requireView().findViewById<LinearLayout>(R.id.bookReturnLayout)
                    bookReturnLayout1.visibility = View.GONE
                } else {
                    val bookReturnLayout2 = bookReturnLayout.findViewById<LinearLayout>(R.id.bookReturnLayout)
                    if (bookReturnLayout2 != null) {
                        // Only the first item is used, and the button's listener set below reads
                        // bookReturnObj.
                        selectedPreference = recentSearchList[0]
                        bookReturnObj = recentSearchList[0]
                        val bookReturnLayout3 = bookReturnLayout.findViewById<LinearLayout>(R.id.bookReturnLayout)
                        bookReturnLayout3.visibility = View.VISIBLE

                        val header = bookReturnLayout3.findViewById<View>(R.id.headerBookReturn)
                        header.visibility = View.VISIBLE

                        val bookReturnButton = bookReturnLayout3.findViewById<Button>(R.id.bookReturn)
                        bookReturnButton.setOnClickListener { applyBookReturn() }

                        val txtBookReturnHeading = bookReturnLayout3.findViewById<TextView>(R.id.txtHeadingLabel)
                        txtBookReturnHeading.text = getString(R.string.book_return_header)

                        val txtSrcDst = bookReturnLayout3.findViewById<TextView>(R.id.txtSrcDst)
                        val bookReturnSrcDst = getBookReturnSrcDst(selectedPreference!!)
                        // Without a patch, getBookReturnSrcDst always contains " - ", so this hide
                        // branch is reached only when a patch returns an empty string.
                        if (bookReturnSrcDst != "") {
                            txtSrcDst.text = bookReturnSrcDst

                            bounceView(view?.findViewById<LinearLayout>(R.id.bookReturnLayout))
                            val analytics: HomeScreenEvents = RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents
                            // If "BOOK_RETURN" is absent from params, the literal string
                            // "null" is sent, because toString() on a null String? gives "null".
                            analytics.personalizedBusHomeScreenEvents.sendReturnTripCardDisplay(params["BOOK_RETURN"].toString())
                        } else {
                            val bookReturnLayout4 = requireView().findViewById<LinearLayout>(R.id.bookReturnLayout)
                            bookReturnLayout4.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Joins source and destination with a spaced dash. For example, source A and destination B
     * give "A - B".
     */
    fun getBookReturnSrcDst(preference: PersonalizedBusPreference.Data): String {
        val patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "getBookReturnSrcDst", PersonalizedBusPreference.Data::class.java)
        var str = ""
        if (patch != null && !patch.callSuper()){
            str = patch.apply(PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.methodForPatch).setTarget(this).setArguments(arrayOf(preference)).toPatchJoinPoint()) as String
        }else{
            str = preference.source + " - " + preference.destination
        }
        return str
    }

    override fun onCardSelected(cardName: String, card: Card, adapterPosition: Int) {
        val patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "onCardSelected", String::class.java, Card::class.java, Int::class.java)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.methodForPatch).setTarget(this).setArguments(arrayOf(cardName, card, adapterPosition)).toPatchJoinPoint())
        }else {
            // The tap is tracked with false as the last argument, unlike the display events in
            // showRecommendedBus.
            trackRecommendedBusClick(card, adapterPosition, false)
            presenter.onFireBaseCardSelected(cardName, card)
            // The booking type is set to OTB after the presenter handles the card; onResume sets
            // it back to NORMAL.
            BookingDataStore.getInstance().setBookingType(BookingDataStore.BookingType.OTB)
        }
    }

    override fun onCardDismiss(card: Card) {
        val patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "onCardDismiss", Card::class.java)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.methodForPatch).setTarget(this).setArguments(arrayOf(card)).toPatchJoinPoint())
        }else{
            val analytics: HomeScreenEvents = RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents
            analytics.personalizedBusHomeScreenEvents.sendBusHomeScreenOtbCardDismissEvent(card.cardName)
            // Removal is left to the presenter; this method only sends the dismiss event first.
            presenter.removeFireBaseCard(card)
        }
    }

    override fun updateFireBaseCards() {
        val patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "updateFireBaseCards", null)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.methodForPatch).setTarget(this).setArguments(arrayOf()).toPatchJoinPoint())
        }else{
            // Does nothing until the recommended list has an adapter, meaning the RECOMMENDED_BUS
            // card was built. requireView needs the fragment's view.
            val adapter = (requireView().findViewById<View>(R.id.rv_RecommendedBus) as RecyclerView?)?.adapter
            if (adapter != null) {
                val recommendedCards = presenter.getActiveFireBaseCards(userCityData)
                // When no active cards remain, the whole recommended layout is hidden. Otherwise
                // the existing adapter is told its data changed; no new adapter is made.
                if (recommendedCards.size == 0) {
                    val recommendedLayout = requireView().findViewById<LinearLayout>(R.id.recommendedBusLayout)
                    recommendedLayout.visibility = View.GONE
                } else {
                    (requireView().findViewById<View>(R.id.rv_RecommendedBus) as RecyclerView).adapter!!.notifyDataSetChanged()
                }
            }
        }
    }


    override fun showOffersOnHome(offers: List<Offer?>?) {
        val patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "showOffersOnHome", List::class.java)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.methodForPatch).setTarget(this).setArguments(arrayOf(offers)).toPatchJoinPoint())
        }else{
            val personalizedContainer = view?.findViewById<LinearLayout>(R.id.personalizedContainer)
            val offerLayoutView = personalizedContainer?.findViewWithTag<View?>("OFFERS")

            // Offers are drawn only when the OFFERS card exists; otherwise they are dropped
            // without being stored in offers.
            if (null != offerLayoutView) {
                (offerLayoutView.findViewById<View>(R.id.offersLayout) as LinearLayout?)?.let {
                    if (offers == null || offers.isEmpty()) {
                        val offersLayout1 = offerLayoutView.findViewById<LinearLayout>(R.id.offersLayout)
                        offersLayout1.visibility = View.GONE
                    } else {
                        // The cast requires the caller to pass an ArrayList, or it throws
                        // ClassCastException. The same list object is kept for the slider and the
                        // list screen.
                        this.offers = offers as ArrayList<Offer>
                        val seeAllLabelContainer: View = it.findViewById(R.id.seeAllLabelContainer)
                        // The "see all" container is bound only here, after offers is set, so the
                        // getter it leads to has data.
                        seeAllLabelContainer.setOnClickListener(this)

                        val rvOffer = offerLayoutView.findViewById<RecyclerView>(R.id.rvOffer)
                        bounceView(rvOffer)

                        val offersLayout = offerLayoutView.findViewById<LinearLayout>(R.id.offersLayout)
                        val txtHeading = offersLayout.findViewById<TextView>(R.id.txtHeadingLabel)
                        txtHeading.text = activity!!.getString(R.string.offers)

                        val seeAllLabelContainer2 = offersLayout.findViewById<LinearLayout>(R.id.seeAllLabelContainer)
                        seeAllLabelContainer2.visibility = View.VISIBLE

                        val offersLayout1 = offerLayoutView.findViewById<LinearLayout>(R.id.offersLayout)
                        offersLayout1.visibility = View.VISIBLE

                        val offersLayout2 = offerLayoutView.findViewById<LinearLayout>(R.id.offersLayout)
                        val headerOffers = offersLayout2.findViewById<View>(R.id.headerOffers)
                        headerOffers.visibility = View.VISIBLE

                        // This fragment is the item click listener, so taps come to
                        // onBusOfferItemClick.
                        val adapter = PersonalizedBusOffersAdapter(context, offers, this, true, null)
                        rvOffer.adapter = adapter

                        val offersLayout3 = offerLayoutView.findViewById<LinearLayout>(R.id.offersLayout)
                        bounceView(offersLayout3)
                    }
                }
            }
        }
    }


    /*  Offers */
    private val offerList: ArrayList<Offer>
        private get() {
            val patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "x", null)
            var arrayList = ArrayList<Offer>()
            if (patch != null && !patch.callSuper()){
                arrayList = patch.apply(PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.methodForPatch).setTarget(this).setArguments(arrayOf()).toPatchJoinPoint()) as ArrayList<Offer>
            }else{
                // Returns the stored list itself, not a copy, and throws when no offers were shown
                // yet.
                return offers!!
            }
            return arrayList
        }


    /**
     * Adds a bounce animation to the view when [animate] is true.
     */
    private fun bounceView(view: View?, animate: Boolean = false) {
        val patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "a", View::class.java, Boolean::class.java)
        if (patch != null && !patch.callSuper()){
            patch.apply(PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.methodForPatch).setTarget(this).setArguments(arrayOf(view, animate)).toPatchJoinPoint())
        }else{

            // No caller in this class passes true, so none of its calls animate; each call still
            // does the patch lookup.
            if (animate) {
                RBAnimationUtils.bounce(view, 0.2, 8.1)
            }
        }
    }

    private fun openOffersList() {
        val arguments: Array<Any?> = arrayOfNulls<Any?>(0)

        val patch: Patch? = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "y", *arrayOfNulls(0))

        // The condition is true when there is no patch or the patch asks for super, and then the
        // empty branch falls through to the body. Only a patch that declines super runs here and
        // returns early.
        if (patch?.callSuper() != false) {
        } else {
            val localPatchJoinPoint: PatchJoinPoint? = PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(arguments)
                    .toPatchJoinPoint()
            patch.apply(localPatchJoinPoint)
            return
        }
        if (activity != null) {
            val intent = Intent(activity, OffersListActivity::class.java)
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing OffersListActivity forward instead
            // of starting a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.putParcelableArrayListExtra("offers", offerList)
            activity!!.startActivity(intent)
            activity!!.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    private fun trackRecommendedBusClick(card: Card, adapterPosition: Int, isReturn: Boolean) {
        val arguments: Array<Any?> = arrayOf(card, adapterPosition, isReturn)

        val patch: Patch? = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "a",
                Card::class.java, Int::class.java, Boolean::class.java)

        if (patch?.callSuper() != false) {
        } else {
            val localPatchJoinPoint: PatchJoinPoint? = PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(arguments)
                    .toPatchJoinPoint()
            patch.apply(localPatchJoinPoint)
            return
        }
        // Every card field goes into one event with the position, the recommended card score and
        // the isReturn flag.
        RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().getPersonalizedBusHomeScreenEvents()
                .sendRecommendedBusClickEvent(card.getSrcName(), card.getDestName(), card.getBusType(), card.getBpId(),
                        card.getDpId(), card.getDepTime(), card.getDoj(), adapterPosition,
                        card.getRouteId(), card.getNetFare(), card.getTotalRatingForRoute(),
                        card.getUserRatingForRoute(), card.getInventoryScore(), params["RECOMMENDED_BUS"].toString(), isReturn)
    }

    fun inflate(parent: ViewGroup, layoutRes: Int): View {
        val arguments: Array<Any?> = arrayOf(parent, layoutRes)

        val patch: Patch? = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "inflate",
                ViewGroup::class.java, Int::class.java)

        if (patch?.callSuper() != false) {
        } else {
            val localPatchJoinPoint: PatchJoinPoint? = PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(arguments)
                    .toPatchJoinPoint()
            return patch.apply(localPatchJoinPoint) as View
        }
        // attachToRoot is false, so parent only supplies layout params, and callers add the view
        // themselves.
        return LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
    }

    private fun swapCitySearch() {
        val arguments: Array<Any?> = arrayOfNulls<Any?>(0)

        val patch: Patch? = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "z", *arrayOfNulls(0))

        if (patch?.callSuper() != false) {
        } else {
            val localPatchJoinPoint: PatchJoinPoint? = PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(arguments)
                    .toPatchJoinPoint()
            patch.apply(localPatchJoinPoint)
            return
        }
        // Swapping needs both cities; with either one missing, the tap does nothing and shows no
        // error.
        if (sourceCity != null && destCity != null) {
            val rotation = AnimationUtils.loadAnimation(context, R.anim.rotate)
            val fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)
            requireView().findViewById<View>(R.id.btnSwap).startAnimation(rotation)
            requireView().findViewById<View>(R.id.txtSource).startAnimation(fadeOut)
            requireView().findViewById<View>(R.id.txtDestination).startAnimation(fadeOut)
            // The listener is set just after the animations start. Animation callbacks come on a
            // later draw, so it is in place before they fire.
            fadeOut.setAnimationListener(object : Animation.AnimationListener {

                // A single fade-in animation is shared by both text views.
                private val fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in)

                override fun onAnimationStart(animation: Animation) {
                    val arguments: Array<Any?> = arrayOf(animation)

                    val patch: Patch?

                    patch = EvdezoCrashReporter.getPatch(javaClass, "onAnimationStart", Animation::class.java)

                    if (patch == null || patch.callSuper()) {
                    } else {
                        val localPatchJoinPoint: PatchJoinPoint? = PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch())
                                .setMethod(patch.getMethodForPatch())
                                .setTarget(this)
                                .setArguments(arguments)
                                .toPatchJoinPoint()
                        patch.apply(localPatchJoinPoint)
                        return
                    }
                }

                override fun onAnimationEnd(animation: Animation) {
                    val arguments: Array<Any?> = arrayOf(animation)

                    val patch: Patch? = EvdezoCrashReporter.getPatch(javaClass, "onAnimationEnd", Animation::class.java)

                    if (patch?.callSuper() != false) {
                    } else {
                        val localPatchJoinPoint: PatchJoinPoint? = PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch())
                                .setMethod(patch.getMethodForPatch())
                                .setTarget(this)
                                .setArguments(arguments)
                                .toPatchJoinPoint()
                        patch.apply(localPatchJoinPoint)
                        return
                    }
                    // Swap the cities in the booking store once the old names have faded out
                    val cityData = sourceCity
                    sourceCity = destCity
                    BookingDataStore.getInstance().setSourceCity(destCity)
                    BookingDataStore.getInstance().setDestCity(cityData)
                    destCity = BookingDataStore.getInstance().getDestCity()
                    sourceCity = BookingDataStore.getInstance().getSourceCity()
                    // The names are set while the old text is faded out, then faded in.
                    requireView().findViewById<TextView>(R.id.txtSource).text = sourceCity?.getName()
                    requireView().findViewById<TextView>(R.id.txtDestination).text = destCity?.getName()
                    requireView().findViewById<View>(R.id.txtSource).startAnimation(fadeIn)
                    requireView().findViewById<View>(R.id.txtDestination).startAnimation(fadeIn)
                    RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().getPersonalizedBusHomeScreenEvents().sendSwapCityEvent()
                }

                override fun onAnimationRepeat(animation: Animation) {
                    val arguments: Array<Any?> = arrayOf(animation)

                    val patch: Patch? = EvdezoCrashReporter.getPatch(javaClass, "onAnimationRepeat", Animation::class.java)

                    if (patch?.callSuper() != false) {
                    } else {
                        val localPatchJoinPoint: PatchJoinPoint? = PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch())
                                .setMethod(patch.getMethodForPatch())
                                .setTarget(this)
                                .setArguments(arguments)
                                .toPatchJoinPoint()
                        patch.apply(localPatchJoinPoint)
                        return
                    }
                }
            })
        }
    }

    override fun sendRestoreSessionClickEvent(adapterPosition: Int) {
        val arguments: Array<Any?> = arrayOf(adapterPosition)

        val patch: Patch? = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "sendRestoreSessionClickEvent", Int::class.java)

        if (patch?.callSuper() != false) {
        } else {
            val localPatchJoinPoint: PatchJoinPoint? = PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(arguments)
                    .toPatchJoinPoint()
            patch.apply(localPatchJoinPoint)
            return
        }
        // The event sends the tapped position and the restore-session score.
        RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().getPersonalizedBusHomeScreenEvents()
                .sendRestoreSessionTapEvent(adapterPosition, params["RESTORE_SESSION"].toString())
    }

    override fun onDestroyView() {
        val arguments: Array<Any?> = arrayOfNulls<Any?>(0)

        val patch: Patch? = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "onDestroyView", *arrayOfNulls(0))

        if (patch?.callSuper() != false) {
        } else {
            val localPatchJoinPoint: PatchJoinPoint? = PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(arguments)
                    .toPatchJoinPoint()
            patch.apply(localPatchJoinPoint)
            return
        }
        // Only super runs here; the cards and listeners are left as they are.
        super.onDestroyView()
    }
}

// Views of fragment_personalized_bus_home, looked up by id in place of the synthetic view properties.
private val PersonalizedBusHomeFragment.txtDestination get() = requireView().findViewById<TextView>(R.id.txtDestination)

// Views of personalized_bus_home_fragment, looked up by id in place of the synthetic view properties.
private val PersonalizedBusHomeFragment.txtSource get() = requireView().findViewById<TextView>(R.id.txtSource)
