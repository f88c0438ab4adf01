/*
 * Renders a centered consent sentence above two underlined link buttons, one for terms and one for
 * the privacy policy. Neither button navigates by itself. Each one builds an OpenWebViewAction and
 * passes it to the caller's dispatch callback. The terms link uses the caller-supplied url first
 * and falls back to AppUrlUtil, while the privacy link always asks AppUrlUtil. A tap does nothing
 * when the resolved URL is null.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.extensions.addTestTag
import com.belvalix.rubi.crystals.flowlayout.RFlowAlignment
import com.belvalix.rubi.crystals.flowlayout.RFlowLayout
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.CustInfoAnalyticsEventAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoNavigationAction

/**
 * Holds no remembered state, so each recomposition reads the strings again; leaving url at its
 * null default sends the terms link to the AppUrlUtil fallback.
 */
@Composable
fun TermsAndConditionComponent(
    url: String? = null,
    dispatch: (Action) -> Unit,
) {

    // These titles are read outside the click lambdas so the lambdas capture plain strings; they
    // label the opened web view and come from different resources than the button texts tnc_tab
    // and privacy_policy.
    val termsTitle = AppUtils.getStringResource(R.string.terms_and_conds)
    val privacyTitle = AppUtils.getStringResource(R.string.privacypolicy)

    Box() {
        Column(
            modifier = Modifier
                .addTestTag("terms_and_condition")
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RText(
                text = AppUtils.getStringResource(R.string.ci_terms_condition),
                modifier = Modifier
                    .fillMaxWidth(),
                color = RColor.PRIMARYTEXT.getColor(),
                style = RLocalTypography.subhead_r.getTextStyle(),
                textAlign = TextAlign.Center
            )
            // Holds both link buttons, centered, with 16dp of horizontal space between them.
            RFlowLayout(
                alignment = RFlowAlignment.CENTER,
                horizontalSpacing = 16.dp
            ) {

                RTextButton(
                    buttonText = AppUtils.getStringResource(R.string.tnc_tab),
                    style = MaterialTheme.localTypography.subhead_b.copy(textDecoration = TextDecoration.Underline),
                    color = RColor.LINK,
                    onClick = {
                        // Falls back to the country's terms URL when none is given
                        (url ?: AppUrlUtil.getAppCountryURLs(3))?.run {
                            // Navigation is dispatched before the analytics event, and both happen
                            // only inside run on a non-null URL, so a tap that resolves no URL
                            // records no OnTermsTapped event.
                            dispatch(
                                CustInfoNavigationAction.OpenWebViewAction(
                                    termsTitle,
                                    this
                                )
                            )
                            dispatch(
                                CustInfoAnalyticsEventAction.OnTermsTapped
                            )
                        }
                    }
                )

                RTextButton(
                    buttonText = AppUtils.getStringResource(R.string.privacy_policy),
                    style = MaterialTheme.localTypography.subhead_b.copy(textDecoration = TextDecoration.Underline),
                    color = RColor.LINK,
                    onClick = {
                        AppUrlUtil.getAppCountryURLs(1)?.run {
                            dispatch(
                                CustInfoNavigationAction.OpenWebViewAction(
                                    privacyTitle,
                                    this
                                )
                            )
                        }
                    }
                )
            }
        }
    }
}
