/*
 * Carries a percentage discount and its maximum cap, parcelable between Android components.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActivityOffer(
        var discountPercent: Double,
        var maxCap: Double
) : Parcelable
