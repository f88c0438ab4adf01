/*
 * Draws the Indonesian travel insurance card and turns taps on it into dispatched actions.
 * TravelInsuranceComponentIDN supplies the shadowed outer column and hands the state's insurance
 * data to InsuranceView, which shows a title, a subtitle, a benefits list, a terms button and a
 * switch row built by ItemSelectionView. InsuranceView keeps the switch value in local state,
 * seeded from the state's opt-in flag. It syncs that value again whenever the flag changes, and it
 * flips the value on each tap before dispatching it. The terms button sends a navigation action
 * followed by an analytics action.
 */
package com.lorralin.feature.custinfo.country.indonesia.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.extensions.addTestTag
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowItemDefaults
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.utils.RBaseCardStructure
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.ternary
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAnalyticsEventAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoNavigationAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState.InsuranceItemState
import com.lorralin.feature.custinfo.helper.CustInfoScreenHelper
import com.lorralin.feature.custinfo.ui.components.InsuranceListUiItems

@Composable
internal fun TravelInsuranceComponentIDN(
    data: InsuranceItemState,
    dispatch: (Action) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .advancedShadow(16.dp, shadowProperties = MaterialTheme.localShadow.level_2)
            .clip(MaterialTheme.localShapes.shape_16dp)
            .background(RColor.COMPONENT.getColor()),
        verticalArrangement = Arrangement.Top
    ) {
        // When insuranceUiData is null, nothing is placed inside the column, so only the empty
        // styled container is composed.
        data.insuranceUiData?.let {
            InsuranceView(data.title, data.insuranceOptIn, it, dispatch, data)
        }
    }
}

@Composable
private fun InsuranceView(
    title: Int,
    insuranceOptIn: Boolean?,
    insuranceDataPoko: InsuranceDataPoko,
    dispatch: (Action) -> Unit,
    data: InsuranceItemState
) {
    // Resolved on every composition and later passed, together with the terms link, into
    // OpenWebViewAction.
    val tnc = AppUtils.getStringResource(R.string.terms_and_conds)
    // Policy benefits win when present, otherwise fall back to the generic insurance benefits
    val benifits = (!insuranceDataPoko.policyBenifits.isNullOrEmpty()).ternary(
        insuranceDataPoko.policyBenifits
    ) ?: insuranceDataPoko.insuranceBenefits
    // remember has no key, so the initial value comes from the first composition only; later
    // changes to insuranceOptIn reach the switch only through the effect below, and a null opt-in
    // counts as off.
    val isChecked = remember { mutableStateOf(insuranceOptIn ?: false) }

    // Keep the local switch state in sync with the opt-in coming from the screen state
    LaunchedEffect(insuranceOptIn) {
        // The effect also runs on first entry, where it writes the same value again; a local
        // toggle stays until the screen state sends a different insuranceOptIn.
        isChecked.value = insuranceOptIn ?: false
    }
    RBaseCardStructure(MaterialTheme.localShadow.level_2, insuranceDataPoko.id.orEmpty()) {
        Column(
            modifier = Modifier
                .addTestTag("insurance")
                .fillMaxWidth()
                .background(RColor.COMPONENT.getColor()), verticalArrangement = Arrangement.Top
        ) {
            // The "by" resource and the name are joined directly, with no separator added between
            // them.
            val subtitle =
                AppUtils.getStringResource(R.string.by) + insuranceDataPoko.Name
            // The server-provided title text takes precedence, and the state's title resource id
            // is used only when that text is null.
            RTitle(
                properties = TitleContentProperties(
                    titleStyle = RTextDesignProperties(
                        textType = RLocalTypography.title2_b
                    )
                ),
                dataProperties = RTitleDataProperties(
                    title = insuranceDataPoko.insuranceTitleText
                        ?: AppUtils.getStringResource(title),
                    subTitle = subtitle
                )
            )

            InsuranceListUiItems(benifits)

            // The navigation action is dispatched before the analytics event, and a null TnCLink
            // is sent as an empty link.
            RTextButton(modifier = Modifier.padding(bottom = 8.dp),
                buttonText = AppUtils.getStringResource(R.string.tnc_txt),
                color = RColor.INFO,
                onClick = {
                    dispatch(
                        CustInfoNavigationAction.OpenWebViewAction(
                            tnc,
                            insuranceDataPoko.TnCLink.orEmpty()
                        )
                    )
                    dispatch(CustInfoAnalyticsEventAction.OnTermsTapped)
                })

            // A null Fare is shown as 0.0. On a tap, the local value is flipped first, so the
            // dispatched action carries the new state. For example, if the switch is off, one tap
            // sets isChecked to true and sends OnInsuranceClicked with true, the state,
            // isFareUpdated, 0, null and calculateReturnTripInsurance; turning it off sends false
            // and 1 instead.
            ItemSelectionView(
                fare = insuranceDataPoko.Fare?.toDouble() ?: 0.0,
                isActionSelected = isChecked.value,
                onItemClicked = {
                    isChecked.value = !isChecked.value
                    dispatch(
                        CustInfoAction.OnInsuranceClicked(
                            isChecked.value, data,
                            data.isFareUpdated, if (isChecked.value) 0 else 1, null,
                            data.calculateReturnTripInsurance
                        )
                    )
                }
            )
        }
    }
}

/**
 * Holds no state of its own: the caller supplies the selection and reacts to taps.
 */
@Composable
private fun ItemSelectionView(
    fare: Double,
    isActionSelected: Boolean,
    onItemClicked: () -> Unit
) {

    // Because the padding is applied before borderAndClip, the 16dp acts as an outer margin around
    // the bordered box.
    val modifier = Modifier.padding(16.dp)
    Column(
        modifier = modifier
            .borderAndClip(
                width = 1.dp,
                color = RColor.OUTLINESUBTLE.getColor(),
                shape = MaterialTheme.localShapes.shape_16dp
            ), verticalArrangement = Arrangement.Top

    ) {
        // The fare is formatted by CustInfoScreenHelper and inserted into the refund guarantee
        // description.
        val selectedItemPoko = ListItemDataProperties(
            title = AppUtils.getStringResource(R.string.yes_protect_my_trip_text),
            description = AppUtils.getStringResource(R.string.refund_guarantee_price_text,
                CustInfoScreenHelper.getFormattedTotalPayableAmount(fare)),
        )
        // A row tap and a switch tap both go to onItemClicked, so either one toggles the opt-in
        // once per event.
        RListItem(
            rowType = RowType.SINGLE_INFO,
            dataProperties = selectedItemPoko,
            properties = RowItemDefaults.contentDefaults().copy(
                actionType = ActionType.SWITCH_ACTION,
                backgroundColor = RColor.FULLWHITE,
                isActionSelected = isActionSelected,
                titleTextStyle = RTextDesignProperties().copy(
                    textType = RLocalTypography.subhead_r,
                    textColor = RColor.SUCCESS
                )
            ), onAction = { action ->
                when (action) {
                    is ListItemAction.ItemClicked -> onItemClicked.invoke()

                    is ListItemAction.actionClicked -> onItemClicked.invoke()

                }
            }
        )
    }
}
