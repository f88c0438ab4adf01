/*
 * Parcelable Gson model of a wallet's total, core and offer balances, plus offers, a debit breakup
 * and a lock flag that stay private.
 */
package `in`.redbus.android.data.objects.foodmodel.walletbalance

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WalletData(
    @Expose @SerializedName("totalBalance")
    val totalBalance: Double?,
    @Expose @SerializedName("coreBalance")
    var coreBalance: Double?,
    @Expose @SerializedName("offerBalance")
    var offerBalance: Double? = 0.0,
    @Expose @SerializedName("offers")
    private var offers: List<WalletOffer?>? = null,
    @Expose @SerializedName("debitAmountBreakup")
    private var debitAmountBreakup: WalletDebitAmountBreakup? = null,
    @Expose @SerializedName("isWalletLocked")
    private var isWalletLocked: Boolean? = null
) : Parcelable
