/*
 * Works out the fare figures shown for the selected seats. Each method adds up the seats'
 * originalPrice and their per-seat convenience fees, and caps the fee total at maxConFee rather
 * than capping each seat. Amounts are formatted through
 * CustInfoScreenHelper.getFormattedTotalPayableAmount. The FareData functions return modified
 * copies made with copy() and leave the receiver as it was.
 */
package com.lorralin.feature.custinfo.helper

import android.content.Context
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.roundOfValue
import com.lorralin.feature.custinfo.entities.general.FormattedSeatInfoModal
import com.lorralin.feature.custinfo.entities.states.FareData

object FareBreakUpHelper {
    /**
     * A null discount returns the receiver unchanged, and a zero discount clears
     * totalAmountBeforeDiscount. Any other value records the pre-discount total; for example,
     * totalPayable 450 and discount 50 give the formatted amount for 500.
     */
    fun FareData.updateDiscountedPrice(discount: Double?,totalPayable:Double): FareData {
        return discount?.let {
            this.copy(
                totalAmountBeforeDiscount =
                if (discount == 0.0) {
                    null
                } else {
                    CustInfoScreenHelper.getFormattedTotalPayableAmount(totalPayable + discount)
                }
            )
        } ?: this
    }

    /**
     * Returns Pair(totalPayable, baseFare). For example, seats priced 300 and 200, each with a fee
     * of 20, maxConFee 30 and extraFare 10: the fee sum of 40 is capped at 30, so the total is 30
     * + 10 + 500 = 540 and the base fare is 510. With null or empty seats and a non-negative
     * maxConFee, both values equal extraFare.
     */
    fun getTotalPayableAmount(maxConFee: Double, selectedSeats: ArrayList<SeatData>?, extraFare: Double): Pair<Double, Double> {
        var totalPayableAmount = 0.0
        var baseFare = 0.0
        var calculatedConFee = 0.0
        selectedSeats?.forEach {
            totalPayableAmount += it.originalPrice
            baseFare += it.originalPrice
            calculatedConFee += it.fareBreakUp.convenienceFee
        }
        // The cap is applied to the summed fee only after the loop, so several seats together
        // never add more than maxConFee.
        totalPayableAmount = (minOf(maxConFee, calculatedConFee) + extraFare + totalPayableAmount).roundOfValue()
        baseFare = (baseFare + extraFare).roundOfValue()
        return Pair(totalPayableAmount, baseFare)
    }

    /**
     * journeyType.first picks the lowercase "seats" plural and enables a prefix, chosen by
     * journeyType.second: 1 means onward, 2 means return, and any other value adds no prefix. If
     * context is null, the plural stays an empty string.
     */
    fun getSelectedSeatInfoWithPrice(maxConFee: Double, selectedSeatData: List<SeatData>, journeyType: Pair<Boolean, Int>, context: Context?): FormattedSeatInfoModal {
        var convenienceFee = 0.0F
        var totalFare = 0.0
        var seatCountLabelRes = ""
        var seatNameLabel = ""
        selectedSeatData.forEachIndexed { index, seatData ->
            totalFare += seatData.originalPrice
            // Every id except the last is followed by ", ", so seats A1 and A2 give the subtitle
            // "( A1, A2 )".
            seatNameLabel += if (index != selectedSeatData.size - 1) "${seatData.id}, " else seatData.id
            convenienceFee += seatData.fareBreakUp.convenienceFee
        }
        if (journeyType.first) {
            context?.resources?.getQuantityString(R.plurals.text_seats_lc, selectedSeatData.size)?.let { seatCountLabelRes = it }
        } else {
            context?.resources?.getQuantityString(R.plurals.text_seats, selectedSeatData.size)?.let { seatCountLabelRes = it }
        }
        if (journeyType.first) {
            when (journeyType.second) {
                1 -> {
                    seatCountLabelRes = "${AppUtils.getStringResource(R.string.onward_selected)} $seatCountLabelRes"
                }

                2 -> {
                    seatCountLabelRes = "${AppUtils.getStringResource(R.string.return_selected)} $seatCountLabelRes"
                }

                else -> {}
            }
        }
        return FormattedSeatInfoModal(
            title = seatCountLabelRes, subTitle = "( $seatNameLabel )",
            formattedFare = CustInfoScreenHelper.getFormattedTotalPayableAmount(totalFare.roundOfValue()),
            convenienceFee = if (maxConFee > 0 && convenienceFee > 0) minOf(maxConFee, convenienceFee.toDouble()) else null
        )
    }

    fun getSortedListOfFares(fareData: FareData): FareData {
        // Entries are ordered by ascending priority; the sort keeps equal priorities in their
        // existing order, and toMap keeps the sorted order. A null map stays null.
        return fareData.copy(custInfoFareBreakUpItemState = fareData.custInfoFareBreakUpItemState?.toList()?.sortedBy { (key, value) -> value.priority }?.toMap())
    }

}
