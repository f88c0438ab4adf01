package `in`.redbus.android.busBooking.seatlayout

import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.busBooking.openTicket.purchase.model.OpenTktBusFeaturesMetaRequest
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.network.networkmodue.utils.BusNetworkRequestBuilderUtil
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Fetches the testimonials and FAQ of the seat flexibility sheet from the bus features meta
 * endpoint (the same POST the open ticket screen uses, with the same feature id). Only a
 * successful response reaches the view; failures leave the sheet without those sections.
 */
class SeatFlexibilitySelectionPresenter(private val view: ViewInteractor) {

    fun getTestimonialsAndFAQ(sourceId: Int, destinationId: Int) {
        val request = ActivityDetailsUtils.buildBusRequest(
            AppUrlUtil,
            StringBuilder(),
            "Ticket/v1/BusFeaturesMeta",
            BusNetworkRequestBuilderUtil,
            HTTPRequestMethod.POST
        ).addRequestBody(OpenTktBusFeaturesMetaRequest(OPEN_TICKET_FEATURE_ID, sourceId, destinationId))
            .addResponseTypeInstance(BusFeaturesMetaResponse::class.java)
            .build() as RequestPOJO<BusFeaturesMetaResponse>
        RbNetworkRxAdapter.getResponseAsSingle(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<BusFeaturesMetaResponse>() {
                override fun onCallSuccess(response: BusFeaturesMetaResponse) {
                    view.onSuccess(response)
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                }

                override fun onNoInternet() {
                }
            })
    }

    private companion object {
        const val OPEN_TICKET_FEATURE_ID = 2
    }
}
