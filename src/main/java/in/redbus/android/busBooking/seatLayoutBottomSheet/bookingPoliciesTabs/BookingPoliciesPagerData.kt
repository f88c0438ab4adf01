/*
 * Carries the settings for one policy tab; PolicyTabConfigurator uses name as the tab label, and
 * the whole item goes to BusPoliciesFragment.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet.bookingPoliciesTabs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, and the defaults let callers pass only name and
 * description.
 */
@Parcelize
data class BookingPoliciesPagerData(val name : String,
    val description : String,
    val boPolicy: String? = null,
    val isNoDescription: Boolean = false,
    val isCancellationPolicy: Boolean = false,
    val isReschedulable: Boolean = false,
    val policyUrl: String? = null,
    val baseUrl: String? = null,
    val itemList : List<String>? = null,
    val policyUrlDescription : String? = null,
    val height :Int = 150
) : Parcelable
