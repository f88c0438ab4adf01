package com.lorralin.profile.passengerInfo.personalInfo.ui.components.child

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils

// Content shown inside AnimatedVisibility: an info snippet about the mobile number, with no click effect.
val profileMobileNumberLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    RSnippet(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(interactionSource = MutableInteractionSource(), indication = null, onClick = {}),
        data = SnippetData(subtitle = AppUtils.getStringResource(R.string.pax_mobile_snippet)),
        type = SnippetType.TYPE_1(),
        onClick = {}
    )
}
