/*
 * Declares the contract between the hotel image gallery's view and its presenter, whose maps key
 * each tab's HotelImageFilter by tag name.
 */
package `in`.redbus.android.hotel.details

import `in`.redbus.android.mvp.interfaces.CommonActions
import `in`.redbus.android.mvp.interfaces.CommonPresenterActions

import java.util.TreeMap

interface HotelAllImageViewPresenter {

    interface View : CommonActions

    interface Presenter : CommonPresenterActions {

        fun setView(HotelAllImageView: View)

        fun prepareFilterDataUsingHotelImageList(hotelImageList: List<List<String>>)

        fun getFilterImageDataUsingHotelData(): TreeMap<String, HotelAllImagePresenterImpl.HotelImageFilter>


        fun getFilterImageDataUsingReviewData(): TreeMap<String, HotelAllImagePresenterImpl.HotelImageFilter>

        /**
         * Results arrive later in the review-data map, which is filled only when the request
         * succeeds.
         */
        fun fetchHotelReviewData(hotelCode: String)

    }
}
