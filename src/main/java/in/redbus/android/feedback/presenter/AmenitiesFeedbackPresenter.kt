/*
 * Defines the contract between the amenities feedback screen and its presenter. The screen passes
 * itself as the Callback with each request, and results come back through that callback.
 */
package `in`.redbus.android.feedback.presenter

import android.content.Context
import `in`.redbus.android.feedback.network.AmenitiesPostBody
import `in`.redbus.android.mvp.interfaces.CommonActions

interface AmenitiesFeedbackPresenter {
    interface Callback : CommonActions {
        fun amenitiesRated(isRated: Boolean)

        fun loadAmenities(amenitiesMap: Map<String, String>)
        fun amenitiesLoadingError(message: String)

        fun amenitiesSubmitted(response: String)
        fun amenitiesSubmitError(cause: String)
        /**
         * The presenter uses this context to resolve readable error messages from network error
         * types.
         */
        val amenityContext: Context
    }

    fun checkRatedAmenities(orderItemUUID: String, callback: Callback)
    fun fetchAllAmenities(tin: String, callback: Callback)
    fun submitAllAmenities(amenitiesPostBody: AmenitiesPostBody, callback: Callback)
    fun cancelNetworkCalls()
}
