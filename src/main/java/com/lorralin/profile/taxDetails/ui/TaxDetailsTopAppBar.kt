/*
 * Draws the tax-details top bar with a fixed title and a caller-controlled divider, and passes
 * only the navigation (back) tap to the caller's onBackPress.
 */
package com.lorralin.profile.taxDetails.ui

import androidx.compose.runtime.Composable
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R

@Composable
fun TaxDetailTopAppBar(isDividerEnabled: Boolean,onBackPress:()->Unit) {

    //Top bar is initialized here.
    RTopAppBar(
        dataProperties = RTopAppBarDataProperties(
            title = AppUtils.getStringResource(R.string.ruc_details_title)
        ),
        designProperties = RTopAppBarDesignProperties(
            isDividerEnabled = isDividerEnabled
        ),
        actionProvider = {
            when (it) {
                is RTopAppBarActions.NavigationItemClicked -> {
                    // Only the navigation icon tap is forwarded; every other top-bar action falls
                    // into the empty else branch and is ignored.
                    onBackPress()
                }
                else -> {}
            }
        }
    )
}
