package `in`.redbus.android.busBooking.custInfo.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Represents Yes/No CTA rules for insurance.
 */
@Parcelize
data class InsuranceCta(
    @Expose
    @SerializedName("yesV2")
    var yes: CtaAction? = null,

    @Expose
    @SerializedName("no")
    var no: CtaAction? = null
): Parcelable
