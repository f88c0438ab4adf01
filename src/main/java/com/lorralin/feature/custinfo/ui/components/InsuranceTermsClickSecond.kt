/*
 * Click callback for the insurance terms link. Each invoke sends two actions through onAction:
 * first a web view navigation using the given title, then a terms-tapped analytics event.
 */
package com.lorralin.feature.custinfo.ui.components

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.feature.custinfo.entities.actions.CustInfoAnalyticsEventAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoNavigationAction

internal class InsuranceTermsClickSecond(
    private val onAction: (Action) -> Unit,
    private val title: String,
    private val insuranceData: InsuranceDataPoko
) : () -> Unit {

    override fun invoke() {
        // A null terms link is passed on as an empty URL rather than skipping navigation.
        onAction.invoke(CustInfoNavigationAction.OpenWebViewAction(title, insuranceData.TnCLink ?: ""))
        onAction.invoke(CustInfoAnalyticsEventAction.OnTermsTapped)
    }
}
