package `in`.redbus.android.busBooking.ratingAndReview.view

import android.content.Intent
import android.view.View
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.searchv3.model.SearchAction
import `in`.redbus.android.busBooking.searchv3.view.itemmodel.FilterTagItemModel
import `in`.redbus.android.busBooking.searchv3.view.itemmodel.SeatAssuranceItemModel
import `in`.redbus.android.myBookings.busBooking.cancellation_refund.view.CancellationRefundFragment
import `in`.redbus.android.root.HomeScreen
import `in`.redbus.android.util.Utils

/**
 * One click listener for several screens; kind picks what target is and what a tap does.
 */
class DispatchingClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            3 -> {
                val model = target as FilterTagItemModel
                model.dispatchAction(SearchAction.FilterTagItemClickAction(model.state.operatorId))
            }
            4 -> (target as SeatAssuranceItemModel).dispatchAction(SearchAction.OpenTicketDetailScreenAction)
            5 -> {
                // Same as the seat screen's offer card: copy the code, source "SRP".
                val offer = target as SearchInterstitialAndOverlayResponse.OfferCardData
                Utils.copyToClipboard(v!!.context, offer.offerCode)
                RBAnalyticsEventDispatcher.getInstance().getOfferDiscoveryFunnelABEvents().sendOfferDiscoveryCopyEvent("SRP")
            }
            14 -> {
                // Guess: the refund "doubt" link opens help as the refund status screen does.
                val fragment = target as CancellationRefundFragment
                val helpIntent = Intent(fragment.requireContext(), HomeScreen::class.java)
                helpIntent.putExtra("feature_id", "4")
                fragment.startActivity(helpIntent)
            }
        }
    }
}
