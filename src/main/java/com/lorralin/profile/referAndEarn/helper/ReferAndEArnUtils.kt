/*
 * Stateless helpers that format reward amounts, history dates, share text and the history request
 * body for the refer-and-earn screens. Labels come from string resources through AppUtils.
 * getStatus builds on getFareWithCode, and listDescText builds on getDescriptionText.
 */
package com.lorralin.profile.referAndEarn.helper

import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.profile.referAndEarn.entities.states.ReferralStatus
import java.text.SimpleDateFormat
import java.util.Locale

object ReferAndEArnUtils {

    /**
     * In points mode the fare is shown as a formatted number followed by the points label, and
     * isTotalBalance is ignored. Otherwise a plus sign precedes the currency amount unless it is a
     * total balance. A non-numeric fare throws NumberFormatException.
     */
    fun getFareWithCode(fare: String, isTotalBalance: Boolean = false, pointsEnabled: Boolean): String {
        if (pointsEnabled) {
            return "${CurrencyUtils.getFormattedFare(fare.toFloat())} ${AppUtils.getStringResource(R.string.points_text)}"
        }
        val fareString = StringBuilder().apply {
            if (!isTotalBalance) append("+ ")
            append(CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(fare.toDouble()))
        }.toString()
        return fareString
    }

    fun getDescriptionText(date: String?): String? {
        // The English locale keeps the month abbreviations in the input parseable on devices set
        // to other languages.
        val inputFormat = SimpleDateFormat("dd-MMM-yyyy hh:mm:ss", Locale.ENGLISH)
        val outputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
        return DateUtils.formatDate(date, inputFormat, outputFormat)
    }

    fun getHowItWorksData(): java.util.ArrayList<HowItWorksData> {
        return arrayListOf(
            HowItWorksData(
                AppUtils.getStringResource(R.string.re_share_code_title),
                AppUtils.getStringResource(R.string.re_share_code_desc)
            ),
            HowItWorksData(
                AppUtils.getStringResource(R.string.re_download_title),
                AppUtils.getStringResource(R.string.re_download_desc)
            ),
            HowItWorksData(
                AppUtils.getStringResource(R.string.re_rewarded_title),
                AppUtils.getStringResource(R.string.re_rewarded_desc)
            )
        )
    }

    fun getReferUrl(refData: String, shareUrl: String, code: String, friendCampAmount: String) : String {
        val url = "$shareUrl?referralCode=$code&referralAmount=$friendCampAmount"
        val data = "${refData} $url"
        // The placeholder is replaced after the URL is appended, so an occurrence inside the URL
        // is replaced too. The code is inserted without URL encoding.
        if (data.contains("<REFCODE>")) {
            return data.replace("<REFCODE>", code)
        }
        return data
    }

    fun getReqBody() : HashMap<String,Any> {
        // Asks for a fixed first page of ten across all filters and business units for bus
        // bookings. The paging values are sent as strings.
        val map = hashMapOf<String, Any>("PageSize" to "10", "PageNumber" to "1").apply {
            put("Filter", "ALL")
            put("BusinessUnit", "ALL")
            put("ShowRefToLst", true)
            put("BookingType", "BUS")
        }
        return map
    }

    fun getStatus(status: String?, moneyCreditedToReferrer: String?, pointsEnabled: Boolean): String {
        return when (status) {
            ReferralStatus.PENDING.name -> AppUtils.getStringResource(R.string.ticket_pending)
            // pointsEnabled is also passed as isTotalBalance, so the plus prefix appears only in
            // currency mode. A null credited amount or an unknown status gives an empty string.
            ReferralStatus.CREDITED.name -> moneyCreditedToReferrer?.let { getFareWithCode(
                it, pointsEnabled,pointsEnabled) } ?: ""
            else -> ""
        }
    }

    /**
     * Puts the formatted date and desc into the ref_history_text template when the date converts
     * to non-empty text, and otherwise returns desc alone. The date is formatted twice.
     */
    fun listDescText(date: String?, desc: String) =
        if (getDescriptionText(date).toString()
                .isNotEmpty()
        ) AppUtils.getStringResource(
            R.string.ref_history_text,
            getDescriptionText(date).toString(),
            desc
        ) else desc
}
