/*
 * Holds one snackbar's settings as a Parcelable value; only snackBarId and description must be
 * given, and the rest have defaults.
 */
package com.lorralin.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SnackBarBundleProperties(
    val isSingleRow: Boolean = true,
    val snackBarId: String,
    val description: String,
    val ctaText: String? = null,
    val progress: Long? = null,
    val type: SnackbarType = SnackbarType.NEUTRAL,
    val bottomPaddingInDp: Int = 0,
) : Parcelable {
    /**
     * This enum is Parcelable too, so the type field can be written to a Parcel.
     */
    @Parcelize
    enum class SnackbarType : Parcelable {
        NEUTRAL,
        SUCCESS,
        DESTRUCTIVE,
        ALERT,
        INFO,
    }
}
