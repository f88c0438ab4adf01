/*
 * Turns a disclosure-link click into a web view navigation action for the given URL and passes it
 * to onLinkClick. The title string is looked up from resources at click time.
 */
package com.lorralin.feature.custinfo.ui.components

import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.CustInfoNavigationAction

internal class OpenDisclosureClick(
    private val onLinkClick: (CustInfoNavigationAction) -> Unit,
    private val url: String
) {
    operator fun invoke() {
        onLinkClick(
            CustInfoNavigationAction.OpenWebViewAction(
                title = AppUtils.getStringResource(R.string.product_disclosure_sheet),
                url = url
            )
        )
    }
}
