/*
 * Defines the contract between the hotel review list screen and its presenter. The presenter
 * fetches reviews and tags for a hotel and reports through the view's message, review and tag
 * callbacks.
 */
package `in`.redbus.android.hotel.details

import `in`.redbus.android.hotel.model.HotelReviewTag
import `in`.redbus.android.hotel.model.HotelReviewsAndReplyData
import `in`.redbus.android.mvp.interfaces.CommonActions
import `in`.redbus.android.mvp.interfaces.CommonPresenterActions

interface RedHotelReviewListViewPresenter {
    interface View : CommonActions {
        fun showMessage(string: String)
        fun showReviews(hotelReviewAndReplyDataList: ArrayList<HotelReviewsAndReplyData>?)
        fun showReviewTags(list: ArrayList<HotelReviewTag>?)

    }
    interface Presenter : CommonPresenterActions{
        fun setView(view: View)
        /**
         * The three id lists default to empty, so callers using this interface may pass only the
         * hotel id, review types and skipTags. Overriding implementations cannot redeclare these
         * defaults.
         */
        fun fetchHotelReviewTagsByType(hotelIdAsVoyagerId: String,
                                       reviewTypeInList: ArrayList<String>,
                                       skipTags: Boolean,
                                       atids: ArrayList<String> = ArrayList<String>(),
                                       ptids: ArrayList<String> = ArrayList<String>(),
                                       ntids: ArrayList<String> = ArrayList<String>())

    }
}
