/*
 * Renders a layover card with a title block, a divider, route rows built from the layover items
 * taken two at a time, and an optional footer with direction and call buttons. Each pair becomes
 * either a single info row or a two-sided detail block that uses both items. Which footer buttons
 * appear depends on whether the stored coordinate string yields a location and on whether phone
 * numbers exist with calling enabled. Footer clicks become actions passed to the caller's dispatch
 * function.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bpDpCard.BpDpActions
import com.belvalix.rubi.common.gems.bpDpCard.BpDpCardDataProperties
import com.belvalix.rubi.common.gems.bpDpCard.BpDpCardDesignProperties
import com.belvalix.rubi.common.gems.bpDpCard.components.InfoContainerComponent
import com.belvalix.rubi.common.gems.bpDpCard.components.TrackingFooterComponent
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.getLocalShadow
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.belvalix.rubi.common.gems.timelineview.BpDpDetails
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.ui.cardBackground
import com.lorralin.feature.velrenia.utilities.VelreNiaUtilsV3

@Composable
fun LayoverComponent(
    modifier: Modifier,
    state: VelreNiaItemUIState.LayoverItemUIState,
    dispatch: (Action) -> Unit,
){
    // The interaction source is remembered so the same instance survives recompositions. The card
    // uses the level-two shadow and the feature's card background.
    Column(
        modifier = modifier.cardBaseContainer(
            interactionSource = remember { MutableInteractionSource() },
            shadowProperties = MaterialTheme.getLocalShadow().level_2,
        ).cardBackground(),
        verticalArrangement = Arrangement.Top,
    ){

            // The title may wrap to two lines, and overflow is left visible rather than cut with
            // an ellipsis.
            RTitle(
                dataProperties = RTitleDataProperties(
                    title = state.title, subTitle = state.subtitle
                ), properties = TitleContentProperties(
                    titleStyle = RTextDesignProperties(
                        textMaxLine = TextLinePolicy.TWO_LINES,
                        textOverflow = TextOverflow.Visible,
                        textType = RLocalTypography.title2_b
                    )
                )
        )

        // This is a full-width 1dp divider between the title and the route rows.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(color = RColor.DIVIDER.getColor())
        )

        Column(
            verticalArrangement = Arrangement.Top,
            ) {
            // Items are taken in pairs; a pair with the same texts is shown as a single info row
            (0 until (state.layOverItems.size - 1) step 2).forEach { index ->
                val primaryTextOne = state.layOverItems[index].primaryText
                // The range stops before size - 1, so with 5 items only indices 0 and 2 start
                // pairs and item 4 is never shown. An empty list gives the empty range 0 until -1,
                // so no rows are drawn.
                val secondaryTextOne = state.layOverItems[index].secondaryText
                val primaryTextTwo = state.layOverItems[index+1].primaryText
                val secondaryTextTwo = state.layOverItems[index+1].secondaryText
                val headerTagOne = state.layOverItems[index].headerTag
                val headerTagTwo = state.layOverItems[index+1].headerTag
                // Only the first item of a pair supplies the footer tag, and it is shown as the
                // detail block's duration.
                val footerTag = state.layOverItems[index].footerTag

                    // For items [A, A, B, C], where the first two share both texts, pair (0,1)
                    // gives one info row and pair (2,3) gives a detail block. Header tags are not
                    // compared.
                    if(primaryTextOne == primaryTextTwo
                        &&
                        secondaryTextOne == secondaryTextTwo
                    ){
                        InfoContainerComponent(title = primaryTextOne, subTitle = secondaryTextOne, tagMsg = headerTagOne, list = listOf(), bpDpCardDesignProperties = BpDpCardDesignProperties(), actions = {})

                    }else{
                    // The 16dp gap appears only before detail blocks. Info rows get no extra
                    // spacing.
                    Spacer(modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp))

                    Box(
                        modifier = Modifier
                            .padding(start = 10.dp, end = 16.dp)
                    ) {
                        BpDpDetails(
                            srcBpName = primaryTextOne,
                            bpAddress = secondaryTextOne,
                            bpTime = headerTagOne,
                            duration = footerTag,
                            srcDpName = primaryTextTwo,
                            dpAddress = secondaryTextTwo,
                            dpTime = headerTagTwo
                        )
                    }
                }
            }
        }

        // When the coordinate string cannot be resolved, location is null, so no direction button
        // is built.
        val location = VelreNiaUtilsV3.getLatLongDetails(state.bpDpDetails.latLang)
        val primaryButtonActionData = location?.let {
            BpDpCardDataProperties.BtnData(AppUtils.getStringResource(R.string.direction_txt),  ImageVector.vectorResource(R.drawable.bb_ic_view_direction))
        }

        // Each cleaned number is paired with an empty label. If cleaning returns null, the
        // fallback is a single pair holding state.phoneNumbers, so the list can be empty only when
        // cleaning returns an empty list.
        val phoneNumbers =
            VelreNiaUtilsV3.cleanUpPhoneNumber(state.bpDpDetails.contactNo)?.map { "" to it }
                ?: listOf("" to state.phoneNumbers)

        // The call button needs both a non-empty phone list and the state flag to be set.
        val secondaryButtonActionData = if (phoneNumbers.isNotEmpty() && state.showCallBPDPButton) BpDpCardDataProperties.BtnData(AppUtils.getStringResource(R.string.bpDp_call_txt),  ImageVector.vectorResource(
                R.drawable.bb_ic_call)) else null

        // The whole footer is left out when neither button exists.
        if (primaryButtonActionData != null || secondaryButtonActionData != null) {
        TrackingFooterComponent(
            primaryBtnData = primaryButtonActionData,
            secondaryBtnData = secondaryButtonActionData,
        ) { action ->
   when (action) {
       BpDpActions.PrimaryActionClicked -> {
           // The coordinates are parsed again at click time instead of reusing location. If that
           // parse yields null, nothing is dispatched.
           VelreNiaUtilsV3.getLatLongDetails(state.bpDpDetails.latLang)?.let {
               dispatch(VelreNiaAction.NavigateToBpDpWithGoogleMapsAppAction(it, null))
           }
       }

       BpDpActions.SecondaryActionClicked         -> {
           // The call action carries the call label and the full list of label and number pairs
           // built above.
           dispatch(
               VelreNiaAction.CallAction(
                   AppUtils.getStringResource(
                       R.string.bpDp_call_txt
                   ), phoneNumbers
               )
           )
       }

       else -> TODO()
   }

        }
        }
    }
}
