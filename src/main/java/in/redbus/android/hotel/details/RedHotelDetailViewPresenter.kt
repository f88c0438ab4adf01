/*
 * Declares the contract between the hotel detail presenter and its view. Presenter methods start
 * fetches and handle the short list and the date and room input, while View methods receive the
 * results to render or toggle on screen.
 */
package `in`.redbus.android.hotel.details

import android.content.Context

import `in`.redbus.android.hotel.model.AddOnData
import `in`.redbus.android.hotel.model.AddOnsResponse
import `in`.redbus.android.hotel.model.AlternateHotelResponse
import `in`.redbus.android.hotel.model.HotelDetailModel.Data
import `in`.redbus.android.hotel.model.HotelFareDetailModel
import `in`.redbus.android.hotel.model.HotelReviewTagsAndRatings
import `in`.redbus.android.hotel.model.RoomsInputDetail
import `in`.redbus.android.mvp.interfaces.CommonActions
import `in`.redbus.android.mvp.interfaces.CommonPresenterActions
import `in`.redbus.android.persistance.ShortListedHotelItems

interface RedHotelDetailViewPresenter {

    interface Presenter : CommonPresenterActions {

        fun setView(view: View)

        fun fetchHotelDetails()

        fun fetchHotelReviewTags()

        fun fetchAlternateHotels()

        fun addOrRemoveHotelFromShortList(position: Int)

        /**
         * The caller passes in the short list to check, for example the one returned by
         * getListOfShortListedHotels, instead of the presenter choosing it.
         */
        fun isHotelAddedToShortList(shortListedHotelItems: List<ShortListedHotelItems>): Boolean

        fun getListOfShortListedHotels(): List<ShortListedHotelItems>

        /**
         * Dates arrive as six separate Int parts, check-in first and then check-out, not as date
         * objects.
         */
        fun updateCheckInCheckOutDateInDataStore(checkInYear: Int,
                                                 checkInMonth: Int, checkInDay: Int,
                                                 checkOutYear: Int,
                                                 checkOutMonth: Int, checkOutDay: Int)

        fun updateRoomInputInDataStore(list: java.util.ArrayList<RoomsInputDetail>?)

        fun fetchHotelFareDetails()

        /**
         * The return type is nullable, so callers must handle having no add-on response.
         */
        fun getHotelAddonResponse(): AddOnsResponse?
    }

    interface View : CommonActions {

        fun showHotelImages(data: List<List<String>>)

        fun showAmenities(amenities: ArrayList<String>?)

        fun showHotelPolicy(cancellationPolicies: MutableList<String>?)

        /**
         * rating is nullable while reviewCount and starCategory are plain Ints, so a hotel may
         * have counts but no rating value.
         */
        fun showHotelBriefDetails(hotelName: String, address: String, rating: Double?, reviewCount: Int, starCategory: Int, checkInTime: String, checkOutTime: String, fromMap: Boolean)

        fun showHotelAsSoldOut()

        /**
         * msg defaults to an empty string. Kotlin does not let overriding implementations
         * redeclare a default, so every caller that omits msg gets this value.
         */
        fun showOrHideHotelPolicyLoader(show: Boolean, msg: String = "")

        fun showGuestReviews(reviewTags: HotelReviewTagsAndRatings?)

        fun showFareDetails(data: HotelFareDetailModel)

        fun showValueAddedServices(data: MutableList<String>?)


        fun showDiningFacilities(data: Data.Restaurants?)

        fun showHotelNeighbourhood(utilitiesNearby : List<Data.UtilitiesNearby>?, pointsOfInterest : List<Data.PointsOfInterest>?)

        fun showErrorFromNetwork(serverErrorMsg: String)

        fun showPreferredBy(data: MutableList<String>?)
        fun showStaffLanguage(data: MutableList<String>?)
        fun showKnownFor(data: MutableList<String>?)

        fun fragmentContext(): Context

        fun showAlternateHotels(alternateHotels: java.util.ArrayList<AlternateHotelResponse.AlternativeHotel>?)

        fun showSixAmCheckInSwitch(addAddonData: AddOnData?)
        fun hideSixAmCheckinSwitch()
    }
}
