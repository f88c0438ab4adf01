/*
 * Helpers for the profile screen: price and wallet-balance text, back-press handling with
 * analytics, footer button animations, the feedback request body, the placeholder list shown
 * before profile data loads, and a summary of wallet offers that expire nearest to now. The object
 * holds no state; each function reads only its arguments and the shared app singletons.
 */
package com.lorralin.profile.myAccount.helper

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import com.lorralin.core.entities.profile.WalletOfferResponse
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.extensions.getActivity
import com.lorralin.feature.profile.R
import com.lorralin.profile.myAccount.entities.states.ProfileUiItems
import com.lorralin.profile.myAccount.events.ProfileAnalyticEvents
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ProfileUtils {

    fun getPriceInString(price: Double, withDecimal: Boolean = true): String? {
        // Returns null when no core communicator instance is set.
        return AppCommunicatorHelper.coreCommunicatorInstance?.getFormattedFare(price, withDecimal)
    }

    /**
     * The feature flag picks the format: a points figure with the points label, or an amount with
     * a currency symbol.
     */
    fun getProfileWalletCardBalanceTitle(totalBalance: Double): String {
        return if (MemCache.getFeatureConfig().isCurrencyPointEnabled) CurrencyUtils.getFormattedFare(totalBalance.toFloat())
            .plus(" ").plus(AppUtils.getStringResource(R.string.points_text))
        else CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(totalBalance)
    }

    @Composable
    fun DefaultBackHandler(section: String, context: Context) {
        // Replaces the default back behaviour: logs the section's back event, then finishes the
        // hosting activity if one can be found from the context.
        BackHandler {
            ProfileAnalyticEvents.userClicksOnBack(section)
            context.getActivity()?.finish()
        }
    }


    /**
     * Slides in from half the button's height below while fading in from fully transparent.
     */
    fun defaultFooterButtonEnterTransition(): EnterTransition =
        slideInVertically(initialOffsetY = { it / 2 }) + fadeIn(initialAlpha = 0f)

    fun defaultFooterButtonExitTransition(): ExitTransition =
        slideOutVertically(targetOffsetY = { it / 2 }) + fadeOut(targetAlpha = 0f)

    /**
     * Source and feedback type are fixed, so every submission is tagged as an app rating from the
     * profile.
     */
    fun getFeedbackBodyParams(rating: Float, review: String): Map<String, Any> {
        return mapOf(
            "Rating" to rating,
            "Review" to review,
            "Source" to "PROFILE",
            "utmCampaign" to "",
            "utmMedium" to "",
            "language" to AppUtils.appLanguage,
            "feedbackType" to "APP"
        )
    }

    /**
     * Order matters for display: signed-in users get user info, trips (only for country IND) and
     * wallet card; signed-out users get one logged-out item; both end with the sections
     * placeholder.
     */
    fun getInitialUiState(): MutableList<ProfileUiItems> {
        val initialUiItems: MutableList<ProfileUiItems> = mutableListOf()
        if (AuthUtil.isUserSignedIn()) {
            val loadingState = GenericUIState.Loading
            initialUiItems.apply {
                add(ProfileUiItems.UserInfoUiItem(loadingState))
                if (AppUtils.getAppCountryISO() == "IND") {
                    add(ProfileUiItems.UserTripsInfoUiItem(loadingState))
                }
                add(ProfileUiItems.WalletCardUiItem(loadingState))
            }
        } else {
            initialUiItems.add(ProfileUiItems.UserLoggedOutItem(GenericUIState.Loading))
        }
        initialUiItems.add(ProfileUiItems.SectionsUiItem(GenericUIState.Loading, "Loading"))
        return initialUiItems
    }

    // Sums the amounts of the offers whose expiry date is closest to today and returns that date formatted.
    fun getOfferDetailsClosestExpiryDate(offers: List<WalletOfferResponse>?): Pair<Double, String?>? {
        offers ?: return null

        var minDifference = Long.MAX_VALUE
        var currentDate = Date()
        var nearestExpiryDate = currentDate
        var totalAmount = 0.0

        // Distance is absolute, so past and future expiries compete alike. It is measured in
        // milliseconds from the current time of day, so exact ties come from identical expiry
        // dates, whose amounts add up.
        offers.forEach { res ->
            val expiryDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(res.expirationDate) ?: currentDate
            val difference = kotlin.math.abs(expiryDate.time - currentDate.time)

            if (difference <= minDifference) {
                totalAmount = if (difference == minDifference) {
                    totalAmount.plus(res.amount)
                } else {
                    res.amount
                }

                nearestExpiryDate = expiryDate
                minDifference = difference
            }
        }

        // An empty list gives 0.0 with today's date formatted.
        return Pair(totalAmount, nearestExpiryDate.let { SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(it) })
    }
}
