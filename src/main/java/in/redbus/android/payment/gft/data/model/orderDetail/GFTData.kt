/*
 * Top-level Gson model for order-detail data, nesting nullable lists of Di, Option and ButtonData.
 */
package `in`.redbus.android.payment.gft.data.model.orderDetail

import com.google.gson.annotations.SerializedName

/**
 * Several names differ from their JSON keys: dt fills di, st fills subtitle, btnTitle fills
 * footerText.
 */
data class GFTData(
    @SerializedName("tt") val tt : String?,
    @SerializedName("ti") val ti : String?,
    @SerializedName("dt") val di : List<Di>?,
    @SerializedName("options") val options: List<Option>?,
    @SerializedName("button") val button: List<ButtonData>?,
    @SerializedName("st") val subtitle : String?,
    @SerializedName("optionsTxt") val optionsTxt : String?,
    @SerializedName("btnTitle") val footerText : String?


)
