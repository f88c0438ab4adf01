/*
 * Renders a small alert banner, with a streak badge and a message, that warns how a cancel or
 * reschedule affects the user's streak for one operator. It subscribes to the vault's state flow
 * and picks the streak item for the selected operator, optionally falling back to the PRIMO
 * operator's item. Nothing is drawn unless that item is in one of the five handled states. The
 * component type and whether the streak was redeemed choose the string resource, and PRIMO items
 * get their own wording. The chosen text keeps its ## markers until DevUiUtils converts it at
 * render time.
 */
package com.lorralin.streaks.ui.components.velrenia

import com.belvalix.rubi.common.gems.bottomsheet.apprating.getStreakOpId
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DevUiUtils
import com.lorralin.streaks.R
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.ui.components.common.StreakBadge
import com.lorralin.streaks.ui.components.common.StreakComponentVariant
import com.lorralin.streaks.utils.Constants

import java.util.Locale

/**
 * The vault and selectedOperatorId default to the vault obtained with the application context and
 * its current selection, so callers usually pass only the type and fallback flag; a null
 * selectedOperatorId renders nothing.
 */
@Composable
fun StreaksCancelRescheduleComponent(
    modifier: Modifier = Modifier,
    streaksCancelRescheduleComponentType: StreaksCancelRescheduleComponentType,
    vault: StreaksVault = StreaksVault.getInstance(LocalContext.current.applicationContext),
    selectedOperatorId: Long? = vault.state().selectedOperatorId,
    fallbackToPrimo: Boolean
) {
    // Seeding with vault.state() gives the first composition the current snapshot instead of
    // waiting for the flow's first emission; later emissions recompose with the new item map.
    val streaksState by vault.states.collectAsStateWithLifecycle(vault.state())
    if (selectedOperatorId!=null)
    {
        // Lookup order: the selected operator's own item comes first; only when it is absent and
        // fallbackToPrimo is set is the PRIMO item used; otherwise null, which renders nothing.
        val streaksItem: StreakItemState? =
            if (streaksState.itemStates.containsKey(selectedOperatorId)) {
                streaksState.itemStates[selectedOperatorId]
            } else if (fallbackToPrimo && Constants.StreakOpIdCollection.PRIMO.opId?.toLong().let { streaksState.itemStates.containsKey(it) })
            Constants.StreakOpIdCollection.PRIMO.opId?.toLong()?.let { streaksState.itemStates[it] }
            else {
                null
            }
        if (streaksItem != null) {
            // Computed once because it drives both the message branch and the casts to Redeemed
            // below.
            val isRedeemed = streaksItem is StreakItemState.Redeemed
            // Any state other than these five falls through and renders nothing.
            if (isRedeemed || streaksItem is StreakItemState.InProgress || streaksItem is StreakItemState.Completing || streaksItem is StreakItemState.CompletedNotRedeemable || streaksItem is StreakItemState.CompletedRedeemable) {
                // Derived from the item rather than from selectedOperatorId; it is compared with
                // PRIMO below to pick the PRIMO-specific strings.
                val streakOpId = getStreakOpId(streaksItem, Constants.StreakOpIdCollection)
                // A reschedule warning is skipped for an active streak with currentCount 1:
                // InProgress with currentCount 1 returns before any text is built, while
                // currentCount 2 continues to the reschedule message.
                if (streaksCancelRescheduleComponentType == StreaksCancelRescheduleComponentType.RESCHEDULE && (streaksItem is StreakItemState.InProgress || streaksItem is StreakItemState.Completing) && streaksItem.currentCount == 1) return
                // Text between ## markers is rendered bold
                val cancelText =
                    if (isRedeemed && streaksCancelRescheduleComponentType == StreaksCancelRescheduleComponentType.RESCHEDULE) {
                        // Redeemed reschedule: PRIMO gets a date-based or amount-based message,
                        // and every other operator reuses the redeemed-cancel text with the offer
                        // amount.
                        if (streakOpId == Constants.StreakOpIdCollection.PRIMO) {
                            val streakItem = streaksItem as StreakItemState.Redeemed
                            // Both dates must be non-null and non-empty to build the date phrase;
                            // if either is missing, the amount-worth message is used instead.
                            if (!streakItem.relevantDate.isNullOrEmpty() && !streakItem.completeStreakBefore.isNullOrEmpty()) {
                                var finalAmountString: String
                                // With relevantDate D1 and completeStreakBefore D2 that differ,
                                // the phrase is "##D1 or after D2##", using the localized "or"
                                // string lowercased with Locale.ROOT and the "after" string; equal
                                // dates collapse to "##D2##".
                                if (streakItem.completeStreakBefore != streakItem.relevantDate) finalAmountString =
                                    "##${streakItem.relevantDate} ${
                                        AppUtils.appContext?.getString(R.string.or)
                                            ?.lowercase(Locale.ROOT)
                                    } ${
                                        AppUtils.appContext?.getString(R.string.after)
                                    } ${streakItem.completeStreakBefore}##" else finalAmountString =
                                    "##${streakItem.completeStreakBefore}##"
                                AppUtils.appContext?.getString(
                                    R.string.streak_redeemed_reschedule_primo,
                                    finalAmountString,
                                )
                            } else {
                                // The amount is the app currency symbol concatenated in front of
                                // offerAmount as plain text, with no number formatting here.
                                AppUtils.appContext?.getString(
                                    R.string.streak_redeemed_reschedule_primo_worth,
                                    AppUtils.appCurrencyUnicode + streakItem.offerAmount,
                                )
                            }
                        } else {
                            AppUtils.appContext?.getString(
                                R.string.streak_redeemed_cancel,
                                AppUtils.appCurrencyUnicode + (streaksItem as StreakItemState.Redeemed).offerAmount,
                            )
                        }
                    }
                    else if(streaksCancelRescheduleComponentType == StreaksCancelRescheduleComponentType.CANCEL_REVIEW || streaksCancelRescheduleComponentType == StreaksCancelRescheduleComponentType.CANCEL_FINAL){
                        if (isRedeemed) {
                        if (streaksCancelRescheduleComponentType == StreaksCancelRescheduleComponentType.CANCEL_REVIEW) {
                            if (streakOpId == Constants.StreakOpIdCollection.PRIMO) {
                                AppUtils.appContext?.getString(
                                    R.string.streak_redeemed_cancel_primo_review,
                                    AppUtils.appCurrencyUnicode + (streaksItem as StreakItemState.Redeemed).offerAmount,
                                )
                            } else {
                                AppUtils.appContext?.getString(
                                    R.string.streak_redeemed_cancel,
                                    AppUtils.appCurrencyUnicode + (streaksItem as StreakItemState.Redeemed).offerAmount,
                                )
                            }
                        }
                        else {
                            if (streakOpId == Constants.StreakOpIdCollection.PRIMO) {
                                AppUtils.appContext?.getString(
                                    R.string.streak_redeemed_cancel_primo,
                                    AppUtils.appCurrencyUnicode + (streaksItem as StreakItemState.Redeemed).offerAmount,
                                )
                            } else {
                                AppUtils.appContext?.getString(
                                    R.string.streak_redeemed_cancel,
                                    AppUtils.appCurrencyUnicode + (streaksItem as StreakItemState.Redeemed).offerAmount,
                                )
                            }
                        }
                    } else {
                        // For items that are not redeemed, the cancel wording carries no amount
                        // and differs only between PRIMO and the generic string.
                        if (streakOpId == Constants.StreakOpIdCollection.PRIMO) {
                            AppUtils.appContext?.getString(R.string.streak_cancel_primo)
                        } else {
                            AppUtils.appContext?.getString(R.string.streak_cancel)
                        }
                    }}
                    else {
                        // The remaining case is RESCHEDULE for an item that is not redeemed; the
                        // date phrase is built the same way as in the redeemed PRIMO branch and
                        // passed to a PRIMO or generic reschedule string.
                        var finalAmountString: String
                        if (streaksItem.completeStreakBefore != streaksItem.relevantDate) finalAmountString =
                            "##${streaksItem.relevantDate} ${
                                AppUtils.appContext?.getString(R.string.or)?.lowercase(Locale.ROOT)
                            } ${
                                AppUtils.appContext?.getString(R.string.after)
                            } ${streaksItem.completeStreakBefore}##" else finalAmountString =
                            "##${streaksItem.completeStreakBefore}##"
                        if (streakOpId == Constants.StreakOpIdCollection.PRIMO) {
                            AppUtils.appContext?.getString(
                                R.string.streak_reschedule_primo,
                                finalAmountString,
                            )
                        } else {
                            AppUtils.appContext?.getString(
                                R.string.streak_reschedule,
                                finalAmountString,
                            )
                        }
                    }
                // A null value here means AppUtils.appContext was unavailable, because every
                // getString call above is made through a safe call; the banner is then not drawn.
                if (cancelText != null) {
                    // The caller's modifier is applied first, then the rounded alert background
                    // and the inner 8dp padding, so any caller padding sits outside the colored
                    // box.
                    Row(
                        modifier = modifier.background(
                            RColor.ALERTCONTAINER.getColor(), RoundedCornerShape(8.dp)
                        ).padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // The badge uses the same operator lookup on the same item as the text, so
                        // its styling matches the chosen wording.
                        StreakBadge(
                            sizeCategory = StreakComponentVariant.SizeCategory.S,
                            character = '*',
                            isActive = true,
                            streakOpIdCollection = getStreakOpId(streaksItem, Constants.StreakOpIdCollection)
                        )
                        // cancelText reaches this point with its markers still in place;
                        // converting them into styled text happens only here.
                        RText(
                            DevUiUtils.getBoldTextBetweenHashtags(cancelText),
                            style = MaterialTheme.localTypography.footnote_r
                        )
                    }
                }
            }
        }
    }
}
