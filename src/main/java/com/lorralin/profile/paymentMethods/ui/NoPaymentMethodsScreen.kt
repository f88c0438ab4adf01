/*
 * Shows the empty state for saved payment methods: a banner image loaded from a remote URL, a bold
 * centered title and a centered description in the secondary text color, all stacked in a
 * full-screen column. It takes no parameters and holds no state, so it shows the same content each
 * time it is composed. Both texts come from string resources through AppUtils.
 */
package com.lorralin.profile.paymentMethods.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R

@Composable
fun NoPaymentMethodsScreen() {
    // Center arrangement places the whole group in the middle of the screen vertically, and the
    // 16dp side padding keeps wrapped text off the screen edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        // The Box reserves a fixed 260dp slot, so where the text sits does not depend on the
        // image's own size.
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .height(260.dp)) {
            // ContentScale.Fit scales the image to fit inside the slot without cropping it.
            RImageView(
                imageModel = RContent(
                    type = RContentType.IMAGE_URL,
                    source = "https://images.example/Images/rubicon/RubiProfile/Banners/9.svg"
                ), modifier = Modifier.fillMaxWidth(),
                scale = ContentScale.Fit
            )
        }
        RText(text = AppUtils.getStringResource(R.string.no_saved_payment_text),
            style = MaterialTheme.localTypography.title2_b, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(4.dp))
        RText(text = AppUtils.getStringResource(R.string.no_saved_payment_desc),
            style = MaterialTheme.localTypography.subhead_m, color = MaterialTheme.localColors.secondaryText, textAlign = TextAlign.Center)
    }
}
