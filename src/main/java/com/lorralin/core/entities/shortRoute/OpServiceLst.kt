/*
 * Holds per-operator service values and is parcelable, so lists of them can travel inside
 * Location.
 */
package com.lorralin.core.entities.shortRoute

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OpServiceLst(
    val flexiOp: Boolean, val oid: Int, val opLogo: String,
    val tvs: String, val srvCount: String?
) : Parcelable
