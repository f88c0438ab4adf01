package `in`.redbus.greenride.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The offer of a ride option (SRP offer panel, offer-code sheet); Gson keys = field names, as in RemovedOffer. */
@Parcelize
data class BestOfferResponse(
    val isShowOffer: Boolean = false,
    val offerCash: Double = 0.0,
    val offerCode: String = "",
    val offerSuccessMsg: String = "",
    val offerSuccessMsgDesc: String = "",
    val removedOffer: RemovedOffer? = null
) : Parcelable
