/*
 * Turns a chosen rate plan, its rate inventory and per-category participant counts into the cart
 * summary, fare breakup and create-order request for an experience booking, and checks the
 * customer's contact details. getXPCartParams builds the cart, and makeCreateOrderBody later reads
 * that cart's participant counts, so the cart has to be built first. getPriceText prices a single
 * line item from the same inventory and price components. The object holds no state.
 */
package `in`.redbus.android.foodandfun.helper

import android.util.Patterns
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCartParams
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCustomerCount
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPFareBreakUp
import `in`.redbus.android.data.objects.foodmodel.xpdetails.PriceComponents
import `in`.redbus.android.data.objects.foodmodel.xpdetails.RateInventory
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPAdditionalDetailsParams
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCartDetails
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCreateOrderReq
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCreateOrderRes
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCustomerInfo
import kotlin.math.abs

object XPCustInfoHelper {
    fun getPriceText(
        id: Int,
        rateInv: RateInventory,
        priceComponents: PriceComponents,
        count: Int
    ): Double {
        // 0/1 adult or unit, 2 child, 3 infant, 4 senior, 5 discount, 6 core, 7 offer
        val per = when (id) {
            0, 1 -> rateInv.unitPrice
            2 -> rateInv.childPrice
            3 -> rateInv.infantPrice
            4 -> rateInv.seniorPrice
            5 -> priceComponents.discount
            6 -> priceComponents.core
            7 -> priceComponents.offer
            else -> 0.0
        }.times(abs(count))
        return per
    }

    /**
     * @param count  -> list of 5 elements of customer count (ex. 1,2,3,0,1)
     * ([0]-adult|[1]-unit,[2]-child,[3]-infant,[4]-senior)
     * @param rateInv the price of a ticket having particular date with time
     * @param params all purchase details
     * @return Purchase detail for fare breakup page
     */
    fun getXPCartParams(
        params: XPAdditionalDetailsParams,
        rateInv: RateInventory,
        count: List<Int>
    ) = XPCartParams(
        title = params.title,
        shortDesc = buildPlanDescription(params),
        unitType = params.ratePlan.unitType,
        isFreehold = params.isFreehold,
        hasSlot = params.ratePlan.hasSlot,
        expiryDate = rateInv.expiryDate,
        date = rateInv.date,
        startTime = rateInv.startTime,
        endTime = rateInv.endTime,
        countCust = buildCustomerCount(params, count)
    )

    /**
     * Base fare and taxes come from the order response, while discount, core, offer and payable
     * come from the client-side price components. The arguments are positional, so their order
     * must match the XPFareBreakUp constructor.
     */
    fun getXPFareBreakUp(
        it: XPCreateOrderRes,
        pc: PriceComponents
    ) = XPFareBreakUp(
        it.fareBreakup.baseFare,
        pc.discount,
        pc.core,
        pc.offer,
        it.fareBreakup.taxes,
        pc.payable
    )

    /**
     * The plan name is left out when it equals the title, which leaves a leading space. For
     * example, title "Tour", plan "Tour" and inclusions "Lunch" give " Lunch.", while plan "Half
     * day" gives "Half day. Lunch.".
     */
    private fun buildPlanDescription(params: XPAdditionalDetailsParams) =
        (if (params.title == params.ratePlan.name) "" else "${params.ratePlan.name}.") +
                (if (params.ratePlan.inclusions.isNullOrEmpty()) "" else " ${params.ratePlan.inclusions}.")

    private fun buildCustomerCount(
        params: XPAdditionalDetailsParams,
        countCust: List<Int>
    ): XPCustomerCount {
        // Adults are read from index 0 when unitType is 1 and from index 1 otherwise. The list
        // must have at least five entries or indexing throws.
        return XPCustomerCount(
            adults = if (params.ratePlan.unitType == 1) countCust[0] else countCust[1],
            seniors = countCust[4],
            children = countCust[2],
            infants = countCust[3],
        )
    }

    fun makeCreateOrderBody(
        rateInv: RateInventory,
        cartParams: XPCartParams,
        custInfo: XPCustomerInfo,
        activityParams: XPAdditionalDetailsParams,
        total: Double
    ): XPCreateOrderReq {
        // Freehold bookings send a null date, and other bookings send the inventory date.
        val cartDetails = XPCartDetails(
            activityID = activityParams.activityID,
            cityID = activityParams.cityID,
            ratePlanID = activityParams.ratePlan.ratePlanID,
            rateInventoryID = rateInv.rateInventoryID,
            isFreehold = activityParams.isFreehold,
            date = if (activityParams.isFreehold) null else rateInv.date
        )
        // Participant counts are taken from the cart rather than recomputed, so the order matches
        // what the cart showed.
        val req = XPCreateOrderReq(
            totalAmount = total,
            cartDetails = cartDetails,
            participantCount = cartParams.countCust,
            customerDetails = custInfo,
            offerHint  = "AUTO"
        )
        return req
    }

    fun validateInputs(custInfo: XPCustomerInfo): Boolean {
        // The mobile number must be exactly ten digits, and the country code one to three digits
        // with no plus sign.
        val phone10Digit = "^\\d{10}$".toRegex()
        val countryCode = "^\\d{1,3}$".toRegex()
        // Every check must pass. A name of only spaces is not empty but still fails the blank
        // check.
        var validateResult =
            (custInfo.title.isNotEmpty() && custInfo.name.isNotEmpty() && !custInfo.name.isBlank() && Patterns.EMAIL_ADDRESS.matcher(
                custInfo.email
            ).matches()
                    && phone10Digit.matches(custInfo.mobile) && countryCode.matches(custInfo.countryCode)
                    )
        return validateResult
    }
}
