/*
 * Gson model for one item of the GFTData dt list, holding paired plain and underscore-prefixed
 * texts, an image, buttons and optional text.
 */
package `in`.redbus.android.payment.gft.data.model.orderDetail

import com.google.gson.annotations.SerializedName

/**
 * img is var so it can be replaced after parsing; showTimer reads false when the key is absent.
 */
data class Di(
    @SerializedName("ti") val ti : String?,
    @SerializedName("_ti") val _ti : String?,
    @SerializedName("img") var img : String?,
    @SerializedName("des") val description : String?,
    @SerializedName("_des") val _description : String?,
    @SerializedName("showTimer") val showTimer:Boolean = false,
    @SerializedName("button") val button: List<DiButton>?,
    @SerializedName("optionalText") val optionalText: Array<String>?,
    @SerializedName("_optionalText") val _optionalText: String?
)
