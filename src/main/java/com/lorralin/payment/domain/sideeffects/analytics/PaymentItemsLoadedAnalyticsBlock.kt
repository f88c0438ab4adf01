/*
 * Sends the payment-page analytics once the payment instruments have loaded. It reads the bus
 * journey input, the order summary, the instrument-sections response and the loaded items, then
 * fires events in a fixed order: GA4 funnel events first, then the ferry CLM call, then the
 * section and smart-intent events through the side effect. The shared flag on the side effect is
 * read at the start and set at the end, so repeated calls after a full run do nothing.
 */
package com.lorralin.payment.domain.sideeffects.analytics

import com.lorralin.payment.entities.states.OrderInfoState
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction

import `in`.redbus.android.analytics.GA4.GA4FunnelEvent
import `in`.redbus.android.ferry.FerryHelper

/**
 * Fires analytics that depend on payment items being loaded.
 *
 * This is a one-time event per screen (guarded by [PaymentAnalyticsSideEffect.hasHandledPaymentItemsLoaded]).
 *
 * Scope:
 * - Minimal customer info A/B event
 * - Optional ferry payment load event
 * - Payment load event
 * - Ferry CLM payment load event when the order summary is a ferry summary
 * - Section displayed events for sections 76, 77, 79 and 81 of the API response
 * - Smart UPI intent ready apps
 */
class PaymentItemsLoadedAnalyticsBlock(
    private val sideEffect: PaymentAnalyticsSideEffect,
    private val screenState: RedPaymentScreenState,
    private val itemsLoadedAction: RedPayPaymentInstrumentAction.PaymentItemsLoadedAction
) {

    operator fun invoke() {
        // The flag is set only on the last line, after every event has been sent, so a call that
        // stops partway leaves it false.
        if (sideEffect.hasHandledPaymentItemsLoaded) return

        // If two sections share an id, associateBy keeps the last one. A missing response gives
        // null, and then no section_displayed events are sent.
        val sectionNamesById = screenState.redPayState
            .paymentInstrumentsState
            .generalPaymentInstrumentsState
            .paymentInstrumentsResponse
            ?.instrumentSections
            ?.associateBy { it.sectionId }

        // For any journey that is not Bus, this is null, so every value below falls back to false,
        // null or "".
        val bus = screenState.input?.journey as? RedPaymentScreenState.Journey.Bus

        val insuranceSelected = bus?.isInsuranceSelected == true
        val rapSelected = bus?.isRapInsuranceSelected == true
        // One insurance flag for onPaymentLoad, true when either insurance kind is selected.
        val insuranceEventFlag = insuranceSelected || rapSelected

        // Only the first passenger's entries are read here.
        val selectedSeatFare = bus?.passengers?.get(0)?.paxList?.get("200")
        val gstType = bus?.passengers?.get(0)?.gstType

        val isMobilePrefilled = bus?.isMobilePreFilled == true
        val isCityStatePrefilled = bus?.isCityStatePrefilled == true
        val isSC = bus?.isSC == true
        // When bus is null, the template below renders this as the text "null".
        val passengersCount = bus?.passengers?.size
        val sourceDest = bus?.onwardSelectedBusData?.sourceDest ?: ""

        GA4FunnelEvent.minimalCustInfoABEvent(
            "payment page launched",
            null,
            "$passengersCount",
            isMobilePrefilled,
            sourceDest,
            isCityStatePrefilled,
            isSC
        )

        // Inside this branch bus is smart-cast to non-null, so its fields are read without safe
        // calls.
        if (bus?.itemType == "FERRY") {
            GA4FunnelEvent.onFerryPaymentLoad(
                bus.onwardSourceCityData,
                bus.onwardDestinationCityData,
                (bus.journeyType == "RETURN"),
                bus.onwardDateOfJourneyData,
                bus.onwardSelectedBusData?.tuplePos ?: "NA",
                bus.onwardSelectedBusData?.travelsName ?: "NA",
                "${bus.onwardSelectedBusData?.busRating?.totRt}",
                bus.ferryClass ?: FERRY_CLASS_ECONOMY
            )
        }

        // Sent for every journey, ferry or not.
        GA4FunnelEvent.onPaymentLoad(
            insuranceEventFlag,
            selectedSeatFare,
            gstType
        )

        // This branch is chosen by the order summary's type, not by itemType, so bus may still be
        // null here and every read stays null-safe.
        if (screenState.orderInfoState.orderSummary is OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.FerrySummary) {
            // Passenger details are keyed by numeric field ids in paxList
            val selectedPassengerInfo = bus?.passengers?.firstOrNull { it.isPrimaryPassenger }
            // An absent entry counts as one seat and no luggage.
            val seatSelectedCount = selectedPassengerInfo?.paxList?.get("60")?.toInt() ?: 1
            val lugCount = selectedPassengerInfo?.paxList?.get("61")?.toInt() ?: 0
            val busPassCommunicatorInstance = FerryHelper.getBusPassCommunicatorInstance()
            busPassCommunicatorInstance.onCLMPaymentLoad(
                bus?.onwardSourceCityData,
                bus?.onwardDestinationCityData,
                seatSelectedCount,
                lugCount,
                screenState.input?.isRoundTrip == true,
                bus?.onwardDateOfJourneyData,
                bus?.rDateOfJourney,
                (screenState.orderInfoState.orderSummary as OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.FerrySummary).let { it.onwardStartTime },
                (screenState.orderInfoState.orderSummary as OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.FerrySummary).let { it.returnTime },
                bus?.onwardSelectedBusData?.travelsName ?: "NA",
                "${bus?.onwardSelectedBusData?.operatorId}",
                "${bus?.onwardSelectedBusData?.routeId}",
                bus?.ferryClass ?: "NA",
                "${screenState.orderInfoState.totalFare?.totalFare}",
                selectedPassengerInfo?.paxList?.get("4") ?: "NA",
                selectedPassengerInfo?.paxList?.get("22") ?: "NA",
                selectedPassengerInfo?.paxList?.get("6") ?: "1111100000",
                selectedPassengerInfo?.paxList?.get("5") ?: "NA",
                bus?.passengers?.size,
                selectedPassengerInfo?.paxList?.get("7"),
                (screenState.orderInfoState.orderSummary as OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.FerrySummary).let { it.duration }
            )
        }

        // Only these sections report a display event
        sectionNamesById?.forEach { (sectionId, section) ->
            if (sectionId != 76 && sectionId != 77 && sectionId != 79 && sectionId != 81) return@forEach
            // Only sections 76, 77, 79 and 81 pass the filter above. Each sends its own event with
            // its name and id.
            sideEffect.trackEvent(
                "section_displayed",
                mapOf(
                    "sectionName" to section.sectionName,
                    "sectionId" to section.sectionId,
                    "page" to "Payment",
                    "uxEventType" to "OnDisplay"
                )
            )
        }

        // Smart-intent apps are read from the loaded items under key 76, not from the sections
        // response.
        itemsLoadedAction.paymentItems[76]
            ?.paymentInstrumentStates
            ?.values
            ?.map {
                it.paymentInstrumentData
            }
            ?.filter {
                // A null readiness value counts as not ready.
                it.isUpiSmartIntentReady == true
            }
            ?.map {
                it.instrumentName
            }
            ?.takeUnless {
                // Nothing is sent when no app is ready.
                it.isNullOrEmpty()
            }
            ?.let {
                sideEffect.trackEvent(
                    "smart_upi_intent_ready_apps",
                    mapOf(
                        "apps" to it.joinToString(),
                        "page" to "Payment",
                        "uxEventType" to "OnDisplay"
                    )
                )
            }

        sideEffect.hasHandledPaymentItemsLoaded = true
    }

    private companion object {
        /**
         * Used only in the GA4 ferry load event when ferryClass is null. The CLM call falls back
         * to "NA" instead.
         */
        const val FERRY_CLASS_ECONOMY = "Economy"
    }
}
