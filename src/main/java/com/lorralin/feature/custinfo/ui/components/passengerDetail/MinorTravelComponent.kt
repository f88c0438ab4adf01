/*
 * Renders the minor-travel part of a passenger's details. It shows an alert-styled disclaimer
 * picked from the passenger's minor-travel type, then a padded travel-modality block for the teen
 * type only. getDisclaimerString chooses the text and DisplaySnippet draws it. The dispatch
 * callback is only handed on to TravelModalityComponent.
 */
package com.lorralin.feature.custinfo.ui.components.passengerDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.states.PassengerItemState
import com.lorralin.feature.custinfo.helper.CustInfoV2Constants

@Composable
fun MinorTravelComponent(
    dispatch: (Action) -> Unit,
    passengerItemState: PassengerItemState
) {
    // A null minorTravel gives a null type and so no disclaimer; any type other than the two
    // literals below also gives none.
    val message = getDisclaimerString(passengerItemState.minorTravel?.passengerType)
    message?.let { DisplaySnippet(it) }

    // Compares against the constant's toString rather than the literal used for the disclaimer;
    // only a match shows the modality controls.
    if (passengerItemState.minorTravel?.passengerType == CustInfoV2Constants.MINOR_TRAVEL.TEEN.toString()) {
        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
            verticalArrangement = Arrangement.Top
        ) {
            TravelModalityComponent(passengerItemState, dispatch)
        }
    }
}

// Returns the disclaimer text for the given minor passenger type, or null when none applies.
@Composable
private fun getDisclaimerString(passengerType: String?): String? {
    // Matching is exact and case-sensitive, so "teen" or null falls to else and returns null.
    return when (passengerType) {
        "MINOR" -> AppUtils.getStringResource(R.string.minor_below_twelve_disclaimer)
        "TEEN" -> AppUtils.getStringResource(R.string.minor_below_seventeen_disclaimer)
        else -> null
    }
}

@Composable
fun DisplaySnippet(string: String) {
    Column {
        // onClick does nothing, so the snippet is display-only; its padding matches the teen
        // column.
        RSnippet(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
            data = SnippetData(title = string),
            design = SnippetDesign(
                background = RColor.ALERTCONTAINER
            ),
            type = SnippetType.TYPE_1(),
            onClick = {}
        )
    }
}
