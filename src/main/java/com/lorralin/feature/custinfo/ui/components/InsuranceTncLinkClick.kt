/*
 * Tap handler for annotated text: given the tapped character offset, it opens the terms web view
 * only when a TNC_TAG annotation covers that offset.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.ui.text.AnnotatedString
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoNavigationAction

class InsuranceTncLinkClick(
    private val annotatedString: AnnotatedString,
    private val onAction: (CustInfoAction) -> Unit,
    private val webViewTitle: String,
    private val insuranceData: InsuranceDataPoko
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        // Start and end are both offset, so only spans covering that one position match; a tap
        // elsewhere sends nothing.
        val stringAnnotation = annotatedString.getStringAnnotations(
            "TNC_TAG", offset, offset
        ).firstOrNull()
        if (stringAnnotation != null) {
            onAction(
                CustInfoNavigationAction.OpenWebViewAction(
                    webViewTitle, insuranceData.TnCLink ?: ""
                )
            )
        }
    }
}
