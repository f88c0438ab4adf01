package `in`.redbus.android.busBooking.home.busPersonalization.view

import android.content.Intent
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.crashlytics.android.Crashlytics
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.home.BusHomeFragmentInterface
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedBusFeaturePromotionAdapter
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedBusOffersAdapter
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedRecentSearchAdapter
import `in`.redbus.android.busBooking.home.busPersonalization.data.PersonalizedBusPreference
import `in`.redbus.android.busBooking.otbBooking.view.OTBCardView
import `in`.redbus.android.data.objects.DateOfJourneyData
import `in`.redbus.android.data.objects.bpdSearch.CityData
import `in`.redbus.android.data.objects.mytrips.ticketDetails.MyBooking
import `in`.redbus.android.data.objects.rbnow.UserCityData
import `in`.redbus.android.myBookings.busBooking.NewVelreNiaActivity
import `in`.redbus.android.myBookings.model.BookingModel
import `in`.redbus.android.persistance.MemCache
import `in`.redbus.android.persistance.SnappyDbHelper
import `in`.redbus.android.root.RedbusFragment
import `in`.redbus.android.util.SharedPreferenceManager
import java.text.ParseException
import java.util.Calendar
import java.util.concurrent.TimeUnit

// Home fragment for personalized bus booking. It handles upcoming trips, the recent search and
// feature promotion cards, the offers section, restoring a session, and the checks for OTG availability.
class PersonalizedBusHomeFragment : RedbusFragment(), AppBarLayout.OnOffsetChangedListener, View.OnClickListener, BusHomeFragmentInterface.BusHomeView,
        PersonalizedBusOffersAdapter.BusOfferClick, PersonalizedRecentSearchAdapter.PersonalizedRecentSearchCallback, OTBCardView.OTBCardListener, BookingModel.GetMyBookingsCallback<List<MyBooking>> {
    private lateinit var restoreSession: RestoreSessionView
    private lateinit var presenter: BusHomeFragmentInterface.Presenter
    private var dateOfJourney: DateOfJourneyData? = null
    private var userCityData: UserCityData? = null
    private var destCity: CityData? = null
    private var dayOfMonth: Int = 0
    private val params = HashMap<String, String>()
    private val className = javaClass.simpleName
    lateinit var calendar: Calendar

    /**
     * Keeps only trips whose boardingTime, given in seconds, is strictly later than now. For
     * example, 1,700,000,000 s becomes 1,700,000,000,000 ms before the comparison. On a
     * NullPointerException, the entries gathered so far are returned.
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
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
            Crashlytics.logException(e)
        }
        return returnValue
    }

    private fun openUpcomingTrip(data: PersonalizedBusPreference.Data) {
        activity?.let {
            val intent = Intent(it, NewVelreNiaActivity::class.java)
            intent.putExtra("ticket_id", data.tin)
            intent.putExtra("isFromMyTrips", true)
            intent.putExtra("isUpcoming", true)
            startActivity(intent)
        }
        // The analytics event fires only if params holds an "UPCOMING_TRIPS" value. It fires even
        // when no activity was started.
        params["UPCOMING_TRIPS"]?.let { RBAnalyticsEventDispatcher.a().e().personalizedBusHomeScreenEvents.b(0, it, getMinutesUntil(data.boardingTime)) }
    }

    /**
     * The result is negative for a trip already past, and toMinutes truncates toward zero. For
     * example, 90 s ahead is 90,000 ms, which gives "1".
     */
    private fun getMinutesUntil(boardingTime: Long): String {
        val milliSecondsUntil = TimeUnit.SECONDS.toMillis(boardingTime) - System.currentTimeMillis()
        val minutesUntil = TimeUnit.MILLISECONDS.toMinutes(milliSecondsUntil)
        return minutesUntil.toString()
    }

    private fun loadOffers() {
        if (MemCache.h().isShowOfferOnHomePage) {
            presenter.fetchAllActiveOffers()
        } else {
            // requireView throws if the fragment has no view yet, so this must run only after the
            // view is created.
            requireView().findViewById<LinearLayout>(R.id.offersLayout).visibility = View.GONE
        }
    }

    /**
     * The tag lets the view be found again by findViewWithTag.
     */
    private fun showRestoreSession2() {
        restoreSession.setupData(SharedPreferenceManager.getSession())
        restoreSession.tag = "RESTORE_SESSION"
        bounceView(restoreSession)
    }

    /**
     * This returns silently when the RECENT_SEARCH container or its inner layout is missing, or
     * when the fragment has no activity.
     */
    private fun updateRecentSearch(isRefresh: Boolean = false) {
        val recentSearchLayout: View = view?.findViewById<LinearLayout>(R.id.personalizedContainer)?.findViewWithTag<View>("RECENT_SEARCH")
                ?: return
        if (recentSearchLayout.findViewById<LinearLayout>(R.id.recentSearchLayout) == null) return

        if (activity == null) {
            return
        }

        val list = SnappyDbHelper.a().a(context)
        // A null or empty stored list hides the whole section.
        if (list == null || list.isEmpty()) {
            recentSearchLayout.findViewById<LinearLayout>(R.id.recentSearchLayout).visibility = View.GONE
            return
        }
        this.setupSnapList(recentSearchLayout.findViewById(R.id.rv_RecentSearch), false)
        recentSearchLayout.findViewById<LinearLayout>(R.id.recentSearchLayout).visibility = View.VISIBLE
        recentSearchLayout.findViewById<LinearLayout>(R.id.recentSearchLayout).findViewById<View>(R.id.headerRecentSearch).visibility = View.VISIBLE
        // More than one search uses recent_search for the heading, and a single search uses
        // recentsearch.
        if (list.size > 1) {
            recentSearchLayout.findViewById<LinearLayout>(R.id.recentSearchLayout).findViewById<TextView>(R.id.txtHeadingLabel).text =
                    getString(R.string.recent_search)
        } else {
            recentSearchLayout.findViewById<LinearLayout>(R.id.recentSearchLayout).findViewById<TextView>(R.id.txtHeadingLabel).text =
                    getString(R.string.recentsearch)
        }
        // The adapter receives a new ArrayList copied from the stored list.
        val adapter = PersonalizedRecentSearchAdapter(ArrayList(list), this)
        recentSearchLayout.findViewById<RecyclerView>(R.id.rv_RecentSearch).adapter = adapter

        RBAnalyticsEventDispatcher.a().e().personalizedBusHomeScreenEvents.a(list.size)
        bounceView(recentSearchLayout.findViewById(R.id.recentSearchLayout), isRefresh)
    }

    /**
     * A null or empty list hides the section. A missing FEATURE_PROMOTION container or a detached
     * fragment ends the call without changes.
     */
    private fun updateFeaturePromotion(list: List<PersonalizedBusPreference.Data>?) {
        val featurePromotionLayout: View = view?.findViewById<LinearLayout>(R.id.personalizedContainer)?.findViewWithTag<View>("FEATURE_PROMOTION")
                ?: return
        if (featurePromotionLayout.findViewById<LinearLayout>(R.id.featurePromotionLayout) == null) return

        if (activity == null) {
            return
        }

        if (list == null || list.isEmpty()) {
            featurePromotionLayout.findViewById<LinearLayout>(R.id.featurePromotionLayout).visibility = View.GONE
            return
        }

        if (featurePromotionLayout.findViewById<LinearLayout>(R.id.featurePromotionLayout) == null) return
        val filteredList = filterVisiblePreferences(list)
        // Filtering can remove every entry, so the section is hidden again here, not just for a
        // null or empty input.
        if (filteredList.isNullOrEmpty()) {
            featurePromotionLayout.findViewById<LinearLayout>(R.id.featurePromotionLayout).visibility = View.GONE
            return
        }
        this.setupSnapList(featurePromotionLayout.findViewById(R.id.rvFeaturePromotion))
        featurePromotionLayout.findViewById<LinearLayout>(R.id.featurePromotionLayout).visibility = View.VISIBLE
        featurePromotionLayout.findViewById<LinearLayout>(R.id.featurePromotionLayout).findViewById<View>(R.id.headerFeaturePromotion).visibility = View.VISIBLE
        featurePromotionLayout.findViewById<LinearLayout>(R.id.featurePromotionLayout).findViewById<TextView>(R.id.txtHeadingLabel).text =
                getString(R.string.whats_new)
        featurePromotionLayout.findViewById<RecyclerView>(R.id.rvFeaturePromotion).adapter = PersonalizedBusFeaturePromotionAdapter(filteredList) {
            openFeatureScreen(it.id)
        }
        bounceView(featurePromotionLayout.findViewById(R.id.featurePromotionLayout))
    }

    /**
     * The OTG filter runs first. Then only entries flagged show are kept, and id 1 is dropped
     * while isRechargeEnabled is false.
     */
    private fun filterVisiblePreferences(list: List<PersonalizedBusPreference.Data>): List<PersonalizedBusPreference.Data> {
        val returnValue = ArrayList<PersonalizedBusPreference.Data>()
        val prefs = filterOtgAvailability(list)
        prefs.forEach {
            if (it.show) {
                if (it.id == 1 && !MemCache.h().isRechargeEnabled) {
                    return@forEach
                }
                returnValue.add(it)
            }
        }
        return returnValue
    }

    /**
     * When OTG is available, the same list instance is returned unfiltered. Otherwise a new list
     * is built without entries of id 3.
     */
    private fun filterOtgAvailability(list: List<PersonalizedBusPreference.Data>): List<PersonalizedBusPreference.Data> {
        if (isOtgAvailable()) {
            return list
        }
        val returnValue = ArrayList<PersonalizedBusPreference.Data>()
        list.forEach {
            if (it.id != 3) {
                returnValue.add(it)
            }
        }
        return returnValue
    }

    /**
     * The user's city id is turned into a string before the lookup, because otgAvailCities holds
     * strings. This is false when there is no city data or the list is null or empty.
     */
    private fun isOtgAvailable() = userCityData?.cityData != null && MemCache.h().otgAvailCities != null && MemCache.h().otgAvailCities.size > 0 && MemCache.h().otgAvailCities.contains(userCityData?.cityData?.cityId.toString())

}
