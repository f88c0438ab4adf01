/*
 * Builds display text for the order confirmation screen: joined description lines, redeem steps
 * one per line, a prefixed comma-separated PNR list, a summary of traveller counts by category,
 * and a singular or plural voucher label. The summary and the voucher label both read the four
 * category counts of OrderConfirmData, and only the voucher label adds them up.
 */
package `in`.redbus.android.foodandfun.helper

import android.content.Context

import `in`.redbus.android.R
import `in`.redbus.android.data.objects.foodmodel.orderconfirm.OrderConfirmData
import `in`.redbus.android.data.objects.foodmodel.orderconfirm.Pnr

object XPConfirmationHelper {

    fun getDescriptionFromList(list: List<String>): StringBuilder {
        // Lines are joined with no separator, so an empty list gives an empty builder.
        val stringBuilder = StringBuilder()
        for (text in list) {
            stringBuilder.append(text)
        }
        return stringBuilder
    }

    fun getHowToRedeemText(howToRedeem: List<String>?): StringBuilder {
        val stringBuilder = StringBuilder()
        if (howToRedeem != null) {
            for (text in howToRedeem) {
                // Every step ends with a newline, the last one included; a null list gives an
                // empty builder.
                stringBuilder.append(text).append("\n")
            }
        }
        return stringBuilder
    }

    fun getPnrID(pnrs: List<Pnr>, prefix: String): StringBuilder {
        val stringBuilder = StringBuilder()
        // The prefix goes only before the first code, and a comma goes before each later one. With
        // prefix "PNR: " and codes A and B this gives "PNR: A,B". An empty list gives an empty
        // builder with no prefix.
        var value = prefix
        for (pnr in pnrs) {
            stringBuilder.append(value).append(pnr.pnrCode)
            value = ","
        }
        return stringBuilder
    }

    fun getVoucherSummary(context: Context, data: OrderConfirmData): String {
        val summary = StringBuilder()

        // The adult entry has no leading separator. The child, senior and infant entries each
        // start with ", ", and each appears only when its count is above zero.
        if (data.adultCount > 0) {
            summary.append(context.getString(R.string.adult_cout)).append(data.adultCount.toString())
        }

        if (data.childCount > 0) {
            summary.append(", ").append(context.getString(R.string.children_count)).append(data.childCount.toString())
        }

        if (data.seniorCount > 0) {
            summary.append(", ").append(context.getString(R.string.senior_count)).append(data.seniorCount.toString())
        }

        if (data.infantCount > 0) {
            summary.append(", ").append(context.getString(R.string.infant_count)).append(data.infantCount.toString())
        }
        return summary.toString()
    }

    fun getVoucherText(context: Context, data: OrderConfirmData): CharSequence {
        // Only a total above one uses the plural string, so a total of zero or one gets the
        // singular label.
        return if (getTotalPassengerCount(data) > 1) {
            StringBuilder().append(
                getTotalPassengerCount(data).toString())
                .append(" ")
                .append(context.getString(R.string.vouchers))
        } else StringBuilder().append(
            getTotalPassengerCount(data).toString())
            .append(" ")
            .append(context.getString(R.string.voucher))

    }

    private fun getTotalPassengerCount(data: OrderConfirmData): Int {
        return data.adultCount + data.childCount +
                data.seniorCount + data.infantCount
    }
}
