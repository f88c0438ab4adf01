/*
 * Declares the three roles for applying and removing an offer code on a ride option. The view
 * calls Presenter, and the Interactor takes the same ride option and code plus an ApiCommunicator
 * for the BestOfferResponse. View then receives either that response or an error message.
 */
package `in`.redbus.greenride.srp.offer

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.greenride.models.BestOfferResponse
import android.content.Context

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface RpoolOfferCodeContract {

    interface View {
        fun errorOnRemovingAppliedCoupon(errorMsg: String)
        fun getViewContext(): Context
        fun hideProgressBar()
        fun noInternet()
        fun onApplyOfferFailed(errorMsg: String)
        fun onOfferApplied(response: BestOfferResponse)
        fun onRemovalOfAppliedCoupon(response: BestOfferResponse)
        fun showProgressBar()
    }

    interface Presenter {
        fun clearResources()
        fun getOfferCodeDetails(rideOptionId: String, offerCode: String)
        fun removeAppliedCoupon(rideOptionId: String)
    }

    interface Interactor {
        fun clearResources()
        /**
         * Results come back through apiCommunicator rather than as a return value, so the call can
         * finish asynchronously.
         */
        fun getOfferCodeDetails(rideOptionId: String, offerCode: String, apiCommunicator: ApiCommunicator<BestOfferResponse>)
        fun removeAppliedCoupon(rideOptionId: String, apiCommunicator: ApiCommunicator<BestOfferResponse>)
    }
}
