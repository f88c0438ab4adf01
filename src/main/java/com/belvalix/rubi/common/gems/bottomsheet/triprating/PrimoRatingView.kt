/*
 * Builds a Compose trip-rating card: a centred image and title above one radio question for each
 * entry in the content's question list. PrimoRating draws the rounded background. PrimoRatingView
 * turns each question into a QuestionItem, and every question shares the same radio options. A
 * selection is sent to the optional ActionProvider as an onPrimoRadioItemTap action with that
 * question's id. When the provider is null, selections go nowhere.
 */
package com.belvalix.rubi.common.gems.bottomsheet.triprating

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.radiobutton.RGroupLabeledRadioButtonModel
import com.belvalix.rubi.crystals.radiobutton.RGroupLabeledRadioButton
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun PrimoHeaderComponent(image: RContent, title: String) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RImageView(imageModel = image)
        RText(
            title,
            style = MaterialTheme.localTypography.subhead_r,
        )
    }
}

@Composable
@Preview
fun PrimoPrev() {
    val questions = arrayListOf<TripRatingFeatureTags>()
    val radioItem = arrayListOf<RGroupLabeledRadioButtonModel>()

    // Both sample questions show the same text but have distinct ids 7 and 9, so taps on each
    // report a different questionId.
    questions.add(TripRatingFeatureTags(7, "question1"))
    questions.add(TripRatingFeatureTags(9, "question1"))

    // Id 1 is the option that PrimoRatingView maps to selection = true when it is the reported
    // value; any other value, such as 0 here, maps to false.
    radioItem.add(RGroupLabeledRadioButtonModel(1, "yes"))
    radioItem.add(RGroupLabeledRadioButtonModel(0, "No"))
    val image = RContent(RContentType.LOCAL_ID, R.drawable.ryde)
    val content =
        PrimoContent(icon = image, title = "Help us improve primo experience", questions, radioItem)
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
        // A null provider keeps the preview free of any action handling.
        PrimoRating(primoData = content, null)
    }
}

@Composable
fun PrimoRating(
    primoData: PrimoContent,
    provider: ActionProvider?
) {
    // Background comes before padding, so the 16dp inset sits inside the rounded fill;
    // spacedBy(32.dp) also separates each question, since PrimoRatingView emits its items straight
    // into this Column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(RColor.BACKGROUND.color, RoundedCornerShape(16.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp)
    ) {
        PrimoHeaderComponent(primoData.icon, primoData.title)
        PrimoRatingView(primoData, provider)
    }
}

@Composable
fun PrimoRatingView(
    primoData: PrimoContent,
    provider: ActionProvider?
) {
    // With an empty question list nothing is emitted and only the header shows.
    primoData.questionList.forEach {
        // it.id is captured for each question. value == 1 compares an Any, so it is true only when
        // the reported value is the Int 1.
        QuestionItem(primoData.primoRadioList, it.value) { value ->
            // The option with id 1 is the "yes" answer
            provider?.performedAction(
                TripRatingDescriptionActions.onPrimoRadioItemTap(
                    questionId = it.id,
                    selection = value == 1
                )
            )
        }
    }
}

@Composable
fun QuestionItem(
    primoList: List<RGroupLabeledRadioButtonModel>,
    title: String,
    onItemSelected: (Any) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RText(
            title,
            style = MaterialTheme.localTypography.subhead_b
        )
        // onItemSelected is passed through unchanged, so the caller gets whatever value the radio
        // group reports.
        RGroupLabeledRadioButton(
            initialSelected = -1,
            list = primoList,
            onItemSelected = onItemSelected,
        )
    }
}
