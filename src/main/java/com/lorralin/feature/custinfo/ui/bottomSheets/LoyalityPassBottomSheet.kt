/*
 * Shows a loyalty pass offer in a modal bottom sheet: a scrolling body with the pass card, usage
 * rules and terms, and, unless viewOnly, a pinned footer with buy and decline buttons. Every exit
 * path (title action, close tap, dismiss request, or either footer button) starts the sheet's hide
 * animation. When that finishes with the sheet no longer visible, it clears the local show flag
 * and calls close(). The footer buttons dispatch UpdateLoyaltyPassAction with true or false before
 * starting that hide.
 */
package com.lorralin.feature.custinfo.ui.bottomSheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.ROutlineButton
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.core.entities.custinfo.LoyaltyPassResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.ui.components.loyalityUi.HowToUsePassComponent
import com.lorralin.feature.custinfo.ui.components.loyalityUi.LoyaltyPassCard
import com.lorralin.feature.custinfo.ui.components.loyalityUi.LoyalityPassTncComponent
import com.lorralin.feature.custinfo.ui.details.Divider

import kotlinx.coroutines.launch

@Composable
fun LoyalityPassBottomSheet(
    response: LoyaltyPassResponse,
    dispatch: (Action) -> Unit,
    viewOnly: Boolean = false,
    close: () -> Unit,
) {
    // rememberSaveable keeps this flag across recomposition and configuration changes. Once it is
    // false, this call site stops composing the sheet.
    val shouldShow = rememberSaveable { mutableStateOf(true) }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val bottomSheetState = rememberModalBottomSheetState(true)
    // Prefer the discounted amount, falling back to the pass amount
    val amount = remember {
        if (response.dpamt.isNullOrBlank())
            response.lpamt
        else
            response.dpamt
    }
    if (shouldShow.value) {
        val bottomSheetDataProperties = BottomSheetDataProperties(
            title = response.expandedCard?.title
        )
        val titleStyle = TitleStyle.STANDARD
        val bottomSheetDesign = BottomSheetDesign(
            titleStyle = titleStyle,
            isCloseEnabled = true,
            contentPadding = false,
            disableHeaderDivider = true
        )
        // Only the three listed action types close the sheet; any other action reaching this
        // provider is ignored.
        val actionProvider = object : ActionProvider {
            override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                if (action is TitleActionProvider.ActionClicked
                    || action is BottomSheetAction.BottomSheetCloseTap
                    || action is BottomSheetAction.BottomSheetDismissRequest
                ) {
                    coroutineScope.launch {
                        bottomSheetState.hide()
                    }.invokeOnCompletion {
                        if (!bottomSheetState.isVisible) {
                            shouldShow.value = false
                            close()
                        }
                    }
                }
            }
        }
        RModalBottomSheet(
            sheetState = bottomSheetState,
            bottomSheetData = bottomSheetDataProperties,
            design = bottomSheetDesign,
            provider = actionProvider

        ) {
            // The column is capped at 95% of the available height. Giving the scrolling content
            // weight(1f) lets it take the leftover space, so the footer stays at the bottom while
            // the body scrolls.
            Column(
                modifier = Modifier
                    .fillMaxHeight(0.95f),
            ) {
                ScrollableContent(
                    modifier = Modifier
                        .weight(1f),
                    response = response,
                )
                // This passes the same hide-then-close sequence used by the action provider as the
                // footer's onClick.
                if (!viewOnly) BottomScreenCTA(amount, dispatch) {
                    coroutineScope.launch {
                        bottomSheetState.hide()
                    }.invokeOnCompletion {
                        if (!bottomSheetState.isVisible) {
                            shouldShow.value = false
                            close()
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun BottomScreenCTA(amount: String?, dispatch: (Action) -> Unit, onClick: () -> Unit) {
    Divider()
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A null amount drops only the buy button; the decline button is still shown.
        if (amount != null)
            RButton(
                modifier = Modifier
                    .fillMaxWidth(),
                buttonText = AppUtils.getStringResource(R.string.custInfo_buy_lp, amount),
                enabled = true,
            ) {
                // The dispatch happens before onClick, so the choice is sent even if the hide that
                // follows does not complete.
                dispatch(CustInfoAction.UpdateLoyaltyPassAction(true))
                onClick()
            }
        ROutlineButton(
            modifier = Modifier
                .fillMaxWidth(),
            buttonText = AppUtils.getStringResource(R.string.custInfo_cancelLoyalty),
            enabled = true,
        ) {
            dispatch(CustInfoAction.UpdateLoyaltyPassAction(false))
            onClick()
        }
    }
}

@Composable
private fun ScrollableContent(modifier: Modifier = Modifier, response: LoyaltyPassResponse) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        // Missing card data falls back to empty strings. The card receives both raw amounts, not
        // the derived amount used for the buy label.
        val title = response.expandedCard?.data?.title ?: ""
        val numRides = response.expandedCard?.data?.numRides ?: ""
        val validity = response.expandedCard?.data?.validity ?: ""
        LoyaltyPassCard(title, numRides, validity, response.lpamt, response.dpamt)
        Spacer(modifier = Modifier.height(8.dp))
        // The rules and terms are passed through as they are, possibly null, when expandedCard or
        // its fields are absent.
        HowToUsePassComponent(response.expandedCard?.lpRules)
        Divider(modifier = Modifier.padding(vertical = 16.dp))
        LoyalityPassTncComponent(response.expandedCard?.tnc)
    }
}
