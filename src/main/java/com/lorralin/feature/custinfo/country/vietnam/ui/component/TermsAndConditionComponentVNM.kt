/*
 * Renders a terms-and-conditions block: a checkbox beside an agreement title, then a wrapping row
 * of link buttons that open country-specific pages in a web view. The checkbox keeps its own
 * remembered checked state, seeded from the screen state. Each toggle is sent back through
 * dispatch so the state holder learns the new value. On first composition the component also turns
 * on agreement validation when the state has no value for it yet. The footer links use only
 * dispatch and look up their URLs at click time.
 */
package com.lorralin.feature.custinfo.country.vietnam.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.controls.RBaseCheckBox
import com.belvalix.rubi.crystals.extensions.addTestTag
import com.belvalix.rubi.crystals.flowlayout.RFlowLayout
import com.belvalix.rubi.crystals.flowlayout.RFlowAlignment
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAnalyticsEventAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoNavigationAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState

@Composable
internal fun TermsAndConditionComponentVNM(
    data: CustInfoScreenState.TermsAndConditionItemState,
    dispatch: (Action) -> Unit
) {
    // Keyed on Unit, so it runs when the component enters composition and not on each
    // recomposition. A null flag counts as undecided, and an explicit true or false already in the
    // state is left as it is.
    LaunchedEffect(Unit){
        // calling only in case it is not called yet.
        if (data.shouldValidateTermsAndCondition == null){
            dispatch(CustInfoAction.EnableTermsAndConditionValidation(true))
        }
    }
    // The initial value is read only on first composition, so later changes to data.isSelected do
    // not reset the checkbox. A null isSelected starts unchecked.
    val isChecked = remember { mutableStateOf(data.isSelected ?: false) }
    Box(modifier = Modifier) {
        Column(
            modifier = Modifier
                .addTestTag("terms_and_condition")
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.wrapContentWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The handler flips the local value instead of reading any argument, then
                // dispatches the new value. For example, unchecked becomes true after a tap, and
                // UpdateTermsAndConditionsAction(true) is sent.
                RBaseCheckBox(
                    checked = isChecked.value,
                    onCheckedChange = {
                        isChecked.value = isChecked.value.not()
                        dispatch(CustInfoAction.UpdateTermsAndConditionsAction(isChecked.value))
                    },
                    modifier = Modifier.padding(start = 3.dp),
                    checkBoxColor = CheckboxDefaults.colors(
                        checkedColor = RColor.PRIMARY.color,
                        uncheckedColor = RColor.OUTLINE.color
                    ))
                // Inside the Row the title takes the width left after the checkbox, and the end
                // padding keeps long text off the edge.
                RText(
                    text = AppUtils.getStringResource(R.string.user_agreement_title),
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = 16.dp)
                        .fillMaxWidth(),
                    color = RColor.PRIMARYTEXT.color,
                    style = RLocalTypography.subhead_r.textStyle,
                )
            }
            // The start padding indents the links relative to the checkbox row above.
            Column(modifier = Modifier.padding(start = 30.dp), verticalArrangement = Arrangement.Top) {
                TermsAndConditionsFooterActions(dispatch=dispatch)

            }
        }
    }
}

/**
 * Lays out three link buttons in a flow that wraps from the start edge. Each click looks up a URL
 * and dispatches only when the lookup returns non-null, so a missing URL makes the tap do nothing.
 */
@Composable
fun TermsAndConditionsFooterActions(dispatch: (Action) -> Unit) {
    // These strings are resolved once per composition and captured by the click lambdas as web
    // view titles. They can differ from the button labels, except for operation regulations, which
    // uses the same string for both.
    val tncTitle = AppUtils.getStringResource(R.string.terms_and_conds)
    val tncPrivacy = AppUtils.getStringResource(R.string.privacypolicy)
    val tncOperation = AppUtils.getStringResource(R.string.operation_regulations_txt)
    RFlowLayout(alignment = RFlowAlignment.START) {
        RTextButton(
            onClick = {
                // country URL type for the terms and conditions page
                val url = AppUrlUtil.getAppCountryURLs(8)
                if (url != null) {
                    // The analytics event is dispatched after the navigation action. It is sent
                    // only when a URL was found, and it is the only tracked tap among the three
                    // links.
                    dispatch(CustInfoNavigationAction.OpenWebViewAction(title = tncTitle, url = url))
                    dispatch(CustInfoAnalyticsEventAction.OnTermsTapped)
                }
            },
            color = RColor.LINK,
            buttonText = AppUtils.getStringResource(R.string.tnc_tab),
            style = MaterialTheme.localTypography.subhead_b
        )
        // Unlike the terms link, this one dispatches no analytics event.
        RTextButton(
            onClick = {
                // country URL type for the privacy policy page
                val url = AppUrlUtil.getAppCountryURLs(1)
                if (url != null) dispatch(CustInfoNavigationAction.OpenWebViewAction(title = tncPrivacy, url = url))
            },
            color = RColor.LINK,
            buttonText = AppUtils.getStringResource(R.string.privacy_policy),
            style = MaterialTheme.localTypography.subhead_b
        )
        RTextButton(
            onClick = {
                // country URL type for the operation regulations page
                val url = AppUrlUtil.getAppCountryURLs(10)
                if (url != null) {
                    // Navigation only, with no analytics, the same as the privacy link.
                    dispatch(
                        CustInfoNavigationAction.OpenWebViewAction(
                            title = tncOperation,
                            url = url
                        )
                    )
                }
            },
            color = RColor.LINK,
            buttonText = AppUtils.getStringResource(R.string.operation_regulations_txt),
            style = MaterialTheme.localTypography.subhead_b
        )
    }
}
