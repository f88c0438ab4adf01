/*
 * Mutable, parcelable pair of Double wallet usage amounts for offer and core.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WalletUsageRules(
    var offerUsage: Double,
    var coreUsage: Double
) : Parcelable
