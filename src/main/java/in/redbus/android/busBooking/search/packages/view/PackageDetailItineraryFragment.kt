/*
 * Shows a package's day-by-day itinerary as a vertical list of rows built in code. onAttach wires
 * a presenter to a repository and interactor, and onViewCreated asks it to load the itinerary from
 * the fragment arguments. The presenter answers through packageDetailList, which either fills
 * itineraryRoot with one row per travel, activity, food or stay item or shows an error. Both
 * outcomes also forward dress code and terms lists to the target fragment under its request code.
 * Travel rows are kept in ratingViews, so a later rating result arriving through onActivityResult
 * can rebind their rating badges in place.
 */
package `in`.redbus.android.busBooking.search.packages.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.busBooking.ratingAndReview.presentor.ResultStatus
import `in`.redbus.android.busBooking.search.packages.interactor.PackageDetailInteractor
import `in`.redbus.android.busBooking.search.packages.presentor.itinerary.PackageDetailPresentor
import `in`.redbus.android.busBooking.search.packages.presentor.itinerary.PackageDetailPresentorImpl
import `in`.redbus.android.busBooking.search.packages.presentor.view_model.VActivityItinerary
import `in`.redbus.android.busBooking.search.packages.presentor.view_model.VBaseItinerary
import `in`.redbus.android.busBooking.search.packages.presentor.view_model.VFoodItinerary
import `in`.redbus.android.busBooking.search.packages.presentor.view_model.VItineraryDetail
import `in`.redbus.android.busBooking.search.packages.presentor.view_model.VTravelItinerary
import `in`.redbus.android.busBooking.search.packages.presentor.view_model.VStayItinerary
import `in`.redbus.android.busBooking.search.packages.repository.PackageDetailRepositoryImpl
import `in`.redbus.android.databinding.PackageDetailItineraryFragmentBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Acts as the view side of the itinerary presenter. The presenter calls back into the progress,
 * availability, string and result methods below, and this fragment passes itself as that callback
 * in onViewCreated.
 */
class PackageDetailItineraryFragment :
    BaseFragmentVB<PackageDetailItineraryFragmentBinding>(PackageDetailItineraryFragmentBinding::inflate),
    PackageDetailPresentor.ItineraryDetailCallback {

    /**
     * Holds the travel rows' detail blocks so that onActivityResult can redraw their ratings
     * without rebuilding the list. Rows are added only while ratingCount is still 0, that is,
     * before any rating result has been received.
     */
    private val ratingViews = arrayListOf<View>()
    /**
     * Average rating taken from the last accepted result. 0.0 means none has arrived, so each
     * travel row falls back to its own item's rating.
     */
    private var userRating = 0.0
    /**
     * Review count from the last accepted result. 0 means none has arrived, and it also decides
     * whether new travel rows are collected into ratingViews.
     */
    private var ratingCount = 0
    /**
     * Assigned in onAttach. Any use before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var packageDetailPresentor: PackageDetailPresentor

    override fun getLocalizedString(localizedStringId: Int): String? {
        // Returns null while the fragment has no context, for example after it has been detached.
        return context?.getString(localizedStringId)
    }

    override fun isViewAvailable(): Boolean {
        // Reports availability as isAdded, so the answer is false once the fragment has been
        // removed from its activity.
        return isAdded
    }

    override fun startProgress() {
        // Shows the loading spinner. endProgress hides it again with GONE, so it takes no layout
        // space afterwards.
        binding.itineraryProgress.visibility = View.VISIBLE
    }

    override fun endProgress() {
        binding.itineraryProgress.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result carrying data and this fragment's REQUEST_CODE changes the
        // ratings. Any other result leaves the fields and rows as they were.
        if (data != null && requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Missing extras read as 0 and 0.0. A zero rating then takes the hideRating branch
            // below.
            ratingCount = data.getIntExtra(NUMBER_OF_RATING, 0)
            userRating = data.getDoubleExtra(AVERAGE_RATING, 0.0)
            // Redraws every collected travel row with the new values. For example, a result of 4.3
            // from 12 reviews shows "4.3" and "12" on each of them.
            ratingViews.forEach {
                if (userRating <= 0.0) {
                    hideRating(it)
                } else {
                    bindRating(it, userRating, "$ratingCount")
                }
            }
        }

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses the application context, so the repository does not keep a reference to this
        // fragment's activity.
        val packageDetailRepositoryImpl = PackageDetailRepositoryImpl(context.applicationContext)
        val interactor = PackageDetailInteractor(packageDetailRepositoryImpl)
        // Built on every attach, so a re-attached fragment gets a fresh presenter before
        // onViewCreated uses it.
        packageDetailPresentor =
            PackageDetailPresentorImpl().buildWith(interactor)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to an empty date and zero ids. Bundle.getInt also returns 0
        // for an absent key.
        packageDetailPresentor.loadItineraryDetail(
            arguments?.getString(DATE_OF_JOURNEY) ?: "",
            arguments?.getInt(SOURCE_ID) ?: 0,
            arguments?.getInt(DESTINATION_ID) ?: 0,
            arguments?.getLong(ROUTE_ID) ?: 0L, arguments?.getInt(ITINERARY_ID) ?: 0, this
        )
    }

    /**
     * Presenter callback. It rebuilds the whole itinerary on success, or shows the error and
     * reports it otherwise.
     */
    override fun packageDetailList(
        status: ResultStatus?,
        vItineraryDetail: VItineraryDetail?
    ) {
        // Success needs a non-null status that reports success and a non-null detail. Any other
        // combination goes to the error branch.
        if (status != null && status.isSuccess && vItineraryDetail != null) {
            // Clears rows from an earlier call so that repeated results do not stack.
            binding.itineraryRoot.removeAllViews()
            val intent = Intent()
            intent.putStringArrayListExtra(
                PackageDetailTermsAndConditionFragment.DRESS_CODE,
                vItineraryDetail.dressCode as ArrayList<String>
            )
            intent.putStringArrayListExtra(
                PackageDetailTermsAndConditionFragment.T_N_C,
                vItineraryDetail.termsAndConditions as ArrayList<String>
            )
            // Sends the lists to the terms fragment through its own onActivityResult. Nothing is
            // sent when no target fragment was set.
            targetFragment?.onActivityResult(
                PackageDetailTermsAndConditionFragment.REQUEST_CODE,
                Activity.RESULT_OK,
                intent
            )
            // Unlike onViewCreated, these reads use !!, so a fragment created without an arguments
            // bundle throws here.
            var sourceId = arguments!!.getInt(SOURCE_ID)
            val destinationId = arguments!!.getInt(DESTINATION_ID)
            val routeId = arguments!!.getLong(ROUTE_ID)
            val itineraryId = arguments!!.getInt(ITINERARY_ID)
            val operatorId = arguments!!.getInt(OPERATOR_ID)
            val dateOfJourney = arguments!!.getString(DATE_OF_JOURNEY)
            val inflater = LayoutInflater.from(context)
            // Header showing the first item's date and day number. It is inflated without a
            // parent, so it gets real layout params only from addView.
            val dayCountBinder =
                inflater.inflate(R.layout.package_detail_day_count_tupple, null)
            binding.itineraryRoot.addView(dayCountBinder)
            // The cast holds only while itineraryRoot is a LinearLayout, which is why the margin
            // is set after addView.
            val dayCountParams = dayCountBinder.layoutParams as (LinearLayout.LayoutParams)
            dayCountParams.setMargins(
                context?.resources?.getDimension(R.dimen._27sdp)?.toInt() ?: 27, 0, 0, 0
            )
            dayCountBinder.layoutParams = dayCountParams
            bindItineraryDay(
                dayCountBinder,
                vItineraryDetail.vItineraryList[0]
            )
            // itineraryView tracks the last row actually added. index is the position of the item
            // after the current one, so vItineraryList[index] is the next item.
            var itineraryView: View? = null
            var index = 1
            for (vItinerary in vItineraryDetail.vItineraryList) {
                // last row actually added, restored when this item yields no row
                val previousView = itineraryView

                // Travel item: a bus leg with operator, bus type, rating and a boarding or
                // dropping points link.
                if (vItinerary is VTravelItinerary) {
                    // Shows a new-day header under this row when a next item exists and belongs to
                    // a different day. For example, with days [1, 1, 2] only the second row shows
                    // a header, reading "Day 2".
                    val isDateCountVisible =
                        (vItineraryDetail!!.vItineraryList.size > index && vItinerary.itineraryDayCount != vItineraryDetail.vItineraryList.get(
                            index
                        ).itineraryDayCount)
                    itineraryView =
                        inflater.inflate(R.layout.package_detail_itinerary_travel_row, null)
                    itineraryView!!.findViewById<TextView>(R.id.time).text =
                        (vItinerary as (VTravelItinerary)).timeOfDay12Hour
                    itineraryView.findViewById<View>(R.id.journey_activity_tupple).visibility =
                        (View.VISIBLE)
                    if (isDateCountVisible) {
                        itineraryView.findViewById<View>(R.id.date_count).visibility =
                            (View.VISIBLE)
                        // The header is bound with the next item, because it introduces the day
                        // that begins after this row.
                        bindItineraryDay(
                            itineraryView.findViewById(R.id.date_count),
                            vItineraryDetail.vItineraryList.get(index)
                        )
                    } else {
                        itineraryView.findViewById<View>(R.id.date_count).visibility =
                            (View.GONE)
                    }
                    val journeyTupple =
                        itineraryView.findViewById<View>(R.id.journey_activity_tupple)
                    // Throws if DATE_OF_JOURNEY was not passed, since the click listener needs a
                    // date.
                    val journeyDate = dateOfJourney!!
                    val isOnwardJourney = vItinerary.isOnwardJourney
                    journeyTupple!!.findViewById<TextView>(R.id.title_text).text =
                        (vItinerary.title)
                    journeyTupple.findViewById<TextView>(R.id.detail_text).text =
                        (vItinerary.travelDetail)
                    journeyTupple.findViewById<TextView>(R.id.description_text).text =
                        (vItinerary.travelDescription)
                    journeyTupple.findViewById<TextView>(R.id.type_title).text =
                        (vItinerary.busType)
                    journeyTupple.findViewById<TextView>(R.id.type_subtitle).text =
                        (vItinerary.busTravels)
                    // Rows built after a rating result has arrived are not collected. They already
                    // read the result through userRating and ratingCount below.
                    if (ratingCount == 0) {
                        ratingViews.add(journeyTupple)
                    }
                    val actionText = journeyTupple.findViewById<TextView>(R.id.action_text)
                    // Onward legs link to boarding points and return legs link to dropping points.
                    // The same flag goes to the click listener.
                    actionText.text =
                        (getString(if (isOnwardJourney) R.string.view_boarding_points else R.string.view_dropping_points))
                    actionText.setOnClickListener(
                        PackageDetailClickListener(
                            this,
                            isOnwardJourney,
                            operatorId, sourceId, destinationId, journeyDate, routeId
                        )
                    )
                    // A received result overrides the item's own values. For example, userRating
                    // 4.5 replaces an item rating of 3.9, and a result count of 0 keeps the item's
                    // count.
                    val rating = if (userRating > 0.0) userRating else vItinerary.ratings
                    val view_count = if (ratingCount > 0) ratingCount else vItinerary.ratingCount
                    // A rating of zero or below hides the badge and shows the no-rating text
                    // instead.
                    if (rating <= 0.0) {
                        hideRating(journeyTupple)
                    } else {
                        bindRating(journeyTupple, rating, "$view_count")
                    }
                } else if (vItinerary is VActivityItinerary) {
                    // Activity item. It uses the same next-day header rule as the travel branch.
                    val isDateCountVisible =
                        (vItineraryDetail!!.vItineraryList.size > index && vItinerary.itineraryDayCount != vItineraryDetail.vItineraryList.get(
                            index
                        ).itineraryDayCount)
                    itineraryView =
                        inflater.inflate(R.layout.package_detail_itinerary_travel_row, null)
                    itineraryView.findViewById<TextView>(R.id.time).text =
                        (vItinerary as (VActivityItinerary)).timeOfDay12Hour
                    itineraryView.findViewById<View>(R.id.journey_activity_tupple).visibility =
                        (View.VISIBLE)
                    if (isDateCountVisible) {
                        itineraryView.findViewById<View>(R.id.date_count).visibility =
                            (View.VISIBLE)
                        bindItineraryDay(
                            itineraryView.findViewById(R.id.date_count),
                            vItineraryDetail.vItineraryList.get(index)
                        )
                    } else {
                        itineraryView.findViewById<View>(R.id.date_count).visibility =
                            (View.GONE)
                    }
                    val journeyTupple =
                        itineraryView.findViewById<View>(R.id.journey_activity_tupple)
                    journeyTupple!!.findViewById<TextView>(R.id.title_text).text =
                        (vItinerary.title)
                    journeyTupple.findViewById<TextView>(R.id.detail_text).text =
                        (vItinerary.activityTitle)
                    (journeyTupple.findViewById<TextView>(R.id.detail_text_for_activity_food)).visibility =
                        (View.VISIBLE)
                    journeyTupple.findViewById<TextView>(R.id.detail_text_for_activity_food).text =
                        (vItinerary.activityDescription)
                    // The inclusion line appears only when activityDetail has text. Otherwise that
                    // line is hidden entirely.
                    if (!TextUtils.isEmpty(vItinerary.activityDetail)) {
                        journeyTupple.findViewById<TextView>(R.id.description_text).text =
                            ("Package Inclusion" + " - " + vItinerary.activityDetail)
                    } else {
                        journeyTupple.findViewById<TextView>(R.id.description_text)!!.visibility =
                            (View.GONE)
                    }
                    // Activity rows have no bus type, rating or action link, so those parts of the
                    // shared layout are hidden.
                    journeyTupple.findViewById<View>(R.id.bus_type_rating).visibility =
                        (View.GONE)
                    (journeyTupple.findViewById<TextView>(R.id.action_text)).visibility =
                        (View.GONE)
                } else if (vItinerary is VFoodItinerary) {
                    // Food item. It uses the same next-day header rule and the same row layout as
                    // the other branches.
                    val isDateCountVisible =
                        (vItineraryDetail!!.vItineraryList.size > index && vItinerary.itineraryDayCount != vItineraryDetail.vItineraryList.get(
                            index
                        ).itineraryDayCount)
                    itineraryView =
                        inflater.inflate(R.layout.package_detail_itinerary_travel_row, null)
                    itineraryView.findViewById<TextView>(R.id.time).text =
                        (vItinerary as (VFoodItinerary)).timeOfDay12Hour
                    itineraryView.findViewById<View>(R.id.journey_activity_tupple).visibility =
                        (View.VISIBLE)
                    if (isDateCountVisible) {
                        itineraryView.findViewById<View>(R.id.date_count).visibility =
                            (View.VISIBLE)
                        bindItineraryDay(
                            itineraryView.findViewById(R.id.date_count),
                            vItineraryDetail.vItineraryList.get(index)
                        )
                    } else {
                        itineraryView.findViewById<View>(R.id.date_count).visibility =
                            (View.GONE)
                    }
                    val journeyTupple =
                        itineraryView.findViewById<View>(R.id.journey_activity_tupple)
                    journeyTupple!!.findViewById<TextView>(R.id.title_text).text =
                        (vItinerary.title)
                    journeyTupple.findViewById<TextView>(R.id.detail_text).text =
                        (vItinerary.foodTitle)
                    (journeyTupple.findViewById<TextView>(R.id.detail_text_for_activity_food)).visibility =
                        (View.VISIBLE)
                    journeyTupple.findViewById<TextView>(R.id.detail_text_for_activity_food).text =
                        (vItinerary.foodDescription)
                    // The meal line is hidden when mealDescription is empty or null.
                    if (!TextUtils.isEmpty(vItinerary.mealDescription)) {
                        journeyTupple.findViewById<TextView>(R.id.description_text).text =
                            (vItinerary.mealDescription)
                    } else {
                        (journeyTupple.findViewById<TextView>(R.id.description_text)).visibility =
                            (View.GONE)
                    }
                    // The serve type line is only ever made visible here. With no serve type it
                    // keeps the visibility set in the layout.
                    if (!TextUtils.isEmpty(vItinerary.serveType)) {
                        (journeyTupple.findViewById<TextView>(R.id.description_text_for_activity_food)).visibility =
                            (View.VISIBLE)
                        journeyTupple.findViewById<TextView>(R.id.description_text_for_activity_food).text =
                            ("Serve Type" + " - " + vItinerary.serveType)
                    }
                    // Like activity rows, food rows hide the bus type and rating block and the
                    // action link.
                    journeyTupple.findViewById<View>(R.id.bus_type_rating).visibility =
                        (View.GONE)
                    (journeyTupple.findViewById<TextView>(R.id.action_text)).visibility =
                        (View.GONE)
                } else if (vItinerary is VStayItinerary) {
                    // A hotel stay: the hotel's name, room and rating, and its photos and amenities
                    // on HotelDetailsActivity.
                    itineraryView = inflater.inflate(R.layout.package_detail_itinerary_travel_row, null)
                    itineraryView.findViewById<TextView>(R.id.time).text = vItinerary.timeOfDay12Hour
                    // Same next-day header rule as the other branches, here set in a single
                    // visibility assignment.
                    val isDateCountVisible = vItineraryDetail.vItineraryList.size > index && vItinerary.itineraryDayCount != vItineraryDetail.vItineraryList[index].itineraryDayCount
                    itineraryView.findViewById<View>(R.id.date_count).visibility = if (isDateCountVisible) View.VISIBLE else View.GONE
                    if (isDateCountVisible) bindItineraryDay(itineraryView.findViewById(R.id.date_count), vItineraryDetail.vItineraryList[index])
                    val journeyTupple = itineraryView.findViewById<View>(R.id.journey_activity_tupple)
                    journeyTupple.findViewById<TextView>(R.id.title_text).text = vItinerary.title
                    journeyTupple.findViewById<TextView>(R.id.detail_text).text = vItinerary.hotelName
                    journeyTupple.findViewById<TextView>(R.id.description_text).text = vItinerary.hotelDescription
                    journeyTupple.findViewById<TextView>(R.id.type_title).text = vItinerary.hotelType
                    // Uses the item's own rating only. Stay rows are never added to ratingViews,
                    // so later rating results do not change them.
                    if (vItinerary.ratings <= 0.0) hideRating(journeyTupple) else bindRating(journeyTupple, vItinerary.ratings, "${vItinerary.ratingCount}")
                    val actionText = journeyTupple.findViewById<TextView>(R.id.action_text)
                    actionText.text = getString(R.string.hotel_details)
                    actionText.setOnClickListener {
                        // Keys and values of the same map are read in matching order, so position
                        // i in the photo and tag lists, and in the amenity and icon lists,
                        // describes one entry.
                        startActivity(Intent(context, HotelDetailsActivity::class.java)
                            .putStringArrayListExtra(PHOTOS_LIST, ArrayList(vItinerary.hotelImages.keys))
                            .putStringArrayListExtra(TAG_LIST, ArrayList(vItinerary.hotelImages.values))
                            .putStringArrayListExtra(AMENITIES_LIST, ArrayList(vItinerary.amenities.values))
                            .putIntegerArrayListExtra(AMENITIES_ICON_LIST, ArrayList(vItinerary.amenities.keys)))
                    }
                } else {
                    // Unknown item types produce no row. The check at the end of the loop then
                    // restores the last added row.
                    itineraryView = null
                }
                // index equals the list size only for the last item, whose row drops the
                // connecting track line.
                if (index == vItineraryDetail.vItineraryList.size) {
                    itineraryView?.findViewById<View>(R.id.track_line)
                        ?.setVisibility(View.GONE)
                }
                // Adding only non-null rows, and otherwise falling back to previousView, keeps
                // itineraryView pointing at the last row actually on screen.
                if (itineraryView != null) {
                    binding.itineraryRoot.addView(itineraryView)
                } else {
                    itineraryView = previousView
                }
                index++
            }
            // Hides the track line on the last added row even when the final list item was an
            // unknown type and produced no row of its own.
            itineraryView?.findViewById<View>(R.id.track_line)?.visibility = View.GONE
        }

        else {
            // The message is responseMessage if present, then errorMessage, then the localized
            // itinerary_error text.
            binding.errorText.visibility = View.VISIBLE
            binding.errorText.text =
                status?.responseMessage ?: status?.errorMessage
                        ?: getString(R.string.itinerary_error)
            val intent = Intent()
            // Null lists sent with RESULT_CANCELED let the terms fragment know that no dress code
            // or terms arrived.
            intent.putStringArrayListExtra(PackageDetailTermsAndConditionFragment.DRESS_CODE, null)
            intent.putStringArrayListExtra(PackageDetailTermsAndConditionFragment.T_N_C, null)
            targetFragment?.onActivityResult(
                PackageDetailTermsAndConditionFragment.REQUEST_CODE,
                Activity.RESULT_CANCELED,
                intent
            )
            // Today's date in "dd-MMM-yyyy" with English month names, for example "05-Mar-2024".
            // It is sent as the event's second date, after the journey date.
            val fromDateStr: String = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(
                Date(System.currentTimeMillis())
            )
            // Reports the unavailable package using the names from the arguments, with empty
            // strings for missing ones, and the error text exactly as shown.
            RBAnalyticsEventDispatcher.getInstance().packageDetailEvents.sendPackageAvailabilityEvent(
                arguments?.getString(SOURCE_NAME) ?: "",
                arguments?.getString(DESTINATION_NAME) ?: "",
                arguments?.getString(PACKAGE_NAME) ?: "",
                arguments?.getString(DATE_OF_JOURNEY) ?: "", fromDateStr,
                binding.errorText.text.toString()
            )
        }
    }

    companion object {
        @JvmStatic
        val REQUEST_CODE: Int = 10
        @JvmStatic
        val SOURCE_ID: String = "source_id"
        @JvmStatic
        val DESTINATION_ID: String = "destination_id"
        @JvmStatic
        val ROUTE_ID: String = "route_id"
        @JvmStatic
        val ITINERARY_ID: String = "itinerary_id"
        @JvmStatic
        val OPERATOR_ID: String = "operator_id"
        @JvmStatic
        val DATE_OF_JOURNEY = "date_of_journey"
        @JvmStatic
        val AVERAGE_RATING = "average_rating"
        @JvmStatic
        val NUMBER_OF_RATING = "no_of_rating"
        @JvmStatic
        val SOURCE_NAME = "source_name"
        @JvmStatic
        val DESTINATION_NAME = "destination_name"
        @JvmStatic
        val PACKAGE_NAME = "package_name"
        @JvmStatic
        val PHOTOS_LIST = "photos_list"
        @JvmStatic
        val TAG_LIST = "tag_list"
        @JvmStatic
        val AMENITIES_LIST = "amenities_list"
        @JvmStatic
        val AMENITIES_ICON_LIST = "amenities_icon_list"
        @JvmStatic
        fun bindItineraryDay(view: View, itinerary: VBaseItinerary) {
            view.findViewById<TextView>(R.id.date).text = itinerary.itineraryDateAndMonth
            view.findViewById<TextView>(R.id.day_count).text =
                ("Day " + itinerary.itineraryDayCount)
        }

        @JvmStatic
        private fun bindRating(view: View, rating: Double, count: String) {
            val ratingsCompContainer = view.findViewById<View>(R.id.average_rating_container)
            ratingsCompContainer.setVisibility(View.VISIBLE)
            view.findViewById<View>(R.id.user_reviews_icon).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.average_rating).text =
                (rating.toString())
            view.findViewById<TextView>(R.id.review_count).text =
                (count)
            // Ratings at or above the green threshold get green, ratings at or above the orange
            // threshold get yellow, and anything lower gets red.
            if (rating >= MemCache.getFeatureConfig().getSrpRatingGreenColorValue()) {
                ratingsCompContainer.setBackgroundResource(R.drawable.bg_ratings_green)
            } else if (rating >= MemCache.getFeatureConfig().getSrpRatingOrangeColorValue()) {
                ratingsCompContainer.setBackgroundResource(R.drawable.bg_ratings_yellow)
            } else {
                ratingsCompContainer.setBackgroundResource(R.drawable.bg_ratings_red)
            }
        }

        @JvmStatic
        private fun hideRating(view: View) {
            view.findViewById<View>(R.id.average_rating_container).visibility = View.GONE
            view.findViewById<View>(R.id.user_reviews_icon).visibility = View.GONE
            view.findViewById<TextView>(R.id.review_count).text =
                view.context.resources.getString(R.string.no_rating)
        }
    }
}
