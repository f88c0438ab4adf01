/*
 * Holds four required string fields, parcelable so instances can travel in Android Bundles.
 */
package `in`.redbus.android.rails.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Params(
        val fl: String,
        val q: String,
        val rows: String,
        val wt: String
): Parcelable
