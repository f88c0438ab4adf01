/*
 * Holds one named price line as a Parcelable, so @Parcelize lets it travel in Bundles and Intents.
 */
package com.lorralin.core.utils.data.custInfo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustInfoFareBreakUpModel(
    val name: String,
    val price: Double
): Parcelable
