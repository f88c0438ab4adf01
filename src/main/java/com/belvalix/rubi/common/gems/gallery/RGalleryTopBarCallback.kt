package com.belvalix.rubi.common.gems.gallery

import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions

/**
 * Callback for top bar on back press.
 *
 * @param actions Callback for click events on gallery ui.
 */
internal class RGalleryTopBarCallback(
    private val actions: ((GalleryActions) -> Unit)?
): (RTopAppBarActions) -> Unit {
    override fun invoke(it: RTopAppBarActions) {
        // Only navigation clicks become NavigationAction. Other top bar actions are dropped, and
        // nothing happens when actions is null.
        if (it is RTopAppBarActions.NavigationItemClicked) {
            actions?.invoke(GalleryActions.NavigationAction)
        }
    }
}
