/*
 * Terms tap handler that opens a web view on the insurance terms link, titled webViewTitle, then
 * logs the tap.
 */
package com.lorralin.feature.custinfo.ui.components

import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.alrovex.flywheel.Action
import com.lorralin.feature.custinfo.entities.actions.CustInfoAnalyticsEventAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoNavigationAction

class InsuranceTermsTapped(
    private val onAction: (Action) -> Unit,
    private val webViewTitle: String,
    private val insuranceData: InsuranceDataPoko
) : () -> Unit {
    override fun invoke() {
        onAction(
            CustInfoNavigationAction.OpenWebViewAction(
                webViewTitle, insuranceData.TnCLink ?: ""
            )
        )
        // The analytics event follows the navigation action, and both go out even when TnCLink is
        // null.
        onAction(CustInfoAnalyticsEventAction.OnTermsTapped)
    }
}
