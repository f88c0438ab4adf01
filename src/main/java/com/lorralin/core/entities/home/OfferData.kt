package com.lorralin.core.entities.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorralin.core.utils.Constants
import kotlinx.parcelize.Parcelize

/**
 * One offer of the offers list and the home offers row. Keys follow the offers API's casing. An
 * offer with a card URL is drawn as a composite card (IsCompositeOffer = 1) or as a template over
 * that card image; one without is drawn as its phone image. Parcelable: the offers screen gets the list
 * through its intent.
 */
@Parcelize
data class OfferData(
    @SerializedName("Id")
    val id: Int = 0,
    @SerializedName("BusinessUnit")
    val businessUnit: String = "",
    @SerializedName("Lob")
    val lob: String? = null,
    @SerializedName("OfferCode")
    val offerCode: String = "",
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("ThumbnailUrl")
    val thumbnailUrl: String? = null,
    @SerializedName("PhoneImageUrl")
    val phoneImageUrl: String? = null,
    @SerializedName("ValidityStartDateLocal")
    val validityStartDateLocal: String? = null,
    @SerializedName("ValidityEndDateLocal")
    val validityEndDateLocal: String? = null,
    @SerializedName("IsDisplayOnlyOffer")
    val isDisplayOnlyOffer: String? = null,
    @SerializedName("IsCompositeOffer")
    val isCompositeOffer: Int = 0,
    @SerializedName("OfferCardUrl")
    val offerCardUrl: String? = null
) : AbstractPersonalizedData(), Parcelable, Comparable<OfferData> {

    // Guess: the home row lists the offers ending soonest first (yyyy-MM-dd dates sort as text), open-ended ones last.
    override fun compareTo(other: OfferData): Int =
        compareValuesBy(this, other, { it.validityEndDateLocal == null }, { it.validityEndDateLocal })

    /** The card URL when there is one, else the phone image. */
    val imageUrlToShow: String?
        get() = if (offerCardUrl.isNullOrEmpty()) phoneImageUrl else offerCardUrl

    /** Ordinal of Constants.OfferCardType for this offer. */
    val offerCardType: Int
        get() = when {
            isCompositeOffer == 1 -> Constants.OfferCardType.COMPOSITE.ordinal
            offerCardUrl.isNullOrEmpty() -> Constants.OfferCardType.IMAGE.ordinal
            else -> Constants.OfferCardType.TEMPLATE.ordinal
        }
}
