package com.lorralin.feature.custinfo.ui.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState

// Animated content of the insurance view: either the disabled-insurance snippet or the option list
@Composable
internal fun AnimatedContentScope.InsuranceViewContent(
    itemState: CustInfoScreenState.InsuranceItemState,
    options: ArrayList<ListGroupData>,
    selectedIdState: MutableIntState,
    onAction: (CustInfoAction) -> Unit,
    showDisabledMessage: Boolean
) {
    // While the disabled message shows, the option list is not drawn, so no selection can change.
    if (showDisabledMessage) {
        Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
            // The description is null when the visibility data or its message collection is null.
            // Entry 1 is shown.
            RSnippet(
                Modifier.fillMaxWidth(),
                SnippetData(description = itemState.decideInsuranceVisibility?.insuranceDisableMessages?.get(1)),
                SnippetDesign(RColor.ALERTSURFACE),
                SnippetType.TYPE_2(),
                InsuranceViewNoOpAction
            )
        }
    } else {
        // With this 16dp padding plus the list's own 16dp, the list sits 32dp from each side.
        Column(modifier = Modifier.padding(16.dp)) {
            // Taps go through InsuranceViewSelectionChange, which writes selectedIdState before
            // sending actions, so the list redraws with the new id.
            ListGroupRadioComponent(
                Modifier.padding(horizontal = 16.dp).borderAndClip(
                    1.dp,
                    RColor.OUTLINESUBTLE.getColor(),
                    MaterialTheme.localShapes.shape_16dp
                ),
                insuranceSelectedId(selectedIdState),
                options,
                InsuranceViewSelectionChange(onAction, itemState, selectedIdState)
            )
        }
    }
}
