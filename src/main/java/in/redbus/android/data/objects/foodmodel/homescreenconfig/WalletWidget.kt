/*
 * Wallet widget text with title, subtitle and description, each null unless the JSON supplies it.
 */
package `in`.redbus.android.data.objects.foodmodel.homescreenconfig

import com.google.gson.annotations.SerializedName

data class WalletWidget(
    @SerializedName("title") var title: String? = null,
    @SerializedName("subtitle") var subtitle: String? = null,
    @SerializedName("description") var description: String? = null
)
