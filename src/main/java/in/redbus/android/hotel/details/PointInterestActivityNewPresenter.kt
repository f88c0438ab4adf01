/*
 * Declares the contract between a points-of-interest screen and its presenter: the presenter
 * fetches the data and pushes results to the view through showPointOfInterest and drawRoute.
 */
package `in`.redbus.android.hotel.details

import com.google.android.gms.maps.model.LatLng

import `in`.redbus.android.hotel.model.poi.HotelsPointOfInterest
import `in`.redbus.android.hotel.model.poi.POIPolyLineDetail
import `in`.redbus.android.hotel.model.poi.Route
import `in`.redbus.android.mvp.interfaces.CommonPresenterActions

interface PointInterestActivityNewPresenter {
    interface View {
        fun showPointOfInterest(pointOfInterestDetailsList: HotelsPointOfInterest)

        fun drawRoute(path: LatLng, poiPolyLineDetail: POIPolyLineDetail, origin: String)
    }

    interface Presenter : CommonPresenterActions {
        fun fetchPOIData(start: LatLng, origin: String)
        fun setView(view: PointInterestActivityNewPresenter.View)
        /**
         * The result is nullable, so callers must handle the case where no route is returned.
         */
        fun getListOfLatLongForSelectedHotel(hotel_real_lat: LatLng, hotel_real_lng: LatLng, hotelName: String, address: String): Route?
    }
}
