package com.lorralin.profile.passengerInfo.personalInfo.ui.components.base

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils

// Rails snippet shown inside the train preferences' animated visibility block
@Suppress("TestFunctionName", "FunctionName")
internal val railsSnippetContent: @Composable() ((AnimatedVisibilityScope).() -> Unit) = {
    RSnippet(
        modifier = Modifier
            .fillMaxWidth(),
        data = SnippetData(
            subtitle = AppUtils.getStringResource(R.string.pax_rails_snippet),
        ),
        type = SnippetType.TYPE_1(),
        onClick = {},
    )
}
