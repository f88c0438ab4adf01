/*
 * Plain holder for an image string, a description and an optional Compose background Color.
 */
package `in`.redbus.android.buspass.data

import androidx.compose.ui.graphics.Color

data class BoardingPassBundleData(
    val img: String,
    val description: String,
    val backgroundColor: Color? = null
)
