package `in`.redbus.android.data.objects.wheels

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The rider's office name and office e-mail (built from companyName/companyEmailId); keys as OTPVerificationInteractor sends them. */
@Parcelize
data class ProfessionalDetails(@SerializedName("OfficeName") val officeName: String = "",
                               @SerializedName("OfficeEmail") val officeEmailId: String = "") : Parcelable
