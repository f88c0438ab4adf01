/*
 * Holds one Gson-parsed record with bank, gateway, priority and display fields, plus a selection
 * flag kept locally.
 */
package `in`.redbus.busHire.bushirehome.poko

import com.google.gson.annotations.SerializedName

data class PaymentSubType(
    val BankCode: String,
    val BankId: Int,
    val BankName: String,
    val BinIssuer: Any,
    val CardType: Any,
    val ClientId: Int,
    val DisplayMode: Int,
    val GatewayId: Int,
    val GatewayName: Any,
    val HealthMessage: Any,
    val HealthStatus: Any,
    val ImageUrl: Any,
    val IsSignUpReq: Boolean,
    val Message: Any,
    @SerializedName("PgTypeId") val pgTypeId: Int,
    val PgTypeName: Any,
    val Priority: Int,
    val StoreCardGatewayName: Any,
    val StoredCardGatewayId: Int,
    val StoredCardPriority: Int,
    val Version: Any,
    val isPopular: Boolean
) {
    /**
     * Declared outside the constructor, so it is left out of the generated equals, hashCode, copy
     * and toString, and starts false.
     */
    var isSelected : Boolean = false
}
