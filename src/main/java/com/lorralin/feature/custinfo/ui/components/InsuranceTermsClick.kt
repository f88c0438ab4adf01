/*
 * Click callback for the insurance terms link. Each invoke sends two actions through the same
 * onAction sink: first a web view navigation with the given title, then a terms-tapped analytics
 * event.
 */
package com.lorralin.feature.custinfo.ui.components

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.feature.custinfo.entities.actions.CustInfoAnalyticsEventAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoNavigationAction

internal class InsuranceTermsClick(
    private val onAction: (Action) -> Unit,
    private val title: String,
    private val insuranceData: InsuranceDataPoko
) : () -> Unit {

    override fun invoke() {
        // A null terms link becomes an empty URL, so navigation is still sent.
        onAction.invoke(CustInfoNavigationAction.OpenWebViewAction(title, insuranceData.TnCLink ?: ""))
        onAction.invoke(CustInfoAnalyticsEventAction.OnTermsTapped)
    }
}
