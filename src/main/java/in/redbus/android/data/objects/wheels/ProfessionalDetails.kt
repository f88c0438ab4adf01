package `in`.redbus.android.data.objects.wheels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The rider's office name and office e-mail (built from companyName/companyEmailId); Gson keys = field names (GUESS). */
@Parcelize
data class ProfessionalDetails(val officeName: String = "", val officeEmailId: String = "") : Parcelable
