/*
 * Parcelable response wrapper with a success flag and a list of bus preferences, which Gson reads
 * from the JSON "details" key.
 */
package `in`.redbus.android.data.objects.personalisation

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class PersonalizedBusPreferenceV2 (
    @SerializedName(value = "success") val success: Boolean,
    @SerializedName(value = "details") val allBusPreference : List<PersonalizedBusPreference>
) : Parcelable
