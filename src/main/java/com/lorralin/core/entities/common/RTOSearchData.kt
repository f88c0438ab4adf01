/*
 * Parcelable operator search entry; operatorId is -1 when not given.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RTOSearchData constructor(
    val operatorName: String?,
    val operatorId: Int = -1
) : Parcelable
