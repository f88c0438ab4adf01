/*
 * Carries the texts and image URL for a login promotion card, and every field may be null.
 */
package `in`.redbus.android.data.objects

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code so the card can be written to and read from a Parcel.
 */
@Parcelize
data class AddOnLoginPromoCard(
        val title: String?,
        val subTitle: String?,
        val loginPromptText: String?,
        val cardTitle: String?,
        val cardSubTitle: String?,
        val imageUrl: String?,
        val textCTA: String?,
        val textWithPrice: String?
) : Parcelable
