/*
 * Shows one local drawable, stretched to the sheet's width, as a bottom-sheet body. It takes no
 * inputs and keeps no state.
 */
package com.lorralin.feature.srp.components.bottomsheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.lorralin.feature.srp.R

@Composable
fun RedDealConfirmContent(){
    // FillWidth scales the drawable, keeping its aspect ratio, so that it spans the width left
    // inside the 8 dp padding on each side.
    RImageView(
        imageModel = RContent(RContentType.LOCAL_ID, R.drawable.reddeal_card),
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        scale =ContentScale.FillWidth
    )

}
