/*
 * Carries two mutable strings, UserName and tin; @Parcelize generates its Parcelable
 * implementation.
 */
package `in`.redbus.android.data.objects.reststops

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UGCAmenitiesEntities(var UserName: String,
                           var tin: String):Parcelable
