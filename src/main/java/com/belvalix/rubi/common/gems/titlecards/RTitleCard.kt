/*
 * Wraps RTitle in a composable that forwards the modifier, content properties, data properties and
 * optional action provider unchanged.
 */
package com.belvalix.rubi.common.gems.titlecards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties

/**
 * Only dataProperties is required; a null actionProvider is handed to RTitle as provider.
 */
@Composable
fun RTitleCard(modifier: Modifier = Modifier,
               contentProperties: TitleContentProperties = TitleContentProperties(),
               dataProperties: RTitleDataProperties,
               actionProvider: ActionProvider? = null) {
    RTitle(modifier = modifier, properties = contentProperties, dataProperties = dataProperties,
            provider = actionProvider)
}
