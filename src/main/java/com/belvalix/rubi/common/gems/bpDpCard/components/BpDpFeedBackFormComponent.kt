/*
 * Draws a full-width, tappable feedback row with a 40dp image, a title and a trailing arrow,
 * inside a bordered, tinted rounded box. Tapping anywhere inside the box sends one feedback-form
 * action to the caller's callback. A null data object is allowed: the image type falls back to
 * LOCAL_ID and the title falls back to a fixed prompt.
 */
package com.belvalix.rubi.common.gems.bpDpCard.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.bpDpCard.BpDpActions
import com.belvalix.rubi.common.gems.bpDpCard.BpDpCardDataProperties
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography

@Composable
fun BpDpFeedBackFormComponent(
    data: BpDpCardDataProperties.BpFeedbackFormData?,
    actions: (BpDpActions) -> Unit
) {
     // Modifier order matters: the first padding comes before clickable, so the 16dp side margins
     // are not tappable, while border, background and the inner padding all sit inside the tap
     // area.
     Row(
         modifier = Modifier
             .fillMaxWidth()
             .padding(start = 16.dp, top = 4.dp, end = 16.dp)
             .clickable {
                 // The action carries no payload, so the caller must already know which card was
                 // tapped.
                 actions(BpDpActions.BpDpFeedBackFormActionClicked)
             }
             .border(1.dp, RColor.SUCCESS.color, RoundedCornerShape(8.dp))
             .background(RColor.SUCCESSCONTAINER.color, RoundedCornerShape(8.dp))
             .padding(start = 16.dp, end = 12.dp, top = 12.dp, bottom = 12.dp),
         horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
         verticalAlignment = Alignment.CenterVertically,
     ){
         // With null data or a null image, the type defaults to LOCAL_ID and the source is passed
         // as null.
         RImageView(
             imageModel = RContent(type = data?.image?.type ?: RContentType.LOCAL_ID, source = data?.image?.source),
             modifier = Modifier.size(40.dp),
             scale = ContentScale.FillBounds
         )
         // weight(1f) gives the title all the width left after the image, icon and 12dp gaps,
         // which keeps the arrow at the end.
         RText(
             text = data?.title ?: "Tell us more about the boarding point",
             modifier = Modifier.weight(1f),
             style = MaterialTheme.localTypography.subhead_m,
         )
         // The arrow uses a fixed local drawable and does not depend on data.
         RIcon(
             painter = painterResource(R.drawable.rubi_ic_arrow_right),
             contentDescription = "Next Action",
             modifier = Modifier.size(24.dp),
             color = RColor.PRIMARYTEXT
         )

     }
}
