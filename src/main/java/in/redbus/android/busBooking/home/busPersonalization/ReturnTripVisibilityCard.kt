/*
 * A composable that shows the return-trip offer card in the app theme, filled from the fragment's
 * return-trip data.
 */
package `in`.redbus.android.busBooking.home.busPersonalization

import androidx.compose.runtime.Composable
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.compose.theme.RedBusTheme
import `in`.redbus.android.busBooking.home.ReturnTripOfferComponent

@Composable
fun ReturnTripVisibilityCard(fragment: PersonalizedBusCategoryHomeFragment,
                             operatorLogoSmall: String?,
                             startDate: String,
                             endDate: String
) {
    RedBusTheme {
        // Source and destination must be non-null, or the assertions throw during composition. The
        // expiry is widened to Long before it is multiplied by 1000, so 1,700,000,000 becomes
        // 1,700,000,000,000 with no Int overflow.
        ReturnTripOfferComponent(
            durationString = null,
            fragment.bookReturnObj.source!!,
            fragment.bookReturnObj.destination!!,
            fragment.bookReturnObj.mRtoOperatorName,
            operatorLogoSmall,
            startDate,
            endDate,
            {
                // The click event is logged before the return search starts.
                RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.sendRTRCardClickEvent()
                fragment.initiateBookReturnSearch(2)
            },
            fragment.bookReturnObj.mRtoExpiry.toLong() * 1000
        )
    }
}
