/*
 * Models one Gson-parsed wallet deduction entry, pairing a balance type with the amount taken from
 * it, and can be passed between Android components as a Parcelable.
 */
package `in`.redbus.android.data.objects.foodmodel.walletbalance

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Both fields are nullable and default to null, so a JSON key that is absent leaves its field
 * null.
 */
@Parcelize
data class WalletDeductionBreakup(
    @Expose
    @SerializedName("balanceType")
    private var balanceType: String? = null,
    @Expose
    @SerializedName("deductionAmount")
    private var deductionAmount: Double? = null
) : Parcelable
