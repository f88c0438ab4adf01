/*
 * Parcelable value that pairs whether a backup PG exists with the count of fallback attempts.
 */
package com.lorralin.core.entities.common.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FallBackPGInfo(val hasBackupPg: Boolean, val fallbackAttemptCount: Int) :
    Parcelable
