/*
 * Groups settings into two mutable lists, boolean-valued and multi-valued, parcelled together as
 * one.
 */
package `in`.redbus.greenride.riderprofile.usersettings

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RidePrefData(val booleanValue :MutableList<PreferenceSettingOptionsItem>, val multiValues :MutableList<PreferenceSettingOptionsItem>):Parcelable
