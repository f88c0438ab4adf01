/*
 * Sets the contract for amenities feedback requests. Each request takes its own callback type with
 * one success and one failure method, and failures carry a NetworkErrorType that may be null.
 * cancelNetworkCall is meant to stop requests still in flight.
 */
package `in`.redbus.android.feedback.network

import `in`.redbus.android.error.NetworkErrorType

interface AmenitiesFeedbackNetworkManager {
    fun fetchAmenities(tin:String,callback:FetchCallback)
    fun submitAmenitiesFeedback(amenitiesPostBody: AmenitiesPostBody,callback: SubmitCallback)
    fun ratedAmenities(orderItemUUID: String,callback: RatedCallback)
    fun cancelNetworkCall()

    interface FetchCallback{
        fun amenitiesFetchSuccess(amenitiesMap: Map<String, String>)
        fun amenitiesFetchFailure(networkErrorType: NetworkErrorType?)
    }
    interface RatedCallback{
        fun amenitiesRatedSuccess(isRated: Boolean)
        fun amenitiesRatedFailure(networkErrorType: NetworkErrorType?)
    }
    interface SubmitCallback{
        fun amenitiesSubmitSuccess(response:String)
        fun amenitiesSubmitFailure(networkErrorType: NetworkErrorType?)
    }
}
