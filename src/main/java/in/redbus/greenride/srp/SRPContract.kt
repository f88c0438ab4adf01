/*
 * Lists the callbacks the ride results screen offers its presenter. SRPPresenter reports full
 * results, known-rider pages and unknown-rider pages through three separate callbacks, each
 * carrying SRPTransformedData built by Transformer. Most failures arrive as a message the
 * presenter has already resolved, while a lost connection goes to noInternet instead.
 */
package `in`.redbus.greenride.srp

import `in`.redbus.android.data.objects.CreateRoutePlan
import `in`.redbus.greenride.models.StateTravelGuidelinesResponse
import `in`.redbus.greenride.srp.sortfilter.SortFilterResponse
import android.content.Context

/**
 * Contract between the ride results screen and its presenter: the presenter reports results and
 * failures through the View.
 */
interface SRPContract {

    interface View {
        fun getViewContext(): Context
        fun hideRefreshLoader()
        fun noInternet()
        fun notEnoughPointsForRide(msg: String, dRideOptionId: String, pRideOptionId: String)
        fun onAddNoteSuccess()
        fun onCancelRideFailure(msg: String)
        fun onCancelRideSuccess()
        fun onEditRideConfirmed(msg: String?, createPlan: CreateRoutePlan)
        fun onFbNodeChange()
        fun onLoadNextPageSuccess(data: SRPTransformedData)
        fun onPaginationSuccess(data: SRPTransformedData)
        /**
         * This carries the patch status that was sent, not anything read from the answer, so the
         * view knows which action succeeded.
         */
        fun onPatchRequestOrAcceptSuccess(requestForStatus: Int)
        fun onRemindSuccess()
        fun onRequestAcceptPatchFail(errorMessage: String)
        fun onRoutePlanSuccess(routePlanData: CreateRoutePlan)
        fun onSRPFailure(errorMessage: String)
        fun onSRPSuccess(data: SRPTransformedData)
        fun onTripEndFromDriverShowTripSummary()
        /**
         * SRPPresenter passes true when starting the trip fails.
         */
        fun onTripStartOrEndFailure(isStartFailure: Boolean)
        fun onTripStartSuccess()
        fun onUpdateFail(msg: String)
        /**
         * When the answer has no id, SRPPresenter passes the ride option id it sent.
         */
        fun onUpdateSuccess(newRideOptionId: String)
        fun onViewGuidelinesSuccess(data: StateTravelGuidelinesResponse)
        fun openViewGuidelines(destState: String)
        fun saveNotes(rideOptionId: String, notes: String)
        fun setSortFilterData(dataRes: SortFilterResponse)
        fun showRefreshLoader(msg: String)
        fun showSnackMessage(msg: String?)
        fun unableToGetRoutePlanDetails(msg: String)
    }
}
