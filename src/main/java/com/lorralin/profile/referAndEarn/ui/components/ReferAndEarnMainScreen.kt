/*
 * Lays out the refer-and-earn screen as a full-height column with an upper content area and a
 * pinned footer. The content area shows the referral summary above the tabbed history. The footer
 * holds a divider and a share button. Nothing is stored here: every value comes from the given
 * state, and user intent goes out only through dispatch.
 */
package com.lorralin.profile.referAndEarn.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.referAndEarn.entities.action.ReferAndEarnNavigateAction
import com.lorralin.profile.referAndEarn.entities.states.ReferAndEarnState

@Composable
fun ReferAndEarnMainScreen(state: ReferAndEarnState,dispatch : (action: Action) -> Unit) {

    // The outer column paints the component colour behind both sections and stacks the content
    // area above the footer.
    Column (modifier = Modifier.fillMaxHeight().background(RColor.COMPONENT.getColor()),
        verticalArrangement = Arrangement.Top,
    ) {


        // weight(1f) gives this column all height the footer does not use, which keeps the footer
        // at the bottom however little content there is.
        Column(modifier = Modifier.weight(1f).fillMaxHeight()) {

            // Title and code are passed as nullable values; when referHistoryDetails is null, both
            // arrive as null along with the full state.
            ReferAndEarnInfo(
                state.isPointsEnabled, state.referHistoryDetails?.referAndEarnTitle,state.referHistoryDetails?.referralCode,state, dispatch
            )

            // The tab layout gets the same possibly-null details and the points flag.
            ReferAndEarnTabLayout(state.referHistoryDetails,state.isPointsEnabled)

        }

        // zIndex(4f) draws the footer over overlapping siblings, and its own background stops
        // content showing through.
        Column(modifier = Modifier.background(RColor.COMPONENT.getColor()).zIndex(4f),
            verticalArrangement = Arrangement.Top,) {


            // A 1dp full-width line in the divider colour separates the footer from the content
            // above.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(RColor.DIVIDER.getColor())

            )

            // Padding comes before background, so the pill (50 percent corners) is inset 16dp. On
            // click, missing fields become empty strings.
            RButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(1f)
                    .padding(16.dp)
                    .background(
                        color = RColor.PRIMARY.getColor(),
                        shape = RoundedCornerShape(50)
                    ),
                buttonText =AppUtils.getStringResource(R.string.refer_now),
                onClick = {
                    dispatch(
                        ReferAndEarnNavigateAction.ShareCode(
                            refData = state.referHistoryDetails?.bus?.shareContent?:"",
                            shareUrl = state.referHistoryDetails?.bus?.shareUrl?:"",
                            code = state.referHistoryDetails?.referralCode?:"",
                            friendCampAmount = state.referHistoryDetails?.bus?.friendCampaignAmount?.toString()?:""))

                }
            )

        }


    }



}
