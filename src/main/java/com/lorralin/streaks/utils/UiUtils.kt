/*
 * Turns a StreakItemState into localized text for streak cards, search-result headers and footers,
 * titles and key points, decides whether a thank-you page applies, and runs a countdown that
 * writes into Compose MutableState. Every resource string is read through AppUtils.appContext, so
 * when that context is null the methods yield "" or null instead. Several branches call
 * getStreakOpId and, when it equals PRIMO, pick a resource with the _primo suffix. The opId
 * lookups read the itemStates and items maps of StreaksState. updateTimeLeft suspends and parses
 * its target with getUTCTimeFormat.
 */
package com.lorralin.streaks.utils

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getStreakOpId
import com.lorralin.core.entities.streaks.StreakItemResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.streaks.R
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.entities.states.StreaksState
import com.lorralin.streaks.utils.Constants.StreakOpIdCollection
import kotlinx.coroutines.delay
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToLong

object UiUtils {

    /**
     * Returns a non-null String: "" when there is no context and "Unknown" for states not listed.
     * The remaining count is maxCount minus count, so maxCount 5 and count 3 fills the resource
     * with "2" and then the streak end date.
     */
    fun getFooterTextToDisplayBasedOnStatus(itemState: StreakItemState) =
        when (itemState) {
            is StreakItemState.InProgress -> {
                // Only the resource choice depends on PRIMO; both variants get the same two format
                // arguments.
                val streakOpId = getStreakOpId(itemState, StreakOpIdCollection.Companion)
                AppUtils.appContext?.run {
                    getString(
                        if (streakOpId == StreakOpIdCollection.PRIMO) {
                            R.string.card_footer_InProgress_primo
                        } else {
                            R.string.card_footer_InProgress
                        },
                        (itemState.maxCount - itemState.count).toString(),
                        itemState.streakEndDate
                    )
                } ?: ""
            }

            is StreakItemState.Completing -> {
                val streakOpId = getStreakOpId(itemState, StreakOpIdCollection.Companion)
                AppUtils.appContext?.run {
                    getString(
                        if (streakOpId == StreakOpIdCollection.PRIMO) {
                            R.string.card_footer_Completing_primo
                        } else {
                            R.string.card_footer_Completing
                        },
                        (itemState.maxCount - itemState.count).toString(),
                        itemState.streakEndDate
                    )
                } ?: ""
            }

            is StreakItemState.CompletedRedeemable -> {
                // A redeemable completion is worded with its endDate, while the not-redeemable one
                // below uses its startDate.
                AppUtils.appContext?.getString(
                    R.string.card_footer_CompletedRedeemable,
                    itemState.endDate
                ) ?: ""
            }

            is StreakItemState.CompletedNotRedeemable -> {
                AppUtils.appContext?.getString(
                    R.string.card_footer_CompletedNotRedeemable,
                    itemState.startDate
                ) ?: ""
            }

            is StreakItemState.Qualified -> {
                val streakOpId = getStreakOpId(itemState, StreakOpIdCollection.Companion)
                // The PRIMO title takes no format arguments; the other resource takes the operator
                // name.
                if (streakOpId == StreakOpIdCollection.PRIMO) {
                    AppUtils.appContext?.getString(R.string.card_footer_Qualified_primo_title)
                        ?: ""
                } else {
                    AppUtils.appContext?.getString(
                        R.string.card_footer_Qualified,
                        itemState.operatorName
                    ) ?: ""
                }
            }

            else -> "Unknown"
        }

    /**
     * Unlike the first footer method, this one has no PRIMO branch and no remaining count, and it
     * returns null both for unlisted states and for a missing context, so callers get a nullable
     * String.
     */
    fun getFooterTextToDisplayBasedOnStatus_B(itemState: StreakItemState) =
        when (itemState) {
            is StreakItemState.InProgress -> {
                AppUtils.appContext?.run { getString(R.string.card_footer_InProgress_b, itemState.streakEndDate) }
            }

            is StreakItemState.Completing -> {
                AppUtils.appContext?.run { getString(R.string.card_footer_Completing_b, itemState.streakEndDate) }
            }

            is StreakItemState.CompletedRedeemable -> {
                AppUtils.appContext?.run { getString(R.string.card_footer_CompletedRedeemable_b, itemState.endDate) }
            }

            is StreakItemState.CompletedNotRedeemable -> {
                AppUtils.appContext?.run { getString(R.string.card_footer_CompletedNotRedeemable_b, itemState.startDate) }
            }

            is StreakItemState.Qualified -> {
                AppUtils.appContext?.run { getString(R.string.card_footer_Qualified_b, itemState.operatorName) }
            }

            else -> null
        }

    /**
     * Only InProgress, Completing and CompletedNotRedeemable count as ongoing;
     * CompletedRedeemable, Qualified, any other state and null give false.
     */
    fun isStreakOngoing(itemState: StreakItemState?) =
        when(itemState) {
        is StreakItemState.InProgress,
        is StreakItemState.Completing,
        is StreakItemState.CompletedNotRedeemable -> true
        else -> false
    }

    /**
     * A new formatter is built on every call, so no SimpleDateFormat instance is shared between
     * callers. Its zone is whatever DateUtils.getTimeZone() returns, not fixed to UTC.
     */
    fun getUTCTimeFormat() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone(DateUtils.getTimeZone())
    }

    /**
     * The containsKey check means getValue cannot throw here; an unknown opId gives null.
     */
    fun getItemStateFromOpId(opId: Long, state: StreaksState) =
        if (state.itemStates.containsKey(opId)) state.itemStates.getValue(opId) else null

    /**
     * Yields an empty list both when the opId has no item and when that item's transactions are
     * null.
     */
    fun getTransactionDataFromOpId(opId: Long, state: StreaksState) : List<StreakItemResponse.Transaction> =
        if (state.items.containsKey(opId)) state.items.getValue(opId).transactions ?: emptyList() else emptyList()

    /**
     * Returns the qualifying item state, or null. The intent must carry isFromMyTrips as false:
     * the extra defaults to true, so a missing extra, like a null intent, gives null. For example
     * a CompletedRedeemable state with discount 0.0 or null gives null, while a Completing state
     * is returned whatever the discount.
     */
    fun isStreakThankYouPageRequired(
        intent: Intent?,
        state: StreaksState?,
        streakDiscount: Double?,
        isPrimo: Boolean?,
    ) =
        intent?.getBooleanExtra("isFromMyTrips", true)?.let {
            // A null isPrimo is treated as false when choosing the selected operator's state.
            if (!it && state != null) state.getSelectedOperatorItemState(isPrimo ?: false)
                ?.let { itemState ->
                    // only a redeemable completion with a non-zero discount, or a completing streak
                    if ((itemState is StreakItemState.CompletedRedeemable && streakDiscount != null && streakDiscount != 0.0)
                        || itemState is StreakItemState.Completing
                    ) itemState else null
                }
            else null
        }

    /**
     * Returns a Pair of nullable title and description, or null for unlisted states. The PRIMO
     * choice comes from the caller's streakOpIdCollection argument rather than from getStreakOpId.
     */
    fun getSrpHeaderDisplayData(
        itemState: StreakItemState,
        streakOpIdCollection: StreakOpIdCollection
    ) = when (itemState) {
        is StreakItemState.InProgress -> {
            // In-progress, completing, qualified and inactive headers have no title; only the two
            // completed states set one.
            val headerTitle: String? = null
            val headerDesc = AppUtils.appContext?.getString(
                when (streakOpIdCollection) {
                    StreakOpIdCollection.PRIMO -> R.string.header_InProgress_primo
                    else -> R.string.header_InProgress
                },
                (itemState.maxCount - itemState.count).toString(),
                itemState.operatorName,
                itemState.streakEndDate,
                itemState.offerAmount
            )
            Pair(headerTitle, headerDesc)
        }

        is StreakItemState.Completing -> {
            val headerTitle: String? = null
            val headerDesc = AppUtils.appContext?.getString(
                when (streakOpIdCollection) {
                    StreakOpIdCollection.PRIMO -> R.string.header_Completing_primo
                    else -> R.string.header_Completing
                },
                (itemState.maxCount - itemState.count).toString(),
                itemState.operatorName,
                itemState.streakEndDate,
                itemState.offerAmount
            )
            Pair(headerTitle, headerDesc)
        }

        is StreakItemState.CompletedRedeemable -> {
            // Redeemable completions are titled with ticket_unlocked and not-redeemable ones with
            // ticket_locked.
            val headerTitle: String? = AppUtils.appContext?.getString(R.string.ticket_unlocked)
            val headerDesc =
                AppUtils.appContext?.getString(
                    when (streakOpIdCollection) {
                        StreakOpIdCollection.PRIMO -> R.string.header_CompletedRedeemable_primo
                        else -> R.string.header_CompletedRedeemable
                    }, itemState.endDate
                )
            Pair(headerTitle, headerDesc)
        }

        is StreakItemState.CompletedNotRedeemable -> {
            val headerTitle: String? = AppUtils.appContext?.getString(R.string.ticket_locked)
            val headerDesc =
                AppUtils.appContext?.getString(
                    when (streakOpIdCollection) {
                        StreakOpIdCollection.PRIMO -> R.string.header_CompletedNotRedeemable_primo
                        else -> R.string.header_CompletedNotRedeemable
                    }, itemState.startDate, itemState.endDate
                )
            Pair(headerTitle, headerDesc)
        }

        is StreakItemState.Qualified -> {
            val headerTitle: String? = null
            val headerDesc = AppUtils.appContext?.getString(
                when (streakOpIdCollection) {
                    StreakOpIdCollection.PRIMO -> R.string.header_Qualified_primo
                    else -> R.string.header_Qualified
                },
                itemState.maximumCount.toString(),
                itemState.streakEndDate,
                itemState.offerAmount
            )
            Pair(headerTitle, headerDesc)
        }

        is StreakItemState.Inactive -> {
            val headerTitle: String? = null
            val headerDesc = AppUtils.appContext?.getString(
                when (streakOpIdCollection) {
                    // Under PRIMO an inactive streak uses the same header_Qualified_primo resource
                    // as a qualified one; other operators get header_Inactive.
                    StreakOpIdCollection.PRIMO -> R.string.header_Qualified_primo
                    else -> R.string.header_Inactive
                },
                itemState.maximumCount.toString(),
                itemState.streakEndDate,
                itemState.offerAmount
            )
            Pair(headerTitle, headerDesc)
        }

        else -> null
    }

    /**
     * isExpandedText changes only the Inactive branch; every other state ignores it. Null comes
     * back for unlisted states or a missing context.
     */
    fun getSrpTupleFooter(itemState: StreakItemState, isExpandedText: Boolean = false) = when(itemState) {
        is StreakItemState.InProgress -> {
            AppUtils.appContext?.run {
                getString(R.string.footer_InProgress, (itemState.maxCount - itemState.count).toString())
            }
        }
        is StreakItemState.Completing -> {
            AppUtils.appContext?.run {
                getString(R.string.footer_Completing)
            }
        }
        is StreakItemState.CompletedRedeemable -> {
            AppUtils.appContext?.run {
                getString(R.string.footer_CompletedRedeemable, itemState.offerAmount)
            }
        }
        is StreakItemState.CompletedNotRedeemable -> {
            AppUtils.appContext?.run {
                getString(R.string.footer_CompletedNotRedeemable, itemState.startDate)
            }
        }
        is StreakItemState.Inactive -> {
            // The primo inactive footer needs both the expanded flag and a PRIMO opId; either one
            // alone falls back to footer_Inactive.
            if(isExpandedText && getStreakOpId(itemState, StreakOpIdCollection.Companion) == StreakOpIdCollection.PRIMO) {
                AppUtils.appContext?.run {
                    getString(R.string.footer_Inactive_primo, itemState.maxCount.toString())
                }
            } else {
                AppUtils.appContext?.run {
                    getString(R.string.footer_Inactive, itemState.maxCount.toString())
                }
            }
        }
        else -> null
    }

    /**
     * PRIMO yields four points, every other collection three, leaving out key_to_remember_3. A
     * null context keeps the list length and fills each entry with "".
     */
    fun getStaticKeyPoints(streakOpIdCollection: StreakOpIdCollection) =
        when(streakOpIdCollection) {
            StreakOpIdCollection.PRIMO ->
                listOf(
                AppUtils.appContext?.getString(R.string.key_to_remember_1_primo) ?: "",
                AppUtils.appContext?.getString(R.string.key_to_remember_2_primo) ?: "",
                AppUtils.appContext?.getString(R.string.key_to_remember_3_primo) ?: "",
                AppUtils.appContext?.getString(R.string.key_to_remember_4_primo) ?: ""
            )
            else -> listOf(
                AppUtils.appContext?.getString(R.string.key_to_remember_1) ?: "",
                AppUtils.appContext?.getString(R.string.key_to_remember_2) ?: "",
                AppUtils.appContext?.getString(R.string.key_to_remember_4) ?: ""
            )
        }

    /**
     * InProgress and Completing use the primo title under PRIMO and otherwise the operator name;
     * both completed states share free_ticket_avbl, and other states give null.
     */
    fun getTitleTextToDisplayBasedOnStatus(itemState: StreakItemState) = when (itemState) {
        is StreakItemState.InProgress -> {
            if(getStreakOpId(itemState, StreakOpIdCollection.Companion) == StreakOpIdCollection.PRIMO) {
                AppUtils.appContext?.getString(R.string.primo_tr_title)
            } else {
                itemState.operatorName
            }
        }
        is StreakItemState.Completing -> {
            if(getStreakOpId(itemState, StreakOpIdCollection.Companion) == StreakOpIdCollection.PRIMO) {
                AppUtils.appContext?.getString(R.string.primo_tr_title)
            } else {
                itemState.operatorName
            }
        }
        is StreakItemState.CompletedRedeemable, is StreakItemState.CompletedNotRedeemable ->
            AppUtils.appContext?.getString(R.string.free_ticket_avbl)
        else -> null
    }

    /**
     * Loops once per second until the target time is reached, so it only ends on its own at that
     * point; cancelling the calling coroutine stops it at the delay.
     */
    suspend fun updateTimeLeft(targetTimeStr: String, timeLeft : MutableState<String>, daysLeft : MutableState<Long>, isDaysEnable : Boolean = true) {

        val utcFormat = getUTCTimeFormat()
        // An unparsable string or a null parse result returns at once, leaving both states
        // untouched.
        val targetDate = try { utcFormat.parse(targetTimeStr) } catch (_ : Exception) {null } ?: return

        // refresh the countdown every second until the target time has passed
        while (true) {
            val currentTime = System.currentTimeMillis()
            val diffMillis = targetDate.time - currentTime

            // Once the target has passed, timeLeft is set to a fixed text and daysLeft keeps its
            // last value.
            if (diffMillis <= 0) {
                timeLeft.value = "Time's up!"
                break
            }

            val seconds = (diffMillis / 1000) % 60
            val minutes = (diffMillis / (1000 * 60)) % 60
            // Hours are total hours, not taken modulo 24, so 50 hours left shows "50h" in the
            // clock format.
            val hours = (diffMillis / (1000 * 60 * 60))
            // Days is fractional, so the "> 2" check compares exact days while daysLeft is
            // rounded. With 2.6 days left, days is 2.6, daysLeft becomes 3 and the days text is
            // shown; with 1.5 days left, daysLeft becomes 2 but the clock format shows 36h.
            val days = (diffMillis / (1000 * 60 * 60 * 24.0))
            daysLeft.value = (days.roundToLong())
            // The days text appears only when isDaysEnable is true; a missing context makes it ""
            // through orEmpty.
            timeLeft.value = if (days > 2 && isDaysEnable) AppUtils.appContext?.getString(R.string.days_left_timer, daysLeft.value.toString()).orEmpty() else String.format(Locale.getDefault(), "%02dh : %02dm : %02ds", hours, minutes, seconds)

            delay(1000)
        }
    }

}
