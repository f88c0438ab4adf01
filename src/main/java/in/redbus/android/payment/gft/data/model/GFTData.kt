/*
 * Holds the nested gft block of an order response, with its detail list and its option buttons.
 */
package `in`.redbus.android.payment.gft.data.model

import com.google.gson.annotations.SerializedName
import `in`.redbus.android.payment.gft.data.model.orderDetail.Di

/**
 * tt and ti are private and so cannot be read outside the class, and di is filled from the JSON
 * key dt.
 */
data class GFTData(
    @SerializedName("tt")
    private val tt: String? = null,
    @SerializedName("ti")
    private val ti: String? = null,
    @SerializedName("dt")
    val di: List<Di>? = null,
    @SerializedName("options")
    val options: List<Option>? = null
)
