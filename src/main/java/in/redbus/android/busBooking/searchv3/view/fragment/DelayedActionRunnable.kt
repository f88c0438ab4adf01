/*
 * Runs one of several deferred UI or analytics actions chosen by actionType, casting the untyped
 * target to whatever that branch needs. Type 0 hides a search fragment's operator filter. Type 1
 * reports red deal and persuasion tag clicks for the bus held in BookingDataStore. Type 2
 * auto-dismisses a promo view the user has not expanded, and any other value hides a list
 * fragment's reschedule view. The target must be the type its branch casts to, or run throws
 * ClassCastException.
 */
package `in`.redbus.android.busBooking.searchv3.view.fragment

import android.view.View
import com.lorralin.core.entities.srp.search.RBPCampaign
import com.lorralin.core.entities.srp.search.RBPCampaignDetails
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.bus.SearchScreenEvents
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.PersuasionTag
import `in`.redbus.android.data.objects.search.BusData

class DelayedActionRunnable(private val target: Any?, private val actionType: Int) : Runnable {
    override fun run() {
        when (actionType) {
            0 -> {
                (target as BaseSearchFragment).run {
                    hideView(operatorFilter)
                }
            }

            1 -> {
                // Sends the red deal and persuasion tag click events for the selected bus
                val titleMap = target as Map<String, PersuasionTag>?
                val selectedBus: BusData? = BookingDataStore.getInstance().selectedBus
                if (selectedBus != null) {
                    val rbpCampaign: RBPCampaign? = selectedBus.rbpCampaign
                    var tagCount = 0
                    // Only the first campaign entry's description is reported, even when the
                    // campaign list holds several.
                    if (rbpCampaign != null && rbpCampaign.isValid()) {
                        RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents
                            .sendRedDealClick((rbpCampaign.cmpgList[0] as RBPCampaignDetails).campaignDesc)
                    }
                    if (selectedBus.p42 != null) {
                        val persuasionValues = selectedBus.p42?.persuasionValues
                        if (persuasionValues != null && titleMap != null) {
                            val builder = StringBuilder()
                            var firstTitle = ""
                            var secondTitle = ""
                            // Each persuasion key is looked up in titleMap and unmatched keys are
                            // skipped. tagCount counts the matches, and only the first two matched
                            // titles, in the map's iteration order, are kept.
                            for (entry in persuasionValues.entries) {
                                val tag = titleMap[entry.key as String]
                                if (tag != null) {
                                    if (tagCount == 0) {
                                        firstTitle = tag.title.toString()
                                    } else if (tagCount == 1) {
                                        secondTitle = tag.title.toString()
                                    }
                                    tagCount++
                                }
                            }
                            // With zero matches firstTitle is still empty, so an empty label is
                            // sent. With matches A, B and C the label is "A , B", because a third
                            // title is counted but never stored.
                            if (tagCount <= 1) {
                                builder.append(firstTitle)
                            } else {
                                builder.append(firstTitle)
                                builder.append(" , ")
                                builder.append(secondTitle)
                            }
                            val busSearchScreenEvents: SearchScreenEvents =
                                RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents
                            val routeId = selectedBus.routeId
                            busSearchScreenEvents.sendPersuasionTagClickEvent(routeId.toInt(), builder.toString())
                        }
                    }
                }
            }

            2 -> {
                val promoView = target as SRPPromoBottomCFView
                // A user tap on the promo (ViewClickHandler type 1) sets promoExpanded, so from
                // then on this delayed dismissal does nothing.
                if (!promoView.promoExpanded)
                    promoView.promoEventListener.onPrimoViewDismiss("auto dismiss 10sec")
            }
            else -> {
                val fragment = target as SrpListFragment
                // The isAdded check skips the view change when the runnable fires after the
                // fragment has been detached.
                if (fragment.isAdded) {
                    fragment.rescheduleDetailView.visibility =
                        View.GONE
                }
            }
        }
    }
}
