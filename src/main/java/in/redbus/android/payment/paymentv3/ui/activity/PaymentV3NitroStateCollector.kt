/*
 * Collects nitro state values and, when hot deals are reported exhausted, shows the hot-deal-gone
 * logo and title, fills a subtitle naming the first eligible offer, then sends an analytics event.
 * The offer details are read from the view model's current offer state, not from the emitted
 * value, so the two must be in step. Nothing is rendered or sent unless the nitro type is 1 and
 * there is no special campaign.
 */
package `in`.redbus.android.payment.paymentv3.ui.activity

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState
import `in`.redbus.android.util.Utils
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentV3NitroStateCollector(private val activity: PaymentV3Activity) :
    FlowCollector<PaymentScreenOfferState.NitroState> {

    override suspend fun emit(value: PaymentScreenOfferState.NitroState) {
        // All three conditions must hold: the exhausted flag, the count-based check and no special
        // campaign. Otherwise the emission is ignored and no event is sent.
        if (value.isHotDealsExhausted && value.isHotDealExhaustedBasedOnCount() && !BookingDataStore.getInstance().isSpecialCampaign()) {
            // Any other nitro type falls through with no view changes and no analytics event.
            if (BookingDataStore.getInstance().getNitroType() == 1) {
                activity.binding.hotDealsExhaustedLogo.visible()
                activity.binding.hotDealsExhaustedTitle.visible()
                // Starts empty so that, when there is no eligible offer, the event is still sent
                // with an empty code rather than null.
                var offerCode: String? = ""
                var offerDiscount: String? = null
                // Only the first eligible offer is used. A missing or empty list skips the
                // subtitle and leaves the code empty.
                if (activity.paymentScreenViewModel.paymentScreenOfferState.value.paymentOfferResponse?.eligibleOffers?.isNullOrEmpty() == false) {
                    offerCode = activity.paymentScreenViewModel.paymentScreenOfferState.value.paymentOfferResponse?.eligibleOffers?.get(
                        0
                    )?.offerCode
                    offerDiscount = activity.paymentScreenViewModel.paymentScreenOfferState.value.paymentOfferResponse?.eligibleOffers?.get(
                        0
                    )?.discountPer
                    // The subtitle needs both the code and the discount. If either is null, it is
                    // neither set nor made visible.
                    if (offerDiscount != null && offerCode != null) {
                        val goneTextStart: String = activity.getString(R.string.payments_offers_hot_deals_gone_1)
                        val goneTextMiddle: String = activity.getString(R.string.payments_offers_hot_deals_gone_2)
                        val goneTextEnd: String = activity.getString(R.string.payments_offers_hot_deals_gone_3)
                        // The plain text is set first because the coloured version below is built
                        // from the view's current text.
                        activity.binding.hotDealsExhaustedSubTitle.setText(
                            goneTextStart + offerCode + goneTextMiddle + offerDiscount + goneTextEnd
                        )
                        // First colored span starts after goneTextStart+code+goneTextMiddle and
                        // runs 7 plus the discount length; the second covers the code. Lengths
                        // 10, 4, 6 and discount "20" give 20..29 and 10..14.
                        activity.binding.hotDealsExhaustedSubTitle.setText(
                            Utils.getFormattedTextMultiColor(
                                activity.binding.hotDealsExhaustedSubTitle.context,
                                activity.binding.hotDealsExhaustedSubTitle.text.toString(),
                                (goneTextStart + offerCode + goneTextMiddle).length,
                                (goneTextStart + offerCode + goneTextMiddle).length + 7 + (offerDiscount.length),
                                activity.resources.getColor(R.color.brand_color),
                                goneTextStart.length,
                                goneTextStart.length + offerCode.length
                            )
                        )
                        activity.binding.hotDealsExhaustedSubTitle.visible()
                    } else {
                        // If either field is missing, the event is sent with an empty code, even
                        // when a code was present.
                        offerCode = ""
                    }
                }
                // Sent on every exhausted state for nitro type 1, whether or not a subtitle was
                // shown.
                RBAnalyticsEventDispatcher.getInstance().getNitroEventsEvents().sendNitroPaymentEvents(
                    "Payment hot deal gone",
                    offerCode
                )
            }
        }
    }

}
