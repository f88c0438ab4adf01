/*
 * Pairs a base URL and title with a list of Lst entries; Parcelize generates the Parcelable code,
 * so each Lst must also be parcelable.
 */
package com.lorralin.core.entities.common.cancellation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Steps(
    val baseUrl: String,
    val title: String,
    val lst: List<Lst>
):Parcelable
