/*
 * Behaves like InsuranceRefundTncClick: each call sends one action opening a web view, titled
 * webViewTitle, on the insurance terms link.
 */
package com.lorralin.feature.custinfo.ui.components

import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoNavigationAction

class InsuranceRefundTncClickAlt(
    private val onAction: (CustInfoAction) -> Unit,
    private val webViewTitle: String,
    private val insuranceData: InsuranceDataPoko
) : () -> Unit {
    /**
     * Nothing here limits repeated calls; every call sends its own action.
     */
    override fun invoke() {
        // The action is sent even when TnCLink is null.
        onAction(
            CustInfoNavigationAction.OpenWebViewAction(
                webViewTitle, insuranceData.TnCLink ?: ""
            )
        )
    }
}
