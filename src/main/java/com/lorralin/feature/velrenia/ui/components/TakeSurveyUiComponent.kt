/*
 * Renders a survey invitation card with three parts: a title with a feedback icon, a subtitle, and
 * a full-width tonal button. The component keeps no state of its own beyond a remembered
 * interaction source. Its only output is one action sent through the dispatch callback when the
 * button is pressed, so whoever handles that action decides what happens next.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.ui.cardBackground

@Composable
fun TakeSurveyUiComponent(
    modifier: Modifier = Modifier,
    dispatch: (Action) -> Unit
) {
    // remember keeps the same interaction source across recompositions, so the card container
    // keeps tracking interactions instead of getting a new source on each redraw.
    val interactionSource = remember { MutableInteractionSource() }
    // The card container and background are chained onto the caller's modifier rather than
    // replacing it, so any size or padding the caller passes wraps outside both.
    Column(
        modifier = modifier.cardBaseContainer(
            interactionSource = interactionSource,
            shadowProperties = MaterialTheme.localShadow.level_2
        ).cardBackground(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title text is capped at a single line by the properties below, so a long translated
        // string is cut short rather than pushing the card taller.
        val topViewData = RTitleDataProperties(AppUtils.getStringResource(R.string.help_us_improve_txt))
        RTitle(
            properties = TitleContentProperties(
                title = TextDesignProperties(
                    textMaxLine = TextLinePolicy.SINGLE_LINE,
                    titleType = TitleStyle.LARGE
                ),
                leadingIcon = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.bb_ic_feedback
                )
            ),
            dataProperties = topViewData
        )
        val subtitleText = AppUtils.getStringResource(R.string.survey_subtile_txt)
        // The subtitle has horizontal padding only and no line limit, so long text wraps to as
        // many lines as it needs.
        RText(
            text = subtitleText,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            style = MaterialTheme.localTypography.subhead_r
        )
        val buttonText = AppUtils.getStringResource(R.string.survey_title_msg)
        // enabled is fixed to true, so the button can be pressed whenever the card is shown.
        RTonalButton(
            buttonText = buttonText,
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                .fillMaxWidth(),
            enabled = true
        ) {
            // A press dispatches the action object and nothing else, with no arguments or survey
            // data attached.
            dispatch(VelreNiaAction.OpenSurveyLinkInfoScreenAction)
        }
    }
}
