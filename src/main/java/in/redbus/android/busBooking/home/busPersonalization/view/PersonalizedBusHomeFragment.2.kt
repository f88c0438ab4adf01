package `in`.redbus.android.busBooking.home.busPersonalization.view

import android.support.design.widget.AppBarLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.BusBookingFlowInterface
import `in`.redbus.android.busBooking.home.BusHomeFragmentInterface
import `in`.redbus.android.busBooking.home.BusHomeFragmentPresenter
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedBusOffersAdapter
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedBusUpcomingTripsAdapter
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedRecentSearchAdapter
import `in`.redbus.android.busBooking.home.busPersonalization.data.PersonalizedBusPreference
import `in`.redbus.android.busBooking.otbBooking.view.OTBCardView
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.DateOfJourneyData
import `in`.redbus.android.data.objects.bpdSearch.CityData
import `in`.redbus.android.data.objects.mytrips.ticketDetails.MyBooking
import `in`.redbus.android.myBookings.model.BookingModel
import `in`.redbus.android.root.RedbusFragment
import `in`.redbus.android.util.MPermission
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import java.util.Calendar
import java.util.HashMap

/**
 * The personalized bus home screen. Cards are built from a list of preferences into the
 * personalizedContainer layout. Each card is tagged with its key, and the preference score is
 * recorded under that key in params.
 */
@EvdezoInclude
class PersonalizedBusHomeFragment : RedbusFragment(),
    AppBarLayout.OnOffsetChangedListener,
    View.OnClickListener,
    BusHomeFragmentInterface.BusHomeView,
    PersonalizedBusOffersAdapter.BusOfferClick,
    PersonalizedRecentSearchAdapter.PersonalizedRecentSearchCallback,
    OTBCardView.OTBCardListener,
    BookingModel.GetMyBookingsCallback<List<MyBooking>> {

    private var busBookingFlow: BusBookingFlowInterface? = null
    private var permission: MPermission? = null

    var calendar: Calendar? = null
    private var sourceCity: CityData? = null
    private var destCity: CityData? = null
    private var dateOfJourney: DateOfJourneyData? = null
    private var cardIndex: Int = 0
    private lateinit var restoreSession: RestoreSessionView
    private lateinit var presenter: BusHomeFragmentInterface.Presenter

    private  val className = javaClass.simpleName

    private val layoutId: Int = 0
    private var cardOrder: String? =null
    private val params:HashMap<String,String> = HashMap()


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
