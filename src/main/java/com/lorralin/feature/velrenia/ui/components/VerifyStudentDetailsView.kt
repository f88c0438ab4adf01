/*
 * Renders a student-discount card with a title, a two-line subtitle, a 72dp illustration and a
 * full-width tonal button. All visible text comes from string resources, so the state is read only
 * when the button is tapped. The tap sends an OpenStudentValidationScreen action carrying the
 * state's webUrl through the caller's dispatch. The preview shows the card with blank state and a
 * dispatch that drops every action.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction.StudentValidationAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState.VelreNiaStudentValidationUIState
import com.lorralin.feature.velrenia.ui.cardBackground

/**
 * Preview entry point; its empty dispatch lambda means tapping the button here has no effect.
 */
@Preview
@Composable
fun ShowVerifyDetails() {
    VerifyStudentDetailsComponent(
        uiState = VelreNiaStudentValidationUIState("", ""),
        dispatch = {

        }
    )
}

/**
 * uiState may be null; its webUrl is its only property read, and only inside the click handler, so
 * the layout looks the same with or without it.
 */
@Composable
fun VerifyStudentDetailsComponent(
    modifier: Modifier = Modifier,
    uiState: VelreNiaStudentValidationUIState? = null,
    dispatch: (Action) -> Unit
) {

    // Kept with remember so the same interaction source survives recomposition while
    // cardBaseContainer uses it.
    val interactionSource = remember { MutableInteractionSource() }
    // Applies the container with level_2 shadow first and cardBackground after, then stacks the
    // header row above the button.
    Column(
        modifier = modifier
            .cardBaseContainer(
                interactionSource = interactionSource,
                shadowProperties = MaterialTheme.localShadow.level_2
            )
            .cardBackground(),
        verticalArrangement = Arrangement.Top
    ) {
        // The 16dp padding applies on all four sides of the header row.
        Row(
            modifier = Modifier.padding(
                16.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the text column whatever width the fixed 72dp image leaves, and the
            // 16dp end padding keeps the text off the image.
            Column(
                modifier = Modifier.weight(1f).padding(end = 16.dp),
                verticalArrangement = Arrangement.Top) {
                RText(
                    text = AppUtils.getStringResource(R.string.student_discount_title),
                    color = RColor.PRIMARYTEXT.getColor(),
                    style = MaterialTheme.localTypography.title2_b,
                )
                // Longer subtitles are cut at two lines.
                RText(
                    text = AppUtils.getStringResource(R.string.student_discount_subtitle),
                    color = RColor.PRIMARYTEXT.getColor(),
                    maxLines = 2,
                    style = MaterialTheme.localTypography.subhead_r,
                )
            }
            RImageView(
                imageModel = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.bb_ic_student_validation
                ),
                contentDescription = "student_validation",
                modifier = Modifier.width(72.dp).height(72.dp)
            )
        }
        // Always enabled; uiState?.webUrl.orEmpty() turns a null state or null webUrl into an
        // empty string, so the action is sent in every case.
        RTonalButton(buttonText = AppUtils.getStringResource(R.string.student_discount_btn_msg),
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
            enabled = true,
            onClick = {
                dispatch(StudentValidationAction.OpenStudentValidationScreen(uiState?.webUrl.orEmpty()))
            })
    }

}
