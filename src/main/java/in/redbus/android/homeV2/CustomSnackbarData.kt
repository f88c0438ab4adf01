/*
 * Bundles what a custom snackbar needs: its type and text, optional icons and action text, and a
 * progress duration.
 */
package `in`.redbus.android.homeV2

import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.imageview.RContent

data class CustomSnackbarData(
    val snackBarType: SnackBarType,
    val description: String,
    val leadingIcon: RContent?,
    val trailingIcon: Int?,
    val ctaText: String?,
    val progressDuration: Long
)
