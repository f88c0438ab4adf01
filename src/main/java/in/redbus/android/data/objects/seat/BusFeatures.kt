/*
 * Holds a non-null name, description and Metrics list; Parcelize generates the Parcelable code, so
 * Metrics must be a type it can write.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusFeatures(val name: String,
                       val desc: String,
                       val metrics: List<Metrics>):Parcelable
