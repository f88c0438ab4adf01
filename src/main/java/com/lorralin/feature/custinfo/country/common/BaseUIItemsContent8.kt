/*
 * Holds one item state and an action callback so that a composable can render that item as a
 * new-offer discovery card.
 */
package com.lorralin.feature.custinfo.country.common

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.lorralin.feature.custinfo.entities.states.CustInfoItemState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.ui.components.NewOfferDiscoveryComponent

internal class BaseUIItemsContent8(private val item: CustInfoItemState,private val onAction: (Action) -> Unit) {
    @Composable
    fun CustInfoUIForType(){
        // The cast requires a GenericCardDetailsItemState. Any other item type throws
        // ClassCastException during composition.
        NewOfferDiscoveryComponent(item as CustInfoScreenState.GenericCardDetailsItemState, onAction)
    }

}
