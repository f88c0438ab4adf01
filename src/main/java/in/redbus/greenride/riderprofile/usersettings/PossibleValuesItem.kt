/*
 * Pairs an arbitrary-typed key with editable display text, parcelable for bundles.
 */
package `in`.redbus.greenride.riderprofile.usersettings

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

@Parcelize
data class PossibleValuesItem(val key:@RawValue Any, var text:String) : Parcelable
