/*
 * Collects the payment screen's offer state and, when its nitro highlight is flagged, fills in the
 * activity's hot-deal logo and two count labels. The flow is mapped to its nitro part, so every
 * emission runs the branch checks again. Nothing here hides or clears the views when the
 * conditions stop holding. Views change only when the exception flag is true, no special campaign
 * is running and the hot-deal count is positive. With no other nitro deals it shows a pay-now
 * prompt; otherwise it shows both counts.
 */
package `in`.redbus.android.payment.paymentv3.ui.activity

import `in`.redbus.android.R
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.kotlinExtensionFunctions.setSafeTypeface
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState
import `in`.redbus.android.util.Utils
import kotlinx.coroutines.flow.map

internal class NitroOfferObserver (private val activity: PaymentV3Activity){
    /**
     * Suspends for as long as the offer-state flow keeps emitting, so the caller's coroutine scope
     * decides when collection stops.
     */
    suspend fun observe() {
        activity.paymentScreenViewModel.paymentScreenOfferState.map { it.nitroState }
            .collect { nitroState ->
                nitroState.highlightNitroMessage?.let {
                    // Nothing happens when the highlight is null or its second flag is false or
                    // null, because comparing with true treats null as not true.
                    if (it.second == true) {
                        val isException = it.third
                        // A false exception flag, or a hot-deal count of exactly zero, leaves
                        // every view untouched. A null flag with a nonzero count falls through to
                        // the else branch, where the true check then does nothing.
                        if (isException == false) {
                            BookingDataStore.getInstance().nitroType
                        } else if (nitroState.hotDealsCount == 0) {
                            BookingDataStore.getInstance().nitroType
                        } else {
                            if (isException == true) {
                                // While a special campaign is running, none of the nitro views are
                                // changed.
                                if (BookingDataStore.getInstance().isSpecialCampaign.not()) {
                                    // Hot deals with no other nitro deals: the first label becomes
                                    // a bold prompt and the second states the seats, so 3 hot
                                    // deals give "All 3" followed by the plural seat text.
                                    if (nitroState.hotDealsCount != null &&
                                        nitroState.hotDealsCount!! > 0 &&
                                        nitroState.otherNitroDealsCount == 0
                                    ) {
                                        activity.binding.hotDealsLogo.visible()
                                        activity.binding.firstCount.visible()
                                        activity.binding.secondCount.visible()
                                        activity.binding.firstCount.text = "Pay now!"
                                        activity.binding.firstCount.setSafeTypeface(R.font.montserrat_bold)

                                        // A count of exactly 1 uses the single-seat string instead
                                        // of the plural form. The elvis fallback only satisfies
                                        // the nullable type, since the count is already known to
                                        // be above zero.
                                        if (nitroState.hotDealsCount != 1)
                                            activity.binding.secondCount.text =
                                                "All ${nitroState.hotDealsCount} ${activity.resources.getQuantityString(
                                                    R.plurals.hot_deal_seats_text,
                                                    nitroState.hotDealsCount ?: 0
                                                )}"
                                        else
                                            activity.binding.secondCount.text =
                                                activity.getString(R.string.payments_hot_deals_single_seat)
                                        activity.binding.firstCount.visible()
                                    } else if (nitroState.hotDealsCount != null &&
                                        nitroState.hotDealsCount!! > 0 &&
                                        nitroState.otherNitroDealsCount > 0
                                    ) {
                                        // Both kinds of deal are present, so each label shows its
                                        // own count with its own plural text.
                                        activity.binding.hotDealsLogo.visible()
                                        // The count string and its length are passed along with
                                        // the full text, so 12 hot deals pass "12" and 2.
                                        activity.binding.firstCount.text = Utils.getFormattedText(
                                            activity,
                                            "${nitroState.hotDealsCount} ${activity.resources.getQuantityString(
                                                R.plurals.hot_deal_seats_text,
                                                nitroState.hotDealsCount ?: 0
                                            )}",
                                            nitroState.hotDealsCount.toString(),
                                            nitroState.hotDealsCount.toString().length
                                        )
                                        activity.binding.firstCount.visible()

                                        activity.binding.secondCount.text = Utils.getFormattedText(
                                            activity,
                                            "${nitroState.otherNitroDealsCount} ${activity.resources.getQuantityString(
                                                R.plurals.other_deal_seats_text,
                                                nitroState.otherNitroDealsCount
                                            )}",
                                            nitroState.otherNitroDealsCount.toString(),
                                            nitroState.otherNitroDealsCount.toString().length
                                        )
                                        activity.binding.secondCount.visible()
                                    }
                                }
                            }
                        }

                    }
                }
            }
    }
}
