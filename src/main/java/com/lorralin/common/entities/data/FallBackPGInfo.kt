/*
 * Parcelable data on whether a backup payment gateway exists and how many fallback attempts were
 * made.
 */
package com.lorralin.common.entities.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FallBackPGInfo(
    val hasBackupPg: Boolean,
    val fallbackAttemptCount: Int
) : Parcelable
