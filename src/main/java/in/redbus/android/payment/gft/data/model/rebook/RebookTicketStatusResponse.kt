/*
 * Models a Gson-parsed rebook ticket status response with two nullable parts, either of which may
 * be missing.
 */
package `in`.redbus.android.payment.gft.data.model.rebook

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so the response can be passed between Android
 * components.
 */
@Parcelize
data class RebookTicketStatusResponse(
        @SerializedName("rbkData") var rbkData: RbkData?,
        @SerializedName("COBody") var COBody: COBody?
) : Parcelable
