/*
 * Holds a checkout request body as an immutable value. Gson reads and writes it through the
 * @SerializedName keys, and @Parcelize lets it travel between Android components in a Parcel. It
 * carries booleans for opt-ins and funnel state, a list of items, and optional order and rebook
 * identifiers.
 */
package `in`.redbus.android.payment.gft.data.model.rebook

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * JSON keys do not always match property names: "isInFunnel" fills addonInFunnel and
 * "IsCovidOptIn" fills isCustInfoGuidelinesOptIn, and key casing varies. Editing a key string
 * changes the wire format, while renaming a property does not. Constructor callers may omit the
 * nullable identifiers, which default to null, and isOpenTicket and isRapAllowedTransaction, which
 * default to false.
 */
@Parcelize
data class COBody(
    @SerializedName("IsAddOnSelected")
    val isAddOnSelected: Boolean,
    @SerializedName("IsOptIn")
    val isOptIn: Boolean,
    @SerializedName("IsOptInForWhatsapp")
    val isOptInForWhatsApp: Boolean,
    @SerializedName("isShortRoute")
    val isShortRoute: Boolean,
    @SerializedName("items")
    val items: List<Items>,
    @SerializedName("isInFunnel")
    val addonInFunnel: Boolean,
    @SerializedName("parentItemUUID")
    val parentItemUUID: String? = null,
    @SerializedName("OrderUUId")
    val orderUUId: String? = null,
    @SerializedName("IsCovidOptIn")
    val isCustInfoGuidelinesOptIn: Boolean,
    @SerializedName("CancellationPolicy")
    val cancellationPolicy: String?,
    @SerializedName("isOpenTicket")
    val isOpenTicket: Boolean = false,
    @SerializedName("isBusPassInFunnel")
    val isBusPassInFunnel: Boolean,
    @SerializedName("bT") val bt: String? = null,
    @SerializedName("isRapAllowedTransaction")
    val isRapAllowedTransaction: Boolean = false,
    @SerializedName("eligibleNudges")
    val eligibleNudges: String? = null,
    @SerializedName("RebookFromOrderItemuuId")
    val rebookFromOrderItemuuId: String? = null,
    @SerializedName("RebookFromOrderuuId")
    val rebookFromOrderuuId: String? = null,
    @SerializedName("RebookAgentId")
    val rebookAgentId: String? = null
) : Parcelable
