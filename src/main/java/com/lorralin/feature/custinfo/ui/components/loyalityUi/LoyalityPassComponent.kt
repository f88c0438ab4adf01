/*
 * Renders a loyalty pass card on the customer info screen from a LoyaltyPassItemState and reports
 * the user's choice back through dispatch. It draws a title card, a dark banner with the pass
 * image and a helper-built title, an optional radio group, and a know-more button that opens a
 * bottom sheet. The radio selection is held locally as an index derived from data.isSelected and
 * is sent out as CustInfoAction.UpdateLoyaltyPassAction. The sheet's visibility is a separate
 * saveable flag that the button sets and the sheet's close callback clears.
 */
package com.lorralin.feature.custinfo.ui.components.loyalityUi

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.extensions.addTestTag
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.utils.RBaseCardStructure
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.shadows.getLocalShadow
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.helper.CustInfoScreenHelper
import com.lorralin.feature.custinfo.ui.bottomSheets.LoyalityPassBottomSheet
import com.lorralin.feature.custinfo.ui.components.CustListUiItem
import com.lorralin.feature.custinfo.ui.components.ListGroupRadioComponent

@Composable
fun LoyalityPassComponent(data: CustInfoScreenState.LoyaltyPassItemState, dispatch: (Action) -> Unit) {
    // Keyed on data.response, so a later data.response is picked up while this composable stays
    // on screen.
    val loyalityPassResponse = remember(data.response) {
        data.response
    }
    // Also keyed on data.response. custInfoCard can be null here even when the response is
    // not, and the null check below covers that.
    val custCard = remember(data.response) {
        data.response?.custInfoCard
    }
    // Index of the chosen radio option, starting at -1 for no choice. It is not keyed on
    // data.isSelected, so only the LaunchedEffect below brings it in line with the state.
    var selectedIndex = remember { mutableStateOf(-1) }
    // Runs after composition and again whenever data.isSelected changes, so the first frame still
    // shows -1. The mapping is true to 0, false to 1 and null to -1, so index 0 stands for the
    // pass being selected.
    LaunchedEffect(key1 = data.isSelected) {
        selectedIndex.value = when(data.isSelected){
            true -> 0
            false -> 1
            else -> -1
        }
    }

    // Whether the bottom sheet is open. rememberSaveable keeps it across recreation, while
    // selectedIndex is rebuilt from data.isSelected instead.
    var showBottomSheet = rememberSaveable { mutableStateOf(false)}

    // Both values are required. If either is null, the whole component, sheet included, renders
    // nothing.
    if (loyalityPassResponse != null && custCard != null) {
        CustListUiItem {
            RBaseCardStructure(
                localCustomShadow = MaterialTheme.getLocalShadow().level_4,
                id = data.id,
                content = {
                    Column(
                        Modifier
                            .addTestTag("loyalty_pass")
                            .background(Color.White),
                        verticalArrangement = Arrangement.Top) {
                        RTitleCard(
                            dataProperties = RTitleDataProperties(
                                title = loyalityPassResponse.title,
                                subTitle = loyalityPassResponse.subTitle
                            ),
                            contentProperties = TitleContentProperties(
                                title = TextDesignProperties(
                                    titleType = TitleStyle.LARGE
                                ),
                                subTitleStyle = RTextDesignProperties(
                                    textColor = RColor.SECONDARYTEXT,
                                    textType = RLocalTypography.subhead_r
                                )
                            )
                        )
                        Column(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 16.dp),
                        ) {
                            // A 64dp banner with only the top corners rounded and a black
                            // background. The pass drawable is painted at the bottom end, scaled
                            // to the banner height, and the title text is laid over it at the
                            // start.
                            Box(modifier = Modifier
                                .fillMaxWidth()
                                .height(64.dp)
                                .clip(
                                    RoundedCornerShape(
                                        topStart = 16.dp,
                                        topEnd = 16.dp,
                                        bottomEnd = 0.dp,
                                        bottomStart = 0.dp
                                    )
                                )
                                .background(
                                    color = Color.Black
                                )
                                .paint(
                                    painter = painterResource(R.drawable.cust_loyalty_pass),
                                    contentScale = ContentScale.FillHeight,
                                    alignment = Alignment.BottomEnd
                                )) {
                                // The title falls back to an empty string when custCard.title is
                                // null. The shown text is whatever CustInfoScreenHelper builds
                                // from that title and the response.
                                RText(
                                    text = CustInfoScreenHelper.getLoyalityPassTitleText(
                                        custCard.title ?: "",
                                        loyalityPassResponse
                                    ),
                                    modifier = Modifier
                                        .align(Alignment.CenterStart)
                                        .padding(start = 16.dp),
                                    color = RColor.ALWAYSYELLOW.color,
                                    style = MaterialTheme.getLocalTypography().body_b
                                )
                            }
                        }
                        // The radio group appears only for a non-null, non-empty list. Without it,
                        // no selection can be dispatched from this card.
                        data.radioButtonUiState?.takeIf {it.isNotEmpty()}?.let {
                            // The callback first updates the local index so the group reflects the
                            // tap, then dispatches whether index 0 was picked. For example,
                            // tapping index 1 sends UpdateLoyaltyPassAction(false), and tapping
                            // index 0 sends true.
                            val callBack = remember(selectedIndex, dispatch) {
                                { newSelection:Int ->
                                    selectedIndex.value = newSelection
                                    dispatch(CustInfoAction.UpdateLoyaltyPassAction(newSelection == 0))
                                }
                            }
                            // onItemSelected receives an untyped value that is cast to Int, so the
                            // group is expected to report the tapped item's index.
                            ListGroupRadioComponent(
                                initialSelected = selectedIndex.value,
                                items = data.radioButtonUiState,
                                onItemSelected = { callBack(it as Int) }
                            )
                        }
                        Spacer(modifier = Modifier.height(15.dp))
                        // The button only sets the open flag. The sheet itself is composed below,
                        // outside the card.
                        RTextButton(modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                            buttonText = AppUtils.getStringResource(R.string.custinfo_know_more),
                            style = MaterialTheme.getLocalTypography().subhead_b,
                            color = RColor.LINK,
                            onClick = remember(showBottomSheet) {
                                {
                                    showBottomSheet.value = true
                                }
                            })
                    }
                }
            )
        }
        // The sheet needs both the open flag and an expandedCard. If expandedCard is null, the
        // flag can be true while nothing is shown.
        if(showBottomSheet.value && loyalityPassResponse.expandedCard != null){
            // viewOnly is true only when data.isSelected is true, and a null isSelected counts as
            // false. The close callback clears the flag, which removes the sheet from the
            // composition on the next recomposition.
            LoyalityPassBottomSheet(
                response = loyalityPassResponse,
                dispatch = dispatch,
                viewOnly = data.isSelected ?: false,
                close = remember(showBottomSheet) {
                    {
                        showBottomSheet.value = false
                    }
                }
            )
        }
    }
}
