/*
 * Gson model of a wallet balance reply: a success flag, the wallet data and a widget config.
 */
package `in`.redbus.android.data.objects.foodmodel.walletbalance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.redbus.android.data.objects.foodmodel.homescreenconfig.WalletWidget

data class WalletBalance(
    @Expose @SerializedName("success") private val success:Boolean? = null,
    @Expose @SerializedName("data") var data: WalletData? = null,
    var walletWidget: WalletWidget
)
