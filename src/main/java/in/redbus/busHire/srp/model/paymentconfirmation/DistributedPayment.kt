package `in`.redbus.busHire.srp.model.paymentconfirmation

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The part paid up front when the balance goes to the driver while boarding.
 */
@Parcelize
data class DistributedPayment(
    @SerializedName("BalanceAmount")
    val balanceAmount: Double?,
    @SerializedName("DateOfFinalPayment")
    val dateOfFinalPayment: String?,
    @SerializedName("DistributedPartialAmount")
    val distributedPartialAmount: Double?,
    @SerializedName("DistributedPartialFinal")
    val distributedPartialFinal: Double?,
    @SerializedName("DistributedPartialPaidAmount")
    val distributedPartialPaidAmount: String?,
    @SerializedName("DistributedPartialPaidDate")
    val distributedPartialPaidDate: String?,
    @SerializedName("DistributedPartialWithInsurance")
    val distributedPartialWithInsurance: Double?
) : Parcelable
