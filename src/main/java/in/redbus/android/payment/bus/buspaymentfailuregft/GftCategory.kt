/*
 * Gson model holding two optional labels, read from the BackToWallet and BackToSource keys.
 */
package `in`.redbus.android.payment.bus.buspaymentfailuregft

import com.google.gson.annotations.SerializedName

data class GftCategory(
    @SerializedName("BackToWallet")
    val backToWallet: LabelName?,
    @SerializedName("BackToSource")
    val backToSource: LabelName?,
)
