/*
 * Wraps one MPax, read by Gson from the JSON key "MPaxList", with an isPrimary flag that defaults
 * to false.
 */
package `in`.redbus.android.data.objects.mytrips.ticketDetails

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.MPax
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties.
 */
@EvdezoInclude
@Parcelize
data class MPaxData(
    @SerializedName("MPaxList")
    val mPax: MPax,
    @SerializedName("isPrimary")
    val isPrimary: Boolean = false
) : Parcelable
