/*
 * Wraps an order-confirmation reply as a success flag plus its data object, either of which is
 * null when absent.
 */
package `in`.redbus.android.data.objects.foodmodel.orderconfirm

import com.google.gson.annotations.SerializedName

data class OrderConfirmResponse(
    @SerializedName("success") var success: Boolean? = null,
    @SerializedName("data") var data: OrderConfirmData? = null
)
