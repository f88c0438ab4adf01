package `in`.redbus.greenride.riderprofile.usersettings

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * key is typed Any, so it must hold a value Parcel can write.
 */
@Parcelize
data class PossibleValuesItem(val key:Any, var text:String) : Parcelable
