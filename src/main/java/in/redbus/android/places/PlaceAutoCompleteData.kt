/*
 * Parcelable bundle of a location, its name and a changeable address, passable between Android
 * components.
 */
package `in`.redbus.android.places

import android.os.Parcelable
import `in`.redbus.android.data.objects.reststops.Location
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlaceAutoCompleteData(val loc: Location,
                                 val name: String, var address: String) : Parcelable
