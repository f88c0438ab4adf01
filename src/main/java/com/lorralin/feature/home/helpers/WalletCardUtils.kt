/*
 * Decides whether wallet badges should show by comparing creation and expiry times with the
 * current clock and with hour limits from the feature config. Hour gaps come from
 * DateUtils.hoursBetween; when that reports zero, a minute-level check decides. It also formats
 * expiry dates and a days-and-hours countdown string.
 */
package com.lorralin.feature.home.helpers

import android.content.Context
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.home.R
import java.util.Calendar
import java.util.concurrent.TimeUnit

object WalletCardUtils {

    fun isWithinOneHour(calendar: Calendar): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val millisDifference = calendar.timeInMillis - currentTimeMillis
        // Integer division truncates toward zero, so 59 min 59 s ahead gives 59 and counts, while
        // a time up to 59 seconds past also gives 0 and counts.
        val minutesRemaining = millisDifference / (1000 * 60)
        return minutesRemaining in 0..59
    }

    /**
     * The argument is in epoch seconds, and any exception during the check is swallowed and yields
     * false.
     */
    fun checksIsWalletExpiring(walletExpiryTime: Long?): Boolean {
        var isWalletExpiring = false
        try {

            if (walletExpiryTime == null) return false

            walletExpiryTime?.let {
                val calendar = Calendar.getInstance().apply {
                    timeInMillis = walletExpiryTime * 1000
                }
                val currentCal = Calendar.getInstance()
                val hoursRemaining = DateUtils.hoursBetween(currentCal, calendar)
                isWalletExpiring = if (hoursRemaining == 0L) {
                    isWithinOneHour(calendar)
                } else {
                    // Counts only strictly positive gaps below walletExpiryHour; with a limit of
                    // 24, a gap of 23 passes and 24 does not.
                    hoursRemaining > 0 && hoursRemaining < MemCache.getFeatureConfig().walletExpiryHour
                }
            }
        } catch (e: Exception) {

        }
        return isWalletExpiring
    }

    fun getWalletAmountExpiryDay(
        date: Long,
        format: String = "dd MMM yyyy"
    ): String {
        return DateUtils.convertEpoch(date, format)
    }

    fun isWalletCreation(creationDate: Calendar): Boolean {
        val localDate = Calendar.getInstance()

        val hoursDifference = DateUtils.hoursBetween(localDate, creationDate)
        // A gap of zero counts here without a minute check, unlike expiry.
        return hoursDifference >= 0 && hoursDifference < MemCache.getFeatureConfig().walletCreationHour
    }

    fun isWalletExpiry(expiryDate: Calendar): Boolean {
        val localDate = Calendar.getInstance()
        val hoursDifference: Long = DateUtils.hoursBetween(localDate, expiryDate)
        return if (hoursDifference == 0L) {
            isWithinOneHour(expiryDate)
        } else hoursDifference > 0 && hoursDifference < MemCache.getFeatureConfig().walletExpiryHour
    }

    fun walletExpiryTagText(expiryDate: Calendar, context: Context): String {
        val millisRemaining = expiryDate.timeInMillis - System.currentTimeMillis()
        // toDays truncates, so 50 hours remaining gives 2 days and 2 leftover hours.
        val daysRemaining = TimeUnit.MILLISECONDS.toDays(millisRemaining)
        val hoursRemaining =
            TimeUnit.MILLISECONDS.toHours(millisRemaining) - TimeUnit.DAYS.toHours(
                daysRemaining
            )
        return context.getString(
            R.string.wallet_expiry,
            daysRemaining,
            hoursRemaining
        )
    }
}
