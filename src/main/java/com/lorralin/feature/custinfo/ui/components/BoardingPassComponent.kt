/*
 * Shows the boarding-pass add-on card and turns its switch and "know more" taps into actions for
 * the caller. The switch state lives locally and starts from the incoming selection. It is reset
 * whenever that selection changes. A toggle flips the local state and dispatches a fare break-up
 * update for all selected seats. The card link dispatches a web-view navigation. Nothing is drawn
 * when the state carries no add-on data.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.addonCard.AddOnCard
import com.belvalix.rubi.common.gems.addonCard.AddOnCardAction
import com.belvalix.rubi.common.gems.addonCard.AddOnDataProperties
import com.belvalix.rubi.common.gems.addonCard.AddOnDesignProperties
import com.belvalix.rubi.crystals.extensions.addTestTag
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.CustInfoFareBreakUpInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoNavigationAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.helper.CustInfoScreenHelper

@Composable
fun BoardingPassComponent(
    data: CustInfoScreenState.BoardingPassItemState,
    dispatch: (Action) -> Unit,
) {
    // The remembered state survives recomposition so the switch reacts immediately. A null
    // isSelected is treated as unselected.
    val isChecked = remember {
        mutableStateOf(data.isSelected ?: false)
    }
    // Keyed on data.isSelected, this runs only when the incoming value changes. An external update
    // then overwrites a local toggle, but a local toggle persists if the parent never changes the
    // value.
    LaunchedEffect(data.isSelected) {
        isChecked.value = data.isSelected ?: false
    }
    data.addonData?.let {
        // The resource fallback is used only for the web-view title. The card itself receives the
        // raw title, which may be null.
        val title = it.datum.title ?: AppUtils.getStringResource(R.string.boarding_pass_title)
        Column(
            modifier = Modifier.addTestTag("boarding_pass"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The switch subtitle inserts the formatted per-seat price, trimmed of surrounding
            // whitespace, into the price string resource.
            AddOnCard(
                data = AddOnDataProperties(
                    title = it.datum.title,
                    description = it.datum.subtitle ?: "",
                    switchTitle = AppUtils.getStringResource(R.string.add_boarding_pass),
                    switchSubTitle = AppUtils.getStringResource(
                        R.string.addon_card_price,
                        CustInfoScreenHelper.getFormattedTotalPayableAmount(it.datum.displayPrice.toDouble()).trim()
                    ),
                    isSelected = isChecked.value,
                    ctaText = AppUtils.getStringResource(R.string.know_more)
                ),
                design = AddOnDesignProperties(
                    cardImg = RContent(
                        type = RContentType.LOCAL_ID,
                        source = R.drawable.boarding_pass_img
                    ),
                )
            ) { action ->
                when (action) {
                    AddOnCardAction.OnSwitchToggle -> {
                        // The state is flipped before dispatching so the action carries the new
                        // selection rather than the old one.
                        isChecked.value = !isChecked.value
                        dispatch(
                            CustInfoFareBreakUpInfoAction.UpdateBoardingPassFareBreakUpAction(
                                (it.datum.displayPrice * data.totalSeatSelected).toDouble(),
                                isChecked.value,
                                it.datum.title
                            )
                        )
                    }

                    AddOnCardAction.OnCtaClick -> {
                        // The link opens under the resolved title, so a missing add-on title still
                        // gives the web view a heading.
                        dispatch(
                            CustInfoNavigationAction.OpenWebViewAction(
                                title = title,
                                url = it.datum.knowMore
                            )
                        )
                    }

                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }
}
