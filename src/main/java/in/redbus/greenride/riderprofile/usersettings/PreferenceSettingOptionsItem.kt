/*
 * Describes one setting: label, detail text, type, key and allowed values, plus mutable selected
 * and default values and preference type, all parcelable.
 */
package `in`.redbus.greenride.riderprofile.usersettings

import android.os.Parcelable
import `in`.redbus.greenride.models.PreferenceValues
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

@Parcelize
data class PreferenceSettingOptionsItem(
    val possibleValues: List<PreferenceValues>,
    val text: String,
    val type: String,
    var selectedValue: @RawValue Any,
    val key: String,
    val detailedText: String,
    var defaultValue: @RawValue Any,
    var preferenceType: Int,
) : Parcelable
