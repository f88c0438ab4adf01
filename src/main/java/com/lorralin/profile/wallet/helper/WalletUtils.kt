/*
 * Formatting helpers for wallet transaction rows and the wallet card. Date strings in dd-MMM-yyyy
 * form are reformatted or parsed, and each TransactionType is mapped to an icon, colours and a
 * signed amount title. getTransactionTitle builds on getWalletCardBalanceTitle, which chooses
 * between points and currency formatting.
 */
package com.lorralin.profile.wallet.helper

import android.annotation.SuppressLint
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.profile.TransactionType
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.feature.profile.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Input must match dd-MMM-yyyy with English month names; DateUtils reformats it to its SDF_DD_MMM
 * pattern, and a null result becomes an empty string.
 */
fun getDateInRequiredFormat(date: String): String {
    val sdf = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
    DateUtils.formatDate(date, sdf, DateUtils.SDF_DD_MMM ).let { d ->
        return d.orEmpty()
    }
}

@SuppressLint("SimpleDateFormat")
fun getEpochTimeForDate(date: String): Long? {
    val sdf = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
    // SimpleDateFormat.parse throws ParseException on unparseable input rather than returning
    // null; the millis are for midnight in the device's default time zone.
    val d = sdf.parse(date)
    return d?.time
}

/**
 * Same input rules as getDateInRequiredFormat, but output uses SDF_YYYY; a null result becomes
 * empty.
 */
fun getYearFromDate(date: String): String {
    val sdf = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
    DateUtils.formatDate(date, sdf, DateUtils.SDF_YYYY ).let { d ->
        return d.orEmpty()
    }
}

fun getIconBasedOnTransactionType(type: TransactionType): Int {
    return when(type) {
        TransactionType.CRED -> R.drawable.ic_icon_transaction_cred
        TransactionType.DEB -> R.drawable.ic_icon_transaction_deb
        TransactionType.EXP -> R.drawable.ic_icon_transaction_exp
    }
}

fun getOverlineTextColor(type: TransactionType): RColor {
    return when(type) {
        TransactionType.CRED -> RColor.ALERT
        TransactionType.DEB -> RColor.SECONDARYTEXT
        TransactionType.EXP -> RColor.SECONDARYTEXT
    }
}

fun getTitleColor(type: TransactionType): RColor {
    return when(type) {
        TransactionType.CRED -> RColor.SUCCESS
        TransactionType.DEB -> RColor.DESTRUCTIVE
        TransactionType.EXP -> RColor.SECONDARYTEXT
    }
}

fun getTransactionTitle(
    transactionType: TransactionType,
    amount: Double,
    isPointsEnabled: Boolean
): String {
    // The sign comes only from the transaction type: for example, DEB with 50.0 gives "-" followed
    // by the balance title for 50.0.
    val amountType = when(transactionType) {
        TransactionType.CRED -> "+"
        TransactionType.DEB -> "-"
        TransactionType.EXP -> "-"
    }
    val walletBalanceText = StringBuilder(amountType).append(
        getWalletCardBalanceTitle(
            amount,
            isPointsEnabled = isPointsEnabled
        )
    )


    return walletBalanceText.toString()
}

fun getWalletCardBalanceTitle(
    totalBalance: Double,
    isPointsEnabled: Boolean
): String {
    // Points mode narrows the amount to Float and appends a space and the points string; otherwise
    // the currency helper formats the Double as given.
    return if(isPointsEnabled) {
        CurrencyUtils.getFormattedFare(totalBalance.toFloat()) + " " + AppUtils.getStringResource(
            com.lorralin.core.resource.R.string.points_text
        )
    } else {
        CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(
            totalBalance
        )
    }

}
