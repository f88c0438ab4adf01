/*
 * Parcelable Gson model that splits a wallet debit into a wallet id, a total deduction and a list
 * of per-part deductions.
 */
package `in`.redbus.android.data.objects.foodmodel.walletbalance

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, so Kotlin also generates a no-argument constructor.
 */
@Parcelize
data class WalletDebitAmountBreakup(
    @Expose @SerializedName("walletId")
    private var walletId: String? = null,
    @Expose @SerializedName("totalBalanceDeduction")
    private var totalBalanceDeduction: Double? = null,
    @Expose @SerializedName("deductionBreakup")
    private var deductionBreakup: List<WalletDeductionBreakup?>? = null
) : Parcelable
