/*
 * Wraps composable content in a card-styled Box that can optionally be clicked. The full and mini
 * entry points each remember one MutableInteractionSource and pass it both to their styling
 * modifier (cardBaseContainer or cardBaseContainerMini, along with the shadow) and to
 * RBaseCardContainer. As a result, the styling modifier and the clickable with its ripple receive
 * the same press events. A click hands the caller's id back to the handler.
 */
package com.belvalix.rubi.crystals.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.cards.cardBaseContainerMini
import com.belvalix.rubi.ions.common.ShadowProperties
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow

@Composable
fun RBaseCardStructure(
    localCustomShadow: ShadowProperties = MaterialTheme.localShadow.level_1,
    id: Any,
    onClick: (Any.() -> Unit)? = null,
    content: @Composable () -> Unit
) {


    // remember keeps the same source across recompositions, so a press that is in progress is not
    // lost when the card recomposes.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val modifier = Modifier.cardBaseContainer(
        interactionSource = interactionSource,
        shadowProperties = localCustomShadow
    )
    // The shadow is already applied through the modifier built above.
    RBaseCardContainer(
        modifier = modifier,
        localCustomShadow = localCustomShadow,
        interactionSource = interactionSource,
        id = id,
        onClick = onClick,
        cardContent = content
    )

}

/**
 * Same flow as RBaseCardStructure, but styled through cardBaseContainerMini.
 */
@Composable
fun RBaseCardStructureMini(
    localCustomShadow: ShadowProperties = MaterialTheme.localShadow.level_1,
    id: Any,
    onClick: (Any.() -> Unit)? = null,
    content: @Composable () -> Unit
) {


    val interactionSource = remember {
        MutableInteractionSource()
    }
    val modifier = Modifier.cardBaseContainerMini(
        interactionSource = interactionSource,
        shadowProperties = localCustomShadow
    )
    RBaseCardContainer(
        modifier = modifier,
        localCustomShadow = localCustomShadow,
        interactionSource = interactionSource,
        id = id,
        onClick = onClick,
        cardContent = content
    )

}

@Composable
fun RBaseCardContainer(
    modifier: Modifier,
    localCustomShadow: ShadowProperties = MaterialTheme.localShadow.level_1,
    interactionSource: MutableInteractionSource,
    id: Any,
    onClick: (Any.() -> Unit)? = null,
    cardContent: @Composable () -> Unit
) {

    // The card is only clickable when a click handler is supplied
    val interaction = modifier.clickable(
        interactionSource = interactionSource,
        indication = ripple(),
        enabled = onClick != null,
        onClick = {
            onClick?.invoke(id)
        }
    )
    // With a null onClick the clickable is disabled, so there is no ripple and no click. Otherwise
    // the handler runs with id as its receiver.
    Box(interaction) {
        cardContent()
    }
}

@Composable
private fun RBaseCardPreview() {
    val id = "Any"
    // A plain (Any) -> Unit can be passed where Any.() -> Unit is expected, because Kotlin treats
    // the receiver as the first parameter.
    val onClick: (Any) -> Unit = {}
    RBaseCardStructure(
        id = id, onClick = onClick
    ) {

    }

}

@Composable
private fun RBaseCardPreviewMini() {
    val id = "Any"
    val onClick: (Any) -> Unit = {}
    RBaseCardStructureMini(
        id = id, onClick = onClick
    ) {

    }

}
