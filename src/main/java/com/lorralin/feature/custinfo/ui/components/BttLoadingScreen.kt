/*
 * Fills the screen with a loading view while the app redirects to payment. It shows a remote SVG
 * picked by the app language in the centre and a localized redirect message near the bottom.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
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
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R

@Composable
fun BttLoadingScreen() {
    // The file-name suffix is the API language code mapped from the current app language, so each
    // language loads its own asset. The URL is rebuilt on every recomposition.
    val bttUrl = "https://assets.example/btt/sc/sc_mci_ldr_" +
            "${AppUtils.getCAPILanguageCode(AppUtils.getAppLanguage())}.svg"
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(RColor.COMPONENT.color),
    ) {
        // ContentScale.Fit keeps the whole image visible inside the box without cropping.
        RImageView(
            imageModel = RContent(
                type = RContentType.IMAGE_URL,
                source = bttUrl,
                scaleType = ContentScale.Fit,
            ),
            modifier = Modifier
                .align(Alignment.Center),
        )
        // The 70dp padding applies on every side, lifting the text off the bottom edge and keeping
        // long messages away from the screen sides.
        RText(
            AppUtils.getStringResource(R.string.redirecting_to_payment),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(70.dp),
            style = MaterialTheme.localTypography.subhead_r,
            textAlign = TextAlign.Center,
        )
    }
}
