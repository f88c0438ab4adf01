/*
 * Value holding the description, optional icon and background colour shown for one insurance
 * selection state.
 */
package `in`.redbus.android.insurance

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.ions.ui.theme.color.RColor

data class InsuranceSelectionData(
    val description: String,
    val icon: RContent? = null,
    val bgColor: RColor
)
