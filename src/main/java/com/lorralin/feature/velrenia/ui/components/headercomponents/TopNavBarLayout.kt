/*
 * Draws the ticket details top app bar, with a title from a string resource, the ticket number as
 * its subtitle, a call icon, and a share icon that turns into a spinner while showProgress is
 * true. It keeps no state of its own. Every tap becomes a VelreNiaAction handed to dispatch, so
 * the caller owns both the progress flag and what each action does.
 */
package com.lorralin.feature.velrenia.ui.components.headercomponents

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import com.lorralin.feature.velrenia.utilities.clickableSingle

@Preview
@Composable
fun ShowAppBarLayout() {

}

/**
 * The default showProgress of false shows the share icon. The spinner appears only when the caller
 * passes true, so the caller must reset it to false to bring the share icon back.
 */
@Composable
internal fun TopNavBarLayout(ticketNo: String, dispatch: (Action) -> Unit, showProgress: Boolean = false) {
    Box {
        // Wrapping the bar in SelectionContainer lets the user select and copy its text, such as
        // the ticket number subtitle.
        SelectionContainer {
            RTopAppBar(
                dataProperties = RTopAppBarDataProperties(
                    title = AppUtils.getStringResource(R.string.title_activity_ticket_details_screen),
                    subTitle = ticketNo,
                    null
                ),
                designProperties = RTopAppBarDesignProperties(
                    isDividerEnabled = true,
                ),
                actions = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // A tap dispatches two actions in this order: first
                        // OpenHelpScreenAction(true), then CloseVelreNiaScreenAction. It uses
                        // plain clickable, unlike the share icon, which uses clickableSingle.
                        RImageView(
                            imageModel = RContent(RContentType.LOCAL_ID, R.drawable.bb_ic_toolbar_action_call),
                            modifier = Modifier.clickable { dispatch(VelreNiaAction.OpenHelpScreenAction(true)); dispatch(VelreNiaAction.CloseVelreNiaScreenAction) },
                            contentDescription = "action_call"
                        )

                        // AnimatedContent animates the switch between the spinner and the share
                        // icon whenever showProgress changes, so both never show at once.
                        AnimatedContent(targetState = showProgress, label = "") { isLoading ->
                            if (isLoading) {
                                // The 8dp start padding, 24dp size and 16dp end padding give a
                                // width of 8 + 24 + 16 = 48dp.
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .padding(start = 8.dp, end = 16.dp)
                                        .size(24.dp),
                                    color = RColor.PRIMARY.getColor(),
                                    strokeWidth = 3.dp
                                )
                            } else {
                                RImageView(
                                    imageModel = RContent(RContentType.LOCAL_ID, R.drawable.bb_ic_toolbar_action_share),
                                    modifier = Modifier.clickableSingle {
                                        // The PDF download is requested with the SHARE type. The
                                        // icon only changes to the spinner if the caller then
                                        // recomposes this bar with showProgress set to true.
                                        dispatch(
                                            VelreNiaAction.DownloadTicketAsPdfAction(
                                                VelreNiaScreenState.OpenPDFActionType.SHARE
                                            )
                                        )
                                    },
                                    contentDescription = "action_share"
                                )
                            }
                        }
                    }
                },
                actionProvider = {
                    when (it) {
                        is RTopAppBarActions.NavigationItemClicked -> {
                            // A navigation click dispatches the same close action as the second
                            // step of the call icon. Every other top bar event falls to the else
                            // branch and is ignored.
                            dispatch(VelreNiaAction.CloseVelreNiaScreenAction)
                        }

                        else -> {/* ignore*/
                        }
                    }
                },
            )

        }
    }
}
