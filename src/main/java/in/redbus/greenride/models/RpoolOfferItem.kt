package `in`.redbus.greenride.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A rides offer: its code and description, the detail lines of its details screen, and the
 * milestone progress of a ride-count offer (null for other offers).
 */
@Parcelize
data class RpoolOfferItem(
    val offerCode: String?,
    val description: String?,
    val detailedDescription: List<String>?,
    val offerMilestone: Milestone?,
    // GUESS: keys as the field names; the offer screens read them (referral offers, the offer's details call).
    val isReferral: Boolean = false,
    val offerId: String? = null
) : Parcelable
